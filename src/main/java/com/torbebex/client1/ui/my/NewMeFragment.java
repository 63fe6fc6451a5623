/*
 * Shows the signed-in user's profile page: avatar and name, a VIP card, study target and minutes,
 * an unread-message badge and a menu list. The page is built in order: bindViews finds the views,
 * bindListeners routes four click targets to onViewClick, and initPage sets up layout and loads
 * data. NewMePresenter fetches data and reports back through the NewMeContract.View callbacks.
 * Those callbacks write shared state in Constants, HttpUrl and BaseApplication, which
 * refreshVipState and onResume later read. EventBus subscribers handle login, logout, badge counts
 * and target updates posted from other screens.
 */
package com.torbebex.client1.ui.my;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.MyMenuBean;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.eventbus.TargetMinuteEvent;
import com.torbebex.client.ui.main.activity.MainActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.ui.me.activity.NewestSettingActivity;
import com.torbebex.client.ui.me.activity.SetPreparationTargetActivity;
import com.torbebex.client.ui.me.activity.UserMessageActivity;
import com.torbebex.client.ui.me.adapter.MyMenuAdapter;
import com.torbebex.client.ui.me.contract.NewMeContract;
import com.torbebex.client.ui.me.presenter.NewMePresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMeFragment extends BaseFragment<NewMePresenter> implements NewMeContract.View,
        BaseQuickAdapter.OnItemClickListener {

    public RoundedImageView ivAvatar;

    public TextView userName;

    public ImageView ivMsg;

    public FrameLayout flHead;

    public ImageView vipIcon;

    public TextView tvUserTime;

    public RelativeLayout llUserName;

    public LinearLayout llUserCenter;


    public TextView tvTodayMin;

    public TextView tvTargetDay;


    public ImageView vipIconSecond;

    public TextView tvVipTitle;

    public TextView tvVipTime;

    public TextView btVip;


    public TextView tvMenu;

    public RecyclerView rvMenu;

    public NestedScrollView scrollView;

    public TextView userMsgNum;

    public MyMenuAdapter menuAdapter;


    public MainActivity mainActivity;

    public UserDetailData userDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the host activity to be a MainActivity, or a ClassCastException is
        // thrown; a null activity stays null. initPage repeats the same assignment.
        mainActivity = (MainActivity) getActivity();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        if (event.getRedPoint() > 0) {
            userMsgNum.setText(String.valueOf(event.getRedPoint()));
            userMsgNum.setVisibility(View.VISIBLE);
        } else {
            userMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedPoint(AddRedPointEvent event) {
        if (userMsgNum == null) return;

        if (event.getRedPoint() > 0) {
            userMsgNum.setVisibility(View.VISIBLE);
            userMsgNum.setText(event.getRedPoint() + "");
        } else {
            userMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    public void onViewClick(View view) {
        // Only the rl_target branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_msg:
                if (BaseApplication.checkLogin(getContext())) {
                    // Resets the stored unread count that initPage reads back with getNotClear, so
                    // the badge stays hidden on the next page build.
                    SharedPreferenceUtil.getInstance().putNotClear("redPoint", 0);
                    openActivity(UserMessageActivity.class);
                }
                break;

            case R.id.ll_user_center:
                if (BaseApplication.checkLogin(getActivity())) {
                    openActivity(NewestSettingActivity.class);
                }
                break;

            case R.id.rl_myVip:
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestPrivilegeCenterActivity.class);

                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setClickName(Constants.StatisticsEventId.VIP_ENTRANCE_CLICK).setExtendString("VIP-入口点击").build());
                }
                break;

            case R.id.rl_target:
                // Holds the latest JSON stored by targetDay. Unlike the other branches, this one
                // needs no login.
                String jsonString = BaseApplication.targetJson;
                bundle.putString("jsonString", jsonString);
                openActivity(SetPreparationTargetActivity.class, bundle);
                break;

        }

    }

    @Override
    public void showInfo(String msg) {
        // The message is not used; only the analytics event "net_error" is recorded.
        MobclickAgent.onEvent(getContext(), "net_error");

    }

    @Override
    public void showNotice(String msg) {

    }

    /**
     * 重新加载页面数据
     */
    public void reloadData() {
        // Does nothing until createPresenter has supplied mPresenter. It is called from initPage
        // when logged in and again on LoginSucEvent.
        if (mPresenter != null) {
            mPresenter.getUserDetail();
            mPresenter.refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent exitLoginEvent) {
        clearLoginState();
    }

    @Override
    public void clearLoginState() {
        BaseApplication.isLoggedIn = false;
        SharedPreferenceUtil.getInstance().clear();
        BaseApplication.token = "";

        Constants.User.userDetail = null;
        Constants.User.nickName = "";
        Constants.User.icon = "";
        Constants.User.vipDays = 0;
        Constants.User.vipExpired = 0;
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FIRST_KEY,0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.SECOND_KEY,0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.THIRD_KEY,0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FOURTH_KEY,0);
        HttpUrl.vipEnergyMap.put(Constants.VipEnergy.FIFTH_KEY,0);

        Constants.User.account = "";
        Constants.User.userId = 0;
        Constants.User.vipEndDate = "";

        // Other subscribers learn about the logout through this event.
        postEvent(new MeRefreshEvent());
        // Emptying this token makes the web-class menu item request a new one through getWebToken
        // instead of navigating directly.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken","");
        userMsgNum.setText("");
        userMsgNum.setVisibility(View.GONE);

        // Runs before the userName null check, so the VIP card views are reset even when the
        // return below skips the profile views.
        showDefaultVip();

        // Guards against the views not being bound yet; the profile text and avatar below are only
        // reset when they exist.
        if (userName == null) {
            return;
        }
        userName.setText(getString(R.string.default_user_name));

        ivAvatar.setImageResource(R.drawable.default_headimg);
        tvTodayMin.setText(getString(R.string.use_progress_empty));
        tvTargetDay.setText(getString(R.string.use_progress_empty));
    }

    public final void showDefaultVip() {
        // Hides both VIP badges and shows the "open VIP" prompt. refreshVipState ends here when
        // the user neither has VIP days nor has an expired VIP.
        vipIcon.setVisibility(View.GONE);
        vipIconSecond.setVisibility(View.GONE);
        tvVipTitle.setText(Html.fromHtml("开通VIP"));
        tvVipTime.setText(Html.fromHtml("点亮会员标志，享受特权"));
        btVip.setText(Html.fromHtml("免费开通"));
    }

    public final void refreshVipState() {
        // Chooses the card from Constants.User. For example, vipDays 30 shows the active card with
        // vipEndDate in the valid-until format. vipDays 0 with vipExpired 1 shows only the second
        // icon and the renew text. Any other combination falls back to showDefaultVip.
        if (Constants.User.vipDays > 0) {
            tvVipTitle.setText(Html.fromHtml("羊驼VIP"));
            tvVipTime.setText(String.format(getString(R.string.valid_until_format), Constants.User.vipEndDate));
            btVip.setText(Html.fromHtml("会员中心"));

            vipIcon.setVisibility(View.VISIBLE);
            vipIconSecond.setVisibility(View.VISIBLE);
        } else if (Constants.User.vipExpired == 1) {
            vipIcon.setVisibility(View.GONE);
            vipIconSecond.setVisibility(View.VISIBLE);

            tvVipTitle.setText(Html.fromHtml("羊驼VIP"));
            tvVipTime.setText(Html.fromHtml("已过期去续费"));
            btVip.setText(Html.fromHtml("会员中心"));
        } else {
            showDefaultVip();
        }

    }

    @Override
    public void showFailure(String msg) {
        // A failure reported by the presenter logs the user out completely before the message is
        // shown.
        clearLoginState();
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String font = "token无效";
            // Only this flag is cleared for an invalid token; the profile data and views stay as
            // they are, unlike in clearLoginState.
            if (msg.contains(font)) {
                BaseApplication.isLoggedIn = false;
            }
        }
        MobclickAgent.onEvent(getContext(), "net_error");

    }

    /**
     * Integer.parseInt throws on a null or non-numeric string. Each parse has its own catch, so
     * only the failing field keeps its old value and the fields after it are still read. For
     * example, an isGet of "abc" leaves only userExtendIsGet untouched.
     */
    @Override
    public void onAppConfigLoaded(AppConfig appConfig) {
        // This outer catch covers failures outside the per-field parses. Such a failure stops
        // reading at that point, so later fields keep their old values.
        try {
            if (appConfig != null && appConfig.getData() != null) {

                if (appConfig.getData().getClockWeixin() != null) {
                    Constants.AppConfig.clockWeixin = appConfig.getData().getClockWeixin().getWeixin();
                    Constants.AppConfig.clockOfficialAccount = appConfig.getData().getClockWeixin().getOfficialAccount();
                }

                if (appConfig.getData().getInvitationCodeSwitch() != null) {
                    Constants.AppConfig.invitationCodeSwitch = appConfig.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
                }

                if (appConfig.getData().getUserExtend() != null) {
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

                    // Unlike the two switches above, this value is stored without any parsing.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLogin(ClearLoginEvent loginSucEvent) {
        if (mPresenter != null) {
            mPresenter.clearLogin();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent loginSucEvent) {
        reloadData();
    }


    @Override
    public void onUserDetailLoaded(UserDetailData userDetailData) {
        try {

            if (userDetailData != null && userDetailData.getData() != null) {

                // Called before refreshVipState, so the card is redrawn after the new user detail
                // has been saved.
                UserInfoUtils.saveUserInfo(userDetailData);

                refreshVipState();

                if (userName != null && userDetailData.getData().getNickName() != null) {
                    userName.setText(userDetailData.getData().getNickName());
                }

                // A null sourceBazaar triggers uploading the channel and registering the manifest
                // channel code with the analytics SDK. This happens on every detail load where the
                // field is still null.
                if (userDetailData.getData().getSourceBazaar() == null) {
                    if (mPresenter != null) {
                        mPresenter.uploadChannel();
                    }
                    UMUtils.setChannel(getContext(), MateDataUtils.getChannelCode(getContext()));

                }

                // Cached so onResume can copy the latest Constants.User profile fields into it.
                userDetail = userDetailData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onTokenLoaded(InterWebToken interWebToken) {
        if (interWebToken != null && interWebToken.getData() != null) {
            // Stored under the key that onItemClick checks, so later taps open the net school page
            // without a new token request.
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", interWebToken.getData().getToken());

            ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        }
    }

    private List<MyMenuBean> buildMenuList(){
        // Holds at most one entry, the web class, added only when AppUtils.isNotAuditDate is true;
        // otherwise the menu is empty.
        List<MyMenuBean> data = new ArrayList<>();

        if (AppUtils.isNotAuditDate()) {
            data.add(new MyMenuBean(R.mipmap.wxxx, getString(R.string.mine_web_class)));
        }

        return data;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MyMenuBean> data = adapter.getData();
        // The position indexes the adapter's current data, which onResume replaces with a freshly
        // built list.
        MyMenuBean item = data.get(position);

        // Items are told apart by their logo resource id, so any item sharing the web-class icon
        // would take this branch too.
        switch (item.getLogoRes()) {
            case R.mipmap.wxxx: {
                if (BaseApplication.checkLogin(getContext())) {
                    String key = "CourseSchoolToken";
                    SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance();
                    String token = (String) sp.get(key, "");

                    // A stored token opens the net school page at once. Without one, navigation
                    // waits for onTokenLoaded to receive the token from getWebToken.
                    if (!TextUtils.isEmpty(token)) {
                        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                    } else {
                        /**等待接口返回token*/
                        if (mPresenter != null) {
                            mPresenter.getWebToken();
                        }
                    }
                }

                break;
            }


            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent targetDayEvent) {
        LogUtil.d(TAG,"targetDay");
        // Saved before the view check, so a rl_target click gets the newest target JSON even if
        // this event arrived while the views were unbound.
        BaseApplication.targetJson = targetDayEvent.getJsonString();
        if (tvTargetDay != null) {
            tvTargetDay.setText(targetDayEvent.getDayText());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetMin(TargetMinuteEvent event) {
        if (tvTodayMin != null) {
            tvTodayMin.setText(event.getMinute());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_majia;
    }

    @Override
    public NewMePresenter createPresenter() {
        return new NewMePresenter(this);
    }

    @Override
    public void initPage(View rootView) {
        // The cast requires the scroll view's parent to be a RelativeLayout. The top margin equal
        // to the status bar height keeps the content below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        scrollView.setLayoutParams(layoutParams);

        mainActivity = (MainActivity) getActivity();

        // Logged-in users get the badge restored from the stored count and a data reload;
        // logged-out users only see the placeholder name.
        if (BaseApplication.isLoggedIn()) {
            int count = (int) SharedPreferenceUtil.getInstance().getNotClear("redPoint", 0);
            if (count > 0) {
                userMsgNum.setText(String.valueOf(count));
                userMsgNum.setVisibility(View.VISIBLE);
            } else {
                userMsgNum.setVisibility(View.GONE);
            }
            reloadData();
        } else {
            userName.setText("未登录");
        }
        int redCountPoint = (int) SharedPreferenceUtil.getInstance().get("redPoint", 0);

        initMenu();

    }

    private void initMenu() {
        // The adapter is created once here; onResume only replaces its data.
        menuAdapter = new MyMenuAdapter(buildMenuList());
        menuAdapter.setOnItemClickListener(this);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMenu.setAdapter(menuAdapter);
    }

    @Override
    public void bindViews(View rootView) {
        // Each lookup assumes its id exists in fragment_my_majia; a missing id leaves the field
        // null and the later calls on it fail.
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        userName = rootView.findViewById(R.id.username);
        ivMsg = rootView.findViewById(R.id.iv_msg);
        flHead = rootView.findViewById(R.id.fl_head);
        vipIcon = rootView.findViewById(R.id.vip_iv);
        tvUserTime = rootView.findViewById(R.id.tv_user_time);
        llUserName = rootView.findViewById(R.id.ll_userName);
        llUserCenter = rootView.findViewById(R.id.ll_user_center);

        tvTodayMin = rootView.findViewById(R.id.tv_today_min);
        tvTargetDay = rootView.findViewById(R.id.tv_target_day);

        vipIconSecond = rootView.findViewById(R.id.vip_iv_2);
        tvVipTitle = rootView.findViewById(R.id.tv_vip_title);
        tvVipTime = rootView.findViewById(R.id.tv_vip_time);
        btVip = rootView.findViewById(R.id.bt_vip);

        tvMenu = rootView.findViewById(R.id.tv_menu);
        rvMenu = rootView.findViewById(R.id.rv_menu);

        scrollView = rootView.findViewById(R.id.mScrollView);
        userMsgNum = rootView.findViewById(R.id.user_msg_num);
    }

    @Override
    public void bindListeners(View rootView) {
        rootView.findViewById(R.id.ll_user_center).setOnClickListener(this::onViewClick);
        rootView.findViewById(R.id.iv_msg).setOnClickListener(this::onViewClick);
        rootView.findViewById(R.id.rl_target).setOnClickListener(this::onViewClick);
        rootView.findViewById(R.id.rl_myVip).setOnClickListener(this::onViewClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the shared profile fields into the cached detail, so it matches changes made
        // elsewhere in Constants.User.
        if (userDetail != null && userDetail.getData() != null) {
            userDetail.getData().setSex(Constants.User.sex);
            userDetail.getData().setIcon(Constants.User.icon);
            userDetail.getData().setNickName(Constants.User.nickName);
        }

        // Avatar and name are refreshed only when an icon URL is set, so after logout the defaults
        // from clearLoginState stay visible.
        if (!TextUtils.isEmpty(Constants.User.icon)) {
            ImageLoader.getInstance().loadImage(ivAvatar, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            userName.setText(Constants.User.nickName);
        }

        if (menuAdapter != null) {
            // Rebuilt on each resume, so the web-class entry appears or disappears as
            // AppUtils.isNotAuditDate changes.
            menuAdapter.replaceData(buildMenuList());
        }

        // Redraws the VIP card from Constants.User, covering changes made while another screen was
        // in front.
        refreshVipState();
    }
}
