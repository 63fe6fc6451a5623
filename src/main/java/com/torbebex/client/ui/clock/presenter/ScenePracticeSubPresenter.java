/*
 * Drives the scene-practice screen. Each load or upload method subscribes to a ClockApiFactory or
 * ExperienceApiFactory request and sends the result to a matching handle method. Caller values the
 * response does not carry, such as position, title or recordTime, are captured in the lambda and
 * passed along. A handler shows the data on the view when the response message equals "success"
 * and otherwise reports the failure; a null message counts as failure. User-record and
 * practice-list failures use their own view paths, only the upload shows and hides a loading
 * indicator, and every subscription is handed to addDisposable.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.frequency.UploadVoiceBackData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.LikeClickData;
import com.torbebex.client.entity.speakhot.SceneDataById;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ScenePracticeSubContract;
import com.torbebex.client.ui.experience.ExperienceApiFactory;

public class ScenePracticeSubPresenter extends BasePresenter<ScenePracticeSubContract.View> implements ScenePracticeSubContract.Presenter {
    public ScenePracticeSubPresenter(ScenePracticeSubContract.View view) {
        super(view);
    }

    /**
     * The position is held in the closure so the view can tell which list item the like result
     * belongs to; only storyId goes to the server.
     */
    public void loadLikeClick(int storyId, int position) {
        addDisposable(ClockApiFactory.likeExperienceFrame(storyId)
                .subscribe(data -> handleLikeClick(position, data),
                           error -> handleLikeClickError(error)));
    }

    /**
     * Both categoryId and position reach the handler along with the response, where
     * showBaseDataPage receives them as id and position.
     */
    public void loadSceneContent(int categoryId, int position) {
        addDisposable(ClockApiFactory.deleteExperienceFrame(categoryId)
                .subscribe(data -> handleSceneContent(categoryId, position, data),
                           error -> handleSceneContentError(error)));
    }

    public void loadSceneById(int id) {
        addDisposable(ClockApiFactory.getFrameClockScene(id)
                .subscribe(data -> handleSceneById(data),
                           error -> handleSceneByIdError(error)));
    }

    public void loadUserRecord(int configId, int configType, int page) {
        addDisposable(ClockApiFactory.getSpeakUserRecordList(configId, configType, page)
                .subscribe(data -> handleUserRecord(data),
                           error -> handleUserRecordError(error)));
    }

    /**
     * The title is not sent to the server; it is kept in the closure and shown together with the
     * guidance content. The request takes isCustom first and sceneId second.
     */
    public void loadFrameGuidance(String title, int isCustom, int sceneId) {
        addDisposable(ClockApiFactory.getFrameGuidence(isCustom, sceneId)
                .subscribe(data -> handleFrameGuidance(title, data),
                           error -> handleFrameGuidanceError(error)));
    }

    /**
     * As with the guidance call, the title stays local, and only isMock and id are sent.
     */
    public void loadFrameXiyu(String title, int isMock, int id) {
        addDisposable(ClockApiFactory.getFrameXiyu(isMock, id)
                .subscribe(data -> handleFrameXiyu(title, data),
                           error -> handleFrameXiyuError(error)));
    }

    public void loadScenePracticeList(int sceneId) {
        addDisposable(ClockApiFactory.getScenePracticeList(sceneId)
                .subscribe(data -> handlePracticeList(data),
                           error -> handlePracticeListError(error)));
    }

    public final void handleLikeClick(int position, LikeClickData data) {
        // For example, a response whose msg is "success" goes to showLikeClick with the original
        // position; any other msg, including null, is handed to onError as it stands.
        if ("success".equals(data.getMsg())) {
            view.showLikeClick(data, position);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLikeClickError(Throwable e) {
        view.onError(e.getMessage());
    }

    public final void handleSceneContent(int id, int position, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.showBaseDataPage(data, id, position);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleSceneContentError(Throwable e) {
        view.onError(e.getMessage());
    }

    public final void handleSceneById(SceneDataById data) {
        if ("success".equals(data.getMsg())) {
            view.showSceneData(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleSceneByIdError(Throwable e) {
        view.onError(e.getMessage());
    }

    /**
     * Both an unsuccessful msg and a thrown error end in showUserRecord(null), and no message is
     * reported, so the view has to read null as the failure case.
     */
    public final void handleUserRecord(SpeakUserRecordData data) {
        if ("success".equals(data.getMsg())) {
            view.showUserRecord(data);
        } else {
            view.showUserRecord(null);
        }
    }

    public final void handleUserRecordError(Throwable e) {
        view.showUserRecord(null);
    }

    public final void handleFrameGuidance(String title, FrameGuidenceContentData data) {
        if ("success".equals(data.getMsg())) {
            view.showFrameGuidenceWithTitle(title, data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleFrameGuidanceError(Throwable e) {
        view.onError(e.getMessage());
    }

    public final void handleFrameXiyu(String title, FremeXiyuData data) {
        if ("success".equals(data.getMsg())) {
            view.showFremeXiyuWithTitle(title, data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleFrameXiyuError(Throwable e) {
        view.onError(e.getMessage());
    }

    /**
     * Failures go to showSceneMessage instead of onError, both for an unsuccessful msg and for the
     * exception text.
     */
    public final void handlePracticeList(ScenePracticeListData data) {
        if ("success".equals(data.getMsg())) {
            view.showScenePracticeList(data);
        } else {
            view.showSceneMessage(data.getMsg());
        }
    }

    public final void handlePracticeListError(Throwable e) {
        view.showSceneMessage(e.getMessage());
    }

    /**
     * showLoading is called before subscribing, and both the result handler and the error handler
     * call hideLoading, so the indicator clears on either outcome. recordTime is sent with the
     * upload and also echoed to showUploadVoiceResult.
     */
    public void uploadVoiceRecord(int serialNumber, int softId, String videoPath, int sceneType, long recordTime) {
        view.showLoading();
        addDisposable(ExperienceApiFactory.uploadExperienceRecord(serialNumber, softId, videoPath, sceneType, recordTime)
                .subscribe(data -> handleUploadResult(recordTime, data),
                           error -> handleUploadError(error)));
    }

    public final void handleUploadResult(long recordTime, UploadVoiceBackData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showUploadVoiceResult(data, recordTime);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleUploadError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }
}
