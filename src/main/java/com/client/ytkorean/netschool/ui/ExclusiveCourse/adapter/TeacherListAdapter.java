/*
 * Binds each teacher record to a card row showing a name-and-price line with the price recolored
 * red, a circular avatar, a description, a gold badge, a horizontal tag list and an overlay shown
 * when the make status is nonzero. convert casts the untyped item and hands it to fillTeacherItem.
 * The item's subjects feed a nested TeacherTagAdapter. Taps on the whole card are registered as
 * child clicks, so the hosting screen receives them through the base adapter's child-click
 * listener.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherListAdapter extends BaseQuickAdapter {


    public TeacherListAdapter(List data) {

        super(R.layout.item_teacher_list, data);
    }

    protected void fillTeacherItem(@NonNull BaseViewHolder helper, final TeachersListBean.DataBean item) {
        ShadowRelativeLayout shadowRelativeLayout = helper.getView(R.id.all_item);
        int width = DensityUtil.getScreenWidth(mContext);
        // The price is appended straight after the username with no separator. For example, "Kim",
        // "120" and "课程点" give "Kim120课程点". The same price string is then handed to SpannableUtil
        // together with the red color.
        String name = item.getUsername()
                .concat(item.getTeacherExt()
                        .getPrice()
                        .concat("课程点"));
        ((TextView) (helper.getView(R.id.mName))).setText(
                SpannableUtil.changeTextColor(
                        Color.parseColor("#ff3333"),
                        name,
                        item.getTeacherExt().getPrice())
        );
        ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.mIcon), item.getTeacherExt().getIcon());
        helper.setText(R.id.mDesc, item.getTeacherExt().getDescribe());

        // A new LinearLayoutManager is built on every bind because a layout manager can be
        // attached to only one RecyclerView at a time. It is only attached when the teacher has
        // subjects.
        LinearLayoutManager leftManager = new LinearLayoutManager(mContext);
        leftManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between gold and non-gold teachers.
        if (item.getTeacherExt().getIsGold() == 1) {
            helper.getView(R.id.mGold).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mGold).setVisibility(View.INVISIBLE);
        }
        RecyclerView tagsRecycle = (RecyclerView) helper.getView(R.id.mTagRecycle);
        // Visibility is set in both branches because rows are recycled. Without that, a row reused
        // from a teacher with tags would keep showing them. Null and empty subject lists both hide
        // the tag list.
        if (item.getSubjects() != null && item.getSubjects().size() > 0) {
            tagsRecycle.setVisibility(View.VISIBLE);
            tagsRecycle.setLayoutManager(leftManager);
            tagsRecycle.setAdapter(new TeacherTagAdapter(item.getSubjects()));
        } else {
            tagsRecycle.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.all_item);

        TextView mOver = helper.getView(R.id.mOver);
        // Any nonzero make status shows the overlay; only 0 hides it. Both branches are needed for
        // the same recycling reason as the tags.
        if (item.getMakeStatus() != 0) {
            mOver.setVisibility(View.VISIBLE);
        } else {
            mOver.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // The data list must hold only TeachersListBean.DataBean items, or this cast throws
        // ClassCastException.
        fillTeacherItem(helper, (TeachersListBean.DataBean) item);
    }
}
