/*
 * Gson target for a response envelope with a numeric code, a message and a data object. data holds
 * a count and a datas list of DatasBean items. Each item describes one read-aloud prompt: its
 * passage text, recording limits, ordering ids and a nested VoiceDomainBean with a saved recording
 * and its scores. The getters return fields as stored, so datas or voiceDomain is null whenever
 * the JSON omits them, and numeric fields then read 0.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadAloudData {

    /**
     * Status code of the response; this class gives it no meaning and only exposes it through
     * getCode.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object; count arrives as its own key and is not derived from datas, so the two can
     * differ, and neither getter reconciles them.
     */
    public static class DataBean {
        @SerializedName("count")
        private int count;
        @SerializedName("datas")
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One prompt item; id, orderId and nextId are separate ints taken from the JSON, and no
         * code here follows nextId to another item.
         */
        public static class DatasBean {
            @SerializedName("id")
            private int id;
            @SerializedName("questionsTypeCode")
            private String questionsTypeCode;
            @SerializedName("passage")
            private String passage;
            @SerializedName("status")
            private int status;
            /**
             * maxRecordingTime and startRecordAfter are plain ints with no unit stated in this
             * class; they are stored as received, or 0 when absent.
             */
            @SerializedName("maxRecordingTime")
            private int maxRecordingTime;
            @SerializedName("startRecordAfter")
            private int startRecordAfter;
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("nextId")
            private int nextId;
            /**
             * Nested object for the recording tied to this item; it is null when the key is
             * missing or null, so reading its scores needs a null check first.
             */
            @SerializedName("voiceDomain")
            private VoiceDomainBean voiceDomain;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }

            public String getPassage() {
                return passage;
            }

            public void setPassage(String passage) {
                this.passage = passage;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMaxRecordingTime() {
                return maxRecordingTime;
            }

            public void setMaxRecordingTime(int maxRecordingTime) {
                this.maxRecordingTime = maxRecordingTime;
            }

            public int getStartRecordAfter() {
                return startRecordAfter;
            }

            public void setStartRecordAfter(int startRecordAfter) {
                this.startRecordAfter = startRecordAfter;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getNextId() {
                return nextId;
            }

            public void setNextId(int nextId) {
                this.nextId = nextId;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public void setVoiceDomain(VoiceDomainBean voiceDomain) {
                this.voiceDomain = voiceDomain;
            }

            /**
             * Holds the stored recording's paths, the overall, integrity, pronunciation and
             * fluency scores as doubles, a words string, and postId and userId; each field maps to
             * the JSON key of the same name.
             */
            public static class VoiceDomainBean {
                @SerializedName("id")
                private int id;
                @SerializedName("audioPath")
                private String audioPath;
                @SerializedName("recordPath")
                private String recordPath;
                @SerializedName("overall")
                private double overall;
                @SerializedName("integrity")
                private double integrity;
                @SerializedName("pronunciation")
                private double pronunciation;
                @SerializedName("fluency")
                private double fluency;
                /**
                 * words is a plain String, not a list like the words arrays of the RSDetailList
                 * and IosRSScors classes, so Gson copies the value as text, and any structure
                 * inside it is not parsed here.
                 */
                @SerializedName("words")
                private String words;
                /**
                 * postId is read as an int and userId as a String.
                 */
                @SerializedName("postId")
                private int postId;
                @SerializedName("userId")
                private String userId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAudioPath() {
                    return audioPath;
                }

                public void setAudioPath(String audioPath) {
                    this.audioPath = audioPath;
                }

                public String getRecordPath() {
                    return recordPath;
                }

                public void setRecordPath(String recordPath) {
                    this.recordPath = recordPath;
                }

                /**
                 * The score setters store any double as given; no range is enforced here.
                 */
                public double getOverall() {
                    return overall;
                }

                public void setOverall(double overall) {
                    this.overall = overall;
                }

                public double getIntegrity() {
                    return integrity;
                }

                public void setIntegrity(double integrity) {
                    this.integrity = integrity;
                }

                public double getPronunciation() {
                    return pronunciation;
                }

                public void setPronunciation(double pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public double getFluency() {
                    return fluency;
                }

                public void setFluency(double fluency) {
                    this.fluency = fluency;
                }

                public String getWords() {
                    return words;
                }

                public void setWords(String words) {
                    this.words = words;
                }

                public int getPostId() {
                    return postId;
                }

                public void setPostId(int postId) {
                    this.postId = postId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
