/*
 * Carries one UserClockData.DataBean through BaseDataT and adds no members of its own.
 */
package com.torbebex.client.entity.social;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.clock.UserClockData;

public class SingleExpData extends BaseDataT<UserClockData.DataBean> {
}
