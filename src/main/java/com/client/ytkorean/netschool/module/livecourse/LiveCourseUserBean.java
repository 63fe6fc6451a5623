/*
 * Response wrapper whose DataBean describes one participant of a live course: identity, room and
 * role values, audio, video and screen flags, raised hand, emoji, rename and volume state. The
 * DataBean is both a multi-item adapter entity that always reports item type 0 and a Parcelable,
 * so it can be passed between Android components. Its writeToParcel and Parcel constructor must
 * list the same fields in the same order for a bean to survive the round trip.
 */
package com.client.ytkorean.netschool.module.livecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

public class LiveCourseUserBean extends BaseDataT<LiveCourseUserBean.DataBean> {

    /**
     * Plain public static ints, so any code can reassign them, and they are not compile-time
     * constants, so they cannot serve as switch case labels.
     */
    public static int ROLE_ANCHOR = 3;
    public static int ROLE_AUDIENCE = 2;
    public static int ROLE_COMPERE = 1;

    /**
     * Implements MultiItemEntity for list adapters and Parcelable for passing a participant
     * between Android components.
     */
    public static class DataBean implements MultiItemEntity, Parcelable {
        /**
         * roomRole : 成员的身份 1主持人 2成员     userType:1主讲老师  2助教  3观众
         * role : 后台里分的角色
         * screenFlag,audioFlag,videoFlag : 2表示申请中 0禁止  1允许
         * isHandsUp:举手和放手
         * emojiRes,emojiTime:表情显示的id和时间
         * showRenameDialog:是否显示改名字的dialog
         * phone:联系方式
         */


        private String avatar;
        private String nickName;
        private String roomCode;
        private int sex;
        private String uid;
        private String userSign;
        private int userType;//类型
        private int roomRole;//房间类型role
        private int role;
        private int screenFlag;
        private int audioFlag;
        private int videoFlag;
        private int isHandsUp;
        /**
         * Starts at -1 rather than 0, so "no emoji set" differs from a real value; the uid and
         * no-argument constructors keep this default, while parceling carries whatever value was
         * written.
         */
        private int emojiRes = -1;
        private int emojiTime;
        private int showRenameDialog;
        private String phone;
        private int volume;//音量大小

        @Override
        public int getItemType() {
            // Every DataBean reports item type 0, so an adapter built on these items sees a single
            // view type.
            return 0;
        }

        /**
         * Sets only uid; every other field keeps its default, with emojiRes at -1 and the rest at
         * 0 or null.
         */
        public DataBean(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public int getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public String getUserSign() {
            return userSign;
        }

        public int getUserType() {
            return userType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Leaves every field at its default, uid included.
         */
        public DataBean() {
        }

        @Override
        public String toString() {
            // Prints all eighteen fields, phone and volume included.
            return "DataBean{" +
                    "avatar='" + avatar + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", roomCode='" + roomCode + '\'' +
                    ", sex=" + sex +
                    ", uid='" + uid + '\'' +
                    ", userSign='" + userSign + '\'' +
                    ", userType=" + userType +
                    ", roomRole=" + roomRole +
                    ", role=" + role +
                    ", screenFlag=" + screenFlag +
                    ", audioFlag=" + audioFlag +
                    ", videoFlag=" + videoFlag +
                    ", isHandsUp=" + isHandsUp +
                    ", emojiRes=" + emojiRes +
                    ", emojiTime=" + emojiTime +
                    ", showRenameDialog=" + showRenameDialog +
                    ", phone='" + phone + '\'' +
                    ", volume=" + volume +
                    '}';
        }

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getScreenFlag() {
            return screenFlag;
        }

        public void setScreenFlag(int screenFlag) {
            this.screenFlag = screenFlag;
        }

        public int getAudioFlag() {
            return audioFlag;
        }

        public void setAudioFlag(int audioFlag) {
            this.audioFlag = audioFlag;
        }

        public int getVideoFlag() {
            return videoFlag;
        }

        public void setVideoFlag(int videoFlag) {
            this.videoFlag = videoFlag;
        }

        /**
         * Held as an int rather than a boolean, matching the int written to and read from the
         * Parcel.
         */
        public int getIsHandsUp() {
            return isHandsUp;
        }

        public void setIsHandsUp(int isHandsUp) {
            this.isHandsUp = isHandsUp;
        }

        public int getEmojiRes() {
            return emojiRes;
        }

        public void setEmojiRes(int emojiRes) {
            this.emojiRes = emojiRes;
        }

        public int getEmojiTime() {
            return emojiTime;
        }

        public void setEmojiTime(int emojiTime) {
            this.emojiTime = emojiTime;
        }

        public int getShowRenameDialog() {
            return showRenameDialog;
        }

        public void setShowRenameDialog(int showRenameDialog) {
            this.showRenameDialog = showRenameDialog;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; the values carry no tags,
         * so adding or moving a field on one side only shifts every later value. For example,
         * inserting an int before sex in writeToParcel alone would make sex receive that int and
         * push every following field one slot off.
         */
        public DataBean(Parcel in) {
            avatar = in.readString();
            nickName = in.readString();
            roomCode = in.readString();
            sex = in.readInt();
            uid = in.readString();
            userSign = in.readString();
            userType = in.readInt();
            roomRole = in.readInt();
            role = in.readInt();
            screenFlag = in.readInt();
            audioFlag = in.readInt();
            videoFlag = in.readInt();
            isHandsUp = in.readInt();
            emojiRes = in.readInt();
            emojiTime = in.readInt();
            showRenameDialog = in.readInt();
            phone = in.readString();
            volume = in.readInt();
        }

        /**
         * Lets Android rebuild a DataBean or an array of them from a Parcel; createFromParcel
         * hands the Parcel to the constructor above.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null, for the
                // framework to fill.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0, declaring no file descriptors or other special objects in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(nickName);
            dest.writeString(roomCode);
            dest.writeInt(sex);
            dest.writeString(uid);
            dest.writeString(userSign);
            dest.writeInt(userType);
            dest.writeInt(roomRole);
            dest.writeInt(role);
            dest.writeInt(screenFlag);
            dest.writeInt(audioFlag);
            dest.writeInt(videoFlag);
            dest.writeInt(isHandsUp);
            dest.writeInt(emojiRes);
            dest.writeInt(emojiTime);
            dest.writeInt(showRenameDialog);
            dest.writeString(phone);
            dest.writeInt(volume);
        }
    }


}
