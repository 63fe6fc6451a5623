/*
 * Holds a single image path string, read through getImagePath and null until filled.
 */
package com.torbebex.client.entity.homepage;

public class BasicPromotionBean {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
