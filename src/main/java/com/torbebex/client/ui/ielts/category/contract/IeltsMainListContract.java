/*
 * Declares the two MVP sides of the category list screen: the presenter loads sections by lexicon,
 * type and page, or types by lexicon and type, and answers through showSectionList, showTypeList,
 * onError or showToast.
 */
package com.torbebex.client.ui.ielts.category.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;

/**
 * 雅思分类列表 Contract
 */
public class IeltsMainListContract {
    /**
     * View
     */
    public interface View extends IBaseView {
        /**
         * 显示分类列表
         */
        void showSectionList(NewSectionListData sectionList);
        /**
         * 显示题型列表
         */
        void showTypeList(NewSectionTypeListData typeList);
        /**
         * 显示错误信息
         */
        void onError(String text);

        void showToast(String msg);
    }
    
    /**
     * Presenter
     */
    public interface Presenter {
        void loadMainList(int lexiconId, int type, int page);

        void loadTypeList(int lexiconId, int type);
    }
}
