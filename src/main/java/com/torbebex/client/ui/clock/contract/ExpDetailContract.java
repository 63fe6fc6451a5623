/*
 * Joins a View and a Presenter for a single exp entry. loadExp fetches the entry that
 * showSingleExp displays, and loadComments pages its comments by id, page and size. The remaining
 * Presenter methods change likes, favorites and comments. The View has matching callbacks, plus
 * showExpMessage for text and onError for failures.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.social.SingleExpData;
import com.torbebex.client.entity.netbody.ClockCommentBody;

public class ExpDetailContract {

    public interface View extends IBaseView {
        void showExpMessage(String message);
        void showClockComment(ClockCommentData clockCommentData);
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showSingleExp(SingleExpData data);
        void onError(String error);
    }

    public interface Presenter {
        void praise(int type, int cid, int parentPosition);

        void cancelPraise(int cid, int parentPosition);

        void cancelFavorite(int id, int position);

        void loadExp(int id);

        void loadComments(int id, int page, int size);

        void submitComment(ClockCommentBody clockCommentBody);
    }
}
