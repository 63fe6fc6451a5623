/*
 * Shows one part's listening experience list, fetched from the server in pages of 20, with three
 * radio buttons choosing the category sent with each request. initViews reads the part from the
 * arguments and sets up the list with pull-to-refresh and manual load-more. It then shows any
 * cached response for the current part and category and starts the first request. The fields page,
 * category and lastId shape each request: a radio tap resets them and clears the list, refresh
 * resets only page, and load-more reuses them. Page 1 replaces the rows, later pages append, and
 * non-empty responses are cached per part and category.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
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
import com.torbebex.client.ui.activity.hearing.adapter.HearExpListAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HearExpListFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.forecast_rb1)
    RadioButton forecastRb1;
    @BindView(R.id.forecast_rb2)
    RadioButton forecastRb2;
    @BindView(R.id.forecast_rb3)
    RadioButton forecastRb3;
    @BindView(R.id.forecast_rb4)
    RadioButton forecastRb4;
    @BindView(R.id.radio_gp)
    RadioGroup radioGp;
    @BindView(R.id.forecast_rv)
    OptimumRecyclerView forecastRv;
    private LoadingDialog loadingDialog;
    private HearExpListAdapter listAdapter;
    private ArrayList<HearExpContentFragment> fragments = new ArrayList<>();
    private String partType;
    private List<String> titles = new ArrayList<>();
    /**
     * Sent as the id parameter; every path in this class sets it only to 0.
     */
    private int lastId = 0;
    /**
     * Starts at 4, matching the first radio button checked in initViews, so the first request and
     * cache key use the category shown as selected.
     */
    private int category = 4;
    private String gambit = "";
    /**
     * One-based page number. It advances only after a full page of 20 arrives, and onLoadMore
     * treats page != 1 as the sign that another page may exist.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakexp1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View rootView) {
        // The arguments must be set and must carry "type", or this line throws. The value is used
        // both as the part parameter and in the cache key.
        partType = getArguments().getString("type");
        radioGp.setVisibility(View.VISIBLE);
        forecastRb1.setText("顺序");
        forecastRb2.setText("倒序");
        forecastRb3.setText("未读");
        forecastRb4.setVisibility(View.GONE);
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        listAdapter = new HearExpListAdapter(this);
        forecastRv.setAdapter(listAdapter);
        forecastRv.setLayoutManager(new LinearLayoutManager(context));
        forecastRv.setRefreshListener(this);
        // Auto load-more is off, so further pages load only through the handler's onLoadMore.
        forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
        forecastRv.setNumberBeforeMoreIsCalled(1);
        forecastRv.setLoadMoreHandler(this);

        // Checking the button in code does not fire the @OnClick handler, so the only request at
        // start is the one below.
        forecastRb1.setChecked(true);
        // show the cached list until the request returns
        if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getData("HearCache" + partType + category, ""))) {
            // Key example: part "2" with category 4 reads "HearCache24".
            ReadExpDetailData readExpDetailData = GsonUtil.fromJson((String) SharedPreferenceUtil.getData("HearCache" + partType + category, ""), ReadExpDetailData.class);
            listAdapter.update(readExpDetailData.getData().getExperienceList());
        }
        loadExperiences();
    }

    @Override
    public void loadData() {

    }

    /**
     * Each button picks its category (4, 7 or 5), then resets paging, empties the list and
     * requests page 1; the cases differ only in the category value.
     */
    @OnClick({R.id.forecast_rb1, R.id.forecast_rb2, R.id.forecast_rb3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forecast_rb1:
                category = 4;
                lastId = 0;
                page = 1;
                listAdapter.clear();
                loadExperiences();
                break;
            case R.id.forecast_rb2:
                category = 7;
                lastId = 0;
                page = 1;
                listAdapter.clear();
                loadExperiences();
                break;
            case R.id.forecast_rb3:
                category = 5;
                page = 1;
                lastId = 0;
                listAdapter.clear();
                loadExperiences();
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // page is still 1 when no full page has arrived, so load-more does nothing then. After a
        // full page of 20 it is 2 or more, and the next page is fetched.
        if (page != 1) loadExperiences();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        MobclickAgent.onEvent(getContext(), "The_number_of_rules_and_regulations_of_listening_machine");
        // The "id" extra holds the tapped position, not an item id. idList holds the ids of all
        // loaded items in list order, so position 3 pairs with idList.get(3).
        ArrayList<Integer> idList = new ArrayList<>();
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            idList.add(listAdapter.getData().get(i).getId());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", position);
        bundle.putIntegerArrayList("idList", idList);
        navigateWithExtras(HearExpDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Refresh restarts at page 1 but keeps the category and the rows shown until the page-1
        // response replaces them.
        page = 1;
        loadExperiences();
    }


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    private void loadExperiences() {
        // The dialog opened here is dismissed on each success and error path below.
        if (loadingDialog != null) loadingDialog.show();
        GetRequest<String> request = OkGo.<String>get(HttpUrl.experienceListUrl)
                .tag(uuid).params("type", 3)
                .params("part", partType)
                .params("id", lastId)
                .params("page", page)
                .params("size", 20)
                .params("category", category)
                .params("gambit", gambit);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ReadExpDetailData readExpDetailData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                if (readExpDetailData == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // A reply whose msg is not "success" keeps the rows and calls loadMoreFinish with
                // true as the second argument, the same as on a network error.
                if (readExpDetailData.getMsg().equals("success")) {
                    if (readExpDetailData.getData().getExperienceList() != null && readExpDetailData.getData().getExperienceList().size() > 0) {
                        // The cache is written for any non-empty page, so after a load-more it
                        // holds the latest page's body rather than page 1's. An empty result never
                        // overwrites it.
                        SharedPreferenceUtil.putData("HearCache" + partType + category, response.body());
                        if (page == 1) {
                            listAdapter.update(readExpDetailData.getData().getExperienceList());
                        } else {
                            listAdapter.addAll(readExpDetailData.getData().getExperienceList());
                        }

                        // a full page means more may follow
                        if (readExpDetailData.getData().getExperienceList().size() > 0 && readExpDetailData.getData().getExperienceList().size() % 20 == 0) {
                            // With exactly 20 items, page goes from 1 to 2 and the second argument
                            // is true. With 13 items, page stays and it is false. A last page of
                            // exactly 20 leaves one more request, which returns empty and takes
                            // the else branch below.
                            page++;
                            if (forecastRv != null) {
                                forecastRv.loadMoreFinish(false, true);
                            }
                        } else {
                            if (forecastRv != null) {
                                forecastRv.loadMoreFinish(false, false);
                            }
                        }
                    } else {
                        if (forecastRv != null) {
                            forecastRv.loadMoreFinish(false, false);
                        }
                    }
                } else if (forecastRv != null) {
                    forecastRv.loadMoreFinish(false, true);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                // On error the "net_error" analytics event is recorded, then load-more and the dialog are closed.
                super.onError(response);
                MobclickAgent.onEvent(getContext(), "net_error");
                if (forecastRv != null) {
                    forecastRv.loadMoreFinish(false, true);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
