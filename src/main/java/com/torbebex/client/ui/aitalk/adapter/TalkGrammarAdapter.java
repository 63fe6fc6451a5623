/*
 * Binds each grammar-correction entry into one list row with up to three labelled parts: an error
 * cause numbered by row position, the original sentence and a suggested rewrite. Each part's line
 * and text view are hidden when its field is empty or null. Each shown text is built with its
 * label prefix, and that same prefix is passed to the bold helper. A divider is shown on every row
 * except the last.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.TalkGrammarData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TalkGrammarAdapter extends BaseQuickAdapter<TalkGrammarData, BaseViewHolder> {
    public TalkGrammarAdapter(List<TalkGrammarData> data) {
        super(R.layout.item_talk_grammar, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, TalkGrammarData item) {
        // Passes true, which keeps the divider visible, for every position except the last; with
        // three items, rows 0 and 1 show it and row 2 hides it.
        helper.setGone(R.id.mLineTranslate, !(helper.getAdapterPosition() == getData().size() - 1));
        TextView mText1 = helper.getView(R.id.mText1);
        TextView mText2 = helper.getView(R.id.mText2);
        TextView mText3 = helper.getView(R.id.mText3);
        // Visibility follows the item's own fields; the label prefixes below go only into the
        // shown text.
        helper.setGone(R.id.mLine1, !TextUtils.isEmpty(item.getErrorCause()));
        helper.setGone(R.id.mLine2, !TextUtils.isEmpty(item.getSentence()));
        helper.setGone(R.id.mLine3, !TextUtils.isEmpty(item.getRecommend()));
        // A null field still formats as the text "null" further down, but these calls hide that
        // view, so that text is never seen.
        helper.setGone(R.id.mText1, !TextUtils.isEmpty(item.getErrorCause()));
        helper.setGone(R.id.mText2, !TextUtils.isEmpty(item.getSentence()));
        helper.setGone(R.id.mText3, !TextUtils.isEmpty(item.getRecommend()));
        // The labelled texts are built apart from the item, which keeps its own text, so a row
        // bound again shows each label once. Row 0 gives "错误原因1：…".
        String errorCause = String.format("错误原因%d：%s", helper.getAdapterPosition() + 1, item.getErrorCause());
        String sentence = String.format("原句：%s", item.getSentence());
        String recommend = String.format("修改建议：%s", item.getRecommend());
        CustomSpannableString mSpannable1 = new CustomSpannableString(errorCause);
        CustomSpannableString mSpannable2 = new CustomSpannableString(sentence);
        CustomSpannableString mSpannable3 = new CustomSpannableString(recommend);
        // The bold prefix is rebuilt from the same position so it matches the start of errorCause
        // exactly; row 1 bolds the prefix numbered 2.
        mText1.setText(SpannableUtil.boldText(mSpannable1,String.format("错误原因%d：", helper.getAdapterPosition() + 1)));
        mText2.setText(SpannableUtil.boldText(mSpannable2,"原句："));
        mText3.setText(SpannableUtil.boldText(mSpannable3,"修改建议："));
    }
}
