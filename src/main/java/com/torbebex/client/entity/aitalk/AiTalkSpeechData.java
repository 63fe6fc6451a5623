/*
 * Models a speech recognition result: recognition status, display text, timing and signal-to-noise
 * fields, plus an NBest list of candidate transcriptions. Each candidate carries its text in
 * several forms, a confidence, sentence-level pronunciation and content scores, and a Words list.
 * Each word nests its own score and error type plus Syllables and Phonemes lists, each entry
 * scored for accuracy with its own offset and duration. Data only flows downward through these
 * nested holders, and every member is a plain getter or setter, so nothing is computed or checked
 * here.
 */
package com.torbebex.client.entity.aitalk;

import java.util.List;

public class AiTalkSpeechData {

    /**
     * Field names are capitalized as they stand; a mapper binding by field name, as Gson does by
     * default, matches JSON keys to them case-sensitively, so renaming a field stops it from being
     * filled.
     */
    private String Id;
    private String RecognitionStatus;
    private int Channel;
    private String DisplayText;
    /**
     * Offset and Duration are ints here and in WordsBean, SyllablesBean and PhonemesBean; the
     * class defines no unit for them.
     */
    private int Offset;
    private int Duration;
    private double SNR;
    /**
     * Candidate list; null unless set or filled, and the class neither orders nor picks among
     * entries, so callers choosing a candidate must do so themselves.
     */
    private List<NBestBean> NBest;


    public String getId() {
        return Id;
    }

    public String getRecognitionStatus() {
        return RecognitionStatus;
    }

    public int getChannel() {
        return Channel;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public int getOffset() {
        return Offset;
    }

    public int getDuration() {
        return Duration;
    }

    public double getSNR() {
        return SNR;
    }

    public List<NBestBean> getNBest() {
        return NBest;
    }

    /**
     * Setters take lowercase parameters and assign through this, so the capitalized field names
     * stay unchanged.
     */
    public void setId(String id) {
        this.Id = id;
    }

    public void setRecognitionStatus(String recognitionStatus) {
        this.RecognitionStatus = recognitionStatus;
    }

    public void setChannel(int channel) {
        this.Channel = channel;
    }

    public void setDisplayText(String displayText) {
        this.DisplayText = displayText;
    }

    public void setOffset(int offset) {
        this.Offset = offset;
    }

    public void setDuration(int duration) {
        this.Duration = duration;
    }

    public void setSNR(double SNR) {
        this.SNR = SNR;
    }

    public void setNBest(List<NBestBean> NBest) {
        this.NBest = NBest;
    }

    public static class NBestBean {

        /**
         * Confidence for this candidate as a double; nothing here bounds its range.
         */
        private double Confidence;
        /**
         * Lexical, ITN, MaskedITN and Display are separate strings for the same candidate, each
         * filled independently; none is derived from another here.
         */
        private String Lexical;
        private String ITN;
        private String MaskedITN;
        private String Display;
        /**
         * Resolves to NBestBean.PronunciationAssessmentBean, the four-score sentence-level type,
         * not the word-level class of the same name inside WordsBean.
         */
        private PronunciationAssessmentBean PronunciationAssessment;
        /**
         * Vocabulary, grammar and topic scores; null unless set or filled.
         */
        private ContentAssessmentBean ContentAssessment;
        private List<WordsBean> Words;


        public double getConfidence() {
            return Confidence;
        }

        public String getLexical() {
            return Lexical;
        }

        public String getITN() {
            return ITN;
        }

        public String getMaskedITN() {
            return MaskedITN;
        }

        public String getDisplay() {
            return Display;
        }

        public PronunciationAssessmentBean getPronunciationAssessment() {
            return PronunciationAssessment;
        }

        public ContentAssessmentBean getContentAssessment() {
            return ContentAssessment;
        }

        public List<WordsBean> getWords() {
            return Words;
        }

        public void setConfidence(double Confidence) {
            this.Confidence = Confidence;
        }

        public void setLexical(String Lexical) {
            this.Lexical = Lexical;
        }

        public void setITN(String ITN) {
            this.ITN = ITN;
        }

        public void setMaskedITN(String MaskedITN) {
            this.MaskedITN = MaskedITN;
        }

        public void setDisplay(String Display) {
            this.Display = Display;
        }

        public void setPronunciationAssessment(PronunciationAssessmentBean PronunciationAssessment) {
            this.PronunciationAssessment = PronunciationAssessment;
        }

        public void setContentAssessment(ContentAssessmentBean ContentAssessment) {
            this.ContentAssessment = ContentAssessment;
        }

        public void setWords(List<WordsBean> Words) {
            this.Words = Words;
        }

        /**
         * Sentence-level scores: accuracy, fluency, completeness and an overall PronScore, each a
         * double; no combination is computed here, so PronScore is only what was stored.
         */
        public static class PronunciationAssessmentBean {

            private double AccuracyScore;
            private double FluencyScore;
            private double CompletenessScore;
            private double PronScore;


            public double getAccuracyScore() {
                return AccuracyScore;
            }

            public double getFluencyScore() {
                return FluencyScore;
            }

            public double getCompletenessScore() {
                return CompletenessScore;
            }

            public double getPronScore() {
                return PronScore;
            }

            public void setAccuracyScore(double AccuracyScore) {
                this.AccuracyScore = AccuracyScore;
            }

            public void setFluencyScore(double FluencyScore) {
                this.FluencyScore = FluencyScore;
            }

            public void setCompletenessScore(double CompletenessScore) {
                this.CompletenessScore = CompletenessScore;
            }

            public void setPronScore(double PronScore) {
                this.PronScore = PronScore;
            }
        }

        /**
         * Content-level scores kept as three independent doubles.
         */
        public static class ContentAssessmentBean {

            private double VocabularyScore;
            private double GrammarScore;
            private double TopicScore;


            public double getVocabularyScore() {
                return VocabularyScore;
            }

            public double getGrammarScore() {
                return GrammarScore;
            }

            public double getTopicScore() {
                return TopicScore;
            }

            public void setVocabularyScore(double VocabularyScore) {
                this.VocabularyScore = VocabularyScore;
            }

            public void setGrammarScore(double GrammarScore) {
                this.GrammarScore = GrammarScore;
            }

            public void setTopicScore(double TopicScore) {
                this.TopicScore = TopicScore;
            }
        }

        /**
         * One recognized word with its timing, its own word-level assessment and finer Syllables
         * and Phonemes breakdowns.
         */
        public static class WordsBean {

            private String Word;
            private int Offset;
            private int Duration;
            /**
             * Inside WordsBean the simple name PronunciationAssessmentBean means WordsBean's
             * nested class, which shadows the NBestBean one, so this field holds accuracy plus
             * error type, not the four sentence scores.
             */
            private PronunciationAssessmentBean PronunciationAssessment;
            private List<SyllablesBean> Syllables;
            private List<PhonemesBean> Phonemes;


            public String getWord() {
                return Word;
            }

            public int getOffset() {
                return Offset;
            }

            public int getDuration() {
                return Duration;
            }

            public void setWord(String Word) {
                this.Word = Word;
            }

            public void setOffset(int Offset) {
                this.Offset = Offset;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public PronunciationAssessmentBean getPronunciationAssessment() {
                return PronunciationAssessment;
            }

            /**
             * Assigns without this because the lowercase parameter differs from the capitalized
             * field; the Syllables and Phonemes setters do the same.
             */
            public void setPronunciationAssessment(PronunciationAssessmentBean pronunciationAssessment) {
                PronunciationAssessment = pronunciationAssessment;
            }


            public List<SyllablesBean> getSyllables() {
                return Syllables;
            }

            public void setSyllables(List<SyllablesBean> syllables) {
                Syllables = syllables;
            }

            public List<PhonemesBean> getPhonemes() {
                return Phonemes;
            }

            public void setPhonemes(List<PhonemesBean> phonemes) {
                Phonemes = phonemes;
            }

            /**
             * Word-level assessment: an accuracy score and an ErrorType string whose values this
             * class neither lists nor checks.
             */
            public static class PronunciationAssessmentBean {

                private double AccuracyScore;
                private String ErrorType;


                public double getAccuracyScore() {
                    return AccuracyScore;
                }

                public String getErrorType() {
                    return ErrorType;
                }

                public void setAccuracyScore(double AccuracyScore) {
                    this.AccuracyScore = AccuracyScore;
                }

                public void setErrorType(String ErrorType) {
                    this.ErrorType = ErrorType;
                }
            }

            /**
             * One syllable with its Grapheme, timing and a score; it declares its own
             * accuracy-only PronunciationAssessmentBean, shadowing the WordsBean one within its
             * body.
             */
            public static class SyllablesBean {

                private String Syllable;
                private String Grapheme;
                /**
                 * Typed with SyllablesBean's nested class, so it exposes only an accuracy score
                 * and no error type.
                 */
                private PronunciationAssessmentBean PronunciationAssessment;
                private int Offset;
                private int Duration;


                public String getSyllable() {
                    return Syllable;
                }

                public String getGrapheme() {
                    return Grapheme;
                }

                public PronunciationAssessmentBean getPronunciationAssessment() {
                    return PronunciationAssessment;
                }

                public int getOffset() {
                    return Offset;
                }

                public int getDuration() {
                    return Duration;
                }

                public void setSyllable(String Syllable) {
                    this.Syllable = Syllable;
                }

                public void setGrapheme(String Grapheme) {
                    this.Grapheme = Grapheme;
                }

                public void setPronunciationAssessment(PronunciationAssessmentBean PronunciationAssessment) {
                    this.PronunciationAssessment = PronunciationAssessment;
                }

                public void setOffset(int Offset) {
                    this.Offset = Offset;
                }

                public void setDuration(int Duration) {
                    this.Duration = Duration;
                }

                /**
                 * Holds only AccuracyScore; it is a separate class from the identically shaped one
                 * in PhonemesBean, so values cannot be assigned across them without copying.
                 */
                public static class PronunciationAssessmentBean {

                    private double AccuracyScore;

                    public double getAccuracyScore() {
                        return AccuracyScore;
                    }

                    public void setAccuracyScore(double AccuracyScore) {
                        this.AccuracyScore = AccuracyScore;
                    }
                }
            }

            /**
             * One phoneme with timing and its own accuracy-only score class.
             */
            public static class PhonemesBean {

                private String Phoneme;
                /**
                 * Resolves to PhonemesBean.PronunciationAssessmentBean, not the WordsBean or
                 * SyllablesBean class of that name.
                 */
                private PronunciationAssessmentBean PronunciationAssessment;
                private int Offset;
                private int Duration;


                public String getPhoneme() {
                    return Phoneme;
                }

                public PronunciationAssessmentBean getPronunciationAssessment() {
                    return PronunciationAssessment;
                }

                public int getOffset() {
                    return Offset;
                }

                public int getDuration() {
                    return Duration;
                }

                public void setPhoneme(String Phoneme) {
                    this.Phoneme = Phoneme;
                }

                public void setPronunciationAssessment(PronunciationAssessmentBean PronunciationAssessment) {
                    this.PronunciationAssessment = PronunciationAssessment;
                }

                public void setOffset(int Offset) {
                    this.Offset = Offset;
                }

                public void setDuration(int Duration) {
                    this.Duration = Duration;
                }

                /**
                 * Accuracy-only score for a phoneme; a distinct type from the syllable one despite
                 * the same name and field.
                 */
                public static class PronunciationAssessmentBean {

                    private double AccuracyScore;

                    public double getAccuracyScore() {
                        return AccuracyScore;
                    }

                    public void setAccuracyScore(double AccuracyScore) {
                        this.AccuracyScore = AccuracyScore;
                    }
                }
            }
        }


    }
}
