/*
 * Renders one question's options as selectable cards, tracks the user's picks, and once result
 * mode is on marks each pick as right or wrong against the answer list. When optionType is -1,
 * options are treated as letter-prefixed: the first character becomes a separate "X." label, and
 * matching is by prefix. Any other optionType compares the whole option text and shows a centered
 * chip. Callers pass taps to toggleSelected, may preload picks with setSelected, and call
 * setShowResult(true) to lock picks and reveal results; each of these redraws every row.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;
import com.torbebex.client.utils.H5StringDealUtil;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class SectionDetailChoiceQuestionOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public String tag = SectionDetailChoiceQuestionOptionAdapter.class.getName();
    /**
     * maxOptionLength is the longest answer key after tags are stripped and it is trimmed;
     * toggleSelected cuts letter-style picks to this length so they line up with the keys.
     */
    public int optionType, maxOptionLength;
    public ArrayList<String> answers = new ArrayList<>();
    /**
     * Holds uppercase prefixes when optionType is -1 and whole stripped option text otherwise;
     * convert matches rows against entries in that same form.
     */
    public ArrayList<String> selected = new ArrayList<>();
    /**
     * Once true, toggleSelected ignores taps and convert colours rows by correctness.
     */
    public boolean showResult;

    public SectionDetailChoiceQuestionOptionAdapter(List<String> data, List<String> answerList, int optionType) {
        super(R.layout.item_section_detail_choice_question_option, data);
        answers.addAll(answerList);
        this.optionType = optionType;
        // Example: answer keys "A" and "AC" give maxOptionLength 2.
        for (String s : answers) {
            if (maxOptionLength < H5StringDealUtil.delHTMLTag(s).toUpperCase().trim().length())
                maxOptionLength = H5StringDealUtil.delHTMLTag(s).toUpperCase().trim().length();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ShadowLinearLayout shadowLayout = helper.getView(R.id.mSllOption);
        TextView mTvA = helper.getView(R.id.mTvA);
        TextView mTvOption = helper.getView(R.id.mTvOption);
        ImageView mIvResult = helper.getView(R.id.mIvResult);
        boolean isSelected = false;
        boolean isAnswer = false;
        // Rows are recycled, so the letter label is cleared first; it is refilled only for
        // letter-style options longer than one character.
        mTvA.setText("");

        if (!TextUtils.isEmpty(item)) {
            String option = H5StringDealUtil.delHTMLTag(item).trim();
            if (!TextUtils.isEmpty(option) && option.length() > 0) {
                // Letter style splits "A apple" into the label "A." and the text " apple"; a
                // one-character option stays whole in the main text.
                if (optionType != -1 || option.length() <= 1) {
                    mTvOption.setText(option);
                } else {
                    mTvA.setText(option.substring(0, 1).concat("."));
                    mTvOption.setText(option.substring(1));
                }
                // Letter style uppercases the option before comparing it with each stored prefix,
                // so a stored "B" matches "b. pear".
                for (int i = 0, len = selected.size(); i < len; i++) {
                    if ((optionType == -1 && option.toUpperCase().startsWith(selected.get(i))) || (optionType != -1 && option.equals(selected.get(i)))) {
                        isSelected = true;
                        break;
                    }
                }
                if (showResult) {
                    // Answer matching runs only in result mode, and for letter style it uses
                    // startsWith on the option as is, without uppercasing.
                    for (int i = 0, len = answers.size(); i < len; i++) {
                        if ((optionType == -1 && option.startsWith(answers.get(i))) || (optionType != -1 && option.equals(answers.get(i)))) {
                            isAnswer = true;
                            break;
                        }
                    }
                    // A picked row shows the right or error icon with matching text colour; only
                    // non-letter rows get a coloured border, and letter rows keep a white one.
                    if (isSelected) {//已选择
                        mIvResult.setVisibility(View.VISIBLE);
                        if (isAnswer) {
                            mIvResult.setImageResource(R.drawable.ic_section_choice_right);
                            mTvOption.setTextColor(Color.parseColor("#1DB79B"));
                            mTvA.setTextColor(Color.parseColor("#1DB79B"));
                            if (optionType != -1)
                                shadowLayout.setBorderColor(Color.parseColor("#1DB79B"));
                            else
                                shadowLayout.setBorderColor(Color.parseColor("#FFFFFF"));
                        } else {
                            mIvResult.setImageResource(R.drawable.ic_section_choice_error);
                            mTvOption.setTextColor(Color.parseColor("#F65A5A"));
                            mTvA.setTextColor(Color.parseColor("#F65A5A"));
                            if (optionType != -1)
                                shadowLayout.setBorderColor(Color.parseColor("#F65A5A"));
                            else
                                shadowLayout.setBorderColor(Color.parseColor("#FFFFFF"));
                        }
                        shadowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    } else {//未选择
                        mIvResult.setVisibility(View.GONE);
                        if (optionType != -1) {
                            shadowLayout.setBorderColor(Color.parseColor("#F5F6FB"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#F5F6FB"));
                        } else {
                            shadowLayout.setBorderColor(Color.parseColor("#FFFFFF"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        // An unpicked correct answer still gets the right-answer colour #1DB79B,
                        // so the user sees which answer was missed.
                        if (isAnswer) {
                            mTvOption.setTextColor(Color.parseColor("#1DB79B"));
                            mTvA.setTextColor(Color.parseColor("#1DB79B"));
                        } else {
                            mTvOption.setTextColor(Color.parseColor("#333333"));
                            mTvA.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else {
                    // Before results are shown, only the border and background change to mark
                    // which rows are picked.
                    if (isSelected) {//已选择
                        if (optionType != -1) {
                            shadowLayout.setBorderColor(Color.parseColor("#5A7CF5"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#F5F6FB"));
                        } else {
                            shadowLayout.setBorderColor(Color.parseColor("#E8EDFF"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#E8EDFF"));
                        }
                    } else {//未选择
                        if (optionType != -1) {
                            shadowLayout.setBorderColor(Color.parseColor("#F5F6FB"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#F5F6FB"));
                        } else {
                            shadowLayout.setBorderColor(Color.parseColor("#FFFFFF"));
                            shadowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }
            } else {
                mTvOption.setText("");
            }
        } else {
            mTvOption.setText("");
        }
        // Non-letter rows are laid out as compact centered chips; the result icon is hidden here,
        // so these rows show correctness only through colour and border.
        if (optionType != -1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) shadowLayout.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 9);
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 9);
            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 0);
            shadowLayout.setPadding(DensityUtil.dip2px(mContext, 2), 0, DensityUtil.dip2px(mContext, 2), 0);
            mTvOption.setGravity(Gravity.CENTER);
            mIvResult.setVisibility(View.GONE);
            mTvA.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller's changes alter what rows show
     * after the next redraw.
     */
    public List<String> getSelected() {
        return this.selected;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        notifyDataSetChanged();
    }

    public void toggleSelected(final String item) {
        if (showResult) return;
        if (TextUtils.isEmpty(item)) return;
        String option = H5StringDealUtil.delHTMLTag(item).trim();
        if (TextUtils.isEmpty(option)) return;
        // Tapping an option that is already picked removes it, using the same matching as convert.
        for (int i = 0; i < selected.size(); i++) {
            String s = H5StringDealUtil.delHTMLTag(selected.get(i)).trim();
            if ((optionType == -1 && option.toUpperCase().startsWith(s)) || (optionType != -1 && option.equals(s))) {
                selected.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
        // With a single answer, a new tap replaces the current pick instead of being refused.
        if (answers.size() == 1 && selected.size() == answers.size()) {
            selected.clear();
        }
        // Caps picks at the number of answers: with two answers and two picks, a third tap does
        // nothing, and with an empty answer list nothing can be picked.
        if (selected.size() == answers.size()) return;
        if (optionType != -1) {
            selected.add(option);
        } else {
            // Stores the uppercased first min(maxOptionLength, length) characters; with
            // maxOptionLength 1, "c. dog" is stored as "C".
            int len = maxOptionLength > option.length() ? option.length() : maxOptionLength;
            option = option.toUpperCase().substring(0, len);
            selected.add(option);
        }
        notifyDataSetChanged();
    }

    public void setSelected(ArrayList<String> selected) {
        // A null list leaves the current picks untouched; otherwise the entries are copied into
        // the adapter's own list.
        if (selected == null) return;
        this.selected.clear();
        this.selected.addAll(selected);
        notifyDataSetChanged();
    }

}
