// Stand-in for the Microsoft Speech SDK's PropertyId (native engine, can't load here): the ids of result properties.
package com.microsoft.cognitiveservices.speech;

public enum PropertyId {
    SpeechServiceResponse_JsonResult
}
