/*
 * Shows the personal center screen and keeps it in step with the shared Constants.User fields.
 * initData fills in the nickname, avatar and cache size. It takes the nickname and icon from those
 * shared fields when a nickname is cached, and otherwise calls loadUserInfo, which writes the
 * fetched profile back into them. Taps go to onViewClicked, which opens the nickname editor, the
 * photo chooser, the store page or the share sheet, or asks for confirmation before posting a
 * logout or account-removal event. The avatar refresh and the end of a cache clear are handled in
 * onHandleMessage through messages 53 and 1420, and initData must run first because it creates the
 * loading dialog that the cache clear uses.
 */
package com.torbebex.client.ui.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.eventbus.ExitLoginEvent;
import com.torbebex.client.ui.activity.main.StudyRemindActivity;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

//个人信息修改界面

public class EditUserInfoActivity extends BaseActivity {


    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.usericon)
    ImageView usericon;
    @BindView(R.id.edit_user_icon)
    RelativeLayout editUserIcon;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.edit_user_name)
    RelativeLayout editUserName;
    @BindView(R.id.vip_cl)
    TextView vipCl;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.edit_user_sex)
    RelativeLayout editUserSex;
    @BindView(R.id.wx_num)
    TextView wxNum;
    @BindView(R.id.user_good)
    LinearLayout userGood;
    @BindView(R.id.user_frend)
    LinearLayout userFrend;
    @BindView(R.id.study_remind)
    LinearLayout studyRemind;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.user_clean)
    LinearLayout userClean;
    @BindView(R.id.user_exit)
    ShadowRelativeLayout userExit;
    @BindView(R.id.user_clear)
    TextView userClear;
    /**
     * Set to 1 when the avatar row opens the photo chooser; no other value is assigned in this
     * class.
     */
    private int photoRequestType = 0;// 请求类型 1上传头像
    /**
     * Created in initData, shown when the clean row is tapped, and dismissed when message 1420
     * arrives.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Code 53 refreshes the name and avatar, and code 1420 ends the cache clear that the clean
        // row started.
        switch (msg.what) {
            case 53:
                // The view binding's unbind sets these fields to null, so a message arriving after
                // that must not touch them.
                if (username != null) {
                    username.setText(Constants.User.nickName);
                }
                if (usericon != null) {
                    // msg.obj goes straight to Glide as the image source, so the sender decides
                    // whether it is a URL, a file or another model Glide accepts.
                    Glide.with(getActivity()).load(msg.obj).into(usericon);
                }
                break;
            case 1420:
                showToast("清理成功！");
                // Shows zero without measuring the folder again, on the assumption that the
                // deletion removed everything.
                cacheSize.setText("0.0B");
                loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edituserinfo;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Must run before any tap on the clean row, because that case calls show() on this dialog.
        loadingDialog = ShowPopWinowUtil.initDialogNew(this, "清理中....");
        tvTitle.setText("个人中心");
        // The reminder row is hidden, although its click case is still wired in onViewClicked.
        studyRemind.setVisibility(View.GONE);
        long sizeCache = 0;
        try {
            // Measures the whole local storage root, asked for with an empty relative path; any
            // exception is printed and the label keeps its layout text.
            sizeCache = FileUtils.getFileSize(new File(FileUtil.customLocalStoragePath("")));
            cacheSize.setText(FileUtils.FormetFileSize(sizeCache));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cached nickname means the profile was loaded earlier, so the cached icon is reused
        // without a network call.
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            username.setText(Constants.User.nickName);
            GlideUtil.loadUrl(Constants.User.icon, usericon);
        } else {
            loadUserInfo();
        }
        userClear.setVisibility(View.VISIBLE);
    }


    /**
     * 请求个人信息
     */
    private void loadUserInfo() {
        // Requests the profile with the session token in the "token" header; only the success
        // callback is overridden, so failures leave the screen as it is.
        OkGo.<String>get(HttpUrl.getUserUrl)
                .headers("token", BaseApplication.token)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserDetailData userDetail = GsonUtil.fromJson(response.body(), UserDetailData.class);
                        // A body that cannot be parsed, or one without data, leaves both the
                        // screen and the shared fields unchanged.
                        if (userDetail != null) {
                            if (userDetail.getData() != null) {
                                // These writes change process-wide state that other screens read,
                                // such as the nickname this screen passes to the editor.
                                Constants.User.uid = userDetail.getData().getUid();
                                Constants.User.userDetail = userDetail.getData();
                                Constants.User.userId = userDetail.getData().getId();
                                Constants.User.nickName = userDetail.getData().getNickName();
                                Constants.User.icon = userDetail.getData().getIcon();
                                // Loading the profile also sets HttpUrl.selectedIndex from the
                                // isCourseRefuel value.
                                HttpUrl.selectedIndex = userDetail.getData().getIsCourseRefuel();
                                // When no source value comes back, the channel metadata for this
                                // install is uploaded.
                                if (userDetail.getData().getSourceBazaar()==null){
                                    MateDataUtils.uploadUserChannel(EditUserInfoActivity.this);
                                }
                                username.setText(userDetail.getData().getNickName());
                                GlideUtil.loadUrl(userDetail.getData().getIcon(), usericon);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.edit_user_icon, R.id.edit_user_name, R.id.study_remind, R.id.user_good, R.id.user_frend, R.id.user_clean, R.id.user_exit, R.id.user_clear})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.edit_user_icon:
                photoRequestType = 1;
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            case R.id.edit_user_name:
                // The current nickname is passed under the key "username", which
                // EditUserNameActivity reads to prefill its field.
                bundle = new Bundle();
                bundle.putString("username", Constants.User.nickName);
                navigateWithExtras(EditUserNameActivity.class, bundle);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.study_remind:
                MobclickAgent.onEvent(getActivity(), "Individual_Learning_reminder");
                navigateTo(StudyRemindActivity.class);
                break;
            case R.id.user_good:
                openAppMarket();
                break;
            case R.id.user_frend:
                MobclickAgent.onEvent(getActivity(), "personal_recommended_to_friends");
                ShowPopWinowUtil.showShareLink(this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client", "90%的烤鸭都在用的雅思备考工具，" + Constants.User.nickName + "邀你一起屠鸭！", "题库全面，预测精准。", R.drawable.ic_launcher_share);
                break;
            case R.id.user_clear:
                // Account removal, like logout below, is offered only while logged in; the popup
                // hands a boolean to the handler, which acts only on true.
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showAlrtPopup(getActivity(), tvTitle, "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。", "再想想", "注销",
                            confirm -> cancelAccount(confirm));

                }
                break;
            case R.id.user_clean:
                loadingDialog.show();
                FileUtils.deleteFile(new File(FileUtil.customLocalStoragePath("")), false);
                // Success is not linked to the deletion finishing: message 1420 arrives after a
                // fixed 3000 ms and then shows the toast, zeroes the label and hides the dialog.
                handler.sendEmptyMessageDelayed(1420, 3000);
                break;
            case R.id.user_exit:
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showAlrtPopup(getActivity(), tvTitle, "是否退出登录", "取消", "确定",
                            confirm -> logout(confirm));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A confirmed choice posts ClearLoginEvent for its subscribers and closes this screen; a
     * declined choice leaves the screen open.
     */
    private void cancelAccount(boolean confirm) {
        if (confirm) {
            postEvent(new ClearLoginEvent());
            finish();
        }
    }

    /**
     * Same pattern as cancelAccount, but it posts ExitLoginEvent.
     */
    private void logout(boolean confirm) {
        if (confirm) {
            postEvent(new ExitLoginEvent());
            finish();
        }
    }

    /**
     * Tries the market scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the web store page for the same package id opens instead.
     */
    private void openAppMarket() {
        Uri uri = Uri.parse("market://details?id=" + "com.torbebex.client");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of this task's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK open it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.torbebex.client")));
        }
    }

}
