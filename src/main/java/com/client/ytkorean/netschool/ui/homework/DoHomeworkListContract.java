/*
 * Declares the callbacks a day-work list implements: the loaded list with a flag telling whether
 * this load may open an item automatically, and a load error.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;

public class DoHomeworkListContract {
    public interface View extends IBaseView {

        void showDayWorkList(UserDayWorkData userDayWorkData, boolean isFirst);

        void showListError(String message);

    }

    public interface Presenter {
    }
}
