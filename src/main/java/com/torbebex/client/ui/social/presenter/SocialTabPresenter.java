/*
 * Wraps seven ClockApiFactory calls for a feed tab and hands each subscription to addDisposable.
 * Every handler treats a message equal to "success" as success and otherwise passes the message
 * text on. Only deleteClock and unlikeClock show and hide loading; the other calls report without
 * it. Most failures go to onError, but feed loading uses onClockMessage and topic types use
 * onGambitTypesFailed.
 */
package com.torbebex.client.ui.social.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.social.contract.SocialTabContract;

public class SocialTabPresenter extends BasePresenter<SocialTabContract.View> implements SocialTabContract.Presenter {
    public SocialTabPresenter(SocialTabContract.View view) {
        super(view);
    }

    /**
     * position and action are captured by loadClockStatus and handed back unchanged; for example,
     * a successful loadClockStatus(42, 3, 1) calls onItemUpdated(3, 1).
     */
    public final void onStatusLoaded(int position, int action, BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            view.onItemUpdated(position, action);
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onStatusError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * No loading indicator is shown for this request.
     */
    public void loadClockStatus(int clockId, int position, int action) {
        addDisposable(ClockApiFactory.addClockLike(clockId, position).subscribe(
                Data -> this.onStatusLoaded(position, action, Data),
                throwable -> this.onStatusError(throwable)
        ));
    }

    /**
     * On success the view is told through onCommentCountChanged, with the same clockId and
     * position that were given to deleteClock.
     */
    public final void onDeleteDone(int clockId, int position, BaseData baseData) {
        view.hideLoading();
        if ("success".equals(baseData.getMsg())) {
            view.onCommentCountChanged(clockId, position);
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onDeleteError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public void deleteClock(int clockId, int position) {
        view.showLoading();
        addDisposable(ClockApiFactory
                .operateClockDynamic(clockId)
                .subscribe(Data -> this.onDeleteDone(clockId, position, Data),
                        throwable -> this.onDeleteError(throwable)
                )
        );
    }

    /**
     * On success it reports through onLikeChanged, with the clockId and position that were given
     * to unlikeClock.
     */
    public final void onUnlikeDone(int clockId, int position, BaseData baseData) {
        view.hideLoading();
        if ("success".equals(baseData.getMsg())) {
            view.onLikeChanged(clockId, position);
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onUnlikeError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public void unlikeClock(int clockId, int position) {
        view.showLoading();
        addDisposable(ClockApiFactory.clockCommentAction(clockId)
                .subscribe(Data -> this.onUnlikeDone(clockId, position, Data),
                        throwable -> this.onUnlikeError(throwable)
                )
        );
    }

    private void onCommentsLoaded(ClockCommentData clockData) {
        if ("success".equals(clockData.getMsg())) {
            view.onCommentsLoaded(clockData);
        } else {
            view.onError(clockData.getMsg());
        }
    }

    private void onCommentsError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * Pages one dynamic's comments by lastid and page_size; on success the view receives the whole
     * ClockCommentData.
     */
    public void loadComments(int dynamicid, int lastid, int page_size) {
        addDisposable(ClockApiFactory.getClockCommentList(dynamicid, lastid, page_size)
                .subscribe(this::onCommentsLoaded, this::onCommentsError));
    }

    /**
     * Feed results and failures go to onUserClockLoaded and onClockMessage rather than onError.
     */
    private void onUserClocksLoaded(UserClockData clockData) {
        if ("success".equals(clockData.getMsg())) {
            view.onUserClockLoaded(clockData);
        } else {
            view.onClockMessage(clockData.getMsg());
        }
    }

    private void onUserClocksError(Throwable throwable) {
        view.onClockMessage(throwable.getMessage());
    }

    public void loadUserClocks(int lastid, int page, int page_size) {
        addDisposable(ClockApiFactory.getClockListByTab(lastid, page, page_size)
                .subscribe(this::onUserClocksLoaded, this::onUserClocksError));
    }

    /**
     * Topic type failures, whether a non-success message or a stream error, go to
     * onGambitTypesFailed.
     */
    public final void onGambitTypesLoaded(GambitTypeData data) {
        if ("success".equals(data.getMsg())) {
            view.onGambitTypesLoaded(data);
        } else {
            view.onGambitTypesFailed(data.getMsg());
        }
    }

    public final void onGambitTypesError(Throwable throwable) {
        view.onGambitTypesFailed(throwable.getMessage());
    }

    public void loadGambitTypes() {
        addDisposable(ClockApiFactory.getGambitTypes()
                .subscribe(this::onGambitTypesLoaded, this::onGambitTypesError));
    }

    private void onCommentPosted(CommentBackData data) {
        if ("success".equals(data.getMsg())) {
            view.onCommentPosted(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void onCommentPostError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * No loading indicator is shown. The body is passed to addClockComment as the caller built it,
     * and on success the CommentBackData goes to onCommentPosted.
     */
    public void postComment(ClockCommentBody clockCommentBody) {
        addDisposable(ClockApiFactory.addClockComment(clockCommentBody)
                .subscribe(this::onCommentPosted, this::onCommentPostError));
    }
}
