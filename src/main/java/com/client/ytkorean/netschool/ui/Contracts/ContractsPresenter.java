/*
 * Fetches a contract and uploads a signed contract image through ContractsApiFactory, registers
 * each subscription with addDisposable and passes the outcome to the view. A response counts as
 * good only when its msg is exactly "success"; any other msg, including null, and any thrown error
 * go to onError.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import java.io.File;

public class ContractsPresenter extends BasePresenter<ContractsContract.View> implements ContractsContract.Presenter {

    public ContractsPresenter(ContractsContract.View view) {
        super(view);
    }

    /**
     * 获取签署合同
     */
    public void loadContract(int sg) {
        addDisposable(ContractsApiFactory.getContract(sg)
                .subscribe(this::handleContractResponse, this::handleLoadError));
    }

    /**
     * 处理请求的合同
     */
    private void handleContractResponse(ContractsBean contracts) {
        // Calling equals on the literal keeps a null msg from throwing; that case reaches onError
        // with null.
        if ("success".equals(contracts.getMsg())) {
            view.onContractLoaded(contracts);
        } else {
            view.onError(contracts.getMsg());
        }
    }

    /**
     * getMessage() can return null, and that null goes to the view unchanged.
     */
    private void handleLoadError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * 上传签署之后的合同
     */
    public void uploadContractPicture(File contractFile, int sg) {
        // The activity passes its startStep as sg, the same value it was launched with.
        addDisposable(ContractsApiFactory.uploadContract(contractFile, sg)
                .subscribe(this::handleUploadResponse, this::handleUploadError));
    }

    /**
     * 处理上传请求结果
     */
    private void handleUploadResponse(BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.onContractFinished(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleUploadError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
