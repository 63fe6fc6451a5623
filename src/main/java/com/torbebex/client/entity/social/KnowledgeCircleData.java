/*
 * Models a circle page in three levels. DataBean holds a description, a use count, the wx string
 * and a list of DataGroupsBean groups. Each group holds button text and type, links, texts and a
 * list of DataGroupImagesBean image URLs. Data only flows outward through getters, since no field
 * at any level has a setter or is set by a constructor, so values stay null or 0 unless filled
 * from outside the class.
 */
package com.torbebex.client.entity.social;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class KnowledgeCircleData extends BaseDataT<KnowledgeCircleData.DataBean> {
    /**
     * DataBean is not Serializable, while DataGroupsBean and DataGroupImagesBean are, so one group
     * can go through Java serialization but the whole DataBean cannot.
     */
    public static class DataBean {
        private List<DataGroupsBean> dataGroups;
        private String describe;
        private int useCount;
        private String wx;

        public List<DataGroupsBean> getDataGroups() {
            return dataGroups;
        }

        public String getDescribe() {
            return describe;
        }

        public int getUseCount() {
            return useCount;
        }

        public String getWx() {
            return wx;
        }

        public static class DataGroupsBean implements java.io.Serializable {
            private String btnText;
            /**
             * btnType is a plain int that this class never interprets, so callers decide what each
             * value means.
             */
            private int btnType;
            private List<DataGroupImagesBean> dataGroupImages;
            private String fileUrl;
            private int htmlId;
            private int id;
            private String introduce;
            private String miniprogramPath;
            private String subhead;
            private String title;
            private String windowText;
            private String wxCode;

            public String getBtnText() {
                return btnText;
            }

            public int getBtnType() {
                return btnType;
            }

            public List<DataGroupImagesBean> getDataGroupImages() {
                return dataGroupImages;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getHtmlId() {
                return htmlId;
            }

            public int getId() {
                return id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public String getSubhead() {
                return subhead;
            }

            public String getTitle() {
                return title;
            }

            public String getWindowText() {
                return windowText;
            }

            public String getWxCode() {
                return wxCode;
            }

            public static class DataGroupImagesBean implements java.io.Serializable {
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
