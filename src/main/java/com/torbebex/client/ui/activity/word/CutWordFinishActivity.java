/*
 * Shows the summary screen after a word-study session. It reads the session counts from the
 * launching Intent's extras, fills the text fields, draws two animated ring charts, and stamps
 * today's date and the current user's icon and nickname. It then fetches the lexicon list to show
 * the studied lexicon's picture, name and learner count. The share button swaps the bottom bars,
 * captures the shared layout as a bitmap and opens a share popup. A ShareFinishEvent, handled on
 * the main thread, swaps the bars back, and the bitmap is held until onDestroy recycles it.
 */
package com.torbebex.client.ui.activity.word;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.eventbus.ShareFinishEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切词完成界面
 */
public class CutWordFinishActivity extends BaseActivity {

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
    @BindView(R.id.tv_finish_day)
    TextView tvFinishDay;
    @BindView(R.id.tv_finish_type)
    TextView tvFinishType;
    @BindView(R.id.tv_master_num)
    TextView tvMasterNum;
    @BindView(R.id.tv_strange_num)
    TextView tvStrangeNum;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.rl_study_data)
    LinearLayout rlStudyData;
    @BindView(R.id.tv_master_cl)
    TextView tvMasterCl;
    @BindView(R.id.tv_strange_cl)
    TextView tvStrangeCl;
    @BindView(R.id.tv_study_time_cl)
    TextView tvStudyTimeCl;
    @BindView(R.id.rl_study_cl)
    LinearLayout rlStudyCl;
    @BindView(R.id.iv_usericon)
    RoundedImageView ivUsericon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rl_user_data)
    RelativeLayout rlUserData;
    @BindView(R.id.iv_area_pic)
    RoundedImageView ivAreaPic;
    @BindView(R.id.tv_depo_name)
    TextView tvDepoName;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.rl_word_depository_pic)
    RelativeLayout rlWordDepositoryPic;
    @BindView(R.id.tv_word_back)
    TextView tvWordBack;
    @BindView(R.id.tv_word_share)
    TextView tvWordShare;
    @BindView(R.id.sb_finish)
    DecoView sbFinish;
    @BindView(R.id.sb_finish1)
    DecoView sbFinish1;
    @BindView(R.id.tv_mysign_cl)
    TextView tvMysignCl;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.rl_sb_finish)
    RelativeLayout rlSbFinish;

    /**
     * Holds the last snapshot of rlShareAll taken for sharing; onDestroy recycles and clears it.
     */
    private Bitmap shareBitmap;
    @BindView(R.id.rl_share_bottom)
    LinearLayout rlShareBottom;
    @BindView(R.id.rl_index_bottom)
    LinearLayout rlIndexBottom;
    @BindView(R.id.rl_share_all)
    RelativeLayout rlShareAll;
    /**
     * Lexicon id read from the "id" extra in initData; loadDepoInfo's callback compares each
     * returned entry's id against it.
     */
    private int depoId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cutwordfinish;
    }

    @Override
    public void initData() {
        tvTitle.setText("学习结束");
        ivLeft.setVisibility(View.INVISIBLE);
        // Every extra is read from getExtras() without a null check, so the launching Intent must
        // carry a bundle; a missing int key reads as 0.
        int allCount = getIntent().getExtras().getInt("allCount");
        int masterCount = getIntent().getExtras().getInt("masterCount");
        int remainCount = getIntent().getExtras().getInt("remainCount");
        int strangeCount = getIntent().getExtras().getInt("strangeCount");
        int time = getIntent().getExtras().getInt("time");
        depoId = getIntent().getExtras().getInt("id");
        // Concatenating with an empty string turns each int into text, which avoids setText(int),
        // since that overload treats the number as a string resource id.
        tvAllCount.setText(allCount + "");
        tvMasterNum.setText(masterCount + "");
        tvStudyTime.setText(time + "");
        tvStrangeNum.setText(strangeCount + "");
        tvFinishType.setText("本次"+getIntent().getExtras().getString("model") + "学习");
        // The chart and the percentage use the separate "masterSize" extra, while the mastered
        // text above shows "masterCount".
        setupProgressCharts(allCount, remainCount,getIntent().getExtras().getInt("masterSize"));
        GlideUtil.loadUrl(Constants.User.icon, ivUsericon);
        tvUsername.setText(Constants.User.nickName + "      正在学习");

        // Today's date from the device clock, formatted in the default locale as year/month/day
        // separated by slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        tvFinishDay.setText(sdf.format(date));
    }

    @Override
    public void initListeners() {
        // The lexicon details are fetched over the network here rather than passed in; only depoId
        // comes from the Intent.
        loadDepoInfo();
    }

    /**
     * Builds both ring charts and the percentage text. allCount must be non-zero, since both
     * percentages divide by it.
     */
    private void setupProgressCharts(int allCount, int remainCount,int masterCount) {
        // Integer percentages truncate. With masterCount 7 and allCount 40, 700/40 gives 17. With
        // allCount 40 and remainCount 10, (40-10)*100/40 gives strangePrecent 75.
        int masterPrecent = masterCount * 100 / allCount;
        int strangePrecent = (allCount - remainCount) * 100 / allCount;
        // 初始化数据
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#586be3"))
                .setRange(0f, 100, masterPrecent)
                .setLineWidth(DensityUtil.dip2px(this, 13))
                .build();
        // Yellow series for the studied share (allCount - remainCount) on the 13dp ring; the blue
        // seriesItem1 shows the mastered share on the same ring.
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ffcc66"))
                .setRange(0f, 100, strangePrecent)
                .setLineWidth(DensityUtil.dip2px(this, 13))
                .build();
        // A thin 2dp blue line on sbFinish1 repeats the studied percentage.
        SeriesItem seriesItem2_1 = new SeriesItem.Builder(Color.parseColor("#586ae3"))
                .setRange(0, 100, strangePrecent)
                .setLineWidth(DensityUtil.dip2px(this, 2))
                .build();

        // 添加背景
        sbFinish.addSeries(new SeriesItem.Builder(Color.parseColor("#e5eeff"))
                .setRange(0, 100, 100).setInitialVisibility(false)
                .setLineWidth(DensityUtil.dip2px(this, 13))
                .build());
        // Each chart first gets a full 0 to 100 background track, hidden until the EVENT_SHOW
        // events reveal it; sbFinish's track is 13dp wide to match its data series, and
        // sbFinish1's is 2dp.
        sbFinish1.addSeries(new SeriesItem.Builder(Color.parseColor("#ffffffff"))
                .setRange(0, 100, 100).setInitialVisibility(false)
                .setLineWidth(DensityUtil.dip2px(this, 2))
                .build());

        // Create data series track
        int seriesItem2Index = sbFinish.addSeries(seriesItem2);
        // addSeries returns an index, and each move event below targets its series through
        // setIndex with that index.
        int seriesItem1Index = sbFinish.addSeries(seriesItem1);
        int seriesItem2_1Index = sbFinish1.addSeries(seriesItem2_1);

        // Timing: both charts appear after 100 ms over 500 ms, the studied series move to
        // strangePrecent at 500 ms, and the mastered series moves last, at 1000 ms.
        sbFinish.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100).setDuration(500).build());
        sbFinish1.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100).setDuration(500).build());
        sbFinish.addEvent(new DecoEvent.Builder((float) strangePrecent).setIndex(seriesItem2Index).setDelay(500).build());
        sbFinish1.addEvent(new DecoEvent.Builder((float) strangePrecent).setIndex(seriesItem2_1Index).setDelay(500).build());
        sbFinish.addEvent(new DecoEvent.Builder((float) masterPrecent).setIndex(seriesItem1Index).setDelay(1000).build());
        // Both charts span a full 360-degree circle with the same 180-degree rotation, so their
        // arcs line up.
        sbFinish.configureAngles(360, 180);
        sbFinish1.configureAngles(360, 180);

        // The text uses float division with one decimal, so 7 of 40 prints 17.5% while the ring
        // uses the truncated 17; the zero branch gives the same 0.0% text without formatting.
        if (masterCount != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            tvPercentage.setText(decimalFormat.format((float) masterCount / allCount * 100f) + "%");
        } else {
            tvPercentage.setText("0.0%");
        }

    }

    @OnClick({R.id.tv_word_back, R.id.tv_word_share})
    public void onViewClicked(View view) {
        // Both buttons reach this method through the bindings, which pass in the clicked view.
        switch (view.getId()) {
            case R.id.tv_word_back:
                finish();
                break;
            case R.id.tv_word_share:
                // The share footer is shown and the normal footer hidden before the capture, so
                // the snapshot of rlShareAll contains the share footer; showBack restores both.
                rlShareBottom.setVisibility(View.VISIBLE);
                rlIndexBottom.setVisibility(View.INVISIBLE);
                shareBitmap = ScreenUtils.creatBitmap(rlShareAll);
                ShowPopWinowUtil.showSharePic(this, shareBitmap, R.drawable.ic_launcher_share);

                break;
        }
    }

    /**
     * No presenter is created, because this screen makes its one network call directly.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and the bitmap is recycled only if a share snapshot was
        // taken.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBack(ShareFinishEvent event) {
        rlShareBottom.setVisibility(View.INVISIBLE);
        rlIndexBottom.setVisibility(View.VISIBLE);
    }


    /**
     * 拉取词库信息
     * 根据id拿所需要的背单词界面信息
     */
    private void loadDepoInfo() {
        // Fetches the whole lexicon list with type 1, tagged with requestTag, then picks out the
        // entry matching depoId.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.lexiconListUrl).tag(requestTag)
                .params("type", 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WordDepoListData wordDepoListData = GsonUtil.fromJson(response.body(), WordDepoListData.class);
                // A body that cannot be parsed yields null and is ignored without any message.
                if (wordDepoListData == null) {
                    return;
                }
                if ("success".equals(wordDepoListData.getMsg())) {
                    if (wordDepoListData.getData() != null && wordDepoListData.getData().size() > 0) {
                        // The loop does not stop at a match, so if several entries share depoId,
                        // the last one fills the views.
                        for (int i = 0; i < wordDepoListData.getData().size(); i++) {
                            WordDepoListData.DataBean itema = wordDepoListData.getData().get(i);
                            if (itema.getId() == depoId) {
                                // The response may arrive after the user has left the screen, so
                                // views are not touched once the activity is finishing or
                                // destroyed.
                                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                                    return;
                                }
                                GlideUtil.loadUrl(itema.getImageUrl(), ivAreaPic);
                                tvDepoName.setText("《" + itema.getName() + "》");
                                tvPersonNum.setText(itema.getReciting() + "人背过");
                            }
                        }
                    }

                } else {
                    // Any message other than "success" is shown to the user as a toast.
                    showToast(wordDepoListData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures are logged, shown as a toast with the response body, and
                // counted as a net_error analytics event.
                Log.i(className, "onError: " + response.body());
                showToast(response.body());
                MobclickAgent.onEvent(getActivity(),"net_error");
            }
        });
    }
}
