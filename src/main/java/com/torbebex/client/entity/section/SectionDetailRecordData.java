/*
 * Types a BaseDataT response whose payload is a single AnswerRecordBean.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;

public class SectionDetailRecordData extends BaseDataT<SectionQuestionData.DataBean.AnswerRecordBean> {
}
