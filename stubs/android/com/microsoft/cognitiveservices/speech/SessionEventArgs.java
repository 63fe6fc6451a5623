// Stand-in for the Microsoft Speech SDK's SessionEventArgs (native engine, can't load here): the session that started or stopped.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    private final String sessionId;

    SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }
}
