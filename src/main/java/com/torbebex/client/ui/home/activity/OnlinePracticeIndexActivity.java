/*
 * Entry screen for the online test with three actions: close, open the history list, or start the
 * test. Starting needs BaseApplication.checkLogin to pass and opens the prepare screen with no
 * extras, so the test begins at part 0 without a suggestion text.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;

/**
 * 在线测试首页
 */
@SuppressLint("NonConstantResourceId")
public class OnlinePracticeIndexActivity extends BaseActivity {

    public ImageView closeButton;
    public TextView myResultButton;
    public TextView startButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_index;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        closeButton.setOnClickListener(this::onCloseClick);
        myResultButton.setOnClickListener(this::onMyResultClick);
        startButton.setOnClickListener(this::onStartClick);
    }

    @Override
    public void initViews() {
        closeButton=findViewById(R.id.iv_close);
        myResultButton=findViewById(R.id.tv_my_result);
        startButton=findViewById(R.id.tv_start);
    }

    private void onCloseClick(View view){
        finish();
    }

    private void onMyResultClick(View view){
        openActivity(OnlinePracticeHistoryListActivity.class);
    }

    private void onStartClick(View view){
        // When checkLogin returns false, nothing opens here.
        if (BaseApplication.checkLogin(getActivity())) {
            openActivity(OnlinePracticePrepareActivity.class);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    public void onRetry() {
    }
}
