/*
 * Binds BaseDataT's type parameter to a list of HomePagerData.DataBean.ClockTypeListBean and adds
 * nothing else.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class ClockListBean extends BaseDataT<List<HomePagerData.DataBean.ClockTypeListBean>> {

}
