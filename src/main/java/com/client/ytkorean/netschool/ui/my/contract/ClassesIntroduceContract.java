/*
 * Lets the course introduction page receive the introduction bean or a text message; the presenter
 * side declares no methods.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

/**
 * View receives a course's introduction, or a message.
 */
public class ClassesIntroduceContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showCourseIntroduce(CourseIntroduceBean courseIntroduceBean);

        void showTip(String msg);
    }
}
