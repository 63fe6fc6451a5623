/*
 * Presenter for the user list screen that only hands its view to the BasePresenter constructor; it
 * adds no logic, so the activity does all the work.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class LiveCourseUserListPresenter extends BasePresenter<LiveCourseUserListContract.View> implements LiveCourseUserListContract.Presenter {
    public LiveCourseUserListPresenter(LiveCourseUserListContract.View view) {
        super(view);
    }
}
