/*
 * Hosts two speaking-experience pages, Part1 and Part2&3, as SpeakExpFragment instances in a
 * ViewPager kept in step with a segment tab bar, plus a start-side drawer listing the question
 * types of the page now shown. A page change sets currentPart and fetches that part's type list;
 * the response is parsed, given an extra leading "全部" row and shown with that part's remembered
 * selection. Picking a drawer row moves the highlight, remembers the index per part and sends the
 * type id and name to the matching fragment's handler. The search icon opens the search screen,
 * and a RedControllerEvent hides the badge on that icon.
 */
package com.torbebex.client.ui.activity.speak;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.speak.adapter.SpeakTypeListAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakRealExpActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.detailListenLeftList)
    OptimumRecyclerView detailListenLeftList;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Index 0 is the Part1 fragment and index 1 the Part2&3 fragment, matching tabTitles and
     * currentPart minus one; instantiateItem overwrites entries with the instances the pager
     * actually shows.
     */
    private ArrayList<SpeakExpFragment> fragments = new ArrayList<>();//需要显示的Fragment
    private String[] tabTitles = new String[]{"Part1", "Part2&3"};//tab上显示的标题
    private MyPagerAdapter pagerAdapter;
    private QBadgeView badge;
    private SpeakTypeListAdapter typeAdapter;
    /**
     * Rows of the drawer for the part last loaded; showTypeList replaces it with the parsed list,
     * whose index 0 is the added "全部" row, so drawer positions equal indexes here.
     */
    private List<SpeakTypeListData.DataBean> dataList = new ArrayList<>();
    /**
     * 1 for Part1, 2 for Part2&3; sent as the type request parameter and used to choose which
     * fragment, selection and data an action works on.
     */
    private int currentPart = 1;
    /**
     * Drawer index highlighted in each part, -1 until that part's first list is shown; kept across
     * page switches so a reloaded list marks the same row again.
     */
    private int part1Selected = -1;
    private int part23Selected = -1;
    /**
     * Last parsed response per part; onItemClick reads the id and name of the tapped row from the
     * current part's one.
     */
    private SpeakTypeListData part1TypeData, part23TypeData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speakrealexp;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            // toggles the type drawer
            case 231011:
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawers();
                }
                break;
        }
    }

    @Override
    public void initData() {
        tvTitle.setText("口语真经");
        fragments.add(SpeakExpFragment.newInstance("1"));
        fragments.add(SpeakExpFragment.newInstance("2&3"));
        ivRight.setVisibility(View.VISIBLE);
        badge = new QBadgeView(this);
        // The badge is attached to the search icon only when HttpUrl.currentPosition is 1;
        // otherwise it exists unbound, and dismissRed can still call hide on it.
        if (HttpUrl.currentPosition == 1) {
            badge.bindTarget(ivRight).setBadgeNumber(-1);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);
        tablayout.setTabData(tabTitles);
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
                // The drawer lists the types of the part now shown: Part1 is 1, Part2&3 is 2
                currentPart = position + 1;
                // Each selection refetches the list rather than reusing part1TypeData or
                // part23TypeData.
                loadTypeList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        detailListenLeftList.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new SpeakTypeListAdapter(this);
        detailListenLeftList.setAdapter(typeAdapter);

    }

    @Override
    public void initListeners() {
        // Loads Part1's types, since currentPart starts at 1; showTypeList uses typeAdapter, so
        // this needs initData to have run first.
        loadTypeList();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_right://查找
                MobclickAgent.onEvent(this, "speak_real_exp_search");
                navigateTo(SpeakRealExpSearchActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes dataList, where 0 is the "全部" row; the id is parsed with
        // Integer.parseInt, so a non-numeric id throws NumberFormatException.
        if (currentPart == 1) {
            // Unmarking the previous row first leaves one highlighted row in the part; before any
            // pick there is nothing to unmark.
            if (part1Selected != -1) {
                dataList.get(part1Selected).setIsSelection(0);
                typeAdapter.notifyItemChanged(part1Selected);
            }
            dataList.get(position).setIsSelection(1);
            typeAdapter.notifyItemChanged(position);
            part1Selected = position;
            SpeakExpFragment fragment = fragments.get(0);
            // While the fragment's handler is null no message is sent, but the highlight still
            // moves. The message carries what 240958, the type id as arg1 and the type name as
            // obj.
            if (fragment != null && fragment.handler != null) {
                Message.obtain(fragment.handler,
                        240958,
                        Integer.parseInt(part1TypeData.getData().get(position).getId()),
                        0,
                        part1TypeData.getData().get(position).getName())
                        .sendToTarget();
            }
        } else {
            if (part23Selected != -1) {
                dataList.get(part23Selected).setIsSelection(0);
                typeAdapter.notifyItemChanged(part23Selected);
            }
            dataList.get(position).setIsSelection(1);
            typeAdapter.notifyItemChanged(position);
            part23Selected = position;
            SpeakExpFragment fragment = fragments.get(1);
            if (fragment != null && fragment.handler != null) {
                Message.obtain(fragment.handler,
                        240958,
                        Integer.parseInt(part23TypeData.getData().get(position).getId()),
                        0,
                        part23TypeData.getData().get(position).getName())
                        .sendToTarget();
            }
        }
        drawerLayout.closeDrawers();
    }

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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can hand back a fragment the FragmentManager already holds,
            // such as one restored after recreation, without calling getItem; storing it back
            // keeps onItemClick messaging the fragment on screen.
            SpeakExpFragment fragment = (SpeakExpFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Requests the type list for currentPart, tagged with requestTag. The response is stored as
     * part1TypeData or part23TypeData only if that part is still current when it arrives.
     */
    private void loadTypeList() {
        // The part is captured at send time: if a Part1 request is still pending when the user
        // swipes to Part2&3, currentPart is 2 on arrival and the Part1 response is dropped.
        final int part = currentPart;
        ((GetRequest) OkGo.get(HttpUrl.topListByTypeUrl)
                .tag(this.uuid)
                .params("type", currentPart))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (part != currentPart) {
                            return;
                        }
                        if (currentPart == 1) {
                            part1TypeData = GsonUtil.fromJson(response.body(), SpeakTypeListData.class);
                            showTypeList(part1TypeData);
                        } else {
                            part23TypeData = GsonUtil.fromJson(response.body(), SpeakTypeListData.class);
                            showTypeList(part23TypeData);
                        }
                    }
                });
    }

    private void showTypeList(SpeakTypeListData data) {
        // A missing body or list empties the drawer but leaves dataList and the remembered
        // selection as they were.
        if (data == null || data.getData() == null) {
            typeAdapter.clear();
            return;
        }
        dataList = data.getData();
        // The "全部" row with id 0 is inserted at index 0 of the list returned by data.getData(),
        // shifting every server row down by one.
        SpeakTypeListData.DataBean bean = new SpeakTypeListData.DataBean();
        bean.setName("全部");
        bean.setId(0);
        dataList.add(0, bean);

        if (dataList != null && dataList.size() > 0) {
            if (currentPart == 1) {
                // A part's first list highlights the "全部" row and records index 0; later loads
                // re-mark the remembered index, e.g. after picking row 3 in Part1 and swiping away
                // and back, row 3 is marked again.
                if (part1Selected == -1) {
                    dataList.get(0).setIsSelection(1);
                    part1Selected = 0;
                } else {
                    dataList.get(part1Selected).setIsSelection(1);
                }
            } else {
                if (part23Selected == -1) {
                    dataList.get(0).setIsSelection(1);
                    part23Selected = 0;
                } else {
                    dataList.get(part23Selected).setIsSelection(1);
                }
            }
        }
        typeAdapter.update(dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if(badge != null){
            badge.hide(false);
        }
    }
}
