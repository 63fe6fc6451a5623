/*
 * Binds the videos of a horizontal list, marking the entry at selectedPosition with a playing icon
 * and every other entry with a play icon. The tag reads "VIP" or the item's label. The setter
 * refreshes the whole list so the old and new selections both redraw.
 */
package com.torbebex.client.ui.course.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoListBean;

import java.util.List;

public class ClassesVideoListAdapter extends BaseQuickAdapter<ClassesVideoListBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry shows as playing before any selection is made.
     */
    public int selectedPosition = 0;

    public ClassesVideoListAdapter(List<ClassesVideoListBean.DataBean> data) {
        super(R.layout.item_classes_video_horizontal, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassesVideoListBean.DataBean item) {
        helper.setText(R.id.mTitle, item.getTitle());
        ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.mCover)), item.getCoverUrl());
        // Compared with the holder's adapter position; the selection is reapplied every time a row
        // is rebound.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.mVideoPlay, R.drawable.ic_bofangzhong);
        } else {
            helper.setImageResource(R.id.mVideoPlay, R.drawable.ic_play_1120);

        }
        // A watchVip of exactly 1 shows "VIP"; any other value shows the label text.
        if (item.getWatchVip()==1){
            helper.setText(R.id.mTag, "VIP");
        }else {
            helper.setText(R.id.mTag, item.getLabel());
        }

        helper.addOnClickListener(R.id.rl_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the previously selected and the newly selected rows
        // need new icons.
        notifyDataSetChanged();
    }
}
