/*
 * Drives a question screen through IeltsCategoryApiFactory and ClockApiFactory. It loads a
 * section's collection result, its questions and a stored detail record, submits an answer record,
 * and posts a clock-finish entry. Each public load or submit method subscribes to an API
 * observable via addSubscription and sends the emission to its own handler pair. Every handler
 * treats msg equal to "success" as the only success case, but each pair reports failure through a
 * different view method: showTip, showPrompt, showSubmitError, onError or showAlert. Only the
 * question load toggles a loading indicator.
 */
package com.torbebex.client.ui.ielts.category.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.entity.section.SectionDetailRecordData;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.entity.section.SectionSubmitResultData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.ielts.category.IeltsCategoryApiFactory;
import com.torbebex.client.ui.ielts.category.contract.SectionContract;

/**
 * 考试详情Presenter
 */
public class SectionPresenter extends BasePresenter<SectionContract.View> implements SectionContract.Presenter {

    public SectionPresenter(SectionContract.View view) {
        super(view);
    }

    /**
     * This handler is private, unlike the others, and is reached only through the method
     * references in finishClock.
     */
    private void handleClockFinish(ClockFinishData finishData) {
        if ("success".equals(finishData.getMsg())) {
            view.showClockFinish(finishData);
        } else {
            view.showTip(finishData.getMsg());
        }
    }

    private void handleClockFinishError(Throwable throwable) {
        view.showTip(throwable.getMessage());
    }

    @Override
    public void finishClock(ClockFinishBody body) {
        addSubscription(ClockApiFactory.addClockDynamic(body)
                .subscribe(this::handleClockFinish, this::handleClockFinishError));
    }

    @Override
    public void loadSectionDetail(int sectionId) {
        // This uses the same getCollectionResult call as IeltsWritingDetailPresenter, but failures
        // here go to showPrompt instead of onError.
        addSubscription(IeltsCategoryApiFactory.getCollectionResult(sectionId)
                .subscribe(this::handleSectionCollection, this::handleSectionCollectionError));
    }

    @Override
    public void loadSectionQuestions(int sectionId, int lexiconId, int pageIndex) {
        // The indicator is shown before subscribing. Both handleQuestionData and
        // handleQuestionError hide it first, so every outcome clears it.
        view.showLoading();
        addSubscription(IeltsCategoryApiFactory.getTermAnswerInfo(sectionId, lexiconId, pageIndex)
                .subscribe(this::handleQuestionData, this::handleQuestionError));
    }

    @Override
    public void loadSectionRecord(int historyId) {
        addSubscription(IeltsCategoryApiFactory.getRecordById(historyId)
                .subscribe(this::handleDetailRecord, this::handleDetailRecordError));
    }

    public final void handleSectionCollection(SectionCollectionResultData collectionData) {
        if ("success".equals(collectionData.getMsg())) {
            view.showCollectionResult(collectionData);
        } else {
            view.showPrompt(collectionData.getMsg());
        }
    }

    public final void handleSectionCollectionError(Throwable throwable) {
        view.showPrompt(throwable.getMessage());
    }

    public final void handleQuestionData(SectionQuestionData questionData) {
        view.hideLoading();
        if ("success".equals(questionData.getMsg())) {
            view.showQuestions(questionData);
        } else {
            // Failures to load questions are reported through showSubmitError, whereas failed
            // answer submissions go to showAlert in handleSubmitResult.
            view.showSubmitError(questionData.getMsg());
        }
    }

    public final void handleQuestionError(Throwable throwable) {
        view.hideLoading();
        view.showSubmitError(throwable.getMessage());
    }

    public final void handleDetailRecord(SectionDetailRecordData recordData) {
        if ("success".equals(recordData.getMsg())) {
            view.showDetailRecord(recordData);
        } else {
            view.onError(recordData.getMsg());
        }
    }

    public final void handleDetailRecordError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleSubmitResult(SectionSubmitResultData submitData) {
        if ("success".equals(submitData.getMsg())) {
            view.showSubmitResult(submitData);
        } else {
            view.showAlert(submitData.getMsg());
        }
    }

    public final void handleSubmitError(Throwable throwable) {
        view.showAlert(throwable.getMessage());
    }

    @Override
    public void submitAnswer(SectionQuestionData.DataBean.AnswerRecordBean recordBean) {
        // The record bean is passed as it is. Its result goes to handleSubmitResult, which shows
        // the result only when msg equals "success".
        addSubscription(IeltsCategoryApiFactory.submitAnswer(recordBean)
                .subscribe(this::handleSubmitResult, this::handleSubmitError));
    }
}
