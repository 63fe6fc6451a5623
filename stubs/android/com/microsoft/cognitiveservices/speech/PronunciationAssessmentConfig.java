// Stand-in for the Microsoft Speech SDK's PronunciationAssessmentConfig (native engine, can't load here): the
// assessment settings, of no use to the stand-in recognizer, which scores nothing.
package com.microsoft.cognitiveservices.speech;

public class PronunciationAssessmentConfig {

    public PronunciationAssessmentConfig(String referenceText, PronunciationAssessmentGradingSystem gradingSystem,
                                         PronunciationAssessmentGranularity granularity) {
    }

    public void enableProsodyAssessment() {
    }

    public void enableContentAssessmentWithTopic(String topic) {
    }

    public void applyTo(SpeechRecognizer recognizer) {
    }
}
