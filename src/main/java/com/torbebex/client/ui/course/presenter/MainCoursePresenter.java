/*
 * Backs the main course screen with seven independent requests spread over CourseApiFactory and
 * HomeApiFactory: banner, course list by type, newest courses, menu, festival ad, web courses and
 * a generic data load. Each load subscribes once, registers the subscription with addDisposable,
 * and routes the result to a handler that checks msg against "success". Failures surface in three
 * ways. Banner, menu and festival ad pass null to their show method, so the view must treat null
 * as nothing to display. Newest courses report through showText. Course list, web course and data
 * report through onError.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.MainCourseContract;
import com.torbebex.client.ui.home.HomeApiFactory;

public class MainCoursePresenter extends BasePresenter<MainCourseContract.View> implements MainCourseContract.Presenter {

    public MainCoursePresenter(MainCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadBanner() {
        addDisposable(CourseApiFactory.getHomeBannerByType(5, 1).subscribe(bean -> onBannerLoaded(bean), e -> onBannerError(e)));
    }

    public final void onBannerLoaded(ClassesBannerBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showBanner(bean);
        } else {
            // A non-success banner is not reported as text. The view just receives null, exactly
            // as on a thrown error.
            view.showBanner(null);
        }
    }

    public final void onBannerError(Throwable e) {
        // The throwable is dropped here, so a network failure and a bad msg look the same to the
        // view.
        view.showBanner(null);
    }

    @Override
    public void loadCourseList(int type) {
        // type is captured in the success lambda, so each page is tagged with the type that was
        // requested. If types 1 and 2 are loaded in a row and 2 answers first, showCourseListPage
        // still gets 2 with its own bean, then 1 with its own.
        addDisposable(CourseApiFactory.getCourseListByType(type).subscribe(bean -> onCourseListLoaded(type, bean), e -> onCourseListError(e)));
    }

    public final void onCourseListLoaded(int type, CourseListInfoBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showCourseListPage(bean, type);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onCourseListError(Throwable e) {
        view.onError(e.getMessage());
    }

    @Override
    public void loadNewestCourses() {
        addDisposable(HomeApiFactory.getNewestCourse().subscribe(bean -> onNewestLoaded(bean), e -> onNewestError(e)));
    }

    public final void onNewestLoaded(HomeNewestCourseBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showNewestCourse(bean);
        } else {
            // A bad msg here is shown as plain text through showText, not through onError like the
            // course list.
            view.showText(bean.getMsg());
        }
    }

    public final void onNewestError(Throwable e) {
        view.showText(e.getMessage());
    }

    @Override
    public void loadJianYaMenu() {
        // The 6 goes to getJianYaMenu unchanged. Any failure, whether msg or thrown, ends in
        // showMenu(null).
        addDisposable(HomeApiFactory.getJianYaMenu(6).subscribe(bean -> onMenuLoaded(bean), e -> onMenuError(e)));
    }

    public final void onMenuLoaded(JianYaMenuBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showMenu(bean);
        } else {
            view.showMenu(null);
        }
    }

    public final void onMenuError(Throwable e) {
        view.showMenu(null);
    }

    @Override
    public void loadFestivalAd() {
        addDisposable(CourseApiFactory.getFestivalAd().subscribe(bean -> onFestivalLoaded(bean), e -> onFestivalError(e)));
    }

    public final void onFestivalLoaded(FestivalAdBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showFestivalAd(bean);
        } else {
            // A non-success festival ad is expressed as showFestivalAd(null), so what the user
            // sees depends on how the view handles null.
            view.showFestivalAd(null);
        }
    }

    public final void onFestivalError(Throwable e) {
        view.showFestivalAd(null);
    }

    @Override
    public void loadWebCourse() {
        addDisposable(CourseApiFactory.getOtherCourseList().subscribe(bean -> onWebCourseLoaded(bean), e -> onWebCourseError(e)));
    }

    public final void onWebCourseLoaded(WebCourseBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showWebCourse(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onWebCourseError(Throwable e) {
        view.onError(e.getMessage());
    }

    @Override
    public void loadData(int id) {
        // id goes to HomeApiFactory.requestData unchanged, and the result is handled only as
        // BaseData, so showData receives that type.
        addDisposable(HomeApiFactory.requestData(id).subscribe(data -> onDataLoaded(data), e -> onDataError(e)));
    }

    public final void onDataLoaded(BaseData bean) {
        if ("success".equals(bean.getMsg())) {
            view.showData(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onDataError(Throwable e) {
        view.onError(e.getMessage());
    }

}
