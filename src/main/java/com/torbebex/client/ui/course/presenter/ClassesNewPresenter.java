/*
 * Feeds a course home screen from three independent requests: content types for the video list,
 * the banner, and top online courses. Each load method subscribes once and registers the
 * subscription with addDisposable. A pair of handlers then either shows the bean or reports to the
 * view's single onError. Success is judged only by msg equalling "success".
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.ClassesNewContract;

public class ClassesNewPresenter extends BasePresenter<ClassesNewContract.View> implements ClassesNewContract.Presenter {

    public ClassesNewPresenter(ClassesNewContract.View view) {
        super(view);
    }

    @Override
    public void loadVideos() {
        addDisposable(CourseApiFactory.getContentTypes().subscribe(bean -> onVideosLoaded(bean), e -> onVideosError(e)));
    }

    public final void onVideosLoaded(ClassesVideoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showVideoList(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onVideosError(Throwable e) {
        view.onError(e.getMessage());
    }

    @Override
    public void loadBanner() {
        // Unlike the banner loads elsewhere in this package, this one calls getHomeBanner with a
        // single argument rather than getHomeBannerByType.
        addDisposable(CourseApiFactory.getHomeBanner(4).subscribe(bean -> onBannerLoaded(bean), e -> onBannerError(e)));
    }

    public final void onBannerLoaded(ClassesBannerBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showBanner(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onBannerError(Throwable e) {
        view.onError(e.getMessage());
    }

    @Override
    public void loadTop() {
        // The 3 is passed to getOnlineCourse as is. Failures here, in the banner and in the video
        // load all share onError, so the view cannot tell from that call alone which request
        // failed.
        addDisposable(CourseApiFactory.getOnlineCourse(3).subscribe(bean -> onTopLoaded(bean), e -> onTopError(e)));
    }

    public final void onTopLoaded(ClassesTopBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showTopClasses(bean);
        }  else {
            view.onError(bean.getMsg());
        }
    }

    public final void onTopError(Throwable e) {
        view.onError(e.getMessage());
    }
}
