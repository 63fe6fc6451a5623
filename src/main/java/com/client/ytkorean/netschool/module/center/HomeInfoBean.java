package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * 课程中心首页信息
 */
public class HomeInfoBean extends BaseData {

}
