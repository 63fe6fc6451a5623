/*
 * Walks the user through booking a course session in two states: a booking form, then a success
 * panel. initData requests the config, and onRefuelConfigLoaded reveals the next button, stores
 * the server time and wxCode, loads the cover and labels the button according to
 * HttpUrl.appointmentSwitch. Pressing next either opens a time picker whose callback reaches
 * commitCourseTime, or submits at once. A success reply to onBaseDataLoaded sets committed and
 * swaps to the success panel. From there, onSuccessClick opens BookCourseActivity with the stored
 * wxCode. Until committed, both back paths open the same confirmation dialog.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelAdd;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.ui.me.contract.CustomCourseContract;
import com.torbebex.client.ui.me.presenter.CustomCoursePresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NonConstantResourceId")
public class CustomCourseActivity extends BaseActivity<CustomCoursePresenter> implements CustomCourseContract.View {

    public CustomActionbar actionbar;
    public ImageView coverImage;
    public TextView nextButton;
    public TextView successTextView;
    public LinearLayout successLayout;
    public LinearLayout bookLayout;

    /**
     * Holds the picker dialog so onBaseDataLoaded can dismiss it after a successful submit.
     */
    public Dialog loadingDialog;
    /**
     * Server time from the config, passed to the picker; it is 0 until the config arrives.
     */
    public long currentTime;
    public DialogCurrency exitDialog;
    /**
     * Set only in onBaseDataLoaded on success; after that, handleBackPressed no longer shows the
     * exit dialog.
     */
    public boolean committed = false;
    public String wxCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadCourseConfig();
        }
    }

    @Override
    public void initView() {
        // The next button stays hidden until a config with data arrives, so no submit can happen
        // before currentTime and wxCode are set.
        nextButton.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        bookLayout.setVisibility(View.VISIBLE);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        successTextView.setOnClickListener(this::onSuccessClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View view) {
       showExitDialog();
    }

    private void onSuccessClick(View view){
        BookCourseActivity.startAllCourses(this,wxCode);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    private void onNextClick(View view) {
        // Mode 0 lets the user pick a time first, mode 1 books directly
        switch (HttpUrl.appointmentSwitch) {
            case 0:
                // The picker's callback goes through commitCourseTime, which records its own event
                // and submits the chosen range.
                loadingDialog = ShowCommonDialogUtil.showChooseBookTimeDialog(this, currentTime,
                        (startTime, endTime) -> commitCourseTime(startTime, endTime));
                MobclickAgent.onEvent(this,"course_refuel_choose_time");
                break;
            case 1:
                if (presenter != null) {
                    // Sends 0 for both times. The third argument is the switch plus one, so this
                    // path sends 2, while commitCourseTime under mode 0 sends 1.
                    presenter.addCustomCourse(new CourseRefuelAdd(0L,0L,HttpUrl.appointmentSwitch+1));
                }
                break;
            default:
                break;
        }
    }

    private void showExitDialog(){
        // Built once and reused on later back presses.
        if (exitDialog == null){
            exitDialog = new DialogCurrency.Builder(context).setContent(getString(R.string.custom_course_dialog_exit))
                    .setFirstButtonText(getString(R.string.custom_course_dialog_exit_bt))
                    .setSecondButtonText(getString(R.string.cancel))
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            // Leaving the screen happens only in onBtCancelClick; onBtOkClick does
                            // nothing here.
                            CustomCourseActivity.this.finish();
                        }

                        @Override
                        public void onBtOkClick(View view) {
                        }
                    })
                    .build();
        }
        exitDialog.show();
    }

    @Override
    public CustomCoursePresenter createPresenter() {
        return new CustomCoursePresenter(this);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showFailure(String message) {
        showToast(message);
    }

    public final void commitCourseTime(long startTime,long endTime){
        MobclickAgent.onEvent(this,"course_refuel_commit_time");
        if (presenter != null) {
            presenter.addCustomCourse(new CourseRefuelAdd(startTime,endTime,HttpUrl.appointmentSwitch+1));
        }
    }

    @Override
    public void onBaseDataLoaded(BaseData data) {
        // Only code 0 counts as success; other codes leave the form and any open picker as they
        // are.
        if (data.getCode() == 0){
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            committed = true;
            successLayout.setVisibility(View.VISIBLE);
            bookLayout.setVisibility(View.GONE);
            actionbar.setCenterText(R.string.custom_course_tip_1);
            // With the back button hidden and committed set, the success button's path to
            // BookCourseActivity becomes the way forward.
            actionbar.getBtBackLeft().setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefuelConfigLoaded(CourseRefuelCfgData data) {
        // A null response or data block keeps the next button hidden, so the user can only leave.
        if (data != null && data.getData() != null) {

            nextButton.setVisibility(View.VISIBLE);
            CourseRefuelCfgData.DataBean dataBean = data.getData();
            long currentTime = dataBean.getCurrentTime();
            String wxcode = dataBean.getWx();
            String img = dataBean.getImg();
            this.currentTime = currentTime;
            this.wxCode = wxcode;
            ImageLoader.getInstance().loadImage(coverImage, img);

            // Any switch value other than 0 or 1 keeps the layout's default label, and onNextClick
            // then does nothing.
            switch (HttpUrl.appointmentSwitch) {
                case 0:
                    nextButton.setText(R.string.custom_course_bt_1);
                    break;
                case 1:
                    nextButton.setText(R.string.custom_course_bt_2);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void handleBackPressed() {
        if (!committed) {
            showExitDialog();
        }
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        nextButton = (TextView) findViewById(R.id.tv_next);
        successTextView = (TextView) findViewById(R.id.tv_success);
        successLayout = (LinearLayout) findViewById(R.id.ll_success);
        bookLayout = (LinearLayout) findViewById(R.id.ll_book);
    }
}
