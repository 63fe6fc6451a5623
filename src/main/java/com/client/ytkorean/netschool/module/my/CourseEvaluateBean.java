/*
 * Carries one reply of course reviews. data wraps dataList, and each DataSubBean in that list is
 * one review with an icon, a nickname, its text, a creation time, two int counts and a star score.
 * Values pass through setters and getters unchanged.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * A page of a course's reviews.
 */
public class CourseEvaluateBean extends BaseData {

    /**
     * Null until set. The reviews sit one level deeper, so reading them means
     * getData().getDataList(), with a null check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list is returned as stored, not copied, and keeps the order it was given in. Nothing
         * here sorts by createTime.
         */
        private List<DataSubBean> dataList;

        public List<DataSubBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataSubBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One review. star is a float, so a score such as 4.5 keeps its half. courseTime and
         * courseNum are ints stored as given, with no unit fixed here.
         */
        public static class DataSubBean {

            private String userIcon;
            private String userNickName;
            private String content;
            private long createTime;
            private int courseTime;
            private int courseNum;
            private float star;

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(int courseTime) {
                this.courseTime = courseTime;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

        }

    }

}
