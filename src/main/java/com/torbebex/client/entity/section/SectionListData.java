/*
 * Describes a section catalogue four levels deep. DataBean holds a read count and domain lists.
 * Each domain groups tests by cam number, each test lists its sections, and each section carries
 * an id, number, title, listen count and collection and read flags. Only read has a setter, so
 * every other value stays as parsed.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SectionListData extends BaseDataT<SectionListData.DataBean> {
    public static class DataBean {
        private List<DomainListBean> domainList;
        /**
         * haveReadNum is parsed on its own. It is not counted from the sections' read flags.
         */
        private int haveReadNum;

        public List<DomainListBean> getDomainList() {
            return domainList;
        }

        public int getHaveReadNum() {
            return haveReadNum;
        }

        public static class DomainListBean {
            private int camNum;
            /**
             * Tests under this cam number. The list is null when the domain arrives empty of that
             * key.
             */
            private List<CategoryTestDomainsBean> categoryTestDomains;

            public int getCamNum() {
                return camNum;
            }

            public List<CategoryTestDomainsBean> getCategoryTestDomains() {
                return categoryTestDomains;
            }

            public static class CategoryTestDomainsBean {
                private List<SectionNumDomainListBean> sectionNumDomainList;
                private int testNum;

                public List<SectionNumDomainListBean> getSectionNumDomainList() {
                    return sectionNumDomainList;
                }

                public int getTestNum() {
                    return testNum;
                }

                public static class SectionNumDomainListBean {
                    private boolean collection;
                    private int id;
                    /**
                     * listenCount defaults to 0 when the section has no such value.
                     */
                    private int listenCount;
                    private boolean read;
                    private int sectionNum;
                    private String sectionTitle;

                    public boolean isCollection() {
                        return collection;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public boolean isRead() {
                        return read;
                    }

                    /**
                     * The only setter in the tree; it lets a caller mark a section read without
                     * reloading.
                     */
                    public void setRead(boolean read) {
                        this.read = read;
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
