/*
 * Loads the top-level course classes on each loadAllCourses call and passes them to
 * view.onTopClassesLoaded when the reply message equals "success". Any other message, including
 * null, and any stream error are shown through view.showMessage.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.AllCoursesContract;

public class AllCoursesPresenter extends BasePresenter<AllCoursesContract.View> implements AllCoursesContract.Presenter {


    public AllCoursesPresenter(AllCoursesContract.View view) {
        super(view);
    }

    @Override
    public void loadAllCourses() {
        addDisposable(MeApiFactory.getClassesTop()
                .subscribe(classesTopBean -> handleAllCourses(classesTopBean), error -> handleAllCoursesError(error)));
    }

    public final void handleAllCourses(ClassesTopBean data) {
        if ("success".equals(data.getMsg())) {
            view.onTopClassesLoaded(data);
        } else {
            view.showMessage(data.getMsg());
        }
    }

    /**
     * The throwable's own message is shown, and Throwable.getMessage may return null.
     */
    public final void handleAllCoursesError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }
}
