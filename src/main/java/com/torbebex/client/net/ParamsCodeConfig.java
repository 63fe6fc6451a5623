package com.torbebex.client.net;

import com.client.ytkorean.library_base.net.HttpUrl;

/**
 * Addresses of the PTE question lists: one endpoint per section and question type, e.g.
 * ("reading", "reOrderParagraphs") gives the API base plus "api/reading/reOrderParagraphs".
 */
public class ParamsCodeConfig {

    public static String buildUrl(String section, String questionType) {
        return HttpUrl.baseApiUrl + "api/" + section + "/" + questionType;
    }
}
