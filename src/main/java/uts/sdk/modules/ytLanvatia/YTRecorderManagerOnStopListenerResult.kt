package uts.sdk.modules.ytLanvatia

/**
 * What the recorder reports when it stops: how long it recorded, and the file it wrote.
 */
open class YTRecorderManagerOnStopListenerResult(
	//录音总时长，单位 ms
	open var duration: Number,
	//文件大小，单位 Byte
	open var fileSize: Number,
	//录音文件的临时路径
	open var tempFilePath: String
)
