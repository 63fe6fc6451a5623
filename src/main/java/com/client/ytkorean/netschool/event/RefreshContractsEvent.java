package com.client.ytkorean.netschool.event;

/**
 * Posted when the contract screen closes: whether the contract list should be loaded again.
 */
public class RefreshContractsEvent {

    private final boolean refresh;

    public RefreshContractsEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
