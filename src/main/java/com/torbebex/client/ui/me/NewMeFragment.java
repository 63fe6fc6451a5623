/*
 * Drives the profile screen. It shows the user's name, avatar, days and minutes of study, unread
 * message count and a single VIP card, or placeholders when no one is logged in. initViews fills
 * the screen from cached data or from loadUserInfo, and onResume repaints it from the static
 * Constants.User and HttpUrl fields. Those static fields are shared with the rest of the app:
 * loadUserInfo writes them, exitLogin and clearLogin reset them, and the VIP card reads them each
 * time it is rebuilt. EventBus subscribers update the badge, the target texts and the login state
 * while the fragment exists. Most clicks first require a login and otherwise open another screen.
 */
package com.torbebex.client.ui.me;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.widget.component.OneComponent;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.temp.TempBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.eventbus.ExitLoginEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.eventbus.TargetMinuteEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.CollectorActivity;
import com.torbebex.client.ui.activity.main.MyStudyPlanActivity;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.ui.activity.usermanager.AboutActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.RotateYAnimation;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Every event and click handler that can run after the view is gone null-checks a bound view
 * first, because the bound fields can then be null.
 */
public class NewMeFragment extends BaseFragment {

    @BindView(R.id.edit_name_iv)
    ImageView editNameIv;
    @BindView(R.id.user_red)
    ImageView userRed;
    @BindView(R.id.tv_mystudy_plan)
    TextView tvMystudyPlan;
    @BindView(R.id.tv_mystudy_collect)
    TextView tvMystudyCollect;
    @BindView(R.id.rl_target)
    ShadowLinearLayout rlTarget;
    @BindView(R.id.rl_know_circle)
    LinearLayout rlKnowCircle;
    @BindView(R.id.tv_know_circle)
    TextView tvKnowCircle;
    @BindView(R.id.user_wx)
    TextView userWx;
    @BindView(R.id.iv_userinfo)
    ImageView ivUserinfo;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;
    @BindView(R.id.iv_me_ad_plan)
    ImageView ivMeAdPlan;
    @BindView(R.id.rl_me_ad)
    RelativeLayout rlMeAd;
    @BindView(R.id.user_msg_num)
    TextView userMsgNum;
    @BindView(R.id.tv_today_min)
    TextView tvTodayMin;
    @BindView(R.id.tv_today_min_cl)
    TextView tvTodayMinCl;
    @BindView(R.id.tv_target_day)
    TextView tvTargetDay;
    @BindView(R.id.tv_target_day_cl)
    TextView tvTargetDayCl;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.learn_day)
    TextView learnDay;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.web_class)
    TextView webClass;
    @BindView(R.id.learn_min)
    TextView learnMin;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.vipViewPager)
    ViewPager vipViewPager;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.user_msg)
    ImageView userMsg;
    @BindView(R.id.line_center)
    TextView lineCenter;
    @BindView(R.id.rl_about)
    TextView rlAbout;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.user_feedback)
    TextView userFeedback;
    /**
     * Created in initViews and released in onDestroy, so it is null outside that window.
     */
    private LoadingDialog loadingDialog;
    private int avatarPickMode = 0;
    /**
     * Non-null only once a user detail was taken from the TempBean cache or parsed in
     * loadUserInfo; refreshUserView and onResume use its validity to choose between real data and
     * placeholders.
     */
    private UserDetailData userDetail;
    private int reservedCounter = 0;
    /**
     * Bound to the knowledge-circle label only when HttpUrl.currentPosition is 1; dismissRed hides
     * it.
     */
    private QBadgeView redBadge;
    /**
     * Persisted under "meAdCloseCount". It goes up by one each time the ad is tapped or closed,
     * and the ad is made visible again only while it is 0.
     */
    private int adCloseCount = 0;
    private int reservedFlag = 1;
    private int reservedState = 1;
    /**
     * Holds the JSON from the latest TargetDayEvent and is passed on when the target card is
     * tapped; it stays empty until such an event arrives.
     */
    private String targetJson = "";
    private MediaPlayer mediaPlayer;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 53 repaints the name from the static nickname and loads the avatar from msg.obj.
        // Once message 251540 arrives, it re-posts itself every 50 ms, and nothing here removes
        // it.
        switch (msg.what) {
            case 53:
                //更新用户名称
                username.setText(Constants.User.nickName);

                //更新用户头像
                Glide.with(getContext()).load(msg.obj).into(ivAvatar);
                break;
            case 251540:
                handler.sendEmptyMessageDelayed(251540, 50);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_me;
    }

    @Override
    public void initViews(View view) {
        // Pushes the scroll view down by the status bar height so its content starts below the
        // status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sv_root.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        sv_root.setLayoutParams(params);
        loadingDialog = ShowPopWinowUtil.initDialogNew(this, "Loading....");
        redBadge = new QBadgeView(getContext());
        // The badge is bound only when HttpUrl.currentPosition is 1; in every other case redBadge
        // exists but is not attached to any view.
        if(HttpUrl.currentPosition == 1){
            redBadge.bindTarget(tvKnowCircle).setBadgeNumber(-1).setGravityOffset(0, 1, true);
        }
        // The stored value comes back as Object and is cast to int, so it must have been saved as
        // an int, as the two putData calls below do.
        adCloseCount = (int) SharedPreferenceUtil.getData("meAdCloseCount", 0);
        if (adCloseCount == 0) {
            rlMeAd.setVisibility(View.VISIBLE);
        }
        // The invite icon spins around its Y axis with no end: each turn lasts 2000 ms, after a
        // 1500 ms start offset.
        startInviteAnimation();
        vipViewPager.setAdapter(new VipViewPagerAdapter());
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(AboutActivity.class);
            }
        });
        // A logged-out state or an empty token shows the placeholders and returns early. The saved
        // learn time and red-point count are then never restored, and no network call is made.
        if (!AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
            refreshUserView();
            return;
        }
        //登录用户
        Object data = SharedPreferenceUtil.getData("learnTimeAdd", 0);
        learnMin.setText(String.valueOf(data));
        // Restores the unread count saved under "redPoint". A value of 3 shows "3", and 0 or less
        // hides the label; tapping the message icon writes 0 back.
        int localRedPoint = (int) SharedPreferenceUtil.getData("redPoint", 0);
        if (localRedPoint > 0){
            userMsgNum.setText(localRedPoint + "");
            userMsgNum.setVisibility(View.VISIBLE);
        }else{
            userMsgNum.setVisibility(View.GONE);
        }
        //填充用户信息
        if (ValidateUtil.isValid(TempBean.getInstance().getUserDetailData())){
            userDetail = TempBean.getInstance().getUserDetailData();
            refreshUserView();
        }else {
            loadUserInfo(BaseApplication.token);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown and dismissed within this same call, around a rebuild of the VIP
        // card and a repaint of the name and avatar from the static user fields.
        loadingDialog.show();
        notifyVipAdapter();
        username.setText(Constants.User.nickName);
        GlideUtil.loadUrl(Constants.User.icon, ivAvatar);
        loadingDialog.dismiss();

        // When logged in with a loaded detail, the static name and icon are re-applied. Any other
        // case posts MeRefreshEvent and puts back the same placeholders that refreshUserView and
        // the logout handlers use.
        if (AppContext.isLoggedIn) {

            if (ValidateUtil.isValid(userDetail)) {
                username.setText(Constants.User.nickName);
                GlideUtil.loadUrl(Constants.User.icon, ivAvatar);
            } else {
                postEvent(new MeRefreshEvent());
                username.setText(getString(R.string.default_user_name));
                ivAvatar.setImageResource(R.drawable.default_headimg20181206);
                learnDay.setText(getString(R.string.use_time_empty));
                learnMin.setText(getString(R.string.use_progress_empty));
                editNameIv.setVisibility(View.INVISIBLE);
            }
        } else {
            postEvent(new MeRefreshEvent());
            username.setText(getString(R.string.default_user_name));
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            learnDay.setText(getString(R.string.use_time_empty));
            learnMin.setText(getString(R.string.use_progress_empty));
            editNameIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * setFillAfter keeps the final frame in place whenever the animation stops.
     */
    private void startInviteAnimation() {
        RotateYAnimation rotateAnimation = new RotateYAnimation();
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(1500);
        ivInvite.startAnimation(rotateAnimation);
    }

    @OnClick({R.id.rl_target, R.id.tv_mystudy_plan, R.id.tv_mystudy_collect,
            R.id.iv_avatar, R.id.ll_invite, R.id.username, R.id.rl_know_circle, R.id.edit_name_iv, R.id.user_feedback
            , R.id.user_wx, R.id.iv_userinfo, R.id.iv_ad_close, R.id.iv_me_ad_plan, R.id.user_msg
            , R.id.web_class
            , R.id.tv_help})
    public void onViewClicked(View view) {
        // Created on every click and filled only by the branches that pass extras: help, username
        // and target.
        Bundle bundle = new Bundle();
        // A user who is logged out or has no token is sent to one-tap login whatever was tapped,
        // so no branch of the switch runs for them.
        if (!AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
            OneLoginActivity.startFromFragment(this, false);
        } else {
            switch (view.getId()) {
                case R.id.edit_name_iv:
                    Bundle editNameBundle = new Bundle();
                    editNameBundle.putString("username", Constants.User.nickName);
                    navigateWithExtras(EditUserNameActivity.class, editNameBundle);
                    break;
                case R.id.iv_userinfo:
                    navigateTo(EditUserInfoActivity.class);
                    break;
                case R.id.tv_mystudy_plan:
                    MobclickAgent.onEvent(getContext(), "Individual_preparation_Program_folder");
                    navigateTo(MyStudyPlanActivity.class);
                    break;
                case R.id.tv_help:
                    bundle.putString("url", "http://guide.example/static/H5/guide/main/index.html");
                    bundle.putString("title", "备考指南");
                    MobclickAgent.onEvent(getContext(), "wode_beikao_guide");
                    navigateWithExtras(PlayVideoWebActivity.class, bundle);
                    break;
                case R.id.tv_mystudy_collect:
                    MobclickAgent.onEvent(getContext(), "Personal_Favorites");
                    navigateTo(CollectorActivity.class);
                    break;
                case R.id.rl_know_circle: //知识圈
                    MobclickAgent.onEvent(getContext(), "The_entrance_to_my_data_circle");
                    navigateTo(KnowledgeCircleActivity.class);
                    break;
                case R.id.iv_avatar: //头像编辑
                    // The field is set to 1 before the photo picker opens; nothing in this class
                    // reads it.
                    avatarPickMode = 1;
                    ShowPopWinowUtil.showTakePhoto(this);
                    break;
                case R.id.ll_invite:
                    if (!AppContext.isLoggedIn) {
                        LoginActivity.startLoginFromFragment(this, true);
                    } else {
                        navigateTo(WelfareActivity.class);
                    }
                    MobclickAgent.onEvent(getContext(), "me_invite_enter");
                    break;
                case R.id.user_msg:
                    //清除全部数量
                    BadgeUtil.setBadgeCount(getContext(), 0, R.drawable.badge);
                    // The launcher badge and the saved count are both reset before the message
                    // list opens, so initViews shows no count the next time it runs.
                    SharedPreferenceUtil.putData("redPoint", 0);
                    navigateTo(UserMessageActivity.class);
                    break;
                case R.id.username:
                    //编辑个人信息-姓名
                    bundle.putString("username", Constants.User.nickName);
                    navigateWithExtras(EditUserNameActivity.class, bundle);
                    break;
                case R.id.iv_me_ad_plan:
                    if (!AppContext.isLoggedIn) {
                        LoginActivity.startLoginFromFragment(this, true);
                        return;
                    }
                    // Tapping the ad hides the whole container, opens the study plan and bumps the
                    // persisted count, so initViews will not show the ad again.
                    rlMeAd.setVisibility(View.GONE);
                    //备考计划
                    navigateTo(MyStudyPlanActivity.class);
                    SharedPreferenceUtil.putData("meAdCloseCount", ++adCloseCount);
                    break;
                case R.id.iv_ad_close:
                    // Closing hides the ad image and its close button but leaves the container
                    // visible. The count is still bumped, so the ad stays hidden on the next
                    // launch.
                    ivMeAdPlan.setVisibility(View.GONE);
                    ivAdClose.setVisibility(View.GONE);
                    SharedPreferenceUtil.putData("meAdCloseCount", ++adCloseCount);
                    break;
                case R.id.web_class: //网络课堂
                    if (!AppContext.isLoggedIn) {
                        LoginActivity.startLoginFromFragment(this, true);
                        return;
                    }
                    // With a cached course token the course home opens at once. With none,
                    // requestSchoolToken fetches and saves a token and then opens the same route,
                    // so later taps go straight through.
                    String courseSchoolToken = DataPreferences.getInstance().getCourseSchoolToken();
                    if (TextUtils.isEmpty(courseSchoolToken)) {
                        requestSchoolToken();
                        return;
                    }
                    ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                    break;
                case R.id.user_wx: //跳转关注公众号
                    MobclickAgent.onEvent(getContext(), "Personal_official_account_clip");
                    showWechatDialog();
                    break;
                case R.id.user_feedback:
                    navigateTo(Test2Activity.class);
                    break;
                case R.id.rl_target: //目标
                    // targetJson is the last value set by targetDay, or the empty string if no
                    // TargetDayEvent has arrived since this fragment was created.
                    bundle.putString("jsonString", targetJson);
                    navigateWithExtras(Test3Activity.class, bundle);
                    break;
                default:

            }
        }

    }

    /**
     * 弹出关注公众号的提示框
     */
    private void showWechatDialog() {
        // Returns without a dialog only when both conditions hold: no official account is
        // configured and the channel code from the app metadata equals that one literal. If only
        // one holds, the dialog still opens, with an empty account name in the first case.
        if (TextUtils.isEmpty(Constants.AppConfig.officialAccount)
                && "kuaishou".equals(MateDataUtils.getChannelCode(getContext()))) {
            //快手
            return;
        }
        // Recolours the two quoted substrings of the message in yellow before the dialog draws it.
        SpannableString changeStr = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                new SpannableString("获取最新备考趋势\n关注回复“资料”\n还有免费1v1课程哦"), "“资料”", "免费1v1课程");

        // The official account is passed twice: once inside the visible label and once as a
        // separate argument to the dialog helper.
        ShowFlowDialogUtils.showCommonDialog(getContext(), "备考资讯", SpannableStringBuilder.valueOf(changeStr),
                "官方唯一公众号：" + Constants.AppConfig.officialAccount, "1.打开微信选择“+”菜单中“添加好友”\n" +
                        "2.选择公众号 粘贴搜索\n" +
                        "3.关注公众号~设置特别关注",
                R.drawable.yasiziliao_tianjia1190701, Constants.AppConfig.officialAccount, null, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released and its field set to null, so a second call skips both blocks.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }


        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        // A successful login reloads the profile and app configuration with whatever token
        // BaseApplication holds at that moment.
        loadUserInfo(BaseApplication.token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        if (userMsgNum == null) {
            return;
        }
        if (event.getRedPoint() > 0) {
            userMsgNum.setText(event.getRedPoint() + "");
            userMsgNum.setVisibility(View.VISIBLE);
        } else {
            userMsgNum.setVisibility(View.GONE);
        }
    }


    /**
     * 拉取用户信息
     */
    private void loadUserInfo(String token) {
        // Starts two independent requests, both tagged with this fragment's uuid: the user
        // profile, sent with the token header, and the app configuration. They can finish in
        // either order and neither waits for the other.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.getUserUrl)
                .headers("token", token);
        request.tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // On a parse failure or missing data nothing is written, and any exception is
                    // printed and dropped. The earlier static values and userDetail then stay as
                    // they were.
                    UserDetailData userDetailData = GsonUtil.fromJson(response.body(), UserDetailData.class);
                    if (userDetailData != null && userDetailData.getData() != null) {
                        // These assignments change process-wide static state that other screens
                        // and the VIP card read, not just this fragment.
                        Constants.User.uid = userDetailData.getData().getUid();
                        Constants.User.userDetail = userDetailData.getData();
                        HttpUrl.hasLoaded = userDetailData.getData().isFill();
                        Constants.User.userId = userDetailData.getData().getId();
                        Constants.User.nickName = userDetailData.getData().getNickName();
                        Constants.User.icon = userDetailData.getData().getIcon();
                        HttpUrl.selectedIndex = userDetailData.getData().getIsCourseRefuel();
                        // Only learnDay is null-checked, and that check guards the avatar, edit
                        // icon and red-dot updates too, since all of these views are bound and
                        // unbound together.
                        if (learnDay != null) {
                            learnDay.setText("示例应用陪伴你的第" + userDetailData.getData().getTuoAge() + "天");
                            GlideUtil.loadUrl(userDetailData.getData().getIcon(), ivAvatar, R.drawable.default_headimg20181206);
                            editNameIv.setVisibility(View.VISIBLE);
                            userRed.setVisibility(View.GONE);
                        }
                        if (username != null && userDetailData.getData().getNickName() != null) {
                            username.setText(userDetailData.getData().getNickName());
                        }
                        // When the profile has no source-market value, the channel from the app
                        // metadata is uploaded and also set as the analytics channel.
                        if (userDetailData.getData().getSourceBazaar() == null) {
                            MateDataUtils.uploadUserChannel(getContext());
                            UMUtils.setChannel(getContext(), MateDataUtils.getChannelCode(getContext()));
                        }
                        // Assigned last, so userDetail turns valid only after every static field
                        // above has been filled from the same response.
                        userDetail = userDetailData;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An error body that contains the invalid-token marker flips the global login flag
                // to false. The next onResume or click then treats the user as logged out.
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.body().indexOf("token无效") != -1) {
                        AppContext.isLoggedIn = false;
                    }
                }
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });

        /*请求个人配置*/
        GetRequest<String> appRequest = OkGo.get(HttpUrl.appCfgUrl);
        appRequest.tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    AppConfig appConfig = GsonUtil.fromJson(response.body(), AppConfig.class);
                    if (appConfig != null && appConfig.getData() != null) {
                        if (appConfig.getData().getClockWeixin() != null) {
                            Constants.AppConfig.weixin
                                    = appConfig.getData().getClockWeixin().getWeixin();
                            Constants.AppConfig.officialAccount
                                    = appConfig.getData().getClockWeixin().getOfficialAccount(); //官方公众号
                        }

                        if (appConfig.getData().getUserExtend() != null) {
                            // Each integer field is parsed in its own try block, so one
                            // non-numeric value leaves only that static field unchanged and the
                            // rest are still applied.
                            try {
                                Constants.AppConfig.userExtendIsGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (appConfig.getData().getCourseRefuel() != null) {
                            try {
                                HttpUrl.appointmentSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getAppointmentSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                HttpUrl.courseSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getCourseSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // advancedCourse is copied as it is, with no parsing, inside the same
                            // null check on the courseRefuel section.
                            HttpUrl.advancedCourse = appConfig.getData().getCourseRefuel().getAdvancedCourse();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }


    /**
     * 按登录状态刷新用户信息显示
     */
    private void refreshUserView() {
        // Placeholders are used when logged out or when userDetail is not valid. Otherwise the
        // views come from userDetail itself rather than from the static user fields.
        if (!AppContext.isLoggedIn || !ValidateUtil.isValid(userDetail)) {
            userRed.setVisibility(View.VISIBLE);
            userMsgNum.setVisibility(View.GONE);
            username.setText(getString(R.string.default_user_name));
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            learnDay.setText(getString(R.string.use_time_empty));
            learnMin.setText(getString(R.string.use_progress_empty));
            editNameIv.setVisibility(View.INVISIBLE);
        } else {
            username.setText(userDetail.getData().getNickName());
            userRed.setVisibility(View.GONE);
            // Clears and hides the unread count even for a logged-in user; the count comes back
            // only through an AddRedPointEvent.
            userMsgNum.setText("");
            userMsgNum.setVisibility(View.GONE);
            GlideUtil.loadUrl(userDetail.getData().getIcon(), ivAvatar, R.drawable.default_headimg20181206);
            learnDay.setText("示例应用陪伴你的第" + userDetail.getData().getTuoAge() + "天");
            Object data = SharedPreferenceUtil.getData("learnTimeAdd", 0);
            learnMin.setText(String.valueOf(data));
            editNameIv.setVisibility(View.VISIBLE);
        }
        // Always rebuilds the VIP card at the end, so its text follows the login state just
        // applied.
        notifyVipAdapter();
    }

    /**
     * Does nothing when the web-class view is gone or the guide was already shown once.
     */
    public void showGuideIfNeeded() {
        if (webClass == null){
            return;
        }
        if (DataPreferences.getInstance().isOpenGuideOne()) {
            return;
        }
        // The 100 ms delay lets the target view be laid out first, and the view is checked for
        // null again because the fragment's view may be destroyed during the wait.
        webClass.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webClass == null){
                    return;
                }
                showGuide(webClass);
            }
        }, 100);
    }

    /**
     * Both addRedPoint and getRedPoint receive every AddRedPointEvent and null-check the view.
     * This one hides the count with INVISIBLE; the other hides it with GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedPoint(AddRedPointEvent event) {
        if (userMsgNum == null) {
            return;
        }
        if (event.getRedPoint() > 0) {
            userMsgNum.setVisibility(View.VISIBLE);
            userMsgNum.setText(event.getRedPoint() + "");
        } else {
            userMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if (redBadge != null) {
            redBadge.hide(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent event) {
        // The JSON is stored before the view check, so the target screen still gets it even when
        // the event arrives while the view is unbound.
        targetJson = event.getJsonString();
        if (tvTargetDay == null) {
            return;
        }
        tvTargetDay.setText(event.getDayText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetMin(TargetMinuteEvent event) {
        if (tvTodayMin == null) {
            return;
        }
        // Only the text changes; no visibility is set here.
        tvTodayMin.setText(event.getMinute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // Global state is reset before the view check, so logout takes effect even when this
        // fragment has no view.
        AppContext.isLoggedIn = false;
        SharedPreferenceUtil.clear(AppContext.getInstance());
        DataPreferences.getInstance().clearUser();
        BaseApplication.token = "";
        HttpUrl.totalCount = 0;
        Constants.User.vipLevel = 0;
        HttpUrl.unreadCount = 0;
        Constants.User.vipEndDate = "";
        // Removes the token from the headers OkGo adds to every request, so later calls go out
        // without it.
        OkGo.getInstance().getCommonHeaders().remove("token");
        postEvent(new MeRefreshEvent());

        if (username == null) {
            return;
        }
        // These are the same placeholder values used by refreshUserView's logged-out branch;
        // change them together.
        username.setText(getString(R.string.default_user_name));
        ivAvatar.setImageResource(R.drawable.default_headimg20181206);
        learnDay.setText(getString(R.string.use_time_empty));
        learnMin.setText(getString(R.string.use_progress_empty));
        userRed.setVisibility(View.VISIBLE);
        userMsgNum.setVisibility(View.GONE);
        editNameIv.setVisibility(View.INVISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLogin(ClearLoginEvent event) {
        AppContext.isLoggedIn = false;
        SharedPreferenceUtil.clear(AppContext.getInstance());
        BaseApplication.token = "";
        HttpUrl.totalCount = 0;
        Constants.User.vipLevel = 0;
        HttpUrl.unreadCount = 0;
        Constants.User.vipEndDate = "";
        // Unlike exitLogin, the preferences and static fields are cleared first and then the
        // server logout is requested. The token header is removed only when that call succeeds, so
        // the logout request still goes out with it.
        requestLogout();
        DataPreferences.getInstance().clearUser();
        postEvent(new MeRefreshEvent());

        if (username == null) {
            return;
        }
        username.setText(getString(R.string.default_user_name));
        ivAvatar.setImageResource(R.drawable.default_headimg20181206);
        learnDay.setText(getString(R.string.use_time_empty));
        learnMin.setText(getString(R.string.use_progress_empty));
        userRed.setVisibility(View.VISIBLE);
        userMsgNum.setVisibility(View.GONE);
        editNameIv.setVisibility(View.INVISIBLE);
    }

    private void requestLogout() {
        GetRequest<String> request = OkGo.get(HttpUrl.logoutUrl);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Runs only on success; if the logout call fails, the token header stays in
                    // OkGo's common headers.
                    OkGo.getInstance().getCommonHeaders().remove("token");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always one page. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
     * destroys and re-inflates the card, and it reads the current static VIP fields every time.
     */
    class VipViewPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so the page and its key are
            // compared by identity.
            return view == o;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // With getCount fixed at 1, position is always 0 here.
            if (position == 0) {
                //个人VIP
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_vip_card, container, false);
                View rlVip = view.findViewById(R.id.rl_myVip);
                rlVip.setOnClickListener(this::onMyVipClicked);
                // The card has three states, checked in this order: totalCount 1 shows the active
                // badge with the end date, scrollOffset 1 shows the expired badge with a renew
                // link, and anything else shows a grey badge with a not-logged-in or open-VIP
                // prompt.
                if (HttpUrl.totalCount == 1) {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(String.format(getString(R.string.valid_until_format), Constants.User.vipEndDate));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#a49d89"));
                } else if (HttpUrl.scrollOffset == 1) {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_grey_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml("已过期，<u>去续费</u>"));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                } else {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_grey_0211);
                    if (!AppContext.isLoggedIn) {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml("未登录"));
                    } else {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml("去开通"));
                    }
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                }
            }
            container.addView(view);
            return view;
        }

        private void onMyVipClicked(View view) {
            // Both branches cast the hosting activity to MvpBaseActivity, so the fragment must
            // live inside such an activity for this click to work.
            if (!AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
                OneLoginActivity.startFromActivity((MvpBaseActivity) getActivity(), true);
            } else {
                PrivilegeCenterActivity.start2((MvpBaseActivity) getActivity(), 0);
            }
        }
    }

    private void notifyVipAdapter() {
        // Both guards let this be called before the view is bound or before the adapter is set
        // without failing.
        if (vipViewPager != null && vipViewPager.getAdapter() != null) {
            vipViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private void requestSchoolToken() {
        GetRequest<InterWebToken> tokenRequest = OkGo.get(HttpUrl.zoomTokenUrl);
        // Errors and the final callback are empty. A failed request leaves no token saved and
        // opens nothing, so the next tap tries again.
        tokenRequest.tag(uuid).execute(new NetCallback<InterWebToken>(this) {
            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {

            }

            @Override
            public void onCallResponse(InterWebToken interWebToken) {
                Log.i(pageName, "onCallResponse");
                if (interWebToken != null && interWebToken.getData() != null) {
                    // The token is saved before navigating, so the web-class click later finds it
                    // and opens the course home directly.
                    DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
                    ARouter.getInstance()
                            .build("/NetSchool/NetSchoolMain")
                            .navigation();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void showGuide(View view) {

        // Dims the screen to alpha 150 around the target and outlines it with rounded corners and
        // 1 unit of padding.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is written when the guide appears, not when it closes, so it counts as
                // seen even if the user leaves without dismissing it.
                DataPreferences.getInstance().setOpenGuideOne(true);
            }

            @Override
            public void onDismiss() {

            }
        });
        OneComponent oneComponent = new OneComponent();
        builder.addComponent(oneComponent);
        // Casts the base class's context to Activity, so the guide can only be shown while that
        // context is an activity.
        builder.createGuide().show((Activity) context);
    }

}
