package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the user stopped in a lesson video: the position to resume from and when it was played.
 */
@Entity(tableName = "coursestudyrecord")
public class CourseStudyRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int videoId;
    /**
     * When the lesson was last played, in ms.
     */
    private long playTime;
    /**
     * The video's length, in ms.
     */
    private long duration;
    private int lessonsIndex;
    /**
     * The playing position to resume from, in ms.
     */
    private long currentPositionWhenPlaying;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getLessonsIndex() {
        return lessonsIndex;
    }

    public void setLessonsIndex(int lessonsIndex) {
        this.lessonsIndex = lessonsIndex;
    }

    public long getCurrentPositionWhenPlaying() {
        return currentPositionWhenPlaying;
    }

    public void setCurrentPositionWhenPlaying(long currentPositionWhenPlaying) {
        this.currentPositionWhenPlaying = currentPositionWhenPlaying;
    }
}
