/*
 * Declares the target setup: the presenter submits a TargetDataBody and loads cities by area id
 * and schools by city id. The view gets both lists, a BaseData result and three message levels.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.entity.homepage.TargetDataBody;

public class Test3Contract {
    public interface View extends IBaseView {
        /**
         * from comes with the city list, though loadCityList itself takes only an area id.
         */
        void onCityListLoaded(IndexCityListData data, int from);

        void showFailure(String error);

        void onSchoolListLoaded(IndexSchoolListData data);

        void showMessage(String msg);

        void onBaseDataLoaded(BaseData data);

        void showNotice(String msg);
    }

    public interface Presenter {
        void submitTargetData(TargetDataBody body);

        void loadCityList(int areaId);

        void loadSchoolList(int cityId);
    }
}
