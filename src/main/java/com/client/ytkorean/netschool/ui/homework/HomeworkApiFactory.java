/*
 * Wraps each HomeworkService call in an Observable for the presenters. Every method asks
 * ApiClient.getRetrofit for a client bound to BASE_URL, creates the service, and calls one
 * endpoint. It then applies the RxSchedulers.ioMain() transformer, so callers subscribe directly
 * to the typed response. The class holds no fields, so nothing is reused between calls.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.Complete1v1Bean;
import com.client.ytkorean.netschool.module.my.Future1v1Bean;
import com.client.ytkorean.netschool.module.netBody.UserReadWaitBody;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;
import com.client.ytkorean.netschool.module.works.UserTaskList;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.module.works.WaitWorkDateBean;
import com.client.ytkorean.netschool.module.works.WorkCalendarData;

import io.reactivex.Observable;

public class HomeworkApiFactory {

    /**
     * Takes the same WorkCalendarBody as the calendar calls, and DoHomeworkPresenter passes the
     * result's data on as the waiting work date.
     */
    public static Observable<WaitWorkDateBean> waitWorkDate(WorkCalendarBody workCalendarBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getUserWaitWorkDate(workCalendarBody).compose(RxSchedulers.ioMain());
    }

    /**
     * workDetail and workDetailById share a return type but call different endpoints:
     * getUserWorkDetails here and getWorkPlanDetails below.
     */
    public static Observable<UserWorkDetailData> workDetail(String id) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getUserWorkDetails(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<UserWorkDetailData> workDetailById(String id) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getWorkPlanDetails(id).compose(RxSchedulers.ioMain());
    }

    /**
     * complete1v1 and future1v1 take no arguments, and none of the presenters here calls them.
     */
    public static Observable<Complete1v1Bean> complete1v1() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getComplete1v1().compose(RxSchedulers.ioMain());
    }
    public static Observable<Future1v1Bean> future1v1() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getFuture1v1Schedule().compose(RxSchedulers.ioMain());
    }


    /**
     * Used by DoHomeworkListPresenter with the body taken from the sticky refresh event.
     */
    public static Observable<UserDayWorkData> dayWorks(WorkCalendarBody workCalendarBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getUserDayWork(workCalendarBody).compose(RxSchedulers.ioMain());
    }


    /**
     * Calls getUserWaitList with the given class id.
     */
    public static Observable<UserTaskList> taskList(String classId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getUserWaitList(classId).compose(RxSchedulers.ioMain());
    }

    public static Observable<UserClassList> classList() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getUserWorkCore().compose(RxSchedulers.ioMain());
    }

    /**
     * The calendar and summary calls take the same body and return the same WorkCalendarData type,
     * so DoHomeworkPresenter checks msg the same way for both.
     */
    public static Observable<WorkCalendarData> workCalendar(WorkCalendarBody workCalendarBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getWorkCalendar(workCalendarBody).compose(RxSchedulers.ioMain());
    }

    /**
     * Uses getWorkMonthCalendar, the endpoint behind the date picker's tips.
     */
    public static Observable<WorkCalendarData> workCalendarSummary(WorkCalendarBody workCalendarBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).getWorkMonthCalendar(workCalendarBody).compose(RxSchedulers.ioMain());
    }


    /**
     * Posts a UserReadWaitBody and yields a BaseData whose msg callers can check.
     */
    public static Observable<BaseData> readWait(UserReadWaitBody userReadWaitBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).postUserReadWait(userReadWaitBody).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the DataBean as the request to saveUserWork, and DoHomeworkDetailPresenter treats a
     * msg of "success" as a completed submission.
     */
    public static Observable<BaseData> submitWork(UserWorkDetailData.DataBean dataBean) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(HomeworkService.class).saveUserWork(dataBean).compose(RxSchedulers.ioMain());
    }

}
