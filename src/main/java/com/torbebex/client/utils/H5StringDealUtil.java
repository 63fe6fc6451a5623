package com.torbebex.client.utils;

/**
 * Cleans the HTML snippets that the question bank sends (titles, options, blanks, transcripts)
 * for TextViews and Html.fromHtml.
 */
public class H5StringDealUtil {

    /**
     * Drops paragraph tags and turns entities into text; line breaks stay as they are.
     */
    public static String stringDeal(String html) {
        if (html == null) {
            return "";
        }
        return decodeEntities(html.replaceAll("(?i)</?p[^>]*>", ""));
    }

    /**
     * Removes line breaks and blank space at the end, so Html.fromHtml adds no empty last line.
     */
    public static String stringDealEndBr(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)(\\s|<br\\s*/?>|&nbsp;)+$", "");
    }

    /**
     * Plain text with line breaks: break and paragraph-end tags become new lines, other tags go.
     */
    public static String stringNextDeal(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]+>", "");
        return decodeEntities(text).trim();
    }

    /**
     * Text without any tag.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return decodeEntities(html.replaceAll("<[^>]+>", "")).trim();
    }

    private static String decodeEntities(String text) {
        return text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
