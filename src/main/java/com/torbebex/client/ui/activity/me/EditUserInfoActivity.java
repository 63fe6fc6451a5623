/*
 * Shows the user's profile page (nickname, avatar and local cache size) and routes taps on its
 * rows to name editing, sharing, store rating, cache clearing and sign-out. The profile is read
 * from the static fields on HttpUrl when a nickname is already cached there; otherwise a GET
 * request fills those fields for other screens to read. Views are bound in onCreate and filled in
 * initData. handleMessage updates them later; the cache-clear tap drives it through a delayed
 * message on the inherited handler. Requests share requestTag, so onDestroy can cancel them.
 */
package com.torbebex.client.ui.activity.me;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.ClearLoginEvent;
import com.torbebex.client.eventbus.ExitLoginEvent;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.main.StudyRemindActivity;
import com.torbebex.client.ui.base.BaseActivity;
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

public class EditUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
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
     * Starts at 0 and is set to 1 when the avatar row is tapped, just before the photo popup
     * opens.
     */
    private int takePhotoMode = 0;
    /**
     * Built once in initData, shown by the cache-clear tap and dismissed by message 1420, so
     * initData must run before either of those.
     */
    private LoadingDialog clearDialog;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Takes the name from the shared HttpUrl.currentContent rather than from the message
            // and passes msg.obj to Glide as the avatar source. The null checks cover views that
            // unbind has already cleared.
            case 53:
                if (username != null) {
                    username.setText(HttpUrl.currentContent);
                }
                if (usericon != null) {
                    Glide.with(getContext()).load(msg.obj).into(usericon);
                }
                break;
            // Queued by the cache-clear tap 3000 ms after deletion is started; the label is set to
            // a fixed zero string rather than measured again.
            case 1420:
                showToast("清理成功！");
                cacheSize.setText("0.0B");
                clearDialog.dismiss();
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        clearDialog = ShowPopWinowUtil.initDialogNew(this, "清理中....");
        tvTitle.setText("个人中心");
        // The study reminder row is hidden here, so its click case is not reached while it stays
        // gone.
        studyRemind.setVisibility(View.GONE);
        // Measures the folder under customLocalStoragePath("") and formats the byte count; any
        // exception is printed and the label keeps its layout text.
        try {
            cacheSize.setText(FileUtils.FormetFileSize(FileUtils.getFileSize(new File(FileUtil.customLocalStoragePath("")))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty cached nickname counts as a loaded profile, so the cached avatar URL is used
        // without a request; a null or empty one triggers fetchUserInfo.
        if (!TextUtils.isEmpty(HttpUrl.currentContent)) {
            username.setText(HttpUrl.currentContent);
            GlideUtil.loadUrl(HttpUrl.currentImageUrl, usericon);
        } else {
            fetchUserInfo();
        }

        // The account-removal entry is always shown; the login check happens only at tap time.
        userClear.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the profile with the session token as a header. Only onSuccess is overridden, so a
     * failed request leaves the views as they are, and a body whose data parses to null changes
     * nothing.
     */
    private void fetchUserInfo() {
        OkGo.<String>get(HttpUrl.getUserUrl)
                .headers("token", BaseApplication.token)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserDetailData userDetailData = GsonUtil.fromJson(response.body(), UserDetailData.class);
                        if (userDetailData != null && userDetailData.getData() != null) {
                            // These static fields are the shared profile cache read by initData
                            // and EditUserNameActivity: the nickname goes to currentContent and
                            // the icon URL to currentImageUrl.
                            HttpUrl.currentTitle = userDetailData.getData().getUid();
                            HttpUrl.pageSize = userDetailData.getData().getId();
                            HttpUrl.currentContent = userDetailData.getData().getNickName();
                            HttpUrl.currentImageUrl = userDetailData.getData().getIcon();
                            HttpUrl.selectedIndex = userDetailData.getData().getIsCourseRefuel();
                            // The channel is uploaded only when the reply carries no sourceBazaar
                            // value for this user.
                            if (userDetailData.getData().getSourceBazaar() == null) {
                                MateDataUtils.uploadUserChannel(EditUserInfoActivity.this);
                            }
                            username.setText(userDetailData.getData().getNickName());
                            GlideUtil.loadUrl(userDetailData.getData().getIcon(), usericon);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; until it runs, every @BindView field is null.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any profile request still in flight under requestTag, so its callback does not
        // run against this finished screen.
        OkGo.getInstance().cancelTag(requestTag);
    }

    @OnClick({R.id.iv_left, R.id.edit_user_icon, R.id.edit_user_name,
            R.id.user_good, R.id.user_frend, R.id.study_remind, R.id.user_clear,
            R.id.user_clean, R.id.user_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.edit_user_icon:
                takePhotoMode = 1;
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            case R.id.edit_user_name:
                // The current nickname travels as the "username" extra, which EditUserNameActivity
                // reads to prefill its text field.
                Bundle mBundle = new Bundle();
                mBundle.putString("username", HttpUrl.currentContent);
                openActivity(EditUserNameActivity.class, mBundle);
                break;
            case R.id.user_good:
                openAppMarket();
                break;
            case R.id.user_frend:
                MobclickAgent.onEvent(getContext(), "personal_recommended_to_friends");
                // The share text embeds the cached nickname; when it is null, the text contains
                // the word null.
                ShowPopWinowUtil.showShareLink(this,
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client",
                        "90%的烤鸭都在用的雅思备考工具，" + HttpUrl.currentContent + "邀你一起屠鸭！",
                        "题库全面，预测精准。",
                        R.mipmap.ic_launcher_share);
                break;
            case R.id.study_remind:
                MobclickAgent.onEvent(getContext(), "Individual_Learning_reminder");
                openActivity(StudyRemindActivity.class);
                break;
            case R.id.user_clean:
                // Deletes files under the same folder that initData measured, then queues message
                // 1420 so the dialog stays up for three seconds before the result is shown.
                clearDialog.show();
                FileUtils.deleteFile(new File(FileUtil.customLocalStoragePath("")), false);

                handler.sendEmptyMessageDelayed(1420, 3000L);//延迟3秒
                break;
            case R.id.user_clear:
                // The confirm popup appears only while AppContext.isLoggedIn is true; otherwise this click
                // does nothing.
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showAlrtPopup(getContext(), tvTitle,
                            "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。",
                            "再想想",
                            "注销",
                            () -> logoutAndClear());

                }
                break;
            case R.id.user_exit:
                // Uses the same login gate as the account-removal case, but confirming posts
                // ExitLoginEvent instead of ClearLoginEvent.
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showAlrtPopup(getContext(), tvTitle,
                            "是否注销登录",
                            "取消",
                            "确定",
                            () -> logoutAndExit());

                }
                break;
        }
    }

    /**
     * Posts the event and closes this screen; any reaction to the event is up to its subscribers.
     */
    private void logoutAndClear() {
        postEvent(new ClearLoginEvent());
        finish();
    }

    private void logoutAndExit() {
        postEvent(new ExitLoginEvent());
        finish();
    }

    /**
     * Opens the store listing through the market: scheme. When no app handles it, startActivity
     * throws ActivityNotFoundException and the same package id is opened as a web page instead.
     */
    private void openAppMarket() {
        Uri marketUri = Uri.parse("market://details?id=com.torbebex.client");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // These flags keep the store out of this task's back stack and let it open as a separate
        // document task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.torbebex.client"));
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edituserinfo;
    }
}
