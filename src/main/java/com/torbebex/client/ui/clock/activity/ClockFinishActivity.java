/*
 * Shows a finished clock-in as one card at a time in a non-swipeable pager, with radio buttons
 * choosing which card variant is shown and a copy button that copies a link. initData reads the
 * clock id and type from the intent extras, sets the title and the visible tabs, and installs the
 * first card. It also creates the adapter over the shared fragments list. Each tab click empties
 * that same list, adds one new ClockFinishFragment and re-sets the adapter, so the pager never
 * holds more than one page. initData relies on the views found in initView, and clicks rely on the
 * adapter built in initData.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.torbebex.client.R;
import com.torbebex.client.ui.clock.fragment.ClockFinishFragment;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class ClockFinishActivity extends BaseActivity {

    public CustomActionbar actionbar;
    public CustomViewPager viewPager;
    public RadioButton rbContent;
    public RadioButton rbDay;
    public RadioButton rbInvite;

    /**
     * Wraps the fragments list itself, so changes to that list are what the adapter later reports.
     */
    public MyPagerAdapter pagerAdapter;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Zero means no clock record: the content tab is hidden and the copy button copies the app
     * download link.
     */
    public int clockId = 0;
    /**
     * When this is 5, the content card uses fragment variant 5 instead of 1.
     */
    public int type = 0;
    public int clockType = 0;
    @Override
    public void initListener() {
        findViewById(R.id.iv_copy).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_card_content).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_card_day).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_card_invite).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_card_achivement).setOnClickListener(this::onViewClicked);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    /**
     * Each card button swaps the single page: it clears the old views and the list, notifies the
     * adapter of the empty list, adds the new fragment and sets the adapter again to rebuild the
     * pager. The first argument to newInstance selects the card: 1 or 5 for content, 2 for day, 3
     * for invite, 4 for achievement.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_card_content:
                Log.i(TAG, "onViewClicked: 1");
                viewPager.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                if (type == 5) {
                    fragments.add(ClockFinishFragment.newInstance(5, clockId, clockType));
                } else {
                    fragments.add(ClockFinishFragment.newInstance(1, clockId, clockType));
                }
                viewPager.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_day:
                viewPager.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                fragments.add(ClockFinishFragment.newInstance(2, clockId, clockType));
                viewPager.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_invite:
                viewPager.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                fragments.add(ClockFinishFragment.newInstance(3, clockId, clockType));
                viewPager.setAdapter(pagerAdapter);
                break;
            case R.id.btn_card_achivement:
                viewPager.removeAllViewsInLayout();
                fragments.clear();
                pagerAdapter.notifyDataSetChanged();
                fragments.add(ClockFinishFragment.newInstance(4, clockId, clockType));
                viewPager.setAdapter(pagerAdapter);
                break;
            case R.id.iv_copy:
                //clockId为0 则复制APP下载链接
                if (clockId == 0) {
                    CopyStringUtils.CopyString(getContext(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.torbebex.client", "已复制APP下载链接");
                } else {
                    //选中内容卡片则复制打卡内容链接，反之复制APP下载链接
                    if (rbContent.isChecked()) {
                        String shareUrl = "https://studyhub.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + clockId;
                        CopyStringUtils.CopyString(getContext(), shareUrl, "已复制你的打卡内容链接");
                    } else {
                        CopyStringUtils.CopyString(getContext(), "https://studyhub.example/appPageIelts/appDownload/appDownload.html", "已复制APP下载链接");
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_finish;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        // Missing extras fall back to 0, which leads to the no-record layout.
        clockId = getIntent().getExtras().getInt("id", 0);
        clockType = getIntent().getExtras().getInt("clockType", 0);
        type = getIntent().getExtras().getInt("type", 0);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // Without a record, the invite tab is checked, matching the default invite card (3) chosen
        // below.
        if (clockId == 0) {
            actionbar.setCenterText(getString(R.string.clock_finish_title_1));
            rbContent.setVisibility(View.GONE);
            rbDay.setEnabled(true);
            rbInvite.setChecked(true);
        } else {
            actionbar.setCenterText(getString(R.string.clock_finish_title_2));
            rbContent.setVisibility(View.VISIBLE);
            rbContent.setChecked(true);
        }
        ClockFinishFragment fragment;
        if (clockId == 0) {
            fragment = ClockFinishFragment.newInstance(3, clockId, clockType); // 设置默认显示的Fragment
        } else {
            if (type == 5) {
                fragment = ClockFinishFragment.newInstance(5, clockId, clockType); // 设置默认显示的Fragment
            } else {
                fragment = ClockFinishFragment.newInstance(1, clockId, clockType); // 设置默认显示的Fragment
            }
        }
        fragments.add(fragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Paging is disabled because only one page is ever present; cards change only through the
        // buttons.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void initView() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.card_content);
        rbContent = findViewById(R.id.btn_card_content);
        rbDay = findViewById(R.id.btn_card_day);
        rbInvite = findViewById(R.id.btn_card_invite);
    }

    private void onBackClick(View view) {
        this.finish();
    }
}
