/*
 * Shows reading tests; each row holds a title and a nested vertical list of its sections drawn by
 * ReadExpListSubAdapter. Tapping a section logs an analytics event and opens SectionActivity. The
 * SectionPageBody it passes is built from the section, this adapter's topicType, the test row's
 * position and the section's position within that row.
 */
package com.torbebex.client.ui.experience.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReadExpListAdapter extends BaseQuickAdapter<ReadPracticeData.DataBean.CategoryTestDomainsBean, BaseViewHolder> {

    public final String TAG = ReadExpListAdapter.class.getSimpleName();
    public final int topicType;
    public int selectedIndex;

    public ReadExpListAdapter(@Nullable List<ReadPracticeData.DataBean.CategoryTestDomainsBean> data, int topicType, int selectedIndex) {
        super(R.layout.hear_list_item, data);
        this.selectedIndex = selectedIndex;
        this.topicType = topicType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReadPracticeData.DataBean.CategoryTestDomainsBean item) {
        LogUtil.d(TAG, "convert");
        TextView title = helper.getView(R.id.hear_item_title);
        RecyclerView recyclerView = helper.getView(R.id.hear_item_rv);
        // A new layout manager and sub-adapter are made on every bind, so a recycled row never
        // keeps the previous test's sections.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(item.getTestTitle())) {
            title.setText(item.getTestTitle());
        } else {
            // A test with no title falls back to a formatted string filled with its test number.
            title.setText(mContext.getString(R.string.experience_read_tip_2, item.getTestNum()));
        }
        List<ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean> sectionNumDomainListBeans = item.getSectionNumDomainList();
        ReadExpListSubAdapter subAdapter = new ReadExpListSubAdapter(sectionNumDomainListBeans);
        // The test item and its holder are captured here, so the click knows which test it belongs
        // to.
        subAdapter.setOnItemClickListener((adapter, view, position) -> onSectionItemClick(item, helper,adapter, view, position));
        recyclerView.setAdapter(subAdapter);
    }
    public final void onSectionItemClick(ReadPracticeData.DataBean.CategoryTestDomainsBean item, BaseViewHolder helper,BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(mContext, "Reading_items");
        // position indexes the same list that was handed to the sub-adapter, so it picks the
        // tapped section.
        ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean sectionNumDomainListBean = item.getSectionNumDomainList().get(position);
        SectionPageBody sectionPageBean = new SectionPageBody();
        sectionPageBean.setCurrentId(sectionNumDomainListBean.getId());
        sectionPageBean.setTopicType(topicType);
        sectionPageBean.setCollect(sectionNumDomainListBean.isCollection());
        // testNum is the outer row's adapter position read at click time, not item.getTestNum();
        // for the third test row and its first section, this gives testNum 2 and sectionNum 0.
        sectionPageBean.setTestNum(helper.getAdapterPosition());
        sectionPageBean.setSectionNum(position);
        SectionActivity.startSectionActivity(mContext, sectionPageBean);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
