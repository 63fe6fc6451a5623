/*
 * Supplies practice data in two steps. loadWordPracticeList fetches word ids for a depot and list
 * type through getWordIdListNew, and loadWordPracticeDetail fetches the words named in a
 * GetWordPraticeBody through getWordsByIds. The presenter does not chain the two calls, so the
 * body for the second must come from its caller. Both replies reach the view only when msg is
 * "success"; other messages and stream errors go to onError.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.netbody.GetWordPraticeBody;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.CutWordPracticeContract;

public class CutWordPracticePresenter extends BasePresenter<CutWordPracticeContract.View> implements CutWordPracticeContract.Presenter {
    public CutWordPracticePresenter(CutWordPracticeContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadWordPracticeList(int depoId, int listType) {
        addSubscription(LexiconApiFactory.getWordIdListNew(depoId, listType).subscribe(this::onWordPracticeListLoaded, this::onWordPracticeListError));
    }

    @Override
    public void loadWordPracticeDetail(GetWordPraticeBody body) {
        addSubscription(LexiconApiFactory.getWordsByIds(body).subscribe(this::onWordPracticeDetailLoaded, this::onWordPracticeDetailError));
    }

    public final void onWordPracticeListLoaded(WordIdListDataNew data) {
        // A null msg fails the literal comparison and is reported as onError(null).
        if ("success".equals(data.getMsg())) {
            view.showWordIdListNew(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordPracticeListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onWordPracticeDetailLoaded(WordPracticeDetailData data) {
        if ("success".equals(data.getMsg())) {
            view.showPracticeDetail(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onWordPracticeDetailError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
