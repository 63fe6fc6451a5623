/*
 * Drives a course detail screen. Each load call starts one CourseApiFactory request, hands its
 * subscription to addDisposable, and routes the outcome to a handler that either shows the bean on
 * the view or reports a message. A response counts as good only when its msg equals "success". Any
 * other msg, including null, is passed to the view as text. Banner problems go to showMessage,
 * while course list, course info and web course problems go to showErrorMessage. The load calls do
 * not depend on each other and can be issued in any order, each result reaching the view through
 * its own handler.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.netbody.MicroCourseRecordBody;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.BoutiqueCourseDetailContract;

public class BoutiqueCourseDetailPresenter extends BasePresenter<BoutiqueCourseDetailContract.View> implements BoutiqueCourseDetailContract.Presenter {

    public BoutiqueCourseDetailPresenter(BoutiqueCourseDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadBanner() {
        addDisposable(CourseApiFactory.getHomeBannerByType(4, 1).subscribe(bean -> onBannerLoaded(bean), e -> onBannerError(e)));
    }

    public final void onBannerLoaded(ClassesBannerBean bean) {
        // The comparison is written constant first, so a null msg falls to the else branch instead
        // of throwing, and the view then receives null as the message.
        if ("success".equals(bean.getMsg())) {
            view.showBanner(bean);
        } else {
            view.showMessage(bean.getMsg());
        }
    }

    /**
     * Shows the throwable's own message, which is null for exceptions created without one.
     */
    public final void onBannerError(Throwable e) {
        view.showMessage(e.getMessage());
    }

    @Override
    public void loadCourseList(int pageIndex, int pageSize) {
        addDisposable(CourseApiFactory.getNotBuyerCourses().subscribe(bean -> onCourseListLoaded(bean), e -> onCourseListError(e)));
    }

    public final void onCourseListLoaded(CourseListInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showCourseList(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    public final void onCourseListError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void loadCourseInfo(int courseId) {
        // courseId is forwarded unchanged to the micro course detail request. The view gets
        // showCourseInfo on a "success" msg, or showErrorMessage with the msg or the error text.
        addDisposable(CourseApiFactory.getMicroCourseDetail(courseId).subscribe(bean -> onCourseInfoLoaded(bean), e -> onCourseInfoError(e)));
    }

    public final void onCourseInfoLoaded(CourseInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showCourseInfo(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    public final void onCourseInfoError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void loadWebCourse(int pageIndex, int pageSize) {
        addDisposable(CourseApiFactory.getOtherCourseList().subscribe(bean -> onWebCourseLoaded(bean), e -> onWebCourseError(e)));
    }

    public final void onWebCourseLoaded(WebCourseBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showWebCourse(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    public final void onWebCourseError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void submitRecord(MicroCourseRecordBody body) {
        // The view gets no callback from saving a record, whether it succeeds or fails, so the
        // caller never learns the outcome.
        addDisposable(CourseApiFactory.saveVideoRecord(body).subscribe(data -> onSubmitSuccess(data), e -> onSubmitError(e)));
    }

    /**
     * Static because neither handler reads presenter state. The saved response is discarded.
     */
    public static void onSubmitSuccess(BaseData data) {
        //do nothing
    }

    public static void onSubmitError(Throwable throwable) {
        //do nothing
    }

}
