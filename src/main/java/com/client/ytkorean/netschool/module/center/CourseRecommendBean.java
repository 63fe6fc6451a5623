package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * 推荐课程
 */
public class CourseRecommendBean extends BaseData {
}
