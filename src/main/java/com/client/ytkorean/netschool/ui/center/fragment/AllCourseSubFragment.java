/*
 * Shows three course sections, learn, interest and open, each a titled RecyclerView inside a
 * pull-to-refresh scroll view and ordered by the position argument. newInstance packs the position
 * and a course type into the arguments. initViews reads them, assigns adapters and titles to the
 * three slots, and schedules an automatic refresh. Each refresh asks the presenter for all three
 * lists by type, and the results come back through showOpen, showLearn and showInterest. Each of
 * these fills its adapter and shows or hides the slot holding that section, so the position
 * mapping in setupAdapters and in the three show methods must stay in step.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import cn.jzvd.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseLearnAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;
import com.client.ytkorean.netschool.ui.center.presenter.AllCourseSubPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AllCourseSubFragment extends BaseFragment implements
        AllCourseSubContract.View {
    /**
     * The argument key is made unique to this class by appending the full class name.
     */
    public static final String ARG_TYPE = "type_" + AllCourseSubFragment.class.getName();
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rl_course_all_1)
    RelativeLayout rl_course_all_1;
    @BindView(R.id.rl_course_all_2)
    RelativeLayout rl_course_all_2;
    @BindView(R.id.rl_course_all_3)
    RelativeLayout rl_course_all_3;
    @BindView(R.id.rv_course_all_1)
    RecyclerView rv_course_all_1;
    @BindView(R.id.rv_course_all_2)
    RecyclerView rv_course_all_2;
    @BindView(R.id.rv_course_all_3)
    RecyclerView rv_course_all_3;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    private int type;
    private AllCourseLearnAdapter learnAdapter;
    private AllCourseInterestAdapter interestAdapter;
    private AllCourseOpenAdapter openAdapter;
    private GridLayoutManager openLayoutManager;
    /**
     * Holds the section order, 0, 1 or 2. It stays 0 when no arguments are set, which puts learn
     * first.
     */
    private int position = 0;

    /**
     * The "from" value is stored under the activity's EXTRA_FROM key and read back in initViews as
     * the section order.
     */
    public static AllCourseSubFragment newInstance(int type, int from) {
        Bundle args = new Bundle();
        args.putInt(AllCourseActivity.EXTRA_FROM, from);
        args.putInt(ARG_TYPE, type);
        AllCourseSubFragment fragment = new AllCourseSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course_sub;
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            position = getArguments().getInt(AllCourseActivity.EXTRA_FROM);
            type = getArguments().getInt(ARG_TYPE);
        }
        // The adapters must exist before setupRefresh schedules the first load, because the show
        // methods write into them.
        setupAdapters();
        setupRefresh();
    }


    /**
     * Data arrives through the refresh scheduled in initViews, not here.
     */
    @Override
    public void loadData() {

    }

    private void setupAdapters() {
        learnAdapter = new AllCourseLearnAdapter(mvpActivity, new ArrayList<>());
        // The click position is the adapter position, not the section-order field that this
        // parameter hides. A null item is ignored.
        learnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseLearnBean.DataBean data = (AllCourseLearnBean.DataBean) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                ClassesCourseActivity.start(getActivity(), data.getId(), data.getLeessonId());
            }
        });
        interestAdapter = new AllCourseInterestAdapter(mvpActivity, new ArrayList<>());
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseInterestBean.DataBean data = (AllCourseInterestBean.DataBean) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                ClassesCourseActivity.start(getActivity(), data.getId(), data.getLeessonId());
            }
        });
        openAdapter = new AllCourseOpenAdapter(mvpActivity, new ArrayList<>());
        // Open courses use a one-column grid, one item per row; the interest grid below has two
        // columns, so two items share each row.
        openLayoutManager = new GridLayoutManager(getContext(), 1);
        CustomLinearLayoutManager learnLayoutManager = new CustomLinearLayoutManager(mvpActivity);
        GridLayoutManager interestLayoutManager = new GridLayoutManager(getContext(), 2);
        // The order of the three sections follows the position passed in the arguments
        switch (position) {
            // Position 0 orders learn, interest, open; 1 orders interest, learn, open; 2 orders
            // open, interest, learn. Any other value matches no case and leaves all three lists
            // without an adapter or layout manager.
            case 0:
                rv_course_all_1.setAdapter(learnAdapter);
                rv_course_all_1.setLayoutManager(learnLayoutManager);
                tv_1.setText(R.string.course_all_learn);
                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(interestLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 1:
                rv_course_all_1.setAdapter(interestAdapter);
                rv_course_all_1.setLayoutManager(interestLayoutManager);
                tv_1.setText(R.string.course_all_interest);
                rv_course_all_2.setAdapter(learnAdapter);
                rv_course_all_2.setLayoutManager(learnLayoutManager);
                tv_2.setText(R.string.course_all_learn);
                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 2:
                rv_course_all_1.setAdapter(openAdapter);
                rv_course_all_1.setLayoutManager(openLayoutManager);
                tv_1.setText(R.string.course_all_open);
                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(interestLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(learnAdapter);
                rv_course_all_3.setLayoutManager(learnLayoutManager);
                tv_3.setText(R.string.course_all_learn);
                break;
        }
    }


    private void setupRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the outer scroll view, not an inner list, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // One pull fires all three requests. The header is closed by showOpen or
                // showError, not by the learn or interest results.
                requestData();
            }
        });

        // Defers the first automatic refresh by 100 ms after the views are set up; it reaches
        // requestData through onRefreshBegin.
        mPtrClassicFrameLayout.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        // Skips the refresh if the layout reference is null by the time the delayed call runs.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * All three requests carry the same type, and each reply updates only its own section.
     */
    private void requestData() {
        ((AllCourseSubPresenter) presenter).loadOpenCourses(type);
        ((AllCourseSubPresenter) presenter).loadLearnCourses(type);
        ((AllCourseSubPresenter) presenter).loadInterestCourses(type);
    }

    /**
     * Delegates to newPresenter, which a subclass can override. requestData casts the inherited
     * presenter to AllCourseSubPresenter, which matches newPresenter's declared return type.
     */
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected AllCourseSubPresenter newPresenter() {
        return new AllCourseSubPresenter(this);
    }

    @Override
    public void showOpen(AllCourseOpenBean data) {
        // Releases every video player before the open list is refilled, then ends the
        // pull-to-refresh state.
        Jzvd.releaseAllVideos();
        mPtrClassicFrameLayout.refreshComplete();

        // The section starts hidden and is shown only for a non-null, non-empty list. On null or
        // empty data the adapter keeps its previous items, but the slot stays hidden.
        int visibility = View.GONE;
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                visibility = View.VISIBLE;
                openAdapter.replaceData(data.getData());
            }
        }
        // Open sits in the third slot for positions 0 and 1 and in the first slot for position 2,
        // matching setupAdapters.
        switch (position) {
            case 0:
            case 1:
                rl_course_all_3.setVisibility(visibility);
                break;
            case 2:
                rl_course_all_1.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the refresh header so a failed load does not leave it open.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(msg);
    }


    @Override
    public void showLearn(AllCourseLearnBean data) {
        // The same rule as the open list applies: hidden unless the reply holds at least one item,
        // with old items left in the adapter otherwise.
        int visibility = View.GONE;
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                visibility = View.VISIBLE;
                learnAdapter.replaceData(data.getData());
            }
        }
        // Learn occupies slot 1, 2 or 3 for positions 0, 1 and 2 respectively.
        switch (position) {
            case 0:
                rl_course_all_1.setVisibility(visibility);
                break;
            case 1:
                rl_course_all_2.setVisibility(visibility);
                break;
            case 2:
                rl_course_all_3.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void showInterest(AllCourseInterestBean data) {
        // For example, with position 1 and two interest items, the adapter is refilled and the
        // first slot becomes visible. With an empty list, that slot is set to GONE.
        int visibility = View.GONE;
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                visibility = View.VISIBLE;
                interestAdapter.replaceData(data.getData());
            }
        }
        switch (position) {
            case 0:
            case 2:
                rl_course_all_2.setVisibility(visibility);
                break;
            case 1:
                rl_course_all_1.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all players when the fragment pauses and clears the static playing flag kept on
        // MyJzvdStd.
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }
}
