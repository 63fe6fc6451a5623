/*
 * Models a clock plan: DataBean holds the current clockDay, a clock type that has only a name, a
 * participant String and the list of daily entries. Each ClockDomainListBean carries text, image
 * and audio URL fields, day numbers, ids, int flags (isClock, isOpen, isToDay) and an AudioData
 * slot that can be filled later. Every class here implements Serializable, and any field type,
 * AudioData included, must be Serializable for Java serialization of the tree to succeed.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.oral.AudioData;
import java.io.Serializable;
import java.util.List;

public class ClockListData extends BaseDataT<ClockListData.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        /**
         * clockDay is a plan-wide int, separate from each entry's day and hmDay; nothing here
         * keeps them consistent.
         */
        private int clockDay;
        private List<ClockDomainListBean> clockDomainList;
        private ClockTypeBean clockType;
        private String participant;

        public int getClockDay() {
            return clockDay;
        }

        public List<ClockDomainListBean> getClockDomainList() {
            return clockDomainList;
        }

        public ClockTypeBean getClockType() {
            return clockType;
        }

        public String getParticipant() {
            return participant;
        }

        public static class ClockDomainListBean implements Serializable {
            private String audio;
            /**
             * An object form of audio beside the audio String; unlike that String it has a setter,
             * so it can be attached to an entry after the entry is loaded.
             */
            private AudioData audioData;
            private String content;
            /**
             * day and hmDay are separate ints and week a String; the class derives none of them
             * from another.
             */
            private int day;
            private int fid;
            private int ftypeId;
            private int hmDay;
            private int id;
            private String image;
            /**
             * isClock, isOpen and isToDay are ints used as flags; of the three, only isOpen can be
             * changed through a setter.
             */
            private int isClock;
            private int isOpen;
            private int isToDay;
            private String questionTitle;
            private String title;
            private int type;
            private String week;

            public String getAudio() {
                return audio;
            }

            public AudioData getAudioData() {
                return audioData;
            }

            public void setAudioData(AudioData audioData) {
                this.audioData = audioData;
            }

            public String getContent() {
                return content;
            }

            public int getDay() {
                return day;
            }

            public int getFid() {
                return fid;
            }

            public int getFtypeId() {
                return ftypeId;
            }

            public int getHmDay() {
                return hmDay;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getIsClock() {
                return isClock;
            }

            public int getIsOpen() {
                return isOpen;
            }

            /**
             * Changes isOpen on a loaded entry; because the entry is Serializable, the new value
             * goes with it when it is serialized.
             */
            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public int getIsToDay() {
                return isToDay;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getWeek() {
                return week;
            }
        }

        /**
         * Holds only a name. getClockType returns null until clockType is set, so check it before
         * calling getName.
         */
        public static class ClockTypeBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
