/*
 * Presenter that sends one request, toggleCollection with a genre, a type and a token, and reports
 * the outcome to the view. On a "success" message the view gets showResultScore with the genre the
 * caller passed, which the result lambda keeps. Any other message, or a thrown error's message,
 * goes to showResultText.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenResultContract;

public class ShadowListenResultPresenter extends BasePresenter<ShadowListenResultContract.View> implements ShadowListenResultContract.Presenter {
    public ShadowListenResultPresenter(ShadowListenResultContract.View baseView) {
        super(baseView);
    }

    public final void onSubmitResult(int genre, BaseData data) {
        if("success".equals(data.getMsg())){
            view.showResultScore(genre);
        }else {
            view.showResultText(data.getMsg());
        }
    }

    public final void onSubmitError(Throwable th) {
        view.showResultText(th.getMessage());
    }

    @Override
    public void submitResult( int genre, int type, String token) {
        // The token is passed to toggleCollection as given, and no loading state is shown or
        // hidden around this call.
        addDisposable(DetailListenApiFactory.toggleCollection(genre, type, token)
                .subscribe(data -> onSubmitResult(genre, data), th -> onSubmitError(th)));
    }

}
