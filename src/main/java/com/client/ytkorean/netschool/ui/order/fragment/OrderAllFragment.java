/*
 * Shows one paged, pull-to-refresh list of orders, filtered by the state number passed to
 * newInstance. A refresh, started automatically 100 ms after setup or by pulling down, and each
 * load-more both go through requestOrders, which asks OrderInfoPresenter for the page LoadMoreHelp
 * currently points to. The presenter answers with showOrders or showError, and both end the
 * refresh spinner. Each order becomes a staging row when it has pay installments and a normal row
 * otherwise. Child clicks on a row open the order detail or copy its order or payment number.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class OrderAllFragment extends BaseFragment implements OrderInfoContract.View {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * State filter sent with every request; set from the arguments in initViews.
     */
    private int orderIndex;
    private LoadMoreHelp loadMoreHelper;
    private OrderTypeListAdapter orderAdapter;
    /**
     * Backing list handed to the adapter when the adapter is created.
     */
    private List<MultiItemEntity> orderItems = new ArrayList<>();

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static OrderAllFragment newInstance(int index) {
        // The index is kept in the arguments, so it survives the system recreating the fragment.
        Bundle args = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initViews(View contentView) {
        // A missing argument falls back to -1, the same value the first tab passes.
        orderIndex = getArguments().getInt("index", -1);
        // initPtrFrame only registers callbacks that use loadMoreHelper; initRecyclerView runs
        // right after, on the same call, and creates it before any refresh can begin.
        initPtrFrame();
        initRecyclerView();
    }

    // pull-to-refresh reloads the list; an automatic refresh starts shortly after creation
    private void initPtrFrame() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks the list instead of the given content view, so a pull starts only when
                // the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecycleView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadMoreHelper.onRefresh(() -> {
                    requestOrders();
                    return null;
                });
            }
        });

        mPtrFrame.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        // The delayed call can run after the bound frame field is cleared, so a null frame is
        // skipped.
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }


    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // Each request asks for 30 orders; requestOrders reads the same size back.
        loadMoreHelper.setPageSize(30);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderTypeListAdapter(orderItems);

        // dp_10 converted to pixels; the decoration derives all row gaps from this value.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(space));
        mRecycleView.setAdapter(orderAdapter);
        mPtrFrame.refreshComplete();
        orderAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Registers onLoadMore as the load-more callback for this list and adapter.
        loadMoreHelper.init(mRecycleView, orderAdapter, this::onLoadMore);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click is handled only when isFastClick returns true; any other click is ignored.
        if (!DoubleClickUtils.isFastClick()) {
            return;
        }
        // Rows are either OrderListBean or OrderStagingListBean, so anything not of the first type
        // is cast to the second; both branches handle the same three child ids the same way.
        if (orderAdapter.getItem(position) instanceof OrderListBean) {
            OrderListBean multiItem = (OrderListBean) orderAdapter.getItem(position);
            if (view.getId() == R.id.item_all) {
                // Opens the detail screen for this order number.
                OrderInfoActivity.startByOrderId(getContext(), multiItem.getData().getOrder().getOrderNo());
            } else if (view.getId() == R.id.mOrderNumCopy) {
                // Copies the order number, passing the confirmation text to the utility.
                CopyStringUtils.CopyString(context, multiItem.getData().getOrder().getOrderNo(), "已为您复制到粘贴板");

            } else if (view.getId() == R.id.mOrderPayNumCopy) {
                // Same, for the payment order number.
                CopyStringUtils.CopyString(context, multiItem.getData().getOrder().getPayOrderNo(), "已为您复制到粘贴板");
            }

        } else {
            OrderStagingListBean multiItem = (OrderStagingListBean) orderAdapter.getItem(position);
            if (view.getId() == R.id.item_all) {
                OrderInfoActivity.startByOrderId(getContext(), multiItem.getData().getOrder().getOrderNo());
            } else if (view.getId() == R.id.mOrderNumCopy) {
                CopyStringUtils.CopyString(context, multiItem.getData().getOrder().getOrderNo(), "已为您复制到粘贴板");

            } else if (view.getId() == R.id.mOrderPayNumCopy) {
                CopyStringUtils.CopyString(context, multiItem.getData().getOrder().getPayOrderNo(), "已为您复制到粘贴板");
            }
        }
    }

    /**
     * Load-more callback; the helper takes a Kotlin function, so the Unit result is returned as
     * null.
     */
    private Unit onLoadMore() {
        requestOrders();
        return null;
    }

    /**
     * Page size and index come from the helper, so a refresh and a load-more differ only in the
     * index it holds when they run.
     */
    private void requestOrders() {
        ((OrderInfoPresenter) presenter).loadOrders(orderIndex, loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex());
    }


    protected OrderInfoPresenter newPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void showOrders(OrderNormalBean orderList) {
        // Ends the spinner first, so it stops even when the response carries no data.
        mPtrFrame.refreshComplete();
        // A new list per response, so pageItems holds only the rows of this response.
        List<MultiItemEntity> pageItems = new ArrayList<>();
        // A null response or null data adds nothing and leaves the list as it was.
        if (orderList != null && orderList.getData() != null) {
            // first page replaces the list, later pages are appended
            loadMoreHelper.onRequestComplete(orderList.getData().size(),
                    () -> {
                        // The row type is chosen per order: a non-empty installment list gives a
                        // staging row, otherwise a normal row. E.g. three orders, one with
                        // installments, yield one staging row and two normal rows.
                        for (OrderNormalBean.DataBean bean : orderList.getData()) {
                            if (ArrayListUtil.isNotEmpty(bean.getOrder().getPayInstallments())) {
                                pageItems.add(new OrderStagingListBean(bean));
                            } else {
                                pageItems.add(new OrderListBean(bean));
                            }
                        }
                        orderAdapter.replaceData(pageItems);
                        return null;
                    },
                    () -> {
                        // Same mapping as in the first-page branch.
                        for (OrderNormalBean.DataBean bean : orderList.getData()) {
                            if (ArrayListUtil.isNotEmpty(bean.getOrder().getPayInstallments())) {
                                pageItems.add(new OrderStagingListBean(bean));
                            } else {
                                pageItems.add(new OrderListBean(bean));
                            }
                        }
                        // Appends only this page's rows, because pageItems is new for this response.
                        orderAdapter.addData(pageItems);
                        return null;
                    });
        }
    }

    @Override
    public void showError(String msg) {
        // Stops the spinner so a failed refresh does not stay pending, then shows the message.
        mPtrFrame.refreshComplete();
        showToast(msg);
    }

    @Override
    public void loadData() {

    }

    /**
     * Gives every row a horizontal margin and a top gap, with a larger top gap on the first row
     * and a bottom gap on the last.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int length1 = 0;
        private int length2 = 0;
        private int length3 = 0;
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // E.g. with space 20 px the first row's top is 30 and the others get 20; with space 15
            // the integer division gives 22.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space * 3 / 2;
            } else {
                outRect.top = space;
            }
            // Both sides get the same margin on every row.
            outRect.right = outRect.left = space;
            final int itemCount = parent.getAdapter().getItemCount();
            // Only the last row gets a bottom gap, 40 px when space is 20, so the list ends with
            // extra room; other rows are separated by their top gap alone.
            if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                outRect.bottom = space * 2;
            }
        }
    }
}
