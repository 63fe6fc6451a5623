/*
 * Fetches the refuel course list for the book-course screen and passes it to
 * view.onRefuelListLoaded when the reply message equals "success". Server failures and stream
 * errors both reach view.showMessage, the first with the reply's message and the second with the
 * throwable's.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.BookCourseContract;

public class BookCoursePresenter extends BasePresenter<BookCourseContract.View> implements BookCourseContract.Presenter {


    public BookCoursePresenter(BookCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadBookCourses() {
        addDisposable(MeApiFactory.getCourseRefuelList()
        .subscribe(courseRefuelListData -> handleBookCourses(courseRefuelListData), throwable -> handleBookCoursesError(throwable)));
    }

    public final void handleBookCourses(CourseRefuelListData data) {
        // A null message fails this check and is shown as is.
        if ("success".equals(data.getMsg())) {
            view.onRefuelListLoaded(data);
        } else {
            view.showMessage(data.getMsg());
        }

    }

    public final void handleBookCoursesError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }
}
