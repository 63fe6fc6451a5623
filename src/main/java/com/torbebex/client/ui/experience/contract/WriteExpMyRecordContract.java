/*
 * Connects a screen of the user's own comments and replies to its presenter; both load calls,
 * paged by uid, type and page, deliver results through the same showRecordComment.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.RealExpCommentData;

public class WriteExpMyRecordContract {
    public interface View extends IBaseView {
        void showRecordComment(RealExpCommentData commentData);

        void showMessage(String message);
    }

    public interface Presenter {
        void loadMyComments(int uid, String type, int currentPage);

        void loadMyReplies(int uid, String type, int currentPage);
    }
}
