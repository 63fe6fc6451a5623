package uts.sdk.modules.ytLanvatia

import java.io.IOException

/**
 * 驰声录音管理类，使用语音测评
 */
interface YTLanvatiaManager {
	//开始语音测评
	@Throws(IOException::class)
	fun start(options: YTLanvatiaManagerStartOption)
	//停止语音测评
	fun stop()
	//取消语音测评
	fun cancel()
	/**
	 * 监听开始语音测评事件
	 */
	fun onStart(listener: (result: YTLanvatiaManagerOnStartListenerResult) -> Unit)
	/**
	 * 监听停止语音测评事件
	 */
	fun onStop(listener: (result: YTLanvatiaManagerOnStopListenerResult) -> Unit)
	/**
	 * 监听取消语音测评事件
	 */
	fun onCancel(listener: () -> Unit)
	/**
	 * 录音错误事件
	 */
	fun onError(listener: (result: GeneralCallbackResult) -> Unit)
	/**
	 * 移除开始语音测评事件监听
	 */
	fun offStart()
	/**
	 * 移除停止语音测评事件监听
	 */
	fun offStop()
	/**
	 * 移除取消语音测评事件监听
	 */
	fun offCancel()
	/**
	 * 移除录音错误事件监听
	 */
	fun offError()
	/**
	 * 用来检测录音的模块是否可用
	 */
	fun isAvailable(): Boolean
}
