/*
 * Pairs an empty Presenter marker with a View that can only show a toast message or an empty
 * schedule state.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class ClassesScheduleContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showToast6(String s);

        void showScheduleEmpty();
    }
}
