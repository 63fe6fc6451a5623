/*
 * Drives a comment popup with four requests: posting a comment, an addLike call, a
 * deleteExperience call and a paged comment fetch. The first three show a loading indicator, and
 * each of their handlers hides it before reporting. loadCommentSummary shows none, and its
 * handlers report through showToast instead of onError. Where a handler needs the list position,
 * or the type on the delete path, a lambda captures the call's arguments and passes them in, since
 * the response alone does not carry them.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.PopCommentContract;

public class PopCommentPresenter extends BasePresenter<PopCommentContract.View> implements PopCommentContract.Presenter {
    public PopCommentPresenter(PopCommentContract.View view) {
        super(view);
    }

    @Override
    public void submitComment(PostPracticeCommentBody body) {
        view.showLoading();
        addSubscription(ExperienceApiFactory.addExperienceComment(body).subscribe(this::onCommentSubmitted,this::onCommentSubmitError));
    }

    @Override
    public void likeExperience(int type, int position) {
        view.showLoading();
        // Only type goes to addLike. position stays in the lambda so onLikeResult can be told
        // which row the result belongs to.
        addSubscription(ExperienceApiFactory.addLike(type).subscribe(data->onCommentListLoaded(position,data),this::onCommentListError));
    }

    public final void onCommentSubmitError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public final void onCommentSubmitted(RealExpCommentData1 realExpCommentData1) {
        view.hideLoading();
        if("success".equals(realExpCommentData1.getMsg())){
            view.showEditedComment(realExpCommentData1);
        }else {
            view.onError(realExpCommentData1.getMsg());
        }
    }

    @Override
    public void loadReplyList(int type, int position) {
        view.showLoading();
        // type is both the argument to deleteExperience and, with position, forwarded to
        // onReplyListLoaded, so onCommentActionResult receives all three.
        addSubscription(ExperienceApiFactory.deleteExperience(type).subscribe(data->onReplyListLoaded(type,position,data),this::onReplyListError));
    }

    @Override
    public void loadCommentSummary(int id, int type, int pg, int pgNum) {
        // No loading indicator is shown here, which matches onSummaryError and onSummaryLoaded
        // never hiding one.
        addSubscription(ExperienceApiFactory.getExperienceComments(id,type,pg,pgNum).subscribe(this::onSummaryLoaded,this::onSummaryError));
    }

    public final void onCommentListError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    /**
     * Handles the addLike response whatever its name. A "success" msg passes the response and the
     * captured position to onLikeResult; any other msg, null included, becomes onError text.
     */
    public final void onCommentListLoaded(int position, BaseData baseData) {
        view.hideLoading();
        if("success".equals(baseData.getMsg())){
            view.onLikeResult(baseData,position);
        }else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onReplyListError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public final void onSummaryError(Throwable throwable) {
        view.showToast(throwable.getMessage());
    }

    /**
     * A non-success msg is shown as a toast rather than through onError, matching how this path
     * reports a thrown error.
     */
    public final void onSummaryLoaded(RealExpCommentData realExpCommentData) {
        if("success".equals(realExpCommentData.getMsg())){
            view.showCommentData(realExpCommentData);
        }else {
            view.showToast(realExpCommentData.getMsg());
        }
    }

    public final void onReplyListLoaded(int type, int position, BaseData baseData) {
        view.hideLoading();
        if("success".equals(baseData.getMsg())){
            view.onCommentActionResult(baseData,type,position);
        }else {
            view.onError(baseData.getMsg());
        }
    }
}
