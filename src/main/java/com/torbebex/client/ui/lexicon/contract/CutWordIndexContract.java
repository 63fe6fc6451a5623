/*
 * Pairs a view and presenter for the cut-word index screen. Each presenter load has a matching
 * view callback: stock detail by id, the stock list by VIP flag, an advert, and a word id list
 * from a request body. The view also receives error text and an empty-index signal.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.WordAdvData;
import com.torbebex.client.entity.word.WordDepoDetailData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListData;
import com.torbebex.client.entity.netbody.WordDepoIdBody;

public class CutWordIndexContract {

    public interface View extends IBaseView {

        void showWordIdList(WordIdListData idListData);

        void showDepoList(WordDepoListData depoListData);

        void showWordAdv(WordAdvData advData);

        void onError(String errMsg);

        void showIndexEmpty();

        void showDepoDetail(WordDepoDetailData depoDetailData);

    }

    public interface Presenter {
        void loadWordDepoDetail(int depoId);

        void loadWordDepoList(int vipFlag);

        void loadWordAdv();

        void loadWordIdList(WordDepoIdBody idBody);
    }
}
