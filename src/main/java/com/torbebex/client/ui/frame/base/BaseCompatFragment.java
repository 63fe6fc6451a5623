/*
 * Base fragment that mirrors the activity base: it feeds lifecycle events to a BehaviorSubject for
 * RxLifecycle, forwards fragment-stack, visibility and animation calls to a
 * SupportFragmentDelegate, and registers with the default EventBus between onCreate and onDestroy.
 * The inflated root view is cached and reused when the view is recreated. A lazy-load gate calls
 * onLazyLoad only after both onActivityCreated and the first visible hint have happened. It
 * expects its host to be a BaseCompatActivity, whose toast helper it borrows.
 */
package com.torbebex.client.ui.frame.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbebex.client.ui.frame.entity.DefaultEventData;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.UUID;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序中的Fragment基类
 */
public abstract class BaseCompatFragment extends Fragment implements LifecycleProvider<FragmentEvent>,
        ISupportFragment {
    /**
     * Set in onAttach by casting the host, so attaching to any other activity type throws
     * ClassCastException; null before attach.
     */
    public BaseCompatActivity activity;
    /**
     * Inflated once and kept, so the same view tree comes back when the fragment's view is
     * destroyed and recreated.
     */
    protected View rootView;
    public UUID uuid = UUID.randomUUID();

    /**
     * 进行了懒加载
     */
    private boolean lazyLoaded;

    private boolean preloaded = true;
    /**
     * 记录是否是第一次加载，对于懒加载使用
     */
    private boolean firstVisibleFlag = true;
    /**
     * The first false visibility hint goes to onFirstInvisible and each later one to
     * onInvisibleAgain; firstVisibleFlag splits true hints the same way.
     */
    private boolean firstInvisibleFlag = true;

    protected boolean hasLoaded = false;

    /**
     * Created in onCreate on the main looper; null before that.
     */
    public MyHandler handler;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

    @NonNull
    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = (BaseCompatActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        supportDelegate.onCreate(savedInstanceState);
        // Registered unconditionally, unlike the activity base, so each subclass needs a
        // subscriber method, which defaultEvent provides.
        EventBus.getDefault().register(this);
        handler = new MyHandler(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
        // The lazy load runs on the later of this and the first visible call.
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
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Runs on every view creation, including when onCreateView handed back the cached
        // rootView, so initView must cope with views it has already set up.
        onPreInitView(view);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root may still sit in its old container; it is detached first because a view
        // that already has a parent cannot be added to a new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // getLayoutId must return a real layout here; there is no 0 fallback as in the
            // activity base.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);

        // The first true hint goes to tryLazyLoad and later ones to onVisibleAgain; the first
        // false hint goes to onFirstInvisible and later ones to onInvisibleAgain.
        if(isVisibleToUser) {
            if(firstVisibleFlag) {
                firstVisibleFlag = false;
                tryLazyLoad();
            } else  {
                onVisibleAgain();
            }
        } else {
            if (firstInvisibleFlag) {
                firstInvisibleFlag = false;
                onFirstInvisible();
            } else {
                onInvisibleAgain();
            }
        }
    }

    private void onFirstInvisible() {
        //第一次不可见
    }

    /**
     * 每次可见时，都需要进行一次操作
     */
    protected void onVisibleAgain() {

    }

    /**
     * 每次不可见时，都需要执行一次操作
     */
    protected void onInvisibleAgain() {

    }

    private synchronized void tryLazyLoad() {
        // Works as a two-call gate: the first of onActivityCreated and the first visible hint only
        // sets lazyLoaded, the second calls onLazyLoad. The flag is never reset, so any later
        // call, such as onActivityCreated for a recreated view, runs onLazyLoad again. With no
        // visible hint and a single onActivityCreated, onLazyLoad never runs.
        if(lazyLoaded) {
            //已加载
            onLazyLoad();
        } else {
            //未加载
            lazyLoaded = true;
        }
    }

    /**
     * 执行懒加载
     */
    protected void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike STOP, DETACH, DESTROY_VIEW and DESTROY, which go out before super, PAUSE is sent
        // after super.onPause.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        supportDelegate.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW goes out first, so streams bound to it stop before the delegate and the
        // platform tear the view down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * 隐藏或显示Fragment是否显示在屏幕上
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        supportDelegate.onDestroy();
        super.onDestroy();

        // Unregistered after super.onDestroy, pairing the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开Activity
     * @param next
     */
    public void openActivity(Class<?> next) {
        // Needs the fragment attached, since the intent is built from getActivity().
        Intent intent = new Intent(getActivity(), next);
        startActivity(intent);
    }

    /**
     * 打开Activity，带Bundle数据
     * @param next
     * @param bundle
     */
    public void openActivityWithBundle(Class<?> next, Bundle bundle) {
        Intent intent = new Intent(getActivity(), next);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * 显示短吐司
     * @param message
     */
    public void showShortToast(String message) {
        // Borrows the host's single Toast, so fragment and activity toasts replace each other.
        activity.showShortToast(message);
    }

    /**
     * Same pattern as the activity handler: weak reference, main looper, messages dropped once the
     * fragment is collected.
     */
    public static class MyHandler extends Handler {
        private WeakReference<BaseCompatFragment> fragmentRef;

        public MyHandler(BaseCompatFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseCompatFragment fragment = fragmentRef.get();
            if(fragment != null) {
                fragment.handleHandlerMessage(msg);
            }
        }
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilFragmentEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final LifecycleTransformer bindToLifecycle() {
        // bindFragment ends a stream at the closing counterpart of the latest event, so a stream
        // bound after CREATE_VIEW ends on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns the delegate's answer on whether the back press was consumed.
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 设置添加和出栈动画
     *
     * @param transit
     * @param enter
     * @param nextAnim
     * @return
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * 初始化{@link BaseCompatFragment}对应的视图
     * @param view
     */
    protected abstract void initView(View view);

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

    /**
     * 自定义事件
     * @param eventData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData eventData) {
    }

    //回调方法

    /**
     * 自定义事件回调
     * @param eventType
     * @param data
     * @return
     */
    public boolean onCustomEvent(int eventType, String data) {
        // Returns false, meaning the base class handles no custom event.
        return false;
    }

    @Override
    public void onNewBundle(Bundle savedInstanceState) {
        supportDelegate.onNewBundle(savedInstanceState);
    }

    /**
     * 加载布局
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 处理主线程异步执行的任务
     * @param msg
     */
    protected void handleHandlerMessage(Message msg) {

    }

    /**
     * 在初始化视图之前的准备操作
     * @param view
     */
    protected void onPreInitView(View view) {

    }

}
