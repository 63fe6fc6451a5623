/*
 * Pairs an empty Presenter marker with the View callbacks for the course overview screen. Each
 * request result gets its own method: recommendations, contracts, own and one-to-one courses,
 * study info, stage sign data and the unpaid order count. Messages and failures go through a
 * separate set of tip, error, warning and hint calls.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public class MyCourseContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        /**
         * Unlike the other methods, this one asks the view to act rather than delivering a result.
         */
        void tryLazyLoad();
        //展示推荐课程
        void showRecommendCourses(CourseRecommendBean bean);

        /**
         * Receives the contract list as a ContractListBean.
         */
        void showContracts(ContractListBean data);
        //展示课程
        void showMyCourses(MyCourseBean bean);

        //展示1v1课程
        void showOneByOneCourse(OneByOneCourseBean bean);

        /**
         * Receives study info as a StudyInfoBean.
         */
        void showStudyInfo(StudyInfoBean data);

        void showStagSign(HomeStagSignBean data);

        //显示未支付订单
        void showNotPayCount(NotPayOrderCountBean data);

        void showTip(String s);
        //显示失败
        void showErrorMessage(String message);
        void showToast9(String s);
        //显示展示网络
        void showNetError(String message);
        //显示失败
        void showLoadFailed(String message);

        void showWarning(String msg);

        void showHint(String msg);
    }
}
