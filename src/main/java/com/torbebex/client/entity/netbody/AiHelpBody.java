/*
 * Carries one content string, set only by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class AiHelpBody {
    private String content;

    public AiHelpBody(String content) {
        this.content = content;
    }
}
