/*
 * Holds one message id string, stored as given and returned unchanged.
 */
package com.client.ytkorean.netschool.event;

public class RemoveImMsgEvent {

    public String msgId;

    public RemoveImMsgEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
