/*
 * Connects a clock detail view to the clock API. Each public method starts one ClockApiFactory
 * request, subscribes with a pair of RxJava consumers, and registers the returned Disposable
 * through addDisposable. A reply counts as successful only when its msg is exactly "success"; its
 * payload then goes to a view callback, and any other msg is shown through onError. A failed
 * request is shown through its Throwable message. cancelPraise, cancelFavorite and loadClockList
 * raise a loading indicator and lower it in both consumers; loadUserClock reports both kinds of
 * failure through showTip instead of onError.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockDetailContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockDetailPresenter extends BasePresenter<ClockDetailContract.View> implements ClockDetailContract.Presenter {
    /**
     * The view goes to BasePresenter, and every consumer below reads it back through the inherited
     * view field.
     */
    public ClockDetailPresenter(ClockDetailContract.View view) {
        super(view);
    }

    /**
     * No loading indicator is shown for a like. cid and parentPosition are final only so the
     * success consumer can echo them to the view through onDeleteCommentSuccess, tying the reply
     * to the row that sent it.
     */
    @Override
    public void praise(int type, final int cid, final int parentPosition) {
        Disposable disposable = ClockApiFactory.addClockLike(type, cid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        // With the literal on the left, a reply whose msg is null takes the else
                        // branch instead of throwing inside the consumer; onError then receives
                        // null.
                        if ("success".equals(data.getMsg())) {
                            view.onDeleteCommentSuccess(cid, parentPosition);
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage may return null for some Throwables, so onError can receive
                        // null here too.
                        view.onError(throwable.getMessage());
                    }
                });

        // Every method in this class ends by handing its subscription to the inherited
        // addDisposable right after subscribing.
        addDisposable(disposable);
    }

    /**
     * Undoes a like through operateClockDynamic, and on success echoes cid and parentPosition to
     * onCancelPraiseSuccess.
     */
    @Override
    public void cancelPraise(final int cid, final int parentPosition) {
        // The indicator is raised before subscribing. Both consumers below lower it before
        // reporting, so it is cleared on a success, a refused msg or a failure alike.
        view.showLoading();
        Disposable disposable = ClockApiFactory.operateClockDynamic(cid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        view.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            view.onCancelPraiseSuccess(cid, parentPosition);
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls clockCommentAction for id and, on success, gives id and position back to the view
     * through onPraiseSuccess, again under the loading indicator.
     */
    @Override
    public void cancelFavorite(final int id, final int position) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.clockCommentAction(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        view.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            view.onPraiseSuccess(id, position);
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Fetches the list for clockId under the loading indicator and hands the whole ClockListData
     * to showClockList when msg is "success".
     */
    @Override
    public void loadClockList(int clockId) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.getClockList(clockId)
                .subscribe(new Consumer<ClockListData>() {
                    @Override
                    public void accept(ClockListData clockListData) throws Exception {
                        view.hideLoading();
                        if ("success".equals(clockListData.getMsg())) {
                            view.showClockList(clockListData);
                        } else {
                            view.onError(clockListData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * id, page and size go to getClockCommentList unchanged. Any paging rule, such as the first
     * page number or a size limit, is set by the caller and the server, not here.
     */
    @Override
    public void loadComments(int id, int page, int size) {
        Disposable disposable = ClockApiFactory.getClockCommentList(id, page, size)
                .subscribe(new Consumer<ClockCommentData>() {
                    @Override
                    public void accept(ClockCommentData clockCommentData) throws Exception {
                        if ("success".equals(clockCommentData.getMsg())) {
                            view.showClockComment(clockCommentData);
                        } else {
                            view.onError(clockCommentData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * page comes first and id second, the order getDynamicListByGambit takes them. A non-success
     * msg and a Throwable both go to showTip rather than onError.
     */
    @Override
    public void loadUserClock(int page, int id, int size) {
        Disposable disposable = ClockApiFactory.getDynamicListByGambit(page, id, size)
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
     * Takes no input; on success the whole GambitTypeData reaches showGambitType.
     */
    @Override
    public void loadGambitTypes() {
        Disposable disposable = ClockApiFactory.getGambitTypes()
                .subscribe(new Consumer<GambitTypeData>() {
                    @Override
                    public void accept(GambitTypeData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.showGambitType(data);
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The body is sent exactly as the caller built it. On success the server's CommentBackData
     * reply goes to showCommentBack.
     */
    @Override
    public void submitComment(ClockCommentBody clockCommentBody) {
        Disposable disposable = ClockApiFactory.addClockComment(clockCommentBody)
                .subscribe(new Consumer<CommentBackData>() {
                    @Override
                    public void accept(CommentBackData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.showCommentBack(data);
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
