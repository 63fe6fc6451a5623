/*
 * Runs one streaming text-to-speech session at a time and plays or saves the 16 kHz mono PCM audio
 * it returns. start() fills the shared request, rebuilds the AudioTrack and creates the
 * synthesizer on a new thread. synthesis() buffers text in synthesisText until isReady, then
 * queues each piece on the single sender thread. stop() ends the session gracefully only in some
 * synthesizer states, while cancel() tears it down through clear() and then runs the cancel
 * listeners. isRuning gates all of these, so start() must come before synthesis(), and a second
 * start() is ignored until the session ends.
 */
package uts.sdk.modules.ytStreamTts

import android.content.Context
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Environment

import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizer
import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizerRequest
import com.tencent.cloud.stream.tts.core.utils.PcmUtils
import com.tencent.cloud.stream.tts.core.ws.Credential
import com.tencent.cloud.stream.tts.core.ws.SpeechClient
import com.tencent.cloud.stream.tts.core.ws.StateMachine

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

open class StreamTTSManager : YTStreamTTSManager
{
	// Set by start() and cleared by _stop() or clear(); while it is false, synthesis() drops text
	// and stop() and cancel() do nothing.
	var isRuning: Boolean = false
	// Decides whether synthesis() buffers text (false) or sends it at once (true); start() and
	// clear() reset it to false.
	var isReady: Boolean = false
	var playing: Boolean = false
	var synthesisText: String?=null
	// Subfolder under tts/ where WAV files are saved; clear() sets it to null, after which files
	// go directly into tts/.
	var traceId: String? = ""
	var onStartCallback: UTSArray<(result: YTOnStartResult)->Unit>
	var onStopCallback: UTSArray<(result: YTOnStopResult)->Unit>
	var onErrorCallback: UTSArray<(result: GeneralCallbackResult)->Unit>
	private var onCancelCallback: UTSArray<()->Unit>
	init {
		console.log("StreamTTSManager constructor");
		this.onStartCallback = utsArrayOf();
		this.onStopCallback = utsArrayOf();
		this.onErrorCallback = utsArrayOf();
		this.onCancelCallback = utsArrayOf();
	}
	// Returns at once when no session is running, so calling cancel() after clear() fires no
	// cancel listeners. isRuning is cleared first, so any synthesis() call made afterwards is
	// ignored. Exceptions are only logged.
	private fun _stop(isCancel: Boolean) {
		if (!this.isRuning) {
			return;
		}
		this.isRuning = false;
		console.log(if (isCancel) {
			"cancel";
		} else {
			"stop";
		})
		try {
			if (isCancel) {
				this.clear()
				for (i in this.onCancelCallback) {
					i();
				}
			} else {
				console.log("synthesizerState:" + this.synthesizer!!.getState())
				// A graceful stop is sent only when the session is ready and its state is not
				// FAIL, INIT, CLOSED or START.
				if (this.synthesizer != null && this.isReady && this.synthesizer!!.getState() != StateMachine.State.STATE_FAIL && this.synthesizer!!.getState() != StateMachine.State.STATE_INIT && this.synthesizer!!.getState() != StateMachine.State.STATE_CLOSED && this.synthesizer!!.getState() != StateMachine.State.STATE_START) {
					this.synthesizer!!.stop();
				}
			}
		}
		catch (e: Exception) {
			console.log(e)
		}
	}
	private var mCallBack: FlowingSpeechCallBack? = null;
	var synthesizer: FlowingSpeechSynthesizer? = null;
	private val proxy: SpeechClient = SpeechClient();
	// One thread sends the texts, so they reach the synthesizer in the order synthesis() got them.
	private val sender = java.util.concurrent.Executors.newSingleThreadExecutor();
	
	var request: FlowingSpeechSynthesizerRequest = FlowingSpeechSynthesizerRequest();
	var audioTrack: AudioTrack? = null;
	private val SAMPLE_RATE = 16000;
	// From Android 10 on, the base is the app-specific external files directory; older versions
	// use the shared storage root. Both append the package name, for example
	// .../files/com.example.app/.
	private fun getDefaultBasePath(context: Context): String {
		val separator = File.separator;
		val filePath = when {
		  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> getExternalFilesDir(context)?.getAbsolutePath() + "$separator${context.getPackageName()}$separator";
		  else -> Environment.getExternalStorageDirectory().absolutePath + "$separator${context.getPackageName()}$separator";
		};
		return filePath;
	}
	private fun getExternalFilesDir(context: Context): File {
		var externalFilePath: File? = context.getExternalFilesDir(null);
		if (externalFilePath != null) {
			return externalFilePath;
		}
		val REPLACE_TO_PATH_CONTENT = "/Android/data/${context.getPackageName()}/files/";
		externalFilePath = File(Environment.getExternalStorageDirectory().getPath() + REPLACE_TO_PATH_CONTENT);
		return externalFilePath;
	}
	// Creates the folder if it is absent. With base .../com.example.app/ and subDir "t1" the
	// result is .../com.example.app/tts/t1/, and a null subDir gives .../tts/.
	private fun getTTSFileDir(context: Context, subDir: String?): File {
		val baseDir = this.getDefaultBasePath(context);
		val separator = File.separator;
		var ttsDir = "${baseDir}tts$separator";
		if (subDir != null) {
			ttsDir += "$subDir$separator";
		}
		val dir = File(ttsDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	// Releases any initialized old track and builds a fresh 16 kHz, mono, 16-bit streaming track
	// whose buffer is twice the minimum size, so each session gets a new track.
	private fun recreateAudioTrack() {
		// 完全释放旧的AudioTrack对象，不仅仅是停止
		if (this.audioTrack != null) {
			// 检查是否已初始化
			if (this.audioTrack!!.getState() == AudioTrack.STATE_INITIALIZED) {
				// 使用release()而不是stop()完全释放资源
				this.audioTrack!!.release();
			}
			this.audioTrack = null;
		}
		
		// 计算最小缓冲区大小
		val minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
			AudioFormat.CHANNEL_OUT_MONO,
			AudioFormat.ENCODING_PCM_16BIT);
		
		// 使用Builder模式创建新的AudioTrack对象
		this.audioTrack = AudioTrack.Builder().setAudioFormat(AudioFormat.Builder()
			.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
			.setSampleRate(SAMPLE_RATE)
			.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
			.build())
			.setBufferSizeInBytes(minBufferSize * 2)
			.setTransferMode(AudioTrack.MODE_STREAM)
			.build();
	}
	// Rebuilds the track if it is missing or uninitialized, for example after clear() has released
	// it, then starts playback if it is not already playing and queues the chunk. In stream mode
	// write() blocks until the bytes are queued, so playback paces the calling thread.
	open fun playAudioData(audioData: ByteArray) {
		if (this.audioTrack != null) {
			if (this.audioTrack!!.getState() != AudioTrack.STATE_INITIALIZED) {
				console.error("AudioTrack未初始化，尝试重建");
				this.recreateAudioTrack()
			}
		} else {
			console.error("AudioTrack未初始化，尝试重建");
			this.recreateAudioTrack()
		}
		// 再次检查确保AudioTrack已就绪
		if (this.audioTrack != null && this.audioTrack!!.getState() == AudioTrack.STATE_INITIALIZED) {
			// 确保AudioTrack处于播放状态
			if (this.audioTrack == null || this.audioTrack!!.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
				this.audioTrack?.play()
			}
			this.audioTrack?.write(audioData, 0, audioData.size)
		} else {
			console.log("AudioTrack未初始化");
		}
	}
	// Runs on the thread created in start(), so mCallBack and request must already be set.
	private fun synthesizerStart() {
		val cloudAppID = getKQCloudAppId()
		val secretID = getKQCloudSecretID()
		val secretKey = getKQCloudSecretKey()
		val credential = Credential(cloudAppID, secretID, secretKey, "")
		synthesizer = FlowingSpeechSynthesizer(proxy, credential, request, this.mCallBack!!)
		if (null != synthesizer) {
			synthesizer!!.start();
		}
	}
	open fun responsePcm2Wav(response: ByteArray, fileName: String): String {
		var filePath = "";
		// Leaves 44 extra bytes for the WAV header: 32000 bytes of PCM (one second of 16 kHz,
		// 16-bit mono audio) become a 32044-byte file.
		val wavAudio = ByteArray(response.size + 44);
		PcmUtils.pcm2WavBytes(response, wavAudio, SAMPLE_RATE, 1, if (SAMPLE_RATE == 16000) {
			16;
		} else {
			8;
		});
		try {
			val context = UTSAndroid.getAppContext()!!;
			// 获取兼容Android 10的存储目录
			val audioDir = this.getTTSFileDir(context, this.traceId);
			if (audioDir == null) {
				console.log("无法获取外部存储目录");
				return "";
			}
			val file = File(audioDir, "$fileName.wav");
			// A file with the same fileName under the same traceId is overwritten. On any error
			// the method returns an empty path.
			FileOutputStream(file).use { fos ->
				fos.write(wavAudio);
				fos.flush();
			}
			filePath = file.getAbsolutePath();
			console.log("音频已保存至: " + file.getAbsolutePath());
		} catch (e: Exception) {
			console.error("saveWavFile:Failed save data to: " + fileName + ", error: " + e.toString());
		}
		return filePath;
	}
	// Before the session is ready, text is concatenated into synthesisText with no separator.
	// After that, each call's text is sent, in order, from the sender thread.
	override fun synthesis(text: String) {
		if (!this.isRuning) {
			return;
		}
		console.log("synthesis:" + text);
		// synthesis() calls made before the background thread assigns synthesizer are logged and
		// dropped, not buffered.
		if (synthesizer == null) {
			console.log("请先启动合成器");
			return;
		}
		// 就绪后直接发送文本，否则先缓存
		if (this.isReady) {
			sender.execute(fun(){
				try {
					this.synthesizer!!.process(text);
					console.log("已发送文本: " + text);
					console.log("synthesizerState:" + this.synthesizer!!.getState());
				}
				catch (e: Exception) {
					console.log("发送文本失败", e);
				}
			});
		} else {
			if (this.synthesisText == null) {
				this.synthesisText = text;
			} else {
				this.synthesisText += text;
			}
		}
	}
	override fun clear() {
		if (this.synthesizer != null) {
			// The synthesizer is cancelled but the reference is kept; synthesis() still returns
			// early because isRuning becomes false below.
			this.synthesizer!!.cancel();
		}
		if (this.audioTrack != null) {
			if (this.audioTrack!!.getState() == AudioTrack.STATE_INITIALIZED) {
				this.audioTrack?.stop()
				this.audioTrack!!.release()
			}
			this.audioTrack = null;
		}
		this.isRuning = false;
		this.isReady = false;
		this.synthesisText = null;
		this.traceId = null;
	}
	override fun cancel() {
		this._stop(true)
	}
	// Also ends the current session through clear(), not only the listeners.
	override fun offAll() {
		this.clear()
		this.onStopCallback = utsArrayOf();
		this.onErrorCallback = utsArrayOf();
		this.onCancelCallback = utsArrayOf();
		this.onStartCallback = utsArrayOf();
	}
	override fun onCancel(listener: ()->Unit) {
		this.onCancelCallback.push(listener);
	}
	override fun onError(listener: (result: GeneralCallbackResult)->Unit) {
		this.onErrorCallback.push(listener);
	}
	override fun onStart(listener: (result: YTOnStartResult)->Unit) {
		this.onStartCallback.push(listener);
	}
	override fun onStop(listener: (result: YTOnStopResult)->Unit) {
		this.onStopCallback.push(listener);
	}
	override fun start(options: YTStartOption) {
		console.log("StreamTTSManager start");
		console.log(options);
		// The session must be stopped, cancelled or cleared before a new start() has any effect.
		if (this.isRuning) {
			return;
		}
		console.log("StreamTTSManager start2");
		this.isRuning = true;
		this.isReady = false;
		this.playing = false;
		this.synthesisText = null;
		this.traceId = options.traceIds;
		// 初始化AudioTrack
		this.recreateAudioTrack();
		// Volume and speed become 0 when the option is null.
		var volume: Float = 0.toFloat();
		if (options.volume != null) {
			volume = options.volume!!.toFloat();
		}
		console.log("StreamTTSManager volume:" + volume)
		request.setVolume(volume);
		var speed: Float = 0.toFloat();
		if (options.speed != null) {
			speed = options.speed!!.toFloat();
		}
		console.log("StreamTTSManager speed:" + speed);
		request.setSpeed(speed);
		request.setCodec("pcm")
		request.setSampleRate(SAMPLE_RATE)
		// toInt() drops any fraction, so 3.7 becomes voice type 3.
		val voiceType: Int = options.voiceType.toInt();
		console.log("StreamTTSManager voiceType:" + voiceType);
		request.setVoiceType(voiceType)
		request.setEnableSubtitle(true)
		request.setEmotionCategory("neutral")
		request.setEmotionIntensity(100)
		request.setSessionId(UUID.randomUUID().toString())
		this.mCallBack = FlowingSpeechCallBack(this);
		console.log("StreamTTSManager mCallBack:" + (this.mCallBack != null));
		Thread(fun(){
			synthesizerStart();
		}
		).start();
	}
	override fun stop() {
		this._stop(false)
	}
	
}
