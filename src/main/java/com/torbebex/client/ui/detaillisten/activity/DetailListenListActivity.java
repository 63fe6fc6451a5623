/*
 * Shows listening categories as swipeable tabs. initData asks the presenter for the category list,
 * and showLeftDetailList turns each returned entry into a DetailListenListSubFragment keyed by its
 * id and titled by its name, then wires the pages into the pager and tab strip. initViews places
 * the action bar below the status bar and hooks up the guide and back buttons. The view fields set
 * in bindViews must be filled before initViews or showLeftDetailList use them. Load errors appear
 * as a toast.
 */
package com.torbebex.client.ui.detaillisten.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.ui.detaillisten.contract.DetailListenListContract;
import com.torbebex.client.ui.detaillisten.fragment.DetailListenListSubFragment;
import com.torbebex.client.ui.detaillisten.presenter.DetailListenListPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DetailListenListActivity extends BaseActivity<DetailListenListPresenter> implements DetailListenListContract.View {

    /**
     * showLeftDetailList appends to this list, and it is handed to the pager adapter. It is
     * created as an ArrayList, which the cast passed to the adapter depends on.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public CustomActionbar actionbar;
    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;

    @Override
    public void showLeftDetailList(LeftDetailListenData leftDetailListenData) {
        // Null data or an empty list leaves the pager without an adapter, so no tabs appear.
        if (leftDetailListenData != null && leftDetailListenData.getData() != null
                && leftDetailListenData.getData().size() > 0) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < leftDetailListenData.getData().size(); i++) {
                // Fragments and titles are added in the same order, so tab i shows the title for
                // page i.
                fragments.add(DetailListenListSubFragment.newInstance(leftDetailListenData.getData().get(i).getId()));
                titles.add(leftDetailListenData.getData().get(i).getName());
            }
            if (fragments.size() > 0) {
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments);
                // The limit equals the page count, so every page's fragment stays alive once
                // built; for example, five categories keep all five pages loaded.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(myPagerAdapter);
                viewPager.setPagingEnabled(true);
                // Titles are passed explicitly, one per page, in adapter order.
                tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
            }
        }
    }

    @Override
    public DetailListenListPresenter createPresenter() {
        return new DetailListenListPresenter(this);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_listen_list;
    }

    @Override
    public void initData() {
        // Skips the request if no presenter was created.
        if (presenter != null)
            presenter.loadLeftList();
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(this, Boolean.TRUE, 0);
        // The cast assumes the action bar's parent is a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionbar.getLayoutParams();
        // Pushes the action bar down by the status bar height so it is not drawn under the status
        // bar in immersion mode; for example, a 24px status bar gives a 24px top margin.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        actionbar.setLayoutParams(params);
        TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), actionbar.getTvActionbarRight(), R.drawable.ic_zhinan_1120);
        // A static method reference works here because the guide handler uses no activity state
        // and ignores the clicked view.
        actionbar.getTvActionbarRight().setOnClickListener(DetailListenListActivity::showVoiceGuide);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
    }

    private static void showVoiceGuide(View view) {
        // Opens the study guide page with a fixed title through SimpleUtils.onAvClick.
        SimpleUtils.onAvClick(new WebData(HttpUrl.studyGuideUrl, "语音评测指导"));
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_bottom);
    }

    /**
     * The back button closes the activity rather than moving between pager pages.
     */
    private void onBackClick(View view) {
        finish();
    }
}
