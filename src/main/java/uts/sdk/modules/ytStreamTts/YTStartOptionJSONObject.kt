/*
 * JSON-object form of the start options; voiceType and traceIds must be assigned before they are
 * read.
 */
package uts.sdk.modules.ytStreamTts

import io.dcloud.uts.UTSJSONObject

open class YTStartOptionJSONObject : UTSJSONObject() {
	lateinit var voiceType: Number
	lateinit var traceIds: String
	var volume: Number? = null
	var	speed: Number? = null
}
