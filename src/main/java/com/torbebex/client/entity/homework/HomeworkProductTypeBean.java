/*
 * Lists homework product types for BaseDataT. Each DataBean has a title, image, description, two
 * int cost figures and a list of DetailsBean options. DetailsBean implements Comparable on its
 * specification number, so a details list can be sorted with Collections.sort or List.sort into
 * ascending specification order.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class HomeworkProductTypeBean extends BaseDataT<List<HomeworkProductTypeBean.DataBean>> {

    public static class DataBean {

        private int id;
        private String title;
        private String image;
        /**
         * originalCost and preference are ints here, while each option's currentPrice is a String,
         * so comparing them needs a parse.
         */
        private int originalCost;
        private int preference;
        private String desc;
        private List<DetailsBean> details;

        public String getDesc() {
            return desc;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getOriginalCost() {
            return originalCost;
        }

        public int getPreference() {
            return preference;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOriginalCost(int originalCost) {
            this.originalCost = originalCost;
        }

        public void setPreference(int preference) {
            this.preference = preference;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class DetailsBean implements Comparable<DetailsBean> {

            private int specification;
            private String specificationDesc;
            private String currentPrice;

            public String getCurrentPrice() {
                return currentPrice;
            }

            public int getSpecification() {
                return specification;
            }

            public String getSpecificationDesc() {
                return specificationDesc;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setSpecification(int specification) {
                this.specification = specification;
            }

            public void setSpecificationDesc(String specificationDesc) {
                this.specificationDesc = specificationDesc;
            }

            /**
             * Orders by specification in ascending order using Integer.compare, which cannot
             * overflow the way subtraction could. For example, specifications 1 and 5 give a
             * negative result, so 1 sorts first; equal specifications give 0 even when the other
             * fields differ. A null argument throws NullPointerException when its specification is
             * read.
             */
            @Override
            public int compareTo(DetailsBean detailsBean) {
                return Integer.compare(this.specification, detailsBean.specification);
            }
        }
    }
}
