/*
 * Holds one chat row for the live course message list: sender, type, status, image links,
 * timestamp and privacy fields, which the list adapter reads when it binds a row. Several setters
 * are second names for the same fields: setContent writes sendName, setNickName writes keyword,
 * setReplyMsgId writes privateTo, setTime writes timestamp and setMsgType writes type. Both sets
 * of names must stay in step when a field changes. Equality and hash use only type, userId and
 * sendName.
 */
package com.client.ytkorean.netschool.ui.livecourse.message;

import java.util.Objects;

public class ChatEntity {

    public String sendName;
    public String userId;
    public int type;
    public String imageUrl;
    public String msgId;
    public boolean isPrivate;
    public String keyword;

    /**
     * -1 means no icon resource; the adapter sets an image only when the value differs from -1.
     */
    public int iconRes = -1;

    public String thumbUrl;
    public String originUrl;

    public long timestamp;

    public String privateTo;

    public int getType() {
        return type;
    }

    public String getSendName() {
        return sendName;
    }

    public String getUserId() {
        return userId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatEntity)) return false;
        ChatEntity entity = (ChatEntity) o;
        if (getType() != entity.getType())
            return false;

        // Because sendName is what setContent fills, two rows from the same user with the same
        // type and text compare equal even if their msgId or timestamp differ.
        if (!Objects.equals(userId, entity.userId))
            return false;
        return getSendName() != null ? getSendName().equals(entity.getSendName()) : entity.getSendName() == null;
    }

    /**
     * 6 marks the message as revoked; ChatLayout.markRevoked sets it, and the adapter then hides
     * the bubble for that row.
     */
    public int status;

    public int getStatus() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal entities hash alike. For
        // example, a userId hash of 5, a null name and type 2 give (5 * 31 + 0) * 31 + 2 = 4807.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (getSendName() != null ? getSendName().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }

    public String getPrivateTo() {
        return privateTo;
    }

    public String getKeyword() {
        // Never returns null: a null keyword reads as empty, which the adapter treats as having no
        // keyword.
        if (keyword == null)
            return "";
        return keyword;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setPrivateTo(String privateTo) {
        this.privateTo = privateTo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // The controller fills a row under these names: the time, the row type, the sender's name
    // (the keyword shown in colour), the text shown, the large picture and the message replied to.

    public void setTime(long time) {
        this.timestamp = time;
    }

    public void setMsgType(int msgType) {
        this.type = msgType;
    }

    public String getNickName() {
        // Unlike getKeyword, this can return null.
        return keyword;
    }

    public void setNickName(String nickName) {
        this.keyword = nickName;
    }

    public void setContent(String content) {
        this.sendName = content;
    }

    public void setLargeUrl(String largeUrl) {
        this.imageUrl = largeUrl;
    }

    public void setReplyMsgId(String replyMsgId) {
        this.privateTo = replyMsgId;
    }
}
