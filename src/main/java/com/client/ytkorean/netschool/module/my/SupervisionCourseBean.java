/*
 * Holds one supervised-course block for a multi-type course list: a title, a description and the
 * commodity courses shown under it. Each CommodityCoursesBean pairs a commodityId with a courseId,
 * both long, with display text, a price kept as text and a cover image address. Values go in
 * through setters and come out through getters, with no checks or conversion in between.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 督学课程：一组商品课程（课程详情列表的第 0 类）
 */
public class SupervisionCourseBean implements MultiItemEntity {

    private String title;
    private String desc;
    /**
     * Null until setCommodityCourses is called, so a block that is never filled has no list at all
     * rather than an empty one.
     */
    private List<CommodityCoursesBean> commodityCourses;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<CommodityCoursesBean> getCommodityCourses() {
        return commodityCourses;
    }

    public void setCommodityCourses(List<CommodityCoursesBean> commodityCourses) {
        this.commodityCourses = commodityCourses;
    }

    @Override
    public int getItemType() {
        // This is a constant, so every block shares view type 0 whatever it holds, and the adapter
        // showing it must map 0 to a layout.
        return 0;
    }

    public static class CommodityCoursesBean {

        private long commodityId;
        private long courseId;
        private String title;
        private String type;
        private String tag;
        /**
         * The price is text, so any sum or comparison needs parsing first.
         */
        private String price;
        private String coverImg;

        public long getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(long commodityId) {
            this.commodityId = commodityId;
        }

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
