/*
 * Shows one experience entry at a time from a list of ids received through the intent, with
 * previous and next buttons and a collect toggle. initData reads the start index and id list.
 * initListeners fetches the entry at idList[currentIndex], stores it in detail, adds one
 * HearExpDetailFragment and rebuilds the pager through setupViewPager. Previous and next change
 * the index, empty the fragments and call initListeners again. toggleCollect flips the collect
 * flag held in detail and posts message 1005 so the handler redraws the icon.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.activity.main.adapter.HomePageAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HearExpDetailActivity extends BaseActivity {
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.jijing_vp)
    CustomViewPager jijingVp;
    @BindView(R.id.go_prac_l)
    LinearLayout goPracL;
    @BindView(R.id.go_prac)
    ImageView goPrac;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private int pageOffset = 0;
    /**
     * Index into idList, not an entry id; it stays between 0 and idList.size() - 1.
     */
    private int currentIndex = 0;
    private HomePageAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String logTag = "ReadExpDetailActivity";
    private ArrayList<Integer> idList = new ArrayList<>();
    /**
     * Latest parsed entry; it is null until the first matching response and is read by the collect
     * toggle and message 1005.
     */
    private WriteDetailData detail;
    /**
     * Bumped once per fetch so that only the newest response is applied.
     */
    private int requestSeq = 0;
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Calls init on the first fragment only once its WebView exists.
            case 1417:
                HearExpDetailFragment newInstance = (HearExpDetailFragment) fragments.get(0);
                if (newInstance.hasWebView()){
                    newInstance.init();
                }
                break;
            case 1005:
                // Sent only from toggleCollect after it has checked that detail and its data are
                // non-null.
                if (detail.getData().getIsCollection() == 1) {
                    ivCollect.setImageResource(R.drawable.collect_clolor);
                } else {
                    ivCollect.setImageResource(R.drawable.collect_line);
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_detail_new;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void initData() {
        tvTitle.setText("听力回忆");
        // The intent must carry extras, because getExtras() is dereferenced without a check.
        currentIndex = getIntent().getExtras().getInt("id", 0);
        // Without a usable list, "id" is treated as an entry id: id 42 becomes idList [42] with
        // index 0, and the previous and next buttons are hidden.
        if (getIntent().getExtras().getIntegerArrayList("idList") != null && getIntent().getExtras().getIntegerArrayList("idList").size() > 0) {
            idList = getIntent().getExtras().getIntegerArrayList("idList");
        } else {
            idList.add(currentIndex);
            currentIndex = 0;
            ivLast.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {

        // Runs at start and again on every previous or next. Only the latest response adds one
        // fragment for idList[currentIndex] and rebuilds the pager.
        final int seq = ++requestSeq;
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(uuid)
                .params("eid", idList.get(currentIndex).intValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        // Example: two quick taps on next send requests 2 and 3; if request 2
                        // answers after requestSeq is 3, it is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        detail = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                        // Every index change is followed by a new request, so a response that
                        // passes the check above still sees the currentIndex it asked for.
                        fragments.add(HearExpDetailFragment.newInstance(HearExpDetailActivity.this, idList.get(currentIndex)));
                        // A missing or failed parse shows the uncollected icon, and toggleCollect
                        // stays a no-op while detail or its data is null.
                        if (detail != null && detail.getData() != null && detail.getData().getIsCollection()==1){
                            ivCollect.setImageResource(R.drawable.collect_clolor);
                        }else {
                            ivCollect.setImageResource(R.drawable.collect_line);
                        }
                        setupViewPager();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }


    private void setupViewPager() {
        // A new adapter is attached on every call and the page listener replaces the previous one.
        // The fragments list holds one fragment after each reload.
        pagerAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        jijingVp.setAdapter(pagerAdapter);
        jijingVp.setPagingEnabled(true);
        jijingVp.setOffscreenPageLimit(1);
        if (pageListener != null) {
            jijingVp.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                handler.sendEmptyMessage(187231648);
                // Both arrow images are reset on every page selection.
                ivLast.setImageResource(R.drawable.last_line);
                ivNext.setImageResource(R.drawable.next_line);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        jijingVp.addOnPageChangeListener(pageListener);
        // Runs init on the first fragment if its WebView already exists; otherwise message
        // 1417 does it later.
        if (fragments != null && fragments.size() > 0) {
            HearExpDetailFragment newInstance = (HearExpDetailFragment) fragments.get(0);
            if (newInstance.hasWebView()){
                newInstance.init();
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_collect,
            R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Collecting needs a logged-in user; checkLogin decides, and nothing happens when
                // it returns false.
                if (AppContext.checkLogin(getActivity())) {
                    toggleCollect();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_last:
                // At index 0 only a toast is shown and nothing is fetched.
                if (currentIndex != 0) {
                    currentIndex -= 1;
                    // The old page views and fragments are dropped and the old adapter is notified
                    // before initListeners adds the single fragment for the new index; the collect
                    // icon keeps its old state until that response arrives.
                    jijingVp.removeAllViewsInLayout();
                    fragments.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    initListeners();
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.iv_next:
                // The last valid index is idList.size() - 1; with a one-item list both checks
                // fail, but both buttons are hidden in that case.
                if (currentIndex != idList.size() - 1) {
                    currentIndex += 1;
                    jijingVp.removeAllViewsInLayout();
                    fragments.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    initListeners();

                } else {
                    showToast("已经是最后一题了");
                }
                break;
        }
    }

    private void toggleCollect() {
        // Does nothing until an entry has loaded, since the local flag it flips lives in detail.
        if (detail == null || detail.getData() == null) {
            return;
        }
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(uuid)
                .params("eid", idList.get(currentIndex).intValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        // Success is judged by the raw body containing "success"; the local flag
                        // is then flipped instead of being fetched again, and message 1005 redraws
                        // the icon from it.
                        if (response.body().contains("success") && detail != null && detail.getData() != null) {
                            if (detail.getData().getIsCollection() == 1) {
                                detail.getData().setIsCollection(0);
                                showToast("已为你取消收藏");
                            } else {
                                detail.getData().setIsCollection(1);
                                showToast("收藏成功");
                            }
                            handler.sendEmptyMessage(1005);
                        }
                    }
                });
    }
}
