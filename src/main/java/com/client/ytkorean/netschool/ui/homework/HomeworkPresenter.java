/*
 * Runs the homework screen's network calls and passes results to the view. Each call subscribes to
 * a HomeworkApiFactory observable, registers the subscription with addDisposable, and treats only
 * the message "success" as success. Class list failures go to showToast and task list failures to
 * showLoadError, so the fragment can mark each request done either way. Mark-read results go to
 * showStatus or showMessage.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.UserReadWaitBody;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserTaskList;

/**
 * 作业页Presenter，处理已读待处理任务和刷新作业列表/待处理列表
 */
public class HomeworkPresenter extends BasePresenter<HomeworkContract.View> implements HomeworkContract.Presenter {

    public HomeworkPresenter(HomeworkContract.View v) {
        super(v);
    }

    @Override
    public void markRead(UserReadWaitBody body, int pos) {
        // The row position is captured in the lambda so the success handler can tell the view
        // which row to redraw.
        addDisposable(HomeworkApiFactory.readWait(body)
                .subscribe(
                        res -> handleReadResult(pos,res),
                        e -> handleReadError(e)
                )
        );
    }

    /**
     * 对数据进行加载
     */
    @Override
    public void loadClassList() {
        //加载课程列表数据
        addDisposable(HomeworkApiFactory.classList()
                .subscribe(
                        res -> handleClassList(res),
                        e -> handleClassListError(e)
                )
        );
    }

    @Override
    public void loadTaskList() {
        // Passes null as the status filter, so no status is chosen here.
        addDisposable(HomeworkApiFactory.taskList(null)
                .subscribe(
                        res -> handleTaskList(res),
                        e -> handleTaskListError(e)
                )
        );
    }


    /**
     * 标记已读任务的结果
     */
    public final void handleReadResult(int position, BaseData data) {
        view.hideLoading();
        // Any message other than exactly "success", null included, is shown to the user as it
        // stands.
        if ("success".equals(data.getMsg())) {
            view.showStatus(position);
        } else {
            view.showMessage(data.getMsg());
        }
    }

    public final void handleReadError(Throwable e) {
        view.showMessage(e.getMessage());
    }

    /**
     * 课程列表结果
     */
    public final void handleClassList(UserClassList data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showClassList(data.getData());
        } else {
            view.showToast(data.getMsg());
        }
    }

    public final void handleClassListError(Throwable e) {
        // A failed request takes the same path as a non-success reply, so the fragment still marks
        // the class list done.
        view.showToast(e.getMessage());
    }

    /**
     * 待完成任务结果
     */
    public final void handleTaskList(UserTaskList res) {
        view.hideLoading();
        if ("success".equals(res.getMsg())) {
            view.showTaskList(res.getData());
        } else {
            view.showLoadError(res.getMsg());
        }
    }

    public final void handleTaskListError(Throwable e) {
        view.showLoadError(e.getMessage());
    }
}
