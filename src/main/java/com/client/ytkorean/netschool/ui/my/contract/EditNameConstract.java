/*
 * Pairs an empty Presenter marker with a View that receives the BaseData reply to a name edit or a
 * toast message.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showBaseData(BaseData baseData);

        void showToast8(String msg);
    }
}
