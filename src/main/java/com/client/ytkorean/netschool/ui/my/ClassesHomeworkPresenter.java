/*
 * Presenter for the homework fragment; it only hands the view to BasePresenter and adds no
 * behaviour.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class ClassesHomeworkPresenter extends BasePresenter<ClassesHomeworkContract.View> implements ClassesHomeworkContract.Presenter {
    public ClassesHomeworkPresenter(ClassesHomeworkContract.View view) {
        super(view);
    }
}
