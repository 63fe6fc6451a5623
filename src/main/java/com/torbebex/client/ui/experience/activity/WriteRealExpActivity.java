/*
 * Hosts two WriteExpListFragment pages in a swipeable pager whose tabs live in the custom action
 * bar, and shows a VIP energy count in the bar's right-hand text. initView looks up the bar and
 * the pager, then initListener wires the back and right buttons and builds the pager, so initView
 * has to run first. Every onResume posts an UpdatePLEvent, which UpdatePL handles on the main
 * thread to rewrite the right-hand label from the shared energy map and the user's VIP level.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.ui.experience.fragment.WriteExpListFragment;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class WriteRealExpActivity extends BaseActivity {

    public CustomActionbar actionbar;
    public CustomViewPager viewPager;

    /**
     * initViewPager fills these once, and the two lists stay index-aligned: entry i of each forms
     * one tab.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();


    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; the activity only wires views and events.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting on every resume makes the energy label recompute after returning from other
        // screens, such as the privilege center opened below.
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_real_exp;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Relies on actionbar having been set by initView; if it were still null, this line would
        // throw.
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        actionbar.getTvActionbarRight().setOnClickListener(this::onPrivilegeClicked);
        initViewPager();
    }

    private void initViewPager() {
        // The first tab gets argument 2 and the second gets argument 1, paired by position with
        // the tab_1 and tab_2 titles.
        fragments.add(WriteExpListFragment.newInstance(2));
        fragments.add(WriteExpListFragment.newInstance(1));

        tabTitles.add(getString(R.string.experience_write_tab_1));
        tabTitles.add(getString(R.string.experience_write_tab_2));

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        viewPager.setPagingEnabled(true);
        // With only two pages, a limit of 3 keeps both fragments alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(3);  //预加载所有的Fragment
        actionbar.getTabLayout().setViewPager(viewPager);
    }

    @Override
    public void initView() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.view_pager);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onPrivilegeClicked(View view) {
        // The click is reported before the login check, so it is counted even when checkLogin then
        // fails.
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName(Constants.StatisticsEventId.VIP_ENERGY_CLICK)
                .setExtendString("vip体力按钮点击")
                .setClickNickName("写作机经参考范文").build());
        // The privilege center opens only when checkLogin returns true.
        if (BaseApplication.checkLogin(getActivityContext())) {
            openActivity(NewestPrivilegeCenterActivity.class);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent updatePLEvent) {
        // Guards against the event arriving when the action bar or its right text view is not
        // available.
        if (actionbar != null && actionbar.getTvActionbarRight() != null) {
            int power = 0;
            // The null check avoids unboxing a missing map entry, which would throw; a missing
            // entry leaves power at 0.
            if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.MODEL_ESSAY) != null) {
                power = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.MODEL_ESSAY);
            }
            // The count text shows only for non-VIP users with energy left: vipLevel 0 and power 3
            // shows the count string with 3, while vipLevel 1, or power 0, falls to the second
            // tip.
            if (Constants.User.vipLevel <= 0 && power > 0) {
                actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_model_essay_count, power));
            } else {
                actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_count_zero_tip_2));
            }
        }
    }
}
