package com.torbebex.client.ui.activity.clock;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torbebex.client.R;
import com.torbebex.client.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the custom plan: a seek bar per question type of one part (1 oral, 2 listening,
 * 3 reading, 4 writing) sets how many items of that type the plan holds, together at most
 * maxCount. Each change tells the plan screen the page's total (message 805 + part).
 */
public class CustomPlanFragment extends BaseFragment {
    /** Question types of each part: the code the server takes, then the name shown. */
    private static final String[][][] TYPES = {
            {{"readAloud", "朗读句子"}, {"repeatSentence", "复述句子"}, {"describeImage", "描述图片"},
                    {"retellLecture", "复述演讲"}, {"answerShortQuestion", "简短回答"}},
            {{"summarizeSpokenText", "听力总结"}, {"listeningMultipleChoose", "听力多选"}, {"lFillInTheBlanks", "听力填空"},
                    {"highlightCorrectSummary", "选择正确摘要"}, {"listeningSingleChose", "听力单选"},
                    {"selectMissingWords", "选择遗漏单词"}, {"highlightIncorrectWords", "找出错误单词"}, {"writeFromDictation", "听写句子"}},
            {{"rwFillInTheBlanks", "读写填空"}, {"readingMultipleChose", "阅读多选"}, {"reOrderParagraphs", "段落排序"},
                    {"rFillInTheBlanks", "阅读填空"}, {"readingSingleChose", "阅读单选"}},
            {{"summarizeWrittenText", "总结全文"}, {"writeEssay", "写作文"}}};

    @BindView(R.id.sb_progress0)
    SeekBar sbProgress0;
    @BindView(R.id.sb_tv0)
    TextView sbTv0;
    @BindView(R.id.sb_progress1)
    SeekBar sbProgress1;
    @BindView(R.id.sb_tv1)
    TextView sbTv1;
    @BindView(R.id.sb_progress2)
    SeekBar sbProgress2;
    @BindView(R.id.sb_tv2)
    TextView sbTv2;
    @BindView(R.id.sb_progress3)
    SeekBar sbProgress3;
    @BindView(R.id.sb_tv3)
    TextView sbTv3;
    @BindView(R.id.seek_rl)
    RelativeLayout seekRl;
    @BindView(R.id.sb_progress4)
    SeekBar sbProgress4;
    @BindView(R.id.sb_tv4)
    TextView sbTv4;
    @BindView(R.id.sb_progress5)
    SeekBar sbProgress5;
    @BindView(R.id.sb_tv5)
    TextView sbTv5;
    @BindView(R.id.sb_progress6)
    SeekBar sbProgress6;
    @BindView(R.id.sb_tv6)
    TextView sbTv6;
    @BindView(R.id.sb_progress7)
    SeekBar sbProgress7;
    @BindView(R.id.sb_tv7)
    TextView sbTv7;
    @BindView(R.id.sb_cl0)
    TextView sbCl0;
    @BindView(R.id.sb_cl1)
    TextView sbCl1;
    @BindView(R.id.sb_cl2)
    TextView sbCl2;
    @BindView(R.id.sb_cl3)
    TextView sbCl3;
    @BindView(R.id.sb_cl4)
    TextView sbCl4;
    @BindView(R.id.sb_cl5)
    TextView sbCl5;
    @BindView(R.id.sb_cl6)
    TextView sbCl6;
    @BindView(R.id.sb_cl7)
    TextView sbCl7;

    /** Filled by collectSelected: the count of each chosen type, and the type codes in the same order. */
    public List<Integer> selectedIds = new ArrayList<>();
    public List<String> selectedTexts = new ArrayList<>();
    private final int maxCount;
    private final int part;
    private SeekBar[] bars;

    public CustomPlanFragment(int maxCount, int part) {
        this.maxCount = maxCount;
        this.part = part;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_plan;
    }

    @Override
    protected void initView(View view) {
        bars = new SeekBar[] {sbProgress0, sbProgress1, sbProgress2, sbProgress3, sbProgress4, sbProgress5, sbProgress6, sbProgress7};
        TextView[] counts = {sbTv0, sbTv1, sbTv2, sbTv3, sbTv4, sbTv5, sbTv6, sbTv7};
        TextView[] names = {sbCl0, sbCl1, sbCl2, sbCl3, sbCl4, sbCl5, sbCl6, sbCl7};
        String[][] types = TYPES[part - 1];
        // Rows 4 to 7 sit in seekRl, shown only for a part with more than four types
        seekRl.setVisibility(types.length > 4 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < bars.length; i++) {
            View row = (View) bars[i].getParent();
            if (i >= types.length) {
                row.setVisibility(View.GONE);
                continue;
            }
            names[i].setText(types[i][1]);
            counts[i].setText("0");
            bars[i].setMax(maxCount);
            TextView count = counts[i];
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The page's bars together hold at most maxCount items
                    int others = getSelectedCount() - progress;
                    if (others + progress > maxCount) {
                        seekBar.setProgress(maxCount - others);
                        return;
                    }
                    count.setText(String.valueOf(progress));
                    if (getActivity() instanceof ClockCustomPlanActivity && ((ClockCustomPlanActivity) getActivity()).handler != null) {
                        Message.obtain(((ClockCustomPlanActivity) getActivity()).handler, 805 + part, getSelectedCount(), 0).sendToTarget();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /** Collects the chosen types (count above 0) into selectedIds and selectedTexts. */
    public void collectSelected() {
        selectedIds.clear();
        selectedTexts.clear();
        if (bars == null) {
            return;
        }
        String[][] types = TYPES[part - 1];
        for (int i = 0; i < types.length; i++) {
            if (bars[i].getProgress() > 0) {
                selectedIds.add(bars[i].getProgress());
                selectedTexts.add(types[i][0]);
            }
        }
    }

    /** How many items the page's bars hold together. */
    public int getSelectedCount() {
        int sum = 0;
        if (bars != null) {
            for (SeekBar bar : bars) {
                sum += bar.getProgress();
            }
        }
        return sum;
    }
}
