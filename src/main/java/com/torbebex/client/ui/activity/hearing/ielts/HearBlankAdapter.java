package com.torbebex.client.ui.activity.hearing.ielts;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.eventbus.ShowExplainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for fill-in-the-blank rows. Each item is a TrunkListBean whose content holds a
 * "[blank][/blank]" marker. Typed answers live in the shared static list
 * HttpUrl.nestedCategories[groupIndex][position], slot 0. A "serial、answer" summary lives in
 * HttpUrl.categoryGroups[groupIndex][position].
 */
public class HearBlankAdapter extends BaseAdapter {
    private String tag = "HearBlankAdapter";
    /**
     * Selects which group of the shared lists this adapter reads and writes.
     */
    private int groupIndex = -1;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindBlank((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HearBlankAdapter(int groupIndex) {
        this.groupIndex = groupIndex;
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_blank_pic, parent));
    }

    protected void bindBlank(ViewHolder holder, int position) {
        if (holder.blankWatcher != null) {
            holder.etBlank.removeTextChangedListener(holder.blankWatcher);
            holder.blankWatcher = null;
        }
        holder.etBlank.setText("");
        holder.etBlank.setTextColor(holder.defaultBlankColors);
        String temp = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent();
        // Appends "serial、" only while the group's list size equals this position. Entries
        // therefore line up with row indices only when rows are first bound in ascending order. A
        // row with no serial adds nothing, so the size stays below later positions and they add
        // nothing either.
        if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > groupIndex && HttpUrl.categoryGroups.get(groupIndex).size() == position) {
            if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() != null && !TextUtils.isEmpty(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial())) {
                HttpUrl.categoryGroups.get(groupIndex).add(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、");
            }
        }

        // Review mode shows the stored answer colored by correctness, then the text after the
        // blank with the reference answer and an optional explanation link.
        if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).isShowAnswer()) {
            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > position) {
                if (HttpUrl.nestedCategories.get(groupIndex).get(position).size() != 0) {
                    // Only the first stored string counts as the user's answer.
                    holder.etBlank.setText("" + HttpUrl.nestedCategories.get(groupIndex).get(position).get(0));
                    String answer = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswer().get(0);
                    // Drops the first "(" through the first ")" before comparing. For example,
                    // "car park (parking)" becomes "car park ".
                    if (answer.contains("(") && answer.contains(")")) {
                        answer = answer.substring(0, answer.indexOf("(")) + answer.substring(answer.indexOf(")") + 1);
                    }
                    Log.i(tag, "bindView: "+answer);
                    // The match ignores case and surrounding spaces, so "Car Park" matches "car
                    // park ".
                    if (HttpUrl.nestedCategories.get(groupIndex).get(position).get(0).toUpperCase().trim().equals(answer.toUpperCase().trim())) {
                        holder.etBlank.setTextColor(Color.parseColor("#1f9440"));
                    } else {
                        holder.etBlank.setTextColor(Color.parseColor("#ca3b3e"));
                    }
                }
            }

            // 15 is the length of "[blank][/blank]" (7 + 8). For "12[blank][/blank] metres" with
            // answer "40", tvNum shows "12.  " and the after text is " metres(40)". Because
            // "(answer)" is always appended here, after is never empty.
            if (temp.indexOf("[blank][/blank]") != -1) {
                String before = temp.substring(0, temp.indexOf("[blank][/blank]"));
                String after = temp.substring(temp.indexOf("[blank][/blank]") + 15, temp.length()) + "(" + ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswer().get(0) + ")";
                holder.tvNum.setText(before + ".  ");
                if (!TextUtils.isEmpty(after)) {
                    if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain() != null) {
                        SpannableStringBuilder result = new SpannableStringBuilder();
                        String text = after;
                        // The after text is parsed as HTML, and the whole parsed text is colored
                        // like a correct answer.
                        Spannable Sp1 = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(text));
                        // "  解析" is four characters, two spaces and two letters, so spans 0 to 4
                        // cover the whole label.
                        Spannable Sp = Spannable.Factory.getInstance().newSpannable("  解析");
                        //设置答案文字颜色

                        Sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#1f9440")), 0, Html.fromHtml(text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //设置部分文字点击事件
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Uses the position captured at bind time. It posts the
                                // serial-based title, the explanation and the mark time.
                                EventBus.getDefault().post(new ShowExplainEvent("答案解析 Q" + ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerMarkTime()));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                //去掉下划线并设置文字颜色
                                ds.setUnderlineText(false);
                                ds.setColor(Color.parseColor("#5076e6"));
                            }
                        };
                        Sp.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置部分文字颜色
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5076e6"));
                        Sp.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        result.append(Sp1);
                        result.append(Sp);

                        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
                        holder.itemBlankPicAfter.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.itemBlankPicAfter.setText(result);
                    } else {
                        // With no explanation, the after text is shown plain in the correct-answer
                        // color, with no link.
                        holder.itemBlankPicAfter.setText(after);
                        holder.itemBlankPicAfter.setTextColor(Color.parseColor("#1f9440"));
                    }
                }
            }
        } else {
            // Answer mode does the same split, without the reference answer.
            if (temp.indexOf("[blank][/blank]") != -1) {
                String before = temp.substring(0, temp.indexOf("[blank][/blank]"));
                String after = temp.substring(temp.indexOf("[blank][/blank]") + 15, temp.length());
                holder.tvNum.setText(before + ".  ");
                if (!TextUtils.isEmpty(after)) {
                    holder.itemBlankPicAfter.setText(after);
                } else {
                    holder.itemBlankPicAfter.setText("");
                }
            }

            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > position && HttpUrl.nestedCategories.get(groupIndex).get(position) != null && HttpUrl.nestedCategories.get(groupIndex).get(position).size() > 0) {
                holder.etBlank.setText(HttpUrl.nestedCategories.get(groupIndex).get(position).get(0));
            } else {
                // Clearing keeps a recycled holder from showing another row's answer.
                holder.etBlank.setText("");
            }
            // Every edit writes the text to slot 0 of the row's stored list. When a summary entry
            // exists at this position, the edit rewrites it as "serial、text". Each edit then posts
            // CanClockEvent. The position is the one captured at bind time.
            holder.blankWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > position && HttpUrl.nestedCategories.get(groupIndex).get(position) != null) {
                        // The first edit creates slot 0 and later edits overwrite it, so this code
                        // keeps at most one entry per row.
                        if (HttpUrl.nestedCategories.get(groupIndex).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(groupIndex).get(position).add("" + s);
                            if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > groupIndex && HttpUrl.categoryGroups.get(groupIndex) != null && HttpUrl.categoryGroups.get(groupIndex).size() > position) {
                                HttpUrl.categoryGroups.get(groupIndex).set(position, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getItem(position)).getSerial() + "、" + s);
                            }
                            EventBus.getDefault().post(new CanClockEvent());
                        } else {
                            HttpUrl.nestedCategories.get(groupIndex).get(position).set(0, "" + s);
                            if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > groupIndex && HttpUrl.categoryGroups.get(groupIndex) != null && HttpUrl.categoryGroups.get(groupIndex).size() > position) {
                                HttpUrl.categoryGroups.get(groupIndex).set(position, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getItem(position)).getSerial() + "、" + s);
                            }
                            EventBus.getDefault().post(new CanClockEvent());
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.etBlank.addTextChangedListener(holder.blankWatcher);


        }
    }

    /**
     * Holds the number label, the trailing text and the editable blank of item_blank_pic. No click
     * listener is passed here.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_blank_pic_num)
        TextView tvNum;

        @BindView(R.id.item_blank_pic_after)
        TextView itemBlankPicAfter;

        @BindView(R.id.item_blank_pic_et)
        EditText etBlank;

        TextWatcher blankWatcher;

        ColorStateList defaultBlankColors;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBlankColors = etBlank.getTextColors();
        }
    }

}
