/*
 * Wraps one nested type, AddPostDomainListBean, which exposes a label type and a title as
 * read-only strings.
 */
package com.torbebex.client.entity.social;

public class SocialExpItem {
    public static class AddPostDomainListBean {
        private String labelType;
        private String title;

        public String getLabelType() {
            return labelType;
        }

        public String getTitle() {
            return title;
        }
    }
}
