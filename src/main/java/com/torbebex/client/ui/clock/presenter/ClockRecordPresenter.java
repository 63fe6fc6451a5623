/*
 * Connects a ClockRecordContract view to the clock API. It loads a page of entries by look type
 * and supports like, unlike, clockCommentAction, comment paging and comment posting. Private
 * handlers at the top hold the branching on whether msg equals "success". The public methods below
 * only subscribe to a ClockApiFactory request, route its reply and failure to the matching pair of
 * handlers, and register the Disposable with addDisposable. cancelPraise and cancelFavorite raise
 * a loading indicator that their handlers lower on every outcome; loadUserClock alone reports
 * problems through showTip.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockRecordContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockRecordPresenter extends BasePresenter<ClockRecordContract.View> implements ClockRecordContract.Presenter {
    public ClockRecordPresenter(ClockRecordContract.View view) {
        super(view);
    }

    /**
     * Success consumer for praise. A "success" msg sends the id and position to
     * onDeleteCommentSuccess; any other msg, null included, goes to onError.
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

    /**
     * Lowers the indicator from cancelPraise first, so it is cleared even when the server refuses
     * the request.
     */
    private void handleCancelPraise(int id, int position, BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onCancelPraiseSuccess(id, position);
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
     * Shows the whole ClockCommentData page only on a "success" msg.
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
     * Sends addClockLike with type and cid and shows no indicator; the outcome is decided in
     * handlePraise and handlePraiseError.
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

    @Override
    public void cancelPraise(final int cid, final int parentPosition) {
        // Paired with the hideLoading calls in handleCancelPraise and handleCancelPraiseError,
        // which lower the indicator on either outcome.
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
     * id and position are not declared final but are captured by the anonymous consumer. Java
     * allows this only while they stay effectively final, so reassigning either here would stop
     * the file from compiling.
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
     * id, page and size reach getClockCommentList unchanged, so page numbering is whatever the
     * caller and server agree on.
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
     * type, id and size go to getClockListByLookType in that order. This request skips the private
     * handlers and branches inline, sending a non-success msg or a failure to showTip.
     */
    @Override
    public void loadUserClock(int type, int id, int size) {
        Disposable disposable = ClockApiFactory.getClockListByLookType(type, id, size)
                .subscribe(new Consumer<UserClockData>() {
                    @Override
                    public void accept(UserClockData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.showUserClock(data);
                        } else {
                            view.showTip(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showTip(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The caller's body is posted unchanged; handleCommentBack and handleCommentBackError decide
     * what the view sees.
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
