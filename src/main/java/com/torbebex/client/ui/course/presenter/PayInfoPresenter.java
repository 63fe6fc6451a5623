/*
 * Fetches a payment result for either a homework order or a course order and shows it through the
 * same showPayResult call. submitPayment picks the source with isHomework. Both paths test msg
 * against "success" and send any other msg, or a thrown error's message, to onError.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.H5PayResultData;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.PayInfoContract;
import com.torbebex.client.ui.homework.WriteHomeworkApiFactory;

public class PayInfoPresenter extends BasePresenter<PayInfoContract.View> implements PayInfoContract.Presenter {

    public PayInfoPresenter(PayInfoContract.View view) {
        super(view);
    }

    @Override
    public void submitPayment(boolean isHomework ,String id, int payType) {
        if (isHomework) {
            addDisposable(WriteHomeworkApiFactory.getPayResult(id).subscribe(data -> onHomeworkPaymentResult(data), e -> onHomeworkPaymentError(e)));
        } else {
            addDisposable(CourseApiFactory.getOrderDetail(id, payType).subscribe(data -> onCoursePaymentResult(data), e -> onCoursePaymentError(e)));
        }
    }

    public final void onHomeworkPaymentResult(H5PayResultData data){
        if ("success".equals(data.getMsg())) {
            view.showPayResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onHomeworkPaymentError(Throwable e) {
        view.onError(e.getMessage());
    }

    public final void onCoursePaymentResult(H5PayResultData data){
        if ("success".equals(data.getMsg())) {
            view.showPayResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onCoursePaymentError(Throwable e) {
        view.onError(e.getMessage());
    }
}
