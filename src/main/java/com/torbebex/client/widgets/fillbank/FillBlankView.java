/*
 * A RelativeLayout that shows a fill-in-the-blank question as spanned text in one inflated
 * TextView. Each setQuestion mode rebuilds the shared content builder from the given text and a
 * list of blank spans. Answers are then written into the blanks, either graded red or green
 * against the standard answer by markAnswer, or shown plain blue by fillAnswer. Because each
 * replacement changes the text length, the offsets of later blanks are shifted. blankRanges and
 * answerList are matched by index, so blanks are processed in ascending order. Tapping a
 * BlankClickableSpan opens a bottom popup editor whose confirm button calls fillAnswer for that
 * blank.
 */
package com.torbebex.client.widgets.fillbank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbebex.client.R;
import com.torbebex.client.eventbus.ShowExplainEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题显示赋值
 */
public class FillBlankView extends RelativeLayout {
    private String TAG = "FillBlankView";
    private Context context;
    /**
     * Inflated in initView, so it is non-null once any constructor returns; every setter and mode
     * writes into this view.
     */
    public TextView contentView;

    /**
     * Working text shared by all modes. Each setQuestion call builds it anew, and markAnswer and
     * fillAnswer then edit it in place, with blankRanges tracking where each blank currently sits.
     */
    private SpannableStringBuilder content;

    //记录空白填写的位置
    private List<AnswerRange> blankRanges;
    /**
     * Entry i belongs to blank i in blankRanges. Popup prefill reads it, and fillAnswer and
     * markAnswer overwrite it.
     */
    private List<String> answerList;//用户输入的答案List；

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run here, before any setter, because every other method dereferences
     * contentView.
     */
    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly, and tv_content must exist in
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_fill_blank, this);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * The size is applied later on the UI thread through the view's queue, so reading the size
     * right after this call still gives the old value; TextView treats the int as sp.
     */
    public void setTextSize(final int textSize) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTextSize(textSize);
            }
        });
    }

    public void setTextColor(final int color) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTextColor(color);
            }
        });
    }

    /**
     * 普通填空文本设置;文本填空模式
     */
    public void setQuestion(String html, List<AnswerRange> ranges) {
        // On empty text or no ranges, nothing changes and the previous content and lists remain in
        // place.
        if (TextUtils.isEmpty(html) || ranges == null || ranges.isEmpty()) {
            return;
        }

        content = new SpannableStringBuilder(html);
        // The caller's list object itself is kept, and later fills replace its elements, so the
        // caller sees the shifted offsets.
        blankRanges = ranges;

        //先将所有空白标色
        for (AnswerRange r : blankRanges) {
            // In this mode every blank starts dark gray; there is no grading.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            content.setSpan(foregroundColorSpan, r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //处理填空空白处的点击事件
        answerList = new ArrayList<String>();
        // One empty slot per blank keeps the popup prefill lookup and fillAnswer's set call in
        // range.
        for (int i = 0; i < blankRanges.size(); i++) {
            answerList.add("");
        }
        for (int i = 0; i < blankRanges.size(); i++) {
            AnswerRange r = blankRanges.get(i);
            // The span stores only its blank index; the current offsets are read from blankRanges
            // when the user fills it.
            BlankClickableSpan clickableSpan = new BlankClickableSpan(i);
            content.setSpan(clickableSpan, r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(content);
    }

    /**
     * 空白格空白格中的显示答案设置—试题填空模式
     */
    public void setQuestionWithAnswers(String html, List<AnswerRange> ranges, List<String> answers) {
        if (TextUtils.isEmpty(html) || ranges == null || ranges.isEmpty()) {
            return;
        }
        content = new SpannableStringBuilder(html);
        blankRanges = ranges;
        answerList = new ArrayList<String>();
        // answers must be non-null, since ArrayList.addAll throws NullPointerException on null.
        answerList.addAll(answers);//添加用户填写的答案

        //处理用户填入的答案
        for (int i = 0; i < answerList.size(); i++) {
            if (!TextUtils.isEmpty(answerList.get(i))) {
                markAnswer(answerList.get(i), i);//处理答案文本赋值
            } else {
                if (blankRanges != null && blankRanges.size() > i) {
                    // Unanswered blanks are marked red in this mode, the same red that markAnswer
                    // uses for wrong answers.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                    content.setSpan(foregroundColorSpan, blankRanges.get(i).start, blankRanges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Runs after all replacements, so the bracket offsets are found in the final text.
        highlightBrackets();//为括号处文本标色
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(content);
    }


    /**
     * 试题解析模式
     */
    public void setQuestionForReview(String html, List<AnswerRange> ranges, List<String> answers, boolean editable) {
        if (TextUtils.isEmpty(html) || ranges == null || ranges.isEmpty()) {
            return;
        }
        content = new SpannableStringBuilder(html);
        blankRanges = ranges;
        //处理填空空白处的点击事件
        for (int i = 0; i < blankRanges.size(); i++) {
            AnswerRange r = blankRanges.get(i);
            BlankClickableSpan clickableSpan = new BlankClickableSpan(i);
            content.setSpan(clickableSpan, r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        answerList = new ArrayList<String>();
        answerList.addAll(answers);
        for (int i = 0; i < answerList.size(); i++) {
            if (!TextUtils.isEmpty(answerList.get(i))) {
                // Review mode shows the user's answer in blue without grading it against the
                // standard answer.
                fillAnswer(answerList.get(i), i);
            } else {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                content.setSpan(foregroundColorSpan, blankRanges.get(i).start, blankRanges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(content);
    }


    /**
     * 答案解析模式
     */
    public void setQuestionWithExplanation(String html, List<AnswerRange> ranges, List<String> answers, boolean editable, final String questionNo, final String explanation, final List<String> expImgs) {
        if (TextUtils.isEmpty(html) || ranges == null || ranges.isEmpty()) {
            return;
        }
        // This mode grades like setQuestionWithAnswers but attaches no blank click spans, so the
        // only tappable part is the optional explanation link.
        content = new SpannableStringBuilder(html);
        blankRanges = ranges;

        answerList = new ArrayList<String>();
        answerList.addAll(answers);
        //处理答案文本赋值
        for (int i = 0; i < answerList.size(); i++) {
            if (!TextUtils.isEmpty(answerList.get(i))) {
                markAnswer(answerList.get(i), i);
            } else {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                content.setSpan(foregroundColorSpan, blankRanges.get(i).start, blankRanges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        highlightBrackets();

        if (editable) {
            // The two leading spaces separate the link from the question text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  解析");
            spannableStringBuilder.setSpan(new ClickableSpan() {
                                               @Override
                                               public void onClick(View widget) {
                                                   // The view only posts the event on the default
                                                   // EventBus, with the title built from questionNo;
                                                   // showing the explanation is left to whatever
                                                   // receives it.
                                                   EventBus.getDefault().post(new ShowExplainEvent("答案解析 Q" + questionNo, explanation, expImgs));
                                               }

                                               @Override
                                               public void updateDrawState(TextPaint ds) {
                                                   super.updateDrawState(ds);
                                                   // Drops the link underline that super applies and
                                                   // draws the link blue.
                                                   ds.setUnderlineText(false);
                                                   ds.setColor(Color.parseColor("#5076e6"));
                                               }
                                           }, 0, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")), 0, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended after all blanks are processed, so the blank offsets computed above are
            // unaffected.
            content.append(spannableStringBuilder);

        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(content);
    }

    /**
     * 括号处文本标色
     */
    public void highlightBrackets() {
        // Scans a snapshot string and pairs each "(" with the first ")" after it, then resumes
        // from that ")". Only ASCII parentheses count. For "a(b)c(d", the pair 1..3 gets colored
        // over [1,4); then left becomes 5 and right becomes -1, so the loop stops. content must
        // already exist, because this is public and dereferences it.
        String s = content.toString();
        if (!TextUtils.isEmpty(s)) {
            int left = s.indexOf("(");
            int right = s.indexOf(")", left);
            while (left != -1 && right != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1f9440"));
                content.setSpan(colorSpan, left, right + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                left = s.indexOf("(", right);
                right = s.indexOf(")", left);
            }
        }
    }


    /**
     * 处理答案赋值
     */
    private void markAnswer(String answer, int position) {
        // Pads the answer with one space on each side. Example: blank [10,14) with answer "cat"
        // gives " cat " of length 5, a new range [10,15) and a shift of +1 for later blanks.
        String text = " " + answer + " ";
        AnswerRange rangeOld = blankRanges.get(position);

        //更新内容、空白位置信息
        content.replace(rangeOld.start, rangeOld.end, text);
        // The constructor does not set answer, so the standard answer is copied over on the next
        // line.
        AnswerRange rangeNew = new AnswerRange(rangeOld.start, rangeOld.start + text.length());
        rangeNew.answer = blankRanges.get(position).answer;//标准答案
        blankRanges.set(position, rangeNew);

        ForegroundColorSpan foregroundColorSpan;
        //有标准答案时按对错标色
        if (rangeNew.answer != null && !TextUtils.isEmpty(rangeNew.answer)) {
            // "/" splits the standard answer at its first slash into two accepted alternatives,
            // compared case-insensitively after trimming. "Color/Colour" accepts "colour " and
            // colors it green. With no standard answer, the answer gets no color or underline at
            // all.
            if (rangeNew.answer.indexOf("/") != -1) {
                String answerStr0 = rangeNew.answer.substring(0, rangeNew.answer.indexOf("/"));
                String answerStr1 = rangeNew.answer.substring(rangeNew.answer.indexOf("/") + 1, rangeNew.answer.length());

                if (!(answerStr0.toUpperCase().trim().equals(answerList.get(position).toUpperCase().trim()) || answerStr1.toUpperCase().trim().equals(answerList.get(position).toUpperCase().trim()))) {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                } else {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1f9440"));
                }
            } else {
                if (answerList.get(position).toUpperCase().trim().equals(rangeNew.answer.toUpperCase().trim())) {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1f9440"));
                } else {
                    foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                }
            }

            //设置答案文本颜色
            content.setSpan(foregroundColorSpan, rangeNew.start, rangeNew.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置答案下划线
            UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, rangeNew.start, rangeNew.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the padding is removed, so "ice cream" is stored as "ice cream".
        String editStr = text.substring(1, text.length() - 1);//获取用户输入答案
        answerList.set(position, editStr);

        /**
         * 后序空白相应位置变化
         */
        for (int i = 0; i < blankRanges.size(); i++) {
            // Only blanks after the filled one move; earlier blanks lie before the edit point.
            if (i <= position) {
                continue;
            }
            AnswerRange rangeTemp = blankRanges.get(i);
            int blankSize = rangeTemp.end - rangeTemp.start;
            // The same shift applies to every later blank. This relies on the ranges being sorted
            // by start and not overlapping.
            int change = rangeNew.end - rangeOld.end;
            // Each later blank keeps its length and only its start moves.
            AnswerRange rangeTempNew = new AnswerRange(rangeTemp.start + change, rangeTemp.start + change + blankSize);
            // The standard answer is carried along so later grading still has it.
            rangeTempNew.answer = rangeTemp.answer;
            blankRanges.set(i, rangeTempNew);
        }
    }


    /**
     * 带用户答案填写
     */
    private void fillAnswer(String answer, int position) {
        Log.i(TAG, "fillAnswer: " + answer);
        String text = " " + answer + " ";
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // An out-of-range position or a missing list makes this a no-op, leaving the text
        // untouched.
        if (blankRanges == null || position < 0 || position >= blankRanges.size()) {
            return;
        }
        if (answerList == null) {
            return;
        }
        // Pads answerList with empty strings so the set call below stays in range.
        while (answerList.size() <= position) {
            answerList.add("");
        }
        //获得对应位置的标记信息
        AnswerRange rangeOld = blankRanges.get(position);
        //更新内容、空白位置信息
        content.replace(rangeOld.start, rangeOld.end, text);
        AnswerRange rangeNew = new AnswerRange(rangeOld.start, rangeOld.start + text.length());

        blankRanges.set(position, rangeNew);
        // Blue with an underline, with no grading, used both for review mode and for popup input.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3377ff"));
        content.setSpan(foregroundColorSpan, rangeNew.start, rangeNew.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        content.setSpan(underlineSpan, rangeNew.start, rangeNew.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the padding is removed here. Inner spaces are kept, as in markAnswer.
        String editStr = text.substring(1, text.length() - 1);
        answerList.set(position, editStr);

        // Refreshes the view at once so an answer entered in the popup appears immediately.
        contentView.setText(content);

        /**
         * 后序空白相应位置变化
         */
        for (int i = 0; i < blankRanges.size(); i++) {
            // The same shift as in markAnswer. Refilling " cat " [10,15) with "dog" gives " dog "
            // [10,15) and a change of 0, so later blanks stay where they are.
            if (i <= position) {
                continue;
            }
            AnswerRange rangeTemp = blankRanges.get(i);
            int blankSize = rangeTemp.end - rangeTemp.start;
            int change = rangeNew.end - rangeOld.end;
            AnswerRange rangeTempNew = new AnswerRange(rangeTemp.start + change, rangeTemp.start + change + blankSize);
            blankRanges.set(i, rangeTempNew);
        }
    }

    /**
     * Tap handler for one blank, identified by its index into blankRanges and answerList rather
     * than by fixed offsets, so earlier shifts cannot leave it pointing at stale text.
     */
    class BlankClickableSpan extends ClickableSpan {
        private int index;

        public BlankClickableSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // Inflated with no parent because it becomes the popup's content rather than part of
            // this layout.
            View inputView = LayoutInflater.from(context).inflate(R.layout.layout_input, null);
            final EditText et = (EditText) inputView.findViewById(R.id.et_answer);
            Button btn = (Button) inputView.findViewById(R.id.btn_fill_blank);
            String selectText = "";
            // Prefills the editor with the blank's current answer and puts the cursor at the end.
            if (answerList.size() > 0 && index < answerList.size()) {
                selectText = answerList.get(index);
            }
            if (!TextUtils.isEmpty(selectText)) {
                et.setText(selectText);
                if (selectText != null && selectText.length() > 0) {
                    et.setSelection(selectText.length());
                }
            }

            // A full-width popup 40dp high, anchored to the bottom of contentView's window.
            final PopupWindow popup = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
            // Focusable so the EditText inside the popup can receive keyboard input.
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new PaintDrawable());
            // Resize mode lets the window shrink for the soft keyboard, keeping the bottom popup
            // above it.
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputStr = et.getText().toString();
                    // Empty input shows a toast and keeps the popup open; whitespace-only input
                    // passes because isEmpty does not trim.
                    if (TextUtils.isEmpty(inputStr)) {
                        Toast.makeText(context, "请输入答案", Toast.LENGTH_SHORT).show();
                    } else {
                        fillAnswer(inputStr, index);
                        popup.dismiss();
                    }
                }
            });

            et.setFocusable(true);
            et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggling the soft input shows the keyboard when it is hidden, so the user can type
            // at once.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        /**
         * Not calling super keeps the link color and underline off, so the blank's look comes from
         * the ForegroundColorSpan and UnderlineSpan set elsewhere.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不使用默认的链接样式
        }
    }

    /**
     * At density 2.0, 40dp gives 80px; the cast truncates any fraction.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the live list, which holds the current answer for each blank by index.
     */
    public List<String> getAnswerList() {
        return answerList;
    }

    /**
     * Replaces the list used for popup prefill and by fillAnswer, so it must stay index-aligned
     * with blankRanges; the next setQuestion call replaces it again.
     */
    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }
}
