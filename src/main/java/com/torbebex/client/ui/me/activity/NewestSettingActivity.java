/*
 * Drives the settings screen, which shows a single list of rows: profile rows (avatar, nickname,
 * email, phone) when logged in, then system rows (recommend, about, clear cache, preference
 * switch, permissions), with account deletion last when logged in. buildMenuItems decides which
 * rows appear, and handleMenuClick dispatches clicks by comparing a row's title with string
 * resources. Because the set of rows changes with login state and audit date, every refresh method
 * finds its row by title text rather than by position. Presenter callbacks (user info, user
 * detail, status change) write into the shared Constants.User fields and then patch only the
 * matching row with notifyItemChanged.
 */
package com.torbebex.client.ui.me.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.MyMenuBean;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.ui.me.adapter.MyMenuNewestAdapter;
import com.torbebex.client.ui.me.contract.NewestSettingContract;
import com.torbebex.client.ui.me.presenter.NewestSettingPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 新版 设置页面（个人信息区 + 系统管理区）
 */

public class NewestSettingActivity extends BaseActivity<NewestSettingPresenter> implements NewestSettingContract.View {

    /**
     * The three view fields are assigned in findViews; initView and buildMenuItems dereference
     * them, so findViews must run first.
     */
    public CustomActionbar actionbar;
    public ShadowRelativeLayout userExitLayout;
    public RecyclerView menuRecycler;
    //注销账号
    public DialogCurrency logoutDialog;
    //退出登录
    public DialogCurrency exitDialog;
    //MENU适配器
    public MyMenuNewestAdapter menuAdapter;

    @Override
    public void bindClickListeners() {
        findViewById(R.id.mBtUserExit).setOnClickListener(this::onClick);
    }

    @Override
    public NewestSettingPresenter createPresenter() {
        return new NewestSettingPresenter(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1420 is the message the clear-cache click sends 3000 ms after starting the delete, so
        // the toast and the "0.0B" size always appear 3 s later, whatever the delete took.
        if(msg.what == 1420){//清理缓存完成
            showToast("清理成功！");
            if (menuAdapter != null) {
                for (int i = 0; i < menuAdapter.getData().size(); i++) {
                    MyMenuBean menuItem = menuAdapter.getItem(i);
                    if (menuItem != null && getString(R.string.newest_setting_clean_cache).equals(menuItem.getTx())) {
                        menuItem.setDesc("0.0B");
                        menuAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            hideLoading();
        }
    }

    @Override
    public void loadData() {
        // When logged out the presenter is never asked for user info, so the profile rows, which
        // are also omitted, are never filled.
        if (BaseApplication.isLogin()) {
            if (presenter != null) {
                presenter.loadUserInfo();
            }
        }
    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Only the avatar row is repainted here; the nickname saved at this point reaches its row
        // on the next onResume or onUserDetailLoaded.
        if (userInfo != null && userInfo.getData() != null) {
            Constants.User.nickName = userInfo.getData().getNikeName();
            Constants.User.icon = userInfo.getData().getIcon();
            refreshUserIcon();
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailData userDetailData) {
        if (userDetailData != null && userDetailData.getData() != null) {
            // A missing source value triggers an extra upload before the detail is saved; saving
            // still happens whether or not that upload is sent.
            if (userDetailData.getData().getSourceBazaar() == null) if (presenter != null) presenter.uploadSourceBazaar();
            UserInfoUtils.saveUserInfo(userDetailData);
            refreshUserIcon();
            refreshUserName();
        }
    }

    @Override
    public void onSettingsSaved() {
        postEvent(new ExitLoginEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newest_setting;
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        userExitLayout = findViewById(R.id.mBtUserExit);
        menuRecycler = findViewById(R.id.mRvMenu);
    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(v -> onBackClick(v));
        setupMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a nickname changed in EditUserNameActivity
        // appears here without rebuilding the list.
        refreshUserName();
        refreshUserIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and the dialogs are released afterwards, so no showing dialog
        // outlives the window.
        dismissDialogs();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.mBtUserExit) {
            if (BaseApplication.isLogin()) {
                showExitDialog();
            }
        }
    }

    /**
     * 如果要避免退出时内存泄露，请在onDestroy方法中执行
     * 销毁对dialog的引用，避免内存泄露
     */
    private void dismissDialogs() {
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
    }

    private void setupMenu() {
        // The row list is built once; rows later added or removed by a login change only appear
        // after the activity is recreated.
        menuAdapter = new MyMenuNewestAdapter(buildMenuItems());
        menuAdapter.setOnItemClickListener((adapter, view, position) -> handleMenuClick(adapter, view, position));
        menuRecycler.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        menuRecycler.setAdapter(menuAdapter);
    }

    /**
     * Returns rows in display order; the profile block is added only when logged in, with email
     * before phone and each only if non-empty, and the delete-account row is appended last.
     */
    private List<MyMenuBean> buildMenuItems() {
        List<MyMenuBean> myMenuBeans = new ArrayList<>();

        MyMenuBean changeLogo = new MyMenuBean(-1, getString(R.string.newest_setting_edit_user_icon), "", Constants.User.icon, 1);
        MyMenuBean changeName = new MyMenuBean(-1, getString(R.string.newest_setting_edit_user_name), Constants.User.nickName, "", 1);
        MyMenuBean changePhone = new MyMenuBean(-1, getString(R.string.newest_setting_edit_user_phone), Constants.User.phone, "", 2);
        changePhone.setSwitchType(3);
        MyMenuBean changeEmail = new MyMenuBean(-1, getString(R.string.newest_setting_bind_email), Constants.User.email, "", 1);
        changeEmail.setSwitchType(3);
        TextUtils.isEmpty(Constants.User.uuid);
        MyMenuBean recommend = new MyMenuBean(R.mipmap.ic_newest_setting_xpytj, getString(R.string.newest_setting_recommend), "", "", 1);
        MyMenuBean about = new MyMenuBean(R.mipmap.ic_newest_setting_gywm, getString(R.string.newest_setting_about), "", "", 1);
        // Fallback shown when the size of the record directory cannot be computed; any exception
        // from the size call leaves this value in place.
        String cleanSize = "0.0B";
        try {
            cleanSize = FileUtils.FormetFileSize(FileUtils.getFileSize(new File(Constants.getRecordDir())));
        }catch (Exception e){
            e.printStackTrace();
        }
        MyMenuBean clean = new MyMenuBean(R.mipmap.ic_newest_setting_qchc , getString(R.string.newest_setting_clean_cache), cleanSize, "", 1);
        MyMenuBean hobby = new MyMenuBean(R.mipmap.ic_newest_setting_tswkn , getString(R.string.newest_setting_hobby), "", "",1);
        MyMenuBean permission = new MyMenuBean(-1 , getString(R.string.newest_setting_permission), "", "",1);
        // The stored flag is read with default 0; a stored 1 gives switch type 2, and 0 or any
        // other value gives type 1, the same mapping onStatusChanged uses.
        int is_cwfb = (int) SharedPreferenceUtil.getInstance().getNotClear("TAILORED_DEALS", 0);
        hobby.setSwitchType(is_cwfb == 1 ? 2 : 1);
        MyMenuBean loginOut = new MyMenuBean(R.mipmap.ic_newest_setting_zxzh, getString(R.string.newest_setting_clean_user), "", "",0);

        if(BaseApplication.isLogin()){//个人信息区
            myMenuBeans.add(changeLogo);
            myMenuBeans.add(changeName);
            if(!TextUtils.isEmpty(Constants.User.email)) {
                myMenuBeans.add(changeEmail);
            }
            if(!TextUtils.isEmpty(Constants.User.phone)) {
                myMenuBeans.add(changePhone);
            }
            // The logout button's visibility is set here rather than in the layout, so it follows
            // the login state at build time.
            userExitLayout.setVisibility(View.VISIBLE);
        }else{
            userExitLayout.setVisibility(View.GONE);
        }
        //系统管理区
        if(AppUtils.isNotAuditDate()){
            myMenuBeans.add(recommend);
        }
        myMenuBeans.add(about);
        myMenuBeans.add(clean);
        myMenuBeans.add(hobby);
        myMenuBeans.add(permission);

        if(BaseApplication.isLogin()){//已登录
            myMenuBeans.add(loginOut);
        }

        return myMenuBeans;
    }

    private void handleMenuClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are matched by title text, and the first matching branch returns, so two rows with
        // the same title would both trigger the first action.
        MyMenuBean item = (MyMenuBean) adapter.getData().get(position);
        if(getString(R.string.newest_setting_edit_user_icon).equals(item.getTx())){
            ShowCommonDialogUtil.showTakePhoto(activity);
            return;
        }
        if(getString(R.string.newest_setting_edit_user_name).equals(item.getTx())){
            Bundle bundle = new Bundle();
            bundle.putString("username", Constants.User.nickName);
            navigateWithExtras(EditUserNameActivity.class, bundle);
            return;
        }
        if(getString(R.string.newest_setting_recommend).equals(item.getTx())){
            ShowCommonDialogUtil.showShareLink(this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client", getString(R.string.share_title_recommend, Constants.User.nickName), getString(R.string.share_summary_recommend));
            return;
        }
        if(getString(R.string.newest_setting_about).equals(item.getTx())){
            openActivity(AboutMeActivity.class);
            return;
        }
        if(getString(R.string.newest_setting_clean_cache).equals(item.getTx())){
            showLoadingWithText("清理中....");
            // The delete call is made directly in the click handler; the loading dialog started
            // above is closed only by the delayed 1420 message.
            FileUtils.deleteFile(new File(Constants.getRecordDir()), false);
            handler.sendEmptyMessageDelayed(1420, 3000);
            return;
        }
        if(getString(R.string.newest_setting_hobby).equals(item.getTx())){
            showLoading();
            // The stored flag is read again and its opposite is sent: 1 becomes 0, anything else
            // becomes 1. Loading is closed in onStatusChanged, or by the presenter on a refusal
            // or failure.
            int is_cwfb = (int) SharedPreferenceUtil.getInstance().getNotClear("TAILORED_DEALS", 0);
            if (is_cwfb == 1) {
                // presenter is used here without the null check other calls make, so this branch
                // assumes createPresenter has already run.
                presenter.updateStatus(0);
            } else {
                presenter.updateStatus(1);
            }
            return;
        }
        if(getString(R.string.newest_setting_feedback).equals(item.getTx())){
            if(BaseApplication.checkLogin(getActivityContext())) {
                openActivity(Test2Activity.class);
            }
            return;
        }

        if(getString(R.string.newest_setting_clean_user).equals(item.getTx())){
            if(BaseApplication.isLogin()) {
                showLogoutDialog();
            }
            return;
        }
        if(getString(R.string.newest_setting_icp).equals(item.getTx())){
            SimpleUtils.onAvClick(new WebData("https://beian.miit.gov.cn/#/Integrated/index", "ICP备案号"));
            return;
        }
        if(getString(R.string.newest_setting_permission).equals(item.getTx())){
            openActivity(PermissionManagerActivity.class);
            return;
        }
        if(getString(R.string.newest_setting_uuid).equals(item.getTx())){
            if (!TextUtils.isEmpty(Constants.User.uuid)) {
                CopyStringUtils.CopyString(getActivityContext(), Constants.User.uuid);
            }
            return;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Walks the adapter data for the avatar row, updates its icon from Constants.User.icon and
     * repaints just that item; it stops at the first match.
     */
    public final void refreshUserIcon(){
        if (menuAdapter != null) {
            for (int i = 0; i < menuAdapter.getData().size(); i++) {
                MyMenuBean menuItem = menuAdapter.getItem(i);
                if (menuItem != null && getString(R.string.newest_setting_edit_user_icon).equals(menuItem.getTx())) {
                    menuItem.setUserIcon(Constants.User.icon);
                    menuAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as refreshUserIcon but for the nickname row, writing Constants.User.nickName
     * into the row's description.
     */
    public final void refreshUserName(){
        if (menuAdapter != null) {
            for (int i = 0; i < menuAdapter.getData().size(); i++) {
                MyMenuBean menuItem = menuAdapter.getItem(i);
                if (menuItem != null && getString(R.string.newest_setting_edit_user_name).equals(menuItem.getTx())) {
                    menuItem.setDesc(Constants.User.nickName);
                    menuAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void showLogoutDialog() {
        if(logoutDialog == null){
            // Confirming posts ClearLoginEvent and closes this screen; the account work itself is
            // left to whoever receives that event.
            logoutDialog = new DialogCurrency.Builder(activity)
                    .withTipText(getString(R.string.logout_dialog_tip))
                    .withOkText(getString(R.string.logout_dialog_bt_1))
                    .withCancelText(getString(R.string.logout_dialog_bt_2))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            //取消
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            postEvent(new ClearLoginEvent());
                            finish();
                        }
                    }).build();
        }
        logoutDialog.show();
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // Confirming only asks the presenter for user detail; the answer comes back through
            // onUserDetailLoaded.
            exitDialog = new DialogCurrency.Builder(activity)
                    .withTipText(getString(R.string.exit_dialog_tip))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            //取消
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            if (presenter != null) {
                                presenter.loadUserDetail();
                            }
                        }
                    }).build();
        }
        exitDialog.show();
    }

    @Override
    public void onStatusChanged(int type) {
        // The new value is written to memory, to the non-clearing preference store and to the row,
        // so the next buildMenuItems or hobby click reads the same flag; for example type 0 gives
        // switch type 1.
        hideLoading();
        Constants.User.tailoredDeals = type;
        SharedPreferenceUtil.getInstance().putNotClear("TAILORED_DEALS", type);
        if (menuAdapter != null) {
            for (int i = 0; i < menuAdapter.getData().size(); i++) {
                MyMenuBean menuItem = menuAdapter.getItem(i);
                if (menuItem != null && getString(R.string.newest_setting_hobby).equals(menuItem.getTx())) {
                    menuItem.setSwitchType(type == 1 ? 2 : 1);
                    menuAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent userIconEvent){
        // Only the first selected photo is uploaded; an empty or null list does nothing.
        if(userIconEvent.getPhotoList() != null && userIconEvent.getPhotoList().size() > 0){
            presenter.uploadAvatar(new File(userIconEvent.getPhotoList().get(0).getPhotoPath()));
        }
    }
}
