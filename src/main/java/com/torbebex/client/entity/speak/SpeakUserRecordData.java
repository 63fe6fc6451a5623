/*
 * Models a user's recordings. DataBean holds count and total plus two lists: list, made of
 * ListBean groups, and view2, made of View2Bean groups. Both group types hold AudiosBean
 * recordings, and each recording carries URLs, durations, a creation time, a topic, like and
 * comment flags and a UserBean author. AudiosBean stores its own itemType instead of returning a
 * constant, so its row type is whatever setItemType last set, 0 by default.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SpeakUserRecordData extends BaseDataT<SpeakUserRecordData.DataBean> {
    public static class DataBean {
        /**
         * count and total are independent ints, and nothing here ties either of them to the size
         * of list.
         */
        private int count;
        private List<ListBean> list;
        private int total;
        /**
         * view2 reuses AudiosBean through View2Bean.frameRecordings, so a recording from either
         * list has the same shape.
         */
        private List<View2Bean> view2;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public List<View2Bean> getView2() {
            return view2;
        }

        /**
         * audios, type and typeTitle have setters, so a caller can build or refill a group in
         * place.
         */
        public static class ListBean {
            private List<AudiosBean> audios;
            private int type;
            private String typeTitle;

            public List<AudiosBean> getAudios() {
                return audios;
            }

            public void setAudios(List<AudiosBean> audios) {
                this.audios = audios;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeTitle(String typeTitle) {
                this.typeTitle = typeTitle;
            }

            /**
             * AudiosBean and UserBean are Serializable, so a single recording can go through Java
             * serialization; the enclosing ListBean and DataBean are not Serializable.
             */
            public static class AudiosBean implements Serializable, MultiItemEntity {
                private int audioDuration;
                private String audioUrl;
                private long createTime;
                private int id;
                private boolean isComment;
                private boolean isLike;
                /**
                 * Stays 0 until setItemType is called, and getItemType returns it unchanged, so
                 * two recordings in one list can report different row types.
                 */
                private int itemType;
                /**
                 * likeNum and isLike have separate setters, and changing one leaves the other as
                 * it was, so a like toggle must update both.
                 */
                private int likeNum;
                private int recordDuration;
                private String recordingUrl;
                private int topicId;
                private String typeTitle;
                private UserBean user;

                public int getAudioDuration() {
                    return audioDuration;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public boolean isIsComment() {
                    return isComment;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public void setIsLike(boolean isLike) {
                    this.isLike = isLike;
                }

                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public int getRecordDuration() {
                    return recordDuration;
                }

                public String getRecordingUrl() {
                    return recordingUrl;
                }

                public int getTopicId() {
                    return topicId;
                }

                public String getTypeTitle() {
                    return typeTitle;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean implements Serializable {
                    private String icon;
                    private String nickName;
                    private boolean vip;

                    public String getIcon() {
                        return icon;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public boolean isVip() {
                        return vip;
                    }
                }
            }
        }

        public static class View2Bean {
            /**
             * Declared with the fully qualified AudiosBean path, so it is the same type as the
             * elements of ListBean's audios.
             */
            private List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> frameRecordings;
            private int type;
            private String typeTitle;

            public List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> getFrameRecordings() {
                return frameRecordings;
            }

            public int getType() {
                return type;
            }

            public String getTypeTitle() {
                return typeTitle;
            }
        }
    }
}
