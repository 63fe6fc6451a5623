/*
 * Shows the signed-in user's liked items ten per request, with pull-to-refresh and a manual
 * load-more. Refresh, MeRefreshEvent and BrowseRefreshEvent each reset page to 1 and clear the
 * adapter before calling loadData. loadData fetches the current page and appends it, and page
 * advances only after a non-empty reply. When nobody is signed in, the list shows an empty state
 * whose tap opens login. Tapping an item opens a detail screen chosen by the item's type.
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
import com.torbebex.client.entity.me.HistoryLikeData;
import com.torbebex.client.eventbus.BrowseRefreshEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.fragment.me.adpter.HistoryLikeAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeLikeFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener ,OnRefreshListener {
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    /**
     * Number of the next page to request, starting at 1. It must be reset together with
     * adapter.clear(), or a reload would append page 1 to the old rows.
     */
    private int page = 1;

    HistoryLikeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }


    @Override
    protected void initView(View v) {
        adapter = new HistoryLikeAdapter(this);
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mOptimumRecyclerView.setRefreshListener(this);
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        if (AppContext.isLoggedIn) {
            loadData();
        } else {
            // When signed out, nothing is requested and the list shows the same empty state used
            // for an empty first page.
            mOptimumRecyclerView.setEmptyType(2147483635);

        }
    }

    private void loadData() {

        // Checked again because refresh and load-more can call this after sign-out. In that case
        // only the refresh indicator is stopped.
        if (AppContext.isLoggedIn) {

            ((GetRequest) OkGo.get(HttpUrl.myLikesUrl))
                    .tag(requestTag)
                    .params("perPage", 10)
                    .params("page", page)
                    .execute(new NetCallback<HistoryLikeData>(this) {
                        @Override
                        protected void onCallResponse(HistoryLikeData data) {
                            // On page 1 an empty reply switches to the empty state. On later pages
                            // an empty reply simply adds nothing.
                            if (page == 1) {

                                if (ValidateUtil.isNotEmpty(data.getData())) {
                                    adapter.addAll(data.getData());
                                } else {
                                    mOptimumRecyclerView.setEmptyType(2147483635);
                                }
                            } else {
                                if (ValidateUtil.isNotEmpty(data.getData())) {
                                    adapter.addAll(data.getData());
                                }
                            }
                            // Example with 25 likes: pages 1 and 2 return 10 each and page 3
                            // returns 5, leaving page at 4 with the second flag true. Page 4
                            // returns nothing, so page stays 4 and the flag is false. A short page
                            // is not treated as the last one.
                            if (ValidateUtil.isNotEmpty(data.getData())) {
                                page++;
                                mOptimumRecyclerView.loadMoreFinish(false, true);
                            } else {
                                mOptimumRecyclerView.loadMoreFinish(false, false);
                            }
                        }

                        // The message is shown as a toast and page is not advanced, so the next
                        // load-more asks for the same page again. A page 1 error leaves the list
                        // as it was, without the empty state.
                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            showToast(message);
                            if (page > 1) {
                                mOptimumRecyclerView.loadMoreFinish(false, true);
                            }
                        }

                        @Override
                        protected void onAfter() {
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

    /**
     * Clearing before the request lets the page 1 reply fill an empty adapter.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        adapter.clear();
        loadData();

    }
    @Override
    public void onClick(View v) {

        // This is the empty view's tap handler. When signed in, a tap does nothing.
        if (!AppContext.isLoggedIn) {
            //未登陆
            LoginActivity.startLoginFromFragment(this, true);
        }
    }

    @Override
    public void onItemClick(View v, int position) {

        // Type 0 opens the experience detail. Every other type opens the practice detail, passing
        // the item's categories and type.
        HistoryLikeData.HistoryLikeBean bean = adapter.getItem(position);
        if (bean.getType() == 0) {
            //经验
            ExperienceDetailActivity.start(mContext, bean.getPostId());
        } else {
            //题目
            PracticeDetailActivity.start(mContext, "", bean.getPostId(), bean.getCategories(), bean.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent event) {
        // Signed in, this reloads from page 1. Signed out, it clears the list and shows the empty
        // state.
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
        // Unlike loginEvent, this leaves the list untouched when signed out.
        if (AppContext.isLoggedIn) {
            page = 1;
            adapter.clear();
            loadData();
        }
    }
}
