/*
 * Drives a native speech engine through AIEngineProxy for recording and scoring, redoing a
 * session, text synthesis and replay. It also lists, downloads and unpacks engine resource
 * packages, and handles activation and serial-number requests. Every session works on the
 * assignment that CoreService.peekAssignment returns: engine callbacks wrap each reply in a
 * JsonMessage and offer it to that assignment, and failures finish it. In recording, the engine
 * starts first with a result callback, then the recorder feeds captured audio into it, and
 * stopEngine stops the recorder before the engine. In synthesis, binary chunks gather in the
 * shared audioBuffer until a zero-length chunk, and then the collected audio is written to a file.
 */
package com.lanvatia.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.lanvatia.AIConfig;
import com.lanvatia.AIEngine;
import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.http.HttpMethod;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.output.SyntheFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.param.LaunchExtension;
import com.lanvatia.cube.util.FileHelper;
import com.lanvatia.cube.util.HtmlParser;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.LoggerHelper;
import com.lanvatia.media.IRecorder;
import com.lanvatia.media.OnRecordListener;
import com.lanvatia.media.OnReplayListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds per-instance state: a flag shared between recorder and engine callbacks, a reusable
 * synthesis buffer, and lazily fetched singletons.
 */
final class CoreExecutor {

	/**
	 * Index into the current thread's stack trace that every log line uses to pick the frame whose
	 * class, method, file and line are printed; changing it changes which frame is reported.
	 */
	private int stackDepth = 2;
	
	private CoreService coreService;
	
	/**
	 * Fetches the CoreService singleton on first use and caches it, so later calls return the same
	 * instance.
	 */
	public CoreService getCoreService() {
		if(coreService == null) {
			coreService = CoreService.getInstance();
		}
		return coreService;
	}
	
	private AIConfig aiConfig;

	/**
	 * Fetches the AIConfig singleton on first use and caches it; debug logging, paths, keys and
	 * suffixes all come from it.
	 */
	public AIConfig getAiConfig() {
		if(aiConfig == null) {
			aiConfig = AIConfig.getInstance();
		}
		return aiConfig;
	}
	
	/**
	 * Set from the recorder's error callback and read in the engine's result callback, which may
	 * run on other threads, so it is volatile; while true, engine results for the session are
	 * dropped instead of queued.
	 */
	private volatile boolean recordFailed;
	
	/**
	 * Starts a scoring session: builds the config text, starts the engine with a callback that
	 * queues results on the current assignment, picks the audio file, then starts the recorder so
	 * it feeds audio into the engine. Each failure reports an error to the listener, finishes the
	 * assignment and returns early; on success the token id and launch parameters are stored on
	 * CoreService.
	 */
	protected void startRecord(final Context context, final Engine engine, 
			CoreLaunchParam launchParam, final OnLaunchProcessListener listener, 
			IRecorder recorder, LaunchExtension launchExtension) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        final String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        final String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        final String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        // Every log line carries a "class.method(file:line)" prefix built from the chosen stack
        // frame.
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		// The assignment is captured as final so the engine and recorder callbacks created below
		// deliver to this session's assignment even if another becomes current later.
		final Assignment assignment = getCoreService().peekAssignment();
		if(getAiConfig().isAndroidDebug()) 
        	Log.i("CoreExecutor", "record assignment is " + assignment);
        
        String cfgText = null;
        // Filled by aiengineStart with the session token; it later names the default record file
        // after trimming, and it is stored as the last token id.
        byte[] tokenId = new byte[64];
        
        try {
        	cfgText = launchParam.getCoreLaunchParams();
        	if(getAiConfig().isAndroidDebug()) 
        		Log.d("CoreExecutor", "cfgText " + cfgText);
        } catch (JSONException e) {
        	lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
            LoggerHelper.error(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " record assignment cfg text null.");
        	// The error code depends only on whether the launch is online; the same pair is used
        	// when the engine fails to start.
        	int errorCode = launchParam.isOnline() ? 960011 : 961011;
            listener.onError(errorCode, ErrorCode.getErrorMsg(errorCode,2));
            assignment.finish();
            return;
        }
        
        // The recorder is reset only when audio will be captured; when the extension supplies an
        // existing audio source, the recorder is left as it is.
        if(launchExtension == null || launchExtension.getAudioSource() == null) recorder.reset();

        // withRunning(true) flags the engine as running before start, which stopEngineIfRunning
        // relies on; each engine reply waits up to 1000 ms to enter the assignment's queue.
        int rv = AIEngineProxy.aiengineStart(engine.withRunning(true), cfgText, tokenId, new AIEngine.aiengine_callback() {
			@Override
			public int run(byte[] id, int type, byte[] bytes, int len) {
				if(!recordFailed){
					if(assignment != null){
						JsonMessage message = new JsonMessage(id, bytes, len, assignment);
						assignment.offerMessage(message, 1000, TimeUnit.MILLISECONDS);
					}
				}
				return 0;
			}
		}, context);
        
        if(getAiConfig().isAndroidDebug()) 
        	Log.i("CoreExecutor", "engine start rv=" + rv);
		// A return of -1 means the engine did not start: it is stopped and flagged not running,
		// and the session ends with an error.
		if(-1 == rv) {
			lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
	        LoggerHelper.error(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " record assignment engine start failed, engine is " + engine);
			AIEngineProxy.aiengineStop(engine.withRunning(false));
			int errorCode = launchParam.isOnline() ? 960011 : 961011;
			listener.onError(errorCode, ErrorCode.getErrorMsg(errorCode,2));
			assignment.finish();
			return;
		}else{
			lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
    		LoggerHelper.debug(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " record assignment engine started, engine is " + engine);
		}
        
      //if audio is exist, use it
        File recordFile = launchExtension == null || launchExtension.getAudioSource() == null ? getRecordFile(context, tokenId, launchExtension) : new File(launchExtension.getAudioSource());
        assignment.setRecordFile(new RecordFile(recordFile));
        
        //3、开启录音设备，开始采集音频数据
        recordFailed = false;
        rv = recorder.start(recordFile, new OnRecordListener() { 
        	@Override
			public void onError(int errorCode, ErrorCode.ErrorMsg error) {
        		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        		LoggerHelper.error(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " record assignment recorder error, " + error.getDescription());
				// Only these two codes mark the session failed; every code, these included, is
				// still forwarded to the listener.
				switch(errorCode) {
					case 923010:
					case 923011:
						recordFailed = true;
						break;
				}
				if(listener != null) 
					listener.onError(errorCode, error);
			}

			@Override
			public void onRealTimeVolume(double volume) {
				listener.onRealTimeVolume(volume);
			}

			@Override
			public void callback(byte[] buffer, int offset, int length) {
				// Each captured buffer goes straight to the engine; the feed result is only
				// logged.
				Log.d("sdk2_record", "recorder callback, engine feed " + AIEngineProxy.aiengineFeed(engine, buffer, length));
			}

			@Override
			public void onRecordFileEnd() {
				// Runs stopEngine on a new thread so this recorder callback returns without
				// waiting for it, since stopEngine itself stops the recorder.
				new Thread(new Runnable() {
					@Override
					public void run() {
						stopEngine(engine);
					}
				}).start();
			}
		});
        // If the recorder fails to start, engine and recorder are both stopped and the assignment
        // is finished without an error callback from here.
        if(-1 == rv) {
        	AIEngineProxy.aiengineStop(engine.withRunning(false));
        	recorder.stop();
        	assignment.finish();
        	return;
        }
        // Reached only after both engine and recorder started; the stored token id and launch
        // parameters describe the most recent successful start.
        assignment.countdown();
        getCoreService().setLastTokenId(tokenId);
        getCoreService().setLastLaunchParam(launchParam);
        
        lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        LoggerHelper.debug(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " record assignment recorder started.");
	}
	
	/**
	 * Asks the engine to redo the session named by tokenId, sending its replies to the current
	 * assignment with the same 1000 ms offer timeout; unlike startRecord it ignores recordFailed
	 * and the return value.
	 */
	protected void redoRecord(final Context context, Engine engine, byte[] tokenId, final OnLaunchProcessListener listener) {
		final Assignment assignment = getCoreService().peekAssignment();
		AIEngineProxy.aiengineRedo(engine, tokenId, new AIEngine.aiengine_callback() {
			@Override
			public int run(byte[] tokenId, int type, byte[] bytes, int len) {
				Log.d("AAA", "======aiengine_callback======" + new String(bytes).trim());
					if(assignment != null){
						JsonMessage message = new JsonMessage(tokenId, bytes, len, assignment);
						assignment.offerMessage(message, 1000, TimeUnit.MILLISECONDS);
					}
				return 0;
			}
		}, context);
	}
	
	/**
	 * Stops the current assignment's recorder first so no more audio is fed, then stops the
	 * engine, clears its running flag and returns the engine's stop result.
	 */
	protected int stopEngine(Engine engine) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		Assignment assignment = getCoreService().peekAssignment();
		if(assignment != null) {
			IRecorder recorder = assignment.getRecorder();
			if(recorder != null) recorder.stop();
		}
        return AIEngineProxy.aiengineStop(engine.withRunning(false));
	}
	
	/**
	 * Plays a recorded file through MediaPlayer, reports its duration before playback and finishes
	 * the assignment with finish2 when playback completes.
	 */
	protected void startReplay(final Context context, File replayFile, final OnReplayListener listener) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        final String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        final String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        final String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		final Assignment assignment = getCoreService().peekAssignment();
		//replay
		MediaPlayer mediaPlayer = null;
		try {
			// MediaPlayer.create returns null when it cannot create a player, so getDuration then
			// throws and the catch below reports error 940014.
			mediaPlayer = MediaPlayer.create(context, Uri.parse(replayFile.getAbsolutePath()));
			int duration = mediaPlayer.getDuration();
			assignment.setMediaPlayer(mediaPlayer);
			listener.onBeforeReplay(duration);
		} catch (Exception e) {
			lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
	        LoggerHelper.error(e, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " media player cannot prepare.");
			listener.onError(940014, ErrorCode.getErrorMsg(940014, 2));
			assignment.finish2();
			return;
		}
	    // Finishing the assignment is tied to playback completion, not to this method returning.
	    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
		        LoggerHelper.debug(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " media player complete.");
				assignment.finish2();
			}
		});
	    // A failure to start playback is logged only; no error reaches the listener.
	    try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
	        LoggerHelper.error(e, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " media player start failed.");
		}
	}
	
	/**
	 * Finishes the current assignment with finish2 if one exists; it always returns 0.
	 */
	protected int finishAssignment() {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
		String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		Assignment assignment = getCoreService().peekAssignment();
		if(assignment != null) {
			assignment.finish2();
		}
		return 0;
	}
	
	/**
	 * Collects binary synthesis chunks across engine callbacks until the end marker; created once
	 * and reset for each new synthesis.
	 */
	private ByteArrayOutputStream audioBuffer;
	
	/**
	 * Starts a synthesis session: binary replies are buffered and written to a file at the end,
	 * and all other replies are queued on the assignment as JSON messages. Config and start
	 * failures report an error, finish the assignment and return.
	 */
	protected void startSynthe(final Context context, Engine engine, CoreLaunchParam launchParam, final OnSyntheProcessListener listener, final LaunchExtension launchExtension) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		final Assignment assignment = getCoreService().peekAssignment();
		Log.d("CoreExecutor", "synthe assignment is " + assignment);
        
        String cfgText = null;
        byte[] tokenId = new byte[64];
        
        try {
        	cfgText = launchParam.getCoreLaunchParams();
        	if(getAiConfig().isAndroidDebug()) 
        		Log.d("CoreExecutor", "syn cfgText is " + cfgText);
        } catch (JSONException e) {
        	if(getAiConfig().isAndroidDebug()) 
        		Log.e("CoreExecutor", "syn cfgText error", e);
        	lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
            className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
            fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
            methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
            LoggerHelper.error(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " syn assignment cfg text null.");
        	int errorCode = launchParam.isOnline() ? 960011 : 961011;
            listener.onError(errorCode, ErrorCode.getErrorMsg(errorCode,2));
            assignment.finish();
            return;
        }
        
        // Reset before each start so audio from an earlier synthesis is not written into this
        // session's file.
        if(audioBuffer == null) 
        	audioBuffer = new ByteArrayOutputStream();
        else 
        	audioBuffer.reset();
        int rv = AIEngineProxy.aiengineStart(engine.withRunning(true), cfgText, tokenId, new AIEngine.aiengine_callback() {
			@Override
			public int run(byte[] id, int type, byte[] bytes, int len) {
				// Binary replies carry audio; a zero-length one marks the end, e.g. chunks of
				// 3200, 3200 and 0 bytes write a 6400-byte file.
				if(type == AIEngineProxy.AIENGINE_MESSAGE_TYPE_BIN) {
					if(getAiConfig().isAndroidDebug()) 
						Log.d("CoreExecutor", "syn receive audio with id " + new String(id) + " " + len);
					if(len == 0) {
						// The file is named from the callback's id unless the launch extension
						// gives an audio name.
						File recordFile = getSyntheFile(context, id, launchExtension);
						assignment.setSyntheFile(new SyntheFile(recordFile));
						
						byte[] audio = audioBuffer.toByteArray();
						int length = audioBuffer.size();
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(recordFile);
							fos.write(audio, 0, length);
							fos.flush();
							fos.close();
							// onAfterSynthe is called with the same arguments whether or not the
							// write succeeded.
							listener.onAfterSynthe(0, null, assignment.getSyntheFile());
						} catch (Exception e) {
							if(getAiConfig().isAndroidDebug()) 
								Log.e("CoreExecutor", "syn audio write error ", e);
							listener.onAfterSynthe(0, null, assignment.getSyntheFile());
						} finally {
							if(fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					} else {
						// Non-empty chunks are only appended; nothing reaches disk until the
						// zero-length chunk.
						audioBuffer.write(bytes, 0, len);
					}
				} else {
					// Non-binary replies are queued with the same 1000 ms timeout as in recording.
					JsonMessage message = new JsonMessage(id, bytes, len, assignment);
					assignment.offerMessage(message, 1000, TimeUnit.MILLISECONDS);
				}
				return 0;
			}
		}, context);
		if(-1 == rv) {
			if(getAiConfig().isAndroidDebug()) 
				Log.e("CoreExecutor", "engine start failed");
			lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
            className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
            fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
            methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
            LoggerHelper.error(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " syn assignment engine start failed.");
			AIEngineProxy.aiengineStop(engine.withRunning(false));
			int errorCode = launchParam.isOnline() ? 960011 : 961011;
			listener.onError(errorCode, ErrorCode.getErrorMsg(errorCode,2));
			assignment.finish();
			return;
		}
        // Reached only after the engine started.
        assignment.countdown();
        
        lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.debug(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " syn assignment engine started.");
        if(getAiConfig().isAndroidDebug()) 
        	Log.i("CoreExecutor", "engine start rv->" + rv);
	}
	
	/**
	 * Stops the engine and finishes the current assignment only when the engine is flagged
	 * running; otherwise it does nothing and returns 0.
	 */
	protected int stopEngineIfRunning(Engine engine) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
    	
        if(engine.isRunning()) {
        	Assignment assignment = getCoreService().peekAssignment();
        	int rv = AIEngineProxy.aiengineStop(engine.withRunning(false));
        	assignment.finish();
        	return rv;
        }
        return 0;
	}
	
	/**
	 * Downloads a directory listing page, normalises it with HtmlParser.formatHtml so a DOM parser
	 * can read it, then turns each .zip row of the first table into a NativeResource. A download
	 * or formatting failure returns an empty list.
	 */
	protected List<NativeResource> fetchResourceList() {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
        
		List<NativeResource> nativeResources = new ArrayList<NativeResource>();
		
		StringBuilder sb = new StringBuilder();
		URL url = null;
		String html;
		try {
			// Besides being fetched, this URL's protocol, host and path are the base of every
			// resource URL built below.
			url = new URL("https://203.0.113.39/Users/builder/eval/bin/");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod(HttpMethod.GET.toString());
			// 10 s to connect and 5 s between reads; a timeout falls into the catch below and ends
			// with an empty list.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.connect();
			
			InputStream is = conn.getInputStream();
			try {
				InputStreamReader isr = new InputStreamReader(is, "utf8");
				BufferedReader br = new BufferedReader(isr);
				String result;
				// readLine drops line breaks, so the page is joined into one string with no
				// separators.
				while((result = br.readLine()) != null) {
					sb.append(result);
				}
				br.close();
				isr.close();
			} finally {
				is.close();
				conn.disconnect();
			}
			html = HtmlParser.formatHtml(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			html = null;
		}
		if(html == null) {
			return nativeResources;
		}
		
		Document doc = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep the downloaded page from pulling in external entities
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the platform parser does not support these features
			}
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(html.getBytes()));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Only the first table on the page is read.
		NodeList tables = doc.getElementsByTagName("table");
		NodeList nodeList = tables.item(0).getChildNodes();
		
		if(nodeList != null) {
			// The first two and the last child nodes are skipped; with 10 children, indexes 2 to 8
			// are read.
			for(int i = 0, size = nodeList.getLength(); i < size - 1; i++) {
				if(i < 2) continue;
				NodeList childNodes = nodeList.item(i).getChildNodes();
				// The child at index 1 gives the resource name and the one at index 3 its size
				// text.
				Node nameNode = childNodes.item(1);
				Node sizeNode = childNodes.item(3);
				
				String resUrl = url.getProtocol() + "://" + url.getHost() + url.getPath();
				String resName = nameNode.getTextContent();
				
				if(resName == null || !resName.endsWith(".zip")) continue;
				
				// The core type comes from the name's prefix and a marker inside it, e.g. a name
				// starting with "eng" that contains "wrd" gives en_word_score; other names keep a
				// null type.
				CoreType coreType = null;
				if(resName.startsWith("eng")) {
					if(resName.contains("wrd")) {
						coreType = CoreType.en_word_score;
					} else if(resName.contains("snt")) {
						coreType = CoreType.en_sent_score;
					}
				} else if(resName.startsWith("chn")) {
					if(resName.contains("wrd")) {
						coreType = CoreType.cn_word_score;
					} else if(resName.contains("snt")) {
						coreType = CoreType.cn_sent_score;
					}
				}
				
				String resDir = getAiConfig().getDownloadFilePath();
				// Letters are stripped and the number scaled by the trailing unit, e.g. "1.5M"
				// gives 1.5 * 1024 * 1024 = 1572864 bytes; without G, M or K the number is taken
				// as bytes.
				String sizeValue = sizeNode.getTextContent().trim();
				long resSize;
				if(sizeValue.endsWith("G")) {
					resSize = (long) (Double.parseDouble(sizeValue.replaceAll("[a-zA-Z]", "")) * 1024L * 1024L * 1024L);
				} else if(sizeValue.endsWith("M")) {
					resSize = (long) (Double.parseDouble(sizeValue.replaceAll("[a-zA-Z]", "")) * 1024L * 1024L);
				} else if(sizeValue.endsWith("K")) {
					resSize = (long) (Double.parseDouble(sizeValue.replaceAll("[a-zA-Z]", "")) * 1024L);
				} else {
					resSize = (long) Double.parseDouble(sizeValue.replaceAll("[a-zA-Z]", ""));
				}
				// The base path already ends with a slash, so a leading slash on the name is
				// removed before appending.
				if(resName.startsWith("/")) {
					resName = resName.substring(1);
				}
				resUrl += resName;
				
				NativeResource nativeRes = new NativeResource(coreType, resDir, resName, resUrl, resSize);
				nativeResources.add(nativeRes);
			}
		}
		return nativeResources;
	}
	
	/**
	 * Downloads the resource to its directory under its name, creating the directory if needed. It
	 * returns the same NativeResource on success and null on any failure, after deleting a partly
	 * written file.
	 */
	protected NativeResource downloadResource(NativeResource nativeRes, OnNativeDownloadListener listener) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		
		File partFile = null;
		try {
			File resFile = new File(nativeRes.getResDir(), nativeRes.getResName());
			// The resolved target must lie inside the resource directory; a name that leads
			// outside it fails with an IOException before any connection is made.
			if(!isInsideDir(new File(nativeRes.getResDir(), "."), resFile)) {
				throw new IOException("resource name leaves resource directory: " + nativeRes.getResName());
			}
			URL url = new URL(nativeRes.getUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod(HttpMethod.GET.toString());
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.connect();
			
			String resDir = nativeRes.getResDir();
			File file = new File(resDir);
			if(file != null && !file.exists()) {
				file.mkdirs();
			}
			OutputStream os = new FileOutputStream(resFile);
			// Set only once the output file is open, so the failure path deletes only a file this
			// call created.
			partFile = resFile;
			try {
				InputStream is = conn.getInputStream();
				try {
					// Copies the response in 512-byte reads until read returns -1.
					byte[] buffer = new byte[512];
					int offset;
					while((offset = is.read(buffer, 0, buffer.length)) != -1) {
						os.write(buffer, 0, offset);
					}
				} finally {
					is.close();
				}
			} finally {
				os.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(partFile != null) partFile.delete();
			return null;
		}
		return nativeRes;
	}
	
	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. The
	 * separator appended to the base stops a sibling with a longer name from matching: with base
	 * "/data/res/", "/data/res2/x" is rejected while "/data/res/x.zip" passes.
	 */
	private static boolean isInsideDir(File dir, File target) throws IOException {
		String base = dir.getCanonicalPath();
		if(!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Sends the app and secret keys, plus user and device ids when a user id is set, to the
	 * engine's option 6, which writes its JSON reply back into the same buffer. A serial number
	 * found in the reply is saved to "serial_number" and a provision is Base64-decoded into a file
	 * named with the app key. The callback always runs, with nulls for anything missing.
	 */
	protected void activate(Context context, ActivationCallback callback) {
		String paramJson = null;
    	if(getAiConfig().getUserId() == null) {
    		paramJson = String.format(new String("{\"appKey\":\"%s\",\"secretKey\":\"%s\"}"), 
        			getAiConfig().getAppKey(), 
        			getAiConfig().getSecretKey());
    	} else {
    		String deviceId = getDeviceId(context);
    		paramJson = String.format("{\"appKey\":\"%s\",\"secretKey\":\"%s\", \"userId\":\"%s\", \"deviceId\":\"%s\"}", 
    				getAiConfig().getAppKey(), 
    				getAiConfig().getSecretKey(), 
    				getAiConfig().getUserId(), deviceId);
    	}
    	
    	// The request is padded with zero bytes to exactly 512, or truncated if longer, matching
    	// the size passed to aiengineOpt.
    	byte[] request = Arrays.copyOf((paramJson).getBytes(), 512);
    	
    	String serialNumber = null;
    	File provisionFile = null;

		int rv = AIEngineProxy.aiengineOpt(null, 6, request, 512);
        // A positive result is the reply length in bytes; zero or less leaves both outputs null.
        if(rv > 0){
        	String result = new String(request, 0, rv);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.has("serialNumber")){
					serialNumber = obj.getString("serialNumber");
					File snFile = new File(FileHelper.getFilesDir(context), "serial_number");
					try {
						// A failed write is only logged; the serial number is still passed to the
						// callback.
						FileHelper.writeFileAsString(snFile, serialNumber);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(obj.has("provision")){
					String provision = obj.getString("provision");
					if(getAiConfig().isAndroidDebug())
						Log.d("AAA", "provision=" + provision);
					provisionFile = new File(FileHelper.getFilesDir(context), String.format(Locale.getDefault(), "aiengine.%s.provision", getAiConfig().getAppKey()));
					try {
						// The stored provision is the decoded bytes, not the Base64 text.
						FileHelper.writeFileAsBytes(provisionFile, Base64.decode(provision, Base64.DEFAULT));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        // Called on every path, including when the engine returned nothing or the reply was not
        // valid JSON.
        callback.onActivation(serialNumber, provisionFile);
	}
	
	/**
	 * Makes the same option-6 request as activate, but only returns the serial number, or null
	 * when it is absent or the reply cannot be read; nothing is written to disk.
	 */
	protected String fetchSerialNumber(Context context) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
        
        String paramJson = null;
    	if(getAiConfig().getUserId() != null) {
    		String deviceId = getDeviceId(context);
    		paramJson = String.format("{\"appKey\":\"%s\",\"secretKey\":\"%s\", \"userId\":\"%s\", \"deviceId\":\"%s\"}", 
    				getAiConfig().getAppKey(), 
    				getAiConfig().getSecretKey(), 
    				getAiConfig().getUserId(), deviceId);
    	} else {
    		paramJson = String.format(new String("{\"appKey\":\"%s\",\"secretKey\":\"%s\"}"), 
        			getAiConfig().getAppKey(), 
        			getAiConfig().getSecretKey());
    	}
        byte[] request = Arrays.copyOf((paramJson).getBytes(), 512);
        int rv = AIEngineProxy.aiengineOpt(null, 6, request, 512);
        if(rv > 0){
        	String result = new String(request, 0, rv);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.has("serialNumber")){
					return obj.getString("serialNumber");
				} else if(obj.has("error")){
					// An "error" field in the reply is logged and the method falls through to
					// return null.
					Log.e("CoreExecutor", "serialNumber error " + obj.getString("error"));
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        return null;
	}
	
	/**
	 * Lets the engine fill a 1024-byte buffer; trim removes the trailing zero bytes, since they
	 * count as whitespace for String.trim.
	 */
	protected String getDeviceId(Context context) {
		int lineNumber = Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();  
        String className = Thread.currentThread().getStackTrace()[stackDepth].getClassName();  
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();  
        String methodName = Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
        LoggerHelper.info(null, className + "." + methodName + "(" + fileName + ":" + lineNumber + ")" + " " + methodName + " invokes.");
        
    	byte[] request = new byte[1024];
        AIEngineProxy.aiengineGetDeviceId(request, context);
        return new String(request).trim();
    }
	
	/**
	 * Builds the record file path: with no extension or no audio name the token id plus the
	 * configured suffix is used in the record path. A name containing a separator supplies its own
	 * directory, and the suffix is appended when the lower-cased name lacks it. For suffix ".wav",
	 * "dir/take1" becomes "dir/take1.wav" and "Take1.WAV" stays unchanged.
	 */
	protected File getRecordFile(Context context, byte[] tokenId, LaunchExtension launchExtension) {
		String parent = null;
        String name = null;
        String suffix = getAiConfig().getAudioSuffix();
        if(launchExtension == null) {
        	parent = getAiConfig().getRecordFilePath();
        	name = new String(tokenId).trim() + suffix;
        } else {
        	name = launchExtension.getAudioName();
        	if(null == name || "".equals(name)) {
        		parent = getAiConfig().getRecordFilePath();
	        	name = new String(tokenId).trim() + suffix;
        	} else {
	        	if(name.contains(File.separator)) {
	        		File file = new File(name);
	        		parent = file.getParent();
	        		name = file.getName();
	        	} else {
	        		parent = getAiConfig().getRecordFilePath();
	        	}
	        	String lcName = name.toLowerCase();
	        	if(!lcName.endsWith(suffix)) {
	        		name = String.format(Locale.getDefault(), "%s%s", name, suffix);
	        	}
        	}
		}
        File recordFile;
        try {
			// Parent is null when the configured path is unset or the audio name has no parent
			// part; files then go to a "record" folder under the app files directory.
			if(parent == null) {
				parent = FileHelper.getFilesDir(context) + File.separator + "record";
			}
			recordFile = new File(parent, name);
		} catch (Exception e) {
			recordFile = new File(FileHelper.getFilesDir(context), name);
		}
        
        // Missing parent directories are created; a failure is only logged and the path is still
        // returned.
        File parentDir = recordFile.getParentFile();
        if(!parentDir.exists() && !parentDir.mkdirs()) {
        	Log.e("CoreExecutor", "audio path not exists!");
        }
        return recordFile;
	}
	
	/**
	 * Same naming rules as getRecordFile, but with a fixed ".wav" suffix and the synthesis path as
	 * the default directory.
	 */
	protected File getSyntheFile(Context context, byte[] tokenId, LaunchExtension launchExtension) {
		String parent = null;
        String name = null;
        String suffix = ".wav";
        if(launchExtension == null) {
        	parent = getAiConfig().getSyntheFilePath();
        	name = new String(tokenId).trim() + suffix;
        } else {
        	name = launchExtension.getAudioName();
        	if(null == name || "".equals(name)) {
        		parent = getAiConfig().getSyntheFilePath();
	        	name = new String(tokenId).trim() + suffix;
        	} else {
	        	if(name.contains(File.separator)) {
	        		File file = new File(name);
	        		parent = file.getParent();
	        		name = file.getName();
	        	} else {
	        		parent = getAiConfig().getSyntheFilePath();
	        	}
	        	String lcName = name.toLowerCase();
	        	if(!lcName.endsWith(suffix)) {
	        		name = String.format(Locale.getDefault(), "%s%s", name, suffix);
	        	}
        	}
		}
        File recordFile = null;
		try {
			if(parent == null) {
				parent = FileHelper.getFilesDir(context) + File.separator + "record";
			}
			recordFile = new File(parent, name);
		} catch (Exception e) {
			recordFile = new File(FileHelper.getFilesDir(context), name);
		}
        
        File parentDir = recordFile.getParentFile();
        if(!parentDir.exists() && !parentDir.mkdirs()) {
        	Log.e("CoreExecutor", "audio path not exists!");
        }
        return recordFile;
	}
	
	/**
	 * Offline, the supplied native resources are unpacked on the calling thread first. A
	 * background thread then unpacks packages for core types those resources do not cover.
	 */
	protected void initResources(Context context, final CoreCreateParam 
param) {
		if(!param.isOnline()) 
			unpackResources(param.getNativeResources());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Online, nothing counts as supplied, so every listed core type is treated as
				// missing.
				List<NativeResource> nativeResources = param.isOnline() ? null : param.getNativeResources();
				List<NativeResource> otherResources = getMissingResources(nativeResources);
				unpackResources(otherResources);
			}
		}).start();
	}
	
	/**
	 * Starts from 13 core types and removes each one that the supplied resources cover. It returns
	 * a bare NativeResource for each type left, or null when none remain.
	 */
	private List<NativeResource> getMissingResources(List<NativeResource> nativeResources) {
		List<CoreType> missingCoreTypes = new ArrayList<CoreType>();
		missingCoreTypes.add(CoreType.en_word_score);
		missingCoreTypes.add(CoreType.en_sent_score);
		missingCoreTypes.add(CoreType.en_pred_score);
		missingCoreTypes.add(CoreType.cn_word_score);
		missingCoreTypes.add(CoreType.cn_sent_score);
		missingCoreTypes.add(CoreType.en_sent_syn);
		missingCoreTypes.add(CoreType.cn_sent_syn);
		missingCoreTypes.add(CoreType.en_strn_exam);
		missingCoreTypes.add(CoreType.en_scne_exam);
		missingCoreTypes.add(CoreType.en_pqan_exam);
		missingCoreTypes.add(CoreType.en_q3a5_exam);
		missingCoreTypes.add(CoreType.en_pict_exam);
		missingCoreTypes.add(CoreType.en_prtl_exam);
		if(nativeResources != null && !nativeResources.isEmpty()) {
			for(NativeResource nativeResource : nativeResources) {
				CoreType coreType = nativeResource.getCoreType();
				missingCoreTypes.remove(coreType);
			}
		}
		if(!missingCoreTypes.isEmpty()) {
			List<NativeResource> others = new ArrayList<NativeResource>();
			for(CoreType coreType : missingCoreTypes) {
				others.add(new NativeResource(coreType));
			}
			return others;
		}
		// A null result makes unpackResources use its full built-in list of 15 package names.
		return null;
	}
	
	/**
	 * Turns each package name into a zip under the configured resource directory. A zip present
	 * there is unzipped into a folder of the same base name and then deleted. Without a zip, the
	 * files in that folder's "db" subfolder move into the shared db directory.
	 */
	private void unpackResources(List<NativeResource> otherResources) {
		List<String> resources = new ArrayList<String>();
		if(otherResources == null) {
			resources.add("en.word.score.zip");
			resources.add("en.sent.score.zip");
			resources.add("en.sent.rec.zip");
			resources.add("en.pred.exam.zip");
			resources.add("cn.word.score.zip");
			resources.add("cn.sent.score.zip");
			resources.add("en.sent.syn.zip");
			resources.add("cn.sent.syn.zip");
			resources.add("en.strn.exam.zip");
			resources.add("en.scne.exam.zip");
			resources.add("en.pqan.exam.zip");
			resources.add("en.q3a5.exam.zip");
			resources.add("en.oesy.exam.zip");
			resources.add("en.pict.exam.zip");
			resources.add("en.prtl.exam.zip");
		} else {
			for(NativeResource nativeResource : otherResources) {
				// Each package name is the core type's type string plus ".zip".
				resources.add(String.format("%s.zip", nativeResource.getCoreType().getType()));
			}
		}
		if(resources.isEmpty()) return;
		
		// Without a configured resource directory nothing is unpacked.
		String resDirPath = getAiConfig().getResDirectory();
		if(resDirPath == null) 
			return;
		File normalDir = new File(resDirPath);
		// Shared directory that receives the db files from every unpacked package.
		File dbDir = new File(resDirPath, "db");
		if(!dbDir.exists())
			dbDir.mkdirs();
		for(String resName : resources) {
			File resFile = new File(normalDir, resName);
			// Only the last extension is stripped, e.g. "en.word.score.zip" gives "en.word.score".
			String folderName = resName.replaceAll("\\.[^.]*$", "");
			File destFolder = new File(normalDir, folderName);
			if(resFile.exists()) {
				//has zip, unpack
				if(destFolder.exists()) {
					// An existing folder is removed first so the unzip does not mix old and new
					// files.
					FileHelper.deldir(destFolder);
				}
				try {
					FileHelper.unzip(new FileInputStream(resFile), destFolder);
					// The zip is deleted only after unzip returns without an exception, so a
					// failed unpack leaves it for a later call.
					resFile.delete();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				//no zip: move the files of an unpacked db folder into the shared db directory
				File[] files = destFolder.listFiles();
				if(files == null || files.length <= 0) 
					continue;
				// Only the first "db" subdirectory is handled; anything else in the folder is left
				// in place.
				for(File file : files) {
					String name = file.getName();
					if(!file.isDirectory() || !"db".equals(name))
						continue;
					File[] dbFiles = file.listFiles();
					for(File dbFile : dbFiles) {
						if(!dbFile.isFile())
							continue;
						// Only plain files are moved; subdirectories inside db are skipped and
						// removed with the folder below.
						dbFile.renameTo(new File(dbDir, dbFile.getName()));
					}
					
					//remove db folder
					FileHelper.deldir(file);
					break;
				}
			}
		}
		
		Log.d("CoreExecutor", "============== native resource ready! ==============");
	}
	
	/**
	 * Holds a resource's name, version, URL and md5; toString prints them as an indented,
	 * brace-wrapped block, one field per line.
	 */
	class Resource {
		private String name;
		private String version;
		private String url;
		private String md5;
		
		@Override
		public String toString() {
			return "{\n\tname:" + name + "\n\tversion:" + version + "\n\turl:" + url + "\n\tmd5:" + md5 + "\n\n}";
		}
	}
	
}
