/*
 * Runs one speaking exercise: an optional gambit card followed by a list of topics, which the user
 * steps through, records answers for with the cloud scoring engine, replays and uploads. The
 * presenter's detail lands in showHearDetail, which picks topicIndex; updateItemView, postNext and
 * setupFragments then redraw the page and both record-list tabs for that index. A take flows from
 * startRecording to startRecordEngine, whose listener fills audioPath and score and prepares a
 * MediaPlayer; onFinishRecordClick uploads it and showUploadResult caches it per topic. Handler
 * messages drive the seconds timer, playback progress and the right button, and
 * PlayAudioListener's record flag blocks topic changes during a take.
 */
package com.torbebex.client.ui.experience.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.ExamAddressList;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.UpRecordSpeakSentData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.scores.DetailListenScore;
import com.torbebex.client.eventbus.AddSentEvent;
import com.torbebex.client.ui.activity.newspeak.SpeakAnswerDetailActivity;
import com.torbebex.client.ui.clock.activity.ClockShareActivity;
import com.torbebex.client.ui.clock.adapter.AudioAdapter;
import com.torbebex.client.ui.experience.contract.SpeakSentListContract;
import com.torbebex.client.ui.experience.fragment.MyRecordListFragment;
import com.torbebex.client.ui.experience.fragment.UserRecordListFragment;
import com.torbebex.client.ui.experience.presenter.SpeakSentListPresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.utils.RecordUtil;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of SpeakSentListContract: the presenter answers into showHearDetail,
 * showUploadResult, showShareResult, showClockFinish, onCollectSuccess, onRecordsEmpty,
 * showMessage and onError.
 */
@SuppressLint("NonConstantResourceId")
public class SpeakSentListActivity extends BaseActivity<SpeakSentListPresenter> implements SpeakSentListContract.View {

    public DiscussionAvatarView headContainer;
    public RecyclerView soundRecycler;
    public RecyclerView userSoundRecycler;
    public ExamAddressList addressList;
    /**
     * Row chosen in the city picker, used as an index into getAddressDataList; -1 until the first
     * choice, and passed to setSelectOptions so the picker reopens on the last choice.
     */
    public int cityIndex = -1;
    /**
     * Row chosen in the address picker; reset to 0 each time a new city is picked so the second
     * picker starts at its first row.
     */
    public int districtIndex = -1;
    public List<String> cities = new ArrayList<>();
    public List<String> districts = new ArrayList<>();
    /**
     * Exam date from the date picker; kept so the picker reopens on it, and read in epoch
     * milliseconds when the exam record is uploaded.
     */
    public Date selectedDate = null;
    /**
     * Positive in card mode: the right button becomes a done button, gambit user audio from the
     * server is hidden and uploads carry this id. Stays -1 when the launcher passed none.
     */
    public int cardId = -1;
    public CustomActionbar actionbar;
    /**
     * Exercise id sent with the detail, share, collect and exam-record requests.
     */
    public int id = 0;
    /**
     * When non-zero, the topic with this id is opened first and server user audio is cleared on
     * every topic.
     */
    public int sentId = 0;
    public int exam = 0;
    public int function = 0;
    /**
     * -1 means the gambit card is current; 0 and up index the topic list. showHearDetail sets it,
     * changeSent moves it and postNext keeps it in range.
     */
    public int topicIndex = 0;
    public String title;
    public int viewPageIndex;
    public RecordUtil recordUtil;
    public TextView questionTv;
    public LottieAnimationView loadingView;
    public FabButton playButton;
    public View enableView;
    public RoundedImageView avatarView;
    public TextView tagTv;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> fragmentTitles = new ArrayList<>();
    /**
     * Takes uploaded in this session, keyed by topicIndex; updateItemView uses an entry here
     * before any user audio in the server detail.
     */
    public Map<Integer, AudioData> audioDataMap = new HashMap<>();
    /**
     * topicIndex at the time of the last upload request.
     */
    private int uploadTopicIndex = 0;
    /**
     * Playable URL of the latest take, built from the engine result and emptied by
     * resetRecordState; empty means there is nothing to play or upload.
     */
    public String audioPath = "";
    /**
     * Overall score of the latest take, uploaded with it; set to 0 by each reset.
     */
    public int score;
    /**
     * Seconds counted by the timer message while recording, then replaced by the take's length in
     * onPrepared.
     */
    public int recordSeconds = 0;
    /**
     * Longest take the engine records, 60000 ms by default; showRecordDialog raises it to 120000
     * ms for gambit exercises with a theme id.
     */
    public long maxRecordMillis = 60000L;
    public AudioAdapter userAudioAdapter;
    public AudioAdapter audioAdapter;
    public RelativeLayout rootLayout;
    public RelativeLayout normalLayout;
    public TextView topicTv;
    public RelativeLayout gambitLayout;
    public TextView examTipTv;
    public CustomViewPager viewPager;
    public UserRecordListFragment userRecordFragment;
    public MyRecordListFragment myRecordFragment;
    public DialogCurrency exitDialog;
    public DialogCurrency confirmDialog;
    public DialogCurrency recordDialog;
    public TextView emptyTv;
    public TextView recordTimeTv;
    public TextView signTv;
    public TextView collectTv;
    public MediaPlayer mediaPlayer;
    public HearDetailData.DataBean detailBean;
    public CustomSlidingTabLayout tabLayout;
    public TextView lastTv;
    public TextView nextTv;
    public TextView examNumTv;

    /**
     * Packs every argument into the intent extras under the keys initParams reads back.
     */
    public static void launchActivity(Context mContext, int id, int sentId, int exam, int function, int viewPageIndex, int cardId, String title) {
        Intent mIntent = new Intent(mContext, SpeakSentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("sentId", sentId);
        bundle.putInt("exam", exam);
        bundle.putInt("function", function);
        bundle.putInt("viewPageIndex", viewPageIndex);
        bundle.putInt("cardId", cardId);
        bundle.putString("title", title);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

    /**
     * Opens exercise id with no preset topic, no card (-1) and the first tab, still through the
     * permission check.
     */
    public static void startForSentId(Context mContext, int id) {
        startChecked(mContext, id, 0, 0, 0, 0, -1, "");
    }

    /**
     * Launches only once the permissions are granted; a denial runs onLaunchDenied, which does
     * nothing. The context must be a BaseActivity because it is cast to one. On API 33 and later
     * it asks for RECORD_AUDIO and READ_MEDIA_AUDIO; below that for RECORD_AUDIO,
     * WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
     */
    public static void startChecked(Context context, int id, int sentId, int exam, int function, int viewPageIndex, int cardId, String title) {
        String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionHelper.runOnPermissionGranted((BaseActivity) context,
                () -> launchActivity(context, id, sentId, exam, function, viewPageIndex, cardId, title),
                SpeakSentListActivity::onLaunchDenied,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.RECORD_AUDIO, readPermission}
                        : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, readPermission});
    }

    private static void onLaunchDenied() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaksentlist;
    }

    @Override
    public void loadData() {
        // The detail answer arrives in showHearDetail, which builds the page.
        loadSentDetail();
    }

    @Override
    public SpeakSentListPresenter createPresenter() {
        return new SpeakSentListPresenter(this);
    }

    @Override
    public void initParams() {
        // Reads the extras written by launchActivity; getExtras() must be non-null, as it is for
        // intents built there.
        super.initParams();
        id = getIntent().getExtras().getInt("id", 0);
        sentId = getIntent().getExtras().getInt("sentId", 0);
        exam = getIntent().getExtras().getInt("exam", 0);
        function = getIntent().getExtras().getInt("function", 0);
        title = getIntent().getExtras().getString("title");
        viewPageIndex = getIntent().getExtras().getInt("viewPageIndex", 0);
        // getIntExtra reads the same extras bundle, with -1 when the key is absent.
        cardId = getIntent().getIntExtra("cardId", -1);
    }

    @Override
    public void initView() {
        LogUtil.d(tag, "initView");
        StatusBarUtil.setMode(this, true, Color.parseColor("#FAFAFC"));
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionbar.getBtBackRight().setOnClickListener(this::onShareClick);
        actionbar.getTvActionbarRight().setOnClickListener(this::onRightClick);
        // A start value only: showHearDetail later sets the tip again from the server's confirm
        // flag.
        if (exam == 1) {
            examTipTv.setText(getString(R.string.speak_sent_examination_tip_2));
        } else {
            examTipTv.setText(getString(R.string.speak_sent_examination_tip_1));
        }
        if (!TextUtils.isEmpty(title)) {
            actionbar.setCenterText(title);
        }
        // Parses the bundled address JSON; cities keeps the city names in list order, so a picker
        // row index also indexes getAddressDataList.
        addressList = GsonUtil.fromJson(Constants.EXAM_ADDRESS_JSON, ExamAddressList.class);
        if (addressList != null && addressList.getAddressDataList() != null) {
            for (int i = 0; i < addressList.getAddressDataList().size(); i++) {
                cities.add(addressList.getAddressDataList().get(i).getCity());
            }
        }
        // The recorder is created before any take; startRecording and startRecordEngine read it
        // without a null check.
        recordUtil = RecordUtil.getInstance(getActivityContext());
        initRecyclerViews();
        // Card mode turns the right text into a red done button and hides the share button.
        if (cardId > 0) {
            actionbar.setRightText(getString(R.string.shadow_reading_bt_done_3));
            actionbar.getBtBackRight().setVisibility(View.GONE);
            actionbar.getTvActionbarRight().setTextColor(Color.WHITE);
            actionbar.setRightTextSize(DensityUtil.sp2px(getActivityContext(), 11));
            actionbar.setRightTextBackground(R.drawable.bg_text_red);
            // Sends false through the handler so the done button starts disabled; showUploadResult
            // sends true after an upload, so a card can be finished only after one take has been
            // uploaded.
            Message message = Message.obtain(activity.handler, 300942);
            message.obj = false;
            message.sendToTarget();
        }
    }

    /**
     * First of three chained pickers: date, then city, then address; confirming the last one
     * uploads the exam record.
     */
    private void showTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        // Dates run from five years before now up to today; setType shows year, month and day
        // only.
        startDate.add(Calendar.YEAR, -5);
        TimePickerView pickerView = new TimePickerBuilder(this, (date1, v) -> {
            // Confirming stores the date and moves on to the city list.
            selectedDate = date1;
            showDistrictPicker(cities);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.next))
                .setTitleSize(15)
                .setTitleText(getString(R.string.select_time_dialog_title))
                .setSubCalSize(13)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, calendar)
                .isCenterLabel(false)
                .build();
        // Reopens on the previously confirmed date instead of today.
        if (selectedDate != null) {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(selectedDate);
            pickerView.setDate(selectedCalendar);
        }
        pickerView.show();
    }

    /**
     * Lists the city names passed in; choosing one stores its row, resets districtIndex and opens
     * showCityPicker with that city's address list.
     */
    private void showDistrictPicker(List<String> cityNames) {
        OptionsPickerView2 pickerView = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option, int positionSub, int positionSubsub, int position2, View v) {
                cityIndex = option;
                districtIndex = 0;
                districts = addressList.getAddressDataList().get(cityIndex).getAddress();
                showCityPicker(districts);
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.next))
                .setCancelText(getString(R.string.prev))
                .setTitleText(getString(R.string.select_place_dialog_title))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();

        pickerView.setPicker(cityNames);
        // Preselects the last chosen city row.
        pickerView.setSelectOptions(cityIndex);
        pickerView.show();
    }

    /**
     * Lists the chosen city's addresses; confirming uploads the exam record with that address and
     * the date from showTimePicker, which set selectedDate before this picker could open.
     */
    private void showCityPicker(List<String> cityNames) {
        OptionsPickerView2 pickerView = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, int option4, View v) {
                districtIndex = option1;
                String cityName = cityNames.get(option1);
                uploadRecord(cityName, selectedDate.getTime());
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm))
                .setCancelText(getString(R.string.prev))
                .setTitleText(getString(R.string.select_place_dialog_title))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();

        pickerView.setPicker(cityNames);
        pickerView.setSelectOptions(districtIndex);
        pickerView.show();
    }

    /**
     * userAudioAdapter (flag true) holds the user's take and audioAdapter (flag false) the topic's
     * reference audio; both start empty and updateItemView fills them.
     */
    private void initRecyclerViews() {
        userAudioAdapter = new AudioAdapter(new ArrayList<>(), true);
        userSoundRecycler.setLayoutManager(new LinearLayoutManager(this));
        userSoundRecycler.setAdapter(userAudioAdapter);
        audioAdapter = new AudioAdapter(new ArrayList<>(), false);
        soundRecycler.setLayoutManager(new LinearLayoutManager(this));
        soundRecycler.setAdapter(audioAdapter);
    }

    /**
     * Returns null while tabLayout is not yet bound.
     */
    public TextView getTabView(int index) {
        if (tabLayout == null) {
            return null;
        }
        return tabLayout.getTitleView(index);
    }

    @Override
    public void bindViews() {
        // Binds the view fields that initView, initListener and the presenter callbacks use; they
        // stay null until this runs.
        actionbar = findViewById(R.id.mActionbar);
        rootLayout = findViewById(R.id.mRlRoot);
        soundRecycler = findViewById(R.id.q_sound);
        tagTv = findViewById(R.id.q_tag);
        questionTv = findViewById(R.id.q_tv);
        avatarView = findViewById(R.id.uicon);
        userSoundRecycler = findViewById(R.id.user_sound);
        normalLayout = findViewById(R.id.rl_normal);
        topicTv = findViewById(R.id.g_topic_tv);
        gambitLayout = findViewById(R.id.rl_gambit);
        examTipTv = findViewById(R.id.kao_guo);
        viewPager = findViewById(R.id.vp_record_list);
        collectTv = findViewById(R.id.iv_collect);
        headContainer = findViewById(R.id.head_container);
        examNumTv = findViewById(R.id.kao_guo_num);
        emptyTv = findViewById(R.id.tv_user_sound_empty);
        tabLayout = findViewById(R.id.mTabLayout);
        lastTv = findViewById(R.id.tv_last);
        nextTv = findViewById(R.id.tv_next);
    }

    @Override
    public void initListener() {
        // All seven clickable views share onViewClicked, which dispatches on the view id;
        // updateItemView later gives q_tv its own onQuestionClick listener.
        findViewById(R.id.rl_kao_guo).setOnClickListener(this::onViewClicked);
        findViewById(R.id.q_tv).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_record).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_last).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_collect).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_wx).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_next).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showHearDetail(HearDetailData data) {
        // A null answer leaves the page as it is.
        if (data == null) {
            return;
        }
        detailBean = data.getData();
        if (detailBean != null) {
            // A gambit card starts the page at index -1; in card mode its server user audio is
            // cleared so no older take shows as this card's recording.
            if (detailBean.getGambieDomain() != null) {
                topicIndex = -1;
                if (cardId > 0) {
                    detailBean.getGambieDomain().setUserAudio("");
                }
            } else {
                topicIndex = 0;
            }
            // With a requested sentId every topic's user audio is cleared and the topic with that
            // id becomes current; e.g. ids 11, 12, 13 and sentId 12 give topicIndex 1. Without a
            // match the index from the gambit check stays.
            if (sentId != 0 && detailBean.getTopicList() != null) {
                for (int i = 0; i < detailBean.getTopicList().size(); i++) {
                    detailBean.getTopicList().get(i).setUserAudio("");
                    if (sentId == detailBean.getTopicList().get(i).getId()) {
                        topicIndex = i;
                    }
                }
            }
            updateItemView();
            // The server's confirm flag overrides the tip chosen in initView from the exam extra.
            if (detailBean.getConfirmFlag() == 1) {
                examTipTv.setText(getString(R.string.speak_sent_examination_tip_2));
            } else {
                examTipTv.setText(getString(R.string.speak_sent_examination_tip_1));
            }
            examNumTv.setText(getString(R.string.speak_sent_examination_num, detailBean.getExamedDomain().getExamedCount()));
            actionbar.setCenterText(detailBean.getTitle());
            if (detailBean.getIsCollection() == 1) {
                TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), collectTv, R.drawable.collect_yellow190703);
            } else {
                TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), collectTv, R.drawable.collect_black190703);
            }
            // Shows at most three avatars: a list of five images keeps its first three.
            ArrayList<String> accounts = new ArrayList<>();
            if (detailBean.getExamedDomain().getUserImage() != null) {
                if (detailBean.getExamedDomain().getUserImage().size() > 3) {
                    accounts.addAll(detailBean.getExamedDomain().getUserImage().subList(0, 3));
                } else {
                    accounts.addAll(detailBean.getExamedDomain().getUserImage());
                }
                headContainer.setAvatarList(accounts);
            }
        }
    }

    public static void onRecordDenied() {
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * A start while the engine still records or scores a take is ignored. Otherwise UI state and
     * the seconds timer are reset before the engine starts. The PlayAudioListener record flag
     * blocks topic switching until stopRecording or resetRecordState clears it.
     */
    private void startRecording() {
        LogUtil.d(tag, "audioRecordStart");
        if (recordUtil.isRecording()) {
            return;
        }
        // resetRecordState and showRecordingState both remove pending timer messages, so the timer
        // message below is sent only after them.
        resetRecordState();
        showRecordingState();
        if (handler != null) {
            handler.sendEmptyMessage(271442);
        }
        // Logs the record tap with 2 for exercises with a gambit card and 1 otherwise.
        if (detailBean != null && detailBean.getGambieDomain() != null) {
            MobclickAgent.onEvent(SpeakSentListActivity.this, "Part_I_Oral_recording_button", "2");
        } else {
            MobclickAgent.onEvent(SpeakSentListActivity.this, "Part_I_Oral_recording_button", "1");
        }
        // When the engine is not ready, RecordUtil.getInstance is asked again and readiness is
        // checked once more below.
        if (!recordUtil.isEngineReady()) {
            RecordUtil.getInstance(getActivityContext());
        }
        // The engine call is made only when the engine is ready; otherwise a toast is
        // shown and nothing is recorded.
        if (recordUtil.isEngineReady()) {
            // The shared record flag guards against starting the engine a second time for a take
            // already flagged.
            if (!PlayAudioListener.getInstance().isRecord()) {
                PlayAudioListener.getInstance().setRecord(true);
                startRecordEngine();
            }
        } else {
            showToast(getString(R.string.shadow_reading_detail_dialog_toast_9));
        }
    }

    //开始录音
    public final void startRecordEngine() {
        LogUtil.d(tag, "initRecordTest:");
        // Engine config as JSON: cloud English recognition, mono wav at 16000 Hz with 2-byte
        // samples compressed with speex, and attachAudioUrl so the result carries the uploaded
        // audio's URL; the current user id is placed in the app block.
        String config = "{"
                + "\"soundIntensityEnable\": 0,"
                + "\"coreProvideType\": \"cloud\", "
                + "\"app\": {\"userId\": \"" + Constants.User.userId + "\"}, "
                + "\"audio\": {\"audioType\": \"wav\", \"channel\": 1, \"sampleBytes\": 2, \"complexity\": 2,"
                + "\"vbr\": 0,"
                + "\"sampleRate\": 16000,"
                + "\"compress\":\"speex\"}, "
                + "\"request\": {"
                + "\"attachAudioUrl\" : 1," + "\"coreType\": \"en.asr.rec\",\"res\":\"en.asr.G4\"},"
                + "\"audioSrc\": {}"
                + "}";
        CoreLaunchParam param = recordUtil.buildParam(config);
        // Records for at most maxRecordMillis; the listener gets the result once recording ends,
        // e.g. after stopRecording.
        RecordUtil.coreService.recordStart(getActivityContext(), RecordUtil.engine, maxRecordMillis, param, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long sessionId) {
            }

            @Override
            public void onRealTimeVolume(double volume) {
            }

            @Override
            public void onAfterLaunch(int errno, JsonResult result, RecordFile recordFile) {
                LogUtil.d(tag, "onAfterLaunch:" + errno);
                try {
                    LogUtil.d(tag, "jsonResult:" + result.toString());
                    // Result codes 3, 4 and 5 carry a scored result to parse, code 1 carries an
                    // error text, and any other code goes straight to the cleanup below.
                    if (errno == 3 || errno == 4 || errno == 5) {
                        DetailListenScore score = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                        if (score != null) {
                            audioPath = score.getAudioUrl();
                            if (!TextUtils.isEmpty(audioPath)) {
                                audioPath = "https://" + audioPath + ".mp3";
                                URI url1 = new URI(audioPath);
                                URI url = new URI(url1.getScheme(), url1.getUserInfo(), url1.getHost(), -1, url1.getPath(), url1.getQuery(), url1.getFragment());
                                audioPath = url.toString();
                                LogUtil.d(tag, "audioUrl:" + audioPath);
                                if (actionbar != null) {
                                    // Posted to the actionbar so preparePlayer runs on the UI
                                    // thread; the player's onPrepared then hides the loading view.
                                    actionbar.post(() -> {
                                        try {
                                            preparePlayer();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }
                            if (score.getResult() != null) {
                                if (score.getResult().getInfo() != null) {
                                    // tipId is compared with fixed values to pick one of four
                                    // warning toasts; any other value shows none, and the score is
                                    // stored either way.
                                    if (score.getResult().getInfo().getTipId() == 10001.0
                                            || score.getResult().getInfo().getTipId() == 10002.0
                                            || score.getResult().getInfo().getTipId() == 10003.0) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_11));
                                    } else if (score.getResult().getInfo().getTipId() == 10000.0) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_12));
                                    } else if (score.getResult().getInfo().getTipId() == 10004.0) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_13));
                                    } else if (score.getResult().getInfo().getTipId() == 10005.0) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_14));
                                    }
                                }
                                // This overall score is uploaded with the recording.
                                SpeakSentListActivity.this.score = score.getResult().getOverall();
                            }
                        } else {
                            showToast(getString(R.string.shadow_reading_detail_dialog_toast_15));
                        }
                    } else if (errno == 1) {
                        DetailListenScore score = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                        if (score != null) {
                            // The concurrency error text gets its own toast; any other error text
                            // is shown followed by a generic suffix.
                            if (score.getError().equals("unauthorized: record concurrency is full")) {
                                showToast(getString(R.string.shadow_reading_detail_dialog_toast_16));
                            } else {
                                showToast(score.getError() + getString(R.string.shadow_reading_detail_dialog_toast_17));
                            }
                        }
                    }
                    // Loading is hidden here only when no playable URL came back; otherwise
                    // onPrepared hides it once the player is ready.
                    if (TextUtils.isEmpty(audioPath)) {
                        hideLoading();
                    }
                    // Both flags are cleared on every path, including the catch below, so a new
                    // take and topic changes work again.
                    PlayAudioListener.getInstance().setRecord(false);
                    recordUtil.setRecording(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    PlayAudioListener.getInstance().setRecord(false);
                    recordUtil.setRecording(false);
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_15));
                }
            }

            @Override
            public void onError(int errno, ErrorCode.ErrorMsg errorMsg) {
                // Engine failure: loading is hidden, the error goes to the log and to analytics,
                // code 41030 shows the same toast as the concurrency error, and both record flags
                // are cleared.
                hideLoading();
                LogUtil.d(tag, "onError:review_err:" + errno + " Description:" + errorMsg.getDescription() + errorMsg.getReason());
                MobclickAgent.onEvent(SpeakSentListActivity.this.getActivityContext(), "review_err", errno + errorMsg.getDescription() + errorMsg.getReason());
                if (errno == 41030) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_16));
                }
                PlayAudioListener.getInstance().setRecord(false);
                recordUtil.setRecording(false);
            }
        });
    }

    /**
     * Loading stays visible until the result handler, onPrepared or the engine's onError hides it.
     */
    private void stopRecording() {
        LogUtil.d(tag, "audioRecordStop");
        showLoading();
        // Clearing the flag here lets topics change again before the engine's result arrives.
        PlayAudioListener.getInstance().setRecord(false);
        recordUtil.stopRecord();
    }

    /**
     * Each field is nulled after dismissing, so the next show call builds a fresh dialog; for
     * recordDialog that also looks its inner views up again.
     */
    private void dismissDialogs() {
        if (recordDialog != null) {
            if (recordDialog.isShowing()) {
                recordDialog.dismiss();
            }
            recordDialog = null;
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after super.onDestroy, and the catch keeps a failure in dismiss or release
        // from escaping onDestroy.
        super.onDestroy();
        try {
            dismissDialogs();
            if (recordUtil != null) {
                recordUtil.release();
            }
            // Any later get or put on audioDataMap would throw, so nothing may touch it after
            // destroy.
            audioDataMap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage, which may show the card exit dialog instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // UpdatePLEvent is the type UpdatePL subscribes to, so coming back to the page refreshes
        // the right button text from the current energy count.
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(tag, "onStop");
        // Stops shared playback and releases the player; preparePlayer creates a new one the next
        // time a take is played.
        PlayAudioListener.getInstance().stopPlayRecord();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void onRightClick(View view) {
        // The mode is read from the shown text: the done label set in initView for card mode opens
        // the finish confirmation, any other text logs the energy click and opens the privilege
        // center. canOperate gates both actions.
        if (getString(R.string.shadow_reading_bt_done_3).equals(actionbar.getTvActionbarRight().getText().toString())) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setClickName(Constants.StatisticsEventId.CLOCK_DONE_CLICK)
                    .setClickNickName("1")
                    .build());
            if (BaseApplication.canOperate(getActivityContext())) {
                showConfirmDialog();
            }
        } else {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setClickName(Constants.StatisticsEventId.VIP_ENERGY_CLICK)
                    .setExtendString("vip体力按钮点击")
                    .setClickNickName("口语外教示范")
                    .build());
            if (BaseApplication.canOperate(getActivityContext())) {
                openActivity(NewestPrivilegeCenterActivity.class);
            }
        }
    }

    private void showConfirmDialog() {
        // Built once and reused; confirming calls submitClockFinish, whose result comes back in
        // showClockFinish.
        if (confirmDialog == null) {
            confirmDialog = new DialogCurrency.Builder(activity)
                    .withTipText(getString(R.string.shadow_reading_detail_dialog_tip_2))
                    .withOkText(getString(R.string.commit2))
                    .withCancelText(getString(R.string.cancel))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            submitClockFinish();
                        }
                    })
                    .build();
        }
        confirmDialog.show();
    }

    /**
     * 退出页面
     */
    public void exitPage() {
        // Only a logged-in user with a card (cardId not -1) gets the exit dialog; a launch through
        // startForSentId passes -1 and closes at once.
        if (BaseApplication.isLoggedIn() && cardId != -1) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // Built once; its cancel button finishes the page, while the ok handler does nothing here,
        // so that choice stays on the page.
        if (exitDialog == null) {
            exitDialog = new DialogCurrency.Builder(activity)
                    .withTitleText(getString(R.string.clock_dialog_title))
                    .withTipText(getString(R.string.clock_dialog_1))
                    .withOkText(getString(R.string.clock_dialog_bt))
                    .withCancelText(getString(R.string.ok))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            finish();
                        }

                        @Override
                        public void onBtOkClick(View view) {

                        }
                    })
                    .build();
        }
        exitDialog.show();
    }

    private void onShareClick(View view) {
        MobclickAgent.onEvent(this, "share_speaking");
        requestShare();
    }

    private void requestShare() {
        // Passing both ids as null makes showShareResult use the plain share URL with no type.
        if (presenter != null) {
            presenter.loadShareInfo(id, null, null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, whatever its action, before onKeyDown sees it, and calls
        // exitPage for each.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onViewClicked(View view) {
        // canOperate gates every branch of the switch.
        if (BaseApplication.canOperate(this)) {
            switch (view.getId()) {
                case R.id.iv_collect:
                    collectSent();
                    break;
                case R.id.iv_record:
                    // Recording asks for the same permission set as startChecked; showRecordDialog
                    // runs only once granted and a denial does nothing.
                    String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_MEDIA_AUDIO
                            : Manifest.permission.READ_EXTERNAL_STORAGE;
                    PermissionHelper.runOnPermissionGranted(this,
                            this::showRecordDialog,
                            SpeakSentListActivity::onRecordDenied,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? new String[]{Manifest.permission.RECORD_AUDIO, readPermission}
                                    : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, readPermission});
                    break;
                // Previous and next go through AddSentEvent, which changeSent handles on the main
                // thread.
                case R.id.tv_last:
                    EventBus.getDefault().post(new AddSentEvent(false));
                    break;
                case R.id.tv_next:
                    EventBus.getDefault().post(new AddSentEvent(true));
                    break;
                case R.id.rl_kao_guo:
                    // The date and place pickers open only while the tip is not the second tip
                    // text, which a confirmed server flag or onRecordsEmpty sets.
                    if (!examTipTv.getText().toString().equals(getString(R.string.speak_sent_examination_tip_2))) {
                        showTimePicker();
                    }
                    break;
                case R.id.iv_wx:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.BACK_FLOW_CLICK)
                            .setExtendString("老师点评点击")
                            .build());
                    WxConfigUtils.onBackFlow("老师点评点击");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent event) {
        LogUtil.d(tag, "UpdatePL");
        // Runs only outside card mode, where the right text is the energy button rather than the
        // done button.
        if (actionbar != null && cardId <= 0) {
            int analysisCount = 0;
            // A missing map entry counts as 0 rather than unboxing null.
            if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.ORAL_DEMO) != null) {
                analysisCount = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.ORAL_DEMO);
            }
            // Non-members with a remaining count see it in the text; members and users with a
            // count of 0 see the zero-count text.
            if (Constants.User.vipLevel <= 0 && analysisCount > 0) {
                actionbar.setRightText(getString(R.string.ielts_main_analysis_count_tip, analysisCount));
            } else {
                actionbar.setRightText(getString(R.string.ielts_main_count_zero_tip));
            }
        }
    }

    /**
     * Redraws the page for topicIndex: arrows, the gambit or topic layout, reference audio, the
     * user's take and the record-list tabs. It appends to the adapters without clearing them;
     * postNext clears them before calling it.
     */
    public final void updateItemView() {
        LogUtil.d(tag, "updateItemView");
        if (detailBean == null) {
            return;
        }
        // A take uploaded in this session wins; server user audio is used only when the map has no
        // entry for this index.
        AudioData data = audioDataMap.get(topicIndex);
        // The previous arrow greys at 0 and at -1, the next arrow from the last topic on; e.g.
        // with 4 topics, index 3 greys next.
        if (topicIndex <= 0) {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), lastTv, R.drawable.left_grey190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), lastTv, R.drawable.left_black190703);
        }
        if (topicIndex >= detailBean.getTopicList().size() - 1) {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), nextTv, R.drawable.right_grey190703);
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), nextTv, R.drawable.right_black190703);
        }
        if (topicIndex == -1) {
            normalLayout.setVisibility(View.GONE);
            gambitLayout.setVisibility(View.VISIBLE);
            topicTv.setText(detailBean.getGambieDomain().getGambitCard());
            if (data == null && !TextUtils.isEmpty(detailBean.getGambieDomain().getUserAudio())) {
                data = new AudioData();
                data.setDownLoadUrl(detailBean.getGambieDomain().getUserAudio());
                data.setVoiceId(detailBean.getGambieDomain().getUserAudioId());
                // Durations come in milliseconds and are shown in whole seconds: 15300 becomes 15.
                data.setAudioDuration(detailBean.getGambieDomain().getRecordDuration() / 1000);
            }
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            gambitLayout.setVisibility(View.GONE);
            HearDetailData.DataBean.TopicListBean bean = getCurrentTopic();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getAudioUrl())) {
                    AudioData audio = new AudioData();
                    audio.setDownLoadUrl(bean.getAudioUrl());
                    audioAdapter.addData(audio);
                    if (handler != null) {
                        // refreshPlaybackView runs 300 ms later so the recycler has laid out the
                        // new row before its views are looked up.
                        handler.postDelayed(this::refreshPlaybackView, 300L);
                    }
                }
                if (data == null && !TextUtils.isEmpty(bean.getUserAudio())) {
                    data = new AudioData();
                    data.setDownLoadUrl(bean.getUserAudio());
                    data.setVoiceId(bean.getUserAudioId());
                    data.setAudioDuration(bean.getRecordDuration() / 1000);
                }
                // The counter is 1-based: index 2 of 5 topics shows 3 and 5.
                tagTv.setText(getString(R.string.experience_speak_tip_2, (topicIndex + 1), detailBean.getTopicList().size()));
                // The question stays behind a grey prompt until tapped; onQuestionClick then shows
                // it.
                questionTv.setText(R.string.experience_speak_tip_3);
                questionTv.setTextColor(Color.parseColor("#b3b3b3"));
                questionTv.setOnClickListener(this::onQuestionClick);
            }
        }
        if (data != null) {
            userAudioAdapter.addData(data);
            emptyTv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadImage(avatarView, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
        // Creates the record-list tabs on the first call and retargets them on later ones.
        setupFragments();
    }

    /**
     * Hands the first row's progress icon and total-time text, with the first reference item, to
     * PlayAudioListener; does nothing while that row is not laid out.
     */
    public final void refreshPlaybackView() {
        if (audioAdapter != null && soundRecycler != null && soundRecycler.getLayoutManager() != null) {
            View view1 = soundRecycler.getLayoutManager().getChildAt(0);
            if (view1 != null) {
                TextView allTv = view1.findViewById(R.id.tv_all_time);
                ImageView imageView = view1.findViewById(R.id.iv_audio_play_progress);
                if (audioAdapter.getData().size() > 0) {
                    AudioData audioData = audioAdapter.getItem(0);
                    if (audioData != null) {
                        PlayAudioListener.getInstance().updateData(audioData, imageView, allTv);
                    }
                }
            }
        }
    }

    /**
     * Replaces the prompt with the current topic's questions in a darker color; on the gambit card
     * there is no topic and nothing changes.
     */
    public final void onQuestionClick(View v) {
        if (getCurrentTopic() != null) {
            questionTv.setText(getCurrentTopic().getQuestions());
            questionTv.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Stops any playback, builds the bottom record dialog on first use, sets the hint and time
     * limit, then starts recording before showing it. The dialog ignores outside touches and back,
     * so it closes through its own buttons or after an upload.
     */
    public final void showRecordDialog() {
        LogUtil.d(tag, "showRecordLine");
        PlayAudioListener.getInstance().stopPlayRecord();
        View view = View.inflate(getActivityContext(), R.layout.dialog_record, null);
        if (recordDialog == null) {
            recordDialog = new DialogCurrency.Builder(activity)
                    .withCustomView(view)
                    .withHideButtons(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withCanceledOnTouchOutside(false)
                    .withCancelable(false)
                    .build();
            recordTimeTv = view.findViewById(R.id.tv_record_time);
            signTv = view.findViewById(R.id.tv_sign);
            loadingView = view.findViewById(R.id.mLoading);
            playButton = view.findViewById(R.id.ivRecordPlay);
            enableView = view.findViewById(R.id.mBtEnable);
            view.findViewById(R.id.tv_finish_record).setOnClickListener(this::onFinishRecordClick);
            view.findViewById(R.id.bt_cancel_record).setOnClickListener(this::onCancelRecordClick);
            playButton.setOnClickListener(this::onPlayClick);
            view.findViewById(R.id.btStopRecord).setOnClickListener(this::onStopRecordClick);
            recordDialog.setOnCancelListener(this::onDialogCancel);
            view.findViewById(R.id.tv_record_del).setOnClickListener(this::onDeleteRecordClick);
        }
        if (signTv != null) {
            // Gambit exercises with a non-zero theme id get a 120000 ms limit, which is not set
            // back here for later takes, and a hint that depends on whether the gambit card or a
            // topic is current.
            if (detailBean != null && detailBean.getGambieDomain() != null && detailBean.getGambieDomain().getThemeId() != 0) {
                maxRecordMillis = 120000L;
                if (topicIndex == -1) {
                    signTv.setText(R.string.experience_speak_tip_4);
                } else {
                    signTv.setText(R.string.experience_speak_tip_5);
                }
            } else {
                signTv.setText(R.string.experience_speak_tip_6);
            }
        }
        startRecording();
        recordDialog.show();
    }

    public final void onStopRecordClick(View view) {
        stopRecording();
    }

    public final void onDialogCancel(DialogInterface dialog) {
        stopRecordWithoutSave();
    }

    public final void onDeleteRecordClick(View view) {
        // Deleting a take starts a new one at once; startRecording clears the old path and score
        // first.
        startRecording();
    }

    /**
     * Discards the take: resets state, releases the engine when it is ready and stops the player
     * without releasing it, so preparePlayer's reset can reuse it.
     */
    public final void stopRecordWithoutSave() {
        LogUtil.d(tag, "stopRecordNotSava");
        resetRecordState();
        try {
            if (recordUtil.isEngineReady()) {
                recordUtil.release();
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onFinishRecordClick(View v) {
        // Uploads only when a player exists and the take is longer than 10000 ms; e.g. 9500 ms
        // shows the too-short toast and keeps the dialog open.
        if (presenter != null && mediaPlayer != null && detailBean != null) {
            if (mediaPlayer.getDuration() > 10000) {
                int themeId;
                int sentId;
                // On the gambit card the theme id goes with sentId 0; on a topic its id goes with
                // themeId 0.
                if (detailBean.getGambieDomain() != null && topicIndex == -1) {
                    themeId = detailBean.getGambieDomain().getThemeId();
                    sentId = 0;
                } else {
                    if (getCurrentTopic() == null) {
                        ToastUtil.showToastShort(getActivityContext(), R.string.clock_speak_exp_error_tip);
                        return;
                    }
                    sentId = getCurrentTopic().getId();
                    themeId = 0;
                }
                UpRecordSpeakSentData data = new UpRecordSpeakSentData(audioPath, sentId, themeId, score, mediaPlayer.getDuration());
                // A card id is attached only in card mode; otherwise it is sent as null.
                if (cardId > 0) {
                    data.setCardId(String.valueOf(cardId));
                } else {
                    data.setCardId(null);
                }
                // Kept apart from topicIndex because the user may move to another topic before the
                // upload answers.
                uploadTopicIndex = topicIndex;
                presenter.uploadSpeakSent(data);
                if (recordDialog != null) {
                    recordDialog.dismiss();
                }
            } else {
                showToastResId(R.string.shadow_reading_detail_dialog_toast_21);
            }
        }
    }

    @Override
    public void showUploadResult(UpRecordSpeakSentData base) {
        // Enables the done button, the counterpart of the false sent in initView.
        if (activity != null && activity.handler != null) {
            Message message = Message.obtain(activity.handler, 300942);
            message.obj = true;
            message.sendToTarget();
        }
        // Built from audioPath before resetRecordState below empties it; the server's duration in
        // milliseconds is stored in whole seconds.
        AudioData audioData = new AudioData(audioPath);
        audioData.setAudioDuration(base.getAudioDuration() / 1000);
        // Keyed by the topicIndex the take was uploaded from, so returning to that topic shows this
        // upload instead of the server's older user audio.
        audioDataMap.put(uploadTopicIndex, audioData);
        // Shown at once only if the user is still on the topic of this take; otherwise it appears
        // on returning there.
        if (userAudioAdapter != null && uploadTopicIndex == topicIndex) {
            userAudioAdapter.replaceData(new ArrayList<>());
            userAudioAdapter.addData(audioData);
            emptyTv.setVisibility(View.GONE);
        }
        resetRecordState();
        setupFragments();
    }

    /**
     * Returns recording and playback to idle: stops the player without releasing it, clears the
     * shared playing and record flags, zeroes seconds and score, empties audioPath and drops
     * pending timer and progress messages.
     */
    public final void resetRecordState() {
        LogUtil.d(tag, "popWindowReset");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (PlayAudioListener.getInstance().isPlaying()) {
            PlayAudioListener.getInstance().stopPlayRecord();
        }
        PlayAudioListener.getInstance().setPlaying(false);
        PlayAudioListener.getInstance().setRecord(false);
        recordSeconds = 0;
        score = 0;
        audioPath = "";
        if (handler != null) {
            if (handler.hasMessages(271442)) {
                handler.removeMessages(271442);
            }
            if (handler.hasMessages(231501)) {
                handler.removeMessages(231501);
            }
        }
    }

    public final void onCancelRecordClick(View v) {
        // Discards the take and dismisses every dialog; recordDialog is rebuilt on the next
        // showRecordDialog.
        stopRecordWithoutSave();
        dismissDialogs();
    }

    /**
     * Toggles playback of the take: pausing stops the progress ticks and playing restarts them.
     * With no player yet it only prepares one, and onPrepared leaves the button in the play state,
     * so another tap starts playback.
     */
    public final void onPlayClick(View v) {
        if (PlayAudioListener.getInstance().isPlaying()) {
            PlayAudioListener.getInstance().setPlaying(false);
            playButton.setIcon(R.mipmap.ic_speak_exp_bf, R.mipmap.ic_speak_exp_zt);
            if (handler != null && handler.hasMessages(231501)) {
                handler.removeMessages(231501);
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            playButton.setIcon(R.mipmap.ic_speak_exp_zt, R.mipmap.ic_speak_exp_bf);
            if (mediaPlayer != null) {
                PlayAudioListener.getInstance().setPlaying(true);
                mediaPlayer.start();
                if (handler != null) {
                    if (handler.hasMessages(231501)) {
                        handler.removeMessages(231501);
                    }
                    handler.sendEmptyMessage(231501);
                }
            } else {
                try {
                    preparePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the loading animation and the enable view and hides the play button while a take
     * records, then resets the record state.
     */
    public final void showRecordingState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        if (enableView != null) {
            enableView.setVisibility(View.VISIBLE);
        }
        resetRecordState();
    }

    /**
     * Does nothing without a recorded URL. Listeners are attached only when the player is created.
     * reset() returns a reused player to the idle state that setDataSource requires. prepareAsync()
     * returns at once and onPrepared runs when the player is ready.
     */
    public final void preparePlayer() throws IOException {
        LogUtil.d(tag, "initRecordVoiceMain");
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlayCompletion);
        }
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.prepareAsync();
    }

    /**
     * Ends loading: recordSeconds becomes whole seconds, e.g. 23400 ms gives 23, and the button's
     * progress range is the length in milliseconds, the same unit as getCurrentPosition in the
     * progress tick.
     */
    public final void onPrepared(MediaPlayer mp) {
        LogUtil.d(tag, "OnPreparedListener");
        hideLoading();
        recordSeconds = mp.getDuration() / 1000;
        if (playButton != null) {
            playButton.setMaxProgress(mp.getDuration());
        }
        resetPlayState();
    }

    /**
     * Puts the dialog in replay state: play button visible at zero, loading and enable views
     * hidden, and timer and progress messages removed, which stops the seconds counter.
     */
    public final void resetPlayState() {
        if (playButton != null) {
            playButton.setProgress(0);
            playButton.setIcon(R.mipmap.ic_speak_exp_bf, R.mipmap.ic_speak_exp_zt);
            playButton.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (enableView != null) {
            enableView.setVisibility(View.GONE);
        }
        if (handler != null) {
            if (handler.hasMessages(271442)) {
                handler.removeMessages(271442);
            }
            if (handler.hasMessages(231501)) {
                handler.removeMessages(231501);
            }
        }
    }

    /**
     * Rewinds the button and stops the progress ticks when playback reaches the end.
     */
    public final void onPlayCompletion(MediaPlayer player) {
        if (playButton != null) {
            playButton.setProgress(0);
            playButton.setIcon(R.mipmap.ic_speak_exp_bf, R.mipmap.ic_speak_exp_zt);
        }
        if (handler != null && handler.hasMessages(231501)) {
            handler.removeMessages(231501);
        }
        PlayAudioListener.getInstance().setPlaying(false);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The timer and progress cases re-arm themselves: each run removes any pending copy and
        // posts one delayed message, so one tick stays queued per loop.
        switch (msg.what) {
            // playback progress tick
            case 231501:
                if (mediaPlayer != null) {
                    // Progress follows the player position every 500 ms.
                    playButton.setProgress(mediaPlayer.getCurrentPosition());
                }
                if (handler != null) {
                    if (handler.hasMessages(231501)) {
                        handler.removeMessages(231501);
                    }
                    handler.sendEmptyMessageDelayed(231501, 500);
                }
                break;
            // recording timer tick
            case 271442:
                // Shows the count and then adds one, so the first tick shows 0 seconds and the
                // count then grows every 1000 ms.
                recordTimeTv.setText(TimeUtil.secondToSecondAndMin(recordSeconds));
                recordSeconds++;
                if (handler != null) {
                    if (handler.hasMessages(271442)) {
                        handler.removeMessages(271442);
                    }
                    handler.sendEmptyMessageDelayed(271442, 1000);
                }
                break;
            // enables or disables the actionbar's right button
            case 300942:
                // msg.obj carries the Boolean sent by initView (false) or showUploadResult (true).
                boolean finish = (boolean) msg.obj;
                actionbar.getTvActionbarRight().setEnabled(finish);
                break;
        }
    }

    public final void loadSentDetail() {
        if (presenter != null) {
            // The answer arrives in showHearDetail.
            presenter.loadHearDetail(id);
        }
    }

    /**
     * Type 1 sends the gambit theme id with tag "topic". Type 2 sends the topic id with the
     * counter text currently in tagTv. The model answer opens for members (totalCount 1) and
     * while energy is left (one taken per answer); otherwise the energy dialog shows.
     */
    public void openTeacherDemonstration() {
        Bundle bundle = new Bundle();
        MobclickAgent.onEvent(SpeakSentListActivity.this, "Answer_gendu");
        if (detailBean != null) {
            if (detailBean.getGambieDomain() != null && topicIndex == -1) {
                bundle.putInt("id", detailBean.getGambieDomain().getThemeId());
                bundle.putString("tag", "topic");
                bundle.putInt("type", 1);
            } else {
                if (getCurrentTopic() == null) {
                    ToastUtil.showToastShort(getActivityContext(), R.string.clock_speak_exp_error_tip);
                    return;
                }
                bundle.putInt("id", getCurrentTopic().getId());
                bundle.putString("tag", tagTv.getText().toString());
                bundle.putInt("type", 2);
            }
            bundle.putString("title", detailBean.getTitle());
            // requestVipInfo gets the same id that was put in the bundle.
            if (HttpUrl.totalCount == 1 || HttpUrl.unreadCount > 0) {
                requestVipInfo(bundle.getInt("id"));
                openActivity(SpeakAnswerDetailActivity.class, bundle);
            } else {
                ShowFlowDialogUtils.showEnergyShortDialog(getActivityContext());
            }
        }
    }

    /**
     * 上一句/下一句
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSent(AddSentEvent event) {
        LogUtil.d(tag, "changeSent");
        // While a take is flagged as recording, the index stays and a toast shows; otherwise the
        // index moves first and postNext brings it back in range.
        if (!PlayAudioListener.getInstance().isRecord()) {
            if (event.getSent()) {
                topicIndex++;
            } else {
                topicIndex--;
            }
            postNext(event.getSent());
        } else {
            showToast(getString(R.string.experience_speak_toast_2));
        }
    }

    /**
     * Past the last topic the index returns to the last with a toast: 4 topics, index 3 plus one
     * gives 4, set back to 3. Going back stops at -1 with a gambit card and at 0 without. These
     * bound cases return before the adapters are touched.
     */
    public final void postNext(boolean isNext) {
        LogUtil.d(tag, "postNext");
        if (detailBean == null) {
            return;
        }
        if (isNext) {
            if (topicIndex >= detailBean.getTopicList().size()) {
                topicIndex = detailBean.getTopicList().size() - 1;
                showToast(getString(R.string.experience_speak_toast_4));
                return;
            }
        } else {
            if (detailBean.getGambieDomain() != null) {
                if (topicIndex < -1) {
                    topicIndex = -1;
                    showToast(getString(R.string.experience_speak_toast_1));
                    return;
                }
            } else {
                if (topicIndex < 0) {
                    topicIndex = 0;
                    showToast(getString(R.string.experience_speak_toast_1));
                    return;
                }
            }
        }
        // Both adapters are emptied because updateItemView only appends.
        userAudioAdapter.replaceData(new ArrayList<>());
        audioAdapter.replaceData(new ArrayList<>());
        recordSeconds = 0;
        emptyTv.setVisibility(View.VISIBLE);
        updateItemView();
    }

    public void submitSpeak(String otherId, String otherFlag) {
        if (presenter != null) {
            // showShareResult uses these ids to add a type and otherId to the URL.
            presenter.loadShareInfo(id, otherId, otherFlag);
        }
    }

    /**
     * Type 1 filters the record lists by the gambit theme id, type 2 by the current topic id, and
     * isRecord is true when the item has a result audio. The first call builds both fragments, the
     * tabs and the pager on viewPageIndex; later calls only change the fragments' filters.
     */
    public final void setupFragments() {
        if (detailBean == null) {
            return;
        }
        int themeId = 0;
        int type = 0;
        boolean isRecord = false;
        if (topicIndex == -1 && detailBean.getGambieDomain() != null) {
            themeId = detailBean.getGambieDomain().getThemeId();
            isRecord = !TextUtils.isEmpty(detailBean.getGambieDomain().getResultAudio());
            type = 1;
        } else {
            type = 2;
            HearDetailData.DataBean.TopicListBean bean = getCurrentTopic();
            if (bean != null) {
                themeId = bean.getId();
                isRecord = !TextUtils.isEmpty(bean.getResultAudio());
            }
        }
        if (userRecordFragment == null) {
            fragmentTitles.add("高分录音");
            fragmentTitles.add("我的录音");
            userRecordFragment = UserRecordListFragment.newInstance(type, themeId, isRecord);
            myRecordFragment = MyRecordListFragment.newInstance(type, themeId, isRecord);
            fragments.add(userRecordFragment);
            fragments.add(myRecordFragment);
            // fragments is built as an ArrayList, so the cast holds.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments, fragmentTitles);
            viewPager.setAdapter(myPagerAdapter);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(viewPageIndex);
        } else {
            userRecordFragment.setQueryParams(type, themeId, isRecord);
            myRecordFragment.updateFilter(type, themeId, isRecord);
        }
    }

    /**
     * 当前段落
     */
    public final HearDetailData.DataBean.TopicListBean getCurrentTopic() {
        // Returns null on the gambit card (-1), for an index out of range or when the list is
        // missing; detailBean must already be set.
        if (detailBean.getTopicList() != null && topicIndex >= 0 && topicIndex < detailBean.getTopicList().size()) {
            return detailBean.getTopicList().get(topicIndex);
        } else {
            return null;
        }
    }

    @Override
    public void onCollectSuccess() {
        // Flips the local collection flag after success, since the request sends only the exercise
        // id; the toast, icon and analytics value follow the new state.
        if (detailBean != null) {
            if (detailBean.getIsCollection() == 1) {
                detailBean.setIsCollection(0);
                showToast(getString(R.string.collect_sent_success_5));
                if (collectTv != null) {
                    TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), collectTv, R.drawable.collect_black190703);
                }
                MobclickAgent.onEvent(SpeakSentListActivity.this, "colloquial_collection", "false");
            } else {
                detailBean.setIsCollection(1);
                showToast(getString(R.string.collect_sent_success_6));
                if (collectTv != null) {
                    TextViewDrawableUtils.setTextViewTopDrawable(getActivityContext(), collectTv, R.drawable.collect_yellow190703);
                }
                MobclickAgent.onEvent(SpeakSentListActivity.this, "colloquial_collection", "true");
            }
        }
    }

    public final void collectSent() {
        if (presenter != null) {
            // The answer arrives in onCollectSuccess, which flips the star.
            presenter.performRecordAction(id);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Re-enables the share button and shows the presenter's message.
        if (actionbar.getBtBackRight() != null) {
            actionbar.getBtBackRight().setEnabled(true);
        }
        showToast(msg);
    }

    @Override
    public void showShareResult(ShareBackData data, String otherId, String otherFlag) {
        if (actionbar.getBtBackRight() != null) {
            actionbar.getBtBackRight().setEnabled(true);
        }
        if (data != null && data.getData() != null) {
            // The share id is appended to the base; otherId adds type 1 with that id, otherFlag
            // alone adds type 2 with the current topic id, or type 3 on the gambit card. With
            // neither, the base URL is shared.
            String url = Constants.ShareUrl.SPEAK_EXPERIENCE + data.getData().getId();
            if (!TextUtils.isEmpty(otherId)) {
                url += "&type=" + 1 + "&otherId=" + otherId;
            } else if (!TextUtils.isEmpty(otherFlag)) {
                if (getCurrentTopic() != null) {
                    url += "&type=" + 2 + "&otherId=" + getCurrentTopic().getId();
                } else {
                    url += "&type=" + 3;
                }
            }
            ShowCommonDialogUtil.showShareLink(this, url,
                    getString(R.string.share_experience_speak_title),
                    getString(R.string.share_experience_speak_summary));
        }
    }

    @Override
    public void showClockFinish(ClockFinishData data) {
        // Opens the card share page for the returned id and closes this page; with no data the
        // page stays open.
        if (data != null && data.getData() != null) {
            MobclickAgent.onEvent(SpeakSentListActivity.this, "Spoken_English_completion_card");
            ClockShareActivity.launch(getActivityContext(), data.getData().getId(), 1);
            finish();
        }
    }

    @Override
    public void onRecordsEmpty() {
        showToast(getString(R.string.experience_speak_toast_3));
        // Setting the second tip text also keeps the rl_kao_guo tap from opening the pickers
        // again.
        examTipTv.setText(R.string.speak_sent_examination_tip_2);
    }

    private void submitClockFinish() {
        if (presenter != null) {
            // Sends the card id with an empty second field; the answer comes back in
            // showClockFinish.
            presenter.submitClockFinish(new ClockFinishBody(cardId, ""));
        }
    }

    public final void uploadRecord(String address, long examTime) {
        if (presenter != null) {
            // examTime is the picker date in epoch milliseconds; an empty result comes back
            // through onRecordsEmpty.
            presenter.submitSentRecord(id, address, examTime);
        }
    }
}
