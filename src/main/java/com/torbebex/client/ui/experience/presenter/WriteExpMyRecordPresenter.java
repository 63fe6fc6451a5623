/*
 * Loads the user's own comments or replies for a given type and page, and shows either list
 * through the same showRecordComment view call. Each load registers its request with addDisposable
 * and routes the result to its own pair of callbacks. A msg of "success" shows the data, while any
 * other msg or a thrown error's message goes to showMessage. No loading indicator is shown or
 * hidden here.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WriteExpMyRecordContract;

public class WriteExpMyRecordPresenter extends BasePresenter<WriteExpMyRecordContract.View>
        implements WriteExpMyRecordContract.Presenter {

    public WriteExpMyRecordPresenter(WriteExpMyRecordContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadMyComments(int uid, String type, int currentPage) {
        addDisposable(ExperienceApiFactory.getMyComments(uid, type, currentPage)
                .subscribe(this::onMyCommentsLoaded, this::onMyCommentsError));
    }

    public final void onMyCommentsLoaded(RealExpCommentData data) {
        // Any msg other than exactly "success", null included, is shown to the user as the message
        // text.
        if ("success".equals(data.getMsg())) {
            mView.showRecordComment(data);
        } else {
            mView.showMessage(data.getMsg());
        }
    }

    public final void onMyCommentsError(Throwable t) {
        mView.showMessage(t.getMessage());
    }

    @Override
    public void loadMyReplies(int uid, String type, int currentPage) {
        addDisposable(ExperienceApiFactory.getWriteRecords(uid, type, currentPage)
                .subscribe(this::onMyRepliesLoaded, this::onMyRepliesError));
    }

    public final void onMyRepliesLoaded(RealExpCommentData data) {
        if ("success".equals(data.getMsg())) {
            mView.showRecordComment(data);
        } else {
            mView.showMessage(data.getMsg());
        }
    }

    public final void onMyRepliesError(Throwable t) {
        mView.showMessage(t.getMessage());
    }
}
