/*
 * Keeps only the innermost section entry of a nested outline. The outer classes have no fields and
 * serve only as the path to SectionNumDomainListBean. That entry holds a listen count, a section
 * number and a title.
 */
package com.torbebex.client.entity.section;

public class SectionListDataNew {
    public static class DataBean {
        public static class DomainListBean {
            public static class CategoryTestDomainsBean {
                public static class SectionNumDomainListBean {
                    /**
                     * These three fields are read-only and keep their parsed values, 0 or null
                     * when absent.
                     */
                    private int listenCount;
                    private int sectionNum;
                    private String sectionTitle;

                    public int getListenCount() {
                        return listenCount;
                    }

                    public int getSectionNum() {
                        return sectionNum;
                    }

                    public String getSectionTitle() {
                        return sectionTitle;
                    }
                }
            }
        }
    }
}
