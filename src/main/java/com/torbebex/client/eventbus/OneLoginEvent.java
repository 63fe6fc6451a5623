/*
 * Pairs an int userId with a token string, both private and set only through the constructor.
 */
package com.torbebex.client.eventbus;

public class OneLoginEvent {
    private int userId;
    private String token;

    public OneLoginEvent(int userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
