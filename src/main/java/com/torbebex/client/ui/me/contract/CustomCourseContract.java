/*
 * Declares a presenter that loads the course refuel configuration and adds a custom course from
 * one CourseRefuelAdd object. The view has callbacks for the config, a BaseData result, a message
 * and a failure.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.entity.me.CourseRefuelAdd;

public class CustomCourseContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showFailure(String error);

        void onBaseDataLoaded(BaseData data);

        void onRefuelConfigLoaded(CourseRefuelCfgData data);
    }

    public interface Presenter {
        void addCustomCourse(CourseRefuelAdd courseRefuelAdd);

        void loadCourseConfig();
    }
}
