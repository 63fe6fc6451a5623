// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): the
// states of a synthesis session.
package com.tencent.cloud.stream.tts.core.ws;

public class StateMachine {
    public enum State {
        STATE_INIT, STATE_START, STATE_READY, STATE_STOP, STATE_COMPLETE, STATE_FAIL, STATE_CLOSED
    }
}
