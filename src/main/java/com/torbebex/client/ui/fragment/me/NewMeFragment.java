/*
 * Drives the "me" tab: it shows the user's nickname, avatar, days of use, study minutes, unread
 * count and a one-page VIP card, and routes taps on its entries to other screens, sending
 * logged-out users to a login screen first. User data comes from a GET request whose result is
 * copied into static fields on HttpUrl and into userDetail, then into the views; onResume and
 * refreshUserInfo reread those statics, so changes made on other screens appear on return.
 * EventBus handlers update the unread count, study targets, badge and login state, and the two
 * logout events reset the statics and views to the guest state. The "data" preferences file
 * remembers the ad-close count, unread count, study minutes and whether the guide has been shown.
 */
package com.torbebex.client.ui.fragment.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.utils.DataPreferences;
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
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.main.CollectorActivity;
import com.torbebex.client.ui.activity.main.MyStudyPlanActivity;
import com.torbebex.client.ui.activity.me.EditUserInfoActivity;
import com.torbebex.client.ui.activity.me.EditUserNameActivity;
import com.torbebex.client.ui.activity.me.Test2Activity;
import com.torbebex.client.ui.activity.me.Test3Activity;
import com.torbebex.client.ui.activity.me.UserMessageActivity;
import com.torbebex.client.ui.activity.me.WelfareActivity;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.ui.activity.usermanager.AboutActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.frame.base.BaseCompatActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.PreferencesUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.GuideView;
import com.torbebex.client.widgets.RotateYAnimation;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * ButterKnife binds the view fields in onCreateView and clears them in onDestroyView, so several
 * callbacks below check a view field for null before using it.
 */
public class NewMeFragment
        extends BaseFragment {
    private String TAG = "NewMeFragment";
    @BindView(R.id.iv_userinfo)
    ImageView ivUserinfo;
    Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.edit_name_iv)
    ImageView editNameIv;
    @BindView(R.id.user_msg)
    ImageView userMsg;
    @BindView(R.id.user_red)
    ImageView userRed;
    @BindView(R.id.user_msg_num)
    TextView userMsgNum;
    @BindView(R.id.user_wx)
    TextView userWx;
    @BindView(R.id.user_feedback)
    TextView userFeedback;

    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;

    @BindView(R.id.rl_target)
    ShadowLinearLayout rlTarget;
    @BindView(R.id.tv_target_day)
    TextView tvTargetDay;
    @BindView(R.id.tv_target_day_cl)
    TextView tvTargetDayCl;
    @BindView(R.id.tv_today_min)
    TextView tvTodayMin;
    @BindView(R.id.tv_today_min_cl)
    TextView tvTodayMinCl;

    @BindView(R.id.tv_mystudy_plan)
    TextView tvMystudyPlan;
    @BindView(R.id.tv_mystudy_collect)
    TextView tvMystudyCollect;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_know_circle)
    TextView tvKnowCircle;
    @BindView(R.id.rl_know_circle)
    LinearLayout rlKnowCircle;

    private MediaPlayer mediaPlayer;
    private LoadingDialog loadingDialog;
    private LoadingDialog cleanDialog;
    private GuideView guideView;
    private int guideStep = 0;
    private String guideVersion;
    private QBadgeView badgeView;

    @BindView(R.id.text)
    TextView learnDay;
    @BindView(R.id.text1)
    TextView learnMin;
    @BindView(R.id.rl_about)
    TextView rlAbout;
    /**
     * Opened in initView, or lazily in onFirstInvisible if that runs first; the keys used here are
     * meAdCloseCount, learnTimeAdd, redPoint and me_guide_version.
     */
    private SharedPreferences prefs;
    // 关闭广告
    private int adCloseCount = 0;

    @BindView(R.id.rl_me_ad)
    RelativeLayout rlMeAd;
    @BindView(R.id.line_center)
    TextView lineCenter;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    // 我的模块广告(移动备考计划)
    @BindView(R.id.iv_me_ad_plan)
    ImageView ivMeAdPlan;

    @BindView(R.id.vip_viewPager)
    ViewPager vipViewPager;

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            // The name comes from the static HttpUrl.nickName, not from the message, while msg.obj
            // is handed to Glide as the avatar source, so the sender must put a loadable model
            // such as a URL or file in obj.
            case 53:
                // 刷新昵称与头像
                username.setText(HttpUrl.nickName);
                Glide.with(getContext()).load(msg.obj).into(ivAvatar);
                break;
            // Each delivery schedules the same message again 50 ms later, so once sent it keeps
            // repeating; this branch does no other work.
            case 251540:
                handler.sendEmptyMessageDelayed(251540, 50);
                break;
            default:
                break;
        }
    }

    private int pendingAvatarAction = 0; //0:无操作,1:拍照或从相册获取头像

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_me;
    }

    @Override
    public void initView(View inflateView) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this, "Loading....");
        cleanDialog = ShowPopWinowUtil.initDialogNew(this, "清理中....");
        // The dot on the knowledge-circle entry is attached only when the static knowCircleBadge
        // equals 1; dismissRed hides it later through this same badgeView instance.
        badgeView = new QBadgeView(getContext());
        if (HttpUrl.knowCircleBadge == 1) {
            badgeView.bindTarget(tvKnowCircle).setBadgeNumber(-1).setGravityOffset(0, 1, true);
        }


        prefs = getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // A count of 0 means the study-plan ad was never closed or tapped. Each close or tap
        // increments and stores it, so after the first one this block no longer makes the ad row
        // visible and the row keeps the visibility it was inflated with.
        adCloseCount = prefs.getInt("meAdCloseCount", 0);
        if (adCloseCount == 0) {
            rlMeAd.setVisibility(View.VISIBLE);
        }
        tryLazyLoad();
        // The adapter is set once; later changes to the VIP statics reach the card only through
        // refreshVipPager.
        vipViewPager.setAdapter(new VipViewPagerAdapter());
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutActivity.class);
            }
        });
        // Logged-in path: shows the stored minutes and unread count, then uses the cached user
        // detail from TempBean if valid, otherwise starts an asynchronous fetch and leaves the
        // views until it answers. The guest path calls refreshUserInfo, which shows the guest
        // texts because isLoggedIn is false.
        if (AppContext.isLoggedIn && !TextUtils.isEmpty(BaseApplication.token)) {
            learnMin.setText(prefs.getInt("learnTimeAdd", 0) + "");
            int point = prefs.getInt("redPoint", 0);
            // Example: a stored redPoint of 3 shows "3"; 0 or a negative value hides the counter.
            if (point > 0) {
                userMsgNum.setText("" + point);
                userMsgNum.setVisibility(View.VISIBLE);
            } else {
                userMsgNum.setVisibility(View.GONE);
            }
            if (ValidateUtil.isValid(TempBean.getInstance().getUserDetailData())) {
                userDetail = TempBean.getInstance().getUserDetailData();
                refreshUserInfo();
            } else {
                fetchUserDetail(BaseApplication.token);
            }
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whichever branch below runs, the name and avatar are taken from the HttpUrl statics and
        // the dialog is dismissed before this call returns.
        loadingDialog.show();
        // Rebuilds the VIP card so it matches HttpUrl.totalCount and vipExpired, which another
        // screen may have changed.
        refreshVipPager();
        if (username.getText().toString().equals(HttpUrl.nickName)) {
            username.setText(HttpUrl.nickName);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, ivAvatar);
            loadingDialog.dismiss();
        } else {
            username.setText(HttpUrl.nickName);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, ivAvatar);
            loadingDialog.dismiss();
        }
        // userDetail is set only from the TempBean cache in initView or by a successful fetch. If
        // the fetch has not answered yet, this takes the guest branch and posts MeRefreshEvent,
        // and onSuccess later overwrites the name, avatar and day count.
        if (AppContext.isLoggedIn && ValidateUtil.isValid(userDetail)) {
            username.setText(HttpUrl.nickName);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, ivAvatar);
        } else {
            postEvent(new MeRefreshEvent());
            username.setText(getString(R.string.default_user_name));
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            learnDay.setText(getString(R.string.use_time_empty));
            learnMin.setText(getString(R.string.use_progress_empty));
            editNameIv.setVisibility(View.INVISIBLE);
        }
    }

    private void tryLazyLoad() {
        // The invite icon turns endlessly: 2000 ms per turn, the first turn delayed by 1500 ms,
        // and fillAfter keeps the last transform applied.
        RotateYAnimation r = new RotateYAnimation();
        r.setRepeatCount(RotateYAnimation.INFINITE);
        r.setDuration(2000);
        r.setFillAfter(true);
        r.setStartOffset(1500);
        ivInvite.startAnimation(r);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view the base class inflated; the matching unbind
        // in onDestroyView sets those fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avatar, R.id.username, R.id.iv_userinfo, R.id.edit_name_iv,
            R.id.user_msg, R.id.user_wx, R.id.user_feedback, R.id.tv_help,
            R.id.web_class, R.id.ll_invite, R.id.rl_target,
            R.id.rl_know_circle,
            R.id.tv_mystudy_collect, R.id.tv_mystudy_plan,
            R.id.iv_me_ad_plan, R.id.iv_ad_close})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Every listed id needs both the login flag and a non-empty token; otherwise the one-tap
        // login screen opens and nothing else in this method runs.
        if (!AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
            OneLoginActivity.startFromFragment(this, false);
            return;
        }
        switch (view.getId()) {
            // The name icon and the name text share one branch and pass the current static
            // nickname to the edit screen.
            case R.id.edit_name_iv:
            case R.id.username://昵称
                bundle.putString("username", HttpUrl.nickName);
                openActivityWithBundle(EditUserNameActivity.class, bundle);
                break;

            case R.id.iv_userinfo:
                openActivity(EditUserInfoActivity.class);
                break;
            case R.id.iv_avatar://头像
                pendingAvatarAction = 1;
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            // Tapping the ad hides the whole ad row, opens the study plan and counts as a close in
            // preferences, just like the close button.
            case R.id.iv_me_ad_plan:
                if (!AppContext.isLoggedIn) {
                    LoginActivity.startFromFragment(this, true);
                } else {
                    rlMeAd.setVisibility(View.GONE);
                    openActivity(MyStudyPlanActivity.class);
                    prefs.edit().putInt("meAdCloseCount", ++adCloseCount).commit();
                }
                break;
            // Closing hides only the image and the close button, not the row rlMeAd, and stores
            // the raised count. Example: the first close stores 1, so initView skips making the
            // row visible next time.
            case R.id.iv_ad_close:
                ivMeAdPlan.setVisibility(View.GONE);
                ivAdClose.setVisibility(View.GONE);
                prefs.edit().putInt("meAdCloseCount", ++adCloseCount).commit();
                break;
            case R.id.user_msg://消息
                //清除徽章
                BadgeUtil.setBadgeCount(getContext(), 0, R.drawable.badge);
                prefs.edit().putInt("redPoint", 0).commit();
                openActivity(UserMessageActivity.class);
                break;
            case R.id.user_wx://资料
                // The analytics event is logged before the dialog, even when showWeixinDialog then
                // decides to show nothing.
                MobclickAgent.onEvent(getContext(), "Personal_official_account_clip");
                showWeixinDialog();
                break;
            case R.id.user_feedback://意见反馈
                openActivity(Test2Activity.class);
                break;
            case R.id.ll_invite://邀请
                if (!AppContext.isLoggedIn) {
                    LoginActivity.startFromFragment(this, true);
                } else {
                    openActivity(WelfareActivity.class);
                }
                // Logged on every tap of the invite entry, after the screen has been opened.
                MobclickAgent.onEvent(getContext(), "me_invite_enter");
                break;
            case R.id.rl_target:
                //修改学习目标
                bundle.putString("jsonString", targetJson);
                openActivityWithBundle(Test3Activity.class, bundle);
                break;
            case R.id.rl_know_circle://数据圈
                MobclickAgent.onEvent(getContext(), "The_entrance_to_my_data_circle");
                openActivity(KnowledgeCircleActivity.class);
                break;
            case R.id.tv_mystudy_plan://备考计划
                MobclickAgent.onEvent(getContext(), "Individual_preparation_Program_folder");
                openActivity(MyStudyPlanActivity.class);
                break;
            case R.id.tv_help://备考指南
                bundle.putString("url", "http://guide.example/static/H5/guide/main/index.html");
                bundle.putString("title", "备考指南");
                MobclickAgent.onEvent(getContext(), "wode_beikao_guide");
                openActivityWithBundle(PlayVideoWebActivity.class, bundle);
                break;
            case R.id.tv_mystudy_collect://我的收藏
                MobclickAgent.onEvent(getContext(), "Personal_Favorites");
                openActivity(CollectorActivity.class);
                break;
            case R.id.web_class://网校
                if (!AppContext.isLoggedIn) {
                    LoginActivity.startFromFragment(this, true);
                } else {
                    // The course URL takes the net school's token, not BaseApplication.token.
                    bundle.putString("url", "https://school.example?token=" + DataPreferences.getInstance().getCourseSchoolToken());
                    bundle.putString("title", "示例课堂");
                    openActivityWithBundle(PlayVideoWebActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void showWeixinDialog() {
        // Nothing is shown only when no official account is known and the channel code equals this
        // one value; in every other case the dialog opens, even if the account name is empty.
        if (TextUtils.isEmpty(HttpUrl.officialAccount) && "kuaishou".equals(MateDataUtils.getChannelCode(getContext()))) {
            //快手渠道且无公众号时不显示
        } else {
            /**替换文字颜色*/
            SpannableString strAcctColor = SpannableUtil.changeTextColor(Color.parseColor("#ffff33")
                    , new SpannableString("获取最新备考趋势\n关注回复“资料”\n还有免费1v1课程哦"),
                    "“资料”", "免费1v1课程");
            // The two quoted phrases in the message are recolored yellow before the dialog is
            // built, and the account name is shown in the subtitle line.
            ShowFlowDialogUtils.showCommonDialog(getContext(),
                    "备考资讯",
                    SpannableStringBuilder.valueOf(strAcctColor),

                    "官方唯一公众号：" + HttpUrl.officialAccount,
                    "1.打开微信选择“+”菜单中“添加好友”\n2.选择公众号 粘贴搜索\n3.关注公众号~设置特别关注",
                    R.drawable.yasiziliao_tianjia1190701,
                    HttpUrl.officialAccount, null, true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if one is held and nulls the field, so a second call does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs on the main thread after a login succeeds; it reloads the user detail with the current
     * static token, and the same call also reloads the app config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        // 加载用户拖啊年龄等信息
        fetchUserDetail(BaseApplication.token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        // The event can arrive after onDestroyView, when the bound field is already null.
        if (userMsgNum == null) {
            return;
        }
        // Example: a count of 5 shows "5"; 0 hides the counter with GONE, which removes its space
        // from the layout.
        if (event.getRedPoint() > 0) {
            userMsgNum.setText(event.getRedPoint() + "");
            userMsgNum.setVisibility(View.VISIBLE);
        } else {
            userMsgNum.setVisibility(View.GONE);
        }

    }
    /*------查询用户信息start------*/

    private UserDetailData userDetail;

    /**
     * Sends two independent GET requests at once, both tagged with uuid: the user detail with the
     * given token header, and the app config without a per-request header. They may finish in
     * either order, and neither reads the other's result.
     */
    private void fetchUserDetail(String token) {

        ((GetRequest) OkGo.get(HttpUrl.getUserUrl)
                .headers("token", token))
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        UserDetailData userDetailData = GsonUtil.fromJson(response.body(),
                                UserDetailData.class);
                        // A null parse result or a missing data object leaves every static and
                        // view unchanged.
                        if (userDetailData != null && userDetailData.getData() != null) {
                            // The statics are written before any view check, so other screens see
                            // the new values even when this fragment's views are gone.
                            HttpUrl.uid = userDetailData.getData().getUid();
                            HttpUrl.hasLoaded = userDetailData.getData().isFill();
                            HttpUrl.userId = userDetailData.getData().getId();
                            HttpUrl.nickName = userDetailData.getData().getNickName();
                            HttpUrl.avatarUrl = userDetailData.getData().getIcon();
                            HttpUrl.selectedIndex = userDetailData.getData().getIsCourseRefuel();
                            // A null learnDay means the views were unbound; the statics above have
                            // still been updated.
                            if (learnDay != null) {
                                learnDay.setText("示例学堂陪伴你的第" + userDetailData.getData().getTuoAge() + "天");
                                GlideUtil.loadUrl(userDetailData.getData().getIcon(), ivAvatar, R.drawable.default_headimg20181206);
                                editNameIv.setVisibility(View.VISIBLE);
                                userRed.setVisibility(View.GONE);
                            }
                            if (username != null && userDetailData.getData().getNickName() != null) {
                                username.setText(userDetailData.getData().getNickName());
                            }
                            // When the server has no source channel for the user, the local
                            // channel code is uploaded and also set as the analytics channel.
                            if (userDetailData.getData().getSourceBazaar() == null) { // 上传渠道
                                MateDataUtils.uploadUserChannel(getContext());
                                // 用友盟的
                                UMUtils.setChannel(getContext(), MateDataUtils.getChannelCode(getContext()));
                            }
                            // Assigned last, so onResume treats the user as loaded only after the
                            // statics and views are set.
                            userDetail = userDetailData;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error body containing the token-invalid text clears only the login
                        // flag; the token and headers stay until a logout event.
                        if (!TextUtils.isEmpty(response.body())) {
                            // 过期登录
                            if (response.body().indexOf("token无效") != -1) {
                                AppContext.isLoggedIn = false;
                            }
                        }
                        MobclickAgent.onEvent(getHostContext(), "net_error");
                    }
                });
        ((GetRequest) OkGo.get(HttpUrl.appCfgUrl).tag(uuid))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // Each config static keeps its previous value when the body, the data
                        // object or the sub-object it comes from is null.
                        AppConfig appConfig = GsonUtil.fromJson(response.body(), AppConfig.class);
                        if (appConfig != null &&
                                appConfig.getData() != null &&
                                appConfig.getData().getClockWeixin() != null) {
                            HttpUrl.weixin = appConfig.getData().getClockWeixin().getWeixin();
                            HttpUrl.officialAccount = appConfig.getData().getClockWeixin().getOfficialAccount();
                        }
                        if (appConfig != null &&
                                appConfig.getData() != null &&
                                appConfig.getData().getCourseRefuel() != null) {
                            // 预约开关
                            try {
                                // Integer.parseInt throws NumberFormatException for null as well
                                // as for non-numeric text, so either case keeps the old switch
                                // value; a value of "1" sets 1.
                                HttpUrl.appointmentSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getAppointmentSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // 网课开关
                            try {
                                HttpUrl.courseSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getCourseSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // 进阶网课展示
                            HttpUrl.advancedCourse = appConfig.getData().getCourseRefuel().getAdvancedCourse();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getHostContext(), "net_error");
                    }
                });
    }

    /*-----查询用户信息end------*/

    /** 刷新头像，学习天数，学习进度 */
    private void refreshUserInfo() {
        // Same valid-user test as in onResume. Example: logged in but userDetail null shows the
        // guest texts and the red dot.
        if (AppContext.isLoggedIn && ValidateUtil.isValid(userDetail)) {
            username.setText(userDetail.getData().getNickName());
            userRed.setVisibility(View.GONE);
            userMsgNum.setText("");
            userMsgNum.setVisibility(View.GONE);
            GlideUtil.loadUrl(userDetail.getData().getIcon(), ivAvatar,
                    R.drawable.default_headimg20181206);
            learnDay.setText("示例学堂陪伴你的第" + userDetail.getData().getTuoAge() + "天");
            // The minutes come from the locally stored value, not from the server reply.
            learnMin.setText(prefs.getInt("learnTimeAdd", 0) + "");
            editNameIv.setVisibility(View.VISIBLE);
        } else {
            userRed.setVisibility(View.VISIBLE);
            userMsgNum.setVisibility(View.GONE);
            username.setText(getString(R.string.default_user_name));
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            learnDay.setText(getString(R.string.use_time_empty));
            learnMin.setText(getString(R.string.use_progress_empty));
            editNameIv.setVisibility(View.INVISIBLE);
        }
        // Both branches end by rebuilding the VIP card.
        refreshVipPager();
    }

    public void onFirstInvisible() {
        // Does nothing while detached; prefs can still be null here if initView has not run yet,
        // hence the lazy open.
        if (getContext() == null) return;
        if (prefs == null) {
            prefs =
                    getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        }
        guideVersion = prefs.getString("me_guide_version", "");
        // Any stored value other than "3", including the "" default, starts the guide. The version
        // is saved right after the first step is shown, so leaving midway does not bring the guide
        // back.
        if (!"3".equals(guideVersion)) {
            guideStep = 0;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.wode1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);

            ImageView imageView2 = new ImageView(getContext());
            // setAutoDismiss(false) means only the click callback advances the guide. The same
            // imageView is reused for each step's picture.
            guideView = GuideView.Builder.newInstance(getContext())
                    .setTargetView(tvMystudyCollect)
                    .setTextGuideView(imageView)
                    .setExtraGuideView(imageView2)
                    .setOffset(0, 10)
                    .setPadding(0, 10, 0, 0)
                    .setDirection(GuideView.Direction.BOTTOM)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setAutoDismiss(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            guideView.hide();
                            // Click sequence: step 0 points at favourites; the first click moves
                            // to 1 (study plan), the second to 2 (the guide entry), the third to
                            // 3, which only ends the guide.
                            guideStep++;
                            switch (guideStep) {
                                case 1:
                                    guideView.setTargetView(tvMystudyPlan);
                                    imageView.setImageResource(R.drawable.wode2);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 2:
                                    guideView.setTargetView(tvHelp);
                                    imageView.setImageResource(R.drawable.xinshou5);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 3:
                                    // The view was already hidden at the top of onClick, so this
                                    // last step shows nothing more.
                                    guideView.hide();
                                    break;
                            }

                        }
                    })
                    .build();
            guideView.show();
            prefs.edit().putString("me_guide_version", "3").commit();
        }
    }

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
        // Hides the dot attached in initView; the null check covers an event that arrives before
        // initView has created badgeView.
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    private String targetJson = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent event) {
        // Stored even when the view is gone, so a later tap on the target row passes the latest
        // JSON.
        targetJson = event.getJsonString();
        if (tvTargetDay != null) {
            tvTargetDay.setText(event.getDayText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetMin(TargetMinuteEvent event) {
        if (tvTodayMin != null) {
            tvTodayMin.setText(event.getMinute());
        }
    }

    private int stateCode = 1;
    private int stateFlag = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // Resets the login flag, stored preferences, token and VIP statics, and removes the token
        // from OkGo's common headers at once; the VIP card is rebuilt on the next onResume or
        // refreshUserInfo, not here.
        AppContext.isLoggedIn = false;
        PreferencesUtil.clear(AppContext.getAppContext());
        BaseApplication.token = "";
        HttpUrl.totalCount = 0;
        HttpUrl.userFlag = 0;
        HttpUrl.vipExpireDate = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
        postEvent(new MeRefreshEvent());
        username.setText(getString(R.string.default_user_name));
        ivAvatar.setImageResource(R.drawable.default_headimg20181206);
        learnDay.setText(getString(R.string.use_time_empty));
        learnMin.setText(getString(R.string.use_progress_empty));
        userRed.setVisibility(View.VISIBLE);
        userMsgNum.setVisibility(View.GONE);
        editNameIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 清理用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLogin(ClearLoginEvent event) {
        // Same reset as exitLogin, except that the token header is removed only after the server's
        // logout call succeeds, through clearServerToken.
        AppContext.isLoggedIn = false;
        PreferencesUtil.clear(AppContext.getAppContext());
        BaseApplication.token = "";
        HttpUrl.totalCount = 0;
        HttpUrl.userFlag = 0;
        HttpUrl.vipExpireDate = "";
        clearServerToken();
        postEvent(new MeRefreshEvent());
        username.setText(getString(R.string.default_user_name));
        ivAvatar.setImageResource(R.drawable.default_headimg20181206);
        learnDay.setText(getString(R.string.use_time_empty));
        learnMin.setText(getString(R.string.use_progress_empty));
        userRed.setVisibility(View.VISIBLE);
        userMsgNum.setVisibility(View.GONE);
        editNameIv.setVisibility(View.INVISIBLE);
    }

    // 清理token
    private void clearServerToken() {
        // The logout request is sent while the token is still among OkGo's common headers; if the
        // call fails, nothing is removed here.
        OkGo.<String>get(HttpUrl.logoutUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        OkGo.getInstance().getCommonHeaders().remove("token");
                    }
                });
    }

    private void refreshVipPager() {
        // Does nothing until initView has set the adapter. Because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged makes the pager destroy and recreate the card.
        if (vipViewPager != null && vipViewPager.getAdapter() != null) {
            vipViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Single-page adapter whose page reads the HttpUrl statics each time it is created; nothing is
     * cached between rebuilds.
     */
    class VipViewPagerAdapter
            extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat the page as removed on every
            // notifyDataSetChanged, so instantiateItem runs again with the current state.
            return POSITION_NONE;
        }

        /**
         * 表示该View是否来自指定的View
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 如果需要复用view，请在该回调方法中移除view
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 该回调方法创建并配置一个view（见position）
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_vip_card, container, false);
                    // Tapping the card opens the privilege center when logged in with a token,
                    // otherwise the one-tap login screen; both calls cast the host activity to
                    // BaseCompatActivity.
                    view.findViewById(R.id.rl_myVip).setOnClickListener((v) -> {
                        if (AppContext.isLoggedIn && !TextUtils.isEmpty(BaseApplication.token)) {
                            PrivilegeCenterActivity.start((BaseCompatActivity) getActivity(), 0);
                        } else {
                            OneLoginActivity.start((BaseCompatActivity) getActivity(), true);
                        }
                    });

                    // isVip == 1 is checked before vipExpired, so an active VIP never shows the
                    // expired text. When neither flag applies, the text depends only on
                    // AppContext.isLoggedIn.
                    if (HttpUrl.totalCount == 1) {
                        ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_0211);
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(String.format(getString(R.string.valid_until_format), HttpUrl.vipExpireDate));
                        ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#a49d89"));
                    } else if (HttpUrl.vipExpired == 1) {
                        ((ImageView) view.findViewById(R.id.me_tv_vip))
                                .setImageResource(R.drawable.ic_huangjinvip_grey_0211);
                        ((TextView) view.findViewById(R.id.tv_me_become))
                                .setText(Html.fromHtml("已过期，<u>去续费</u>"));
                        ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                    } else {
                        ((ImageView) view.findViewById(R.id.me_tv_vip))
                                .setImageResource(R.drawable.ic_huangjinvip_grey_0211);
                        // Example: with totalCount 0 and vipExpired 0, a logged-in user sees the
                        // prompt to subscribe, while a logged-out user sees the not-logged-in
                        // text.
                        if (AppContext.isLoggedIn) {
                            ((TextView) view.findViewById(R.id.tv_me_become))
                                    .setText(Html.fromHtml("去开通"));
                        } else {
                            ((TextView) view.findViewById(R.id.tv_me_become))
                                    .setText(Html.fromHtml("未登录"));
                        }
                        ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                    }
                    break;
            }
            // view is set only for position 0; since getCount returns 1, that is the only position
            // the pager asks for.
            container.addView(view);
            return view;
        }
    }
}
