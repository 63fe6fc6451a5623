/*
 * Keeps the inflated rootView across view recreation and calls initView and initData in
 * onActivityCreated. onLazyLoad first runs once both onActivityCreated and the first visible
 * setUserVisibleHint have happened, in either order. Later visibility hints go to onVisible and
 * onHidden. EventBus registration stays off unless isEventBusEnabled returns true. MyHandler
 * passes main-thread messages to handleMessage while the fragment is still reachable.
 */
package com.torbebex.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbebex.client.ui.frame.entity.DefaultEventData;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLibFragment extends Fragment {
    public UUID instanceId = UUID.randomUUID();

    /**
     * False until the first dispatchFirstVisible call. Every call after that runs onLazyLoad.
     */
    private boolean initialized;
    private boolean lazyEnabled = true;
    /**
     * Each of these flags flips once, so only the first visible hint and the first hidden hint
     * take the first-time path.
     */
    private boolean firstVisible = true;
    private boolean firstHidden = true;
    protected View rootView;
    protected BaseLibActivity activity;
    protected boolean isLoaded = false;

    public MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        handler = new MyHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws if the host is not a BaseLibActivity.
        activity = (BaseLibActivity)getActivity();
        // A kept rootView is detached from its old parent first, because a view that still has a
        // parent cannot be added to another container.
        if(rootView != null){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }else{
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These run again on each onActivityCreated call, always on the same kept rootView.
        initView(rootView);
        initData(rootView);
        // The lazy load runs on the later of this and the first visible call.
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                // For example, if the visible hint comes before onActivityCreated, this call only
                // sets initialized and onActivityCreated later runs onLazyLoad. In the other
                // order, this call runs it.
                dispatchFirstVisible();
            } else {
                 onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    /**
     * synchronized keeps the check and the set of initialized together.
     */
    private synchronized void dispatchFirstVisible() {
        if (initialized) {
            onLazyLoad();
        } else {
            initialized = true;
        }
    }

    /**
     * 首次不可见
     */
    private void onFirstHidden() {

    }

    protected void onLazyLoad() {
    }

    protected void onVisible() {

    }

    protected void onHidden() {

    }

    protected void handleMessage(Message msg) {

    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the fragment alive; messages for a
         * collected fragment are ignored.
         */
        private WeakReference<BaseLibFragment> fragmentRef;

        public MyHandler(BaseLibFragment fragment) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseLibFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }

    protected abstract int getLayoutId();

    protected void initView(View contentView) {

    }

    protected abstract void initData(View contentView);

    /**
     * 是否启用 EventBus,如果子类需要使用 EventBus,则覆盖此方法,并返回true
     *
     * @return 默认不启用EventBus
     */
    protected boolean isEventBusEnabled() {
        // Must return the same value each time, since both registering in onCreate and
        // unregistering in onDestroy depend on it.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives EventBus a subscriber method, so subclasses that enable EventBus can register without
     * declaring their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData eventData) {

    }
}
