/*
 * Connects a speaking-experience screen to its presenter, which loads type lists per topic and a
 * list of years; the view gets the whole type list, its items alone, or an error.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.SpeakTypeListData;

import java.util.List;

public class SpeakExpContract {
    public interface View extends IBaseView {
        void showTypeList(SpeakTypeListData data);

        void showTypeItems(List<SpeakTypeListData.DataBean> typeList);

        void onError(String msg);
    }

    public interface Presenter {
        void loadSpeakTypeList(int topicId);

        void loadSpeakYears();
    }
}
