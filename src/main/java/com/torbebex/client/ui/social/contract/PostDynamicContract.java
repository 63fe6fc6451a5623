/*
 * MVP contract for posting a dynamic: the view receives the loaded GambitTypeData, the post result
 * or an error message, and the presenter declares no methods.
 */
package com.torbebex.client.ui.social.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.PostSocialBackData;

public class PostDynamicContract {
    public interface View extends IBaseView {

        void onGambitTypesLoaded(GambitTypeData response);

        void onPostDynamicSuccess(PostSocialBackData response);

        void onError(String msg);
    }
    public interface Presenter {

    }
}
