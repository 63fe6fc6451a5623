/*
 * Loads a course list filtered by two integers, type and courseType, which are passed unchanged to
 * getListInfoByType. It shows the list through showTypeCourses when msg equals "success", and
 * reports any other msg or a thrown error's message through onError.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.TypeCourseContract;

public class TypeCoursePresenter extends BasePresenter<TypeCourseContract.View> implements TypeCourseContract.Presenter {

    public TypeCoursePresenter(TypeCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseList(int type, int courseType) {
        addDisposable(CourseApiFactory.getListInfoByType(type, courseType).subscribe(bean -> onCourseListLoaded(bean), e -> onCourseListError(e)));
    }

    public final void onCourseListLoaded(CourseListInfoBean bean) {
        // The constant-first equals keeps a null msg from throwing, and that null lands in
        // onError.
        if ("success".equals(bean.getMsg())) {
            view.showTypeCourses(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onCourseListError(Throwable e) {
        view.onError(e.getMessage());
    }
}
