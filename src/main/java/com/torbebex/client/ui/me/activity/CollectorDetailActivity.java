/*
 * Hosts a RealExperienceFragment for the strategy and title that CollectorActivity passes in.
 * initView reads both extras, places the fragment in mFrameLayout and sets the action bar title
 * only when a non-empty title was given. The screen has no presenter, since createPresenter
 * returns null.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.ui.me.fragment.RealExperienceFragment;
import com.torbebex.client.widgets.CustomActionbar;

@SuppressLint("NonConstantResourceId")
public class CollectorDetailActivity extends BaseActivity {

    public CustomActionbar actionbar;
    public FrameLayout frameLayout;

    public int strategy;
    public RealExperienceFragment experienceFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collector_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Falls back to strategy 1 when the extra is missing.
        strategy = getIntent().getIntExtra("strategy",1);
        String title = getIntent().getStringExtra("title");
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        experienceFragment = RealExperienceFragment.newInstance(strategy);
        // replace swaps out any fragment already in the container, so re-running initView does not
        // stack copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout,experienceFragment).commit();
        if (!TextUtils.isEmpty(title)){
            actionbar.setCenterText(title);
        }
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        frameLayout = (FrameLayout) findViewById(R.id.mFrameLayout);
    }
}
