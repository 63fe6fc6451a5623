/*
 * Pairs the home screen's view callbacks with an empty presenter interface that HomePresenter
 * implements. Each of the three loads has one method for data and one for an error message.
 */
package com.torbebex.client.ui.home;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.HomePracticeData;

public class HomeContract {
    public interface View extends IBaseView {

        void showHomePage(HomePagerData pagerData);

        void showHomePageError(String info);

        /**
         * HomePresenter calls this with the card id after every outcome of openCardLogging.
         */
        void showCardLogged(int ftypeId);

        void showPracticeData(HomePracticeData practiceData);

        void showPracticeError(String errotInfo);

        void showCourseData(HomeCourseData courseData);

        void showCourseError(String info);
    }

    public interface Presenter {
    }

}
