/*
 * Runs the app's five-page bottom-tab shell and serves as the view for two presenters: the
 * inherited one (from createPresenter) handles pop-up ads, social counts, channel attribution,
 * operation logs and template results, and the wordPresenter field handles word look-up and
 * collect. initData sets up the status bar, caches the WebView user agent, requests permissions,
 * restores the red-point badge, queries the social count, builds the pager and, two seconds later,
 * asks for home pop-ups. onResume fetches the device identifier and, right after a login or while
 * clipboard attribution is still pending, starts more requests. Methods marked @Subscribe turn
 * events from other screens into presenter calls, badge changes or tab switches. Presenter
 * callbacks build full-screen PopupWindows placed at the bottom, lifted by the navigation bar
 * height.
 */
package com.torbebex.client.ui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.GetByWordEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.client.ytkorean.library_base.module.ChannelBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.ClipboardUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.HomeMenuBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.social.SocialCountData;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.eventbus.FirstBackEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.eventbus.SocialUpdataEvent;
import com.torbebex.client.eventbus.WxTemplateEvent;
import com.torbebex.client.ui.activity.main.adapter.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.course.fragment.ClassesNewFragment;
import com.torbebex.client.ui.detaillisten.fragment.ShadowListenSentenceListFragment;
import com.torbebex.client.ui.fragment.social.SocialFragment1;
import com.torbebex.client.ui.home.banner3d.SensorLayout;
import com.torbebex.client.ui.lexicon.activity.WordDetailActivity;
import com.torbebex.client.ui.me.NewMeFragment;
import com.torbebex.client.ui.practice.fragment.NewestPracticeFragment;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.model.HttpParams;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主页面
 */

@Route(path = "/main/Main")
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements IIdentifierListener, MainContract.View,
        com.torbebex.client.ui.main.contract.MainContract.View {

    /**
     * Static, so it is shared by every instance. quitApp sets it on the main thread and a Timer
     * thread clears it, which is why it is volatile. It is a boxed Boolean that is auto-unboxed in
     * the test.
     */
    private static volatile Boolean isExit = false;
    /**
     * Null until initFragments runs. onViewClicked and onPageSelected index it without a null
     * check, so they depend on initData having built it; onStop checks for null and size first.
     */
    private ArrayList<Fragment> fragments;
    /**
     * A second, separately inflated copy of activity_main that is never added to any window in
     * this class. It is used only as the parent view for showAtLocation and as the target of a
     * post in onResume.
     */
    private View anchorView;


    /**
     * Views bound by ButterKnife from activity_main: an icon, a label and a clickable row for each
     * tab, plus meRed and socialRed, which are count badges on the me and social tabs.
     */
    @BindView(R.id.homepage_iv)
    ImageView homepageIv;
    @BindView(R.id.experience_iv)
    ImageView experienceIv;
    @BindView(R.id.practice_iv)
    ImageView practiceIv;
    @BindView(R.id.social_iv)
    ImageView socialIv;
    @BindView(R.id.me_iv)
    ImageView meIv;
    @BindView(R.id.homepage_tv)
    TextView homepageTv;
    @BindView(R.id.experience_tv)
    TextView experienceTv;
    @BindView(R.id.practice_tv)
    TextView practiceTv;
    @BindView(R.id.social_tv)
    TextView socialTv;
    @BindView(R.id.me_tv)
    TextView meTv;
    @BindView(R.id.me_red)
    TextView meRed;
    @BindView(R.id.homepage_ll)
    LinearLayout homepageLl;
    @BindView(R.id.practice_ll)
    LinearLayout practiceLl;
    @BindView(R.id.experience_ll)
    LinearLayout experienceLl;
    @BindView(R.id.social_ll)
    LinearLayout socialLl;
    @BindView(R.id.social_red)
    TextView socialRed;
    @BindView(R.id.me_ll)
    LinearLayout meLl;
    /**
     * Hosts the fragments list. onViewClicked and loginSuc switch its pages, and
     * CustomOnPageChangeListener restyles the tabs whenever a page is selected.
     */
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.ll_main_all)
    LinearLayout llMainAll;
    /**
     * Set only by loginSuc. Together with AppContext.isLoggedIn it gates the post-login pop-up
     * request in onResume.
     */
    private boolean isLogin = false;

    /**
     * Stays -1 unless initData reads a stored value. firstBack acts only when the value is 0.
     */
    private int actionType = -1;

    /**
     * ui/main's presenter, for the word look-up and collect that the transcript and writing pages
     * ask for with GetByWordEvent; the shown word pop-up's collect label and icon.
     */
    private final com.torbebex.client.ui.main.presenter.MainPresenter wordPresenter =
            new com.torbebex.client.ui.main.presenter.MainPresenter(this);
    /**
     * Point at the views of the most recently built word pop-up. showWordLookup assigns them, and
     * showWordCollectState writes to them, so that method relies on a look-up having run first.
     */
    private TextView wordCollectText;
    private ImageView wordCollectIcon;


    /**
     * Delegates to createMainPresenter so that a subclass can supply a different MainPresenter.
     * Other methods cast the inherited presenter field to MainPresenter before calling it.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * Messages arrive through the base activity's handler. Message code 1540 runs the same
     * double-press exit logic as the Back key.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 退出应用消息
        if (msg.what == 1540) {
            quitApp();
        }
    }

    /**
     * Because the return type is MainPresenter, any override must return that class or a subclass,
     * which keeps the casts elsewhere valid.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Order matters here. The user agent is cached before any request runs, the badge is restored
     * from preferences before the first social-count query, and the pager must exist before the
     * delayed refresh is posted on its queue.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        initUserAgent();
        anchorView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // 获取权限
        PermissionHelper.runOnPermissionGranted(this, MainActivity::onPermissionGranted, MainActivity::onPermissionDenied,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MANAGE_DOCUMENTS,
                Manifest.permission.MANAGE_OWN_CALLS);
        // The default -1 is passed in and the result is cast to int. For example, a stored 0 makes
        // actionType 0, so a later FirstBackEvent saves action type 1.
        if (SharedPreferenceUtil.get("actionType", -1) != null){
            actionType= (int) SharedPreferenceUtil.get("actionType",-1);
        }
        // A stored count above zero shows the badge with a circle background and the number, so 3
        // displays "3". Otherwise the badge is set to INVISIBLE, which keeps its layout space.
        if ((int) SharedPreferenceUtil.getData("redPoint", 0) > 0) {
            meRed.setBackgroundResource(R.drawable.circle1);
            meRed.setVisibility(View.VISIBLE);
            meRed.setText(String.valueOf((int) SharedPreferenceUtil.getData("redPoint", 0)));
        } else {
            meRed.setVisibility(View.INVISIBLE);
        }
        // Passing false makes a positive count appear as the tab badge rather than as a toast.
        fetchSocialCount(false);
        initFragments();
        if (mViewPager != null) {
            // The 2000 ms delay runs on the pager's message queue, so the pop-up request happens
            // only when the pager is bound.
            mViewPager.postDelayed(this::onDelayedInit, 2000);
        }
    }


    /**
     * 启动时要延迟加载的东西
     */
    private void onDelayedInit() {
        // Left as a separate method so that it can be posted as a method reference.
        refreshData();
    }

    /**
     * 初始化OAID
     */
    private void initOaid() {
        // Called on every onResume, but it does nothing once an identifier is stored or below API
        // 28. The identifier itself arrives later in OnSupport. The log text for one of these
        // codes says the result comes through that callback, possibly on a worker thread.
        if (TextUtils.isEmpty(DataPreferences.getInstance().getOaid())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //获取OAID
                int code = MdidSdkHelper.InitSdk(BaseApplication.getContext(), true, this);
                if (code == 1008612) {
                    LogUtil.d(className, "1008612 不支持的设备");
                } else if (code == 1008613) {
                    LogUtil.d(className, "1008613 加载配置文件出错");
                } else if (code == 1008611) {
                    LogUtil.d(className, "1008611 不支持的设备厂商");
                } else if (code == 1008614) {
                    LogUtil.d(className, "1008614 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                } else if (code == 1008615) {
                    LogUtil.d(className, "1008615 反射调用出错");
                }
                // Logs the raw return code whether or not it matched one of the known cases above.
                LogUtil.d(getClass().getSimpleName(), "return value: " + String.valueOf(code));
            }
        }
    }

    /**
     * Skips the request entirely when there is no network. The getWindowEvent subscriber calls
     * requestPopups directly and does not make this check.
     */
    public void refreshData() {
        if (BaseApplication.isNetworkConnected(getActivity())){
            requestPopups();
        }
    }

    /**
     * The list order fixes the page indices used everywhere else: 0 home, 1 social, 2 classes, 3
     * me, 4 practice (the tab its binding wires to onViewClicked). onViewClicked, onStop and
     * onPageSelected cast fragments.get(1), get(2) and get(3) to those types, so reordering this
     * list breaks those casts. An offscreen limit of 3 keeps the first four pages alive once
     * created; the practice page is made when it is first shown.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(new SocialFragment1());
        fragments.add(ClassesNewFragment.newInstance());
        fragments.add(new NewMeFragment());
        fragments.add(new NewestPracticeFragment());
        // The adapter receives the same list that the index-based casts in this class read from.
        mViewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new CustomOnPageChangeListener());
        // Setting item 0 while the pager is already on 0 does not fire onPageSelected, so the home
        // label is given its selected colour by hand on the next line.
        mViewPager.setCurrentItem(0, false);
        homepageTv.setTextColor(getResources().getColor(R.color.category_title1));
    }

    /**
     * Goes through the normal click path with the experience row, so the analytics event, the
     * video pause and the switch to page 2 all happen as they would for a tap.
     */
    public void switchToExperienceTab() {
        onViewClicked(experienceLl);
    }


    /**
     * The tab rows map to pages as follows: home 0, experience 2, social 1, me 3, practice 4, all
     * without smooth scrolling. Every tab except social sends message 22946 to the social
     * fragment's handler when that handler exists, and pauses the shared video manager. The
     * practice tab sends no analytics event.
     */
    @OnClick({R.id.homepage_ll, R.id.practice_ll, R.id.experience_ll, R.id.social_ll, R.id.me_ll})
    public void onViewClicked(View v) {

        // Index 1 must hold a SocialFragment1, or this cast throws. The list order is fixed in
        // initFragments.
        SocialFragment1 fragment = (SocialFragment1) fragments.get(1);
        switch (v.getId()) {
            case R.id.homepage_ll:
                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 22946).sendToTarget();
                }
                MobclickAgent.onEvent(BaseApplication.getContext(), "home_tabclick", getString(R.string.homepage));
                GSYVideoManager.onPause();
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.experience_ll:
                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 22946).sendToTarget();
                }
                MobclickAgent.onEvent(BaseApplication.getContext(), "home_tabclick", getString(R.string.experience));
                GSYVideoManager.onPause();
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.social_ll:
                socialRed.setVisibility(View.GONE);
                MobclickAgent.onEvent(BaseApplication.getContext(), "home_tabclick", getString(R.string.social));
                // A second tap while already on page 1 refreshes the current tab, because setting
                // the same item again would not fire onPageSelected and its refresh.
                if (mViewPager.getCurrentItem() == 1) {
                    fragment.refreshCurrentTab();
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            case R.id.me_ll:
                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 22946).sendToTarget();
                }
                MobclickAgent.onEvent(BaseApplication.getContext(), "home_tabclick", getString(R.string.me));
                GSYVideoManager.onPause();
                // This only hides the badge view. The stored redPoint count is not changed here,
                // so initData shows the badge again on a later creation if the stored count is
                // still above zero.
                meRed.setVisibility(View.INVISIBLE);
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.practice_ll:
                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 22946).sendToTarget();
                }
                GSYVideoManager.onPause();
                mViewPager.setCurrentItem(4, false);
                break;
        }
    }


    /**
     * Callback from MdidSdkHelper.InitSdk. When the supplier is null nothing is stored, so
     * initOaid tries again on the next resume because the stored identifier is still empty.
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier != null) {
            DataPreferences.getInstance().setOaid(supplier.getOAID());
            AppContext.getInstance().addOaidHeader();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first key-down of Back reaches quitApp and is consumed. Auto-repeats and the
        // key-up fall through to super.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            quitApp();
            return true;
        }
        // Both volume keys are consumed for both down and up events, but only key-down changes the
        // music stream by one step and shows the system volume UI. Holding a key repeats
        // ACTION_DOWN, so the volume keeps moving.
        AudioManager mAudioManager;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) mAudioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) mAudioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Two presses within 2000 ms exit. The first press sets the static flag and shows a toast, and
     * a Timer thread clears the flag 2000 ms later. A second press inside that window sends the
     * user to the launcher and calls exitApp. Each first press creates a new Timer.
     */
    private void quitApp() {
        if (!isExit) {
            //第一次按下退出
            isExit = true;
            showToast(getString(R.string.exit_app_toast));
            //两秒内未再次按下则重置
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            //点击了第二次，回到桌面并退出应用
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            AppContext.getInstance().exitApp();
        }
    }

    /**
     * Returns 0 when the pager is not bound, which is the same index as the home page.
     */
    public int getCurrentPage() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else {
            return 0;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        initOaid();
        // The pop-up is requested only within 10 s of Constants.User.loginTime. With a login at
        // time t, a resume at t+4000 ms requests it, while a resume at t+12000 ms skips it.
        if (AppContext.isLoggedIn && isLogin) {
            if (System.currentTimeMillis() <= Constants.User.loginTime + (10 * 1000)) {
                MobclickAgent.onEvent(this, "new_Popup_window");
                if (anchorView != null) {
                    anchorView.post(this::refreshUnreadPopup);
                }
            }
        }
        // 读取剪切板数据，判断应用打开状态
        if (SharedPreferenceUtil.getNotClear("savaH5ByUUID", false) != null) {
            if (DoubleClickUtils.isFastClick(5000)) {
                if (!(boolean) SharedPreferenceUtil.getNotClear("savaH5ByUUID", false)) {
                    handler.postDelayed(this::checkClipboard, 1000);
                }
            }
        }
    }

    /**
     * Type 1 is forwarded to loadFirstPopupWindow. The response comes back through showFirstPopup
     * or showFirstPopupWindow.
     */
    private void refreshUnreadPopup() {
        requestUnread(1);
    }

    /**
     * 检查剪切板内容
     */
    private void checkClipboard() {
        // The text is delivered asynchronously to handleClipboardText.
        ClipboardUtils.getClipboardText(getActivity(), this::handleClipboardText);
    }

    /**
     * 处理剪切板文本
     */
    private void handleClipboardText(String clipboardText) {
        // There are two paths. Text starting with "alpaca_start=" has that marker removed (replace
        // drops every occurrence, not just the prefix) and the rest is parsed as a ChannelBean,
        // which goes straight to loadSaveWebApp. Empty text, other text or a failed parse instead
        // sends a device string to loadChannelInfo.
        ChannelBean startBean = null;
        if (!TextUtils.isEmpty(clipboardText)) {
            // 判断是否为H5跳转打开应用
            if (clipboardText.startsWith("alpaca_start=")) {
                startBean = GsonUtil.fromJson(clipboardText.replace("alpaca_start=", ""), ChannelBean.class);
            }
        }
        if (presenter != null) {
            if (startBean != null) {
                ((MainPresenter) presenter).loadSaveWebApp(startBean.getChannelId(), startBean.getSellId());
            } else {
                // The string joins the IP address, the Android release, half the screen width and
                // half the screen height with '-'. On Android 11 with a 1080×2340 screen it ends
                // in "-11-540-1170".
                String ua = NetWorkUtil.getIpAddress() + "-" + android.os.Build.VERSION.RELEASE + "-" + ScreenUtils.getScreenWidth(getActivity()) / 2 + "-" + ScreenUtils.getScreenHeight(getActivity()) / 2;
                ((MainPresenter) presenter).loadChannelInfo(ua);
            }
        }
    }

    /**
     * The server matched the device string to a channel. Its channelId and sellId go to
     * loadSaveWebApp, just as in the clipboard path; a missing body or a missing presenter does
     * nothing.
     */
    @Override
    public void showChannelInfo(ChannelBaseBean data) {
        if (data != null && data.getData() != null && presenter != null) {
            ((MainPresenter) presenter).loadSaveWebApp(data.getData().getChannelId(), data.getData().getSellId());
        }
    }

    /**
     * Stores the flag in the non-clearing preferences, so onResume stops reading the clipboard
     * from then on.
     */
    @Override
    public void showBaseData(BaseData data) {
        SharedPreferenceUtil.putNotClear("savaH5ByUUID", true);
    }

    /**
     * Only type 2 entries that have a non-empty image are shown. The window fills the screen over
     * a dark backdrop and is focusable and outside-touchable, so the Back key or an outside touch
     * dismisses it.
     */
    @Override
    public void showFirstPopupWindow(int pos, FirstPopwinowBean data) {
        if (data != null) {
            if (data.getData() != null) {
                if (data.getData().getType() == 2) {
                    // 判断并显示1张固定效果的弹窗广告
                    if (data.getData().getImageUrl() != null && !TextUtils.isEmpty(data.getData().getImageUrl())) {
                        PopupWindow popupWindow = new PopupWindow(this);
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style04, null);
                        ImageView ad_iv = view.findViewById(R.id.main_iv);
                        GlideUtil.loadUrlWithoutPlaceholder(data.getData().getImageUrl(), ad_iv);
                        ImageView ad_back = view.findViewById(R.id.ad_back);
                        popupWindow.setContentView(view);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
                        // Showing a window for a finishing or destroyed activity throws, so the
                        // window is shown only while the activity is alive.
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            if (anchorView != null) {
                                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
                            }
                        }
                        // pos is passed through only as the label of the analytics event.
                        ad_iv.setOnClickListener(v -> onFirstPopupClick(popupWindow, pos, data, v)); //广告图片点击
                        ad_back.setOnClickListener(v -> dismissPopupWindow(popupWindow, v)); //关闭弹窗
                    }

                }
            }
        }
    }

    /**
     * Routing works like this. An empty jump URL with a mini-program path opens the mini program.
     * A non-empty jump URL opens PlayVideoWebActivity with any optional extras that are present.
     * When both are empty, only the dismissal, the analytics event and the log event happen.
     */
    private void onFirstPopupClick(PopupWindow popupWindow, int pos, FirstPopwinowBean data, View v) {
        popupWindow.dismiss();
        MobclickAgent.onEvent(this, "Pop_window_advertisement", pos + "");
        //日志记录 type=window
        EventBus.getDefault().post(new SaveUserOperationEvent("window", data.getData().getExtendString()));
        if (TextUtils.isEmpty(data.getData().getJumpUrl()) && !TextUtils.isEmpty(data.getData().getMiniprogramPath())) {
            WxShareUtil.openMiniProgram("" + data.getData().getMiniprogramPath());
        } else {
            if (data.getData().getJumpUrl() != null && !TextUtils.isEmpty(data.getData().getJumpUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getData().getJumpUrl());
                bundle.putString("title", getString(R.string.home_title_6));
                if (!TextUtils.isEmpty(data.getData().getMiniprogramPath())) {
                    bundle.putString("miniprogramPath", "" + data.getData().getMiniprogramPath());
                }
                if (!TextUtils.isEmpty(data.getData().getExtendString())) {
                    bundle.putString("extendString", "" + data.getData().getExtendString());
                }
                if (data.getData().getMiniprogramId() != 0) {
                    bundle.putString("miniprogramId", "" + data.getData().getMiniprogramId());
                }
                // Here wechatCode and content are added together, and only when wx is non-empty.
                // onPopupAdClick checks them separately.
                if (!TextUtils.isEmpty(data.getData().getWx())) {
                    bundle.putString("wechatCode", data.getData().getWx());
                    bundle.putString("content", data.getData().getBtnText());
                }
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
            }
        }
    }

    /**
     * The unused View parameter gives the method the shape of an OnClickListener lambda.
     */
    private static void dismissPopupWindow(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }


    /**
     * The type is forwarded as-is. The result reaches showFirstPopup, whose first argument becomes
     * pos.
     */
    public void requestUnread(int type) {
        if (presenter != null) {
            ((MainPresenter) presenter).loadFirstPopupWindow(type);
        }
    }


    /**
     * Stops social audio whenever the activity leaves the foreground. The size check guarantees
     * that index 1 exists before the cast.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (fragments != null && fragments.size() > 1) {
            SocialFragment1 fragment = (SocialFragment1) fragments.get(1);
            fragment.stopPlayingAudio();
        }
    }

    /**
     * A null body or a count of 0 or less hides the social badge. Otherwise isdisplay true, which
     * comes from SocialUpdataEvent, shows a toast with the count and leaves the badge alone, while
     * false shows the count on the badge, so 5 displays "5".
     */
    @Override
    public void showSocialCount(boolean isdisplay, SocialCountData data) {
        if (data == null || data.getData() <= 0) {
            socialRed.setVisibility(View.GONE);
        } else {
            if (isdisplay) {
                showToast(getString(R.string.main_toast_1, data.getData()));
            } else {
                socialRed.setVisibility(View.VISIBLE);
                socialRed.setText(String.valueOf(data.getData()));
            }
        }
    }

    /**
     * On the first run lastGetTime is 0, so no request is made and only the current time is
     * stored. Later runs query with the previous timestamp and then overwrite it straight away,
     * without waiting for the asynchronous reply. For example, a stored 1000 and a current time of
     * 5000 query prevTime 1000 and store 5000.
     */
    private void fetchSocialCount(boolean isdisplay) {
        HttpParams params = new HttpParams();
        long prevTime = (long) SharedPreferenceUtil.getData("lastGetTime", 0L);
        if (prevTime != 0) {
            if (presenter != null) {
                ((MainPresenter) presenter).loadSocialCount(isdisplay, prevTime);
            }
            params.put("prevTime", prevTime);
        }
        SharedPreferenceUtil.putData("lastGetTime", System.currentTimeMillis());
    }

    /**
     * 请求首页弹窗广告
     */
    public void requestPopups() {
        // Position 0 is passed to loadPopupWindow. The result arrives in showPopup or
        // showPopupWindow.
        if (presenter != null) {
            ((MainPresenter) presenter).loadPopupWindow(0);
        }
    }


    /**
     * Each type 1 entry with an image gets its own PopupWindow, so several qualifying entries
     * stack, with the last one on top. Any exception is printed and swallowed, so windows already
     * shown stay up even if a later entry fails.
     */
    @Override
    public void showPopupWindow(PopwinowBean data) {
        try {
            if (data == null) {
                return;
            }
            if (data.getData() != null) {
                if (data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (data.getData().get(i).getType() == 1) {
                            // 判断并显示3张滑动效果的弹窗广告
                            if (data.getData().get(i).getImageUrl() != null && !TextUtils.isEmpty(data.getData().get(i).getImageUrl())) {
                                PopupWindow popupWindow = new PopupWindow(getActivity());
                                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                                popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_style04, null);
                                ImageView ad_iv = view.findViewById(R.id.main_iv);
                                ImageView loaded_ad_iv_back = view.findViewById(R.id.iv_background);
                                ImageView loaded_ad_iv_fore = view.findViewById(R.id.iv_foreground);
                                SensorLayout sv_pw = view.findViewById(R.id.sensor_layout);
                                sv_pw.setDirection(-1);
                                RelativeLayout ad_back_layout = view.findViewById(R.id.rl_back);
                                // Glide loads the main image. A GIF result has its loop count set
                                // to -1, Glide's loop-forever value, and returning false lets
                                // Glide set the resource on the view.
                                Glide.with(getActivity())
                                        .load(data.getData().get(i).getImageUrl())
                                        .listener(new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {

                                                if (o instanceof GifDrawable) {
                                                    GifDrawable gifDrawable = (GifDrawable) o;
                                                    gifDrawable.setLoopCount(-1);//表示循环播放
                                                }

                                                return false;
                                            }
                                        })
                                        .into(ad_iv);
                                // The background and foreground layers load only when their URLs
                                // are non-empty. Otherwise those views keep whatever the layout
                                // gives them.
                                if (!TextUtils.isEmpty(data.getData().get(i).getBackgroundUrl())) {
                                    Glide.with(getActivity())
                                            .load(data.getData().get(i).getBackgroundUrl())
                                            .listener(new RequestListener() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {

                                                    if (o instanceof GifDrawable) {
                                                        GifDrawable gifDrawable = (GifDrawable) o;
                                                        gifDrawable.setLoopCount(-1);//表示循环播放
                                                    }

                                                    return false;
                                                }
                                            })
                                            .into(loaded_ad_iv_back);
                                }

                                if (!TextUtils.isEmpty(data.getData().get(i).getForegroundUrl())) {
                                    Glide.with(getActivity())
                                            .load(data.getData().get(i).getForegroundUrl())
                                            .listener(new RequestListener() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {

                                                    if (o instanceof GifDrawable) {
                                                        GifDrawable gifDrawable = (GifDrawable) o;
                                                        gifDrawable.setLoopCount(-1);//表示循环播放
                                                    }

                                                    return false;
                                                }
                                            })
                                            .into(loaded_ad_iv_fore);
                                }
                                ImageView ad_back = view.findViewById(R.id.ad_back);
                                popupWindow.setContentView(view);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
                                MobclickAgent.onEvent(getActivity(), "Pop_window_advertisement_show");
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (anchorView != null) {
                                        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getActivity()));
                                    }
                                }
                                // A final copy of the loop index is needed because the anonymous
                                // listeners capture it and the loop variable is not effectively
                                // final.
                                final int index = i;
                                ad_iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onPopupAdClick(popupWindow, data, index);
                                    }
                                }); //广告图片点击
                                // Tapping the sensor layout does the same thing as tapping the
                                // image.
                                sv_pw.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onPopupAdClick(popupWindow, data, index);

                                    }
                                });
                                // The backdrop area and the close button only dismiss the window,
                                // with no log or analytics event.
                                ad_back_layout.setOnClickListener(v -> onPopupBackClick(popupWindow, v)); //弹窗区域点击
                                ad_back.setOnClickListener(v -> onPopupCloseClick(popupWindow, v)); //弹窗关闭点击
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as dismissPopupWindow, kept as a separate method for the backdrop click.
     */
    private static void onPopupBackClick(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    private static void onPopupCloseClick(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    /**
     * A jump URL with the app's own scheme prefix starts a VIEW intent. Otherwise, with WeChat
     * installed, an empty URL opens the mini program and a non-empty one opens the web page,
     * adding uid when the prize flag is 1. Without WeChat, a non-empty URL opens the web page
     * without uid, and an empty one just dismisses again. The analytics label is always "0".
     */
    private void onPopupAdClick(PopupWindow popupWindow, PopwinowBean data, int i) {
        popupWindow.dismiss();
        MobclickAgent.onEvent(getActivity(), "Pop_window_advertisement", "0");
        //日志记录 type=window
        EventBus.getDefault().post(new SaveUserOperationEvent("window", data.getData().get(i).getExtendString()));
        if (!TextUtils.isEmpty(data.getData().get(i).getJumpUrl())
                && data.getData().get(i).getJumpUrl().startsWith("alpacaielts://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getData().get(i).getJumpUrl())));
        } else {
            if (IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
                if (TextUtils.isEmpty(data.getData().get(i).getJumpUrl())) {
                    WxShareUtil.openMiniProgram("" + data.getData().get(i).getMiniprogramPath());
                } else {
                    String url = data.getData().get(i).getJumpUrl();
                    // With the prize flag at 1 and a logged-in user, uid is appended. "page"
                    // becomes "page?type=alpacaielts&uid=42", and "page?type=x" becomes
                    // "page?type=x&uid=42". When not logged in, only the login screen starts.
                    if (data.getData().get(i).getPrizeOpen() == 1) {//判断抽奖有没有打开
                        if (AppContext.isLoggedIn) {
                            if (!url.contains("type=")) {
                                url = url + (url.contains("?") ? "&" : "?") + "type=alpacaielts&uid=" + Constants.User.uid;
                            } else {
                                url = url + "&uid=" + Constants.User.uid;
                            }
                        } else {
                            OneLoginActivity.startFromActivity(getActivity(), true);
                            return;
                        }

                    }
                    // Unlike onFirstPopupClick, wechatCode and content are each added
                    // independently, whenever their own value is non-empty.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", getString(R.string.home_title_6));
                    if (!TextUtils.isEmpty(data.getData().get(i).getMiniprogramPath())) {
                        bundle.putString("miniprogramPath", "" + data.getData().get(i).getMiniprogramPath());
                    }
                    if (data.getData().get(i).getMiniprogramId() != 0) {
                        bundle.putString("miniprogramId", "" + data.getData().get(i).getMiniprogramId());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getExtendString())) {
                        bundle.putString("extendString", "" + data.getData().get(i).getExtendString());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getWx())) {
                        bundle.putString("wechatCode", data.getData().get(i).getWx());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getBtnText())) {
                        bundle.putString("content", data.getData().get(i).getBtnText());
                    }
                    navigateWithExtras(PlayVideoWebActivity.class, bundle);
                }
            } else {
                // This branch mirrors the WeChat web-page branch but never checks the prize flag
                // or login, so the URL is passed unchanged.
                if (data.getData().get(i).getJumpUrl() != null && !TextUtils.isEmpty(data.getData().get(i).getJumpUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getData().get(i).getJumpUrl());
                    bundle.putString("title", getString(R.string.home_title_6));
                    if (!TextUtils.isEmpty(data.getData().get(i).getMiniprogramPath())) {
                        bundle.putString("miniprogramPath", "" + data.getData().get(i).getMiniprogramPath());
                    }
                    if (data.getData().get(i).getMiniprogramId() != 0) {
                        bundle.putString("miniprogramId", "" + data.getData().get(i).getMiniprogramId());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getExtendString())) {
                        bundle.putString("extendString", "" + data.getData().get(i).getExtendString());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getWx())) {
                        bundle.putString("wechatCode", data.getData().get(i).getWx());
                    }
                    if (!TextUtils.isEmpty(data.getData().get(i).getBtnText())) {
                        bundle.putString("content", data.getData().get(i).getBtnText());
                    }
                    navigateWithExtras(PlayVideoWebActivity.class, bundle);
                } else {
                    popupWindow.dismiss();
                }


            }

        }
    }


    @Override
    public void initListeners() {

    }

    /**
     * Both permission callbacks are no-ops, so the request's outcome changes nothing in this
     * class.
     */
    private static void onPermissionGranted() {
    }

    private static void onPermissionDenied() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Resets every tab to its unselected look and then highlights the selected page. Before
     * switching tabs it stops social audio on every page except the social page itself.
     */
    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A null Resources object ends the call before any view is touched.
            if (getResources() == null) {
                return;
            }
            homepageIv.setImageDrawable(getResources().getDrawable(R.drawable.study_grey20181211));
            experienceIv.setImageDrawable(getResources().getDrawable(R.drawable.lesson_greye_190221));
            socialIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_card_grey190516));
            meIv.setImageDrawable(getResources().getDrawable(R.drawable.my_grey20181211));
            // Resets all five labels, including practice, to the unselected colour. The practice
            // icon is never changed here.
            setTabTextColors(homepageTv, practiceTv, experienceTv, socialTv, meTv);
            SocialFragment1 fragment = (SocialFragment1) fragments.get(1);
            switch (position) {
                case 0:
                    fragment.stopPlayingAudio();
                    homepageIv.setImageDrawable(getResources().getDrawable(R.drawable.study_blue20181211));
                    homepageTv.setTextColor(getResources().getColor(R.color.category_title1));
                    MobclickAgent.onEvent(BaseApplication.getContext(), getString(R.string.homepage));
                    StatusBarUtil.setImmersionMode(getActivity());
                    break;
                // Selecting page 1 refreshes the social fragment's current tab and sets the status
                // bar mode with a white colour.
                case 1:
                    fragment.refreshCurrentTab();
                    socialIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_card_blue190516));
                    socialTv.setTextColor(getResources().getColor(R.color.category_title1));
                    MobclickAgent.onEvent(BaseApplication.getContext(), getString(R.string.social));
                    StatusBarUtil.setMode(MainActivity.this, true, Color.parseColor("#ffffff"));
                    break;
                case 2:
                    fragment.stopPlayingAudio();
                    ClassesNewFragment fragment2 = (ClassesNewFragment) fragments.get(2);
                    experienceIv.setImageDrawable(getResources().getDrawable(R.drawable.lesson_blue_190221));
                    experienceTv.setTextColor(getResources().getColor(R.color.category_title1));
                    MobclickAgent.onEvent(BaseApplication.getContext(), getString(R.string.experience));
                    StatusBarUtil.setMode(MainActivity.this, true, Color.parseColor("#ffffff"));
                    break;
                case 3:
                    fragment.stopPlayingAudio();
                    // Index 3 must hold a NewMeFragment. Each selection of the me page calls
                    // showGuideIfNeeded.
                    NewMeFragment fragment3 = (NewMeFragment) fragments.get(3);
                    fragment3.showGuideIfNeeded();
                    meIv.setImageDrawable(getResources().getDrawable(R.drawable.my_blue20181211));
                    meTv.setTextColor(getResources().getColor(R.color.category_title1));
                    MobclickAgent.onEvent(BaseApplication.getContext(), getString(R.string.me));
                    StatusBarUtil.setMode(MainActivity.this, true, Color.parseColor("#ffffff"));
                    break;
                // Only the practice label changes. The status bar keeps whatever mode the previous
                // page set.
                case 4:
                    fragment.stopPlayingAudio();
                    practiceTv.setTextColor(getResources().getColor(R.color.category_title1));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }


        private void setTabTextColors(TextView... textViews) {
            for (TextView textView : textViews) {
                textView.setTextColor(getResources().getColor(R.color.text_recording));
            }
        }
    }

    private void initUserAgent() {
        // Builds a throwaway WebView only to read its default user-agent string, which is saved in
        // DataPreferences. Any failure, such as no WebView being available, is printed and the
        // stored value is left unchanged.
        WebView webView = null;
        try {
            webView = new WebView(this);
            webView.layout(0, 0, 0, 0);
            WebSettings webSettings = webView.getSettings();
            DataPreferences.getInstance().setUserAgentString(webSettings.getUserAgentString());
            webView.removeAllViews();
            webView.destroy();
            webView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for home pop-ups again without the network check that refreshData makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindow(getWindowEvent event) {//重新获取首页弹窗
        requestPopups();
    }


    /**
     * Receives the SaveUserOperationEvent that this activity's own pop-up click handlers post, and
     * passes it to the presenter to be sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserOperation(SaveUserOperationEvent saveUserOperationEvent) {//日志记录
        if (presenter != null) {
            ((MainPresenter) presenter).saveUserOperation(saveUserOperationEvent);
        }
    }

    /**
     * Packs the event's openId, templateId and scene, together with HttpUrl.retryCount, into the
     * request body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxTemplateSucces(WxTemplateEvent event) {
        if (presenter != null) {
            ((MainPresenter) presenter).postWxTemplate(new WxTemplateBody(event.getOpenId(),
                    event.getTemplateId(),
                    event.getScene(),
                    HttpUrl.retryCount));
        }

    }

    @Override
    public void showWxTemplateResult(BaseData data) {
        // Code 0 shows the fixed success string. Any other code shows the server's message.
        if (data.getCode() == 0) {
            showToastResId(R.string.main_toast_2);
        } else {
            showToast(data.getMsg());
        }
    }

    /**
     * Only a stored actionType of 0, read in initData, leads to saving action type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstBack(FirstBackEvent event) {
        if (actionType == 0) {
            if (presenter != null) {
                ((MainPresenter) presenter).saveActionType(new ActionTypeBody(1));
            }
        }
    }

    /**
     * Enables the post-login pop-up check in the next onResume and returns to the home page. The
     * one-argument setCurrentItem may animate the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        isLogin = true;
        mViewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postExp(PostExpSuccess event) {
        // Shows the success pop-up through ShowPopWinowUtil with this activity as context.
        ShowPopWinowUtil.showPostExpSuccess(this);
    }

    /**
     * Passing true reports new social items as a toast rather than a badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSocialData(SocialUpdataEvent event) {
        fetchSocialCount(true);
    }

    /**
     * Unlike initData, this does not set the circle background, and it does not write the count to
     * preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedPoint(AddRedPointEvent addRedPointEvent) {
        if (addRedPointEvent.getRedPoint() > 0) {
            meRed.setVisibility(View.VISIBLE);
            meRed.setText(String.valueOf(addRedPointEvent.getRedPoint()));
        } else {
            meRed.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The look-up result reaches showWordLookup, and a failure reaches onError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getByWord(GetByWordEvent event) {//查词
        wordPresenter.lookupWord(event.getWord());
    }

    /**
     * The word's pop-up (layout_popupwindow_style29, as the older transcript and writing pages
     * show it), over the screen on top, which asked for the word.
     */
    @Override
    public void showWordLookup(WordPhonetic data) {
        // The pop-up is attached to the decor view of whichever activity is on top, so it appears
        // over the screen that asked for the word rather than over this one. A missing word or no
        // top activity does nothing.
        Activity top = MyActivityManager.getInstance().getCurrentActivity();
        if (data.getData() == null || top == null) {
            return;
        }
        WordPhonetic.DataBean word = data.getData();
        View view = LayoutInflater.from(top).inflate(R.layout.layout_popupwindow_style29, null);
        // The focusable constructor lets the Back key or an outside touch dismiss the window.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        ((TextView) view.findViewById(R.id.tv_pop29_word)).setText(word.getWord());
        ((TextView) view.findViewById(R.id.tv_pop29_phonetic)).setText(word.getPhonetic() == null ? "" : "英    " + word.getPhonetic());
        ((TextView) view.findViewById(R.id.tv_pop29_phonetic_ca)).setText(word.getPhoneticAm() == null ? "" : "美    " + word.getPhoneticAm());
        ((TextView) view.findViewById(R.id.tv_pop29_translate)).setText(TextUtils.isEmpty(word.getTranslation()) ? "暂无释义" : word.getTranslation());
        // Play buttons are hidden when their audio is null. INVISIBLE keeps the layout positions.
        view.findViewById(R.id.iv_play_en).setVisibility(word.getAudio() == null ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.iv_play_ca).setVisibility(word.getAudioAm() == null ? View.INVISIBLE : View.VISIBLE);
        // Playback goes through static methods on ShadowListenSentenceListFragment, which receive
        // the whole look-up result.
        view.findViewById(R.id.iv_play_en).setOnClickListener(v -> ShadowListenSentenceListFragment.playEnWordAudio(data, v));
        view.findViewById(R.id.iv_play_ca).setOnClickListener(v -> ShadowListenSentenceListFragment.playAmWordAudio(data, v));
        view.findViewById(R.id.tv_pop29_back).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_back).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_postdetail).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The detail screen is started from the top activity, not from MainActivity.
            WordDetailActivity.start(top, word.getWord());
        });
        // The collect request carries the whole result. The reply arrives in showWordCollected,
        // which flips the flag on that same object.
        view.findViewById(R.id.rl_collect_word).setOnClickListener(v -> wordPresenter.collectWord(data));
        // Reassigned on every look-up, so only the latest pop-up's label and icon follow later
        // collect replies.
        wordCollectText = view.findViewById(R.id.tv_collect_word);
        wordCollectIcon = view.findViewById(R.id.iv_collect_word);
        showWordCollectState(word.getIsCollection() == 1);
        popupWindow.showAtLocation(top.getWindow().getDecorView(), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(top));
    }

    /**
     * The presenter sent the word's isCollection flipped; the word and its pop-up take the new state.
     */
    @Override
    public void showWordCollected(WordPhonetic data) {
        // Flips the flag locally: 1 becomes 0, and 0 or any other value becomes 1. For example, 0
        // becomes 1, the label changes to the collected text and the success toast appears.
        data.getData().setIsCollection(data.getData().getIsCollection() == 1 ? 0 : 1);
        showWordCollectState(data.getData().getIsCollection() == 1);
        showToast(data.getData().getIsCollection() == 1 ? "标记完成,可在收藏夹中查看" : "已为您取消标记");
    }

    private void showWordCollectState(boolean collected) {
        // Sets the label and the icon together, so the two always show the same state.
        wordCollectText.setText(collected ? "已收藏" : "加入收藏夹");
        wordCollectIcon.setImageResource(collected ? R.drawable.mark_success190505 : R.drawable.mark_word190505);
    }

    @Override
    public void onError(String msg) {
        // Shows the given message as a toast.
        showToast(msg);
    }

    // ui/main's other view calls, which only its main screen's presenter makes (not the word calls)
    @Override
    public void showActivateResult(BaseData data) {
    }

    @Override
    public void showCourseInfo(CourseInfoBean data) {
    }

    @Override
    public void showPopup(PopwinowBean data) {
        // Sends popup data from the ui/main presenter through the same rendering as the other
        // presenter's showPopupWindow.
        showPopupWindow(data);
    }

    @Override
    public void showFirstPopup(int actionType, FirstPopwinowBean data) {
        // The incoming actionType becomes pos, which showFirstPopupWindow uses only as an
        // analytics label.
        showFirstPopupWindow(actionType, data);
    }

    @Override
    public void showHomeMenu(HomeMenuBean data) {
    }
}
