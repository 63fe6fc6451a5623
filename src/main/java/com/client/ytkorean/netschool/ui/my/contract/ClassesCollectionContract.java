/*
 * Pairs an empty Presenter marker with the View callbacks a screen implements to receive collected
 * lessons and generic BaseData responses. The view also gets tip, error and toast messages and a
 * call to hide its refresh state.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

public class ClassesCollectionContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showCollectLessons(CollectLessonsBean bean);

        void showBaseData(BaseData baseData);

        void showTip(String msg);
        //错误提示
        void showErrorMessage(String message);

        void hideRefresh();

        void showToast4(String s);
    }
}
