/*
 * Holds an exit code; the no-argument constructor leaves it at zero, the other sets it.
 */
package com.client.ytkorean.library_base.event;

public class ExitLoginEvent {
    public ExitLoginEvent() {
    }

    public int getExitCode() {
        return exitCode;
    }

    public int exitCode;
    public ExitLoginEvent(int code1) {
        this.exitCode=code1;
    }
}
