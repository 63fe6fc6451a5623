package com.client.ytkorean.library_base.event;

/**
 * The signed contract's picture is saved at path.
 */
public class ContractsFinishEvent {
    private final String path;

    public ContractsFinishEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
