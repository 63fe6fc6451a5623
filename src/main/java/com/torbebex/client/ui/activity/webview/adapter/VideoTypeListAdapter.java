/*
 * Binds video entries into the vertical item layout, showing the title, cover image, a watched
 * marker and a viewer count. The one selected row gets the playing icon and a distinct title
 * color. The adapter uses a raw BaseQuickAdapter, so convert casts every item to
 * ClassesVideoListBean.DataBean before bindItem runs. setSelectedPosition replaces the selection
 * and rebinds all rows.
 */
package com.torbebex.client.ui.activity.webview.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoTypeListAdapter extends BaseQuickAdapter {

    @BindView(R.id.mCover)
    RoundedImageView mCover;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPlaied)
    TextView mPlaied;
    @BindView(R.id.mCount)
    TextView mCount;
    /**
     * Starts at 0, so the first row is highlighted until a caller chooses another position.
     */
    private int selectedPosition = 0;

    public VideoTypeListAdapter(List data) {
        super(R.layout.item_classes_video_vertical, data);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ClassesVideoListBean.DataBean item) {
        //标题
        holder.setText(R.id.mTitle, item.getTitle());
        //封面
        ImageLoader.from(mContext)
                .loadImage((ImageView) holder.getView(R.id.mCover),
                        item.getCoverUrl());

        //播放图标
        if (selectedPosition == holder.getAdapterPosition()) {
            // Both branches set the title color and icon together so a recycled holder never mixes
            // one row's highlight with another row's data.
            holder.setTextColor(R.id.mTitle, Color.parseColor("#646fff"));
            holder.setImageResource(R.id.mVideoPlay, R.drawable.ic_bofangzhong);

        } else {
            holder.setImageResource(R.id.mVideoPlay, R.drawable.ic_play_1120);
            holder.setTextColor(R.id.mTitle, Color.parseColor("#292929"));
        }

        //标记播放
        if (item.getWatched() == 1) {
            holder.setVisible(R.id.mPlaied, true);
        } else {
            holder.setVisible(R.id.mPlaied, false);
        }
        //播放数量
        holder.setText(R.id.mCount, String.format("%.1fk人观看", item.getPeopleCount() / 1000f));
        holder.addOnClickListener(R.id.rl_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Any item that is not a DataBean fails this cast with a ClassCastException.
        bindItem(helper, (ClassesVideoListBean.DataBean) item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
