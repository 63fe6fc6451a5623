/*
 * Pairs an empty Presenter marker with a View that receives a BalanceBean to display or a toast
 * message.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.BalanceBean;

public class CoursePointsContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showBalance(BalanceBean bean);

        void showToast7(String s);
    }
}
