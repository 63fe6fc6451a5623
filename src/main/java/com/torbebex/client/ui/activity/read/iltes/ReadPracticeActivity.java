/*
 * Shows one tab per domain entry returned by the category list request. Each tab is a TabFragment
 * given that entry's camNum and the entry itself as JSON. loadData fetches the list, and on
 * success initPagerView builds titles, fragments and the pager adapter in matching order, fills
 * the header and restores the last selected tab. The page listener recomputes the header for each
 * selected tab and saves its position in shared preferences, so the screen opens on that tab the
 * next time.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionListData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.hearing.ielts.PracticeListActivity;
import com.torbebex.client.ui.activity.hearing.ielts.TabFragment;
import com.torbebex.client.ui.activity.hearing.ielts.TabFragmentAdapter;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 剑桥雅思
 */
public class ReadPracticeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.hear_head_tab)
    SlidingTabLayout hearHeadTab;
    @BindView(R.id.hear_head_intr)
    TextView hearHeadIntr;
    @BindView(R.id.hear_head_num)
    TextView hearHeadNum;
    @BindView(R.id.hear_list_vp)
    CustomViewPager hearListVp;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    private LoadingDialog loadingDialog;
    private SectionListData sectionData;
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter adapter;


    /**
     * Selected tab position, saved under "user_jyr_index" on every page change and read back in
     * initData.
     */
    private int pageIndex = 0;
    private QBadgeView badgeView;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practicelist;
    }

    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        tvTitle.setText("剑桥雅思阅读精练(A)");
        // Restores the saved tab, 0 when nothing has been saved yet. It is applied only after the
        // pager is built in initPagerView.
        pageIndex = (int) SharedPreferenceUtil.getData("user_jyr_index", 0);
        ivRight1.setVisibility(View.VISIBLE);
        badgeView = new QBadgeView(this);
        if (HttpUrl.currentPosition == 1) {
            badgeView.bindTarget(ivRight1).setBadgeNumber(-1);
        }
        // The second right icon opens the knowledge circle and logs an analytics event. The first
        // right icon (iv_right) is handled in onViewClicked.
        ivRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ReadPracticeActivity.this, "Data_circle_Jianya_reading_entrance");
                navigateTo(KnowledgeCircleActivity.class);
            }
        });

        hearListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Counts practices by adding up the section counts of every category in the
                // selected entry. For categories with 5, 4 and 4 sections, the header shows 3
                // tests and 13 practices.
                int couny = 0;
                // Reads sectionData, so this listener relies on the data that initPagerView has
                // already used to fill the pager.
                for (int i = 0; i < sectionData.getData().getDomainList().get(position).getCategoryTestDomains().size(); i++) {
                    couny += sectionData.getData().getDomainList().get(position).getCategoryTestDomains().get(i).getSectionNumDomainList().size();
                }
                hearHeadIntr.setText(sectionData.getData().getDomainList().get(position).getCategoryTestDomains().size() + " 套测试，" + couny + " 篇练习");
                pageIndex = position;
                // Saved on each selection, so swiping alone changes the tab shown on the next
                // visit.
                SharedPreferenceUtil.putData("user_jyr_index", pageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListeners() {
        // The first load is the base's loadData hook, run right before this
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Opens the practice list and closes this screen in the same step.
                navigateToAndFinish(PracticeListActivity.class);
                break;
        }
    }

    protected void loadData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // One request without paging: the whole category list for topicType 3 comes back at once.
        OkGo.<String>get(HttpUrl.ieltsCategoryListUrl)
                .tag(uuid)
                .params("topicType", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(className, "onSuccess: " + response.body());
                        // Kept in a field because the page listener reads it long after this
                        // callback has returned.
                        sectionData = GsonUtil.fromJson(response.body(), SectionListData.class);
                        if (sectionData == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // On success initPagerView dismisses the dialog itself. Other msg values
                        // dismiss it here and show the server's msg in a toast.
                        if (sectionData.getMsg().equals("success")) {
                            initPagerView();
                        } else {
                            loadingDialog.dismiss();
                            showToast("网络异常" + sectionData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast("网络异常");
                    }
                });
    }

    private void initPagerView() {
        // An empty or missing list ends loading with no tabs and leaves the pager as it was.
        if (sectionData == null || sectionData.getData().getDomainList() == null || sectionData.getData().getDomainList().size() <= 0) {
            loadingDialog.dismiss();
            return;
        }
        // Titles and fragments are appended in the same order, so tab i shows fragment i.
        for (int i = 0; i < sectionData.getData().getDomainList().size(); i++) {
            Log.i(className, "initPagerView: " + sectionData.getData().getDomainList().get(i).getCamNum());
            titles.add("剑" + sectionData.getData().getDomainList().get(i).getCamNum());
            // Each fragment gets type 3, the entry's camNum and the whole entry serialized to
            // JSON, so it can draw its list without another request.
            fragments.add(TabFragment.newInstance(3, sectionData.getData().getDomainList().get(i).getCamNum(), GsonUtil.toJson(sectionData.getData().getDomainList().get(i))));
        }
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        hearListVp.setAdapter(adapter);
        hearListVp.setPagingEnabled(true);
        // Attaching the tab strip after the adapter is set lets it read the titles from the
        // adapter.
        hearHeadTab.setViewPager(hearListVp);
        // The header first shows the counts of entry 0, the pager's first page.
        int couny = 0;
        for (int i = 0; i < sectionData.getData().getDomainList().get(0).getCategoryTestDomains().size(); i++) {
            couny += sectionData.getData().getDomainList().get(0).getCategoryTestDomains().get(i).getSectionNumDomainList().size();
        }
        hearHeadIntr.setText(sectionData.getData().getDomainList().get(0).getCategoryTestDomains().size() + " 套测试，" + couny + " 篇练习");
        // This screen keeps no read counter, so the count view is hidden and set to zero.
        hearHeadNum.setVisibility(View.GONE);
        hearHeadNum.setText("0");
        // A saved index other than 0 changes the page and fires onPageSelected, which rewrites the
        // header for that entry and saves the index again. For index 0 the page does not change,
        // and the entry 0 header computed above stays.
        hearListVp.setCurrentItem(pageIndex);
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent redEvent) {
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }
}
