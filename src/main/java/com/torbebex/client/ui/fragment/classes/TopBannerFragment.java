/*
 * Shows one live class from the LiveVideoData.DataBean passed under "topBannerData": its cover,
 * its start time, a countdown in tvStopTime and a sign-up icon. Tapping the cover opens the
 * class's detail page unless the countdown shows its finished text. The share icon opens a share
 * popup, and the sign-up icon shows a dialog with the adviser's WeChat code from the global
 * config. When onHandleMessage gets the popup-click message for a class not yet applied for,
 * applyCourse sends a sign-up request; on a success message it marks the bean and swaps the icon.
 * The countdown is cancelled in onDestroyView.
 */
package com.torbebex.client.ui.fragment.classes;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.LiveVideoData;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.utils.CountDownTimerUtils;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TopBannerFragment extends BaseFragment {

    @BindView(R.id.iv_topbanner)
    ImageView ivTopbanner;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.iv_sign_more)
    ImageView ivSignMore;
    @BindView(R.id.iv_post_sign)
    ImageView ivPostSign;
    @BindView(R.id.tv_stop_sign_cl)
    TextView tvStopSignCl;
    /**
     * Set in initViews from the arguments; applyCourse flips its apply flag, so later popup clicks
     * skip the request.
     */
    private LiveVideoData.DataBean bannerData;


    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only this one message code is acted on, and every message reaches the base handler
        // first.
        switch (msg.what) {
            // sent when the WeChat popup is clicked
            case 251730:
                MobclickAgent.onEvent(getActivity(), "wechatPopwindowClick");
                // Once the bean is marked applied, further clicks only log the event.
                if (!bannerData.isIsApply()) {
                    applyCourse();
                }
                break;
        }
    }

    public static TopBannerFragment newInstance(LiveVideoData.DataBean liveVideoBean) {

        Bundle args = new Bundle();
        args.putSerializable("topBannerData", liveVideoBean);
        TopBannerFragment fragment = new TopBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topbanner;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        bannerData = (LiveVideoData.DataBean) getArguments().getSerializable("topBannerData");
        GlideUtil.loadUrl(bannerData.getCoverUrl(), ivTopbanner, true);
        // Formats a two-digit month and day with a 24-hour time in the device's default time zone,
        // treating getStartTime as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String smptime = sdf.format(new Date(bannerData.getStartTime()));
        tvLiveTime.setText("直播时间：" + smptime);
        // The finish text passed here is the same string the cover click compares tvStopTime
        // against.
        CountDownTimerUtils.getTimer(CountDownTimerUtils.setYoursData(bannerData.getStartTime()), tvStopTime, "已结束", true);
        // A class already applied for starts with the success icon; otherwise the layout's default
        // image stays.
        if (bannerData.isIsApply()) {
            ivPostSign.setImageResource(R.drawable.sign_success);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown started in initViews once its TextView is gone.
        CountDownTimerUtils.cancelTimer();
    }

    /**
     * Colours the quoted phrase in the message with #ffff33, then shows the adviser's WeChat code
     * both in the dialog text and as a separate argument.
     */
    private void showWechatDialog() {
        String startString = "恭喜报名成功！\n回复“直播课”免费参加";
        int startColor = Color.parseColor("#ffff33");
        SpannableString spannableString = new SpannableString(startString);
        spannableString = SpannableUtil.changeTextColor(startColor, spannableString, "“直播课”");
        ShowFlowDialogUtils.showCommonDialog(getContext(), "预约课程",
                SpannableStringBuilder.valueOf(spannableString),
                "备考顾问微信号：" + Constants.AppConfig.configData.getData().getLiveBroadcast().getWxCode(),
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问",
                R.drawable.intro_20200313, Constants.AppConfig.configData.getData().getLiveBroadcast().getWxCode(), null, false);
    }

    @OnClick({R.id.iv_topbanner, R.id.iv_sign_more, R.id.iv_post_sign})
    public void onViewClicked(View view) {
        // One handler for the three ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.iv_topbanner:
                String stopS = tvStopTime.getText().toString();
                // While the countdown runs, tvStopTime holds other text and the page opens.
                if ("已结束".equals(stopS)) {
                    showToast("该课程预约已结束");
                    return;
                }
                Bundle mBundle = new Bundle();
                // the dev build points at the dev server
                if (AppContext.isDebug) {
                    // The class id is appended as the id query parameter, e.g. id 42 ends the URL
                    // with ?id=42.
                    mBundle.putString("url", "http://dev.liveclass.example/appPageIelts/detailsLiveClass/detailsLiveClass.html?id=" + bannerData.getId());
                } else {
                    mBundle.putString("url", "http://liveclass.example/appPageIelts/detailsLiveClass/detailsLiveClass.html?id=" + bannerData.getId());
                }
                MobclickAgent.onEvent(getActivity(), "classesBannerClick", bannerData.getId() + "");
                navigateWithExtras(PlayVideoWebActivity.class, mBundle);
                break;
            case R.id.iv_sign_more:
                // The share link follows the same debug switch as the cover click, with a fixed
                // title and description.
                if (AppContext.isDebug) {
                    ShowPopWinowUtil.showShareLink(this, "http://dev.liveclass.example/appPageIelts/detailsLiveClass/detailsLiveClass.html?id=" + bannerData.getId(), "我正在观看晨光学堂老师的免费直播课，你肯定需要>>", "超实用短期提分技巧精讲，雅思考试备考趋势分析", R.drawable.wechat_share);
                } else {
                    ShowPopWinowUtil.showShareLink(this, "http://liveclass.example/appPageIelts/detailsLiveClass/detailsLiveClass.html?id=" + bannerData.getId(), "我正在观看晨光学堂老师的免费直播课，你肯定需要>>", "超实用短期提分技巧精讲，雅思考试备考趋势分析", R.drawable.wechat_share);
                }
                MobclickAgent.onEvent(getActivity(), "classesShareClick", bannerData.getId() + "");
                break;
            case R.id.iv_post_sign:
                MobclickAgent.onEvent(getActivity(), "postClassesClick", bannerData.getId() + "");
                // The dialog needs the global config; without it a toast asks the user to log in
                // again.
                if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null) {
                    showWechatDialog();
                } else {
                    showToast("获取分享信息失败，请重新登录后重试");
                }
                break;
        }
    }

    private void applyCourse() {
        // Sends the class id as courseId and parses the response as BaseData.
        OkGo.<String>get(HttpUrl.applyCourseUrl)
                .tag(uuid)
                .params("courseId", bannerData.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData classes = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Only a msg equal to "success" marks the bean applied and swaps the icon;
                        // any other msg leaves both unchanged.
                        if ("success".equals(classes.getMsg())) {
                            bannerData.setIsApply(true);
                            ivPostSign.setImageResource(R.drawable.sign_success);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request logs a net_error event and changes nothing else.
                        MobclickAgent.onEvent(getContext(), "net_error");
                    }
                });
    }
}
