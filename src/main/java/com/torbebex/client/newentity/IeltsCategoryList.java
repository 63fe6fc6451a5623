/*
 * Empty nested classes naming a category hierarchy, with no fields or behaviour.
 */
package com.torbebex.client.newentity;

public class IeltsCategoryList {

    public static class DataBean{
        public static class DomainListBean{
            public static class CategoryTestDomainsBean{
                public static class IeltsCategoryThemesBean{}
            }
        }
    }

}
