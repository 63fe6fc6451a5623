/*
 * Adapter listing the sections of a listening test, where each row shows "Section" plus the
 * section number, the section title and a sentence count. The base adapter calls
 * createCustomViewHolder to build rows from hear_detaillisten_item and bindView to fill them.
 * Every holder receives the adapter's item click listener, so taps on a whole row reach it.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionListDataNew;

public class DetailListenListItemAdapter extends BaseAdapter {

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder always returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public DetailListenListItemAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new DetailListenListItemAdapter.ViewHolder(getView(R.layout.hear_detaillisten_item, parent), getItemClickListener());
    }

    /**
     * Each data entry is cast to SectionNumDomainListBean, so the data list must hold only that
     * type or binding throws ClassCastException. For example, section number 2 with listen count
     * 15 shows "Section2" and "共15句", with no space after Section.
     */
    protected void bindItem(DetailListenListItemAdapter.ViewHolder holder, int position) {

        holder.hearListItemIntr.setText(((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.
                SectionNumDomainListBean)getData().get(position)).getSectionTitle());
        holder.hearListItemTitle.setText("Section"+((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.
                SectionNumDomainListBean)getData().get(position)).getSectionNum());
        holder.hearListItemCount.setText("共"+((SectionListDataNew.DataBean.DomainListBean.CategoryTestDomainsBean.
                SectionNumDomainListBean)getData().get(position)).getListenCount()+"句");


    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.hear_list_item_title) TextView hearListItemTitle;
        @BindView(R.id.hear_list_item_intr) TextView hearListItemIntr;
        @BindView(R.id.hear_list_item_bq) TextView hearListItemBq;
        @BindView(R.id.hear_list_item_count) TextView hearListItemCount;



        /**
         * Binding the fields through ButterKnife needs the view inflated first, which the super
         * call receives. Setting the holder as the root view's click listener sends a tap anywhere
         * on the row through the base holder's click handling to the listener passed in.
         */
        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }

}
