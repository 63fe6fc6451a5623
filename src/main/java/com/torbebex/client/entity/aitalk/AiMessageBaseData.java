/*
 * Holds the fields that chat rows share. The two text fields are protected so that subclass
 * constructors can assign them directly, while the rest go through setters. Subclasses override
 * getItemType to choose their row type from AiTalkContentData, and the base returns 0. Three
 * constructors cover creation with no data, with text only, and with text, Chinese text and audio.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiMessageBaseData implements MultiItemEntity {


    protected String content;

    protected String contentChinese;

    private String contentAudio;

    private String sessionId;

    private String role;

    /**
     * isCollect is an int flag rather than a boolean, and no range is checked, so any int can be
     * stored.
     */
    private int isCollect;

    private long createTime;

    /**
     * Starts at 1 while isCollect, errorCode, examinerId and id start at 0, so a new message has
     * this flag set until setIsShowTranslate changes it.
     */
    private int isShowTranslate = 1;

    private int errorCode;

    private int examinerId;

    private int id;

    private String traceId;

    /**
     * Leaves every field at its default, except isShowTranslate at 1. AiGreetMessage, AiMessage
     * and AiModuleMessage reach this constructor through their implicit super() call.
     */
    public AiMessageBaseData() {
    }

    public String getContent() {
        return content;
    }

    public String getContentAudio() {
        return contentAudio;
    }

    public String getContentChinese() {
        return contentChinese;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getExaminerId() {
        return examinerId;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsShowTranslate() {
        return isShowTranslate;
    }

    public String getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAudio(String contentAudio) {
        this.contentAudio = contentAudio;
    }

    public void setContentChinese(String contentChinese) {
        this.contentChinese = contentChinese;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExaminerId(int examinerId) {
        this.examinerId = examinerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsShowTranslate(int isShowTranslate) {
        this.isShowTranslate = isShowTranslate;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public AiMessageBaseData(String content, String contentChinese, String contentAudio) {
        this.content = content;
        this.contentChinese = contentChinese;
        this.contentAudio = contentAudio;
    }

    /**
     * Used by AiErrorMessage; contentChinese and contentAudio stay null.
     */
    public AiMessageBaseData(String content) {
        this.content = content;
    }

    /**
     * A plain message lists as a system row (type 0); each kind of message names its own type.
     */
    @Override
    public int getItemType() {
        // 0 equals AiTalkContentData.TYPE_AI, so an instance of this class itself, or of a
        // subclass that does not override this method, lists like an AI reply.
        return 0;
    }
}
