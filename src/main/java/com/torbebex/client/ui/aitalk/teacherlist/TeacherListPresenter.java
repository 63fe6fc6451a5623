/*
 * Sends the three AI-talk requests for the teacher list screen through AiTalkApiFactory and routes
 * each result back to the view. Each subscription is registered with addDisposable from the base
 * presenter. A response counts as successful only when its message equals "success"; any other
 * message goes to onError, as does the message of a thrown error. The exchange and list requests
 * show a loading indicator that both of their handlers hide, while the talk-count request shows
 * none.
 */
package com.torbebex.client.ui.aitalk.teacherlist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;
import com.torbebex.client.ui.aitalk.AiTalkApiFactory;

/**
 * 老师列表Presenter
 */
public class TeacherListPresenter extends BasePresenter<TeacherListContract.View> implements TeacherListContract.Presenter {

    public TeacherListPresenter(TeacherListContract.View view) {
        super(view);
    }

    public void requestExchange(String exchangeCode) {
        mView.showLoading();
        addDisposable(AiTalkApiFactory.useFunctionCode(exchangeCode)
                .subscribe(this::onExchangeResult, this::onExchangeError));
    }

    public void loadTeacherList() {
        mView.showLoading();
        addDisposable(AiTalkApiFactory.getExaminerList()
                .subscribe(this::onTeacherListResult, this::onTeacherListError));
    }

    // 加载用户剩余对话轮次额度
    public void loadTalkCount() {
        // No loading indicator is shown here, so its handlers call no hideLoading; the activity
        // runs this request on each resume.
        addDisposable(AiTalkApiFactory.getUserFunctionList()
                .subscribe(this::onTalkCountResult, this::onTalkCountError));
    }

    // 回调函数
    public final void onExchangeResult(BaseData response) {
        mView.hideLoading();
        // The comparison is exact and case-sensitive; a null message also counts as failure and
        // reaches onError as null.
        if ("success".equals(response.getMsg())) {
            mView.onExchangeSuccess(response);
        } else {
            mView.onError(response.getMsg());
        }
    }

    public final void onExchangeError(Throwable throwable) {
        mView.hideLoading();
        // The throwable's message is passed on unchanged and may be null.
        mView.onError(throwable.getMessage());
    }

    public final void onTeacherListResult(AiTalkTeacherListData response) {
        mView.hideLoading();
        if ("success".equals(response.getMsg())) {
            mView.onTeacherListLoaded(response);
        } else {
            mView.onError(response.getMsg());
        }
    }

    public final void onTeacherListError(Throwable throwable) {
        mView.hideLoading();
        mView.onError(throwable.getMessage());
    }

    public final void onTalkCountResult(UserTalkCountBean response) {
        if ("success".equals(response.getMsg())) {
            mView.onTalkCountLoaded(response);
        } else {
            mView.onError(response.getMsg());
        }
    }

    public final void onTalkCountError(Throwable throwable) {
        mView.onError(throwable.getMessage());
    }

}
