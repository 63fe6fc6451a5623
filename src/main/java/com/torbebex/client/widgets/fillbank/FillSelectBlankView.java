/*
 * Renders a fill-in-the-blank question in one TextView, where each blank is a character range of
 * the text described by a SelectRange, and either lets the user pick an option for each blank or
 * shows graded answers. Every fill method rebuilds contentText from the raw content, stores the
 * ranges and answers in fields, rewrites the blanks in order from first to last, and then sets the
 * styled text on contentView. Replacing a blank changes the text length, so each replacement
 * shifts the stored ranges of all later blanks. The fields ranges and answerList are shared state
 * that the tap popup and getAnswerList read later.
 */
package com.torbebex.client.widgets.fillbank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.utils.DividerUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.torbebex.client.widgets.dialog.adapter.BlankSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选项填空 view
 */

public class FillSelectBlankView extends RelativeLayout {
    public TextView contentView;
    private Context context;

    /**
     * Styled copy of the question text; each fill method creates a new one, and replacements edit
     * it in place.
     */
    private SpannableStringBuilder contentText;
    /**
     * Blank positions, kept as the same list object the caller passed in, so the caller's list
     * also sees the shifted ranges; index i pairs with answerList index i.
     */
    private List<SelectRange> ranges;
    /**
     * Text for each blank with all spaces removed, or "" for a blank not yet filled in selection
     * mode; null after clear() or before any fill.
     */
    private List<String> answerList;

    public FillSelectBlankView(Context context) {
        this(context, null);
    }

    public FillSelectBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillSelectBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflating with this view as root makes the layout a child of this RelativeLayout;
        // tv_content is looked up inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_fill_blank, this);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(final int textSize) {
        // Posting defers the change until the UI thread has run its pending work; the value is in
        // scaled pixels, as TextView.setTextSize(float) uses.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTextSize(textSize);
            }
        });
    }

    /**
     * 设置内容颜色
     */
    public void setTextColor(final int textColor) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTextColor(textColor);
            }
        });
    }

    /**
     * 填空
     */
    public void fillBlanks(String content, List<SelectRange> selectRanges) {

        // Empty content or no blanks leaves the current text and state untouched.
        if (TextUtils.isEmpty(content) || selectRanges == null || selectRanges.isEmpty()) {
            return;
        }
        contentText = new SpannableStringBuilder(content);
        this.ranges = selectRanges;

        for (SelectRange range : ranges) {
            // Gives every blank the default dark text color before any option is placed.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            contentText.setSpan(foregroundColorSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // An answer list of matching size left from an earlier call (not cleared) is reused, so
        // selections survive a redraw of the same question; each non-empty entry is put back into
        // its blank, which shifts the later ranges.
        if (answerList != null && answerList.size() == ranges.size()) {
            for (int i = 0; i < answerList.size(); i++) {
                String s = answerList.get(i);
                if (!TextUtils.isEmpty(s)) {
                    replaceBlankWithOption(answerList.get(i), i);
                }
            }

        } else {
            // Otherwise start with one empty string per blank, e.g. 3 blanks give ["", "", ""].
            answerList = new ArrayList<>();
            for (int i = 0; i < ranges.size(); i++) {
                answerList.add("");
            }
        }
        // Click spans are attached after the replacements so they cover the shifted ranges; span i
        // opens the option list for blank i.
        for (int i = 0; i < ranges.size(); i++) {
            SelectRange range = ranges.get(i);
            BlankClickableSpan showAnswerClickableSpan = new BlankClickableSpan(i);
            contentText.setSpan(showAnswerClickableSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);
    }

    /**
     * 填空显示答案
     */
    public void fillBlanksWithAnswers(String content, List<SelectRange> selectRanges, List<String> answers) {
        if (TextUtils.isEmpty(content) || selectRanges == null || selectRanges.isEmpty()) {
            return;
        }
        contentText = new SpannableStringBuilder(content);
        this.ranges = selectRanges;
        // The answers are copied, so later edits to answerList leave the caller's list alone;
        // there should be no more entries than blanks, because entry i reads ranges.get(i).
        answerList = new ArrayList<>();
        answerList.addAll(answers);

        // Filled blanks are graded in replaceBlankWithAnswer; an unanswered blank keeps its
        // original text and is shown in the wrong-answer red.
        for (int i = 0; i < answerList.size(); i++) {
            String s = answerList.get(i);
            if (!TextUtils.isEmpty(s)) {
                replaceBlankWithAnswer(answerList.get(i), i);
            } else {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                contentText.setSpan(foregroundColorSpan1, ranges.get(i).start, ranges.get(i).end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // Runs after all replacements so the bracket search sees the final text.
        highlightBrackets();

        // No blank click spans are added here, so answers cannot be changed in this mode.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);
    }

    /**
     * 填空并显示已选选项
     */
    public void fillBlanksWithSelection(String content, List<SelectRange> selectRanges, List<String> answers, boolean showAnswer) {
        if (TextUtils.isEmpty(content) || selectRanges == null || selectRanges.isEmpty()) {
            return;
        }
        contentText = new SpannableStringBuilder(content);
        this.ranges = selectRanges;
        answerList = new ArrayList<>();
        answerList.addAll(answers);

        // Click spans are set on the original ranges before any replacement; the later
        // replaceBlankWithOption calls edit the builder underneath them.
        for (int i = 0; i < ranges.size(); i++) {
            SelectRange range = ranges.get(i);
            BlankClickableSpan showAnswerClickableSpan = new BlankClickableSpan(i);
            contentText.setSpan(showAnswerClickableSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Non-empty answers are shown as chosen options in blue; empty blanks stay in the default
        // dark color.
        for (int i = 0; i < answerList.size(); i++) {
            String s = answerList.get(i);
            if (!TextUtils.isEmpty(s)) {
                replaceBlankWithOption(answerList.get(i), i);
            } else {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                contentText.setSpan(foregroundColorSpan1, ranges.get(i).start, ranges.get(i).end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);
    }

    /**
     * 填空并显示答案并解析
     */
    public void fillBlanksWithExplain(String content, List<SelectRange> selectRanges, List<String> answers, boolean showExplain, final String questionNum,
                                      final String des, final List<String> pics) {
        if (TextUtils.isEmpty(content) || selectRanges == null || selectRanges.isEmpty()) {
            return;
        }
        contentText = new SpannableStringBuilder(content);
        this.ranges = selectRanges;
        answerList = new ArrayList<>();
        answerList.addAll(answers);

        // Same grading as fillBlanksWithAnswers.
        for (int i = 0; i < answerList.size(); i++) {
            String s = answerList.get(i);
            if (!TextUtils.isEmpty(s)) {
                replaceBlankWithAnswer(answerList.get(i), i);
            } else {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                contentText.setSpan(foregroundColorSpan1, ranges.get(i).start, ranges.get(i).end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        highlightBrackets();

        // The explanation link is appended after the question text, so it never shifts any blank
        // range.
        if (showExplain) {
            String explain = "  解析";
            Spannable explainString = Spannable.Factory.getInstance().newSpannable(explain);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Posts on the default EventBus; the title joins the fixed prefix with
                    // questionNum, and des and pics pass through unchanged.
                    EventBus.getDefault().post(new ShowExplainEvent("答案解析 Q" + questionNum, des, pics));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the default link underline and uses the link blue instead of the theme
                    // link color.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#5076e6"));
                }
            };
            explainString.setSpan(clickableSpan, 0, explain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#5076e6"));
            explainString.setSpan(foregroundColorSpan1, 0, explain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.append(explainString);
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);
    }

    /**
     * 高亮括号
     */
    public void highlightBrackets() {
        // Scans a snapshot of the text for an ASCII "(" followed by a later ")" and colors each
        // pair with its contents green, brackets included.
        String st = contentText.toString();
        if (TextUtils.isEmpty(st)) {
            return;
        }
        int start = st.indexOf("(");
        int end = st.indexOf(")", start);
        // Example: "a(b)c(d)" gets spans over [1,4) and [5,8); an unmatched "(" ends the loop
        // because no ")" follows it.
        while (start != -1 && end != -1) {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#1f9440"));
            contentText.setSpan(foregroundColorSpan1, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the previous ")", so for "((a)b)" only [0,4) is colored.
            start = st.indexOf("(", end);
            end = st.indexOf(")", start);
        }
    }

    /**
     * 替换空格
     */
    private void replaceBlankWithAnswer(String option, int position) {
        // Answers get five spaces on each side, so the underlined, colored blank is wider than the
        // bare text.
        String ss = "     ";
        option = ss + option + ss;
        SelectRange range = ranges.get(position);
        contentText.replace(range.start, range.end, option);
        // The new range covers the padded text, e.g. range [10,14) with "B" becomes "     B     "
        // over [10,21).
        SelectRange newRange = new SelectRange(range.start, range.start + option.length());
        newRange.answer = range.answer;
        newRange.options = range.options;
        ranges.set(position, newRange);

        Log.i("FillSelectBlankView", "fillShowAnswer: " + answerList.get(position));
        Log.i("FillSelectBlankView", "fillShowAnswer: " + newRange.answer);
        ForegroundColorSpan foregroundColorSpan;

        // answerList still holds the unpadded given answer here, since it is overwritten only
        // below; case and surrounding spaces are ignored, so " b" matches "B".
        if (answerList.get(position).toUpperCase().trim().equals(newRange.answer.toUpperCase().trim())) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1f9440"));
        } else {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));

        }
        contentText.setSpan(foregroundColorSpan, newRange.start, newRange.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        contentText.setSpan(underlineSpan, newRange.start, newRange.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Stores the option with every space removed, so a multi-word answer like "a b" is kept as
        // "ab".
        answerList.set(position, option.replace(" ", ""));
        // Each later blank moves by this blank's growth, newRange.end - range.end; in the example
        // that is 21 - 14 = 7, so a later [20,24) becomes [27,31) while keeping its answer and
        // options.
        for (int i = 0; i < ranges.size(); i++) {
            if (i > position) {
                SelectRange r = ranges.get(i);
                int rLength = r.end - r.start;
                int lengthChange = newRange.end - range.end;
                SelectRange selectRange = new SelectRange(r.start + lengthChange, r.start + lengthChange + rLength);
                selectRange.answer = r.answer;
                selectRange.options = r.options;
                ranges.set(i, selectRange);
            }
        }
    }

    /**
     * 替换空格
     */
    private void replaceBlankWithOption(String option, int position) {
        // Options get two spaces on each side; popup choices that were already padded end up with
        // seven.
        String ss = "  ";
        option = ss + option + ss;
        // A position with no matching range is ignored.
        if (ranges == null || ranges.size() <= position) {
            return;
        }
        SelectRange range = ranges.get(position);
        contentText.replace(range.start, range.end, option);
        // E.g. range [5,9) with "C" becomes "  C  " over [5,10), a change of +1 for later blanks;
        // the change is negative when the padded option is shorter than the blank.
        SelectRange newRange = new SelectRange(range.start, range.start + option.length());
        newRange.answer = range.answer;
        newRange.options = range.options;
        ranges.set(position, newRange);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        contentText.setSpan(underlineSpan, newRange.start, newRange.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3377ff"));
        contentText.setSpan(foregroundColorSpan, newRange.start, newRange.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerList.set(position, option.replace(" ", ""));
        // Setting the text here makes a choice from the popup show at once, since that path does
        // not go through a fill method.
        contentView.setText(contentText);
        // Same shift of later ranges as in replaceBlankWithAnswer.
        for (int i = 0; i < ranges.size(); i++) {
            if (i > position) {
                SelectRange r = ranges.get(i);
                int rLength = r.end - r.start;
                int lengthChange = newRange.end - range.end;
                SelectRange selectRange = new SelectRange(r.start + lengthChange, r.start + lengthChange + rLength);
                selectRange.answer = r.answer;
                selectRange.options = r.options;
                ranges.set(i, selectRange);
            }
        }
    }

    /**
     * Empties the view and its answers before the next item is loaded.
     */
    public void clear() {
        // With answerList null, the next fillBlanks call starts from empty answers instead of
        // reusing the old ones.
        contentView.setText("");
        ranges = null;
        answerList = null;
    }

    /**
     * Returns the live list, not a copy: space-free entries in blank order, "" for blanks left
     * empty, or null after clear() or before any fill.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * 点击空位弹出选项列表
     */
    class BlankClickableSpan extends ClickableSpan {
        private int position;

        public BlankClickableSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // This inflated view serves only as the anchor passed to showAtLocation.
            final View content = LayoutInflater.from(context).inflate(R.layout.activity_main,
                    null);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup fills the window, takes focus and ignores outside touches, so it closes by
            // picking an option or by the cancel control.
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View popView = LayoutInflater.from(context).inflate(R.layout.dialog_blank_select, null);
            popupWindow.setContentView(popView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x05000000));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            // Shown at the bottom, raised by the navigation bar height.
            popupWindow.showAtLocation(content, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context));
            TextView quest_num = (TextView) popView.findViewById(R.id.quest_num);
            RelativeLayout quest_cancle = (RelativeLayout)popView.findViewById(R.id.quest_cancle);
            RecyclerView rvList = (RecyclerView) popView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            BlankSelectAdapter adapter = new BlankSelectAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // An option starting with an uppercase letter fills the blank with that letter
                    // alone, e.g. "A. apple" gives "A".
                    if (ranges.get(position).options.get(pos).charAt(0) >= 'A' &&
                            ranges.get(position).options.get(pos).charAt(0) <= 'Z') {
                        replaceBlankWithOption(ranges.get(position).options.get(pos).substring(0, 1), position);
                    } else {
                        // Otherwise the text up to the first space is used and padded with five
                        // spaces, e.g. "go to" gives "go"; an option with no space is used whole.
                        if (ranges.get(position).options.get(pos).indexOf(" ") != -1) {
                            String option = ranges.get(position).options.get(pos).substring(0, ranges.get(position).options.get(pos).indexOf(" "));
                            String ss = "     ";
                            option = ss + option + ss;
                            replaceBlankWithOption(option, position);
                        } else {
                            replaceBlankWithOption(ranges.get(position).options.get(pos), position);
                        }
                    }

                    popupWindow.dismiss();
                }
            });
            quest_cancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            rvList.setAdapter(adapter);
            rvList.addItemDecoration(DividerUtil.getDefaultDivider(context, false));
            // The order of the options gives the pos passed to onItemClick.
            adapter.addAll(ranges.get(position).options);
        }

        /**
         * Leaving this empty skips ClickableSpan's default link color and underline, so the
         * blank's look comes only from its color and underline spans.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

}
