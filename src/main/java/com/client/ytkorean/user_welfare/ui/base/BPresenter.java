/*
 * Passes the view to BConstract.Presenter and adds no behaviour.
 */
package com.client.ytkorean.user_welfare.ui.base;

public class BPresenter extends BConstract.Presenter {
    public BPresenter(BConstract.View view) {
        super(view);
    }
}
