package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The study plan offered after the questionnaire: its courses, the score it aims at, who claimed
 * it, and when the offer ends (epoch milliseconds).
 */
public class ReceiveDataBean extends BaseDataT<ReceiveDataBean.DataBean> {

    public static class DataBean {
        private String title;
        private String scoreText;
        private int userCount;
        private long endTime;
        /** Mini-program page opened by the claim button; empty for the guide page. */
        private String path;
        private List<String> avatars;
        private List<DatasBean> datas;

        public String getTitle() {
            return title;
        }

        public String getScoreText() {
            return scoreText;
        }

        public int getUserCount() {
            return userCount;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getPath() {
            return path;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String title;
            private String cover;
            private List<String> tags;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
