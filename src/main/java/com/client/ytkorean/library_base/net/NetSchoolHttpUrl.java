package com.client.ytkorean.library_base.net;

/**
 * The net school's servers: its API and its live course API, both on the app's API server.
 */
public class NetSchoolHttpUrl {

    public static class BaseURL {
        public static String NET_SCHOOL = BaseHttpUrl.BaseURL.baseUrl;
        public static String BASE_URL = NET_SCHOOL;
        public static String HOST = NET_SCHOOL;
    }

    public static class LiveCourseURL {
        public static String BASE_URL = BaseURL.NET_SCHOOL;
    }
}
