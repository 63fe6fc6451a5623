package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

import io.reactivex.Observable;

/**
 * Static wrappers over MyCourseService, on the net school's base URL.
 */
public class MyCourseApiFactory {

    private static MyCourseService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
    }

    public static Observable<BackFlowInfoBean> getBackFlowInfo(int type) {
        return service().getBackFlowInfo(type).compose(RxSchedulers.ioMain());
    }

    public static Observable<SurveyDetailBean> surveyDetail(int id) {
        return service().getSurveyDetail(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> submitSurvey(SurveyDetailBean.DataBean dataBean) {
        return service().submitSurvey(dataBean).compose(RxSchedulers.ioMain());
    }
}
