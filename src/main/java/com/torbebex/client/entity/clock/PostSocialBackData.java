/*
 * Reuses one UserClockData.DataBean as its BaseDataT payload and adds nothing.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;

public class PostSocialBackData extends BaseDataT<UserClockData.DataBean> {
}
