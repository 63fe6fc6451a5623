/*
 * Shows three tabs, for goals, practice records and collections, in a swipeable pager bound to the
 * custom action bar's tab layout, and opens at a chosen tab. parseIntent stores the starting index
 * in selectIndex, and initView uses it after building the titles and fragments. initView finishes
 * at once when the login check fails. startWithIndex launches the screen from the application
 * context with an "index" extra.
 */
package com.torbebex.client.ui.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.torbebex.client.R;
import com.torbebex.client.ui.me.contract.MixPageContract;
import com.torbebex.client.ui.me.fragment.CollectorFragment;
import com.torbebex.client.ui.me.fragment.PracticeRecordFragment;
import com.torbebex.client.ui.me.fragment.SetPreparationTargetFragment;
import com.torbebex.client.ui.me.presenter.MixPagePresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MixPageActivity extends BaseActivity<MixPagePresenter> implements MixPageContract.View {
    public CustomActionbar actionBar;          // 自定义ActionBar

    public CustomViewPager viewPager;          // 自定义ViewPager

    /**
     * Stays 0 unless the intent supplies an index; initView ignores values outside the range of
     * tabs.
     */
    public int selectIndex;            // 选中的索引
    /**
     * fragments and tabTitles are parallel lists; position i of one matches position i of the
     * other.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>(); // Fragment列表
    public final List<String> tabTitles = new ArrayList<>();      // 标签标题列表

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 通过索引启动MixPageActivity
     * @param index 索引
     */
    public static void startWithIndex(int index) {
        try {
            Intent intent = new Intent(BaseApplication.getContext(), MixPageActivity.class);
            // NEW_TASK is required because the start uses the application context, not an
            // activity. REORDER_TO_FRONT brings an existing instance forward instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("index",index);
            BaseApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MixPagePresenter createPresenter() {
        return new MixPagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mix_page;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Precedence is the "index" extra, then the URI query, then the extras bundle.
        if (intent.hasExtra("index")) {
            // 优先从 intent的"index"参数获取选中索引
            selectIndex = intent.getIntExtra("index", 0);
        } else if (intent.getData() == null && intent.getExtras() != null) {
            // 从 Bundle中获取索引
            selectIndex = intent.getExtras().getInt("index");
        } else {
            // 从URI参数中获取索引
            Uri data = intent.getData();
            if (data != null) {
                // A missing or non-numeric defaultSelectIndex leaves the first tab selected.
                try {
                    // For a URI with ?defaultSelectIndex=2 the third tab is chosen. A missing
                    // parameter passes null to parseInt, which throws NumberFormatException and
                    // resets the index to 0.
                    selectIndex = Integer.parseInt(data.getQueryParameter("defaultSelectIndex"));
                } catch (NumberFormatException e) {
                    selectIndex = 0;
                }
            }
        }
    }

    @Override
    public void initView() {
        // Returns before the lists are filled, so a user who is not logged in never builds the
        // pager.
        if (!BaseApplication.checkLogin(getActivity())) {
            // 检查未通过时结束当前Activity
            finish();
            return;
        }

        // 设置ActionBar的返回按钮点击事件
        actionBar.getBtBackLeft().setOnClickListener(v -> onBackClick(v));

        // 初始化标签标题
        tabTitles.add("我的目标");
        tabTitles.add("练习记录");
        tabTitles.add("我的收藏");

        // 添加Fragment到列表
        fragments.add(SetPreparationTargetFragment.newInstance(BaseApplication.preparationTarget));
        fragments.add(PracticeRecordFragment.newInstance());
        fragments.add(CollectorFragment.newInstance());

        // 设置ViewPager适配器、是否可以滑动、预加载页数
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        viewPager.setPagingEnabled(true);
        // A limit of 2 keeps both other pages alive while any one of the three is shown.
        viewPager.setOffscreenPageLimit(2);
        actionBar.getTabLayout().setViewPager(viewPager);

        // 添加ViewPager的页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 页面滚动时回调，此处不需要处理
            }

            @Override
            public void onPageSelected(int position) {
                // 页面切换时发送EventBus事件，上报行为
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_tab")
                        .build());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滚动状态改变时回调，此处不需要处理
            }
        });

        // 如果选中索引有效，设置ViewPager的当前项
        if (null != viewPager && selectIndex >= 0 && selectIndex < fragments.size()) {
            viewPager.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
    }
}
