/*
 * Exposes a success boolean and a code string as public, writable fields.
 */
package com.torbebex.client.eventbus;

public class WxLoginEvent {
    public boolean success;
    public String code;
    public WxLoginEvent(boolean success, String code){
        this.success = success;
        this.code = code;
    }

}
