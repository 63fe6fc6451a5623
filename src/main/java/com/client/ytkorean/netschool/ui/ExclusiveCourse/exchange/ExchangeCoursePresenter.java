/*
 * Presenter that sends a course exchange and loads a teacher's available times, passing results to
 * the bound view. Each call shows loading, subscribes to an ExcApiFactory stream and registers the
 * Disposable through addSubscription.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;

import io.reactivex.disposables.Disposable;

public class ExchangeCoursePresenter extends BasePresenter<ExchangeCourseContract.View> implements ExchangeCourseContract.Presenter {

    public ExchangeCoursePresenter(ExchangeCourseContract.View mView) {
        super(mView);
    }

    @Override
    public void exchangeCourse(UploadCourseBody body, int type) {
        mView.showLoading();
        Disposable subscribe = ExcApiFactory.exchangeCourse(body, type)
                .subscribe((BaseData baseData) -> {
                    // A reply counts as successful only when its msg text equals "success".
                    // Putting the constant first means a null msg falls to the failure branch
                    // instead of throwing.
                    if ("success".equals(baseData.getMsg())) {
                        mView.onExchangeSuccess(baseData);
                    } else {
                        mView.onExchangeFailed(baseData.getMsg());
                    }
                    // Loading is hidden on every outcome, including the error handler below.
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable.getMessage());
                    mView.hideLoading();
                });
        addSubscription(subscribe);
    }

    @Override
    public void fetchTeacherTime(int teacherId, long startTime, long endTime) {
        mView.showLoading();
        Disposable subscribe = ExcApiFactory.getTeacherTime(teacherId, startTime, endTime)
                .subscribe((TeacherTimeBean timeBean) -> {
                    if ("success".equals(timeBean.getMsg())) {
                        mView.showTimeList(timeBean);
                    } else {
                        // Unlike exchangeCourse, a non-success reply here goes to onError, not a
                        // dedicated failure callback.
                        mView.onError(timeBean.getMsg());
                    }
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable.getMessage());
                    mView.hideLoading();
                });
        addSubscription(subscribe);
    }
}
