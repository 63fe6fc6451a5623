/*
 * Describes a list of purchasable VIP products by binding the base class's type parameter to a
 * List of the nested DataBean. Each DataBean is a mutable holder shaped for Gson binding.
 * isRecommend is the one method that interprets a raw value rather than returning it.
 */
package com.torbebex.client.entity.vip;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipProductBean extends BaseDataT<List<VipProductBean.DataBean>> {
    public static class DataBean {
        /**
         * The annotation pins the JSON key to "level" whatever field naming policy the Gson
         * instance uses.
         */
        @SerializedName(value = "level")
        private int level;
        private String productId;
        /**
         * price is a float, so decimal amounts such as 0.1 are held only approximately. Round or
         * format the value before display or arithmetic.
         */
        private float price;
        private String title;
        private String img;
        /**
         * id and productId are independent string fields, and nothing here links or checks them
         * against each other.
         */
        private String id;
        private String des;
        /**
         * recommend is exposed raw by getRecommend and as a flag by isRecommend.
         */
        private int recommend;
        private String miniprogramPath;

        public String getDes() {
            return des;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public float getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getTitle() {
            return title;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Only the exact value 1 counts as recommended. 0, 2 and any other number give false, as
         * does a missing field, which leaves recommend at 0.
         */
        public boolean isRecommend() {
            return recommend == 1;
        }
    }
}
