/*
 * Callbacks for the invitation code screen: a success carries the server's message, and an error
 * carries a message.
 */
package com.client.ytkorean.user_welfare.ui.welfare.invite;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class InvitationCodeContract {
    public interface View extends IBaseView {
        void onActivateSuccess(String msg);

        void onActivateError(String errMsg);
    }

    public interface Presenter {
    }
}
