/*
 * Holds a correction reply: an outer object with status fields wraps a DataBean that acts as a
 * list row of type AiTalkDialogData.TYPE_ANSWER. The DataBean carries a polished and a business
 * version of the answer, both as PolishContentBean. It also holds errorCorrection, a JSON text of
 * grammar notes that getErrorCorrectBeans parses into TalkGrammarData on first use and keeps in
 * errorCorrectBeans.
 */
package com.torbebex.client.entity.aitalk;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * AI对话批改信息
 *
 */
public class AiTalkCorrectBean {

    private DataBean data;
    private int code;
    private String msg;
    private boolean decode;
    private Object traceId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public boolean isDecode() {
        return decode;
    }

    public void setDecode(boolean decode) {
        this.decode = decode;
    }

    public Object getTraceId() {
        return traceId;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * Starts as an empty list rather than null, so the first getErrorCorrectBeans call finds
         * nothing stored and tries to parse.
         */
        private List<TalkGrammarData> errorCorrectBeans = new ArrayList<>();

        /**
         * Typed PolishContentBean rather than BusinessContentBean, so its audio and Chinese fields
         * come back as Strings.
         */
        private PolishContentBean businessContent;

        private PolishContentBean polishContent;

        private String errorCorrection;

        public PolishContentBean getBusinessContent() {
            return businessContent;
        }

        public List<TalkGrammarData> getErrorCorrectBeans() {
            // Parses only when no beans are stored, errorCorrection has text, and that text lacks
            // the Chinese phrase saying no grammar error was recognized. Otherwise the current
            // list is returned as is, which can be the initial empty list.
            if (!ArrayListUtil.isNotEmpty(errorCorrectBeans) && !TextUtils.isEmpty(errorCorrection)&&!errorCorrection.contains("没有识别到语法错误")) {
                // The stripped text is written back into errorCorrection, so getErrorCorrection
                // afterwards returns it without newlines.
                errorCorrection = errorCorrection.replace("\n","");
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build TalkGrammarData elements rather than generic maps.
                Type type = new TypeToken<List<TalkGrammarData>>() {
                }.getType();
                // Malformed JSON makes Gson throw JsonSyntaxException out of this getter. A parse
                // that yields an empty list leaves the guard true, so the next call parses again.
                errorCorrectBeans = new Gson().fromJson(errorCorrection, type);
            }
            return errorCorrectBeans;
        }

        public String getErrorCorrection() {
            return errorCorrection;
        }

        @Override
        public int getItemType() {
            // TYPE_ANSWER is 1, from the dialog constant set that AiGetBackBean.DataBean and
            // AiGenduData also use.
            return AiTalkDialogData.TYPE_ANSWER;
        }

        public PolishContentBean getPolishContent() {
            return polishContent;
        }

        public void setBusinessContent(PolishContentBean businessContent) {
            this.businessContent = businessContent;
        }

        /**
         * A non-empty list set here stops getErrorCorrectBeans from parsing errorCorrection.
         */
        public void setErrorCorrectBeans(List<TalkGrammarData> errorCorrectBeans) {
            this.errorCorrectBeans = errorCorrectBeans;
        }

        public void setErrorCorrection(String errorCorrection) {
            this.errorCorrection = errorCorrection;
        }

        public void setPolishContent(PolishContentBean polishContent) {
            this.polishContent = polishContent;
        }

        /**
         * Grammar note with a sentence, an error cause and a recommendation, as in the sample
         * above; getErrorCorrectBeans parses into TalkGrammarData rather than this type.
         */
        public static class errorCorrectBean {

            /**
             * sentence : 糟糕的词汇选择: "taste delicious"应该是"taste delicious"而不是"tastes delicious"，因为"pizza"是不可数名词。
             * errorCause : 在这里，你应该使用"taste"而不是"tastes"，因为主语"pizza"是不可数名词。
             * recommend : You can also mention that you like it.
             */

            private String sentence;
            private String errorCause;
            private String recommend;

            public String getErrorCause() {
                return errorCause;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getSentence() {
                return sentence;
            }

            public void setErrorCause(String errorCause) {
                this.errorCause = errorCause;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setSentence(String sentence) {
                this.sentence = sentence;
            }
        }

        /**
         * audioUrl and chineseContent are typed Object, so they keep whatever value was assigned
         * with no conversion to text, and callers must check the runtime type; content alone is a
         * String.
         */
        public static class BusinessContentBean {
            private Object audioUrl;
            private Object chineseContent;

            private String content;

            public Object getAudioUrl() {
                return audioUrl;
            }

            public Object getChineseContent() {
                return chineseContent;
            }

            public String getContent() {
                return content;
            }

            public void setAudioUrl(Object audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setChineseContent(Object chineseContent) {
                this.chineseContent = chineseContent;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Serves both businessContent and polishContent. In the sample, audioUrl and
         * chineseContent are empty while content holds the sentence.
         */
        public static class PolishContentBean {
            /**
             * audioUrl :
             * chineseContent :
             * content : I went to a landmark to take pictures
             */

            private String audioUrl;
            private String chineseContent;
            private String content;

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getChineseContent() {
                return chineseContent;
            }

            public String getContent() {
                return content;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setChineseContent(String chineseContent) {
                this.chineseContent = chineseContent;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
