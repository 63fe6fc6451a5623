/*
 * Shows one listening practice fragment inside a swipeable pager, with a back button in the custom
 * action bar. No presenter is created and loadData is empty, so any loading happens inside the
 * fragment. initView dereferences the action bar and pager that bindViews assigns, so bindViews
 * must run first.
 */
package com.torbebex.client.ui.ielts.category.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.ui.ielts.category.fragment.HearPracticeContentFragment;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;

public class HearExpListActivity extends BaseActivity {

    public final String tag = HearExpListActivity.class.getSimpleName();

    public CustomActionbar actionbar;
    public CustomViewPager viewPager;
    /**
     * Holds the pager's pages. The same list instance is handed to MyPagerAdapter in initView.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hear_exp_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Only one fragment is added, so the pager has a single page.
        fragments.add(HearPracticeContentFragment.newInstance());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setPagingEnabled(true);
        // With one page, this limit of 3 only takes effect if more fragments are added to the
        // list.
        viewPager.setOffscreenPageLimit(3);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.hear_exp_tabvp);
    }

    /**
     * Closes the activity and returns to the previous screen in the back stack.
     */
    private void onBackClick(View view) {
        finish();
    }
}
