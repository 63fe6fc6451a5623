/*
 * Loads a list of video classes for an id and records that a class was watched. The list result
 * goes to showVideoClasses on a "success" msg, and every other outcome is shown through
 * showStatus. The outcome of the watched record is discarded by two static handlers.
 */
package com.torbebex.client.ui.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.course.contract.PublicClassesContract;

public class PublicClassesPresenter extends BasePresenter<PublicClassesContract.View> implements PublicClassesContract.Presenter {

    public PublicClassesPresenter(PublicClassesContract.View view) {
        super(view);
    }

    @Override
    public void loadVideoList(int i) {
        addDisposable(CourseApiFactory.getListWithFamily(i).subscribe(bean -> onVideoListLoaded(bean), e -> onVideoListError(e)));
    }

    public final void onVideoListLoaded(ClassesVideoListBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showVideoClasses(bean);
        } else {
            view.showStatus(bean.getMsg());
        }
    }

    public final void onVideoListError(Throwable e) {
        view.showStatus(e.getMessage());
    }

    @Override
    public void saveUserWatched(int i) {
        // The view gets no callback for a watched record in either outcome, so a failed save stays
        // silent.
        addDisposable(CourseApiFactory.saveUserWatched(i).subscribe(data -> onDataSuccess(data), e -> onDataError(e)));
    }

    public static void onDataSuccess(BaseData bean) {
        //do nothing
    }

    public static void onDataError(Throwable e) {
        //do nothing
    }
}
