/*
 * Loads the course-center tag list and hands it to showTags when msg is "success". Any other msg,
 * or a failed request's message, goes to showMessage.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.center.CourseCenterApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;

public class AllCoursePresenter extends BasePresenter<AllCourseContract.View> implements AllCourseContract.Presenter {

    public AllCoursePresenter(AllCourseContract.View view) {
        super(view);
    }

    public void getAllCourseTags() {
        addDisposable(CourseCenterApiFactory.getAllCourseTags().subscribe(bean -> {
            // The literal is compared first, so a null msg lands in showMessage instead of
            // throwing.
            if ("success".equals(bean.getMsg())) {
                view.showTags(bean);
            } else {
                view.showMessage(bean.getMsg());
            }
        }, e -> view.showMessage(e.getMessage())));
    }
}
