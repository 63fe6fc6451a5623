/*
 * Shows one user's clock-in card: a header with avatar, name, day count and text, and a list whose
 * adapter depends on the clock type. initData places the action bar under the status bar, builds
 * the three adapters and asks the presenter for the card by clockId. The presenter answers through
 * showCardQuestionList, which stores the result in cardData; tag and share handlers later read
 * from that field. Tapping a frame tag asks the presenter for material details, and the reply
 * comes back through showFrameGuidence or showFremeXiyu. Both open a bottom dialog, which is
 * rebuilt on each call and dismissed on destroy.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.clock.adapter.ClockGenDuListAdapter;
import com.torbebex.client.ui.clock.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.clock.adapter.Part1Adapter2;
import com.torbebex.client.ui.clock.adapter.SceneListContentAdapter;
import com.torbebex.client.ui.clock.contract.ClockListContract;
import com.torbebex.client.ui.clock.presenter.ClockListPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomActionbar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

@SuppressLint("NonConstantResourceId")
public class ClockListActivity extends BaseActivity<ClockListPresenter> implements TagFlowLayout.OnTagClickListener, ClockListContract.View {
    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public RoundedImageView userAvatar;
    public TextView tvCardDay;
    public TextView tvUserName;
    public TextView tvContent;
    public ShadowLinearLayout wechatClubLayout;
    public ShadowLinearLayout btWxLayout;
    public Part1Adapter2 part1Adapter;
    public SceneListContentAdapter sceneAdapter;
    public ClockGenDuListAdapter genDuAdapter;
    /**
     * Last card returned by the presenter; null until the first load completes, and read by the
     * share and tag handlers.
     */
    public CardQuestionData cardData;
    /**
     * Held only while shown; it is set to null on dismissal so the next request builds a fresh
     * dialog.
     */
    public DialogCurrency relatedDialog;
    public int clockId = 0;

    /**
     * Creates all three adapters up front; showCardQuestionList attaches only the one matching the
     * clock type.
     */
    private void initAdapters() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        part1Adapter = new Part1Adapter2(new ArrayList<>());
        sceneAdapter = new SceneListContentAdapter(new ArrayList<>(), this.getLayoutInflater(), this);
        // The share link uses the id of the recording at the clicked row, taken from the first
        // type3 frame of cardData. That means cardData must already hold a type-4 card when the
        // click happens.
        sceneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_record_share:
                    ShowCommonDialogUtil.showShareLink(this, "http://studyhub.example/static/appPage/spokenFramework/spokenFramework.html?id=" + cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording().get(position).getId(), "", "");
                    break;
                default:
                    break;
            }
        });
        genDuAdapter = new ClockGenDuListAdapter(new ArrayList<>(), false);
    }


    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Returns quietly until the card is loaded. The title and summary follow the frame type id: 1
     * speaking, 2 or 3 experience, 4 speaking frame, 5 shadow reading. Any other value shares with
     * empty strings. The link itself uses clockId from the intent, not data from the card.
     */
    private void onShareClick(View view) {
        if (cardData == null || cardData.getData() == null || cardData.getData().getClock() == null) {
            return;
        }
        int ftypeId = cardData.getData().getClock().getFtypeId();
        String title = "";
        String summary = "";
        switch (ftypeId) {
            case 1:
                title = getString(R.string.share_title_clock_speak);
                summary = getString(R.string.share_summary_clock_speak);
                break;
            case 2:
            case 3:
                title = getString(R.string.share_title_clock_exp);
                summary = getString(R.string.share_summary_clock_exp);
                break;
            case 4:
                title = getString(R.string.share_title_clock_speak_frame);
                summary = getString(R.string.share_summary_clock_speak_frame);
                break;
            case 5:
                title = getString(R.string.share_title_clock_shadow_reading);
                summary = getString(R.string.share_summary_clock_shadow_reading);
                break;
            default:
                break;
        }
        ShowCommonDialogUtil.showShareLink(this, "https://studyhub.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId, title, summary);
    }

    /**
     * The dismiss call always leaves relatedDialog null, so the dialog is rebuilt with the new
     * content on every call. The adapter draws its rows from the content passed to its setters,
     * while the list of nulls only fixes how many rows there are. Guide data gives two rows, one
     * after setting sentences and one after setting vocabularies. Idiom data gives one row per
     * idiom, so three idioms give three rows. If both arguments are null, the list stays empty. If
     * both are non-null, the guide data is used.
     */
    private void showRelatedMaterials(String title, FrameGuidenceContentData data, FremeXiyuData data1) {
        if (relatedDialog != null) {
            dismissRelatedDialog();
        }
        if (relatedDialog == null) {
            View customView = View.inflate(getContext(), R.layout.dialog_related_materials, null);
            relatedDialog = new DialogCurrency.Builder(mActivity)
                    .withCustomView(customView)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHeightRatio(0.6f)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true).build();
            TextView btnOk = customView.findViewById(R.id.bt_ok);
            RecyclerView rvMaterials = customView.findViewById(R.id.mRvRelatedMaterials);
            // The button text is a formatted string resource with the tapped tag's title filled
            // in.
            btnOk.setText(getString(R.string.related_materials_dialog_title, title));
            rvMaterials.setLayoutManager(new LinearLayoutManager(getContext()));
            FrameGuideContentAdapter adapter = new FrameGuideContentAdapter(new ArrayList<>());
            List<FrameGuidenceContentData.DataBean.FrameSentencesBean> list = new ArrayList<>();
            if (data != null) {
                adapter.setSentences(data.getData().getFrameSentences());
                adapter.setVocabularies(data.getData().getFrameVocabularys());
                list.add(null);
                list.add(null);
                adapter.setXiyuMode(false);
            } else if (data1 != null) {
                adapter.setIdioms(data1.getData().getFrameIdioms());
                for (int i = 0; i < data1.getData().getFrameIdioms().size(); i++) {
                    list.add(null);
                }
                adapter.setXiyuMode(true);
            }
            adapter.replaceData(list);
            rvMaterials.setAdapter(adapter);
        }
        relatedDialog.show();
    }

    /**
     * Puts the clock id under the "id" key that initIntent reads.
     */
    public static void start(Context context, int clockId) {
        Intent starter = new Intent(context, ClockListActivity.class);
        starter.putExtra("id", clockId);
        context.startActivity(starter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.wechat_club).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_wx).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showFremeXiyu(String theme, FremeXiyuData data) {
        showRelatedMaterials(theme, null, data);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (position == cardData.getData().getQuestions().getExperienceFrameMaps().getType1().size()) {
            requestFrameDetail("习语", cardData.getData().getQuestions().getExperienceFrameMaps().getType2().get(0).getId(), 2);
        } else {
            requestFrameDetail(cardData.getData().getQuestions().getExperienceFrameMaps().getType1().get(position).getName(), cardData.getData().getQuestions().getExperienceFrameMaps().getType1().get(position).getId(), 1);
        }
        return false;
    }

    @Override
    public ClockListPresenter createPresenter() {
        return new ClockListPresenter(this);
    }

    /**
     * Clearing the field lets showRelatedMaterials and onDestroy tell that no dialog is held.
     */
    public void dismissRelatedDialog() {
        if (relatedDialog != null) {
            if (relatedDialog.isShowing()) {
                relatedDialog.dismiss();
            }
            this.relatedDialog = null;
        }
    }

    /**
     * The presenter answers asynchronously through showFrameGuidence or showFremeXiyu, carrying
     * the title back as the theme.
     */
    public final void requestFrameDetail(String title, int id, int type) {
        if (presenter != null) {
            presenter.loadFrameContent(title, id, type);
        }
    }

    public final void loadData() {
        if (presenter != null) {
            presenter.loadClockList(clockId);
        }
    }

    @Override
    public void showCardQuestionList(CardQuestionData datas) {
        cardData = datas;
        if (cardData != null && cardData.getData() != null && cardData.getData().getClock() != null) {

            tvCardDay.setText(String.valueOf(cardData.getData().getUserClockCount()));

            if (!TextUtils.isEmpty(cardData.getData().getUserName())) {
                tvUserName.setText(cardData.getData().getUserName());
            } else {
                tvUserName.setText("");
            }

            tvContent.setText(cardData.getData().getContent());
            part1Adapter.setUserIcon(cardData.getData().getUserImage());
            ImageLoader.getInstance().loadImage(userAvatar, cardData.getData().getUserImage());
            if (cardData.getData().getClock().getType() == 1) {
                recyclerView.setAdapter(part1Adapter);
                if (cardData != null && cardData.getData() != null) {
                    // When a domain question exists, it becomes the first topic row, carrying the
                    // user's audio and the theme id. The topic list is then rebuilt with that row
                    // followed by any existing topics, so two topics become three rows.
                    if (cardData.getData().getQuestions().getGambieDomain() != null) {
                        HearDetailData.DataBean.TopicListBean topicListBean = new HearDetailData.DataBean.TopicListBean();
                        topicListBean.setUserAudio(cardData.getData().getQuestions().getGambieDomain().getUserAudio());
                        topicListBean.setId(cardData.getData().getQuestions().getGambieDomain().getThemeId());
                        part1Adapter.setGambieDomain(cardData.getData().getQuestions().getGambieDomain());
                        List<HearDetailData.DataBean.TopicListBean> topic = new ArrayList<>();
                        topic.add(topicListBean);
                        if (cardData.getData().getQuestions().getTopicList() != null) {
                            topic.addAll(cardData.getData().getQuestions().getTopicList());
                        }
                        cardData.getData().getQuestions().setTopicList(topic);
                    }
                    if (cardData.getData().getQuestions().getTopicList() != null && cardData.getData().getQuestions().getTopicList().size() > 0) {
                        List<HearDetailData.DataBean.TopicListBean> datas2 = new ArrayList<>();
                        // The adapter gets a new list object rather than the one previously stored
                        // in cardData.
                        datas2.addAll(cardData.getData().getQuestions().getTopicList());
                        cardData.getData().getQuestions().setTopicList(datas2);
                        part1Adapter.replaceData(cardData.getData().getQuestions().getTopicList());
                    } else {
                        part1Adapter.replaceData(cardData.getData().getQuestions().getTopicList());
                    }
                }

            } else if (cardData.getData().getClock().getType() == 4) {
                recyclerView.setAdapter(sceneAdapter);
                sceneAdapter.setGenDuValue(null);
                sceneAdapter.setRecordCategory(cardData.getData().getUserImage());
                sceneAdapter.setRecordType(0);
                sceneAdapter.setTopic(cardData.getData().getQuestions().getGambitType().getName());
                sceneAdapter.setCardContent(cardData.getData().getQuestions().getGambitCard());
                sceneAdapter.setCardTitle(cardData.getData().getQuestions().getTheme());
                List<ScenePracticeListData.DataBean.Type1Bean> data1 = new ArrayList<>();
                if (cardData.getData().getQuestions().getExperienceFrameMaps().getType3() != null && cardData.getData().getQuestions().getExperienceFrameMaps().getType3().size() > 0) {
                    ScenePracticeListData.DataBean.Type1Bean bean = new ScenePracticeListData.DataBean.Type1Bean();
                    bean.setName(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getName() + "");
                    bean.setGambitTypeId(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getGambitTypeId());
                    bean.setExperienceFrameRecording(cardData.getData().getQuestions().getExperienceFrameMaps().getType3().get(0).getExperienceFrameRecording());
                    data1.addAll(cardData.getData().getQuestions().getExperienceFrameMaps().getType1());
                    data1.add(bean);
                }
                if (sceneAdapter != null) {
                    // The scene adapter reads its frames from practice data built on the card's
                    // frame maps.
                    ScenePracticeListData practiceListData = new ScenePracticeListData();
                    practiceListData.setData(cardData.getData().getQuestions().getExperienceFrameMaps());
                    sceneAdapter.setPracticeData(practiceListData);

                    SpeakUserRecordData.DataBean.ListBean.AudiosBean temp = new SpeakUserRecordData.DataBean.ListBean.AudiosBean();
                    List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> list = new ArrayList<>();
                    // A single empty audio entry gives the scene list exactly one row.
                    list.add(temp);

                    sceneAdapter.replaceData(list);
                }
            } else if (cardData.getData().getClock().getType() == 5) {
                recyclerView.setAdapter(genDuAdapter);
                genDuAdapter.setUserIconUrl(cardData.getData().getUserImage());
                genDuAdapter.replaceData(cardData.getData().getQuestions().getOriginalList());
            }
        }
    }

    /**
     * The bottom margin is the navigation bar height plus 17dp converted to pixels.
     */
    public final void adjustBottomMargin(boolean hasNavigationBar) {
        ConstraintLayout.LayoutParams ctl = (ConstraintLayout.LayoutParams) wechatClubLayout.getLayoutParams();
        ctl.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 17);
        wechatClubLayout.setLayoutParams(ctl);
    }

    @Override
    public void showFrameGuidence(String theme, FrameGuidenceContentData data) {
        showRelatedMaterials(theme, data, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissRelatedDialog();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any recording played through the shared player so audio does not continue after
        // the screen leaves the foreground.
        PlayAudioListener.getInstance().stopPlayRecord();
    }

    public void onViewClicked(View view) {
        // Each button first posts a statistics click event on the default EventBus, then calls
        // WxConfigUtils.onBackFlow with the same label. The teacher-review button also passes
        // "counselor".
        switch (view.getId()) {
            case R.id.bt_wx:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setExtendString("打卡活动-打卡群按钮点击").setClickName(Constants.StatisticsEventId.CLOCK_GROUP_CLICK).setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK).build());
                WxConfigUtils.onBackFlow("打卡活动-打卡群按钮点击");
                break;
            case R.id.wechat_club:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setExtendString("打卡活动-获得老师点评按钮点击").setClickName(Constants.StatisticsEventId.CLOCK_TEACHER_REVIEW_CLICK).setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK).build());
                WxConfigUtils.onBackFlow("counselor", "打卡活动-获得老师点评按钮点击");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Without the extra, clockId stays 0 and that value is sent to the presenter.
        if (getIntent().hasExtra("id")) {
            clockId = getIntent().getIntExtra("id", 0);
        }
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getContext());
        StatusBarUtil.setMode(mActivity, Boolean.TRUE, 0);
        // Immersion mode lets content draw under the status bar, so the action bar is pushed down
        // by the status bar height.
        ConstraintLayout.LayoutParams ctl = (ConstraintLayout.LayoutParams) actionbar.getLayoutParams();
        ctl.topMargin = StatusBarUtil.getStatusBarHeight(mActivity);
        actionbar.setLayoutParams(ctl);
        HuaWeiBottomUtils.hasBar(getContext(), this::adjustBottomMargin);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionbar.getBtBackRight().setOnClickListener(this::onShareClick);
        // Adapters must exist before loadData, because the presenter's reply attaches and fills
        // them.
        initAdapters();
        loadData();
    }

    @Override
    public void initView() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.mRecyclerView);
        userAvatar = findViewById(R.id.iv_speak_card_icon);
        tvCardDay = findViewById(R.id.tv_card_day);
        tvUserName = findViewById(R.id.tv_speak_name);
        tvContent = findViewById(R.id.tv_speak_content);
        wechatClubLayout = findViewById(R.id.wechat_club);
        btWxLayout = findViewById(R.id.bt_wx);
    }

}
