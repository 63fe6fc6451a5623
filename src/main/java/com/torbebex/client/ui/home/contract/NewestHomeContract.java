/*
 * Defines the callbacks a newer home screen receives from its presenter, pairing most data methods
 * with an error method that takes a message. Festival ad, clock types and the JianYa menu have no
 * error method; a failure arrives as null instead. The menu callback also returns the id it was
 * requested with, so replies for different ids can be told apart.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.homepage.HomeNewestBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.JianYaMenuBean;

import java.util.List;

public class NewestHomeContract {

    public interface View extends IBaseView {
        void showMessage(String msg);

        void showHomePager(HomePagerData data);

        void showPagerError(String err);

        void showBanner(ClassesBannerBean data);

        void showBannerError(String err);

        void showCourseBanner(ClassesBannerBean data);

        void showCourseBannerError(String err);

        void showNewestCourse(HomeNewestCourseBean data);

        void showNewestCourseError(String err);

        void showNewest(HomeNewestBean data);

        void showNewestError(String err);

        void showFestivalAd(FestivalAdBean festivalAdBean);

        /**
         * Receives the element list from the clock-type reply, or null when the request fails or
         * its message is not "success".
         */
        void showClockTypes(List<HomePagerData.DataBean.ClockTypeListBean> data);

        void onRequestFinished(int action);

        void showJianYaMenu(int jianyaId, JianYaMenuBean bean);

        void showCourseList(CourseListInfoBean data);

        void showCourseListError(String err);
    }

    public interface Presenter {
    }
}
