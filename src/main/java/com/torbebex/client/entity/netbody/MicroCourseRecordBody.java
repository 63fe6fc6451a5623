/*
 * Holds three integers, a finish flag, a micro course id and a video id. Only the constructor sets
 * them, and the class has no accessors.
 */
package com.torbebex.client.entity.netbody;

public class MicroCourseRecordBody {
    private int finishFlag;
    private int microCourseId;
    private int microCourseVideoId;

    public MicroCourseRecordBody(int finishFlag, int microCourseId, int microCourseVideoId) {
        this.finishFlag = finishFlag;
        this.microCourseId = microCourseId;
        this.microCourseVideoId = microCourseVideoId;
    }
}
