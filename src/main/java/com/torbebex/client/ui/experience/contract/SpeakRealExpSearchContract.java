/*
 * Pairs a real-exam search view with a presenter that searches by topic, course type and category;
 * the view gets the result, a search error, or a call to dismiss loading.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.read.ReadExpDetailData;

public class SpeakRealExpSearchContract {
    public interface View extends IBaseView {
        void dismissLoading();

        void showSearchResult(ReadExpDetailData data);
        void showSearchError(String msg);
    }

    public interface Presenter {
        void searchRealExp(int topicId, int courseType, String courseCategory);
    }
}
