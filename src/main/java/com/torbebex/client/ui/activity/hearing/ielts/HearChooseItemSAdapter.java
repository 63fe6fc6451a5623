/*
 * Binds rows of section_item_choose, each showing a vertical HearChooseAdapter list of four fixed
 * choice labels with the header and image views hidden. No item data is read: chooseTv is never
 * set, and both indexes given to HearChooseAdapter are the row position.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;

import java.util.ArrayList;
import java.util.List;

public class HearChooseItemSAdapter extends BaseAdapter {
    private MvpBaseFragment fragment;

    public HearChooseItemSAdapter(){
    }
    public HearChooseItemSAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.section_item_choose, parent));
    }

    protected void bindChooseItem(final HearChooseItemSAdapter.ViewHolder holder, final int position) {
        holder.listHeadDesc.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.ivPic.setVisibility(View.GONE);
        holder.chooseRv.setLayoutManager(manager);
        final List<String> writeList = new ArrayList<>();
        // Attached to chooseRv before it has data; update below then supplies the four labels in
        // the order they were added.
        HearChooseAdapter adapter = new HearChooseAdapter(position,position,true);
        holder.chooseRv.setAdapter(adapter);

        writeList.add("TRUE");
        writeList.add("FALSE");
        writeList.add("NOT GIVEB");
        writeList.add("NOT GIVEB");
        adapter.update(writeList);
    }



    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder creates only this class's ViewHolder.
        bindChooseItem((HearChooseItemSAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_tv)
        TextView chooseTv;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;
        @BindView(R.id.choose_rv)
        RecyclerView chooseRv;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields through HearChooseItemSAdapter$ViewHolder_ViewBinding, which
            // throws if the layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
