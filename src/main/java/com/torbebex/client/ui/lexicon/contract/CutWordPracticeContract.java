package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;

/**
 * View callbacks for the new-format word id list and practice details; Presenter declares nothing.
 */
public class CutWordPracticeContract {

    public interface View extends IBaseView{

        void showWordIdListNew(WordIdListDataNew wordIdListDataNew);

        void showPracticeDetail(WordPracticeDetailData wordPracticeDetailData);

        void onError(String msg);
    }

    public interface Presenter{
    }
}
