/*
 * Pairs a view and presenter for a stock's word list. The presenter loads words by stock id and
 * three int flags and submits cut choices in a request body. The view has separate callbacks for
 * the loaded list, the upload result, load errors and upload failures.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;

public class CutWordListContract {

    public interface View extends IBaseView{

        void onUploadFailed(String errMsg);

        void showUploadResult(UpLoadWordCutData upLoadWordCutData);

        void onError(String errMsg);

        void showDepoWordList(DepoWordListData depoWordListData);
    }

    public interface Presenter{
        void submitWordCut(final WordSubmitDomainBody body);

        void loadDepoWordList(int depoId, int vipFlag, int lookedFlag, int markedFlag);
    }
}
