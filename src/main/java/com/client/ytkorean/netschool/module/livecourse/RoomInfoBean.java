/*
 * Holds the data for one live-course room as a plain value object. The outer class fixes the
 * payload type of BaseDataT to DataBean, and DataBean carries room settings, codes, times and a
 * nested author record. No method here checks or converts anything: each getter returns its field
 * as stored and each setter overwrites it. All state therefore lives in the fields, and the
 * methods may be called in any order. Int fields start at 0, except memberViewType, and object
 * fields start at null until set.
 */
package com.client.ytkorean.netschool.module.livecourse;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * Adds no members; its only role is to bind BaseDataT's type parameter to DataBean.
 */
public class RoomInfoBean extends BaseDataT<RoomInfoBean.DataBean> {


    /**
     * Static nested class, so instances need no outer RoomInfoBean and can be created and passed
     * around on their own.
     */
    public static class DataBean {
        /**
         * Null until set, so code that reads getAuthor().getNickName() must check for null first
         * or it throws a NullPointerException.
         */
        private AuthorBean author;
        private int autoMute;
        private int autoRecoding;
        private int chatFlag;
        /**
         * Times are kept as Strings with no parsing here, so any format check or comparison
         * between createTime, startTime, endTime and updateTime falls to the caller;
         * Future1v1Bean, by contrast, keeps its times as long values.
         */
        private String createTime;
        private String description;
        private String endTime;
        private String groupId;
        private int hostVideoFlag;
        private int id;
        private String joinCode;
        private int lockFlag;
        private String meetingCode;
        private int memberScreenFlag;
        private int memberSendResponseFlag;
        private int memberVideoFlag;
        /**
         * The only field with an initializer: a new DataBean reports 1 here while every other int
         * field reports 0, until setMemberViewType replaces it.
         */
        private int memberViewType = 1;
        private int openFlag;
        private String password;
        private int renameFlag;
        private String roomCode;
        private String roomPrompt;
        /**
         * Null until set; a null list and an empty list are different states, and nothing here
         * turns one into the other.
         */
        private List<Integer> securityModeArray;
        private int shareMeetingFlag;
        private int speakFlag;
        private String startTime;
        private int status;
        private int timezone;
        private String timezoneLabel;
        private String title;
        private String uid;
        private String updateTime;
        private int viewControlType;

        public AuthorBean getAuthor() {
            return author;
        }

        public int getAutoMute() {
            return autoMute;
        }

        public int getAutoRecoding() {
            return autoRecoding;
        }

        public int getChatFlag() {
            return chatFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getHostVideoFlag() {
            return hostVideoFlag;
        }

        public int getId() {
            return id;
        }

        public String getJoinCode() {
            return joinCode;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public String getMeetingCode() {
            return meetingCode;
        }

        public int getMemberScreenFlag() {
            return memberScreenFlag;
        }

        public int getMemberSendResponseFlag() {
            return memberSendResponseFlag;
        }

        public int getMemberVideoFlag() {
            return memberVideoFlag;
        }

        public int getMemberViewType() {
            return memberViewType;
        }

        public int getOpenFlag() {
            return openFlag;
        }

        public String getPassword() {
            return password;
        }

        public int getRenameFlag() {
            return renameFlag;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getRoomPrompt() {
            return roomPrompt;
        }

        public List<Integer> getSecurityModeArray() {
            return securityModeArray;
        }

        public int getShareMeetingFlag() {
            return shareMeetingFlag;
        }

        public int getSpeakFlag() {
            return speakFlag;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns the raw int; this class maps no values to named states, so any meaning of the
         * numbers lives in the callers.
         */
        public int getStatus() {
            return status;
        }

        /**
         * timezone and timezoneLabel are set separately, so nothing keeps the number and the label
         * in step.
         */
        public int getTimezone() {
            return timezone;
        }

        public String getTimezoneLabel() {
            return timezoneLabel;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getViewControlType() {
            return viewControlType;
        }

        /**
         * Accepts null, which puts the object back in its initial no-author state.
         */
        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setAutoMute(int autoMute) {
            this.autoMute = autoMute;
        }

        public void setAutoRecoding(int autoRecoding) {
            this.autoRecoding = autoRecoding;
        }

        public void setChatFlag(int chatFlag) {
            this.chatFlag = chatFlag;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHostVideoFlag(int hostVideoFlag) {
            this.hostVideoFlag = hostVideoFlag;
        }

        /**
         * Takes any int, including 0 and negatives; since a new DataBean also has id 0, a 0 here
         * cannot tell a set id from an unset one.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setJoinCode(String joinCode) {
            this.joinCode = joinCode;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public void setMeetingCode(String meetingCode) {
            this.meetingCode = meetingCode;
        }

        public void setMemberScreenFlag(int memberScreenFlag) {
            this.memberScreenFlag = memberScreenFlag;
        }

        public void setMemberSendResponseFlag(int memberSendResponseFlag) {
            this.memberSendResponseFlag = memberSendResponseFlag;
        }

        public void setMemberVideoFlag(int memberVideoFlag) {
            this.memberVideoFlag = memberVideoFlag;
        }

        public void setMemberViewType(int memberViewType) {
            this.memberViewType = memberViewType;
        }

        public void setOpenFlag(int openFlag) {
            this.openFlag = openFlag;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRenameFlag(int renameFlag) {
            this.renameFlag = renameFlag;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setRoomPrompt(String roomPrompt) {
            this.roomPrompt = roomPrompt;
        }

        /**
         * Stores the caller's list itself rather than a copy, so adding to that list later changes
         * what getSecurityModeArray returns.
         */
        public void setSecurityModeArray(List<Integer> securityModeArray) {
            this.securityModeArray = securityModeArray;
        }

        public void setShareMeetingFlag(int shareMeetingFlag) {
            this.shareMeetingFlag = shareMeetingFlag;
        }

        public void setSpeakFlag(int speakFlag) {
            this.speakFlag = speakFlag;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public void setTimezoneLabel(String timezoneLabel) {
            this.timezoneLabel = timezoneLabel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setViewControlType(int viewControlType) {
            this.viewControlType = viewControlType;
        }

        /**
         * Static nested under DataBean; both fields start null and change only through the
         * setters, with no checks on their content.
         */
        public static class AuthorBean {
            private String avatar;
            private String nickName;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
