/*
 * Shows a paged list of speaking-practice entries for one part, optionally filtered by a type id.
 * On setup it reads the part and filter from the arguments, restores the last tapped row from
 * shared preferences and, for the unfiltered list, shows a cached JSON response before asking the
 * server for page 1. Each non-empty response replaces the rows on page 1, or appends them on later
 * pages, then advances the page counter. Load-more requests go out only while the row count is a
 * whole number of 20-row pages. Tapping a row saves its position and opens SpeakSentListActivity,
 * and a CancelTopSignEvent clears the clock hint once the server confirms.
 */
package com.torbebex.client.ui.activity.speak;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.eventbus.CancelTopSignEvent;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.activity.speak.adapter.SContentAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakExpListFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {

    /**
     * Assigned and later cleared by SpeakExpListFragment_ViewBinding, so it can be null after the
     * view is unbound.
     */
    @BindView(R.id.forecast_rv)
    OptimumRecyclerView forecastRv;
    /**
     * Never changed here, so it is always sent as 1 and always forms the last part of the cache
     * key.
     */
    private int category = 1;

    private SContentAdapter adapter;
    /**
     * Part string from the arguments. "1" selects the part-1 preference keys and any other value,
     * including null, selects the part-2 keys. It is also sent as the "part" parameter.
     */
    private String type;
    /**
     * Holds the most recently parsed response, whether it came from the cache or from the server.
     */
    private ReadExpDetailData expDetailData;

    /**
     * Next page to request. It starts at 1, rises only after a non-empty response and is set back
     * to 1 by a refresh.
     */
    private int page = 1;
    private BaseActivity hostActivity;

    /**
     * 0 means no filter: the typeId parameter is left out and the response cache is read and
     * written. Any other value skips the cache entirely.
     */
    private int typeId = 0;
    private LoadingDialog loadingDialog;

    /**
     * -1 means no row has been tapped. Otherwise the value is pushed to the adapter as its
     * selected position on setup, on page-1 loads and in onResume.
     */
    private int lastClickPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * The values are read back in initViews. When no argument bundle is present, type stays null
     * and typeId stays 0.
     */
    public static SpeakExpListFragment newInstance(String type, int typeId) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("typeId", typeId);

        SpeakExpListFragment fragment = new SpeakExpListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        hostActivity = (BaseActivity) getActivity();
        if (getArguments() != null) {
            type = getArguments().getString("type");
            typeId = getArguments().getInt("typeId",0);
        }

        loadingDialog = ShowPopWinowUtil.initDialogNew(SpeakExpListFragment.this);

        setupList();

    }

    private void setupList() {

        adapter = new SContentAdapter(this);
        forecastRv.setAdapter(adapter);
        forecastRv.setLayoutManager(new LinearLayoutManager(SpeakExpListFragment.this.context));
        forecastRv.setRefreshListener(this);
        forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
        forecastRv.setNumberBeforeMoreIsCalled(1);
        forecastRv.setLoadMoreHandler(this);

        // Both keys default to -1, so a part with no saved tap leaves the selection unset.
        if ("1".equals(type)) {
            lastClickPosition = (int) SharedPreferenceUtil.getData("speakpart1lastClick", -1);
        } else {
            lastClickPosition = (int) SharedPreferenceUtil.getData("speakpart2lastClick", -1);
        }
        // Only the unfiltered list is cached, so show the cached page first while loading
        if (typeId == 0 && !TextUtils.isEmpty((String) SharedPreferenceUtil.getData("SpeakCache"+type+category, "")) ) {
            // Example key: type "1" with category 1 gives "SpeakCache11". The stored string is
            // read a second time here and parsed into the same field that later network results
            // overwrite.
            expDetailData = GsonUtil.fromJson((String) SharedPreferenceUtil.getData("SpeakCache"+type+category, ""), ReadExpDetailData.class);
            // The selection is applied before the cached rows are handed to the adapter, the same
            // order used for page-1 network results.
            if (lastClickPosition != -1) {
                adapter.setSelectedPosition(lastClickPosition);
            }
            if (expDetailData != null && expDetailData.getData() != null && expDetailData.getData().getExperienceList() != null) {
                adapter.update(expDetailData.getData().getExperienceList());
            }
        }
        // The request is sent even after cached rows are shown. Because page is still 1, a
        // successful reply replaces those rows.
        requestExpList();
    }

    /**
     * Example request for type "2" on page 3: type=1, part=2, page=3, size=20, category=1, plus
     * typeId only when it is non-zero. The uuid tag groups the call with this screen's other
     * requests.
     */
    private void requestExpList() {
        if (loadingDialog != null && expDetailData == null) {
        }
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("part", type);
        params.put("page", page);
        params.put("size", 20);
        params.put("category", category);
        if(typeId != 0){
            params.put("typeId",typeId);
        }
        OkGo.<String>get(HttpUrl.experienceListUrl)
                .tag(uuid)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(pageName, response.body(), "");
                        expDetailData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                        // Only a parsed response with a non-empty experience list counts as a
                        // result. A null or empty body goes to the else branch and leaves page
                        // unchanged.
                        if (expDetailData != null && expDetailData.getData() != null && expDetailData.getData().getExperienceList() != null && expDetailData.getData().getExperienceList().size() > 0) {
                            if(typeId == 0){
                                // Stores the raw body under the same key that setupList reads, and
                                // only for the unfiltered list.
                                SharedPreferenceUtil.putData("SpeakCache"+type+category, response.body());
                            }
                            // A missing hint is passed on as null so that a hint from an earlier
                            // response does not stay on screen.
                            if (expDetailData.getData().getClockHint() != null) {
                                adapter.setClockHint(expDetailData.getData().getClockHint());
                            } else {
                                adapter.setClockHint(null);
                            }
                            // Pages after the first are appended. Page 1, from the first load or a
                            // refresh, replaces the adapter's rows.
                            if (page != 1)
                                adapter.addAll(expDetailData.getData().getExperienceList());
                            else {
                                if (lastClickPosition != -1) {
                                    adapter.setSelectedPosition(lastClickPosition);
                                }
                                adapter.update(expDetailData.getData().getExperienceList());
                            }
                            // Advancing only here means an error or an empty reply asks for the
                            // same page again next time.
                            page++;
                            // The null check covers replies that arrive after the view binding has
                            // cleared forecastRv.
                            if (forecastRv != null)
                                forecastRv.loadMoreFinish(false, true);
                        } else {
                            if (forecastRv != null)
                                forecastRv.loadMoreFinish(false, false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                        // Reports the same state as a successful page, and page is unchanged, so
                        // the next load-more asks for the same page again.
                        if (forecastRv != null)
                            forecastRv.loadMoreFinish(false, true);
                    }
                });
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

        // A full page of 20 means more items may follow
        if (adapter.getData().size() % 20 == 0) {
            // Example: 40 rows gives 40 % 20 == 0, so page 3 is requested. 35 rows stops loading.
            // An empty list also passes, because 0 % 20 == 0.
            requestExpList();
        } else {
            if (forecastRv != null)
                forecastRv.loadMoreFinish(false, false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
        }
        MobclickAgent.onEvent(getContext(), "Part1_entry_quantity", type);
        Bundle bundle = new Bundle();
        bundle.putInt("id", adapter.getItem(position).getId());
        bundle.putInt("exam", adapter.getItem(position).getIsExamed());
        if (!TextUtils.isEmpty(adapter.getItem(position).getTheme())) {
            bundle.putString("title", adapter.getItem(position).getTheme());
        } else {
            bundle.putString("title", adapter.getItem(position).getTitle());
        }
        if ("1".equals(type)) {
            // Saved under the part's own key, so each part remembers its own last row across
            // restarts.
            SharedPreferenceUtil.putData("speakpart1lastClick", position);
        } else {
            SharedPreferenceUtil.putData("speakpart2lastClick", position);
        }
        // Kept in memory as well, so onResume can mark the row when the user comes back.
        lastClickPosition = position;

        navigateWithExtras(SpeakSentListActivity.class, bundle);

    }

    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Resetting page makes the success path replace the rows instead of appending to them.
        page = 1;
        requestExpList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelTopSign(CancelTopSignEvent event) {
        OkGo.<String>post(HttpUrl.clockHimtLogSavePrefixUrl + "1")
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Comparing from the literal side keeps a null msg from throwing. Any
                        // reply other than "success" leaves the hint in place.
                        if ("success".equals(baseData.getMsg())) {
                            adapter.setClockHint(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                    }
                });
    }


    @Override
    public void onResume() {
        // Re-applies the remembered selection each time the fragment returns to the foreground,
        // for example after SpeakSentListActivity closes.
        super.onResume();
        if (lastClickPosition != -1) {
            adapter.setSelectedPosition(lastClickPosition);
        }
    }
}
