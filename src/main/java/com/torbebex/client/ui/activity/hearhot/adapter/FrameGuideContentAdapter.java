/*
 * Shows a frame guide page as one RecyclerView of mixed rows: a sentence block, a vocabulary block
 * and a run of idiom rows. getItemViewType decides each row's type from its position and data,
 * createHolder inflates the matching layout, and bindView fills it. The sentence and vocabulary
 * blocks ignore their own data item and show the whole sentences or vocabularies list in a nested
 * vertical list. Idiom rows read one entry of idioms each. The three setters only store a list and
 * call notifyDataSetChanged, so idioms must be set before any idiom row binds.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;

import java.util.List;

/**
 * 口语热点-框架内容
 */
public class FrameGuideContentAdapter extends BaseMixtureAdapter {
    /**
     * Read as a whole by every sentence block row, not per position.
     */
    private List<FrameGuidenceContentData.DataBean.FrameSentencesBean> sentences;
    private List<FrameGuidenceContentData.DataBean.FrameVocabularysBean> vocabularies;
    /**
     * Indexed by idiom row number, which bindView derives from the adapter position.
     */
    private List<FremeXiyuData.DataBean.FrameIdiomsBean> idioms;

    public FrameGuideContentAdapter(ItemClickListener mItemClickListener) {
        super(mItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // getItemViewType returns only 1, 2 or 3, and each maps to a case here, so holder is set
        // for every type it produces.
        switch (viewType) {
            case 1:
                holder = new SentViewHolder(getView(R.layout.item_frame_guide_content_sent, parent), getItemClickListener());
                break;
            case 2:
                holder = new WordViewHolder(getView(R.layout.item_frame_guide_content_word, parent), getItemClickListener());
                break;
            case 3:
                holder = new XiyuViewHolder(getView(R.layout.item_frame_xiyu, parent), getItemClickListener());
                break;
        }
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof SentViewHolder) {
            SentViewHolder sentHolder = (SentViewHolder) holder;
            // A new layout manager and inner adapter are attached on every bind, replacing
            // whatever a recycled holder carried before.
            sentHolder.rvFrameGuideContentSent.setLayoutManager(new LinearLayoutManager(getContext()));
            HighScoreSentAdapter sentAdapter = new HighScoreSentAdapter();
            sentHolder.rvFrameGuideContentSent.setAdapter(sentAdapter);
            sentAdapter.update(sentences);
        } else if (holder instanceof WordViewHolder) {
            WordViewHolder wordHolder = (WordViewHolder) holder;
            wordHolder.rvFrameGuideContentWord.setLayoutManager(new LinearLayoutManager(getContext()));
            FrentWordAdapter frentWordAdapter = new FrentWordAdapter();
            wordHolder.rvFrameGuideContentWord.setAdapter(frentWordAdapter);
            frentWordAdapter.update(vocabularies);
        } else {
            // Anything that is neither a sentence nor a word holder is treated as an idiom row;
            // createHolder builds only these three kinds.
            XiyuViewHolder xiyuHolder = (XiyuViewHolder) holder;
            // The idiom list is indexed by the outer adapter position minus the header rows before
            // it, so the first idiom row reads idioms.get(0). Titles count from 1, so it shows "1. ".
            int index = position;
            // Only positions 0 and 1 can be header rows, so at most the first two earlier
            // positions are checked. Example: with data ["1", "b", "c"], the types are 3, 2, 3.
            // Position 0 reads idioms.get(0). Position 2 loses one for position 1 (type 2) and
            // reads idioms.get(1).
            for (int i = 0; i < position && i < 2; i++) {
                if (getItemViewType(i) != 3) {
                    index--;
                }
            }
            // The + operators run left to right, so index + 1 is added as a number before
            // concatenation; index 0 gives 1, not "01".
            xiyuHolder.tvXiyuTitle.setText(index + 1 + ". " + idioms.get(index).getIdiom());
            xiyuHolder.tvExample.setText(idioms.get(index).getDemo());
            xiyuHolder.tvExplanation.setText(idioms.get(index).getExplain());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the sentence and vocabulary blocks unless their data item equals
        // the string "1", in which case that slot becomes an idiom row. Every position from 2 on
        // is an idiom row. Example: data ["a", "b", "c"] yields types 1, 2, 3, while ["1", "b",
        // "c"] yields 3, 2, 3.
        if (position == 0 && !"1".equals(getData().get(position))) {
            return 1;
        } else if (position == 1 && !"1".equals(getData().get(position))) {
            return 2;
        } else {
            return 3;
        }
    }

    public void setSentences(List<FrameGuidenceContentData.DataBean.FrameSentencesBean> sentences) {
        this.sentences = sentences;
        // Every row is rebound, because the block rows read these fields rather than their own
        // item.
        notifyDataSetChanged();
    }

    public void setVocabularies(List<FrameGuidenceContentData.DataBean.FrameVocabularysBean> vocabularies) {
        this.vocabularies = vocabularies;
        notifyDataSetChanged();
    }

    public void setIdioms(List<FremeXiyuData.DataBean.FrameIdiomsBean> idioms) {
        this.idioms = idioms;
        notifyDataSetChanged();
    }


    static class WordViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_frame_guide_title_word)
        TextView tvFrameGuideTitleWord;
        @BindView(R.id.rv_frame_guide_content_word)
        RecyclerView rvFrameGuideContentWord;
        @BindView(R.id.rl_frame_guide_content_word)
        LinearLayout rlFrameGuideContentWord;

        WordViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // The whole row view is the click target, with the holder itself as handler.
            view.setOnClickListener(this);
        }

    }

    static class SentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_frame_guide_title)
        TextView tvFrameGuideTitle;
        @BindView(R.id.rv_frame_guide_content_sent)
        RecyclerView rvFrameGuideContentSent;
        @BindView(R.id.rl_frame_guide_content_sent)
        LinearLayout rlFrameGuideContentSent;

        SentViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

    }

    static class XiyuViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_xiyu_title)
        TextView tvXiyuTitle;
        @BindView(R.id.tv_explanation)
        TextView tvExplanation;
        @BindView(R.id.tv_example)
        TextView tvExample;

        XiyuViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

    }
}
