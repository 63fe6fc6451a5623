/*
 * Reuses one ClockCommentData.DataBean as its BaseDataT payload and adds nothing.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CommentBackData extends BaseDataT<ClockCommentData.DataBean> {
}
