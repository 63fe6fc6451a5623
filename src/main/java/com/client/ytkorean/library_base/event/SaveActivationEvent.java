/*
 * Holds one int activation code, set by the constructor and read by its getter.
 */
package com.client.ytkorean.library_base.event;

public class SaveActivationEvent {
    public int activationCode;

    public SaveActivationEvent(int code) {
        activationCode = code;
    }

    public int getActivationCode() {
        return activationCode;
    }
}
