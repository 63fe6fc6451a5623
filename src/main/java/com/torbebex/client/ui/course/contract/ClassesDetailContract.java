/*
 * Presenter and view pair for a class detail screen: loadDetail takes an int, and the view
 * receives either a ClassesDetailBean or an error text.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesDetailBean;

public class ClassesDetailContract {
    public interface Presenter {
        void loadDetail(int i);
    }

    public interface View extends IBaseView {
        void showClassesDetail(ClassesDetailBean classesDetailBean);

        void onError(String errorMsg);
    }
}
