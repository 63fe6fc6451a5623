/*
 * Drives the user-profile tab: it shows the signed-in user's name, avatar, days-of-use text,
 * unread-message badge and VIP status, plus a menu list and buttons that open other screens.
 * initViews reads the view fields that bindViews assigns, so bindViews must run first. Display
 * always comes from global static state in Constants.User, BaseApplication and shared preferences,
 * and refreshUserInfo redraws it. The presenter's callbacks write fetched config, user detail,
 * version and web token into that state and then redraw. EventBus subscribers handle login,
 * logout, red-point, target-day and label events on the main thread and reuse the same refresh and
 * clear paths.
 */
package com.torbebex.client.ui.me.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.homepage.HomeLabelShow;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.MyMenuBean;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.eventbus.UpdateLabelViewEvent;
import com.torbebex.client.ui.me.activity.AllToolActivity;
import com.torbebex.client.ui.me.activity.MixPageActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.ui.me.activity.NewestSettingActivity;
import com.torbebex.client.ui.me.activity.UserMessageActivity;
import com.torbebex.client.ui.me.adapter.MyMenuNewestAdapter;
import com.torbebex.client.ui.me.contract.NewestMeContract;
import com.torbebex.client.ui.me.presenter.NewestMePresenter;
import com.torbebex.client.ui.social.activity.NewestSocialActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * View side of the NewestMeContract pair. Network work is done by NewestMePresenter, and its
 * results come back through the on…Loaded and show… callbacks below.
 */
public class NewestMeFragment extends BaseFragment<NewestMePresenter> implements NewestMeContract.View {

    @Override
    public NewestMePresenter createPresenter() {
        // The presenter receives this fragment as its view, and it calls the callbacks on this
        // fragment.
        return new NewestMePresenter(this);
    }

    /**
     * View references stay null until bindViews assigns them, which is why refreshUserInfo and two
     * subscribers check them for null before use.
     */
    public NestedScrollView scrollView;
    public RoundedImageView avatar;
    public TextView username;
    public TextView userTime;
    public TextView userMsgNum;
    public TextView vipTime;
    public TextView vipButton;
    public LinearLayout menuLayout;
    public RecyclerView menuRecycler;
    public MyMenuNewestAdapter menuAdapter;
    public ImageView vipIcon;
    public ImageView vipTitleImage;
    public Group vipGroup;
    public ShadowRelativeLayout inviteButton;
    public ImageView vipTitleIcon;

    /**
     * Builds the menu items, routes item clicks to handleMenuClick, and shows the items as a
     * vertical list.
     */
    private void initMenuList() {
        menuAdapter = new MyMenuNewestAdapter(buildMenuItems());
        menuAdapter.setOnItemClickListener(this::handleMenuClick);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRecycler.setAdapter(menuAdapter);
    }

    /**
     * Outside the audit window the list is 收藏, 练习记录, 备考指南, 更多工具, 商务合作 (five items). During the
     * audit window the tools entry is left out, giving four. Clicks are dispatched by each item's
     * logo resource, so every item needs a distinct logo.
     */
    public final List<MyMenuBean> buildMenuItems() {
        List<MyMenuBean> menuItems = new ArrayList<>();
        MyMenuBean collect = new MyMenuBean(R.mipmap.ic_newest_me_lxscj, "我的收藏");
        MyMenuBean practice = new MyMenuBean(R.mipmap.ic_newest_me_lxjl, "练习记录");
        MyMenuBean guide = new MyMenuBean(R.mipmap.ic_newest_me_bkzn, "备考指南", "了解雅思考试");
        MyMenuBean tools = new MyMenuBean(R.mipmap.ic_newest_me_gdgj, "更多工具");
        MyMenuBean partner = new MyMenuBean(R.drawable.syhz, "商务合作");

        if (AppUtils.isNotAuditDate()) {
            menuItems.add(collect);
            menuItems.add(practice);
            menuItems.add(guide);
            menuItems.add(tools);
        } else {
            menuItems.add(collect);
            menuItems.add(practice);
            menuItems.add(guide);
        }
        // The business-partner entry is appended in both branches, so it is always last.
        menuItems.add(partner);
        return menuItems;
    }

    /**
     * Looks up the clicked bean by adapter position but switches on its logo resource id.
     * Reordering buildMenuItems therefore does not change what each entry opens.
     */
    private void handleMenuClick(BaseQuickAdapter adapter, View view, int position) {
        MyMenuBean menuItem = (MyMenuBean) adapter.getData().get(position);
        switch (menuItem.getLogoRes()) {
            case R.mipmap.ic_newest_me_lxscj:
                // 练习收藏
                if (BaseApplication.checkLogin(getContext())) {
                    // Index 2 and index 1 below choose which page MixPageActivity opens. Both
                    // entries open it only when checkLogin returns true.
                    MixPageActivity.startWithIndex(2);
                }
                break;
            case R.mipmap.ic_newest_me_lxjl:
                // 练习记录
                if (BaseApplication.checkLogin(getContext())) {
                    MixPageActivity.startWithIndex(1);
                }
                break;
            case R.mipmap.ic_newest_me_bkzn:
                // 备考指南
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.GUIDE_CLICK).setExtendString("备考指南点击").build());
                SimpleUtils.onAvClick(new WebData("http://exam-guide.example/static/H5/guide/main/index.html","备考指南"));
                break;
            case R.mipmap.ic_newest_me_gdgj:
                // 更多工具
                openActivity(AllToolActivity.class);
                break;
            case R.mipmap.ic_newest_me_xxsq:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.SOCIAL_CLICK).build());
                openActivity(NewestSocialActivity.class);
                break;
            case R.drawable.syhz:
                // Opens a mini program at WxShareUtil.companyLinkPath without any login check.
                WxShareUtil.openMiniProgram(WxShareUtil.companyLinkPath);
                break;
        }
    }



    /**
     * Copies sections of the fetched config into static fields in Constants.AppConfig and HttpUrl.
     * A null section is skipped, so its fields keep their previous values. The outer catch means a
     * failure in one section stops the ones after it without crashing the screen.
     */
    @Override
    public void onAppConfigLoaded(AppConfig appConfig) {
        try {
            if (appConfig != null && appConfig.getData() != null) {
                if (appConfig.getData().getClockWeixin() != null) {
                    Constants.AppConfig.weixin = appConfig.getData().getClockWeixin().getWeixin();
                    Constants.AppConfig.officialAccount = appConfig.getData().getClockWeixin().getOfficialAccount();
                }
                //是否展示邀请码
                if (appConfig.getData().getInvitationCodeSwitch() != null) {
                    Constants.AppConfig.invitationCodeSwitch = appConfig.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
                }
                if (appConfig.getData().getUserExtend() != null) {
                    try {
                        // The flag arrives as a string. For example, "1" sets userExtendIsGet to
                        // 1, while a non-numeric value throws, is printed, and leaves the old
                        // value in place.
                        Constants.AppConfig.userExtendIsGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (appConfig.getData().getCourseRefuel() != null) {
                    try {
                        // Each switch is parsed in its own try, so a bad appointment value still
                        // lets courseSwitch and advancedCourse below be applied.
                        HttpUrl.appointmentSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getAppointmentSwitch());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        HttpUrl.courseSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getCourseSwitch());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    HttpUrl.advancedCourse = appConfig.getData().getCourseRefuel().getAdvancedCourse();
                }
                if (appConfig.getData().getCourseHide() != null) {
                    Constants.AppConfig.courseHideStatus = appConfig.getData().getCourseHide().getStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenLoaded(InterWebToken interWebToken) {
        if (interWebToken != null && interWebToken.getData() != null) {
            SharedPreferenceUtil mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
            mSharedPreferenceUtil.put("CourseSchoolToken", interWebToken.getData().getToken());
            ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        }

    }

    @Override
    public void onVersionChecked(CheckVersionData checkVersionData) {
        if (ValidateUtil.isValidate(checkVersionData) && ValidateUtil.isValidate(checkVersionData.getData())
                && ValidateUtil.isValidate(checkVersionData.getData().getAppVersion())) {
            BaseApplication.latestVersionCode = checkVersionData.getData().getAppVersion().getVersionCode();
        }

        // Shows the invite button and VIP group again when outside the audit window. Nothing here
        // hides them, so it never reverses what initViews did.
        if (AppUtils.isNotAuditDate()){
            inviteButton.setVisibility(View.VISIBLE);
            vipGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailData userDetailData) {
        try {
            if (userDetailData != null && userDetailData.getData() != null) {
                UserInfoUtils.saveUserInfo(userDetailData);
                if (userDetailData.getData().getSourceBazaar() == null) {
                    if (mPresenter != null) {
                        mPresenter.uploadChannel();
                    }
                    //初始化应用来源渠道
                    UMUtils.setChannel(getContext(), MateDataUtils.getChannelCode(getContext()));
                }
                refreshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWarning(String warning) {
        if (!TextUtils.isEmpty(warning) && warning.contains("token无效")) {
            BaseApplication.isLoggedIn = false;
        }
        MobclickAgent.onEvent(getContext(), "net_error");
    }

    @Override
    public void showFailure(String failure) {
        clearUserData();
        showToast(failure);
    }

    @Override
    public void showInfo(String info) {
        MobclickAgent.onEvent(getContext(), "net_error");
    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onUserCleared() {
        clearUserData();
    }

    /**
     * Requests user detail and app config, whose results arrive in onUserDetailLoaded and
     * onAppConfigLoaded. This does nothing while the presenter is null.
     */
    public void reloadUserData() {
        if (mPresenter != null) {
            mPresenter.loadUserDetail();
            mPresenter.loadAppConfig();
        }
    }

    /**
     * Resets the login flag, token, VIP level, all five VIP energy entries, phone, user id and VIP
     * end date, and clears shared preferences. It then announces the change with MeRefreshEvent
     * and redraws. Setting vipLevel to 0 is what makes updateVipState show the non-member branch.
     */
    public final void clearUserData() {
        BaseApplication.isLoggedIn = false;
        SharedPreferenceUtil.getInstance().clear();
        BaseApplication.token = "";
        Constants.User.vipLevel = 0;
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FIRST_KEY, 0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.SECOND_KEY, 0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.THIRD_KEY, 0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FOURTH_KEY, 0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FIFTH_KEY, 0);
        Constants.User.phone = "";
        Constants.User.userId = 0;
        Constants.User.vipEndDate = "";
        //刷新我的页
        postEvent(new MeRefreshEvent());
        refreshUserInfo();
    }

    /**
     * Redraws the header from static state. When logged in, it shows the stored unread count,
     * nickname (or blank), avatar and days of use. When logged out, it shows default text and
     * image and hides the badge. Each branch ends in updateVipState.
     */
    public final void refreshUserInfo() {
        if (BaseApplication.isLogin()) {
            if (userMsgNum != null) {
                // Stored with putNotClear and read with getNotClear; the default of 0 hides the
                // badge when nothing has been stored.
                Integer unreadCount = (Integer)SharedPreferenceUtil
                        .getInstance().getNotClear("redPoint", 0);
                if (unreadCount > 0) {
                    userMsgNum.setText(String.valueOf(unreadCount));
                    userMsgNum.setVisibility(View.VISIBLE);
                } else {
                    userMsgNum.setVisibility(View.GONE);
                }
            }
            if (username != null) {
                if (!TextUtils.isEmpty(Constants.User.nickName)) {
                    username.setText(Constants.User.nickName);
                } else {
                    username.setText("");
                }
            }
            if (avatar != null) {
                ImageLoader.getInstance().loadImage(avatar, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            }
            if (userTime != null) {
                // With useDays 12, this reads as the app name followed by "陪伴你的第12天".
                userTime.setText(getString(R.string.app_name).concat("陪伴你的第".concat(String.valueOf(Constants.User.useDays)).concat("天")));
            }
        } else {
            if (username != null) {
                username.setText(getString(R.string.default_user_name));
            }
            if (avatar != null) {
                avatar.setImageResource(R.drawable.default_headimg);
            }
            if (userTime != null) {
                userTime.setText(getString(R.string.use_time_empty));
            }
            if (userMsgNum != null) {
                userMsgNum.setVisibility(View.GONE);
            }
        }
        updateVipState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        // After a login, fetches the new user's detail and config so the header can be redrawn
        // from them.
        reloadUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLogin(ClearLoginEvent event) {
        if (mPresenter != null) {
            mPresenter.loadMeInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        clearUserData();
        switch (event.getExitCode()) {
            case 10006:
            case 100018:
                showToast("请重新登录，登录状态失效");
                break;
            case 100016:
                showToast("请重新登录，同时在线不能超过3台设备");
                break;
            case 100017:
                showToast("请重新登录，IOS/安卓/网页分别只能登录1台设备");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent addRedPointEvent) {
        if (addRedPointEvent.getRedPoint() > 0) {
            userMsgNum.setText(String.valueOf(addRedPointEvent.getRedPoint()));
            userMsgNum.setVisibility(View.VISIBLE);
        } else {
            userMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedPoint(AddRedPointEvent addRedPointEvent) {
        if (userMsgNum == null) {
            return;
        }
        if (addRedPointEvent.getRedPoint() > 0) {
            userMsgNum.setVisibility(View.VISIBLE);
            userMsgNum.setText("" + addRedPointEvent.getRedPoint());
        } else {
            userMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newest_me;
    }

    @Override
    public void initViews(View rootView) {
        //调整顶部容器Margin
        RelativeLayout.LayoutParams scrollLayout = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // Pushes the scroll content below the status bar plus 10dp. The cast assumes the scroll
        // view sits in a RelativeLayout, otherwise it throws ClassCastException.
        scrollLayout.topMargin = StatusBarUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 10);
        scrollView.setLayoutParams(scrollLayout);
        //适配开通VIP按钮
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ConstraintLayout.LayoutParams vipButtonParams = (ConstraintLayout.LayoutParams) vipButton.getLayoutParams();
        // Sizes scale with screen width and the int casts truncate. On a 1080 px screen this gives
        // topMargin 59, leftMargin 100, width 203 and height 82.
        vipButtonParams.topMargin = (int)(screenWidth * 0.0546667f);
        vipButtonParams.leftMargin = (int)(screenWidth * 0.09333f);
        vipButtonParams.width = (int)(screenWidth * 0.188f);
        vipButtonParams.height = (int)(screenWidth*0.076f);
        vipButton.setLayoutParams(vipButtonParams);
        //vip图片适配
        ConstraintLayout.LayoutParams vipTitleParams = (ConstraintLayout.LayoutParams) vipTitleImage.getLayoutParams();
        // For a 1080 px screen, topMargin is 1080 × 0.045333 = 48.96, truncated to 48, and
        // rightMargin is 115.
        vipTitleParams.topMargin = (int)(screenWidth * 0.045333f);
        vipTitleParams.rightMargin = (int)(screenWidth*0.106667f);
        vipTitleImage.setLayoutParams(vipTitleParams);

        initMenuList();

        // During the audit window the invite button and the whole VIP group are removed from
        // layout.
        if (AppUtils.isNotAuditDate()){
            inviteButton.setVisibility(View.VISIBLE);
            vipGroup.setVisibility(View.VISIBLE);
        }else {
            inviteButton.setVisibility(View.GONE);
            vipGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews(View rootView) {
        scrollView = rootView.findViewById(R.id.mScrollView);
        avatar = rootView.findViewById(R.id.mIvAvatar);
        username = rootView.findViewById(R.id.mUsername);
        userTime = rootView.findViewById(R.id.mTvUserTime);
        userMsgNum = rootView.findViewById(R.id.mUserMsgNum);
        vipTime = rootView.findViewById(R.id.mTvVipTime);
        vipButton = rootView.findViewById(R.id.mBtVip);
        menuLayout = rootView.findViewById(R.id.mLlMenu);
        menuRecycler = rootView.findViewById(R.id.mRvMenu);
        vipIcon = rootView.findViewById(R.id.mIvVip);
        vipTitleImage = rootView.findViewById(R.id.mTvVipTitle);
        vipGroup = rootView.findViewById(R.id.mGroupVip);
        inviteButton = rootView.findViewById(R.id.mBtInvite);
        vipTitleIcon = rootView.findViewById(R.id.mTvVipTitleIcon);
    }

    @Override
    public void bindListeners(View rootView) {
        rootView.findViewById(R.id.mBtSetting).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mBtMsg).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mTvUserTime).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mUsername).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mIvAvatar).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mBtMyVip).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mBtWebSchool).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.mBtInvite).setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        // Most targets open only after checkLogin returns true. The settings button is the
        // exception and opens without it.
        switch (v.getId()) {
            case R.id.mBtMsg:
                if (BaseApplication.checkLogin(getContext())) {
                    // Zeroing the stored count before opening messages makes refreshUserInfo hide
                    // the badge when this screen resumes.
                    SharedPreferenceUtil.getInstance().putNotClear("redPoint", 0);
                    openActivity(UserMessageActivity.class);
                }
                break;
            case R.id.mTvUserTime:
            case R.id.mUsername:
            case R.id.mIvAvatar:
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestSettingActivity.class);
                }
                break;
            case R.id.mBtMyVip:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_ENTRY_CLICK).setExtendString("VIP-入口点击").build());
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
                break;
            case R.id.mBtInvite:
                if (BaseApplication.checkLogin(getContext())) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.SOCIAL_CLICK).build());
                    openActivity(NewestSocialActivity.class);
                }
                break;
            case R.id.mBtWebSchool:
                if (BaseApplication.checkLogin(getContext())) {
                    SharedPreferenceUtil mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                    // A cached token opens the school directly. Without one, loadWebToken is
                    // requested, and onTokenLoaded caches the token and then navigates.
                    String token = (String) mSharedPreferenceUtil.get("CourseSchoolToken", "");
                    if (!TextUtils.isEmpty(token)) {
                        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                    } else {
                        if (mPresenter != null) {
                            mPresenter.loadWebToken();
                        }
                    }
                }
                break;
            case R.id.mBtSetting:
                openActivity(NewestSettingActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        if (BaseApplication.isLogin()) {
            reloadUserData();
        }
        if (mPresenter != null) {
            mPresenter.loadVersionInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent targetDayEvent) {
        LogUtil.d(TAG, "targetDay");
        BaseApplication.targetDay = targetDayEvent.getDayText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLabelView(UpdateLabelViewEvent labelEvent) {
        if(vipTitleIcon == null) {
            return;
        }
        List<HomeLabelShow.DataBean> labels = labelEvent.getLabels();
        for (HomeLabelShow.DataBean label : labels) {
            if("我的-VIP".equals(label.getPosition())) {
                if(label.getIsShow() == 1) {
                    vipTitleIcon.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(label.getUrl())) {
                        ImageLoader.getInstance().displayImage(vipTitleIcon, label.getUrl());
                    }
                }
                else {
                    vipTitleIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A vipLevel above 0 shows the member icon and the "我的权益" button, with level 2 or higher using
     * vip_detail_tip_3 and level 1 using vip_detail_tip_2, each filled with the end date.
     * Otherwise the non-member icon shows, and trialStatus 1 selects the first invitation text.
     */
    public final void updateVipState() {
         if(Constants.User.vipLevel > 0) {
            vipIcon.setImageResource(R.mipmap.ic_newest_me_ythy);
            vipButton.setText("我的权益");
            if(Constants.User.vipLevel > 1) {
                vipTime.setText(getString(R.string.vip_detail_tip_3, Constants.User.vipEndDate));
            }
            else {
                vipTime.setText(getString(R.string.vip_detail_tip_2, Constants.User.vipEndDate));
            }
        }
        else {
            vipIcon.setImageResource(R.mipmap.ic_newest_me_wkthy);
            vipButton.setText("开通会员");
            if(Constants.User.trialStatus == 1) {
                vipTime.setText("开通羊驼会员，享7大特权");
            }
            else {
                vipTime.setText("免费领取7天体验会员");
            }
        }
    }
}
