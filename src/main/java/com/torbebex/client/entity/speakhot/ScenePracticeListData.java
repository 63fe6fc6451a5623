/*
 * Types a BaseDataT response whose payload is one DataBean holding three lists, type1, type2 and
 * type3, which Gson fills from the JSON keys of the same names. All three lists are declared with
 * Type1Bean elements. Every entry reached through DataBean therefore carries Type1Bean's fields:
 * the seven common JSON values, its list of ExperienceFrameRecordingBean recordings, and the
 * audioData and isSelection fields. Type2Bean and Type3Bean declare the same common fields, and
 * Type3Bean also holds recordings of Type1Bean's nested type. None of these classes holds logic;
 * each value is set and read through its accessor pair.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;
import com.torbebex.client.entity.oral.AudioData;

import java.io.Serializable;
import java.util.List;

public class ScenePracticeListData extends BaseDataT<ScenePracticeListData.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Each list stays null when its key is missing from the JSON and no setter was called, so
         * callers must check before iterating; an empty JSON array gives an empty list instead.
         */
        @SerializedName("type1")
        private List<Type1Bean> type1;
        /**
         * Although named type2, this list holds Type1Bean elements, so Gson builds Type1Bean
         * objects from it and fills only the keys that class declares; keys that Type1Bean lacks
         * are skipped.
         */
        @SerializedName("type2")
        private List<Type1Bean> type2;
        /**
         * Also holds Type1Bean elements, so its entries expose their recordings through
         * Type1Bean's getter, not Type3Bean's.
         */
        @SerializedName("type3")
        private List<Type1Bean> type3;

        public List<Type1Bean> getType1() {
            return type1;
        }

        public List<Type1Bean> getType2() {
            return type2;
        }

        public List<Type1Bean> getType3() {
            return type3;
        }

        public void setType1(List<Type1Bean> type1) {
            this.type1 = type1;
        }

        public void setType2(List<Type1Bean> type2) {
            this.type2 = type2;
        }

        public void setType3(List<Type1Bean> type3) {
            this.type3 = type3;
        }

        /**
         * Carries the same seven JSON-mapped values as Type1Bean under the same keys, but has no
         * recordings list and no audioData or isSelection fields. createTime and updateTime are
         * longs, so they hold values beyond the int range without overflow.
         */
        public static class Type2Bean implements Serializable {
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("gambitTypeId")
            private int gambitTypeId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("orderCode")
            private int orderCode;
            @SerializedName("type")
            private int type;
            @SerializedName("updateTime")
            private long updateTime;


            public long getCreateTime() {
                return createTime;
            }

            public int getGambitTypeId() {
                return gambitTypeId;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setGambitTypeId(int gambitTypeId) {
                this.gambitTypeId = gambitTypeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderCode(int orderCode) {
                this.orderCode = orderCode;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Matches Type2Bean's fields and adds a recordings list that reuses
         * Type1Bean.ExperienceFrameRecordingBean as its element type, so the two classes share one
         * recording shape.
         */
        public static class Type3Bean implements Serializable {
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("gambitTypeId")
            private int gambitTypeId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("orderCode")
            private int orderCode;
            @SerializedName("type")
            private int type;
            @SerializedName("updateTime")
            private long updateTime;
            /**
             * The Java field name is singular while the JSON key is plural. Gson follows the
             * annotation, so renaming the field keeps the mapping, but changing the key string
             * changes which JSON value fills it.
             */
            @SerializedName("experienceFrameRecordings")
            private List<Type1Bean.ExperienceFrameRecordingBean> experienceFrameRecording;


            public long getCreateTime() {
                return createTime;
            }

            public int getGambitTypeId() {
                return gambitTypeId;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public List<Type1Bean.ExperienceFrameRecordingBean> getExperienceFrameRecording() {
                return experienceFrameRecording;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setGambitTypeId(int gambitTypeId) {
                this.gambitTypeId = gambitTypeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderCode(int orderCode) {
                this.orderCode = orderCode;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setExperienceFrameRecording(List<Type1Bean.ExperienceFrameRecordingBean> experienceFrameRecording) {
                this.experienceFrameRecording = experienceFrameRecording;
            }
        }

        public static class Type1Bean implements Serializable {
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("gambitTypeId")
            private int gambitTypeId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("orderCode")
            private int orderCode;
            @SerializedName("type")
            private int type;
            @SerializedName("updateTime")
            private long updateTime;
            /**
             * Null when the entry's JSON has no experienceFrameRecordings key; its elements are
             * built from the nested ExperienceFrameRecordingBean class.
             */
            @SerializedName("experienceFrameRecordings")
            private List<ExperienceFrameRecordingBean> experienceFrameRecording;
            /**
             * Serializing a Type1Bean with Java serialization also writes audioData and the
             * recording list, since neither field is transient.
             */
            private AudioData audioData;
            /**
             * An int rather than a boolean, so it holds whatever number is set; 0 is its value
             * before any setter or JSON key supplies one.
             */
            private int isSelection;

            public AudioData getAudioData() {
                return audioData;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<ExperienceFrameRecordingBean> getExperienceFrameRecording() {
                return experienceFrameRecording;
            }

            public int getGambitTypeId() {
                return gambitTypeId;
            }

            public int getId() {
                return id;
            }

            public int getIsSelection() {
                return isSelection;
            }

            public String getName() {
                return name;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setAudioData(AudioData audioData) {
                this.audioData = audioData;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setExperienceFrameRecording(List<ExperienceFrameRecordingBean> experienceFrameRecording) {
                this.experienceFrameRecording = experienceFrameRecording;
            }

            public void setGambitTypeId(int gambitTypeId) {
                this.gambitTypeId = gambitTypeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSelection(int isSelection) {
                this.isSelection = isSelection;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderCode(int orderCode) {
                this.orderCode = orderCode;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * One recording in a recordings list. Gson fills the seven annotated fields from the
             * keys shown. audioDuration has no annotation, so it reads the key "audioDuration" if
             * present and otherwise stays 0 until setAudioDuration runs.
             */
            public static class ExperienceFrameRecordingBean implements Serializable {

                @SerializedName("createTime")
                private long createTime;
                @SerializedName("id")
                private int id;
                @SerializedName("frameId")
                private int frameId;
                /**
                 * uid is a String while id and frameId are ints, so whatever JSON value sits under
                 * "uid" is kept as text.
                 */
                @SerializedName("uid")
                private String uid;
                @SerializedName("recordingUrl")
                private String recordingUrl;
                /**
                 * newest and likeNum are plain ints that stay 0 until data or a setter fills them;
                 * the class neither bounds nor changes them on its own.
                 */
                @SerializedName("newest")
                private int newest;
                @SerializedName("likeNum")
                private int likeNum;
                private long audioDuration;

                public long getAudioDuration() {
                    return audioDuration;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getFrameId() {
                    return frameId;
                }

                public int getId() {
                    return id;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public int getNewest() {
                    return newest;
                }

                public String getRecordingUrl() {
                    return recordingUrl;
                }

                public String getUid() {
                    return uid;
                }

                public void setAudioDuration(long audioDuration) {
                    this.audioDuration = audioDuration;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setFrameId(int frameId) {
                    this.frameId = frameId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public void setNewest(int newest) {
                    this.newest = newest;
                }

                public void setRecordingUrl(String recordingUrl) {
                    this.recordingUrl = recordingUrl;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }
    }
}
