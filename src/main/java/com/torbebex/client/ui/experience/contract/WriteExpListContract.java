/*
 * Declares a presenter that loads a page of written experiences filtered by category, year and
 * classification; the view gets the list or an error.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.read.ReadExpDetailData;

public class WriteExpListContract {
    public interface View extends IBaseView {
        void showExpList(ReadExpDetailData data);

        void onError(String error);
    }

    public interface Presenter {
        void loadExpList(int categoryId, int currentPager, int pageSize, int year, int classifyId);
    }
}
