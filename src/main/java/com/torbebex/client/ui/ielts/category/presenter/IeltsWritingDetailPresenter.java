/*
 * Loads a section's collection result and submits a written answer, both through
 * IeltsCategoryApiFactory, and reports each outcome to the view. Every call registers its
 * subscription via addSubscription and sends the emitted data to a handler that treats msg equal
 * to "success" as the only success case. All failures go to view.onError, whether they come from a
 * non-success msg or a stream error, so the view cannot tell the two apart.
 */
package com.torbebex.client.ui.ielts.category.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.ielts.IeltsWriteData;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.ui.ielts.category.IeltsCategoryApiFactory;
import com.torbebex.client.ui.ielts.category.contract.IeltsWritingDetailContract;

/**
 * Ielts写作详情Presenter
 */
public class IeltsWritingDetailPresenter extends BasePresenter<IeltsWritingDetailContract.View> implements IeltsWritingDetailContract.Presenter {

    public IeltsWritingDetailPresenter(IeltsWritingDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadWritingDetail(int sectionId) {
        addSubscription(IeltsCategoryApiFactory.getCollectionResult(sectionId)
                .subscribe(this::handleCollectionResult, this::handleCollectionError));
    }

    @Override
    public void submitWriting(int sectionId, String imgUrl, String answer, String answerUrl, int timeUse) {
        // All five arguments pass unchanged to getWebWritingInfo. The reply is shown through
        // showWriteDetail rather than through a separate submit-result method.
        addSubscription(IeltsCategoryApiFactory.getWebWritingInfo(sectionId, imgUrl, answer, answerUrl, timeUse)
                .subscribe(this::handleWriteData, this::handleWriteDataError));
    }

    public final void handleCollectionResult(SectionCollectionResultData resultData) {
        if ("success".equals(resultData.getMsg())) {
            view.showCollectionResult(resultData);
        } else {
            view.onError(resultData.getMsg());
        }
    }

    public final void handleCollectionError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleWriteData(IeltsWriteData writeData) {
        if ("success".equals(writeData.getMsg())) {
            view.showWriteDetail(writeData);
        } else {
            view.onError(writeData.getMsg());
        }
    }

    public final void handleWriteDataError(Throwable throwable) {
        // Throwable.getMessage can return null, in which case onError receives null.
        view.onError(throwable.getMessage());
    }
}
