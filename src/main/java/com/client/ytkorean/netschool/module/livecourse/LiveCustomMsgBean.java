/*
 * Addresses a custom message to one target user by id and name, with a type and an optional
 * message id; the three constructors differ only in which of these they set.
 */
package com.client.ytkorean.netschool.module.livecourse;

/**
 * 发送自定义类型的消息
 */
public class LiveCustomMsgBean {
    /**
     * A mutable static int, so it cannot be a switch case label; it is the only type value this
     * class names.
     */
    public static int CUSTOM_MSG_TYPE_PRIVATE = 1;//私聊
    private int type;//消息类型
    private String userID;//目标人id
    private String name;//目标人姓名
    private String msgID;//消息id

    public LiveCustomMsgBean(int type, String userID, String name, String msgID) {
        this.type = type;
        this.userID = userID;
        this.msgID = msgID;
        this.name = name;
    }

    /**
     * Leaves msgID null, so getMsgID returns null until setMsgID is called.
     */
    public LiveCustomMsgBean(int type, String userID, String name) {
        this.type = type;
        this.userID = userID;
        this.name = name;
    }

    /**
     * Leaves type at 0, which differs from CUSTOM_MSG_TYPE_PRIVATE (1), so a message built here is
     * not marked private unless setType is called.
     */
    public LiveCustomMsgBean(String userID, String name, String msgID) {
        this.userID = userID;
        this.msgID = msgID;
        this.name = name;
    }


    public String getMsgID() {
        return msgID;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
