/*
 * Fetches the result sentences for a topic and type and hands them to showListenDetail. A loading
 * indicator is shown first and dismissed by whichever handler runs.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.AnswerListenDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.TeacherDemonstrationContract;

public class TeacherDemonstrationPresenter extends BasePresenter<TeacherDemonstrationContract.View> implements TeacherDemonstrationContract.Presenter {
    public TeacherDemonstrationPresenter(TeacherDemonstrationContract.View view) {
        super(view);
    }

    @Override
    public void loadDemonstration(int topicId, int type) {
        view.showLoading();
        addSubscription(ExperienceApiFactory.getResultSentences(topicId,type).subscribe(this::onDemonstrationLoaded,this::onDemonstrationError));
    }

    public final void onDemonstrationError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    public final void onDemonstrationLoaded(AnswerListenDetailData answerListenDetailData) {
        view.dismissLoading();
        // Only the exact msg "success" shows the detail. Anything else, null included, becomes
        // onError text, the same as a thrown error's message.
        if("success".equals(answerListenDetailData.getMsg())){
            view.showListenDetail(answerListenDetailData);
        }else {
            view.onError(answerListenDetailData.getMsg());
        }
    }
}
