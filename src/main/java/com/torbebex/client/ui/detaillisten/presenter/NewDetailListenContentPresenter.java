/*
 * Presenter for a listening section screen. It loads the section's questions, fetches a
 * recording's score, submits a clock-finish record, an experience entry and a share request, and
 * finishes the daily practice. The three submissions call showLoading first, and their handlers
 * call hideLoading on both paths; the loads do not touch the indicator. Most failures go to
 * view.onError, but the score lookup reports failure as a null score, and the daily-practice
 * finish ends the section in every case. The experience submission goes through
 * ExperienceApiFactory; every other call uses DetailListenApiFactory.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.NewDetailListenContentContract;
import com.torbebex.client.ui.experience.ExperienceApiFactory;

public class NewDetailListenContentPresenter extends BasePresenter<NewDetailListenContentContract.View> implements NewDetailListenContentContract.Presenter {
    public NewDetailListenContentPresenter(NewDetailListenContentContract.View baseView) {
        super(baseView);
    }

    /**
     * Reached only from submitClockFinish. hideLoading runs before the message check, so the
     * loading shown there is cleared on success and failure alike.
     */
    private void onClockFinishResult(ClockFinishData data) {
        view.hideLoading();
        if("success".equals(data.getMsg())){
            view.showClockFinish(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    private void onClockFinishError(Throwable th) {
        view.hideLoading();
        view.onError(th.getMessage());
    }

    /**
     * Handles the reply of submitExperience and clears its loading indicator before the message is
     * checked.
     */
    private void onExperienceResult(BaseData data) {
        view.hideLoading();
        if("success".equals(data.getMsg())){
            view.showBaseData(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    private void onExperienceError(Throwable th) {
        view.hideLoading();
        view.onError(th.getMessage());
    }

    @Override
    public void submitClockFinish(ClockFinishBodyNoContent clockFinishBody) {
        view.showLoading();
        addDisposable(DetailListenApiFactory.postClockFinish(clockFinishBody)
                .subscribe(data -> onClockFinishResult(data), th -> onClockFinishError(th)));
    }

    @Override
    public void submitExperience(int id, int genreId, String title) {
        view.showLoading();
        // id, genreId and title go to ExperienceApiFactory.collectExperienceByGenre rather than
        // DetailListenApiFactory; the plain BaseData reply is shown through showBaseData on
        // success.
        addDisposable(ExperienceApiFactory.collectExperienceByGenre(id, genreId, title)
                .subscribe(data -> onExperienceResult(data), th -> onExperienceError(th)));
    }

    /**
     * Calls finishDailyPractice; the view closes on the reply, whatever its outcome.
     */
    @Override
    public void checkListenStatus(int genreId) {
        addDisposable(DetailListenApiFactory.finishDailyPractice(genreId)
                .subscribe(data -> onCheckResult(data), th -> onCheckError(th)));
    }



    /**
     * 加载听力题目列表
     */
    @Override
    public void loadSectionQuestions(int genreId, int type, int newTitleId) {
        addDisposable(DetailListenApiFactory.getListenSection(genreId, type, newTitleId)
                .subscribe(data -> onQuestionsResult(data), th -> onQuestionsError(th)));
    }

    /**
     * 获取录音评测结果
     */
    @Override
    public void loadSectionRecord(int id, int categoryId) {
        // categoryId is not part of the request. Both lambdas capture it, so the view learns which
        // category a score belongs to even when the lookup fails. This is the same getVoice
        // endpoint that AllMessageListenPresenter.loadListenData uses.
        addDisposable(DetailListenApiFactory.getVoice(id)
                .subscribe(data -> onSectionRecordResult(categoryId, data), th -> onSectionRecordError(categoryId, th)));
    }



    /**
     * 无论成功与否都通知视图
     */
    public final void onCheckResult(BaseData data) {
        if("success".equals(data.getMsg())){
            view.onSectionFinished();
        }else {
            view.onSectionFinished();
        }
    }

    public final void onCheckError(Throwable th) {
        view.onSectionFinished();
    }

    /**
     * 获取听力章节题目
     */
    public final void onQuestionsResult(SectionQuestionDataNew data) {
        if("success".equals(data.getMsg())){
            view.showSectionQuestion(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    /**
     * 获取听力章节题目错误
     */
    public final void onQuestionsError(Throwable th) {
        view.onError(th.getMessage());
    }


    /**
     * 显示录音评测分数
     */
    public final void onSectionRecordResult(int category, DetailListenRecordData data) {
        if("success".equals(data.getMsg())){
            view.showRecordScore(data, category);
        }else {
            // A failed lookup is reported as a null score rather than as an error message, so
            // showRecordScore must accept null data. For example, a reply with message "fail" for
            // category 3 becomes showRecordScore(null, 3).
            view.showRecordScore(null, category);
        }
    }

    /**
     * 错误码，异常处理
     */
    public final void onSectionRecordError(int category, Throwable th) {
        // The throwable is dropped; like a non-success reply, it yields showRecordScore(null,
        // category).
        view.showRecordScore(null, category);
    }

    /**
     * 获取分享结果
     */
    public final void onShareResult(ShareBackData data) {
        view.hideLoading();
        if("success".equals(data.getMsg())){
            view.showShareBack(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    /**
     * 获取分享结果错误
     */
    public final void onShareError(Throwable th) {
        view.hideLoading();
        view.onError(th.getMessage());
    }

    @Override
    public void submitShare(int shareGenre, int type) {
        // Loading is shown before the request and cleared by onShareResult or onShareError;
        // shareGenre and type go to getShareInfo unchanged.
        view.showLoading();
        addDisposable(DetailListenApiFactory.getShareInfo(shareGenre, type)
                .subscribe(data -> onShareResult(data), th -> onShareError(th)));
    }
}
