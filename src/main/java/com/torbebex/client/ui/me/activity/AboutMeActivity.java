/*
 * Builds an about screen from two RecyclerViews backed by AboutMeAdapter: a version menu with
 * update check and rating, and a service menu with licence, agreement, privacy and filing pages
 * and a contact row. Item clicks are handled by position, so the order in which loadVersionMenu
 * and loadServiceMenu add rows must match the cases in onMenuItemClick and onServiceItemClick. A
 * version check through the presenter stores updateUrl in onVersionChecked; a handler message with
 * what 191030 then starts the download, and onFileResponse writes the APK and starts the install.
 * The contact row opens a SelectDialog, and the chosen entry is turned into a dial intent.
 */
package com.torbebex.client.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.torbebex.client.R;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.me.MyMenuBean;
import com.torbebex.client.ui.me.adapter.AboutMeAdapter;
import com.torbebex.client.ui.me.contract.AboutMeContract;
import com.torbebex.client.ui.me.presenter.AboutMePresenter;
import com.torbebex.client.ui.frame.util.ValidateUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 关于
 *
 */
public class AboutMeActivity extends BaseActivity<AboutMePresenter> implements AboutMeContract.View {

    /**
     * Header bar; initView sets its top margin to the status-bar height.
     */
    public RelativeLayout headLayout;
    /**
     * 返回图标
     */
    public ImageView backIcon;
    /**
     * 标题
     */
    public TextView titleText;
    /**
     * logo
     */
    public ImageView logoImage;
    /**
     * app名称
     */
    public TextView appNameText;
    /**
     * 点击菜单RV
     */
    public RecyclerView menuRecycler;
    /**
     * 服务菜单RV
     */
    public RecyclerView serviceRecycler;
    /**
     * RV的适配器
     */
    public AboutMeAdapter menuAdapter;
    /**
     * RV的适配器
     */
    public AboutMeAdapter serviceAdapter;
    /**
     * 更新地址
     */
    public String updateUrl;

    /**
     * Created once in initView, shown when a download starts and dismissed in onFileResponse.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void findViews() {
        super.findViews();
        headLayout = (RelativeLayout) findViewById(R.id.head_all);
        backIcon = (ImageView) findViewById(R.id.iv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        logoImage = (ImageView) findViewById(R.id.mLogo);
        appNameText = (TextView) findViewById(R.id.mAppNameText);
        menuRecycler = (RecyclerView) findViewById(R.id.mRecycleView1);
        serviceRecycler = (RecyclerView) findViewById(R.id.mRecycleView2);
    }

    @Override
    public void initView() {
        // The header is pushed down by the status-bar height, so it sits below the status bar once
        // immersion mode is set.
        StatusBarUtil.setImmersionMode(getThisActivity());
        StatusBarUtil.setMode(getThisActivity(), true, Color.WHITE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getThisActivity());
        headLayout.setLayoutParams(layoutParams);

        // The loading dialog is built once here and reused for every download.
        loadingDialog = ShowCommonDialogUtil.initDialog(this, "正在下载中.....请稍等");

        // The title is "关于" followed by the app name from resources.
        titleText.setText(String.format("关于%s", getString(R.string.app_name)));

        setupAdapters();
    }

    @Override
    public void initData() {
    }

    @Override
    public AboutMePresenter createPresenter() {
        return new AboutMePresenter(this);
    }

    //适配器
    private void setupAdapters() {
        // Both adapters start with empty lists, are filled by replaceData in the load methods, and
        // only then get their click listeners.
        menuRecycler.setLayoutManager(new LinearLayoutManager(getThisActivity()));
        serviceRecycler.setLayoutManager(new LinearLayoutManager(getThisActivity()));
        menuAdapter = new AboutMeAdapter(new ArrayList<>());
        serviceAdapter = new AboutMeAdapter(new ArrayList<>());
        menuRecycler.setAdapter(menuAdapter);
        serviceRecycler.setAdapter(serviceAdapter);

        loadVersionMenu();
        loadServiceMenu();

        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> onServiceItemClick(adapter, view, position));

    }

    //版本菜单
    public final void loadVersionMenu() {
        List<MyMenuBean> data = new ArrayList<>();
        // The first row's right-hand text is "V." plus the hard-coded version string.
        data.add(new MyMenuBean(-1, "版本更新", String.format("V.%s", "4.12.10")));
        data.add(new MyMenuBean(-1, "给个好评", ""));

        menuAdapter.replaceData(data);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) menuRecycler.getLayoutParams();
        // The list height is fixed at 51 dp per row converted to pixels, for example 2 rows give
        // 102 dp here and 7 rows give 357 dp in the service menu, so every row is laid out at
        // once.
        layoutParams.height = DensityUtil.dip2px(getThisActivity(), 51.0F) * data.size();//固定height
        menuRecycler.setLayoutParams(layoutParams);
    }

    //服务菜单
    public final void loadServiceMenu() {
        List<MyMenuBean> data = new ArrayList<>();
        data.add(new MyMenuBean(-1, "证照信息", ""));
        data.add(new MyMenuBean(-1, "用户协议", ""));
        data.add(new MyMenuBean(-1, "隐私政策", ""));
        data.add(new MyMenuBean(-1, "第三方信息共享清单", ""));
        data.add(new MyMenuBean(-1, "已收集个人信息清单", ""));
        data.add(new MyMenuBean(-1, "ICP备案号", "ICP备00000000号-1"));
        data.add(new MyMenuBean(-1, "服务/投诉", ""));

        serviceAdapter.replaceData(data);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) serviceRecycler.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getThisActivity(), 51.0F) * data.size();//固定height
        serviceRecycler.setLayoutParams(layoutParams);
    }

    //点击事件
    @Override
    public void initListener() {
        super.initListener();
        backIcon.setOnClickListener(v -> onBackClick(v));
    }

    //菜单点击事件
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the update row and position 1 the rating row, in the order loadVersionMenu
        // adds them; any other position does nothing.
        switch (position) {
            case 0://版本更新
                if (mPresenter != null) {
                    mPresenter.checkVersion();
                }
                break;
            case 1://给个好评
                // Opens the rating flow for the package name given as a literal string.
                AppUtils.goRate(getThisActivity(), "com.torbebex.client");
                break;
        }
    }

    //服务项点击事件
    private void onServiceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 6 follow the seven rows in the order loadServiceMenu adds them; position
        // 5, the filing row, opens in a browser through openWeb, while the other pages go through
        // jumpToPath.
        switch (position) {
            case 0://证照信息
                AppUtils.jumpToPath("https://www.company.example/static/appPage/license/index.html?type=3", "证照信息");
                break;
            case 1://用户协议
                AppUtils.jumpToPath(Constants.USER_AGREEMENT_URL, "用户协议");
                break;
            case 2://隐私政策
                AppUtils.jumpToPath(Constants.PRIVACY_POLICY_URL, "隐私政策");
                break;
            case 3://第三方信息共享清单
                AppUtils.jumpToPath("https://www.company.example/privacy-policy/sdkInfo?appType=2", "第三方信息共享清单");
                break;
            case 4://已收集个人信息清单
                AppUtils.jumpToPath("https://www.company.example/privacy-policy/userInfo?appType=2", "已收集个人信息清单");
                break;
            case 5://ICP备案号
                AppUtils.openWeb(getThisActivity(), "https://beian.miit.gov.cn/");
                break;
            case 6://服务/投诉
                showContactDialog();
                break;
        }
    }

    //联系电话
    public final void showContactDialog() {
        // The two entries show a label and a number, and their order must match the positions
        // handled in onContactSelected.
        List<String> data = new ArrayList<>();
        data.add("售前咨询    0123-45678901");
        data.add("售后投诉    0123-45678902");

        // The listener passes the clicked entry's text along with its position.
        Dialog mSelectDialog = new SelectDialog(getThisActivity(), R.style.BaseDialogStyle, (view1, view, position, id) -> onContactSelected(view1, view, position, id, data.get(position)), data);
        // The dialog is shown only while the activity is not finishing, so no window is opened for
        // an activity that is going away.
        if (!isFinishing()) {
            mSelectDialog.show();
        }
    }

    public final void onContactSelected(AdapterView view1, View view, int position, long id, String s) {
        // The number to dial is chosen by position alone: 0 is the pre-sales line, 1 the
        // after-sales complaint line, and any other position dials nothing.
        switch (position) {
            case 0://售前咨询
                dialPhone("0123-45678901");
                break;
            case 1://售后投诉
                dialPhone("0123-45678902");
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onVersionChecked(CheckVersionData data) {
        // If the response, its data or its appVersion is missing, an error toast is shown and
        // updateUrl keeps its earlier value.
        if (!ValidateUtil.isValidate(data) || !ValidateUtil.isValidate(data.getData()) || !ValidateUtil.isValidate(data.getData().getAppVersion())) {
            showToast(getString(R.string.request_error_toast_1));
            return;
        }
        // The newest version code is stored in a static field on BaseApplication.
        BaseApplication.newestVersionCode = data.getData().getAppVersion().getVersionCode();
        //获取下载地址
        updateUrl = data.getData().getAppVersion().getUrl();

        String message = data.getData().getAppVersion().getDecription() != null ? data.getData().getAppVersion().getDecription() : "";

        //判断是否更新
        if (data.getData().getNeedUpate() == 1) {
            // The update dialog appears only when needUpate equals 1; its last argument is false
            // only when forcibly equals 2.
            ShowCommonDialogUtil.getInstance().ShowVersionUpdate(this, message, data.getData().getAppVersion().getForcibly() != 2);
        } else {
            showToast(getString(R.string.update_toast_4));
        }
    }

    @Override
    public void onError(String throwable) {
        showToast(throwable);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only messages whose what equals 191030 start a download; a null updateUrl, meaning no
        // successful check has stored one, makes the message a no-op.
        if (msg.what == 191030) {
            if (updateUrl == null) return;
            if (mPresenter != null) {
                mPresenter.downloadApk(updateUrl);
            }
            // The loading dialog is shown even when the presenter is null, and only onFileResponse
            // dismisses it.
            loadingDialog.show();
        }
    }

    @Override
    public void onFileResponse(ResponseBody responseBody) {
        // Fixed file name in the download directory, so each download writes over the last one.
        File file = new File(Constants.getDownloadDir(), "4.12.10ytTorbebex.apk");
        // All three streams are closed automatically, in reverse order, whether the copy succeeds
        // or fails.
        try (InputStream is = responseBody.byteStream();
             FileOutputStream fos = new FileOutputStream(file);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            // On success the dialog is closed and the saved file is handed to the installer; an
            // IOException closes it and shows an error toast instead.
            loadingDialog.dismiss();
            AppUtils.installationApk(this, file);
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            showToast(getString(R.string.request_error_toast_1));
        }
    }

    public final void dialPhone(String phoneNumber) {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves the
        // call itself to the user.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }
}
