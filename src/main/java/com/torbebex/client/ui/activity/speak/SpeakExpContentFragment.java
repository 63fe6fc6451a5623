/*
 * Loads one part's ("type") and one category's ("kind") experience entries from experienceListUrl
 * in pages of 20, using the id of the last loaded entry as the cursor. initViews sets up the list
 * with pull-to-refresh and manual load-more, then fetches the first page. onRefresh resets the
 * cursor before fetching, and onLoadMore fetches only once a cursor exists. A response replaces
 * the list when the cursor was 0 and is appended otherwise. Tapping an entry opens
 * SpeakPart1Activity with the ids of every loaded entry and the tapped position.
 */
package com.torbebex.client.ui.activity.speak;

import android.os.Bundle;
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
import com.torbebex.client.ui.activity.speak.adapter.SContentAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SpeakExpContentFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.scontent_lv)
    OptimumRecyclerView scontentLv;

    private SContentAdapter adapter;
    // id of the last loaded item, sent as paging cursor; 0 means first page
    private int lastId = 0;
    private String type;
    private ReadExpDetailData detailData;
    private LoadingDialog loadingDialog;
    /**
     * Replaced by the "kind" argument in initViews; getInt yields 0 if the argument is missing.
     */
    private int kind = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakcontent;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        type = getArguments().getString("type");
        kind = getArguments().getInt("kind");
        adapter = new SContentAdapter(this);
        scontentLv.setAdapter(adapter);
        scontentLv.setLayoutManager(new LinearLayoutManager(context));
        scontentLv.setRefreshListener(this);
        // Further pages are not fetched automatically; they come through onLoadMore(LoadMoreContainer)
        // below.
        scontentLv.getLoadMoreContainer().setAutoLoadMore(false);
        scontentLv.setNumberBeforeMoreIsCalled(1);
        scontentLv.setLoadMoreHandler(this);
        // First request goes out with lastId 0, so its result replaces the adapter contents.
        requestData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ids are collected in adapter order so that "pos" indexes into "idList"; for example
        // loaded ids [31, 27, 12] and a tap on position 1 point at 27.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ids.add(adapter.getData().get(i).getId());
        }

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("idList", ids);
        bundle.putInt("pos", position);
        bundle.putString("type", type);
        navigateWithExtras(SpeakPart1Activity.class, bundle);
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // A cursor of 0 means no page has been loaded yet, or the last page ended with id 0, so
        // there is nothing to continue from.
        if (lastId == 0) {
            return;
        }
        requestData();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Resetting the cursor makes the response replace the current list instead of being
        // appended to it.
        lastId = 0;
        requestData();
    }

    private void requestData() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        // The type parameter is fixed at 1, while "part" carries this fragment's type string and
        // "id" carries the cursor; the uuid tag lets OkGo cancel requests by tag.
        OkGo.<String>get(HttpUrl.experienceListUrl).tag(uuid).params("type", 1).params("part", type).params("id", lastId)
                .params("size", 20).params("category", kind)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        detailData = GsonUtil.fromJson(response.body(), ReadExpDetailData.class);
                        // An unparseable or empty page ends loading the same way as a page whose
                        // last id is 0, so it is treated as the end of the list.
                        if (detailData == null || detailData.getData() == null || detailData.getData().getExperienceList() == null || detailData.getData().getExperienceList().size() <= 0) {
                            scontentLv.loadMoreFinish(false, false);
                        } else {
                            // lastId still holds the cursor that was sent, because it is only
                            // updated below: 0 means a first page or a refresh, anything else a
                            // following page.
                            if (lastId != 0) {
                                adapter.addAll(detailData.getData().getExperienceList());
                            } else {
                                adapter.update(detailData.getData().getExperienceList());
                            }
                            // The next cursor is the id of the last entry; a page ending with id
                            // 12 makes the next request send id=12.
                            lastId = detailData.getData().getExperienceList().get(detailData.getData().getExperienceList().size() - 1).getId();
                            if (lastId != 0) {
                                scontentLv.loadMoreFinish(false, true);
                            } else {
                                scontentLv.loadMoreFinish(false, false);
                            }
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(SpeakExpContentFragment.this.getContext(), "net_error");
                        // lastId is left unchanged on error, so a later load-more asks for the
                        // same page again.
                        scontentLv.loadMoreFinish(false, true);
                        loadingDialog.dismiss();
                    }
                });
    }
}
