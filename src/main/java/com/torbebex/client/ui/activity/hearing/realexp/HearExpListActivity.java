/*
 * Hosts the listening practice list: a view pager with a single practice fragment, and a
 * start-side drawer listing categories fetched from the server. initListeners starts the category
 * request. Its response is padded with an id-0 entry at the top and four Section entries with ids
 * -1 to -4 at the end, then shown in the drawer with one row marked selected. Tapping a row moves
 * that mark, posts the category's id and name to the practice fragment's handler and closes the
 * drawer. Message 231011 toggles the drawer, and a RedControllerEvent hides the badge on the right
 * icon.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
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

public class HearExpListActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.hear_exp_tabvp)
    CustomViewPager hearExpTabvp;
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
    private MyPagerAdapter pagerAdapter;
    private ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String[] tabTitles = {"练习", "机经"};
    private int typeIndex = -1;
    private int defaultCategory = 4;
    private String keyword = "";
    private String logTag = "ReadExpListActivity";
    /**
     * Index into typeList of the marked row. It is -1 until showTypes or a tap sets it, and it is
     * kept when the list is rebuilt.
     */
    private int selectedPosition = -1;

    /**
     * Replaced wholesale by showTypes with the server's list plus the added entries; adapter
     * positions index straight into it.
     */
    private List<SpeakTypeListData.DataBean> typeList = new ArrayList<>();
    private SpeakTypeListAdapter typeAdapter;
    private QBadgeView badgeView;
    /**
     * Sent as the type parameter of the category request.
     */
    private int typeCode = 5;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readexplist;
    }

    @Override
    public void initData() {
        tvTitle.setText("听力真经练习");
        tvTitle.setVisibility(View.VISIBLE);
        tablayout.setVisibility(View.GONE);

        // Only this one fragment is ever added, so the pager has a single page and onItemClick can
        // cast index 0 to HearPracticeContentFragment.
        fragments.add(HearPracticeContentFragment.newInstance(1));
        titles.add("练习");

        badgeView = new QBadgeView(this);
        // The badge is bound to the right icon only when HttpUrl.currentPosition is 1; dismissRed
        // hides it later.
        if (HttpUrl.currentPosition == 1){
            badgeView.bindTarget(ivRight).setBadgeNumber(-1);
        }
        ivRight.setVisibility(View.VISIBLE);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        hearExpTabvp.setAdapter(pagerAdapter);
        hearExpTabvp.setPagingEnabled(true);//滚动
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        hearExpTabvp.setOffscreenPageLimit(3);
        tablayout.setTabData(tabTitles);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tab listener and the page listener below mirror each other: choosing a tab moves the
        // pager, and swiping the pager moves the tab highlight.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                hearExpTabvp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        detailListenLeftList.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new SpeakTypeListAdapter(this);
        detailListenLeftList.setAdapter(typeAdapter);
        hearExpTabvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initListeners() {
        // Categories are fetched only here; until the response arrives, the drawer list stays
        // empty.
        loadSpeakTypes();
    }

    @Override
    public void onHandleMessage(Message msg) {
        // The base class sees the message first; only 231011 is acted on here.
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 231011:
                // toggle the category drawer
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);

                } else {
                    drawerLayout.closeDrawers();
                }

                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The previously marked row is unmarked and redrawn first, so at most one row carries the
        // mark; -1 means none was marked yet.
        if (selectedPosition != -1) {
            typeList.get(selectedPosition).setIsSelection(0);
            typeAdapter.notifyItemChanged(selectedPosition);
        }
        typeList.get(position).setIsSelection(1);
        typeAdapter.notifyItemChanged(position);
        selectedPosition = position;
        HearPracticeContentFragment fragment = (HearPracticeContentFragment) fragments.get(0);
        // If the fragment has no handler yet, nothing is sent, but the selection still moves and
        // the drawer still closes.
        if (fragment != null && fragment.handler != null) {
            // arg1 carries the row's id through Integer.parseInt and obj carries its name. For
            // example, the Section 2 row, whose id is -2, sends arg1 = -2.
            Message.obtain(fragment.handler, 240958, Integer.parseInt(typeList.get(position).getId()), 0, typeList.get(position).getName()).sendToTarget();
        }
        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Records an analytics event before opening the knowledge circle screen.
                MobclickAgent.onEvent(this, "Data_circle_hearing_entrance");
                navigateTo(KnowledgeCircleActivity.class);
                break;
        }
    }

    /**
     * Serves pages straight from the activity's fragments and titles lists. The two lists must
     * stay the same length, because getPageTitle indexes titles with the page position.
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
            //生成tab标题
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    private void loadSpeakTypes() {
        // The request is tagged with uuid so it can be cancelled by that tag, and it sends
        // typeCode as type.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.topListByTypeUrl).tag(uuid)
                .params("type", typeCode);
        // Only success is handled. A body that does not parse leaves the drawer unchanged, and no
        // error callback is overridden here.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "onSuccess: " + response.body());
                SpeakTypeListData speakTypeListData = GsonUtil.fromJson(response.body(), SpeakTypeListData.class);
                if (speakTypeListData == null) {
                    return;
                }
                showTypes(speakTypeListData);
            }
        });
    }

    private void showTypes(SpeakTypeListData speakTypeListData) {
        // The parsed data's own list is kept and extended. A null list becomes an empty one, so
        // the padding below still yields five rows.
        typeList = speakTypeListData.getData();
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        SpeakTypeListData.DataBean allDataBean = new SpeakTypeListData.DataBean();
        allDataBean.setName("全部");
        allDataBean.setId(0);
        // The id-0 entry goes first, pushing every server entry down one position.
        typeList.add(0, allDataBean);

        SpeakTypeListData.DataBean sDataBean1 = new SpeakTypeListData.DataBean();
        SpeakTypeListData.DataBean sDataBean2 = new SpeakTypeListData.DataBean();
        SpeakTypeListData.DataBean sDataBean3 = new SpeakTypeListData.DataBean();
        SpeakTypeListData.DataBean sDataBean4 = new SpeakTypeListData.DataBean();

        sDataBean1.setName("Section 1");
        sDataBean2.setName("Section 2");
        sDataBean3.setName("Section 3");
        sDataBean4.setName("Section 4");

        sDataBean1.setId(-1);
        sDataBean2.setId(-2);
        sDataBean3.setId(-3);
        sDataBean4.setId(-4);

        // The four Section entries follow the server entries. With three server entries the rows
        // are id 0, the three, then -1 to -4: eight rows in all.
        typeList.add(sDataBean1);
        typeList.add(sDataBean2);
        typeList.add(sDataBean3);
        typeList.add(sDataBean4);

        // The list has at least five rows here, so this check always passes. With no earlier
        // choice the top row is marked; otherwise the earlier position is marked again.
        if (typeList != null && typeList.size() > 0) {
            if (selectedPosition == -1) {
                typeList.get(0).setIsSelection(1);
                selectedPosition = 0;

            } else {
                typeList.get(selectedPosition).setIsSelection(1);
            }
        }
        typeAdapter.update(typeList);
    }

    /**
     * EventBus delivers the event on the main thread. The null check covers an event that arrives
     * before initData creates the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }
}
