/*
 * Binds a mixed list of order rows into a RecyclerView, where type 0 rows are plain orders read as
 * OrderListBean and type 1 rows are installment orders read as OrderStagingListBean, each with its
 * own layout. For both, convert turns the order status into a colored label and a set of shown or
 * hidden payment views, then fills the cover, names, price, timestamps, order numbers and payment
 * channel. Installment rows that carry installments also get a nested list driven by
 * OrderStagingAdapter, a header totalling the paid installments, and two pay buttons that open
 * OrderInfoActivity with the selected or all installments. Row and copy-button taps are reported
 * through the base adapter's child-click mechanism.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The type numbers registered here must match the cases in convert, because each case casts
     * the item to the bean class it expects for that layout.
     */
    public OrderTypeListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_order_normal);
        addItemType(1, R.layout.item_order_staging);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Holders are recycled between rows, so each status branch below sets the visibility of
        // the same six views explicitly. A status outside 0 to 3 matches no case and leaves the
        // label and those views as the reused holder last had them.
        switch (item.getItemType()) {
            case 0:
                // The cast relies on every type 0 item being an OrderListBean; any other class
                // throws ClassCastException here.
                OrderListBean bean = (OrderListBean) item;
                String buyWay;
                switch (bean.getData().getOrder().getStatus()) {
                    case 0:
                        // Status 0 shows the unpaid label with only the go-pay button visible,
                        // since there is no payment number, channel or time to show yet.
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                        break;
                    // Statuses 2 and 3 share the closed label and hide every payment-related view.
                    case 2:
                    case 3:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                }
                // The corner radius is 5 dp converted to pixels for the current screen density.
                ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), bean.getData().getImg(),
                        DensityUtil.dip2px(mContext, 5.0F));
                helper.setText(R.id.mOrderType, bean.getData().getProName());
                helper.setText(R.id.mOrderTitle, bean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, bean.getData().getCommodityDesc());
                // The display price is shown exactly as the bean returns it, only prefixed with a
                // currency sign.
                helper.setText(R.id.mOrderPrice, String.format("￥%s", bean.getData().getOrder().getDisplayPrice()));
                // Both timestamps are formatted to second precision with the same pattern, and the
                // Chinese prefixes label the creation time, order number and payment number.
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s",
                        TimeUtil.longToString(bean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", bean.getData().getOrder().getOrderNo()));
                helper.setText(R.id.mOrderPayNum, String.format("支付单号：%s", bean.getData().getOrder().getPayOrderNo()));
                // The check "1".contains(type) can only be true for an empty string or "1", and
                // empty is excluded earlier, so only type "1" gives the first channel name. For
                // example, type "2" or "12" gives the second name, and so does null data, a null
                // order or an empty type.
                buyWay = bean.getData() != null && bean.getData().getOrder() != null && !TextUtils.isEmpty(bean.getData().getOrder().getType())
                        ? ("1".contains(bean.getData().getOrder().getType()) ? "支付宝" : "微信支付") : "微信支付";
                helper.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", buyWay));
                // An update time of 0 counts as no payment time. Because this runs after the
                // status switch, it hides the time row even when status 1 made it visible.
                if (bean.getData().getOrder().getUpdateTime() != 0) {
                    helper.setText(R.id.mOrderPayTime, String.format("支付时间：%s",
                            TimeUtil.longToString(bean.getData().getOrder().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                // Plain rows report taps on the whole item, the order-number copy button and the
                // payment-number copy button.
                helper.addOnClickListener(R.id.item_all, R.id.mOrderNumCopy, R.id.mOrderPayNumCopy);
                break;
            case 1:
                // Type 1 items must be OrderStagingListBean; the status handling below mirrors the
                // plain-order branch.
                OrderStagingListBean orderStagingBean = (OrderStagingListBean) item;
                String orderStagingBuyWay;
                switch (orderStagingBean.getData().getOrder().getStatus()) {
                    case 0:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        helper.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                        helper.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        helper.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        helper.getView(R.id.mSign).setVisibility(View.GONE);
                        helper.getView(R.id.mGoPay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                }
                ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), orderStagingBean.getData().getImg(),
                        DensityUtil.dip2px(mContext, 5.0F));
                helper.setText(R.id.mOrderType, orderStagingBean.getData().getProName());
                helper.setText(R.id.mOrderTitle, orderStagingBean.getData().getCommodityName());
                helper.setText(R.id.mOrderTag, orderStagingBean.getData().getCommodityDesc());
                helper.setText(R.id.mOrderPrice, String.format("￥%s", orderStagingBean.getData().getOrder().getDisplayPrice()));
                helper.setText(R.id.mOrderCreateTime, String.format("创建时间：%s",
                        TimeUtil.longToString(orderStagingBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                helper.setText(R.id.mOrderNum, String.format("订单编号：%s", orderStagingBean.getData().getOrder().getOrderNo()));
                helper.setText(R.id.mOrderPayNum, String.format("支付单号：%s", orderStagingBean.getData().getOrder().getPayOrderNo()));
                // Channel selection works the same way as for plain orders: only type "1" gives
                // the first name.
                orderStagingBuyWay = orderStagingBean.getData() != null && orderStagingBean.getData().getOrder() != null &&
                        !TextUtils.isEmpty(orderStagingBean.getData().getOrder().getType()) ? ("1".contains(orderStagingBean.getData().getOrder().getType()) ? "支付宝" : "微信支付") : "微信支付";
                helper.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", orderStagingBuyWay));
                if (orderStagingBean.getData().getOrder().getUpdateTime() != 0) {
                    helper.setText(R.id.mOrderPayTime, String.format("支付时间：%s",
                            TimeUtil.longToString(orderStagingBean.getData().getOrder().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    helper.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }
                // A null or empty installment list hides the nested list and the staged-pay area.
                // It also clears the go-pay listener, which a reused holder may still carry from
                // an earlier installment row.
                if (orderStagingBean.getData().getOrder().getPayInstallments() != null && orderStagingBean.getData().getOrder().getPayInstallments().size() > 0) {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mStagPay).setVisibility(View.VISIBLE);

                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setLayoutManager(new LinearLayoutManager(mContext));
                    OrderStagingAdapter adapter = new OrderStagingAdapter(orderStagingBean.getData().getOrder().getPayInstallments());
                    // The order status is handed to the nested adapter before it is attached, and
                    // the header is set after attaching.
                    adapter.setMode(orderStagingBean.getData().getOrder().getStatus());
                    ((RecyclerView) helper.getView(R.id.mStagingInfo)).setAdapter(adapter);
                    //设置头部
                    adapter.setHeaderView(createStagingHeader(orderStagingBean.getData().getOrder()));
                    // The lambdas capture this row's bean and nested adapter, so taps and pay
                    // buttons act on this row's own selection even after the holder is reused.
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        onStagingItemChildClick(orderStagingBean, adapter, adapter1, view, position);
                    });
                    // These are plain view listeners rather than child-click registrations, so
                    // go-pay and pay-all taps on installment rows never reach the outer adapter's
                    // child-click listener.
                    helper.getView(R.id.mGoPay).setOnClickListener(v -> onGoPayClick(adapter, orderStagingBean, v));
                    helper.getView(R.id.mPayAll).setOnClickListener(v -> onPayAllClick(orderStagingBean, adapter, v));
                } else {
                    helper.getView(R.id.mStagingInfo).setVisibility(View.GONE);
                    helper.getView(R.id.mStagPay).setVisibility(View.GONE);
                    helper.getView(R.id.mGoPay).setOnClickListener(null);
                }
                // Installment rows report only the whole item and the order-number copy button;
                // the payment-number copy is not registered here.
                helper.addOnClickListener(R.id.item_all, R.id.mOrderNumCopy);
                break;

        }
    }

    /**
     * Selection toggles only while the order status is 0 (unpaid); taps on installments of paid or
     * closed orders do nothing.
     */
    private static void onStagingItemChildClick(OrderStagingListBean orderStagingBean, OrderStagingAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        if (orderStagingBean.getData().getOrder().getStatus() == 0) {
            adapter.toggleSelection(position);
        }
    }

    /**
     * Opens OrderInfoActivity only when at least one installment is selected; with no selection
     * the tap is ignored. The raw cast assumes getSelectedPositions returns an ArrayList and
     * throws ClassCastException otherwise.
     */
    private void onGoPayClick(OrderStagingAdapter adapter, OrderStagingListBean orderStagingBean, View v) {
        if (ArrayListUtil.isNotEmpty(adapter.getSelectedPositions())) {
            OrderInfoActivity.startWithStagings(mContext, orderStagingBean.getData().getOrder().getOrderNo(),
                    (ArrayList) adapter.getSelectedPositions());
        }
    }

    /**
     * Whatever selectAll returns is cast to a raw ArrayList and passed on without the emptiness
     * check that go-pay makes.
     */
    private void onPayAllClick(OrderStagingListBean orderStagingBean, OrderStagingAdapter adapter, View v) {
        OrderInfoActivity.startWithStagings(mContext, orderStagingBean.getData().getOrder().getOrderNo(),
                (ArrayList) adapter.selectAll());
    }

    /**
     * Builds the header for the nested list. It sums the prices of installments whose status is 1
     * into paidMoney and parses each price string as a double. A price that fails to parse is
     * logged and skipped, so it adds nothing to the total.
     */
    private View createStagingHeader(OrderNormalBean.DataBean.OrderBean bean) {
        View headView = View.inflate(mContext, R.layout.head_staging_list, null);
        TextView title = (TextView) headView.findViewById(R.id.mHeadTitle);
        double paidMoney = 0;
        for (int i = 0; i < bean.getPayInstallments().size(); i++) {
            if (bean.getPayInstallments().get(i).getStatus() == 1) {
                try {
                    paidMoney += Double.parseDouble(bean.getPayInstallments().get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // For example, installments "100.00" (status 1), "50.5" (status 1) and "200" (status 0),
        // with a display price of 300, give paidMoney 150.5 and the title "完整版需￥300 (已付款￥150.50)".
        // The display price is inserted unformatted, while the paid amount is always rounded to
        // two decimals, which also hides floating-point drift in the sum.
        String titleStr = String.format("完整版需￥%s (已付款￥%.2f)", bean.getDisplayPrice(), paidMoney);

        CustomSpannableString customSpannableString = new CustomSpannableString(titleStr);

        // Both highlight substrings are built with the same format strings, and the same default
        // locale, as the title. That keeps them textually identical to the parts of the title they
        // are meant to recolor.
        CharSequence result = SpannableUtil.changeTextColor(Color.parseColor("#dd2925"),
                customSpannableString,
                String.format("￥%s", bean.getDisplayPrice()),
                String.format("￥%.2f", paidMoney));

        title.setText(result);
        return headView;
    }
}
