/*
 * Models a reply listing past conversation records: an envelope of code, message, trace id and
 * flag around a list of DataBean rows. Each row holds one utterance with its text, chineseContent,
 * role, audio link and timestamps, plus the feedback attached to it: grammar findings, a polished
 * version, a business version and a review. Grammar findings arrive as a JSON string in
 * errorCorrection and become TalkGrammarData objects only when getErrorCorrectionBeans is asked
 * for them, the same lazy parse AiUserMessage performs.
 */
package com.torbebex.client.entity.aitalk;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbebex.client.entity.netbody.SaveTalkRecordBody;

import java.lang.reflect.Type;
import java.util.List;

public class AiTalkHistoryListData {

    private int code;
    private String msg;
    /**
     * Typed Object, so the envelope's trace id keeps whatever JSON form it comes in; each row also
     * carries its own String traceId.
     */
    private Object traceId;
    private boolean decode;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getTraceId() {
        return traceId;
    }

    public boolean isDecode() {
        return decode;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setDecode(boolean decode) {
        this.decode = decode;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int isCollect;
        private String uid;
        private String sessionId;
        private String audioUrl;
        private String content;
        private String chineseContent;
        private String role;
        private int domain;
        private String businessType;
        /**
         * createTime is a long while updateTime is a String, so the two timestamps must be read
         * and compared differently.
         */
        private long createTime;
        private String updateTime;
        /**
         * Raw grammar feedback, expected as a JSON array of TalkGrammarData objects or as text
         * containing the no-error marker checked in getErrorCorrectionBeans; the bean list is
         * parsed from it.
         */
        private String errorCorrection;
        /**
         * Parsed cache of errorCorrection; when filled directly through its setter, no parsing
         * happens.
         */
        private List<TalkGrammarData> errorCorrectionBeans;
        /**
         * polishContent and businessContent share the PolishContentBean type, so one reader of
         * that type works for both fields.
         */
        private AiTalkCorrectBean.DataBean.PolishContentBean polishContent;
        /**
         * Typed with SaveTalkRecordBody's nested review bean, the same type AiUserMessage keeps in
         * its bean field.
         */
        private SaveTalkRecordBody.ReviewContentOutVOBean reviewContent;
        private AiTalkCorrectBean.DataBean.PolishContentBean businessContent;
        /**
         * isHelp and isCollect are ints, not booleans, so any mapped value is kept as a number;
         * this class assigns no meaning to them.
         */
        private int isHelp;
        private String traceId;

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getContent() {
            return content;
        }

        public String getRole() {
            return role;
        }

        public int getDomain() {
            return domain;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public AiTalkCorrectBean.DataBean.PolishContentBean getPolishContent() {
            return polishContent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setDomain(int domain) {
            this.domain = domain;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setPolishContent(AiTalkCorrectBean.DataBean.PolishContentBean polishContent) {
            this.polishContent = polishContent;
        }

        public String getErrorCorrection() {
            return errorCorrection;
        }

        public void setErrorCorrection(String errorCorrection) {
            this.errorCorrection = errorCorrection;
        }

        /**
         * Parses lazily: when ArrayListUtil does not report the cached list as non-empty,
         * errorCorrection has text, and that text lacks the marker saying no grammar error was
         * recognized, Gson reads it as a List of TalkGrammarData that replaces the cache. For
         * example, a string holding a one-element JSON array followed by a newline yields a
         * one-item list. A parse giving an empty list is redone on the next call, and malformed
         * JSON can make Gson throw.
         */
        public List<TalkGrammarData> getErrorCorrectionBeans() {
            if (!ArrayListUtil.isNotEmpty(errorCorrectionBeans) && !TextUtils.isEmpty(errorCorrection) && !errorCorrection.contains("没有识别到语法错误")) {
                // Rewrites the stored field, so getErrorCorrection returns the string without
                // newlines after this getter has run.
                errorCorrection = errorCorrection.replace("\n", "");
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which Gson needs to build TalkGrammarData items instead of untyped maps.
                Type type = new TypeToken<List<TalkGrammarData>>() {
                }.getType();
                errorCorrectionBeans = new Gson().fromJson(errorCorrection, type);
            }
            return errorCorrectionBeans;
        }

        public void setErrorCorrectionBeans(List<TalkGrammarData> errorCorrectionBeans) {
            this.errorCorrectionBeans = errorCorrectionBeans;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsHelp() {
            return isHelp;
        }

        public void setIsHelp(int isHelp) {
            this.isHelp = isHelp;
        }

        public SaveTalkRecordBody.ReviewContentOutVOBean getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(SaveTalkRecordBody.ReviewContentOutVOBean reviewContent) {
            this.reviewContent = reviewContent;
        }

        public AiTalkCorrectBean.DataBean.PolishContentBean getBusinessContent() {
            return businessContent;
        }

        public void setBusinessContent(AiTalkCorrectBean.DataBean.PolishContentBean businessContent) {
            this.businessContent = businessContent;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getChineseContent() {
            return chineseContent;
        }

        public void setChineseContent(String chineseContent) {
            this.chineseContent = chineseContent;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }
    }
}
