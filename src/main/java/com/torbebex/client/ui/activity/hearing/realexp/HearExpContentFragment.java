/*
 * Shows a paged list of experience entries from experienceListUrl, with pull-to-refresh, load-more
 * and a detail screen opened on tap. initViews wires the list and makes the first request, and
 * onRefresh and onLoadMore send later requests through loadExperiences. lastId is the paging
 * cursor that all three share. Each tap passes the ids of every loaded entry, plus the tapped
 * position, to HearExpDetailActivity.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HearExpContentFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    /**
     * Paging cursor: 0 means the next response replaces the list; otherwise it holds the id of the
     * last loaded entry and the response is appended.
     */
    private int lastId = 0;
    private String tag = "SpeakExpContentFragment";
    private String part;
    /**
     * The default 4 is always replaced in initViews by the "kind" argument, which Bundle.getInt
     * reports as 0 when absent.
     */
    private int kind = 4;
    private String gambit = "";
    private HearExpListAdapter adapter;
    @BindView(R.id.scontent_lv)
    OptimumRecyclerView scontentLv;

    LoadingDialog loadingDialog;

    @Override
    public void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        // The fragment must be created with arguments, because getArguments() is dereferenced here
        // without a check.
        kind = getArguments().getInt("kind");
        adapter = new HearExpListAdapter(this);
        scontentLv.setAdapter(adapter);
        scontentLv.setLayoutManager(new LinearLayoutManager(context));
        scontentLv.setRefreshListener(this);
        scontentLv.getLoadMoreContainer().setAutoLoadMore(false);
        scontentLv.setNumberBeforeMoreIsCalled(1);
        scontentLv.setLoadMoreHandler(this);
        // The first page loads immediately with lastId 0, so it replaces whatever the adapter
        // holds.
        loadExperiences();
    }





    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakcontent;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // With lastId 0 there is either no loaded page or a refresh underway, so load-more is
        // ignored instead of appending the first page again.
        if (lastId != 0){
            loadExperiences();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Collects the ids in list order so the detail screen can step back and forth through the
        // same entries.
        ArrayList<Integer> numList = new ArrayList<>();

        for (int i = 0; i < adapter.getData().size(); i++) {
            numList.add(adapter.getData().get(i).getId());
        }

        Bundle bundle = new Bundle();
        // "id" carries the list position, not an entry id; the detail activity uses it as an index
        // into idList.
        bundle.putInt("id", position);
        bundle.putIntegerArrayList("idList", numList);

        navigateWithExtras(HearExpDetailActivity.class,bundle);
    }


    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Resetting the cursor first makes the response replace the list instead of extending it.
        lastId = 0;
        loadExperiences();
    }


    private void loadExperiences() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Pages are 20 entries long and start after the entry whose id is lastId.
        OkGo.<String>get(HttpUrl.experienceListUrl)
                .tag(uuid)
                .params("type",3)
                .params("part", part)
                .params("id", lastId)
                .params("size", 20)
                .params("category",kind)
                .params("gambit",gambit)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag, "onSuccess: " + response.body());
                        ReadExpDetailData memberData1 = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                        // An unparseable body only dismisses the dialog; the load-more footer is
                        // left as it was.
                        if (memberData1 == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        if (memberData1.getMsg().equals("success")) {
                            if (memberData1.getData().getExperienceList() != null && memberData1.getData().getExperienceList().size() > 0){
                                // Checked before lastId is overwritten below, so the first page
                                // replaces the data and later pages append.
                                if (lastId == 0) {
                                    adapter.update(memberData1.getData().getExperienceList());
                                } else {
                                    adapter.addAll(memberData1.getData().getExperienceList());
                                }
                                // The cursor advances to the last entry's id; a page ending with
                                // id 57 makes the next request send id=57.
                                lastId = memberData1.getData().getExperienceList().get(memberData1.getData().getExperienceList().size() - 1).getId();
                                // A nonzero cursor passes true as the second loadMoreFinish
                                // argument; a zero cursor, like an empty page, passes false.
                                if (lastId != 0) {
                                    if (scontentLv != null) {
                                        scontentLv.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (scontentLv != null) {
                                        scontentLv.loadMoreFinish(false, false);
                                    }
                                }
                            }else {
                                if (scontentLv != null) {
                                    scontentLv.loadMoreFinish(false, false);
                                }
                            }
                        } else if (scontentLv != null) {
                            scontentLv.loadMoreFinish(false, true);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures are counted as the "net_error" analytics event before
                        // the footer and dialog are reset.
                        MobclickAgent.onEvent(getContext(), "net_error");
                        if (scontentLv != null) {
                            scontentLv.loadMoreFinish(false, true);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
