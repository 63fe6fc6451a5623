/*
 * Supplies a public class screen with five independent requests: banner, course list, course info
 * by id, grouped video lists and web courses. Each load subscribes once through CourseApiFactory
 * and hands the subscription to addDisposable. Its handler shows the bean when msg equals
 * "success". Banner failures go to showMessage and all others go to showErrorMessage, so the view
 * can treat the two kinds differently.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.VideoListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.PublicClassContract;

public class PublicClassPresenter extends BasePresenter<PublicClassContract.View> implements PublicClassContract.Presenter {

    public PublicClassPresenter(PublicClassContract.View view) {
        super(view);
    }

    @Override
    public void loadBanner() {
        addDisposable(CourseApiFactory.getHomeBannerByType(4, 1).subscribe(bean -> onBannerLoaded(bean), e -> onBannerError(e)));
    }

    /**
     * Private, so only the lambda in loadBanner calls it. A null msg is passed on to showMessage
     * as null.
     */
    private void onBannerLoaded(ClassesBannerBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showBanner(bean);
        } else {
            view.showMessage(bean.getMsg());
        }
    }

    private void onBannerError(Throwable e) {
        view.showMessage(e.getMessage());
    }

    @Override
    public void loadCourseList(int pageIndex, int pageSize) {
        addDisposable(CourseApiFactory.getNotBuyerCourses().subscribe(bean -> onCourseListLoaded(bean), e -> onCourseListError(e)));
    }

    private void onCourseListLoaded(CourseListInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showCourseList(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    private void onCourseListError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void loadCourseInfo(int courseId) {
        // courseId is passed to getCurriculumInfo unchanged. Success shows the CourseInfoBean, and
        // any other msg goes to showErrorMessage.
        addDisposable(CourseApiFactory.getCurriculumInfo(courseId).subscribe(bean -> onCourseInfoLoaded(bean), e -> onCourseInfoError(e)));
    }

    private void onCourseInfoLoaded(CourseInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showCourseInfo(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    private void onCourseInfoError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void loadVideoList() {
        // Takes no arguments, so every call makes the same grouped list request. Its handlers,
        // unlike the others in this class, are public final.
        addDisposable(CourseApiFactory.getListInfoGroupByType().subscribe(bean -> onVideoListLoaded(bean), e -> onVideoListError(e)));
    }

    public final void onVideoListLoaded(VideoListInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showVideoListInfo(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    public final void onVideoListError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

    @Override
    public void loadWebCourse(int pageIndex, int pageSize) {
        addDisposable(CourseApiFactory.getOtherCourseList().subscribe(bean -> onWebCourseLoaded(bean), e -> onWebCourseError(e)));
    }

    /**
     * Shares showErrorMessage with the course list, course info and video list failures, so the
     * message alone does not say which request failed.
     */
    private void onWebCourseLoaded(WebCourseBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showWebCourse(bean);
        } else {
            view.showErrorMessage(bean.getMsg());
        }
    }

    private void onWebCourseError(Throwable e) {
        view.showErrorMessage(e.getMessage());
    }

}
