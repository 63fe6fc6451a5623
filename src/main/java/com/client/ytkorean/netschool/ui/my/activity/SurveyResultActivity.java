/*
 * Shows the confirmation after a survey is submitted, rebuilding the header from the bean handed
 * over by start. start puts the bean under "data", and initParams reads it back with
 * getParcelableExtra. initView offsets the back button, wires both back controls to finish, and
 * applies the same class-title and teacher-name rules as the survey detail screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.client.ytkorean.netschool.ui.my.contract.SurveyResultContract;
import com.client.ytkorean.netschool.ui.my.presenter.SurveyResultPresenter;

public class SurveyResultActivity extends BaseActivity<SurveyResultPresenter> implements SurveyResultContract.View {

    public ImageView backButton;
    public TextView titleView;
    public TextView receptionTeacherView;
    public TextView followTeacherView;

    /**
     * Null when the intent has no "data" extra; initView then only sets up the insets and buttons.
     */
    public SurveyDetailBean.DataBean surveyBean;

    public static void start(Context context, SurveyDetailBean.DataBean bean) {
        Intent intent = new Intent(context, SurveyResultActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    public SurveyResultPresenter createPresenter() {
        return new SurveyResultPresenter(this);
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.mTvTitle);
        backButton = findViewById(R.id.mBtBackLeft);
        receptionTeacherView = findViewById(R.id.mTvReceptionTeacher);
        followTeacherView = findViewById(R.id.mTvFollowTeacher);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initParams() {
        super.initParams();
        if (getIntent().hasExtra("data")) {
            // Read as a Parcelable, matching the putExtra in start.
            surveyBean = getIntent().getParcelableExtra("data");
        }
    }

    @Override
    public void initView() {
        //1.设置状态栏沉浸式
        StatusBarUtil.setImmersionMode(SurveyResultActivity.this);
        StatusBarUtil.setMode(SurveyResultActivity.this, Boolean.TRUE, 0);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        backButton.setLayoutParams(params);
        backButton.setOnClickListener(this::onBackLeftClicked);
        // mBtBack is looked up here, not in findViews; it does the same as the top-left back
        // button.
        findViewById(R.id.mBtBack).setOnClickListener(this::onBackButtonClicked);
        if (surveyBean != null) {
            if (surveyBean.isShowClass() && !TextUtils.isEmpty(surveyBean.getClassName())) {
                // The class name is put in front of the layout's title, e.g. class "A" and title
                // "Done" give "ADone".
                titleView.setText(this.surveyBean.getClassName().concat(titleView.getText().toString()));
            }
            if (surveyBean.isShowTeacher()) {
                final String tutorshipName = this.surveyBean.getTutorshipName();
                if (!TextUtils.isEmpty(tutorshipName)) {
                    // Only the teacher name inside the formatted tip is recoloured; each teacher
                    // line becomes visible only when its name is non-empty.
                    receptionTeacherView.setText(SpannableUtil.changeTextColor(Color.parseColor("#333333"),
                            getString(R.string.evaluate_each_other_tip_5, tutorshipName), tutorshipName));
                    receptionTeacherView.setVisibility(View.VISIBLE);
                }
                final String assistTutorshipName = this.surveyBean.getAssistTutorshipName();
                if (!TextUtils.isEmpty(assistTutorshipName)) {
                    followTeacherView.setText(SpannableUtil.changeTextColor(Color.parseColor("#333333"),
                            getString(R.string.evaluate_each_other_tip_6, assistTutorshipName), assistTutorshipName));
                    followTeacherView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onBackLeftClicked(View view) {
        finish();
    }

    private void onBackButtonClicked(View view) {
        finish();
    }
}
