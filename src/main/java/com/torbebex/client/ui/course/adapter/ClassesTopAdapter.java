/*
 * Binds the featured class entries: name, feature text, background image and a participant count
 * suffixed with " 人报名". The row's rl_item is registered as a child click target, so the host
 * handles taps through the item-child-click listener. The one-argument constructor uses the
 * horizontal item layout and the two-argument one uses the vertical layout.
 */
package com.torbebex.client.ui.course.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;

import java.util.List;

public class ClassesTopAdapter extends BaseQuickAdapter<ClassesTopBean.DataBean, BaseViewHolder> {

    public ClassesTopAdapter(List<ClassesTopBean.DataBean> data) {
        super(R.layout.item_classes_top_video, data);
    }
    /**
     * topSize only selects the vertical layout; its value is not stored or read.
     */
    public ClassesTopAdapter(List<ClassesTopBean.DataBean> data,int topSize) {
        super(R.layout.item_classes_top_video_verical, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassesTopBean.DataBean item) {
        helper.setText(R.id.mTitle,item.getName());
        helper.setText(R.id.mDesc,item.getFeature());
        ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.mBackGroud)), item.getImgUrl());
        helper.setText(R.id.mPeople,item.getParticipation()+" 人报名");
        helper.addOnClickListener(R.id.rl_item);
    }
}
