/*
 * Declares a presenter that loads a page of speaking experiences filtered by topic, type, city,
 * experience, category and two country values; the view gets the detail data or a toast message.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.read.ReadExpDetailData;

public class SpeakExpListContract {
    public interface View extends IBaseView {
        void showExpDetail(ReadExpDetailData data);

        void showToast(String msg);
    }

    public interface Presenter {
        void loadSpeakExperience(int topicId, int type, int pg, String city, int exp, String category, String country1, String country2);
    }
}
