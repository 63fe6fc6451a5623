/*
 * Base fragment that adds layout inflation, view binding, one-time data loading, a loading dialog,
 * toasts and navigation shortcuts on top of MvpBaseFragment's presenter and lifecycle plumbing.
 * onCreateView inflates getLayoutId(); onViewCreated binds ButterKnife, runs a fixed chain of
 * setup hooks, registers on EventBus and marks the view created, after which onResume calls
 * loadData once, or again whenever forceReload is set. Many members exist under several names that
 * forward to the same code, so subclasses may override or call any of them. Teardown is split:
 * onDestroyView runs the presenter's onDestroy and unregisters from EventBus, and onDestroy
 * releases resources, unbinds views, resets the load flags and cancels OkGo requests tagged with
 * uuid.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.ui.frame.netstatus.NetType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment 基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends MvpBaseFragment<T> implements IBaseView {
    static {
        // Runs once when the class loads and turns on vector drawables from resources for the
        // whole process, not just for this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Uses the runtime subclass name; for example a subclass HomeFragment reports "HomeFragment"
     * to analytics in setUserVisibleHint and onPause.
     */
    public final String pageName = this.getClass().getSimpleName();
    protected LoadingDialog loadingDialog;
    /**
     * Set by onResume when loadData runs and cleared in onDestroy.
     */
    public boolean dataLoaded;
    public boolean viewCreated;
    /**
     * Set to true to make the next onResume call loadData again, even before the view exists;
     * onResume clears it.
     */
    public boolean forceReload = false;

    protected Context context;
    // The host, the presenter and the page name under the other names the screens use.
    public Context mContext;
    public MvpBaseActivity mActivity;
    public T mPresenter;
    // The base handler under the name the screens use.
    public MyHandler mHandler;
    public final String TAG = pageName, tag = pageName;
    /**
     * Tags this page's OkGo requests, so onDestroy cancels them.
     */
    public Object requestTag = uuid;

    /**
     * Both this and mActivity hold the host cast to MvpBaseActivity in onAttach; a host of any
     * other type throws ClassCastException there.
     */
    public MvpBaseActivity mvpActivity;
    private Unbinder unbinder;

    /**
     * Returns whatever onFirstInvisible() gives, which is 0 unless a subclass overrides one of the
     * two methods; inflating resource 0 throws, so one of them must be overridden.
     */
    protected int getLayoutId() {
        return onFirstInvisible();
    }

    /**
     * The layout under the name the net school's course pages give it.
     */
    protected int onFirstInvisible() {
        return 0;
    }

    /**
     * Called from onViewCreated after ButterKnife binding, so bound fields are already set here.
     */
    protected void initViews(View view) {
    }

    /**
     * Runs from onResume, not from onViewCreated; the flag check there decides when.
     */
    protected void loadData() {
    }

    // The hooks under their other names, run by onViewCreated beside initViews.
    protected void findViews(View view) {
    }

    protected void bindViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void initData(View view) {
    }

    /**
     * The no-argument initData runs right after initData(View); a subclass that overrides both
     * gets both called.
     */
    protected void initData() {
    }

    protected void initListener(View view) {
    }

    protected void bindListeners(View view) {
    }

    protected void setListeners(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // super.onAttach(context) has already reached MvpBaseFragment.onAttach(Activity) through
        // Fragment's own dispatch, so that class's activity field is set too.
        mvpActivity = (MvpBaseActivity) getActivity();
        this.context = getContext();
        mActivity = mvpActivity;
        // mContext keeps the argument while context holds getContext(); once attached, both are
        // the host's context.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate has created the presenter and handler, so these aliases are
        // non-null whenever those are; when MvpBaseFragment.onDestroy later sets presenter to
        // null, mPresenter is not cleared.
        mPresenter = presenter;
        mHandler = handler;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so every hook below sees the injected views; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        findViews(view);
        bindViews(view);
        initViews(view);
        initView(view);
        initData(view);
        initData();
        initListener(view);
        bindListeners(view);
        setListeners(view);
        // EventBus refuses to register a class with no @Subscribe method, and netError below gives
        // every subclass one. Registering after the hooks means events arrive only once setup is
        // done.
        EventBus.getDefault().register(this);
        // Set last, so the following onResume calls loadData.
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Starts an analytics page only when the fragment becomes visible; onPause ends it.
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume after onViewCreated, dataLoaded is false and viewCreated is
        // true, so loadData runs once; later resumes skip it until forceReload is set or onDestroy
        // clears dataLoaded.
        if ((!dataLoaded && viewCreated) || forceReload) {
            dataLoaded = true;
            forceReload = false;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before the superclass teardown detaches the presenter.
        releaseResources();
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        this.dataLoaded = false;
        this.viewCreated = false;
        // Cancels every OkGo request tagged with uuid, the same object held in requestTag and used
        // by requestVipInfo.
        OkGo.getInstance().cancelTag(uuid);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Runs while the presenter is still attached; detachView comes later, in
            // MvpBaseFragment.onDestroy.
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected void releaseResources() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Created once on first use and reused for later show and hide calls.
            loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        }

        loadingDialog.show();
    }

    /**
     * The loading dialog's text, set before it shows (a homework video being compressed).
     */
    public void setLoadingText(String message) {
        if (loadingDialog == null) {
            loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        }
        TextView messageView = loadingDialog.findViewById(R.id.tipTextView);
        // A null or empty message, or a dialog layout without tipTextView, leaves the current text
        // unchanged.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void showShortToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showToastShort(getContext(), msg);
    }

    @Override
    public void showEmpty() {

    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showToastMessage(String msg) {
        showToast(msg);
    }

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    public void launchActivity(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    /**
     * Delivered on the main thread; empty here, and subclasses override it to react to network
     * type events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netError(NetType event) {
    }

    public void requestVipInfo(int id) {
        boolean has = false; //是否请求过了
        // Each id sends at most one request while HttpUrl.selectedIds holds it. Example: with the
        // list at [3], id 3 sets has and returns with no request; id 5 is added, giving [3, 5],
        // and the request goes out.
        if (HttpUrl.selectedIds.size() > 0) {
            for (int i = 0; i < HttpUrl.selectedIds.size(); i++) {
                if (id == HttpUrl.selectedIds.get(i)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                HttpUrl.selectedIds.add(id);
            } else {
                return;
            }
        } else {
            HttpUrl.selectedIds.add(id);
        }
        // Tagged with uuid so that onDestroy's cancelTag stops it along with the page.
        OkGo.<String>get(HttpUrl.subtractMembersUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                        // A body that does not parse, or that has no data, leaves
                        // HttpUrl.unreadCount and HttpUrl.totalCount as they were.
                        if (vipResultBean != null) {
                            if (vipResultBean.getData() != null) {
                                HttpUrl.unreadCount = vipResultBean.getData().getEnergy(); //活力值
                                HttpUrl.totalCount = vipResultBean.getData().getIsMember();//是否会员
                            }
                        }
                    }
                });
    }

    // The empty state the lists show, under the names the screens call it by.
    public View getEmptyView() {
        return BaseActivity.emptyView(getContext(), getString(R.string.empty_tip), R.drawable.null_191218, -1, Gravity.CENTER);
    }

    public View getEmptyView(String text, int imageRes, int topMargin, int gravity) {
        return BaseActivity.emptyView(getContext(), text, imageRes, topMargin, gravity);
    }

    public View createEmptyView(CharSequence text, int imageRes, int topMargin, int gravity) {
        return BaseActivity.emptyView(getContext(), text, imageRes, topMargin, gravity);
    }
}
