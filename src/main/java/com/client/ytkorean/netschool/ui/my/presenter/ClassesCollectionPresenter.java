/*
 * Serves the collection page with three independent requests, each counted as successful only when
 * its reply message equals "success". Failures are reported on three different callbacks: showTip
 * for the list, showErrorMessage for removal and showToast4 for the review. A thrown error takes
 * the same path as a server refusal.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;

/**
 * Loads a course's collected lessons, takes a lesson out of them and posts a lesson's review.
 */
public class ClassesCollectionPresenter extends BasePresenter<ClassesCollectionContract.View> implements ClassesCollectionContract.Presenter {

    public ClassesCollectionPresenter(ClassesCollectionContract.View view) {
        super(view);
    }

    public void loadCollectLessons(long courseId) {
        addSubscription(MyCourseApiFactory.getCollectLessons(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showCollectLessons(bean);
            } else {
                mView.showTip(bean.getMsg());
            }
        }, throwable -> mView.showTip(throwable.getMessage())));
    }

    public void cancelCollect(long lessonId, long courseId, int lessonsIndex) {
        // A lesson is identified by its lesson id, its course id and its index in the course
        // together; all three go to the server as given.
        addSubscription(MyCourseApiFactory.cancelCollect(lessonId, courseId, lessonsIndex).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                // The whole reply is passed to showBaseData; the presenter keeps no list of its
                // own to update.
                mView.showBaseData(baseData);
            } else {
                mView.showErrorMessage(baseData.getMsg());
            }
        }, throwable -> mView.showErrorMessage(throwable.getMessage())));
    }

    // A review posted: hideRefresh marks the lesson as reviewed
    public void submitEvaluate(EvaluateBody body) {
        addSubscription(MyCourseApiFactory.submitEvaluate(body).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.hideRefresh();
            } else {
                mView.showToast4(baseData.getMsg());
            }
        }, throwable -> mView.showToast4(throwable.getMessage())));
    }
}
