/*
 * Pairs a view and presenter for cut-word practice. The presenter loads a practice id list by
 * stock id and list type, then loads details from a request body. Each load reports to its own
 * view callback, and either can end in the error callback.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.entity.netbody.GetWordPraticeBody;

/**
 * View callbacks for the new-format word id list and practice details.
 */
public class CutWordPracticeContract {

    public interface View extends IBaseView{

        void showWordIdListNew(WordIdListDataNew wordIdListDataNew);

        void showPracticeDetail(WordPracticeDetailData wordPracticeDetailData);

        void onError(String msg);
    }

    public interface Presenter{
        void loadWordPracticeList(int depoId, int listType);

        void loadWordPracticeDetail(GetWordPraticeBody body);
    }
}
