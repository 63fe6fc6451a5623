/*
 * Presenter for CourseTypeListFragment that only passes the view to BasePresenter and makes no
 * requests of its own.
 */
package com.torbebex.client.ui.course;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class CourseTypeListPresenter extends BasePresenter<CourseTypeListContract.View> implements CourseTypeListContract.Presenter {
    public CourseTypeListPresenter(CourseTypeListContract.View view) {
        super(view);
    }
}
