/*
 * Drives the newer home screen: each load method starts a request through the base class's
 * addSubscription and names a success handler and a failure handler that route the reply to the
 * view. A reply is accepted only when its message equals "success". Banner, course banner, course
 * list, newest course, newest list and home page send a failure message to their error callbacks,
 * while clock types, festival ad and the JianYa menu send null instead. Requests keyed by a value,
 * the menu id and the action number, pass that value through lambdas to both handlers.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.homepage.ClockListBean;
import com.torbebex.client.entity.homepage.HomeNewestBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.NewestHomeContract;
import com.torbebex.client.ui.me.MeApiFactory;

import java.util.List;

public class NewestHomePresenter extends BasePresenter<NewestHomeContract.View> implements NewestHomeContract.Presenter {

    public NewestHomePresenter(NewestHomeContract.View view) {
        super(view);
    }

    /**
     * This handler is private, unlike the others, but loadHomePager can still use it as a method
     * reference because the reference is created inside this class.
     */
    private void onHomePager(HomePagerData data) {
        if ("success".equals(data.getMsg())) {
            view.showHomePager(data);
        } else {
            view.showPagerError(data.getMsg());
        }
    }

    private void onHomePagerError(Throwable err) {
        view.showPagerError(err.getMessage());
    }

    /**
     * Returns the requested id on both paths, so a view waiting on several menus knows which one a
     * reply or a null belongs to.
     */
    public final void onJianYaMenu(int id, JianYaMenuBean data) {
        if ("success".equals(data.getMsg())) {
            view.showJianYaMenu(id, data);
        } else {
            view.showJianYaMenu(id, null);
        }
    }

    public final void onJianYaMenuError(int id, Throwable err) {
        view.showJianYaMenu(id, null);
    }

    /**
     * The message is shown only on success, while onRequestFinished(action) runs after every
     * reply.
     */
    public final void onActionDone(int action, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.showMessage(data.getMsg());
        }
        view.onRequestFinished(action);
    }

    /**
     * The error is discarded; the view only learns that the action finished.
     */
    public final void onActionError(int action, Throwable err) {
        view.onRequestFinished(action);
    }

    public void requestAction(int action) {
        addSubscription(
                HomeApiFactory.openCardLogging(action).subscribe(data -> onActionDone(action, data), err -> onActionError(action, err)));
    }

    public void loadClockTypes() {
        addSubscription(
                HomeApiFactory.getClockTypes().subscribe(this::onClockTypes, this::onClockTypesError));
    }

    public void loadFestivalAd() {
        addSubscription(
                MeApiFactory.getFestivalAd().subscribe(this::onFestivalAd, this::onFestivalAdError));
    }

    public void loadCourseList() {
        addSubscription(
                CourseApiFactory.getNotBuyerCourses().subscribe(this::onCourseList, this::onCourseListError));
    }

    public void loadHomePager() {
        addSubscription(
                HomeApiFactory.fetchHomePage().subscribe(this::onHomePager, this::onHomePagerError));
    }

    /**
     * Starts two independent requests, a home banner and a course banner by type. Each reports to
     * its own callbacks, and nothing here orders their replies or waits for both.
     */
    public void loadBanners() {
        addSubscription(
                HomeApiFactory.getBanner().subscribe(this::onBanner, this::onBannerError));
        addSubscription(
                CourseApiFactory.getHomeBannerByType(6, 1).subscribe(this::onCourseBanner, this::onCourseBannerError));
    }

    public void loadNewestCourse() {
        addSubscription(
                HomeApiFactory.getNewestCourse().subscribe(this::onNewestCourse, this::onNewestCourseError));
    }

    /**
     * page and size are forwarded unchanged; this method keeps no paging state, so the caller must
     * track which page to ask for next.
     */
    public void loadNewest(int page, int size) {
        addSubscription(
                HomeApiFactory.getNewest(page, size).subscribe(this::onNewest, this::onNewestError));
    }

    /**
     * A lambda is used so that id travels with the request into onJianYaMenu or onJianYaMenuError.
     */
    public void loadJianYaMenu(int id) {
        addSubscription(
                HomeApiFactory.getJianYaMenu(id).subscribe(data -> onJianYaMenu(id, data), err -> onJianYaMenuError(id, err)));
    }

    public final void onClockTypes(ClockListBean data) {
        if ("success".equals(data.getMsg())) {
            // The raw List cast lets the data be passed as the view's element-typed list; elements
            // are neither converted nor checked here.
            view.showClockTypes((List) data.getData());
        } else {
            view.showClockTypes(null);
        }
    }

    public final void onClockTypesError(Throwable err) {
        view.showClockTypes(null);
    }

    public final void onFestivalAd(FestivalAdBean data) {
        if ("success".equals(data.getMsg())) {
            view.showFestivalAd(data);
        } else {
            // A non-success reply is reported as null, the same as a request failure.
            view.showFestivalAd(null);
        }
    }

    public final void onFestivalAdError(Throwable err) {
        view.showFestivalAd(null);
    }

    public final void onCourseList(CourseListInfoBean data) {
        if ("success".equals(data.getMsg())) {
            view.showCourseList(data);
        } else {
            view.showCourseListError(data.getMsg());
        }
    }

    public final void onCourseListError(Throwable err) {
        view.showCourseListError(err.getMessage());
    }

    public final void onBanner(ClassesBannerBean data) {
        if ("success".equals(data.getMsg())) {
            view.showBanner(data);
        } else {
            view.showBannerError(data.getMsg());
        }
    }

    public final void onBannerError(Throwable err) {
        view.showBannerError(err.getMessage());
    }

    public final void onCourseBanner(ClassesBannerBean data) {
        if ("success".equals(data.getMsg())) {
            view.showCourseBanner(data);
        } else {
            view.showCourseBannerError(data.getMsg());
        }
    }

    public final void onCourseBannerError(Throwable err) {
        view.showCourseBannerError(err.getMessage());
    }

    public final void onNewestCourse(HomeNewestCourseBean data) {
        if ("success".equals(data.getMsg())) {
            view.showNewestCourse(data);
        } else {
            view.showNewestCourseError(data.getMsg());
        }
    }

    public final void onNewestCourseError(Throwable err) {
        view.showNewestCourseError(err.getMessage());
    }

    public final void onNewest(HomeNewestBean data) {
        if ("success".equals(data.getMsg())) {
            view.showNewest(data);
        } else {
            view.showNewestError(data.getMsg());
        }
    }

    public final void onNewestError(Throwable err) {
        view.showNewestError(err.getMessage());
    }

}
