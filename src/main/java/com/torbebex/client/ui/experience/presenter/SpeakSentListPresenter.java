/*
 * Backs a sentence-practice screen with six independent requests: finishing a clock entry, a
 * collect call, submitting a sentence answer, uploading a recorded sentence, fetching share info
 * and fetching topic detail. Every public method except submitSentRecord shows a loading indicator
 * that both of its handlers dismiss. submitSentRecord shows none, and its handlers dismiss none.
 * Where a handler needs data the response lacks, a lambda captures the call's arguments and passes
 * them in first. Every result handler treats only the exact msg "success" as success.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.UpRecordSpeakSentData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.SpeakSentListContract;

public class SpeakSentListPresenter extends BasePresenter<SpeakSentListContract.View> implements SpeakSentListContract.Presenter {
    public SpeakSentListPresenter(SpeakSentListContract.View view) {
        super(view);
    }

    @Override
    public void submitClockFinish(ClockFinishBody clockFinishBody) {
        view.showLoading();
        // This is the only request that goes through ClockApiFactory; the others use
        // ExperienceApiFactory.
        addSubscription(ClockApiFactory.addClockDynamic(clockFinishBody).subscribe(this::onClockFinishSubmitted,this::onClockFinishError));
    }

    @Override
    public void performRecordAction(int id) {
        view.showLoading();
        // The second argument is fixed at 1, so id is the only value the caller controls.
        addSubscription(ExperienceApiFactory.collectExperienceByType(id,1).subscribe(this::onRecordActionDone,this::onRecordActionError));
    }

    @Override
    public void submitSentRecord(int speakSentId, String userInput, long speakId) {
        // No loading indicator is shown here, which is why neither onSentRecordError nor
        // onSentRecordSubmitted dismisses one.
        addSubscription(ExperienceApiFactory.submitExam(speakSentId, userInput, speakId).subscribe(this::onSentRecordSubmitted,this::onSentRecordError));
    }

    public final void onSentRecordError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onSentRecordSubmitted(BaseData baseData) {
        if("success".equals(baseData.getMsg())){
            // A successful submission calls onRecordsEmpty, and no data from the response reaches
            // the view.
            view.onRecordsEmpty();
        }else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onClockFinishError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    public final void onClockFinishSubmitted(ClockFinishData clockFinishData) {
        view.dismissLoading();
        if("success".equals(clockFinishData.getMsg())){
            view.showClockFinish(clockFinishData);
        }else {
            view.onError(clockFinishData.getMsg());
        }
    }

    @Override
    public void uploadSpeakSent(UpRecordSpeakSentData upRecordSpeakSentData) {
        view.showLoading();
        // The lambda keeps the uploaded object so onUploadRecordDone can hand that same instance
        // to showUploadResult. The server response is checked only for its msg.
        addSubscription(ExperienceApiFactory.postRecordSentence(upRecordSpeakSentData).subscribe(data2->onUploadRecordDone(upRecordSpeakSentData,data2),this::onUploadError));
    }

    @Override
    public void loadShareInfo(int speakId, String titleName, String fileName) {
        view.showLoading();
        // titleName and fileName are not sent with the request. They travel in the lambda and are
        // given back to showShareResult along with the response.
        addSubscription(ExperienceApiFactory.getShareInfo(speakId).subscribe(data->onShareInfoLoaded(titleName,fileName,data),this::onShareInfoError));
    }

    /**
     * Share failures go to showMessage, not onError, unlike every other failure in this presenter.
     */
    private void onShareInfoError(Throwable throwable) {
        view.dismissLoading();
        view.showMessage(throwable.getMessage());
    }

    public final void onShareInfoLoaded(String titleName, String fileName, ShareBackData data) {
        view.dismissLoading();
        if("success".equals(data.getMsg())){
            view.showShareResult(data,titleName,fileName);
        }else {
            view.showMessage(data.getMsg());
        }
    }

    @Override
    public void loadHearDetail(int topicId) {
        view.showLoading();
        // The topic detail comes from getTopicList and reaches the view through showHearDetail.
        addSubscription(ExperienceApiFactory.getTopicList(topicId).subscribe(this::onHearDetailLoaded,this::onHearDetailError));
    }

    private void onHearDetailError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    private void onHearDetailLoaded(HearDetailData hearDetailData) {
        view.dismissLoading();
        if("success".equals(hearDetailData.getMsg())){
            view.showHearDetail(hearDetailData);
        }else {
            view.onError(hearDetailData.getMsg());
        }
    }

    private void onRecordActionError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    private void onRecordActionDone(BaseData baseData) {
        view.dismissLoading();
        if("success".equals(baseData.getMsg())){
            // Success calls onCollectSuccess without passing the response on.
            view.onCollectSuccess();
        }else {
            view.onError(baseData.getMsg());
        }
    }

    private void onUploadError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    public final void onUploadRecordDone(UpRecordSpeakSentData upRecordSpeakSentData, BaseData baseData) {
        view.dismissLoading();
        if("success".equals(baseData.getMsg())){
            view.showUploadResult(upRecordSpeakSentData);
        }else {
            view.onError(baseData.getMsg());
        }
    }
}
