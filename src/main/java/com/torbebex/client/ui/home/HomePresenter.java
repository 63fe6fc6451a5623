/*
 * Connects HomeContract.View to HomeApiFactory. Each public load method subscribes to one request
 * and passes the Disposable to addDisposable, and private callbacks route the outcome to the view.
 * A reply counts as data only when its msg is exactly "success"; otherwise that msg, or a thrown
 * error's message, goes to the matching error method. Card logging differs: the view gets
 * showCardLogged whether the call succeeds, fails or returns another msg.
 */
package com.torbebex.client.ui.home;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.HomePracticeData;

public class HomePresenter extends BasePresenter<HomeContract.View>
        implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View iBaseView) {
        super(iBaseView);
    }

    public void loadHomePage() {
        addDisposable(HomeApiFactory.fetchHomePage()
                .subscribe(
                        pagerData -> onHomePageResult(pagerData),
                        e -> onHomePageError(e)

                ));
    }

    private void onHomePageResult(HomePagerData pagerData) {
        // Calling equals on the literal keeps this null-safe: a null msg leads to
        // showHomePageError(null) rather than an exception.
        if ("success".equals(pagerData.getMsg())) {
            view.showHomePage(pagerData);
        } else {
            view.showHomePageError(pagerData.getMsg());
        }
    }

    private void onHomePageError(Throwable e) {
        // getMessage() can be null and is passed to the view as it is.
        view.showHomePageError(e.getMessage());
    }

    public void openCardLogging(int ftypeId) {
        addDisposable(HomeApiFactory.openCardLogging(ftypeId)
                .subscribe(
                        data -> onCardLoggingResult(ftypeId, data),
                        e -> onCardLoggingError(ftypeId, e)
                )
        );
    }

    private void onCardLoggingResult(int ftypeId, BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            // Only a "success" reply shows a toast, and its text is the msg itself; other replies
            // show no toast.
            view.showToast(baseData.getMsg());
        }
        view.showCardLogged(ftypeId);
    }

    private void onCardLoggingError(int ftypeId, Throwable throwable) {
        // The throwable is not passed on; the view receives the same showCardLogged call it gets
        // after a reply.
        view.showCardLogged(ftypeId);
    }

    public void loadPracticeData() {
        addDisposable(HomeApiFactory.fetchPracticeIndex()
                .subscribe(
                        data -> onPracticeResult(data),
                        e -> onPracticeError(e)
                )
        );
    }

    private void onPracticeResult(HomePracticeData practiceData) {
        // Same rule as the home page: only an exact "success" msg counts as data.
        if ("success".equals(practiceData.getMsg())) {
            view.showPracticeData(practiceData);
        } else {
            view.showPracticeError(practiceData.getMsg());
        }
    }

    private void onPracticeError(Throwable e) {
        view.showPracticeError(e.getMessage());
    }

    public void loadCourseData() {
        addDisposable(HomeApiFactory.fetchCourseIndex().
                subscribe(
                        data -> onCourseResult(data),
                        e -> onCourseError(e)
                )
        );
    }

    private void onCourseResult(HomeCourseData courseData) {
        if ("success".equals(courseData.getMsg())) {
            view.showCourseData(courseData);
        } else {
            view.showCourseError(courseData.getMsg());
        }
    }

    /**
     * A failed request and a non-success msg both end up in showCourseError.
     */
    private void onCourseError(Throwable e) {
        view.showCourseError(e.getMessage());
    }

}
