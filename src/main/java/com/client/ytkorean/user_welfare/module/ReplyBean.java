package com.client.ytkorean.user_welfare.module;

/**
 * One chat bubble: the app's question on the left, the user's answer on the right.
 */
public class ReplyBean {
    private final boolean left;
    private final String content;

    public ReplyBean(boolean left, String content) {
        this.left = left;
        this.content = content;
    }

    public boolean isLeft() {
        return left;
    }

    public String getContent() {
        return content;
    }
}
