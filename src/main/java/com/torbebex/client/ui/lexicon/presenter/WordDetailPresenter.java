/*
 * Fetches phonetic data for a single word through DetailListenApiFactory. It shows the loading
 * state before the request and hides it in both handlers.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.lexicon.contract.WordDetailContract;

public class WordDetailPresenter extends BasePresenter<WordDetailContract.View> implements WordDetailContract.Presenter {
    public WordDetailPresenter(WordDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadWordPhonetic(String word) {
        view.showLoading();
        // The lambda captures the requested word so the handler can attach it to the reply, which
        // a plain method reference could not pass along.
        addSubscription(DetailListenApiFactory.getWordPhonetic(word).subscribe(wordPhonetic -> onWordPhoneticLoaded(word, wordPhonetic), this::onWordPhoneticError));
    }

    public final void onWordPhoneticLoaded(final String word, WordPhonetic wordPhonetic) {
        view.hideLoading();
        if ("success".equals(wordPhonetic.getMsg())) {
            // getData() may be null on a success reply; the word is then not set, but showPhonetic
            // still gets the reply. For example, loadWordPhonetic("apple") with data present sets
            // the data's word to "apple" before display.
            if (wordPhonetic.getData() != null) {
                wordPhonetic.getData().setWord(word);
            }
            view.showPhonetic(wordPhonetic);
        } else {
            view.onError(wordPhonetic.getMsg());
        }
    }

    public final void onWordPhoneticError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }
}
