package com.torbebex.client.net;

import com.client.ytkorean.library_base.net.HttpUrl;

/**
 * Addresses of the PTE question banks: one per section ("speaking", "listening", "reading",
 * "writing") and question type (e.g. "readAloud").
 */
public class ParamsCodeConfig {

    public static String buildUrl(String section, String type) {
        return HttpUrl.baseApiUrl + "api/" + section + "/" + type;
    }
}
