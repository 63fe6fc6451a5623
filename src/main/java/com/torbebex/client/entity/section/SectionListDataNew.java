package com.torbebex.client.entity.section;

public class SectionListDataNew {
    public static class DataBean {
        public static class DomainListBean {
            public static class CategoryTestDomainsBean {
            }
        }
    }
}
