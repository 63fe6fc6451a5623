/*
 * Submits a word verification through the same LexiconApiFactory.submitWordCut call and reply type
 * that CutWordListPresenter uses. showLoading runs before subscribing, and both handlers hide it
 * first. A "success" msg goes to showUploadResult; anything else, or a stream error, goes to
 * onError.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.WordVerifyContract;

public class WordVerifyPresenter extends BasePresenter<WordVerifyContract.View> implements WordVerifyContract.Presenter {
    public WordVerifyPresenter(WordVerifyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void submitWordVerify(final WordSubmitDomainBody body) {
        view.showLoading();
        addSubscription(LexiconApiFactory.submitWordCut(body).subscribe(this::onWordVerifyUploaded, this::onWordVerifyError));
    }

    public final void onWordVerifyUploaded(UpLoadWordCutData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showUploadResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordVerifyError(Throwable throwable) {
        // Hiding first keeps the indicator from staying up after a failed submission.
        view.hideLoading();
        view.onError(throwable.getMessage());

    }
}
