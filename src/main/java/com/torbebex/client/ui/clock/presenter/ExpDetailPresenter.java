/*
 * Loads a single SingleExpData item by id through getClockDynamicInfo and supports like, unlike,
 * clockCommentAction, comment paging and comment posting for it. Private handlers hold the
 * branching on whether msg equals "success", and each public method only subscribes, routes the
 * two outcomes to a handler pair and registers the Disposable. Failures for the single item go to
 * showExpMessage, while every other request uses onError. Only cancelPraise and cancelFavorite
 * raise a loading indicator, and their handlers lower it before reporting.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.social.SingleExpData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ExpDetailContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ExpDetailPresenter extends BasePresenter<ExpDetailContract.View> implements ExpDetailContract.Presenter {
    public ExpDetailPresenter(ExpDetailContract.View view) {
        super(view);
    }

    /**
     * Success consumer for praise. A "success" msg sends cid and parentPosition to
     * onDeleteCommentSuccess; any other msg goes to onError.
     */
    private void handlePraise(int cid, int parentPosition, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.onDeleteCommentSuccess(cid, parentPosition);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handlePraiseError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * The indicator from cancelPraise is lowered before the msg check, so it clears on both
     * branches.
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
     * Lowers the indicator from cancelFavorite, then reports success to onPraiseSuccess with the
     * same id and position.
     */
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
     * Passes the whole ClockCommentData to showClockComment only when msg is "success".
     */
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
     * Used only by submitComment; a null msg takes the onError branch because the literal is
     * compared first.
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
     * No indicator is raised for a like. cid and parentPosition are captured only to hand them to
     * handlePraise.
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
     * The indicator raised below is lowered only by handleCancelPraise or handleCancelPraiseError.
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
     * id and position are captured by the anonymous consumer without being declared final, so they
     * must stay effectively final in this method.
     */
    @Override
    public void cancelFavorite(int id, int position) {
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

    /**
     * Fetches the item for id through getClockDynamicInfo; handleExp and handleExpError decide
     * what the view shows.
     */
    @Override
    public void loadExp(int id) {
        Disposable disposable = ClockApiFactory.getClockDynamicInfo(id)
                .subscribe(new Consumer<SingleExpData>() {
                    @Override
                    public void accept(SingleExpData data) throws Exception {
                        handleExp(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleExpError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * id, page and size go to getClockCommentList unchanged, with no paging checks here.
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
     * A "success" msg sends the item to showSingleExp. Any other msg, null included, goes to
     * showExpMessage rather than onError.
     */
    private void handleExp(SingleExpData data) {
        if ("success".equals(data.getMsg())) {
            view.showSingleExp(data);
        } else {
            view.showExpMessage(data.getMsg());
        }
    }

    private void handleExpError(Throwable throwable) {
        view.showExpMessage(throwable.getMessage());
    }

    /**
     * The caller's body is posted as built; the reply is judged in handleCommentBack.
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
