/*
 * Reuses QuestionListBean as the element type of a list payload under BaseDataT, adding no
 * members.
 */
package com.torbebex.client.entity.onlinetest;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ResultQuestionBean extends BaseDataT<List<QuestionListData.DataBean.QuestionListBean>> {
}
