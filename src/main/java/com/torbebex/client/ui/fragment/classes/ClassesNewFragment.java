/*
 * Shows a pull-to-refresh list of course categories whose header holds a two-column grid of
 * featured entries. A refresh starts automatically 100 ms after the views are set up, or when the
 * user pulls the list down. It fires two independent GET requests, both tagged with the fragment's
 * uuid. One fills itemAdapter and caches each category in shared preferences; the other builds a
 * new header around the shared topAdapter and sets it on itemAdapter. Both callbacks call
 * refreshComplete, so the header can close as soon as the first response lands. Grid taps open a
 * web page and log an analytics event, and the header's more button opens the all-courses screen.
 */
package com.torbebex.client.ui.fragment.classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.fragment.classes.adapter.ClassesItemAdapter;
import com.torbebex.client.ui.fragment.classes.adapter.ClassesTopAdapter;
import com.torbebex.client.ui.me.AllCoursesActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class ClassesNewFragment extends BaseFragment {

    /**
     * Both bound fields are set by ClassesNewFragment_ViewBinding and cleared to null on unbind;
     * the null checks on ptrframe in the delayed and error callbacks guard against that.
     */
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;

    /**
     * Reassigned each time createHeaderView runs, so they point at the views of the most recent
     * header.
     */
    private RecyclerView videoList;
    private TextView moreButton;

    /**
     * Created in initViews before any request can run; each refresh replaces their contents, not
     * the adapters, and every new header reuses the same topAdapter.
     */
    private ClassesItemAdapter itemAdapter;
    private ClassesTopAdapter topAdapter;

    public static ClassesNewFragment newInstance() {

        // The arguments are an empty Bundle; the fragment takes no input.
        Bundle args = new Bundle();

        ClassesNewFragment fragment = new ClassesNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }

    /**
     * No presenter: both requests are issued directly from this fragment.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Left empty because loading is driven by the auto-refresh posted in initRefresh.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        // The cast requires the frame's parent to be a LinearLayout; a top margin equal to the
        // status bar height keeps the refresh frame below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ptrframe.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        ptrframe.setLayoutParams(layoutParams);
        rvCourseList.setScrollBarSize(0);
        // Both adapters must exist before initRefresh posts the first refresh, because the
        // response callbacks write into them.
        itemAdapter = new ClassesItemAdapter(new ArrayList<>());

        topAdapter = new ClassesTopAdapter(new ArrayList<>());
        initRefresh();
        initRecyclerView();

    }

    private void initRefresh() {
        // With a resistance of 4 the header moves a quarter of the finger's travel, and a release
        // past 1.2 header heights starts a refresh.
        ptrframe.setResistance(4);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks rvCourseList instead of the content view passed in, so a pull only starts
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rvCourseList, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The two requests run in parallel, with no ordering between their responses.
                requestVideoList();
                requestTopData();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // False means the refresh begins on release rather than the moment the pull passes the
        // threshold; the header then stays visible while loading.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // start the first refresh shortly after the view is set up
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The frame is null when the bindings were cleared before the 100 ms delay ran.
                if (ptrframe == null) {
                    return;
                }
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    private void initRecyclerView() {
        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseList.setAdapter(itemAdapter);
    }

    private void requestTopData() {
        // Sends type=3 as a query parameter and uses the same uuid tag as requestVideoList.
        OkGo.<String>get(HttpUrl.onlineCourseGetAltUrl)
                .tag(uuid)
                .params("type", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ClassesTopBean classesTopBean = GsonUtil.fromJson(response.body(), ClassesTopBean.class);
                            // A body that parses to null still ends the refresh and leaves any
                            // earlier header in place.
                            if (classesTopBean == null) {
                                ptrframe.refreshComplete();
                                return;
                            }
                            // Each successful response builds a fresh header view; its grid shows
                            // the data through topAdapter, which every header shares.
                            itemAdapter.setHeaderView(createHeaderView(classesTopBean));
                            // A header inserted after the video list has loaded lands above the
                            // first row the list keeps in view: back to the top so it shows.
                            rvCourseList.scrollToPosition(0);
                            ptrframe.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Guarded because the bindings may already be cleared when the error
                        // arrives.
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Inflates the header layout, points videoList and moreButton at its views and binds the
     * shared topAdapter in a two-column grid. Listeners are set again on each call, and a null
     * bean or null data leaves topAdapter's current items unchanged.
     */
    private View createHeaderView(ClassesTopBean bean) {
        GridLayoutManager layoutManager;
        View headView = View.inflate(getContext(), R.layout.item_classes_head, null);
        layoutManager = new GridLayoutManager(getContext(), 2);
        videoList = headView.findViewById(R.id.mVideo);
        moreButton = headView.findViewById(R.id.mMore);
        videoList.setLayoutManager(layoutManager);
        videoList.setAdapter(topAdapter);
        topAdapter.setOnItemChildClickListener((adapter, view, position) -> onTopItemClick(adapter, view, position));
        if (null != bean && bean.getData() != null) {
            topAdapter.replaceData(bean.getData());
        }
        moreButton.setOnClickListener(view -> onMoreClick(view));
        return headView;
    }

    private void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is sent as a string label, e.g. 3 becomes "3".
        MobclickAgent.onEvent(getContext(), "class_top_click", "" + position);
        ClassesTopBean.DataBean dataBean = topAdapter.getItem(position);
        // A null item, such as for a position outside the adapter's data, ends the tap without
        // navigating.
        if (dataBean == null) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("url", dataBean.getJumpUrl());
        mBundle.putString("title", dataBean.getName());
        mBundle.putString("content", "预约课程");
        // Stays the empty string unless the global config carries a non-empty class mini-program
        // path; each step of that chain is null-checked.
        String miniprogramPath = "";
        if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null
                && Constants.AppConfig.configData.getData().getClassWx() != null && !TextUtils.isEmpty(Constants.AppConfig.configData.getData().getClassWx().getMiniprogramPath())) {
            miniprogramPath = Constants.AppConfig.configData.getData().getClassWx().getMiniprogramPath();
        }
        // The web page receives this key even when it is empty.
        mBundle.putString("miniprogramPath", miniprogramPath);
        navigateWithExtras(PlayVideoWebActivity.class, mBundle);
    }

    private void onMoreClick(View view) {
        AllCoursesActivity.startFromFragment(this);
    }

    private void requestVideoList() {
        OkGo.<String>get(HttpUrl.contentTypesUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ClassesVideoBean classesTopBean = GsonUtil.fromJson(response.body(), ClassesVideoBean.class);
                            // A null bean or null data returns without touching the list or the
                            // cache.
                            if (classesTopBean == null) {
                                return;
                            }
                            if (classesTopBean.getData() == null) {
                                return;
                            }
                            // Replaces the list contents wholesale, so categories missing from the
                            // response disappear.
                            itemAdapter.replaceData(classesTopBean.getData());
                            // cache title and subcategories of each entry under its id
                            for (int i = 0; i < classesTopBean.getData().size(); i++) {
                                // A fresh DataBean copies only the title and familys, so the
                                // cached JSON holds just those two fields. For an entry with id 7
                                // the key is "videoTypeList7"; entries sharing an id overwrite
                                // each other and the last one wins.
                                ClassesVideoBean.DataBean dataBean = new ClassesVideoBean.DataBean();
                                dataBean.setTitle(classesTopBean.getData().get(i).getTitle());
                                dataBean.setFamilys(classesTopBean.getData().get(i).getFamilys());
                                SharedPreferenceUtil.put("videoTypeList" + classesTopBean.getData().get(i).getId(), GsonUtil.toJson(dataBean));
                            }
                            // Reached only after every entry is cached. An exception while parsing
                            // or caching completes the refresh in the catch block instead.
                            ptrframe.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (ptrframe != null) {
                                ptrframe.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same null guard as in the header request's error callback.
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }
                });
    }
}
