/*
 * Displays one check-in record fetched by id: a header with the author's name, avatar and day
 * count, and a body list whose adapter depends on the record's clock type (1, 4 or 5). start
 * passes the id and the initial like state as Intent extras. initData builds the adapters and the
 * comment popup, then loadCardData fills the screen asynchronously and keeps the parsed response
 * in cardData, which the click, tag and share handlers read later. Comments are loaded a page at a
 * time into a full-screen popup, and replies are typed into a second popup docked at the bottom.
 * Likes, frame material and topic audio are fetched on demand, and the results are mirrored into
 * the views and adapter items.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockGenduListAdapter;
import com.torbebex.client.ui.activity.hearhot.FrameGuidenceActivity;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.activity.hearhot.adapter.SceneListContentAdapter;
import com.torbebex.client.ui.activity.speak.adapter.Part1Adapter2;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.utils.FileUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ItemClickListener and tag listener for its own adapters, which receive this in
 * initData, so clicks from child views of the comment, scene and topic rows all arrive in
 * onItemClick or onTagClick.
 */
public class ClockListActivity extends BaseActivity implements ItemClickListener, TagFlowLayout.OnTagClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go_practice)
    TextView tvGoPractice;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_jb_day)
    TextView tvJbDay;
    @BindView(R.id.iv_speak_card_icon)
    RoundedImageView ivSpeakCardIcon;
    @BindView(R.id.tv_speak_name)
    TextView tvSpeakName;
    @BindView(R.id.tv_speak_content)
    TextView tvSpeakContent;
    @BindView(R.id.rl_speak_head)
    RelativeLayout rlSpeakHead;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.rv_speakhot_frame)
    RecyclerView rvSpeakhotFrame;
    @BindView(R.id.rl_speakhot_exp)
    LinearLayout rlSpeakhotExp;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.tv_speak_title)
    TextView tvSpeakTitle;
    @BindView(R.id.rl_list_top)
    RelativeLayout rlListTop;
    @BindView(R.id.rl_like)
    LinearLayout rlLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_comment)
    LinearLayout rlComment;
    /**
     * Filled by loadFrameContent through showFrameContent and shown in the expandable material
     * panel rlSpeakhotExp.
     */
    private FrameGuideContentAdapter frameContentAdapter;
    /**
     * Body adapter for clock type 4; it also holds the ScenePracticeListData that onItemClick
     * forwards to FrameGuidenceActivity.
     */
    private SceneListContentAdapter sceneAdapter;
    /**
     * Body adapter for clock type 1; onHandleMessage and playAudio cast its items to TopicListBean
     * and index them by adapter position.
     */
    private Part1Adapter2 partAdapter;

    private TextView noDataView;
    /**
     * Shown when loadCardData starts and dismissed in both its success and error callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the card request succeeds; the share case in onViewClicked checks this,
     * while onItemClick and onTagClick expect the card to be loaded already.
     */
    private CardQuestionData cardData;
    private ClockCommentListAdapt commentAdapter;
    /**
     * Built once in initPopupWindow and shown again by showCommentPopup after each successful page
     * of comments.
     */
    private PopupWindow commentPopup;
    private OptimumRecyclerView commentRecyclerView;
    /**
     * Set by showCommentPopup and used as the anchor for the reply input popup; it is null until
     * the comment popup has been shown once.
     */
    private View anchorView;
    private ClockGenduListAdapter genduAdapter;
    /**
     * Position in partAdapter of the topic item that was opened last, or -1 when there is none;
     * onHandleMessage uses it to collapse that item before opening another.
     */
    private int playingIndex = -1;
    /**
     * Read from the "id" extra, defaulting to 0; it is sent with the card, comment-list and
     * new-comment requests and by the card like.
     */
    private int clockId = 0;
    /**
     * One-based page number for the next comment request; it is reset to 1 when the comment button
     * is tapped and advanced only after a full page arrives.
     */
    private int commentPage = 1;
    /**
     * 1 means the card is liked and any other value means it is not; sendLike flips it only after
     * the server answers success.
     */
    private int isLiked = 0;

    /**
     * The extras written here are the keys initData reads back, so a change to one side must be
     * made on the other too.
     */
    public static void start(Context context, int clockId, int isLike) {
        Intent starter = new Intent(context, ClockListActivity.class);
        starter.putExtra("id", clockId);
        starter.putExtra("isLike", isLike);
        context.startActivity(starter);
    }

    /**
     * Message code 1539 must carry an Integer position into partAdapter's items in msg.obj.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // request to play the audio of a topic item
        if (msg.what == 1539) {
            int index = (int) msg.obj;
            // Collapses the previously opened item and refreshes its row before the new one is
            // processed.
            if (playingIndex != -1) {
                ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(playingIndex)).setShowDetail(false);
                partAdapter.notifyItemChanged(playingIndex);
            }

            // The reference audio and the user's recording are downloaded independently, so either
            // one, both or neither may arrive. The local file name is the URL tail from the last
            // slash on, and keeps that slash: for example a URL ending in x/q1.mp3 gives /q1.mp3.
            if (((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl() != null
                    && !TextUtils.isEmpty(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl())) {
                playAudio(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl(), index, false,
                        ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl().substring(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl().lastIndexOf("/"),
                                ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getAudioUrl().length()));
            }
            if (((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio() != null
                    && !TextUtils.isEmpty(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio())) {
                playAudio(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio(), index, true,
                        ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio().substring(((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio().lastIndexOf("/"),
                                ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).getUserAudio().length()));
            }
            // Recorded even when the item has no audio, so the next message still collapses this
            // item.
            playingIndex = index;
        }
    }


    /**
     * The order matters: every adapter is created before initPopupWindow and loadCardData, because
     * the card callback sets one of them on optimumRv and the comment handlers use commentAdapter
     * from the popup.
     */
    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        clockId = getIntent().getIntExtra("id", 0);
        isLiked = getIntent().getIntExtra("isLike", 0);

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.share190610);

        // No adapter is set on optimumRv here; loadCardData picks one from the clock type once the
        // card arrives.
        optimumRv.setLayoutManager(new LinearLayoutManager(this));
        partAdapter = new Part1Adapter2(this, this);
        sceneAdapter = new SceneListContentAdapter(this, getLayoutInflater(), this, this);

        rvSpeakhotFrame.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks in the material panel are ignored; the adapter only displays sentences,
        // vocabulary or idioms.
        frameContentAdapter = new FrameGuideContentAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rvSpeakhotFrame.setAdapter(frameContentAdapter);

        genduAdapter = new ClockGenduListAdapter(this);

        partAdapter.setViewMode(0);
        partAdapter.setExpandState(1);
        partAdapter.setQuestionMode(1);

        // Automatic load-more is turned off for the body list; the empty topic-list branch in
        // loadCardData ends it with no more data.
        optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRv.setNumberBeforeMoreIsCalled(1);

        // Uses the same two states that sendLike applies after a toggle: a red heart with #ff4c4c
        // text, or a grey heart with #333333 text.
        if (isLiked == 1) {
            ivLike.setImageResource(R.drawable.bigheart_red_190528);
            tvGoPractice.setTextColor(Color.parseColor("#ff4c4c"));
        } else {
            ivLike.setImageResource(R.drawable.bigheart_grey_190528);
            tvGoPractice.setTextColor(Color.parseColor("#333333"));
        }

        // Called before loadCardData, so commentAdapter and commentRecyclerView exist before any
        // comment or like callback can reach them.
        initPopupWindow();
        loadCardData();

    }

    /**
     * Fetches the card for clockId and, only when msg is "success" and both data and clock are
     * present, fills the header and sets up the body list for clock type 1, 4 or 5. Other types
     * leave optimumRv without an adapter.
     */
    private void loadCardData() {
        loadingDialog.show();
        // Tagged with the activity's uuid, like every other request in this class.
        OkGo.<String>get(HttpUrl.getClockByCardUrl).tag(uuid).params("id", clockId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(className, response.body(), "");
                cardData = GsonUtil.fromJson(response.body(), CardQuestionData.class);
                if (cardData.getMsg().equals("success")) {
                    // When data or clock is missing nothing is shown, but the dialog is still
                    // dismissed at the end of the callback.
                    if (cardData.getData() != null && cardData.getData().getClock() != null) {
                        // The day count appears twice: a count of 7 gives the text 坚持打卡：7天 and a
                        // title ending in -DAY7.
                        tvJbDay.setText("坚持打卡：" + cardData.getData().getUserClockCount() + "天");
                        tvSpeakName.setText(cardData.getData().getUserName() + "");
                        tvSpeakContent.setText("打卡内容：" + cardData.getData().getContent());
                        tvTitle.setText("羊驼雅思真经打卡-DAY" + cardData.getData().getUserClockCount());
                        // The avatar URL is also given to partAdapter so its rows can show the
                        // author.
                        partAdapter.setUserAvatarUrl(cardData.getData().getUserImage());
                        GlideUtil.loadUrl(cardData.getData().getUserImage(), ivSpeakCardIcon);

                        if (cardData.getData().getClock().getType() == 1) {
                            optimumRv.setAdapter(partAdapter);
                            if (cardData != null && cardData.getData() != null) {
                                // put the chosen topic's own recording in front of the topic list
                                if (cardData.getData().getQuestions().getGambieDomain() != null) {
                                    // A synthetic first item carries the user's own recording and
                                    // the theme id, so the real topics move down by one. For
                                    // example, 3 topics become 4 items, and message index 1 then
                                    // refers to the first real topic.
                                    HearDetailData.DataBean.TopicListBean partBean = new HearDetailData.DataBean.TopicListBean();
                                    partBean.setUserAudio(cardData.getData().getQuestions().getGambieDomain().getUserAudio());
                                    partBean.setId(cardData.getData().getQuestions().getGambieDomain().getThemeId());
                                    partAdapter.setGambieDomain(cardData.getData().getQuestions().getGambieDomain());
                                    List<HearDetailData.DataBean.TopicListBean> tempLis = new ArrayList<>();
                                    tempLis.add(partBean);
                                    // A null topic list leaves a list that holds only the
                                    // synthetic item.
                                    if (cardData.getData().getQuestions().getTopicList() != null) {
                                        tempLis.addAll(cardData.getData().getQuestions().getTopicList());
                                    }
                                    cardData.getData().getQuestions().setTopicList(tempLis);
                                }
                                if (cardData.getData().getQuestions().getTopicList() != null && cardData.getData().getQuestions().getTopicList().size() > 0) {
                                    // Replaces the stored list with a new ArrayList holding the
                                    // same items before it is given to the adapter.
                                    List<HearDetailData.DataBean.TopicListBean> tempLis = new ArrayList<>();
                                    tempLis.addAll(cardData.getData().getQuestions().getTopicList());
                                    cardData.getData().getQuestions().setTopicList(tempLis);
                                    partAdapter.setQuestionMode(1);
                                    partAdapter.update(cardData.getData().getQuestions().getTopicList());
                                    // The examed domain is set only in the non-empty branch, after
                                    // the items are updated.
                                    partAdapter.setExamedDomain(cardData.getData().getQuestions().getExamedDomain());
                                } else {
                                    // Reached only when there is no synthetic item and the topic
                                    // list is null or empty; load-more is closed with no more
                                    // data.
                                    partAdapter.update(cardData.getData().getQuestions().getTopicList());
                                    optimumRv.loadMoreFinish(false, false);
                                }
                            }
                        } else if (cardData.getData().getClock().getType() == 4) {
                            optimumRv.setAdapter(sceneAdapter);
                            sceneAdapter.setSelectedTab(1);
                            sceneAdapter.setGenduText(null);
                            sceneAdapter.setSceneKey(cardData.getData().getUserImage());
                            sceneAdapter.setRecordTab(0);
                            sceneAdapter.setTopic(cardData.getData().getQuestions().getGambitType().getName());
                            sceneAdapter.setContent(cardData.getData().getQuestions().getGambitCard());
                            sceneAdapter.setTitle(cardData.getData().getQuestions().getTheme());

                            List<ScenePracticeListData.DataBean.Type1Bean> tagList = new ArrayList<>();
                            //我的录音标签
                            if (cardData.getData().getQuestions().getExperienceFrameMaps().getType3() != null
                                    && cardData.getData().getQuestions().getExperienceFrameMaps().getType3().size() > 0) {
                                ScenePracticeListData.DataBean.Type1Bean myRecord = new ScenePracticeListData.DataBean.Type1Bean();
                                myRecord.setName("" + cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getName());
                                myRecord.setGambitTypeId(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getGambitTypeId());
                                myRecord.setExperienceFrameRecording(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording());
                                tagList.addAll(cardData.getData().getQuestions().getExperienceFrameMaps().getType1());
                                tagList.add(myRecord);
                            }

                            if (sceneAdapter != null) {
                                // The scene adapter receives the frame maps wrapped as
                                // ScenePracticeListData. This same object is later handed to
                                // FrameGuidenceActivity through getSceneData.
                                ScenePracticeListData data = new ScenePracticeListData();
                                data.setData(cardData.getData().getQuestions().getExperienceFrameMaps());
                                sceneAdapter.setSceneData(data);
                                // A single blank AudiosBean is given to the scene adapter as its
                                // only item.
                                List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> list = new ArrayList<>();
                                SpeakUserRecordData.DataBean.ListBean.AudiosBean audiosBean = new SpeakUserRecordData.DataBean.ListBean.AudiosBean();
                                list.add(audiosBean);
                                sceneAdapter.update(list);
                            }
                        } else if (cardData.getData().getClock().getType() == 5) {
                            optimumRv.setAdapter(genduAdapter);
                            genduAdapter.setUserIconUrl(cardData.getData().getUserImage() );
                            genduAdapter.update(cardData.getData().getQuestions().getOriginalList());
                        }
                    }
                } else {
                    showToast(cardData.getMsg());
                }
                loadingDialog.dismiss();
            }

            // On a network error only the dialog is closed and a net_error analytics event is
            // logged; the screen keeps its empty state.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                MobclickAgent.onEvent(getActivity(),"net_error");
            }
        });
    }

    @Override
    public void initListeners() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_clocklist;
    }

    /**
     * This screen has no presenter; all requests are made directly from the activity.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    /**
     * The back arrow and tv_go_practice both close the screen. The share button posts a link only
     * after the card has loaded.
     */
    @OnClick({R.id.iv_left, R.id.tv_go_practice, R.id.tv_title1, R.id.rl_like, R.id.rl_comment, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title1:
                rlSpeakhotExp.setVisibility(View.GONE);
                break;
            case R.id.rl_comment:
                // The page is reset and the list cleared first, so the first page that comes back
                // replaces the list instead of being appended to it.
                commentPage = 1;
                commentAdapter.clear();
                loadComments();
                break;
            case R.id.rl_like:
                // Type 1 likes the card itself; the position argument is ignored for this type.
                sendLike(clockId, 1, 0);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_go_practice:
                finish();
                break;
            case R.id.iv_right:
                // Before the card loads, or when its clock is missing, tapping share does nothing.
                if (cardData == null || cardData.getData() == null || cardData.getData().getClock() == null) {
                    break;
                }
                // The share text depends on ftypeId: 1, 2 and 3 (sharing one text), 4 and 5 each
                // have their own; any other value shares nothing. AppContext.isDebug picks only
                // the host, and clockId is always appended as the id parameter.
                switch (cardData.getData().getClock().getFtypeId()) {
                    case 1:
                        if (AppContext.isDebug)
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://dev.share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.",
                                    "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                        else
                            ShowPopWinowUtil.showShareLink(this,

                                    "http://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.",
                                    "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                        break;
                    case 2:
                    case 3:
                        if (AppContext.isDebug)
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://dev.share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭",
                                    "最新真经、预测已上线，羊驼战团更有名师免费点评！", R.drawable.ic_launcher_share);
                        else
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭",
                                    "最新真经、预测已上线，羊驼战团更有名师免费点评！", R.drawable.ic_launcher_share);
                        break;
                    case 4:
                        if (AppContext.isDebug)
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://dev.share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                        else
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                        break;
                    case 5:
                        if (AppContext.isDebug)
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://dev.share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                        else
                            ShowPopWinowUtil.showShareLink(this,
                                    "http://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId,
                                    "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Positions come from the adapter that raised the click, so they index that adapter's items.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_msg_like:
                // Type 2 likes a comment; the comment's id is sent in place of the card id, and
                // position tells sendLike which row to update.
                sendLike(commentAdapter.getItem(position).getId(), 2, position);
                break;
            case R.id.iv_record_share: {
                // position indexes the recording list of the first Type3 entry, whose item id is
                // appended to the shared link.
                ShowPopWinowUtil.showShareLink(ClockListActivity.this, "http://share.example/static/appPage/spokenFramework/spokenFramework.html?id=" +
                        cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(position).getId(), "", "", R.drawable.ic_launcher_share);
                break;
            }
            case R.id.rl_record_tag: {
                // Only tags inside the Type1 list open FrameGuidenceActivity with their index; a
                // position equal to or beyond the Type1 size is ignored.
                if (position < cardData.getData().getQuestions().getExperienceFrameMaps().getType1().size()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("index", position);
                    bundle1.putSerializable("data", sceneAdapter.getSceneData());
                    navigateWithExtras(FrameGuidenceActivity.class, bundle1);
                }
                break;
            }
            case R.id.tv_msg_reply:
            case R.id.tv_msg_reply_second:
                // Guests are sent to the login screen instead of getting the reply input.
                if (AppContext.isLoggedIn) {
                    showReplyInput(commentAdapter.getItem(position).getId(), position, anchorView);
                } else {
                    OneLoginActivity.startFromActivity(this, true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Downloads the file into the local "speak" folder under fileName, then prepares a MediaPlayer
     * on it only to read its length. Whole seconds are stored, so 12,345 ms becomes 12. The player
     * is released in the finally block. An empty url does nothing.
     */
    private void playAudio(String url, int index, boolean isUser, String fileName) {
        if (!TextUtils.isEmpty(url)) {

            OkGo.<File>get(url).execute(new FileCallback(FileUtil.customLocalStoragePath("speak"), fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    MediaPlayer fxmpMediaPlayer = new MediaPlayer();
                    try {
                        // isUser selects the slot: the user's recording goes to setAudioDataUser
                        // and the reference audio to setAudioData. Both then refresh the row at
                        // index.
                        if (isUser) {
                            fxmpMediaPlayer.setDataSource(response.body().getPath());
                            fxmpMediaPlayer.prepare();
                            AudioData temp = new AudioData(response.body().getPath(), fxmpMediaPlayer.getDuration() / 1000);
                            ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).setAudioDataUser(temp);
                            partAdapter.notifyItemChanged(index);
                        } else {
                            fxmpMediaPlayer.setDataSource(response.body().getPath());
                            fxmpMediaPlayer.prepare();
                            AudioData temp = new AudioData(response.body().getPath(), fxmpMediaPlayer.getDuration() / 1000);
                            ((HearDetailData.DataBean.TopicListBean) partAdapter.getData().get(index)).setAudioData(temp);
                            partAdapter.notifyItemChanged(index);
                        }
                    } catch (IOException e) {
                        // On a read or prepare failure the trace is printed and the item is left
                        // without audio data.
                        e.printStackTrace();
                    } finally {
                        fxmpMediaPlayer.release();
                    }
                }
            });
        }
    }


    /**
     * Requests 20 comments for commentPage. The first page replaces the adapter's items and later
     * pages are appended. The popup is shown after every successful response, including load-more
     * pages.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.clockCommentListUrl).tag(uuid)
                .params("perPage", 20)
                .params("page", commentPage)
                .params("id", clockId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(className, "onSuccess: " + response.body());
                        ClockCommentData commentData = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (commentData != null && commentData.getMsg().equals("success")) {

                            if (commentData.getData() != null && commentData.getData().size() > 0) {
                                if (commentPage == 1) {
                                    commentAdapter.update(commentData.getData());
                                } else {
                                    commentAdapter.addAll(commentData.getData());
                                }
                                // A full page means there may be more to fetch: 20 items move the
                                // page on to the next number and keep load-more open, while 7
                                // items close it.
                                if (commentData.getData().size() % 20 == 0) {
                                    commentPage++;
                                    if (commentRecyclerView != null)
                                        commentRecyclerView.loadMoreFinish(false, true);
                                } else {
                                    if (commentRecyclerView != null)
                                        commentRecyclerView.loadMoreFinish(false, false);
                                }
                            } else {
                                // An empty result closes load-more and ends any refresh, then
                                // still opens the popup so its empty state is visible.
                                commentRecyclerView.loadMoreFinish(false, false);
                                commentRecyclerView.refreshComplete();
                            }
                            showCommentPopup();


                        } else {
                            // A reply whose msg is not "success" is shown as a toast; a null parse
                            // result shows nothing.
                            if (commentData != null)
                                showToast(commentData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }

    /**
     * A freshly inflated, detached layout serves as the anchor. It is also kept for
     * showReplyInput. The popup is lifted by the navigation bar height so it does not sit under
     * that bar.
     */
    private void showCommentPopup() {
        anchorView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }


    /**
     * type 1 toggles the card like and type 2 toggles the comment at position. The parameter named
     * clockId holds the card id for type 1 and the comment id for type 2. The UI is flipped
     * locally instead of being reread from the server, and it changes only on a "success" reply.
     */
    private void sendLike(final int clockId, final int type, final int position) {
        OkGo.<String>get(HttpUrl.addClockLikeUrl).tag(uuid)
                .params("id", clockId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(className, "onSuccess: " + response.body());
                        BaseData likeData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (likeData.getMsg().equals("success")) {
                            if (type == 1) {
                                if (isLiked == 0) {
                                    isLiked = 1;
                                } else {
                                    isLiked = 0;
                                }
                                if (isLiked == 1) {
                                    ivLike.setImageResource(R.drawable.bigheart_red_190528);
                                    tvGoPractice.setTextColor(Color.parseColor("#ff4c4c"));
                                } else {
                                    ivLike.setImageResource(R.drawable.bigheart_grey_190528);
                                    tvGoPractice.setTextColor(Color.parseColor("#333333"));
                                }
                            } else {
                                // A comment with isLike 0 and 5 likes becomes isLike 1 with 6
                                // likes; tapping again restores isLike 0 and 5 likes.
                                if (commentAdapter.getItem(position).getIsLike() == 0) {
                                    commentAdapter.getItem(position).setIsLike(1);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() + 1);
                                } else {
                                    commentAdapter.getItem(position).setIsLike(0);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() - 1);
                                }
                                commentAdapter.notifyItemChanged(position);
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }


    /**
     * replyId 0 posts a top-level comment and any other value replies to that comment id. The body
     * always uses the field clockId. On success the returned comment is inserted at the top and
     * the list scrolls to it.
     */
    private void postComment(final String content, int clockType, final int replyId) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(content, clockId, replyId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData commentData = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (commentData.getMsg().equals("success")) {
                            commentAdapter.insert(commentData.getData(), 0);
                            commentAdapter.notifyDataSetChanged();
                            commentRecyclerView.getRecyclerView().smoothScrollToPosition(0);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }

    /**
     * Builds the full-screen comment popup once. It is focusable, does not close on outside
     * touches and has a translucent dark background. Closing it leaves commentAdapter's items in
     * place until the comment button clears them.
     */
    private void initPopupWindow() {
        commentPopup = new PopupWindow(this);

        commentPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(view);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x23000000);
        commentPopup.setBackgroundDrawable(dw);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);

        //RecyclerView
        commentAdapter = new ClockCommentListAdapt(this);
        commentRecyclerView = (OptimumRecyclerView) view.findViewById(R.id.comment_vp);
        commentRecyclerView.setAdapter(commentAdapter);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //RV加载更多
        commentRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        commentRecyclerView.setNumberBeforeMoreIsCalled(1);
        commentRecyclerView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });


        noDataView = view.findViewById(R.id.no_data);

        ImageView clickNull = view.findViewById(R.id.iv_back);
        TextView tvSendMsg = view.findViewById(R.id.tv_send_msg);
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button inside the popup starts a new top-level comment: id 0 and
                // position -1 hide the reply-to name.
                showReplyInput(0, -1, anchorView);
            }
        });

        clickNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
            }
        });

        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }


    /**
     * commentId 0 labels the button 留言 for a new comment; any other id labels it 回复 and, when
     * position is not -1, shows and hints the nickname of the comment at that position.
     */
    private void showReplyInput(final int commentId, final int position, View anchorView) {
        View dialogView = null;
        dialogView = LayoutInflater.from(ClockListActivity.this).inflate(R.layout.layout_input_reply1, null);

        final EditText etReply = dialogView.findViewById(R.id.et_message);
        etReply.setTextIsSelectable(true);
        TextView confirmView = dialogView.findViewById(R.id.tv_confirm);

        ImageView ivcLose = dialogView.findViewById(R.id.reply_close);
        final TextView tvReplyName = dialogView.findViewById(R.id.reply_name);
        if (position != -1) {
            tvReplyName.setVisibility(View.VISIBLE);
            tvReplyName.setText("回复：" + commentAdapter.getItem(position).getNickName());
        } else {
            tvReplyName.setVisibility(View.GONE);
        }


        if (commentId == 0) {
            confirmView.setText("留言");
        } else {
            confirmView.setText("回复");
            if (position != -1)
                etReply.setHint("回复@" + commentAdapter.getItem(position).getNickName());
        }
        if (!TextUtils.isEmpty("")) {
            etReply.setText("");
            etReply.setSelection(0);
        }

        // Opens a focusable input strip at the bottom, and ADJUST_RESIZE keeps it above the soft
        // keyboard.
        final PopupWindow inputPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputPopup.setFocusable(true);

        inputPopup.setBackgroundDrawable(new PaintDrawable());
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is not posted, but the popup closes either way;
                // the untrimmed text is what gets sent.
                String reply = etReply.getText().toString();
                if (!TextUtils.isEmpty(reply.trim())) {

                    postComment(reply, 0, commentId);
                }
                inputPopup.dismiss();
            }
        });
        ivcLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPopup.dismiss();
            }
        });
        etReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field toggles the soft keyboard again, which lets the user bring it
                // back after hiding it.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        // Toggles the keyboard open as the input appears, so typing can start right away.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Positions inside the Type1 list load that frame's material with type 1. A position equal to
     * the Type1 size is the extra trailing tag and loads idioms from the first Type2 entry with
     * type 2. Returning false leaves default tag handling in place.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (position == cardData.getData().getQuestions().getExperienceFrameMaps().getType1().size()) {
            loadFrameContent("习语", cardData.getData().getQuestions().getExperienceFrameMaps().getType2().get(0).getId(), 2);
        } else {
            loadFrameContent(cardData.getData().getQuestions().getExperienceFrameMaps().getType1().get(position).getName(), cardData.getData().getQuestions().getExperienceFrameMaps().getType1().get(position).getId(), 1);
        }
        return false;
    }


    /**
     * type 1 parses the reply as FrameGuidenceContentData and any other type as FremeXiyuData,
     * then opens the material panel with title. Errors only log the analytics event.
     */
    private void loadFrameContent(final String title, int frameId, final int type) {
        OkGo.<String>get(HttpUrl.experienceFrameInfoUrl).tag(uuid)
                .params("id", frameId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(className, response.body(), "");
                        if (type == 1) {
                            FrameGuidenceContentData contentData = GsonUtil.fromJson(response.body(), FrameGuidenceContentData.class);
                            showFrameContent(true, title, contentData, null);
                        } else {
                            FremeXiyuData contentData = GsonUtil.fromJson(response.body(), FremeXiyuData.class);
                            showFrameContent(true, title, null, contentData);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }

    /**
     * isshow false hides the panel. Otherwise the panel opens with title followed by 相关素材, and the
     * adapter is refilled only when the reply's msg is "success"; other replies leave the previous
     * material in place.
     */
    private void showFrameContent(boolean isshow, String title, FrameGuidenceContentData contentData, FremeXiyuData data) {
        if (!isshow) {
            rlSpeakhotExp.setVisibility(View.GONE);
        } else {
            rlSpeakhotExp.setVisibility(View.VISIBLE);
            tvTitle1.setText(title + "相关素材");
            if (contentData != null) {
                if ("success".equals(contentData.getMsg())) {
                    frameContentAdapter.setSentences(contentData.getData().getFrameSentences());
                    frameContentAdapter.setVocabularies(contentData.getData().getFrameVocabularys());

                    // The content itself comes through the setters; these two empty strings only
                    // give the adapter two items, one for sentences and one for vocabulary.
                    List<String> tempStringList = new ArrayList<>();
                    tempStringList.add("");
                    tempStringList.add("");
                    frameContentAdapter.update(tempStringList);
                }
            } else {
                if ("success".equals(data.getMsg())) {
                    frameContentAdapter.setIdioms(data.getData().getFrameIdioms());

                    List<String> tempStringList = new ArrayList<>();
                    // One placeholder per idiom sets the item count: 3 idioms produce 3 items that
                    // draw from the list given to setIdioms.
                    for (int i = 0; i < data.getData().getFrameIdioms().size(); i++) {
                        tempStringList.add("1");
                    }
                    frameContentAdapter.update(tempStringList);
                }

            }
        }


    }
}
