/*
 * Runs the two network calls for the submission-record screen, loading one page of records and
 * asking for a re-correction, and routes each result back to the view. Each subscription is
 * registered with addDisposable. A reply counts as success only when its message equals "success",
 * so a null message is a failure; any other message, or a thrown error's message, goes to the
 * view.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.homework.HomeworkRecordListBean;

//写作作业提交记录Presenter
public class WriteHomeworkRecordPresenter
        extends BasePresenter<WriteHomeworkRecordContract.View>
        implements WriteHomeworkRecordContract.Presenter {
    public WriteHomeworkRecordPresenter(WriteHomeworkRecordContract.View view) {
        super(view);
    }

    public void requestRecords(int size, int page) {
        // The page size comes first and then the page index, both taken from the activity's pager.
        addDisposable(WriteHomeworkApiFactory.getHomeworkRecordList(size, page)
                .subscribe(this::handleRecordsResponse, this::handleRecordsError));
    }

    public final void handleRecordsResponse(HomeworkRecordListBean data) {
        if ("success".equals(data.getMsg())) {
            view.showRecords(data);
        } else {
            view.showRequestFailed(data.getMsg());
        }
    }

    public final void handleRecordsError(Throwable throwable) {
        // The throwable's message, which may be null, is passed on as the failure text.
        view.showRequestFailed(throwable.getMessage());
    }

    public void reDo(String workId, String homeId, int index) {
        // The row index is captured in the lambda so the reply can update the same row.
        addDisposable(WriteHomeworkApiFactory.submitWork(workId, 1, homeId, null, null)
                .subscribe(data -> handleReDoResponse(index, data), this::handleReDoError));
    }

    public final void handleReDoResponse(int index, BaseData data) {
        // Loading is hidden before the result is checked, on both success and failure.
        view.hideLoading();

        if ("success".equals(data.getMsg())) {
            view.onReDoSucceeded(index);
        } else {
            view.showToast(data.getMsg());
        }
    }

    private void handleReDoError(Throwable th) {
        view.hideLoading();
        view.showToast(th.getMessage());
    }
}
