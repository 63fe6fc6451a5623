/*
 * Hosts two tabbed pages of speaking experience lists, each a SpeakExpFragment built for one part
 * type, with back and search buttons in the action bar. initView fills fragments and titles in
 * matching order before MyPagerAdapter receives both lists. The tab layout is bound to the pager
 * only after that. A CancelTopSignEvent makes the presenter reload.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.CancelTopSignEvent;
import com.torbebex.client.ui.experience.contract.SpeakRealExpContract;
import com.torbebex.client.ui.experience.fragment.SpeakExpFragment;
import com.torbebex.client.ui.experience.presenter.SpeakRealExpPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SpeakRealExpActivity extends BaseActivity<SpeakRealExpPresenter> implements SpeakRealExpContract.View {

    public CustomActionbar actionbar;
    public CustomViewPager viewPager;

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * Type strings passed to the fragments; the second one covers parts two and three together.
     */
    public static String partOneType = "1";
    public static String partTwoType = "2&3";

    @Override
    public int getLayoutId() {
        return R.layout.speak_layout_right;
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        actionbar.getBtBackRight().setOnClickListener(this::onSearchClick);


        // The fragment order must match the title order below, because the pager adapter pairs
        // them by index.
        fragments.add(SpeakExpFragment.newInstance(partOneType));
        fragments.add(SpeakExpFragment.newInstance(partTwoType));


        titles.add("Part1");
        titles.add("Part2&3");

        // viewpager开始设置ViewPager的适配器
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setPagingEnabled(true);
        //  viewpager的缓存为3页
        viewPager.setOffscreenPageLimit(3);
        // 标签栏绑定ViewPager
        actionbar.getTabLayout().setViewPager(viewPager);
    }

    @Override
    public SpeakRealExpPresenter createPresenter() {
        return new SpeakRealExpPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelTopSign(CancelTopSignEvent event) {
        if (presenter != null) {
            // Reloads through the presenter with argument 1 whenever a CancelTopSignEvent is
            // posted, whichever screen posts it.
            presenter.loadRealExp(1);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        // Logs the analytics event before the search screen is opened.
        MobclickAgent.onEvent(this, "speak_real_exp_search");

        launchActivity(SpeakRealExpSearchActivity.class);
    }

}
