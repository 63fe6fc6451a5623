/*
 * Pairs the main screen's view callbacks with an empty presenter interface; MainPresenter calls
 * each View method only after a response whose msg equals "success".
 */
package com.torbebex.client.ui.activity.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.social.SocialCountData;

public class MainContract {
    public interface View extends IBaseView {
        void showChannelInfo(ChannelBaseBean channelBaseBean);

        void showBaseData(BaseData baseData);

        void showPopupWindow(PopwinowBean popwinowBean);

        void showWxTemplateResult(BaseData baseData);

        /**
         * userType echoes the value the request was made with, so the view knows which type the
         * popup answers.
         */
        void showFirstPopupWindow(int userType,FirstPopwinowBean popwinowBean);

        void showSocialCount(boolean success, SocialCountData body);
    }

    public interface Presenter {

    }
}
