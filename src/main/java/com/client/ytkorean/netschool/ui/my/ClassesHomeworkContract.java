package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * 文 件 名: ClassesHomeworkContract
 * 功能描述: 作业 tab页
 */
public class ClassesHomeworkContract {
    /**
     * This contract is empty; the view adds nothing to IBaseView.
     */
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
