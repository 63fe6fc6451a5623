/*
 * Binds video list entries into the horizontal item layout, showing each entry's title, cover
 * image, label and a play icon. The adapter keeps one selected position. bindItem compares each
 * holder's adapter position with that selection to choose between the playing and idle icon.
 * setSelectedPosition replaces the selection and rebinds every row.
 */
package com.torbebex.client.ui.activity.webview.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.client.ytkorean.library_base.utils.ImageLoader;

import java.util.List;

public class ClassesVideoListAdapter extends BaseQuickAdapter<ClassesVideoListBean.DataBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows the playing icon until a caller picks another position.
     */
    private int selectedPosition = 0;

    public ClassesVideoListAdapter(List<ClassesVideoListBean.DataBean> data) {
        super(R.layout.item_classes_video_horizontal, data);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ClassesVideoListBean.DataBean item) {
        //标题
        holder.setText(R.id.mTitle, item.getTitle());
        //封面
        ImageLoader.from(mContext)
                .loadImage((ImageView) holder.getView(R.id.mCover),
                        item.getCoverUrl());
        //播放图标
        if (selectedPosition == holder.getAdapterPosition()){
            // Both branches set the icon because holders are recycled; a reused holder would
            // otherwise keep the icon of the row it showed before.
            holder.setImageResource(R.id.mVideoPlay,R.drawable.ic_bofangzhong);
        }else{
            holder.setImageResource(R.id.mVideoPlay,R.drawable.ic_play_1120);
        }
        //标签
        holder.setText(R.id.mTag,item.getLabel());

        // Registers the row container for the base adapter's child-click callback, so taps reach
        // whatever item-child listener the caller has set.
        holder.addOnClickListener(R.id.rl_item);


    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassesVideoListBean.DataBean item) {
        bindItem(helper, item);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // A full refresh is used so the previously selected row loses its playing icon and the new
        // one gains it in the same pass; moving from 0 to 5 in a 20-row list rebinds all 20.
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
