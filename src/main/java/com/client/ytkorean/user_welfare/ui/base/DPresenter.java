/*
 * Passes the view to DConstract.Presenter and adds no behaviour.
 */
package com.client.ytkorean.user_welfare.ui.base;

public class DPresenter extends DConstract.Presenter {
    public DPresenter(DConstract.View view) {
        super(view);
    }
}
