/*
 * Shows the detail of one reading item chosen by the "id" intent extra. initData reads the id and
 * sets up the header, and initListeners calls loadDetail. On success loadDetail parses the
 * response into detailData, adds one ReadExpDetailFragment page and calls setupViewPager. The
 * collect button calls toggleCollect, which flips the isCollection flag in detailData once the
 * server reply contains "success", then posts message 1005 so onHandleMessage redraws the icon.
 * detailData is shared by the load, the toggle and the handler, so collect handling depends on an
 * earlier successful load.
 */
package com.torbebex.client.ui.activity.read.iltes;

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
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.main.adapter.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadExpDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Parsed detail response, null until loadDetail succeeds; toggleCollect leaves it alone while
     * it is null.
     */
    private  WriteDetailData detailData;
    @BindView(R.id.jijing_vp)
    CustomViewPager jijingVp;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.go_prac)
    ImageView goPrac;
    @BindView(R.id.go_prac_l)
    LinearLayout goPracL;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Item id from the launching intent, default 0, sent as the "eid" parameter in both the detail
     * and the collect request.
     */
    private int expId=0;
    private String logTag="ReadExpDetailActivity";
    /**
     * Pager pages: loadDetail adds one fragment on each successful parse, and index 0 is cast to
     * ReadExpDetailFragment in onHandleMessage and setupViewPager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Badge on the right header icon, created in initData and hidden by dismissRed.
     */
    private QBadgeView badgeView;



    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what){
            // 收藏状态已切换
            case  1005:
                // The icon follows the flag toggleCollect has just flipped: 1 shows the coloured
                // icon, any other value shows the outline icon.
                if(detailData.getData().getIsCollection()==1){
                    ivCollect.setImageResource(R.drawable.collect_clolor);

                }else{
                    ivCollect.setImageResource(R.drawable.collect_line);

                }

                break;
            case  1417:
                // Case 1417 initialises the first page only if its web view reports ready; get(0)
                // needs loadDetail to have added that page already.
                ReadExpDetailFragment fragmentX2 = (ReadExpDetailFragment) fragments.get(0);
                if (fragmentX2.isWebViewReady()){
                    fragmentX2.init();
                }
                break;
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void initData() {
        tvTitle.setText("阅读回忆");
        // getExtras() is dereferenced directly, so the activity must be started with extras; a
        // missing "id" key gives 0.
        expId = getIntent().getExtras().getInt("id", 0);
        ivRight.setImageResource(R.drawable.ziliaoquan_190701);
        ivRight.setVisibility(View.VISIBLE);
        badgeView = new QBadgeView(this);
        // The badge is bound to the right icon only when HttpUrl.currentPosition equals 1.
        if(HttpUrl.currentPosition==1){
            badgeView.bindTarget(ivRight).setBadgeNumber(-1);
        }
    }

    /**
     * 请求详情数据
     */
    @Override
    public void initListeners() {
        // loadDetail sends expId, so initData must already have read it from the intent.
        loadDetail();
    }

    public void loadDetail(){
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(uuid)
                .params("eid",expId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        // A null parse ends the callback without adding a page or setting the
                        // icon, so the pager stays empty.
                        detailData = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                        if(detailData==null){
                            return;
                        }
                        // This fragment is the first page, the one that index 0 casts elsewhere
                        // assume.
                        fragments.add(ReadExpDetailFragment.newInstance(ReadExpDetailActivity.this,expId));

                        if(detailData.getData().getIsCollection()==1){
                            ivCollect.setImageResource(R.drawable.collect_clolor);

                        }else{
                            ivCollect.setImageResource(R.drawable.collect_line);

                        }
                        // Runs after the fragment is added, so the adapter is built over a
                        // non-empty list.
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
        CustomFragmentPagerAdapter mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        jijingVp.setAdapter(mAdapter);
        jijingVp.setPagingEnabled(true);
        // Keeps one page on each side of the current page alive.
        jijingVp.setOffscreenPageLimit(1);

        jijingVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page change both arrows go back to their outline icons and a message is
                // posted to the handler.
                handler.sendEmptyMessage(187231648);
                ivLast.setImageResource(R.drawable.last_line);
                ivNext.setImageResource(R.drawable.next_line);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the first page's web view is ready, it is initialised at once; case 1417 in
        // onHandleMessage repeats the same check.
        if(fragments!= null && fragments.size() > 0){
            ReadExpDetailFragment fragmentX2 = (ReadExpDetailFragment) fragments.get(0);
            if (fragmentX2.isWebViewReady()){
                fragmentX2.init();
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_left, R.id.iv_last, R.id.iv_next,R.id.iv_right,R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The analytics event is logged before moving to the other screen.
                MobclickAgent.onEvent(this, "Data_circle_reading_entrance");
                navigateTo(KnowledgeCircleActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_last:
                break;
            case R.id.iv_next:

                break;
            case R.id.iv_collect:
                toggleCollect();

                break;
        }
    }
    /**
     * Sends expId to the collection endpoint, then checks the reply only for the substring
     * "success". On a match a flag of 1 becomes 0 and any other value becomes 1, so 0 goes to 1
     * and 1 goes to 0. A matching toast follows. On a network error only the "net_error" analytics
     * event is logged.
     */
    private void toggleCollect(){
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(uuid)
                .params("eid",expId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        // The null check covers a tap before the detail load has succeeded; a
                        // reply without "success" leaves state and icon unchanged.
                        if(detailData!=null && response.body().contains("success")){
                            if(detailData.getData().getIsCollection()==1){
                                detailData.getData().setIsCollection(0);
                                showToast("已为你取消收藏");
                            }else{
                                detailData.getData().setIsCollection(1);
                                showToast("收藏成功");
                            }
                            // The icon is redrawn through the handler in case 1005 rather than
                            // inside this callback.
                            handler.sendEmptyMessage(1005);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });

    }


    /**
     * 返回当前Activity对应的presenter
     */
    @Override
    public MvpPresenter createPresenter() {
        // The screen has no presenter.
        return null;
    }

    /**
     * 返回当前Activity对应的layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_detail_new;
    }
    /**
     * Runs on the main thread; the null check covers an event that arrives before initData creates
     * the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent redEvent) {
        if (badgeView != null)
            badgeView.hide(false);
    }
}
