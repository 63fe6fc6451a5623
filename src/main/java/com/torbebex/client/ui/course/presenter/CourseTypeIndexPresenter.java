/*
 * Only binds the course type index view to BasePresenter. It starts no requests and defines no
 * handlers of its own.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.course.contract.CourseTypeIndexContract;

public class CourseTypeIndexPresenter extends BasePresenter<CourseTypeIndexContract.View> implements CourseTypeIndexContract.Presenter {

    public CourseTypeIndexPresenter(CourseTypeIndexContract.View view) {
        super(view);
    }
}
