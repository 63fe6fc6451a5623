/*
 * MVP contract for posting an experience: the view gets the BaseData result on success or a
 * message; the presenter declares nothing.
 */
package com.torbebex.client.ui.social.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class PostExpContract {
    public interface View extends IBaseView {

        void onPostExpSuccess(BaseData tokenWeiXinData);

        void onPostExpMessage(String mMsg);
    }
    public interface Presenter {
    }
}
