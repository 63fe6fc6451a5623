/*
 * Shows the listening practice sets as swipeable tabs, one per domain returned by the category
 * list request. initData prepares the loading dialog, the notification bell and a page listener;
 * loadData fetches the list, and bindData builds one TabFragment per domain and fills a header
 * with that domain's test and practice counts. The selected tab index is saved in shared
 * preferences and restored on the next visit. A RedControllerEvent from the event bus hides the
 * bell's badge.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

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
import com.torbebex.client.ui.activity.read.iltes.ReadPracticeActivity;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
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

public class PracticeListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.hear_head_tab)
    SlidingTabLayout hearHeadTab;
    @BindView(R.id.hear_head_intr)
    TextView hearHeadIntr;
    @BindView(R.id.hear_head_num)
    TextView hearHeadNum;
    @BindView(R.id.hear_list_vp)
    CustomViewPager hearListVp;
    /**
     * Stays null until a successful load; the page listener reads it, which is sound because pages
     * exist only after bindData has run with this data.
     */
    private SectionListData sectionData;
    private TabFragmentAdapter tabAdapter;
    private LoadingDialog loadingDialog;
    private String tag = "PracticeListActivity";
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Restored from "user_jyh_index" with default 0, saved on each page selection and applied once
     * the tabs are built.
     */
    private int currentIndex = 0;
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
        tvTitle.setText("剑桥雅思听力精练(A)");
        // SharedPreferenceUtil.getData returns an Object, so the stored index is cast back to int.
        currentIndex = (int) SharedPreferenceUtil.getData("user_jyh_index", 0);

        ivRight1.setVisibility(View.VISIBLE);
        badgeView = new QBadgeView(this);
        // 右上角的铃铛是否有小红点显示
        if (HttpUrl.currentPosition == 1)
            badgeView.bindTarget(ivRight1).setBadgeNumber(-1);
        ivRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 友盟统计
                MobclickAgent.onEvent(PracticeListActivity.this, "The_data_circle_is_entered_into_the_hearing_mouth");
                navigateTo(KnowledgeCircleActivity.class);
            }
        });

        hearListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int count = 0;
                // Practices are summed over all tests of the page's domain: a domain with two
                // tests holding 4 and 3 sections shows "2 套测试，7 篇练习".
                for (int m = 0; m < sectionData.getData().getDomainList().get(position).getCategoryTestDomains().size(); m++) {
                    count += sectionData.getData().getDomainList().get(position).getCategoryTestDomains().get(m).getSectionNumDomainList().size();
                }
                hearHeadIntr.setText(sectionData.getData().getDomainList().get(position).getCategoryTestDomains().size() + " 套测试，" + count + " 篇练习");
                // The read count comes from the whole response rather than the domain, so it is
                // the same on every page.
                hearHeadNum.setText(sectionData.getData().getHaveReadNum() + "");

                currentIndex = position;
                SharedPreferenceUtil.putData("user_jyh_index", currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void initListeners() {
        // Loading is the base's loadData hook, run after initData has created the dialog and the
        // page listener.
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left icon closes this screen; the right one replaces it with
            // ReadPracticeActivity.
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                navigateToAndFinish(ReadPracticeActivity.class);
                break;
        }
    }

    // 获取剑桥数据
    protected void loadData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Tagging with uuid lets the request be cancelled through that tag.
        OkGo.<String>get(HttpUrl.ieltsCategoryListUrl)
                .tag(uuid)
                .params("topicType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(tag, response.body(), "");
                        sectionData = GsonUtil.fromJson(response.body(), SectionListData.class);
                        if (sectionData.getMsg().equals("success")) {
                            bindData();
                        } else {
                            // A reply whose msg is not "success" closes the dialog and shows that
                            // msg after a fixed prefix.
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

    /**
     * The dialog is dismissed first so it closes even when the method returns early on missing
     * data.
     */
    private void bindData() {
        loadingDialog.dismiss();
        if (sectionData == null) return;
        if (sectionData.getData().getDomainList() == null) return;
        if (sectionData.getData().getDomainList().size() > 0) {
            for (int i = 0; i < sectionData.getData().getDomainList().size(); i++) {
                // Each tab title is a fixed prefix plus the domain's cam number, and its fragment
                // receives the same number and the domain serialized to JSON.
                titles.add("剑" + sectionData.getData().getDomainList().get(i).getCamNum());
                fragments.add(TabFragment.newInstance(1,sectionData.getData().getDomainList().get(i).getCamNum(), GsonUtil.toJson(sectionData.getData().getDomainList().get(i))));
            }
            tabAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            hearListVp.setAdapter(tabAdapter);
            hearListVp.setPagingEnabled(true);//设为true可以左右滑动
            hearHeadTab.setViewPager(hearListVp);

            // The header is filled for the first page directly; a saved index other than 0 then
            // moves the pager through setCurrentItem, and the page listener rewrites the header
            // for that page.
            int count = 0;
            for (int m = 0; m < sectionData.getData().getDomainList().get(0).getCategoryTestDomains().size(); m++) {
                count += sectionData.getData().getDomainList().get(0).getCategoryTestDomains().get(m).getSectionNumDomainList().size();
            }
            hearHeadIntr.setText(sectionData.getData().getDomainList().get(0).getCategoryTestDomains().size() + " 套测试，" + count + " 篇练习");
            hearHeadNum.setText(sectionData.getData().getHaveReadNum() + "");
            // ViewPager clamps an index past the last tab to the last one, so a stale saved index
            // from a longer list still lands on a valid page.
            hearListVp.setCurrentItem(currentIndex);
        }

    }

    /**
     * Runs on the main thread as required by ThreadMode.MAIN, so it may touch the badge view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if (badgeView != null)
            badgeView.hide(false);
    }
}
