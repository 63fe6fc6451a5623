// Stand-in for the lanvatia speech-scoring SDK's AIEngine (a native engine, not served): only the callback type its callers implement.
package com.lanvatia;

public class AIEngine {

    /**
     * Receives the engine's messages: type 1 is a JSON text, type 2 a binary audio chunk.
     */
    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }
}
