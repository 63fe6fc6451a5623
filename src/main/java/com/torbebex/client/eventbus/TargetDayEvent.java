package com.torbebex.client.eventbus;

/**
 * The home page's exam countdown text and the home data it came from, as JSON.
 */
public class TargetDayEvent {

    private String dayText;
    private String jsonString;
    private String scoreText;

    public TargetDayEvent(String dayText, String jsonString) {
        this.dayText = dayText;
        this.jsonString = jsonString;
    }

    public String getDayText() {
        return dayText;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getScoreText() {
        return scoreText;
    }
}
