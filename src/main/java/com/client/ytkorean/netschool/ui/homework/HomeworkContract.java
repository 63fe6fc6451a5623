package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.netBody.UserReadWaitBody;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserTaskList;

import java.util.List;

/**
 * View for the homework overview: user status, task and class lists, and messages; the Presenter
 * marks a task read and loads both lists.
 */
public class HomeworkContract {
    public interface View extends IBaseView {
        void showStatus(int userStatus);

        void showTaskList(List<UserTaskList.DataBean> dataList);


        void showClassList(List<UserClassList.DataBean> dataList);

        void showLoadError(String mes);

        void showToast(String mes);

        void showMessage(String message);

        void onEmptyLoaded();
    }

    public interface Presenter {
        void markRead(UserReadWaitBody body, int pos);

        void loadClassList();

        void loadTaskList();
    }
}
