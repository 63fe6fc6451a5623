/*
 * Runs the about screen: it shows the version name, opens two agreement pages in
 * PlayVideoWebActivity, and checks for app updates. A tap on the update row first needs both
 * storage permissions, then checkUpdate shows the loading dialog and requestVersionInfo fetches
 * version JSON. Depending on needUpate and forcibly, a CustomDialog can offer the update, and its
 * positive action calls downloadApk. downloadApk saves the APK to the download directory with a
 * progress dialog. It installs only an archive whose package name and signatures match the
 * installed app, then exits the app. A no-update reply travels through handler message 1438, which
 * shows a toast and hides the loading dialog.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.torbebex.client.AppContext;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.Arrays;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.head_all)
    LinearLayout headAll;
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
    @BindView(R.id.user_update)
    LinearLayout userUpdate;
    @BindView(R.id.verson_code)
    TextView versonCode;
    private LoadingDialog loadingDialog;
    @BindView(R.id.rl_ys)
    LinearLayout rlYs;
    @BindView(R.id.rl_fuwu)
    LinearLayout rlFuwu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {

        tvTitle.setText("关于我们");
        // In debug builds the update row is hidden, so no update check can be started there.
        if (AppContext.isDebug) {
            userUpdate.setVisibility(View.GONE);
        }
        // The version name gets a "V" prefix, so 2.1.0 is shown as V2.1.0.
        versonCode.setText("V" + AppUtils.getVersionName());
        // Built once and reused. checkUpdate shows it, and requestVersionInfo's callbacks or the
        // 1438 message below dismiss it.
        loadingDialog = ShowPopWinowUtil.initDialog(getActivity(), "检查更新中....");

    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Message 1438 is sent only from requestVersionInfo when the server reports that no
            // update is needed.
            case 1438:
                showToast("暂无更新");
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(81531);

        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * One method handles all four clickable views. The binding class forwards each of their clicks
     * here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_left, R.id.user_update, R.id.rl_ys, R.id.rl_fuwu})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.user_update:
                // checkUpdate runs only if both storage permissions are granted. Otherwise
                // onPermissionDenied shows a toast and no request is made.
                PermissionHelper.runOnPermissionGranted(getActivity(), this::checkUpdate,this::onPermissionDenied,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            // Both agreement rows build the same two extras, url and title, and differ only in the
            // page and the title passed.
            case R.id.rl_ys:
                bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/privacyPolicy-ielts.html");
                bundle.putString("title", "隐私协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
                break;
            case R.id.rl_fuwu:
                bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/userAgreement-ielts.html");
                bundle.putString("title", "服务使用协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
                break;
        }
    }

    /**
     * The loading dialog must be shown before the request. Every outcome of requestVersionInfo
     * dismisses it, either directly or through message 1438.
     */
    private void checkUpdate() {
        loadingDialog.show();
        requestVersionInfo();
    }

    private void onPermissionDenied() {
        showToast("权限被拒绝，该功能无法正常使用");
    }

    private CustomDialog updateDialog;
    private boolean updateAvailable = false;

    /**
     * Fetches version info, tagged with uuid, and decides between the update dialog, the no-update
     * message and a failure toast. The anonymous callbacks capture versionData, so the dialogs'
     * buttons later download from that reply's URL.
     */
    private void requestVersionInfo() {
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.appVersionCheckUrl).tag(uuid);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckVersionData versionData = GsonUtil.fromJson(response.body(), CheckVersionData.class);
                // Each nested level must be valid before getNeedUpate, getForcibly or getUrl is
                // read. A reply missing any level is treated like a failed request.
                if (ValidateUtil.isValid(versionData) && ValidateUtil.isValid(versionData.getData()) && ValidateUtil.isValid(versionData.getData().getAppVersion())) {
                    // Only needUpate equal to 1 leads to a dialog. Any other value takes the
                    // no-update path through the handler.
                    if (versionData.getData().getNeedUpate() == 1) {
                        loadingDialog.dismiss();
                        // forcibly 0 and 1 both open the dialog with a cancel button, and forcibly
                        // 2 opens the one without it. Any other forcibly value only dismisses the
                        // loading dialog and shows nothing.
                        if (versionData.getData().getAppVersion().getForcibly() == 0) {
                            updateAvailable = true;
                            showUpdateDialog(false, new CustomButtonCallback() {
                                @Override
                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                    // The non-forced dialog sends both buttons to this callback,
                                    // so the action is checked and only POSITIVE starts the
                                    // download.
                                    if (which == CustomDialogAction.POSITIVE) {
                                        downloadApk(versionData.getData().getAppVersion().getUrl());
                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else if (versionData.getData().getAppVersion().getForcibly() == 1) {
                            updateAvailable = true;
                            showUpdateDialog(false, new CustomButtonCallback() {
                                @Override
                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                    if (which == CustomDialogAction.POSITIVE) {
                                        downloadApk(versionData.getData().getAppVersion().getUrl());
                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else if (versionData.getData().getAppVersion().getForcibly() == 2) {
                            updateAvailable = true;
                            showUpdateDialog(true, new CustomButtonCallback() {
                                @Override
                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                    // The forced dialog has only a positive button, so no action
                                    // check is needed before downloading.
                                    downloadApk(versionData.getData().getAppVersion().getUrl());
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        updateAvailable = false;
                        // The handler, not this callback, dismisses the loading dialog and shows
                        // the toast for this case.
                        handler.sendEmptyMessage(1438);
                    }
                } else {
                    loadingDialog.dismiss();
                    showToast("请求失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                updateAvailable = false;
                loadingDialog.dismiss();
                showToast("请求失败，请稍后重试");
            }
        });
    }

    /**
     * With force true, a type 2 dialog is built with only the update button. With force false, a
     * type 1 dialog is built whose two buttons share one callback, so callers must tell them apart
     * by the action.
     */
    private void showUpdateDialog(boolean force, CustomButtonCallback callback) {
        if (force) {
            updateDialog = new CustomDialog.Builder(getActivity())
                    .title("检测到有新版本")
                    .type(2)
                    .positiveText("立即更新")
                    .positiveColor(R.color.text_blue)
                    .onPositive(callback)
                    .build();
        } else {
            updateDialog = new CustomDialog.Builder(getActivity())
                    .title("检测到有新版本")
                    .type(1)
                    .positiveText("立即更新")
                    .positiveColor(R.color.text_blue)
                    .onPositive(callback)
                    .negativeText("取消")
                    .negativeColor(R.color.text_blue)
                    .onNegative(callback)
                    .build();
        }
        updateDialog.show();
    }

    private boolean downloading;

    /**
     * Downloads the APK with a non-cancelable progress dialog scaled 0 to 100. The file goes into
     * Constants.getDownloadDir() under Constants.apkFileName. On success it installs only after
     * the signature check passes. On error it deletes any partial file at that path.
     */
    private void downloadApk(String url) {
        // 加载下载弹窗
        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .content("下载新版APP中...")
                .progress(false, 100, true)
                .cancelable(false)
                .show();

        // Tagged with uuid like the other requests of this activity, so OkGo can cancel it by that
        // tag.
        GetRequest<File> getRequest = OkGo.<File>get(url).tag(uuid);
        getRequest.execute(new FileCallback(Constants.getDownloadDir(), Constants.apkFileName) {
            @Override
            public void onSuccess(Response<File> response) {
                downloading = false;
                progressDialog.dismiss();
                // A null response leaves the screen with only the progress dialog dismissed and no
                // message shown.
                if (response != null) {
                    File apk = response.body();
                    // A missing file or one that fails isSignedLikeThisApp is deleted, if present,
                    // and reported as a failed download. Nothing is installed in that case.
                    if (apk == null || !isSignedLikeThisApp(apk)) {
                        if (apk != null && apk.exists()) {
                            apk.delete();
                        }
                        showToast("下载失败，请稍后重新尝试下载");
                        return;
                    }
                    new MaterialDialog.Builder(getActivity())
                            .content("下载成功.即将安装新版APP!")
                            .build()
                            .show();

                    // The 500 ms delay lets the success dialog appear before the installer starts,
                    // and then the app exits.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.installApk(getActivity(), response.body());
                            AppContext.getInstance().exitApp();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(Response<File> response) {
                downloading = false;
                progressDialog.dismiss();
                File file = new File(Constants.getDownloadDir() + Constants.apkFileName);
                if (file.exists()) {//删除下载失败的安装包
                    file.delete();
                }
                showToast("下载失败，请稍后重新尝试下载");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1 and is scaled to the dialog's maximum of 100. For
                // example, 0.375 becomes 37.5, and the int cast gives 37.
                progressDialog.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, names the same
     * package as this app and has a signature array equal to the installed one. Arrays.equals
     * compares element by element, so the count and order must match too.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo for this app's own package name is the call that can throw here. That
            // case is reported as not matching.
            return false;
        }
    }
}
