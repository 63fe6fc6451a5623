/*
 * Shows one page of a day's homework as a list inside DoHomeworkActivity's pager. A sticky
 * RefreshDoHomeworkListEvent supplies the request body. The load it triggers passes isFirst true,
 * so showDayWorkList can open a detail or the list page in the activity. Later refreshes, when the
 * page becomes visible or resumes, pass false. A global layout listener, added in initAdapter and
 * removed in onDestroyView, resizes the activity's pager to the list height while this page is
 * visible and the pager is at index 0.
 */
package com.client.ytkorean.netschool.ui.homework;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkListEvent;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;
import com.client.ytkorean.netschool.ui.homework.adapter.HomeworkDetailAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class DoHomeworkListFragment extends BaseFragment<DoHomeworkListPresenter> implements DoHomeworkListContract.View, ViewTreeObserver.OnGlobalLayoutListener {


    public NestedRecyclerView recyclerView;
    public TextView tipView;
    public ShadowConstraintLayout tipLineLayout;

    /**
     * Set from the "pageId" argument in initView. Each event's work date is compared with it to
     * decide whether the event is meant for this page.
     */
    public String pageId;
    public HomeworkDetailAdapter adapter;
    /**
     * Mirrors setUserVisibleHint, and onGlobalLayout does nothing while it is false.
     */
    public boolean isPageVisible;
    /**
     * Set in onPause and never cleared, so every onResume after the first pause refreshes the
     * list.
     */
    public boolean isPaused;
    /**
     * Stays null until a matching event arrives, and refreshData does nothing until then.
     */
    public WorkCalendarBody workCalendarBody;
    /**
     * Homework type copied from the request body. A value of 2 picks the type-2 label for tipView,
     * and any other value picks the type-1 label.
     */
    public int type = 1;
    public TextView emptyTipView;

    public static DoHomeworkListFragment newInstance(String pageId) {
        Bundle args = new Bundle();
        args.putString("pageId", pageId);
        DoHomeworkListFragment fragment = new DoHomeworkListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloads with isFirst false, so a refresh updates the list without opening a detail or
     * switching the activity's page.
     */
    private void refreshData() {
        LogUtil.d(TAG, "refreshData:" + pageId);
        if (mPresenter != null && workCalendarBody != null) {
            mPresenter.loadDayWorks(workCalendarBody, false);
        }

    }


    @Override
    public DoHomeworkListPresenter createPresenter() {
        return new DoHomeworkListPresenter(this);
    }


    private void initAdapter() {
        adapter = new HomeworkDetailAdapter(new ArrayList<>());
        // The empty view's tip starts with the type-1 label, and setEmptyTipText can replace it
        // later.
        View emptyLayout = createEmptyView(getString(R.string.homework_list_tip_1, getString(R.string.homework_type_1)), R.mipmap.ic_homework_qsy, 0, 48);
        emptyTipView = emptyLayout.findViewById(R.id.tv_tip);
        emptyTipView.setTextColor(Color.parseColor("#919398"));
        adapter.setEmptyView(emptyLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A tapped item opens its detail in the activity with false as the second argument, unlike
        // the single-item case in showDayWorkList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UserDayWorkData.DataBean item = this.adapter.getItem(position);
            if (item != null && mActivity != null && mActivity instanceof DoHomeworkActivity) {
                ((DoHomeworkActivity) mActivity).showDayDetail(item, false);
            }
        });
        // Registered after the adapter is attached and removed in onDestroyView.
        registerLayoutListener();
    }

    public void setEmptyTipText(String tipText) {
        if (emptyTipView != null) {
            emptyTipView.setText(tipText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_do_homework_list;
    }


    @Override
    public void initView(View contentLayout) {
        if (getArguments() != null) {
            pageId = getArguments().getString("pageId");
        }
        recyclerView = (NestedRecyclerView) contentLayout.findViewById(R.id.mRecyclerView);
        tipView = (TextView) contentLayout.findViewById(R.id.mTvTip);
        tipLineLayout = (ShadowConstraintLayout) contentLayout.findViewById(R.id.mVLine);
        initAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "setUserVisibleHint:" + isVisibleToUser + " mPageId:" + pageId);
        isPageVisible = isVisibleToUser;
        // Becoming visible reloads, so returning to this page refreshes it once a request body is
        // known.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    /**
     * Because it is sticky, the subscriber also receives the last event posted before it
     * registered. An empty work date addresses every page; otherwise only the page whose pageId
     * equals the work date reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateData(RefreshDoHomeworkListEvent event) {
        LogUtil.d(TAG, "updateData1:" + pageId);
        if (!TextUtils.isEmpty(event.getWorkDate()) && !event.getWorkDate().equals(pageId)) {
            LogUtil.d(TAG, "非当前页面:" + event.getWorkDate() + "/" + pageId);
            return;
        }
        // The body is stored before the view check, so if the list is not built yet a later
        // refreshData can still use it.
        workCalendarBody = event.getCalendarBody();
        if (workCalendarBody == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        LogUtil.d(TAG, "updateData2:" + pageId);
        type = workCalendarBody.getType();
        tipView.setText(getString(R.string.homework_list_tip_2, getString(type == 2 ? R.string.homework_type_2 : R.string.homework_type_1)));
        if (mPresenter != null && workCalendarBody != null) {
            // Passing isFirst true lets showDayWorkList choose an item to open.
            mPresenter.loadDayWorks(workCalendarBody, true);
        }

    }

    @Override
    public void showDayWorkList(UserDayWorkData userDayWorkData, boolean isFirst) {
        // Returns early unless hosted by DoHomeworkActivity, because both branches below call into
        // that activity.
        if (mActivity == null || !(mActivity instanceof DoHomeworkActivity)) {
            return;
        }
        // A null or empty list clears the adapter so the empty view shows, and hides the tip and
        // its divider.
        if (userDayWorkData.getData() == null || userDayWorkData.getData().isEmpty()) {
            adapter.replaceData(new ArrayList<>());
            tipView.setVisibility(View.GONE);
            tipLineLayout.setVisibility(View.GONE);
        } else {
            // The activity's class name is taken from the first item's course name.
            adapter.replaceData(userDayWorkData.getData());
            tipView.setVisibility(View.VISIBLE);
            tipLineLayout.setVisibility(View.VISIBLE);
            ((DoHomeworkActivity) mActivity).setClassName(userDayWorkData.getData().get(0)
                    .getCourseName());
        }
        if (isFirst) {
            // Pick the item to open: a plan, the only item, or the one matching the requested work
            UserDayWorkData.DataBean dataBean = null;
            if (userDayWorkData.getData() != null && !userDayWorkData.getData().isEmpty()) {
                // A plan in first position wins. A new DataBean is built from its work name with
                // true as the third argument, and the other items are ignored.
                if (userDayWorkData.getData().get(0).isPlan()) {
                    dataBean = new UserDayWorkData.DataBean(null, userDayWorkData.getData().get(0).getWorkName(), true);
                } else if (userDayWorkData.getData().size() == 1) {
                    dataBean = userDayWorkData.getData().get(0);
                } else if (workCalendarBody != null) {
                    if (!TextUtils.isEmpty(workCalendarBody.getUserWorkId()) || !TextUtils.isEmpty(workCalendarBody.getWorkId())) {
                        // The loop does not stop at a match, so the last item matching either the
                        // userWorkId or the workId is chosen. For example, with three items where
                        // only the second carries the body's workId, the second item opens with
                        // false.
                        for (UserDayWorkData.DataBean bean : userDayWorkData.getData()) {
                            if ((!TextUtils.isEmpty(bean.getUserWorkId()) && bean.getUserWorkId().equals(workCalendarBody.getUserWorkId()))
                                    || ((!TextUtils.isEmpty(bean.getWorkId()) && bean.getWorkId().equals(workCalendarBody.getWorkId())))) {
                                dataBean = bean;
                            }
                        }
                    }
                }

            }
            // With no match, including a null data list, the activity shows its list page instead.
            if (dataBean != null) {
                ((DoHomeworkActivity) mActivity).showDayDetail(dataBean, userDayWorkData.getData().size() == 1);
            } else {
                ((DoHomeworkActivity) mActivity).showListPageAt();
            }
        }

    }

    @Override
    public void showListError(String message) {
        showShortToast(message);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView, while recyclerView still refers to
        // the view it was registered on.
        unregisterLayoutListener();
        super.onDestroyView();
    }

    public void registerLayoutListener() {
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void unregisterLayoutListener() {
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        LogUtil.d(TAG, "onGlobalLayout");
        // Runs on every layout pass of the list's view tree, so only the visible page may resize
        // the shared pager.
        if (!isPageVisible) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        final int viewHeight = recyclerView.getHeight();
        if (getActivity() == null || !(getActivity() instanceof DoHomeworkActivity)) {
            return;
        }
        LogUtil.d(TAG, "list onGlobalLayout:" + ((DoHomeworkActivity) getActivity()).getCurrentPagerIndex() + " viewHeight:" + viewHeight);
        // Only at pager index 0 is the pager set to the list height plus dip2px(mContext, 300).
        // For example, a 1200 px list with dip2px returning 900 gives a pager height of 2100.
        if (((DoHomeworkActivity) getActivity()).getCurrentPagerIndex() == 0) {
            ((DoHomeworkActivity) getActivity()).setPagerHeight(viewHeight+DensityUtil.dip2px(mContext,300));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            refreshData();
        }
    }

}
