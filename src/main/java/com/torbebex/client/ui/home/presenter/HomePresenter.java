/*
 * Drives the home screen by starting one request per section and routing each reply to the
 * matching view callback. Every load method hands its subscription to the base class through
 * addSubscription, together with a success handler and a failure handler. A reply counts as loaded
 * only when its message equals "success"; otherwise its message, or a thrown error's message, goes
 * to that section's error callback. The festival ad reports any failure as null instead, and
 * requestAction always ends with onRequestFinished carrying the action number it was given.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.HomePracticeData;
import com.torbebex.client.entity.homepage.SystemClassBean;
import com.torbebex.client.entity.homepage.TrainingCampBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.HomeContract;
import com.torbebex.client.ui.me.MeApiFactory;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    public void loadHomeCourse() {
        addSubscription(
                HomeApiFactory.fetchCourseIndex().subscribe(this::onHomeCourse, this::onHomeCourseError));
    }

    /**
     * This request comes from CourseApiFactory rather than HomeApiFactory; the constant argument
     * is forwarded as is.
     */
    public void loadClassesBanner() {
        addSubscription(
                CourseApiFactory.getHomeBanner(6).subscribe(this::onClassesBanner, this::onClassesBannerError));
    }

    /**
     * This request comes from MeApiFactory; both of its handlers end in showFestivalAd.
     */
    public void loadFestivalAd() {
        addSubscription(
                MeApiFactory.getFestivalAd().subscribe(this::onFestivalAd, this::onFestivalAdError));
    }

    public void loadHomePager() {
        addSubscription(
                HomeApiFactory.fetchHomePage().subscribe(this::onHomePager, this::onHomePagerError));
    }

    public void loadPractice() {
        addSubscription(
                HomeApiFactory.fetchPracticeIndex().subscribe(this::onPractice, this::onPracticeError));
    }

    public void loadSystemClass() {
        addSubscription(
                HomeApiFactory.getSystemClass().subscribe(this::onSystemClass, this::onSystemClassError));
    }

    public void loadTrainingCamp() {
        addSubscription(
                HomeApiFactory.getTrainingCamp().subscribe(this::onTrainingCamp, this::onTrainingCampError));
    }

    public final void onHomeCourse(HomeCourseData data) {
        // The comparison starts from the literal, so a null message falls to the else branch
        // instead of throwing, and the view then receives null as the error text.
        if ("success".equals(data.getMsg())) {
            view.showHomeCourse(data);
        } else {
            view.showCourseError(data.getMsg());
        }
    }

    public final void onHomeCourseError(Throwable err) {
        view.showCourseError(err.getMessage());
    }

    public final void onClassesBanner(ClassesBannerBean data) {
        if ("success".equals(data.getMsg())) {
            view.showClassesBanner(data);
        } else {
            view.showClassesBannerError(data.getMsg());
        }
    }

    public final void onClassesBannerError(Throwable err) {
        view.showClassesBannerError(err.getMessage());
    }

    /**
     * A non-success reply is not reported as an error; the view gets null, just as for a failed
     * request, so it cannot tell these two cases apart.
     */
    public final void onFestivalAd(FestivalAdBean data) {
        if ("success".equals(data.getMsg())) {
            view.showFestivalAd(data);
        } else {
            view.showFestivalAd(null);
        }
    }

    public final void onFestivalAdError(Throwable err) {
        view.showFestivalAd(null);
    }

    public final void onHomePager(HomePagerData data) {
        if ("success".equals(data.getMsg())) {
            view.showHomePager(data);
        } else {
            view.showPagerError(data.getMsg());
        }
    }

    public final void onHomePagerError(Throwable err) {
        view.showPagerError(err.getMessage());
    }

    public final void onPractice(HomePracticeData data) {
        if ("success".equals(data.getMsg())) {
            view.showHomePractice(data);
        } else {
            view.showPracticeError(data.getMsg());
        }
    }

    public final void onPracticeError(Throwable err) {
        view.showPracticeError(err.getMessage());
    }

    public final void onSystemClass(SystemClassBean data) {
        if ("success".equals(data.getMsg())) {
            view.showSystemClass(data);
        } else {
            view.showSystemClassError(data.getMsg());
        }
    }

    public final void onSystemClassError(Throwable err) {
        view.showSystemClassError(err.getMessage());
    }

    public final void onTrainingCamp(TrainingCampBean data) {
        if ("success".equals(data.getMsg())) {
            view.showTrainingCamp(data);
        } else {
            view.showTrainingCampError(data.getMsg());
        }
    }

    public final void onTrainingCampError(Throwable err) {
        view.showTrainingCampError(err.getMessage());
    }

    /**
     * Shows the server message only on success, but calls onRequestFinished in either case, so the
     * view always learns that the action ended. Example: requestAction(3) with a reply message of
     * "fail" shows nothing and then calls onRequestFinished(3).
     */
    public final void onActionDone(int action, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.showMessage(data.getMsg());
        }
        view.onRequestFinished(action);
    }

    /**
     * The failure itself is dropped; only the action number reaches the view.
     */
    public final void onActionError(int action, Throwable err) {
        view.onRequestFinished(action);
    }

    /**
     * The lambdas capture action so that both handlers can pass it back, which plain method
     * references could not do.
     */
    public void requestAction(int action) {
        addSubscription(
                HomeApiFactory.openCardLogging(action).subscribe(data -> onActionDone(action, data), err -> onActionError(action, err)));
    }
}
