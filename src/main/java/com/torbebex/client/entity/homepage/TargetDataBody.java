/*
 * Holds a user's exam target: exam time, total and per-skill scores, school, province, strong and
 * weak points, learning time and user id. The constructor sets every field, and nothing changes
 * them afterwards. The class declares no getters, so the fields can only be read reflectively.
 */
package com.torbebex.client.entity.homepage;

public class TargetDataBody {
    private long examTime;
    private String totalScore;
    private String speaking;
    private String good;
    private String reading;
    private String listening;
    private String school;
    private String province;
    private String uid;
    private String weak;
    private String writing;
    private int learnTime;

    public TargetDataBody(long examTime, String totalScore, String speaking, String good, String reading, String listening, String school, String province, String uid, String weak, String writing, int learnTime) {
        this.examTime = examTime;
        this.totalScore = totalScore;
        this.speaking = speaking;
        this.good = good;
        this.reading = reading;
        this.listening = listening;
        this.school = school;
        this.province = province;
        this.uid = uid;
        this.weak = weak;
        this.writing = writing;
        this.learnTime = learnTime;
    }

    /**
     * Converts userId with String.valueOf, so 42 becomes "42". A null userId stays null, because
     * String.valueOf on a null Integer would give the text "null". A bare null literal in this
     * position matches both constructors and does not compile, so cast it to String or Integer.
     */
    public TargetDataBody(long examTime, String totalScore, String speaking, String good, String reading, String listening, String school, String province, Integer userId, String weak, String writing, int learnTime) {
        this(examTime, totalScore, speaking, good, reading, listening, school, province, userId == null ? null : String.valueOf(userId), weak, writing, learnTime);
    }
}
