/*
 * Draws the numbered episode cells in ClassesItemAdapter's 6-column grid. Each cell's height is
 * copied from its width, and each cell gets a tag of VIP, NEW or its label. When courseSize
 * exceeds 6, cell 3 is drawn as "···" and the cells after it are numbered from the end of the
 * course. courseSize must be set before data arrives, as ClassesItemAdapter does.
 */
package com.torbebex.client.ui.course.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoBean;

import java.util.List;

public class ClassesVideoNumAdapter extends BaseQuickAdapter<ClassesVideoBean.DataBean.DefaultCoursesBean, BaseViewHolder> {
    public ClassesVideoNumAdapter(List<ClassesVideoBean.DataBean.DefaultCoursesBean> data) {
        super(R.layout.item_classes_video_num, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassesVideoBean.DataBean.DefaultCoursesBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_item).getLayoutParams();
        // The width from the layout params is copied into the height so the cell keeps equal
        // sides.
        layoutParams.height = layoutParams.width;
        helper.getView(R.id.rl_item).setLayoutParams(layoutParams);
        // The ellipsis cell hides the tag, so it is shown again here for reused views.
        helper.setVisible(R.id.mTag, true);
        if (item.getWatchVip() == 1) {
            helper.setText(R.id.mTag, "VIP");
            helper.setBackgroundRes(R.id.mTag,R.drawable.ic_kecheng_huangse);
        } else {
            // A non-VIP course in the final cell is tagged "NEW" instead of showing its label.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setText(R.id.mTag, "NEW");
                helper.setBackgroundRes(R.id.mTag,R.drawable.tag_new);
            }else {
                helper.setText(R.id.mTag, item.getLabel());
                helper.setBackgroundRes(R.id.mTag,R.drawable.ic_kecheng_huangse);
            }
        }

        // With more than 6 courses, cell 3 is an ellipsis and later cells show the last episode numbers
        if (courseSize > 6) {
            // For example, with courseSize 10: positions 0–2 show 1–3, position 3 shows "···"
            // without a tag, and position 4 shows 10 - 5 + 4 = 9.
            if (helper.getAdapterPosition() == 3) {
                helper.setText(R.id.mContent, "···");
                helper.setVisible(R.id.mTag, false);
            } else if (helper.getAdapterPosition() > 3) {
                helper.setText(R.id.mContent, (courseSize - 5 + helper.getAdapterPosition()) + "");
            } else {
                helper.setText(R.id.mContent, (helper.getAdapterPosition() + 1) + "");
            }
        } else {
            helper.setText(R.id.mContent, (helper.getAdapterPosition() + 1) + "");
        }
        // Registers the cell as a child click target, so the listener set by ClassesItemAdapter
        // receives its taps.
        helper.addOnClickListener(R.id.rl_item);
    }

    /**
     * It defaults to 0, which gives plain position-plus-one numbering until setCourseSize is
     * called.
     */
    public int courseSize;

    public void setCourseSize(int courseSize) {
        this.courseSize = courseSize;
    }
}
