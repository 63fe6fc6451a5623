/*
 * Holds one speech recognition result with pronunciation scoring, shaped like the JSON in the
 * sample comments. Top-level status, text, timing and signal fields sit above a list of NBest
 * candidates. Each candidate has overall scores and per-word results, and each word breaks down
 * further into syllables, phonemes and prosody feedback. Field names keep the capitalized JSON
 * keys, so a mapper that binds by field name needs them unchanged. Every class is a plain holder
 * with no logic. Nested classes named PronunciationAssessmentBean exist at several levels, and
 * each field resolves to the nearest one in scope.
 */
package com.torbebex.client.entity.aitalk;

import java.util.List;

public class AiTalkGenduResultBean {

    /**
     * Java allows capitalized field names like Channel. Most setters assign without this. because
     * their parameters are lowercase; setNBest and setSNR use parameters that share the field
     * name, so they need this.
     */
    private int Channel;
    private String DisplayText;
    private String Id;
    private String RecognitionStatus;
    /**
     * SNR is a primitive double, so it reads 0.0 when never set, the same as a real zero.
     */
    private double SNR;
    /**
     * Duration and Offset are int, so any value stored must fit within 2147483647.
     */
    private int Duration;
    private int Offset;
    /**
     * Nothing here orders or picks among the candidates, so callers choose which entry to read.
     * The field is null until set, so a null check comes before indexing.
     */
    private List<NBestBean> NBest;

    public int getChannel() {
        return Channel;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public int getDuration() {
        return Duration;
    }

    public String getId() {
        return Id;
    }

    public List<NBestBean> getNBest() {
        return NBest;
    }

    public int getOffset() {
        return Offset;
    }

    /**
     * RecognitionStatus is a plain String that nothing here interprets, and NBest is set
     * independently of it.
     */
    public String getRecognitionStatus() {
        return RecognitionStatus;
    }

    public double getSNR() {
        return SNR;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNBest(List<NBestBean> NBest) {
        this.NBest = NBest;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public void setRecognitionStatus(String recognitionStatus) {
        RecognitionStatus = recognitionStatus;
    }

    public void setSNR(double SNR) {
        this.SNR = SNR;
    }

    /**
     * One candidate: a Confidence value (a primitive double, 0.0 when unset), four text fields,
     * sentence-level scores in PronunciationAssessment and per-word detail in Words.
     */
    public static class NBestBean {
        private double Confidence;
        private String Lexical;
        private String ITN;
        private String MaskedITN;
        private String Display;
        /**
         * Resolves to NBestBean.PronunciationAssessmentBean, the class with accuracy, fluency,
         * completeness, pronunciation and prosody scores, not the per-word class of the same name
         * inside WordsBean.
         */
        private PronunciationAssessmentBean PronunciationAssessment;

        private List<WordsBean> Words;

        public double getConfidence() {
            return Confidence;
        }

        public String getDisplay() {
            return Display;
        }

        public String getITN() {
            return ITN;
        }

        public String getLexical() {
            return Lexical;
        }

        public String getMaskedITN() {
            return MaskedITN;
        }

        public PronunciationAssessmentBean getPronunciationAssessment() {
            return PronunciationAssessment;
        }

        public List<WordsBean> getWords() {
            return Words;
        }

        public void setConfidence(double confidence) {
            Confidence = confidence;
        }

        public void setDisplay(String display) {
            Display = display;
        }

        public void setITN(String ITN) {
            this.ITN = ITN;
        }

        public void setLexical(String lexical) {
            Lexical = lexical;
        }

        public void setMaskedITN(String maskedITN) {
            MaskedITN = maskedITN;
        }

        public void setPronunciationAssessment(PronunciationAssessmentBean pronunciationAssessment) {
            PronunciationAssessment = pronunciationAssessment;
        }

        public void setWords(List<WordsBean> words) {
            Words = words;
        }

        /**
         * Sentence-level scores, all primitive doubles that default to 0.0; unlike the word-level
         * class of the same name, it has no ErrorType or Feedback.
         */
        public static class PronunciationAssessmentBean {
            private double AccuracyScore;
            private double FluencyScore;
            private double CompletenessScore;
            /**
             * FluencyScore, CompletenessScore, PronScore and ProsodyScore appear only at this
             * level, while AccuracyScore recurs in every assessment class down to phonemes.
             */
            private double PronScore;
            private double ProsodyScore;

            public double getAccuracyScore() {
                return AccuracyScore;
            }

            public double getCompletenessScore() {
                return CompletenessScore;
            }

            public double getFluencyScore() {
                return FluencyScore;
            }

            public double getPronScore() {
                return PronScore;
            }

            public double getProsodyScore() {
                return ProsodyScore;
            }

            public void setAccuracyScore(double accuracyScore) {
                AccuracyScore = accuracyScore;
            }

            public void setCompletenessScore(double completenessScore) {
                CompletenessScore = completenessScore;
            }

            public void setFluencyScore(double fluencyScore) {
                FluencyScore = fluencyScore;
            }

            public void setPronScore(double pronScore) {
                PronScore = pronScore;
            }

            public void setProsodyScore(double prosodyScore) {
                ProsodyScore = prosodyScore;
            }
        }

        /**
         * One recognized word with its time span, a word-level assessment, and its syllables and
         * phonemes. In the sample the word starts at Offset 320000 and lasts Duration 2000000,
         * ending at 2320000. The four phoneme spans fill that range exactly: 320000+600000=920000,
         * 920000+600000=1520000, 1520000+400000=1920000, 1920000+400000=2320000. Nothing in this
         * class checks that the parts add up.
         */
        public static class WordsBean {

            /**
             * Word : That's
             * Offset : 320000
             * Duration : 2000000
             * PronunciationAssessment : {"AccuracyScore":100,"ErrorType":"None","Feedback":{"Prosody":{"Intonation":{"Monotone":{"SyllablePitchDeltaConfidence":0},"ErrorTypes":[]},"Break":{"ErrorTypes":[],"BreakLength":0}}}}
             * Syllables : [{"Syllable":"dh^ae1t^s","Grapheme":"That's","PronunciationAssessment":{"AccuracyScore":100},"Offset":320000,"Duration":2000000}]
             * Phonemes : [{"Phoneme":"dh","PronunciationAssessment":{"AccuracyScore":100},"Offset":320000,"Duration":600000},{"Phoneme":"ae1","PronunciationAssessment":{"AccuracyScore":100},"Offset":920000,"Duration":600000},{"Phoneme":"t","PronunciationAssessment":{"AccuracyScore":100},"Offset":1520000,"Duration":400000},{"Phoneme":"s","PronunciationAssessment":{"AccuracyScore":100},"Offset":1920000,"Duration":400000}]
             */

            private String Word;
            /**
             * In the sample an end point is Offset plus Duration, and that sum is computed in int,
             * so it must also stay within 2147483647.
             */
            private int Offset;
            private int Duration;
            /**
             * Resolves to WordsBean.PronunciationAssessmentBean, which WordsBean declares itself
             * and which hides NBestBean's class of the same name. Removing the nested class would
             * rebind this field, its getter and its setter to the sentence-level class without a
             * compile error.
             */
            private PronunciationAssessmentBean PronunciationAssessment;
            /**
             * The Syllables and Phonemes lists are null until set. In the sample, each entry
             * carries its own Offset and Duration on the same timeline as the word.
             */
            private List<SyllablesBean> Syllables;
            private List<PhonemesBean> Phonemes;

            public int getDuration() {
                return Duration;
            }

            public int getOffset() {
                return Offset;
            }

            public List<PhonemesBean> getPhonemes() {
                return Phonemes;
            }

            public PronunciationAssessmentBean getPronunciationAssessment() {
                return PronunciationAssessment;
            }

            public List<SyllablesBean> getSyllables() {
                return Syllables;
            }

            public String getWord() {
                return Word;
            }

            public void setDuration(int duration) {
                Duration = duration;
            }

            public void setOffset(int offset) {
                Offset = offset;
            }

            public void setPhonemes(List<PhonemesBean> phonemes) {
                Phonemes = phonemes;
            }

            public void setPronunciationAssessment(PronunciationAssessmentBean pronunciationAssessment) {
                PronunciationAssessment = pronunciationAssessment;
            }

            public void setSyllables(List<SyllablesBean> syllables) {
                Syllables = syllables;
            }

            public void setWord(String word) {
                Word = word;
            }

            /**
             * Word-level assessment with an AccuracyScore, an ErrorType string (None in the
             * sample) and prosody Feedback; it has no fluency or completeness scores.
             */
            public static class PronunciationAssessmentBean {
                /**
                 * AccuracyScore : 100.0
                 * ErrorType : None
                 * Feedback : {"Prosody":{"Intonation":{"Monotone":{"SyllablePitchDeltaConfidence":0},"ErrorTypes":[]},"Break":{"ErrorTypes":[],"BreakLength":0}}}
                 */

                private double AccuracyScore;
                /**
                 * ErrorType is a plain String, and no fixed set of values is checked here.
                 */
                private String ErrorType;
                /**
                 * Feedback nests Prosody, which holds Intonation and Break. Each level is null
                 * until set, so code walking the chain needs a check at every step.
                 */
                private FeedbackBean Feedback;

                public double getAccuracyScore() {
                    return AccuracyScore;
                }

                public String getErrorType() {
                    return ErrorType;
                }

                public FeedbackBean getFeedback() {
                    return Feedback;
                }

                public void setAccuracyScore(double accuracyScore) {
                    AccuracyScore = accuracyScore;
                }

                public void setErrorType(String errorType) {
                    ErrorType = errorType;
                }

                public void setFeedback(FeedbackBean feedback) {
                    Feedback = feedback;
                }

                /**
                 * Wrapper that holds only Prosody, mirroring the Feedback object in the JSON
                 * sample.
                 */
                public static class FeedbackBean {
                    /**
                     * Prosody : {"Intonation":{"Monotone":{"SyllablePitchDeltaConfidence":0},"ErrorTypes":[]},"Break":{"ErrorTypes":[],"BreakLength":0}}
                     */

                    private ProsodyBean Prosody;

                    public ProsodyBean getProsody() {
                        return Prosody;
                    }

                    public void setProsody(ProsodyBean prosody) {
                        Prosody = prosody;
                    }

                    /**
                     * Groups the word's Intonation and Break feedback.
                     */
                    public static class ProsodyBean {
                        /**
                         * Intonation : {"Monotone":{"SyllablePitchDeltaConfidence":0},"ErrorTypes":[]}
                         * Break : {"ErrorTypes":[],"BreakLength":0}
                         */

                        private IntonationBean Intonation;
                        /**
                         * The field is named Break, which Java accepts because only the lowercase
                         * break is reserved; the setter's parameter is aBreak for that reason.
                         */
                        private BreakBean Break;

                        public BreakBean getBreak() {
                            return Break;
                        }

                        public IntonationBean getIntonation() {
                            return Intonation;
                        }

                        public void setBreak(BreakBean aBreak) {
                            Break = aBreak;
                        }

                        public void setIntonation(IntonationBean intonation) {
                            Intonation = intonation;
                        }

                        /**
                         * Intonation feedback: a Monotone sub-object and a list of error type
                         * strings, which is empty in the sample.
                         */
                        public static class IntonationBean {
                            /**
                             * Monotone : {"SyllablePitchDeltaConfidence":0}
                             * ErrorTypes : []
                             */

                            private MonotoneBean Monotone;
                            /**
                             * The field is null until set, so callers should handle both an empty
                             * list and a null one.
                             */
                            private List<String> ErrorTypes;

                            public List<String> getErrorTypes() {
                                return ErrorTypes;
                            }

                            public MonotoneBean getMonotone() {
                                return Monotone;
                            }

                            public void setErrorTypes(List<String> errorTypes) {
                                ErrorTypes = errorTypes;
                            }

                            public void setMonotone(MonotoneBean monotone) {
                                Monotone = monotone;
                            }

                            /**
                             * Holds one double, SyllablePitchDeltaConfidence, which is 0.0 in the
                             * sample. As a primitive it also reads 0.0 when never set, so the two
                             * cases cannot be told apart.
                             */
                            public static class MonotoneBean {
                                /**
                                 * SyllablePitchDeltaConfidence : 0.0
                                 */

                                private double SyllablePitchDeltaConfidence;

                                public double getSyllablePitchDeltaConfidence() {
                                    return SyllablePitchDeltaConfidence;
                                }

                                public void setSyllablePitchDeltaConfidence(double syllablePitchDeltaConfidence) {
                                    SyllablePitchDeltaConfidence = syllablePitchDeltaConfidence;
                                }
                            }
                        }

                        /**
                         * Break feedback: an int BreakLength (0 in the sample) and its own error
                         * type list, separate from the Intonation list.
                         */
                        public static class BreakBean {
                            /**
                             * ErrorTypes : []
                             * BreakLength : 0
                             */

                            private int BreakLength;
                            private List<String> ErrorTypes;

                            public int getBreakLength() {
                                return BreakLength;
                            }

                            public List<String> getErrorTypes() {
                                return ErrorTypes;
                            }

                            public void setBreakLength(int breakLength) {
                                BreakLength = breakLength;
                            }

                            public void setErrorTypes(List<String> errorTypes) {
                                ErrorTypes = errorTypes;
                            }
                        }
                    }
                }
            }

            /**
             * One syllable of the word: its Syllable spelling, the Grapheme it covers, an
             * accuracy-only assessment and a time span. In the sample the word has a single
             * syllable entry, whose span matches the word's exactly: Offset 320000, Duration
             * 2000000.
             */
            public static class SyllablesBean {
                /**
                 * Syllable : dh^ae1t^s
                 * Grapheme : That's
                 * PronunciationAssessment : {"AccuracyScore":100}
                 * Offset : 320000
                 * Duration : 2000000
                 */

                private String Syllable;
                private String Grapheme;
                /**
                 * Resolves to SyllablesBean.PronunciationAssessmentBean declared just below, which
                 * hides both the WordsBean and the NBestBean classes of the same name.
                 */
                private PronunciationAssessmentBean PronunciationAssessment;
                private int Offset;
                private int Duration;

                public int getDuration() {
                    return Duration;
                }

                public String getGrapheme() {
                    return Grapheme;
                }

                public int getOffset() {
                    return Offset;
                }

                public PronunciationAssessmentBean getPronunciationAssessment() {
                    return PronunciationAssessment;
                }

                public String getSyllable() {
                    return Syllable;
                }

                public void setDuration(int duration) {
                    Duration = duration;
                }

                public void setGrapheme(String grapheme) {
                    Grapheme = grapheme;
                }

                public void setOffset(int offset) {
                    Offset = offset;
                }

                public void setPronunciationAssessment(PronunciationAssessmentBean pronunciationAssessment) {
                    PronunciationAssessment = pronunciationAssessment;
                }

                public void setSyllable(String syllable) {
                    Syllable = syllable;
                }

                /**
                 * Holds only AccuracyScore, which is 100.0 in the sample. The phoneme class below
                 * has the same shape but is a separate type, so an instance of one can't be
                 * assigned to the other.
                 */
                public static class PronunciationAssessmentBean {
                    /**
                     * AccuracyScore : 100.0
                     */

                    private double AccuracyScore;

                    public double getAccuracyScore() {
                        return AccuracyScore;
                    }

                    public void setAccuracyScore(double accuracyScore) {
                        AccuracyScore = accuracyScore;
                    }
                }
            }

            /**
             * One phoneme with an accuracy-only assessment and a span on the word's timeline. The
             * sample lists the phonemes in time order, and nothing here sorts them.
             */
            public static class PhonemesBean {
                /**
                 * Phoneme : dh
                 * PronunciationAssessment : {"AccuracyScore":100}
                 * Offset : 320000
                 * Duration : 600000
                 */

                private String Phoneme;
                /**
                 * Resolves to PhonemesBean.PronunciationAssessmentBean declared below, not the
                 * word-level or syllable class of the same name.
                 */
                private PronunciationAssessmentBean PronunciationAssessment;
                private int Offset;
                private int Duration;

                public int getDuration() {
                    return Duration;
                }

                public int getOffset() {
                    return Offset;
                }

                public String getPhoneme() {
                    return Phoneme;
                }

                public PronunciationAssessmentBean getPronunciationAssessment() {
                    return PronunciationAssessment;
                }

                public void setDuration(int duration) {
                    Duration = duration;
                }

                public void setOffset(int offset) {
                    Offset = offset;
                }

                public void setPhoneme(String phoneme) {
                    Phoneme = phoneme;
                }

                public void setPronunciationAssessment(PronunciationAssessmentBean pronunciationAssessment) {
                    PronunciationAssessment = pronunciationAssessment;
                }

                /**
                 * Accuracy-only score for one phoneme, 100.0 in the sample and 0.0 when never set.
                 */
                public static class PronunciationAssessmentBean {
                    /**
                     * AccuracyScore : 100.0
                     */

                    private double AccuracyScore;

                    public double getAccuracyScore() {
                        return AccuracyScore;
                    }

                    public void setAccuracyScore(double accuracyScore) {
                        AccuracyScore = accuracyScore;
                    }
                }
            }
        }
    }
}
