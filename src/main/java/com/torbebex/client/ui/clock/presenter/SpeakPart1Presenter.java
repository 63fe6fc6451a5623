/*
 * Runs the network calls of the speaking part-one screen: clock-in submission, experience
 * collection, topic detail, record upload and share info. Each request method shows loading,
 * registers its subscription with addDisposable, and routes to a handler. That handler hides
 * loading first and then branches on whether the message equals "success". Success calls a view
 * method specific to the request. Failures go to onError, except for the share request, which
 * reports through showRecordMessage.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.SpeakPart1Contract;
import com.torbebex.client.ui.experience.ExperienceApiFactory;

public class SpeakPart1Presenter extends BasePresenter<SpeakPart1Contract.View> implements SpeakPart1Contract.Presenter {
    public SpeakPart1Presenter(SpeakPart1Contract.View view) {
        super(view);
    }

    public void submitClockFinish(ClockFinishBody body) {
        view.showLoading();
        addDisposable(ClockApiFactory.addClockDynamic(body)
                .subscribe(data -> handleClockFinish(data),
                           error -> handleClockFinishError(error)));
    }

    /**
     * The int is passed to collectExperience unchanged. On success the response body is not used;
     * the view only gets onRecordFinished.
     */
    public void requestExperience(int v) {
        view.showLoading();
        addDisposable(ExperienceApiFactory.collectExperience(v)
                .subscribe(data -> handleExperience(data),
                           error -> handleExperienceError(error)));
    }

    public void loadHearDetail(int topicId) {
        view.showLoading();
        addDisposable(ExperienceApiFactory.getTopicList(topicId)
                .subscribe(data -> handleHearDetail(data),
                           error -> handleHearDetailError(error)));
    }

    /**
     * hideLoading runs before the branch, so the indicator from submitClockFinish clears whether
     * or not the message is "success".
     */
    public final void handleClockFinish(ClockFinishData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showClockFinish(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleClockFinishError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }

    public final void handleExperience(BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onRecordFinished();
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleExperienceError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }

    public final void handleHearDetail(HearDetailData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showHearDetail(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleHearDetailError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }

    /**
     * configId is sent in the upload and also kept in the closure, because on success the view is
     * given configId, not any field of the response.
     */
    public void submitExperienceRecord(String videoPath, long duration, int type, int scoreMax, int scoreMin, int configId) {
        view.showLoading();
        addDisposable(ExperienceApiFactory.uploadClockRecord(videoPath, duration, type, scoreMax, scoreMin, configId)
                .subscribe(data -> handleIdResult(configId, data),
                           error -> handleIdResultError(error)));
    }

    public final void handleIdResult(int configId, BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showRecordStatus(configId);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleIdResultError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }

    /**
     * Share failures, whether an unsuccessful msg or an exception, go to showRecordMessage instead
     * of onError.
     */
    public void loadShareBack(int id) {
        view.showLoading();
        addDisposable(ExperienceApiFactory.getShareInfo(id)
                .subscribe(data -> handleShareBack(data),
                           error -> handleShareBackError(error)));
    }

    public final void handleShareBack(ShareBackData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showShareResult(data);
        } else {
            view.showRecordMessage(data.getMsg());
        }
    }

    public final void handleShareBackError(Throwable e) {
        view.hideLoading();
        view.showRecordMessage(e.getMessage());
    }
}
