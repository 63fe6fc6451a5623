package com.torbebex.client.entity.clock;

/**
 * The unfinished daily check-in set, kept in the local database so it can be continued: its
 * questions as JSON, the page reached, the time spent and whose set it is.
 */
public class ClockSavaData {
    private Long id;
    private String questions;
    private int position;
    private long elapsedTime;
    private int userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
