/*
 * Sends an activation request, showing the loading indicator first and hiding it on every outcome
 * before reporting.
 */
package com.client.ytkorean.user_welfare.ui.welfare.invite;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.netBody.WebAppActivateBody;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.ActivateCallBackBean;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeContract.View> implements InvitationCodeContract.Presenter {
    public InvitationCodePresenter(InvitationCodeContract.View view) {
        super(view);
    }

    public void activate(WebAppActivateBody body) {
        view.showLoading();
        addDisposable(
                UserWelfareFactory.activate(body).subscribe(
                        this::handleActivateResult,
                        this::handleActivateError
                )
        );
    }

    /**
     * Success needs msg to equal "success" exactly; then the String payload from getData becomes
     * the success message, and otherwise msg itself is shown as the error.
     */
    public final void handleActivateResult(ActivateCallBackBean result) {
        view.hideLoading();
        if ("success".equals(result.getMsg())) {
            view.onActivateSuccess(result.getData());
            return;
        }
        view.onActivateError(result.getMsg());
    }

    /**
     * Errors from the request stream arrive here, and the throwable's message, possibly null, is
     * reported.
     */
    public final void handleActivateError(Throwable e) {
        view.hideLoading();
        view.onActivateError(e.getMessage());
    }
}
