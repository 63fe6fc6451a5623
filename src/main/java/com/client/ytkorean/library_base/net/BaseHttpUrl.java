package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

public class BaseHttpUrl {
    private static String[] httpUrl = {"http://192.168.9.186:8889/","http://dev.api.example/", "https://api.example/"};

    /**
     * The system property server.url (e.g. "http://127.0.0.1:8080/"), when set, is the one server
     * every base URL of the app points at.
     */
    public static final String SERVER_URL = System.getProperty("server.url");

    public static String getBaseUrl(int value) {
        // value must be 0 to 2, or indexing throws ArrayIndexOutOfBoundsException.
        return SERVER_URL != null ? SERVER_URL : httpUrl[value];
    }

    public static class BaseURL {
        /**
         * Read once when BaseURL is first used; later changes to serverIndex do not update it.
         */
        public static String baseUrl = getBaseUrl(BaseApplication.serverIndex);
        // The API base under the other names its callers use.
        public static String BASE_URL = baseUrl, DEFAULT = baseUrl, DEFAULT_URL = baseUrl, MAIN = baseUrl,
                url = baseUrl, SERVER = baseUrl;
    }

    /**
     * Where click statistics go: the API server.
     */
    public static class BaseEventURL {
        public static String url = BaseURL.baseUrl;
    }

    /**
     * Where the feedback screens (Test2Activity) post: the outside feedback service, or the server
     * that server.url names.
     */
    public static class BaseFeedbackURL {
        public static String url = SERVER_URL != null ? SERVER_URL : "https://support.qq.com/";
    }

    /**
     * Where the AI talk (ai-api/) calls go: the API server.
     */
    public static class BaseAiTalkURL {
        public static String baseUrl = BaseURL.baseUrl;
        public static String url = baseUrl;
    }
}
