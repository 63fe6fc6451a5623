/*
 * Types a Serializable BaseDataT response whose payload is a list of AnswerRecordBean records.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

public class SectionRecordListData extends BaseDataT<List<SectionQuestionData.DataBean.AnswerRecordBean>> implements Serializable {
}
