package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.utils.MateDataUtils;

import io.reactivex.disposables.Disposable;

/**
 * Presenter base of the screens: mView is the contract view given to the constructor, and each
 * request's Disposable is kept so onDestroy can cancel it.
 */
public abstract class BasePresenter<V extends IBaseView> extends MvpPresenter<V> {
    protected V mView;

    public BasePresenter(V view) {
        super(view);
        mView = view;
    }

    protected void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    protected void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Stores the channel the app was installed from as the logged-in user's source (sourceBazaar).
     */
    public void uploadSourceBazaar() {
        MateDataUtils.uploadUserChannel(BaseApplication.getContext());
    }
}
