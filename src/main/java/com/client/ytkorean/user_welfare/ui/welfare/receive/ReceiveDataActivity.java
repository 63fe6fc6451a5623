/*
 * Presents the welfare receive screen. It asks ReceiveDataPresenter for page data, and showData
 * fills the course list, avatars, texts and countdown from it; a tap on mGet requests the welfare
 * and opens a mini program. The countdown runs on the inherited handler: showData seeds
 * remainingMillis and sends the first timerWhat message, onHandleMessage ticks it down once a
 * second, and finish may remove pending ticks.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Lets callers open this screen by the route string instead of by class.
 */
@Route(path = "/Welfare/Receive")
public class ReceiveDataActivity extends BaseActivity<ReceiveDataPresenter> implements ReceiveDataConstract.View {
    @BindView(2949)
    ImageView ivLeft;
    @BindView(3222)
    TextView tvHeadback;
    @BindView(3281)
    TextView tvTitle;
    @BindView(3249)
    ImageView ivRight;

    @BindView(2800)
    TextView mCl1;
    @BindView(3390)
    TextView mCl2;
    @BindView(983)
    TextView mCl3;
    @BindView(3052)
    TextView mScore;
    @BindView(2801)
    ImageView mCl4;
    @BindView(3201)
    TextView mCl5;
    @BindView(3050)
    ShadowRelativeLayout mRl1;
    @BindView(988)
    ImageView mCl6;
    @BindView(3369)
    RecyclerView mRecycleView;
    @BindView(3347)
    ShadowRelativeLayout mRl2;
    @BindView(1233)
    DiscussionAvatarView headContainer;
    @BindView(3252)
    TextView mText;
    @BindView(3279)
    RelativeLayout rlLine;
    @BindView(2810)
    TextView mCl7;
    @BindView(1324)
    FrameLayout mGet;
    @BindView(3055)
    TextView mPeople;
    @BindView(1614)
    TextView mHour;
    @BindView(1720)
    TextView mMin;
    @BindView(3150)
    TextView mSecond;
    @BindView(1349)
    ImageView mFinger;
    @BindView(3238)
    TextView mTarget;
    @BindView(1158)
    LinearLayout headAll;

    /**
     * Message code for countdown ticks; finish removes only messages with this code.
     */
    public final int timerWhat = 98;

    /**
     * 计时相关
     */
    private long remainingMillis; // 剩余毫秒数
    private String hours, minutes, seconds; // 格式化后的时分秒
    /**
     * Created empty in initRecyclerView and filled by showData through replaceData.
     */
    private WelfareClassAdapter adapter;

    @Override
    protected ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_data;
    }

    @Override
    public void initData() {
        tvTitle.setText("示例学习计划");
        ImageLoader.getInstance().loadGifImage(mFinger, "http://res.demo.example/ielts/20210122/a579ba10685b71f67d4daaf60cd8363e.gif");
        // The back icon logs an analytics event and finishes; the overridden finish does the
        // remaining cleanup.
        ivLeft.setOnClickListener(this::onExitClick);

        // Starts the page load; its outcome comes back through showData or showError.
        presenter.loadData();

        mGet.setOnClickListener(this::onOrderDialogClick);

        initRecyclerView();

        // highlight colours only the given substring of the full sentence, here the percentage
        // phrase and in the next line the count.
        mCl2.setText(SpannableUtil.highlight(Color.parseColor("#ff3026"), "计划包括词汇，能力提升等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.highlight(Color.parseColor("#ff733f"), "已有9999+用户领取成功", "9999+"));
    }

    private void onExitClick(View view) {
        MobclickAgent.onEvent(getActivity(), "zhuceDataReceiveExit");
        finish();
    }

    /**
     * Sends the receive request, whose result reaches showBaseData or showError, both empty here.
     * Only once showData has stored data does it post a SaveUserOperationEvent and open the mini
     * program: at the server path, or at the built-in guide path when that path is null or empty.
     */
    private void onOrderDialogClick(View v) {
        MobclickAgent.onEvent(getActivity(), "zhucelingqu");
        presenter.receiveWelfare();
        if (data != null) {
            // 进入小程序
            EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
            WxShareUtil.openMiniProgram(TextUtils.isEmpty(data.getData().getPath()) ? "package/pages/GuideLink/GuideLink?type=1" : data.getData().getPath());
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list, so no rows show until showData replaces the data.
        List<ReceiveDataBean.DataBean.DatasBean> datasBeans = new ArrayList<>();
        adapter = new WelfareClassAdapter(datasBeans);  // 初始化Adapter
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            // Pending ticks are removed only while remainingMillis is positive; a tick arriving
            // once it is not positive does nothing.
            if (remainingMillis > 0) {
                handler.removeMessages(timerWhat);
            }
        }
        // If the activity manager tracks no activity named MainActivity, the main route is opened.
        if (MyActivityManager.getInstance().findActivityByName("MainActivity") == null) {
            ARouter.getInstance().build("/main/Main").navigation();
        }
        // Posted on every call to finish, whichever path closed the screen.
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Override
    public void showBaseData(BaseData loginData) {

    }

    /**
     * 数据相关
     */
    private ReceiveDataBean data;

    @Override
    public void showData(ReceiveDataBean loginData) {
        this.data = loginData;
        adapter.replaceData(loginData.getData().getDatas());
        // 头像列表
        headContainer.setAvatarList((ArrayList<String>) loginData.getData().getAvatars());
        mScore.setText(loginData.getData().getScoreText());
        // Inserts the user count into the sentence; highlight then colours the count followed by
        // 名, plus the score phrase, e.g. a count of 120 colours "120名".
        String str = String.format("累计已有%s名用户成功达到雅思7.5分+", loginData.getData().getUserCount());
        SpannableString spannableString = new SpannableString(str);
        mPeople.setText(SpannableUtil.highlight(Color.parseColor("#ff5f34"), spannableString, loginData.getData().getUserCount() + "名", "7.5分+"));

        // endTime is compared with the wall clock in milliseconds. An end 90,000 ms away gives
        // 90,000 and starts the countdown; an end already passed gives zero or less, so no tick is
        // sent and the time fields keep their layout text.
        remainingMillis = (loginData.getData().getEndTime() - System.currentTimeMillis());
        mTarget.setText(loginData.getData().getTitle());
        if (remainingMillis > 0) {
            handler.sendEmptyMessage(timerWhat);
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Each tick subtracts 1000 before formatting, so 90,000 becomes 89,000 on the first tick,
        // then schedules the next tick one second later. Hours, minutes and seconds are formatted
        // separately by TimeUtil with HH, mm and ss.
        if (msg.what == timerWhat) {
            if (remainingMillis > 0) {
                remainingMillis = remainingMillis - 1000;
                hours = TimeUtil.longToString(remainingMillis, "HH");
                minutes = TimeUtil.longToString(remainingMillis, "mm");
                seconds = TimeUtil.longToString(remainingMillis, "ss");

                mHour.setText(hours);
                mMin.setText(minutes);
                mSecond.setText(seconds);

                handler.sendEmptyMessageDelayed(timerWhat, 1000);
            }
        }
    }
}
