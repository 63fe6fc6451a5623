/*
 * Shows one section of practice questions, parsed from JSON arguments, in a RecyclerView, with a
 * running clock, three text sizes and an answer toggle. The clock is a self-rescheduling handler
 * message: each tick adds a second and posts the next one. Button clicks arrive through
 * onViewClicked and are sent on to the hosting SectionActivity's handler. A separate handler
 * message clears saved answers and restarts the clock. An EventBus subscriber fills and opens the
 * explanation panel, whose key can be sent back to the activity. The answer flags live on the
 * shared themeDomainList objects, so every toggle mutates them and then pushes the list to the
 * adapter again.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemFragment extends BaseFragment implements ItemClickListener {

    @BindView(R.id.section_title)
    TextView sectionTitle;
    @BindView(R.id.section_redo)
    TextView sectionRedo;
    @BindView(R.id.section_add)
    TextView sectionAdd;
    @BindView(R.id.section_reduce)
    TextView sectionReduce;
    @BindView(R.id.section_time)
    TextView sectionTime;
    @BindView(R.id.section_time_iv)
    ImageView sectionTimeIv;
    @BindView(R.id.section_answer)
    TextView sectionAnswer;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.section_rv)
    RecyclerView sectionRv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_explain)
    RelativeLayout rlExplain;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Renders themeDomainList. It must be refreshed with update after any showAnswer flag changes.
     */
    private SectionDetailAdapter adapter;
    private SectionQuestionData.DataBean sectionData;
    /**
     * Clock value in milliseconds, increased by 1000 per tick and reset to 0 on redo.
     */
    public long elapsedMillis = 0;
    /**
     * Font level: -1 means 14sp, 0 means 15sp and 1 means 17sp. The add and reduce buttons move it
     * one step and stop at the ends.
     */
    private int textSizeLevel = 0;
    /**
     * Nonzero means clock-in mode. The title is overridden, the answer button is greyed, and
     * answers can't be toggled.
     */
    private int clockId = 0;
    /**
     * True while answers are hidden. It decides which way the next answer tap flips them.
     */
    private boolean answersHidden = true;
    /**
     * Part of the last explanation's first key before any '-'. The tv_message button sends it to
     * the activity.
     */
    private String explainKey;
    private String tag = "ProblemFragment";
    /**
     * Only when this is 1 can the explanation panel show tv_message.
     */
    private int canNum = 1;
    /**
     * Starts empty and is replaced by the parsed section's list, so loops see an empty list when
     * arguments or JSON are missing.
     */
    private List<SectionQuestionData.DataBean.ThemeDomainListBean> themeDomainList = new ArrayList<>();

    /**
     * Packs the arguments under the keys that initViews reads back. The JSON string must parse as
     * a SectionQuestionData.DataBean.
     */
    public static ProblemFragment newInstance(int canNum, String name, String data,
                                              int clockId) {
        Bundle args = new Bundle();
        args.putInt("canNum", canNum);
        args.putInt("clockId", clockId);
        args.putString("jsonString", data);
        args.putString("title", name);
        ProblemFragment fragment = new ProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Ticks and redo requests both arrive here on the fragment's handler.
        super.onHandleMessage(msg);
        switch (msg.what){
            // timer tick, once per second
            case 187171709:
                // Each tick adds exactly one second, whatever the actual delay was. Three ticks
                // after a reset show 3000 ms formatted as hours, minutes and seconds.
                elapsedMillis += 1000;
                String mTime = TimeUtil.getFormatHMS(elapsedMillis);
                sectionTime.setText(mTime);
                handler.sendEmptyMessageDelayed(187171709, 1000);
                break;
            // redo: clear saved answers, hide answers and restart the timer
            case 187181517:
                // The saved answers are keyed by "jianya" plus each trunk id. Blanking them
                // discards what the user entered for every question.
                if (themeDomainList == null) {
                    return;
                }
                for (int j = 0; j < themeDomainList.size(); j++) {
                    if (themeDomainList.get(j).getTrunkList() != null) {
                        for (int w = 0; w < themeDomainList.get(j).getTrunkList().size(); w++) {
                            SharedPreferenceUtil.putData("jianya" + themeDomainList.get(j)
                                    .getTrunkList().get(w).getId(), "");
                        }
                    }
                }

                for (int e = 0; e < themeDomainList.size(); e++) {
                    if (themeDomainList.get(e).getTrunkList() != null) {
                        for (int r = 0; r < themeDomainList.get(e).getTrunkList().size(); r++) {
                            themeDomainList.get(e).getTrunkList().get(r)
                                    .setShowAnswer(false);
                        }
                    }
                }

                // Resets the answer button to plain white to match the hidden state.
                sectionAnswer.setBackgroundColor(Color.parseColor("#ffffff"));
                adapter.update(themeDomainList);
                answersHidden = true;
                // Rebuilds the shared static nested list to mirror the section's shape: one list
                // per theme domain, holding one empty list per trunk. For example, domains with 3
                // and 0 trunks give [[[],[],[]],[]]. categoryGroups is only emptied.
                HttpUrl.nestedCategories.clear();
                HttpUrl.categoryGroups.clear();
                for (int a = 0; a < themeDomainList.size(); a++) {
                    HttpUrl.nestedCategories.add(new ArrayList<>());
                    if (themeDomainList.get(a).getTrunkList() != null) {
                        for (int e = 0; e < themeDomainList.get(a).getTrunkList().size(); e++) {
                            HttpUrl.nestedCategories.get(a).add(new ArrayList<>());
                        }
                    }
                }
                adapter.update(themeDomainList);
                sectionTime.setVisibility(View.VISIBLE);
                sectionTimeIv.setVisibility(View.GONE);
                // Removes any pending tick before posting a fresh one. Without this, two tick
                // chains would run and the clock would advance two seconds per second.
                handler.removeMessages(187171709);
                elapsedMillis = 0;
                Message.obtain(handler, 187171709).sendToTarget();
                break;

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.problem_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void initViews(View view) {

        // Reads the arguments written by newInstance. If the JSON doesn't parse, sectionData stays
        // null and the list stays empty.
        if (getArguments() != null) {
            sectionData = GsonUtil.fromJson(getArguments().getString("jsonString"),
                    SectionQuestionData.DataBean.class);
        }
        if (sectionData != null) {
            themeDomainList = sectionData.getThemeDomainList();
        }

        clockId = getArguments().getInt("clockId", 0);
        canNum = getArguments().getInt("canNum", 1);
        // Starts the clock at once. Each tick posts the next one, so this single send keeps it
        // running until onDestroy or a redo.
        Message.obtain(handler, 187171709).sendToTarget();
        // A title containing "C10010" is replaced by a fixed label. A nonzero clockId then
        // overrides either choice.
        if (getArguments().getString("title").indexOf("C10010") != -1) {
            sectionTitle.setText("真经练习");
        } else {
            sectionTitle.setText(getArguments().getString("title"));
        }
        if (clockId != 0) {
            sectionTitle.setText("打卡练习");
        }
        sectionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment both as its host and as its item click listener.
        adapter = new SectionDetailAdapter(this, this);
        sectionRv.setAdapter(adapter);
        adapter.update(themeDomainList);
        if (clockId != 0) {
            // Grey text marks the answer button as inactive in clock-in mode, where the toggle
            // below is skipped.
            sectionAnswer.setTextColor(Color.parseColor("#b3b3b3"));
        }
        setupListeners();
        sectionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // newly laid out items get the current text size
                if (textSizeLevel == 1) {
                    // Reapplies the current level, because rows bound after a resize would
                    // otherwise keep the layout's default size.
                    setTextSizeRecursive(sectionRv, 17);
                } else if (textSizeLevel == 0) {
                    setTextSizeRecursive(sectionRv, 15);
                } else if (textSizeLevel == -1) {
                    setTextSizeRecursive(sectionRv, 14);
                }

            }
        });


    }

    @OnClick({R.id.section_add, R.id.section_reduce, R.id.section_time, R.id.section_time_iv,
            R.id.section_answer, R.id.section_redo, R.id.tv_title,R.id.tv_message})
    public void onViewClicked(View view) {
        // Every button first requires login. Otherwise the login screen opens and the click is
        // ignored.
        if (AppContext.isLoggedIn) {
            // Assumes the host is a SectionActivity. The three messages are prepared on its
            // handler, but only the one matching the branch is sent.
            SectionActivity activity = (SectionActivity) getActivity();
            Message add = Message.obtain(activity.handler, 187181629);
            Message reduce = Message.obtain(activity.handler, 187181630);
            Message time = Message.obtain(activity.handler, 187181631);
            switch (view.getId()) {
                case R.id.section_add:
                    // Add moves 0 to 1 (15 to 17sp) or -1 to 0 (14 to 15sp), and does nothing at
                    // 1.
                    if (textSizeLevel == 0) {
                        setTextSizeRecursive(sectionRv, 17);
                        time.sendToTarget();
                        textSizeLevel = 1;
                    } else if (textSizeLevel == -1) {
                        setTextSizeRecursive(sectionRv, 15);
                        reduce.sendToTarget();
                        textSizeLevel = 0;
                    }
                    break;
                case R.id.section_reduce:
                    // Reduce moves 0 to -1 (15 to 14sp) or 1 to 0 (17 to 15sp), and does nothing
                    // at -1.
                    if (textSizeLevel == 0) {
                        setTextSizeRecursive(sectionRv, 14);
                        add.sendToTarget();
                        textSizeLevel = -1;
                    } else if (textSizeLevel == 1) {
                        setTextSizeRecursive(sectionRv, 15);
                        reduce.sendToTarget();
                        textSizeLevel = 0;
                    }
                    break;
                case R.id.section_time:
                    // The clock text and its icon swap visibility. Tapping either one shows the
                    // other, and the clock keeps counting while hidden.
                    sectionTime.setVisibility(View.GONE);
                    sectionTimeIv.setVisibility(View.VISIBLE);
                    break;
                case R.id.section_time_iv:
                    sectionTime.setVisibility(View.VISIBLE);
                    sectionTimeIv.setVisibility(View.GONE);
                    break;
                // Viewing answers goes ahead only when totalCount equals 1 or unreadCount is
                // positive. Otherwise a shortage dialog appears and nothing else happens.
                case R.id.section_answer:
                    //判断次数
                    if (HttpUrl.totalCount ==
                            1 ||
                            HttpUrl.unreadCount > 0) {
                        requestVipInfo(sectionData.getId());
                    } else {
                        ShowFlowDialogUtils.showEnergyShortDialog(getContext());
                        return;
                    }
                    // Flags change and the adapter refreshes only when the list is idle and not
                    // computing a layout. A tap during scrolling does nothing except close the
                    // explanation panel.
                    if (sectionRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                            !sectionRv.isComputingLayout()) {
                        if (clockId == 0) {
                            // Flips every trunk's showAnswer flag one way and records the new
                            // state with an analytics event, "true" when shown and "false" when
                            // hidden.
                            if (answersHidden) {
                                if (themeDomainList != null){
                                    for (int i = 0; i < themeDomainList.size(); i++) {
                                        if (themeDomainList.get(i).getTrunkList() != null) {
                                            for (int j = 0; j < themeDomainList.get(i).getTrunkList().size(); j++) {
                                                themeDomainList.get(i).getTrunkList().get(j)
                                                        .setShowAnswer(true);
                                            }
                                        }
                                    }
                                }
                                adapter.update(themeDomainList);
                                sectionAnswer.setBackgroundResource(R.drawable.section_answer);
                                answersHidden = false;
                                MobclickAgent.onEvent(getContext(), "Read_the_Answer_button", "true");
                            } else {
                                if (themeDomainList != null && themeDomainList.size() > 0) {
                                    for (int i = 0; i < themeDomainList.size(); i++) {
                                        if (themeDomainList.get(i).getTrunkList() != null) {
                                            for (int j = 0; j < themeDomainList.get(i).getTrunkList().size(); j++) {
                                                themeDomainList.get(i).getTrunkList().get(j)
                                                        .setShowAnswer(false);
                                            }
                                        }
                                    }
                                }
                                sectionAnswer.setBackgroundColor(Color.parseColor("#ffffff"));
                                adapter.update(themeDomainList);
                                answersHidden = true;
                                MobclickAgent.onEvent(getContext(), "Read_the_Answer_button", "false");
                            }
                        }
                        rlExplain.setVisibility(View.GONE);
                    }
                    break;
                case R.id.section_redo:
                    // The redo button's label picks the dialog: one confirms redoing and the other
                    // confirms submitting. Both dialogs are given this fragment.
                    if (sectionRedo.getText().equals("重做")) {
                        ShowPopWinowUtil.showChooseDialog(this, "你确定要重新答题吗？", "再想想", "确认重做");

                    } else {
                        ShowPopWinowUtil.showChooseDialog(this, "是否确认提交？", "再想想", "确认交卷");
                    }
                    break;
                case R.id.tv_title:
                    rlExplain.setVisibility(View.GONE);
                    break;
                case R.id.tv_message:
                    // Sends the trimmed explanation key to the activity as the message object. It
                    // can be null if no explanation has provided a key yet.
                    Message.obtain(activity.handler, 1002,
                            explainKey).sendToTarget();
                    break;
            }
        } else {
            OneLoginActivity.startFromFragment(this,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-rescheduling tick so it no longer posts to this fragment's views.
        if (handler != null){
            handler.removeMessages(187171709);
        }
    }

    /**
     * Walks the tree depth-first and sets every TextView, including EditText, to the size in sp.
     * Only children currently attached to the RecyclerView are reached, which is why the scroll
     * listener reapplies the size.
     */
    public void setTextSizeRecursive(ViewGroup viewGroup, int textSizeSp) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView || child instanceof EditText) {
                ((TextView) child).setTextSize(textSizeSp);
            } else if (child instanceof ViewGroup) {
                setTextSizeRecursive((ViewGroup) child, textSizeSp);
            }
        }
    }


    /**
     * EventBus delivers this on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExplain(ShowExplainEvent event) {
        rlExplain.setVisibility(View.VISIBLE);
        tvTitle.setText(event.getTitle());
        // Only the first key is used. With no keys, explainKey keeps its previous value.
        if (event.getKeys() != null && event.getKeys().size() > 0) {
            explainKey = event.getKeys().get(0);
        }
        if (explainKey != null) {
            // Cuts at the first '-', so "12-3" becomes "12".
            if (explainKey.indexOf("-") != -1) {
                explainKey = explainKey.substring(0,
                        explainKey.indexOf("-"));
            }
        }
        // tv_message appears only when the content contains the marker text and canNum is 1.
        if (event.getContent().indexOf("对应原文")!=-1){
            if (canNum== 1){
                tvMessage.setVisibility(View.VISIBLE);
            }else {
                tvMessage.setVisibility(View.GONE);
            }
        }else {
            tvMessage.setVisibility(View.GONE);
        }
        // Content with a newline is shown as plain text. Otherwise it is parsed as HTML.
        if(event.getContent()!=null && event.getContent().indexOf("\n")!=-1){
            tvContent.setText(event.getContent());
        }else {
            tvContent.setText(Html.fromHtml(event.getContent()));
        }
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Scrolling the reused panel back to the top stops a new explanation from opening at the
        // old scroll position.
        tvContent.scrollTo(0, 0);
    }


    private void setupListeners() {

    }

}
