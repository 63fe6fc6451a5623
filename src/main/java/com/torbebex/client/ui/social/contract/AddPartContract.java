/*
 * MVP contract for adding a part: the view receives loaded experience tags or an error message,
 * and the presenter declares no methods.
 */
package com.torbebex.client.ui.social.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.social.PostExpConnectTagData;

public  class AddPartContract  {
    public interface View extends IBaseView {

        void onExpTagsLoaded(PostExpConnectTagData response);

        void onError(String s);
    }

    public interface Presenter {
    }
}
