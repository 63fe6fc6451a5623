/*
 * Each method builds the CourseCenterService proxy through ApiClient for the netSchool base URL
 * and applies RxSchedulers.ioMain to the call it returns. Callers subscribe to get the tag list or
 * one tag's open, learn or interest courses.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

import io.reactivex.Observable;

/**
 * Static wrappers over CourseCenterService for the all-course screen and its pages.
 */
public class CourseCenterApiFactory {

    /**
     * Called anew by each method, so this class keeps no service instance of its own.
     */
    private static CourseCenterService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CourseCenterService.class);
    }

    public static Observable<AllCourseTagBean> getAllCourseTags() {
        return service().getAllCourseTags().compose(RxSchedulers.ioMain());
    }

    /**
     * The tagId chosen on the all-course screen is passed unchanged as the tagId query parameter.
     */
    public static Observable<AllCourseOpenBean> getOpenCourses(int tagId) {
        return service().getOpenCourses(tagId).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseLearnBean> getLearnCourses(int tagId) {
        return service().getLearnCourses(tagId).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseInterestBean> getInterestCourses(int tagId) {
        return service().getInterestCourses(tagId).compose(RxSchedulers.ioMain());
    }
}
