/*
 * Shows the detail of one word. Position 0 is a header with the word, two phonetic spellings with
 * play icons and the translation, and each later position is an example sentence with the word
 * highlighted and its translation below. setWordPhonetic must be called before any row binds,
 * because both row kinds read the word data from it, while sentence rows read their items from the
 * adapter's own data list. getItemViewType chooses the row kind, createItemViewHolder inflates the
 * matching layout, and bindView fills it. Taps on play icons go to the listener given to the
 * constructor.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.WordPhonetic;

public class WordDetailAdapter extends BaseMixtureAdapter {
    private MvpBaseActivity activity;
    private String tag = WordDetailAdapter.class.getSimpleName();
    /**
     * Word details shared by all rows. It stays null until setWordPhonetic runs, and bindView
     * dereferences it without a check.
     */
    private WordPhonetic wordPhonetic;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WordDetailAdapter(MvpBaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    public void setWordPhonetic(WordPhonetic wordPhonetic) {
        this.wordPhonetic = wordPhonetic;
    }

    /**
     * The holder type picks the branch. The header never reads data item 0, because it takes its
     * content from wordPhonetic.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof SignViewHolder) {
            SignViewHolder viewHolder = (SignViewHolder) holder;
            // A data list of size 1 means no sentence rows follow, so tvEgCl is hidden; otherwise
            // it is shown.
            if (getData().size() == 1) {
                viewHolder.tvEgCl.setVisibility(View.GONE);
            } else {
                viewHolder.tvEgCl.setVisibility(View.VISIBLE);
            }
            viewHolder.tvPop29Word.setText(wordPhonetic.getData().getWord());
            // Each phonetic line shows only when its text is non-empty, and its play icon only
            // when the matching audio is also present. INVISIBLE, not GONE, keeps their space in
            // the header layout.
            if (!TextUtils.isEmpty(wordPhonetic.getData().getPhonetic())) {
                viewHolder.tvPop29Phonetic.setVisibility(View.VISIBLE);
                viewHolder.tvPop29Phonetic.setText("英  " + wordPhonetic.getData().getPhonetic());
                if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
                    viewHolder.ivPlayEn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivPlayEn.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.tvPop29Phonetic.setVisibility(View.INVISIBLE);
                viewHolder.ivPlayEn.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(wordPhonetic.getData().getPhoneticAm())) {
                viewHolder.tvPop29PhoneticCa.setVisibility(View.VISIBLE);
                viewHolder.tvPop29PhoneticCa.setText("美  " + wordPhonetic.getData().getPhoneticAm());
                if (!TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
                    viewHolder.ivPlayCa.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivPlayCa.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.tvPop29PhoneticCa.setVisibility(View.INVISIBLE);
                viewHolder.ivPlayCa.setVisibility(View.INVISIBLE);
            }
            viewHolder.tvPop29Translate.setText(wordPhonetic.getData().getTranslation());
        } else {

            ViewHolder viewHolder = (ViewHolder) holder;
            // The first occurrence of the word in the sentence is split out and styled. A null or
            // empty word, or a sentence that does not contain it, falls back to plain numbered
            // text.
            String word = wordPhonetic.getData().getWord();
            if (!TextUtils.isEmpty(word)) {
                int position1 = ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource().indexOf(word);
                int beginIndex = position1;
                int endIndex = position1 + word.length();
                int sum = ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource().length();
                if (position1 != -1) {
                    // The prefix is the adapter position, so the first sentence row, at position
                    // 1, is numbered "1.".
                    SpannableStringBuilder style = new SpannableStringBuilder(position + ".");
                    String one = ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource().substring(0, beginIndex);
                    String two = ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource().substring(endIndex, sum);
                    Spannable span = Spannable.Factory.getInstance().newSpannable(one);
                    Spannable spanone = Spannable.Factory.getInstance().newSpannable(word);
                    Spannable spantwo = Spannable.Factory.getInstance().newSpannable(two);
                    // Text before and after the word gets one color, and the word gets a second
                    // color plus bold. EXCLUSIVE_EXCLUSIVE keeps each span from spreading onto
                    // text appended next to it.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanone.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")), 0, spanone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spantwo.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spantwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //粗体
                    spanone.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanone.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    style.append(span);
                    style.append(spanone);
                    style.append(spantwo);

                    viewHolder.tvWordSent.setText(style);
                } else {
                    viewHolder.tvWordSent.setText(position + "." + ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource());
                }
            } else {
                viewHolder.tvWordSent.setText(position + "." + ((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getSource());

            }
            // The play icon is removed with GONE when the sentence has no audio.
            if (!TextUtils.isEmpty(((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getAudio())) {
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPlay.setVisibility(View.GONE);
            }
            viewHolder.tvWordSentTran.setText(((WordPhonetic.DataBean.BilingualBean) getData().get(position)).getTarget());

        }
    }

    /**
     * Type 0 inflates the header layout and type 1 the sentence layout; any other type gives null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SignViewHolder(getView(R.layout.item_word_detail_top, parent), getItemClickListener());
            case 1:
                return new ViewHolder(getView(R.layout.item_word_detail_sent, parent), getItemClickListener());
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position < getData().size()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    public class SignViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_pop29_word)
        TextView tvPop29Word;
        @BindView(R.id.tv_pop29_phonetic)
        TextView tvPop29Phonetic;
        @BindView(R.id.iv_play_en)
        ImageView ivPlayEn;
        @BindView(R.id.tv_pop29_phonetic_ca)
        TextView tvPop29PhoneticCa;
        @BindView(R.id.iv_play_ca)
        ImageView ivPlayCa;
        @BindView(R.id.tv_pop29_translate)
        TextView tvPop29Translate;
        @BindView(R.id.tv_eg_cl)
        TextView tvEgCl;

        /**
         * Clicks are registered on the two play icons, with the holder as their listener.
         */
        public SignViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            ivPlayCa.setOnClickListener(this);
            ivPlayEn.setOnClickListener(this);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_word_sent)
        TextView tvWordSent;
        @BindView(R.id.tv_word_sent_tran)
        TextView tvWordSentTran;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        /**
         * Only ivPlay gets the holder as its click listener here, unlike ChangeDepoAdapter rows,
         * where the whole row view does.
         */
        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            ivPlay.setOnClickListener(this);
        }
    }
}
