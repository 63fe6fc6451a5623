/*
 * Declares the View and Presenter for a gambit-type screen. The Presenter loads a social list by
 * type and its comments, and handles likes, unfavorites and comment submission. The View hears of
 * each outcome through a show or on-success callback, with onError for failures.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.netbody.ClockCommentBody;

public class ClockGambitTypeContract {
    public interface View extends IBaseView {
        void showGambitMessage(String msg);
        void showClockComment(ClockCommentData clockCommentData);
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showSocialListByType(ByTypeSocialListData data);
        void onError(String error);

    }

    public interface Presenter {
        void praise(int type, int cid, int parentPosition);

        void cancelPraise(int cid, int parentPosition);

        void cancelFavorite(int id, int position);

        void loadComments(int id, int page, int size);

        /**
         * Pages are named pageNo and pageSize here, while loadComments uses page and size after
         * the id.
         */
        void loadSocialList(int id, int pageNo, int pageSize);

        void submitComment(ClockCommentBody clockCommentBody);
    }
}
