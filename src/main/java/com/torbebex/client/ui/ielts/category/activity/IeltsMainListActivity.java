/*
 * Hosts three IeltsMainListFragment pages under the action bar's tab strip, all for the one skill
 * type read from the intent. The action bar's right text shows a remaining count taken from
 * HttpUrl.vipEnergyMap for that type. The count is refreshed by posting UpdatePLEvent in onResume
 * and handling it on the main thread in UpdatePL. Tapping the text posts an analytics click event
 * and, if the user is logged in, opens the privilege center.
 */
package com.torbebex.client.ui.ielts.category.activity;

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
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.ui.ielts.category.fragment.IeltsMainListFragment;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * type: 1 listening, 2 writing, 3 reading
 */
@SuppressLint("NonConstantResourceId")
public class IeltsMainListActivity extends BaseActivity {
    public CustomActionbar actionbar;
    public CustomViewPager viewPager;
    /**
     * Falls back to 1 when the intent has no extras or no "type" key. This value drives the
     * fragments, the click title and the count lookup.
     */
    public int currentType = 1;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ielts_write;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The null check covers an intent with no extras bundle, and the getInt default covers a
        // bundle without the key.
        if (getIntent().getExtras() != null) {
            currentType = getIntent().getExtras().getInt("type", 1);
        }
    }

    @Override
    public void initView() {
        LogUtil.d(TAG, "initView");
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);

        actionbar.getTvActionbarRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with the listening title. Any type other than 2 or 3 keeps it.
                String title = "剑雅听力解析";
                switch (currentType) {
                    case 3:
                        title = "剑雅阅读解析";
                        break;
                    case 2:
                        title = "剑雅写作解析";
                        break;
                }
                // The event is posted before the login check, so it is sent whether or not the
                // user ends up on the privilege center.
                EventBus.getDefault()
                        .post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_ENERGY_CLICK)
                                .setExtendString("vip体力按钮点击")
                                .setClickNickName(title)
                                .build());

                // openActivity runs only when checkLogin returns true for this activity.
                if (BaseApplication.checkLogin(IeltsMainListActivity.this)) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
            }
        });
        tabTitles.add(getString(R.string.ielts_main_list_tab_1));
        tabTitles.add(getString(R.string.ielts_main_list_tab_2));
        tabTitles.add(getString(R.string.ielts_main_list_tab_3));
        // Each fragment gets the same skill type plus its tab index from 1 to 3. Fragments are
        // added in the same order as the three titles, so the title and fragment at each index
        // belong together. Both lists must grow together.
        fragments.add(IeltsMainListFragment.newInstance(currentType, 1));
        fragments.add(IeltsMainListFragment.newInstance(currentType, 2));
        fragments.add(IeltsMainListFragment.newInstance(currentType, 3));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        viewPager.setPagingEnabled(true);
        viewPager.setOffscreenPageLimit(3);

        actionbar.getTabLayout().setViewPager(viewPager);
    }


    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posting on every resume refreshes the count whenever the screen returns to the front,
        // for example after leaving the privilege center.
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    /**
     * Picks the energy key that matches currentType. Each map entry is checked for null before it
     * is unboxed into the int, because unboxing null would throw. A missing entry, or a type
     * outside 1 to 3, leaves vipPl at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent event) {
        int vipPl = 0;
        // Returns without changing anything when the action bar or its right text view is missing.
        if (actionbar != null && actionbar.getTvActionbarRight() != null) {
            switch (currentType) {
                case 1:
                    if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.LISTENING) != null) {
                        vipPl = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.LISTENING);
                    }
                    break;
                case 2:
                    if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.WRITING) != null) {
                        vipPl = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.WRITING);
                    }
                    break;
                case 3:
                    if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.READING) != null) {
                        vipPl = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.READING);
                    }
                    break;
            }
            // Only a non-VIP user (vipLevel 0 or lower) with a positive count sees the count. For
            // example, vipLevel 0, type 2 and vipPl 5 format ielts_main_model_essay_count with 5.
            // A VIP user, or a count of 0, gets the zero-tip string for writing or for the other
            // types.
            if (Constants.User.vipLevel <= 0 && vipPl > 0) {
                if (currentType == 2) {
                    actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_model_essay_count, vipPl));
                } else {
                    actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_analysis_count_tip, vipPl));
                }
            } else {
                if (currentType == 2) {
                    actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_count_zero_tip_2));
                } else {
                    actionbar.getTvActionbarRight().setText(getString(R.string.ielts_main_count_zero_tip));
                }
            }
        }
    }
}
