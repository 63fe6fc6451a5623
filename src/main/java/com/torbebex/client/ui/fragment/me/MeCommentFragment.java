/*
 * Shows the logged-in user's own comments as a paged list with pull-to-refresh and load-more, and
 * opens the commented post when a row is tapped. Every load goes through loadData, which asks the
 * comments endpoint for one page of ten using the shared page counter. onRefresh and the two
 * EventBus handlers reset that counter to 1 and clear the adapter before loading, while onLoadMore
 * keeps it. When no one is logged in, no request is made and the list shows its empty view, and
 * clicking that view opens login.
 */
package com.torbebex.client.ui.fragment.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.HistoryCommentData;
import com.torbebex.client.eventbus.BrowseRefreshEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.fragment.me.adpter.HistoryCommentAdapter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeCommentFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    /**
     * Next page to request, starting at 1; loadData advances it only after a non-empty page
     * arrives, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;
    HistoryCommentAdapter adapter;

    @Override
    protected void initView(View rootView) {
        adapter = new HistoryCommentAdapter(this);
        // Clicks on the empty view go to onClick, which acts only while logged out.
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOptimumRecyclerView.setRefreshListener(this);
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        if (AppContext.isLoggedIn) {
            loadData();
        } else {
            // empty view type used when there is nothing to show
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    private void loadData() {
        // Login is checked again here because onLoadMore calls in without checking; when logged
        // out, the only effect is to stop the refresh indicator.
        if (AppContext.isLoggedIn) {
            OkGo.<HistoryCommentData>get(HttpUrl.myCommentsUrl)
                    .tag(requestTag)
                    .params("perPage", 10)
                    .params("page", page)
                    .execute(new NetCallback<HistoryCommentData>(this) {
                        @Override
                        protected void onCallResponse(HistoryCommentData data) {
                            // Only an empty first page switches to the empty view; an empty later
                            // page leaves the rows already shown.
                            if (page == 1) {
                                if (ValidateUtil.isValid(data.getList())) {
                                    adapter.addAll(data.getList());
                                } else {
                                    mOptimumRecyclerView.setEmptyType(2147483635);
                                }
                            } else {
                                if (ValidateUtil.isValid(data.getList())) {
                                    adapter.addAll(data.getList());
                                }
                            }
                            // Example: page 1 returns ten rows, so page becomes 2 and load-more
                            // finishes with true; if page 2 then returns nothing, page stays 2 and
                            // load-more finishes with false.
                            if (ValidateUtil.isValid(data.getList())) {
                                page++;
                                mOptimumRecyclerView.loadMoreFinish(false, true);
                            } else {
                                mOptimumRecyclerView.loadMoreFinish(false, false);
                            }
                        }

                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            showToast(message);
                            // A failed first page only shows a toast; a failed later page finishes
                            // load-more with true, and since page was not advanced, the next
                            // load-more retries that page.
                            if (page > 1) {
                                mOptimumRecyclerView.loadMoreFinish(false, true);
                            }
                        }

                        @Override
                        protected void onAfter() {
                            // The refresh indicator is stopped here, not in the response or error
                            // callback.
                            mOptimumRecyclerView.refreshComplete();
                        }
                    });
        } else {
            mOptimumRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        loadData();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Resetting page and clearing the rows before loading keeps the new first page from being
        // appended after the old rows.
        page = 1;
        adapter.clear();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.isLoggedIn) {
            LoginActivity.startLoginFromFragment(MeCommentFragment.this, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        HistoryCommentData.HistoryCommentBean historyCommentBean = adapter.getItem(position);
        // Type 0 opens the experience-post detail; any other type opens the practice detail, which
        // is passed an empty string, the id, the categories and the type itself.
        if (historyCommentBean.getType() == 0) {
            //经验贴
            ExperienceDetailActivity.start(mContext, historyCommentBean.getId());
        } else {
            //备考
            PracticeDetailActivity.start(mContext, "", historyCommentBean.getId(), historyCommentBean.getCategories(), historyCommentBean.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent event) {
        // MeFragment posts this on logout and when it resumes without user detail; when logged in
        // it reloads from page 1, and when logged out it drops the rows and shows the empty view.
        if (AppContext.isLoggedIn) {
            page = 1;
            adapter.clear();
            loadData();
        } else {
            adapter.clear();
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void browseRefresh(BrowseRefreshEvent event) {
        // Reloads from page 1 only when logged in; when logged out the list is left as it is.
        if (AppContext.isLoggedIn) {
            page = 1;
            adapter.clear();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the browse layout, which must contain the optimum_rv view bound above.
        return R.layout.fragment_me_browse;
    }
}
