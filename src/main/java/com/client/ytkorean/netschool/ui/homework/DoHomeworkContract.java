/*
 * Defines the screen's MVP contract. View names the results the presenter hands back: calendar
 * marks, picker month tips, pending work date, work detail and two error messages. Presenter is an
 * empty marker interface.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.module.works.WorkCalendarData;

public class DoHomeworkContract {
    public interface View extends IBaseView {
        void showWorkCalendar(WorkCalendarData data);

        void showPickerTips(WorkCalendarData data);

        void onWaitWorkDateFound(String date, boolean needShowHint);

        void onWorkDetailLoaded(UserWorkDetailData data);

        void showErrorToast(String message);

        void showLoadError(String message);
    }

    public interface Presenter {
    }
}
