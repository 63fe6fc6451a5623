/*
 * Wraps a product's display data in a nested DataBean: cover, type, price, tag, title and tips,
 * all of them strings.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Has no setters at any level, so getData and every field read null until the object is filled by
 * some other means.
 */
public class ProductInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cover;
        private String type;
        private String price;
        private String tag;
        private String title;
        private String tips;

        public String getCover() {
            return cover;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }
    }
}
