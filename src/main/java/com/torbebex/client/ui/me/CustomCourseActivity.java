/*
 * Lets the user book a custom trial lesson. initData shows the booking panel with tvNext hidden,
 * and initListeners loads the config. On success the config reveals tvNext, stores the server time
 * and WeChat id, loads the cover image and labels tvNext by HttpUrl.appointmentSwitch. Tapping
 * tvNext with switch 0 opens a time picker whose chosen range is posted; with switch 1 it posts a
 * zero range at once. A successful post swaps to the success panel, sets isBooked and hides the
 * back icon; tvSuccess then opens BookCourseActivity with the stored id and finishes.
 */
package com.torbebex.client.ui.me;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelAdd;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public class CustomCourseActivity extends BaseActivity {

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
    LinearLayout layoutTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_book)
    LinearLayout llBook;
    private LoadingDialog loadingDialog;

    private Dialog timeDialog;
    /**
     * Server time from the config, passed to the time picker; tvNext stays hidden until the config
     * has set it.
     */
    private long currentTime;
    private String wxCode;
    /**
     * Once true, back presses stop showing the exit prompt.
     */
    private boolean isBooked = false;

    @Override
    public void initData() {
        tvTitle.setText("定制体验课");
        tvNext.setVisibility(View.GONE);
        llSuccess.setVisibility(View.GONE);
        llBook.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this::onBackClick);
        tvSuccess.setOnClickListener(this::onBookClick);
        tvNext.setOnClickListener(this::onOrderDialogClick);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
    }

    private void onBackClick(View view) {
        showExitConfirm();
    }

    private void onBookClick(View view) {
        BookCourseActivity.launch(this, wxCode);
        finish();
    }

    private void onOrderDialogClick(View view) {
        // Any value other than 0 or 1 makes the button do nothing.
        switch (HttpUrl.appointmentSwitch) {
            case 0:
                timeDialog = ShowPopWinowUtil.showChooseBookTimeDialog(this, currentTime, this::commitBookTime);
                MobclickAgent.onEvent(this, "course_refuel_choose_time");
                break;

            case 1:
                postCourseRefuel(0, 0);
                break;
        }
    }

    private void commitBookTime(long startTime, long endTime) {
        // Shown only on the time-picker path; onAfter dismisses it on both paths.
        loadingDialog.show();
        MobclickAgent.onEvent(this, "course_refuel_commit_time");
        postCourseRefuel(startTime, endTime);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    public void initListeners() {
        loadCourseRefuelConfig();
    }

    private void showExitConfirm() {
        ShowPopWinowUtil.showChooseDialog(this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
    }

    @Override
    public void handleBackPressed() {
        // 还没有预约成功时提示确认退出
        if (!isBooked) {
            showExitConfirm();
        }
    }

    private void postCourseRefuel(long startTime, long endTime) {
        OkGo.<BaseData>post(HttpUrl.addCourseRefuelUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new CourseRefuelAdd(startTime, endTime, HttpUrl.appointmentSwitch + 1)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData data) {
                        handleBookResult(data);
                    }

                    protected void handleBookResult(BaseData data) {
                        int code = data.getCode();
                        // Any non-zero code leaves the booking panel and the time dialog as they
                        // are, with no message.
                        if (code == 0) {
                            if (timeDialog != null && timeDialog.isShowing()) {
                                timeDialog.dismiss();
                            }
                            isBooked = true;
                            llSuccess.setVisibility(View.VISIBLE);
                            llBook.setVisibility(View.GONE);
                            tvTitle.setText("预约成功");
                            // 预约成功后隐藏返回按钮
                            ivLeft.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCallError(int errorNo, String strMsg, Call call, Exception e) {
                        CustomCourseActivity.this.showToast(strMsg);
                    }

                    @Override
                    public void onAfter() {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void loadCourseRefuelConfig() {
        OkGo.<String>get(HttpUrl.courseRefuelCfgUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CourseRefuelCfgData courseRefuelCfgData = GsonUtil.fromJson(response.body(), CourseRefuelCfgData.class);
                        if (courseRefuelCfgData == null || courseRefuelCfgData.getData() == null) {
                            return;
                        }

                        // tvNext becomes visible only after a config with a data object arrives,
                        // which keeps booking from starting without currentTime and wxCode.
                        tvNext.setVisibility(View.VISIBLE);
                        CourseRefuelCfgData.DataBean data = courseRefuelCfgData.getData();
                        long currentTime = data.getCurrentTime();
                        String wx = data.getWx();
                        wxCode = wx;
                        String img = data.getImg();
                        // The local variable shadows the field, so the qualified this is needed to
                        // store it on the activity.
                        CustomCourseActivity.this.currentTime = currentTime;
                        // 显示 img
                        GlideUtil.loadUrl(img, ivCover, 0);
                        // Any value other than 0 or 1 leaves tvNext with its layout text.
                        switch (HttpUrl.appointmentSwitch) {
                            case 0:
                                tvNext.setText("选择时间");
                                break;

                            case 1:
                                tvNext.setText("免费领取");
                                break;
                        }
                    }
                });
    }
}
