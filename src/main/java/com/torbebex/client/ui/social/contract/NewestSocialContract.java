/*
 * MVP contract whose view gets either a message or a posting result, each paired with toast text;
 * the presenter declares nothing.
 */
package com.torbebex.client.ui.social.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.PostSocialBackData;

public class NewestSocialContract {
    public interface View extends IBaseView {

        void onMessageResult(String mMsg,String mToastMsg);

        void onPostSocialSuccess(PostSocialBackData response,String mToastMsg);
    }
    public interface Presenter {

    }
}
