/*
 * Response whose payload is a plain String, not a nested bean.
 */
package com.torbebex.client.entity.aitalk;

import com.client.ytkorean.library_base.module.BaseDataT;

public class AiTalkAudioBean extends BaseDataT<String> {
}
