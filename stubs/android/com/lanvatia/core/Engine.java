// Stand-in for the lanvatia speech-scoring SDK's Engine handle: one scoring engine and whether it is running.
package com.lanvatia.core;

public class Engine {
    private boolean running;

    public Engine withRunning(boolean running) {
        this.running = running;
        return this;
    }

    public boolean isRunning() {
        return running;
    }
}
