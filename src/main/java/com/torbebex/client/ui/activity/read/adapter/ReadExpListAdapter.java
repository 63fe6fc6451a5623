package com.torbebex.client.ui.activity.read.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.ui.activity.hearing.ielts.SectionActivity;

/**
 * Reading real-exam tests, one row per test with its sections listed inside. A tap on a section
 * tells the activity (message 231558: row in arg1, section index in arg2) and opens the section.
 */
public class ReadExpListAdapter extends BaseAdapter<ReadPracticeData.DataBean.CategoryTestDomainsBean, BaseViewHolder> {
    private final BaseActivity activity;
    private final int topicType;
    private int camNum;

    public ReadExpListAdapter(BaseActivity activity, int topicType, int camNum) {
        this.activity = activity;
        this.topicType = topicType;
        this.camNum = camNum;
    }

    public void setCamNum(int camNum) {
        this.camNum = camNum;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getView(R.layout.hear_list_item, parent));
    }

    @Override
    protected void bindView(BaseViewHolder holder, final int position) {
        final ReadPracticeData.DataBean.CategoryTestDomainsBean test = getItem(position);
        TextView title = holder.itemView.findViewById(R.id.hear_item_title);
        title.setText(TextUtils.isEmpty(test.getTestTitle()) ? "Test" + test.getTestNum() : test.getTestTitle());
        RecyclerView sections = holder.itemView.findViewById(R.id.hear_item_rv);
        sections.setLayoutManager(new LinearLayoutManager(getContext()));
        SectionAdapter sectionAdapter = new SectionAdapter();
        sectionAdapter.update(test.getSectionNumDomainList());
        sectionAdapter.position = position;
        sections.setAdapter(sectionAdapter);
    }

    private void openSection(int position, int sectionIndex) {
        ReadPracticeData.DataBean.CategoryTestDomainsBean test = getItem(position);
        ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean section = test.getSectionNumDomainList().get(sectionIndex);
        Message.obtain(activity.handler, 231558, position, sectionIndex).sendToTarget();
        Bundle bundle = new Bundle();
        bundle.putInt("topicType", topicType);
        bundle.putInt("canNum", camNum);
        bundle.putInt("testNum", test.getTestNum());
        bundle.putInt("section", section.getSectionNum());
        bundle.putInt("id", section.getId());
        bundle.putBoolean("collect", section.isCollection());
        activity.navigateWithExtras(SectionActivity.class, bundle);
    }

    /**
     * The sections of one test: title, read mark and collect mark.
     */
    private class SectionAdapter extends BaseAdapter<ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean, BaseViewHolder> {
        int position;

        @Override
        public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(getView(R.layout.item_read_practicelist1, parent));
        }

        @Override
        protected void bindView(BaseViewHolder holder, final int sectionIndex) {
            ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean section = getItem(sectionIndex);
            ((TextView) holder.itemView.findViewById(R.id.read_practice_title)).setText(
                    TextUtils.isEmpty(section.getSectionTitle()) ? "Passage" + section.getSectionNum() : section.getSectionTitle());
            ((TextView) holder.itemView.findViewById(R.id.read_tag1)).setText(section.isRead() ? "已读" : "未读");
            ((ImageView) holder.itemView.findViewById(R.id.read_collect_iv)).setImageResource(
                    section.isCollection() ? R.drawable.collect_yellow190528 : R.drawable.collect_ggrey190528);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(position, sectionIndex);
                }
            });
        }
    }
}
