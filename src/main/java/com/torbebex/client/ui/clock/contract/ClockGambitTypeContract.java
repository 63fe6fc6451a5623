package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;

public class ClockGambitTypeContract {
    /**
     * Extends IBaseView, so implementers must also provide its methods.
     */
    public interface View extends IBaseView {
        void showGambitMessage(String msg);
        void showClockComment(ClockCommentData clockCommentData);
        /**
         * The praise, cancel-praise and delete callbacks all take the same (index, type) pair, so
         * callers should give both values one meaning across them.
         */
        void onPraiseSuccess(int index,int type);
        void onCancelPraiseSuccess(int index,int type);
        void showCommentBack(CommentBackData commentBackData);
        void onDeleteCommentSuccess(int index,int type);
        void showSocialListByType(ByTypeSocialListData data);
        void onError(String error);

    }

    public interface Presenter {}
}
