/*
 * Describes a classroom command as an integer code plus an optional string payload. The constants
 * name the codes: the 1xx codes cover room-wide and per-user forbid and allow switches and
 * clearing the chat, the 2xx codes cover teacher requests on audio, video, view mode and raised
 * hands, and 302 ends the class. Nothing in this class checks that a code belongs to this set.
 */
package com.client.ytkorean.netschool.module.livecourse;

public class CustomCmdMsgBean {

    public static final int FORBID_ALL = 100;//全体禁言
    public static final int REQUEST_LOCK_ROOM = 101;//锁房间
    public static final int FORBID_MSG = 102;//禁止发消息
    public static final int FORBID_OPEN_AUDIO = 103;//禁止开音频
    public static final int FORBID_OPEN_VIDEO = 104;//禁止开视频
    public static final int FORBID_OPEN_SHARE_SCREEN = 105;//禁止开启共享屏幕共享
    public static final int FORBID_RENAME = 106;//禁止改名
    public static final int FORBID_SHARE_ROOM_ID = 107;//禁止通过id分享课堂
    public static final int FORBID_RESPONSE = 108;//禁止响应
    public static final int CLEAR_CHAT = 109;//清空聊天内容
    public static final int FORBID_MSG_BY_ID = 111;//单独禁言
    public static final int FORBID_AUDIO_BY_ID = 112;//单独禁止开音频
    public static final int FORBID_VIDEO_BY_ID = 113;//单独禁止开视频
    public static final int FORBID_SHARE_SCREEN_BY_ID = 114;//单独禁止开启共享屏幕
    public static final int FORBID_RESPONSE_BY_ID = 115;//单独禁止响应
    public static final int FORBID_NOTE_BY_ID = 116;//单独禁止使用草稿

    /**
     * Each ALLOW code equals its matching FORBID_..._BY_ID code plus 6; for example
     * FORBID_MSG_BY_ID 111 pairs with ALLOW_MSG_BY_ID 117, and FORBID_NOTE_BY_ID 116 pairs with
     * ALLOW_NOTE_BY_ID 122.
     */
    public static final int ALLOW_MSG_BY_ID = 117;//单独允许发消息
    public static final int ALLOW_AUDIO_BY_ID = 118;//单独允许开音频
    public static final int ALLOW_VIDEO_BY_ID = 119;//单独允许开视频
    public static final int ALLOW_SHARE_SCREEN_BY_ID = 120;//单独允许开启共享屏幕
    public static final int ALLOW_RESPONSE_BY_ID = 121;//单独允许响应
    public static final int ALLOW_NOTE_BY_ID = 122;//单独允许使用草稿

    /**
     * The end-of-class code sits at 302, outside the 200 to 210 request block, so any check by
     * code range has to treat it on its own.
     */
    public static final int REQUEST_END_CLASSES = 302;//老师结束课堂

    public static final int REQUEST_CLOSE_AUDIO_ALL = 200;//老师申请关闭所有人音频
    public static final int REQUEST_CLOSE_AUDIO_BY_ID = 201;//老师申请关闭某人音频
    public static final int REQUEST_CLOSE_VIDEO_BY_ID = 203;//老师申请关闭某人视频
    public static final int REQUEST_CLOSE_VIDEO_ALL = 205;//老师申请关闭所有人视频

    public static final int REQUEST_OPEN_VIDEO_BY_ID = 206;//老师申请打开某人视频
    public static final int REQUEST_OPEN_AUDIO_BY_ID = 207;//老师申请打开某人音频

    public static final int REQUEST_SWITCH_VIEW_MODE = 208;//老师申请切换视窗模式

    public static final int REQUEST_PUT_DOWN_YOUR_HAND = 209;//老师申请放下所有人的手
    public static final int REQUEST_PUT_DOWN_YOUR_HAND_BY_ID = 210;//老师申请放某人的手

    private int code;
    private String data;

    /**
     * Leaves data null, so getData returns null for commands built this way.
     */
    public CustomCmdMsgBean(int code) {
        this.code = code;
    }

    public CustomCmdMsgBean(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Puts data in single quotes, so a null payload prints as 'null'.
        return "CustomCmdMsgBean{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
