/*
 * Builds the observables that the practice screens subscribe to. Each static method creates a
 * PracticeService from the Retrofit client for the base URL, calls one endpoint and composes
 * RxSchedulers.ioMain() onto the result, so callers only subscribe and handle the response.
 */
package com.torbebex.client.ui.practice;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.entity.speak.SpeakTypeListData;

import io.reactivex.Observable;

public class PracticeApiFactory {
    public static Observable<PracticeNewestBean> getNewestPractice(int type) {
        // The versionCode query value depends on the stored IS_SHOW_COMMUNITY flag. When the flag
        // is true, the app's own BaseApplication.versionCode is sent; when it is false, the fixed
        // value 179 is sent in its place.
        boolean showCommunity = (boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_SHOW_COMMUNITY", false);
        int versionCode = showCommunity ? BaseApplication.versionCode : 179;
        PracticeService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(PracticeService.class);
        return service.fetchHomeIndex(type, versionCode).compose(RxSchedulers.ioMain());
    }

    public static Observable<ExamBean> getExamList(int page,int size,String type, String practiceState, String date, String completion) {
        PracticeService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(PracticeService.class);
        return service.fetchExamList(page,size,type, practiceState, date, completion).compose(RxSchedulers.ioMain());
    }

    public static Observable<SpeakTypeListData> getExperienceTabs(){
        PracticeService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(PracticeService.class);
        return service.fetchExperienceTabs().compose(RxSchedulers.ioMain());
    }
}
