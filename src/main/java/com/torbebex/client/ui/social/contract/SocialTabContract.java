/*
 * MVP contract for the social tab: the view receives user clock data, gambit types, comments and
 * posted-comment results, plus per-position like, comment-count and type updates and error or info
 * messages; the presenter declares no methods.
 */
package com.torbebex.client.ui.social.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;

public class SocialTabContract {
    public interface View extends IBaseView {

        void onUserClockLoaded(UserClockData response);

        void onGambitTypesLoaded(GambitTypeData response);

        void onGambitTypesFailed(String msg);

        /**
         * Reports that the row at the given position now has type newType.
         */
        void onItemUpdated(int position, int newType);

        void onCommentsLoaded(ClockCommentData response);

        void onCommentPosted(CommentBackData response);

        void onError(String msg);

        void showMessage(String msg);

        /**
         * 点赞数更新
         */
        void onLikeChanged(int position, int likeCount);

        /**
         * 评论数更新
         */
        void onCommentCountChanged(int position, int commentCount);

        void onClockMessage(String mClockMessage);

    }
    public interface Presenter {

    }
}
