/*
 * Shows one part's list of written experience entries, fetched page by page from
 * HttpUrl.experienceListUrl, with a row of filter tags above it. initViews wires up the adapter,
 * the ScrollFlowView tags and the scroll and touch listeners, and fetchExperiences sends the
 * request. Its callbacks fill or extend the adapter, rebuild the tags and advance page. Picking a
 * tag, pulling to refresh and loading more all go through fetchExperiences and share page, gambit
 * and category. The first fetch waits until the fragment is both visible and has its views, and a
 * GetTagHeightEvent carrying the same part type sizes the header that covers the tag area.
 */
package com.torbebex.client.ui.activity.written;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.eventbus.GetTagHeightEvent;
import com.torbebex.client.ui.activity.written.adapter.WriteContentAdapter;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.ScrollFlowView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the load-more handler and the refresh listener of its own list, so both paging
 * paths end in fetchExperiences.
 */
public class WriteExpFragment extends BaseFragment implements LoadMoreHandler, OnRefreshListener {
    private String tag = "WriteExpFragment";
    private WriteContentAdapter adapter;
    private OptimumRecyclerView optimumRecyclerView;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and tag selection, and goes
     * up only after a response with at least one entry, so a value of 1 also means no entries have
     * loaded yet.
     */
    private int page = 1;
    /**
     * Sent as the category parameter on every request; nothing in this class changes it.
     */
    private int category = 1;
    /**
     * Last parsed response; setUserVisibleHint treats null here as no response parsed yet.
     */
    private ReadExpDetailData detailData;
    /**
     * Current tag filter sent with each request; it is empty at start and whenever the "全部" tag is
     * picked.
     */
    private String gambit = "";
    /**
     * Empty view added as the adapter's header; its height, set from GetTagHeightEvent, reserves
     * the space over the tag list.
     */
    private View headerView;
    /**
     * One entry per tag: "false" for the selected tag and "true" for the rest; rebuilt in the
     * fetch callbacks whenever the tag count changes.
     */
    private List<String> checkedStates = new ArrayList<>();
    /**
     * Stays -1 until a tag list is built or a tag is picked; previousIndex keeps the earlier pick
     * so its state can be set back to "true".
     */
    private int selectedIndex = -1;
    private int previousIndex = -1;
    /**
     * Vertical offset added to touches on the header before they reach the tag list; set by
     * GetTagHeightEvent.
     */
    private int tagHeight;
    /**
     * Stays -1 until initViews reads the "type" argument; when it is 1 the request uses the
     * topicModel parameter and tag rule, and any other value uses gambit.
     */
    private int partType = -1;
    /**
     * Last visibility hint, kept so that initViews can start the first fetch when the hint came
     * before the views.
     */
    private boolean visibleToUser;
    ScrollFlowView scrollFlowView;

    /**
     * The part type travels in the arguments, where initViews reads it into partType.
     */
    public static WriteExpFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WriteExpFragment fragment = new WriteExpFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_writeexp_new;
    }
    @Override
    public void initViews(View rootView) {
        scrollFlowView = (ScrollFlowView) rootView.findViewById(R.id.scroll_flow);
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        partType = getArguments().getInt("type", -1);
        adapter = new WriteContentAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing below runs unless checkLogin returns true for this context.
                if (AppContext.checkLogin(getContext())) {
                    // Three parallel lists with one slot per adapter item: entry ids, isExamed
                    // flags, and a marker that is 1 at even positions from 2 on and 0 elsewhere.
                    // For five items the markers are [0, 0, 1, 0, 1].
                    ArrayList<Integer> list = new ArrayList<>();
                    ArrayList<Integer> examlist = new ArrayList<>();
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    for (int i = 0; i < WriteExpFragment.this.adapter.getData().size(); i++) {
                        list.add(WriteExpFragment.this.adapter.getItem(i).getId());
                        examlist.add(WriteExpFragment.this.adapter.getItem(i).getIsExamed());
                        if (i != 0 && i % 2 == 0)
                            arrayList.add(1);
                        else
                            arrayList.add(0);
                    }
                    // Both branches send the same extras and differ only in the title and the
                    // analytics event; id and currentPos both carry the clicked position.
                    if (partType == 1) {
                        MobclickAgent.onEvent(getContext(),"Big_composition_item_quantity");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "小作文");
                        bundle.putInt("type", partType);
                        bundle.putInt("id", position);
                        bundle.putIntegerArrayList("idList", list);
                        bundle.putIntegerArrayList("examList", examlist);
                        bundle.putIntegerArrayList("messageList", arrayList);
                        bundle.putInt("currentPos", position);
                        navigateWithExtras(WriteExpDetailActivity.class, bundle);
                    } else {
                        MobclickAgent.onEvent(getContext(),"Small_composition_items");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "大作文");
                        bundle.putInt("type", partType);
                        bundle.putInt("id", position);
                        bundle.putIntegerArrayList("idList", list);
                        bundle.putIntegerArrayList("examList", examlist);
                        bundle.putIntegerArrayList("messageList", arrayList);
                        bundle.putInt("currentPos", position);
                        navigateWithExtras(WriteExpDetailActivity.class, bundle);
                    }
                }
            }
        });

        scrollFlowView.setup(getLayoutInflater(), new ScrollFlowView.OnSelectItemListen() {
            @Override
            public void onItemSelected(int positon, String gambitName) {
                // The "全部" tag maps to an empty filter.
                gambit = gambitName;
                if (gambit != null && gambit.equals("全部")) {
                    gambit = "";
                }

                // On the first pick there is no earlier selection to reset. After that, the old
                // index goes back to "true" before the new one is set to "false".
                if (selectedIndex == -1) {
                    selectedIndex = positon;
                    checkedStates.set(positon, "false");
                } else {
                    previousIndex = selectedIndex;
                    selectedIndex = positon;
                    checkedStates.set(previousIndex, "true");
                    checkedStates.set(selectedIndex, "false");
                }
                // A new filter restarts paging, so the response replaces the list rather than
                // appending to it.
                page = 1;
                fetchExperiences();

            }
        },partType);
        // The list comes from ScrollFlowView after setup, which receives partType.
        optimumRecyclerView = scrollFlowView.getRecycleView();
        adapter.setSelectedPosition(partType);
        optimumRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        optimumRecyclerView.setLayoutManager(layoutManager);
        optimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        // Load-more requests come to this fragment's onLoadMore.
        optimumRecyclerView.setLoadMoreHandler(this);

        headerView = new View(getContext());
        adapter.addHeaderView(headerView);

        // The header is a placeholder over the tag list; pass its touches on to the tags.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Moves the touch down by tagHeight before the tag list gets it; returning true
                // consumes the event here.
                motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() + tagHeight);
                scrollFlowView.getTabList().dispatchTouchEvent(motionEvent);
                return true;
            }
        });
        optimumRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the header, so -getTop() is how far it has scrolled up; once it is
                // off screen, findViewByPosition returns null and nothing changes.
                View topView = layoutManager.findViewByPosition(0);
                if (topView != null) {
                    int pos = -topView.getTop();
                    // The visible part of the header, divided by 100, decides which tag view
                    // shows. A 300 px header scrolled by 280 gives 0.2, below 0.3, so the tag list
                    // goes transparent and getRvType appears. Scrolled by 250 it gives 0.5, so the
                    // tag list shows and getRvType is gone.
                    if ((headerView.getLayoutParams().height - pos) / 100.00F < 0.3) {
                        float alpha = 0;
                        scrollFlowView.getTabList().setAlpha(alpha);
                        scrollFlowView.getRvType().setVisibility(View.VISIBLE);
                        scrollFlowView.getRvType().setAlpha(1);
                    } else {

                        float alpha = (headerView.getLayoutParams().height - pos) / 100.00F;
                        // In this branch the ratio is at least 0.3, so the tag list is set fully
                        // opaque.
                        scrollFlowView.getTabList().setAlpha(alpha > 0.2 ? 1 : alpha);
                        scrollFlowView.getRvType().setVisibility(View.GONE);
                        scrollFlowView.getRvType().setAlpha(1 - alpha);
                    }

                }
            }
        });

        // Covers the case where setUserVisibleHint(true) arrived before the views existed and so
        // could not fetch.
        if (visibleToUser) fetchExperiences();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (page != 1)
            fetchExperiences();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        fetchExperiences();
    }

    /**
     * Builds one GET with the current page, a page size of 20, partType, category and the filter,
     * which goes out as topicModel when partType is 1 and as gambit otherwise. Both callbacks
     * parse the body and rebuild the tags when the response lists any. They then replace the data
     * on page 1 or append it on later pages, and advance page only when entries came back.
     */
    private void fetchExperiences() {
        // The dialog is dismissed in onSuccess and onError.
        if (loadingDialog != null) loadingDialog.show();
        if (partType ==1) {
            OkGo.<String>get(HttpUrl.experienceListUrl)
                    .tag(uuid)
                    .params("type", 2)
                    .params("part", partType)
                    .params("page", page)
                    .params("size", 20)
                    .params("category", category)
                    .params("topicModel", gambit)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(tag, response.body(), "");
                            detailData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                            if (detailData != null && detailData.getData() != null&&detailData.getData().getExperienceList()!=null &&detailData.getData().getExperienceList().size()>0) {
                                // && binds tighter than ||, so tags are rebuilt when either
                                // gambitList or topicModelList has entries. A list adds to the
                                // tags only when it has two or more entries, so a single gambit
                                // yields just ["全部"].
                                if (detailData.getData().getGambitList() != null && detailData.getData().getGambitList().size() > 0||detailData.getData().getTopicModelList()!=null && detailData.getData().getTopicModelList().size()>0) {
                                    List tagList = new ArrayList<>();
                                    tagList.add("全部");
                                    if(  detailData.getData().getGambitList() != null&& detailData.getData().getGambitList().size()>1){
                                        tagList.addAll(detailData.getData().getGambitList());
                                    }else if( detailData.getData().getTopicModelList()!=null &&   detailData.getData().getTopicModelList().size()>1){
                                        tagList.addAll(detailData.getData().getTopicModelList());
                                    }
                                    // Selection states are built on the first load and again
                                    // when the tag count changes, with the first tag selected as
                                    // loadTags shows it.
                                    if (checkedStates.size() != tagList.size()) {
                                        checkedStates.clear();
                                        for (int i = 0; i < tagList.size(); i++) {
                                            if (i == 0) {
                                                checkedStates.add("false");
                                                selectedIndex = 0;
                                            } else {
                                                checkedStates.add("true");
                                            }
                                        }
                                    }
                                    Log.i(tag, "onSuccess: " + tagList.size());
                                    scrollFlowView.loadTags(tagList);
                                }
                                // Page 1 replaces the data, so a refresh or a new tag clears the
                                // old entries; later pages append.
                                if (page == 1) {
                                    adapter.replaceData(detailData.getData().getExperienceList());
                                } else {
                                    adapter.addData(detailData.getData().getExperienceList());
                                }
                                // Advanced only here, after a non-empty page, so an empty response
                                // leaves page unchanged.
                                page++;
                                if (optimumRecyclerView != null) {
                                    optimumRecyclerView.loadMoreFinish(false, true);
                                }
                            } else {
                                // An empty or unparsable response passes false as the second flag
                                // of loadMoreFinish; a non-empty page or an error passes true.
                                if (optimumRecyclerView != null) {
                                    optimumRecyclerView.loadMoreFinish(false, false);
                                }
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On error, page and data stay as they were, so the next load asks for
                            // the same page again.
                            if (optimumRecyclerView != null) {
                                optimumRecyclerView.loadMoreFinish(false, true);
                            }
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            OkGo.<String>get(HttpUrl.experienceListUrl)
                    .tag(uuid)
                    .params("type", 2)
                    .params("part", partType)
                    .params("page", page)
                    .params("size", 20)
                    .params("category", category)
                    .params("gambit", gambit)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(tag, response.body(), "");
                            detailData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                            if (detailData != null && detailData.getData() != null&&detailData.getData().getExperienceList()!=null &&detailData.getData().getExperienceList().size()>0) {
                                // Unlike the partType 1 branch, tags are rebuilt here only when
                                // gambitList has entries. topicModelList is added only when
                                // gambitList has exactly one entry and topicModelList has two or
                                // more.
                                if (detailData.getData().getGambitList() != null && detailData.getData().getGambitList().size() > 0) {
                                    List tagList = new ArrayList<>();
                                    tagList.add("全部");
                                    if(  detailData.getData().getGambitList() != null&& detailData.getData().getGambitList().size()>1){
                                        tagList.addAll(detailData.getData().getGambitList());
                                    }else if( detailData.getData().getTopicModelList()!=null &&   detailData.getData().getTopicModelList().size()>1){
                                        tagList.addAll(detailData.getData().getTopicModelList());
                                    }
                                    if (checkedStates.size() != tagList.size()) {
                                        checkedStates.clear();
                                        for (int i = 0; i < tagList.size(); i++) {
                                            if (i == 0) {
                                                checkedStates.add("false");
                                                selectedIndex = 0;
                                            } else {
                                                checkedStates.add("true");
                                            }
                                        }
                                    }
                                    Log.i(tag, "onSuccess1: " + tagList.size());
                                    scrollFlowView.loadTags(tagList);
                                }
                                if (page == 1) {
                                    adapter.replaceData(detailData.getData().getExperienceList());
                                } else {
                                    adapter.addData(detailData.getData().getExperienceList());
                                }
                                page++;
                                if (optimumRecyclerView != null) {
                                    optimumRecyclerView.loadMoreFinish(false, true);
                                }
                            } else {
                                if (optimumRecyclerView != null) {
                                    optimumRecyclerView.loadMoreFinish(false, false);
                                }
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (optimumRecyclerView != null) {
                                optimumRecyclerView.loadMoreFinish(false, true);
                            }
                            loadingDialog.dismiss();
                        }
                    });
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTagHeight(GetTagHeightEvent event) {
        if (partType == event.getType()){
            tagHeight = event.getTagHeight();
            if(event.getHeaderHeight()!=0) {
                headerView.getLayoutParams().height = event.getHeaderHeight() + DensityUtil.dip2px(getContext(),10);
                headerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the scroll when there is no list.
                        if (optimumRecyclerView == null ) return;
                        optimumRecyclerView.getRecyclerView().smoothScrollBy(0, 3);
                    }
                }, 500);
            }
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser && detailData == null && optimumRecyclerView != null)
            fetchExperiences();
    }

}
