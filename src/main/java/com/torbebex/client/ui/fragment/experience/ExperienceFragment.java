/*
 * Fills the experience list from three requests. A banner request and a video-row request feed the
 * adapter's header, while paged post requests feed the rows below it. loadData runs once from
 * initView, and later pages come only through onLoadMore. The list handed to the adapter starts
 * with headerBean, which the adapter draws as the banner header at position 0, so each post's
 * position is one higher than its index in experienceList. Banner slide clicks and row clicks come
 * back here through the listeners passed to the adapter.
 */
package com.torbebex.client.ui.fragment.experience;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ExpVideoData;
import com.torbebex.client.entity.experience.ExperienceBean;
import com.torbebex.client.entity.experience.ExperienceData;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.homepage.BannerData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.fragment.experience.adapter.ExperienceAdapter;
import com.torbebex.client.utils.BannerJumpUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <pre>
 * desc   : 体验页面
 * </pre>
 */
public class ExperienceFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener,
        LoadMoreHandler, ItemClickListener {
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    ExperienceAdapter adapter;
    private ExpVideoData videoData = new ExpVideoData();
    private ExperienceData experienceData;
    private List<ExperienceBean> experienceList;
    /**
     * Empty placeholder that occupies position 0, where the adapter draws the banner header.
     */
    private ExperienceBean headerBean = new ExperienceBean();

    /**
     * Next page to request. It starts at 1 and advances only after a page returns items, so a
     * failed or empty fetch retries the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initView(View rootView) {
        adapter = new ExperienceAdapter(this, this, this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Load-more is not automatic; this fragment is the handler, so onLoadMore fetches the next
        // page.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        loadData();
    }

    private void loadData() {
        loadBannerAndVideo();
        loadExperiences();
    }

    /**
     * 获取banner图跟视频
     */
    private void loadBannerAndVideo() {
        // Only the banner request's onAfter dismisses this dialog; the video request's callbacks
        // do nothing.
        mActivity.showLoadingDialog("加载中");
        // Requests are tagged with uuid so OkGo can cancel them by that tag.
        GetRequest<BannerData> getRequest = OkGo.<BannerData>get(HttpUrl.carouselFigureListUrl)
                .tag(uuid)
                .params("postion", 2);
        getRequest.execute(new NetCallback<BannerData>(this) {
            @Override
            protected void onCallResponse(BannerData bannerData) {
                adapter.setBannerData(bannerData);
            }

            @Override
            protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {
                mActivity.dismissLoadingDialog();
            }
        });
        // Errors here are ignored, so the previous videoData stays in place.
        GetRequest<ExpVideoData> videoDataGetRequest = OkGo.<ExpVideoData>get(HttpUrl.courseListUrl).tag(uuid);
        videoDataGetRequest.execute(new NetCallback<ExpVideoData>(this) {
            @Override
            protected void onCallResponse(ExpVideoData expVideo) {
                videoData = expVideo;
                adapter.setVideoData(videoData);
            }

            @Override
            protected void onAfter() {

            }

            @Override
            protected void onCallError(int errorCode, String msg, Call call, Exception e) {

            }
        });
    }

    private void loadExperiences() {
        // Requests 10 posts per page from the pte category, using the current page value.
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.postsListUrl)
                .tag(uuid)
                .params("categoriesSlug", "pte")
                .params("page", page)
                .params("perPage", 10)
                .params("type", 1);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If parsing fails or code is not 0, nothing below runs: the list stays as it is
                // and no load-more state is reported.
                experienceData = GsonUtil.fromJson(response.body(), ExperienceData.class);
                if (ValidateUtil.isValidate(experienceData) && experienceData.getCode() == 0) {
                    List<ExperienceBean> data = experienceData.getData();
                    // Page 1 replaces the whole list with the header plus its results, even when
                    // they are empty; later pages append only when they have data.
                    if (page == 1) {
                        if (ValidateUtil.isNotEmpty(data)) {
                            experienceList = data;
                        } else {
                            experienceList = new ArrayList<>();
                        }
                        adapter.update(buildDataList());
                    } else if (ValidateUtil.isNotEmpty(data)) {
                        adapter.addAll(data);
                    }

                    // Example: page 1 returns 10 posts, so page becomes 2 and more is reported
                    // possible. If page 3 then returns none, page stays 3 and no more is reported.
                    if (ValidateUtil.isNotEmpty(data)) {
                        page++;
                        mOptimumRecyclerView.loadMoreFinish(false, true);
                    } else {
                        mOptimumRecyclerView.loadMoreFinish(false, false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Page is unchanged, so the next load-more request fetches the same page again.
                mOptimumRecyclerView.loadMoreError(-1, "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the banner's auto cycle and drops the held holder before the view goes away.
        adapter.releaseSlider();
        super.onDestroyView();
    }

    /**
     * 轮播图的监听事件
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle extra = slider.getBundle();
        // The adapter stores each slide's BannerBean under "extra". The placeholder slide shown
        // when there are no banners has dynamicType -1 and is ignored here.
        BannerBean bean = (BannerBean) extra.getSerializable("extra");
        if (ValidateUtil.isValidate(bean) && bean.getDynamicType() != -1) {
            BannerJumpUtil.dealBannerData(bean, mActivity);
        }
    }


    @Override
    public void onLoadMore(LoadMoreContainer container) {
        loadExperiences();
    }

    /**
     * item 点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // Position counts the header at 0, and the adapter's item list includes the header, so
        // getItem returns the post itself.
        ExperienceBean bean = (ExperienceBean) adapter.getItem(position);
        ExperienceDetailActivity.start(mActivity, bean.getId());
    }


    /**
     * Header first, then every loaded post; a null or empty experienceList gives just the header.
     */
    private List<ExperienceBean> buildDataList() {
        List<ExperienceBean> beanList = new ArrayList<>();
        beanList.add(headerBean);
        if (ValidateUtil.isNotEmpty(experienceList)) {
            beanList.addAll(experienceList);
        }
        return beanList;
    }

}
