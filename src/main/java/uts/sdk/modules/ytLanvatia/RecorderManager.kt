/*
 * Records microphone audio two ways at once: a MediaRecorder writes an AAC ADTS file in the app's
 * external files directory, while an AudioRecord feeds raw 16-bit PCM chunks to a background
 * thread that passes them to onFrameRecordedCallback. start builds and starts both recorders, sets
 * isRecording, then launches the reader thread. stop and cancel clear isRecording first so that
 * thread's loop ends, then stop and release both recorders. stop reports duration, size and path
 * through onStopCallback, while cancel deletes the file and reports nothing. Failures are turned
 * into a message for onErrorCallback.
 */
package uts.sdk.modules.ytLanvatia

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import java.io.File

// 录音管理类 支持 MediaRecorder + AudioRecord 模拟流式录音
open class RecorderManager{
	// 原有录音配置参数
	private var outputFile: File? = null
	private var tempFilePath = ""
	private var sampleRate = 16000
	private var numberOfChannels = 1
	/**
	 * Bit rate is four times the sample rate: 16000 Hz gives 64000 bits per second, which is
	 * passed to MediaRecorder.
	 */
	private var encodeBitRate = sampleRate * 4
	// 流式录音配置参数
	private var AUDIO_SAMPLE_RATE = sampleRate // 采样率（Hz）
	private var AUDIO_CHANNEL = if (numberOfChannels == 2) {
		// 双声道
		AudioFormat.CHANNEL_IN_STEREO
	} else {
		// 单声道
		AudioFormat.CHANNEL_IN_MONO
	}
	private var AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT // 采样精度
	/**
	 * Computed once at construction from the fields above; start replaces it with a value of at
	 * least 2048 bytes, and the reader thread sizes its buffer from it.
	 */
	private var frameBufferSize = AudioRecord.getMinBufferSize( // 缓冲区大小
		AUDIO_SAMPLE_RATE,
		AUDIO_CHANNEL,
		AUDIO_ENCODING
	)
	private var AUDIO_INPUT = MediaRecorder.AudioSource.MIC // 音频源（麦克风）
	// 状态管理
	private var isRecording = false
	// 录音器实例
	private var mediaRecorder: MediaRecorder? = null // 原有文件录音器
	private var audioRecord: AudioRecord? = null // 流式录音器

	// 回调函数
	open var onStartCallback: (() -> Unit)? = null
	open var onErrorCallback: ((GeneralCallbackResult) -> Unit)? = null
	open var onStopCallback: ((YTRecorderManagerOnStopListenerResult) -> Unit)? = null
	open var onFrameRecordedCallback: ((ByteArray) -> Unit)? = null

	private var startTime: Long = 0

	/**
	 * 统一错误处理
	 * @param errMsg 错误信息
	 */
	private fun errorDispatcher(errMsg: String) {
		// With no error listener set, errors are dropped without any report.
		onErrorCallback?.let { callback ->
			val errorResult = GeneralCallbackResultImpl(errMsg = errMsg)
			callback?.invoke(errorResult)
		}
	}

	/**
	 * 启动音频流处理线程，实时读取PCM数据并回调
	 */
	private fun startFrameRecordingThread() {
		Thread {
			val buffer = ByteArray(frameBufferSize)
			// The flag is checked on each pass, so the loop exits within one read after stop or
			// cancel clears isRecording.
			while (isRecording && audioRecord != null) {
				try {
					val readCount = audioRecord?.read(buffer, 0, buffer.size)
					if (readCount != null && readCount > 0 && readCount != AudioRecord.ERROR_INVALID_OPERATION) {
						onFrameRecordedCallback?.let {
							// A full read hands over the shared buffer itself, which the next read
							// overwrites, so a listener that keeps the bytes must copy them; a
							// partial read of, say, 1000 of 2048 bytes is copied into a 1000-byte
							// array.
							it.invoke(if (readCount == buffer.size) buffer else buffer.copyOf(readCount))
						}
					}
					Thread.sleep(10)
				} catch (e: Throwable) {
					errorDispatcher("音频流处理错误: ${e.message}")
				}
			}
		}.start()
	}

	/**
	 * 取消录音
	 */
	open fun cancel() {
		if (!isRecording) return
		try {
			isRecording = false

			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}

			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			outputFile?.let {
				if (it.exists()) {
					it.delete()
				}
			}
		} catch (e: Throwable) {
			errorDispatcher("取消录音失败: ${e.message}")
		}
	}

	/**
	 * 启动流式录音
	 */
	open fun start() {
		try {
			if (isRecording) return

			// 准备录音文件
			val externalCacheDir = UTSAndroid.appContext!!.getExternalFilesDir(null)
			outputFile = File(externalCacheDir, "recording.aac")
			tempFilePath = outputFile!!.absolutePath

			// 确保文件不存在
			outputFile?.let { file ->
				if (file.exists()) file.delete()
			}

			// 初始化录音器
			mediaRecorder = MediaRecorder()
			mediaRecorder!!.apply {
				setAudioSource(AUDIO_INPUT)
				setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
				setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
				setAudioSamplingRate(sampleRate)
				setAudioEncodingBitRate(encodeBitRate)
				setAudioChannels(numberOfChannels)
				setOutputFile(tempFilePath)
				prepare()
			}

			// 初始化流录音器
			val channelConfig = if (numberOfChannels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
			frameBufferSize = Math.max(
				AudioRecord.getMinBufferSize(
					sampleRate,
					channelConfig,
					AUDIO_FORMAT
				),
				2048
			).toInt()
			audioRecord = AudioRecord(
				AUDIO_INPUT,
				sampleRate,
				channelConfig,
				AUDIO_FORMAT,
				frameBufferSize
			)

			// 启动录音
			mediaRecorder!!.start()
			audioRecord!!.startRecording()
			// The flag is set only after both recorders have started, so the catch below releases
			// them only when startup failed before this point.
			isRecording = true
			startTime = System.currentTimeMillis()
			// 开始流录音线程
			startFrameRecordingThread()
			// 触发回调
			onStartCallback!!.invoke()
		} catch (e: Throwable) {
			if (!isRecording) {
				mediaRecorder?.release()
				mediaRecorder = null
				audioRecord?.release()
				audioRecord = null
			}
			errorDispatcher("录音启动失败: ${e}")
		}
	}

	/**
	 * 停止流式录音
	 */
	open fun stop() {
		if (!isRecording) return
		try {
			isRecording = false
			// 停止MediaRecorder
			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}

			// 停止AudioRecord
			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			// 触发回调
			var recordDuration = System.currentTimeMillis() - startTime
			var fileSize = outputFile?.length() ?: 0L
			onStopCallback!!.invoke(
				YTRecorderManagerOnStopListenerResult(
					duration = recordDuration,
					fileSize = fileSize,
					tempFilePath = tempFilePath
				)
			)
		} catch (e: Throwable) {
			mediaRecorder?.release()
			mediaRecorder = null
			audioRecord?.release()
			audioRecord = null
			errorDispatcher("录音停止失败: ${e.message}")
		}
	}
}
