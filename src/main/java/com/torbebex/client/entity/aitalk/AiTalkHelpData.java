/*
 * Holds a server reply whose payload carries two suggested answers, customMeAnswer and
 * businessMeAnswer, inside an envelope of code, message, trace id and a boolean flag; every member
 * is a plain getter or setter, so nothing is checked or derived.
 */
package com.torbebex.client.entity.aitalk;

public class AiTalkHelpData {

    private int code;
    private String msg;
    /**
     * Typed Object so the trace id is kept in whatever JSON form it arrives.
     */
    private Object traceId;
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

    /**
     * Payload; either answer stays null unless set or filled from the reply.
     */
    public static class DataBean {

        private String customMeAnswer;
        private String businessMeAnswer;

        public String getCustomMeAnswer() {
            return customMeAnswer;
        }

        public String getBusinessMeAnswer() {
            return businessMeAnswer;
        }

        public void setCustomMeAnswer(String customMeAnswer) {
            this.customMeAnswer = customMeAnswer;
        }

        public void setBusinessMeAnswer(String businessMeAnswer) {
            this.businessMeAnswer = businessMeAnswer;
        }


    }
}
