/*
 * Base presenter that keeps a view reference and tracks RxJava subscriptions so they can be
 * cancelled together. The constructor stores the view in the public field view. attachView,
 * isViewAttached and detachView work on a separate weak reference, and neither path updates the
 * other. Subscriptions go into a lazily created CompositeDisposable or into a keyed map. onDestroy
 * disposes both through clearDisposables.
 */
package com.client.ytkorean.library_base.base.presenter;

import androidx.collection.ArrayMap;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class MvpPresenter<T extends IMvpBaseView> implements IMvpPresenter<T> {
    protected CompositeDisposable compositeDisposable;
    protected ArrayMap<String, Disposable> disposableMap;
    private WeakReference<T> viewRef;
    /**
     * Set only by the constructor; detachView clears viewRef but leaves this field pointing at the
     * view.
     */
    public T view;

    public MvpPresenter(T view){
        this.view = view;
    }

    @Override
    public void attachView(T view) {
        viewRef = new WeakReference<T>(view);
    }

    @Override
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView() {
        if (isViewAttached()) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void onDestroy() {
        clearDisposables();
    }

    protected void addDisposable(Disposable disposable) {
        // Created on first use, and created again after clearDisposables has set it back to null.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Keeps a request under a key, so that removeDisposable can cancel it before it is started again.
     */
    protected void putDisposable(String key, Disposable disposable) {
        if (disposableMap == null) {
            disposableMap = new ArrayMap<>();
        }
        disposableMap.put(key, disposable);
    }

    protected void removeDisposable(String key) {
        if (disposableMap != null && disposableMap.containsKey(key)) {
            // The containsKey check keeps a missing key from reaching dispose on a null result;
            // otherwise the removed Disposable is cancelled.
            disposableMap.remove(key).dispose();
        }
    }

    protected void clearDisposables() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Nulled because a disposed CompositeDisposable disposes anything added to it at once,
            // so the next addDisposable must build a fresh one.
            compositeDisposable = null;
        }

        if (disposableMap != null && disposableMap.size() > 0) {
            for (int i = 0; i < disposableMap.size(); i++) {
                disposableMap.valueAt(i).dispose();
            }
            // Every value is disposed by index before the entries are dropped, leaving an empty
            // map for later putDisposable calls.
            disposableMap.clear();
        }
    }
}
