/*
 * Declares the two MVP sides of a record screen: the presenter fetches a page of records for a
 * section by page number and page size, or one record by history id, and the view is handed the
 * list, the single record or an error text.
 */
package com.torbebex.client.ui.ielts.category.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.section.SectionRecordData;
import com.torbebex.client.entity.section.SectionRecordListData;

/**
 * 记录列表 Contract
 */
public class RecordListContract {
    /**
     * View
     */
    public interface View extends IBaseView {
        /**
         * 展现记录数据
         */
        void showRecord(SectionRecordData data);
        
        /**
         * 显示错误信息
         */
        void onError(String text);

        void showRecordList(SectionRecordListData recordListData);
    }
    
    /**
     * Presenter
     */
    public interface Presenter {
        void loadRecordList(int sectionId, int page, int pageSize);

        void loadRecord(int historyId);
    }
}
