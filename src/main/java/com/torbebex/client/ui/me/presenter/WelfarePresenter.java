package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.contract.WelfareContract;

/**
 * Declares a presenter for the welfare screen with no behaviour of its own. Its only constructor
 * is protected and passes a null view to the base class.
 */
public class WelfarePresenter extends BasePresenter<WelfareContract.View> implements WelfareContract.Presenter{



    protected WelfarePresenter() {
        super(null);
    }
}
