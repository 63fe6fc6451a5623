/*
 * Nests ListBeanX, an image entry with a URL, a width and a height, inside two empty wrapper
 * classes. ListBeanX implements MultiItemEntity and Serializable.
 */
package com.torbebex.client.entity.social;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SocialExperienceDataNew {
    public static class DataBean {
        public static class DynamicDomainBean {
            public static class ListBeanX implements MultiItemEntity, java.io.Serializable {
                /** DynamicDetailAdapter picks the row type from the picture count and shape, not this type. */
                @Override
                public int getItemType() {
                    return 0;
                }

                /**
                 * width and height are floats with no setters, so they stay 0.0f unless set from
                 * outside the class; any ratio taken from them needs a zero check.
                 */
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
