/*
 * Contract for the handout file list: the view takes a material result, or null when a request
 * fails or does not succeed.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.MaterialBean;

/**
 * 文 件 名: ClassesHomeworkFileContract
 */
public class ClassesHomeworkFileContract {
    public interface View extends IBaseView {
        void showMaterial(MaterialBean materialBean);
    }

    public interface Presenter {


    }
}
