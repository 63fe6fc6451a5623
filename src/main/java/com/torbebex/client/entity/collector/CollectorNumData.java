/*
 * Holds per-category counts from a response whose JSON keys are numbers, plus a separately built
 * row type. DataBean is the BaseDataT payload: Gson maps the keys "1" to "5" and "7" onto named
 * int fields, so a count whose key is missing stays 0. DataListBean is never filled from those
 * keys. It is built in one constructor call from six values, a count plus strategy, logoRes, unit
 * and two title strings.
 */
package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class CollectorNumData extends BaseDataT<CollectorNumData.DataBean> {

    public static class DataBean {
        /**
         * These annotations are the only link between each numeric key and its field, so swapping
         * two strings swaps the counts with no error. Gson ignores any key with no matching field,
         * such as "6".
         */
        @SerializedName("7")
        private int aiNum;
        @SerializedName("2")
        private int followReadNum;
        @SerializedName("1")
        private int greNum;
        @SerializedName("3")
        private int ieltsNum;
        @SerializedName("4")
        private int sentenceNum;
        @SerializedName("5")
        private int wordNum;

        public int getAiNum() {
            return aiNum;
        }

        public int getFollowReadNum() {
            return followReadNum;
        }

        public int getGreNum() {
            return greNum;
        }

        public int getIeltsNum() {
            return ieltsNum;
        }

        public int getSentenceNum() {
            return sentenceNum;
        }

        public int getWordNum() {
            return wordNum;
        }

        public void setAiNum(int aiNum) {
            this.aiNum = aiNum;
        }

        public void setFollowReadNum(int followReadNum) {
            this.followReadNum = followReadNum;
        }

        public void setGreNum(int greNum) {
            this.greNum = greNum;
        }

        public void setIeltsNum(int ieltsNum) {
            this.ieltsNum = ieltsNum;
        }

        public void setSentenceNum(int sentenceNum) {
            this.sentenceNum = sentenceNum;
        }

        public void setWordNum(int wordNum) {
            this.wordNum = wordNum;
        }
    }

    public static class DataListBean {
        int strategy;
        int num;
        int logoRes;
        String numUnit;
        String title;
        String subTitle;

        /**
         * strategy, num and logoRes are all int, so passing them in the wrong order still compiles
         * and silently mixes up the values.
         */
        public DataListBean(int strategy, int num, int logoRes, String numUnit, String title, String subTitle) {
            this.strategy = strategy;
            this.num = num;
            this.logoRes = logoRes;
            this.numUnit = numUnit;
            this.title = title;
            this.subTitle = subTitle;
        }

        public int getLogoRes() {
            return logoRes;
        }

        public int getNum() {
            return num;
        }

        public String getNumUnit() {
            return numUnit;
        }

        public int getStrategy() {
            return strategy;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setLogoRes(int logoRes) {
            this.logoRes = logoRes;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setNumUnit(String numUnit) {
            this.numUnit = numUnit;
        }

        public void setStrategy(int strategy) {
            this.strategy = strategy;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
