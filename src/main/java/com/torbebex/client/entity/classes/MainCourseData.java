/*
 * Defines the item types of a BaseRecyclerViewAdapterHelper multi-type course list and two small
 * row models: a section title and a "more" row. Each row class reports a fixed type through
 * getItemType. CourseMultiItem carries whatever type it is built with, so an adapter can map the
 * values 0 to 4 to layouts.
 */
package com.torbebex.client.entity.classes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainCourseData {

    /**
     * 多布局展示，标题、精品课、普通课程。
     */
    public static class CourseMultiItem implements MultiItemEntity {
        /**
         * Types 0 to 4 are distinct ints. CourseInfoBean.DataBean defaults to TYPE_GRID_COURSE,
         * and PublicCourseBean video rows always report it.
         */
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_GRID_COURSE = 1;
        public static final int TYPE_FULL_COURSE = 2;

        public static final int TYPE_MORE = 3;
        public static final int TYPE_BOUTIQUE_DETAIL = 4;

        /**
         * Set once in the constructor with no setter and no range check, so any int passed in
         * becomes the item type.
         */
        private int type;

        public CourseMultiItem(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    public static class TitleBeanClass implements MultiItemEntity {
        String title;
        String subTitle;
        String moreStr;
        /**
         * Stays -1 unless the (title, titleTxColor) constructor or setTitleTxColor sets it.
         */
        int titleTxColor = -1;
        boolean isBoutique;//是否是精品课展示

        /**
         * Leaves isBoutique false and titleTxColor at -1.
         */
        public TitleBeanClass(String title, String subTitle, String moreStr) {
            this.title = title;
            this.subTitle = subTitle;
            this.moreStr = moreStr;
        }

        public TitleBeanClass(String title, String subTitle, String moreStr, boolean isBoutique) {
            this.title = title;
            this.subTitle = subTitle;
            this.moreStr = moreStr;
            this.isBoutique = isBoutique;
        }

        /**
         * subTitle stays null here, and isBoutique stays false.
         */
        public TitleBeanClass(String title, String moreStr) {
            this.title = title;
            this.moreStr = moreStr;
        }

        /**
         * Only title is set; subTitle and moreStr are null.
         */
        public TitleBeanClass(String title) {
            this.title = title;
        }

        /**
         * moreStr and subTitle stay null with this constructor.
         */
        public TitleBeanClass(String title, int titleTxColor) {
            this.title = title;
            this.titleTxColor = titleTxColor;
        }

        public String getMoreStr() {
            return moreStr;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleTxColor() {
            return titleTxColor;
        }

        public boolean isBoutique() {
            return isBoutique;
        }

        public void setBoutique(boolean boutique) {
            isBoutique = boutique;
        }

        public void setMoreStr(String moreStr) {
            this.moreStr = moreStr;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleTxColor(int titleTxColor) {
            this.titleTxColor = titleTxColor;
        }

        /**
         * Always returns TYPE_TITLE, whatever fields are set.
         */
        @Override
        public int getItemType() {
            return CourseMultiItem.TYPE_TITLE;
        }
    }

    public static class MoreBeanClass implements MultiItemEntity {
        String moreStr;

        public MoreBeanClass(String moreStr) {
            this.moreStr = moreStr;
        }

        public String getMoreStr() {
            return moreStr;
        }

        public void setMoreStr(String moreStr) {
            this.moreStr = moreStr;
        }

        /**
         * Always returns TYPE_MORE; moreStr is the only data this row holds.
         */
        @Override
        public int getItemType() {
            return CourseMultiItem.TYPE_MORE;
        }
    }
}
