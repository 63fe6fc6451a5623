package com.client.ytkorean.library_base.utils;

/**
 * The exam projects the school teaches, by the domain code the server gives courses, teachers and
 * contracts: 1 IELTS, 2 PTE. This app's own project is IELTS.
 */
public class ProjectTypeUtil {
    public static final int IELTS = 1;
    public static final int PTE = 2;

    /**
     * The project name shown before a subject, e.g. "雅思" for "1"; "" for an unknown code.
     */
    public static String getProjectName(String domain) {
        if (String.valueOf(IELTS).equals(domain)) {
            return "雅思";
        } else if (String.valueOf(PTE).equals(domain)) {
            return "PTE";
        }
        return "";
    }

    /**
     * The project orders of this app are placed under.
     */
    public static int getProjectType() {
        return IELTS;
    }
}
