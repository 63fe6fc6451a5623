package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * The "generating" screen loads nothing: its contract is empty.
 */
public class LoadingConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
    }
}
