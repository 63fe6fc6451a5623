package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

/**
 * What a presenter offers its view: attach, check, detach and release.
 */
public interface IMvpPresenter<T extends IMvpBaseView> {

    void attachView(T view);

    boolean isViewAttached();

    void detachView();

    void onDestroy();
}
