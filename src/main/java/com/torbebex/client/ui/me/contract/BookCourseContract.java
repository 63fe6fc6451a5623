/*
 * The presenter side has one call, loadBookCourses, which takes no arguments, so no paging or
 * filtering is part of this interface.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.me.CourseRefuelListData;

/**
 * View receives the refuel list or a message.
 */
public class BookCourseContract {
    public interface View extends IBaseView {
        void onRefuelListLoaded(CourseRefuelListData data);

        void showMessage(String msg);
    }

    public interface Presenter {
        void loadBookCourses();
    }
}
