/*
 * Defines the callbacks a home screen receives from its presenter: each section has a show method
 * for loaded data, and most also have an error method that takes a message. The festival ad has no
 * error method, because a failed load arrives as a null ad instead. onRequestFinished reports the
 * end of a numbered action request, whatever the outcome.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.HomePracticeData;
import com.torbebex.client.entity.homepage.SystemClassBean;
import com.torbebex.client.entity.homepage.TrainingCampBean;

public class HomeContract {

    public interface View extends IBaseView {
        void showMessage(String msg);

        void showHomeCourse(HomeCourseData homeCourseData);

        void showFestivalAd(FestivalAdBean festivalAdBean);

        void showClassesBanner(ClassesBannerBean classesBannerBean);

        void showCourseError(String err);

        void showClassesBannerError(String err);

        void showHomePager(HomePagerData homePagerData);

        void showPagerError(String err);

        void showHomePractice(HomePracticeData homePracticeData);

        void showPracticeError(String err);

        void showSystemClass(SystemClassBean systemClassBean);

        void showSystemClassError(String err);

        void showTrainingCamp(TrainingCampBean trainingCampBean);

        void showTrainingCampError(String err);

        /**
         * The presenter calls this after both success and failure, passing back the same action
         * number that was sent.
         */
        void onRequestFinished(int action);
    }

    public interface Presenter {
    }
}
