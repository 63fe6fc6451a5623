/*
 * Shows an order detail screen that opens either from a product id, before any order exists, or
 * from an existing order number. Loading is driven by pull-to-refresh, and the presenter answers
 * through the OrderInfoContract.View callbacks. Order info, when no product id was given, goes on
 * to request product info. The order status picks what the header banner, bottom bar, cancel
 * button and time block show; installment orders also get a selectable list whose selected amounts
 * make up the shown price. Paying opens a pay URL outside the app, requests an installment
 * payment, or first generates an order whose number is then loaded. orderId, productId, orderInfo
 * and stagingAdapter are shared state that these callbacks fill in turn.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity implements OrderInfoContract.View {
    /**
     * Intent extra key for the product id, made unique by appending the class name; read back in
     * initViews.
     */
    public static final String productIdKey = "PRODUCT_ID_" + OrderInfoActivity.class.getName();
    public static final String orderIdKey = "ORDER_ID_" + OrderInfoActivity.class.getName();
    @BindView(R.id.mOrderStatus)
    TextView mOrderStatus;
    @BindView(R.id.mImageOrderStatus)
    ImageView mImageOrderStatus;
    @BindView(R.id.mStatusDesc)
    TextView mStatusDesc;
    @BindView(R.id.mCover)
    RoundedImageView mCover;
    @BindView(R.id.mOrderType)
    TextView mOrderType;
    @BindView(R.id.mOrderPrice)
    TextView mOrderPrice;
    @BindView(R.id.mOrderTag)
    TextView mOrderTag;
    @BindView(R.id.mOrderTitle)
    TextView mOrderTitle;
    @BindView(R.id.mGoPay)
    TextView mGoPay;
    @BindView(R.id.mConnect)
    TextView mConnect;
    @BindView(R.id.mOrderCreateTime)
    TextView mOrderCreateTime;
    @BindView(R.id.mOrderPayTime)
    TextView mOrderPayTime;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mOrderNumCopy)
    TextView mOrderNumCopy;
    @BindView(R.id.mOrderPayNum)
    TextView mOrderPayNum;
    @BindView(R.id.mOrderPayNumCopy)
    TextView mOrderPayNumCopy;
    @BindView(R.id.mOrderBuyWay)
    TextView mOrderBuyWay;
    @BindView(R.id.mAddWechat)
    TextView mAddWechat;
    @BindView(R.id.mTips)
    TextView mTips;
    @BindView(R.id.mOrderTop)
    RelativeLayout mOrderTop;
    @BindView(R.id.mBottomStatus)
    RelativeLayout mBottomStatus;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mNestedScroll)
    NestedScrollView mNestedScroll;
    @BindView(R.id.head_container)
    RelativeLayout headContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_pay_add)
    FrameLayout rlPayAdd;
    @BindView(R.id.mLookPay)
    TextView mLookPay;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mPayNow)
    TextView mPayNow;
    @BindView(R.id.mStagingInfo)
    RecyclerView mStagingInfo;
    @BindView(R.id.mStagPay)
    FrameLayout mStagPay;
    @BindView(R.id.mPayAll)
    TextView mPayAll;
    @BindView(R.id.rl_staging)
    RelativeLayout rlStaging;
    /**
     * Zero means no product is known yet; showOrderInfo then fills it from the loaded order.
     */
    private int productId;
    /**
     * Installment id to preselect once; -1 means none, and it is reset to -1 after use so later
     * refreshes do not toggle it again.
     */
    private int stagingId;
    /**
     * Order number; empty until one is passed in or adopted from a generated order, and it decides
     * whether refreshes load order or product info.
     */
    private String orderId;
    /**
     * 19 when opened for an existing order, 20 when opened from a product; other code compares
     * against these two values only.
     */
    private int postMode;
    /**
     * Last order response; update methods for status 0 and 1 read it, so it must be assigned
     * before they run.
     */
    private OrderInfoBean orderInfo;
    /**
     * Set on every pause so the next resume reloads the order, for example after returning from a
     * payment page.
     */
    private boolean needsRefresh;
    /**
     * Set when a pay URL is opened; the next order load that is still waiting for payment shows
     * the sign tip once and clears it.
     */
    private boolean returnedFromPay;
    /**
     * Recreated on each order load that has installments; null for orders without them, which
     * calculatePrice treats as a zero total.
     */
    private OrderStagingAdapter stagingAdapter;

    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(productIdKey, productId);
        // 20: opened from a product, no order yet
        bundle.putInt("OrderPostMode", 20);
        //传递页面所需参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startByOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdKey, orderId);
        // 19: opened for an existing order
        bundle.putInt("OrderPostMode", 19);
        //传递页面所需参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * viewTags are handed unchanged to the staging adapter's setSelectedPositions on the first
     * list build. Its positions count the header, so item N is position N + 1.
     */
    public static void startWithStagings(Context context, String orderId, ArrayList<Integer> viewTags) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdKey, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putIntegerArrayList("stag", viewTags);
        //传递页面所需参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Preselects the installment whose id equals id once the order's installment list is built.
     */
    public static void startWithStagingId(Context context, String orderId, int id) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(orderIdKey, orderId);
        bundle.putInt("OrderPostMode", 19);
        bundle.putInt("stagId", id);
        //传递页面所需参数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Separated from createPresenter so a subclass can supply a different OrderInfoPresenter.
     */
    protected OrderInfoPresenter buildPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    /**
     * Message 22 repeats itself every minute only while the expire time still lies ahead, so the
     * chain stops on its own once payment time runs out or the order is not loaded.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // 22: refresh the payment countdown every minute
            case 22:
                if (orderInfo != null && orderInfo.getData() != null) {
                    if (System.currentTimeMillis() < orderInfo.getData().getExpireTime()) {
                        if (mStatusDesc != null) {
                            // The remaining time is split into whole hours and minutes and shown
                            // as "hh小时mm分钟".
                            long remaining = orderInfo.getData().getExpireTime() - System.currentTimeMillis();
                            mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time), String.format("%02d小时%02d分钟", remaining / DateUtils.HOUR_IN_MILLIS, remaining % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS)));
                        }
                        handler.sendEmptyMessageDelayed(22, DateUtils.MINUTE_IN_MILLIS);
                    }
                }
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults when extras are absent: product id 0, installment id -1, post mode 0.
        productId = getIntent().getIntExtra(productIdKey, 0);
        orderId = getIntent().getStringExtra(orderIdKey);
        selectedStagings = getIntent().getIntegerArrayListExtra("stag");
        stagingId = getIntent().getIntExtra("stagId", -1);
        postMode = getIntent().getIntExtra("OrderPostMode", 0);
    }

    @Override
    public void initData() {
        // No data is loaded here directly; the first load comes from the delayed auto refresh in
        // initPtrFrame.
        initPtrFrame();
        bindClickListeners();
    }

    private void initPtrFrame() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pull is allowed only when the nested scroll view cannot scroll further up, so
                // normal scrolling is not taken for a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mNestedScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // An order number takes priority over a product id. With neither, the spinner is
                // ended at once because no request would ever complete it.
                if (!TextUtils.isEmpty(orderId)) {
                    ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
                } else if (productId != 0) {
                    ((OrderInfoPresenter) presenter).loadProductInfo(productId);
                } else {
                    mPtrClassicFrameLayout.refreshComplete();
                }
            }
        });
        // Starts a refresh shortly after setup, which calls onRefreshBegin and performs the first
        // load.
        mPtrClassicFrameLayout.postDelayed(() -> OrderInfoActivity.this.autoRefresh(), 100);
    }

    private void autoRefresh() {
        // The view may be gone by the time the posted callback runs, hence the null check.
        if (mPtrClassicFrameLayout != null) mPtrClassicFrameLayout.autoRefresh();
    }

    /**
     * 更新底部操作状态
     */
    private void updateBottomStatus(int orderStatus) {
        switch (orderStatus) {
            case -1:
            case 0:
                mBottomStatus.setVisibility(View.VISIBLE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.GONE);
                break;
            case 1:
                if (postMode == 19) {
                    mBottomStatus.setVisibility(View.GONE);
                } else {
                    mBottomStatus.setVisibility(View.VISIBLE);
                }
                mLookPay.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                mBottomStatus.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.GONE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新订单支付状态
     */
    private void updateOrderTop(int orderStatus) {
        switch (orderStatus) {
            case -1:
                mOrderTop.setVisibility(View.GONE);
                break;
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay_stag));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // Stage numbers start at 1 and follow list order. Example: installment
                    // statuses [1, 1, 0] stop at the third, so the text names stage 3 and its due
                    // date. If no installment has status 0, the text is left unchanged.
                    int stage = 1;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean payInstallmentsBean : orderInfo.getData().getPayInstallments()) {
                        if (payInstallmentsBean.getStatus() == 0) {
                            mStatusDesc.setText(String.format("第%d阶段课程最后付款时间%s", stage, payInstallmentsBean.getDueDate()));
                            break;
                        }
                        stage++;
                    }


                } else {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // This initial text comes from TimeUtil formatting the expire time; for status
                    // 0 showOrderInfo then sends message 22, which replaces it with the remaining
                    // hours and minutes.
                    mStatusDesc.setText(String.format(getResources().getString(R.string.my_order_wait_pay_time), TimeUtil.longToString(orderInfo.getData().getExpireTime(), "hh小时mm分钟")));
                }

                break;
            case 1:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.gmcg_icon_zfcg);
                mOrderTop.setBackgroundColor(Color.parseColor("#dbf2d6"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_success));
                mOrderStatus.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_tips1));
                break;
            case 2:
            case 3:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.ygb_icon_guanbi);
                mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_close));
                mOrderStatus.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_cancel));
                break;
        }
    }

    /**
     * Adapter positions passed in through the stag extra; initViews replaces this list, and
     * initStagingList applies it once and clears it.
     */
    private List<Integer> selectedStagings = new ArrayList<>();

    /**
     * 初始化阶段支付数据
     */
    private void initStagingList(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        mStagingInfo.setVisibility(View.VISIBLE);
        mStagingInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        stagingAdapter = new OrderStagingAdapter(data);
        mStagingInfo.setAdapter(stagingAdapter);
        // The header takes adapter position 0, which is why selected positions are shifted by one
        // wherever an item is looked up.
        stagingAdapter.setHeaderView(createStagingHeader(data));
        if (ArrayListUtil.isNotEmpty(selectedStagings)) {
            stagingAdapter.setSelectedPositions(selectedStagings);
            selectedStagings.clear();
        }
        if (stagingId > 0) {
            int pos = 0;
            // pos here counts list items from 0 and is passed to toggleSelection directly; the
            // loop stops at the first installment whose id matches.
            for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean datum : data) {
                if (datum.getId() == stagingId) {
                    stagingAdapter.toggleSelection(pos);
                    stagingId = -1;
                    break;
                }
                pos++;
            }
        }
        stagingAdapter.setOnItemChildClickListener(this::onStagingItemChildClick);
        // The price starts from any preselected installments so the bar is correct before the
        // first tap.
        mPrice.setText(String.format("￥%.2f", calculatePrice()));
    }

    /**
     * 阶段付款点击
     */
    private void onStagingItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap flips that installment's selection and recomputes the shown total.
        stagingAdapter.toggleSelection(position);
        mPrice.setText(String.format("￥%.2f", calculatePrice()));
    }

    /**
     * 计算点击选择的阶段付款总金额
     */
    private double calculatePrice() {
        if (stagingAdapter == null || stagingAdapter.getData() == null)
            return 0;
        double price = 0;
        for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
            // selected positions include the header, so shift by one
            int pos = stagingAdapter.getSelectedPositions().get(i) - 1;
            OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean stagingBean = stagingAdapter.getItem(pos);
            price += Double.parseDouble(stagingBean.getPrice());
        }
        // Reads orderInfo, which is always set before an adapter exists because adapters are only
        // built from showOrderInfo.
        return Math.min(price, Double.parseDouble(orderInfo.getData().getTotalPrice()));

    }

    /**
     * 添加阶段付款头部
     */
    private View createStagingHeader(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        View view = View.inflate(getActivity(), R.layout.head_staging_list, null);
        TextView textView = view.findViewById(R.id.mHeadTitle);
        double price = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus() == 1) {
                // An unparsable price is logged and skipped, so the header still renders with the
                // remaining amounts.
                try {
                    price += Double.parseDouble(data.get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String priceText = String.format("完整版需￥%s (已付款￥%.2f)", orderInfo.getData().getTotalPrice(), price);
        // Both amount substrings are colored red inside the full sentence.
        textView.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), new CustomSpannableString(priceText), String.format("￥%s", orderInfo.getData().getTotalPrice()), String.format("￥%.2f", price)));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showProductInfo(ProductInfoBean productInfoBean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (productInfoBean != null && productInfoBean.getData() != null) {
            ImageLoader.getInstance().loadRoundedImage(mCover, productInfoBean.getData().getCover(), DensityUtil.dip2px(getActivity(), 5.0F));
            mOrderType.setText(productInfoBean.getData().getType());
            mOrderPrice.setText(String.format("￥%s", productInfoBean.getData().getPrice()));
            mOrderTag.setText(productInfoBean.getData().getTag());
            mOrderTitle.setText(productInfoBean.getData().getTitle());
            // Only in product mode does the pay bar take the product price; in order mode the
            // price comes from the order or its installments.
            if (postMode == 20) {
                mPrice.setText(String.format("￥%s", productInfoBean.getData().getPrice()));
            }
            mTips.setText(productInfoBean.getData().getTips());

        }
        // With no order yet, the screen is put in the pre-order state, status -1: pay bar shown,
        // no banner, no time or installment blocks.
        if (TextUtils.isEmpty(orderId)) {
            updateBottomStatus(-1);
            updateOrderTop(-1);
            rlOrderTime.setVisibility(View.GONE);
            rlStaging.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGeneratedOrder(GenerateOrderBean generateOrderBean) {
        if (generateOrderBean != null && generateOrderBean.getData() != null) {
            // The pay URL is opened only in mode 19; in product mode the order is adopted below
            // instead.
            if (!TextUtils.isEmpty(generateOrderBean.getData().getPayUrl()) && postMode == 19) {
                openUrl(generateOrderBean.getData().getPayUrl());
            }
            // Adopts the generated order's number only when none is known, then loads that order
            // so the screen switches to order mode. Later pay taps then follow the existing-order
            // branch.
            if (TextUtils.isEmpty(orderId) && generateOrderBean.getData().getOrder() != null) {
                if (!TextUtils.isEmpty(generateOrderBean.getData().getOrder().getOrderNo())) {
                    orderId = generateOrderBean.getData().getOrder().getOrderNo();
                    ((OrderInfoPresenter) presenter).loadOrderInfo(generateOrderBean.getData().getOrder().getOrderNo());
                }
            }
        }
    }

    private void openUrl(String url) {
        try {
            // Set before launching so the flag is in place when the screen resumes. A failure to
            // start the viewer is printed and not rethrown.
            returnedFromPay = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        // Assigns orderInfo before the update methods because several of them read it. Product
        // info is requested only once, when no product id was supplied.
        mPtrClassicFrameLayout.refreshComplete();
        if (orderInfoBean != null && orderInfoBean.getData() != null) {
            this.orderInfo = orderInfoBean;
            updateOrderTop(orderInfoBean.getData().getStatus());
            updateBottomStatus(orderInfoBean.getData().getStatus());
            updateRightButton(orderInfoBean.getData().getStatus());
            updateTimeInfo(orderInfoBean.getData().getStatus());
            if (productId == 0) {
                productId = orderInfoBean.getData().getProductId();
                ((OrderInfoPresenter) presenter).loadProductInfo(productId);
            }
            if (ArrayListUtil.isNotEmpty(orderInfoBean.getData().getPayInstallments())) {
                rlStaging.setVisibility(View.VISIBLE);
                // The title differs for an unpaid order with installments, an unpaid order without
                // them, and any other status.
                tvTitle.setText(orderInfoBean.getData().getStatus() == 0 ? getResources().getString(R.string.my_order_next_pay) : getResources().getString(R.string.my_order_info));
                initStagingList(orderInfoBean.getData().getPayInstallments());
            } else {
                mStagingInfo.setVisibility(View.GONE);
                rlStaging.setVisibility(View.GONE);
                tvTitle.setText(orderInfoBean.getData().getStatus() == 0 ? getResources().getString(R.string.my_order_no_pay_1) : getResources().getString(R.string.my_order_info));
                // Without installments the pay bar shows the order's full total.
                mPrice.setText(String.format("￥%s", orderInfoBean.getData().getTotalPrice()));
            }
            switch (orderInfoBean.getData().getStatus()) {
                case 0:
                    // Any pending countdown message is removed before sending a new one, so
                    // repeated loads keep a single per-minute chain instead of stacking several.
                    if (handler != null) {
                        if (handler.hasMessages(22)) {
                            handler.removeMessages(22);
                        }
                        handler.sendEmptyMessage(22);
                    }
                    // Shown after returning from a pay page while the order is still unpaid, and
                    // only once per opened pay URL.
                    if (returnedFromPay) {
                        showSignTip();
                        returnedFromPay = false;
                    }
                    break;
            }
        }
    }

    /**
     * -1 hides the block; 0, 2 and 3 show only creation time and order number; 1 adds pay time,
     * pay number, pay channel and the contact button.
     */
    private void updateTimeInfo(int orderStatus) {
        switch (orderStatus) {
            case -1:
                rlOrderTime.setVisibility(View.GONE);
                mConnect.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 3:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.GONE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayTime.setVisibility(View.GONE);
                mOrderBuyWay.setVisibility(View.GONE);
                mOrderPayNum.setVisibility(View.GONE);
                mOrderPayNumCopy.setVisibility(View.GONE);
                break;
            case 1:
                rlOrderTime.setVisibility(View.VISIBLE);
                mConnect.setVisibility(View.VISIBLE);
                mOrderCreateTime.setText(String.format("创建时间：%s", TimeUtil.longToString(orderInfo.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderPayTime.setText(String.format("支付时间：%s", TimeUtil.longToString(orderInfo.getData().getPayTime(), "yyyy-MM-dd HH:mm:ss")));
                mOrderNum.setText(String.format("订单编号：%s", orderId));
                mOrderPayNum.setText(String.format("支付单号：%s", orderInfo.getData().getPayNumber()));
                String type = "支付宝";
                // The channel label is chosen by testing whether the string "1" contains the pay
                // type; otherwise the WeChat label is used.
                if ("1".contains(orderInfo.getData().getPayType())) {
                    type = "支付宝";
                } else {
                    type = "微信支付";
                }
                mOrderBuyWay.setText(String.format("支付渠道：%s", type));
                mOrderPayTime.setVisibility(View.VISIBLE);
                mOrderBuyWay.setVisibility(View.VISIBLE);
                mOrderPayNum.setVisibility(View.VISIBLE);
                mOrderPayNumCopy.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showBaseData(BaseData baseData) {
        if (!TextUtils.isEmpty(orderId)) {
            ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
        }
    }

    /**
     * The cancel entry is offered only for status 0, and only while no installment has status 1;
     * once any installment has that status it is hidden.
     */
    private void updateRightButton(int status) {
        switch (status) {
            case 0:
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : orderInfo.getData().getPayInstallments()) {
                        if (bean.getStatus() == 1) {
                            tvRight.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                tvRight.setVisibility(View.VISIBLE);
                break;
            case -1:
            case 1:
            case 2:
            case 3:
                tvRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean) {
        // The dialog's save action downloads the same QR code image.
        ShowDialogUtils.showQrCodeDialog(getActivity(), backFlowInfoBean.getData().getQrCode(), () -> saveQrCode(backFlowInfoBean));
    }

    private void saveQrCode(BackFlowInfoBean backFlowInfoBean) {
        DownloadUtil.downloadPicture(backFlowInfoBean.getData().getQrCode(), new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onFinish(String s) {
                // An empty path is ignored silently; otherwise the saved file is registered with
                // the media store before the success toast.
                if (!TextUtils.isEmpty(s)) {
                    DownloadUtil.updatePhotoMedia(s, getActivity());
                    showToast("保存成功");
                }
            }

            @Override
            public void onFail(String s) {
                showToast("保存失败");
            }
        }, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause always sets the flag, so every return to this screen reloads an existing order,
        // for example after paying in another app. The first resume does nothing because the
        // initial load comes from the auto refresh.
        if (!TextUtils.isEmpty(orderId) && needsRefresh) {
            setLoadingText("确认中");
            ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
            needsRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    protected void bindClickListeners() {
        ivLeft.setOnClickListener(this::onBackClick);
        tvRight.setOnClickListener(this::onCancelClick);
        mOrderNumCopy.setOnClickListener(this::onCopyOrderNumClick);
        mOrderPayNumCopy.setOnClickListener(this::onCopyPayNumClick);
        mAddWechat.setOnClickListener(this::onAddWechatClick);
        mLookPay.setOnClickListener(this::onLookPayClick);
        mPayNow.setOnClickListener(this::onOrderDialogClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        // Cancelling takes three steps: a popup menu anchored on the button, a reason dialog, then
        // the cancel request with the chosen reason.
        ShowDialogUtils.showCancelMenu(getActivity(), tvRight, this::showCancelConfirm);
    }

    private void showCancelConfirm() {
        ShowDialogUtils.showCancelReasonDialog(getActivity(), this::cancelOrder);
    }

    private void cancelOrder(String reason) {
        if (!TextUtils.isEmpty(orderId)) {
            setLoadingText("正在为您取消订单");
            ((OrderInfoPresenter) presenter).cancelOrder(orderId, reason);
        }
    }

    private void onCopyOrderNumClick(View view) {
        if (!TextUtils.isEmpty(orderId)) {
            CopyStringUtils.CopyString(getActivity(), orderId, "已为您复制到粘贴板");
        }
    }

    private void onCopyPayNumClick(View view) {
        if (orderInfo != null && orderInfo.getData() != null && !TextUtils.isEmpty(orderInfo.getData().getPayNumber())) {
            CopyStringUtils.CopyString(getActivity(), orderInfo.getData().getPayNumber(), "已为您复制到粘贴板");
        }
    }

    private void onAddWechatClick(View view) {
        // Continues only when DoubleClickUtils.isFastClick returns true.
        if (DoubleClickUtils.isFastClick()) {
            ((OrderInfoPresenter) presenter).loadBackFlowInfo(productId);
        }
    }

    private void onLookPayClick(View view) {
        if (DoubleClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            // Opens the order list with index 2 in its extras.
            bundle.putInt("index", 2);
            navigateWithExtras(MyOrderActivity.class, bundle);
        }
    }

    /**
     * An existing order with installments pays the selected ones; without installments it opens
     * the stored pay URL; with no loaded info it reloads first; with no order at all it generates
     * one.
     */
    private void onOrderDialogClick(View view) {
        if (DoubleClickUtils.isFastClick()) {
            if (!TextUtils.isEmpty(orderId)) {
                if (orderInfo != null && orderInfo.getData() != null) {
                    if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                        List<Integer> selectedStagings = new ArrayList<>();
                        // Adapter positions are shifted past the header to get installment ids.
                        // Example: positions [1, 3] send the ids of items 0 and 2. Nothing is
                        // requested when none is selected.
                        for (int i = 0; i < stagingAdapter.getSelectedPositions().size(); i++) {
                            int position = stagingAdapter.getSelectedPositions().get(i) - 1;
                            selectedStagings.add(stagingAdapter.getItem(position).getId());
                        }
                        if (ArrayListUtil.isNotEmpty(selectedStagings)) {
                            ((OrderInfoPresenter) presenter).payStaging(orderId, ProjectTypeUtil.getProjectType(), productId, selectedStagings);
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderInfo.getData().getPayUrl())) {
                            openUrl(orderInfo.getData().getPayUrl());
                        }
                    }
                } else {
                    ((OrderInfoPresenter) presenter).loadOrderInfo(orderId);
                }
            } else {
                ((OrderInfoPresenter) presenter).generateOrder(productId, ProjectTypeUtil.getProjectType());
                setLoadingText("处理中");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending countdown message stops it from updating views after the activity
        // is destroyed.
        if (handler != null) {
            if (handler.hasMessages(22)) {
                handler.removeMessages(22);
            }
        }
    }

    /**
     * 显示从支付页面返回后的标记
     */
    private void showSignTip() {
        final Dialog mCameraDialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_order_sign_tip, null);
        mCameraDialog.setContentView(view);

        Window window = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mCameraDialog.show();
        RelativeLayout mRl_all = mCameraDialog.findViewById(R.id.item_all);
        mRl_all.setOnClickListener(v -> dismissDialog(mCameraDialog, v));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
