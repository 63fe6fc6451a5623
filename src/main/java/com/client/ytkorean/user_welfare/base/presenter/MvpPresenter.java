/*
 * Base presenter that keeps its view through a weak reference and releases RxJava subscriptions on
 * destroy. attachView must be called before isViewAttached can report true, and detachView drops
 * the reference again. destroy disposes the shared CompositeDisposable and empties the tagged map,
 * but only when a subclass has set them.
 */
package com.client.ytkorean.user_welfare.base.presenter;

import androidx.collection.ArrayMap;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class MvpPresenter<T extends IMvpBaseView> implements IMvpPresenter{

    /**
     * A weak reference, so the presenter does not keep the view reachable; it is null until
     * attachView and after detachView.
     */
    private WeakReference<T> viewRef;
    protected CompositeDisposable disposables;
    //通过tag标记每个请求,取消请求
    protected ArrayMap<String, Disposable> disposableMap;

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (isViewAttached()) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public void destroy() {
        clearDisposables();
    }

    /**
     * After disposing, the field is set to null, so a subclass must create a new
     * CompositeDisposable before adding subscriptions again.
     */
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (null != disposableMap && disposableMap.size() > 0) {
            disposableMap.clear();
        }
    }
}
