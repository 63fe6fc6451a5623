// Stand-in for the Microsoft Speech SDK's PronunciationAssessmentGranularity (native engine, can't load here): how fine the scores go.
package com.microsoft.cognitiveservices.speech;

public enum PronunciationAssessmentGranularity {
    Phoneme
}
