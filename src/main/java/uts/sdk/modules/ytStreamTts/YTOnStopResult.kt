/*
 * Shape passed to onStop listeners, which adds the saved audio file path.
 */
package uts.sdk.modules.ytStreamTts

open interface YTOnStopResult {
	var type: String;
	//音频文件路径
	var tempFilePath: String;
	//文本id
	var traceId: String;
}
