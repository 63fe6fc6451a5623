/*
 * Shows example sentences as numbered lines with the translation underneath, bolding and
 * recoloring the first occurrence of a keyword in each source sentence. A play icon appears only
 * when the adapter was built with showPlayButton and the sentence has audio. Taps on that icon
 * reach the adapter's child-click listener through addOnClickListener.
 */
package com.torbebex.client.ui.lexicon.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.WordPhonetic;

import java.util.List;

public class WordDetailAdapter extends BaseQuickAdapter<WordPhonetic.DataBean.BilingualBean, BaseViewHolder> {

    public final String tag = WordDetailAdapter.class.getSimpleName();

    /**
     * Word to highlight; null or empty leaves every sentence unstyled.
     */
    public final String keyword;
    public final boolean showPlayButton;

    public WordDetailAdapter(@Nullable List<WordPhonetic.DataBean.BilingualBean> data, String keyword, boolean showPlayButton) {
        super(R.layout.item_word_detail_sent, data);
        this.keyword = keyword;
        this.showPlayButton = showPlayButton;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WordPhonetic.DataBean.BilingualBean item) {
        LogUtil.d(tag, "convert");
        TextView mTvWordSent = helper.getView(R.id.tv_word_sent);
        TextView mTvWordSentTran = helper.getView(R.id.tv_word_sent_tran);
        ImageView mIvPlay = helper.getView(R.id.iv_play);

        // This is the default text when there is no keyword or it is not found: the holder's
        // adapter position, a dot, then the plain source. For example, the third row with no
        // headers reads "2.I like apples".
        SpannableStringBuilder s = new SpannableStringBuilder(helper.getAdapterPosition() + "." + item.getSource());

        if (!TextUtils.isEmpty(keyword)) {
            // indexOf is case-sensitive and finds only the first match, so later repeats of the
            // keyword stay plain.
            int begin = item.getSource().indexOf(keyword);
            int keywordLength = keyword.length();
            int length = item.getSource().length();

            if (begin != -1) {
                s = new SpannableStringBuilder(helper.getAdapterPosition() + ".");
                String string = item.getSource().substring(0, begin);
                String string2 = item.getSource().substring(begin + keywordLength, length);
                Spannable span = Spannable.Factory.getInstance().newSpannable(string);
                Spannable span2 = Spannable.Factory.getInstance().newSpannable(keyword);
                Spannable span3 = Spannable.Factory.getInstance().newSpannable(string2);

                ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#333333"));
                span.setSpan(span4, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span5 = new ForegroundColorSpan(Color.parseColor("#5076e6"));
                span2.setSpan(span5, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span6 = new ForegroundColorSpan(Color.parseColor("#333333"));
                span3.setSpan(span6, 0, span3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Bold is added only to the keyword piece, on top of its distinct color; the
                // pieces before and after get the same dark gray.
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                span2.setSpan(styleSpan, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                s.append(span);
                s.append(span2);
                s.append(span3);
            }
        }

        mTvWordSent.setText(s);

        // With showPlayButton false the icon stays hidden even when the sentence has audio.
        if (showPlayButton) {
            if (!TextUtils.isEmpty(item.getAudio())) {
                mIvPlay.setVisibility(View.VISIBLE);
            } else {
                mIvPlay.setVisibility(View.GONE);
            }
        } else {
            mIvPlay.setVisibility(View.GONE);
        }

        mTvWordSentTran.setText(item.getTarget());

        helper.addOnClickListener(R.id.iv_play);
    }

}
