/*
 * Declares the contract between the listening practice fragment and its presenter. The view
 * receives practice lists, type lists and two error channels, but the Presenter interface is
 * empty, so the fragment calls the concrete presenter's fetch methods directly.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.section.HearPracticeData;
import com.torbebex.client.entity.speak.SpeakTypeListData;

public class HearPracticeContentContract {
    public interface View extends IBaseView{
        /**
         * 展现练习列表数据
         */
        void showPracticeList(HearPracticeData data);
        void showLoadError(String text);

        void onError(String text);

        /**
         * 展示题型数据
         */
        void showSpeakTypes(SpeakTypeListData data);
    }
    public interface Presenter{

    }
}
