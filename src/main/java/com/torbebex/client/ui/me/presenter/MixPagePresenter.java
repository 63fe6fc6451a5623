/*
 * Presenter for a mixed page that only passes its view to BasePresenter and starts no requests.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.contract.MixPageContract;

public class MixPagePresenter extends BasePresenter<MixPageContract.View> implements MixPageContract.Presenter {

    public MixPagePresenter(MixPageContract.View view) {
        super(view);
    }
}
