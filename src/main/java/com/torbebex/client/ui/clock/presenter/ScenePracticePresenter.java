/*
 * Submits a finished practice through ClockApiFactory and loads a type's list through
 * ExperienceApiFactory. Both requests raise the loading indicator before subscribing, and each
 * success and error handler lowers it before showing either the data, when msg equals "success",
 * or the message through onError. The two requests share one indicator, so if they overlap, the
 * first to finish hides it while the other is still running.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ScenePracticeContract;
import com.torbebex.client.ui.experience.ExperienceApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ScenePracticePresenter extends BasePresenter<ScenePracticeContract.View> implements ScenePracticeContract.Presenter {
    public ScenePracticePresenter(ScenePracticeContract.View view) {
        super(view);
    }

    /**
     * The body is sent as the caller built it through addClockDynamicNoContent, and a successful
     * ClockFinishData reply reaches showClockFinish.
     */
    @Override
    public void finishPractice(ClockFinishBodyNoContent clockFinishBody) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.addClockDynamicNoContent(clockFinishBody)
                .subscribe(new Consumer<ClockFinishData>() {
                    @Override
                    public void accept(ClockFinishData data) throws Exception {
                        handleFinishPractice(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleFinishPracticeError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * id goes to getQuarterListByType unchanged; a successful SpeakHotTypeData reaches
     * showSpeakHotType.
     */
    @Override
    public void loadSpeakHotType(int id) {
        view.showLoading();
        Disposable disposable = ExperienceApiFactory.getQuarterListByType(id)
                .subscribe(new Consumer<SpeakHotTypeData>() {
                    @Override
                    public void accept(SpeakHotTypeData data) throws Exception {
                        handleSpeakHotType(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleSpeakHotTypeError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Lowers the indicator before branching, so a refused submission clears it just as a success
     * does.
     */
    private void handleFinishPractice(ClockFinishData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showClockFinish(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleFinishPracticeError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    /**
     * Same order as handleFinishPractice: hide first, then show the data on "success" or pass the
     * msg, possibly null, to onError.
     */
    private void handleSpeakHotType(SpeakHotTypeData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showSpeakHotType(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    /**
     * Clears the indicator from loadSpeakHotType on a failed request, then reports the Throwable
     * message, which may be null.
     */
    private void handleSpeakHotTypeError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }
}
