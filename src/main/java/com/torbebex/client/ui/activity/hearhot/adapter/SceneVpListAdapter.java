/*
 * Shows rows that each play one user's audio. Every row gets the same avatar and a nested list fed
 * by a fresh audio adapter. createHolderByType always inflates scene_vp_list_item. bindView hands
 * the holder to bindItem, which reads the item by position from the base adapter's data.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyUserAudioData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Single-type adapter. Every item is a FrequencyUserAudioData.DataBean.
 */
public class SceneVpListAdapter extends BaseAdapter<FrequencyUserAudioData.DataBean, BaseViewHolder> {
    /**
     * Supplies the Context for the nested layout managers, so it must be non-null before any row
     * binds.
     */
    private BaseFragment fragment;
    private String tag = "SceneVpListAdapter";


    public SceneVpListAdapter(ItemClickListener itemClickListener, BaseFragment fragment) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The avatar comes from Constants.User.icon rather than from the item, so each row shows
        // the same image.
        GlideUtil.loadUrl(Constants.User.icon, holder.vpListIcon);
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd");
        holder.qSound.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        ArrayList<AudioData> urlList = new ArrayList<AudioData>();
        // A new AudioAdapter is created on each bind, so a recycled holder does not keep the
        // previous row's audio.
        AudioAdapter AudioAdapter = new AudioAdapter();
        holder.qSound.setAdapter(AudioAdapter);
        // Only a non-null AudioData is added. Otherwise no update call is made for this row.
        if (getData().get(position).getAudioData() != null) {
            urlList.add(getData().get(position).getAudioData());
            AudioAdapter.update(urlList);
        }

    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolderByType(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout and the adapter's shared listener.
     */
    public ViewHolder createHolderByType(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(getView(R.layout.scene_vp_list_item, parent), getItemClickListener());
        return viewHolder;
    }

    /**
     * Only the like icon is given the holder as click listener.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.vp_list_icon)
        RoundedImageView vpListIcon;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.q_sound)
        RecyclerView qSound;
        @BindView(R.id.tv_frame_word)
        TextView tvFrameWord;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_list_like)
        ImageView vpListLike;

        ViewHolder(View itemView, ItemClickListener mItemListener) {
            super(itemView, mItemListener);
            ButterKnife.bind(this, itemView);
            vpListLike.setOnClickListener(this);
        }
    }
}
