/*
 * Pairs a writing-point detail view with a presenter that loads one point by id; the view gets the
 * content or an error string.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.writepoint.WritePointContentBean;

public class WritePointDetailContract {
    public interface View extends IBaseView {
        void showPointDetail(WritePointContentBean contentBean);

        void onError(String result);
    }

    public interface Presenter {
        void loadPointDetail(int pointId);
    }
}
