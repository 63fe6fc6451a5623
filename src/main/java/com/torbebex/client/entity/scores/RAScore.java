/*
 * Models a speech-scoring reply with per-passage detail. The top level holds the audio address,
 * error text, record id and token id. The result carries overall, pron, pronunciation, integrity,
 * duration and wave time as ints, fluency as a double, an info block, and a list of details. Each
 * details entry has begin and end times, texts, a phonetic string and per-word scores.
 */
package com.torbebex.client.entity.scores;

import java.util.List;

public class RAScore {
    private String audioUrl;
    private String error;
    private String recordId;
    private ResultBean result;
    private String tokenId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getError() {
        return error;
    }

    public String getRecordId() {
        return recordId;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public static class ResultBean {
        private List<DetailsBean> details;
        private int duration;
        /**
         * fluency is a double here, while the scores beside it are ints. setFluency replaces the
         * parsed value.
         */
        private double fluency;
        private InfoBean info;
        private int integrity;
        private int overall;
        /**
         * pron and pronunciation are separate fields. Only pron has a setter, so an adjusted
         * pronunciation score changes pron and leaves pronunciation as parsed.
         */
        private int pron;
        private int pronunciation;
        private int wavetime;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public int getDuration() {
            return duration;
        }

        public double getFluency() {
            return fluency;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getIntegrity() {
            return integrity;
        }

        public int getOverall() {
            return overall;
        }

        /**
         * Replaces the parsed overall score; integrity and the other scores are not recomputed.
         */
        public void setOverall(int overall) {
            this.overall = overall;
        }

        public int getPron() {
            return pron;
        }

        public void setPron(int pron) {
            this.pron = pron;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public int getWavetime() {
            return wavetime;
        }

        public static class DetailsBean {
            /**
             * begin and end are doubles, while each WordsBean keeps its start and end as ints.
             */
            private double begin;
            private double end;
            private String phonetic;
            private String refText;
            private String text;
            /**
             * Per-word results for this entry. The list is null when the entry has no words key.
             */
            private List<WordsBean> words;

            public double getBegin() {
                return begin;
            }

            public double getEnd() {
                return end;
            }

            public String getPhonetic() {
                return phonetic;
            }

            public String getRefText() {
                return refText;
            }

            public String getText() {
                return text;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            public static class WordsBean {
                private int end;
                private int score;
                private int start;
                private String text;
                /**
                 * Each word carries both a text and a word string, parsed from separate keys.
                 */
                private String word;

                public int getEnd() {
                    return end;
                }

                public int getScore() {
                    return score;
                }

                public int getStart() {
                    return start;
                }

                public String getText() {
                    return text;
                }

                public String getWord() {
                    return word;
                }
            }
        }

        public static class InfoBean {
            /**
             * This InfoBean has a code beside tipId, unlike the info blocks in the other score
             * replies.
             */
            private int code;
            private int tipId;

            public int getCode() {
                return code;
            }

            public int getTipId() {
                return tipId;
            }
        }
    }
}
