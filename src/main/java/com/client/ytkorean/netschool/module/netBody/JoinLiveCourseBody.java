/*
 * Parameters for joining a live-course room. The room code is set at construction, and the
 * nickname and password are set through setters.
 */
package com.client.ytkorean.netschool.module.netBody;

/**
 * 加入直播间参数bean
 *
 */
public class JoinLiveCourseBody {
    /**
     * roomCode : CLASS1200
     * nickname :xxxx
     * password :xxxx
     */
    private String password;
    private String roomCode;
    private String nickname;

    /**
     * Only roomCode is set here. nickname and password stay null until their setters run.
     */
    public JoinLiveCourseBody(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
