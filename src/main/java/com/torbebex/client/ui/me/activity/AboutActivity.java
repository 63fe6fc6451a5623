/*
 * Shows the about screen: the app version, rows that open policy and filing pages through
 * SimpleUtils.onAvClick, and a manual update check. Tapping the update row first asks for storage
 * read and write permission, then asks the presenter to check the version. onVersionChecked stores
 * the download URL in mDownloadUrl and may show an update dialog. A DownloadApkEvent received on
 * the main thread then starts the download from that URL, and onFileResponse writes the body to an
 * APK file in the download directory and hands it to the installer. Because mDownloadUrl carries
 * state between these steps, a download event that arrives before a successful check only shows a
 * toast.
 */
package com.torbebex.client.ui.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.DownloadApkEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.ui.me.contract.AboutContract;
import com.torbebex.client.ui.me.presenter.AboutPresenter;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.widgets.CustomActionbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于页面
 *
 */
@SuppressLint("NonConstantResourceId")
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {

    /**
     * 自定义actionbar
     */
    public CustomActionbar actionBar;
    /**
     * Update row; initView hides it in debug builds.
     */
    public LinearLayout userUpdateLayout;
    public TextView versionCodeText;
    /**
     * logo图标
     */
    public ImageView logoImage;

    /**
     * 下载地址
     */
    public String mDownloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        actionBar.getBtBackLeft().setOnClickListener(v -> onBackClick(v));
        // When AppContext.isDebug is set the update row is hidden, so no update check can be
        // started from this screen.
        if (AppContext.isDebug) {//禁止显示软件更新
            userUpdateLayout.setVisibility(View.GONE);
        }
        // The version text shown here is a hard-coded string put into the about_version format,
        // not a value read from the package.
        versionCodeText.setText(
                getString(R.string.about_version, "4.12.10"));

        // A long press on the logo goes to onLogoLongClick rather than to any click handler.
        logoImage.setOnLongClickListener(v -> onLogoLongClick(v));
    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        userUpdateLayout = (LinearLayout) findViewById(R.id.user_update);
        versionCodeText = (TextView) findViewById(R.id.version_code);
        logoImage = (ImageView) findViewById(R.id.ic_logo);
    }

    @Override
    public void initData() {
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void initListener() {
        // All six rows share onViewClicked, which chooses the action from the clicked view's id.
        findViewById(R.id.user_update).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_ys).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_fu_wu).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_sdk).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_user_rule).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_icp).setOnClickListener(this::onViewClicked);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Writes the IS_SHOW_COMMUNITY flag as true through putNotClear and confirms it with a toast;
     * returning false leaves the long click unconsumed.
     */
    public final boolean onLogoLongClick(View v) {
        SharedPreferenceUtil.getInstance().putNotClear("IS_SHOW_COMMUNITY", true);
        showToast(getString(R.string.update_toast_2));
        return false;
    }

    public void onViewClicked(View view) {
        // Ids that are not listed fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.user_update:
                //检查更新
                PermissionHelper.runOnPermissionGranted(getThisActivity(), this::startDownload,
                        AboutActivity::onPermissionDenied, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.rl_ys:
                // Each page is opened as a WebData pairing a URL with a title from a string
                // resource.
                SimpleUtils.onAvClick(new WebData(Constants.PRIVACY_POLICY_URL,
                        getString(R.string.about_ys_rule)));
                break;
            case R.id.rl_fu_wu:
                SimpleUtils.onAvClick(new WebData(Constants.USER_AGREEMENT_URL,
                        getString(R.string.about_user_rule)));
                break;
            case R.id.rl_sdk:
                SimpleUtils.onAvClick(
                        new WebData("https://www.company.example/privacy-policy/sdkInfo?appType=2",
                                getString(R.string.about_ys_sdk)));
                break;
            case R.id.rl_user_rule:
                SimpleUtils.onAvClick(new WebData(
                        "https://www.company.example/privacy-policy/userInfo?appType=2",
                        getString(R.string.about_ys_user_rule_2)));
                break;
            case R.id.rl_icp:
                SimpleUtils.onAvClick(new WebData(
                        "https://beian.miit.gov.cn/#/Integrated/index", getString(R.string.about_icp)));
                break;
            default:
                break;
        }
    }

    /**
     * Only starts the version check; the file itself is fetched later, when a DownloadApkEvent
     * arrives.
     */
    public final void startDownload() {
        if (mPresenter != null) {
            mPresenter.checkVersion();
        }
    }

    @Override
    public void onVersionChecked(CheckVersionData data) {
        // If the response, its data or its appVersion is missing, an error toast is shown and
        // nothing is stored, so mDownloadUrl keeps whatever value it had before.
        if (!ValidateUtil.isValidate(data) || !ValidateUtil.isValidate(data.getData()) || !ValidateUtil.isValidate(data.getData().getAppVersion())) {
            showToast(getString(R.string.request_error_toast_1));
            return;
        }
        // The newest version code is published to a static field on BaseApplication, where other
        // code can read it.
        BaseApplication.newestVersionCode = data.getData().getAppVersion().getVersionCode();
        //获取下载地址
        mDownloadUrl = data.getData().getAppVersion().getUrl();

        // A null description becomes an empty string, so the dialog never receives null.
        String message = data.getData().getAppVersion().getDecription() != null ? data.getData().getAppVersion().getDecription() : "";

        //判断是否更新
        if (data.getData().getNeedUpate() == 1) {
            // The dialog appears only when needUpate equals 1; its last argument is true for every
            // forcibly value except 2, for example forcibly 1 gives true and forcibly 2 gives
            // false.
            ShowCommonDialogUtil.getInstance().ShowVersionUpdate(this, message, data.getData().getAppVersion().getForcibly() != 2);
        } else {
            // Any needUpate value other than 1 shows a toast instead of a dialog.
            showToast(getString(R.string.update_toast_4));
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadApk(DownloadApkEvent event) {
        // A null or empty URL, as before any successful check, shows a toast and sends no request.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            showToast(getString(R.string.update_toast_1));
            return;
        }
        // The loading dialog opened here is dismissed in onFileResponse, on both the success and
        // the failure path.
        mPresenter.downloadApk(mDownloadUrl);
        showLoadingWithText(getString(R.string.update_dialog_1));
    }

    //权限不同意
    public static void onPermissionDenied() {
    }

    @Override
    public void onFileResponse(ResponseBody responseBody) {
        // The file name is fixed, so each download writes over the file left by the previous one.
        File file = new File(Constants.getDownloadDir(), "4.12.10ytTorbebex.apk");
        // try-with-resources closes the buffered stream, the file stream and the body stream in
        // reverse order, whether copying succeeds or fails.
        try (InputStream is = responseBody.byteStream();
             FileOutputStream fos = new FileOutputStream(file);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            byte[] buffer = new byte[1024 * 4];
            int len;
            // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            // The dialog is dismissed before the installer is launched.
            dismissLoadingDialog();
            AppUtils.installationApk(this, file);
        } catch (IOException e) {
            // On any IOException the dialog is dismissed and an error toast is shown, and no
            // install is attempted.
            e.printStackTrace();
            dismissLoadingDialog();
            showToast(getString(R.string.request_error_toast_1));
        }
    }
}
