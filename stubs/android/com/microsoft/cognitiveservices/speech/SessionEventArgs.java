// Stand-in for the Microsoft Speech SDK's SessionEventArgs (native engine, can't load here): a session started or stopped.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
}
