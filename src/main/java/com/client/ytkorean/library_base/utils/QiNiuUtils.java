/*
 * Holds the static list of uploaded image URLs that QiNiuUploadThread appends to.
 */
package com.client.ytkorean.library_base.utils;

import java.util.ArrayList;

public class QiNiuUtils {
    public static ArrayList<String> imageUrls = new ArrayList<>();
}
