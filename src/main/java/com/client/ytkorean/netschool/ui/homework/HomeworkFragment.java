/*
 * Shows the homework home screen: a pull-to-refresh list that stacks the user's class rows, then
 * one title row with task counts, then the pending task rows. A refresh clears both lists and asks
 * the presenter for classes and tasks in parallel. It can be started by the pull handler, by
 * loadData or by the fragment becoming visible. Each reply, success or failure, sets its done flag
 * and calls updateListIfReady, which rebuilds the adapter only once both flags are set. Row clicks
 * open course or homework screens, and marking a task read goes through the presenter, whose
 * success callback redraws that row and the title's unread count.
 */
package com.client.ytkorean.netschool.ui.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.TouchPtrHandler;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.netBody.UserReadWaitBody;
import com.client.ytkorean.netschool.module.works.HomeworkTitleData;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserTaskList;
import com.client.ytkorean.netschool.ui.homework.adapter.HomeworkIndexAdapter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 作业首页fragment
 */
public class HomeworkFragment extends BaseFragment<HomeworkPresenter> implements HomeworkContract.View {

    public PtrClassicFrameLayout ptrLayout;
    public RecyclerView recyclerView;

    /**
     * Filled by showTaskList and showClassList and emptied by resetAndLoad. Their sizes also fix
     * row positions, since the adapter data is classList, then the title row, then taskList.
     */
    public final List<UserTaskList.DataBean> taskList = new ArrayList<>();
    public final List<UserClassList.DataBean> classList = new ArrayList<>();

    public HomeworkIndexAdapter adapter;

    /**
     * Set by either the success or the failure callback of its request and reset on each refresh.
     * The merged list is built only once both are true, so a failed request still lets the refresh
     * finish.
     */
    public boolean classListDone = false;
    public boolean taskListDone = false;
    public TextView titleView;


    /**
     * 构建footer view
     */
    private View createFooterView() {
        // Passing null as the parent means the layout params written on the footer's root in the
        // XML are not applied when it is inflated.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_list_homework_footer, null, false);
    }

    /**
     * 初始化Adapter并绑定FooterView
     */
    private void initAdapter() {
        // Starts empty; rows arrive later through replaceData in updateListIfReady.
        adapter = new HomeworkIndexAdapter(new ArrayList<>());
        adapter.setFooterView(createFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework;
    }

    @Override
    public void initViews(View view) {
        ptrLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = view.findViewById(R.id.mRecycleView);

        titleView=view.findViewById(R.id.mTvTitle);
        ConstraintLayout.LayoutParams titleLayout = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
        // Pushes the title below the status bar by setting its top margin to the status bar height
        // plus 10 dp converted by dip2px.
        titleLayout.topMargin = StatusBarUtil.getStatusBarHeight(requireContext()) + DensityUtil.dip2px(context, 10);
        titleView.setLayoutParams(titleLayout);

        setupPullRefresh();
        initAdapter();
    }

    @Override
    public void loadData() {
        // The first show loads both lists; later shows reload them through setUserVisibleHint
        ptrLayout.autoRefresh();
    }

    @Override
    public HomeworkPresenter createPresenter() {
        return new HomeworkPresenter(this);
    }

    /**
     * 初始化下拉刷新
     */
    public final void setupPullRefresh() {
        ptrLayout.setPtrHandler(new TouchPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull starts a full reload; refreshComplete is called later from
                // updateListIfReady, once both requests have answered.
                reload(HomeworkFragment.this);
            }
        });
    }

    public static HomeworkFragment newInstance() {
        return new HomeworkFragment();
    }

    /**
     * 每个 item 子视图点击
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Type 2 rows are pending tasks and type 1 rows are classes; the casts below depend on
        // that mapping in the adapter.
        final int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == 2) {//稍后处理任务的item按钮点击事件
            final UserTaskList.DataBean item = (UserTaskList.DataBean) this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.mBtIgnore) { //已读任务按钮
                if (presenter != null) {
                    // Sends only this task's id, and passes the position through the presenter so
                    // showStatus can redraw the same row. The local status becomes 1 at once,
                    // without waiting for the reply.
                    presenter.markRead(new UserReadWaitBody(new String[]{item.getId()}), position);
                    item.setStatus(1);
                }
            } else if (view.getId() == R.id.mBtGo) {//前往课程按钮
                // Task type 1 opens the course screen. An empty course or lesson id becomes -1,
                // and a non-empty id must be numeric or parseInt throws NumberFormatException.
                if (item.getType() == 1) {
                    ClassesCourseActivity.start(MyActivityManager.getInstance().getCurrentActivity(),
                            !TextUtils.isEmpty(item.getCourseId()) ? Integer.parseInt(item.getCourseId()) : -1,
                            !TextUtils.isEmpty(item.getLessonId()) ? Integer.parseInt(item.getLessonId()) : -1);
                } else if (item.getType() != 6) {
                    //将任务数据转换为课程数据，用作去做作业
                    final UserClassList.DataBean todoDataBean = new UserClassList.DataBean();
                    // Any task type other than 1 and 6 is turned into a class bean for the
                    // homework screen; for type 6 the go button does nothing.
                    todoDataBean.setCourseId(item.getCourseId());
                    todoDataBean.setName(item.getCourseName());
                    todoDataBean.setUserWorkId(item.getUserWorkId());
                    // Type 5 maps to work type 2, the same value the class row's task link uses;
                    // every other type reaching here maps to 1, for example type 3 gives 1.
                    if (item.getType() == 5) {
                        todoDataBean.setWorkType(2);
                    } else {
                        todoDataBean.setWorkType(1);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", todoDataBean);
                    launchActivity(DoHomeworkActivity.class, bundle);
                    // After the homework screen is opened, the task is also marked read, the same
                    // way the ignore button does it.
                    if (presenter != null) {
                        presenter.markRead(new UserReadWaitBody(new String[]{item.getId()}), position);
                        item.setStatus(1);
                    }
                }
            }
        } else if (itemViewType == 1) {//课程的item点击事件
            final UserClassList.DataBean item = (UserClassList.DataBean) this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Only the task count and task label open homework here, with work type 2; other child
            // views of a class row do nothing.
            if (view.getId() == R.id.mTvTASKCount || view.getId() == R.id.mTvTASK) {
                Bundle bundle = new Bundle();
                item.setWorkType(2);
                bundle.putSerializable("data", item);
                launchActivity(DoHomeworkActivity.class, bundle);
            }

        }

    }

    /**
     * 每个 item 点击
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemViewType = adapter.getItemViewType(position);
        //进入做作业页面
        if (itemViewType == 1) {
            // A tap on a class row opens homework with work type 1; taps on task and title rows
            // are ignored here.
            UserClassList.DataBean item = (UserClassList.DataBean) this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            item.setWorkType(1);
            launchActivity(DoHomeworkActivity.class, bundle);
        }

    }
    /**
     * 并行请求：作业列表 + 待完成任务
     */
    public static void reload(HomeworkFragment view) {
        // Static entry used by the refresh handler; it only delegates to resetAndLoad.
        view.resetAndLoad();
    }

    /**
     * 重置状态并发起请求
     */
    public final void resetAndLoad() {
        // Both flags are cleared before the requests go out, so each list needs a reply from this
        // round before the list is rebuilt. With no presenter nothing is requested, so
        // updateListIfReady does not build the list in this round.
        classListDone = false;
        taskListDone = false;
        classList.clear();
        taskList.clear();
        if (presenter != null) {
            presenter.loadClassList();
            presenter.loadTaskList();
        }
    }

    /**
     * 两个接口都返回后才更新 UI
     */
    private void updateListIfReady() {
        if (classListDone && taskListDone) {
            if (ptrLayout != null) {
                ptrLayout.refreshComplete();
            }
            // Rows go classes, then one title row, then tasks, and showStatus relies on the title
            // sitting at index classList.size(). Example: 3 classes and 4 tasks put the title at
            // index 3 and the tasks at 4 to 7.
            List dataList = new ArrayList<>();
            dataList.addAll(classList);

            // 统计未读数量
            int unReadCount = countUnread();

            HomeworkTitleData titleData = new HomeworkTitleData();
            titleData.setTitle(getString(R.string.homework_title_2));
            // The total counts every task, read or not, while the unread count covers only tasks
            // with status 0.
            titleData.setTotalCount(taskList.size());
            titleData.setUnReadCount(unReadCount);
            dataList.add(titleData);
            dataList.addAll(taskList);

            adapter.replaceData(dataList);
        }
    }

    private int countUnread() {
        int unReadCount = 0;
        for (UserTaskList.DataBean taskBean : taskList) {
            // Status 0 means unread; onItemChildClick sets it to 1 when a task is marked read.
            if (taskBean.getStatus() == 0) {
                unReadCount++;
            }
        }
        return unReadCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible the lists refresh; the null check skips calls
        // made before initViews has found the layout.
        if (isVisibleToUser && ptrLayout != null) {
            ptrLayout.autoRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        showToastMessage(message);
    }

    @Override
    public void onEmptyLoaded() {
        // 暂不需要处理
    }

    @Override
    public void showClassList(List<UserClassList.DataBean> classes) {
        // The flag is set even for a null or empty list, so an empty result still lets the merged
        // list be built.
        classListDone = true;
        if (classes != null && classes.size() > 0) {
            classList.addAll(classes);
        }
        updateListIfReady();
    }

    @Override
    public void showTaskList(List<UserTaskList.DataBean> tasks) {
        // As with classes, an empty or null task list still counts as answered.
        taskListDone = true;
        if (tasks != null && tasks.size() > 0) {
            taskList.addAll(tasks);
        }
        updateListIfReady();
    }

    @Override
    public void showStatus(int pos) {
        if (adapter != null) {
            // pos is the row passed to markRead. That row and the title row are redrawn to show
            // the read status and the new unread count.
            adapter.notifyItemChanged(pos);
            // Looks up the title row by position. The instanceof check skips the update when that
            // slot holds another row, for example after a refresh has changed the list.
            Object title = adapter.getItem(classList.size());
            if (title instanceof HomeworkTitleData) {
                ((HomeworkTitleData) title).setUnReadCount(countUnread());
                adapter.notifyItemChanged(classList.size());
            }
        }
    }

    @Override
    public void showToast(String error) {
        // The presenter calls this when the class list request fails or returns a non-success
        // message. Marking it done lets the merged list still be built from the task data.
        classListDone = true;
        updateListIfReady();
    }

    @Override
    public void showLoadError(String msg) {
        // The presenter calls this for a failed or non-success task list request, so the class
        // rows can still be shown.
        taskListDone = true;
        updateListIfReady();
    }
}
