/*
 * Shows one part's list of writing experiences, with a topic filter strip, category buttons,
 * pull-to-refresh and paged loading. newInstance stores the part in arguments; initView reads it,
 * wires both adapters, may show a one-time guide for part 2, then fetches the first page. Category
 * buttons, topic taps and refresh reset lastId to 0 and call loadExperiences; load-more calls it
 * only once a page has set lastId. loadExperiences sends category, topicFilter and lastId as query
 * parameters, and on success rebuilds the topic strip, replaces or appends list rows and moves
 * lastId forward. Tapping a row opens WriteTaskDetailActivity with the ids of all loaded rows.
 */
package com.torbebex.client.ui.activity.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.main.adapter.WriteContentListAdapter;
import com.torbebex.client.ui.activity.main.adapter.WriteScreenListAdapter;
import com.torbebex.client.ui.base.BaseFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.GuideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WriteExpFragment extends BaseFragment implements LoadMoreHandler,
        OnRefreshListener {
    @BindView(R.id.write_season)
    TextView writeSeason;
    @BindView(R.id.write_hit)
    TextView writeHit;
    @BindView(R.id.write_unread)
    TextView writeUnread;
    @BindView(R.id.write_all)
    TextView writeAll;
    @BindView(R.id.write_screen_rv)
    RecyclerView writeScreenRv;
    @BindView(R.id.write_rv)
    OptimumRecyclerView writeRv;

    /**
     * Topic strip whose entry 0 is always "全部"; which entry is highlighted comes from
     * screenStates, not from the adapter itself.
     */
    private WriteScreenListAdapter screenAdapter;
    /**
     * Rows of the current query; its contents are also the source of idList and examList when a
     * row is tapped.
     */
    private WriteContentListAdapter contentAdapter;

    private String logTag = "WriteExpFragment";
    /**
     * Last parsed response, overwritten on each successful request of either branch.
     */
    private ReadExpDetailData experienceData;

    /**
     * Paging cursor sent as "id": 0 asks for the first page and makes the response replace the
     * rows, while any other value makes it append and unlocks onLoadMore.
     */
    private int lastId = 0;
    /**
     * Sent as "category"; the four buttons set 1, 2, 5 or 4, and some topic-strip rebuilds in
     * loadExperiences only happen while it is 4.
     */
    private int category = 4;
    /**
     * Sent as "topicModel" for part 1 and as "gambit" for other parts; it is empty both before any
     * topic tap and after "全部" is tapped.
     */
    private String topicFilter = "";
    /**
     * One "true"/"false" string per strip entry, with "false" on the selected one; it must be at
     * least as long as the strip before a tap, or set() throws IndexOutOfBoundsException.
     */
    private List<String> screenStates = new ArrayList<>();
    /**
     * Both are -1 until the first topic tap; after that selectedPosition is the highlighted strip
     * index and previousPosition is the one before it.
     */
    private int previousPosition = -1, selectedPosition = -1;
    Unbinder unbinder;
    /**
     * Part sent as "part"; 1 chooses the part-1 request branch and detail title, 2 enables the
     * guide, and -1 means no argument was given.
     */
    private int partType = -1;
    /**
     * Kept in a field so the guide's own click callback can hide it.
     */
    private GuideView guideView;
    @BindView(R.id.rl_write)
    LinearLayout rlWrite;
    private LoadingDialog loadingDialog;

    /**
     * Read back in initView with a default of -1, so a fragment built without this factory runs
     * the non-part-1 request branch with part -1.
     */
    public static WriteExpFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WriteExpFragment fragment = new WriteExpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writeexp;
    }

    @Override
    protected void initView(View view) {
        // Created before anything else because the loadExperiences call at the end of this method
        // shows it.
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        partType = getArguments().getInt("type", -1);
        contentAdapter = new WriteContentListAdapter(new
                ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Parallel lists over every loaded row, so index i in idList and in
                        // examList describes the same row.
                        ArrayList<Integer> idList = new ArrayList<>();
                        ArrayList<Integer> examList = new ArrayList<>();
                        for (int i = 0; i < contentAdapter.getData().size();
                             i++) {
                            idList.add(contentAdapter.getItem(i).getId());
                            examList.add(contentAdapter.getItem(i).getIsExamed());
                        }
                        // The two branches differ only in the title string; every other extra is
                        // the same.
                        if (partType == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "小作文");
                            bundle.putInt("type", partType);
                            // This is the row index, not an item id; tapping the third row puts 2
                            // here, and idList.get(2) is that row's id.
                            bundle.putInt("id", position);
                            bundle.putIntegerArrayList("idList", idList);
                            bundle.putIntegerArrayList("examList", examList);
                            openActivity(WriteTaskDetailActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "大作文");
                            bundle.putInt("type", partType);
                            bundle.putInt("id", position);
                            bundle.putIntegerArrayList("idList", idList);
                            bundle.putIntegerArrayList("examList", examList);
                            openActivity(WriteTaskDetailActivity.class, bundle);
                        }

                    }
                });
        writeRv.setAdapter(contentAdapter);
        writeRv.setLayoutManager(new LinearLayoutManager(context));
        writeRv.setRefreshListener(this);
        writeRv.getLoadMoreContainer().setAutoLoadMore(false);
        writeRv.setNumberBeforeMoreIsCalled(1); // 到数据列表底部倒数第1个item时触发加载更多
        // onLoadMore ignores calls until a first page has set lastId to a non-zero value.
        writeRv.setLoadMoreHandler(this);

        writeScreenRv.setLayoutManager(new LinearLayoutManager(getContext()));
        screenAdapter = new WriteScreenListAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 已选中的item不能再被选中
                if (selectedPosition != position) {
                    // The label at the tapped index becomes the filter; "全部" is mapped to an empty
                    // filter.
                    topicFilter = screenAdapter.getData().get(position);
                    if (topicFilter.equals("全部")) {
                        topicFilter = "";
                    }
                    // Rows are cleared and lastId reset so the reply replaces the list instead of
                    // appending to rows from the old filter.
                    contentAdapter.clear();
                    // The first tap only marks the new entry; later taps also turn the old one
                    // back. With 1 selected and 3 tapped, screenStates[1] becomes "true" and
                    // screenStates[3] becomes "false".
                    if (selectedPosition == -1) {
                        selectedPosition = position;
                        screenStates.set(position, "false");
                        screenAdapter.setSelectedStates(screenStates);
                    } else {
                        previousPosition = selectedPosition;
                        selectedPosition = position;
                        screenStates.set(previousPosition, "true");
                        screenStates.set(selectedPosition, "false");
                        screenAdapter.setSelectedStates(screenStates);
                    }
                    lastId = 0;
                    loadExperiences();
                }
            }
        });
        writeScreenRv.setAdapter(screenAdapter);
        // The guide is only offered on the part-2 page, and only while the preference below is
        // still empty.
        if (partType == 2) {
            SharedPreferences settings = getContext().getSharedPreferences("data",
                    Context.MODE_MULTI_PROCESS);
            // 取得相应的值，如果没有该值，说明还未写入，用空字符串作为默认值
            String isFirstRun = settings.getString("write_guide_version", "");
            if (isFirstRun.equals("")) { //第一次
                // Guide picture drawn beside the highlighted rlWrite area.
                View view1 = new ImageView(getContext());
                ((ImageView) view1).setImageResource(R.drawable.practice_writing);
                view1.setLayoutParams(new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // A second ImageView with no image set, passed as the extra guide view.
                View view2 = new ImageView(getContext());
                view2.setLayoutParams(new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // setShowOnce(false) leaves the once-only behaviour to the "write_guide_version"
                // preference below, and tapping the guide only hides it.
                guideView = GuideView.Builder.newInstance(getContext())
                        .setTargetView(rlWrite)
                        .setCustomGuideView(view1)
                        .setExtraGuideView(view2)
                        .setOffset(0, 0)
                        .setDirection(GuideView.Direction.LEFT)
                        .setShape(GuideView.MyShape.RECTANGULAR)
                        .setRadius(10)
                        .setShowOnce(false)
                        .setBgColor(Color.parseColor("#cc000000"))
                        .setOnClickCallback(new GuideView.OnClickCallback() {
                            @Override
                            public void onClick() {
                                guideView.hide();
                            }
                        })
                        .build();
                guideView.show();
                // commit() writes synchronously, and any non-empty value skips the guide later; it
                // is written right after show, so the guide counts as seen even if it is never
                // tapped.
                settings.edit().putString("write_guide_version", "1").commit();
            }
        }


        // The first request goes last because its callbacks use writeRv, contentAdapter and
        // screenAdapter, which are set up above.
        loadExperiences();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the category buttons' click listeners; a second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.write_season, R.id.write_hit,
            R.id.write_unread, R.id.write_all})
    public void onViewClicked(View view) {
        // Each case clears the rows, sets category, resets lastId and reloads; topicFilter and the
        // strip selection are kept, so the new category combines with the current topic.
        switch (view.getId()) {
            case R.id.write_season:
                contentAdapter.clear();
                category = 1;
                lastId = 0;
                loadExperiences();
                break;
            case R.id.write_hit:
                contentAdapter.clear();
                category = 2;
                lastId = 0;
                loadExperiences();
                break;
            case R.id.write_unread:
                contentAdapter.clear();
                category = 5;
                lastId = 0;
                loadExperiences();
                break;
            case R.id.write_all:
                contentAdapter.clear();
                category = 4;
                lastId = 0;
                loadExperiences();
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // While lastId is 0 (no page yet, an empty first page, or a reset awaiting its reply)
        // load-more does nothing.
        if (lastId != 0) {
            loadExperiences();
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Category and topic filter are kept, so a refresh re-requests the first page of the same
        // query and replaces the rows.
        lastId = 0;
        loadExperiences();
    }

    private void loadExperiences() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The branches differ in the name of the filter parameter and in when the topic strip is
        // rebuilt; list handling and paging are the same.
        if (partType == 1) {
            // Tagged with uuid so pending requests can be cancelled together through OkGo.
            OkGo.<String>get(HttpUrl.experienceListUrl).tag(uuid)
                    .params("type", 2)
                    .params("part", partType)
                    .params("id", lastId)
                    .params("size", 20)
                    .params("category", category)
                    .params("topicModel", topicFilter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A reply that does not parse gives null, and the check below sends it
                            // to the empty-page path.
                            experienceData = GsonUtil.fromJson(response.body(),
                                    ReadExpDetailData.class);
                            // Only a non-empty page changes the rows or lastId; otherwise
                            // loadMoreFinish gets false as its second flag and lastId stays as it
                            // was.
                            if (experienceData != null && experienceData.getData() != null && experienceData.getData().getExperienceList() != null && experienceData.getData().getExperienceList().size() > 0) {
                                // For part 1 the strip is rebuilt when gambitList has entries in
                                // any category, or when topicModelList has entries and category is
                                // 4.
                                if ((experienceData.getData().getGambitList() != null && experienceData.getData().getGambitList().size() > 0) || (experienceData.getData().getTopicModelList() != null && experienceData.getData().getTopicModelList().size() > 0 && category == 4)) {
                                    List<String> topicModel = new ArrayList<>();
                                    topicModel.add("全部");
                                    // gambitList is used if it has more than one entry, else
                                    // topicModelList if it has more than one; gambitList ["A","B"]
                                    // gives ["全部","A","B"], and a single-entry list adds nothing
                                    // past "全部".
                                    if (experienceData.getData().getGambitList() != null && experienceData.getData().getGambitList().size() > 1) {
                                        topicModel.addAll(experienceData.getData().getGambitList());
                                    } else if (experienceData.getData().getTopicModelList() != null && experienceData.getData().getTopicModelList().size() > 1) {
                                        topicModel.addAll(experienceData.getData().getTopicModelList());
                                    }
                                    // Only while nothing is selected, one "true" per strip entry
                                    // is appended, so an existing highlight survives a rebuild.
                                    if (selectedPosition == -1) {
                                        for (int i = 0; i < topicModel.size(); i++) {
                                            screenStates.add("true");
                                        }
                                        screenAdapter.setSelectedStates(screenStates);
                                    }
                                    screenAdapter.update(topicModel);
                                }
                                // Decided before lastId is moved forward below, so a reply to a
                                // reset request replaces the rows and a load-more reply is
                                // appended.
                                if (lastId == 0) {
                                    contentAdapter.update(experienceData.getData()
                                            .getExperienceList());
                                } else {
                                    contentAdapter.addAll((Collection<ReadExpDetailData.DataBean.ExperienceListBean>) experienceData.getData().getExperienceList());
                                }
                                // The cursor becomes the id of the last row received; rows with
                                // ids 88, 75, 60 set lastId to 60, and the next load-more sends
                                // id=60.
                                lastId = experienceData.getData()
                                        .getExperienceList()
                                        .get(experienceData
                                                .getData()
                                                .getExperienceList().size() - 1).getId();
                                // The second flag is true here and after an error, and false only
                                // for an empty or unparsed page.
                                writeRv.loadMoreFinish(false, true);
                            } else {
                                writeRv.loadMoreFinish(false, false);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // lastId is not changed on error, so the next load-more asks for the
                            // same page again.
                            writeRv.loadMoreFinish(false, true);
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            // Same request as the part-1 branch, but the filter is sent as "gambit".
            OkGo.<String>get(HttpUrl.experienceListUrl).tag(uuid)
                    .params("type", 2)
                    .params("part", partType)
                    .params("id", lastId)
                    .params("size", 20)
                    .params("category", category)
                    .params("gambit", topicFilter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            experienceData = GsonUtil.fromJson(response.body(),
                                    ReadExpDetailData.class);
                            if (experienceData != null && experienceData.getData() != null && experienceData.getData().getExperienceList() != null && experienceData.getData().getExperienceList().size() > 0) {
                                // Here the strip is rebuilt only when gambitList has entries and
                                // category is 4; with gambitList ["A"] and topicModelList
                                // ["X","Y"] it becomes ["全部","X","Y"].
                                if (experienceData.getData().getGambitList() != null && experienceData.getData().getGambitList().size() > 0 && category == 4) {
                                    List<String> topicModel = new ArrayList<>();
                                    topicModel.add("全部");
                                    if (experienceData.getData().getGambitList() != null && experienceData.getData().getGambitList().size() > 1) {
                                        topicModel.addAll(experienceData.getData().getGambitList());
                                    } else if (experienceData.getData().getTopicModelList() != null && experienceData.getData().getTopicModelList().size() > 1) {
                                        topicModel.addAll(experienceData.getData().getTopicModelList());
                                    }
                                    if (selectedPosition == -1) {
                                        for (int i = 0; i < topicModel.size(); i++) {
                                            screenStates.add("true");
                                        }
                                        screenAdapter.setSelectedStates(screenStates);
                                    }
                                    screenAdapter.update(topicModel);
                                }
                                if (lastId == 0) {
                                    contentAdapter.update(experienceData.getData()
                                            .getExperienceList());
                                } else {
                                    contentAdapter.addAll((Collection<ReadExpDetailData.DataBean.ExperienceListBean>) experienceData.getData().getExperienceList());
                                }
                                // Same cursor rule as the part-1 branch: the id of the last row
                                // received.
                                lastId = experienceData.getData()
                                        .getExperienceList()
                                        .get(experienceData
                                                .getData()
                                                .getExperienceList().size() - 1).getId();
                                writeRv.loadMoreFinish(false, true);
                            } else {
                                writeRv.loadMoreFinish(false, false);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            writeRv.loadMoreFinish(false, true);
                            loadingDialog.dismiss();
                        }
                    });
        }
    }
}
