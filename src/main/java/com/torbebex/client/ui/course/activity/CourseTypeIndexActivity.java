/*
 * Shows two tabs of course lists: CourseTypeListFragment pages created with types 1 and 2, titled
 * from tabTitles in the same order and switched by the tab strip inside the custom action bar.
 * initView reads the starting tab from the "position" extra before it builds the tabs. It then
 * shows a floating promo image whose visibility, image and tap target all come from the static
 * Constants.FestivalADCourse settings. onResume checks AppUtils.isNotAuditDate each time the page
 * returns, to show or hide that image.
 */
package com.torbebex.client.ui.course.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.R;
import com.torbebex.client.ui.course.CourseTypeListFragment;
import com.torbebex.client.ui.course.contract.CourseTypeIndexContract;
import com.torbebex.client.ui.course.presenter.CourseTypeIndexPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class CourseTypeIndexActivity extends BaseActivity<CourseTypeIndexPresenter> implements CourseTypeIndexContract.View {

    public CustomActionbar actionBar;
    public CustomViewPager viewPager;
    public FrameLayout happyLayout;
    public ImageView happyImage;

    /**
     * Titles by tab index. initTabs appends to this list, so it must run only once per activity or
     * the titles repeat.
     */
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Starting tab index from the intent; with two tabs, only 0 and 1 name a tab.
     */
    public int position;

    private void initTabs() {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        mFragments.add(CourseTypeListFragment.newInstance(1));
        mFragments.add(CourseTypeListFragment.newInstance(2));

        // Titles are added in the same order as the fragments, so index i names page i.
        tabTitles.add("精品微课");
        tabTitles.add("技巧视频");

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments));
        viewPager.setPagingEnabled(true);
        // A limit equal to the page count (2) keeps both fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        actionBar.getTabLayout().setViewPager(viewPager, tabTitles.toArray(new String[0]));
        // Tab 0 goes through the tab layout's onPageSelected, and any other index through
        // setCurrentTab.
        if (position == 0) {
            actionBar.getTabLayout().onPageSelected(position);
        } else {
            actionBar.getTabLayout().setCurrentTab(position);
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    private void onHappyClicked(View view) {
        // Every tap records the operation first, before any link checks.
        EventBus.getDefault().post(new SaveUserOperationEvent("float", Constants.FestivalADCourse.extendString));
        String linkH5 = "";
        if (!TextUtils.isEmpty(Constants.FestivalADCourse.jumpUrl)) {
            // A jumpUrl containing "open/information" is not opened as a link: the code posts a
            // click event, goes to the "/Welfare/Receive" route and stops.
            if (Constants.FestivalADCourse.jumpUrl.contains("open/information")) {
                //将领取类型的URL过滤
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.receiveWelfareClick)
                        .setId(Constants.FestivalADCourse.id)
                        .setClickNickName(Constants.FestivalADCourse.title)
                        .setExtendString(Constants.FestivalADCourse.extendString)
                        .build());

                ARouter.getInstance().build("/Welfare/Receive").navigation();

                return;
            } else {
                linkH5 = Constants.FestivalADCourse.jumpUrl;
            }
        }

        // Falls back to miniProgramPath when jumpUrl is empty; for example, jumpUrl "" and
        // miniProgramPath "p" give linkH5 "p".
        if (TextUtils.isEmpty(linkH5)) {
            linkH5 = Constants.FestivalADCourse.miniProgramPath;
        }

        // When both are empty, nothing is logged or opened.
        if (TextUtils.isEmpty(linkH5)) {
            return;
        }

        MobclickAgent.onEvent(getActivity(), Constants.StatisticsEventId.floatAdClick, linkH5);
        SimpleUtils.onAvClick(linkH5, Constants.FestivalADCourse.title,
                "", Constants.FestivalADCourse.buttonText, Constants.FestivalADCourse.miniProgramPath, Constants.FestivalADCourse.extendString,
                false, Constants.FestivalADCourse.id, "", "",
                Constants.StatisticsEventId.floatAdClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_type_index;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);

        ConstraintLayout.LayoutParams actionbarLayoutParams = (ConstraintLayout.LayoutParams) actionBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the action bar below the status bar in
        // immersion mode.
        actionbarLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        actionBar.setLayoutParams(actionbarLayoutParams);

        actionBar.getBtBackLeft().setOnClickListener(view -> closeActivity(view));

        // Read before initTabs, which uses it to pick the first tab; it defaults to 0.
        position = getIntent().getIntExtra("position", 0);

        initTabs();

        // The promo container shows only when prizeOpen is 1 and an image URL is set; the tap
        // listener below is attached either way.
        if (Constants.FestivalADCourse.prizeOpen == 1 && !TextUtils.isEmpty(Constants.FestivalADCourse.prizeImage)) {
            happyLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(happyImage, Constants.FestivalADCourse.prizeImage);
        } else {
            happyLayout.setVisibility(View.GONE);
        }
        happyImage.setOnClickListener(view -> onHappyClicked(view));
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.mViewPager);
        happyLayout = findViewById(R.id.mRlHappy);
        happyImage = findViewById(R.id.mIvHomeHappy);
    }

    @Override
    public CourseTypeIndexPresenter createPresenter() {
        return new CourseTypeIndexPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (happyImage != null) {
            // This toggles only the image, so when initView has hidden the container, the image
            // stays hidden whatever this check returns.
            if (AppUtils.isNotAuditDate()) {
                happyImage.setVisibility(View.VISIBLE);
            } else {
                happyImage.setVisibility(View.GONE);
            }
        }
    }
}
