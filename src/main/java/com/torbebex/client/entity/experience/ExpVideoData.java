/*
 * Nests three levels: the outer object holds one DataBean, which holds a list of ListBean video
 * entries. Each entry has a cover title, cover image, title and video location. Any level may be
 * null until filled, so a reader walks getData and then getList, checking each step.
 */
package com.torbebex.client.entity.experience;

import java.util.List;

public class ExpVideoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String coverTitle;
            private String coverUrl;
            private String title;
            private String videoUrl;

            public String getCoverTitle() {
                return coverTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
