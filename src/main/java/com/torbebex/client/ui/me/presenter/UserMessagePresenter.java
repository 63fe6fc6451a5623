/*
 * Backs a user message list and its push-notification switch. loadUserMessage shows loading,
 * fetches a page through MeApiFactory, and hides loading in both of its handlers before it
 * reports. updatePushStatus sends the new switch value and reports back for one row, with no
 * loading indicator.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.UserMessageContract;

import io.reactivex.functions.Consumer;

public class UserMessagePresenter extends BasePresenter<UserMessageContract.View> implements UserMessageContract.Presenter {

    /**
     * current and size are passed to the server unchanged.
     */
    @Override
    public void loadUserMessage(int current, int size) {
        mView.showLoading();
        addSubscription(MeApiFactory.getUserMessages(current, size)
                .subscribe(new Consumer<UserMessageData>() {
                    @Override
                    public void accept(UserMessageData data) {
                        onUserMessageLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onUserMessageError(throwable);
                    }
                }));
    }

    public final void onUserMessageLoaded(UserMessageData data){
        mView.hideLoading();
        String message = data.getMsg();
        if ("success".equals(message)){
            mView.onMessagesLoaded(data);
        }else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onUserMessageError(Throwable throwable){
        mView.hideLoading();
        mView.showFailure(throwable.getMessage());
    }

    /**
     * On success the reply and the row position go to onMessageActionDone; any other message goes
     * to showMessage.
     */
    public final void onUserActionDone(int position, BaseData data){
        String message = data.getMsg();
        if ("success".equals(message)){
            mView.onMessageActionDone(data, position);
        }else {
            mView.showMessage(data.getMsg());
        }
    }

    public final void onUserActionError(Throwable throwable){
        mView.showMessage(throwable.getMessage());
    }

    /**
     * isOpen is sent as is. position is never sent; it is captured only so onUserActionDone can
     * tell the view which row changed.
     */
    @Override
    public void updatePushStatus(final int isOpen, final int position) {
        addSubscription(MeApiFactory.updatePushStatus(isOpen)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        onUserActionDone(position, baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onUserActionError(throwable);
                    }
                }));
    }

    public UserMessagePresenter(UserMessageContract.View mView) {
        super(mView);
    }
}
