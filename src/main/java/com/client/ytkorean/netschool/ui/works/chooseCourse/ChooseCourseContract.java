/*
 * Pairs the class picker's view callbacks, a delivered class list or an error message, with a
 * Presenter interface that declares no methods.
 */
package com.client.ytkorean.netschool.ui.works.chooseCourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.works.UserClassList;

public class ChooseCourseContract {
    public interface View extends IBaseView{
        void showUserClassList(UserClassList data);
        void onError(String msg);
    }
    public interface Presenter{

    }
}
