/*
 * Starts two kinds of course purchase for a class ID, reports each outcome to the view, and
 * fetches mini program settings. requestPay and requestWxPay each subscribe to a CourseApiFactory
 * call and register the subscription through addDisposable from BasePresenter. A reply goes to the
 * matching on...Response method, which checks whether msg equals "success" and calls the view's
 * success or error callback. A thrown error goes to the matching failure method, which passes on
 * only its message.
 */
package com.torbebex.client.ui.webview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.net.BaseApiFactory;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.entity.classes.PayToCourseBean;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.ui.course.CourseApiFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 视频播放的h5
 */
public class PlayVideoWebPresenter extends BasePresenter<PlayVideoWebContract.View> implements PlayVideoWebContract.Presenter {
    public PlayVideoWebPresenter(PlayVideoWebContract.View view) {
        super(view);
    }

    public void requestPay(String classId) {
        addDisposable(
                CourseApiFactory.payToCourseType1(classId)
                        .subscribe(
                                this::onPayResponse, this::onPayFailure
                        )
        );
    }

    /**
     * On success the order ID and the payResponse string reach the view unparsed; any other msg
     * text is shown as the error itself.
     */
    public final void onPayResponse(PayToCourseBean payCourseBean) {
        if ("success".equals(payCourseBean.getMsg())) {
            view.onPaySuccess2(payCourseBean.getData().getOrderId(), payCourseBean.getData().getPayResponse());
        } else {
            view.onPayError(payCourseBean.getMsg());
        }
    }

    public final void onPayFailure(Throwable throwable) {
        view.onPayError(throwable.getMessage());
    }

    /**
     * Asks the server which WeChat mini program serves this page and hands it to the page through
     * GetWxConfigEvent; open also takes the user there.
     */
    public void fetchWxConfig(boolean open) {
        addDisposable(BaseApiFactory.getProgramConfig("", 0).subscribe(bean -> {
            // With no data, no GetWxConfigEvent is posted and no mini program is opened, even when
            // open is true.
            if (bean.getData() == null) {
                return;
            }
            EventBus.getDefault().post(new GetWxConfigEvent(bean.getData()));
            if (open) {
                WxShareUtil.openMiniProgram(bean.getData().getMiniprogramPath(), "", bean.getData().getExtendString());
            }
        }, throwable -> view.showToast(throwable.getMessage())));
    }

    public void requestWxPay(String classId) {
        addDisposable(
                CourseApiFactory.payToCourseType2(classId)
                        .subscribe(
                                this::onWxPayResponse, this::onWxPayFailure
                        )
        );
    }

    /**
     * Unlike onPayResponse, the payResponse string is parsed as JSON into a PayWXEntity before it
     * reaches the view, so the view gets fields rather than raw text.
     */
    public final void onWxPayResponse(PayToCourseBean payCourseBean) {
        if ("success".equals(payCourseBean.getMsg())) {
            PayWXEntity payWXEntity = GsonUtil.fromJson(payCourseBean.getData().getPayResponse(), PayWXEntity.class);
            view.onWxPaySuccess(payCourseBean.getData().getOrderId(), payWXEntity);
        } else {
            view.onWxPayError(payCourseBean.getMsg());
        }
    }

    public final void onWxPayFailure(Throwable throwable) {
        view.onWxPayError(throwable.getMessage());
    }

}
