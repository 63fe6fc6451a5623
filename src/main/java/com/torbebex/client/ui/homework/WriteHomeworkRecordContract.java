/*
 * Declares the callbacks the presenter drives on the screen; the Presenter interface declares no
 * methods.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homework.HomeworkRecordListBean;

//写作作业提交记录合同
public class WriteHomeworkRecordContract {
    public interface View extends IBaseView {
        void showRecords(HomeworkRecordListBean data);

        void showRequestFailed(String msg);

        void onReDoSucceeded(int index);

        void showToast(String msg);
    }

    public interface Presenter {
    }
}
