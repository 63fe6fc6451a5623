/*
 * Models a scoring reply for a recording. The top level has the audio address, error text and
 * record id. The result carries int scores for overall, pronunciation and integrity, a wave time,
 * a tip id, a nested fluency score and untyped details.
 */
package com.torbebex.client.entity.scores;

public class DetailListenScore {
    private String audioUrl;
    private String error;
    private String recordId;
    private ResultBean result;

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

    public static class ResultBean {
        /** The engine's per-sentence details, handed on as JSON */
        private Object details;
        /**
         * Fluency sits in its own object with one overall value, unlike the flat pron and
         * integrity ints beside it.
         */
        private FluencyBean fluency;
        private InfoBean info;
        private int integrity;
        private int overall;
        private int pron;
        private int wavetime;

        /**
         * Callers receive details as Object and must check its runtime type before using it.
         */
        public Object getDetails() {
            return details;
        }

        public FluencyBean getFluency() {
            return fluency;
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

        public int getPron() {
            return pron;
        }

        public int getWavetime() {
            return wavetime;
        }

        public static class FluencyBean {
            private int overall;

            public int getOverall() {
                return overall;
            }
        }

        public static class InfoBean {
            private int tipId;

            public int getTipId() {
                return tipId;
            }
        }
    }
}
