/*
 * Response with a list of videos. Each DataBean holds cover and video urls, an id, a label, a
 * title, a float peopleCount, int watchVip and watched values, and a list of FamilysBean. Every
 * field has only a getter.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ClassesVideoListBean extends BaseDataT<List<ClassesVideoListBean.DataBean>> {
    public static class DataBean {
        private String coverUrl;
        private List<FamilysBean> familys;
        private int id;
        private String label;
        /**
         * peopleCount is a float, unlike the int counts elsewhere in these beans.
         */
        private float peopleCount;
        private String title;
        private String videoUrl;
        private int watchVip;
        private int watched;

        public String getCoverUrl() {
            return coverUrl;
        }

        public List<FamilysBean> getFamilys() {
            return familys;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public float getPeopleCount() {
            return peopleCount;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getWatchVip() {
            return watchVip;
        }

        public int getWatched() {
            return watched;
        }

        /**
         * Its own id and name pair, a type distinct from ClassesVideoBean's FamilysBean.
         */
        public static class FamilysBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
