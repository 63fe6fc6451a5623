/*
 * Nests ListBean, which has content, experience, label and title strings, inside DataBean. The two
 * outer levels declare no fields, and ListBean has getters only.
 */
package com.torbebex.client.entity.social;

public class SocialExpDetailData {
    public static class DataBean {
        public static class ListBean {
            private String content;
            private String experience;
            private String label;
            private String title;

            public String getContent() {
                return content;
            }

            public String getExperience() {
                return experience;
            }

            public String getLabel() {
                return label;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
