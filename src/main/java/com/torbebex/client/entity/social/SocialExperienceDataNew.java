package com.torbebex.client.entity.social;

public class SocialExperienceDataNew {
    public static class DataBean {
        public static class DynamicDomainBean {
            public static class ListBeanX {
                private float height;
                private String imageUrl;
                private float width;

                public float getHeight() {
                    return height;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public float getWidth() {
                    return width;
                }
            }
        }
    }
}
