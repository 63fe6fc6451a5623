package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Template contract: the screen's presenter type is this Presenter, so it is a BasePresenter.
 */
public class BConstract {
    public interface View extends IBaseView {
    }

    public abstract static class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }
}
