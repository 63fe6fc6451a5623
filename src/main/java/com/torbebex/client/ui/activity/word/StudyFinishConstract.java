/*
 * Pairs the study-finish screen with its presenter: the view receives either the loaded clock data
 * or an error message, while the presenter side declares nothing.
 */
package com.torbebex.client.ui.activity.word;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.ClockData;

/**
 * 学习完成页面合约类
 */

public class StudyFinishConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void onClockLoaded(ClockData data);
        void onClockError(String error);
    }
}
