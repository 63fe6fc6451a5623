/*
 * Loads one page of exams using the caller's filters and sort order. On a "success" message the
 * data list goes to showExamList. Any other message goes to showError as text, and a request error
 * sends the exception message there instead.
 */
package com.torbebex.client.ui.practice.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.ui.practice.PracticeApiFactory;
import com.torbebex.client.ui.practice.contract.ExamListSubContract;

import io.reactivex.Observable;

import java.util.List;

public class ExamListSubPresenter extends BasePresenter<ExamListSubContract.View> implements ExamListSubContract.Presenter {
    public ExamListSubPresenter(ExamListSubContract.View view) {
        super(view);
    }

    public void loadExams(int page, int index, String part, String order, String number, String typeId) {
        // Arguments reach the factory in a different order than this method takes them: index
        // comes before page, and order moves to the end after typeId.
        Observable<ExamBean> exams = PracticeApiFactory.getExamList(index, page, part, number, typeId, order);
        addDisposable(exams.subscribe(bean -> onExamsLoaded(bean), error -> onExamsError(error)));
    }

    public final void onExamsLoaded(ExamBean bean) {
        if ("success".equals(bean.getMsg())) {
            // The raw cast drops the element type, so the view receives whatever list getData
            // returns, with no check.
            view.showExamList((List) bean.getData());
        } else {
            view.showError(bean.getMsg());
        }
    }

    private void onExamsError(Throwable e) {
        view.showError(e.getMessage());
    }
}
