/*
 * Turns the two API calls into view callbacks: a response whose msg equals "success" goes to
 * showTeachers or showProjectType, and any other msg or thrown error reaches showError as text.
 * Each subscription is registered through addDisposable, and the view field comes from
 * BasePresenter.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCoursePresenter extends BasePresenter<ExclusiveCourseContract.View> implements ExclusiveCourseContract.Presenter {
    public ExclusiveCoursePresenter(ExclusiveCourseContract.View view) {
        super(view);
    }

    public void loadTeachers(int subjectId, int projectId, long startTimeMillis, long endTimeMillis) {
        // Passes the filter values as given, including 0 for an unset subject or date bound.
        addDisposable(ExcApiFactory.getTeachers(subjectId, projectId, startTimeMillis, endTimeMillis)
                .subscribe(this::handleTeachers, this::handleTeachersError));
    }

    private void handleTeachers(TeachersListBean result) {
        // The constant is compared first, so a null msg goes to showError instead of throwing.
        if ("success".equals(result.getMsg())) {
            view.showTeachers(result);
        } else {
            view.showError(result.getMsg());
        }
    }

    private void handleTeachersError(Throwable e) {
        // The throwable's message, which may be null, becomes the error text.
        view.showError(e.getMessage());
    }

    public void loadProjectTypes() {
        addDisposable(ExcApiFactory.getProjectTypes()
                .subscribe(this::handleProjectTypes, this::handleProjectTypesError));
    }

    private void handleProjectTypes(ProjectTypeBean result) {
        // Same check as for teachers: only a msg of exactly "success" counts as a result.
        if ("success".equals(result.getMsg())) {
            view.showProjectType(result);
        } else {
            view.showError(result.getMsg());
        }
    }

    private void handleProjectTypesError(Throwable t) {
        view.showError(t.getMessage());
    }
}
