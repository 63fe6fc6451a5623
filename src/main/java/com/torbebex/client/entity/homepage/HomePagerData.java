/*
 * Wraps one DataBean in BaseDataT that gathers four parts: a list of BannerBean carousel entries,
 * a list of ClockTypeListBean entries, the monUpdateCount string and one TargetBean. Everything is
 * read-only apart from isPeriodicClock on each ClockTypeListBean, so all other values stay exactly
 * as loaded. Any nested list or object may be null when the data omits it.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HomePagerData extends BaseDataT<HomePagerData.DataBean> {
    public static class DataBean {
        private List<BannerBean> carouselFigureList;
        private List<ClockTypeListBean> clockTypeList;
        /**
         * A String, not a number, so it is displayed as delivered and never used in arithmetic
         * here.
         */
        private String monUpdateCount;
        private TargetBean target;

        public List<BannerBean> getCarouselFigureList() {
            return carouselFigureList;
        }

        public List<ClockTypeListBean> getClockTypeList() {
            return clockTypeList;
        }

        public String getMonUpdateCount() {
            return monUpdateCount;
        }

        public TargetBean getTarget() {
            return target;
        }

        public static class ClockTypeListBean {
            private int clockDay;
            private int id;
            private String imageUrl;
            /**
             * The only mutable field in this file; setIsPeriodicClock lets a screen flip it, while
             * isTodayClock, an int, can only be read.
             */
            private boolean isPeriodicClock;
            /**
             * An int rather than a boolean, so any value passes through; it holds 0 when never
             * set.
             */
            private int isTodayClock;
            private String name;
            private int participant;
            private String tipsLabel;
            /**
             * A list of strings kept apart from participant; nothing here ties its size to that
             * count.
             */
            private List<String> userImages;

            public int getClockDay() {
                return clockDay;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public boolean isIsPeriodicClock() {
                return isPeriodicClock;
            }

            public void setIsPeriodicClock(boolean isPeriodicClock) {
                this.isPeriodicClock = isPeriodicClock;
            }

            public int getIsTodayClock() {
                return isTodayClock;
            }

            public String getName() {
                return name;
            }

            public int getParticipant() {
                return participant;
            }

            public String getTipsLabel() {
                return tipsLabel;
            }

            public List<String> getUserImages() {
                return userImages;
            }
        }

        public static class TargetBean {
            private long createTime;
            private int dayTime;
            /**
             * A long like createTime, so values beyond the int range fit, while dayTime is an int.
             */
            private long examTime;
            private String hearing;
            private String merit;
            private String reading;
            private String speaking;
            private String target;
            /**
             * Score fields are Strings, so values are kept as delivered, and comparing them needs
             * parsing first.
             */
            private String totalScore;
            private String weak;
            private String writing;

            public long getCreateTime() {
                return createTime;
            }

            public int getDayTime() {
                return dayTime;
            }

            public long getExamTime() {
                return examTime;
            }

            public String getHearing() {
                return hearing;
            }

            public String getMerit() {
                return merit;
            }

            public String getReading() {
                return reading;
            }

            public String getSpeaking() {
                return speaking;
            }

            public String getTarget() {
                return target;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getWeak() {
                return weak;
            }

            public String getWriting() {
                return writing;
            }
        }
    }
}
