/*
 * Types a BaseDataT response whose payload is a list of AudiosBean entries.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class SpeakMyRecordData extends BaseDataT<List<SpeakUserRecordData.DataBean.ListBean.AudiosBean>> {
}
