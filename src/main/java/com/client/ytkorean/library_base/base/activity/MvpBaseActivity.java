/*
 * Base activity that connects each screen to an MVP presenter, an Rx lifecycle stream, a
 * fragment-navigation delegate and analytics. Each lifecycle callback pushes the matching
 * ActivityEvent into one BehaviorSubject, which lifecycle(), bindToLifecycle() and
 * bindUntilActivityEvent() expose so subscriptions end on a chosen event. onCreate builds the
 * handler and asks the subclass's createPresenter() for a presenter, which it attaches as the
 * view; onDestroy detaches it and drops both. Touch, back and fragment-animator calls go through
 * the SupportActivityDelegate, and small helpers start activities, show toasts and dialogs, and
 * post EventBus events.
 */
package com.client.ytkorean.library_base.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.UUID;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp activity基类
 */
public abstract class MvpBaseActivity<T extends MvpPresenter> extends AppCompatActivity
        implements IMvpBaseView, LifecycleProvider, ISupportActivity {
    /**
     * Null when createPresenter() returns null, and again after onDestroy, so callers must check
     * it.
     */
    public T presenter;
    /**
     * Created in onCreate and set to null in onDestroy after its queue is cleared, so calling it
     * outside that window throws NullPointerException.
     */
    public MyHandler handler;
    public UUID uuid = UUID.randomUUID();

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still learns the activity is resumed, and bindToLifecycle can pick the matching end
     * event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();


    /**
     * Created with the field, before onCreate, because onCreate and every forwarded call below use
     * it.
     */
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    @Override
    @CheckResult
    @NonNull
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        // The event must be an ActivityEvent; any other type throws ClassCastException here.
        return this.bindUntilActivityEvent((ActivityEvent) event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The subject already holds CREATE before the superclass and the delegate run, so a stream
        // bound during that work gets CREATE as its first replayed event.
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
        // The handler is ready before createPresenter() and attachView run.
        handler = new MyHandler(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.onPostCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Teardown events (PAUSE, STOP, DESTROY) go out before the superclass call, so bound
        // streams end while the activity is still in the state they were bound in; START and
        // RESUME go out after it.
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        // Analytics pause, paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @CallSuper
    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onDestroy() {
        // DESTROY is pushed first, so streams bound from onCreate with bindToLifecycle end before
        // the presenter is detached below.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        supportDelegate.onDestroy();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (handler != null) {
            // Passing null removes every pending message and callback, so onHandleMessage is not
            // reached after destroy even while the weak reference is still set.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void navigateWithExtras(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        // Null extras start the activity with a bare intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void navigateTo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void navigateToAndFinish(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        // finish() runs right after startActivity, so this activity leaves the back stack and Back
        // from the new screen does not return here.
        finish();
    }
    public void navigateWithExtrasAndFinish(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
    /** A two-button dialog; both buttons call the callback with their action. */
    public void showConfirmDialog(String title, String positive, String negative, CustomButtonCallback callback) {
        new CustomDialog.Builder(this).title(title).type(1).positiveText(positive).onPositive(callback)
                .negativeText(negative).onNegative(callback).build().show();
    }

    public void showToast(String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither shows a toast.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showToastShort(MvpBaseActivity.this, msg);
    }
    public void showToastResId(int resId) {
        ToastUtil.showToastShort(MvpBaseActivity.this, resId);
    }

    public void navigateForResult(Class<?> clazz, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back through onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    // Holds the activity weakly so pending messages do not keep it alive
    @SuppressWarnings("rawtypes")
    public static class MyHandler extends Handler {
        private final WeakReference<MvpBaseActivity> activityRef;

        public MyHandler(MvpBaseActivity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            MvpBaseActivity activity = activityRef.get();
            // Null once the activity has been collected; the message is then dropped.
            if (activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

    public boolean onReceiveValue(int index, String tag) {
        return false;
    }

    /**
     * No-op default; subclasses override it to handle messages sent through handler.
     */
    protected void onHandleMessage(Message msg) {

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass runs first, then PermissionHelper receives the same arguments.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called once in onCreate; returning null is allowed and skips attachView and detachView.
     */
    protected abstract T createPresenter();

    //finish activity
    public void exit() {
        finish();
    }

    /**
     * @return the lifecycle
     */
    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() hands out a view of the subject that cannot be cast back and fed events.
        return this.lifecycleSubject.hide();
    }

    /**
     * Binds the given source to the activity lifecycle until {@code event} is emitted.
     *
     * @param event the event which should conclude notifications from the source
     * @return the new transformer
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilActivityEvent(@NonNull ActivityEvent event) {
        // Example: bindUntilActivityEvent(ActivityEvent.PAUSE) makes a stream complete on the next
        // PAUSE pushed by onPause.
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    /**
     * Binds the source to the activity lifecycle.
     *
     * @return the new transformer
     */
    @Override
    @CheckResult
    @NonNull
    public final LifecycleTransformer bindToLifecycle() {
        // Ends the stream on the event paired with the latest one: bound after RESUME it ends on
        // PAUSE, bound after CREATE it ends on DESTROY.
        return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees the touch first; when it returns true, super.dispatchTouchEvent is
        // skipped and the views get nothing.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; what Back does is left to the delegate.
        supportDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
    }

    public void postEvent(Object event){
        // Posts on the default EventBus, where BaseFragment instances register in onViewCreated.
        EventBus.getDefault().post(event);
    }
}
