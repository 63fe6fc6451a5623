/*
 * Nests ClockFigureTypeListBean, with four String fields (img, questionTypes, time, title) and
 * their getters, two levels deep. ClockDataBean nests a class with the same name and fields, but
 * Java treats the two as unrelated types, so code must name the right outer class.
 */
package com.torbebex.client.entity.clock;

public class ClockCustomData {
    public static class DataBean {
        public static class ClockFigureTypeListBean {
            private String img;
            private String questionTypes;
            private String time;
            private String title;

            public String getImg() {
                return img;
            }

            public String getQuestionTypes() {
                return questionTypes;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
