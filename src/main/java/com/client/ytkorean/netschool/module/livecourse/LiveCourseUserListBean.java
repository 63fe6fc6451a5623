/*
 * Response wrapper whose data is a list of participant DataBeans.
 */
package com.client.ytkorean.netschool.module.livecourse;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class LiveCourseUserListBean extends BaseDataT<List<LiveCourseUserBean.DataBean>> {

}
