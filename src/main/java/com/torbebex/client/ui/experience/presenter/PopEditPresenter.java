/*
 * Posts an edit through one of two requests and reports the outcome to the view. submitEditComment
 * goes to addExperienceComment, and submitExperienceComment goes to submitWriteComment. Each pair
 * of handlers hides the loading indicator its submit method showed before branching on the
 * message.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.PopEditContract;

/**
 * Two submit paths post the same body type to different endpoints. Both end in the same view
 * calls, showEditResult or onError.
 */
public class PopEditPresenter extends BasePresenter<PopEditContract.View> implements PopEditContract.Presenter {
    public PopEditPresenter(PopEditContract.View view) {
        super(view);
    }

    @Override
    public void submitEditComment(PostPracticeCommentBody body) {
        view.showLoading();
        addSubscription(ExperienceApiFactory.addExperienceComment(body).subscribe(this::onEditSubmitted,this::onEditSubmitError));
    }

    public final void onEditSubmitError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    /**
     * A "success" msg passes the whole response to showEditResult. Any other msg, null included,
     * becomes the onError text, because the literal is the comparison's receiver.
     */
    public final void onEditSubmitted(RealExpCommentData1 realExpCommentData1) {
        view.hideLoading();
        if("success".equals(realExpCommentData1.getMsg())){
            view.showEditResult(realExpCommentData1);
        }else {
            view.onError(realExpCommentData1.getMsg());
        }
    }

    public final void onEditUpdateError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    /**
     * This matches onEditSubmitted step for step, so the view cannot tell from its callback which
     * of the two requests produced the result.
     */
    public final void onEditUpdated(RealExpCommentData1 realExpCommentData1) {
        view.hideLoading();
        if("success".equals(realExpCommentData1.getMsg())){
            view.showEditResult(realExpCommentData1);
        }else {
            view.onError(realExpCommentData1.getMsg());
        }
    }

    @Override
    public void submitExperienceComment(PostPracticeCommentBody body) {
        view.showLoading();
        // The results land in onEditUpdated and onEditUpdateError, declared above, not in the
        // handlers of submitEditComment.
        addSubscription(ExperienceApiFactory.submitWriteComment(body).subscribe(this::onEditUpdated,this::onEditUpdateError));
    }
}
