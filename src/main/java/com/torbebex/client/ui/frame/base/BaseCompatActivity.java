/*
 * Base activity that feeds its lifecycle into a BehaviorSubject for RxLifecycle bindings, forwards
 * fragment, touch and back handling to a SupportActivityDelegate, and registers itself with
 * AppManager and, while useEventBus returns true, the default EventBus. onCreate runs fixed steps:
 * emit CREATE, onPreCreate, the platform and delegate create, set the layout, hand intent extras
 * to handleIntentExtras, register, build the main-thread handler, then initData and initViews.
 * onDestroy undoes the registrations and closes dialogs. Subclasses plug in through the protected
 * hooks and get navigation, toast and dialog helpers that share the toast, dialog and handler
 * fields.
 */
package com.torbebex.client.ui.frame.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rallavel.easypermissions.EasyPermissions;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.torbebex.client.ui.frame.entity.DefaultEventData;
import com.torbebex.client.ui.frame.util.ConfigurationUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目中基础Activity
 */
public abstract class BaseCompatActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks, LifecycleProvider<ActivityEvent>,
        ISupportActivity {
    /**
     * 记录页面的唯一身份标识
     */
    public UUID uuid = UUID.randomUUID();
    /**
     * 页面显示的Toast
     */
    protected Toast toast;
    /**
     * 是否是第一次显示的标记，页面执行顺序是onCreate => 其它方法=>onResume
     * 利用onResume方法，在下次显示的时候，提供刷新的机会
     */
    private boolean firstResume = true;
    /**
     * 方便子类中获取当前页面跳窗引用
     */
    protected MaterialDialog materialDialog;

    /**
     * Holds only the dialog from the latest showCustomDialog call, which dismissDialogs closes.
     */
    protected CustomDialog customDialog;

    private boolean skipRefresh = false;

    /**
     * Null until onCreate builds it, so showToast and onDestroy must not run earlier; posted work
     * runs on the main thread.
     */
    public MyHandler handler;

    /**
     * A BehaviorSubject replays the latest event, so a stream bound mid-life still learns the
     * current state; each lifecycle override pushes its event here.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Built during field initialisation with this activity; fragment-stack, animator, touch and
     * back calls are forwarded to it.
     */
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    @NonNull
    @Override
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //帮助RxJava感知Android组件的生命周期
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        // Runs before super.onCreate, so whatever a subclass sets up here is already in place when
        // the platform creates the activity.
        onPreCreate();
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
        /**
         * 设置Activity对应布局文件
         */
        if(getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only called when the launching intent carried extras; with none, handleIntentExtras
            // is not called at all.
            handleIntentExtras(bundle);
        }
        // The matching removal is in finish, not onDestroy, so AppManager drops the activity as
        // soon as it starts finishing.
        AppManager.getInstance().addActivity(this);

        if(useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Built before initData and initViews so subclasses can already post to it from those
        // hooks.
        handler = new MyHandler(this);

        //子类初始化数据
        initData(savedInstanceState);
        //子类初始化视图
        initViews(savedInstanceState);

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
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Opening events are sent after super and closing ones, like PAUSE and STOP, before super,
        // so bound streams stop before the platform tears down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // With the default true, refreshOnResume runs on every resume including the first; if a
        // subclass returns false, the first resume only clears firstResume and each later one
        // refreshes.
        if (shouldRefreshOnResume()) {
            refreshOnResume();
        } else {
            if(!firstResume) {
                refreshOnResume();
            }
            firstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();

        lifecycleSubject.onNext(ActivityEvent.DESTROY);

        // useEventBus must return the same value here as in onCreate, or unregister runs for an
        // activity that never registered, or the registration is left in place.
        if(useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        //删除所有的消息和回调
        handler.removeCallbacksAndMessages(null);

        // Closes whatever dialogs are still showing before the window goes away.
        dismissDialogs();
        EasyPermissions.release();
        //页子类有EditText的情况
        hideSoftKeyboard();

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // When finishAll already removed this activity, the contains check in removeActivity turns
        // this second removal into a no-op.
        AppManager.getInstance().removeActivity(this);
        // Runs after super.finish, so the activity is already marked as finishing when the hook
        // sees it.
        onActivityFinished();
    }

    /**
     * 打开Activity
     * @param next
     */
    public void openActivity(Class<?> next) {
        Intent intent = new Intent(this, next);
        startActivity(intent);
    }

    /**
     * 打开Activity，带Bundle数据
     * @param next
     * @param bundle
     */
    public void openActivityWithBundle(Class<?> next, Bundle bundle) {
        Intent intent = new Intent(this, next);
        // A null bundle just starts the activity without extras; the same holds for the other
        // bundle helpers.
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开Activity，关闭当前Activity
     * @param next
     */
    public void openActivityAndFinish(Class<?> next) {
        Intent intent = new Intent(this, next);
        startActivity(intent);
        // finish runs after startActivity, so AppManager drops this page once the next one has
        // been launched.
        finish();
    }

    /**
     * 打开某Activity，并接受该Activity返回的结果
     * @param next
     * @param requestCode
     */
    public void openActivityForResult(Class<?> next, int requestCode) {
        Intent intent = new Intent(this, next);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开Activity，且关闭当前页面
     * @param next
     * @param bundle
     */
    public void openActivityWithBundleAndFinish(Class<?> next, Bundle bundle) {
        Intent intent = new Intent(this, next);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 打开Activity，并接受该Activity返回的结果
     * @param next
     * @param requestCode
     * @param bundle
     */
    public void openActivityForResultWithBundle(Class<?> next, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, next);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void postEvent(Object object) {
        // Goes to every registered subscriber for the object's type, including each page's
        // defaultEvent when a DefaultEventData is posted.
        EventBus.getDefault().post(object);
    }

    /**
     * 显示短吐司
     * @param message
     */
    public void showShortToast(String message) {
        // -1 marks no string resource, so only message is used.
        showToast(message, -1, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长吐司
     * @param message
     */
    public void showLongToast(String message) {
        showToast(message, -1, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast，因为可能在非UI线程中显示Toast，所以通过handler中转消息即可
     * @param message
     * @param resId
     * @param time
     */
    protected void showToast(final String message, @StringRes int resId, final int time) {
        // One Toast instance is reused: it is created once with empty text, then each call updates
        // duration and text before showing it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(toast == null) {
                    toast = Toast.makeText(BaseCompatActivity.this, "", time);
                }
                toast.setDuration(time);
                // Text precedence: a non-empty message wins; otherwise resId is used unless it is
                // -1. With an empty message and -1, the toast shows whatever text it last had,
                // empty on first use.
                if(TextUtils.isEmpty(message)) {
                    if(resId != -1) {
                        try {
                            toast.setText(resId);
                        } catch (Resources.NotFoundException exception) {
                            // A missing resource is only printed; the toast is still shown with
                            // its previous text.
                            exception.printStackTrace();
                        }
                    }
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }

    /**
     * 关闭正在显示的对话框
     */
    public void dismissDialogs() {
        // Only the dialog last stored in each field is closed. The show calls close the material
        // dialog before they replace it.
        if(customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if(materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    public void showMessageDialog(@NonNull CharSequence message) {
        // The previous material dialog, message or loading, is closed first so only one shows at a
        // time.
        if(materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        materialDialog = new MaterialDialog.Builder(this)
                .content(message)
                .build();
        materialDialog.show();
    }

    public void showLoadingDialog(@NonNull CharSequence message) {
        if(materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        // progress(true, 0) gives an indeterminate spinner and cancelable(false) stops back and
        // outside taps from closing it, so it stays until dismissDialogs or another show call
        // replaces it.
        materialDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .cancelable(false).build();
        materialDialog.show();
    }

    public void showCustomDialog(@NonNull CharSequence title,
                                 @NonNull CharSequence content,
                                 @NonNull CharSequence positiveText,
                                 @NonNull CharSequence negativeText,
                                 @ColorRes int positiveButtonColor,
                                 @ColorRes int negativeButtonColor, CustomButtonCallback callback) {
        // One callback is wired to both the positive and the negative button.
        customDialog = new CustomDialog.Builder(this)
                .title(title)
                .content(content)
                .type(1)
                .positiveText(positiveText)
                .positiveColor(positiveButtonColor)
                .onPositive(callback)
                .negativeText(negativeText)
                .negativeColor(negativeButtonColor)
                .onNegative(callback)
                .build();
        customDialog.show();
    }

    public void showCustomDialogWithoutTitle(@NonNull CharSequence content,
                                 @NonNull CharSequence positiveText,
                                 @NonNull CharSequence negativeText, CustomButtonCallback callback) {
        // Passes an empty title and the default colour pair.
        showCustomDialogWithDefaultColors("", content, positiveText, negativeText, callback);
    }

    public void showCustomDialogWithDefaultColors(@NonNull CharSequence title,
                                 @NonNull CharSequence content,
                                 @NonNull CharSequence positiveText,
                                 @NonNull CharSequence negativeText, CustomButtonCallback callback) {
        // The theme colour goes to the positive button and the title colour to the negative one.
        showCustomDialog(title, content, positiveText, negativeText, ConfigurationUtil.themeColor, ConfigurationUtil.titleColor, callback);
    }

    /**
     * 隐藏软键盘，在{@link #onDestroy()}方法中调用此方法
     */
    public void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, and
        // when nothing has focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * 在onResume中调用，权限获取后也会执行
     */
    @AfterPermissionGranted(256)
    @TargetApi(16)
    protected void refreshOnResume() {
        // Both resume refreshes and the permission callbacks end in onPermissionsReady, so
        // subclasses put their refresh work there.
        onPermissionsReady();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions evaluates the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String[] permissions = ConfigurationUtil.getPermissions();
        // onPermissionsReady fires here only when the granted list is as long as
        // ConfigurationUtil.getPermissions; with three configured and two granted it only logs.
        if(perms.size() == permissions.length) {
            onPermissionsReady();
        } else {
            LogUtil.e("BaseAct", "onPermissionsGranted: " + "有部分权限没有允许");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial still calls onPermissionsReady, so the page goes on without the denied
        // permissions.
        onPermissionsReady();
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilActivityEvent(@NonNull ActivityEvent event) {
        // The returned transformer ends the stream when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final LifecycleTransformer bindToLifecycle() {
        // RxLifecycleAndroid pairs the latest event with its closing counterpart, so a stream
        // bound after RESUME ends on PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<BaseCompatActivity> activityRef;

        public MyHandler(BaseCompatActivity activity) {
            // Bound to the main looper, so handleHandlerMessage runs on the UI thread whichever
            // thread sent the message.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<BaseCompatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseCompatActivity activity = activityRef.get();
            if(activity != null) {
                activity.handleHandlerMessage(msg);
            }
        }
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    /**
     * 可以在子类中替换新的FragmentAnimator
     *
     * @return
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When supportDelegate.dispatchTouchEvent(ev) returns true, the normal dispatch is skipped.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // Final, so back presses are always routed through the delegate; subclasses override
        // onBackPressedSupport instead.
        supportDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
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
     * 处理基础Activity无法处理的事件通知
     * @param eventType
     * @param data
     */
    public boolean onCustomEvent(int eventType, String data) {
        // Returns false, meaning the base class handles no custom event.
        return false;
    }

    /**
     * 是否注册EventBus
     */
    protected boolean useEventBus() {
        // Read in both onCreate and onDestroy, so an override must return a constant.
        return true;
    }

    /**
     * 处理在{@link Bundle}中传递的数据
     * @param bundle
     */
    protected void handleIntentExtras(Bundle bundle) {}

    /**
     * 加载layout布局
     * @return
     */
    protected int getLayoutId() {
        // 0 means no layout; onCreate then leaves the content view unset.
        return 0;
    }

    /**
     * 是否要在{@link Activity#onResume()}方法中强制刷新，否则首次进入时不会刷新
     * @return
     */
    protected boolean shouldRefreshOnResume() {
        // true by default, so the first resume also refreshes; returning false limits refreshes to
        // later resumes.
        return true;
    }

    /**
     * 在{@link Activity#onCreate(Bundle)}方法之前执行的方法
     */
    protected void onPreCreate() {}

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    protected void initData(@Nullable Bundle savedInstanceState) {}

    /**
     * 在{@link Activity#finish()}方法之后执行的逻辑
     */
    protected void onActivityFinished() {}

    /**
     * 初始化视图，在{@link Activity#setContentView(int)}方法之后调用
     * @param savedInstanceState
     */
    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * 在{@link Activity#onResume()}方法及权限回调中调用
     */
    protected void onPermissionsReady() {}

    /**
     * 处理{@link Activity}中的异步消息
     * @param message
     */
    protected void handleHandlerMessage(Message message) {}

}
