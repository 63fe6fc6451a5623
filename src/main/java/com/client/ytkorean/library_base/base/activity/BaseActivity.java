/*
 * Base screen for the app's MVP activities. onCreate takes the presenter and handler from
 * MvpBaseActivity, inflates the layout, binds ButterKnife and records Umeng statistics, then calls
 * a fixed sequence of empty hooks that subclasses override, registering with EventBus between data
 * loading and listener setup. onDestroy undoes this: it detaches the presenter, unregisters from
 * EventBus, releases resources, cancels OkGo requests tagged with uuid and hides the loading
 * dialog. The class also offers a shared, lazily built loading dialog, toasts, status-bar styling,
 * empty-state views and navigation to the live room driven by Constants.User.liveStatus. Its
 * EventBus handlers show network and live dialogs only on the screen that MyActivityManager
 * reports as current.
 */
package com.client.ytkorean.library_base.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.OnlineComeEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.ui.frame.netstatus.NetType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity 的模板
 *
 */
public abstract class BaseActivity<T extends BasePresenter> extends MvpBaseActivity<T> implements IBaseView {
    /**
     * Stays null until showLoading, showLoadingDialog or showLoadingNotCancelable first builds it,
     * and is then reused; hideLoading and setLoadingText check it for null.
     */
    protected LoadingDialog loadingDialog;

    public BaseActivity currentActivity;
    /**
     * Becomes true at this screen's first onPause.
     */
    public boolean paused = false;

    /**
     * The simple class name, used as the Umeng event value and, through getPageName, as the page
     * name.
     */
    public final String className = this.getClass().getSimpleName();
    // The screen and its presenter under the other names the screens use.
    public BaseActivity context = this, mContext = this, activity = this, mActivity = this;
    /**
     * Copy of the inherited presenter; it is null until onCreate assigns it.
     */
    public T mPresenter;
    public String tag = className, TAG = className;
    // The base handler under the name the screens use; set in onCreate, cleared in onDestroy.
    public MyHandler mHandler;
    /**
     * Tags this screen's OkGo requests, so onDestroy cancels them.
     */
    public Object requestTag = uuid;

    /**
     * 当前界面对应的资源文件
     */
    protected abstract int getLayoutId();

    protected void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = presenter;
        mHandler = handler;
        // When the launcher re-opens the app while a task already exists, a non-root InitActivity
        // finishes and returns before any layout or hook runs, so none of the later setup happens
        // for that instance.
        if ("InitActivity".equals(this.getClass().getSimpleName())) {
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Must come before ButterKnife.bind, which looks up its views in the inflated layout.
        setContentView(getLayoutId());
        // 使用butterKnife进行注入
        ButterKnife.bind(this);
        //友盟活动开始
        MobclickAgent.onEvent(this, "viewDidAppear", className);

        currentActivity = this;

        // True by default; a subclass returns false from isLightStatusBarEnabled to keep the
        // theme's status bar.
        if (isLightStatusBarEnabled()) {
            // 设置为白色的状态栏
            setStatusBarLightMode(true);
        }

        // Screens fill these hooks under other names too; each name runs at its hook's place.
        readIntentExtras();
        // Every hook is empty here and each one runs once at a fixed place: intent and parameter
        // hooks first, then presenter and init, then views, then data. A subclass that overrides
        // several of them can rely on this order.
        initIntentData();
        initIntent();
        parseIntent();
        initParams();
        initPresenter();
        init();
        onPrepare();
        findViews();
        bindViews();
        // 初始化 view
        initViews();
        initView();

        // 初始化数据
        initData();
        loadData();

        // Registering needs at least one @Subscribe method; netError and onlineCome supply them
        // for every subclass. Events posted before this line are not delivered to the screen.
        EventBus.getDefault().register(this);

        // 初始化监听
        initListeners();
        initListener();
        bindClickListeners();
        bindListeners();
        setClickListeners();
        setListeners();
        addListeners();
        initEvent();
        afterInit();

        PushAgent.getInstance(this).onAppStart();
        //友盟页面统计开始
        MobclickAgent.onPageStart(getPageName());
    }

    /**
     * Used for both onPageStart and onPageEnd, so an override keeps the two calls paired under the
     * same name.
     */
    protected String getPageName() {
        return className;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化监听
     */
    protected void initListeners() {
    }

    // The hooks under their other names, run by onCreate beside initViews, initData and
    // initListeners.
    protected void readIntentExtras() {
    }

    protected void initIntentData() {
    }

    protected void initIntent() {
    }

    protected void parseIntent() {
    }

    protected void initParams() {
    }

    protected void initPresenter() {
    }

    protected void init() {
    }

    protected void onPrepare() {
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    protected void initListener() {
    }

    protected void bindClickListeners() {
    }

    protected void bindListeners() {
    }

    protected void setClickListeners() {
    }

    protected void setListeners() {
    }

    protected void addListeners() {
    }

    protected void initEvent() {
    }

    protected void afterInit() {
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Messages from the inherited handler reach subclasses through handleMessage.
        handleMessage(msg);
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    public void onBackPressed() {
        // Back runs through handleBackPressed, onBackClick and onBackKeyPressed, then to the
        // platform. Overriding any link without calling the next one keeps the screen open.
        handleBackPressed();
    }

    /**
     * Back as the screens take it; by default it goes on to onBackKeyPressed, then to the base.
     */
    public void handleBackPressed() {
        onBackClick();
    }

    public void onBackClick() {
        onBackKeyPressed();
    }

    public void onBackKeyPressed() {
        super.onBackPressed();
    }

    /**
     * 改变状态栏颜色和字体颜色
     *
     * @param bDark true为白色状态栏、深色字体，false为主题色状态栏、浅色字体
     */
    public void setStatusBarLightMode(Boolean bDark) {
        // The status-bar colour calls need Lollipop; on older versions nothing changes. The light
        // status-bar flag only takes effect from Marshmallow on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            if (bDark) {
                window.setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
            View decorView = window.getDecorView();
            //设置状态栏字体颜色
            int ui = decorView.getSystemUiVisibility();
            if (bDark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(ui);
        }
    }

    /**
     * These four getters all return this screen.
     */
    public BaseActivity getActivity() {
        return this;
    }

    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    public void launchActivity(Class<?> clazz) {
        navigateTo(clazz);
    }

    public void launchActivity(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    /** The loading dialog, also where a screen's showLoading shows something else. */
    public void showLoadingDialog() {
        // Built only once; later calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = ShowPopWinowUtil.initDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        // Detaching here keeps the presenter from calling back into a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        onReleaseResources();
        // Cancels every OkGo request tagged with uuid, such as the one sent by requestVipInfo, so
        // their callbacks do not run after the screen is gone.
        OkGo.getInstance().cancelTag(uuid);
        //友盟结束
        MobclickAgent.onPageEnd(getPageName());
        // The dialog is dismissed before super.onDestroy, while the window it belongs to still
        // exists.
        hideLoading();
        super.onDestroy();
        // Cleared only after super.onDestroy, so code running during the base teardown can still
        // use mHandler.
        mHandler = null;
    }

    protected void onReleaseResources() {
        releaseResources();
    }

    protected void releaseResources() {
    }

    public boolean isLightStatusBarEnabled() {
        return true;
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** The loading dialog with this text. */
    public void showLoadingDialog(CharSequence message) {
        showLoadingDialog();
        setLoadingText(String.valueOf(message));
    }

    public void setLoadingText(String message) {
        if (loadingDialog == null) {
            return;
        }

        // An empty message leaves the text the dialog already shows.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = loadingDialog.findViewById(R.id.tipTextView);

            if (messageView != null) {
                messageView.setText(message);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ShowPopWinowUtil.initDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void showLoadingWithText(String message) {
        showLoading();
        setLoadingText(message);
    }

    public void showLoadingNotCancelable() {
        if (loadingDialog == null) {
            loadingDialog = ShowPopWinowUtil.initDialog(getActivity());
        }
        // The flag is set on the shared dialog, and nothing here sets it back, so later
        // showLoading calls on this screen also show a dialog that cannot be cancelled.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void onTitleChanged(String title) {
    }

    @Override
    public void showToastResId(int stringResId) {
        ToastUtil.showToastShort(this, stringResId);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages show no toast.
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtil.showToastShort(this, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The review popup appears only when launchCount is at least 3 and activityCount is
        // exactly 22, and only on screens whose layout has a tv_title view to anchor it to.
        if (BaseApplication.launchCount >= 3) {
            if (MyActivityManager.getInstance().activityCount == 22) {
                TextView textView = (TextView) findViewById(R.id.tv_title);
                if (textView != null) {
                    try {
                        ShowPopWinowUtil.showGoodComment(this, textView);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        //友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计一个事件和它的值
     */
    public void trackEvent(String eventId, String value) {
        MobclickAgent.onEvent(this, eventId, value);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        paused = true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Every getResources call resets the resources to a default Configuration, so values
            // such as the font scale stay at their defaults whatever the system settings are.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Builds a new dialog each time and does not store it in loadingDialog, so hideLoading does
     * not dismiss it; the caller must dismiss it.
     */
    public LoadingDialog createLoadingDialog() {
        LoadingDialog loadingDialog;

        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        return loadingDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netError(NetType type) {
        String className = getClass().getName();
        // Only the screen that MyActivityManager reports as current reacts, so a single NONE event
        // shows one dialog rather than one per open screen.
        String currentActivity = MyActivityManager.getInstance().getCurrentActivity().getClass().getName();
        boolean currentActivityName = currentActivity.equals(className);
        if (currentActivityName && type.equals(NetType.NONE)) {
            ShowPopWinowUtil.showNewChooseDialog(BaseActivity.this, "网络连接出了问题\n" +
                    "请检查您的网络连接\n"
                    + "或者允许" + BaseActivity.this.getResources().getString(R.string.app_name) + "访问网络数据");
        }
    }

    /**
     * 隐藏系统栏
     */
    protected void applyImmersiveFlags() {
        // API 12 to 18 can only hide the navigation bar. From KitKat on, both bars are hidden and
        // IMMERSIVE_STICKY lets a swipe show them for a moment before they hide again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //隐藏虚拟导航栏，同时隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public String getLivePageTitle() {
        // When the shared live status or its data is missing, the screen shows a toast and returns
        // an empty string instead of null.
        if (Constants.User.liveStatus != null && Constants.User.liveStatus.getData() != null) {
            return Constants.User.liveStatus.getData().getTitle();
        } else {
            showToast("未获得当前直播状态");
            return "";
        }
    }

    public String getLiveJumpLink() {
        if (Constants.User.liveStatus != null && Constants.User.liveStatus.getData() != null) {
            return Constants.User.liveStatus.getData().getJumpLink();
        } else {
            showToast("未获得当前直播状态");
            return "";
        }
    }

    public void openLiveRoom() {
        // With no live status, the user sees the status toast and then this one. The link is
        // checked before liveDisabled, so these toasts appear even when live is disabled.
        if (TextUtils.isEmpty(getLiveJumpLink())) {
            showToast("未获得直播间地址");
            return;
        }
        if (BaseApplication.liveDisabled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", getLiveJumpLink());
        bundle.putString("webTitle", getLivePageTitle());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);

        // The web screen reached at /web/Web reads the link, title and two display flags from
        // these bundle keys.
        ARouter.getInstance().build("/web/Web").with(bundle).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineCome(OnlineComeEvent onlineComeEvent) {
        if (BaseApplication.liveDisabled) {
            return;
        }
        // Only the current screen shows the order dialog; tapping it opens the live room.
        String currentActivity = MyActivityManager.getInstance().getCurrentActivity().getClass().getName();
        String className = getClass().getName();
        if (currentActivity.equals(className)) {
            ShowFlowDialogUtils.showOrderDialog(getActivity(), true, getLivePageTitle(), (View view) -> onOrderDialogClick(view));
        }
    }

    private void onOrderDialogClick(View view) {
        openLiveRoom();
    }

    public void requestVipInfo(int courId) {
        // 每个课程只请求一次
        if (HttpUrl.selectedIds.size() > 0) {
            // With selectedIds [3, 7] and courId 7 the method returns here and sends no request.
            for (int i = 0; i < HttpUrl.selectedIds.size(); i++) {
                int courseId = HttpUrl.selectedIds.get(i);
                if (courId == courseId) {
                    return;
                }
            }
        }
        // The id is recorded before the request is sent, so a failed request still blocks later
        // requests for that course. The list is static, so this holds across screens.
        HttpUrl.selectedIds.add(courId);
        OkGo.<String>get(HttpUrl.subtractMembersUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        VipResultBean data = GsonUtil.fromJson(response.body(), VipResultBean.class);
                        if (data != null) {
                            if (data.getData() != null) {
                                // Successful results are written to the static HttpUrl.unreadCount
                                // and totalCount, taken from the energy and isMember values.
                                HttpUrl.unreadCount = data.getData().getEnergy();
                                HttpUrl.totalCount = data.getData().getIsMember();
                            }
                        }
                    }
                });
    }

    // The empty state the lists show, under the names the screens call it by.
    public View getEmptyView() {
        // The default empty state: the standard tip and image, centred, with no top padding.
        return emptyView(this, getString(R.string.empty_tip), R.drawable.null_191218, -1, Gravity.CENTER);
    }

    public View getEmptyView(String text, int imageRes, int topMargin, int gravity) {
        return emptyView(this, text, imageRes, topMargin, gravity);
    }

    public View createEmptyView() {
        return getEmptyView();
    }

    public View createEmptyView(String text, int imageRes, int topMargin, int gravity) {
        return emptyView(this, text, imageRes, topMargin, gravity);
    }

    public View createEmptyView(int gravity, String text, int imageRes) {
        // This overload takes gravity first and always uses no top padding.
        return emptyView(this, text, imageRes, -1, gravity);
    }

    /**
     * An image over a grey text, placed by gravity; topMargin is in dp, -1 for none.
     */
    public static View emptyView(Context context, CharSequence text, int imageRes, int topMargin, int gravity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (topMargin > 0) {
            // The offset is applied as top padding, converted from dp to pixels; 20 dp at density
            // 3.0 gives 60 px. A zero or negative value adds no padding.
            layout.setPadding(0, (int) (topMargin * context.getResources().getDisplayMetrics().density), 0, 0);
        }
        // Passing 0 for imageRes leaves out the image and shows only the text.
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            layout.addView(image);
        }
        TextView tip = new TextView(context);
        // The homework list finds the tip by this id to change its text and colour
        tip.setId(R.id.tv_tip);
        tip.setText(text);
        tip.setTextColor(0xFF999999);
        tip.setGravity(Gravity.CENTER);
        layout.addView(tip);
        return layout;
    }
}
