/*
 * Models a server reply carrying one greeting from an examiner: an envelope of code, message,
 * trace id and a boolean flag around a DataBean with record id, examiner id, session id, content,
 * chineseContent and audio link. All members are plain accessors, so nothing is validated or
 * derived.
 */
package com.torbebex.client.entity.aitalk;

public class AiTeacherGreetBean {

    private int code;
    private String msg;
    /**
     * Typed Object so the trace id is kept in whatever JSON form it arrives.
     */
    private Object traceId;
    /**
     * Null unless set or present in the reply, so code reading the greeting must check it first.
     */
    private DataBean data;
    private boolean decode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getTraceId() {
        return traceId;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isDecode() {
        return decode;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDecode(boolean decode) {
        this.decode = decode;
    }

    public static class DataBean {

        /**
         * id and examinerId are ints while sessionId is a String; the class links the greeting to
         * a session only by storing that id.
         */
        private int id;
        private int examinerId;
        private String sessionId;
        private String content;
        private String audioUrl;
        private String chineseContent;


        public int getId() {
            return id;
        }

        public int getExaminerId() {
            return examinerId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getContent() {
            return content;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getChineseContent() {
            return chineseContent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setExaminerId(int examinerId) {
            this.examinerId = examinerId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setChineseContent(String chineseContent) {
            this.chineseContent = chineseContent;
        }
    }
}
