/*
 * Makes two independent fetches: like data through getRecordLike and comment info through
 * getRecordInfo. Each result goes to its own show method or to onError. Neither request shows or
 * hides a loading indicator, so the view is not told when either is in progress.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.RecordCommentData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.TeacherCommentsContract;

public class TeacherCommentsPresenter extends BasePresenter<TeacherCommentsContract.View> implements TeacherCommentsContract.Presenter {
    public TeacherCommentsPresenter(TeacherCommentsContract.View view) {
        super(view);
    }

    @Override
    public void loadTeacherLikes(int topicId) {
        // UserRecordListPresenter also calls getRecordLike and adds a list position; this
        // presenter passes the result on without one.
        addSubscription(ExperienceApiFactory.getRecordLike(topicId).subscribe(this::onTeacherLikesLoaded,this::onTeacherLikesError));
    }

    public final void onTeacherLikesError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onTeacherLikesLoaded(RecordLikeData recordLikeData) {
        // A thrown error and a non-success msg both reach onError. A thrown error with no message
        // hands onError a null.
        if("success".equals(recordLikeData.getMsg())){
            view.showLikeResult(recordLikeData);
        }else {
            view.onError(recordLikeData.getMsg());
        }
    }

    @Override
    public void loadTeacherComments(int recordId) {
        addSubscription(ExperienceApiFactory.getRecordInfo(recordId).subscribe(this::onTeacherCommentsLoaded,this::onTeacherCommentsError));
    }

    public final void onTeacherCommentsError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onTeacherCommentsLoaded(RecordCommentData recordCommentData) {
        if("success".equals(recordCommentData.getMsg())){
            view.showCommentResult(recordCommentData);
        }else {
            view.onError(recordCommentData.getMsg());
        }
    }
}
