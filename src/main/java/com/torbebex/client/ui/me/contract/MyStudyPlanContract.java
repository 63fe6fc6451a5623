/*
 * Declares the study-plan target screen. The presenter loads and saves a plan target from an
 * UpPlanTargetBody, loads cities by a type and loads schools by a country id. The view gets each
 * result plus four message levels.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homepage.PlanTargetData;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.entity.netbody.UpPlanTargetBody;

public class MyStudyPlanContract {
    public interface View extends IBaseView {
        /**
         * The from int arrives with the city list, though loadCityList itself takes only a type.
         */
        void onCityListLoaded(IndexCityListData data, int from);

        void showMessage(String msg);

        void onSchoolListLoaded(IndexSchoolListData data);

        void onPlanTargetLoaded(PlanTargetData bean);

        void onPlanTargetSaved(PlanTargetData data);

        void showFailure(String error);

        void showNotice(String msg);

        void showWarning(String msg);
    }

    public interface Presenter {
        void savePlanTarget(UpPlanTargetBody upPlanTargetBody);

        void loadPlanTarget();

        /**
         * Takes a type, while loadSchoolList takes a country id.
         */
        void loadCityList(int type);

        void loadSchoolList(int countryId);
    }
}
