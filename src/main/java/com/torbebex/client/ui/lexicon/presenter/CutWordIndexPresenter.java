/*
 * Feeds the cut-word index screen from four independent LexiconApiFactory requests: depot detail,
 * depot list, the study banner, and a word-id list for a given depot body. Each load method
 * subscribes with method references to a matching pair of handlers and registers the subscription
 * through addSubscription. Nothing orders the four, so their replies reach the view independently.
 * Three of the pairs report failure through view.onError; the banner pair does not, as noted where
 * it is handled.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.netbody.WordDepoIdBody;
import com.torbebex.client.entity.word.WordAdvData;
import com.torbebex.client.entity.word.WordDepoDetailData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListData;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.CutWordIndexContract;

public class CutWordIndexPresenter extends BasePresenter<CutWordIndexContract.View> implements CutWordIndexContract.Presenter {
    public CutWordIndexPresenter(CutWordIndexContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadWordDepoDetail(int depoId) {
        addSubscription(LexiconApiFactory.getWordDepoDetail(depoId).subscribe(this::onWordDepoDetailLoaded, this::onWordDepoDetailError));
    }

    @Override
    public void loadWordDepoList(int vipFlag) {
        addSubscription(LexiconApiFactory.getWordDepoList(vipFlag).subscribe(this::onWordDepoListLoaded, this::onWordDepoListError));
    }

    @Override
    public void loadWordAdv() {
        // The banner comes from getStudyBanner, and its failures never reach onError.
        addSubscription(LexiconApiFactory.getStudyBanner().subscribe(this::onWordAdvLoaded, this::onWordAdvError));
    }

    @Override
    public void loadWordIdList(WordDepoIdBody idBody) {
        addSubscription(LexiconApiFactory.getWordIdList(idBody).subscribe(this::onWordIdListLoaded, this::onWordIdListError));
    }

    public final void onWordDepoDetailLoaded(WordDepoDetailData data) {
        if ("success".equals(data.getMsg())) {
            view.showDepoDetail(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordDepoDetailError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * This handler is private, unlike the others, yet it still works as a method reference from
     * loadWordDepoList in the same class.
     */
    private void onWordDepoListLoaded(WordDepoListData data) {
        if ("success".equals(data.getMsg())) {
            view.showDepoList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void onWordDepoListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * A banner reply whose msg is not "success" and a failed banner request both end in
     * showIndexEmpty, so the view gets no error text for the banner.
     */
    public final void onWordAdvLoaded(WordAdvData advData) {
        if ("success".equals(advData.getMsg())) {
            view.showWordAdv(advData);
        } else {
            view.showIndexEmpty();
        }
    }

    public final void onWordAdvError(Throwable throwable) {
        view.showIndexEmpty();
    }

    public final void onWordIdListLoaded(WordIdListData data) {
        if ("success".equals(data.getMsg())) {
            view.showWordIdList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordIdListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
