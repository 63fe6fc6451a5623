/*
 * Builds a shareable check-in card: it picks one of five card layouts from the "type" argument,
 * fetches the card data from the share-card endpoint, fills that layout, and renders it into a
 * bitmap that ivCard shows. Rendering is triggered by posting a code from 1450 to 1453 to the
 * fragment's handler, and onHandleMessage captures the matching layout root at cardWidth by
 * cardHeight into screenshot. The two bottom buttons are rewired by card type: types 1 and 5 share
 * a link and offer a review group, while the other types save the captured picture or share it.
 * The cardType, clockType and dynamicId values read in initViews drive the request parameters, the
 * share texts and URLs, and which view fields are non-null, so a view field may only be touched
 * for the card type that inflated it.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.speakhot.AudioListPublicData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.clock.Adapter.ClockGenduListAdapterSmall;
import com.torbebex.client.ui.activity.hearhot.adapter.SceneListContentAdapterSmall;
import com.torbebex.client.ui.activity.speak.adapter.Part1Adapter1;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.MyImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ItemClickListener so the fragment can be handed to the list adapters as their
 * listener, and has no presenter; the network call is made directly in loadCardData.
 */
public class ClockFinishFragment extends BaseFragment implements ItemClickListener {
    /**
     * Displays the captured card bitmap; each capture message replaces its image.
     */
    @BindView(R.id.iv_card)
    MyImageView ivCard;
    /**
     * Its label and click handler are set per card type in initViews: a review group button for
     * types 1 and 5, and the share button for the rest.
     */
    @BindView(R.id.tv_finish_commit)
    TextView tvFinishCommit;
    /**
     * Despite the id, this button opens the link share for types 1 and 5 and saves the bitmap to
     * the gallery for the other types.
     */
    @BindView(R.id.tv_finish_sava)
    TextView tvFinishSava;
    /**
     * Selects the inflated layout: 1 uses fragment_clockcardspeak, 2 fragment_clockcardday, 3
     * fragment_clockcard, 4 fragment_clockcardach and 5 fragment_clockcardread. Any other value
     * inflates nothing, and the response is then ignored.
     */
    private int cardType = 0;
    /**
     * Sent as the request's dynamicId parameter and appended to the share page URL as its id query
     * value.
     */
    private int dynamicId = 0;
    /**
     * Sent with the request and chooses the title and description of the shared link; values
     * outside 1 to 5 make the link share do nothing.
     */
    private int clockType = 0;
    /**
     * Assigned only for card type 1; its adapter is chosen after loading, from the clock's own
     * type rather than from cardType.
     */
    private OptimumRecyclerView optimumRecyclerView;
    /**
     * Root of the speak and read layouts; both card types 1 and 5 store their root here, so both
     * are captured by message 1450.
     */
    private RelativeLayout rlCard1;
    /**
     * Used when a type 1 card's clock has type 1; the prepended gambieDomain topic and the topic
     * list are fed to it.
     */
    private Part1Adapter1 part1Adapter;
    /**
     * Used when a type 1 card's clock has type 4; it holds the scene frames built in onSuccess.
     */
    private SceneListContentAdapterSmall sceneAdapter;
    /**
     * Used when a type 1 card's clock has type 5; it is fed the question's original list.
     */
    private ClockGenduListAdapterSmall genduAdapter;
    /**
     * Most recent parsed response, replaced on every load, including the reload in onResume.
     */
    private CardQuestionData cardData;
    /**
     * Pixel height used to render the card bitmap, picked in initViews from the screen height
     * bucket and not from the layout's own measure.
     */
    private int cardHeight;
    private int cardWidth;
    private TextView tvJbDay;
    private TextView tvSpeakName;
    private TextView tvSpeakContent;
    private ImageView ivSpeakCardIcon;
    /**
     * Root of the day card (type 2), captured by message 1451.
     */
    private RelativeLayout rlCard2;
    private TextView tvDayDate;
    private TextView tvCardName;
    private TextView tvCardTitle;
    /**
     * Shared by card types 2, 3 and 4; type 3 loads the QR code image into it rather than a
     * background.
     */
    private ImageView ivCardBg;
    private ImageView ivCardIcon;
    /**
     * Root of the invite card (type 3), captured by message 1452.
     */
    private RelativeLayout rlCard3;
    private ImageView ivInviteIcon;
    private TextView tvInviteName;
    private TextView tvContent;
    private TextView tvDay;
    private ImageView ivIcon;
    /**
     * Root of the achievement card (type 4), captured by message 1453.
     */
    private RelativeLayout rlCard4;
    private TextView tvCardScore;
    private TextView tvCardSchool;
    private TextView tvCardPerson;
    private TextView tvCardLearnDay;
    private TextView tvCardHmDay;
    private TextView tvNoScore;
    private TextView tvCardSchoolCl;
    private TextView tvCardScoreCl;
    private TextView tvReadContent;
    /**
     * Bitmap of the rendered card, null until a capture message has run; the save button ignores
     * clicks while it is null.
     */
    private Bitmap screenshot;
    /**
     * Copied to the clipboard by the group button, but only when htmlId is 0.
     */
    private String wxCode;
    /**
     * A non-zero value makes the group button call WxShareUtil.oneSubscription instead of copying
     * wxCode.
     */
    private int htmlId = 0;

    /**
     * The parameter order is type, id, clockType; each value is stored under its own key, read
     * back in initViews, and defaults to 0 when absent.
     */
    public static ClockFinishFragment newInstance(int type, int id, int clockType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", id);
        mBundle.putInt("type", type);
        mBundle.putInt("clockType", clockType);
        ClockFinishFragment mFragment = new ClockFinishFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clockfinish;

    }


    /**
     * Returns null because the screen has no presenter; loading is done in loadCardData.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Maps each capture code to the root of the layout that requested it: 1450 to rlCard1 (types 1
     * and 5), 1451 to rlCard2, 1452 to rlCard3 and 1453 to rlCard4. Each case overwrites
     * screenshot, so a later capture replaces an earlier one. Other codes fall through to the base
     * class only.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1450:
                screenshot = ScreenUtils.layoutAndCreateBitmap(rlCard1, cardWidth, cardHeight);
                // Guards the bound view, since a capture can be delivered up to 100 ms after the
                // request succeeds.
                if (null != ivCard) {
                    ivCard.setImageBitmap(screenshot);
                }
                break;
            case 1451:
                screenshot = ScreenUtils.layoutAndCreateBitmap(rlCard2, cardWidth, cardHeight);
                if (null != ivCard) {
                    ivCard.setImageBitmap(screenshot);
                }
                break;
            case 1452:
                screenshot = ScreenUtils.layoutAndCreateBitmap(rlCard3, cardWidth, cardHeight);
                if (null != ivCard) {
                    ivCard.setImageBitmap(screenshot);
                }
                break;
            case 1453:
                screenshot = ScreenUtils.layoutAndCreateBitmap(rlCard4, cardWidth, cardHeight);
                if (null != ivCard) {
                    ivCard.setImageBitmap(screenshot);
                }
                break;
        }
    }

    /**
     * Left empty; data is fetched by loadCardData from initViews and again from onResume.
     */
    @Override
    public void loadData() {

    }

    /**
     * Reads the arguments, fixes the capture size, builds all three list adapters, inflates the
     * layout for cardType, wires the buttons, and then starts the first load.
     */
    @Override
    public void initViews(View view) {
        // getArguments() must be set, which newInstance guarantees; a missing key falls back to 0.
        dynamicId = getArguments().getInt("id", 0);
        cardType = getArguments().getInt("type", 0);
        clockType = getArguments().getInt("clockType", 0);

        // The raw screen size is read only to choose a bucket, because both values are overwritten
        // just below.
        cardHeight = ScreenUtils.getScreenHeight(getContext());
        cardWidth = ScreenUtils.getScreenWidth(getContext());

        // Three fixed sizes, about nine tenths of a standard screen: height up to 1370 gives 1008
        // by 640, below 1920 gives 1260 by 800, and otherwise 1512 by 960. For example, a 2340
        // pixel high screen takes the last branch and renders at 1512 by 960, whatever its real
        // width.
        if (cardHeight <= 1370) {
            cardHeight = 1120 - 112;
            cardWidth = 720 - 80;
        } else if (cardHeight < 1920) {
            cardHeight = 1400 - 140;
            cardWidth = 900 - 100;
        } else {
            cardHeight = 1680 - 168;
            cardWidth = 1080 - 120;
        }
        // All three adapters are created for every card type, though only a type 1 card attaches
        // one to its list.
        part1Adapter = new Part1Adapter1(this, this);
        sceneAdapter = new SceneListContentAdapterSmall(this, getLayoutInflater(), this);
        genduAdapter = new ClockGenduListAdapterSmall(this);

        // Configures part1Adapter before any data arrives; setQuestionMode(1) is applied again
        // when the topics load.
        part1Adapter.setRecordMode(0);
        part1Adapter.setHideExam(1);
        part1Adapter.setQuestionMode(1);
        part1Adapter.setAutoPlayMode(1);
        View speakCard;
        // Each branch inflates its layout with no parent and looks up only the views that layout
        // contains, so the fields of the other types stay null. The view is not added to this
        // fragment's hierarchy here; it is only rendered through
        // ScreenUtils.layoutAndCreateBitmap.
        switch (cardType) {
            case 1:
                speakCard = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardspeak, null, false);
                tvJbDay = speakCard.findViewById(R.id.tv_jb_day);
                tvSpeakName = speakCard.findViewById(R.id.tv_speak_name);
                tvSpeakContent = speakCard.findViewById(R.id.tv_speak_content);
                ivSpeakCardIcon = speakCard.findViewById(R.id.iv_speak_card_icon);
                optimumRecyclerView = speakCard.findViewById(R.id.optimum_rv);
                // Vertical list with automatic load-more turned off; an empty topic list is closed
                // with loadMoreFinish in onSuccess.
                optimumRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                optimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
                optimumRecyclerView.setNumberBeforeMoreIsCalled(1);
                rlCard1 = speakCard.findViewById(R.id.rl_card1);
                break;
            case 2:
                speakCard = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardday, null, false);
                tvDayDate = speakCard.findViewById(R.id.tv_day_date);
                tvCardName = speakCard.findViewById(R.id.tv_card_name);
                tvCardTitle = speakCard.findViewById(R.id.tv_card_title);
                ivCardBg = speakCard.findViewById(R.id.iv_card_bg);
                ivCardIcon = speakCard.findViewById(R.id.iv_card_icon);
                // The day, invite and achievement layouts also name their root rl_card1, but each
                // is kept in its own field so that its capture code renders the right view.
                rlCard2 = speakCard.findViewById(R.id.rl_card1);
                break;
            case 3:
                speakCard = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcard, null, false);
                rlCard3 = speakCard.findViewById(R.id.rl_card1);
                tvContent = speakCard.findViewById(R.id.tv_content);
                ivCardBg = speakCard.findViewById(R.id.iv_card_bg);
                ivInviteIcon = speakCard.findViewById(R.id.iv_invite_icon);
                ivIcon = speakCard.findViewById(R.id.iv_icon);
                tvInviteName = speakCard.findViewById(R.id.tv_invite_name);
                tvDay = speakCard.findViewById(R.id.tv_day);
                break;
            case 4:
                speakCard = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardach, null, false);
                ivCardBg = speakCard.findViewById(R.id.iv_card_bg);
                tvCardName = speakCard.findViewById(R.id.tv_card_username);
                ivCardIcon = speakCard.findViewById(R.id.iv_card_icon);
                tvCardScore = speakCard.findViewById(R.id.tv_card_score);
                tvCardSchool = speakCard.findViewById(R.id.tv_card_school);
                tvCardPerson = speakCard.findViewById(R.id.tv_card_person);
                tvCardTitle = speakCard.findViewById(R.id.tv_card_title);
                tvCardHmDay = speakCard.findViewById(R.id.tv_card_hmday);
                tvNoScore = speakCard.findViewById(R.id.tv_no_score);
                tvCardLearnDay = speakCard.findViewById(R.id.tv_card_learnday);
                tvCardSchoolCl = speakCard.findViewById(R.id.tv_card_schoolcl);
                tvCardScoreCl = speakCard.findViewById(R.id.tv_card_scorecl);
                rlCard4 = speakCard.findViewById(R.id.rl_card1);
                break;
            case 5:
                speakCard = LayoutInflater.from(getContext()).inflate(R.layout.fragment_clockcardread, null, false);
                // The read card reuses the speak card's header fields, adds tvReadContent, and has
                // no list.
                tvJbDay = speakCard.findViewById(R.id.tv_jb_day);
                tvSpeakName = speakCard.findViewById(R.id.tv_speak_name);
                tvSpeakContent = speakCard.findViewById(R.id.tv_speak_content);
                ivSpeakCardIcon = speakCard.findViewById(R.id.iv_speak_card_icon);
                tvReadContent = speakCard.findViewById(R.id.tv_read_content);
                rlCard1 = speakCard.findViewById(R.id.rl_card1);
                break;
        }

        // Shared by both button layouts: link share for types 1 and 5, picture share for the
        // others.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event on every share click, before branching.
                MobclickAgent.onEvent(getContext(), "Share_after_signing_in");
                if (cardType == 1 || cardType == 5) {
                    // clockType chooses the title and description; 2 and 3 share one text pair,
                    // and the four cases differ only in those strings.
                    switch (clockType) {
                        case 1:
                            // AppContext.isDebug switches to the dev host; the path and the id
                            // parameter are the same in both branches.
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://dev.clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", 0);
                            } else {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", 0);
                            }
                            break;
                        case 2:
                        case 3:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://dev.clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，羊驼战团更有名师免费点评！", 0);
                            } else {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，羊驼战团更有名师免费点评！", 0);
                            }

                            break;
                        case 4:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://dev.clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", 0);
                            } else {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", 0);
                            }
                            break;
                        case 5:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://dev.clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", 0);
                            } else {
                                ShowPopWinowUtil.showShareLink(ClockFinishFragment.this, "http://clockshare.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dynamicId, "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", 0);
                            }
                            break;

                    }

                } else {
                    // Shares the current captured bitmap with the launcher share icon.
                    ShowPopWinowUtil.showSharePic(ClockFinishFragment.this, screenshot, R.drawable.ic_launcher_share);
                }
            }
        };
        // Used only for card types 2, 3 and 4.
        View.OnClickListener saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing exists to save until the first capture message has run.
                if (screenshot == null) {
                    return;
                }
                ScreenUtils.saveImageToGallery(getContext(), screenshot);
                showToast("保存成功");
            }
        };
        // Used only for card types 1 and 5; which path it takes depends on htmlId from the last
        // successful response.
        View.OnClickListener groupListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (htmlId != 0) {
                    // Stores htmlId in HttpUrl.retryCount before calling
                    // WxShareUtil.oneSubscription.
                    HttpUrl.retryCount = htmlId;
                    WxShareUtil.oneSubscription();
                } else {

                    // Copies wxCode first, then opens the messaging app, so the user can paste it
                    // there.
                    CopyStringUtils.CopyString(getContext(), wxCode, "已复制微信号");
                    // 判断微信是否安装
                    if (IsInstallWeChatOrAliPay.isWeixinAvilible(getContext())) {
                        // Starts the app's launcher activity by explicit component in a new task;
                        // this runs only when the install check passes, so the component exists.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    }
                }
            }
        };

        // Types 1 and 5 relabel the buttons as find a teacher review and join the review group;
        // other types get save and check-in.
        if (cardType == 1 || cardType == 5) {
            tvFinishSava.setText("找老师点评");
            tvFinishSava.setOnClickListener(shareListener);
            tvFinishCommit.setText("加入点评群");
            tvFinishCommit.setOnClickListener(groupListener);

        } else {
            tvFinishSava.setText("保存");
            tvFinishSava.setOnClickListener(saveListener);
            tvFinishCommit.setText("打卡");
            tvFinishCommit.setOnClickListener(shareListener);
        }

        // First fetch; onResume starts another, and each response refills the card and schedules a
        // new capture.
        loadCardData();

    }

    /**
     * Requests the share card for dynamicId with the type and clockType parameters, with a read
     * card (type 5) requested as type 1. The response is then handled by cardType, not by the type
     * that was sent. For example, cardType 5 sends type=1, but its data fills the read layout.
     */
    private void loadCardData() {
        // 阅读卡片按类型 1 请求
        int type = cardType == 5 ? 1 : cardType;
        // The request is tagged with uuid so OkGo can cancel it together with the fragment's other
        // tagged requests.
        OkGo.<String>get(HttpUrl.getShareCardUrl)
                .tag(uuid)
                .params("dynamicId", dynamicId)
                .params("type", type)
                .params("clockType", clockType)
                .execute(new StringCallback() {
                    // Parses the body and fills the layout for cardType; a null parse result is
                    // skipped by the checks in each case.
                    @Override
                    public void onSuccess(Response<String> response) {

                        LogUtil.printJson(pageName, response.body(), "");
                        cardData = GsonUtil.fromJson(response.body(), CardQuestionData.class);
                        switch (cardType) {
                            case 1:
                                // Only a type 1 card checks msg for "success"; otherwise the
                                // server's message is shown as a toast.
                                if (cardData != null && "success".equals(cardData.getMsg())) {
                                    if (cardData.getData() != null) {
                                        // Keeps wxCode and htmlId for the group button, even when
                                        // the clock is missing and nothing is rendered.
                                        wxCode = cardData.getData().getWxCode();
                                        htmlId = cardData.getData().getHtmlId();
                                    }
                                    if (cardData != null && cardData.getData() != null && cardData.getData().getClock() != null) {
                                        // The clock's own type selects the list: 1 for topics, 4
                                        // for scene frames, 5 for the original list; any other
                                        // type renders nothing.
                                        if (cardData.getData().getClock().getType() == 1) {

                                            optimumRecyclerView.setAdapter(part1Adapter);
                                            tvJbDay.setText("坚持打卡：" + cardData.getData().getUserClockCount() + "天");
                                            tvSpeakName.setText("" + cardData.getData().getUserName());
                                            tvSpeakContent.setText("打卡内容：" + cardData.getData().getContent());
                                            part1Adapter.setUserAvatarUrl(cardData.getData().getUserImage());
                                            // The avatar image is only loaded while the activity
                                            // is still running.
                                            if (cardData.getData().getUserImage() != null && getActivity() != null && !getActivity().isFinishing()) {
                                                GlideUtil.loadUrl(cardData.getData().getUserImage(), ivSpeakCardIcon);
                                            }
                                            // Prepends a topic built from gambieDomain, taking its
                                            // userAudio and its themeId as the id. For example, a
                                            // topic list of 3 becomes 4, with the built topic
                                            // first; a null list becomes just that one topic.
                                            if (cardData.getData().getQuestions().getGambieDomain() != null) {
                                                HearDetailData.DataBean.TopicListBean gambieDomain = new HearDetailData.DataBean.TopicListBean();
                                                gambieDomain.setUserAudio(cardData.getData().getQuestions().getGambieDomain().getUserAudio());
                                                gambieDomain.setId(cardData.getData().getQuestions().getGambieDomain().getThemeId());
                                                part1Adapter.setGambieDomain(cardData.getData().getQuestions().getGambieDomain());
                                                List<HearDetailData.DataBean.TopicListBean> topicListBeans = new ArrayList<>();
                                                topicListBeans.add(gambieDomain);
                                                if (cardData.getData().getQuestions().getTopicList() != null) {
                                                    topicListBeans.addAll(cardData.getData().getQuestions().getTopicList());
                                                }
                                                cardData.getData().getQuestions().setTopicList(topicListBeans);
                                            }


                                            // A non-empty list is copied into a new ArrayList,
                                            // shown, and captured. An empty or null list only
                                            // closes load-more and sends no capture, so screenshot
                                            // is left as it was.
                                            if (!(cardData.getData().getQuestions().getTopicList() == null || cardData.getData().getQuestions().getTopicList().size() <= 0)) {
                                                List<HearDetailData.DataBean.TopicListBean> listBeans = new ArrayList<>();
                                                listBeans.addAll(cardData.getData().getQuestions().getTopicList());
                                                cardData.getData().getQuestions().setTopicList(listBeans);
                                                part1Adapter.setQuestionMode(1);
                                                part1Adapter.update(cardData.getData().getQuestions().getTopicList());
                                                handler.sendEmptyMessage(1450);
                                            } else {
                                                part1Adapter.update(cardData.getData().getQuestions().getTopicList());
                                                optimumRecyclerView.loadMoreFinish(false, false);

                                            }

                                        } else if (cardData.getData().getClock().getType() == 4) {
                                            // Scene layout: the adapter shows the gambit type
                                            // name, card content and theme from the questions.
                                            optimumRecyclerView.setAdapter(sceneAdapter);
                                            tvJbDay.setText("坚持打卡：" + cardData.getData().getUserClockCount() + "天");
                                            tvSpeakName.setText("" + cardData.getData().getUserName());
                                            tvSpeakContent.setText("打卡内容：" + cardData.getData().getContent());
                                            GlideUtil.loadUrl(cardData.getData().getUserImage(), ivSpeakCardIcon);
                                            sceneAdapter.setSelectedIndex(1);
                                            sceneAdapter.setTopic(cardData.getData().getQuestions().getGambitType().getName());
                                            sceneAdapter.setCardContent(cardData.getData().getQuestions().getGambitCard());
                                            sceneAdapter.setCardTitle(cardData.getData().getQuestions().getTheme());
                                            List<ScenePracticeListData.DataBean.Type1Bean> type1Beans = new ArrayList<>();

                                            // When type3 has entries, the list is all the type1
                                            // entries followed by one entry built from the first
                                            // type3 item. For example, 2 type1 entries and any
                                            // type3 give 3 rows; otherwise the list stays empty.
                                            if (cardData.getData().getQuestions().getExperienceFrameMaps().getType3() != null && cardData.getData().getQuestions().getExperienceFrameMaps().getType3().size() > 0) {
                                                ScenePracticeListData.DataBean.Type1Bean type1Bean = new ScenePracticeListData.DataBean.Type1Bean();
                                                type1Bean.setName(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getName() + "");
                                                type1Bean.setGambitTypeId(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getGambitTypeId());
                                                type1Bean.setExperienceFrameRecording(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording());
                                                type1Beans.addAll(cardData.getData().getQuestions().getExperienceFrameMaps().getType1());
                                                type1Beans.add(type1Bean);
                                            }

                                            if (sceneAdapter != null) {
                                                sceneAdapter.setType1Beans(type1Beans);
                                                ScenePracticeListData scenePraticeListData = new ScenePracticeListData();
                                                scenePraticeListData.setData(cardData.getData().getQuestions().getExperienceFrameMaps());
                                                sceneAdapter.setData(scenePraticeListData);
                                                // The adapter is updated with one list holding a
                                                // single freshly built recordings bean.
                                                AudioListPublicData.DataBean.FrameRecordingsBean recordingsBean = new AudioListPublicData.DataBean.FrameRecordingsBean();
                                                List<AudioListPublicData.DataBean.FrameRecordingsBean> frameRecordingsBeans = new ArrayList<>();
                                                frameRecordingsBeans.add(recordingsBean);
                                                sceneAdapter.update(frameRecordingsBeans);
                                                handler.sendEmptyMessage(1450);
                                            }
                                        } else if (cardData.getData().getClock().getType() == 5) {
                                            // Original text list for this clock type, with the
                                            // user's avatar passed to the adapter.
                                            optimumRecyclerView.setAdapter(genduAdapter);
                                            tvJbDay.setText("坚持打卡：" + cardData.getData().getUserClockCount() + "天");
                                            tvSpeakName.setText("" + cardData.getData().getUserName());
                                            tvSpeakContent.setText("打卡内容：" + cardData.getData().getContent());
                                            GlideUtil.loadUrl(cardData.getData().getUserImage(), ivSpeakCardIcon);
                                            genduAdapter.setUserIconUrl(cardData.getData().getUserImage());
                                            genduAdapter.update(cardData.getData().getQuestions().getOriginalList());
                                            handler.sendEmptyMessage(1450);
                                        }
                                    }
                                } else if (cardData != null) {
                                    // Shown when msg is not "success"; cardData is null only when
                                    // parsing failed, and then nothing is shown.
                                    showToast(cardData.getMsg());
                                }
                                break;
                            // Day card: the title comes from the response, the icon and nickname
                            // from Constants.User, and the date from the device's current time in
                            // a year, month and day pattern.
                            case 2:
                                if (cardData != null && cardData.getData() != null) {
                                    tvCardTitle.setText(cardData.getData().getTitle());
                                    GlideUtil.loadUrl(Constants.User.icon, ivCardIcon);
                                    tvCardName.setText(Constants.User.nickName + "    正在参加");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年 MM月 dd日");
                                    Date now = new Date(System.currentTimeMillis());
                                    String today = sdf.format(now);
                                    tvDayDate.setText(today);
                                    // Capture is deferred until the background drawable arrives,
                                    // then posted 100 ms later; if the image load fails, no
                                    // capture is sent.
                                    Glide.with(getContext()).load(cardData.getData().getImageUrl()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            ivCardBg.setImageDrawable(resource);
                                            handler.sendEmptyMessageDelayed(1451, 100);
                                        }
                                    });

                                }
                                break;
                            case 3:
                                // The inviter's icon is loaded even when the response has no
                                // clock.
                                GlideUtil.loadUrl(Constants.User.icon, ivInviteIcon);
                                if (cardData != null && cardData.getData() != null && cardData.getData().getClock() != null) {
                                    Log.i(pageName, "onSuccess: " + cardData.getData().getQrCodeUrl());
                                    GlideUtil.loadUrl(cardData.getData().getClock().getImage(), ivIcon);
                                    tvInviteName.setText(Constants.User.nickName + "      邀您一起屠鸭");
                                    tvContent.setText(cardData.getData().getClock().getContent());
                                    tvDay.setText("DAY" + cardData.getData().getClock().getHmDay());
                                    // The QR code image goes into ivCardBg, and its arrival
                                    // triggers capture 1452 after 100 ms.
                                    Glide.with(getContext()).load(cardData.getData().getQrCodeUrl()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            ivCardBg.setImageDrawable(resource);
                                            handler.sendEmptyMessageDelayed(1452, 100);
                                        }
                                    });
                                }
                                break;
                            case 4:
                                GlideUtil.loadUrl(Constants.User.icon, ivCardIcon);
                                if (cardData != null && cardData.getData() != null) {
                                    // Learning day count, nickname and title are set before the
                                    // optional target block.
                                    tvCardLearnDay.setText(cardData.getData().getUserCount() + "");
                                    tvCardName.setText(Constants.User.nickName);
                                    tvCardTitle.setText(cardData.getData().getTitle());
                                    if (cardData.getData().getTarget() != null) {
                                        // Joins the four target scores with single spaces in the
                                        // order speaking, writing, hearing, reading; for example
                                        // 7, 6.5, 7 and 6 become "7 6.5 7 6".
                                        tvCardScore.setText(cardData.getData().getTarget().getSpeaking() + " " + cardData.getData().getTarget().getWriting() + " " + cardData.getData().getTarget().getHearing() + " " + cardData.getData().getTarget().getReading());
                                        tvCardSchool.setText(cardData.getData().getTarget().getTarget());
                                        tvNoScore.setVisibility(View.GONE);
                                        tvCardScore.setVisibility(View.VISIBLE);
                                        tvCardSchool.setVisibility(View.VISIBLE);
                                        tvCardSchoolCl.setVisibility(View.VISIBLE);
                                        tvCardScoreCl.setVisibility(View.VISIBLE);
                                    } else {
                                        // Without a target, the no-score view replaces the score
                                        // and school views and their companion views.
                                        tvNoScore.setVisibility(View.VISIBLE);
                                        tvCardScore.setVisibility(View.GONE);
                                        tvCardSchool.setVisibility(View.GONE);
                                        tvCardSchoolCl.setVisibility(View.GONE);
                                        tvCardScoreCl.setVisibility(View.GONE);
                                    }
                                    tvCardHmDay.setText("DAY  " + cardData.getData().getHmDay());
                                    tvCardPerson.setText(cardData.getData().getParticipant() + "人屠鸭战团我是默默备考的一员");
                                    // The background image's arrival triggers capture 1453 after
                                    // 100 ms.
                                    Glide.with(getContext()).load(cardData.getData().getBackground()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            ivCardBg.setImageDrawable(resource);
                                            handler.sendEmptyMessageDelayed(1453, 100);
                                        }
                                    });

                                }
                                break;
                            case 5:
                                // Read card: the title goes to the header content line and the
                                // body to tvReadContent, then capture 1450 runs after 100 ms
                                // without waiting for any image.
                                if (cardData != null && cardData.getData() != null && cardData.getData().getClock() != null) {
                                    tvJbDay.setText("坚持打卡：" + cardData.getData().getUserClockCount() + "天");
                                    tvSpeakName.setText("" + cardData.getData().getUserName());
                                    tvSpeakContent.setText("打卡内容：" + cardData.getData().getTitle());
                                    tvReadContent.setText(cardData.getData().getContent());
                                    handler.sendEmptyMessageDelayed(1450, 100);

                                }
                                break;
                        }

                    }

                    // Only logs an analytics event; the card and screenshot keep their previous
                    // state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                    }
                });
    }


    /**
     * Drops the bitmap reference when it has not been recycled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenshot != null) {
            if (!screenshot.isRecycled()) {
                screenshot = null;
            }
        }
    }

    /**
     * Refetches the card on every resume, so the card is refilled and captured again from fresh
     * data each time the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCardData();
    }

    /**
     * Required by ItemClickListener; list row clicks do nothing here.
     */
    @Override
    public void onItemClick(View v, int position) {
    }


}
