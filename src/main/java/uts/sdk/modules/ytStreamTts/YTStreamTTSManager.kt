/*
 * Declares the manager contract: start a session with options, feed it text through synthesis, end
 * it with stop or cancel, reset it with clear, and register or drop the listeners.
 */
package uts.sdk.modules.ytStreamTts

// 操作类
open interface YTStreamTTSManager {
	/**
	 * 
	 * 开始
	 */
	fun start(options: YTStartOption);
	/**
	 * 停止
	 */
	fun stop();
	fun synthesis(text: String);
	/**
	 * 取消
	 */
	fun cancel();
	/**
	 * 清除所有回调
	 */
	fun offAll();
	fun onError(listener: (result: GeneralCallbackResult)->Unit);
	fun onStart(listener: (result: YTOnStartResult)->Unit);
	fun onStop(listener: (result: YTOnStopResult)->Unit);
	fun onCancel(listener: ()->Unit);
	fun clear();
}
