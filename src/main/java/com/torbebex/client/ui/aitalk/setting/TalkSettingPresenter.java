/*
 * Sends the clear-chat request for one teacher id and reports back to the settings view. A reply
 * whose msg is exactly "success" goes to onClearSuccess; any other msg, or a thrown error, goes to
 * onError as text.
 */
package com.torbebex.client.ui.aitalk.setting;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.ui.aitalk.AiTalkApiFactory;

public class TalkSettingPresenter extends BasePresenter<TalkSettingContract.View>
        implements TalkSettingContract.Presenter {

    public TalkSettingPresenter(TalkSettingContract.View talkSettingView) {
        super(talkSettingView);
    }


    public void requestClearChat(int teacherId) {
        addDisposable(AiTalkApiFactory.clearChatRecord(teacherId)
                .subscribe(this::onClearResponse, this::onClearError));

    }

    public final void onClearResponse(BaseData baseData) {
        // The constant is the receiver of equals, so a null msg counts as failure instead of
        // throwing.
        if ("success".equals(baseData.getMsg())) {
            view.onClearSuccess(baseData);

        } else {
            view.onError(baseData.getMsg());
        }
    }

    /**
     * getMessage() may return null, and that null is passed to the view unchanged.
     */
    public final void onClearError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
