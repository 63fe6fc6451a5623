/*
 * Shows the user's one-on-one courses in two lists: booked courses and expired ones, the latter
 * with the adapter in edit mode. A pull-to-refresh, started automatically once after setup, calls
 * reloadCourses, which asks the presenter for both lists. Each success or failure callback sets
 * its own loaded flag, and refreshEmptyState changes the layout only once both flags are set.
 * Cancelling runs as a chain: the tapped course is stored in selectedCourse, the server is asked
 * whether it may be cancelled, and the answer leads to a tip dialog or to exchange, second-step
 * and confirm dialogs before presenter.cancelCourse runs. A feedback tap loads lesson info into
 * one reused DialogCurrency, and an EventBus timer event redraws the first booked row.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.CancelClassMsg;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange.ExchangeCourseActivity;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseDetailActivity;
import com.client.ytkorean.netschool.ui.my.activity.MyAllCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyOneByOneCoursePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.client.ytkorean.library_base.utils.DataPreferences;

/**
 * View side of AllMyOneByOneCourseContract and listener for both OneByOneCourseAdapter callbacks:
 * button clicks come from the booked list and expire clicks from the expired list.
 */
@SuppressLint("NonConstantResourceId")
public class AllMyOneByOneCourseFragment extends BaseFragment<AllMyOneByOneCoursePresenter> implements AllMyOneByOneCourseContract.View, OneByOneCourseAdapter.On1v1CourseButtonClickListener, OneByOneCourseAdapter.On1v1CourseExpireClickListener {

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView classRecyclerView;
    public RecyclerView expiredRecyclerView; //无效课程列表
    public OneByOneCourseAdapter classAdapter;
    public OneByOneCourseAdapter expiredAdapter;   //无效课程adapter
    public ScrollView rootScrollView;
    public TextView expiredLabel;
    /**
     * Set by onFeedbackClick and onCancelClick and read later by handleCancelResult,
     * confirmCancelLesson and goToExchangeWithLesson, so those depend on a tap having stored a
     * course first; each new tap overwrites it.
     */
    public OneByOneCourseBean.DataBean selectedCourse; // 当前选中的课程
    /**
     * Built on the first showCurrencyDialog call and reused after that; dismissCurrencyDialog sets
     * it back to null so the next call builds a new one.
     */
    public DialogCurrency currencyDialog;
    /**
     * Together with isExpiredLoaded, this gates refreshEmptyState. Both flags are cleared in
     * reloadCourses and set again by each list's success or failure callback.
     */
    public boolean isListLoaded = false; // 列表加载完成标志
    public boolean isExpiredLoaded = false; // 无效课程加载完成标志

    @Override
    public AllMyOneByOneCoursePresenter createPresenter() {
        return new AllMyOneByOneCoursePresenter(this);
    }

    /**
     * Left empty; the first load comes from the delayed autoRefreshList posted in
     * initPullToRefresh.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_1v1_course;
    }

    /**
     * initRecyclerViews and initPullToRefresh use the views that initView assigns, so initView
     * must already have run when this is called.
     */
    @Override
    public void initData(View view) {
        initRecyclerViews();
        initPullToRefresh();
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        classRecyclerView = view.findViewById(R.id.rv_my_class);
        expiredRecyclerView = view.findViewById(R.id.rv_course_expired);
        rootScrollView = view.findViewById(R.id.sv_root);
        expiredLabel = view.findViewById(R.id.ll_course_expired);
    }

    @Override
    public void onGetExpiredCourseSuccess(OneByOneCourseBean bean) {
        // The flag is set before the view check, so a late result still counts as loaded for
        // refreshEmptyState.
        isExpiredLoaded = true;
        // 检查View是否已销毁
        if (expiredRecyclerView == null) {
            return;
        }
        // Null data and an empty list are handled the same way: the adapter gets an empty list, so
        // no rows from an earlier load remain.
        if (bean.getData() != null && bean.getData().size() > 0) {
            expiredAdapter.replaceData(bean.getData());
        } else {
            expiredAdapter.replaceData(new ArrayList<>());
        }
        refreshEmptyState();
    }

    /**
     * A failure still marks the expired list as loaded and empties it, so the booked list's result
     * alone can settle the layout.
     */
    @Override
    public void onGetExpiredCourseFail(String msg) {
        isExpiredLoaded = true;
        ToastUtil.showToastLong(context, msg);
        expiredAdapter.replaceData(new ArrayList<>());
        refreshEmptyState();
    }

    @Override
    public void onGetCourseListFail(String msg) {
        // Marks the list as loaded even on failure, so refreshEmptyState is not stuck waiting for
        // this list.
        isListLoaded = true;
        // 关闭刷新动画
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        // 弹出 Toast 提示错误信息
        ToastUtil.showToastLong(context, msg);

        classAdapter.replaceData(new ArrayList<>());
        refreshEmptyState();
    }

    @Override
    public void onCancelCourseSuccess() {
        // Only the booked list is reloaded here. The flags are not reset, so refreshEmptyState
        // runs as soon as the new list arrives.
        showToast(getString(R.string.cancel_1v1_course_success));    //提示取消成功
        /**刷新列表*/
        presenter.loadCourseList();
    }

    @Override
    public void onCancelCourseFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onFeedbackClick(OneByOneCourseBean.DataBean data) {
        selectedCourse = data; // 保存选中的课程
        // The lesson text comes back through onGetLessonInfoSuccess and is shown in
        // currencyDialog.
        presenter.getLessonInfo(selectedCourse.getLessonId());
    }

    @Override
    public void onGetLessonInfoSuccess(String msg) {
        showCurrencyDialog(msg);
    }

    @Override
    public void onGetCourseListSuccess(OneByOneCourseBean bean) {
        // The header animation stops whether the data is empty or not.
        isListLoaded = true;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        // 数据处理逻辑
        if (bean.getData() != null && bean.getData().size() > 0) {
            // Finds the earliest course that starts after now and stores it under
            // "CourseLatelyTime". A stored 0 or past time counts as unset. Otherwise a start time replaces the
            // stored value only if it is earlier. Example: stored 0, with courses starting at
            // now+1h and now+3h, gives now+1h.
            long latelyTime = (Long) SharedPreferenceUtil.getInstance().get("CourseLatelyTime", 0L);
            for (OneByOneCourseBean.DataBean dataBean : bean.getData()) {
                // Courses whose start time is not after the current time are skipped, so courses
                // that are running or already over never become the stored time. The current time
                // is read again for each course.
                if (dataBean.getStartDate() > TimeUtil.getCurrentTime()) {
                    // Once latelyTime has been replaced inside the loop it lies in the future, so
                    // the first test fails and only an earlier start time can replace it again.
                    if (latelyTime <= TimeUtil.getCurrentTime() || dataBean.getStartDate() < latelyTime) {
                        latelyTime = dataBean.getStartDate();
                        SharedPreferenceUtil.getInstance().put("CourseLatelyTime", dataBean.getStartDate());
                    }
                }
            }

            // 设置课间间隔
            DataPreferences.getInstance().setCourseIntervalTime();

            // The full list, including past courses, goes to the adapter; the filter above affects
            // only the stored time.
            classAdapter.replaceData(bean.getData());

        } else {
            // 空数据处理
            classAdapter.replaceData(new ArrayList<>());
        }

        refreshEmptyState();
    }

    @Override
    public void onGoClick(OneByOneCourseBean.DataBean data) {
        // A null course or an empty URL ends with the shared no-URL toast and no navigation.
        if (data == null || TextUtils.isEmpty(data.getCourseUrl())) {
            showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
            return;
        }
        String url = data.getCourseUrl();
        // Only URLs that start with the live-course scheme string and contain the text roomCode
        // open a live room. The contains test matches text, not a real query key, so an empty
        // roomCode value still ends in the no-URL toast. All other URLs open as web pages.
        if (!TextUtils.isEmpty(url) && url.startsWith(getString(R.string.live_course_scheme_url)) && url.contains("roomCode")) {
            Uri uri = Uri.parse(url);
            // For a URL ending in ?roomCode=abc, id becomes "abc" and that room is opened.
            String id = uri.getQueryParameter("roomCode");
            if (!TextUtils.isEmpty(id)) {
                // 跳转
                LiveCourseDetailActivity.startRoom(id);
            } else {
                showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
            }
            return;
        }
        // 跳转
        AppUtils.openWeb(getContext(), url);
    }

    @Override
    public void onCheckCancelCourseSuccess(CancelClassMsg cancelClassMsg) {
        // Everything that follows depends on the selectedCourse stored by onCancelClick.
        handleCancelResult(cancelClassMsg); // 处理取消结果
    }

    @Override
    public void onCancelClick(OneByOneCourseBean.DataBean data) {
        selectedCourse = data; // 保存选中的课程
        /*取消课程*/
        if (presenter != null) {
            // The server is asked whether the lesson can be cancelled, and its answer comes back
            // through onCheckCancelCourseSuccess. With no presenter, the tap only stores the
            // course.
            presenter.checkCancelCourse(data.getLessonId());
        }
    }

    @Override
    public void onGetLessonInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the cached lesson-info dialog so it does not outlive the fragment.
        dismissCurrencyDialog();
    }

    private void initRecyclerViews() {
        // 初始化上课/预约课程列表
        CustomLinearLayoutManager classLayoutManager = new CustomLinearLayoutManager(context);
        // Both lists have their own scrolling turned off; the refresh handler decides whether a
        // pull is allowed from rootScrollView instead.
        classLayoutManager.setScrollEnabled(false);
        classRecyclerView.setLayoutManager(classLayoutManager);
        classAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
        // Only the booked list gets an empty view: a colored tip with an image, and a tap on it
        // calls navigateToAllCourses. The expired list shows nothing when empty, and
        // refreshEmptyState hides it.
        View emptyView = createEmptyView(StringUtils.getColorStr(getString(R.string.all_1v1_course_empty_tip), getString(R.string.all_1v1_course_empty_bt), Color.parseColor("#FF6589")), com.client.ytkorean.library_base.R.drawable.null_191218, 0, Gravity.CENTER);
        emptyView.setOnClickListener(AllMyOneByOneCourseFragment::navigateToAllCourses);
        classAdapter.setEmptyView(emptyView);
        // The booked list reports go, cancel and feedback taps, while the expired list, set up
        // below in edit mode, reports only expire clicks.
        classAdapter.setButtonClickListener(this);
        classRecyclerView.setAdapter(classAdapter);

        // 初始化无效课程列表
        CustomLinearLayoutManager expiredLayoutManager = new CustomLinearLayoutManager(context);
        expiredLayoutManager.setScrollEnabled(false);
        expiredRecyclerView.setLayoutManager(expiredLayoutManager);
        expiredAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
        expiredAdapter.setExpireClickListener(this);
        expiredAdapter.setEditMode(true);
        expiredRecyclerView.setAdapter(expiredAdapter);
    }

    /**
     * Posts SwitchFragmentEvent with the value 2 and then returns the activity stack to
     * MyAllCourseActivity. It is static, so it can serve as the empty view's click handler without
     * a fragment reference.
     */
    public static void navigateToAllCourses(View v) {
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        MyActivityManager.getInstance().returnToActivity(MyAllCourseActivity.class);
    }

    private void refreshEmptyState() {
        // Does nothing until both lists have reported, success or failure, and stops once the view
        // is gone.
        if (classRecyclerView == null || !isListLoaded || !isExpiredLoaded) return;

        // 处理无效课程显示
        if (expiredAdapter.getData().size() <= 0) {
            expiredLabel.setVisibility(View.GONE);
            expiredRecyclerView.setVisibility(View.GONE);
        } else {
            expiredLabel.setVisibility(View.VISIBLE);
            expiredRecyclerView.setVisibility(View.VISIBLE);
        }

        // 处理高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) classRecyclerView.getLayoutParams();
        if (classAdapter.getData().size() <= 0 && expiredAdapter.getData().size() <= 0) {
            // With both lists empty, the booked list, which holds the empty view, is given 60% of
            // the screen height, for example 1200 px on a 2000 px screen. Otherwise it wraps its
            // rows.
            layoutParams.height = (int) (DensityUtil.getScreenHeight(BaseApplication.getInstance()) * 0.6f);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        classRecyclerView.setLayoutParams(layoutParams);
    }

    private void initPullToRefresh() {
        /*动态监听下拉刷新*/
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 以外层 ScrollView 判断能否下拉
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadCourses();
            }
        });
        // The delay of 100 ms lets layout finish before autoRefresh shows the header and the
        // handler's onRefreshBegin starts the first reloadCourses.
        refreshLayout.postDelayed(this::autoRefreshList, 100);
    }

    public void reloadCourses() {
        // 重置加载状态
        isListLoaded = false;
        isExpiredLoaded = false;
        presenter.loadCourseList();
        presenter.loadExpiredCourseList();
    }

    public final void autoRefreshList() {
        // The null check covers a post that runs after the view is gone.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public final void handleCancelResult(CancelClassMsg body) {
        // A server answer with data decides by status: 2 shows its copy text in a tip dialog, and
        // any other status opens the exchange dialog.
        if (body != null && body.getData() != null) {
            String tips = body.getData().getCopyWriting();
            if (body.getData().getStatus() == 2) {
                // 显示提示弹窗
                showTipDialog(getString(R.string.cancel_course_dialog_title), tips);
            } else {
                // 显示两个选项弹窗
                showExchangeCourseDialog();
            }
        } else {
            String tip1 = getString(R.string.all_1v1_course_cancel_tip_1);
            long currentTime = TimeUtil.getCurrentTime();
            // Without server data, the choice uses the time left before selectedCourse starts. For
            // example, a start 5 h away gives 18,000,000 ms, which is under the limit and shows
            // tip2; a start 7 h away gives 25,200,000 ms and opens the exchange dialog.
            long timeDiff = selectedCourse.getStartDate() - currentTime;
            if (timeDiff < 21600000) { // 6小时毫秒数
                // 显示提示弹窗
                String tip2 = getString(R.string.all_1v1_course_cancel_tip_2);
                showTipDialog(getString(R.string.cancel_course_dialog_title), tip2);
            } else {
                // 显示两个选项弹窗
                showExchangeCourseDialog();
            }
        }
    }

    /**
     * The final confirmation, reached only from goToCancelCourse. It fills the screen with a
     * tinted background; close, cancel and item_all dismiss it, and confirm cancels the lesson.
     */
    public final void showCancelCourseDialog(String titleStr, String messageStr) {
        Dialog dialogTip = new Dialog(getContext(), R.style.BaseDialogStyle1);
        View contentView = View.inflate(getContext(), R.layout.dialog_confirm_cancel_course, null);
        dialogTip.setContentView(contentView);
        Window dialogWindow = dialogTip.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));

        ConstraintLayout mGround = contentView.findViewById(R.id.mGround);
        // mGround's handler does nothing, so a tap on it neither closes the dialog nor acts on
        // anything.
        mGround.setOnClickListener(AllMyOneByOneCourseFragment::onCancelDialogMaskClick);

        FrameLayout item_all = contentView.findViewById(R.id.item_all);
        item_all.setOnClickListener(v -> dismissCancelDialogBackground(dialogTip, v));
        TextView title = contentView.findViewById(R.id.title);
        TextView message = contentView.findViewById(R.id.message);
        ImageView closeButton = contentView.findViewById(R.id.closeButton);
        TextView cancelButton = contentView.findViewById(R.id.cancelButton);
        TextView confirmButton = contentView.findViewById(R.id.confirmButton);

        title.setText(titleStr);
        message.setText(messageStr);

        closeButton.setOnClickListener(v -> dismissCancelDialogClose(dialogTip, v));
        confirmButton.setOnClickListener(v -> confirmCancelLesson(dialogTip, v));
        cancelButton.setOnClickListener(v -> dismissCancelDialogCancel(dialogTip, v));
        dialogTip.show();
    }

    /**
     * The dialog is dismissed first, then the cancel for selectedCourse's lesson is sent; success
     * reloads the list through onCancelCourseSuccess.
     */
    public final void confirmCancelLesson(Dialog dialog, View v) {
        dialog.dismiss();
        if (presenter != null) {
            presenter.cancelCourse(selectedCourse.getLessonId());
        }
    }

    public static void onCancelDialogMaskClick(View v) {
    }

    public static void dismissCancelDialogBackground(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissCancelDialogClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissCancelDialogCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Uses the same layout as showCancelCourseDialog, but the cancel button is hidden and confirm
     * only dismisses, so nothing is sent to the server.
     */
    public final void showTipDialog(String titleStr, String messageStr) {
        Dialog dialogTip = new Dialog(getContext(), R.style.BaseDialogStyle1);
        View contentView = View.inflate(getContext(), R.layout.dialog_confirm_cancel_course, null);
        dialogTip.setContentView(contentView);
        Window dialogWindow = dialogTip.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));

        ConstraintLayout mGround = contentView.findViewById(R.id.mGround);
        mGround.setOnClickListener(AllMyOneByOneCourseFragment::onTipDialogMaskClick);

        FrameLayout item_all = contentView.findViewById(R.id.item_all);
        item_all.setOnClickListener(v -> dismissTipDialogBackground(dialogTip, v));
        TextView title = contentView.findViewById(R.id.title);
        TextView message = contentView.findViewById(R.id.message);
        ImageView closeButton = contentView.findViewById(R.id.closeButton);
        TextView cancelButton = contentView.findViewById(R.id.cancelButton);
        TextView confirmButton = contentView.findViewById(R.id.confirmButton);
        cancelButton.setVisibility(View.GONE);

        title.setText(titleStr);
        message.setText(messageStr);

        closeButton.setOnClickListener(v -> dismissTipDialogClose(dialogTip, v));
        confirmButton.setOnClickListener(v -> dismissTipDialogConfirm(dialogTip, v));

        dialogTip.show();
    }

    public static void onTipDialogMaskClick(View v) {
    }

    public static void dismissTipDialogBackground(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissTipDialogClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissTipDialogConfirm(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Offers three exits: close dismisses, mOther goes on to the second-step dialog, and confirm
     * opens the exchange screen for selectedCourse.
     */
    public final void showExchangeCourseDialog() {
        Dialog cancelCourseDialog = new Dialog(getContext(), R.style.BaseDialogStyle1);
        View contentView = View.inflate(getContext(), R.layout.dialog_exchange_course, null);
        cancelCourseDialog.setContentView(contentView);
        Window dialogWindow = cancelCourseDialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        ConstraintLayout mGround = contentView.findViewById(R.id.mGround);
        mGround.setOnClickListener(AllMyOneByOneCourseFragment::onExchangeDialogMaskClick);

        FrameLayout item_all = contentView.findViewById(R.id.item_all);
        item_all.setOnClickListener(v -> dismissExchangeDialogBackground(cancelCourseDialog, v));

        TextView mOther = contentView.findViewById(R.id.mOther);
        ImageView closeButton = contentView.findViewById(R.id.closeButton);
        TextView confirmButton = contentView.findViewById(R.id.confirmButton);

        closeButton.setOnClickListener(v -> dismissExchangeDialogClose(cancelCourseDialog, v));
        mOther.setOnClickListener(v -> dismissCancelCourseTwo(cancelCourseDialog, v));
        confirmButton.setOnClickListener(v -> goToExchangeWithLesson(cancelCourseDialog, v));
        cancelCourseDialog.show();
    }

    public static void onExchangeDialogMaskClick(View v) {
    }

    public static void dismissExchangeDialogBackground(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissExchangeDialogClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The first dialog is closed before the second opens, so only one is shown at a time.
     */
    public final void dismissCancelCourseTwo(Dialog dialog, View v) {
        dialog.dismiss();
        showCancelCourseTwoDialog();
    }

    /**
     * The course goes under the key "data" as a Serializable for ExchangeCourseActivity. If no
     * course was stored, a toast is shown and nothing opens, but the dialog is still closed.
     */
    public final void goToExchangeWithLesson(Dialog dialog, View v) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        if (selectedCourse != null) {
            bundle.putSerializable("data", selectedCourse);
            openActivity(ExchangeCourseActivity.class, bundle);
        } else {
            showToast("未获取到约课信息");
        }
    }

    /**
     * Second step toward cancelling. confirmButton opens the exchange screen with the lesson, and
     * confirmButton2 opens the final cancel confirmation.
     */
    public final void showCancelCourseTwoDialog() {
        Dialog secondCancelDialog = new Dialog(getContext(), R.style.BaseDialogStyle1);
        View contentView = View.inflate(getContext(), R.layout.dialog_confirm_cancel_course_two, null);
        secondCancelDialog.setContentView(contentView);
        Window dialogWindow = secondCancelDialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        ConstraintLayout mGround = contentView.findViewById(R.id.mGround);
        mGround.setOnClickListener(AllMyOneByOneCourseFragment::onCourseDialogMaskClick);

        FrameLayout item_all = contentView.findViewById(R.id.item_all);
        item_all.setOnClickListener(v -> dismissCourseDialogBackground(secondCancelDialog, v));
        ImageView closeButton = contentView.findViewById(R.id.closeButton);
        TextView confirmButton = contentView.findViewById(R.id.confirmButton);
        TextView confirmButton2 = contentView.findViewById(R.id.confirmButton2);

        closeButton.setOnClickListener(v -> dismissCourseDialogClose(secondCancelDialog, v));
        // remind1vs1Class only delegates, so this button does the same as the exchange dialog's
        // confirm button.
        confirmButton.setOnClickListener(v -> remind1vs1Class(secondCancelDialog, v));
        confirmButton2.setOnClickListener(v -> goToCancelCourse(secondCancelDialog, v));

        secondCancelDialog.show();
    }

    public final void remind1vs1Class(Dialog dialog, View v) {
        goToExchangeWithLesson(dialog, v);
    }

    public static void onCourseDialogMaskClick(View v) {
    }

    public static void dismissCourseDialogBackground(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissCourseDialogClose(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void goToCancelCourse(Dialog dialog, View v) {
        dialog.dismiss();
        // Leads to the last step, where confirm sends the cancel to the presenter.
        showCancelCourseDialog(getString(R.string.cancel_course_dialog_title), getString(R.string.one_by_one_tip5));
    }

    /**
     * The builder's two button handlers do nothing, and both buttons are hidden after show, so the
     * dialog only displays the lesson text.
     */
    public final void showCurrencyDialog(String analysis) {
        if (currencyDialog == null) {
            currencyDialog = new DialogCurrency.Builder(getActivity())
                            .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                                @Override
                                public void onBtCancelClick(View mBtLeft) {
                                }

                                @Override
                                public void onBtOkClick(View mBtRight) {
                                }
                            }).build();
        }
        currencyDialog.show();
        currencyDialog.setContent(analysis);
        currencyDialog.setCancelButtonVisibility(View.GONE);
        currencyDialog.setOkButtonVisibility(View.GONE);
    }

    public final void dismissCurrencyDialog() {
        if (currencyDialog != null) {
            if (currencyDialog.isShowing()) {
                currencyDialog.dismiss();
            }
            // Dropping the reference makes the next showCurrencyDialog build a new dialog.
            currencyDialog = null;
        }
    }

    public static AllMyOneByOneCourseFragment newInstance() {
        // The bundle holds no arguments; the fragment reads nothing from it.
        Bundle args = new Bundle();
        AllMyOneByOneCourseFragment fragment = new AllMyOneByOneCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Events that arrive after the host activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The empty check keeps notifyItemChanged(0) from naming a row that does not exist. Only
        // the first booked row is redrawn on each event.
        if (classAdapter.getData().isEmpty()) {
            return;
        }
        classAdapter.notifyItemChanged(0);
    }
}
