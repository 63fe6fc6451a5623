/*
 * Shows one row per test, with the test's title and a nested list of its sections drawn by a new
 * TabItemRvListAdapter. Tapping a section sends a message to the fragment's handler and logs an
 * analytics event chosen by topicType. It then opens SectionActivity for topic types 1 and 3, or
 * IeltsWritingDetailActivity otherwise. The fragment passes the current type id in through
 * setTypeId.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.ui.activity.hearing.ielts.SectionActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：Tab_item
 */

public class TabItemAdapter extends BaseAdapter {

    /**
     * bindItem fills a row only when this is 1; any other value leaves rows unfilled.
     */
    private int layoutType = 1;
    private BaseFragment fragment;
    private int topicType;
    private String TAG = TabItemAdapter.class.getSimpleName();
    private TabItemRvListAdapter sectionItemAdapter;
    /**
     * Overwritten on every bind, so this field and sectionItemAdapter hold only the last bound
     * row's values; each row keeps its own adapter.
     */
    private List<NewSectionListData.DataBean.TestsBean.SectionsBean> sections = new ArrayList<>();
    private int pattern;
    private int typeId;

    public TabItemAdapter(BaseFragment fragment, int topicType,int pattern) {
        this.fragment = fragment;
        this.topicType = topicType;
        this.pattern = pattern;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildItemViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder buildItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.hear_list_item_new, parent));
    }

    /**
     * Each bind sets a new layout manager and a new nested adapter. The click listener captures
     * the row position, while itemPos comes from the nested list.
     */
    protected void bindItem(ViewHolder holder, final int position) {
        holder.hearItemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (layoutType == 1) {
            holder.hearItemTitle.setText(((NewSectionListData.DataBean.TestsBean) getData().get(position)).getOfferTitle());
            sections = ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getSections();
            sectionItemAdapter = new TabItemRvListAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int itemPos) {
                    // The message carries itemPos as arg1 and the row position as arg2.
                    Message.obtain(fragment.handler, 101623, itemPos, position).sendToTarget();
                    // The event name depends on topicType: 1 and 2 each have their own, and every
                    // other value uses the third.
                    if (topicType == 1) {
                        MobclickAgent.onEvent(getContext(), "Listening_Entry_Events");
                    } else if (topicType == 2) {
                        MobclickAgent.onEvent(getContext(), "Write_item_events");
                    } else {
                        MobclickAgent.onEvent(getContext(), "Read_item_events");
                    }
                    // Topic types 1 and 3 pass the test number, section number, section id and
                    // pattern; typeId is added only when pattern is 2.
                    if(topicType == 1||topicType == 3){
                        Bundle bundle = new Bundle();
                        bundle.putInt("topicType", topicType);
                        bundle.putInt("testNum", ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getTestNum());
                        bundle.putInt("section", ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getSections().get(itemPos).getSectionNum());
                        bundle.putInt("id", ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getSections().get(itemPos).getId());
                        bundle.putInt("pattern",pattern);
                        if(pattern==2){
                            bundle.putInt("typeId",typeId);
                        }
                        fragment.navigateWithExtras(SectionActivity.class, bundle);
                    }else{
                        // Any other topic type, 2 included, opens the detail screen with only the
                        // section id and title.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getSections().get(itemPos).getId());
                        bundle.putString("title", ((NewSectionListData.DataBean.TestsBean) getData().get(position)).getSections().get(itemPos).getOfferTitle());
                        fragment.navigateWithExtras(IeltsWritingDetailActivity.class, bundle);
                    }
                }
            });
            holder.hearItemRv.setAdapter(sectionItemAdapter);
            sectionItemAdapter.update(sections);
        }
    }



    /**
     * Holds a row's title and nested list, bound to their views in the constructor.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.hear_item_title)
        TextView hearItemTitle;
        @BindView(R.id.rv_detail_item)
        RecyclerView hearItemRv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The stored id is read when a section is tapped, so a call made after binding still affects
     * later taps.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
