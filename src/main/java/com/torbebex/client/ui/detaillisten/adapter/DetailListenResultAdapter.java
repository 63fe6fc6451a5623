/*
 * Renders a result list that mixes two kinds of row. Type 0 rows show one recorded sentence with
 * its overall score, a good or bad icon and a playback icon, and type 1 rows show a section title
 * with an optional collect button. Two public fields hold screen-wide state: a collect status for
 * one titled section and the adapter position of the playing row. Both fields use -1 for unset,
 * and their setters rebind every row. Sentence text is first set plainly and then rebuilt by
 * applyWordScores.
 */
package com.torbebex.client.ui.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.DetailListenResultTitleBean;
import com.torbebex.client.entity.oral.RSDetailList2;
import com.torbebex.client.entity.scores.DetailListenRecordData;

import java.util.List;

public class DetailListenResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * -1 means no override. Any other value is copied into the title row whose title equals
     * shadow_reading_result_title_3 at that row's next bind.
     */
    public int collectStatus = -1;
    /**
     * Held in adapter-position terms, header rows included, so convert can compare it directly
     * with getAdapterPosition. The value -1 matches no row.
     */
    public int playingPosition = -1;

    public DetailListenResultAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert casts items by these types, so type 0 items must be
        // DetailListenRecordData.DataBean and type 1 items must be DetailListenResultTitleBean.
        addItemType(0, R.layout.item_detail_listen_result);
        addItemType(1, R.layout.item_detail_listen_result_title);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                DetailListenRecordData.DataBean data = (DetailListenRecordData.DataBean) item;
                TextView mTvContent = helper.getView(R.id.mTvContent);
                TextView mTvScore = helper.getView(R.id.mTvScore);
                ImageView mIvIcon = helper.getView(R.id.mIvIcon);
                ImageView mIvAnimAudio = helper.getView(R.id.mIvAnimAudio);
                // Only the playing row gets the animated drawable and starts it. Every other row
                // gets the static icon, which replaces a running animation on a recycled view.
                if (playingPosition == helper.getAdapterPosition()) {
                    mIvAnimAudio.setImageResource(R.drawable.anim_audio_play_shadow_result);
                    AnimationDrawable audioPlayAnim = (AnimationDrawable) mIvAnimAudio.getDrawable();
                    audioPlayAnim.start();
                } else {
                    mIvAnimAudio.setImageResource(R.mipmap.ic_audio_play_shadow_3);
                }

                // The plain original text must be set before applyWordScores, because that method
                // reads its input back from the view.
                mTvContent.setTextColor(Color.parseColor("#000000"));
                if (!TextUtils.isEmpty(data.getOriginal())) {
                    mTvContent.setText(data.getOriginal());
                } else {
                    mTvContent.setText("");
                }
                if (!TextUtils.isEmpty(data.getWords())) {
                    applyWordScores(mTvContent, data.getWords());
                }

                mTvScore.setText(String.valueOf(data.getOverall()));
                // The threshold is strict: an overall of 71 gets the good icon and 70 gets the bad
                // one.
                if (data.getOverall() > 70) {
                    mIvIcon.setImageResource(R.mipmap.ic_new_shadow_result_good);
                } else {
                    mIvIcon.setImageResource(R.mipmap.ic_new_shadow_result_bad);
                }
                break;
            case 1://标题
                DetailListenResultTitleBean titleBean = (DetailListenResultTitleBean) item;
                TextView mTvTitle = helper.getView(R.id.mTvTitle);
                ImageView mBtCollect = helper.getView(R.id.mBtCollect);

                if (!TextUtils.isEmpty(titleBean.getTitle())) {
                    mTvTitle.setText(titleBean.getTitle());
                } else {
                    mTvTitle.setText("");
                }
                // The override is written into the bean itself, so the matched row keeps that
                // status on later binds even after the field returns to -1.
                if (collectStatus != -1 && mContext.getString(R.string.shadow_reading_result_title_3).equals(titleBean.getTitle())) {
                    titleBean.setCollectStatus(collectStatus);
                }
                // Status 0 hides the button, and 1 and 2 show the two collect icons. Any other
                // value leaves the button as the recycled view had it.
                switch (titleBean.getCollectStatus()) {
                    case 0:
                        mBtCollect.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBtCollect.setVisibility(View.VISIBLE);
                        mBtCollect.setImageResource(R.mipmap.ic_collect_un1107);
                        break;
                    case 2:
                        mBtCollect.setVisibility(View.VISIBLE);
                        mBtCollect.setImageResource(R.mipmap.ic_collect1107);
                        break;
                }
                helper.addOnClickListener(R.id.mBtCollect);
                break;
        }
    }

    /**
     * Rebuilds the view's text with each word coloured by its score; words is a JSON array string,
     * and a null or empty value leaves the text unchanged.
     */
    public final void applyWordScores(TextView textView, String words) {
        if (TextUtils.isEmpty(words)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder;
        String originalString = textView.getText().toString();
        //截取前缀
        String prefix = null;
        // Everything up to and including the first colon becomes a prefix, and word indexes then
        // count from the text after it. For example, "A: Hi" gives the prefix "A:" and the text "
        // Hi".
        if (originalString.contains(":")) {
            prefix = originalString.substring(0, originalString.indexOf(":") + 1);
            originalString = originalString.substring(originalString.indexOf(":") + 1);
        }
        //去除最前面的空格
        if (originalString.indexOf(" ") == 0) {
            // Only one leading space is dropped, so " Hi" becomes "Hi" and index 0 points at H.
            originalString = originalString.substring(1);
        }

        // The array string is wrapped as the words field of an object so that it parses into
        // RSDetailList2.
        RSDetailList2 rsDetailList = GsonUtil.fromJson("{\"words\":" + words + "}", RSDetailList2.class);
        spannableStringBuilder = new SpannableStringBuilder();
        if (prefix != null && !TextUtils.isEmpty(prefix)) {
            Spannable WordSpan = Spannable.Factory.getInstance().newSpannable(prefix);
            int color = Color.parseColor("#333333");
            WordSpan.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(WordSpan);
        }

        // The text is rebuilt only when at least one word parsed and the text reaches the last
        // word's end index. Otherwise the view keeps the plain text that convert set.
        if (rsDetailList != null && rsDetailList.getWords() != null && !rsDetailList.getWords().isEmpty()
                && originalString.length() >= rsDetailList.getWords().get(rsDetailList.getWords().size() - 1).getEndindex()) {
            if (rsDetailList.getWords().get(0) != null) {
                for (int i = 0; i < rsDetailList.getWords().size(); i++) {
                    Spannable WordSpan;
                    // End indexes are inclusive, hence end + 1. An end at or past the text length
                    // takes the rest of the text instead.
                    if (rsDetailList.getWords().get(i).getEndindex() < originalString.length()) {
                        WordSpan = Spannable.Factory.getInstance().newSpannable(originalString.substring(rsDetailList.getWords().get(i).getBeginindex(), rsDetailList.getWords().get(i).getEndindex() + 1));
                    } else {
                        WordSpan = Spannable.Factory.getInstance().newSpannable(originalString.substring(rsDetailList.getWords().get(i).getBeginindex()));
                    }
                    int color;
                    // The thresholds are strict: a score of 96 is green, 95 and 71 are dark grey,
                    // and 70 is red.
                    if (rsDetailList.getWords().get(i).getScore() > 95) {
                        color = Color.parseColor("#17b017");
                    } else if (rsDetailList.getWords().get(i).getScore() > 70) {
                        color = Color.parseColor("#414a4e");
                    } else {
                        color = Color.parseColor("#e43f3f");
                    }
                    WordSpan.setSpan(new ForegroundColorSpan(color), 0, WordSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(WordSpan);
                    if (i == rsDetailList.getWords().size() - 1) {
                        // After the last word, any text beyond its end index is appended in the
                        // neutral colour, for example a trailing full stop.
                        if (rsDetailList.getWords().get(i).getEndindex() < originalString.length() - 1) {
                            WordSpan = Spannable.Factory.getInstance().newSpannable(originalString.substring(rsDetailList.getWords().get(i).getEndindex() + 1));
                            color = Color.parseColor("#333333");
                            WordSpan.setSpan(new ForegroundColorSpan(color), 0, WordSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(WordSpan);
                        }
                    } else {
                        // Adjacent ranges get one inserted space, and a one-character word is
                        // followed by one space. A real gap copies the original characters, and
                        // overlapping ranges add nothing. For "hello world" with ranges 0-4 and
                        // 6-10, the gap copies the space at index 5.
                        if (rsDetailList.getWords().get(i).getEndindex() == rsDetailList.getWords().get(i + 1).getBeginindex() - 1) {
                            WordSpan = Spannable.Factory.getInstance().newSpannable(" ");
                        } else if (rsDetailList.getWords().get(i).getBeginindex() == rsDetailList.getWords().get(i).getEndindex()) {
                            WordSpan = Spannable.Factory.getInstance().newSpannable(" ");
                        } else if (rsDetailList.getWords().get(i).getEndindex() + 1 < rsDetailList.getWords().get(i + 1).getBeginindex()) {
                            WordSpan = Spannable.Factory.getInstance().newSpannable(originalString.substring(rsDetailList.getWords().get(i).getEndindex() + 1, rsDetailList.getWords().get(i + 1).getBeginindex()));
                        } else {
                            continue;
                        }
                        color = Color.parseColor("#333333");
                        WordSpan.setSpan(new ForegroundColorSpan(color), 0, WordSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(WordSpan);
                    }
                }
            }

            // Replaces the view's text with the prefix and the coloured words. If the first word
            // entry is null, only the prefix remains.
            textView.setText(spannableStringBuilder);
        }
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
        // Rebinds every row so the matching title row picks up the new status.
        notifyDataSetChanged();
    }

    public void setPlayingPosition(int playingPosition) {
        // Callers pass a data-list index, and adding the header count turns it into the adapter
        // position that convert compares. For example, index 2 with one header becomes 3.
        this.playingPosition = playingPosition + getHeaderLayoutCount();
        notifyDataSetChanged();
    }
}
