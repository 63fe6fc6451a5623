/*
 * A presenter with no behaviour of its own; it only passes its view to BasePresenter.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class WriteHomeworkPresenter extends BasePresenter<WriteHomeworkContract.View> implements WriteHomeworkContract.Presenter {
    public WriteHomeworkPresenter(WriteHomeworkContract.View view) {
        super(view);
    }
}
