// Stand-in for the Microsoft Speech SDK's PronunciationAssessmentConfig (native engine, can't load here): holds the
// assessment settings; the stand-in recognizer scores nothing.
package com.microsoft.cognitiveservices.speech;

public class PronunciationAssessmentConfig {
    private final String referenceText;
    private final PronunciationAssessmentGradingSystem gradingSystem;
    private final PronunciationAssessmentGranularity granularity;
    private boolean prosody;
    private String topic;

    public PronunciationAssessmentConfig(String referenceText, PronunciationAssessmentGradingSystem gradingSystem,
                                         PronunciationAssessmentGranularity granularity) {
        this.referenceText = referenceText;
        this.gradingSystem = gradingSystem;
        this.granularity = granularity;
    }

    public void enableProsodyAssessment() {
        prosody = true;
    }

    public void enableContentAssessmentWithTopic(String topic) {
        this.topic = topic;
    }

    public void applyTo(SpeechRecognizer recognizer) {
        if (recognizer == null) {
            throw new NullPointerException("recognizer must not be null");
        }
    }
}
