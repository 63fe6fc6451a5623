package uts.sdk.modules.ytLanvatia

/**
 * Every field is mutable, and only recResult is nullable.
 */
interface YTLanvatiaManagerOnStopListenerResult {
	//文件大小，单位 Byte
	var fileSize: Number
	//录音总时长，单位 ms
	var duration: Number
	//录音文件的临时路径
	var tempFilePath: String
	var content: String
	//返回的内容
	var recResult: String?
}
