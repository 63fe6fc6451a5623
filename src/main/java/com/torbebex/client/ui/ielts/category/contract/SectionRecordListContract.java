/*
 * Declares the two MVP sides of a paged record list: the presenter loads records for a section id,
 * and the view shows either the list or an empty state with a message.
 */
package com.torbebex.client.ui.ielts.category.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.section.SectionRecordListData;

public class SectionRecordListContract {
    /**
     * View
     */
    public interface View extends IBaseView {
        /**
         * 展现记录列表
         */
        void showRecordList(SectionRecordListData data);

        void showEmpty(String text);
    }

    /**
     * Presenter
     */
    public interface Presenter {
        void loadRecordListPage(int sectionId);
    }
}
