/*
 * Hosts a single NewestMainCourseFragment full screen. When the "isRoll" extra is positive, it
 * asks the fragment to scroll to that section 500 ms after the fragment is committed.
 */
package com.torbebex.client.ui.course.activity;

import android.widget.FrameLayout;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.ui.course.fragment.NewestMainCourseFragment;

public class NewestMainCourseActivity extends BaseActivity {

    public FrameLayout container;

    public NewestMainCourseFragment courseFragment;
    /**
     * 0, the default when the extra is absent, or any smaller value means no scroll.
     */
    public int rollType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_course;
    }

    @Override
    public void initData() {
    }

    public final void scrollToRollPosition() {
        // 进入首页滚动到指定模块
        if (rollType > 0) {
            courseFragment.scrollToSectionDelayed(rollType);
        }
    }

    @Override
    public void initView() {

        // Read before the delayed scroll is posted, which uses it.
        rollType = getIntent().getIntExtra("isRoll", 0);

        //防挡状态栏
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);

        courseFragment = NewestMainCourseFragment.newInstance(true);
        // commit() runs asynchronously, so the fragment is not attached yet when this method
        // returns; the scroll is posted with a 500 ms delay after it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mFrameLayout, courseFragment)
                .commit();
        // Shown alone, not in a pager: the fragment is visible, which starts its lazy load
        courseFragment.setUserVisibleHint(true);
        // 进入首页滚动到指定模块
        container.postDelayed(this::scrollToRollPosition, 500);
    }

    @Override
    public void findViews() {
        container = findViewById(R.id.mFrameLayout);
    }

    @Override
    public MvpPresenter createPresenter() {
        // This page has no presenter.
        return null;
    }
}
