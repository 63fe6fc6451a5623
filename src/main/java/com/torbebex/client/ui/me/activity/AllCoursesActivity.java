/*
 * Lists all courses in a RecyclerView backed by ClassesTopAdapter; the presenter loads them once
 * in initData and delivers them to onTopClassesLoaded. A child-view click on a row logs an
 * analytics event and opens PlayVideoWebActivity with that item's jump URL. The action bar's right
 * text logs an event and starts the counselor flow through WxConfigUtils, and its back button
 * closes the screen. When data is missing or empty, the adapter keeps its empty list and shows its
 * empty view.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.ui.course.adapter.ClassesTopAdapter;
import com.torbebex.client.ui.me.contract.AllCoursesContract;
import com.torbebex.client.ui.me.presenter.AllCoursesPresenter;
import com.torbebex.client.ui.webview.PlayVideoWebActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 所有课程页面
 *
 */
@SuppressLint("NonConstantResourceId")
public class AllCoursesActivity extends BaseActivity<AllCoursesPresenter> implements AllCoursesContract.View {

    /**
     * actionBar
     */
    public CustomActionbar actionBar;
    /**
     * 课程RV
     */
    public RecyclerView courseRecycler;
    /**
     * 课程adapter
     */
    public ClassesTopAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_courses;
    }

    @Override
    public void initView() {
        // Puts an icon to the left of the action bar's right-hand text before making that text
        // clickable.
        TextViewDrawableUtils.setTextViewLeftDrawable(getThisActivity(), actionBar.getTvActionbarRight(), R.drawable.study_p_190805);
        actionBar.getTvActionbarRight().setOnClickListener(v -> onConsultClick(v));
        actionBar.getBtBackLeft().setOnClickListener(v -> onBackClick(v));

        // The adapter is set up here, before initData asks the presenter for courses.
        setupRecycler();//数据

    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        courseRecycler = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    public void initData() {
        if (mPresenter != null) {
            mPresenter.loadAllCourses();
        }
    }

    @Override
    public AllCoursesPresenter createPresenter() {
        return new AllCoursesPresenter(this);
    }

    private void setupRecycler() {
        // Starts with an empty list and an empty view, so the empty view shows until courses
        // arrive.
        courseAdapter = new ClassesTopAdapter(new ArrayList(), 1);
        courseAdapter.setEmptyView(getEmptyView());
        courseRecycler.setLayoutManager(new LinearLayoutManager(getThisActivity()));
        courseRecycler.setAdapter(courseAdapter);
        // A child-click listener is used, so only child views that ClassesTopAdapter registers as
        // clickable start navigation.
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> onCourseItemChildClick(adapter, view, position));
    }

    private void onCourseItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The event is logged before the item lookup, so it is counted even when no item is found.
        MobclickAgent.onEvent(this, "courseConsultant ", "goWebClick");
        ClassesTopBean.DataBean dataBean = courseAdapter.getItem(position);
        // A null item for the clicked position ends the handler without opening a page.
        if (dataBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The jump URL is passed under the key "url" for PlayVideoWebActivity to read.
        bundle.putString("url", dataBean.getJumpUrl());
        Intent intent = new Intent(getThisActivity(), PlayVideoWebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onConsultClick(View v) {
        // Logs the pop-up click event, then hands off to the counselor flow.
        MobclickAgent.onEvent(this, "courseConsultant ", "popClick");
        WxConfigUtils.onBackFlow("counselor");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onTopClassesLoaded(ClassesTopBean data) {
        // A null response, null data or an empty list leaves the current rows in place; a
        // non-empty list replaces all rows at once.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            courseAdapter.replaceData(data.getData());
        }
    }

    /**
     * Entry point for other screens: an explicit intent with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AllCoursesActivity.class);
        context.startActivity(starter);
    }
}
