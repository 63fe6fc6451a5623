/*
 * Submits a user-built course request and loads the options the form is built from. Submitting
 * shows a loading state first, and both of its handlers hide it before anything else, so the
 * indicator is cleared on success, on a non-"success" reply and on a stream error. Submission
 * failures go to view.showFailure, while config failures only reach view.showMessage. The two
 * requests run independently and share no state.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.me.CourseRefuelAdd;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.CustomCourseContract;

public class CustomCoursePresenter extends BasePresenter<CustomCourseContract.View> implements CustomCourseContract.Presenter {


    public CustomCoursePresenter(CustomCourseContract.View view) {
        super(view);
    }

    @Override
    public void addCustomCourse(CourseRefuelAdd courseRefuelAdd) {
        view.showLoading();
        addDisposable(MeApiFactory.addCourseRefuel(courseRefuelAdd)
        .subscribe(data -> handleAddCourse(data), throwable -> handleAddCourseError(throwable)));
    }

    @Override
    public void loadCourseConfig() {
        // Config loading shows no loading state, so its handlers have none to hide.
        addDisposable(MeApiFactory.getCourseRefuelConfig()
        .subscribe(data -> handleCourseConfig(data), throwable -> handleCourseConfigError(throwable)));
    }

    public final void handleAddCourse(BaseData baseData) {
        view.hideLoading();
        if ("success".equals(baseData.getMsg())) {
            view.onBaseDataLoaded(baseData);
        } else {
            view.showFailure(baseData.getMsg());
        }
    }

    public final void handleAddCourseError(Throwable throwable) {
        view.hideLoading();
        view.showFailure(throwable.getMessage());
    }

    public final void handleCourseConfig(CourseRefuelCfgData data) {
        if ("success".equals(data.getMsg())) {
            view.onRefuelConfigLoaded(data);
        } else {
            view.showMessage(data.getMsg());
        }
    }

    public final void handleCourseConfigError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }
}
