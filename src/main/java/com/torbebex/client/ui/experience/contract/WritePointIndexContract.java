/*
 * Declares a presenter that loads a page of writing-point index entries for a level; the position
 * passed in comes back with the result.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;

public class WritePointIndexContract {
    public interface View extends IBaseView {
        void showPointIndex(WritePointIndexBean bean, int position);

        void onError(String result);
    }

    public interface Presenter {
        void loadPointIndex(int levelId, int currentPager, int pageSize, int position);
    }
}
