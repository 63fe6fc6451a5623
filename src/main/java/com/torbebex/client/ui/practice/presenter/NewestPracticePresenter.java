/*
 * Backs a screen that makes three independent requests: a menu for a given id, a short exam list,
 * and a page of newest practice. Each load subscribes, registers the subscription through
 * addDisposable and routes the result to a success and failure pair. Menu and exam failures reach
 * the view as null data. Newest-practice failures go to showError with a message instead, so the
 * view tells them apart by which callback it receives.
 */
package com.torbebex.client.ui.practice.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.practice.PracticeApiFactory;
import com.torbebex.client.ui.practice.contract.NewestPracticeContract;

import io.reactivex.Observable;

import java.util.List;

public class NewestPracticePresenter extends BasePresenter<NewestPracticeContract.View> implements NewestPracticeContract.Presenter {
    public NewestPracticePresenter(NewestPracticeContract.View view) {
        super(view);
    }

    public void loadHomeMenu(int speakId) {
        Observable<JianYaMenuBean> jioncateCateId =
                HomeApiFactory.getJianYaMenu(speakId);
        // speakId is captured in both lambdas, so the view learns which menu a reply belongs to,
        // including the null sent after an error.
        addDisposable(jioncateCateId.subscribe(data -> onMenuLoaded(speakId, data),
                error -> onMenuError(speakId, error)));
    }

    public final void onMenuLoaded(int cateId, JianYaMenuBean data) {
        if ("success".equals(data.getMsg())) {
            view.showJianYaMenu(cateId, data);
        } else {
            view.showJianYaMenu(cateId, null);
        }
    }

    public final void onMenuError(int cateId, Throwable error) {
        view.showJianYaMenu(cateId, null);
    }


    public void loadExams() {
        // Uses fixed arguments 1 and 3 with all four string arguments null; nothing here comes
        // from the caller.
        Observable<ExamBean> examList = PracticeApiFactory.getExamList(1, 3, null, null, null, null);
        addDisposable(examList.subscribe(bean -> onExamsLoaded(bean), error -> onExamsError(error)));
    }

    public final void onExamsLoaded(ExamBean bean) {
        if ("success".equals(bean.getMsg())) {
            // The raw cast passes getData's list to the view without checking its element type.
            view.showExamList((List) bean.getData());
        } else {
            view.showExamList(null);
        }
    }

    public final void onExamsError(Throwable error) {
        view.showExamList(null);
    }

    public void loadNewestPractice(int current) {
        Observable<PracticeNewestBean> examList = PracticeApiFactory.getNewestPractice(current);
        // current is forwarded unchanged to the factory.
        addDisposable(examList.subscribe(bean -> onNewestLoaded(bean), error -> onNewestError(error)));
    }

    public final void onNewestLoaded(PracticeNewestBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showNewestPractice(bean);
        } else {
            // A non-"success" message is itself shown as the error text.
            view.showError(bean.getMsg());
        }
    }

    public final void onNewestError(Throwable error) {
        view.showError(error.getMessage());
    }

}
