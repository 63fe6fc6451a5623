/*
 * Shows two WriteExpFragment pages in a view pager, the first for part type 2 and the second for
 * part type 1, under a segment tab layout whose titles follow the same order. A tab selection
 * moves the pager and a page swipe moves the tab. The left icon closes the screen and the right
 * icon opens KnowledgeCircleActivity. A badge on the right icon appears only when
 * HttpUrl.currentPosition is 1 during initData, and a RedControllerEvent hides it.
 */
package com.torbebex.client.ui.activity.written;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteRealExpActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Pages are served by index from this list, so its order must match tabTitles: position 0 is
     * type 2 and position 1 is type 1.
     */
    private ArrayList<WriteExpFragment> fragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    /**
     * Must have the same length and order as fragments, since getPageTitle indexes it by page
     * position.
     */
    private String[] tabTitles = {"大作文", "小作文"};
    private QBadgeView badgeView;

    @Override
    public int getLayoutId() {
        return  R.layout.activity_writerealexp;
    }

    @Override
    public void initData() {
        tvTitle.setText("写作真经");
        fragments.add(WriteExpFragment.newInstance(2));
        fragments.add(WriteExpFragment.newInstance(1));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);
        tablayout.setTabData(tabTitles);
        // The tab layout and the pager each forward selections to the other, which keeps them on
        // the same index.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivRight.setVisibility(View.VISIBLE);
        badgeView = new QBadgeView(this);
        // The badge is attached only when currentPosition is 1 at start-up.
        if(HttpUrl.currentPosition==1){
            badgeView.bindTarget(ivRight).setBadgeNumber(-1);
        }
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(WriteRealExpActivity.this,"Data_circle_wirte_entrance");
                navigateTo(KnowledgeCircleActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event){

        if (badgeView!=null)badgeView.hide(false);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    /**
     * Serves the fragments built in initData by position; FragmentPagerAdapter calls getItem only
     * when its manager has no fragment for that position yet.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
