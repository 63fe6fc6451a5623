/*
 * Holds cardId and content, both fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class ClockFinishBody {
    private int cardId;
    private String content;

    public ClockFinishBody(int cardId, String content) {
        this.cardId = cardId;
        this.content = content;
    }
}
