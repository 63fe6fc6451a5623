/*
 * Drives the live-course detail screen. Each public method starts one request from
 * LiveCourseApiFactory, registers the subscription with addDisposable and maps the reply onto a
 * View callback. A reply counts as successful only when its msg equals the literal "success";
 * other replies and thrown errors go to onError, showToast, showSignOutError, onRoomUserError or a
 * null list, depending on the call. Avatar and profile edits also write the new values into the
 * LiveController singleton's self user, so the in-memory profile matches the server. Only
 * checkStream, uploadAvatar, updateUser and signOut show and hide the loading indicator; the load
 * and join calls run without one.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserListBean;
import com.client.ytkorean.netschool.module.netBody.CheckStreamBody;
import com.client.ytkorean.netschool.module.netBody.GetRoomMemberInfoBody;
import com.client.ytkorean.netschool.module.netBody.JoinLiveCourseBody;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;

import java.io.File;

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements
    LiveCourseDetailContract.Presenter {

    public LiveCourseDetailPresenter(LiveCourseDetailContract.View view) {
        super(view);
    }

    public void checkStream(final CheckStreamBody body) {
        view.showLoading();
        addDisposable(LiveCourseApiFactory.checkStream(body)
            .subscribe(baseData -> {
                // hideLoading runs first in both the reply and the error handler, so the indicator
                // clears whatever the outcome.
                view.hideLoading();
                if ("success".equals(baseData.getMsg())) {
                    // Hands back the body that was sent, not anything from the reply.
                    view.onCheckStream(body);
                } else {
                    view.onError(baseData.getMsg());
                }
            }, throwable -> {
                view.hideLoading();
                view.onError(throwable.getMessage());
            }));
    }

    public void uploadAvatar(String filePath, String roomCode) {
        view.showLoading();
        addDisposable(LiveCourseApiFactory.uploadAvatar(new File(filePath), roomCode)
            .subscribe(data -> {
                view.hideLoading();

                // Only on success is data.getData() stored as the self user's avatar.
                if ("success".equals(data.getMsg())) {
                    LiveController controller = LiveController.getInstance();
                    // The server may already have accepted the upload here, but with no controller
                    // or self user there is nothing local to update, so the screen gets a failure
                    // message instead of onAvatarUpdated.
                    if (controller == null || controller.getSelfUser() == null) {
                        view.onError(BaseApplication.getContext().getString(R.string.live_edit_user_info_fail_toast));
                        return;
                    }
                    controller.getSelfUser().setAvatar(data.getData());
                    view.onAvatarUpdated();
                } else {
                    view.onError(data.getMsg());
                }
            }, throwable -> {
                view.hideLoading();
                view.onError(throwable.getMessage());
            }));
    }

    /**
     * After the server confirms, only nickname and sex are copied from the sent body into the self
     * user; other fields stay unchanged locally.
     */
    public void updateUser(final LiveCourseUserBean.DataBean body) {
        view.showLoading();
        addDisposable(LiveCourseApiFactory.updateUser(body)
            .subscribe(data -> {
                view.hideLoading();
                if ("success".equals(data.getMsg())) {
                    LiveController controller =
                        LiveController.getInstance();
                    if (controller == null || controller.getSelfUser() == null) {
                        view.onError(BaseApplication.getContext().getString(R.string.live_edit_user_info_fail_toast));
                        return;
                    }

                    controller.getSelfUser().setNickName(body.getNickName());
                    controller.getSelfUser().setSex(body.getSex());

                    // The profile edit reuses the avatar callback to report completion.
                    view.onAvatarUpdated();
                } else {
                    view.onError(data.getMsg());
                }
            }, throwable -> {
                view.hideLoading();
                view.onError(throwable.getMessage());
            }));
    }


    /**
     * Both a non-success message and a thrown error go to showSignOutError rather than onError, so
     * the screen can handle a failed sign-out separately.
     */
    public void signOut(String roomCode){
        view.showLoading();
        addDisposable(LiveCourseApiFactory.signOut(roomCode)
            .subscribe(baseData -> {
                view.hideLoading();
                if ("success".equals(baseData.getMsg())) {
                    view.onSignOut();
                } else {
                    view.showSignOutError(baseData.getMsg());
                }
            }, throwable -> {
                view.hideLoading();
                view.showSignOutError(throwable.getMessage());
            }));
    }

    /**
     * Passes only the inner DataBean to onHostUser, whereas loadUserInfo passes the whole wrapper
     * to showHostUser.
     */
    public void loadHostUser(String roomCode) {
        addDisposable(LiveCourseApiFactory.getHostUser(roomCode)
            .subscribe(userBeans -> {
                if ("success".equals(userBeans.getMsg())) {

                    view.onHostUser(userBeans.getData());
                } else {
                    view.showToast(userBeans.getMsg());
                }
            }, throwable -> {
                view.showToast(throwable.getMessage());
            }));
    }

    public void loadMeetingDetail(String roomCode) {
        addDisposable(LiveCourseApiFactory.getMeetingDetail(roomCode)
            .subscribe(beans -> {
                if ("success".equals(beans.getMsg())) {
                    view.showMeetingDetail(beans);
                } else {
                    view.showToast(beans.getMsg());
                }
            }, throwable -> {
                view.showToast(throwable.getMessage());
            }));
    }

    public void loadRoomUser(GetRoomMemberInfoBody body) {
        addDisposable(LiveCourseApiFactory.getRoomUser(body)
            .subscribe(userBeans -> {
                // Both a success message and non-null data are required; otherwise, and on any
                // thrown error, the view gets the uid that was asked for.
                if ("success".equals(userBeans.getMsg())
                    && userBeans.getData() != null) {
                    view.showRoomUser(userBeans.getData());
                } else {
                    view.onRoomUserError(body.getUid());
                }
            }, throwable -> {
                view.onRoomUserError(body.getUid());
            }));

    }

    /**
     * Failures never produce a message here; they reach the view as showUserList(null).
     */
    public void loadRoomUserList(GetRoomMemberInfoBody body) {
        addDisposable(LiveCourseApiFactory.getRoomUserList(body)
            .subscribe(this::handleUserList,this::handleUserListError));
    }

    private void handleUserList(LiveCourseUserListBean liveCourseUserListBean) {
        if ("success".equals(liveCourseUserListBean.getMsg())) {

            // Even on success getData() is passed through as it is, so the view can still get
            // null.
            view.showUserList(liveCourseUserListBean.getData());
        } else {
            view.showUserList(null);

        }
    }

    private void handleUserListError(Throwable throwable) {

        view.showUserList(null);
    }

    /**
     * The reply goes through handleHostUser, so the current user's info is shown with the same
     * showHostUser callback.
     */
    public void loadUserInfo(){
        addDisposable(LiveCourseApiFactory.getUserInfo()
            .subscribe(this::handleHostUser,this::handleHostUserError));
    }

    private void handleHostUser(LiveCourseUserBean liveCourseUserBean) {
        if ("success".equals(liveCourseUserBean.getMsg())) {
            view.showHostUser(liveCourseUserBean);
        } else {
            view.showToast(liveCourseUserBean.getMsg());
        }
    }

    private void handleHostUserError(Throwable throwable) {
        view.showToast(throwable.getMessage());

    }

    public void joinLiveCourse(JoinLiveCourseBody body) {
        addDisposable(LiveCourseApiFactory.joinLiveCourse(body)
            .subscribe(this::handleJoinResult,this::handleJoinError));
    }

    private void handleJoinResult(JoinLiveCourseBean body) {
        // Joining needs both a success message and non-null data before onJoinSuccess runs; a
        // success reply with no data falls through to the toast with its message.
        if ("success".equals(body.getMsg())&&body.getData()!=null) {
            view.onJoinSuccess(body);

        } else {
            view.showToast(body.getMsg());
        }
    }

    private void handleJoinError(Throwable throwable) {

        view.showToast(throwable.getMessage());
    }


}
