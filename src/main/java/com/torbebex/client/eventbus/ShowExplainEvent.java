package com.torbebex.client.eventbus;

import java.util.List;

/**
 * Asks the section screen to show the explanation of one question. The older question views send
 * a title, the explanation text and its key or picture list; the newer ones send the serial, the
 * explanation, the answer and the marked times in the transcript.
 */
public class ShowExplainEvent {

    private String title;
    private String content;
    private List<String> keys;

    private String serial;
    private String explain;
    private String answer;
    private List<String> timeList;

    public ShowExplainEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ShowExplainEvent(String title, String content, List<String> keys) {
        this.title = title;
        this.content = content;
        this.keys = keys;
    }

    /**
     * The answers of a question with several blanks are shown joined by "/".
     */
    public ShowExplainEvent(String serial, String explain, List<String> answers, List<String> timeList) {
        this.serial = serial;
        this.explain = explain;
        this.answer = answers == null ? null : String.join("/", answers);
        this.timeList = timeList;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getKeys() {
        return keys;
    }

    public String getSerial() {
        return serial;
    }

    public String getExplain() {
        return explain;
    }

    public String getAnswer() {
        return answer;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}
