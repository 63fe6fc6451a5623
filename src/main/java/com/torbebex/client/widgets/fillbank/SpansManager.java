/*
 * Turns question HTML containing `[blank][/blank]` markers into a TextView with placeholder spans,
 * and handles taps on them in one of three modes chosen by the constructor. Edit mode moves an
 * overlaid EditText onto the tapped blank and writes its text back into the span. Select mode
 * opens a bottom dialog of options and writes the chosen option's label into the span. Answered
 * mode renders each user answer coloured as correct or wrong, with optional explanation icons.
 * `editSpans` (list position equals span `index`), `selectedIndex`/`selectedSpan` and the lazily
 * built `dialog` are the state shared by the tap handlers, and `getAnswers` reads span texts back
 * in blank order.
 */
package com.torbebex.client.widgets.fillbank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.fillbank.ReplaceImageSpan;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.utils.DividerUtil;
import com.torbebex.client.widgets.dialog.adapter.BlankSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

public class SpansManager {
    public final Context context;
    public final TextView textView;
    public int styleMode = 1;      // 为0时解析图标使用mfjx，否则使用jiexi
    public EditText editText;
    public String questionNumber;
    public final ImmFocus immFocus = new ImmFocus();
    /**
     * One rect is reused by `getSpanRect`, so the returned object is overwritten on the next call
     * and must not be kept.
     */
    public RectF spanRect;
    public int ascent;
    public int descent;
    public List<ReplaceEditSpan> editSpans;
    public DialogCurrency dialog;
    public ReplaceEditSpan selectedSpan;
    /**
     * -1 means no blank is selected yet; `updateSpan` ignores it, so the first tap in edit mode
     * saves nothing.
     */
    public int selectedIndex=-1;
    public final List<String> options = new ArrayList<>();
    // 事件处理
    public ReplaceEditSpan.OnMatchingSpanClickListener matchListener;
    public ReplaceImageSpan.OnImageSpanClickListener imageClickListener;

    public SpansManager(Context context, TextView textView, EditText editText, String htmlStr) {
        this.context = context;
        this.textView = textView;
        this.editText = editText;
        editSpans = new ArrayList<>();
        // 展示
        initEditMode(htmlStr);
    }

    /**
     * Answered mode. `editSpans` stays null, so `updateSpan`, `highlightSpan` and `getAnswers`
     * return early or empty. `options` here holds user answers by blank position and is not stored
     * in `this.options`.
     */
    public SpansManager(Context context, TextView textView, String htmlStr, List<String> options, List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList, int styleMode, ReplaceImageSpan.OnImageSpanClickListener listener){
        this.context = context;
        this.textView = textView;
        this.imageClickListener=listener;
        this.styleMode = styleMode;
        this.renderAnswered(htmlStr,options, trunkList);
    }

    public SpansManager(Context context, TextView textView, String htmlStr,List<String> options, String questionNumber, ReplaceEditSpan.OnMatchingSpanClickListener listener) {
        this.context = context;
        this.textView = textView;
        this.matchListener = listener;
        this.questionNumber=questionNumber;
        editSpans = new ArrayList<>();
        // 展示选项
        this.options.clear();
        // The elements are copied into this manager's own list, which the dialog adapter is later
        // built from.
        if (options != null) {
            this.options.addAll(options);
        }
        initSelectMode(htmlStr);
    }

    // 输入模式
    public final void initEditMode(String htmlStr) {
        textView.setMovementMethod(editMovementMethod);
        parseEditableHtml(htmlStr);
    }


    // 选择模式
    public final void initSelectMode(String htmlStr) {
        textView.setMovementMethod(dialogMovementMethod);
        parseEditableHtml(htmlStr);
    }

    public final void parseEditableHtml(String htmlStr) {
        htmlStr = toEditTags(htmlStr);
        Html.TagHandler tagHandler = new Html.TagHandler() {
            int index = 0;  // 当前占位符是第几个，用于标注

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (tag.equalsIgnoreCase("edit") && opening) {
                    Paint paint = new TextPaint(textView.getPaint());
                    paint.setColor(Color.parseColor("#5971EC"));
                    // 设置占位span，占位符长度为nbsp长度，即1个字符
                    ReplaceEditSpan replaceEditSpan = new ReplaceEditSpan(textView.getContext(), paint);
                    replaceEditSpan.text = "";
                    // The index and the position in `editSpans` grow together in parse order.
                    // `dialogMovementMethod` relies on this when it calls `editSpans.get(index)`.
                    replaceEditSpan.index = index++;
                    if (editSpans != null) {
                        editSpans.add(replaceEditSpan);
                    }
                    output.setSpan(replaceEditSpan, output.length() - 1, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        };
        Spanned spanned = Html.fromHtml(htmlStr, null, tagHandler);
        textView.setText(spanned);
    }


    // 展示用户答案及正确答案
    public final void renderAnswered(String htmlStr,List<String> result, List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList) {
        textView.setMovementMethod(imageMovementMethod);
        htmlStr = toEditTags(htmlStr);
        // For example, `I [blank][/blank] a [blank][/blank] cat` splits into 3 items. With 2
        // results, items 0 and 1 each get an answer appended, and item 2 is copied as is.
        String[] items = htmlStr.split("&nbsp;<edit>&nbsp;");
        StringBuilder parseHtml = new StringBuilder();
        for (int itemIndex = 0; itemIndex < items.length; itemIndex++) {
            // A segment beyond either list, such as the text after the last blank, is appended
            // without an answer.
            if (itemIndex>=result.size() || itemIndex>=trunkList.size()){
                parseHtml.append(items[itemIndex]);
                continue;
            }
            String userAnswer = result.get(itemIndex);
            if (TextUtils.isEmpty(userAnswer)){
                // An empty answer is shown as this "unanswered" label and is then compared against
                // the correct answers like any other text.
                userAnswer="未作答";
            }
            StringBuilder strBuilder = new StringBuilder();
            boolean matched = false;
            for (int j = 0; j < trunkList.get(itemIndex).getAnswer().size(); j++) {
                String answer = trunkList.get(itemIndex).getAnswer().get(j);
                if (!TextUtils.isEmpty(answer)) {
                    // 拼接正确答案，顺便区分最后一个答案
                    strBuilder.append(j==trunkList.get(itemIndex).getAnswer().size()-1?answer:answer+"/");
                }
                // The comparison trims and ignores case, so " CAT" matches "cat " at j=0. The loop
                // then stops early.
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.trim().equalsIgnoreCase(answer.trim())) {  // 正确答案
                    parseHtml.append(items[itemIndex]).append(correctAnswerHtml(userAnswer));
                    matched = true;
                    break;
                }
            }
            if (!matched) { // 错误答案
                parseHtml.append(items[itemIndex]).append(wrongAnswerHtml(userAnswer,strBuilder.toString()));
            }
            if(!TextUtils.isEmpty(trunkList.get(itemIndex).getAnswerExplain())){
                // An icon marker is added after the answer only for blanks that have an
                // explanation.
                parseHtml.append("&nbsp;<abc>&nbsp;");
            }
        }
        Html.TagHandler tagHandler = new Html.TagHandler() {
            int index = 0;  // 当前占位符是第几个，用于标注

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (tag.equalsIgnoreCase("abc") && opening) {
                    // 设置占位span，占位符长度为nbsp长度，即1个字符
                    int resId = styleMode == 0 ? R.mipmap.mfjx : R.mipmap.jiexi;
                    ReplaceImageSpan replaceEditSpan = new ReplaceImageSpan(context, resId, DensityUtil.dip2px(context,50), 5, 5);
                    // Icons are numbered in the order they appear. An icon's index equals its
                    // blank's position only when every earlier blank also had an explanation.
                    replaceEditSpan.index = index++;
                    output.setSpan(replaceEditSpan, output.length() - 1, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        };
        // 使用TagHandler解析自定义标签
        Spanned toParseHtml = Html.fromHtml(parseHtml.toString(), null, tagHandler);
        textView.setText(toParseHtml);
    }

    // 正确答案
    public final String correctAnswerHtml(String userAnswer){
        // A matched answer is underlined between padded underlines in the colour also used for the
        // correct answers in the wrong-answer markup.
        return "&nbsp;<span style=\"color:#1DB79B;\">" +
                "<u>&nbsp;&nbsp;&nbsp;</u><u>&nbsp;" + userAnswer + "&nbsp;</u><u>&nbsp;&nbsp;&nbsp;</u>" +
                "</span>&nbsp;";

    }

    // 错误答案
    public final String wrongAnswerHtml(String userAnswer,String correctAnswers){
        // A wrong answer is struck through and underlined, followed by the correct answers in
        // brackets in the colour used for right answers.
        return "&nbsp;<span style=\"color:#F65A5A;\">" +
                "<u>&nbsp;&nbsp;&nbsp;</u><u><s>&nbsp;" + userAnswer + "&nbsp;</s></u>"+
                "<u>&nbsp;&nbsp;</u>&nbsp;</span>&nbsp;" +
                "<span style=\"color:#1DB79B;\">("
                + correctAnswers
                +")</span>&nbsp;";
    }


    // 点击对应占位符弹窗提示
    public final void showSelectDialog() {
        // The dialog is built once and reused until `dismissDialog` clears it, so the option list
        // and question number are read only at build time.
        if (dialog == null) {
            View dialogView = View.inflate(context, R.layout.dialog_blank_select, null);
            // The dialog is attached to the activity that `MyActivityManager` reports as current,
            // not to `context`.
            dialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(dialogView)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withCancelable(true)
                    .withCanceledOnTouchOutside(true)
                    .withWidthRatio(1f)
                    .withHideButtons(true)
                    .build();
            TextView questView=dialogView.findViewById(R.id.mQuestNum);
            View line=dialogView.findViewById(R.id.mVLine);
            if (!TextUtils.isEmpty(questionNumber)){
                questView.setText("Question "+questionNumber);
                questView.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }else {
                questView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            RecyclerView mRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter baseQuickAdapter = new BlankSelectAdapter(options);
            // Each row click goes to `onOptionClicked`, which writes into `selectedSpan`.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> onOptionClicked(adapter, view, position));
            mRecyclerView.setAdapter(baseQuickAdapter);
            mRecyclerView.addItemDecoration(DividerUtil.getDefaultDivider(context, false));
            // 选项多，则设置控件高度
            if (options.size() > 6) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                // 设置高度为6项的高度
                linearLayoutParams.height = DensityUtil.dip2px(context, 50)*6;
                mRecyclerView.setLayoutParams(linearLayoutParams);
            }
        }
        dialog.show();
    }

    /**
     * 关闭弹窗
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Nulling forces the next `showSelectDialog` to build a fresh dialog.
            dialog = null;
        }
    }

    public RectF getSpanRect(ReplaceEditSpan replaceEditSpan) {
        Layout layout = textView.getLayout();
        Spannable stext = (Spannable) textView.getText();
        int start = stext.getSpanStart(replaceEditSpan);
        int end = stext.getSpanEnd(replaceEditSpan);
        int line = layout.getLineForOffset(start);
        if (spanRect == null) {
            spanRect = new RectF();
            Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
            ascent = (int) fontMetrics.ascent;
            descent = (int) fontMetrics.descent;
        }
        // The left edge comes from the start offset and the right edge from the end offset, so the
        // rect spans the blank's one replaced character.
        spanRect.left = layout.getPrimaryHorizontal(start);
        spanRect.right = layout.getSecondaryHorizontal(end);
        int baseline = layout.getLineBaseline(line);
        // Ascent is negative, so with baseline 100, ascent -30 and descent 8 the rect runs from 70
        // to 108. The metrics are cached on the first call.
        spanRect.top = baseline + ascent;
        spanRect.bottom = baseline + descent;
        return spanRect;
    }

    /**
     * 将 [blank][/blank] 标记替换为 edit 占位标签
     */
    public String toEditTags(String tag) {
        String toTag = "";
        if (tag != null) {
            // Only the exact lowercase form and the form with a capital B are replaced; other
            // casings stay as literal text.
            Pattern p = Pattern.compile("\\[blank\\]\\[\\/blank\\]");//\[blank\]\[\/blank\]
            Matcher m = p.matcher(tag);
            tag = m.replaceAll("&nbsp;<edit>&nbsp;");
            p = Pattern.compile("\\[Blank\\]\\[\\/Blank\\]");
            m = p.matcher(tag);
            tag = m.replaceAll("&nbsp;<edit>&nbsp;");
            toTag = tag;
        }
        return toTag;
    }

    /**
     * 将 [blank][/blank] 标记替换为下划线
     */
    public static String toUnderline(String tag) {
        String toTag = "";
        if (tag != null) {
            Pattern p = Pattern.compile("\\[blank\\]\\[\\/blank\\]");
            Matcher m = p.matcher(tag);
            // Each blank becomes nine underscores, for plain-text display without spans.
            tag = m.replaceAll("_________");
            p = Pattern.compile("\\[Blank\\]\\[\\/Blank\\]");
            m = p.matcher(tag);
            tag = m.replaceAll("_________");
            toTag = tag;
        }
        return toTag;
    }

    /**
     * 输入模式
     */
    public final LinkMovementMethod editMovementMethod = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, MotionEvent event) {
            // Edit mode needs the overlay EditText; without it, taps fall through unhandled.
            if (editText == null) {
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Padding is removed and scroll added, so x and y are in the layout's own
                // coordinates before looking up the line and offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // 根据坐标获取点击的占位符
                ReplaceEditSpan[] link = buffer.getSpans(off, off, ReplaceEditSpan.class);
                if (link.length != 0) {
                    // 将输入框内容保存到上一个选中的占位符
                    updateSpan(editText.getText().toString(), null, selectedIndex);
                    // 设置点击的坐标
                    selectedIndex = link[0].index;
                    // 设置输入框内容
                    editText.setText(TextUtils.isEmpty(link[0].text) ? "" : link[0].text);
                    editText.setSelection(link[0].text.length());
                    // 获取Span在TextView的位置
                    link[0].text="";
                    RectF rect = getSpanRect(link[0]);
                    // 更改输入框位置
                    positionEditor(rect);
                    // 显示点击的位置的占位符
                    highlightSpan(selectedIndex);
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * 选择模式
     */
    public final LinkMovementMethod dialogMovementMethod = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // 根据坐标获取点击的占位符
                ReplaceEditSpan[] link = buffer.getSpans(off, off, ReplaceEditSpan.class);
                if (link.length != 0) {
                    // 设置点击的坐标
                    selectedIndex = link[0].index;
                    // The span index doubles as the list position, as set during parsing.
                    if (editSpans != null) {
                        selectedSpan = editSpans.get(selectedIndex);
                    }
                    // A `true` return consumes the tap, so the default link handling does not also
                    // run.
                    showSelectDialog();
                    return true;
                }
            }
            return false;
        }
    };


    public final LinkMovementMethod imageMovementMethod = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // 根据坐标获取点击的解析图标
                ReplaceImageSpan[] link = buffer.getSpans(off, off, ReplaceImageSpan.class);
                // The icon index goes to the listener, but `false` is returned, so the event is
                // not marked as consumed.
                if (link.length != 0) {
                    if (imageClickListener!=null){
                        imageClickListener.onImageSpanClick(widget, link[0].index);
                    }
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * 修改选项
     */
    public final void onOptionClicked(BaseQuickAdapter adapter, View view, int position) {
        String preStr = options.get(position);
        if (textView != null && !TextUtils.isEmpty(preStr)) {
            StringBuilder text = new StringBuilder(preStr);
            // For example, "A. apple" becomes "A、 apple" and splits into ["A"," apple"], so the
            // blank shows "A". "B、dog" gives "B". "apple" has no separator, so both splits give 1
            // item and the first character "a" is used.
            int index = text.indexOf(".");
            if (index != -1) {
                text.replace(index, index + 1, "、");
            }
            String strArr[] = text.toString().split("、");
            if (strArr.length <= 1) {
                strArr = text.toString().split("、 ");
            }
            if (strArr.length > 1) {
                // `selectedSpan` must already have been set by a tap in select mode; otherwise
                // there is no span to write into.
                getSelectedSpan().text= strArr[0];
            }else {
                // 获取选项
                getSelectedSpan().text= text.substring(0, 1);
            }
            textView.invalidate();
            // 事件处理
            if (matchListener != null) {
                // The listener receives this manager, so it can read `getAnswers` or
                // `getSelectedIndex` after the change.
                matchListener.onMatchingSpanClick(this);
            }
        }
        // The dialog is closed and cleared even when the option text is empty and nothing was
        // written.
        dismissDialog();
    }

    /**
     * 更改占位符的内容
     *
     * @param text        内容
     * @param tag         节点
     * @param index 标签与子项中的节点对应
     */
    public void updateSpan(String text, Object tag, int index) {
        if (editSpans == null || textView == null) {
            return;
        }
        if (editSpans.size()==0) {
            return;
        }
        // Out-of-range indexes, including -1 before any selection, are silently ignored.
        if (index < 0 || index > editSpans.size() - 1) {
            return;
        }
        // 获取占位符
        ReplaceEditSpan span = editSpans.get(index);
        // 设置节点数据
        span.text = text;
        // `tag` is always replaced, so calling from edit mode with null clears any earlier node
        // data.
        span.tag = tag;
        textView.invalidate();
    }

    /**
     * 根据占位符的位置设置输入框的位置和大小，并弹出软键盘
     *
     * @param rect 点击的span位置
     **/
    public void positionEditor(RectF rect) {
        if (editText == null) {
            return;
        }
        // 根据此SpansManager所在TextView位置，生成正确的坐标
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.width = (int) (rect.right - rect.left);
        layoutParams.height = (int) (rect.bottom - rect.top);
        // The margins add the TextView's position, its padding and the span's layout offset. This
        // is only right when the EditText's parent uses the same coordinates that the TextView's
        // left and top are measured in.
        layoutParams.leftMargin = (int) (textView.getLeft() + textView.getTotalPaddingLeft() + rect.left);
        layoutParams.topMargin = (int) (textView.getTop() + textView.getTotalPaddingTop() + rect.top);
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER);
        editText.setIncludeFontPadding(false);
        editText.setMinHeight(layoutParams.height);
        editText.setFocusable(true);
        editText.requestFocus();
        // Focus is requested first so the keyboard opens for this EditText.
        updateSoftInput(true, editText);
    }


    /**
     * 设置选中的高亮位置
     *
     * @param index 标签
     */
    public void highlightSpan(int index) {
        if (editSpans == null) {
            return;
        }
        // `index` must be a valid list position; `get` throws otherwise. Selected and other blanks
        // get different line colours.
        selectedSpan = editSpans.get(index);
        for (int i = 0; i < editSpans.size(); i++) {
            ReplaceEditSpan span = editSpans.get(i);
            if (i == index) {
                span.setLineColor(Color.parseColor("#5971EC"));
            } else {
                span.setLineColor(Color.parseColor("#999999"));
            }
            textView.invalidate();
        }
    }

    /**
     * 输入键盘显示隐藏
     *
     * @param show  true->显示，false->隐藏
     * @param focus 输入框
     */
    public final void updateSoftInput(boolean show, View focus) {
        try {
            if (show) {
                if (focus != null) {
                    ImmFocus.showOrHideSoftInput(true, focus);
                } else {
                    immFocus.setTargetView(focus);
                }
            } else {
                ImmFocus.showOrHideSoftInput(false, null);
            }
        } catch (Exception e) {
            // Any exception from showing or hiding the keyboard is caught and printed, so it does
            // not reach the touch handler.
            e.printStackTrace();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ReplaceEditSpan getSelectedSpan() {
        return selectedSpan;
    }

    /**
     * 获取所有答案
     *
     * @return 答案（顺序与数据集一致）
     */
    public List<String> getAnswers() {
        // The list follows `editSpans` order, which is the order the blanks appear in the HTML. It
        // is empty in answered mode.
        List<String> answers = new ArrayList<>();
        if (editSpans == null) {
            return answers;
        }
        for (int i = 0; i < editSpans.size(); i++) {
            answers.add(editSpans.get(i).text);
        }
        return answers;
    }
}
