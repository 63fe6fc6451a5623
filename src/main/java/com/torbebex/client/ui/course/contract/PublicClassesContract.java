/*
 * Presenter and view pair for a video class list: one call loads the list and one saves what the
 * user watched, each taking an int. showStatus carries a text message.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesVideoListBean;

public class PublicClassesContract {
    public interface Presenter {
        void loadVideoList(int i);

        void saveUserWatched(int i);
    }

    public interface View extends IBaseView {
        void showVideoClasses(ClassesVideoListBean classesListBean);

        void showStatus(String errorMsg);
    }
}
