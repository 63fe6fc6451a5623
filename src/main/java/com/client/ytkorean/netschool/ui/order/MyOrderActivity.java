/*
 * Hosts the order list screen: a swipeable pager of four OrderAllFragment pages with matching tab
 * titles, each built with a state filter of -1, 0, 1 or 3. The page opened first comes from the
 * "index" intent extra. Each onResume asks MyOrderPresenter for the unpaid-order count.
 * showNotPayCount puts that count as a badge on tab 1 and rebroadcasts it as an AddOrderEvent,
 * which addRedPoint also turns into the tab 1 badge.
 */
package com.client.ytkorean.netschool.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements MyOrderContract.View {

    @BindView(R.id.mTabView)
    CustomSlidingTabLayout mTabView;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_container)
    RelativeLayout headContainer;
    /**
     * Fragments, titles and filter states are matched by position, so tab i shows fragments[i]
     * under titles[i].
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private String[] titles = {"全部", "待支付", "已支付", "已关闭"};
    private int initialIndex = 0;

    private int notPayCount;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected MyOrderPresenter newPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        ivLeft.setOnClickListener(this::onOrderDialogClick);
        // A missing extra opens the first tab (index 0).
        initialIndex = getIntent().getIntExtra("index", 0);
        setupViewPager();
    }

    @Override
    public void initListeners() {

    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    private void setupViewPager() {
        fragments.add(OrderAllFragment.newInstance(-1));
        fragments.add(OrderAllFragment.newInstance(0));
        fragments.add(OrderAllFragment.newInstance(1));
        fragments.add(OrderAllFragment.newInstance(3));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);

        // Keeps all four pages alive off screen, so switching tabs does not rebuild a page and
        // each keeps its loaded list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        mTabView.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(initialIndex);

        // badge on the "unpaid" tab
        if (notPayCount > 0) {
            mTabView.showMsg(1, notPayCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        // Skipped while the tab view is not bound.
        if (mTabView != null) {
            mTabView.showMsg(1, event.getCount());
        }
    }

    @Override
    public void showNotPayCount(NotPayOrderCountBean response) {
        // Stored so setupViewPager can show it if the count arrives before the pager is built.
        notPayCount = response.getCount();

        if (mTabView != null) {
            if (notPayCount > 0) {
                mTabView.showMsg(1, notPayCount);
            } else {
                // A zero or negative count clears the badge.
                mTabView.hideMsg(1);
            }
        }
        // Posted to the default EventBus for any registered AddOrderEvent subscriber, with the raw
        // count even when it is zero.
        EventBus.getDefault().post(new AddOrderEvent(response.getCount()));
    }

    @Override
    public void onResume() {
        // Refreshes the unpaid count every time the screen resumes; the cast relies on
        // createPresenter returning a MyOrderPresenter.
        super.onResume();
        ((MyOrderPresenter) presenter).loadNotPayCount();
    }
}
