/*
 * Pairs a View and a Presenter for a clock detail screen. The Presenter takes requests to load a
 * clock list, comments, user clock records and gambit types, and to like, unlike, unfavorite or
 * submit a comment. The View is given each result through callbacks such as showClockList or
 * onPraiseSuccess, with onError for failures.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;

public class ClockDetailContract {

    public interface View extends IBaseView {
        void showClockList(ClockListData  data);
        void showClockComment(ClockCommentData clockCommentData);
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showTip(String ms);
        void onError(String error);
        void showUserClock(UserClockData userClockData);
        void showGambitType(GambitTypeData gambitTypeData);

    }

    public interface Presenter {
        /**
         * praise takes a type but cancelPraise does not, while both View success callbacks receive
         * an index and a type.
         */
        void praise(int type, int cid, int parentPosition);

        void cancelPraise(int cid, int parentPosition);

        void cancelFavorite(int id, int position);

        void loadClockList(int clockId);

        void loadComments(int id, int page, int size);

        /**
         * Arguments run page, id, size here, unlike loadComments, which takes the id first.
         */
        void loadUserClock(int page, int id, int size);

        void loadGambitTypes();

        void submitComment(ClockCommentBody clockCommentBody);
    }
}
