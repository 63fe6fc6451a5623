/*
 * Pairs the settings view, which receives the clear-chat result or an error message, with an empty
 * Presenter interface.
 */
package com.torbebex.client.ui.aitalk.setting;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class TalkSettingContract {
    public interface View extends IBaseView {

        void onClearSuccess(BaseData baseData);

        void onError(String errorMessage);


    }

    public interface Presenter {

    }
}
