package uts.sdk.modules.ytLanvatia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One option text of an evaluation with several answers; answer 1 marks a right one.
 */
open class YTLanvatiaManagerStartRefTextIm(
	@JsonNotNull
	//选项文本
	open var text: String,
	//是否正确答案
	open var answer: Number? = null
) : UTSObject()
