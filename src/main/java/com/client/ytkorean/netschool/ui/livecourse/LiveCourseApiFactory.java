/*
 * Builds RxJava request streams for the live-course backend. Each static method gets a Retrofit
 * instance for the live-course base URL from ApiClient, creates a LiveCourseService proxy, calls
 * one endpoint and applies the shared RxSchedulers.ioMain() transformer. The returned Observables
 * are cold Retrofit calls, so nothing is sent until a caller subscribes, which
 * LiveCourseDetailPresenter does. No state is kept between calls, because every method builds its
 * own service proxy.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.livecourse.EditAvatarBean;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserListBean;
import com.client.ytkorean.netschool.module.livecourse.RoomInfoBean;
import com.client.ytkorean.netschool.module.netBody.CheckStreamBody;
import com.client.ytkorean.netschool.module.netBody.GetRoomMemberInfoBody;
import com.client.ytkorean.netschool.module.netBody.JoinLiveCourseBody;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LiveCourseApiFactory {

    /**
     * The reply is plain BaseData; the caller decides success by comparing its message with
     * "success".
     */
    public static Observable<BaseData> checkStream(final CheckStreamBody body) {

        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .checkStream(body)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends one multipart form part named "file", using the file's own name as the filename, and
     * puts the room code on the query string rather than in the form.
     */
    public static Observable<EditAvatarBean> uploadAvatar(File file, String roomCode) {
        // The file's contents become the part body, labelled with the multipart/form-data media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The parts are built through a full MultipartBody and then taken out as a list, because
        // the service method takes a @Part List; the single addFormDataPart call keeps the builder
        // from failing on an empty body.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.getName(), requestBody)
            .build().parts();

        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .updateAvatar(parts, roomCode)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts the whole user DataBean as the request body, so any field set on it goes to the
     * server.
     */
    public static Observable<BaseData> updateUser(LiveCourseUserBean.DataBean body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .updateRoomUser(body)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Calls the sign-out endpoint for the given room; the reply is judged by its message in the
     * presenter.
     */
    public static Observable<BaseData> signOut(String roomCode) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .signOut(roomCode)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Returns the room's host as a LiveCourseUserBean, the same wrapper type that getRoomUser and
     * getUserInfo use.
     */
    public static Observable<LiveCourseUserBean> getHostUser(String roomCode) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .getHostUser(roomCode)
            .compose(RxSchedulers.ioMain());
    }

    public static Observable<RoomInfoBean> getMeetingDetail(String roomCode) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .getMeetingDetail(roomCode)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Single-member lookup; getRoomUserList below posts the same body type to a different
     * endpoint.
     */
    public static Observable<LiveCourseUserBean> getRoomUser(GetRoomMemberInfoBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .getRoomUser(body)
            .compose(RxSchedulers.ioMain());
    }

    public static Observable<LiveCourseUserListBean> getRoomUserList(GetRoomMemberInfoBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .getRoomUserList(body)
            .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no arguments, so it has no room or member parameter to send.
     */
    public static Observable<LiveCourseUserBean> getUserInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .getUserInfo()
            .compose(RxSchedulers.ioMain());
    }

    /**
     * The join reply wraps its payload in JoinLiveCourseBean, which the presenter checks for a
     * non-null data field.
     */
    public static Observable<JoinLiveCourseBean> joinLiveCourse(JoinLiveCourseBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.LiveCourseURL.BASE_URL)
            .create(LiveCourseService.class)
            .joinRoom(body)
            .compose(RxSchedulers.ioMain());
    }

}
