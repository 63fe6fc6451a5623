// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): a message, in the form the backend stand-in keeps and returns it (the server sets its id, sender, time and status).
package com.tencent.imsdk.v2;

/**
 * Its fields are set only when Gson reads the server's copy, so a message made here has no id
 * until the send returns, unlike the IM SDK, which gives a message its id before it is sent.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    private String msgID;
    private String sender;
    private String groupID;
    /** Seconds since 1970 */
    private long timestamp;
    private int elemType;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private String cloudCustomData;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMImageElem imageElem;

    V2TIMMessage(V2TIMTextElem textElem) {
        this.elemType = V2TIM_ELEM_TYPE_TEXT;
        this.textElem = textElem;
    }

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.elemType = V2TIM_ELEM_TYPE_CUSTOM;
        this.customElem = customElem;
    }

    V2TIMMessage(V2TIMImageElem imageElem) {
        this.elemType = V2TIM_ELEM_TYPE_IMAGE;
        this.imageElem = imageElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }
}
