/*
 * Binds the tool-list view to the base presenter and adds no requests or state of its own.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.contract.AllToolContract;

public class AllToolPresenter extends
        BasePresenter<AllToolContract.View> implements AllToolContract.Presenter {

    public AllToolPresenter(AllToolContract.View view) {
        super(view);
    }
}
