/*
 * Builds a list with three row types. Type 1 hosts a nested list of sentences, type 2 hosts a
 * nested list of vocabulary, and type 3 shows one idiom. getDefItemViewType picks the type: in
 * xiyu mode every row is type 3; otherwise position 0 is type 1 and later positions are type 2.
 * Type 1 and 2 rows ignore their own item and read the sentences or vocabularies field. Type 3
 * rows look up idioms by adapter position, so idioms must have at least as many entries as the
 * rows. The list setters store their list and rebind, while setXiyuMode only stores the flag.
 */
package com.torbebex.client.ui.clock.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;

import java.util.List;

public class FrameGuideContentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public final String tag = FrameGuideContentAdapter.class.getSimpleName();

    /**
     * Data for the nested FrameWordAdapter in type-2 rows.
     */
    public List<FrameGuidenceContentData.DataBean.FrameVocabularysBean> vocabularies;

    /**
     * Data for the nested HighScoreSentAdapter in the type-1 row.
     */
    public List<FrameGuidenceContentData.DataBean.FrameSentencesBean> sentences;

    /**
     * Idioms read by adapter position in type-3 rows, not taken from the row item.
     */
    public List<FremeXiyuData.DataBean.FrameIdiomsBean> idioms;

    /**
     * 是否为习语模式
     */
    public boolean xiyuMode;

    public FrameGuideContentAdapter(List<MultiItemEntity> data) {
        super(data);
        // Maps each type number returned by getDefItemViewType to its layout.
        addItemType(1, R.layout.item_frame_guide_content_sent);
        addItemType(2, R.layout.item_frame_guide_content_word);
        addItemType(3, R.layout.item_frame_xiyu);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        RecyclerView rv;
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 1://高分例句
                rv = helper.getView(R.id.rv_frame_guide_content_sent);
                // Each bind creates a new layout manager and nested adapter, so a rebind picks up
                // whatever list the field holds at that moment.
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new HighScoreSentAdapter(sentences));
                break;
            case 2://高分词组
                rv = helper.getView(R.id.rv_frame_guide_content_word);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new FrameWordAdapter(vocabularies));
                break;
            case 3://习语
                TextView tvXiyuTitle = helper.getView(R.id.tv_xiyu_title);
                TextView tvExplanation = helper.getView(R.id.tv_explanation);
                TextView tvExample = helper.getView(R.id.tv_example);
                // Numbers from 1: row 0 shows "1. " followed by its idiom.
                tvXiyuTitle.setText((helper.getAdapterPosition() + 1) + ". " + idioms.get(helper.getAdapterPosition()).getIdiom());
                tvExample.setText(idioms.get(helper.getAdapterPosition()).getDemo());
                tvExplanation.setText(idioms.get(helper.getAdapterPosition()).getExplain());
                break;
            default:
                break;
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        if(xiyuMode)
            return 3;
        else if (position == 0)
            return 1;
        return 2;
    }

    /**
     * Takes effect only when rows are next bound, so set it before the data or call one of the
     * list setters afterwards.
     */
    public void setXiyuMode(boolean xiyuMode) {
        this.xiyuMode = xiyuMode;
    }

    public void setIdioms(List<FremeXiyuData.DataBean.FrameIdiomsBean> idioms) {
        this.idioms = idioms;
        notifyDataSetChanged();
    }

    public void setVocabularies(List<FrameGuidenceContentData.DataBean.FrameVocabularysBean> vocabularies) {
        this.vocabularies = vocabularies;
        notifyDataSetChanged();
    }

    public void setSentences(List<FrameGuidenceContentData.DataBean.FrameSentencesBean> sentences) {
        this.sentences = sentences;
        notifyDataSetChanged();
    }
}
