/*
 * Fetches the user's classes from one of two sources, HomeworkApiFactory.classList or
 * MyWorkApiFactory.getUserClassList, and hands the result to the view. Both paths register their
 * subscription with the base presenter and treat replies the same way: hideLoading, then the list
 * when msg is "success", or else msg passed as an error. A failed request goes straight to onError
 * without calling hideLoading.
 */
package com.client.ytkorean.netschool.ui.works.chooseCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.ui.homework.HomeworkApiFactory;
import com.client.ytkorean.netschool.ui.works.MyWorkApiFactory;

public class ChooseCoursePresenter extends BasePresenter<ChooseCourseContract.View> implements ChooseCourseContract.Presenter {
    public ChooseCoursePresenter(ChooseCourseContract.View view) {
        super(view);
    }

    public void loadHomeworkClasses() {
        addSubscription(
                HomeworkApiFactory.classList()
                        .subscribe(this::onHomeworkClassesLoaded,
                                this::onHomeworkClassesError));
    }

    public final void onHomeworkClassesLoaded(UserClassList userClassList) {
        view.hideLoading();
        // Any msg other than exactly "success", null included, is passed to the view as the error
        // text.
        if ("success".equals(userClassList.getMsg())) {
            view.showUserClassList(userClassList);
        } else {
            view.onError(userClassList.getMsg());
        }
    }

    public final void onHomeworkClassesError(Throwable throwable) {
        // The exception's message can be null; the view's onError receives it as is.
        view.onError(throwable.getMessage());
    }

    public void loadWorkClasses() {
        // The Observable already has RxSchedulers.ioMain composed by MyWorkApiFactory, so these
        // callbacks run with that scheduling.
        addSubscription(
                MyWorkApiFactory.getUserClassList()
                        .subscribe(this::onWorkClassesLoaded,
                                this::onWorkClassesError)
        );
    }

    private void onWorkClassesLoaded(UserClassList userClassList) {
        view.hideLoading();
        // Same rule as the homework path: only an exact "success" msg delivers the list, and any
        // other msg goes to onError.
        if ("success".equals(userClassList.getMsg())) {
            view.showUserClassList(userClassList);
        } else {
            view.onError(userClassList.getMsg());
        }
    }

    private void onWorkClassesError(Throwable throwable) {
        // As with the homework path, the view's loader is not hidden here, only the message is
        // reported.
        view.onError(throwable.getMessage());
    }
}
