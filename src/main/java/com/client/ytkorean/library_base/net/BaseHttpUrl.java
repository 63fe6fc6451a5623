package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

public class BaseHttpUrl {
    private static String[] httpUrl = {"http://192.168.9.186:8889/","http://dev.api.example/", "https://api.example/"};

    public static String getBaseUrl(int value) {
        // value must be 0 to 2, or indexing throws ArrayIndexOutOfBoundsException.
        return httpUrl[value];
    }

    public static class BaseURL {
        /**
         * Read once when BaseURL is first used; later changes to serverIndex do not update it.
         */
        public static String baseUrl = getBaseUrl(BaseApplication.serverIndex);
    }
}
