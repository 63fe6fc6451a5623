/*
 * Shows the paid homework-correction page. A WebView loads a product page and exposes a JavaScript
 * bridge, while native dialogs let the user pick a product type, a pricing tier and a quantity,
 * then pay through WeChat Pay or Alipay. On each resume the presenter reloads the product, and
 * showHomeworkProduct loads its page URL and fills the remaining-count label. Tapping buy asks the
 * presenter for types; showHomeworkProductTypes stores them and opens the product dialog. There,
 * selectType and selectSpec write productId, count, price and preference into fields that the pay
 * clicks send to the presenter. The returned order id is kept so onPaySuccess can open the order
 * page.
 */
package com.torbebex.client.ui.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkCreateBody;
import com.torbebex.client.entity.homework.HomeworkProductBean;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;
import com.torbebex.client.entity.vip.AliPayResult;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.eventbus.PaySuccessEvent;
import com.torbebex.client.ui.course.activity.PayInfoActivity;
import com.torbebex.client.ui.homework.adapter.HomeworkProductAdapter;
import com.torbebex.client.ui.homework.adapter.HomeworkProductSubAdapter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class WriteHomeworkBuyFragment extends BaseFragment<WriteHomeworkBuyPresenter> implements WriteHomeworkBuyContract.View {
    /**
     * VIP状态
     */
    public static final int PAGE_TYPE_VIP = 1;

    public WebView webView;
    /**
     * Fallback text for the quantity box. The watcher writes it back whenever the box becomes
     * empty or holds a number of zero or less, so the quantity starts at 1 and does not stay below
     * it.
     */
    public String defaultCount = "1";
    public ProgressBar progressBar;
    public TextView countText;
    public TextView buyButton;

    /**
     * Built on the first showProductDialog call and then reused. The views and adapters below are
     * bound inside that first build, so they stay null until then.
     */
    public DialogCurrency productDialog;
    /**
     * Built on the first showPayDialog call and then reused; wxPayGroup and aliPayGroup come from
     * its view.
     */
    public DialogCurrency payDialog;
    public LinearLayout countLayout;
    public EditText countEdit;
    /**
     * Latest type list from the presenter. showProductDialog reads it and returns early while it
     * is null or empty.
     */
    public HomeworkProductTypeBean productTypeBean;
    public HomeworkProductAdapter typeAdapter;
    public HomeworkProductSubAdapter specAdapter;
    /**
     * Kept so selectType can change the spec grid's column count for each type.
     */
    public GridLayoutManager specLayoutManager;
    public TextView tipText1;
    public TextView tipText2;
    public TextView priceText1;
    public TextView priceText2;
    public TextView okButton;
    public RoundedImageView coverImage;
    /**
     * Quantity sent with the payment. For a fixed pack, selectSpec sets it to the spec's
     * specification; in per-quantity billing it takes the number typed in the box.
     */
    public int count;
    /**
     * Total sent with the payment, computed by selectSpec through multiplyPrice.
     */
    public double price;
    public int productId;
    /**
     * Set when an order comes back from the presenter and cleared on a payment error; onPaySuccess
     * passes it on to PayInfoActivity.
     */
    public String orderId;
    /**
     * Copied from the selected type by selectSpec. The dialog's ok button opens payment for 1,
     * runs the counselor flow for 0, and does nothing for other values.
     */
    public int preference;

    public Group wxPayGroup;
    public Group aliPayGroup;
    public ShadowRelativeLayout vipAiLayout;
    /**
     * Read from the fragment arguments. PAGE_TYPE_VIP switches the page to the VIP entry and VIP
     * count labels; any other value keeps the buy button.
     */
    public int pageType;
    /**
     * First entry of the latest product response.
     */
    public HomeworkProductBean.DataBean productBean;

    public WriteHomeworkBuyFragment() {
    }

    /**
     * Stores pageType under the "pageType" key, which initData reads back.
     */
    public static WriteHomeworkBuyFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        WriteHomeworkBuyFragment feedbackOptionFragment = new WriteHomeworkBuyFragment();
        bundle.putInt("pageType", pageType);
        feedbackOptionFragment.setArguments(bundle);
        return feedbackOptionFragment;
    }

    /**
     * Sets up the WebView for the product page. It enables JavaScript and DOM storage, attaches
     * the JsOperation bridge, autoplays audio when a page finishes, routes link loading through
     * AppUtils and drives the progress bar. initData calls it after reading pageType.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        // Lets the page start media without a tap; the audio script in onPageFinished depends on
        // this.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Appends a fixed token directly to the default user agent, with no space, so every
        // request carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alpacaielts");
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Remote debugging of page content follows the app's debug flag.
        WebView.setWebContentsDebuggingEnabled(BaseApplication.isDebug);

        // Pages reach the bridge as window.Android; only methods marked @JavascriptInterface are
        // callable from script.
        webView.addJavascriptInterface(new JsOperation(getActivity()), "Android");

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load and calls play() on each audio element in the DOM.
                String call = "javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()";
                view.loadUrl(call);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads use the same helper, so older and newer WebView callbacks treat
                // URLs alike. Returning true stops the WebView from loading the URL itself.
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // Every way out of this dialog calls handler.cancel(): the confirm button, the cancel
            // button and the back key. So the load stops on any certificate error.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                //ssl验证失败时
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP handles one back press once, not on both key
                        // down and key up.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
        };
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public View getVideoLoadingProgressView() {//视频加载时进程loading
                // Returns an empty full-size layout, so no spinner is drawn while video loads.
                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public Bitmap getDefaultVideoPoster() { //Video播放时的默认图片
                try {
                    // Uses the launcher icon as the poster. If getActivity() is null or decoding
                    // throws, the exception is caught and the default poster is returned.
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), R.mipmap.ic_launcher);
                    return bitmap;
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 percent and shows it with the new value for anything below.
                if (progressBar != null) {//找到进度条
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    @Override
    public WriteHomeworkBuyPresenter createPresenter() {
        return new WriteHomeworkBuyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_homework_buy;
    }

    /**
     * Reads pageType, which stays 0 when no arguments were set, and swaps the buy button for the
     * VIP entry on the VIP page. It uses views that initView binds, so initView must have run
     * first.
     */
    @Override
    public void initData(View view) {
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        if (pageType == PAGE_TYPE_VIP) {
            vipAiLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
            vipAiLayout.setVisibility(View.GONE);
        }
        initWebView();
    }

    @Override
    public void initView(View view) {
        webView = view.findViewById(R.id.mWebView);
        progressBar = view.findViewById(R.id.progress_Bar);
        countText = view.findViewById(R.id.mTvCount);
        buyButton = view.findViewById(R.id.mBtBuy);
        vipAiLayout = view.findViewById(R.id.mBtVipAi);

    }

    /**
     * Passes the mini program path from the config to the page's getUrlLink function.
     * getWxConfigSuccess calls this through webView.post.
     */
    public final void onWxConfigLoaded(GetWxConfigEvent event) {
        webView.evaluateJavascript("javascript:getUrlLink('" + event.getWxConfig().getMiniprogramPath() + "')", null);
    }

    /**
     * Starts a WeChat order with the fields selectSpec last set, using 2 as the last argument.
     * When WeChat is unavailable it returns without any message, unlike the Alipay path.
     */
    public final void onWeixinPayClick(View view) {
        if (!SystemHelper.isWeixinAvilible()) {
            return;
        }
        if (presenter != null) {
            presenter.pay(new HomeworkCreateBody(productId, count, price, 2));
        }
    }

    /**
     * Same as the WeChat path with 1 as the last argument, but shows a toast when Alipay is
     * missing.
     */
    public final void onAliPayClick(View view) {
        if (!SystemHelper.isAliPayInstalled()) {
            showToast(getString(R.string.ali_tip_not_installed));
            return;
        }
        if (presenter != null) {
            presenter.pay(new HomeworkCreateBody(productId, count, price, 1));
        }
    }

    @Override
    public void initListener(View view) {
        // All three buttons share onViewClick, which dispatches on the view id.
        view.findViewById(R.id.mBtCommit).setOnClickListener(this::onViewClick);
        view.findViewById(R.id.mBtBuy).setOnClickListener(this::onViewClick);
        view.findViewById(R.id.mBtVipAi).setOnClickListener(this::onViewClick);
    }

    /**
     * Ignores a tap on the type already selected, so its spec list and price are not rebuilt;
     * onSpecItemClick does the same for specs.
     */
    public final void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (typeAdapter.getSelectedPosition() == position) {
            return;
        }
        selectType(position);
    }

    public final void onSpecItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (specAdapter.getSelectedPosition() == position) {
            return;
        }
        selectSpec(position);
    }

    /**
     * The buy button only requests the type list; the dialog opens when showHomeworkProductTypes
     * receives it. The VIP button opens the privilege center only if checkLogin passes. The commit
     * button starts the commit screen with the same pageType.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBtBuy:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_go_pay").build());
                if (presenter != null) {
                    presenter.loadHomeworkProductTypes();
                }
                break;
            case R.id.mBtVipAi:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("AI_homework_VIP").build());
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
                break;
            case R.id.mBtCommit:
                WriteHomeworkCommitActivity.startWithPageType(getContext(), pageType);
                break;
            default:
                break;
        }
    }


    /**
     * Records the counselor operation, then opens the mini program at the given path. A null or
     * empty path falls back to the counselor back flow instead.
     */
    private void openCounselor(String str) {
        EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
        if (!TextUtils.isEmpty(str)) {
            WxShareUtil.openMiniProgram(str);
        } else {
            WxConfigUtils.onBackFlow("counselor");
        }
    }

    /**
     * Shows the content in the common flow dialog, or runs the counselor back flow when the
     * content is null or empty.
     */
    private void showCounselorDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            WxConfigUtils.onBackFlow("counselor");
        } else {
            ShowFlowDialogUtils.showCommonDialog(content);
        }
    }

    /**
     * Shows nothing unless at least one type has details. The first call builds the dialog, binds
     * its views and creates both adapters. Every call then refills the type list with only the
     * types that have details and selects the first one, which in turn selects its first spec and
     * sets the price.
     */
    public final void showProductDialog() {
        if (productTypeBean == null || productTypeBean.getData() == null || productTypeBean.getData().size() <= 0) {
            return;
        }
        if (!hasProductDetails()) {
            return;
        }
        // This branch runs once. selectType and selectSpec return early while the views bound here
        // are still null.
        if (productDialog == null) {
            View productView = View.inflate(getContext(), R.layout.dialog_write_homework_product, null);
            productDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .setView(productView)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View view) {
                            // Preference 1 opens the payment choices; 0 sends the user to the
                            // counselor flow and logs a back-flow click.
                            if (preference == 1) {
                                showPayDialog();
                            } else if (preference == 0) {
                                openCounselor("");
                                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK).setClickName("homework_pay").build());
                            }
                        }

                        @Override
                        public void onBtCancelClick(View view) {

                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setWidthPercent(1f)
                    .build();
            okButton = productView.findViewById(R.id.bt_ok);
            coverImage = productView.findViewById(R.id.mIvCover);
            priceText1 = productView.findViewById(R.id.mTvPrice1);
            priceText2 = productView.findViewById(R.id.mTvPrice2);
            tipText1 = productView.findViewById(R.id.mTvTip1);
            tipText2 = productView.findViewById(R.id.mTip2);
            RecyclerView typeRecycler = productView.findViewById(R.id.mRvType);
            RecyclerView specRecycler = productView.findViewById(R.id.mRvSpecs);
            countLayout = productView.findViewById(R.id.mLLCount);
            ImageView cutButton = productView.findViewById(R.id.mBtCut);
            ImageView addButton = productView.findViewById(R.id.mBtAdd);
            countEdit = productView.findViewById(R.id.mEtCount);
            // Set before the watcher is attached, so this first value does not trigger it.
            countEdit.setText(defaultCount);

            countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text, or a value of zero or less, is replaced by defaultCount. That
                    // setText fires this watcher again with "1", so the reprice below runs twice
                    // in that case; clearing the box ends with the price for a count of 1.
                    if (s == null || TextUtils.isEmpty(s)) {
                        countEdit.setText(defaultCount);
                    } else {
                        String text = s.toString();
                        int count = Integer.parseInt(text);
                        if (count <= 0) {
                            countEdit.setText(defaultCount);
                        }
                    }
                    // Action 0 keeps the number as typed and reprices through selectSpec.
                    changeCount(0);
                }
            });


            cutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action 1 subtracts one and action 2 adds one; see changeCount.
                    changeCount(1);
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeCount(2);
                }
            });


            // Types scroll in one horizontal row; specs sit in a grid whose column count
            // selectType sets for each type.
            typeAdapter = new HomeworkProductAdapter(new ArrayList<>());
            typeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            typeRecycler.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(this::onTypeItemClick);

            specAdapter = new HomeworkProductSubAdapter(new ArrayList<>());
            specAdapter.setOnItemClickListener(this::onSpecItemClick);
            specRecycler.setLayoutManager(specLayoutManager = new GridLayoutManager(context, 4));
            specRecycler.setAdapter(specAdapter);
        }
        // Cleared first so that reopening the dialog does not add the same types twice.
        this.typeAdapter.replaceData(new ArrayList<>());
        for (int i = 0; i < productTypeBean.getData().size(); i++) {
            if (productTypeBean.getData().get(i) != null && productTypeBean.getData().get(i).getDetails() != null && productTypeBean.getData().get(i).getDetails().size() > 0) {
                typeAdapter.addData(productTypeBean.getData().get(i));
            }
        }
        // Every open starts at the first listed type, so an earlier choice is not kept.
        selectType(0);
        productDialog.show();
    }

    /**
     * True when any type has a non-empty details list. A list holding only null items or empty
     * details gives false.
     */
    private boolean hasProductDetails() {
        for (HomeworkProductTypeBean.DataBean item : productTypeBean.getData()) {
            if (item != null && item.getDetails() != null && item.getDetails().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multiplies in BigDecimal built from the double's string form, so "19.9" times 3 gives 59.7
     * instead of the 59.699999999999996 that plain double arithmetic gives. The product then goes
     * back to double. A null or non-numeric unitPrice makes parseDouble throw.
     */
    private static double multiplyPrice(int count, String unitPrice) {
        return BigDecimal.valueOf(Double.parseDouble(unitPrice)).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    /**
     * Reads the number in the box, treating empty as 1, then applies the action: 2 adds one, 1
     * subtracts one but not below 1, and 0 reprices without changing the number. For 2 and 1 the
     * new text fires the watcher, which calls back here with 0 and reprices through selectSpec.
     * The result goes into the count field.
     */
    public final void changeCount(int i) {
        if (countEdit == null) {
            return;
        }
        int count;
        if (countEdit.getText() == null || TextUtils.isEmpty(countEdit.getText())) {
            count = 1;
        } else {
            count = Integer.parseInt(countEdit.getText().toString());
        }
        switch (i) {
            case 2:
                count++;
                countEdit.setText(String.valueOf(count));
                break;
            case 1:
                // At 1 the box stays at 1, since max(1, 0) is 1.
                count = Math.max(1, count - 1);
                countEdit.setText(String.valueOf(count));
                break;
            case 0:
                selectSpec(specAdapter.getSelectedPosition());
                break;
            default:
                break;

        }
        this.count = count;
    }

    /**
     * Shows the chosen type: loads its cover, marks it selected, fills the spec grid with its
     * details, then selects the first spec. It returns early while the adapters or the dialog's
     * text views are not bound yet.
     */
    public final void selectType(int position) {
        if (this.typeAdapter == null || specAdapter == null) {
            return;
        }
        HomeworkProductTypeBean.DataBean item = typeAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (tipText1 != null && tipText2 != null && priceText1 != null) {
            ImageLoader
                    .getInstance()
                    .loadImage(coverImage, item.getImage(), R.drawable.default_hejinei, R.drawable.default_hejinei);
            typeAdapter.setSelectedPosition(position);
            specAdapter.replaceData(item.getDetails());
            // Caps the grid at 4 columns: 6 details give 4 columns and 2 give 2. Types reach the
            // adapter only with at least one detail, so the span count is never 0.
            int spanCount = item.getDetails().size() > 4 ? 4 : item.getDetails().size();
            specLayoutManager.setSpanCount(spanCount);

            // Reprices for the new type's first spec before the labels below are set.
            selectSpec(0);

            // 配置上部文字信息区域文字信息
            if (!TextUtils.isEmpty(item.getTitle())) {
                this.tipText1.setText("已选 ".concat(item.getTitle()));
            } else {
                this.tipText1.setText("已选 ");
            }

            if (!TextUtils.isEmpty(item.getDesc())) {
                tipText2.setText(item.getDesc());
                tipText2.setVisibility(View.VISIBLE);
            } else {
                tipText2.setVisibility(View.INVISIBLE);
            }

            // The original cost is shown, with its number resized, only when it is above 0;
            // otherwise the label is emptied.
            if (item.getOriginalCost() > 0) {
                String originalPrice = "原价 ¥" + item.getOriginalCost() + "  ";
                priceText1.setText(SpannableUtil.changeTextSize(15, originalPrice, String.valueOf(item.getOriginalCost())));
            } else {
                priceText1.setText("");
            }

        }
    }


    /**
     * Reprices for the spec at position within the selected type and records productId, preference
     * and count for the pay calls. A spec with specification above 0 is a fixed pack: count
     * becomes that specification, the total is specification times its price, and the quantity row
     * is hidden. A specification of 0 or less bills by the number typed in the box, using the tier
     * rules below.
     */
    public final void selectSpec(int position) {
        if (this.typeAdapter == null || specAdapter == null) {
            return;
        }
        HomeworkProductTypeBean.DataBean typeItem = typeAdapter.getItem(typeAdapter.getSelectedPosition());
        if (typeItem == null) {
            return;
        }

        HomeworkProductTypeBean.DataBean.DetailsBean selectDetailItem = specAdapter.getItem(position);
        if (selectDetailItem == null || countEdit == null || countLayout == null || priceText2 == null || okButton == null) {
            return;
        }
        productId = typeItem.getId();
        preference = typeItem.getPreference();
        specAdapter.setSelectedPosition(position);
        // Default total; for example specification 3 at "9.9" gives 29.7. Only the per-quantity
        // branch replaces it.
        price = multiplyPrice(selectDetailItem.getSpecification(), selectDetailItem.getCurrentPrice());

        if (selectDetailItem.getSpecification() <= 0) {  //  按数量计费

            List<HomeworkProductTypeBean.DataBean.DetailsBean> detailsBeans = new ArrayList<>();
            //  只保留规格大于 0 的计费档位
            for (int i = 0; i < typeItem.getDetails().size(); i++) {
                if (typeItem.getDetails().get(i).getSpecification() > 0) {
                    detailsBeans.add(typeItem.getDetails().get(i));
                }
            }
            // Reverses the tiers with a positive specification, so the loop below checks them from
            // the last listed to the first.
            Collections.reverse(detailsBeans);

            // Updates the count field from the box; an empty box keeps the previous count.
            if (countEdit.getText() != null && !TextUtils.isEmpty(countEdit.getText())) {
                count = Integer.parseInt(countEdit.getText().toString());
            }

            // Takes the first tier whose specification the count reaches and prices every unit at
            // that tier. If even the last tier checked is above the count, the selected spec's own
            // price applies. Example with tiers 5 at "25" and 10 at "20", listed in that order,
            // and own price "30": count 12 gives 240, count 7 gives 175 and count 3 gives 90. With
            // no positive tiers the loop does not run and the default total stays.
            for (int i = 0; i < detailsBeans.size(); i++) {
                HomeworkProductTypeBean.DataBean.DetailsBean detailsBean = detailsBeans.get(i);
                if (i == detailsBeans.size() - 1 && count < detailsBean.getSpecification()) {
                    price = multiplyPrice(count, selectDetailItem.getCurrentPrice());
                    break;
                }else if (count >= detailsBean.getSpecification()) {
                    price = multiplyPrice(count, detailsBean.getCurrentPrice());
                    break;
                }
            }

            countLayout.setVisibility(View.VISIBLE);
        } else { //  按规格计费
            // Fixed pack: the quantity comes from the spec, and the stepper is hidden but keeps
            // its space.
            count = selectDetailItem.getSpecification();
            countLayout.setVisibility(View.INVISIBLE);
        }

        //   有原价时显示首篇价格
        String firstCode = typeItem.getOriginalCost() > 0 ? "首篇 ¥" + price : "¥" + price;
        // With an original cost the label reads as a first-piece price, otherwise as a plain
        // price; the number part is shown at size 18.
        priceText2.setText(SpannableUtil.changeTextSize(18, firstCode, String.valueOf(price)));

        //  是否可直接购买
        if (typeItem.getPreference() == 1) {
            // Preference 1 puts the total on the ok button as a buy label; other values show the
            // counselor wording at a larger base size.
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            String okCode = "¥" + String.valueOf(price) + " 立即购买";
            okButton.setText(SpannableUtil.changeTextSize(16, okCode, String.valueOf(price)));
        } else {
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            okButton.setText("加老师领优惠购买资格");
        }


    }

    /**
     * Builds the payment sheet once and wires both pay rows. On each call it returns with a toast
     * if neither WeChat nor Alipay is available; otherwise it shows only the rows for installed
     * apps.
     */
    public final void showPayDialog() {
        if (payDialog == null) {
            View paymentView = View.inflate(getContext(), R.layout.dialog_payment, null);
            payDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .setView(paymentView)
                    .setHideButtons(true)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setGravity(Gravity.BOTTOM)
                    .setWidthPercent(1f)
                    .build();

            wxPayGroup = paymentView.findViewById(R.id.mGroupWx);
            aliPayGroup = paymentView.findViewById(R.id.mGroupAli);
            paymentView.findViewById(R.id.mWxPayBg).setOnClickListener(this::onWeixinPayClick);
            paymentView.findViewById(R.id.mAliPayBg).setOnClickListener(this::onAliPayClick);
        }
        if (!SystemHelper.isWeixinAvilible() && !SystemHelper.isAliPayInstalled()) {
            showToast(getString(R.string.ali_tip_not_installed));
            return;
        }

        if (!SystemHelper.isAliPayInstalled()) {
            aliPayGroup.setVisibility(View.GONE);
        } else {
            aliPayGroup.setVisibility(View.VISIBLE);
        }

        if (!SystemHelper.isWeixinAvilible()) {
            wxPayGroup.setVisibility(View.GONE);
        } else {
            wxPayGroup.setVisibility(View.VISIBLE);
        }

        payDialog.show();
    }

    /**
     * Handles what == 1, which showAlipayOrder's worker thread sends with the Alipay result map;
     * other codes get only the base class handling.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) message.obj);
                //支付结果解析
                String resultInfo = aliPayResult.getResult();
                // Only status "9000" counts as success; every other status shows the failure
                // toast.
                String resultStatus = aliPayResult.getResultStatus();
                //判断支付结果
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success it posts PaySuccessEvent, which onPaySuccess subscribes to,
                    // instead of opening the order page here.
                    showToast(getString(R.string.pay_success));
                    LogUtil.d(tag, getString(R.string.ali_pay_success_log, aliPayResult));
                    //通知支付成功
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    showToast(getString(R.string.pay_failed));
                    LogUtil.d(tag, getString(R.string.ali_pay_failed_log, aliPayResult));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String str) {
        showToast(str);
    }

    /**
     * Runs on the main thread for each PaySuccessEvent it receives. It closes the payment sheet
     * and opens PayInfoActivity with the stored orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // 隐藏支付选项弹框
        if (payDialog != null) {
            payDialog.dismiss();
        }
        Intent intent = new Intent(getContext(), PayInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isHomework", true);
        startActivity(intent);
    }

    /**
     * Reloads the product on every resume, so the page and remaining counts refresh after
     * returning from payment or other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadHomeworkProduct(pageType);
        }
    }

    /**
     * Clears orderId so onPaySuccess holds no order from this failed attempt; showWxPayError does
     * the same.
     */
    @Override
    public void showAlipayError(String str) {
        orderId = "";
        showToast(str);
    }

    /**
     * Stores the order id first, then runs the Alipay SDK on a new thread, because payV2 blocks
     * until the user finishes. The result map returns through the inherited handler as message 1
     * to handleMessage.
     */
    @Override
    public void showAlipayOrder(String orderId, String orderInfo) {
        this.orderId = orderId;
        //异步线程中处理网络请求
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //调用支付接口，获取支付结果
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.d(tag, result.toString());
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                handler.sendMessage(message);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showWxPayError(String str) {
        orderId = "";
        showToast(str);
    }

    /**
     * Keeps the order id for onPaySuccess, then sends a PayReq built field by field from wxPayDTO
     * through the app's shared WeChat API instance. The payment result is not handled in this
     * method.
     */
    @Override
    public void showWxPayOrder(String orderId, PayWXEntity wxPayDTO) {
        this.orderId = orderId;
        // 支付微信
        PayReq request = new PayReq();
        request.appId = wxPayDTO.getAppId();
        request.partnerId = wxPayDTO.getPartnerId();
        request.prepayId = wxPayDTO.getPrepayId();
        request.packageValue = wxPayDTO.getPackageStr();
        request.nonceStr = wxPayDTO.getNonceStr();
        request.timeStamp = wxPayDTO.getTimeStamp();
        request.sign = wxPayDTO.getSign();
        BaseApplication.wxApi.sendReq(request);
    }

    /**
     * Uses only the first entry of the response; null or empty data leaves the page untouched. A
     * non-empty productImage is loaded as the WebView's page URL. The VIP page shows free times
     * while they are above 0 and member times otherwise; other pages show the residue degree.
     */
    @Override
    public void showHomeworkProduct(HomeworkProductBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            productBean = bean.getData().get(0);
            // 刷新页面链接
            if (!TextUtils.isEmpty(productBean.getProductImage())) {
                webView.loadUrl(productBean.getProductImage());
            }
            // 刷新次数
            if (pageType == PAGE_TYPE_VIP) {
                // VIP AI 批改状态  展示免费次数和会员次数
                if (productBean.getFreeTimes() > 0) {
                    countText.setText(getString(R.string.write_homework_surplus_count_bt_ai_free, productBean.getFreeTimes()));
                } else {
                    countText.setText(getString(R.string.write_homework_surplus_count_bt_ai, productBean.getVipTimes()));
                }
            } else {
                // AI 批改状态  展示批改次数
                countText.setText(getString(R.string.write_homework_surplus_count_bt, productBean.getResidueDegree()));
            }

        }
    }

    /**
     * Stores the list first, because showProductDialog reads it from the field.
     */
    @Override
    public void showHomeworkProductTypes(HomeworkProductTypeBean result) {
        productTypeBean = result;
        showProductDialog();
    }

    /**
     * Forwards only when the WebView exists and the event carries a config. post runs
     * onWxConfigLoaded on the WebView's thread, where evaluateJavascript must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxConfigSuccess(GetWxConfigEvent event) {
        if (webView != null && event != null && event.getWxConfig() != null) {
            webView.post(() -> onWxConfigLoaded(event));
        }
    }

    public class JsOperation {
        public Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openUrl(String pageUrl) {
            // Opens the URL through AppUtils.openWeb with the fragment's context.
            AppUtils.openWeb(getContext(), pageUrl);
        }

        @JavascriptInterface
        public int postGuide() {   // h5交互引导页是否展示

            // Returns 0 on the first call and 1 from then on: the first call finds the key still
            // at its default and writes "1" there.
            int onceFlag = 0;

            String wordUrl = (String) SharedPreferenceUtil.getInstance().getNotClear("h5_guide_version", "");

            if (wordUrl.equals("")) {  //  第一次触发
                onceFlag = 0;
                SharedPreferenceUtil.getInstance().putNotClear("h5_guide_version", "1");
            } else {
                onceFlag = 1;
            }

            return onceFlag;
        }

        @JavascriptInterface
        public void downLoadContract(String url) {
            if (!TextUtils.isEmpty(url)) {
                // The name keeps the leading slash: a URL ending in "/docs/contract.pdf" gives
                // "/contract.pdf".
                String fileName = url.substring(url.lastIndexOf("/"));
                AppUtils.downLoad(url, fileName);
            }
        }

        @JavascriptInterface
        public void webfinish() {
            // Closes the whole host activity, not just this fragment; nothing happens once the
            // fragment is detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void webShare(String shareTitle, String shareContent, String coverUrl) {
            // Switches to the UI thread, because bridge calls arrive off it and the share dialog
            // needs it.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showShareLink(shareTitle, shareContent, coverUrl));
            }
        }

        public final void showShareLink(String shareTitle, String shareContent, String coverUrl) {
            ShowCommonDialogUtil.showShareLink(getActivity(), shareTitle, shareContent, coverUrl);
        }

        @JavascriptInterface
        public void postWechatApi(String wx) {
            // Copies the given WeChat id and opens WeChat only when WeChat is available; any
            // exception on that path shows the not-installed toast.
            try {
                if (SystemHelper.isWeixinAvilible()) {
                    WxUtil.copyWxAndOpen(getContext(), wx, getString(R.string.copy_toast_1));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.not_installed_toast_wx));
            }
        }

        @JavascriptInterface
        public void postWechatMiniProgram() {
            // The two overloads let the page call with or without a path; the no-argument one
            // always takes the back-flow branch in openCounselor.
            openCounselor("");
        }

        @JavascriptInterface
        public void postWechatMiniProgram(String content) {
            openCounselor(content);
        }

        @JavascriptInterface
        public void showFlowDialogForCourse() {
            // Same pattern: no content goes to the counselor back flow, while content shows the
            // flow dialog.
            showCounselorDialog("");
        }

        @JavascriptInterface
        public void showFlowDialogForCourse(String content) {
            showCounselorDialog(content);
        }

        @JavascriptInterface
        public void shareLink(String content) {
            // Reads the WebView's title and URL on the UI thread, where WebView methods must be
            // called, and shares them with the given content.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialogUtil.showShareLink(getActivity(), content, webView.getTitle(), webView.getUrl());
                    }
                });
            }
        }

        @JavascriptInterface
        public void goReteWeb(String url) {
            // Ignores null or empty URLs.
            if (!TextUtils.isEmpty(url)) {
                AppUtils.goRate(getContext(), url);
            }
        }

        @JavascriptInterface
        public void getMiniprogramPath() {
            // Only starts the config load; the page gets the path once getWxConfigSuccess handles
            // a GetWxConfigEvent.
            if (presenter != null) {
                presenter.loadWxConfig(false);
            }
        }
    }
}
