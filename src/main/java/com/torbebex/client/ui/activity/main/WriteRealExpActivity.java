/*
 * Hosts two WriteExpFragment pages in a swipeable pager under a sliding tab strip: part 2 first,
 * titled 大作文, then part 1, titled 小作文. initData fills the parallel fragments and titles lists,
 * which the inner MyPagerAdapter reads by position, then attaches the adapter and the tabs.
 * ivRight closes the screen.
 */
package com.torbebex.client.ui.activity.main;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class WriteRealExpActivity extends BaseActivity {

    private MyPagerAdapter pagerAdapter;
    /**
     * Must stay the same length and order as titles, because getItem and getPageTitle use the same
     * index.
     */
    private ArrayList<WriteExpFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writerealexp;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Index 0 is the part-2 page, the only one that may show the writing guide.
        fragments.add(WriteExpFragment.newInstance(2));
        fragments.add(WriteExpFragment.newInstance(1));
        titles.add("大作文");
        titles.add("小作文");

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);
        // The tab strip builds its tabs from the pager's adapter titles, so this follows
        // setAdapter.
        tablayout.setViewPager(viewPager);

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Inner, not static, so it can read the activity's fragments and titles lists directly.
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
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
