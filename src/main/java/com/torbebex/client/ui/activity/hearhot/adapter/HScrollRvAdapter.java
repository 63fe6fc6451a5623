/*
 * Shows a horizontal strip of user icons taken from the list passed to the constructor.
 * RecyclerView calls onCreateViewHolder, which inflates item_practice_icon1 and wraps it in a
 * ViewHolder. It then calls onBindViewHolder, which loads the icon URL of the user at that
 * position into the holder's ImageView through GlideUtil. The adapter keeps the caller's list
 * reference, so later changes to it appear only after the adapter is notified.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.AudioListPublicData;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

public class HScrollRvAdapter extends RecyclerView.Adapter {


    private List<AudioListPublicData.DataBean.UsersBean> users;

    public HScrollRvAdapter(List<AudioListPublicData.DataBean.UsersBean> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindIcon((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateIconHolder(viewGroup, i);
    }

    public ViewHolder inflateIconHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, no LayoutParams come from viewGroup, so the root's layout_width and
        // layout_height in the layout are not applied. RecyclerView then supplies its layout
        // manager's default item params.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_practice_icon1, null);
        return new ViewHolder(view);
    }

    public void bindIcon(final ViewHolder viewHolder, final int position) {

        GlideUtil.loadUrl(users.get(position).getIcon(), viewHolder.rvIcon);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the strip is empty instead of throwing.
        return users != null ? users.size() : 0;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rv_icon)
        ImageView rvIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
