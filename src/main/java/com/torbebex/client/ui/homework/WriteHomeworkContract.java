/*
 * A contract whose Presenter and View interfaces are empty; View only inherits IBaseView.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class WriteHomeworkContract {
    public interface Presenter {
    }
    public interface View extends IBaseView {
    }

}
