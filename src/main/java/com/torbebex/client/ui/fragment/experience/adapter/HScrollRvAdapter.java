/*
 * Shows a list of video entries as rows of cover image and cover title, one row per item in the
 * list given at construction. onCreateViewHolder inflates the item layout and onBindViewHolder
 * fills it. A tap on the cover asks the hosting fragment to open PlayVideoWebActivity with the
 * entry's video URL and title as extras.
 */
package com.torbebex.client.ui.fragment.experience.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ExpVideoData;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

public class HScrollRvAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, not copied, so getItemCount and every bind read the caller's list live.
     */
    private List<ExpVideoData.DataBean.ListBean> items;
    private MvpBaseFragment fragment;

    public HScrollRvAdapter(MvpBaseFragment fragment, List<ExpVideoData.DataBean.ListBean> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        bindItem((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;

        public ViewHolder(@NonNull View view) {
            super(view);
            coverImage = view.findViewById(R.id.item_ad_img);
            titleView = view.findViewById(R.id.item_ad_tv);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout_ attributes of item_exp_rv are not applied
        // as layout params at this point.
        View view = View.inflate(parent.getContext(), R.layout.item_exp_rv, null);
        return new ViewHolder(view);
    }


    public void bindItem(ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getCoverTitle());
        GlideUtil.loadUrl(items.get(position).getCoverUrl(),holder.coverImage);
        // A new listener replaces the previous one on each bind. It reads items at the bound
        // position only when tapped, so that position must still be valid then.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The extras carry the video URL and the plain title, not the cover title shown in
                // the row.
                bundle.putString("url",items.get(position).getVideoUrl());
                bundle.putString("title",items.get(position).getTitle());
                fragment.navigateWithExtras(PlayVideoWebActivity.class,bundle);
            }
        });

    }
    @Override
    public int getItemCount() {
        return items.size();
    }


}
