/*
 * Carries one functionCode string, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkCodeBody {
    private String functionCode;

    public AiTalkCodeBody(String functionCode) {
        this.functionCode = functionCode;
    }
}
