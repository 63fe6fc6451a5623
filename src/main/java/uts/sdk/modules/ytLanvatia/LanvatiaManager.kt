package uts.sdk.modules.ytLanvatia

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.lanvatia.AIEngineProxy
import com.lanvatia.core.Engine
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * 驰声语音测评: records through RecorderManager and feeds each frame to two sessions of the
 * engine, the evaluation that the start option asks for and a recognition of what was said. Once
 * the recording has stopped and the evaluation has answered, the stop listener gets the recording
 * with both results.
 */
open class LanvatiaManager(server: String) : YTLanvatiaManager {
	// 测评服务地址
	open var server: String = server
	// 测评结果
	open var evalResultText: String? = null
	// 识别结果
	open var asrRec: String? = null

	private val recorder = RecorderManager()
	private val evalEngine = Engine()
	private val asrEngine = Engine()
	private var recording = false
	private var stopped: YTRecorderManagerOnStopListenerResult? = null
	// 录音最大时间到了自动停止
	private val timer = Handler(Looper.getMainLooper())
	private val timeout = Runnable { stop() }

	private var onStartListener: ((result: YTLanvatiaManagerOnStartListenerResult) -> Unit)? = null
	private var onStopListener: ((result: YTLanvatiaManagerOnStopListenerResult) -> Unit)? = null
	private var onCancelListener: (() -> Unit)? = null
	private var onErrorListener: ((result: GeneralCallbackResult) -> Unit)? = null

	init {
		recorder.onStartCallback = {
			recording = true
			onStartListener?.invoke(LanvatiaManagerOnStartListenerResultImpl())
		}
		recorder.onErrorCallback = { result -> onErrorListener?.invoke(result) }
		recorder.onFrameRecordedCallback = { frame ->
			AIEngineProxy.aiengineFeed(evalEngine, frame, frame.size)
			AIEngineProxy.aiengineFeed(asrEngine, frame, frame.size)
		}
		recorder.onStopCallback = { result ->
			recording = false
			stopped = result
			// Recognition answers first, so that the evaluation's answer finds it in result()
			AIEngineProxy.aiengineStop(asrEngine.withRunning(false))
			AIEngineProxy.aiengineStop(evalEngine.withRunning(false))
		}
	}

	@Throws(IOException::class)
	override fun start(options: YTLanvatiaManagerStartOption) {
		if (recording) return
		evalResultText = null
		asrRec = null
		stopped = null
		val request = JSONObject().put("coreType", options.coreType).put("userId", options.userId)
		val answers = options.answers
		if (answers != null) {
			val lm = JSONArray()
			for (item in answers) {
				lm.put(JSONObject().put("text", item.text).put("answer", (item.answer ?: 0).toInt().toString()))
			}
			request.put("refText", JSONObject().put("lm", lm))
		} else {
			request.put("refText", options.ref ?: "")
		}
		options.kwords?.let { request.put("kwords", JSONArray(it)) }
		val asrRequest = JSONObject().put("coreType", "en.asr.rec").put("userId", options.userId)
		val context = UTSAndroid.getAppContext()
		if (AIEngineProxy.aiengineStart(evalEngine.withRunning(true), request.toString(), ByteArray(64), EngineCallback(this), context) != 0
			|| AIEngineProxy.aiengineStart(asrEngine.withRunning(true), asrRequest.toString(), ByteArray(64), AsrCallback(this), context) != 0) {
			cancelEngines()
			onErrorListener?.invoke(GeneralCallbackResultImpl("测评启动失败"))
			return
		}
		recorder.start()
		if (!recording) {
			// The recorder did not start and has reported why
			cancelEngines()
			return
		}
		options.duration?.let { timer.postDelayed(timeout, it.toLong()) }
	}

	override fun stop() {
		timer.removeCallbacks(timeout)
		recorder.stop()
	}

	override fun cancel() {
		timer.removeCallbacks(timeout)
		if (!recording) return
		recording = false
		recorder.cancel()
		cancelEngines()
		onCancelListener?.invoke()
	}

	private fun cancelEngines() {
		AIEngineProxy.aiengineCancel(evalEngine.withRunning(false))
		AIEngineProxy.aiengineCancel(asrEngine.withRunning(false))
	}

	/**
	 * Called by the engine's callbacks: reports to the stop listener once the recording has
	 * stopped and the evaluation has answered.
	 */
	@Synchronized
	open fun result() {
		val record = stopped ?: return
		val content = evalResultText ?: return
		stopped = null
		console.log("Lanvatia stop:" + record.tempFilePath)
		onStopListener?.invoke(LanvatiaManagerOnStopListenerResult(record.duration, record.fileSize, record.tempFilePath, content, asrRec))
	}

	override fun onStart(listener: (result: YTLanvatiaManagerOnStartListenerResult) -> Unit) {
		onStartListener = listener
	}

	override fun onStop(listener: (result: YTLanvatiaManagerOnStopListenerResult) -> Unit) {
		onStopListener = listener
	}

	override fun onCancel(listener: () -> Unit) {
		onCancelListener = listener
	}

	override fun onError(listener: (result: GeneralCallbackResult) -> Unit) {
		onErrorListener = listener
	}

	override fun offStart() {
		onStartListener = null
	}

	override fun offStop() {
		onStopListener = null
	}

	override fun offCancel() {
		onCancelListener = null
	}

	override fun offError() {
		onErrorListener = null
	}

	/**
	 * Recording needs the microphone permission.
	 */
	override fun isAvailable(): Boolean {
		val context = UTSAndroid.getAppContext() ?: return false
		return context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
	}
}
