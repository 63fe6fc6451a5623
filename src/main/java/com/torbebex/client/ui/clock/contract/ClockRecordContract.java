/*
 * Contract for a clock record screen. The Presenter loads a user's clock records and their
 * comments, and handles likes, unfavorites and comment submission. The View receives records,
 * comments, reply data and tips, and its success callbacks get the affected list index and a type.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;

public class ClockRecordContract {

    public interface View extends IBaseView {
        void showClockComment(ClockCommentData clockCommentData);
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showTip(String ms);
        void onError(String error);
        void showUserClock(UserClockData userClockData);

    }

    public interface Presenter {
        void praise(int type, int cid, int parentPosition);

        void cancelPraise(int cid, int parentPosition);

        void cancelFavorite(int id, int position);

        void loadComments(int id, int page, int size);

        /**
         * Takes type first, where ClockDetailContract's loadUserClock takes page first; both then
         * take id and size.
         */
        void loadUserClock(int type, int id, int size);

        void submitComment(ClockCommentBody clockCommentBody);
    }
}
