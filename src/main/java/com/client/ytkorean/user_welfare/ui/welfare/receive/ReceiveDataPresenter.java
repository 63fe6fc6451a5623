/*
 * Runs the receive screen's two network requests and routes each outcome to its view. A response
 * whose msg equals "success" goes to the matching show method; any other msg, or a stream error,
 * goes to showError. Each subscription is handed to addDisposable from BasePresenter.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataConstract.View> implements ReceiveDataConstract.Presenter{


    public ReceiveDataPresenter(ReceiveDataConstract.View view) {
        super(view);
    }

    public void receiveWelfare() {
        addDisposable(UserWelfareFactory.receiveWelfare()
                .subscribe(this::handleReceiveResult, this::handleReceiveError));
    }

    private void handleReceiveResult(BaseData baseData) {
        // Comparing from the literal side means a null msg counts as failure and reaches showError
        // as null instead of throwing.
        if ("success".equals(baseData.getMsg())) {
            // 业务处理成功
            view.showBaseData(baseData);
        } else {
            // 业务处理失败
            view.showError(baseData.getMsg());
        }
    }

    /**
     * getMessage may be null, so showError can receive null here as well.
     */
    private void handleReceiveError(Throwable throwable) {
        // 请求失败，显示错误信息
        view.showError(throwable.getMessage());
    }

    public void loadData() {
        addDisposable(UserWelfareFactory.getWelfareData().subscribe(this::handleDataResult, this::handleDataError));
    }

    private void handleDataResult(ReceiveDataBean loginData) {
        if("success".equals(loginData.getMsg())){
            // 业务处理成功
            view.showData(loginData);
        } else {
            // 业务处理失败
            view.showError(loginData.getMsg());
        }
    }

    private void handleDataError(Throwable throwable) {
        // 请求失败，显示错误信息
        view.showError(throwable.getMessage());
    }
}
