/*
 * Declares both sides of a comment popup. The presenter submits a comment, likes an item, loads
 * replies and loads paged comment summaries. The view gets comment lists, an edited comment, like
 * results, action results, toasts and errors.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.entity.PostPracticeCommentBody;

public class PopCommentContract {
    public interface View extends IBaseView {
        void showCommentData(RealExpCommentData data);
        void showEditedComment(RealExpCommentData1 data);
        void showToast(String msg);
        void onError(String msg);
        void onLikeResult(BaseData data, int likeState);

        /**
         * The adapter position comes back with the result, so the view can update that one row
         * instead of reloading the list.
         */
        void onCommentActionResult(BaseData data, int adapterPosition, int state);
    }
    public interface Presenter {
        void submitComment(PostPracticeCommentBody body);

        void likeExperience(int type, int position);

        void loadReplyList(int type, int position);

        void loadCommentSummary(int id, int type, int pg, int pgNum);
    }
}
