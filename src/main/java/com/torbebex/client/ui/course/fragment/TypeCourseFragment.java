/*
 * Shows one filtered list of courses with pull-to-refresh. newInstance stores type and courseType
 * as arguments, and initData reads them back. Every load, both lazyLoad and each pull, asks the
 * presenter for that same pair. The presenter answers through showTypeCourses or onError, which
 * refill the list, update the count header and end the refresh. Tapping a row first checks login.
 * Boutique courses then go to detail, payment info or a purchase page depending on price, purchase
 * and VIP state. VIP-only courses send non-members to the privilege center, and other courses open
 * the public class screen.
 */
package com.torbebex.client.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.ui.course.activity.BoutiqueCourseDetailActivity;
import com.torbebex.client.ui.course.activity.CourseTypeIndexActivity;
import com.torbebex.client.ui.course.activity.PayInfoActivity;
import com.torbebex.client.ui.course.activity.PublicClassActivity;
import com.torbebex.client.ui.course.adapter.AllCourseListAdapter;
import com.torbebex.client.ui.course.contract.TypeCourseContract;
import com.torbebex.client.ui.course.presenter.TypeCoursePresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class TypeCourseFragment extends BaseFragment<TypeCoursePresenter> implements TypeCourseContract.View {

    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public TextView courseNumView;
    public AllCourseListAdapter adapter;
    /**
     * type and courseType are the filter pair sent to the presenter. type also picks the header
     * margin. Both stay 0 when the fragment has no arguments.
     */
    public int type;
    public int courseType;

    @Override
    public TypeCoursePresenter createPresenter() {
        return new TypeCoursePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_course;
    }

    @Override
    public void initData(View contentView) {
        // Without arguments, for example when built without newInstance, both filters keep their
        // default of 0.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            this.courseType = getArguments().getInt("courseType");
        }
        activity = (CourseTypeIndexActivity) getActivity();
        initPullRefresh();
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {
        loadCourseList();
    }

    @Override
    public void bindViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.mRecycleView);
        refreshLayout = contentView.findViewById(R.id.mPtrClassicFrameLayout);
    }

    private void initPullRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestCourseList(TypeCourseFragment.this);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The test uses recyclerView, not the content view it is given, so a pull starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllCourseListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The header holds the course count. It shifts adapter positions by
        // getHeaderLayoutCount(), which onCourseItemClick corrects for.
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createEmptyFooter());
        adapter.setPreLoadNumber(5);
        adapter.setEmptyView(getEmptyView(getString(R.string.all_course_empty_tip), R.mipmap.null_course, 0, 17));

        adapter.setOnItemClickListener((adapter1, view, position) -> onCourseItemClick(adapter1, view, position));
    }

    public final void onCourseItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        // position is already a data index here. getItem can return null, and such a click is
        // ignored.
        CourseInfoBean.DataBean entity = adapter.getItem(position);
        if (entity != null) {
            BaseApplication.clickedCourseType = entity.getType();
            // 这里是精品课程的点击
            if (entity.isBoutique()) {
                // The course opens directly when any of these holds: it is free (price 0 or
                // below), it is bought, or it is VIP-viewable and vipLevel is above 1. For
                // example, vipLevel 1 with the VIP flag still goes to the purchase page.
                if (entity.getPrice() <= 0 || entity.isHasBuy() || (entity.isVipLookFlag() && Constants.User.vipLevel > 1)) {
                    // Type 3 courses with isOpen 0 go to the payment info screen keyed by
                    // microCourseId, instead of the detail screen.
                    if (entity.getType() == 3 && entity.getIsOpen() == 0) {
                        Intent intent = new Intent(getContext(), PayInfoActivity.class);
                        intent.putExtra("microCourseId", entity.getId());
                        startActivity(intent);
                    } else {
                        //设置有学习记录
                        entity.setHasStudyRecord(1);
                        // The row is marked as studied in memory and redrawn. The header count is
                        // added to turn the data index into an adapter position: data index 2
                        // becomes adapter position 3.
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", entity.getId());
                        openActivity(BoutiqueCourseDetailActivity.class, bundle);
                    }
                    // The click is recorded for both the payment-info path and the detail path.
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.BOUTIQUE_COURSE_CLICK).setId(entity.getId()).setClickNickName(entity.getTitle()).build());
                } else {
                    String button_tx = String.valueOf(entity.getPrice());
                    // A zero remainder means a whole price, which is passed to
                    // StringUtils.round_down with 0 places. For example, price 99.0 starts as
                    // "99.0" and has remainder 0, so it is rounded. Price 99.5 keeps "99.5" and
                    // shows "¥99.5 立即购买".
                    float l1 = entity.getPrice() % 1;
                    button_tx = String.format("¥%s 立即购买", l1 == 0 ? StringUtils.round_down(button_tx, 0) : button_tx);
                    String vip_tx = "";
                    // The VIP button text is set only for VIP-viewable courses. Otherwise it stays
                    // empty.
                    if (entity.isVipLookFlag()) {
                        vip_tx = "PLUS会员免费看";
                    }
                    WebData data = new WebData();
                    data.setJumpUrl(entity.getToBuyUrl());
                    data.setTitle(entity.getTitle());
                    data.setId(entity.getId());
                    data.setBuyButtonTx(button_tx);
                    data.setVipButtonTx(vip_tx);
                    SimpleUtils.onAvClick(data);
                }
                return;
            }

            // Non-boutique VIP courses are blocked for users with vipLevel 0 or below. The click
            // is logged and the user goes to the privilege center instead of the class.
            if (entity.isVip() && Constants.User.vipLevel <= 0) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_CENTER_JUMP).setExtendString("视频课程点击跳到会员").setClickNickName(String.valueOf(entity.getId())).build());
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
                return;
            }
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_CLICK).setId(entity.getId()).setClickNickName(entity.getTitle()).build());
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getId());
            openActivity(PublicClassActivity.class, bundle);
        }
    }

    private View createHeaderView() {
        View view = View.inflate(getContext(), R.layout.head_course_list_num, null);
        courseNumView = view.findViewById(R.id.mCourseNum);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) courseNumView.getLayoutParams();
        // type 2 gets a 12.5dp top margin on the count text, and every other type gets 8dp.
        if (type != 2) {
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 8f);
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 12.5f);
        }
        courseNumView.setLayoutParams(layoutParams);
        return view;
    }

    private View createEmptyFooter() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_footer, null, false);
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // Both the load-more state and the pull-to-refresh state are ended, so neither spinner
        // stays after a failure.
        adapter.loadMoreComplete();
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    @Override
    public void showTypeCourses(CourseListInfoBean course) {
        // A null response or null data leaves the list and count as they were. The refresh is
        // still ended below.
        if (adapter != null && course != null && course.getData() != null) {
            if (courseNumView != null)
                courseNumView.setText(String.format("共%d个内容", course.getData().size()));
            // replaceData swaps the whole list, so each pull replaces rather than appends. The
            // header count above reports the same size, for example "共12个内容" for 12 items.
            adapter.replaceData((Collection) course.getData());
        }
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    private void loadCourseList() {
        presenter.loadCourseList(type, courseType);
    }

    public static void requestCourseList(TypeCourseFragment fragment) {
        fragment.loadCourseList();
    }

    /**
     * The argument keys here must match the ones initData reads.
     */
    public static TypeCourseFragment newInstance(int type, int courseType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("courseType", courseType);
        TypeCourseFragment fragment = new TypeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
