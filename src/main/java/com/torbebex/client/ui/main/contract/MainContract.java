/*
 * Declares the callbacks that a main screen view implements so that MainPresenter can hand it
 * parsed network responses. Each show method receives one successful response. onError receives
 * the server's or the exception's message. The Presenter interface declares no members.
 */
package com.torbebex.client.ui.main.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.HomeMenuBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.social.SocialCountData;

public class MainContract {
    public interface View extends IBaseView {

        /**
         * 错误信息
         */
        void onError(String msg);

        void showActivateResult(BaseData baseData);

        void showWordCollected(WordPhonetic data);

        void showWordLookup(WordPhonetic data);

        void showCourseInfo(CourseInfoBean data);

        /**
         * isReserve is not part of the response; the presenter passes back the value given with
         * the request.
         */
        void showSocialCount(boolean isReserve, SocialCountData data);

        void showPopup(PopwinowBean data);

        /**
         * action_type echoes the value sent with the request, not a field of the response.
         */
        void showFirstPopup(int action_type, FirstPopwinowBean data);

        void showHomeMenu(HomeMenuBean data);


        void showWxTemplateResult(BaseData homeMenuBean);
    }

    public interface Presenter {

    }
}
