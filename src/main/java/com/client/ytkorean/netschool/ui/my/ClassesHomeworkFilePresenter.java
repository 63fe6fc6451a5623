/*
 * Fetches a homework's handout material through MyCourseApiFactory and tracks the subscription
 * with addDisposable. A response whose message equals "success" is passed to the view. Any other
 * message, and any error, sends null to the view, which leaves the displayed list unchanged.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.MaterialBean;

/**
 * 文 件 名: ClassesHomeworkFilePresenter
 */
public class ClassesHomeworkFilePresenter extends BasePresenter<ClassesHomeworkFileContract.View>
        implements ClassesHomeworkFileContract.Presenter {

    public ClassesHomeworkFilePresenter(ClassesHomeworkFileContract.View view) {
        super(view);
    }

    public void requestFiles(long homeworkId) {
        addDisposable(MyCourseApiFactory.getHomeworkMaterial(homeworkId)
                .subscribe(materialBean -> handleFileResult( materialBean),
                        throwable -> handleFileError(throwable)));
    }

    public final void handleFileResult(MaterialBean materialBean) {
        if ("success".equals(materialBean.getMsg())) {
            mView.showMaterial(materialBean);
        } else {
            mView.showMaterial(null);
        }
    }

    public final void handleFileError(Throwable throwable) {
        mView.showMaterial(null);
    }
}
