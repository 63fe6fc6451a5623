/*
 * Pairs a paged reading-experience list with its presenter, which loads a topic's page by page
 * number and size; the view gets the practice data, errors and a loading-dismiss call.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.section.ReadPracticeData;

public class ReadExpListContract {
    public interface View extends IBaseView {
        void showPracticeList(ReadPracticeData data);

        void onError(String msg);

        void dismissLoading();
    }

    public interface Presenter {
        void loadReadExperience(int topicId, int pg, int pgSize);
    }
}
