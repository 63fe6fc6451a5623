/*
 * Pairs a view and presenter that submit verified word results in a request body and report back
 * either the upload result or an error message.
 */
package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;

public class WordVerifyContract {

    public interface View extends IBaseView{

        void showUploadResult(UpLoadWordCutData upLoadWordCutData);

        void onError(String errMsg);
    }

    public interface Presenter{
        void submitWordVerify(final WordSubmitDomainBody body);
    }
}
