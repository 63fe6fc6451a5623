/*
 * Pairs a view and presenter that look up a word's phonetic data by its text and return either the
 * result or an error message.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.oral.WordPhonetic;

public class WordDetailContract {

    public interface View extends IBaseView {

        void showPhonetic(WordPhonetic phonetic);

        void onError(String errMsg);
    }

    public interface Presenter {
        void loadWordPhonetic(String word);
    }
}
