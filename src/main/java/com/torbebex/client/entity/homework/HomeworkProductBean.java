/*
 * Lists purchasable homework products for BaseDataT. Each DataBean gives an id, title,
 * description, image, a starting fare, a buyer count and three usage counters. Values are stored
 * and returned unchanged, with no conversion between them.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class HomeworkProductBean extends BaseDataT<List<HomeworkProductBean.DataBean>> {

    public static class DataBean {

        private int id;
        private String productTitle;
        private String productDesc;
        private String productImage;
        /**
         * startingFare and numOfBuyers are Strings and are returned exactly as given. Any
         * arithmetic on them needs parsing first.
         */
        private String startingFare;
        private String numOfBuyers;
        /**
         * residueDegree, freeTimes and vipTimes are ints that read 0 when never set, so zero
         * cannot be told apart from absent.
         */
        private int residueDegree;
        private int freeTimes;
        private int vipTimes;

        public int getFreeTimes() {
            return freeTimes;
        }

        public int getId() {
            return id;
        }

        public String getNumOfBuyers() {
            return numOfBuyers;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public int getResidueDegree() {
            return residueDegree;
        }

        public String getStartingFare() {
            return startingFare;
        }

        public int getVipTimes() {
            return vipTimes;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNumOfBuyers(String numOfBuyers) {
            this.numOfBuyers = numOfBuyers;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setResidueDegree(int residueDegree) {
            this.residueDegree = residueDegree;
        }

        public void setStartingFare(String startingFare) {
            this.startingFare = startingFare;
        }

        public void setVipTimes(int vipTimes) {
            this.vipTimes = vipTimes;
        }
    }
}
