/*
 * Shows one speaking-practice theme fetched from the server. It steps through an optional gambit
 * card (topicIndex -1) and numbered topics, and lets the user play question audio, record and
 * upload an answer, browse a record-list page, collect, share and report having sat the exam.
 * loadTopicDetail fills detailData, then updateTopicView builds the panel, audio lists and pager
 * page for topicIndex; switchTopic clears that state before each rebuild. Recording runs in a
 * full-screen popup: a first finish tap stops and replays the take, a second uploads it, and
 * dismissRecordPopup resets everything. State is shared with the audio adapters through the static
 * PlayAudioListener.isRecording and isPlaying flags, and numbered handler messages drive the
 * meter, timers, collect icon and guide.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ExamAddressList;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.eventbus.AddSentEvent;
import com.torbebex.client.ui.activity.newspeak.adapter.RightAudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.speak.adapter.PracticeHScrollRvAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.torbebex.client.utils.FileUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.RecordCheckUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.utils.UpLoadUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.GuideView;
import com.torbebex.client.widgets.MyAppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Question-panel and gambit-panel views are bound by annotation, while the record popup's views
 * are looked up by hand in initRecordPopup and kept in fields so the timer messages and click
 * handlers can update them.
 */
public class SpeakSentListActivity extends BaseAudioActivity {


    private String logTag = "SpeakSentListActivity";
    @BindView(R.id.asq_hrv)
    RecyclerView asqHrv;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.kaoguo)
    TextView kaoguo;
    @BindView(R.id.rl_kaoguo)
    LinearLayout rlKaoguo;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.complete_num)
    TextView completeNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    //普通面板
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.icon)
    RoundedImageView icon;
    @BindView(R.id.uicon)
    RoundedImageView uicon;
    @BindView(R.id.q_tag)
    TextView qTag;
    @BindView(R.id.q_tv)
    TextView qTv;
    @BindView(R.id.q_sound)
    RecyclerView qSound;
    @BindView(R.id.q_record)
    LinearLayout qRecord;
    @BindView(R.id.user_sound)
    RecyclerView userSound;
    @BindView(R.id.iv_record)
    RoundedImageView ivRecord;
    //gambit面板
    @BindView(R.id.rl_gambit)
    RelativeLayout rlGambit;

    @BindView(R.id.g_uicon)
    RoundedImageView gUicon;
    @BindView(R.id.g_q_tv)
    TextView gQTv;
    @BindView(R.id.g_q_record)
    LinearLayout gQRecord;
    @BindView(R.id.g_topic_tv)
    TextView gTopicTv;
    @BindView(R.id.g_iv_record)
    RoundedImageView gIvRecord;
    @BindView(R.id.g_user_sound)
    RecyclerView gUserSound;

    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rl_hrv_hot)
    RelativeLayout rlHrvHot;
    @BindView(R.id.hrv_hot)
    ImageView hrvHot;
    @BindView(R.id.rl_speak_hrv)
    LinearLayout rlSpeakHrv;
    @BindView(R.id.rl_speak_bottom)
    LinearLayout rlSpeakBottom;
    /**
     * Expanded before every topic switch and before the record popup opens.
     */
    @BindView(R.id.appbar_21)
    MyAppBarLayout appbar21;
    /**
     * Holds at most one page at a time: updateTopicView adds a single record-list fragment for the
     * current gambit card or topic, after switchTopic has emptied the list.
     */
    @BindView(R.id.vp_record_list)
    CustomViewPager vpRecordList;
    @BindView(R.id.tv_rv_line)
    TextView tvRvLine;
    /**
     * Created in initData; shown for a topic load or switch and closed by message 281428, a failed
     * parse or a request error.
     */
    private LoadingDialog loadingDialog;
    /**
     * provinceIndex and pointIndex remember the last city and exam-location choices so the
     * reopened pickers start on them; provinceIndex is -1 before any city is chosen.
     */
    private int initialIndex = -1, provinceIndex = -1, pointIndex = -1;
    private ExamAddressList examAddressList;
    /**
     * Filled in initData in the same order as examAddressList's entries, so a city picker index
     * also indexes that list.
     */
    List<String> cityNames = new ArrayList<>();
    List<String> examPoints = new ArrayList<>();
    /**
     * Day picked in the first step of the exam report; kept so the date picker reopens on it, and
     * sent as epoch milliseconds by the last step.
     */
    Date examDate = null;
    /**
     * Last server response, null until loadTopicDetail succeeds; readers check it and getData()
     * before use.
     */
    private HearDetailData detailData;
    private PracticeHScrollRvAdapter practiceAdapter;
    private MediaRecorder recorder;
    /**
     * recordSeconds and playSeconds are the counters behind the two one-second timer messages.
     */
    private int recordSeconds = 0;
    private int playSeconds = 0;
    private RightAudioAdapter userAudioAdapter;
    private RightAudioAdapter questionAudioAdapter;
    /**
     * themeId goes to the server as fid, eid or themeId depending on the request; a non-zero
     * sentId picks the starting topic by id; examFlag 1 gives the reported label until the server
     * answer replaces it.
     */
    private int themeId = 0, sentId = 0, examFlag = 0;
    private String sentTitle;
    /**
     * -1 selects the gambit card, 0 and up index getTopicList(). Navigation moves it first and
     * switchTopic then clamps it back into range.
     */
    private int topicIndex = 0;
    /**
     * Path of the latest take, set by prepareRecorder and read by review playback and upload.
     */
    private String recordPath = "";
    private PopupWindow popupWindow;
    private TextView deleteTv, recordTimeTv, finishRecordTv, signTv, playTimeTv;
    private com.carlos.voiceline.mylibrary.VoiceLineView voiceLineView;
    private RelativeLayout recordLineLayout, playRecordLayout;
    /**
     * Review player for the popup, separate from the players behind the adapters.
     */
    private MediaPlayer mediaPlayer;
    private ImageView playImageView;
    private MyPagerAdapter pagerAdapter;
    /**
     * The same list object is handed to pagerAdapter, so clearing it also empties the adapter's
     * pages.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    // 用户录音缓存，下标8为gambit
    private AudioData[] audioCache = new AudioData[9];
    private GuideView guideView;
    /**
     * Counts taps on the first-run guide; initGuideView resets it to 0.
     */
    private int guideStep = 0;
    private String guideVersion;

    /**
     * Handles the numbered handler messages. The timer cases repost themselves with a delay and
     * keep running until dismissRecordPopup removes them; the volume loop also ends on its own
     * once recorder is null.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Ends the loading state after a topic load and starts the first-run guide on the
            // first visible view of the record-list fragment; initGuideView accepts a null view.
            case 281428:
                loadingDialog.dismiss();
                if (fragments != null && fragments.size() > 0)
                    initGuideView(((UserRecordListFragment) fragments.get(0)).firstVisibleView);
                break;
            case 271441:
                if (recorder != null) {
                    // Turns the peak amplitude into a rough level: amplitude 1000 gives ratio 10
                    // and 20 * log10(10) = 20, while anything at or under 100 stays 0, which also
                    // keeps log10 away from zero and negative input. The 16-bit peak 32767 gives
                    // about 50.
                    double ratio = (double) recorder.getMaxAmplitude() / 100;
                    double db = 0;
                    if (ratio > 1)
                        db = 20 * Math.log10(ratio);
                    voiceLineView.setVolume((int) db);

                    // Polls every 100 ms, but only while a recorder exists.
                    handler.sendEmptyMessageDelayed(271441, 100);
                }
                break;
            case 231501:
                // Formats elapsed seconds as a UTC time so no zone offset is added; playSeconds 75
                // becomes 01:15. The count is shown before it is incremented, so between ticks it
                // is one ahead of the display.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                playTimeTv.setText(simpleDateFormat.format(new Date(playSeconds * 1000)));
                playSeconds++;
                handler.sendEmptyMessageDelayed(231501, 1000);
                break;
            case 271442:
                // Shows whole seconds under the recording meter; switchTopic and
                // dismissRecordPopup reset the count to 0.
                recordTimeTv.setText("Recording time：" + recordSeconds + "S");
                recordSeconds++;
                handler.sendEmptyMessageDelayed(271442, 1000);
                break;
            case 1005:
                // Sent by toggleCollect after the server confirms; repaints the collect icon from
                // the flag it has already flipped and logs the new state as an analytics event.
                if (detailData != null && detailData.getData() != null) {
                    if (detailData.getData().getIsCollection() == 1) {
                        ivCollect.setImageResource(R.drawable.collect_yellow190703);
                        MobclickAgent.onEvent(SpeakSentListActivity.this, "colloquial_collection", "true");
                    } else {
                        ivCollect.setImageResource(R.drawable.collect_black190703);
                        MobclickAgent.onEvent(SpeakSentListActivity.this, "colloquial_collection", "false");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initListeners() {
        // Starts the topic fetch; its success path uses the adapters, pager adapter and loading
        // dialog that initData creates.
        loadTopicDetail();
    }

    @Override
    public void initData() {
        super.initData();
        ivLeft.setOnClickListener(this::onBackClicked);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // getExtras() must not be null, so the starting intent has to carry a bundle; missing keys
        // fall back to 0 and a missing title to null.
        themeId = getIntent().getExtras().getInt("id", 0);
        sentId = getIntent().getExtras().getInt("sentId", 0);
        examFlag = getIntent().getExtras().getInt("exam", 0);
        sentTitle = getIntent().getExtras().getString("title");
        if (tvRight != null) {
            // totalCount 1 shows an unlimited marker, otherwise unreadCount is shown; onResume
            // repeats this to pick up later changes.
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
        rlRight.setOnClickListener(this::onOrderDialogClick);

        // Provisional label from the intent; loadTopicDetail's success path overwrites it from the
        // server's confirmFlag and exam count.
        if (examFlag == 1)
            kaoguo.setText("已考过");
        else
            kaoguo.setText("确认考过");

        if (sentTitle != null) {
            tvTitle.setText(sentTitle);
        }
        // Parses a fixed list of cities, each with its exam locations, used by the two location
        // pickers; the loop below needs getAddressDataList() to be non-null after parsing.
        examAddressList = GsonUtil.fromJson("{\"adressDataList\":[{\"adress\":[\"中国农业大学\",\"北京外国语大学IELTS考试中心\",\"北京市教育考试指导中心\",\"北京语言大学\",\"首都经济贸易大学IELTS考试中心\",\"国试考试中心\",\"雅思北京机考中心\",\"对外贸易大学IELTS考试中心\",\"北京爱迪学校本校\",\"北京大学IELTS考试中心\",\"首都师范大学国际考试中心\"],\"city\":\"北京\"},{\"adress\":[\"吉林大学\"],\"city\":\"长春\"},{\"adress\":[\"湖南大众传媒学院\"],\"city\":\"长沙\"},{\"adress\":[\"四川大学\",\"电子科技大学\",\"西华大学\"],\"city\":\"成都\"},{\"adress\":[\"四川外国语大学\",\"重庆大学\",\"西南大学\",\"重庆机考中心\"],\"city\":\"重庆\"},{\"adress\":[\"辽宁师范大学\",\"大连教育学院雅思考试中心\"],\"city\":\"大连\"},{\"adress\":[\"福建师范大学\"],\"city\":\"福州\"},{\"adress\":[\"广州外语外贸大学\",\"广州雅思考试中心（仲恺农业工程学院）\",\"广州雅思考试中心（体育职业技术学院）\",\"雅思广州机考中心\"],\"city\":\"广州\"},{\"adress\":[\"贵州大学\"],\"city\":\"贵阳\"},{\"adress\":[\"安徽中澳科技职业学院\",\"合肥工业大学（翡翠湖校区）\"],\"city\":\"合肥\"},{\"adress\":[\"浙江教育考试服务中心（杭州）\",\"杭州电子科技大学\"],\"city\":\"杭州\"},{\"adress\":[\"内蒙古师范大学\"],\"city\":\"呼和浩特\"},{\"adress\":[\"哈尔滨工业大学IELTS考试中心\",\"黑龙江大学\",\"哈尔滨工程大学雅思考试中心\"],\"city\":\"哈尔滨\"},{\"adress\":[\"海南大学\"],\"city\":\"海口\"},{\"adress\":[\"济南IELTS考试中心\",\"山东大学\",\"齐鲁工业大学雅思考试中心\"],\"city\":\"济南\"},{\"adress\":[\"河南大学雅思考试中心\"],\"city\":\"开封\"},{\"adress\":[\"云南财经大学\"],\"city\":\"昆明\"},{\"adress\":[\"西北师范大学\"],\"city\":\"兰州\"},{\"adress\":[\"东南大学\",\"东南大学（九龙湖校区）\",\"南京理工大学\",\"南京财经大学（仙林校区）\"],\"city\":\"南京\"},{\"adress\":[\"广西大学\"],\"city\":\"南宁\"},{\"adress\":[\"南昌大学\"],\"city\":\"南昌\"},{\"adress\":[\"宁波大学\"],\"city\":\"宁波\"},{\"adress\":[\"中国海洋大学\"],\"city\":\"青岛\"},{\"adress\":[\"上海应用技术学院（徐汇校区）\",\"上海财经大学（武川路校区）\",\"华东师范大学（闵行校区）\",\"上海外国语大学\",\"东华大学\",\"上海对外经贸大学\",\"上海财经大学（ukvi）\",\"雅思上海机考中心\"],\"city\":\"上海\"},{\"adress\":[\"西交利物浦大学\",\"苏州大学\"],\"city\":\"苏州\"},{\"adress\":[\"沈阳师范大学\",\"辽宁大学\"],\"city\":\"沈阳\"},{\"adress\":[\"石家庄信息工程职业学院（北院）\"],\"city\":\"石家庄\"},{\"adress\":[\"深圳赛格人才培训中心\"],\"city\":\"深圳\"},{\"adress\":[\"天津外国语大学\",\"南开大学IELTS考试中心\",\"天津大学IELTS考试中心\"],\"city\":\"天津\"},{\"adress\":[\"太原理工大学\"],\"city\":\"太原\"},{\"adress\":[\"浙江教育考试服务中心（温州商学院）\"],\"city\":\"温州\"},{\"adress\":[\"新疆财经大学\"],\"city\":\"乌鲁木齐\"},{\"adress\":[\"湖北大学考场\",\"武外大学考场\",\"武外英中IELTS考场\",\"武昌实验中学IELTS考场\",\"中国地质大学（武汉）\"],\"city\":\"武汉\"},{\"adress\":[\"西安外国语大学\",\"西北工业大学雅思考试中心\",\"西安交通大学\",\"陕西师范大学\"],\"city\":\"西安\"},{\"adress\":[\"厦门大学\",\"厦门理工学院集美校区\",\"厦门理工学院\"],\"city\":\"厦门\"},{\"adress\":[\"郑州轻工业大学\",\"郑州航空工业管理学院IELTS考试中心\"],\"city\":\"郑州\"},{\"adress\":[\"中山职业技术学院\"],\"city\":\"中山\"},{\"adress\":[\"江苏师范大学\"],\"city\":\"徐州\"},{\"adress\":[\"扬州大学\"],\"city\":\"扬州\"},{\"adress\":[\"中国民用航空飞行学院\"],\"city\":\"德阳\"},{\"adress\":[\"常州大学\"],\"city\":\"常州\"},{\"adress\":[\"西南医科大学\"],\"city\":\"泸州\"},{\"adress\":[\"海外考场\"],\"city\":\"其他海外\"},{\"adress\":[\"香港考场\"],\"city\":\"中国香港\"},{\"adress\":[\"台湾考场\"],\"city\":\"中国台湾\"},{\"adress\":[\"新西兰考场\"],\"city\":\"新西兰\"},{\"adress\":[\"澳大利亚考场\"],\"city\":\"澳大利亚\"},{\"adress\":[\"北美考场\"],\"city\":\"北美\"}]}", ExamAddressList.class);
        for (int i = 0; i < examAddressList.getAddressDataList().size(); i++) {
            cityNames.add(examAddressList.getAddressDataList().get(i).getCity());
        }
        // true is passed for the user's own recording list and false for the question-audio list.
        userAudioAdapter = new RightAudioAdapter(this, true);
        questionAudioAdapter = new RightAudioAdapter(this, false);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Builds the popup once; showRecordPopup does nothing while popupWindow is null, so this
        // has to run before any record tap.
        initRecordPopup();

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Opens the privilege screen only when checkLogin passes.
     */
    private void onOrderDialogClick(View view) {
        if (AppContext.checkLogin(getActivity()))
            navigateTo(PrivilegeCenterActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() is called only while a take is in progress, because MediaRecorder throws when
        // stopped in other states; release() runs in either case. audioCache is dropped here, so
        // nothing may index it after destroy.
        try {
            if (recorder != null) {
                if (PlayAudioListener.isRecording)
                    recorder.stop();
                recorder.release();
                recorder = null;
            }
            audioCache = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called after topicIndex has already moved by one. An out-of-range index is set back and the
     * switch stops with a toast; otherwise the current item's lists and page are torn down and
     * rebuilt. With 5 topics, next from index 4 makes it 5, which is reset to 4. The loading
     * dialog shown here is closed when message 281428 reaches onHandleMessage.
     */
    private void switchTopic(boolean isNext) {
        if (detailData == null || detailData.getData() == null)
            return;
        if (isNext) {
            if (detailData.getData() != null) {
                if (topicIndex >= detailData.getData().getTopicList().size()) {
                    topicIndex = detailData.getData().getTopicList().size() - 1;
                    showToast("已经到头了");
                    return;
                }
            }
        } else {
            // The lower bound is -1 when a gambit card exists and 0 otherwise, so going back from
            // the first topic reaches the gambit card only if there is one.
            if (detailData.getData() != null && detailData.getData().getGambieDomain() != null) {
                if (topicIndex < -1) {
                    topicIndex = -1;
                    showToast("已经到头了");
                    return;
                }
            } else {
                if (topicIndex < 0) {
                    topicIndex = 0;
                    showToast("已经到头了");
                    return;
                }
            }
        }
        loadingDialog.show();
        userAudioAdapter.clear();
        questionAudioAdapter.clear();
        // Clears the pager's views and the shared fragment list, then notifies, so the old page is
        // gone before updateTopicView adds one for the new index.
        vpRecordList.removeAllViewsInLayout();
        fragments.clear();
        pagerAdapter.notifyDataSetChanged();
        recordSeconds = 0;
        updateTopicView();
    }

    private void updateTopicView() {
        if (detailData == null || detailData.getData() == null)
            return;
        // The gambit panel replaces the question panel: it has no question audio, only the card
        // text and the user's own recording.
        if (topicIndex == -1) {
            rlNormal.setVisibility(View.GONE);
            rlGambit.setVisibility(View.VISIBLE);
            //gambit
            GlideUtil.loadUrl(Constants.User.icon, gUicon);
            gTopicTv.setText(detailData.getData().getGambieDomain().getGambitCard());
            gUserSound.setLayoutManager(new LinearLayoutManager(this));
            gUserSound.setAdapter(userAudioAdapter);
            //自己录音受录音文件和网络数据影响
            if (audioCache[8] != null)
                userAudioAdapter.add(audioCache[8]);
            else {
                // Without a local take the server's recording is listed; without either, an entry
                // with an empty URL is added instead.
                if (detailData.getData().getGambieDomain().getUserAudio() != null) {
                    AudioData userAudioData = new AudioData();
                    userAudioData.setDownLoadUrl(detailData.getData().getGambieDomain().getUserAudio());
                    userAudioData.setVoiceId(detailData.getData().getGambieDomain().getUserAudioId());
                    userAudioAdapter.add(userAudioData);
                } else {
                    AudioData userAudioData = new AudioData();
                    userAudioData.setDownLoadUrl("");
                    userAudioAdapter.add(userAudioData);
                }
            }

            // Type 1 asks the record-list fragment for gambit recordings by theme id; the question
            // panel passes type 2 with a topic id.
            fragments.add(UserRecordListFragment.newInstance(1, detailData.getData().getGambieDomain().getThemeId()));
            pagerAdapter.setFragments(fragments);
            vpRecordList.setAdapter(pagerAdapter);

            // Waits for layout so the avatar's window position is known, then places the popup's
            // recording meter 10 px below the avatar's top; the listener removes itself, so this
            // runs once per rebuild.
            gUicon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    gUicon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    gUicon.getLocationInWindow(location);
                    RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) recordLineLayout.getLayoutParams();
                    recordParams.setMargins(0, location[1] + 10, 0, 0);
                }
            });
            // The answer button is shown only when a reference answer exists for the item on
            // screen.
            if (detailData.getData().getGambieDomain().getResultAudio() != null)
                ivAnswer.setVisibility(View.VISIBLE);
            else
                ivAnswer.setVisibility(View.GONE);
        } else {
            rlNormal.setVisibility(View.VISIBLE);
            rlGambit.setVisibility(View.GONE);
            if (!isFinishing()) {
                GlideUtil.loadUrl(Constants.User.icon, uicon);
            }
            // An index past the topic list leaves the panel untouched; switchTopic's clamp keeps
            // navigation inside it.
            if (detailData.getData().getTopicList() != null
                    && detailData.getData().getTopicList().size() > topicIndex) {
                userSound.setLayoutManager(new LinearLayoutManager(this));
                userSound.setAdapter(userAudioAdapter);
                qSound.setLayoutManager(new LinearLayoutManager(this));
                qSound.setAdapter(questionAudioAdapter);
                if (detailData.getData().getTopicList().get(topicIndex).getAudioUrl() != null) {
                    AudioData questionAudioData = new AudioData();
                    questionAudioData.setDownLoadUrl(detailData.getData().getTopicList().get(topicIndex).getAudioUrl());
                    questionAudioAdapter.add(questionAudioData);
                    // Plays the question 300 ms later, and only if the adapter has a play listener
                    // by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (questionAudioAdapter.getPlayAudioListener() != null)
                                questionAudioAdapter.getPlayAudioListener().playAudio();
                        }
                    }, 300);
                }
                //自己录音受录音文件和网络数据影响
                if (audioCache != null && audioCache.length > topicIndex && audioCache[topicIndex] != null)
                    userAudioAdapter.add(audioCache[topicIndex]);
                else {
                    // With no local take and no server recording, the user list stays empty.
                    if (detailData.getData().getTopicList().get(topicIndex).getUserAudio() != null) {
                        AudioData userAudioData = new AudioData();
                        userAudioData.setDownLoadUrl(detailData.getData().getTopicList().get(topicIndex).getUserAudio());
                        userAudioData.setVoiceId(detailData.getData().getTopicList().get(topicIndex).getUserAudioId());
                        userAudioAdapter.add(userAudioData);
                    }
                }
                // Shows position and total, e.g. index 2 of 7 topics gives Q3/7; this text is also
                // sent as the tag to the answer screen.
                qTag.setText("Q" + (topicIndex + 1) + "/" + detailData.getData().getTopicList().size());
                // The question text stays behind a grey prompt until tapped, and every rebuild
                // hides it again.
                qTv.setText("点击查看考题");
                qTv.setTextColor(Color.parseColor("#b3b3b3"));
                qTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // detailData and topicIndex are read from the fields at tap time, so they
                        // are checked again here.
                        if (detailData != null && detailData.getData() != null
                                && detailData.getData().getTopicList() != null) {
                            if (detailData.getData().getTopicList().size() > topicIndex) {
                                qTv.setText(detailData.getData().getTopicList().get(topicIndex).getQuestions());
                                qTv.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    }
                });
                fragments.add(UserRecordListFragment.newInstance(2, detailData.getData().getTopicList().get(topicIndex).getId()));
                pagerAdapter.setFragments(fragments);
                vpRecordList.setAdapter(pagerAdapter);

                // Same one-shot meter placement as the gambit branch, measured from this panel's
                // avatar.
                uicon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        uicon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] location = new int[2];
                        uicon.getLocationInWindow(location);
                        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) recordLineLayout.getLayoutParams();
                        recordParams.setMargins(0, location[1] + 10, 0, 0);
                    }
                });
                if (detailData.getData().getTopicList().get(topicIndex).getResultAudio() != null) {
                    ivAnswer.setVisibility(View.VISIBLE);
                } else {
                    ivAnswer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fetches the theme's gambit card and topics by themeId (sent as fid), picks the starting item
     * and fills the screen. On success the loading dialog stays up until the record-list
     * fragment's message arrives; it is closed here only on a parse failure or request error.
     */
    private void loadTopicDetail() {
        if (loadingDialog != null)
            loadingDialog.show();
        GetRequest getCategoryRequest = (GetRequest) OkGo.get(HttpUrl.experienceTopicListUrl)
                .tag(uuid);
        final StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag, response.body(), "");
                detailData = GsonUtil.fromJson(response.body(), HearDetailData.class);
                if (detailData == null || detailData.getData() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // Starts on the gambit card when there is one, otherwise on the first topic.
                if (detailData.getData().getGambieDomain() != null) {
                    topicIndex = -1;
                } else
                    topicIndex = 0;
                // A non-zero sentId jumps to the topic with that id; if several match the last
                // wins, and if none match the default above stays. The gambit card cannot be
                // chosen this way.
                if (sentId != 0) {
                    for (int i = 0; i < detailData.getData().getTopicList().size(); i++) {
                        if (sentId == detailData.getData().getTopicList().get(i).getId())
                            topicIndex = i;
                    }
                }
                updateTopicView();

                // confirmFlag 1 means this user already reported the exam; otherwise a non-zero
                // count of reports is appended in parentheses, e.g. 3 gives (3).
                if (detailData.getData().getConfirmFlag() == 1)
                    kaoguo.setText("已考过");
                else if (detailData.getData().getExamedDomain().getExamedCount() != 0)
                    kaoguo.setText("确认考过(" + detailData.getData().getExamedDomain().getExamedCount() + ")");
                else
                    kaoguo.setText("确认考过");
                tvTitle.setText(detailData.getData().getTitle());
                if (detailData.getData().getIsCollection() == 1)
                    ivCollect.setImageResource(R.drawable.collect_yellow190703);
                else {
                    ivCollect.setImageResource(R.drawable.collect_black190703);
                }
                // Horizontal strip built from the exam-report images, recreated on each load.
                practiceAdapter = new PracticeHScrollRvAdapter(SpeakSentListActivity.this,
                        detailData.getData().getExamedDomain().getUserImage());
                LinearLayoutManager topLinearLayoutManager = new LinearLayoutManager(
                        SpeakSentListActivity.this);
                topLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                asqHrv.setLayoutManager(topLinearLayoutManager);
                asqHrv.setAdapter(practiceAdapter);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        };
        getCategoryRequest.params("fid", themeId).execute(callback);
    }

    @OnClick({R.id.tv_last, R.id.iv_answer, R.id.iv_collect, R.id.iv_share, R.id.rl_kaoguo, R.id.tv_next, R.id.g_iv_record, R.id.iv_record})
    public void onViewClicked(View view) {
        // Every button here first requires login; a logged-out tap opens the login screen and does
        // nothing else.
        if (!AppContext.isLoggedIn) {
            OneLoginActivity.startFromActivity(this, false);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_last:
                // Topic changes are refused during a take. The index moves now, the app bar
                // expands, and switchTopic runs 300 ms later to clamp and rebuild.
                if (!PlayAudioListener.isRecording) {
                    topicIndex--;
                    appbar21.setExpanded(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTopic(false);
                        }
                    }, 300);
                } else
                    showToast("请先停止录音");
                break;
            case R.id.iv_answer:
                // Allowed with unlimited access (totalCount 1) or a positive unreadCount;
                // otherwise a shortage dialog opens instead.
                if (HttpUrl.totalCount == 1 || HttpUrl.unreadCount > 0) {
                    Bundle bundle = new Bundle();
                    MobclickAgent.onEvent(SpeakSentListActivity.this, "Answer_gendu");
                    if (detailData != null && detailData.getData() != null) {
                        // The gambit card sends its theme id as type 1 with tag topic; a topic
                        // sends its own id as type 2 with its Q label as tag. requestVipInfo
                        // receives the same id.
                        if (detailData.getData().getGambieDomain() != null && topicIndex == -1) {
                            bundle.putInt("id", detailData.getData().getGambieDomain().getThemeId());
                            requestVipInfo(detailData.getData().getGambieDomain().getThemeId());
                            bundle.putString("tag", "topic");
                            bundle.putInt("type", 1);
                        } else {
                            bundle.putInt("id", detailData.getData().getTopicList().get(topicIndex).getId());
                            requestVipInfo(detailData.getData().getTopicList().get(topicIndex).getId());
                            bundle.putString("tag", qTag.getText().toString());
                            bundle.putInt("type", 2);
                        }
                        bundle.putString("title", detailData.getData().getTitle());
                        navigateWithExtras(SpeakAnswerDetailActivity.class, bundle);
                    }
                } else
                    ShowFlowDialogUtils.showEnergyShortDialog(getActivity());
                break;
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(SpeakSentListActivity.this, "share_speaking");
                shareSentLink();
                break;
            case R.id.rl_kaoguo:
                // Once the label holds the reported text, taps are ignored; otherwise the
                // three-step date, city and location report starts.
                String content = kaoguo.getText().toString();
                if (content.indexOf("已考过") != -1) {
                    return;
                }
                showExamDatePicker();
                break;
            case R.id.tv_next:
                if (!PlayAudioListener.isRecording) {
                    topicIndex++;
                    appbar21.setExpanded(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTopic(true);
                        }
                    }, 300);
                } else
                    showToast("请先停止录音");
                break;
            case R.id.g_iv_record:
            case R.id.iv_record:
                // Recording needs microphone and storage access; granting runs startRecordFlow,
                // denial shows a toast.
                PermissionHelper.runOnPermissionGranted(
                        SpeakSentListActivity.this,
                        this::startRecordFlow,
                        this::showRecordDenied,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
                break;
        }
    }

    private void startRecordFlow() {
        showRecordPopup();
    }

    private void showRecordDenied() {
        showToast("录音权限被拒绝，该功能无法正常使用");
    }

    /**
     * First step of the exam report: a day picker limited to the last five years up to today.
     * endCalendar holds the earliest allowed day and startCalendar today, and they are passed in
     * that order as the range's start and end. Picking a day stores it and opens the city picker.
     */
    private void showExamDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(date);
        endCalendar.add(Calendar.YEAR, -5);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                examDate = date;
                showExamPointPicker(cityNames, 0);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("下一步")
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setSubCalSize(13)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(Calendar.getInstance()) //设置默认时间，用的是本地时间，这里只要年月日
                .setRangDate(endCalendar, startCalendar)
                .isCenterLabel(false)
                .build();
        // Reopening the report starts on the day chosen last time instead of today.
        if (examDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(examDate);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    /**
     * Second step: choose a city. The choice loads that city's exam locations from examAddressList
     * by the same index and opens the final picker on the first location.
     */
    private void showExamPointPicker(List<String> cityNames, int position) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                provinceIndex = options1;
                pointIndex = 0;
                String province = cityNames.get(options1);
                examPoints = examAddressList.getAddressDataList().get(provinceIndex).getAddress();
                showExamPointConfirmPicker(examPoints, 0);
            }

            // The six-value overload is left empty; only the five-value callback acts.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        }).setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("下一步")
                .setCancelText("上一步")
                .setTitleText("选择考点")
                .setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor(("#0080ff")))
                .setSubmitColor(Color.parseColor(("#0080ff")))
                .setTitleColor(Color.parseColor("#808080"))
                .build();

        pvOptions.setPicker(cityNames);
        // Restores the last chosen city; before any choice provinceIndex is -1.
        pvOptions.setSelectOptions(provinceIndex);
        pvOptions.show();
    }

    /**
     * Final step: choose the exam location and submit it with the chosen day. examDate is already
     * set, because this picker is opened only from the city picker, which in turn is opened only
     * from the date picker.
     */
    private void showExamPointConfirmPicker(List<String> examPoints, int position) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                pointIndex = options1;
                String point = examPoints.get(options1);
                submitExamPoint(point, examDate.getTime());
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        }).setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确认")
                .setCancelText("上一步")
                .setTitleText("选择考点")
                .setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor(("#0080ff")))
                .setSubmitColor(Color.parseColor(("#0080ff")))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(examPoints);
        pvOptions.setSelectOptions(pointIndex);
        pvOptions.show();
    }

    /**
     * Reports the exam with themeId as eid, the location text and the time in milliseconds. Only
     * msg success flips the label to the reported text, which then makes the report row ignore
     * taps; any other msg is shown as a toast.
     */
    private void submitExamPoint(String examPoint, long examTime) {
        GetRequest getCategoryRequest = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.experienceExamedUrl).tag(uuid))
                .params("eid", themeId))
                .params("examPoint", examPoint))
                .params("examTime", examTime);
        final StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData backData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (backData.getMsg().equals("success")) {
                    showToast("感谢您的反馈向理想目标冲刺吧！");
                    kaoguo.setText("已考过");
                } else {
                    showToast(backData.getMsg());
                }
            }
        };
        getCategoryRequest.execute(callback);
    }


    /**
     * Asks the server for a share record for this theme, then opens the share popup with a page
     * link built from the returned id, choosing the development or production page by
     * AppContext.isDebug. No popup opens unless msg is success; the loading dialog closes on
     * success and on error.
     */
    private void shareSentLink() {
        if (loadingDialog != null)
            loadingDialog.show();
        GetRequest getRequest = (GetRequest) OkGo.get(HttpUrl.shareExperienceUrl).tag(uuid);
        final StringCallback mCallback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                ShareBackData backData = GsonUtil.fromJson(response.body(), ShareBackData.class);
                if ("success".equals(backData.getMsg())) {
                    if(AppContext.isDebug)
                        ShowPopWinowUtil.showShareLink(SpeakSentListActivity.this, "http://dev.sharepage.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + backData.getData().getId(), "这道雅思口语题值得你挑战！", "连线雅思考场最新真经！示例学堂为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);
                    else 
                        ShowPopWinowUtil.showShareLink(SpeakSentListActivity.this, "http://sharepage.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + backData.getData().getId(), "这道雅思口语题值得你挑战！", "连线雅思考场最新真经！示例学堂为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);


                }
                // Runs after any successful response, whatever msg holds.
                ivShare.setEnabled(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        };
        getRequest.params("themeId", themeId).execute(mCallback);
    }

    /**
     * The same request toggles collection on the server; when the body contains success, the local
     * flag is flipped to match and message 1005 repaints the icon.
     */
    private void toggleCollect() {
        GetRequest getCategoryRequest = (GetRequest) OkGo.get(HttpUrl.experienceCollectionUrl).tag(uuid);
        final StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body().indexOf("success") != -1) {
                    if (detailData != null && detailData.getData() != null) {
                        if (detailData.getData().getIsCollection() == 1) {
                            detailData.getData().setIsCollection(0);
                            showToast("已为你取消收藏");
                        } else {
                            detailData.getData().setIsCollection(1);
                            showToast("收藏成功");
                        }
                    }
                    handler.sendEmptyMessage(1005);
                }
            }
        };
        getCategoryRequest.params("eid", themeId).execute(callback);
    }


    /**
     * A playing clip is stopped before the recorder starts so it is not left running under the
     * take. The analytics value depends on whether the theme has a gambit card, not on which item
     * is on screen.
     */
    private void startRecording() {
        RecordCheckUtils.getRecordState();//判断录音状态
        //当前正在播放，关闭播放，开始录音
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }

        if (detailData != null && detailData.getData() != null
                && detailData.getData().getGambieDomain() != null) {
            MobclickAgent.onEvent(SpeakSentListActivity.this, "Part_I_Oral_recording_button", "2");
        } else {
            MobclickAgent.onEvent(SpeakSentListActivity.this, "Part_I_Oral_recording_button", "1");
        }
        // Set before the recorder is prepared; a failed prepare or start clears it again.
        PlayAudioListener.isRecording = true;
        prepareRecorder();
    }


    /**
     * A recorder is created and set to AAC in an ADTS stream only when none exists; each stop
     * releases and nulls it, so every take gets a fresh one. The output path must be set before
     * prepare and prepare must come before start, per MediaRecorder's state order. On failure the
     * recorder is released and the popup closed, which clears isRecording.
     */
    private void prepareRecorder() {
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//选择麦克风
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            }
            recordPath = buildRecordPath();
            recorder.setOutputFile(recordPath);
            recorder.prepare();// 准备录制
            recorder.start();  // 开始录制
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            dismissRecordPopup(true);
        }

    }

    /**
     * Called once per take, so each recording gets its own time-stamped file.
     */
    public String buildRecordPath() {
        // Builds <speak dir>/rcd_<yyyy-MM-dd_HHmmss>.aac. The upload step depends on the "rcd_"
        // prefix being exactly four characters.
        StringBuilder sb = new StringBuilder()
                .append(FileUtil.customLocalStoragePath("speak"))
                .append("rcd_")
                .append(new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date()))
                .append(".aac");

        return sb.toString();
    }

    /**
     * isRecording is cleared first, so uploadRecording skips its own stop block; on the submit
     * path the earlier finish tap has already stopped and nulled the recorder.
     */
    private void stopAndUploadRecording() {
        PlayAudioListener.isRecording = false;
        uploadRecording();
    }

    /**
     * Reads the take's length with a throwaway MediaPlayer, caches it for the current item,
     * uploads it and makes it the only row in the user list. Length is stored in whole seconds in
     * AudioData but sent to the upload in milliseconds.
     */
    private void uploadRecording() {
        if (recorder != null && PlayAudioListener.isRecording) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(recordPath);
            // The player has to be prepared before getDuration() gives a length.
            player.prepare();
            AudioData audio = new AudioData(recordPath, player.getDuration() / 1000);
            // Slot 8 holds the gambit take and lower slots topic takes by index, so returning to
            // an item shows the local take instead of the server copy.
            if (topicIndex == -1)
                audioCache[8] = audio;
            else
                audioCache[topicIndex] = audio;
            if (detailData != null && detailData.getData() != null) {
                // Gambit uploads pass the theme id and 0 for the topic; topic uploads pass 0 and
                // the topic id.
                if (detailData.getData().getGambieDomain() != null && topicIndex == -1) {
                    // Skips the slash and the four-character rcd_ prefix: for a name rcd_X.aac
                    // after the last slash, lastIndexOf + 5 is the first character of X, leaving
                    // X.aac as the save-time string.
                    int jsonLength = recordPath.lastIndexOf("/");
                    String saveTimeStr = recordPath.substring(jsonLength + 5, recordPath.length());
                    UpLoadUtil.UpLoadFile(uuid, new File(recordPath), saveTimeStr,
                            detailData.getData().getGambieDomain().getThemeId(), 0, player.getDuration(), SpeakSentListActivity.this.getActivity());
                } else {
                    int jsonLength = recordPath.lastIndexOf("/");
                    String saveTimeStr = recordPath.substring(jsonLength + 5, recordPath.length());
                    UpLoadUtil.UpLoadFile(uuid, new File(recordPath), saveTimeStr, 0,
                            detailData.getData().getTopicList().get(topicIndex).getId(),
                            player.getDuration(), SpeakSentListActivity.this.getActivity());
                }
            }
            if (userAudioAdapter != null) {
                // Clearing first makes the new take replace any earlier or server recording in the
                // list.
                userAudioAdapter.clear();
                userAudioAdapter.add(audio);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception exx) {
            exx.printStackTrace();
        } finally {
            // Released on every path, since it only served to read the length.
            player.release();
        }
    }

    /**
     * Handles the event-bus request on the main thread to move to the next (true) or previous
     * (false) item; ignored during a take. Unlike the buttons it switches at once, without
     * expanding the app bar or the 300 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSent(AddSentEvent event) {
        if (PlayAudioListener.isRecording) {
            return;
        }
        if (event.getSent()) {
            topicIndex++;
            switchTopic(true);
        } else {
            topicIndex--;
            switchTopic(false);
        }
    }


    private void showRecordPopup() {
        if (signTv != null) {
            // Hint length: with a gambit card of non-zero theme id, about 30 seconds for topics
            // and up to 2 minutes for the gambit card; otherwise 10 to 20 seconds.
            if (detailData != null && detailData.getData() != null && detailData.getData().getGambieDomain() != null
                    && detailData.getData().getGambieDomain().getThemeId() != 0) {
                if (topicIndex != -1) {
                    signTv.setText("建议回答时长30s左右");
                } else {
                    signTv.setText("建议回答时长2分钟以内");
                }
            } else {
                signTv.setText("建议回答时长10s-20s");
            }
        }
        // Shows the full-screen popup above the navigation bar, then starts the meter, both timers
        // and the recorder. The two messages are only queued here and startRecording runs first in
        // this same call, so the first volume poll finds the new recorder.
        if (popupWindow != null) {
            appbar21.setExpanded(true);
            View parent = LayoutInflater.from(SpeakSentListActivity.this).inflate(R.layout.activity_main, null);
            popupWindow
                    .showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
            voiceLineView.start();
            handler.sendEmptyMessage(271441);
            handler.sendEmptyMessage(271442);
            startRecording();
        }

    }

    //停止录音
    private void stopRecorder() {
        // Returns at once when no recorder exists, so every close path can call it; isRecording is
        // cleared even when stop() throws.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlayAudioListener.isRecording = false;//停止录音标识
    }

    /**
     * Builds the record popup once and wires its buttons; sizes of -1 mean MATCH_PARENT, so it
     * covers the window over a translucent dark background.
     */
    public void initRecordPopup() {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View popView = LayoutInflater.from(SpeakSentListActivity.this).inflate(R.layout.layout_popupwindow_style33, null);
        recordLineLayout = popView.findViewById(R.id.rl_record_line);
        recordTimeTv = popView.findViewById(R.id.tv_record_time);
        voiceLineView = popView.findViewById(R.id.voicLine);
        finishRecordTv = popView.findViewById(R.id.tv_finish_record);
        signTv = popView.findViewById(R.id.tv_sign);
        RelativeLayout backRl = popView.findViewById(R.id.rl_back);
        RelativeLayout recLineRl = popView.findViewById(R.id.rl_record_line);
        playRecordLayout = popView.findViewById(R.id.rl_playrecord);
        LinearLayout recordButtonRl = popView.findViewById(R.id.rl_record_bottom);
        playTimeTv = popView.findViewById(R.id.tv_record_playtime);
        deleteTv = popView.findViewById(R.id.tv_record_del);
        deleteTv.setVisibility(View.GONE);
        playImageView = popView.findViewById(R.id.iv_record_play);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Closing it any other way, e.g. with the back key, also stops the recording.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a finish or delete tap the recorder is already gone, so stopRecorder
                // returns at once here.
                stopRecorder();
                dismissRecordPopup(true);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // The empty listener makes the meter area clickable, so taps there are consumed instead of
        // falling through.
        recLineRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放或暂停录音回放
                if (PlayAudioListener.isPlaying) {
                    PlayAudioListener.isPlaying = false;
                    playImageView.setImageResource(R.drawable.recoding1);
                    handler.removeMessages(231501);
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.pause();
                            // The timer had already counted one past the shown value, so it steps
                            // back one; resuming then shows the same second again, e.g. 00:05
                            // stays 00:05.
                            if (playSeconds > 0)
                                playSeconds--;
                        } catch (Exception ex) {
                            //ignore
                        }
                    }
                } else {
                    playImageView.setImageResource(R.drawable.recoding2);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        PlayAudioListener.isPlaying = true;
                        // Restarting the timer message shows the current count at once.
                        handler.sendEmptyMessage(231501);
                    }
                }
            }
        });
        finishRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button has two states told apart by its label: the first tap stops the take,
                // shows the review panel and plays it back; the second, labelled 提交录音, uploads and
                // closes. dismissRecordPopup(true) restores the first label.
                if ("提交录音".equals(finishRecordTv.getText().toString())) {
                    stopAndUploadRecording();
                    dismissRecordPopup(true);
                } else {
                    playRecordLayout.setVisibility(View.VISIBLE);
                    deleteTv.setVisibility(View.VISIBLE);
                    finishRecordTv.setText("提交录音");
                    stopRecorder();//停止录音
                    // false keeps the popup open for review while still clearing flags, counters
                    // and timers.
                    dismissRecordPopup(false);
                    playImageView.setImageResource(R.drawable.recoding2);
                    playRecordedFile();
                }

            }
        });
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back discards the take: it stops and closes without uploading.
                stopRecorder();//停止录音
                dismissRecordPopup(true);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete closes without uploading; the dismiss listener then calls stopRecorder,
                // which returns at once because the finish tap already stopped the recorder.
                dismissRecordPopup(true);
            }
        });
    }

    /*新手指引*/
    public void initGuideView(View target) {
        //引导逻辑
        View rl_guide;
        ImageView textGuide, arrowView;
        // Shows the first-run guide once: after the first show the preference speak_guide_version
        // is 1 and later calls skip it. Step 0 highlights the share icon, and each tap hides the
        // guide and advances guideStep.
        if (target != null) {
            rl_guide = target.findViewById(R.id.rl_record_content);
        } else {
            rl_guide = null;
        }
        // The flag is written right after the first show, so leaving mid-guide still counts as
        // seen.
        guideVersion = (String) SharedPreferenceUtil.getData("speak_guide_version", "");//是否已展示过指引
        if (!"1".equals(guideVersion)) {
            guideStep = 0;
            textGuide = new ImageView(this);
            textGuide.setImageResource(R.drawable.qiudianp);
            textGuide.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            arrowView = new ImageView(this);

            // Measuring with UNSPECIFIED gives the image's natural height before layout; the guide
            // is offset by that height plus 10 px so the image sits above the target.
            textGuide.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            int guideHeight = textGuide.getMeasuredHeight();
            // Final copy so the click callback can reach the found row.
            final View target11 = rl_guide;
            guideView = GuideView.Builder.newInstance(this)
                    .setTargetView(ivShare)
                    .setTextGuideView(textGuide)
                    .setCustomGuideView(arrowView)
                    .setOffset(0, guideHeight + 10)
                    .setPadding(0, 10, 0, 0)
                    .setDirection(GuideView.Direction.TOP)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setAutoDismiss(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            guideView.hide();
                            guideStep++;
                            // Tap order depends on what exists: with the row and the answer
                            // button, tap 1 shows the row, tap 2 the answer button, tap 3 ends;
                            // with the row only, tap 1 shows the row and tap 2 ends; with the
                            // answer button only, tap 1 shows it and tap 2 ends; with neither, the
                            // first tap ends it.
                            if (target11 != null) {
                                if (ivAnswer.getVisibility() == View.VISIBLE) {
                                    switch (guideStep) {
                                        case 1:
                                            guideView.setTargetView(target11);
                                            textGuide.setImageResource(R.drawable.new2);
                                            guideView.setTextGuideView(textGuide);
                                            guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                            guideView.setRadius(10);
                                            textGuide.measure(View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED));
                                            int guideHeight = textGuide.getMeasuredHeight();
                                            guideView.setOffsetY(guideHeight + 10);
                                            guideView.setDirection(GuideView.Direction.TOP);
                                            guideView.show();
                                            break;
                                        case 2:
                                            guideView.setTargetView(ivAnswer);
                                            textGuide.setImageResource(R.drawable.new3);
                                            guideView.setTextGuideView(textGuide);
                                            guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                            guideView.setRadius(10);
                                            textGuide.measure(View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED));
                                            int guideHeight1 = textGuide.getMeasuredHeight();
                                            guideView.setOffsetY(guideHeight1 + 10);
                                            guideView.setDirection(GuideView.Direction.TOP);
                                            guideView.show();
                                            break;
                                        case 3:
                                            guideView.hide();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (guideStep) {
                                        case 1:
                                            guideView.setTargetView(target11);
                                            textGuide.setImageResource(R.drawable.new2);
                                            guideView.setTextGuideView(textGuide);
                                            guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                            guideView.setRadius(10);
                                            textGuide.measure(View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED));
                                            int guideHeight = textGuide.getMeasuredHeight();
                                            guideView.setOffsetY(guideHeight + 10);
                                            guideView.setDirection(GuideView.Direction.TOP);
                                            guideView.show();
                                            break;
                                        case 2:
                                            guideView.hide();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                if (ivAnswer.getVisibility() == View.VISIBLE) {
                                    switch (guideStep) {
                                        case 1:
                                            guideView.setTargetView(ivAnswer);
                                            textGuide.setImageResource(R.drawable.new3);
                                            guideView.setTextGuideView(textGuide);
                                            guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                            guideView.setRadius(10);
                                            textGuide.measure(View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                                    View.MeasureSpec.UNSPECIFIED));
                                            int guideHeight1 = textGuide.getMeasuredHeight();
                                            guideView.setOffsetY(guideHeight1 + 10);
                                            guideView.setDirection(GuideView.Direction.TOP);
                                            guideView.show();
                                            break;
                                        case 2:
                                            guideView.hide();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    guideView.hide();
                                }
                            }

                        }
                    }).build();
            guideView.show();
            SharedPreferenceUtil.putData("speak_guide_version", "1");
        }
    }

    @Override
    public void onStop() {
        // Stops both lists' playback and releases the review player when the screen leaves view;
        // mediaPlayer is nulled so playRecordedFile creates a new one.
        super.onStop();
        if (userAudioAdapter != null) {
            if (userAudioAdapter.getPlayAudioListener() != null) {
                userAudioAdapter.getPlayAudioListener().stopPlayback();
            }
        }
        if (questionAudioAdapter != null) {
            if (questionAudioAdapter.getPlayAudioListener() != null) {
                questionAudioAdapter.getPlayAudioListener().stopPlayback();
            }
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ex) {
                //ignore
            }
        }
    }

    /**
     * Plays the last take for review. reset() returns a reused player to idle so a new source can
     * be set, and the stream may be closed once setDataSource has returned.
     */
    private void playRecordedFile() {
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        try {
            FileInputStream fis = new FileInputStream(new File(recordPath));
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            PlayAudioListener.isPlaying = true;
            handler.sendEmptyMessage(231501);
            // On completion the icon, timer and counter reset, so the next tap plays from 00:00.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    playImageView.setImageResource(R.drawable.recoding1);
                    handler.removeMessages(231501);
                    playSeconds = 0;
                    playTimeTv.setText("00:00");
                    PlayAudioListener.isPlaying = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * isEscal true closes the popup and restores its first-step layout and label; false leaves it
     * open. Both stop review playback, clear the shared flags, zero the counters and cancel the
     * meter and both timer loops.
     */
    private void dismissRecordPopup(boolean isEscal) {
        if (popupWindow != null) {
            if (isEscal) {
                popupWindow.dismiss();
                playRecordLayout.setVisibility(View.GONE);

                finishRecordTv.setText("完成录音");// 设置再录制文本

                deleteTv.setVisibility(View.GONE);
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    //ignore
                }
            }
            PlayAudioListener.isPlaying = false;
            PlayAudioListener.isRecording = false;
            recordSeconds = 0;
            playSeconds = 0;
            handler.removeMessages(271441);
            handler.removeMessages(271442);
            handler.removeMessages(231501);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the counter each time the screen returns, so a change made on another screen
        // shows up.
        super.onResume();
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; requests go out directly through OkGo.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaksentlist;
    }

    /**
     * Pages come straight from the list passed to setFragments, which is the activity's own
     * fragments list, not a copy.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> fragmentList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<BaseFragment> list) {
            this.fragmentList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so a
            // replaced fragment shows instead of the old one staying.
            return POSITION_NONE;
        }
    }
}
