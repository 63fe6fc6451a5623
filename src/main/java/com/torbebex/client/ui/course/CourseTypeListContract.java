/*
 * Empty view and presenter interfaces that only link CourseTypeListFragment to its presenter
 * through IBaseView.
 */
package com.torbebex.client.ui.course;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CourseTypeListContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
