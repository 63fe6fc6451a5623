/*
 * Backs the cut-word list screen with two requests: loading a depot's words under four int flags,
 * and submitting a WordSubmitDomainBody. Both request methods call showLoading before subscribing,
 * and every handler calls hideLoading first. The indicator therefore clears on success,
 * non-success and error alike.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.CutWordListContract;

public class CutWordListPresenter extends BasePresenter<CutWordListContract.View> implements CutWordListContract.Presenter {
    public CutWordListPresenter(CutWordListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void submitWordCut(final WordSubmitDomainBody body) {
        view.showLoading();
        addSubscription(LexiconApiFactory.submitWordCut(body).subscribe(this::onWordCutUploaded, this::onWordCutUploadError));
    }

    @Override
    public void loadDepoWordList(int depoId, int vipFlag, int lookedFlag, int markedFlag) {
        view.showLoading();
        // The four ints pass straight through to getLexiconWords in the same order; no range is
        // checked here.
        addSubscription(LexiconApiFactory.getLexiconWords(depoId, vipFlag, lookedFlag, markedFlag)
                .subscribe(this::onDepoWordListLoaded, this::onDepoWordListError));
    }

    public final void onDepoWordListLoaded(DepoWordListData depoWordListData) {
        view.hideLoading();
        if ("success".equals(depoWordListData.getMsg())) {
            view.showDepoWordList(depoWordListData);
        } else {
            // A list reply whose msg is not "success", and a failed list request, are both
            // reported through onUploadFailed rather than onError.
            view.onUploadFailed(depoWordListData.getMsg());
        }
    }

    public final void onDepoWordListError(Throwable throwable) {
        view.hideLoading();
        view.onUploadFailed(throwable.getMessage());
    }

    public final void onWordCutUploaded(UpLoadWordCutData data) {
        view.hideLoading();
        // For submissions the split is the other way round: a non-success msg and stream errors go
        // to onError.
        if ("success".equals(data.getMsg())) {
            view.showUploadResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordCutUploadError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());

    }
}
