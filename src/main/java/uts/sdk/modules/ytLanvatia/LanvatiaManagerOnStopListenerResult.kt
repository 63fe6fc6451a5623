/*
 * Carries the values reported when recording stops: duration, file size, temporary file path,
 * content and an optional recognition result.
 */
package uts.sdk.modules.ytLanvatia

open class LanvatiaManagerOnStopListenerResult(duration: Number, fileSize: Number, tempFilePath: String, content: String, recResult: String?) : YTLanvatiaManagerOnStopListenerResult {
	override var duration: Number = duration
	override var fileSize: Number = fileSize
	override var tempFilePath: String = tempFilePath
	override var content: String = content
	/**
	 * Starts as null, and `init` then assigns the constructor's `recResult` to it.
	 */
	override var recResult: String?=null;
	init{
		this.duration = duration
		this.fileSize = fileSize
		this.tempFilePath = tempFilePath
		this.content = content
		this.recResult = recResult
	}
}
