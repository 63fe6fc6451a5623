/*
 * Types a Serializable BaseDataT response whose payload is a single AnswerRecordBean record.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

public class SectionSubmitResultData extends BaseDataT<SectionQuestionData.DataBean.AnswerRecordBean> implements Serializable {
}
