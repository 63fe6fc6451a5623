package com.client.ytkorean.library_base.base.presenter;

import androidx.collection.ArrayMap;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Holds the view twice: a strong reference in view, set only by the constructor, and a weak
 * reference, set only by attachView.
 */
public abstract class MvpPresenter<T extends IMvpBaseView> implements IMvpPresenter<T> {
    protected CompositeDisposable compositeDisposable;
    protected ArrayMap<String, Disposable> disposableMap;
    private WeakReference<T> viewRef;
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
        // True only after attachView and while that view is still reachable; the view field is not
        // consulted.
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
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /** Keeps a request under a name, so that a later request of that name can drop it. */
    protected void putDisposable(String key, Disposable disposable) {
        if (disposableMap == null) {
            disposableMap = new ArrayMap<>();
        }
        disposableMap.put(key, disposable);
    }

    /** Cancels the request kept under this name, if any. */
    protected void removeDisposable(String key) {
        Disposable disposable = disposableMap == null ? null : disposableMap.remove(key);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The container is nulled after dispose so the next addDisposable builds a new one, since
     * RxJava disposes anything added to an already disposed container.
     */
    protected void clearDisposables() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

        if (disposableMap != null && disposableMap.size() > 0) {
            disposableMap.clear();
        }
    }
}
