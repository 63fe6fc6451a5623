/*
 * Options for start(): voiceType and traceIds are required, and a null volume or speed becomes 0
 * there.
 */
package uts.sdk.modules.ytStreamTts

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTStartOption(
	//声音id
	@JsonNotNull
	var voiceType: Number,
	//文本id
	@JsonNotNull
	var traceIds: String,
	//音量
	var volume: Number? = null,
	//语速
	var	speed: Number? = null,
) : UTSObject()
