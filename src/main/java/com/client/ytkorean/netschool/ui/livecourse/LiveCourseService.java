/*
 * Declares the Retrofit endpoints of the live-course backend, each returning an RxJava Observable
 * of its reply bean. Every method sends the header "url_name:netSchool", and the relative paths
 * resolve against the base URL the Retrofit instance was built with. GET endpoints take the room
 * code as the roomCode query parameter, while POST endpoints send a request object as the body.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.livecourse.EditAvatarBean;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserListBean;
import com.client.ytkorean.netschool.module.livecourse.RoomInfoBean;
import com.client.ytkorean.netschool.module.netBody.CheckStreamBody;
import com.client.ytkorean.netschool.module.netBody.GetRoomMemberInfoBody;
import com.client.ytkorean.netschool.module.netBody.JoinLiveCourseBody;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LiveCourseService {

    @Headers({"url_name:netSchool"})
    @GET("api/user/get/userInfo")
    Observable<LiveCourseUserBean> getUserInfo();

    @Headers(value = {"url_name:netSchool"})
    @GET("api/meeting/detail")
    Observable<RoomInfoBean> getMeetingDetail(
        @Query("roomCode") String roomCode);

    /**
     * Posts the member lookup body and returns one user wrapper; getRoomUserList takes the same
     * body type.
     */
    @Headers(value = {"url_name:netSchool"})
    @POST("api/room/get/user")
    Observable<LiveCourseUserBean> getRoomUser(@Body
        GetRoomMemberInfoBody body
    );

    @Headers({"url_name:netSchool"})
    @Multipart
    @POST("api/user/update/avatar")
    Observable<EditAvatarBean> updateAvatar(@Part
        List<MultipartBody.Part> files,
        @Query("roomCode")
        String roomCode);

    @Headers({"url_name:netSchool"})
    @GET("api/room/signOut")
    Observable<BaseData> signOut(@Query("roomCode")
        String roomCode);

    /**
     * Same request type as getRoomUser, but the reply holds a list of members.
     */
    @Headers(value = {"url_name:netSchool"})
    @POST("api/room/list/user")
    Observable<LiveCourseUserListBean> getRoomUserList(@Body
        GetRoomMemberInfoBody body
    );

    /**
     * Posts the same DataBean type that the user lookups return, so an edited copy of a fetched
     * user can be sent back.
     */
    @Headers(value = {"url_name:netSchool"})
    @POST("api/room/update/user")
    Observable<BaseData> updateRoomUser(@Body
        LiveCourseUserBean.DataBean body
    );

    @Headers(value = {"url_name:netSchool"})
    @POST("api/room/join")
    Observable<JoinLiveCourseBean> joinRoom(@Body
        JoinLiveCourseBody body
    );

    @Headers({"url_name:netSchool"})
    @GET("api/room/get/host/user")
    Observable<LiveCourseUserBean> getHostUser(@Query("roomCode") String roomCode);

    /**
     * Reply is bare BaseData with only the status message that the presenter checks.
     */
    @Headers(value = {"url_name:netSchool"})
    @POST("api/room/check/stream")
    Observable<BaseData> checkStream(@Body
        CheckStreamBody body
    );


}
