/*
 * Carries a single KnowCommentListData.DataBean comment through BaseDataT, not a list.
 */
package com.torbebex.client.entity.social;

import com.client.ytkorean.library_base.module.BaseDataT;

public class KnowCommentBackData extends BaseDataT<KnowCommentListData.DataBean> {
}
