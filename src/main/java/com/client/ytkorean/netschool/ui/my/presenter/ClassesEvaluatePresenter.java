/*
 * Fetches a course's review summary and one page of its reviews as two separate requests, each
 * passing its bean to the view when the message equals "success". The summary reports failures
 * through showError and the list through showEvaluateListError, so the view can handle the two
 * kinds apart.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;

/**
 * Loads a course's review summary and its pages of reviews.
 */
public class ClassesEvaluatePresenter extends BasePresenter<ClassesEvaluateContract.View> implements ClassesEvaluateContract.Presenter {

    public ClassesEvaluatePresenter(ClassesEvaluateContract.View view) {
        super(view);
    }

    public void getEvaluateInfo(long courseId) {
        addSubscription(MyCourseApiFactory.getEvaluateInfo(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showEvaluateInfo(bean);
            } else {
                mView.showError(bean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    /**
     * page and pageSize go to the server unchanged; the presenter keeps no paging state, so the
     * caller chooses the next page.
     */
    public void getEvaluateList(long courseId, int page, int pageSize) {
        addSubscription(MyCourseApiFactory.getEvaluateList(courseId, page, pageSize).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showEvaluateList(bean);
            } else {
                mView.showEvaluateListError(bean.getMsg());
            }
        }, throwable -> mView.showEvaluateListError(throwable.getMessage())));
    }
}
