/*
 * Uses the same comment DataBean as RealExpCommentData, but as a single item instead of a list.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseDataT;

public class RealExpCommentData1 extends BaseDataT<RealExpCommentData.DataBean> {
}
