/*
 * Names the BaseDataT type carrying one ExperienceFrameRecordingBean from ScenePracticeListData,
 * adding no members.
 */
package com.torbebex.client.entity.frequency;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;

public class UploadVoiceBackData extends BaseDataT<ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean> {
}
