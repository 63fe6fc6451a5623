/*
 * Row adapter that uses the same hear_list_item layout as TabItemAdapter. Binding a row only gives
 * its nested list a vertical layout manager; no title text or nested adapter is set here.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;

public class TabItemAdapter1 extends BaseAdapter {
    private int itemType;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inflates hear_list_item through BaseAdapter.getView with parent as the layout parent.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.hear_list_item, parent));
    }

    /**
     * A new vertical LinearLayoutManager is attached on every bind, replacing the one a recycled
     * row had.
     */
    protected void bindItem(ViewHolder holder, int position) {
        holder.hearItemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        int i = this.itemType;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.hear_item_rl)
        RelativeLayout hearItemRl;
        @BindView(R.id.hear_item_rv)
        RecyclerView hearItemRv;
        @BindView(R.id.hear_item_title)
        TextView hearItemTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
