/*
 * View contract adding toast, loading-indicator and empty-state callbacks.
 */
package com.client.ytkorean.library_base.base.view;

public interface IBaseView extends IMvpBaseView {

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

}
