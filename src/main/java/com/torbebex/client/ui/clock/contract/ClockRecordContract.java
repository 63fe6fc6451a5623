package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;

public class ClockRecordContract {

    /**
     * The same callbacks as ClockDetailContract.View, minus showClockList and showGambitType.
     */
    public interface View extends IBaseView {
        void showClockComment(ClockCommentData clockCommentData);
        /**
         * Index and type should mean the same in the praise, cancel-praise and delete callbacks.
         */
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showTip(String ms);
        void onError(String error);
        void showUserClock(UserClockData userClockData);

    }

    public interface Presenter {

    }
}
