/*
 * Binds a MyAllCourseContract view to BasePresenter and adds no requests or callbacks of its own.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.contract.MyAllCourseContract;

public class MyAllCoursePresenter extends BasePresenter<MyAllCourseContract.View> implements MyAllCourseContract.Presenter {


    public MyAllCoursePresenter(MyAllCourseContract.View view) {
        super(view);
    }

}
