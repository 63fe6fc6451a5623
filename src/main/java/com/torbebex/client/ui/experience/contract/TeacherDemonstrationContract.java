/*
 * Declares a presenter that loads a teacher's demonstration for a topic and type; the view gets
 * the listening detail, an error, or a loading-dismiss call.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.AnswerListenDetailData;

public class TeacherDemonstrationContract {
    public interface View extends IBaseView {
        void dismissLoading();

        void showListenDetail(AnswerListenDetailData data);

        void onError(String msg);
    }

    public interface Presenter {
        void loadDemonstration(int topicId, int type);
    }
}
