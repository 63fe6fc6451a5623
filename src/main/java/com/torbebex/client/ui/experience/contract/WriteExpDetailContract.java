/*
 * Pairs a written-experience detail screen with its presenter. The presenter loads the detail by
 * topic, test time and course type, runs an action on an experience by id, and fetches share info.
 * The view gets the detail, the share result, messages and errors.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.written.WriteDetailData;

public class WriteExpDetailContract {
    public interface View extends IBaseView {
        void showDetail(WriteDetailData data);
        void showShareResult(ShareBackData shareBackData);
        void onError(String msg);

        void dismissLoading();

        /**
         * The collect toggle went through.
         */
        void onCollectSuccess();

        void showMessage(String msg);
    }

    public interface Presenter {
        void performExpAction(int id);

        void loadWriteDetail(int topicId, String testTime, int courseType);

        void loadExpShareInfo(int id);
    }
}
