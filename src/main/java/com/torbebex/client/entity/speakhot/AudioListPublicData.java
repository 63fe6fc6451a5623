/*
 * Nests FrameRecordingsBean and UsersBean inside empty wrappers, and unlike most of these classes
 * it does not use BaseDataT. A FrameRecordingsBean is one public recording with an AudioData, a
 * frame name, like state and count, a recording URL and a UserBean author. UsersBean holds a
 * single icon.
 */
package com.torbebex.client.entity.speakhot;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torbebex.client.entity.oral.AudioData;

public class AudioListPublicData {
    public static class DataBean {
        public static class FrameRecordingsBean implements MultiItemEntity {
            // Part1Adapter and SceneListContentAdapterSmall choose the row type by position
            @Override
            public int getItemType() {
                return 0;
            }

            private AudioData audioData;
            private String frameName;
            /**
             * isLike and likeNum have no setters here, so a like toggle cannot update this object
             * in place.
             */
            private boolean isLike;
            private int likeNum;
            private String recordingUrl;
            private UserBean user;

            public AudioData getAudioData() {
                return audioData;
            }

            public String getFrameName() {
                return frameName;
            }

            public boolean getIsLike() {
                return isLike;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public String getRecordingUrl() {
                return recordingUrl;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String icon;
                private String nickName;

                public String getIcon() {
                    return icon;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }

        /**
         * UsersBean is a separate type from FrameRecordingsBean.UserBean and carries only an icon,
         * with no nickname.
         */
        public static class UsersBean {
            private String icon;

            public String getIcon() {
                return icon;
            }
        }
    }
}
