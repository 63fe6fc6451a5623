/*
 * Declares paged loading of user messages by current page and size, and a push-status update for
 * one row.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.me.UserMessageData;

/**
 * View gets messages and per-row action results.
 */
public class UserMessageContract {
    public interface View extends IBaseView {
        void onMessagesLoaded(UserMessageData data);

        void showMessage(String msg);

        void showFailure(String error);

        /**
         * Carries the row position, matching the position argument of updatePushStatus.
         */
        void onMessageActionDone(BaseData data, int position);
    }

    public interface Presenter {
        void loadUserMessage(int current, int size);

        /**
         * isOpen is an int, not a boolean.
         */
        void updatePushStatus(int isOpen, int position);
    }
}
