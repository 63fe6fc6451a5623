/*
 * Represents a message the user sent, as a list row of item type 1 whose role is set to user at
 * construction. Alongside the text it holds the feedback attached to it: grammar findings parsed
 * lazily from a JSON string, polished and business versions, a review bean, a recording path and
 * an edit flag.
 */
package com.torbebex.client.entity.aitalk;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbebex.client.entity.netbody.SaveTalkRecordBody;

import java.lang.reflect.Type;
import java.util.List;

public class AiUserMessage extends AiMessageBaseData implements MultiItemEntity {
    private String content;
    /**
     * Cache filled from errorCorrection by getErrorCorrectionBeans, or set directly through its
     * setter.
     */
    private List<TalkGrammarData> errorCorrectionBeans;
    //语法报错
    private String errorCorrection;

    private AiTalkCorrectBean.DataBean.PolishContentBean polishContent;
    private AiTalkCorrectBean.DataBean.PolishContentBean businessContent;
    private SaveTalkRecordBody.ReviewContentOutVOBean bean;
    /**
     * Path string for the user's recording; the class only stores it and never checks the file.
     */
    private String userRecordPath;
    //是否允许修改
    private boolean canEdit;

    public AiUserMessage(String content) {
        this.content = content;
        // Role is set here through the inherited setter, so every instance starts as a user
        // message until setRole is called again.
        setRole("user");
    }

    public SaveTalkRecordBody.ReviewContentOutVOBean getBean() {
        return bean;
    }

    public AiTalkCorrectBean.DataBean.PolishContentBean getBusinessContent() {
        return businessContent;
    }

    @Override
    public String getContent() {
        return content;
    }

    public String getErrorCorrection() {
        return errorCorrection;
    }

    /**
     * Same lazy parse as in the history DataBean: it runs when the cache is not reported
     * non-empty, errorCorrection has text and lacks the no-error marker; it strips newlines from
     * the stored errorCorrection and parses it with Gson into TalkGrammarData items. An empty
     * result is parsed again on each later call.
     */
    public List<TalkGrammarData> getErrorCorrectionBeans() {
        if (!ArrayListUtil.isNotEmpty(errorCorrectionBeans) && !TextUtils.isEmpty(errorCorrection) && !errorCorrection.contains("没有识别到语法错误")) {
            errorCorrection = errorCorrection.replace("\n", "");
            Type type = new TypeToken<List<TalkGrammarData>>() {
            }.getType();
            errorCorrectionBeans = new Gson().fromJson(errorCorrection, type);
        }
        return errorCorrectionBeans;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public AiTalkCorrectBean.DataBean.PolishContentBean getPolishContent() {
        return polishContent;
    }

    public String getUserRecordPath() {
        return userRecordPath;
    }


    public boolean isCanEdit() {
        return canEdit;
    }

    public void setBean(SaveTalkRecordBody.ReviewContentOutVOBean bean) {
        this.bean = bean;
    }


    public void setBusinessContent(AiTalkCorrectBean.DataBean.PolishContentBean businessContent) {
        this.businessContent = businessContent;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCorrection(String errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public void setErrorCorrectionBeans(List<TalkGrammarData> errorCorrectionBeans) {
        this.errorCorrectionBeans = errorCorrectionBeans;
    }

    public void setPolishContent(AiTalkCorrectBean.DataBean.PolishContentBean polishContent) {
        this.polishContent = polishContent;
    }

    public void setUserRecordPath(String userRecordPath) {
        this.userRecordPath = userRecordPath;
    }
}
