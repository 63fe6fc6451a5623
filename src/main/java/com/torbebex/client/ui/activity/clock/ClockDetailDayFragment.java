/*
 * Shows one day of a daily check-in card inside a pager: an image, a single audio track,
 * collapsible text, a countdown and action buttons. The card data arrives serialized in the
 * arguments, and the pager reference arrives either from the factory methods or, when there is no
 * parent fragment, from ClockDetailActivity. The main button's label is chosen in initViews from
 * the card's today and checked-in flags, and onViewClicked later branches on that same label text.
 * Depending on the label, a click opens a practice screen chosen by card type or sends a message
 * to the parent fragment's or activity's handler. EventBus events start or stop audio in the
 * adapter.
 */
package com.torbebex.client.ui.activity.clock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.eventbus.PlayAudioEvent;
import com.torbebex.client.eventbus.StopAudioEvent;
import com.torbebex.client.ui.activity.detaillisten.NewDetailListenConetentActivity;
import com.torbebex.client.ui.activity.hearhot.ScenePracticeActivity;
import com.torbebex.client.ui.activity.hearhot.adapter.AudioAdapter3;
import com.torbebex.client.ui.activity.hearing.ielts.SectionActivity;
import com.torbebex.client.ui.activity.speak.SpeakPart1Activity;
import com.torbebex.client.ui.fragment.social.SocialFragment1;
import com.torbebex.client.utils.CountDownTimerUtils;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.CustomMeasureViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ClockDetailDayFragment extends BaseFragment {

    /**
     * Set only when the fragment has no parent fragment; when it is hosted inside SocialFragment1
     * this stays null and parentFragment is used instead.
     */
    private ClockDetailActivity activity3;
    /**
     * Filled by casting getParentFragment, so hosting this fragment under any other parent
     * fragment type throws a ClassCastException.
     */
    private SocialFragment1 parentFragment;

    private ClockListData.DataBean.ClockDomainListBean clockData;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.voice_rv)
    RecyclerView voiceRv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.tv_now)
    TextView tvNow;
    private AudioAdapter3 audioAdapter;
    /**
     * Page index within the pager, read from the "pos" argument; it is passed both to the audio
     * adapter and to the pager's page registry.
     */
    private int position = 0;
    /**
     * True only for a fragment built with newInstanceWithLast(..., true); StartPlay acts only on
     * that page.
     */
    private boolean isLast = false;
    /**
     * Kept in a plain field rather than the Bundle, so a fragment recreated by the system loses it
     * and has a pager again only through the activity branch in onViewCreated.
     */
    private CustomMeasureViewPager viewPager;


    /**
     * Leaves out "isLast", so initViews reads its default of false for fragments built here.
     */
    public static ClockDetailDayFragment newInstance(CustomMeasureViewPager viewPager, ClockListData.DataBean.ClockDomainListBean clockData, int position) {
        Bundle args = new Bundle();
        args.putSerializable("clockData", clockData);
        args.putInt("pos", position);
        ClockDetailDayFragment fragment = new ClockDetailDayFragment();
        fragment.setArguments(args);
        fragment.viewPager = viewPager;
        return fragment;
    }


    public static ClockDetailDayFragment newInstanceWithLast(CustomMeasureViewPager viewPager, ClockListData.DataBean.ClockDomainListBean clockData, int position, boolean isLast) {
        Bundle args = new Bundle();
        args.putSerializable("clockData", clockData);
        args.putInt("pos", position);
        args.putBoolean("isLast", isLast);
        ClockDetailDayFragment fragment = new ClockDetailDayFragment();
        fragment.setArguments(args);
        fragment.viewPager = viewPager;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no parent fragment, the host is taken to be ClockDetailActivity and its pager
        // replaces any factory-supplied one; getActivity is cast without a check.
        parentFragment = (SocialFragment1) getParentFragment();
        if (parentFragment == null) {
            activity3 = (ClockDetailActivity) getActivity();
            viewPager = activity3.getViewPager();
        }
        // lets the pager measure its height from this page
        if (viewPager != null) {
            viewPager.addPageView(view, position);
        }
    }

    @Override
    public void initViews(View view) {
        // Arguments are required here: getArguments must not be null, which holds only for
        // fragments built through the factory methods.
        position = getArguments().getInt("pos");
        isLast = getArguments().getBoolean("isLast", false);
        parentFragment = (SocialFragment1) getParentFragment();
        if (parentFragment == null) {
            activity3 = (ClockDetailActivity) getActivity();
        }
        // clockData is a deserialized copy owned by this fragment, so setIsOpen changes below
        // affect only this page.
        clockData = (ClockListData.DataBean.ClockDomainListBean) getArguments().getSerializable("clockData");
        // GlideUtil loads the card image URL into the rounded icon.
        GlideUtil.loadUrl(clockData.getImage(), ivIcon);
        ArrayList<AudioData> audioDataList = new ArrayList<>();
        voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to this fragment and its page index; its list always holds
        // exactly one AudioData.
        audioAdapter = new AudioAdapter3(this, position);
        voiceRv.setAdapter(audioAdapter);
        // A ready AudioData object is used when present; otherwise a fresh one is created carrying
        // only the raw audio URL as its download URL.
        if (clockData.getAudioData() != null) {
            AudioData audioData = clockData.getAudioData();
            audioDataList.add(audioData);
            audioAdapter.update(audioDataList);
        } else {
            AudioData audioData = new AudioData();
            audioData.setDownLoadUrl(clockData.getAudio());
            audioDataList.add(audioData);
            audioAdapter.update(audioDataList);

        }
        // Sets the initial expanded or collapsed state from the isOpen flag that arrived with the
        // data.
        refreshContent();
        // Both toggles store the state in clockData and then redraw, so refreshContent is the
        // single place that decides line limits and which toggle is visible.
        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockData.setIsOpen(1);
                refreshContent();
            }
        });

        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockData.setIsOpen(0);
                refreshContent();
            }
        });

        // A card for today starts a countdown written into tvTime and hides tvOld unless the user
        // has already checked in; a card for any other day shows the 已结束 text directly, reveals
        // tvOld and offers 回到今日.
        if (clockData.getIsToDay() == 1) {//今日
            CountDownTimerUtils.getTimer(CountDownTimerUtils.getMiao(), tvTime, "已结束");
            tvOld.setVisibility(View.GONE);
            // Already checked in: the countdown text is hidden and tvOld is reused as a 查看打卡
            // button.
            if (clockData.getIsClock() == 1) {

                tvNow.setText("今日已打卡");
                tvTime.setVisibility(View.GONE);
                tvOld.setVisibility(View.VISIBLE);
                tvOld.setText("查看打卡");
            } else {
                tvNow.setText("立即打卡");
                tvTime.setVisibility(View.VISIBLE);

            }
        } else {
            tvTime.setText("已结束");
            // Only past days get this explicit color; today's tvTime keeps its layout color.
            tvTime.setTextColor(Color.parseColor("#3194f7"));
            tvOld.setVisibility(View.VISIBLE);
            tvNow.setText("回到今日");
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared countdown started in initViews when this page's views go away.
        CountDownTimerUtils.cancelTimer();
    }

    /**
     * Collapsed (isOpen 0) limits the text to 9 lines and decides whether to offer 展开 via
     * tvLoadMore; expanded allows 20 lines, hides tvLoadMore and shows tvUp. Any isOpen value
     * other than 0 counts as expanded.
     */
    private void refreshContent() {
        if (clockData.getIsOpen() == 0) {//闭合
            tvContent.setMaxLines(9);
            // The load-more button is hidden only when the text contains "4. " but not "5. ". For
            // example, "1. a 2. b 3. c 4. d" hides it, "1. a … 5. e" shows it, and text with no
            // "4. " at all also shows it.
            if (clockData.getContent().indexOf("4. ") != -1) {
                if (clockData.getContent().indexOf("5. ") != -1) {
                    tvLoadMore.setVisibility(View.VISIBLE);
                } else {
                    tvLoadMore.setVisibility(View.GONE);
                }
            } else {
                tvLoadMore.setVisibility(View.VISIBLE);
            }
            tvContent.setText(clockData.getContent());
            tvUp.setVisibility(View.GONE);
        } else {
            tvContent.setMaxLines(20);
            tvContent.setText(clockData.getContent());
            tvLoadMore.setVisibility(View.GONE);
            tvUp.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; all data comes from the arguments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clock_detail_day;
    }

    @Override
    public void loadData() {

    }


    /**
     * Every branch below runs only when AppContext.checkLogin passes for the current context.
     */
    @OnClick({R.id.tv_load_more, R.id.tv_up, R.id.tv_old, R.id.tv_now})
    public void onViewClicked(View view) {
        if (AppContext.checkLogin(getContext())) {
            switch (view.getId()) {
                case R.id.tv_now:
                    TextView tvNow = (TextView) view;
                    // The branches match the exact labels written in initViews, so changing any
                    // label text there must be mirrored here.
                    if (tvNow.getText().toString().equals("回到今日")) {
                        //回到今日
                        if (parentFragment != null && parentFragment.handler != null) {
                            // Message.obtain takes a pooled Message bound to that handler with
                            // this what code, and sendToTarget queues it on the handler's thread.
                            Message message = Message.obtain(parentFragment.handler, 781753);
                            message.sendToTarget();
                        } else if (activity3 != null && activity3.handler != null) {
                            Message message = Message.obtain(activity3.handler, 781753);
                            message.sendToTarget();
                        }


                    } else if (tvNow.getText().toString().equals("立即打卡")) {
                        //立即打卡
                        MobclickAgent.onEvent(getContext(),"Spoken_English_punch_button_immediately",""+clockData.getType());
                        // The card type picks the practice screen; types outside 1–5 fall to
                        // default and open nothing. Every case passes the card's fid as the
                        // content id and its id as cardId.
                        switch (clockData.getType()) {
                            case 1:
                                // Type 1 opens SpeakPart1Activity with one-item lists: idList
                                // holds the fid, examList holds 0, and pos 0 selects that only
                                // entry.
                                ArrayList<Integer> idList = new ArrayList<>();
                                ArrayList<Integer> examList = new ArrayList<>();
                                idList.add(clockData.getFid());
                                examList.add(0);
                                Bundle Bundle = new Bundle();
                                Bundle.putIntegerArrayList("idList", idList);
                                Bundle.putIntegerArrayList("examList", examList);
                                Bundle.putInt("pos", 0);
                                Bundle.putInt("cardId", clockData.getId());
                                Bundle.putString("type", "1");
                                navigateWithExtras(SpeakPart1Activity.class, Bundle);
                                break;
                            case 2:
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("id", clockData.getFid());
                                mBundle.putInt("cardId", clockData.getId());
                                // Types 2 and 3 both open SectionActivity and differ only in
                                // topicType, 1 or 2.
                                mBundle.putInt("topicType", 1);
                                navigateWithExtras(SectionActivity.class, mBundle);
                                break;
                            case 3:
                                Bundle mBundle2 = new Bundle();
                                mBundle2.putInt("id", clockData.getFid());
                                mBundle2.putInt("cardId", clockData.getId());
                                mBundle2.putInt("topicType", 2);
                                navigateWithExtras(SectionActivity.class, mBundle2);
                                break;
                            case 4://情景
                                Bundle mBundle3 = new Bundle();
                                mBundle3.putInt("id", clockData.getFid());
                                mBundle3.putInt("cardId", clockData.getId());
                                navigateWithExtras(ScenePracticeActivity.class, mBundle3);
                                break;
                            case 5://精听
                                Bundle mBundle4 = new Bundle();
                                mBundle4.putInt("id", clockData.getFid());
                                mBundle4.putInt("cardId", clockData.getId());
                                navigateWithExtras(NewDetailListenConetentActivity.class, mBundle4);
                                break;
                            default:
                                break;
                        }
                    } else if (tvNow.getText().toString().equals("今日已打卡")) {
                        // 今日已打卡 sends the other message code through the same handler choice as
                        // 回到今日.
                        if (parentFragment != null && parentFragment.handler != null) {
                            Message message = Message.obtain(parentFragment.handler, 781754);
                            message.sendToTarget();
                        } else if (activity3 != null && activity3.handler != null) {
                            Message message = Message.obtain(activity3.handler, 781754);
                            message.sendToTarget();
                        }
                    }

                    break;
                // tv_old opens the same screen for each type as 立即打卡 but records no analytics
                // event and passes no cardId, except type 4, which passes cardId 0.
                case R.id.tv_old:
                    switch (clockData.getType()) {
                        case 1:
                            ArrayList<Integer> idList = new ArrayList<>();
                            ArrayList<Integer> examList = new ArrayList<>();
                            idList.add(clockData.getFid());
                            examList.add(0);
                            Bundle Bundle = new Bundle();
                            Bundle.putIntegerArrayList("idList", idList);
                            Bundle.putIntegerArrayList("examList", examList);
                            Bundle.putInt("pos", 0);
                            Bundle.putString("type", "1");
                            navigateWithExtras(SpeakPart1Activity.class, Bundle);
                            break;
                        case 2:
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("id", clockData.getFid());
                            mBundle.putInt("topicType", 1);
                            navigateWithExtras(SectionActivity.class, mBundle);
                            break;
                        case 3:
                            Bundle mBundle2 = new Bundle();
                            mBundle2.putInt("id", clockData.getFid());
                            mBundle2.putInt("topicType", 2);
                            navigateWithExtras(SectionActivity.class, mBundle2);
                            break;
                        case 4://情景
                            Bundle mBundle3 = new Bundle();
                            mBundle3.putInt("id", clockData.getFid());
                            mBundle3.putInt("cardId", 0);
                            navigateWithExtras(ScenePracticeActivity.class, mBundle3);
                            break;
                        case 5://精听
                            Bundle mBundle4 = new Bundle();
                            mBundle4.putInt("id", clockData.getFid());
                            navigateWithExtras(NewDetailListenConetentActivity.class, mBundle4);
                            break;
                        default:
                            break;
                    }

                    break;
                // tv_load_more and tv_up also route here through @OnClick, but they have no case;
                // their work is done by the listeners set in initViews.
                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Plays audio only on the last page and only while tvTime is not showing 已结束, so a past day
     * never starts playback. It plays entry 0 with the card's raw audio URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartPlay(PlayAudioEvent playEvent) {
        if (audioAdapter != null) {
            if (isLast) {//最后一页
                if (!"已结束".equals(tvTime.getText().toString())) {
                    audioAdapter.updatePlayback(0, clockData.getAudio());
                }
            }
        }
    }

    /**
     * On a stop event it calls togglePlayback(1) on any page whose adapter exists, without
     * checking isLast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopPlay(StopAudioEvent stopAudioEvent) {
        if (audioAdapter != null) {
            audioAdapter.togglePlayback(1);
        }
    }

}
