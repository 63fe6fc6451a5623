/*
 * Declares a view that adds nothing to IBaseView and a presenter with no methods.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class MixPageContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
