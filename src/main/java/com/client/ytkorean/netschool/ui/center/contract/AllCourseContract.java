/*
 * Declares the view callbacks for the all-course screen, a tag list and a message; the presenter
 * interface declares nothing.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

public class AllCourseContract {
    public interface View extends IBaseView {
        void showTags(AllCourseTagBean tags);
        void showMessage(String msg);
    }

    public interface Presenter {

    }
}
