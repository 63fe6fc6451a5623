/*
 * Declares a presenter that loads a sub-list of written experiences by category, page, year and
 * classification id and name; the view gets the list or an error.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.read.ReadExpDetailData;

public class WriteExpSubListContract {
    public interface View extends IBaseView {
        void showSubList(ReadExpDetailData data);

        void onError(String error);
    }

    public interface Presenter {
        void loadSubList(int categoryId, int currentPager, int pageSize, int year, int classifyId, String classifyName);
    }
}
