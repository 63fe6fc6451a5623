/*
 * Carries one int teacherId, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkChatBody {
    private int teacherId;

    public AiTalkChatBody(int teacherId) {
        this.teacherId = teacherId;
    }
}
