/*
 * Only binds the course mall web view to BasePresenter. It starts no requests and defines no
 * handlers of its own.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.course.contract.CourseMallWebContract;

public class CourseMallWebPresenter extends BasePresenter<CourseMallWebContract.View> implements CourseMallWebContract.Presenter {

    public CourseMallWebPresenter(CourseMallWebContract.View view) {
        super(view);
    }
}
