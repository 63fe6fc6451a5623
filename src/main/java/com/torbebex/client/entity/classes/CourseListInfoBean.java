/*
 * Binds BaseDataT's type parameter to a list of CourseInfoBean.DataBean items.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CourseListInfoBean extends BaseDataT<List<CourseInfoBean.DataBean>> {


}
