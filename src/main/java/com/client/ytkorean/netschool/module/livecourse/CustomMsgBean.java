/*
 * Message envelope that can carry a command payload together with sender details such as nickname,
 * avatar, uids and sex, plus a type, a code and a raised-hand flag. Each constructor sets only a
 * few fields; every other field keeps its default until a setter fills it.
 */
package com.client.ytkorean.netschool.module.livecourse;

public class CustomMsgBean {

    private CustomCmdMsgBean data;//命令类型的数据
    private String nickName;
    private String avatar;
    private String opUid;
    private String uid;
    private int type;//单聊的类型
    private int code;
    /**
     * Defaults to -1 rather than 0, so an unset sex can be told apart from a sex value of 0.
     */
    private int sex = -1;
    private boolean handsup;

    /**
     * Leaves every field at its default: data and the strings null, type and code 0, sex -1,
     * handsup false.
     */
    public CustomMsgBean() {
    }

    public CustomMsgBean(int code, CustomCmdMsgBean data) {
        this.code = code;
        this.data = data;

    }

    /**
     * Leaves data null, so getData on a message built this way returns null.
     */
    public CustomMsgBean(int code, int type) {
        this.code = code;
        this.type = type;
    }

    /**
     * Same as the two-int constructor but also sets handsup; the other constructors leave it
     * false.
     */
    public CustomMsgBean(int code, int type, boolean handsup) {
        this.code = code;
        this.type = type;
        this.handsup = handsup;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCode() {
        return code;
    }

    public CustomCmdMsgBean getData() {
        return data;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpUid() {
        return opUid;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isHandsup() {
        return handsup;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CustomCmdMsgBean data) {
        this.data = data;
    }

    public void setHandsup(boolean handsup) {
        this.handsup = handsup;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpUid(String opUid) {
        this.opUid = opUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
