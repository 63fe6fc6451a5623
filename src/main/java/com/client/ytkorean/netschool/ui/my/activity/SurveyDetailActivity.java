/*
 * Loads one survey by id and lists its questions. Submitting is blocked until every question is
 * answered; after that the result screen opens. initParams reads the id, loadData asks the
 * presenter, and onSurveyDetail stores the bean, adjusts the title and teacher lines and fills the
 * adapter. Submit marks unanswered questions and scrolls to the first one, or sends the bean. On
 * success the same bean goes to SurveyResultActivity and this screen finishes; load and submit
 * errors appear as toasts.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.client.ytkorean.netschool.ui.my.adapter.SurveyQuestionAdapter;
import com.client.ytkorean.netschool.ui.my.contract.SurveyDetailContract;
import com.client.ytkorean.netschool.ui.my.presenter.SurveyDetailPresenter;

public class SurveyDetailActivity extends BaseActivity<SurveyDetailPresenter> implements SurveyDetailContract.View {

    public ImageView backButton;
    public TextView submitButton;
    public TextView titleView;
    public TextView receptionTeacherView;
    public TextView followTeacherView;
    public RecyclerView recyclerView;

    /**
     * Stays 0 when the starting intent has no "id" extra.
     */
    public int surveyId;

    public SurveyQuestionAdapter questionAdapter;

    /**
     * Null until onSurveyDetail delivers data; while null, a fully answered submit sends nothing.
     */
    public SurveyDetailBean.DataBean surveyBean;

    public static void start(Context context, int surveyId) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id", surveyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_detail;
    }

    @Override
    public SurveyDetailPresenter createPresenter() {
        return new SurveyDetailPresenter(this);
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.mTvTitle);
        backButton = findViewById(R.id.mBtBackLeft);
        submitButton = findViewById(R.id.mBtSubmit);
        receptionTeacherView = findViewById(R.id.mTvReceptionTeacher);
        followTeacherView = findViewById(R.id.mTvFollowTeacher);
        recyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.loadSurveyDetail(surveyId);
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        if (getIntent().hasExtra("id")) {
            surveyId = getIntent().getIntExtra("id", 0);
        }
    }

    @Override
    public void initView() {
        //1.设置状态栏沉浸式
        StatusBarUtil.setImmersionMode(SurveyDetailActivity.this);
        StatusBarUtil.setMode(SurveyDetailActivity.this, Boolean.TRUE, 0);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        // Same status-bar offset as the other screens, since immersion mode lets content draw
        // underneath it.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        backButton.setLayoutParams(params);
        backButton.setOnClickListener(this::onBackClicked);
        findViewById(R.id.mBtSubmit).setOnClickListener(this::onSubmitClicked);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; onSurveyDetail fills it through replaceData.
        questionAdapter = new SurveyQuestionAdapter(null);
        // With no item animator, adapter updates show no item animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(questionAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard closes as soon as the user starts dragging the list, not on every
                // scroll state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SoftKeyboardUtil.hideSoftInput(getActivity());
                }
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        if (questionAdapter == null) {
            return;
        }
        int noAnswerIndex = -1;
        // Stops at the first failing question: an input question with empty feedback, or any
        // question whose hasSelect is false. Null items are skipped. Example: question 0 answered
        // and question 1 an input with blank text gives noAnswerIndex 1.
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            final SurveyDetailBean.DataBean.QuestionBean questionBean = questionAdapter.getItem(i);
            if (questionBean == null) {
                continue;
            }
            if ((questionBean.getIsInput() && TextUtils.isEmpty(questionBean.getFeedbackContent()))
                    || !questionBean.hasSelect()) {
                noAnswerIndex = i;
                break;
            }
        }
        // -1 survives only when no question failed the check.
        if (noAnswerIndex < 0) {
            if (presenter != null && surveyBean != null) {
                surveyBean.setSurveyData();
                presenter.submitSurvey(surveyBean);
            }
        } else {
            // Mark unanswered questions and scroll to the first one
            questionAdapter.setMustAnswer(true);
            final int finalNoAnswerIndex = noAnswerIndex;
            // Posting defers the scroll until the click handling has returned; the index is copied
            // into a final local so the lambda can capture it.
            recyclerView.post(() -> scrollToPosition(finalNoAnswerIndex));
        }
    }

    public final void scrollToPosition(int pos) {
        recyclerView.smoothScrollToPosition(pos);
    }

    @Override
    public void onSurveyDetail(SurveyDetailBean.DataBean bean) {
        this.surveyBean = bean;
        if (this.surveyBean == null) {
            return;
        }
        if (this.surveyBean.isShowClass() && !TextUtils.isEmpty(this.surveyBean.getClassName())) {
            // The class name is put in front of the layout's title text. Example: class "A" with
            // title "Survey" gives "ASurvey".
            titleView.setText(this.surveyBean.getClassName().concat(titleView.getText().toString()));
        }
        if (this.surveyBean.isShowTeacher()) {
            final String tutorshipName = this.surveyBean.getTutorshipName();
            if (!TextUtils.isEmpty(tutorshipName)) {
                // The formatted tip contains the name, and only that name is recoloured to
                // #333333; the view is shown only when a name exists.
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
        // A null question list leaves whatever the adapter already holds.
        if (this.surveyBean.getSurveyQuestionList() != null) {
            questionAdapter.replaceData(this.surveyBean.getSurveyQuestionList());
        }
    }

    @Override
    public void onSurveyDetailError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitSuccess() {
        // The submitted bean, with its answers, is passed on. finish removes this screen, so going
        // back does not return to the filled-in form.
        SurveyResultActivity.start(getActivity(), surveyBean);
        finish();
    }
}
