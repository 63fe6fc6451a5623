package uts.sdk.modules.ytLanvatia

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * The JSON form of YTLanvatiaManagerStartOption that a page passes; reading userId or coreType
 * before they are set throws.
 */
open class YTLanvatiaManagerStartOptionJSONObject : UTSJSONObject() {
	lateinit var userId: String
	lateinit var coreType: String
	var duration: Number? = null
	var answers: UTSArray<YTLanvatiaManagerStartRefTextIm>? = null
	var ref: String? = null
	var kwords: UTSArray<String>? = null
}
