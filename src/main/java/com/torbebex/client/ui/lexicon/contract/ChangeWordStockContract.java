/*
 * Declares the calls for picking a word stock: the presenter loads the stock list for a VIP flag
 * or resets to a chosen stock id. The view receives the list, a success signal or an error
 * message.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.WordDepoListData;

/**
 * View callbacks for listing word stocks and confirming a switch.
 */
public class ChangeWordStockContract {

    public interface View extends IBaseView {

        void showDepoList(WordDepoListData depoListData);

        void showChangeSuccess();

        void onError(String errMsg);
    }

    public interface Presenter {
        void resetLexicon(int depoId);

        void loadWordDepoList(int vipFlag);
    }
}
