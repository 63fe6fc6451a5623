/*
 * Pairs the view and presenter of a screen listing the user's own recordings: the presenter loads
 * a page by topic, and the view gets the record data or a message.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.SpeakMyRecordData;

public class MyRecordListContract {
    public interface View extends IBaseView {
        void showMyRecords(SpeakMyRecordData data);

        void showMessage(String msg);
    }

    public interface Presenter {
        void loadMyRecords(int topicId, int type, int pg, String courseCategory);
    }
}
