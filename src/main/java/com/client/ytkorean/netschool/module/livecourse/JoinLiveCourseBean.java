/*
 * Response wrapper for joining a live course: BaseDataT carries a DataBean that holds the joining
 * user's identity, two role values and a set of permission and state flags. The DataBean is a
 * plain holder of getters and setters with no logic of its own. Values come from whatever fills
 * the bean; the defaults below apply only to fields left unset.
 */
package com.client.ytkorean.netschool.module.livecourse;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * 进入房间Bean
 */
public class JoinLiveCourseBean extends BaseDataT<JoinLiveCourseBean.DataBean> {

    /**
     * The six permission flags default to 1 while audioFlag, videoFlag and screenFlag default to
     * 0, so a bean whose source omits them reports 1 for every permission and 0 for all three
     * states.
     */
    public static class DataBean {

        /**
         * A default of 1 holds only until a value is set; an explicit 0 from the source or a
         * setter overwrites it.
         */
        private int audioPermissionFlag = 1;
        private int videoPermissionFlag = 1;
        private int screenPermissionFlag = 1;
        private int chatPermissionFlag = 1;
        private int annotationPermissionFlag = 1;
        private int responsePermissionFlag = 1;
        /**
         * These three have no initializer, so they start at 0 until set.
         */
        private int audioFlag;
        private int videoFlag;
        private int screenFlag;
        /**
         * Held apart from role below; the two are set independently, and no setter checks either
         * range.
         */
        private int roomRole;//1-房主 2普通
        private int role;
        private String avatar;
        private String nickName;
        private String uid;
        /**
         * Kept as an opaque string that this bean neither reads nor checks.
         */
        private String privateMapKey;
        private String netSchoolName;

        public int getAnnotationPermissionFlag() {
            return annotationPermissionFlag;
        }

        public int getAudioFlag() {
            return audioFlag;
        }

        public int getAudioPermissionFlag() {
            return audioPermissionFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getChatPermissionFlag() {
            return chatPermissionFlag;
        }

        public String getNetSchoolName() {
            return netSchoolName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPrivateMapKey() {
            return privateMapKey;
        }

        public int getResponsePermissionFlag() {
            return responsePermissionFlag;
        }

        public int getRole() {
            return role;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public int getScreenFlag() {
            return screenFlag;
        }

        public int getScreenPermissionFlag() {
            return screenPermissionFlag;
        }

        public String getUid() {
            return uid;
        }

        public int getVideoFlag() {
            return videoFlag;
        }

        public int getVideoPermissionFlag() {
            return videoPermissionFlag;
        }

        public void setAnnotationPermissionFlag(int annotationPermissionFlag) {
            this.annotationPermissionFlag = annotationPermissionFlag;
        }

        public void setAudioFlag(int audioFlag) {
            this.audioFlag = audioFlag;
        }

        public void setAudioPermissionFlag(int audioPermissionFlag) {
            this.audioPermissionFlag = audioPermissionFlag;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChatPermissionFlag(int chatPermissionFlag) {
            this.chatPermissionFlag = chatPermissionFlag;
        }

        public void setNetSchoolName(String netSchoolName) {
            this.netSchoolName = netSchoolName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPrivateMapKey(String privateMapKey) {
            this.privateMapKey = privateMapKey;
        }

        public void setResponsePermissionFlag(int responsePermissionFlag) {
            this.responsePermissionFlag = responsePermissionFlag;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }

        public void setScreenFlag(int screenFlag) {
            this.screenFlag = screenFlag;
        }

        public void setScreenPermissionFlag(int screenPermissionFlag) {
            this.screenPermissionFlag = screenPermissionFlag;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVideoFlag(int videoFlag) {
            this.videoFlag = videoFlag;
        }

        public void setVideoPermissionFlag(int videoPermissionFlag) {
            this.videoPermissionFlag = videoPermissionFlag;
        }
    }
}
