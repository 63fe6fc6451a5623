/*
 * Wraps one DataBean in BaseDataT. It holds a ConfigInfoBean with an image and video location, and
 * a list of TopGambitTypesBean groups. Each group has two names and a list of GambitTypesBean
 * entries. Every class declared here is Serializable, which Java serialization requires of each
 * object in the graph. GambitTypesBean is the only part that can be ordered and the only one with
 * a setter, so a screen can sort entries by id and change isSelection in place.
 */
package com.torbebex.client.entity.frequency;

import java.io.Serializable;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.io.Serializable;
import java.util.List;

public class FrequencyListData extends BaseDataT<FrequencyListData.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        private ConfigInfoBean configInfo;
        private List<TopGambitTypesBean> topGambitTypes;

        public ConfigInfoBean getConfigInfo() {
            return configInfo;
        }

        public List<TopGambitTypesBean> getTopGambitTypes() {
            return topGambitTypes;
        }

        public static class ConfigInfoBean implements Serializable {
            private String imageUrl;
            private String videoUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }

        public static class TopGambitTypesBean implements Serializable {
            private String enName;
            private List<GambitTypesBean> gambitTypes;
            private String name;

            public String getEnName() {
                return enName;
            }

            public List<GambitTypesBean> getGambitTypes() {
                return gambitTypes;
            }

            public String getName() {
                return name;
            }

            public static class GambitTypesBean implements Serializable, Comparable<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean> {
                private String enName;
                private int id;
                /**
                 * An int, so states other than 0 and 1 pass through unchanged; setIsSelection
                 * accepts any value.
                 */
                private int isSelection;
                private String name;

                public String getEnName() {
                    return enName;
                }

                public int getId() {
                    return id;
                }

                public int getIsSelection() {
                    return isSelection;
                }

                public void setIsSelection(int isSelection) {
                    this.isSelection = isSelection;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Gambit types sort by id.
                 */
                @Override
                public int compareTo(GambitTypesBean other) {
                    // Integer.compare avoids the overflow that id minus other.id would hit for
                    // far-apart ids. Ids 3 and 7 give a negative result, so 3 sorts first. Equal
                    // ids give 0 even when the names differ.
                    return Integer.compare(id, other.id);
                }
            }
        }
    }
}
