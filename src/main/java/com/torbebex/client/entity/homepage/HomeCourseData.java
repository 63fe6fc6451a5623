/*
 * Extends BaseData and nests a DataBean with a description, image, name and view count. viewNum is
 * a String, so it is shown as given rather than counted.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseData;

public class HomeCourseData extends BaseData {
    public static class DataBean {
        private String desc;
        private String imgUrl;
        private String name;
        private String viewNum;

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getViewNum() {
            return viewNum;
        }
    }
}
