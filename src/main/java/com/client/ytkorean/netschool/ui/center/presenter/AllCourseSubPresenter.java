/*
 * Loads open, learn and interest courses for one tag, each through its own request, and passes a
 * successful bean to the matching show method. The three loads report failure differently: open
 * uses showError, learn showWarning and interest showMessage, both for a non-success msg and for a
 * thrown error. The loads are independent, so their results may arrive in any order.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.center.CourseCenterApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;

public class AllCourseSubPresenter extends BasePresenter<AllCourseSubContract.View> implements AllCourseSubContract.Presenter {

    public AllCourseSubPresenter(AllCourseSubContract.View view) {
        super(view);
    }

    public void loadOpenCourses(int tagId) {
        addDisposable(CourseCenterApiFactory.getOpenCourses(tagId).subscribe(bean -> {
            // Success means msg equals "success" exactly; a null msg counts as failure.
            if ("success".equals(bean.getMsg())) {
                view.showOpen(bean);
            } else {
                view.showError(bean.getMsg());
            }
        }, e -> view.showError(e.getMessage())));
    }

    public void loadLearnCourses(int tagId) {
        addDisposable(CourseCenterApiFactory.getLearnCourses(tagId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showLearn(bean);
            } else {
                view.showWarning(bean.getMsg());
            }
        }, e -> view.showWarning(e.getMessage())));
    }

    public void loadInterestCourses(int tagId) {
        addDisposable(CourseCenterApiFactory.getInterestCourses(tagId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showInterest(bean);
            } else {
                view.showMessage(bean.getMsg());
            }
        }, e -> view.showMessage(e.getMessage())));
    }
}
