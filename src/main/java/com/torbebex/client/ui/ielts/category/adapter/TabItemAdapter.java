/*
 * Shows each test as a title above a vertical list of its sections, and turns a tap on a section
 * into an analytics event and a screen launch. topicType picks the event name and the target
 * screen. pattern and currentPosition decide which extra index is passed on. The test and section
 * positions go along too, so the opened screen knows which unit was chosen.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TabItemAdapter extends BaseQuickAdapter<NewSectionListData.DataBean.TestsBean, BaseViewHolder> {

    public final int topicType, pattern;
    /**
     * Set by the host before taps; depending on pattern, it is passed on as the type id or as one
     * of the writing index strings.
     */
    public int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public TabItemAdapter(@Nullable List<NewSectionListData.DataBean.TestsBean> data, int topicType, int pattern) {
        super(R.layout.hear_list_item_new, data);
        this.topicType = topicType;
        this.pattern = pattern;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewSectionListData.DataBean.TestsBean item) {
        TextView mTvTitle = helper.getView(R.id.hear_item_title);
        RecyclerView mRvDetailItem = helper.getView(R.id.rv_detail_item);
        // The inner list gets a new layout manager and adapter on each bind, so recycled rows show
        // only this test's sections.
        mRvDetailItem.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(item.getOfferTitle())) {
            mTvTitle.setText(item.getOfferTitle());
        } else {
            mTvTitle.setText("");
        }
        List<NewSectionListData.DataBean.TestsBean.SectionsBean> sections = item.getSections();
        TabItemRvListAdapter tabItemRvListAdapter = new TabItemRvListAdapter(sections);
        // helper is captured, so getAdapterPosition is read at tap time and reflects the row's
        // current place in the list.
        tabItemRvListAdapter.setOnItemClickListener((adapter, view, position) -> onSectionClick(helper, adapter, view, position));
        mRvDetailItem.setAdapter(tabItemRvListAdapter);
    }

    public final void onSectionClick(@NonNull BaseViewHolder helper, BaseQuickAdapter adapter, View view, int position) {
        // Only 1 and 2 have their own events; any other topicType logs the third event.
        switch (topicType) {
            case 1://听力
                MobclickAgent.onEvent(mContext, "Listening_Entry_Events");
                break;
            case 2://写作
                MobclickAgent.onEvent(mContext, "Write_item_events");
                break;
            default://阅读
                MobclickAgent.onEvent(mContext, "Read_item_events");
                break;
        }
        //听力和阅读 点击单元后打开SectionActivity
        if (topicType == 1 || topicType == 3) {
            // Topic types 1 and 3 open SectionActivity with the section id, topic type, pattern,
            // and test and section positions; the type id is set only for pattern 2.
            NewSectionListData.DataBean.TestsBean.SectionsBean bean = getData().get(helper.getAdapterPosition()).getSections().get(position);
            SectionPageBody sectionPageBody = new SectionPageBody();
            sectionPageBody.setCurrentId(bean.getId());
            sectionPageBody.setTopicType(topicType);
            sectionPageBody.setCurrentPattern(pattern);
            if (pattern == 2) {
                sectionPageBody.setCurrentTypeId(currentPosition);
            }
            sectionPageBody.setTestNum(helper.getAdapterPosition());
            sectionPageBody.setSectionNum(position);
            SectionActivity.startSectionActivity(mContext, sectionPageBody);
        } else {
            //写作 打开的主题详情页面
            String wordModeIndex = null;
            // Every other topic type opens the writing detail screen. For pattern 1, 2 or 3,
            // exactly one of the three index strings carries currentPosition; for any other
            // pattern all three stay null.
            String originalIndex = null;
            String linearIndex = null;
            if (pattern == 1) {
                wordModeIndex = String.valueOf(currentPosition);
            } else if (pattern == 2) {
                originalIndex = String.valueOf(currentPosition);
            } else if (pattern == 3) {
                linearIndex = String.valueOf(currentPosition);
            }
            IeltsWritingDetailActivity.launchWithDetails(mContext, getData().get(helper.getAdapterPosition()).getSections().get(position).getId(), wordModeIndex, originalIndex, linearIndex, helper.getAdapterPosition(), position);

        }
    }


}
