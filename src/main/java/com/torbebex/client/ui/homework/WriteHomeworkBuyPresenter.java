/*
 * Drives the homework purchase page: it fetches one product and the product types, creates orders,
 * and fetches or opens the counsellor mini program config. Requests go through
 * WriteHomeworkApiFactory and are registered with addDisposable from BasePresenter, and results
 * come back through the View callbacks. Product and type loads show loading first, and their
 * handlers hide it on both success and failure, while pay shows none. A reply counts as success
 * only when its msg equals "success"; any other msg is passed to the view as the error text.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.BaseApiFactory;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.entity.classes.PayToCourseBean;
import com.torbebex.client.entity.homework.HomeworkCreateBody;
import com.torbebex.client.entity.homework.HomeworkProductBean;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;
import com.torbebex.client.entity.vip.PayWXEntity;

import org.greenrobot.eventbus.EventBus;

public class WriteHomeworkBuyPresenter extends BasePresenter<WriteHomeworkBuyContract.View> implements
        WriteHomeworkBuyContract.Presenter {
    /**
     * Kept alongside the reference passed to super so that every handler calls the view directly.
     */
    private final WriteHomeworkBuyContract.View baseView;

    public WriteHomeworkBuyPresenter(WriteHomeworkBuyContract.View baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    /**
     * Asks which WeChat mini program serves the counsellor entry and hands it to the page
     * (GetWxConfigEvent); openIt also opens it, as the back flow does.
     */
    public void loadWxConfig(boolean openIt) {
        // When openIt is true nothing is fetched and no GetWxConfigEvent is posted; onBackFlow
        // handles the rest.
        if (openIt) {
            WxConfigUtils.onBackFlow("counselor");
            return;
        }
        addDisposable(BaseApiFactory.getProgramConfig("counselor", 0).subscribe(bean -> {
            // A reply with null data is dropped with neither an event nor an error.
            if (bean.getData() != null) {
                EventBus.getDefault().post(new GetWxConfigEvent(bean.getData()));
            }
        }, throwable -> baseView.onError(throwable.getMessage())));
    }

    public void pay(HomeworkCreateBody body) {
        // Records a tracking click before the order request. The nickname is the body's num
        // followed by a fixed suffix, so num 3 yields "3" plus that suffix.
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_pay").setClickNickName(String.valueOf(body.getNum()).concat("\u7bc7")).build());
        // Both callbacks capture body so that the result can be routed by its payment type.
        addDisposable(WriteHomeworkApiFactory.createHomework(body)
                .subscribe(bean -> onPayLoaded(body, bean), throwable -> onPayError(body, throwable)));
    }

    public void loadHomeworkProduct(int productId){
        baseView.showLoading();
        addDisposable(WriteHomeworkApiFactory.getHomeworkProduct(productId)
                .subscribe(this::onHomeworkProductLoaded,this::onHomeworkProductError));
    }

    public void loadHomeworkProductTypes(){
        baseView.showLoading();
        addDisposable(WriteHomeworkApiFactory.getHomeworkProductTypes()
                .subscribe(this::onHomeworkProductTypesLoaded,this::onHomeworkProductTypesError));
    }

    public final void onPayLoaded(HomeworkCreateBody payGets,PayToCourseBean bean) {
        if ("success".equals(bean.getMsg())) {
            // Type 1 takes the Alipay path with the raw payResponse. Any other type is treated as
            // WeChat, and the same field is parsed as JSON into PayWXEntity.
            if (payGets.getType() == 1) {// 支付宝
                baseView.showAlipayOrder(bean.getData().getOrderId(),bean.getData().getPayResponse());
            } else {// 微信支付
                PayWXEntity wxEntity = GsonUtil.fromJson(bean.getData().getPayResponse(), PayWXEntity.class);
                baseView.showWxPayOrder(bean.getData().getOrderId(), wxEntity);
            }
        } else {
            if (payGets.getType() == 1) {// 支付宝
                baseView.showAlipayError(bean.getMsg());
            } else {
                baseView.showWxPayError(bean.getMsg());
            }
        }

    }
    /**
     * Transport failures use the same type split as onPayLoaded, and getMessage may be null.
     */
    public final void onPayError(HomeworkCreateBody payGets,Throwable throwable) {
        if (payGets.getType() == 1) {
            baseView.showAlipayError(throwable.getMessage());
        } else {
            baseView.showWxPayError(throwable.getMessage());
        }
    }

    public final void onHomeworkProductLoaded(HomeworkProductBean bean) {
        baseView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            baseView.showHomeworkProduct(bean);
        } else {
            baseView.onError(bean.getMsg());
        }
    }

    public final void onHomeworkProductError(Throwable throwable) {
        baseView.hideLoading();
        baseView.onError(throwable.getMessage());
    }

    public final void onHomeworkProductTypesLoaded(HomeworkProductTypeBean bean) {
        baseView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            baseView.showHomeworkProductTypes(bean);
        } else {
            baseView.onError(bean.getMsg());
        }
    }

    public final void onHomeworkProductTypesError(Throwable throwable) {
        baseView.hideLoading();
        baseView.onError(throwable.getMessage());
    }
}
