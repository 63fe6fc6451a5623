/*
 * Models one speech-scoring reply. Top-level strings hold the audio address, error text, record id
 * and token id. Beside them sit the reference text and a result. The result has an int overall
 * score, a duration, an info tip id and a fluency block nested under details. Only the two overall
 * values and the fluency score have setters, so callers can replace those after parsing while
 * every other value stays as read.
 */
package com.torbebex.client.entity.scores;

import java.util.List;

public class DIScore {
    private String audioUrl;
    private String error;
    private String recordId;
    /**
     * The reference text arrives as a list of lm entries, each with one text string rather than a
     * single string. It is null when the reply has none.
     */
    private RefTextBean refText;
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

    public RefTextBean getRefText() {
        return refText;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public static class RefTextBean {
        private List<LmBean> lm;

        public List<LmBean> getLm() {
            return lm;
        }

        public static class LmBean {
            private String text;

            public String getText() {
                return text;
            }
        }
    }

    public static class ResultBean {
        private DetailsBean details;
        private int duration;
        private InfoBean info;
        /**
         * This overall is an int, while FluencyBean keeps its own overall as a double. Changing
         * one through its setter leaves the other untouched.
         */
        private int overall;

        public DetailsBean getDetails() {
            return details;
        }

        public int getDuration() {
            return duration;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public static class DetailsBean {
            /**
             * Fluency is reached through details, so a reply without details gives null before the
             * fluency fields are even read.
             */
            private FluencyBean fluency;

            public FluencyBean getFluency() {
                return fluency;
            }

            public static class FluencyBean {
                /**
                 * Only overall and score have setters in this block. The remaining fluency values
                 * keep what was parsed, 0 when absent.
                 */
                private double overall;
                private int pause;
                private int repeat;
                private double score;
                private double snr;
                private int speed;
                private int task;
                private int volume;
                /**
                 * wpmRight is held as a string, not a number, so a numeric use needs parsing
                 * first.
                 */
                private String wpmRight;

                public double getOverall() {
                    return overall;
                }

                public void setOverall(double overall) {
                    this.overall = overall;
                }

                public int getPause() {
                    return pause;
                }

                public int getRepeat() {
                    return repeat;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public double getSnr() {
                    return snr;
                }

                public int getSpeed() {
                    return speed;
                }

                public int getTask() {
                    return task;
                }

                public int getVolume() {
                    return volume;
                }

                public String getWpmRight() {
                    return wpmRight;
                }
            }
        }

        public static class InfoBean {
            /**
             * tipId is 0 when the reply carries no info value.
             */
            private int tipId;

            public int getTipId() {
                return tipId;
            }
        }
    }
}
