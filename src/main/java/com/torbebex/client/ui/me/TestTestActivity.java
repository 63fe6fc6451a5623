/*
 * Shows a screen with a header, a progress bar and a text view that renders a fixed HTML snippet
 * after spacing out runs of Latin letters. initData sets the title and passes the snippet through
 * spaceEnglishWords before handing it to Html.fromHtml. onHandleMessage advances the progress bar
 * one step per message and re-posts the same message every 250 ms through the base class handler.
 * A tap on the left header icon closes the screen.
 */
package com.torbebex.client.ui.me;

import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.widgets.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TestTestActivity extends BaseActivity {
    private int maxProgress = 25;
    /**
     * Counter for progress ticks; each handled message adds one to it and pushes the new value to
     * the bar.
     */
    private int progressCount = 0;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.sb)
    MyProgressBar sb;
    @BindView(R.id.tv_content_web)
    TextView tvContentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_testtest;
    }

    /**
     * Only message code 1555555 is handled, and it is also the code that gets re-posted, so one
     * such message starts a self-repeating tick. The tick stops only once the bar reports exactly
     * 100; if the bar keeps the value as given, starting from 0 that takes 100 ticks, about 25
     * seconds.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1555555:
                (progressCount)++;
                sb.setProgress(progressCount);
                Log.i(className, "handleMes: " + sb.getProgress());
                if (sb.getProgress() != 100) {
                    handler.sendEmptyMessageDelayed(1555555, 250);
                }
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        tvTitle.setText("语音识别");

        String content = "<p style=\"text-align: justify; font-size: 14pt;\"><strong>回忆要点1：</strong>考了一题讲一个海沟为啥这么深，说因为有lava，冷却后是ridge更高显得海沟更深，选最后一个选项</p>" +
                "<p style=\"text-align: justify; font-size: 14pt;\"><strong>回忆要点2：</strong>问 what make Mariana Trench ‘deeper’? 不确定答案，但找到相似文章</p>" +
                "<a href=\"https://www.google.com.au/amp/s/relay.nationalgeographic.com/proxy/distribution/public/amp/news/2012/04/120405-james-cameron-mariana-trench-deepsea-challenger-oceans-science\">https://www.google.com.au/amp/s/relay.nationalgeographic.com/proxy/distribution/public/amp/news/2012/04/120405-james-cameron-mariana-trench-deepsea-challenger-oceans-science</a>&nbsp;</p></p>";
        // Html.fromHtml receives the already spaced text, so the inserted spaces sit inside the
        // rendered paragraphs, and the strong markup removed by spaceEnglishWords is not rendered
        // bold.
        tvContentWeb.setText(Html.fromHtml(spaceEnglishWords(content)));
    }

    /**
     * Both header icons are bound to this method, but only iv_left has a case, so a tap on
     * iv_right does nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * Maps full-width punctuation to ASCII and drops strong tags, then puts a space on each side
     * of each qualifying run of ASCII letters. A run qualifies only when a character above 127 has
     * been seen since the last reset. A reset happens after each captured run, or at a '<' seen
     * outside a run; digits, spaces and other ASCII characters end a run without resetting.
     */
    private String spaceEnglishWords(String content) {
        String result = content.replace("：", ":")
                .replace("。", ".")
                .replace("，", ",")
                .replace("（", "(")
                .replace("）", ")")
                .replace("！", "!")
                .replace("？", "?")
                .replace("《", "<")
                .replace("》", ">")
                .replace("“", "\"")
                .replace("‘", "\"")
                .replace("’","\"")
                .replace("”", "\"")
                .replace("<strong>", "")
                .replace("</strong>", "");
        char[] chars = result.toCharArray();
        List<String> list = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        // status is -1 before any character above 127 has been seen, 0 once one has been seen and
        // a run may start, and 1 while inside a run that began at start.
        int status = -1;
        int start = 0;
        int lastEnd = 0;

        for (int i = 0; i < chars.length; i++) {
            // Example: for "中a b", the 中 sets status to 0 and the a opens a run at index 1. The
            // space then captures "a" and resets status to -1, so b is never captured and the
            // result is "中 a  b".
            if (((chars[i] >= 97 && chars[i] <= 122)
                    || (chars[i] >= 65 && chars[i] <= 90))) { // 字母
                if (status == 0) {
                    start = i;
                    status = 1;
                }
            } else if (chars[i] > 127) { // 中文
                Log.i(className, "dealChineseStr: " + chars[i]);
                if (status == -1) {
                    status = 0;
                }
                if (status == 1) {
                    list.add(result.substring(start, i));
                    starts.add(start);
                    lastEnd = i;
                    status = -1;
                }
            } else if (status == 1) {
                list.add(result.substring(start, i));
                starts.add(start);
                lastEnd = i;
                status = -1;
            } else if (chars[i] == '<') {
                status = -1;
            }

            if (i == chars.length - 1 && start > lastEnd) {
                for (int j = start; j < chars.length;j++) {
                    if ((chars[j] >= 97 && chars[j] <= 122)
                            || (chars[j] >= 65 && chars[j] <= 90)) {

                    } else {
                        list.add(result.substring(start, j));
                        starts.add(start);
                        lastEnd = j;
                        break;
                    }
                }

            }
        }

        // Each word is padded only at the position where it was collected, last to first so the
        // earlier positions stay valid.
        StringBuilder builder = new StringBuilder(result);
        for (int i = list.size() - 1; i >= 0; i--) {
            Log.i(className, "dealChineseStr: " + list.get(i));
            int pos = starts.get(i);
            // The trailing space goes in first so pos still points at the word's start; for "a" at
            // index 1 this puts a space at 2 and then at 1.
            builder.insert(pos + list.get(i).length(), " ").insert(pos, " ");
        }
        return builder.toString();
    }
}
