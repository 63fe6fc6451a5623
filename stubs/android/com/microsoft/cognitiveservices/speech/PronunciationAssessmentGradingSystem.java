// Stand-in for the Microsoft Speech SDK's PronunciationAssessmentGradingSystem (native engine, can't load here): the score scale.
package com.microsoft.cognitiveservices.speech;

public enum PronunciationAssessmentGradingSystem {
    HundredMark
}
