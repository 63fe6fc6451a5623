/*
 * Contract implemented by DetailListenListSubFragment: the presenter loads a content list or a
 * paged theme list, and the view receives each as a bean or gets message text to show.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.RightDetailListenData;

public class DetailListenListSubContract {
    public interface Presenter {
        void loadContent(int id, int level, int itemId);

        void loadRightList(String id, int page, int size, int recommend);
    }

    public interface View extends IBaseView {

        void showThemeList(RightDetailListenData data);

        void showContentList(DetailListenContentBean data);

        void showErrorMessage(String message);

        void showMessage(String message);
    }
}
