/*
 * Wraps one question record per list row so a multi-type list adapter can pick a layout for it.
 * Each of the four wrapper classes holds the same QuestionListData.DataBean.QuestionListBean and
 * reports a fixed view type, taken from QuestionMultiItem's constants, through getItemType. Which
 * wrapper class is chosen when the list is built therefore decides which layout the row gets.
 * QuestionMultiItem instead reports whatever type it was built with. The outer class holds no
 * state and only groups these nested types.
 */
package com.torbebex.client.entity.onlinetest;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeQuestionBean {
    /**
     * Row wrapper whose view type is always TYPE_SELECT_BLANK (3); the type and optionType fields
     * do not affect getItemType.
     */
    public static class SelectBlankBeanClass implements MultiItemEntity {
        int type;
        int optionType;
        QuestionListData.DataBean.QuestionListBean bean;
        public SelectBlankBeanClass(int type, int optionType, QuestionListData.DataBean.QuestionListBean bean) {
            this.type = type;
            this.optionType = optionType;
            this.bean = bean;
        }
        /**
         * Leaves type and optionType at 0; only the bean is set.
         */
        public SelectBlankBeanClass(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }

        public QuestionListData.DataBean.QuestionListBean getBean() {
            return bean;
        }

        public void setBean(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }
        /**
         * The adapter reads this to pick the row layout, so changing the constant moves every
         * wrapped question to another layout.
         */
        @Override
        public int getItemType() {
            return QuestionMultiItem.TYPE_SELECT_BLANK;
        }
    }

    /**
     * Same shape as SelectBlankBeanClass, but getItemType always returns TYPE_FILL_BLANK (1).
     */
    public static class FillBlankBeanClass implements MultiItemEntity {
        int type;
        int optionType;
        QuestionListData.DataBean.QuestionListBean bean;
        public FillBlankBeanClass(int type, int optionType, QuestionListData.DataBean.QuestionListBean bean) {
            this.type = type;
            this.optionType = optionType;
            this.bean = bean;
        }
        public FillBlankBeanClass(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }

        public QuestionListData.DataBean.QuestionListBean getBean() {
            return bean;
        }

        public void setBean(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }
        @Override
        public int getItemType() {
            return QuestionMultiItem.TYPE_FILL_BLANK;
        }
    }

    /**
     * Same shape, fixed to TYPE_CHOOSE (0).
     */
    public static class ChooseBeanClass implements MultiItemEntity {
        int type;
        int optionType;
        QuestionListData.DataBean.QuestionListBean bean;
        public ChooseBeanClass(int type, int optionType, QuestionListData.DataBean.QuestionListBean bean) {
            this.type = type;
            this.optionType = optionType;
            this.bean = bean;
        }
        public ChooseBeanClass(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }

        public QuestionListData.DataBean.QuestionListBean getBean() {
            return bean;
        }

        public void setBean(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }
        @Override
        public int getItemType() {
            return QuestionMultiItem.TYPE_CHOOSE;
        }
    }

    /**
     * Same shape, fixed to TYPE_SORT (2).
     */
    public static class SortBeanClass implements MultiItemEntity {
        int type;
        int optionType;
        QuestionListData.DataBean.QuestionListBean bean;
        public SortBeanClass(int type, int optionType, QuestionListData.DataBean.QuestionListBean bean) {
            this.type = type;
            this.optionType = optionType;
            this.bean = bean;
        }
        public SortBeanClass(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }

        public QuestionListData.DataBean.QuestionListBean getBean() {
            return bean;
        }

        public void setBean(QuestionListData.DataBean.QuestionListBean bean) {
            this.bean = bean;
        }
        @Override
        public int getItemType() {
            return QuestionMultiItem.TYPE_SORT;
        }
    }

    /**
     * Carries the view-type codes 0 to 3 shared by all four wrappers; the codes must stay
     * distinct, because an adapter telling rows apart by type would send two wrappers to one
     * layout if they clashed.
     */
    public static class QuestionMultiItem implements MultiItemEntity {
        public static final int TYPE_CHOOSE = 0;
        public static final int TYPE_FILL_BLANK = 1;
        public static final int TYPE_SORT = 2;
        public static final int TYPE_SELECT_BLANK = 3;

        private int type;

        /**
         * The value is stored unchecked, so a number outside 0 to 3 is returned as is by
         * getItemType.
         */
        public QuestionMultiItem(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
