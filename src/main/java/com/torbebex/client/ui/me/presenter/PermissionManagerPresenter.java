/*
 * Presenter for a permission management screen that only passes its view to BasePresenter and
 * defines no requests.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.contract.PermissionManagerContract;

public class PermissionManagerPresenter extends BasePresenter<PermissionManagerContract.View> implements PermissionManagerContract.Presenter {

    public PermissionManagerPresenter(PermissionManagerContract.View view) {
        super(view);
    }
}
