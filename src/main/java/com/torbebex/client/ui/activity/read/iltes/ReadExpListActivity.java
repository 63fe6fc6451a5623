/*
 * Shows a list of reading categories, each with its sections, fetched from the experience list
 * endpoint in pages of 20, with pull-to-refresh and load-more. loadData is the only request path.
 * onViewClicked, onRefresh and onLoadMore set the shared page and sectionId cursor and then call
 * it. Its callback replaces the adapter data (page 1) or appends to it, advances the cursor and
 * tells the list whether more pages remain. A handler message records which section was opened and
 * marks it read, and a later ReadCollectEvent sets the collected flag on that same recorded
 * section.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.read.adapter.ReadExpListAdapter;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadExpListActivity extends BaseActivity implements LoadMoreHandler, OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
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
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.forecast_rv)
    OptimumRecyclerView forecastRv;
    private ReadExpListAdapter adapter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.hear_head_intr)
    TextView hearHeadIntr;
    @BindView(R.id.hear_head_cl)
    TextView hearHeadCl;
    @BindView(R.id.hear_head_num)
    TextView hearHeadNum;

    /**
     * Cursor sent as the id parameter. 0 asks for the start of the list, and after each successful
     * page it holds the id of the last section received. A request made before any tab click or
     * refresh sends the initial -1.
     */
    private int sectionId = -1;
    private int type = 4;
    private String keyword = "";
    private String tag = "ReadExpListActivity";
    /**
     * 1-based page number sent to the server. Page 1 replaces the adapter data and higher pages
     * append to it. It advances only after a page of 20 categories, or another multiple of 20.
     */
    private int page = 1;
    /**
     * Category row and section position last reported by onHandleMessage. CollcecSuc reuses them,
     * so a collect event is applied to the most recently reported section.
     */
    private int categoryIndex = 0;
    private int sectionIndex = 0;
    private QBadgeView badgeView;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hearhotlist;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // The base handler runs first; this override adds handling for one message code only.
        super.onHandleMessage(msg);
        // For this code, arg1 carries the category position in the adapter and arg2 the section
        // position inside that category's section list.
        if (msg.what == 231558) {
            categoryIndex = msg.arg1;
            sectionIndex = msg.arg2;
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                // A section is counted only on its first read. A section already marked read
                // leaves the header counter as it is, so opening it again does not raise the
                // count.
                if (!adapter.getItem(categoryIndex).getSectionNumDomainList().get(sectionIndex).isRead()) {
                    adapter.getItem(categoryIndex).getSectionNumDomainList().get(sectionIndex).setRead(true);
                    adapter.notifyItemChanged(categoryIndex);
                    // Raises the header counter by parsing its current text, so "7" becomes "8".
                    // This needs the text to be a plain integer, as loadData sets it from the read
                    // count.
                    hearHeadNum.setText(Integer.parseInt(hearHeadNum.getText().toString()) + 1 + "");
                }
            }
        }
    }

    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        tvTitle.setText("阅读真经");
        titles.add("新增");
        titles.add("未读");
        titles.add("全部");

        ivRight.setImageResource(R.drawable.ziliaoquan_190701);
        ivRight.setVisibility(View.VISIBLE);
        badgeView = new QBadgeView(this);
        if (HttpUrl.currentPosition == 1) {
            badgeView.bindTarget(ivRight).setBadgeNumber(-1);
        }

        // The whole tab group is hidden here, so the buttons filled in below stay out of view with
        // it.
        radioGp.setVisibility(View.GONE);
        // With the three titles added above, only case 3 runs. The first three buttons get their
        // text and are made visible, and forecastRb4 keeps its layout state.
        switch (titles.size()) {
            case 1:
                forecastRb1.setText(titles.get(0));
                forecastRb1.setVisibility(View.VISIBLE);
                break;
            case 2:
                forecastRb1.setText(titles.get(0));
                forecastRb2.setText(titles.get(1));
                forecastRb1.setVisibility(View.VISIBLE);
                forecastRb2.setVisibility(View.VISIBLE);
                break;
            case 3:
                forecastRb1.setText(titles.get(0));
                forecastRb2.setText(titles.get(1));
                forecastRb3.setText(titles.get(2));
                forecastRb1.setVisibility(View.VISIBLE);
                forecastRb2.setVisibility(View.VISIBLE);
                forecastRb3.setVisibility(View.VISIBLE);
                break;
            case 4:
                forecastRb1.setText(titles.get(0));
                forecastRb2.setText(titles.get(1));
                forecastRb3.setText(titles.get(2));
                forecastRb4.setText(titles.get(3));
                forecastRb1.setVisibility(View.VISIBLE);
                forecastRb2.setVisibility(View.VISIBLE);
                forecastRb3.setVisibility(View.VISIBLE);
                forecastRb4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        adapter = new ReadExpListAdapter(this, 3, 10010);
        forecastRv.setAdapter(adapter);
        forecastRv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the refresh listener and, a few lines below, the load-more handler,
        // so pull-to-refresh reaches onRefresh and load-more requests reach onLoadMore.
        forecastRv.setRefreshListener(this);
        forecastRv.getLoadMoreContainer().setAutoLoadMore(false);
        forecastRv.setNumberBeforeMoreIsCalled(1);
        forecastRv.setLoadMoreHandler(this);
        // setChecked does not fire the click listener, so this triggers no request. The first load
        // comes from the base's loadData hook.
        forecastRb1.setChecked(true);

        // The back icon is not part of the @OnClick set, so its close listener is attached here.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListeners() {
        // The first load is the base's loadData hook, run right before this
    }

    @OnClick({R.id.iv_right, R.id.forecast_rb1, R.id.forecast_rb2, R.id.forecast_rb3, R.id.forecast_rb4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                MobclickAgent.onEvent(this, "Data_circle_reading_entrance");
                navigateTo(KnowledgeCircleActivity.class);
                break;
            // Each tab click resets the cursor to the start (sectionId 0, page 1) before loading,
            // so the response replaces the current list instead of being appended to it.
            // forecast_rb4 is bound to this handler but has no case, so a click on it does
            // nothing.
            case R.id.forecast_rb1:
                type = 6;
                sectionId = 0;
                page = 1;
                loadData();
                break;
            case R.id.forecast_rb2:
                type = 5;
                sectionId = 0;
                page = 1;
                loadData();
                break;
            case R.id.forecast_rb3:
                type = 4;
                sectionId = 0;
                page = 1;
                loadData();
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Asks for another page only when the loaded category count is a whole multiple of the
        // page size 20. With 40 rows it loads; with 37 it ends loading and reports no more. An
        // empty list (0) also passes the check and loads.
        if (adapter.getData().size() % 20 == 0) {
            loadData();
        } else {
            if (forecastRv != null) {
                forecastRv.loadMoreFinish(false, false);
            }
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Restarts from the first page, so the response replaces the list.
        sectionId = 0;
        page = 1;
        loadData();
    }


    /**
     * Applies the collected flag to the section last reported through onHandleMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollcecSuc(ReadCollectEvent censor) {
        // Does nothing until a page has been loaded.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getItem(categoryIndex).getSectionNumDomainList().get(sectionIndex).setCollection(censor.collected);
            // Redraws only the category row that holds the changed section.
            adapter.notifyItemChanged(categoryIndex);
        }
    }

    /**
     * Shows the loading dialog and requests one page. Every branch of the callback dismisses the
     * dialog, and the list's load-more state is finished on every branch except a non-success msg.
     */
    protected void loadData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Sends the cursor pair (id, page) with a fixed size of 20 and tags the request with the
        // base's uuid.
        OkGo.<String>get(HttpUrl.experienceList2Url)
                .tag(uuid)
                .params("type", 3)
                .params("id", sectionId)
                .params("page", page)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ReadPracticeData dates = GsonUtil.fromJson(response.body(), ReadPracticeData.class);
                        // A body that does not parse leaves page and sectionId unchanged, so the
                        // next load repeats the same request. It passes true, as the full-page
                        // branch does.
                        if (dates == null) {
                            loadingDialog.dismiss();
                            if (forecastRv != null) {
                                forecastRv.loadMoreFinish(false, true);
                            }
                            return;
                        }
                        // When msg is not success, the list, header and load-more state are all
                        // left as they were, and only the dialog is dismissed below.
                        if (dates.getMsg().equals("success")) {
                            if (dates.getData() != null && dates.getData().getCategoryTestDomains() != null
                                    && dates.getData().getCategoryTestDomains().size() > 0) {
                                // The header shows the test and exercise totals from the response,
                                // and the read counter is reset to the server's count.
                                // onHandleMessage later raises that counter.
                                hearHeadIntr.setText(dates.getData().getTestTotal() + "套测试，" + dates.getData().getExerciseTotal() + "篇练习");
                                hearHeadNum.setText(dates.getData().getHaveReadNum() + "");
                                // Page 1 replaces the adapter data (tab click, refresh, or a first
                                // load); later pages append to it.
                                if (page == 1) {
                                    adapter.update(dates.getData().getCategoryTestDomains());
                                } else {
                                    adapter.addAll(dates.getData().getCategoryTestDomains());
                                }
                                adapter.setCamNum(dates.getData().getCamNum());
                                // The next cursor is the id of the last section of the last
                                // category in this page. A last category without sections keeps
                                // the cursor as it was.
                                ReadPracticeData.DataBean.CategoryTestDomainsBean lastCategory = dates.getData().getCategoryTestDomains().get(dates.getData().getCategoryTestDomains().size() - 1);
                                if (lastCategory.getSectionNumDomainList() != null && lastCategory.getSectionNumDomainList().size() > 0) {
                                    sectionId = lastCategory.getSectionNumDomainList().get(lastCategory.getSectionNumDomainList().size() - 1).getId();
                                }
                                // A page of exactly 20 categories counts as full: page advances
                                // and more is reported. A page of 13 leaves page as it is and
                                // reports no more, so onLoadMore then stops.
                                if (dates.getData().getCategoryTestDomains().size() % 20 == 0) {//有更多数据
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
                                // A success response with no categories reports that nothing more
                                // is to load.
                                if (forecastRv != null) {
                                    forecastRv.loadMoreFinish(false, false);
                                }
                            }
                        }
                        // Reached for both the success and the non-success msg cases.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is recorded as a net_error analytics event. Load-more
                        // then ends with the same arguments as a full page, and page and sectionId
                        // are unchanged.
                        MobclickAgent.onEvent(ReadExpListActivity.this.getActivity(), "net_error");
                        loadingDialog.dismiss();
                        if (forecastRv != null) {
                            forecastRv.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent redEvent) {
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }
}
