/*
 * Adds no members; binds BaseDataT's payload to a list of file entries defined deep inside
 * UserWorkDetailData.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

import java.util.List;

public class MaterialBean extends BaseDataT<List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean>>{
}
