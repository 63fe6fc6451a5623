/*
 * Declares one argument-free presenter call, loadAllCourses, and a view that takes a
 * ClassesTopBean or a message string.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesTopBean;

/**
 * View callbacks for top classes and messages.
 */
public class AllCoursesContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void onTopClassesLoaded(ClassesTopBean data);
    }

    public interface Presenter {
        void loadAllCourses();
    }
}
