/*
 * Shows the signed-in user's own paged records for one item, in a list hosted by either
 * IeltsWritingDetailActivity or WriteExpDetailActivity. requestData asks the presenter for the
 * next page, and the host's type picks whether replies or comments are loaded; lastItemId is the
 * cursor between pages. The presenter answers through showRecordComment on success and showMessage
 * on failure, and LoadMoreHelp decides whether a page replaces or extends the adapter's list. Each
 * onResume clears the list and the cursor and loads again from the start. Tapping a record opens
 * its AI result, the submit screen, or the privilege center, depending on the record and the
 * user's remaining uses.
 */
package com.torbebex.client.ui.experience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.experience.adapter.WriteExpMyRecordAdapter;
import com.torbebex.client.ui.experience.contract.WriteExpMyRecordContract;
import com.torbebex.client.ui.experience.presenter.WriteExpMyRecordPresenter;
import com.torbebex.client.ui.homework.WriteHomeworkAIResultActivity;
import com.torbebex.client.ui.homework.WriteHomeworkCommitActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteExpMyRecordFragment extends BaseFragment<WriteExpMyRecordPresenter> implements WriteExpMyRecordContract.View {
    public RecyclerView recyclerView;
    public LoadMoreHelp loadMoreHelper;
    public WriteExpMyRecordAdapter adapter;

    /**
     * Read from the "id" argument in initData and sent with every page request.
     */
    public int recordId;
    /**
     * Id of the last item shown so far, sent as the cursor for the next page; null asks for the
     * first page.
     */
    public String lastItemId = null;
    /**
     * Stays "0" only when no arguments are set; otherwise it is overwritten from the arguments,
     * and Bundle.getString gives null if the key is absent.
     */
    public String writingType = "0";

    public static WriteExpMyRecordFragment newInstance(int recordId, String writingType) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", recordId);
        bundle.putString("writingType", writingType);

        WriteExpMyRecordFragment fragment = new WriteExpMyRecordFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public WriteExpMyRecordPresenter createPresenter() {
        return new WriteExpMyRecordPresenter(this);
    }

    /**
     * Uses loadMoreHelper, so it must not run before initRecyclerView. If the host is neither of
     * the two checked activities, nothing is requested and the list stays as it is.
     */
    public void requestData() {
        if (mPresenter != null) {
            if (context instanceof IeltsWritingDetailActivity) {
                mPresenter.loadMyReplies(recordId, lastItemId, loadMoreHelper.getPageSize());
            } else if (context instanceof WriteExpDetailActivity) {
                mPresenter.loadMyComments(recordId, lastItemId, loadMoreHelper.getPageSize());
            }
        }
    }

    public void refreshData() {
        if (recyclerView != null) {
            // Posted to the RecyclerView's message queue, so the reset runs on the UI thread. The
            // cursor and the list are cleared before the request, so the answer is treated as a
            // fresh first page.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                    lastItemId = null;
                    if (adapter != null) {
                        adapter.replaceData(new ArrayList<>());
                    }
                    requestData();
                }
            });
        }
    }

    @Override
    public void showRecordComment(RealExpCommentData data) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        final List<RealExpCommentData.DataBean> allList = new ArrayList<>();
        // For example, if the list shows ids 5, 6 and 7 and a page returns 7, 8 and 9, only 8 and
        // 9 are kept and lastItemId becomes "9". If every returned item is already shown, allList
        // is empty, the cursor stays unchanged, and a count of 0 is passed on.
        if (ValidateUtil.isValidate(data.getData())) {
            // Skip items that are already shown in the list
            for (RealExpCommentData.DataBean dataBean : data.getData()) {
                boolean duplication = false;
                for (RealExpCommentData.DataBean currentBean : adapter.getData()) {
                    if (dataBean.getId() == currentBean.getId()) {
                        duplication = true;
                        break;
                    }
                }

                if (!duplication) {
                    allList.add(dataBean);
                }
            }

            // The id of the last new item is the cursor for the next page
            if (allList.size() > 0) {
                lastItemId = String.valueOf(allList.get(allList.size() - 1).getId());
            }
            LogUtil.d(TAG, "getExperienceCommentListSuccess:" + lastItemId);
        }
        if (loadMoreHelper != null) {
            // LoadMoreHelp chooses the callback from its own paging state: the first replaces the
            // whole list and the second appends to it.
            loadMoreHelper.onRequestComplete(allList.size(), () -> {
                adapter.replaceData(allList);
                return null;
            }, () -> {
                adapter.addData(allList);
                return null;
            });
        }
    }

    /**
     * Failure path from the presenter: the message is not displayed, and only the load-more state
     * is reset.
     */
    @Override
    public void showMessage(String message) {
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_exp_my_record;
    }

    @Override
    public void initData(View view1) {
        if (getArguments() != null) {
            recordId = getArguments().getInt("id");
            writingType = getArguments().getString("writingType");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WriteExpMyRecordAdapter(new ArrayList<>());
        adapter.setEmptyView(createEmptyView("暂无提交记录哦~", R.mipmap.null_vip, -1, Gravity.TOP));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RealExpCommentData.DataBean itemData = WriteExpMyRecordFragment.this.adapter.getItem(position);
            if (itemData == null) {
                return;
            }

            // A non-empty AI check id must be numeric text, because Integer.parseInt throws on
            // anything else.
            if (!TextUtils.isEmpty(itemData.getAiCheckId())) {
                WriteHomeworkAIResultActivity.start(getContext(), Integer.parseInt(itemData.getAiCheckId()));
            } else {
                UserDetailData.UserDetailBean user = Constants.User.userDetail;
                // vipTimes is stored as text and parsed before it is added. For example, "0" and a
                // freeTimes of 2 give 2 > 0, so the submit screen opens. A null user or a total of
                // 0 falls through to the privilege branch.
                if (user != null && (Integer.parseInt(user.getVipTimes()) + user.getFreeTimes() > 0)) {
                    WriteHomeworkCommitActivity.startWithArticle(context, itemData.getContent(), String.valueOf(itemData.getId()), writingType);
                } else {
                    // The statistics event depends on the host activity. The privilege center
                    // opens only when BaseApplication.checkLogin returns true.
                    if (context instanceof IeltsWritingDetailActivity) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITING_DETAIL_RECORD_PRIVILEGE).build());
                    } else if (context instanceof WriteExpDetailActivity) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_EXP_DETAIL_RECORD_PRIVILEGE).build());
                    }
                    if (BaseApplication.checkLogin(getContext())) {
                        openActivity(NewestPrivilegeCenterActivity.class);
                    }
                }
            }
        });
        // The load-more trigger and the refresh action both go through requestData, so the cursor
        // decides which page is loaded.
        loadMoreHelper.init(recyclerView, adapter, () -> {
            requestData();
            return null;
        });

        loadMoreHelper.onRefresh(()->{
            requestData();
            return null;
        });
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.mRecyclerView);
    }
}
