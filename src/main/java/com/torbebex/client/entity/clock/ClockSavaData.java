package com.torbebex.client.entity.clock;

public class ClockSavaData {
    private long elapsedTime;
    private int position;
    private String questions;

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
