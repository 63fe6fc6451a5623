/*
 * Request body carrying a room code and, optionally, a user id for looking up room member details.
 */
package com.client.ytkorean.netschool.module.netBody;

/**
 * getMember
 *
 */
public class GetRoomMemberInfoBody {
    /**
     * roomCode : xxxx
     * uid :xxxx
     */

    private String roomCode;
    private String uid;

    /**
     * Leaves uid null. The two-argument constructor further down sets both fields.
     */
    public GetRoomMemberInfoBody(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getUid() {
        return uid;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public GetRoomMemberInfoBody(String roomCode, String uid) {
        this.roomCode = roomCode;
        this.uid = uid;
    }
}
