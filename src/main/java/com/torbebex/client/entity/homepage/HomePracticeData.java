/*
 * Extends BaseData and nests a DataBean with a label, a logUrl string and a name, all read-only
 * and null until filled.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseData;

public class HomePracticeData extends BaseData {
    public static class DataBean {
        private String label;
        private String logUrl;
        private String name;

        public String getLabel() {
            return label;
        }

        public String getLogUrl() {
            return logUrl;
        }

        public String getName() {
            return name;
        }
    }
}
