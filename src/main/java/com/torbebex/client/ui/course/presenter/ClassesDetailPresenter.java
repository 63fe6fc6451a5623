/*
 * Loads one online course detail by id. It passes the bean to showClassesDetail when msg equals
 * "success", and otherwise sends the msg or the throwable's message to the view's onError.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.ClassesDetailBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.ClassesDetailContract;

public class ClassesDetailPresenter extends BasePresenter<ClassesDetailContract.View> implements ClassesDetailContract.Presenter {

    public ClassesDetailPresenter(ClassesDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadDetail(int i) {
        addDisposable(CourseApiFactory.getOnlineCourseDetail(i).subscribe(bean -> onDetailLoaded(bean), e -> onDetailError(e)));
    }

    public final void onDetailLoaded(ClassesDetailBean bean) {
        // A null msg fails this check and reaches onError as null rather than throwing.
        if ("success".equals(bean.getMsg())) {
            view.showClassesDetail(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    public final void onDetailError(Throwable e) {
        view.onError(e.getMessage());
    }
}
