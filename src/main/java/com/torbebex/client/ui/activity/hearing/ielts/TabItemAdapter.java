/*
 * Shows one row per test, titled "Test" plus its number, and each row holds a nested list of that
 * test's sections backed by a new TabItemRvListAdapter. Tapping a section remembers that nested
 * adapter and posts message 101623 with the section and test indexes to the owning fragment's
 * handler. It then logs an analytics event chosen by topicType and opens SectionActivity with the
 * test and section details in a Bundle. The fragment later calls refreshItem, which redraws the
 * tapped row in the remembered adapter.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionListData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TabItemAdapter extends BaseAdapter {
    private int canNum;
    /**
     * sectionAdapter, testNum and sections keep the values of the last row bound, not of any given
     * row; the click listener reads from getData by position instead.
     */
    private TabItemRvListAdapter sectionAdapter;
    /**
     * Nested adapter of the row tapped most recently; null until the first tap.
     */
    private TabItemRvListAdapter clickedAdapter;
    private int testNum;
    private BaseFragment fragment;
    private int topicType;
    /**
     * Set to 1 here and not changed in this class, so bindItem fills every row.
     */
    private int type = 1;
    private String tag = "TabItemAdapter";
    private List<SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean.SectionNumDomainListBean> sections = new ArrayList<>();

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TabItemAdapter(BaseFragment fragment, int topicType, int canNum) {
        this.fragment = fragment;
        this.canNum = canNum;
        this.topicType = topicType;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.hear_list_item, parent));
    }

    protected void bindItem(final ViewHolder holder, final int position) {
        // A new layout manager and a new nested adapter are made on each bind, so a recycled row
        // never keeps another test's sections.
        holder.hearItemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (this.type == 1) {
            this.testNum = ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) getData().get(position)).getTestNum();
            holder.hearItemTitle.setText("Test" + ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) getData().get(position)).getTestNum());
            this.sections = ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) getData().get(position)).getSectionNumDomainList();
            this.sectionAdapter = new TabItemRvListAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position2) {
                    TabItemAdapter.this.clickedAdapter = (TabItemRvListAdapter) holder.hearItemRv.getAdapter();
                    // arg1 is the section index within the test and arg2 is the test's row index;
                    // the fragment uses them to mark the section read.
                    Message.obtain(TabItemAdapter.this.fragment.handler, 101623, position2, position).sendToTarget();
                    // topicType 1 logs the listening event; any other value logs the reading
                    // event.
                    if (TabItemAdapter.this.topicType == 1) {
                        MobclickAgent.onEvent(TabItemAdapter.this.getContext(), "Listening_Entry_Events");
                    } else {
                        MobclickAgent.onEvent(TabItemAdapter.this.getContext(), "Read_item_events");
                    }
                    Bundle b = new Bundle();
                    b.putInt("topicType", TabItemAdapter.this.topicType);
                    b.putInt("canNum", TabItemAdapter.this.canNum);
                    // Values are read from getData at tap time using the captured row position.
                    // For example, tapping the second section of row 0 sends the fields of
                    // getData().get(0).getSectionNumDomainList().get(1).
                    b.putInt("listenCount", ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) TabItemAdapter.this.getData().get(position)).getSectionNumDomainList().get(position2).getListenCount());
                    b.putInt("testNum", ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) TabItemAdapter.this.getData().get(position)).getTestNum());
                    b.putInt("section", ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) TabItemAdapter.this.getData().get(position)).getSectionNumDomainList().get(position2).getSectionNum());
                    b.putInt("id", ((SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean) TabItemAdapter.this.getData().get(position)).getSectionNumDomainList().get(position2).getId());
                    TabItemAdapter.this.fragment.openActivity(SectionActivity.class, b);
                }
            });
            holder.hearItemRv.setAdapter(this.sectionAdapter);
            this.sectionAdapter.update(this.sections);
        }
    }

    /**
     * position is a section index within the tapped test; only that one row of the remembered
     * nested list is redrawn.
     */
    public void refreshItem(int position) {
        // Does nothing before any section has been tapped or while the inner adapter has no data.
        if (this.clickedAdapter != null && this.clickedAdapter.getData() != null) {
            this.clickedAdapter.notifyItemChanged(position);
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, before the adapter first binds data
     * to the holder.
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
