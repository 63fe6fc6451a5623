/*
 * Lets the view reset a word depot and load the depot list. Each call subscribes to a
 * LexiconApiFactory Observable, hands the subscription to addSubscription, and routes the reply
 * back to the view. A reply counts as successful only when its msg is exactly "success"; any other
 * msg, and any stream error's message, ends in view.onError.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.ChangeWordStockContract;

public class ChangeWordStockPresenter extends BasePresenter<ChangeWordStockContract.View> implements ChangeWordStockContract.Presenter {
    public ChangeWordStockPresenter(ChangeWordStockContract.View baseView) {
        super(baseView);
    }

    @Override
    public void resetLexicon(int depoId) {
        addSubscription(LexiconApiFactory.resetLexicon(depoId).subscribe(this::onWordStockChanged, this::onWordStockChangeError));
    }

    @Override
    public void loadWordDepoList(int vipFlag) {
        addSubscription(LexiconApiFactory.getWordDepoList(vipFlag).subscribe(this::onWordDepoListLoaded, this::onWordDepoListError));
    }

    public final void onWordStockChanged(BaseData baseData) {
        // Comparing from the literal keeps a null msg off the success path, so it falls to
        // onError(null) instead of throwing.
        if ("success".equals(baseData.getMsg())) {
            view.showChangeSuccess();
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onWordStockChangeError(Throwable t) {
        view.onError(t.getMessage());
    }

    public final void onWordDepoListLoaded(WordDepoListData data) {
        if ("success".equals(data.getMsg())) {
            view.showDepoList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordDepoListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
