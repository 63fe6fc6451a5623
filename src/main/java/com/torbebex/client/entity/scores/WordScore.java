/*
 * Models a word-level scoring reply. The top level holds the audio address, error text, reference
 * text and token id. The result gives int scores for overall, pronunciation and fluency, a
 * duration, an info tip id and a status code, plus a list of details. Each details entry lists
 * phone scores under two keys along with stress marks. Gson fills the fields by name, with one key
 * renamed through SerializedName.
 */
package com.torbebex.client.entity.scores;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WordScore {
    private String audioUrl;
    private String error;
    private String refText;
    private ResultBean result;
    private String tokenId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getError() {
        return error;
    }

    public String getRefText() {
        return refText;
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
         * fluency is an int here, while RAScore keeps fluency as a double.
         */
        private int fluency;
        private InfoBean info;
        private int overall;
        private int pron;
        /**
         * status is a separate object holding only an int code. It is null when the reply lacks
         * it.
         */
        private StatusBean status;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public int getDuration() {
            return duration;
        }

        public int getFluency() {
            return fluency;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getOverall() {
            return overall;
        }

        /**
         * Replaces the parsed overall score without touching pron or fluency.
         */
        public void setOverall(int overall) {
            this.overall = overall;
        }

        public int getPron() {
            return pron;
        }

        public StatusBean getStatus() {
            return status;
        }

        public static class DetailsBean {
            private List<PhoneBean> phone;
            /**
             * phone and phones share the PhoneBean type but map to different keys. Whichever key
             * the input lacks leaves its list null, so callers may need to check both.
             */
            private List<PhoneBean> phones;
            private List<StressBean> stress;

            public List<PhoneBean> getPhone() {
                return phone;
            }

            public List<PhoneBean> getPhones() {
                return phones;
            }

            public List<StressBean> getStress() {
                return stress;
            }

            public static class PhoneBean {
                /**
                 * The input key is char, a Java keyword, so the field is named charValue and
                 * mapped back here. The getter keeps the name getChar.
                 */
                @SerializedName("char")
                private String charValue;
                private String phone;
                private int score;

                public String getChar() {
                    return charValue;
                }

                public String getPhone() {
                    return phone;
                }

                public int getScore() {
                    return score;
                }
            }

            public static class StressBean {
                private String phonetic;
                /**
                 * stress is a double, while stressFlag is a separate int kept beside it.
                 */
                private double stress;
                private int stressFlag;

                public String getPhonetic() {
                    return phonetic;
                }

                public double getStress() {
                    return stress;
                }

                public int getStressFlag() {
                    return stressFlag;
                }
            }
        }

        public static class InfoBean {
            private int tipId;

            public int getTipId() {
                return tipId;
            }
        }

        public static class StatusBean {
            private int code;

            public int getCode() {
                return code;
            }
        }
    }
}
