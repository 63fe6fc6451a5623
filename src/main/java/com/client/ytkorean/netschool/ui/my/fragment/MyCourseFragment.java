/*
 * A screen that shows the signed-in learner's study summary, their latest courses and 1v1
 * appointments, recommended courses, contracts, an unpaid-order marker and an instalment-order
 * banner. initViews adjusts the margins, builds the four list adapters and sets up
 * pull-to-refresh, which calls loadAllData on the first load and on every pull. loadAllData fires
 * seven MyCoursePresenter requests, and each answer comes back through one MyCourseContract.View
 * method that fills or hides its own section. The course and 1v1 callbacks also share a persisted
 * "nearest upcoming start" time in DataPreferences and post StartMyCourseTimerEvent through
 * EventBus. A confirm dialog for cancelling a 1v1 lesson is built once, reused, and dropped in
 * onDestroy.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.MyAllCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ContractListAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.component.TwoComponent;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torbebex.client.ui.me.Test2Activity;
import com.torbebex.client.ui.me.activity.NewestSettingActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Views are bound by ButterKnife. The fragment itself is the click listener for its buttons and
 * for the course, 1v1 and recommendation adapters. The presenter field is cast to
 * MyCoursePresenter wherever a request is made, so newPresenter must keep returning that type.
 */
public class MyCourseFragment extends BaseFragment implements View.OnClickListener, MyCourseAdapter.OnMyCourseButtonClickListener, OneByOneCourseAdapter.On1v1CourseButtonClickListener, RecommendCourseAdapter.OnRecommendCourseButtonClickListener, MyCourseContract.View {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_my_course_remaining_courses)
    TextView tv_my_course_remaining_courses;//剩余课时
    @BindView(R.id.tv_my_course_study_days)
    TextView tv_my_course_study_days;//学习天数
    @BindView(R.id.tv_my_course_learn_today)
    TextView tv_my_course_learn_today;//今日学习
    @BindView(R.id.sv_root)
    ScrollView sv_root;//根布局 父布局
    @BindView(R.id.bt_setting)
    LinearLayout btSetting;
    @BindView(R.id.bt_feedback)
    LinearLayout btFeedback;
    @BindView(R.id.bt_order)
    LinearLayout btOrder;
    @BindView(R.id.bt_pre)
    TextView btPre;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.mRedPoint)
    View mRedPoint;
    @BindView(R.id.rv_my_class)
    RecyclerView rv_my_class;//我的课程
    @BindView(R.id.bt_all_classes)
    TextView bt_all_classes;//全部课程
    @BindView(R.id.ll_my_class)
    LinearLayout llMyClass;
    @BindView(R.id.rv_my_1v1)
    RecyclerView rv_my_1v1;//我的1v1
    @BindView(R.id.bt_all_1v1)
    TextView bt_all_1v1;//全部预约
    @BindView(R.id.rl_my_1v1)
    RelativeLayout rlMy1v1;
    @BindView(R.id.ll_my_1v1)
    LinearLayout llMy1v1;
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.rv_course_recommendation)
    NestedRecyclerView rv_course_recommendation;//课程推荐
    @BindView(R.id.ll_course_recommendation)
    LinearLayout llCourseRecommendation;
    @BindView(R.id.bt_course_center)
    TextView btCourseCenter;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.mContractList)
    RecyclerView mContractList;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rl_container)
    ShadowRelativeLayout rlContainer;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.bt_close)
    LinearLayout bt_close;
    @BindView(R.id.ll_important_notice)
    LinearLayout llImportantNotice;//重要提示
    //分期订单提示
    @BindView(R.id.rlStagOrder)
    RelativeLayout rlStagOrder;
    @BindView(R.id.mStagCl)
    ImageView mStagCl;
    @BindView(R.id.mStagClose)
    ImageView mStagClose;
    @BindView(R.id.mStagTitle)
    TextView mStagTitle;
    @BindView(R.id.mStagMoney)
    TextView mStagMoney;
    @BindView(R.id.mStagTime)
    TextView mStagTime;
    @BindView(R.id.mStagPay)
    TextView mStagPay;
    private MyCourseAdapter myClassAdapter;//我的课程
    private OneByOneCourseAdapter oneByOneAdapter;//1v1
    private RecommendCourseAdapter recommendAdapter;//课程推荐
    /**
     * Set by onCancelClick just before the dialog opens. The dialog's confirm handler reads this
     * field when it is tapped, so a reused dialog always cancels the most recently chosen lesson.
     */
    private OneByOneCourseBean.DataBean selectedOneByOneCourse;//选中的1v1
    /**
     * Built lazily on the first cancel request and then reused. dismissCancelDialog sets it back
     * to null.
     */
    private DialogCurrency cancelDialog;//取消预约的弹窗
    private ContractListAdapter contractListAdapter;//合同适配器

    /**
     * Called by createPresenter. Every request in this class casts the presenter to
     * MyCoursePresenter, so a different presenter type here would throw ClassCastException at the
     * first load.
     */
    protected MyCoursePresenter newPresenter() {
        return new MyCoursePresenter(this);
    }

    /**
     * Shown when the unpaid-order count is positive. It is set both by showNotPayCount and by the
     * AddOrderEvent subscriber.
     */
    @BindView(R.id.orderTips)
    LinearLayout orderTips;

    //学习信息，根据支付类型切换订单与反馈入口
    @Override
    public void showStudyInfo(StudyInfoBean studyInfoBean) {
        // Only the first element of the data list is read. A null or empty list leaves the avatar,
        // name, counters and order/feedback entries exactly as they were.
        if (studyInfoBean.getData() != null && studyInfoBean.getData().size() > 0) {
            if (!TextUtils.isEmpty(studyInfoBean.getData().get(0).getIcon())) {
                ImageLoader.getInstance().loadAvatar(iv_avatar, studyInfoBean.getData().get(0).getIcon());
            }
            if (!TextUtils.isEmpty(studyInfoBean.getData().get(0).getNickName())) {
                tv_name.setText(studyInfoBean.getData().get(0).getNickName());
            }

            // The payment type is written to a shared static field, so code outside this fragment
            // can read the value from the most recent study-info response.
            Constants.User.payment = studyInfoBean.getData().get(0).getPayment();

            //支付类型为1时显示订单入口
            if (studyInfoBean.getData().get(0).getPayment() == 1) {
                rlOrder.setVisibility(View.VISIBLE);
                btFeedback.setVisibility(View.GONE);
            } else {
                rlOrder.setVisibility(View.GONE);
                btFeedback.setVisibility(View.VISIBLE);
            }

            // Each counter passes three things to StringUtils.getColorStr: the formatted resource
            // text, the bare number as text and R.style.MyCourseTxStyle. For example, 25 minutes
            // passes the my_course_minute text built with 25, together with "25".
            tv_my_course_learn_today.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_minute, studyInfoBean.getData().get(0).getMinutes()), String.valueOf(studyInfoBean.getData().get(0).getMinutes()), R.style.MyCourseTxStyle));
            tv_my_course_study_days.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_day, studyInfoBean.getData().get(0).getDay()), String.valueOf(studyInfoBean.getData().get(0).getDay()), R.style.MyCourseTxStyle));
            // When the balance is null or empty the string "0" is used, so the remaining-lessons
            // line always shows a number.
            String balance = "0";
            if (!TextUtils.isEmpty(studyInfoBean.getData().get(0).getBalance())) {
                balance = studyInfoBean.getData().get(0).getBalance();
            }
            tv_my_course_remaining_courses.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_point, balance), balance, R.style.MyCourseTxStyle));
        }
    }

    @Override
    public void showToast9(String toast) {
        // requireContext throws IllegalStateException if this runs after the fragment has been
        // detached.
        ToastUtil.showToastLong(requireContext(), toast);
    }

    //我的课程
    @Override
    public void showMyCourses(MyCourseBean myCourseBean) {
        // Stopping the refresh header and the loading view comes first, so both clear even when
        // the response holds no courses.
        mPtrClassicFrameLayout.refreshComplete();//结束下拉刷新
        hideLoading();
        // The count is reset to 0 first so a null or empty response shows zero. The rows from the
        // previous load are cleared from the adapter.
        bt_all_classes.setText(getString(R.string.my_course_all_classes, 0));
        if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0) {//有数据才操作
            // The timer event is posted only when at least one course came back. An empty response
            // posts nothing.
            EventBus.getDefault().post(new StartMyCourseTimerEvent());//课程进入开始计时
            bt_all_classes.setText(getString(R.string.my_course_all_classes, myCourseBean.getData().size()));
            //只显示三条
            List<MyCourseBean.DataBean.DataSubBean> listSource = new ArrayList<>();
            // Only the first three entries are kept, each mapped to its lessons object, while the
            // count label uses the full size. With 5 courses the label shows 5 and the list shows
            // 3 rows.
            for (int i = 0; i < myCourseBean.getData().size(); i++) {
                if (i < 3) {//只取3条
                    listSource.add(myCourseBean.getData().get(i).getLessons());
                }
            }
            for (MyCourseBean.DataBean.DataSubBean dataSubBean : listSource) {
                // Only future start dates are considered. Suppose the stored value is 0 and the
                // time now is T. A start of T+2h is stored. A later start of T+1h replaces it
                // because it is sooner. A start of T+3h leaves it unchanged.
                if (dataSubBean.getStartDate() > TimeUtil.getCurrentTime()) {//没过期
                    // The stored value only moves earlier: it is written when unset (0 or already
                    // passed) or when this start date is sooner.
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || dataSubBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        //记录最近课程时间
                        DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    }
                }
            }
            // The refresh time is recorded only here. It is not recorded in showOneByOneCourse.
            DataPreferences.getInstance().setCourseIntervalTime();//记录本次刷新时间
            //设置数据
            myClassAdapter.replaceData(listSource);
            // The guide is shown only while the preference flag is false, and showGuide's onShown
            // sets that flag, so it appears once. The 100 ms delay gives the RecyclerView time to
            // lay out row 0 before the row's rl_bg view is looked up.
            if (!DataPreferences.getInstance().isOpenGuideTwo() && myClassAdapter.getData().size() > 0) {//只出现一次
                rv_my_class.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(myClassAdapter.getViewByPosition(rv_my_class, 0, R.id.rl_bg));
                    }
                }, 100);
            }
        } else {
            // An empty or null response clears the rows left over from the previous load.
            myClassAdapter.replaceData(new ArrayList<>());
        }
    }

    /**
     * The guide highlights the given view with a dimmed backdrop, rounded corners and padding, and
     * shows TwoComponent. onShown marks the guide as seen. onDismiss posts ShowGuideViewEvent to
     * whoever shows the next guide step. The context is cast to Activity, so this fragment must be
     * attached to an Activity.
     */
    public void showGuide(View component) {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(component)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenGuideTwo(true);
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowGuideViewEvent());
            }
        });
        guideBuilder.addComponent(new TwoComponent());
        guideBuilder.createGuide().show((Activity) context);
    }


    //我的课程请求失败
    @Override
    public void showTip(String message) {
        // This mirrors the start of showMyCourses, so a failed course request also closes the pull
        // header and the loading view.
        mPtrClassicFrameLayout.refreshComplete();
        hideLoading();
        ToastUtil.showToastLong(mvpActivity, message);
    }

    //1v1全部预约课程
    @Override
    public void showOneByOneCourse(OneByOneCourseBean oneByOneCourseBean) {
        // The count is reset to 0 before the check, so an empty response shows zero alongside
        // v_empty. The old rows are cleared from the adapter.
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        // When data is null or empty, the label keeps the 0 set just above, the rows are cleared
        // and v_empty is shown.
        if (oneByOneCourseBean.getData() != null && oneByOneCourseBean.getData().size() > 0) {
            EventBus.getDefault().post(new StartMyCourseTimerEvent());//课程进入开始计时
            bt_all_1v1.setText(getString(R.string.my_course_all_appointments, oneByOneCourseBean.getData().size()));
            //只显示三条
            List<OneByOneCourseBean.DataBean> listSource = new ArrayList<>();
            // subList is taken only when there are more than three entries. With 5 appointments
            // the label shows 5 and the list shows 3 rows. With 2, both rows are shown.
            if (oneByOneCourseBean.getData().size() > 3) {
                listSource.addAll(oneByOneCourseBean.getData().subList(0, 3));
            } else {
                listSource.addAll(oneByOneCourseBean.getData());
            }
            // Unlike the course list, this loop walks every appointment, not only the three
            // displayed ones. So an upcoming appointment further down can still become the stored
            // nearest start time, using the same earlier-only rule.
            for (OneByOneCourseBean.DataBean dataSubBean : oneByOneCourseBean.getData()) {
                if (dataSubBean.getStartDate() > TimeUtil.getCurrentTime()) {//没过期
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || dataSubBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        //记录最近课程时间
                        DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    }
                }
            }
            //设置数据
            oneByOneAdapter.replaceData(listSource);
            v_empty.setVisibility(View.GONE);
        } else {
            oneByOneAdapter.replaceData(new ArrayList<>());
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    //错误信息
    @Override
    public void showErrorMessage(String error) {
        ToastUtil.showToastLong(mvpActivity, error);
    }

    //课程推荐
    @Override
    public void showRecommendCourses(CourseRecommendBean courseRecommendBean) {
        // An empty or null response leaves the adapter's current rows in place rather than
        // clearing them.
        if (courseRecommendBean.getData() != null && courseRecommendBean.getData().size() > 0) {
            //设置数据
            recommendAdapter.replaceData(courseRecommendBean.getData());
        }
    }

    //错误提示
    @Override
    public void showNetError(String netError) {
        ToastUtil.showToastLong(requireContext(), netError);
    }

    //取消一对一预约课程成功
    @Override
    public void tryLazyLoad() {
        // This callback reports a successful 1v1 cancellation. Only the 1v1 list is fetched again,
        // not the other sections.
        showToast(getString(R.string.cancel_1v1_course_success));
        //刷新数据
        ((MyCoursePresenter) presenter).getOneByOneCourses();
    }

    //失败提示
    @Override
    public void showLoadFailed(String error) {
        showToast(error);
    }


    //未支付的订单数量
    @Override
    public void showNotPayCount(NotPayOrderCountBean countBean) {
        // Any count above zero shows the marker. Zero or a negative count hides it.
        if (countBean.getCount() > 0) {
            orderTips.setVisibility(View.VISIBLE);
        } else {
            orderTips.setVisibility(View.GONE);
        }
    }

    //合同列表
    @Override
    public void showContracts(ContractListBean resp) {
        // When the list is empty, the whole notice block is hidden but the adapter keeps its
        // previous rows.
        if (ArrayListUtil.isNotEmpty(resp.getData())) {
            contractListAdapter.replaceData(resp.getData());
            llImportantNotice.setVisibility(View.VISIBLE);//有数据才显示
        } else {
            llImportantNotice.setVisibility(View.GONE);
        }
    }

    //合同列表获取失败时隐藏
    @Override
    public void showWarning(String msg) {
        // A failed contract request hides the notice block in the same way as an empty list.
        llImportantNotice.setVisibility(View.GONE);
    }

    //首页分期订单
    @Override
    public void showStagSign(HomeStagSignBean resp) {
        // Null data hides both the banner and its companion image.
        if (resp.getData() != null) {
            setStagOrderVisible(true);
            mStagMoney.setText(String.format("需付款：￥%s", resp.getData().getMoney()));//分期金额
            mStagTime.setText(String.format("最后付款时间：%s", resp.getData().getLastPayTime()));//分期付款时间
            // The listener is set on every call and captures this response, so a tap opens the
            // latest order and its staging id. It also replaces the fragment-wide listener that
            // initViews put on this view.
            rlStagOrder.setOnClickListener(v -> {//跳转订单详情
                OrderInfoActivity.startWithStagingId(getContext(), resp.getData().getOrderId(), resp.getData().getStagingId());
            });
        } else {//没有分期订单
            setStagOrderVisible(false);
        }
    }

    //设置分期订单提示显示
    private void setStagOrderVisible(boolean visible) {
        // The banner and mStagCl always change visibility together.
        if (visible) {
            rlStagOrder.setVisibility(View.VISIBLE);
            mStagCl.setVisibility(View.VISIBLE);
        } else {
            rlStagOrder.setVisibility(View.GONE);
            mStagCl.setVisibility(View.GONE);
        }
    }

    //无分期订单数据
    @Override
    public void showHint(String hint) {
        // This callback means there is no instalment order, so the banner is hidden.
        setStagOrderVisible(false);
    }

    //点击课程
    @Override
    public void onCourseClick(MyCourseBean.DataBean.DataSubBean classBean) {
        // The course id and the lesson's own id are both passed to the class screen.
        ClassesCourseActivity.start(this.getActivity(), classBean.getCourseId(), classBean.getId());
    }

    /**
     * Intentionally empty here. Loading is started by initPtrFrame through loadAllData.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Each check compares against a different view id, so at most one branch runs per click.
        // The close button finishes NetSchoolMainActivity only if MyActivityManager still holds
        // one.
        if (v.getId() == R.id.bt_close) {//主动关闭
            if (MyActivityManager.getInstance().getActivity(NetSchoolMainActivity.class) != null) {
                MyActivityManager.getInstance().getActivity(NetSchoolMainActivity.class).finish();
            }
        }
        if (v.getId() == R.id.bt_setting) {
            navigateTo(NewestSettingActivity.class);
        }
        if (v.getId() == R.id.bt_all_classes) {//全部
            // Both "all" buttons open the same activity. The all-classes button passes 0 and the
            // all-appointments button below passes 1.
            MyAllCourseActivity.start(getContext(), 0);
        }
        if (v.getId() == R.id.bt_all_1v1) {//全部预约
            MyAllCourseActivity.start(getContext(), 1);
        }
        // SwitchFragmentEvent is posted with index 2 here and with index 1 for bt_pre below. The
        // main screen decides what each index opens.
        if (v.getId() == R.id.bt_course_center) {//课程中心
            //跳转到课程中心fragment
            EventBus.getDefault().post(new SwitchFragmentEvent(2));
        }
        if (v.getId() == R.id.bt_feedback) {//反馈
            navigateTo(Test2Activity.class);
        }
        if (v.getId() == R.id.bt_pre) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        }
        if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_name) {
            navigateTo(NetSchoolUserInfoActivity.class);
        } else if (v.getId() == R.id.rl_order) {
            navigateTo(MyOrderActivity.class);
        } else if (v.getId() == R.id.mStagClose) {
            setStagOrderVisible(false);
        }
    }

    //点击课程推荐bt，跳转全部课程
    @Override
    public void onButtonClick(int tagId) {
        // The tag id from the recommendation row and a from-value of 0 go into the extras for
        // AllCourseActivity.
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.EXTRA_TAG_ID, tagId);
        bundle.putInt(AllCourseActivity.EXTRA_FROM, 0);
        navigateWithExtras(AllCourseActivity.class, bundle);
    }

    /**
     * An empty hook, called as the last step of initViews.
     */
    public void initHook() {
    }

    /**
     * Creates the fragment without arguments. Everything it shows is requested after its views are
     * created.
     */
    public static MyCourseFragment newInstance() {
        MyCourseFragment fragment = new MyCourseFragment();
        return fragment;
    }

    /**
     * 取消预约的课记录点击的对象
     * 1v1>取消按钮
     */
    @Override
    public void onCancelClick(OneByOneCourseBean.DataBean s) {
        // The lesson is remembered before the dialog opens, because both the message and the
        // confirm action read it.
        selectedOneByOneCourse = s;
        showCancelDialog();
    }

    /**
     * 进入1v1课程，没有地址时提示
     */
    @Override
    public void onGoClick(OneByOneCourseBean.DataBean bean) {
        // A null bean or an empty URL shows the "no url" toast instead of opening the browser.
        if (bean != null && !TextUtils.isEmpty(bean.getCourseUrl())) {
            AppUtils.openWeb(getContext(), bean.getCourseUrl());
        } else {
            showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
        }
    }

    /**
     * 1v1>取消按钮的确认弹窗，按距开课的时间选择提示
     */
    private void showCancelDialog() {
        // The message depends on the time left before the start. Under 6 h, which includes lessons
        // already started, tip_4 is used. Under 12 h gives tip_3, and under 24 h gives tip_2.
        // Otherwise tip_1 remains. For example, 8 h left gives tip_3. The int products stay within
        // range, since 24 * 60 * 60 * 1000 is 86,400,000.
        String message = getString(R.string.all_1v1_course_cancel_tip_1);
        long remainingTime = selectedOneByOneCourse.getStartDate() - TimeUtil.getCurrentTime();
        if (remainingTime < 6 * 60 * 60 * 1000L) {
            message = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (remainingTime < 12 * 60 * 60 * 1000) {
            message = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (remainingTime < 24 * 60 * 60 * 1000) {
            message = getString(R.string.all_1v1_course_cancel_tip_2);
        }
        // The dialog is built once. Its confirm handler cancels the lesson id of
        // selectedOneByOneCourse as it stands when tapped. Cancel does nothing beyond closing the
        // dialog.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(mvpActivity).setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                @Override
                public void onConfirm(View v) {
                    //取消预约
                    ((MyCoursePresenter) presenter).cancelOneByOneCourse(selectedOneByOneCourse.getLessonId());
                }

                @Override
                public void onCancel(View v) {

                }
            }).build();
        }
        // The message, background and cancel-button visibility are applied on every show, after
        // show() is called. The value 0 passed for visibility equals View.VISIBLE.
        cancelDialog.show();
        cancelDialog.setMessage(message);
        cancelDialog.setContentBackground(R.drawable.wdkc_qbyy_wind_bg);
        cancelDialog.setCancelButtonVisibility(0);
    }

    /**
     * 关闭取消预约的弹窗
     */
    private void dismissCancelDialog() {
        // The dialog is dismissed only if it is showing, and the reference is then cleared, so a
        // later cancel builds a fresh one.
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so an open dialog is not left attached to the finishing host.
        dismissCancelDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    /*
     * 改变部分UI的上下边距，下拉刷新，点击事件
     */
    @Override
    public void initViews(View rootView) {
        // The top bar sits 30 dp plus the status-bar height below the top, and the background's
        // bottom margin is minus that same sum. For example, with a 72 px status bar and 30 dp
        // converting to 90 px, these are 162 and −162. The close button sits 16 dp below the
        // status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mvpActivity);

        //改变部分UI 边距
        RelativeLayout.LayoutParams layoutParamsTop = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParamsTop.topMargin = DensityUtil.dip2px(getContext(), 30) + statusBarHeight;
        RelativeLayout.LayoutParams layoutParamsBg = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        layoutParamsBg.bottomMargin = -(DensityUtil.dip2px(getContext(), 30) + statusBarHeight);
        RelativeLayout.LayoutParams layoutParamsClose = (RelativeLayout.LayoutParams) bt_close.getLayoutParams();
        layoutParamsClose.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 16f);

        // The adapters must exist before initPtrFrame starts loading, because every show method
        // calls replaceData on them.
        initAdapters();//初始化列表适配器

        initPtrFrame();//下拉刷新，请求网络

        // The appointments label starts at 0 until the first 1v1 response arrives.
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));

        // These four listeners are attached through rootView lookups. The rest use the bound
        // fields below.
        rootView.findViewById(R.id.bt_setting).setOnClickListener(this);
        rootView.findViewById(R.id.bt_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.bt_course_center).setOnClickListener(this);
        rootView.findViewById(R.id.bt_pre).setOnClickListener(this);

        bt_all_classes.setOnClickListener(this);
        bt_all_1v1.setOnClickListener(this);

        //头像
        iv_avatar.setOnClickListener(this);
        //姓名
        tv_name.setOnClickListener(this);
        bt_close.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        rlStagOrder.setOnClickListener(this);
        mStagClose.setOnClickListener(this);
        initHook();
    }

    /**
     * 初始化我的课程、1v1、课程推荐和合同列表的适配器
     */
    private void initAdapters() {
        //我的课程
        CustomLinearLayoutManager customClassLinearLayoutManager = new CustomLinearLayoutManager(context);
        // Scrolling is turned off in each list's layout manager. The pull handler checks sv_root
        // to decide whether a pull may start.
        customClassLinearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(customClassLinearLayoutManager);
        myClassAdapter = new MyCourseAdapter(context, new ArrayList<>());
        myClassAdapter.setButtonClickListener(this);
        rv_my_class.setAdapter(myClassAdapter);

        //1v1
        CustomLinearLayoutManager customOneByOneLinearLayoutManager = new CustomLinearLayoutManager(context);
        customOneByOneLinearLayoutManager.setScrollEnabled(false);
        rv_my_1v1.setLayoutManager(customOneByOneLinearLayoutManager);
        oneByOneAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
        oneByOneAdapter.setButtonClickListener(this);
        rv_my_1v1.setAdapter(oneByOneAdapter);

        //课程推荐
        CustomLinearLayoutManager customRecommendLinearLayoutManager = new CustomLinearLayoutManager(context);
        customRecommendLinearLayoutManager.setScrollEnabled(false);

        rv_course_recommendation.setLayoutManager(customRecommendLinearLayoutManager);
        // The recommendation adapter receives the activity's FragmentManager as well as the
        // context.
        recommendAdapter = new RecommendCourseAdapter(context, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setOnButtonClickListener(this);
        rv_course_recommendation.setAdapter(recommendAdapter);

        //合同列表
        mContractList.setLayoutManager(new LinearLayoutManager(getContext()));
        contractListAdapter = new ContractListAdapter(new ArrayList<>());
        mContractList.setAdapter(contractListAdapter);
        // Child-view clicks in a contract row are routed to onContractItemClick with the row's
        // position.
        contractListAdapter.setOnItemChildClickListener((adapter, view, position) -> onContractItemClick(adapter, view, position));
    }

    /**
     * 设置下拉刷新并首次加载数据
     */
    private void initPtrFrame() {
        // A pull is allowed only when sv_root can no longer scroll up. Starting a refresh re-runs
        // all seven requests.
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            //内容滚动到顶部时才可下拉
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MyCourseFragment.this.loadAllData();
            }
        });
        // The loading view is hidden only by showMyCourses or showTip, so the course request
        // decides when the first load looks finished.
        showLoading();

        loadAllData();
    }

    /**
     * 网络请求，数据放进适配器
     */
    public void loadAllData() {
        ((MyCoursePresenter) presenter).getStudyInfo();//获取当前用户学习信息
        ((MyCoursePresenter) presenter).getMyCourses();//获取最新的课程数据
        ((MyCoursePresenter) presenter).getRecommendCourses();//获取推荐课程
        ((MyCoursePresenter) presenter).getOneByOneCourses();//获取所有1对1的课程数据
        ((MyCoursePresenter) presenter).getNotPayOrderCount();//查询未支付订单数量
        ((MyCoursePresenter) presenter).getContracts();//获取合同列表
        ((MyCoursePresenter) presenter).getStagSign();//获取首页分期订单
    }


    /**
     * Null checks cover calls made before the views are bound or after they are released. The same
     * applies to scrollToBottom.
     */
    public void scrollToTop() {
        if (sv_root != null) {
            sv_root.scrollTo(0, 0);
        }
    }

    public void scrollToBottom() {
        if (sv_root != null) {
            sv_root.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // The base class gets its presenter from newPresenter, so an override of newPresenter
        // changes it here as well.
        return newPresenter();
    }

    /**
     * Runs on the main thread. Only the contract list is fetched again, and only when the event
     * asks for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent contractsEvent) {
        if (contractsEvent.isRefresh()) {
            ((MyCoursePresenter) presenter).getContracts();
        }
    }

    /**
     * 刷新列表中的课程时间显示
     */
    public void refreshClassTime() {
        // Nothing runs once the host activity is gone or finishing. The update is posted to
        // rv_my_1v1's queue. For 1v1 only the first row is rebound, while the course list is
        // rebound as a whole.
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        rv_my_1v1.post(new Runnable() {
            @Override
            public void run() {
                if (oneByOneAdapter.getData().size() > 0) {
                    oneByOneAdapter.notifyItemChanged(0);
                }
                if (myClassAdapter.getData().size() > 0) {
                    myClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 新增订单时更新订单提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        // The null check covers an event that arrives while the view is not bound. The rule is the
        // same as showNotPayCount: a positive count shows the marker.
        if (orderTips != null) {
            if (event.getCount() > 0) {
                orderTips.setVisibility(View.VISIBLE);
            } else {
                orderTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击合同列表
     */
    private void onContractItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 检查权限
        int permission1 = ActivityCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both storage permissions are checked against the activity MyActivityManager reports as
        // current. If either is missing, both are requested with code 0 and this click is dropped.
        int permission2 = ActivityCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // When either permission is missing, a request is made with code 0 and the click is
        // dropped, so the user must tap again after granting.
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            ActivityCompat.requestPermissions(MyActivityManager.getInstance().getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return;
        }
        // A URL starting with "http" is handed to the host NetSchoolMainActivity, which then
        // downloads the contract, so this fragment must live in that activity. Any other URL,
        // including an empty one, opens ContractsActivity with the row's id and 1.
        if (!TextUtils.isEmpty(contractListAdapter.getItem(position).getContractUrl()) && contractListAdapter.getItem(position).getContractUrl().startsWith("http")) {
            ((NetSchoolMainActivity) context).setContractUrl(contractListAdapter.getItem(position).getContractUrl());
            ((NetSchoolMainActivity) context).downloadContract();
        } else {
            ContractsActivity.start(getContext(), contractListAdapter.getItem(position).getId(), 1);
        }
    }

}
