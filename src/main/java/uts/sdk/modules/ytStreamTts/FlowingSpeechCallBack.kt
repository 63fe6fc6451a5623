package uts.sdk.modules.ytStreamTts

import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizerListener
import io.dcloud.uts.console
import java.io.ByteArrayOutputStream

/**
 * Hears the synthesis session of a StreamTTSManager: once the session is ready it sends the text
 * buffered so far and tells the start listeners; it plays each audio chunk and keeps it; at the end
 * it saves the audio as a WAV file named after the session's traceId and tells the stop listeners
 * where it is; a failure goes to the error listeners.
 */
open class FlowingSpeechCallBack(private val manager: StreamTTSManager) : FlowingSpeechSynthesizerListener() {
	private val audio = ByteArrayOutputStream()

	override fun onSynthesisStart(sessionId: String) {
		console.log("onSynthesisStart:" + sessionId)
		manager.isReady = true
		val text = manager.synthesisText
		manager.synthesisText = null
		if (text != null) {
			manager.synthesizer!!.process(text)
		}
		val traceId = manager.traceId ?: ""
		for (listener in manager.onStartCallback) {
			listener(object : YTOnStartResult {
				override var type = "start"
				override var traceId = traceId
			})
		}
	}

	override fun onAudioResult(data: ByteArray) {
		audio.write(data, 0, data.size)
		manager.playing = true
		manager.playAudioData(data)
	}

	override fun onSynthesisEnd(sessionId: String) {
		console.log("onSynthesisEnd:" + sessionId)
		manager.playing = false
		val traceId = manager.traceId ?: sessionId
		val path = manager.responsePcm2Wav(audio.toByteArray(), traceId)
		audio.reset()
		for (listener in manager.onStopCallback) {
			listener(object : YTOnStopResult {
				override var type = "stop"
				override var tempFilePath = path
				override var traceId = traceId
			})
		}
	}

	override fun onSynthesisFail(sessionId: String, message: String) {
		console.error("onSynthesisFail:" + message)
		manager.isRuning = false
		for (listener in manager.onErrorCallback) {
			listener(object : GeneralCallbackResult {
				override var errMsg = message
			})
		}
	}
}
