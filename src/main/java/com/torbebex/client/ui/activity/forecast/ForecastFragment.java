/*
 * Shows a monthly forecast list in one of three modes chosen by the "type" argument: mode 1 uses a
 * ForecastSpeakAdapter, and mode 2 or any other value uses a WriteContentAdapter. initViews builds
 * the list and then calls fetchMonthList, which labels up to four month tabs from the server,
 * picks the first month, shows any cached copy of it and then calls loadPage. loadPage fetches
 * pages of 20 rows, using the shared fields lastId as a cursor and month as a filter, and moves
 * lastId forward after each page. Tab clicks and pull-to-refresh reset lastId before calling
 * loadPage, while load-more calls it as is; item taps open a detail activity with the tapped row's
 * id.
 */
package com.torbebex.client.ui.activity.forecast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.torbebex.client.ui.activity.forecast.adapter.ForecastSpeakAdapter;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.activity.written.adapter.WriteContentAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * Acts as forecastRv's load-more and refresh handler, both registered in initViews, and as an
 * ItemClickListener; the speak adapter is built with this fragment passed in.
 */
public class ForecastFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {

    /**
     * The four month tabs are filled in fetchMonthList and read back in onViewClicked to get a
     * month number; ForecastFragment_ViewBinding assigns them.
     */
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
    /**
     * Read from the "type" argument in initViews; also sent as the request's type parameter and
     * used as part of the cache key.
     */
    private int listType = -1;//1 口语，2 大作文，其他 小作文
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last row
     * received. loadPage also uses 0 to choose between replacing and appending rows.
     */
    private int lastId = 0;
    private String logTag = "ForecastFragment";
    private ForecastSpeakAdapter speakAdapter;
    /**
     * Holds the latest parsed reply, taken either from loadPage or from the cache in
     * fetchMonthList; it is set to null on a tab change.
     */
    private ReadExpDetailData expData;
    /**
     * Sent as the mon parameter: 0 until fetchMonthList picks the first listed month, then the
     * number parsed from the tapped tab. loadPage compares against it to drop replies for an older
     * month.
     */
    private int month = 0;
    private WriteContentAdapter writeAdapter;

    /**
     * Stores listType under the "type" argument that initViews reads back, so the fragment must be
     * built through here for that argument to exist.
     */
    public static ForecastFragment newInstance(int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", listType);
        ForecastFragment forecastFragment = new ForecastFragment();
        forecastFragment.setArguments(bundle);
        return forecastFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakexp1;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {
        // fetchMonthList shows this dialog and dismisses it on each of its paths; loadPage's
        // success path also dismisses it.
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        listType = getArguments().getInt("type");
        radioGp.setVisibility(View.VISIBLE);
        if (listType == 1) {
            speakAdapter = new ForecastSpeakAdapter(this);
            forecastRv.setAdapter(speakAdapter);
            forecastRv.setLayoutManager(new LinearLayoutManager(context));
            this.forecastRv.setRefreshListener(this);
            // Load-more is not automatic. Further pages arrive only through onLoadMore(LoadMoreContainer),
            // which also checks the row count.
            this.forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
            this.forecastRv.setNumberBeforeMoreIsCalled(1);
            this.forecastRv.setLoadMoreHandler(this);
        } else if (listType == 2) {
            // Mode 2 and the final branch set the list up the same way; they differ only in this
            // selected position and in the title string sent to the detail page.
            writeAdapter = new WriteContentAdapter(new ArrayList<>());
            writeAdapter.setSelectedPosition(2);
            forecastRv.setAdapter(writeAdapter);
            forecastRv.setLayoutManager(new LinearLayoutManager(context));
            this.forecastRv.setRefreshListener(this);
            this.forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
            this.forecastRv.setNumberBeforeMoreIsCalled(1);
            this.forecastRv.setLoadMoreHandler(this);
            writeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // idList and examList are built in adapter order; the detail page takes the
                    // tapped task's id and its place in idList (currentPos) to step through them.
                    ArrayList<Integer> idList = new ArrayList<>();
                    ArrayList<Integer> examList = new ArrayList<>();
                    for (int i = 0; i < writeAdapter.getData().size(); i++) {
                        idList.add(writeAdapter.getData().get(i).getId());
                        examList.add(writeAdapter.getData().get(i).getIsExamed());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("idList", idList);
                    bundle.putIntegerArrayList("examList", examList);
                    bundle.putString("title", "大作文");
                    bundle.putInt("type", listType);
                    bundle.putInt("type", listType);
                    // position indexes both the adapter data and idList, so the id sent here
                    // belongs to the tapped row.
                    bundle.putInt("id", idList.get(position));
                    bundle.putInt("currentPos", position);
            navigateWithExtras(WriteExpDetailActivity.class, bundle);
                }
            });
        } else {
            writeAdapter = new WriteContentAdapter(new ArrayList<>());
            forecastRv.setAdapter(writeAdapter);
            forecastRv.setLayoutManager(new LinearLayoutManager(context));
            this.forecastRv.setRefreshListener(this);
            this.forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
            this.forecastRv.setNumberBeforeMoreIsCalled(1);
            this.forecastRv.setLoadMoreHandler(this);
            writeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<Integer> idList = new ArrayList<>();
                    ArrayList<Integer> examList = new ArrayList<>();
                    for (int i = 0; i < writeAdapter.getData().size(); i++) {
                        idList.add(writeAdapter.getData().get(i).getId());
                        examList.add(writeAdapter.getData().get(i).getIsExamed());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("idList", idList);
                    bundle.putIntegerArrayList("examList", examList);
                    bundle.putString("title", "小作文");
                    bundle.putInt("type", listType);
                    bundle.putInt("id", idList.get(position));
                    bundle.putInt("currentPos", position);
            navigateWithExtras(WriteExpDetailActivity.class, bundle);
                }
            });

        }
        // The first tab is checked to match fetchMonthList, which loads the first month of the
        // list.
        forecastRb1.setChecked(true);
        // Month tabs are labelled before any page is requested: loadPage runs first from the end
        // of this request's success path, and later only from user actions.
        fetchMonthList();
    }

    @Override
    public void loadData() {

    }

    /**
     * Sends the same request as loadPage with the current lastId and month (0 and 0 on the first
     * call), but reads only the month list from the reply. The rows come from the cache and then
     * from loadPage.
     */
    private void fetchMonthList() {
        if (loadingDialog != null)
            loadingDialog.show();
        OkGo.<String>get(HttpUrl.expectListUrl)
                .tag(uuid)
                .params("type", listType)
                .params("id", lastId)
                .params("size", 20)
                .params("mon", month)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(logTag, response.body(), "");
                        ReadExpDetailData data = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                        // With no months, the dialog is closed and nothing further happens: tabs
                        // keep their labels, no cache is shown and no page is requested.
                        if (data == null || data.getData() == null || data.getData().getMonthDomainList() == null || data.getData().getMonthDomainList().size() <= 0) {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            return;
                        }
                        // Tabs are labelled in list order, each month followed by the month
                        // suffix, and unused tabs are hidden. For example, months [11, 10] label
                        // tab 1 "11月" and tab 2 "10月" and hide tabs 3 and 4. With more than four
                        // months, no label changes.
                        if (null != forecastRb1 && null != forecastRb2) {
                            switch (data.getData().getMonthDomainList().size()) {
                                case 1:
                                    forecastRb2.setVisibility(View.INVISIBLE);
                                    forecastRb3.setVisibility(View.INVISIBLE);
                                    forecastRb4.setVisibility(View.INVISIBLE);
                                    forecastRb1.setText(data.getData().getMonthDomainList().get(0) + "月");
                                    break;
                                case 2:
                                    forecastRb3.setVisibility(View.INVISIBLE);
                                    forecastRb4.setVisibility(View.INVISIBLE);
                                    forecastRb1.setText(data.getData().getMonthDomainList().get(0) + "月");
                                    forecastRb2.setText(data.getData().getMonthDomainList().get(1) + "月");
                                    break;
                                case 3:
                                    forecastRb4.setVisibility(View.INVISIBLE);
                                    forecastRb1.setText(data.getData().getMonthDomainList().get(0) + "月");
                                    forecastRb2.setText(data.getData().getMonthDomainList().get(1) + "月");
                                    forecastRb3.setText(data.getData().getMonthDomainList().get(2) + "月");
                                    break;
                                case 4:
                                    forecastRb1.setText(data.getData().getMonthDomainList().get(0) + "月");
                                    forecastRb2.setText(data.getData().getMonthDomainList().get(1) + "月");
                                    forecastRb3.setText(data.getData().getMonthDomainList().get(2) + "月");
                                    forecastRb4.setText(data.getData().getMonthDomainList().get(3) + "月");
                                    break;
                                default:
                                    break;
                            }
                        }
                        month = data.getData().getMonthDomainList().get(0);//首次加载时拿最新的月列表第一个项目
                        // The cache key joins the prefix, listType and month as text; for example,
                        // type 2 and month 11 give "ForecastCache211". A cached page shows at once
                        // and is replaced when loadPage's first page arrives, because lastId is
                        // still 0 on this first call.
                        if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getData("ForecastCache" + listType + month, ""))) {
                            expData = GsonUtil.fromJson((String) SharedPreferenceUtil.getData("ForecastCache" + listType + month, ""), ReadExpDetailData.class);
                        }
                        if (expData != null && expData.getData() != null && expData.getData().getExperienceList() != null) {
                            if (listType == 1) {
                                speakAdapter.update(expData.getData().getExperienceList());
                            } else {
                                writeAdapter.replaceData(expData.getData().getExperienceList());
                            }
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // loadPage reads month, which is now the first listed month, so the first
                        // page shown matches the checked first tab.
                        loadPage();
                    }

                    // After a failed month fetch only the dialog is closed; no page request
                    // follows.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.forecast_rb1, R.id.forecast_rb2, R.id.forecast_rb3, R.id.forecast_rb4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forecast_rb1:
                // The month is the tab label up to the month suffix: for "11月", indexOf gives 2,
                // substring gives "11" and parseInt gives 11. This relies on fetchMonthList having
                // set the label.
                month = Integer.parseInt((forecastRb1.getText().toString().substring(0, forecastRb1.getText().toString().indexOf("月"))));
                // A new month restarts paging. Both lists are cleared now, and the first page
                // fills them because lastId is 0.
                lastId = 0;
                if (listType == 1) {
                    speakAdapter.clear();
                } else {
                    writeAdapter.replaceData(new ArrayList<>());
                }
                expData = null;
                // No dialog is shown on this path; loadPage's success path still calls dismiss.
                loadPage();
                break;
            case R.id.forecast_rb2:
                month = Integer.parseInt((forecastRb2.getText().toString().substring(0, forecastRb2.getText().toString().indexOf("月"))));
                lastId = 0;
                if (listType == 1) {
                    speakAdapter.clear();
                } else {
                    writeAdapter.replaceData(new ArrayList<>());
                }
                expData = null;
                loadPage();
                break;
            case R.id.forecast_rb3:
                month = Integer.parseInt((forecastRb3.getText().toString().substring(0, forecastRb3.getText().toString().indexOf("月"))));
                lastId = 0;
                if (listType == 1) {
                    speakAdapter.clear();
                } else {
                    writeAdapter.replaceData(new ArrayList<>());
                }
                expData = null;
                loadPage();
                break;
            case R.id.forecast_rb4:
                month = Integer.parseInt((forecastRb4.getText().toString().substring(0, forecastRb4.getText().toString().indexOf("月"))));
                lastId = 0;
                if (listType == 1) {
                    speakAdapter.clear();
                } else {
                    writeAdapter.replaceData(new ArrayList<>());
                }
                expData = null;
                loadPage();
                break;
            default:
                break;
        }
    }

    /**
     * 加载分页数据
     */
    private void loadPage() {
        // Records the month this request is for. If the user switches tabs before the reply
        // arrives, month changes and the reply is dropped, so rows of one month never land in
        // another month's list.
        final int requestMonth = month;
        OkGo.<String>get(HttpUrl.expectListUrl)
                .tag(uuid)
                .params("type", listType)
                .params("id", lastId)
                .params("size", 20)
                .params("mon", month)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (requestMonth != month) {
                            return;
                        }
                        expData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                        // An empty or unparsable reply stops the refresh indicator on a first page
                        // and the load-more indicator on a later one; lastId keeps its value.
                        if (expData == null || expData.getData() == null || expData.getData().getExperienceList() == null || expData.getData().getExperienceList().size() <= 0) {
                            if (lastId == 0) {
                                if (forecastRv != null)
                                    forecastRv.refreshComplete();
                            } else {
                                if (forecastRv != null)
                                    forecastRv.loadMoreFinish(false, false);
                            }
                        } else {
                            // Only non-empty replies are cached, keyed by month, which equals
                            // requestMonth here. Each page overwrites the key, so the key holds
                            // the most recent page loaded for that type and month.
                            SharedPreferenceUtil.putData("ForecastCache" + listType + month, response.body());
                            if (expData.getData().getExperienceList() != null && expData.getData().getExperienceList().size() > 0) {
                                if (listType == 1) {
                                    // lastId 0 marks a first page, so rows are replaced; this also
                                    // covers pull-to-refresh on write lists, where the old rows
                                    // were left in place.
                                    if (lastId == 0) {
                                        speakAdapter.update(expData.getData().getExperienceList());
                                    } else {
                                        speakAdapter.addAll(expData.getData().getExperienceList());
                                    }
                                } else {
                                    if (lastId == 0) {
                                        writeAdapter.replaceData(expData.getData().getExperienceList());
                                    } else {
                                        writeAdapter.addData(expData.getData().getExperienceList());
                                    }
                                }
                            } else {
                                if (forecastRv != null)
                                    forecastRv.loadMoreFinish(false, false);
                            }
                            // Moves the cursor to the last row's id, which the next request sends
                            // as id. The list is non-empty on this path, so the index is at least
                            // 0.
                            lastId = expData.getData().getExperienceList().get(expData.getData().getExperienceList().size() - 1).getId();
                            // Only a full page of 20 passes true as the second argument.
                            // onLoadMore also requires the row count to be a multiple of 20: for
                            // example, 20 + 7 = 27 rows gives 27 % 20 = 7, so no further page is
                            // requested.
                            if (expData.getData().getExperienceList() != null && expData.getData().getExperienceList().size() == 20) {
                                if (forecastRv != null)
                                    forecastRv.loadMoreFinish(false, true);
                            } else {
                                if (forecastRv != null)
                                    forecastRv.loadMoreFinish(false, false);
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Speak rows open SpeakSentListActivity with the row's id and exam flag, titled by its theme
     * or, when that is empty, by its title. Write rows send the same bundle as the child-click
     * listeners set in initViews.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (listType == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", speakAdapter.getItem(position).getId());
            bundle.putInt("exam", speakAdapter.getItem(position).getIsExamed());
            if (!TextUtils.isEmpty(speakAdapter.getItem(position).getTheme())) {
                bundle.putString("title", speakAdapter.getItem(position).getTheme());
            } else {
                bundle.putString("title", speakAdapter.getItem(position).getTitle());
            }
            navigateWithExtras(SpeakSentListActivity.class, bundle);
        } else if (listType == 2) {
            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<Integer> examList = new ArrayList<>();
            for (int i = 0; i < writeAdapter.getData().size(); i++) {
                idList.add(writeAdapter.getData().get(i).getId());
                examList.add(writeAdapter.getData().get(i).getIsExamed());
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("idList", idList);
            bundle.putIntegerArrayList("examList", examList);
            bundle.putString("title", "大作文");
            bundle.putInt("type", listType);
            bundle.putInt("id", idList.get(position));
            bundle.putInt("currentPos", position);
            navigateWithExtras(WriteExpDetailActivity.class, bundle);
        } else {
            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<Integer> examList = new ArrayList<>();
            for (int i = 0; i < writeAdapter.getData().size(); i++) {
                idList.add(writeAdapter.getData().get(i).getId());
                examList.add(writeAdapter.getData().get(i).getIsExamed());
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("idList", idList);
            bundle.putIntegerArrayList("examList", examList);
            bundle.putString("title", "小作文");
            bundle.putInt("type", listType);
            bundle.putInt("id", idList.get(position));
            bundle.putInt("currentPos", position);
            navigateWithExtras(WriteExpDetailActivity.class, bundle);
        }
    }

    /**
     * Requests the next page only when rows exist and their count is a multiple of 20, meaning
     * every page so far was full. With 0 rows nothing is fetched, since first pages come from
     * fetchMonthList, a tab click or a refresh.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (listType == 1) {
            if (speakAdapter != null && speakAdapter.getData() != null && speakAdapter.getData().size() > 0 && speakAdapter.getData().size() % 20 == 0) {
                loadPage();
            }
        } else {
            if (writeAdapter != null && writeAdapter.getData() != null && writeAdapter.getData().size() > 0 && writeAdapter.getData().size() % 20 == 0) {
                loadPage();
            }
        }
    }

    /**
     * Reloads the first page of the current month. The speak list is cleared at once; write lists
     * keep their rows until the reply replaces them, and still keep them if the reply is empty.
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        if (listType == 1) {
            lastId = 0;
            speakAdapter.clear();
            loadPage();
        } else {
            lastId = 0;
            loadPage();
        }
    }
}
