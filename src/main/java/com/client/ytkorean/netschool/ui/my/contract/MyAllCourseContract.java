/*
 * Groups a view and a presenter interface that add no methods beyond IBaseView.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class MyAllCourseContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {
    }
}
