/*
 * Base fragment that ties a subclass-created presenter, an RxLifecycle event stream, a
 * Fragmentation support delegate and a lazy-load gate to the fragment lifecycle. Each lifecycle
 * callback pushes its FragmentEvent into one BehaviorSubject and forwards to
 * SupportFragmentDelegate. onCreate creates the handler and presenter and attaches the presenter,
 * and onDestroy detaches it. onLazyLoad fires only after both onActivityCreated and the first
 * setUserVisibleHint(true) have run, in either order, and later visibility changes go to onVisible
 * and onInvisible. The host activity must be an MvpBaseActivity.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp fragment 基类
 */
public abstract class MvpBaseFragment<T extends MvpPresenter> extends Fragment implements IMvpBaseView, LifecycleProvider, ISupportFragment {

    /**
     * Null if createPresenter() returns null, and again after onDestroy.
     */
    public T presenter;
    public MyHandler handler;
    /**
     * The host cast in onAttach(Activity); any other host type throws ClassCastException.
     */
    protected MvpBaseActivity activity;
    protected ConcurrentHashMap<String, String> keyValueCache = new ConcurrentHashMap<String, String>();
    /**
     * False until the first of the two tryLazyLoad calls, and never reset.
     */
    private boolean lazyInitialized;
    public UUID uuid = UUID.randomUUID();
    private boolean enabled = true;

    @Override
    @CheckResult
    @NonNull
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        return this.bindUntilFragmentEvent((FragmentEvent) event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = (MvpBaseActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
        this.supportDelegate.onCreate(savedInstanceState);
        // The handler is built before the presenter is created and attached.
        this.handler = new MyHandler(this);
        this.presenter = createPresenter();

        // Logs a viewDidAppear analytics event with the class name each time the fragment is
        // created, not each time it becomes visible.
        MobclickAgent.onEvent(getContext(),"viewDidAppear",getClass().getSimpleName());
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
        // One of the two calls that tryLazyLoad waits for; the other comes from
        // setUserVisibleHint.
        tryLazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is pushed after the superclass call; subclasses that call super first and
        // bind afterwards get it replayed.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example in a ViewPager: the first true hint either arms the gate or, if
            // onActivityCreated already did so, starts onLazyLoad; every later true hint calls
            // onVisible instead.
            if (firstVisible) {
                firstVisible = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                // Resolves to the private no-op below, not to BaseFragment's onFirstInvisible(),
                // because a private method is not overridden.
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    private void onFirstInvisible() {
    }

    // Runs when the view is ready and on the first visible call; the later of the two triggers the
    // lazy load
    private synchronized void tryLazyLoad() {
        // With both calls, whichever comes second runs onLazyLoad; if only one ever happens, for
        // example for a fragment never given a visibility hint, onLazyLoad never runs. Because the
        // flag is never reset, any later onActivityCreated call runs onLazyLoad again.
        if (lazyInitialized) {
            onLazyLoad();
        } else {
            lazyInitialized = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        supportDelegate.onPause();
    }

    @Override
    public void onStop() {
        // STOP, like the other teardown events, goes out before the superclass call so bound
        // streams end first.
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Ends streams bound with bindToLifecycle after CREATE_VIEW, before the view is torn down.
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        supportDelegate.onDestroy();
        super.onDestroy();
        if (presenter != null) {
            // Detach comes after BaseFragment's onDestroyView has run the presenter's onDestroy.
            presenter.detachView();
            presenter = null;
        }
    }

    public void navigateWithExtras(Class<?> clazz, Bundle extras) {
        // getActivity() is null once the fragment is detached, so this must be called while it is
        // attached.
        Intent intent = new Intent(getActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void navigateTo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void postEvent(Object event) {
        // Delivered to every registered subscriber of the event's type, including BaseFragment
        // instances between onViewCreated and onDestroyView.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Holds the fragment weakly so pending messages do not keep it alive
    @SuppressWarnings("rawtypes")
    public static class MyHandler extends Handler {
        private WeakReference<MvpBaseFragment> fragmentRef;

        public MyHandler(MvpBaseFragment fragment) {
            // Main looper, so onHandleMessage runs on the UI thread.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MvpBaseFragment fragment = fragmentRef.get();
            // A collected fragment drops the message.
            if (fragment != null) {
                fragment.onHandleMessage(msg);
            }
        }
    }

    public boolean onReceiveValue(int index, String tag) {
        return false;
    }

    protected void onHandleMessage(Message msg) {
        // Forwards to handleMessage, the name subclasses override; overriding onHandleMessage
        // instead bypasses it.
        handleMessage(msg);
    }

    protected void handleMessage(Message msg) {
    }

    protected abstract T createPresenter();

    protected void onLazyLoad() {
        // Forwards to lazyLoad by default, so subclasses may override either method.
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showToastShort(getContext(), msg);
    }

    /**
     * Set to false at the first true hint and never reset, so only that first hint goes to
     * tryLazyLoad.
     */
    private boolean firstVisible = true;
    /**
     * The same for the first false hint, which goes to the private onFirstInvisible rather than to
     * onInvisible.
     */
    private boolean firstHidden = true;
    protected boolean initialized = false;

    /**
     * @return the lifecycle
     */
    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from pushing events into the subject.
        return this.lifecycleSubject.hide();
    }

    /**
     * Binds the given source to the fragment lifecycle until {@code event} is emitted.
     *
     * @param event the event which should conclude notifications from the source
     * @return the new transformer
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilFragmentEvent(@NonNull FragmentEvent event) {
        // Example: bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW) completes the stream when
        // onDestroyView pushes that event.
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    /**
     * Binds the source to the fragment lifecycle.
     *
     * @return the new transformer
     */
    @Override
    @CheckResult
    @NonNull
    public final LifecycleTransformer bindToLifecycle() {
        // Ends on the event paired with the latest one, for example RESUME to PAUSE or CREATE_VIEW
        // to DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(this.lifecycleSubject);
    }

    /**
     * Declared below the methods but initialized with the other fields at construction, before any
     * lifecycle callback pushes into it; it replays the latest event to late subscribers.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Built at construction with this fragment; every Fragmentation callback below forwards to it.
     */
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);


    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        supportDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // A true result from the delegate marks Back as consumed by this fragment.
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        supportDelegate.onNewBundle(bundle);
    }
}
