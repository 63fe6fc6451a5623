/*
 * Enables the next button once any option in the radio group is checked, and on click opens the
 * custom course screen and records an analytics event. initView bumps the counter in
 * CourseRefuelUtils each time it runs, then wires the listeners and sets the button's starting
 * state.
 */
package com.torbebex.client.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.utils.CourseRefuelUtils;
import com.torbebex.client.widgets.XRadioGroup;
import com.umeng.analytics.MobclickAgent;

public class ReferenceBasisActivity extends BaseActivity {

    public XRadioGroup radioGroup;
    public TextView nextButton;

    /**
     * Starts false and is never reset to false, so once any option is chosen the button stays
     * enabled.
     */
    public boolean hasSelection = false;

    private void onNextClicked(View view) {
        launchActivity(CustomCourseActivity.class);
        MobclickAgent.onEvent(this, "course_refuel_basics");
    }

    public final void updateNextState() {
        if (hasSelection) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public final void onRadioChecked(XRadioGroup group, int checkedId) {
        hasSelection = true;
        updateNextState();
    }

    /**
     * No presenter is used; everything here is handled in the activity itself.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reference_basis;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        CourseRefuelUtils.addCount();
        nextButton.setOnClickListener(this::onNextClicked);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        // Because hasSelection is still false here, this call leaves the button disabled until the
        // first check.
        updateNextState();
    }

    @Override
    public void bindViews() {
        radioGroup = findViewById(R.id.rg_ietls);
        nextButton = findViewById(R.id.tv_next);
    }
}
