/*
 * Connects a list of other users' recordings to its presenter, which loads pages by topic, type,
 * page and page size, and loads likes for one record.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;

public class UserRecordListContract {
    public interface View extends IBaseView {
        void showUserRecords(SpeakUserRecordData data);

        /**
         * Returns the like result with the adapter position, so only that row needs updating.
         */
        void showLikeResult(RecordLikeData likeData, int adapterPosition);

        void showMessage(String msg);

        void onError(String msg);
    }

    public interface Presenter {
        void loadUserRecords(int topicId, int type, int pg, int pgNum);

        void loadUserLikes(int recordId, int position);
    }
}
