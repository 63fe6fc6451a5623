/*
 * Hosts two tabbed pages of WriteHomeworkBuyFragment in a swipeable view pager under the action
 * bar's tab layout. initData requires login, sizes the badge and tabs from the screen width,
 * builds the pages and then runs onNewIntent on the launching intent. onNewIntent also handles
 * intents that arrive later and picks the page from an "index" extra or query parameter. Each page
 * change posts a homework_tab click event carrying the page title.
 */
package com.torbebex.client.ui.homework;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteHomeworkActivity extends BaseActivity<WriteHomeworkPresenter> implements WriteHomeworkContract.View {
    /**
     * Parallel lists: fragments.get(i) is the page titled titles.get(i), and onPageSelected relies
     * on that matching order.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public CustomActionbar actionbar;
    public CustomViewPager viewPager;
    public ImageView newBadge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_homework;
    }

    @Override
    public void initViews() {

    }

    @Override
    public WriteHomeworkPresenter createPresenter() {
        return new WriteHomeworkPresenter(this);
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        viewPager = findViewById(R.id.view_pager);
        newBadge = findViewById(R.id.mIvNew);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = 0;
        // Without an "index" extra or query parameter, a new intent switches to the first page.
        if (intent.hasExtra("index")) {
            // getIntExtra also returns the default 0 if the extra holds a value that is not an
            // int.
            index = intent.getIntExtra("index", 0);
        } else if (intent.getData() != null && intent.getData().getQueryParameter("index") != null) {
            // The link exampleapp://open/writehomework?index=1 names the page in its query
            try {
                index = Integer.parseInt(intent.getData().getQueryParameter("index"));
            } catch (NumberFormatException e) {
                // A value that is not a number, such as "abc", falls back to the first page.
                index = 0;
            }
        }

        if (viewPager != null && fragments != null) {
            // An index out of range is ignored and the current page stays; before initData fills
            // fragments, or after a failed login check, the size is 0, so no index passes.
            if (index >= 0 && index < fragments.size()) {
                viewPager.setCurrentItem(index);
            }
        }

    }

    @Override
    public void initData() {
        // Without login the activity closes before any view setup, so fragments stays empty.
        if (!BaseApplication.checkLogin(getContext())) {
            finish();
            return;
        }

        // All sizes scale with the screen width in pixels: on a 1080-px screen the badge gets top
        // margin 28, right margin 187 and size 72 by 34, and the tab padding is 92, each cut down
        // by the int cast.
        int width = ScreenUtils.getScreenWidth(getContext());
        ConstraintLayout.LayoutParams lpNew = (ConstraintLayout.LayoutParams) newBadge.getLayoutParams();
        lpNew.topMargin = (int) (0.026667f * width);
        lpNew.rightMargin = (int) (0.173333f * width);
        lpNew.width = (int) (0.06667f * width);
        lpNew.height = (int) (0.032f * width);
        newBadge.setLayoutParams(lpNew);

        actionbar.setActionbarTabLayoutPadding((int) (0.085333f * width));
        actionbar.getTabLayout().setTextPaddingX(0);
        actionbar.getTabLayout().setIndicatorHeight(2.5f);
        actionbar.getTabLayout().setIndicatorWidth(13.5f);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        actionbar.getBtBackRight().setOnClickListener(WriteHomeworkActivity::onBackRightClicked);

        titles.add("AI批改");
        titles.add("老师精批");
        // Argument 1 builds the first page and 0 the second, in the same order as the titles
        // above.
        fragments.add(WriteHomeworkBuyFragment.newInstance(1));
        fragments.add(WriteHomeworkBuyFragment.newInstance(0));

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setPagingEnabled(true);
        // A limit of 2 is more than the one neighbour either page has, so both pages are kept
        // rather than destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        actionbar.getTabLayout().setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Also fires when setCurrentItem from onNewIntent actually changes the page, so
                // programmatic switches are reported with their title too.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName("homework_tab")
                        .setClickNickName(titles.get(i))
                        .build());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page the opening intent names
        onNewIntent(getIntent());
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Static since it uses no activity state; the event is posted before onBackFlow runs.
     */
    private static void onBackRightClicked(View v) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                .setClickName("homework_wx")
                .build());
        WxConfigUtils.onBackFlow("counselor");
    }
}
