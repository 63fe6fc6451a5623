/*
 * Renders the episode grid of one course: each cell is made square and gets a corner tag ("VIP",
 * "最新" meaning newest, or the course's label) and an episode number. When the course has more than
 * six episodes, position 3 holds a placeholder that is shown as "···". Cells after it are
 * renumbered to count back from the end. Cell taps are reported as child clicks on rl_item.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoBean;

import java.util.List;

public class ClassesVideoNumAdapter extends BaseQuickAdapter<ClassesVideoBean.DataBean.DefaultCoursesBean, BaseViewHolder> {
    /**
     * Total episode count of the course, not the number of cells. It must be set before the data
     * is bound, since numbering depends on it.
     */
    private int courseSize;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassesVideoBean.DataBean.DefaultCoursesBean item) {
        bindItem(helper, item);
    }

    public void setCourseSize(int courseSize) {
        this.courseSize = courseSize;
    }

    public ClassesVideoNumAdapter(List<ClassesVideoBean.DataBean.DefaultCoursesBean> data) {
        super(R.layout.item_classes_video_num, data);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ClassesVideoBean.DataBean.DefaultCoursesBean item) {

        // Copies the width value from the layout params into the height, so each grid cell is
        // square.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.rl_item).getLayoutParams();
        layoutParams.height = layoutParams.width;
        holder.getView(R.id.rl_item).setLayoutParams(layoutParams);


        // The tag is made visible again on every bind, because a recycled holder may have hidden
        // it as the placeholder cell.
        holder.setVisible(R.id.mTag, true);
        if (item.getWatchVip()==1){
            holder.setText(R.id.mTag,"VIP");
            holder.setBackgroundRes(R.id.mTag,R.drawable.ic_kecheng_huangse);
        } else if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setText(R.id.mTag, "最新");
            holder.setBackgroundRes(R.id.mTag, R.drawable.tag_new);
        } else {
            holder.setText(R.id.mTag, item.getLabel());
            holder.setBackgroundRes(R.id.mTag,R.drawable.ic_kecheng_huangse);
        }

        // Position 3 is the ellipsis placeholder; items after it show the last episode numbers
        if (courseSize > 6) {
            if (holder.getAdapterPosition() == 3) {
                holder.setText(R.id.mContent, "···");
                holder.setVisible(R.id.mTag,false);
            } else if (holder.getAdapterPosition() > 3) {
                // Worked example: courseSize 20 with six cells (five courses plus the placeholder)
                // gives positions 4 and 5 the numbers 20-5+4=19 and 20-5+5=20, so the last cell
                // shows the final episode.
                holder.setText(R.id.mContent, (courseSize - 5 + holder.getAdapterPosition()) + "");
            } else {
                holder.setText(R.id.mContent, +(holder.getAdapterPosition() + 1) + "");
            }
        } else {
            holder.setText(R.id.mContent, +(holder.getAdapterPosition() + 1) + "");
        }

        holder.addOnClickListener(R.id.rl_item);
    }
}
