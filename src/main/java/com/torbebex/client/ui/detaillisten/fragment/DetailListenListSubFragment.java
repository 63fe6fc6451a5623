/*
 * Shows a paged list of listening content for one record id, and when a row is tapped it opens a
 * bottom dialog with a paged list of themes for that row. Two LoadMoreHelp pagers drive the two
 * lists, and their callbacks call requestList or requestSubList. The presenter answers through
 * showContentList or showThemeList, which pass the pager the returned item count along with a
 * replace action and an append action. selectedData links an outer tap to the dialog request and
 * its title. selectedPosition links the theme that was opened to a later lesson-count event that
 * updates that row.
 */
package com.torbebex.client.ui.detaillisten.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.eventbus.UpdateShadowLessonCount;
import com.torbebex.client.ui.detaillisten.activity.NewDetailListenContentActivity;
import com.torbebex.client.ui.detaillisten.adapter.DetailListenContentListAdapter;
import com.torbebex.client.ui.detaillisten.adapter.DetailListenItemContentAdapter;
import com.torbebex.client.ui.detaillisten.contract.DetailListenListSubContract;
import com.torbebex.client.ui.detaillisten.presenter.DetailListenListSubPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class DetailListenListSubFragment extends BaseFragment<DetailListenListSubPresenter> implements DetailListenListSubContract.View {
    public RecyclerView recyclerView;
    public DetailListenContentListAdapter contentAdapter;
    /**
     * Pager for the outer content list, 20 items per page; its page index and size are sent with
     * each loadContent request.
     */
    public LoadMoreHelp listLoadMore;
    /**
     * Read from the "id" argument in initView; it stays 0 if no arguments were set.
     */
    public int recordId;
    /**
     * Does nothing; the first request is wired up in initListView through listLoadMore.onRefresh
     * instead.
     */
    @Override
    public void lazyLoad() {

    }

    public static DetailListenListSubFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        DetailListenListSubFragment fragment = new DetailListenListSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DetailListenListSubPresenter createPresenter() {
        return new DetailListenListSubPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_listen_list_sub;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.mRecycleView);
    }

    @Override
    public void initView(View view) {
        // recordId must be set before initListView, because the refresh wired up there can issue a
        // request that sends recordId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordId  = bundle.getInt("id",0);
        }
        initListView();
        // initDialog creates subLoadMore and the dialog views, which a content-row tap and
        // showThemeList both use.
        initDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    private void initListView(){
        listLoadMore = new LoadMoreHelp();
        listLoadMore.setPageSize(20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter =new DetailListenContentListAdapter(new ArrayList<>());
        contentAdapter.setEmptyView(getEmptyView());
        recyclerView.setAdapter(contentAdapter);
        // A child-view click in a content row selects that row and starts the theme request for
        // it.
        contentAdapter.setOnItemChildClickListener(this::onContentItemClick);
        listLoadMore.init(recyclerView, contentAdapter, this::loadMoreList);
        listLoadMore.onRefresh(this::refreshList);

    }

    /**
     * Sends recordId, then the pager's current page index and page size, as the three loadContent
     * arguments; it does nothing while the presenter is null.
     */
    public final void requestList(){
        if (presenter != null) {
            (presenter).loadContent(recordId,listLoadMore.getPageIndex(),listLoadMore.getPageSize());
        }
    }

    /**
     * Needs a selected content row; it passes that row's genre and id, then the dialog pager's
     * page index and size, to loadRightList in that order.
     */
    public final void requestSubList() {
        if (selectedData ==null || presenter == null) {
            return;
        }
        (presenter).loadRightList(selectedData.getGenre(), selectedData.getId(), subLoadMore.getPageIndex(),subLoadMore.getPageSize());
    }

    /**
     * The content row tapped last; it is null until the first tap, and its genre becomes the
     * dialog title.
     */
    public DetailListenContentBean.DataBean selectedData;
    @Override
    public void showThemeList(RightDetailListenData rightData) {
        // Opens the dialog before handling the data, so the response to a tap becomes visible even
        // when it holds no themes.
        if (dialog == null || !dialog.isShowing()) {
            showDialog();
        }
        // A null response, null inner data or a null theme list is each replaced with an empty
        // one, so the pager sees a count of 0 and the replace or add action gets an empty list.
        if (rightData == null) {
            rightData = new RightDetailListenData();
        }
        if (rightData.getData() == null) {
            rightData.setData(new RightDetailListenData.DataBean());
        }
        if (rightData.getData().getThemeList() == null) {
            rightData.getData().setThemeList(new ArrayList<>());
        }
        // rightData is reassigned above, so an effectively final copy is needed for the lambdas to
        // capture it.
        RightDetailListenData finalRightData = rightData;
        subLoadMore
            .onRequestComplete(rightData.getData().getThemeList().size(),
                () -> replaceThemes(finalRightData),
                () -> addThemes(finalRightData));

    }

    /**
     * The dialog content is inflated once and kept, so the same views and adapter serve every
     * later opening.
     */
    public View dialogView;
    public TextView titleView;
    public RecyclerView dialogRecyclerView;
    public final void initDialog(){
        dialogView = View.inflate(getContext(), R.layout.dialog_shandow_sub_list,null);
        titleView = dialogView.findViewById(R.id.mTvTitle);
        dialogRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
        initSubList();
    }

    public DetailListenItemContentAdapter itemAdapter;
    public LoadMoreHelp subLoadMore;
    public DialogCurrency dialog;

    /**
     * Unlike the outer list, no refresh callback is registered here; each tap starts a refresh in
     * onContentItemClick.
     */
    public final void initSubList(){
        subLoadMore = new LoadMoreHelp();
        subLoadMore.setPageSize(20);
        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new DetailListenItemContentAdapter(new ArrayList<>());
        itemAdapter.setEmptyView(getEmptyView());
        dialogRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(this::onSubItemClick);
        subLoadMore.init(dialogRecyclerView, itemAdapter, this::loadMoreSubList);
    }

    public final void showDialog(){
        // Built on first use and then reused; dismissDialog clears it, so a later call would build
        // a new dialog around the same dialogView.
        if (dialog == null) {
            dialog = new DialogCurrency.Builder(getActivity())
                    .withCustomView(dialogView)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHideButtons(true)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .build();
        }
        if (selectedData!=null) {
            titleView.setText(selectedData.getGenre());
        }
        dialog.show();

    }

    public final Unit replaceThemes(RightDetailListenData rightData) {
        itemAdapter.replaceData(rightData.getData().getThemeList());
        return null;
    }
    public final Unit addThemes(RightDetailListenData rightData) {
        itemAdapter.addData(rightData.getData().getThemeList());
        return null;
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showContentList(DetailListenContentBean data) {
        // With no data, both actions clear the list and the pager is told 0 items. Otherwise it
        // gets the row count, for example 20 on a full page of 20, with a replace action and an
        // append action.
        if (data == null || data.getData() == null) {
            listLoadMore.onRequestComplete(0,
                () -> { contentAdapter.replaceData(new ArrayList<>()); return Unit.INSTANCE; },
                () -> { contentAdapter.replaceData(new ArrayList<>()); return Unit.INSTANCE; });
        }else {
            listLoadMore.onRequestComplete(data.getData().size(),
                () -> { contentAdapter.replaceData(data.getData()); return Unit.INSTANCE; },
                () -> { contentAdapter.addData(data.getData()); return Unit.INSTANCE; });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row from the data already held, without refetching; the null check covers
        // an adapter that has not been created yet.
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Dismisses only if the dialog is showing, then drops the reference so that showDialog would
     * build a new one.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private Unit loadMoreList(){
        requestList();
        return null;
    }
    public final Unit refreshList(){
        requestList();
        return null;
    }

    public final Unit loadMoreSubList(){
        requestSubList();
        return null;
    }
    public final Unit refreshSubList(){
        requestSubList();
        return null;
    }

    private void onContentItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // For an index outside the data, getItem returns null, and then nothing is requested.
        selectedData = contentAdapter.getItem(i);
        if (selectedData == null) {
            return;
        }
        // Hands refreshSubList to the dialog pager, leading to requestSubList for this selection;
        // the reply arrives in showThemeList, which opens the dialog.
        subLoadMore.onRefresh(this::refreshSubList);
    }

    public final void onSubItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The analytics event is counted on every tap, before the login check.
        MobclickAgent.onEvent(getContext(),"Shadow_following_the_number_of_items_read");
        // Without login nothing is opened, and selectedPosition keeps its earlier value.
        if (BaseApplication.checkLogin(getContext())) {
            selectedPosition =i;
        NewDetailListenContentActivity.startWithPermission(getContext(),itemAdapter.getData().get(i).getId(),-1,-1,itemAdapter.getData().get(i).getType());
        }
    }

    /**
     * Runs on the main thread because it changes the adapter. It sets the finish count only on the
     * row at selectedPosition, when that position lies inside the dialog data and the row and its
     * daily-practice record are non-null; for example, with 5 rows loaded, position 7 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShadowLessonCount(UpdateShadowLessonCount shadowLessonCount)  {
        if (selectedPosition >=0&&selectedPosition<itemAdapter.getData().size() && itemAdapter.getData().get(selectedPosition) != null && itemAdapter.getData().get(selectedPosition).getDailyPracticeFinish() != null) {
            itemAdapter.getData().get(selectedPosition).getDailyPracticeFinish().setFinishNum(shadowLessonCount.getLessonCount());
            itemAdapter.notifyItemChanged(selectedPosition);
        }
    }
    /**
     * Defaults to 0, so an event that arrives before any theme is opened updates the first dialog
     * row, if there is one.
     */
    public int selectedPosition =0;


}
