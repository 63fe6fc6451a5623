// Stand-in for the rvhelper SDK's OptimumRecyclerView: a RecyclerView inside ultra-ptr pull-to-refresh, asking for the next page near the end, with an empty view.
package com.rallavel.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class OptimumRecyclerView extends FrameLayout {

    private final RefreshLayout ptrLayout;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final LoadMoreContainer loadMoreContainer = new Container();
    private LoadMoreHandler loadMoreHandler;
    private int numberBeforeMoreIsCalled = 1;
    private boolean autoLoadMore = true;
    private boolean loadingMore;
    private boolean hasMore = true;
    private boolean emptyTypeSet;

    public OptimumRecyclerView(Context context) {
        this(context, null);
    }

    public OptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ptrLayout = new RefreshLayout(context);
        ptrLayout.setContent(recyclerView);
        ptrLayout.setEnabled(false);
        addView(ptrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Pulling down refreshes while the list is at its top. */
    public void setRefreshListener(final OnRefreshListener listener) {
        ptrLayout.setEnabled(listener != null);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hasMore = true;
                listener.onRefresh(frame);
            }
        });
    }

    public void refreshComplete() {
        ptrLayout.refreshComplete();
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** The next page is asked for once the last visible row is this close to the end. */
    public void setNumberBeforeMoreIsCalled(int number) {
        numberBeforeMoreIsCalled = number;
    }

    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // emptyResult is ignored and no footer appears here, while liaohuqiu's container shows
        // footer text for the loading, empty and no-more states.
        loadingMore = false;
        this.hasMore = hasMore;
        updateEmptyView();
    }

    /** The page failed: the list may ask again on the next scroll. */
    public void loadMoreError(int errorCode, String errorMessage) {
        loadingMore = false;
    }

    /** Shows the empty view while the list has no rows. */
    public void setEmptyType(int type) {
        emptyTypeSet = true;
        updateEmptyView();
    }

    public void setEmptyOnClick(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    private void updateEmptyView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(emptyTypeSet && empty ? VISIBLE : GONE);
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (loadMoreHandler == null || loadingMore || !hasMore || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastVisible = lastVisiblePosition(recyclerView.getLayoutManager());
        if (lastVisible >= 0 && adapter.getItemCount() - 1 - lastVisible < Math.max(numberBeforeMoreIsCalled, 1)) {
            loadingMore = true;
            loadMoreHandler.onLoadMore(loadMoreContainer);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    private class Container implements LoadMoreContainer {

        @Override
        public void setAutoLoadMore(boolean auto) {
            // The value is stored but never read, so checkLoadMore loads on reaching the end
            // either way. With auto load off, liaohuqiu's container instead waits for a tap on its
            // footer.
            autoLoadMore = auto;
        }

        @Override
        public void loadMoreFinish(boolean emptyResult, boolean more) {
            OptimumRecyclerView.this.loadMoreFinish(emptyResult, more);
        }
    }

    /** Ultra-ptr layout built in code: its content view is set here instead of from XML. */
    private static class RefreshLayout extends PtrClassicFrameLayout {

        RefreshLayout(Context context) {
            super(context);
        }

        void setContent(View content) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }
}
