/*
 * Request body naming a room and whether the stream to look up carries video or audio.
 */
package com.client.ytkorean.netschool.module.netBody;

/**
 * 查询推流地址SpeedBodyBean
 *
 */
public class CheckStreamBody {
    /*用户推送音视频*/
    public static int STREAM_TYPE_VIDEO = 1;
    /**
     * The constructor accepts any int. These two static values supply 1 for video and 2 for audio.
     */
    public static int STREAM_TYPE_AUDIO = 2;
    /**
     * roomCode : xxxxxx
     * streamType : 1
     */

    private String roomCode;
    private int streamType;

    public CheckStreamBody(String roomCode, int streamType) {
        this.roomCode = roomCode;
        this.streamType = streamType;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
