/*
 * Fetches the list of speaking types once and hands it to the view. The view gets the data only
 * when the message is "success", and null on any other message or on a request error, so the view
 * must treat null as the failure case.
 */
package com.torbebex.client.ui.practice.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.ui.practice.PracticeApiFactory;
import com.torbebex.client.ui.practice.contract.ExamListContract;

import io.reactivex.Observable;

public class ExamListPresenter extends BasePresenter<ExamListContract.View> implements ExamListContract.Presenter {
    public ExamListPresenter(ExamListContract.View view) {
        super(view);
    }

    public void loadExams() {
        Observable<SpeakTypeListData> examList = PracticeApiFactory.getExperienceTabs();
        // The subscription is handed to addDisposable, the same way every presenter here keeps its
        // requests.
        addDisposable(examList.subscribe(data -> onExamsLoaded(data), error -> onExamsError(error)));
    }

    public final void onExamsLoaded(SpeakTypeListData data) {
        if ("success".equals(data.getMsg())) {
            view.showSpeakTypeList(data.getData());
        } else {
            view.showSpeakTypeList(null);
        }
    }
    public final void onExamsError(Throwable e) {
        view.showSpeakTypeList(null);
    }
}
