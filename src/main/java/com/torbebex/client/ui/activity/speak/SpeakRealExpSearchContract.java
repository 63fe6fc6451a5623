/*
 * Defines what the search presenter may call on its view: a parsed result page with its page
 * number, or the number of a page that failed.
 */
package com.torbebex.client.ui.activity.speak;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.read.ReadExpDetailData;

public class SpeakRealExpSearchContract {
    public interface View extends IBaseView {
        void showResults(ReadExpDetailData data, int page);

        void showLoadFailure(int page);
    }

    public interface Presenter {
    }
}
