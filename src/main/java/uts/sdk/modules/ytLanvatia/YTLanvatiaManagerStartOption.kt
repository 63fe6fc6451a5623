/*
 * Options for starting an evaluation: userId and coreType are required and marked JsonNotNull,
 * while duration, answers, ref and kwords default to null when omitted.
 */
package uts.sdk.modules.ytLanvatia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class YTLanvatiaManagerStartOption (
    @JsonNotNull
    //用户id
    open var userId: String,
    @JsonNotNull
    //评测类型
    open var coreType: String,
    //录音最大时间
    open var duration: Number? = null,
    //多个选项文本
    open var answers: UTSArray<YTLanvatiaManagerStartRefTextIm>? = null,
    //正确文本
    open var ref: String? = null,
    //关键词
    open var kwords: UTSArray<String>? = null
) : UTSObject() {
}
