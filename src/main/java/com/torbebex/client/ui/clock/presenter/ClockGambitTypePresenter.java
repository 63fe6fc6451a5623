/*
 * Presents a list fetched by getGambitCardInfo, together with like, unlike, clockCommentAction,
 * comment paging and comment posting. Each public method subscribes to one ClockApiFactory request
 * and routes the reply to a private handleX method and the failure to a matching handleXError, so
 * the success rules live in those helpers rather than in the anonymous consumers. A reply succeeds
 * only when msg equals "success". The social list reports problems through showGambitMessage, and
 * every other request uses onError. Only cancelPraise and cancelFavorite raise a loading
 * indicator, which their handlers lower first.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockGambitTypeContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockGambitTypePresenter extends BasePresenter<ClockGambitTypeContract.View> implements ClockGambitTypeContract.Presenter {
    public ClockGambitTypePresenter(ClockGambitTypeContract.View view) {
        super(view);
    }

    /**
     * cid and parentPosition are captured only to pass them untouched to handlePraise, so the
     * reply can be matched to its row. No indicator is shown for this request.
     */
    @Override
    public void praise(int type, final int cid, final int parentPosition) {
        Disposable disposable = ClockApiFactory.addClockLike(type, cid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        handlePraise(cid, parentPosition, data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlePraiseError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The indicator raised here is lowered only in handleCancelPraise or handleCancelPraiseError.
     * If either loses its hideLoading call, the indicator stays on screen.
     */
    @Override
    public void cancelPraise(final int cid, final int parentPosition) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.operateClockDynamic(cid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        handleCancelPraise(cid, parentPosition, baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCancelPraiseError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Hides the indicator before checking msg, so it is cleared on both the success path and the
     * refusal path; a null msg takes the else branch.
     */
    private void handleCancelPraise(int cid, int parentPosition, BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onCancelPraiseSuccess(cid, parentPosition);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleCancelPraiseError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    /**
     * Sends clockCommentAction for id. Through handleCancelFavorite, a success is reported to
     * onPraiseSuccess with the same id and position.
     */
    @Override
    public void cancelFavorite(final int id, final int position) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.clockCommentAction(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        handleCancelFavorite(id, position, baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCancelFavoriteError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    private void handleCancelFavorite(int id, int position, BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onPraiseSuccess(id, position);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleCancelFavoriteError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }


    /**
     * id, page and size go to getClockCommentList unchanged; the reply and any failure go to
     * handleComments and handleCommentsError.
     */
    @Override
    public void loadComments(int id, int page, int size) {
        Disposable disposable = ClockApiFactory.getClockCommentList(id, page, size)
                .subscribe(new Consumer<ClockCommentData>() {
                    @Override
                    public void accept(ClockCommentData data) throws Exception {
                        handleComments(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCommentsError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * pageNo and pageSize are passed straight to getGambitCardInfo with no checks. Both kinds of
     * failure end in showGambitMessage rather than onError.
     */
    @Override
    public void loadSocialList(int id, int pageNo, int pageSize) {
        Disposable disposable = ClockApiFactory.getGambitCardInfo(id, pageNo, pageSize)
                .subscribe(new Consumer<ByTypeSocialListData>() {
                    @Override
                    public void accept(ByTypeSocialListData data) throws Exception {
                        handleSocialList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleSocialListError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Called from praise's success consumer. On a "success" msg it calls the view's
     * onDeleteCommentSuccess with the id and position; otherwise it shows the msg through onError.
     */
    private void handlePraise(int id, int position, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.onDeleteCommentSuccess(id, position);
        } else {
            view.onError(data.getMsg());
        }
    }


    private void handlePraiseError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }


    private void handleComments(ClockCommentData data) {
        if ("success".equals(data.getMsg())) {
            view.showClockComment(data);
        } else {
            view.onError(data.getMsg());
        }
    }


    private void handleCommentsError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }


    /**
     * On success the whole ByTypeSocialListData goes to showSocialListByType. Any other msg,
     * including null, goes to showGambitMessage.
     */
    private void handleSocialList(ByTypeSocialListData data) {
        if ("success".equals(data.getMsg())) {
            view.showSocialListByType(data);
        } else {
            view.showGambitMessage(data.getMsg());
        }
    }


    private void handleSocialListError(Throwable throwable) {
        view.showGambitMessage(throwable.getMessage());
    }


    /**
     * Used only by submitComment; on success the full CommentBackData reply reaches
     * showCommentBack.
     */
    private void handleCommentBack(CommentBackData data) {
        if ("success".equals(data.getMsg())) {
            view.showCommentBack(data);
        } else {
            view.onError(data.getMsg());
        }
    }


    private void handleCommentBackError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }


    /**
     * The body is sent as the caller built it, and the two outcomes are split between
     * handleCommentBack and handleCommentBackError.
     */
    @Override
    public void submitComment(ClockCommentBody clockCommentBody) {
        Disposable disposable = ClockApiFactory.addClockComment(clockCommentBody)
                .subscribe(new Consumer<CommentBackData>() {
                    @Override
                    public void accept(CommentBackData data) throws Exception {
                        handleCommentBack(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCommentBackError(throwable);
                    }
                });
        addDisposable(disposable);
    }
}
