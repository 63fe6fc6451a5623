/*
 * Version-check response. Its DataBean holds a needUpate int and an AppVersionBean with the
 * offered build's decription, forcibly flag, url and versionCode.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CheckVersionData extends BaseDataT<CheckVersionData.DataBean> {
    public static class DataBean {
        private AppVersionBean appVersion;
        private int needUpate;

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public int getNeedUpate() {
            return needUpate;
        }

        /**
         * All four fields are read-only here. forcibly and versionCode are plain ints, so callers
         * decide what their values mean.
         */
        public static class AppVersionBean {
            private String decription;
            private int forcibly;
            private String url;
            private int versionCode;

            public String getDecription() {
                return decription;
            }

            public int getForcibly() {
                return forcibly;
            }

            public String getUrl() {
                return url;
            }

            public int getVersionCode() {
                return versionCode;
            }
        }
    }
}
