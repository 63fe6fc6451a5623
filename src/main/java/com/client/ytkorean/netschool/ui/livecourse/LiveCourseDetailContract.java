/*
 * Defines the MVP contract between the live-course detail screen and its presenter. Presenter
 * declares no methods, so callers reach the presenter's requests through the concrete class. View
 * holds the callbacks the presenter fires after each request, split into result callbacks and
 * message callbacks for errors and toasts.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.RoomInfoBean;
import com.client.ytkorean.netschool.module.netBody.CheckStreamBody;

import java.util.List;

public class LiveCourseDetailContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void onCheckStream(CheckStreamBody body);
        void onAvatarUpdated();
        void onSignOut();
        /**
         * Receives the uid from the request that failed, not from any reply.
         */
        void onRoomUserError(String uid);

        void showRoomUser(LiveCourseUserBean.DataBean userBean);
        /**
         * Can be passed null when the list request fails or its message is not "success".
         */
        void showUserList(List<LiveCourseUserBean.DataBean> dataBeans);

        void showMeetingDetail(RoomInfoBean beans);
        void showHostUser(LiveCourseUserBean body);
        void onHostUser(LiveCourseUserBean.DataBean hostUser);

        void onJoinSuccess(JoinLiveCourseBean body);

        void showSignOutError(String message);
        void showToast(String message);
        void onError(String message);
    }

}
