// Stand-in for the lanvatia speech-scoring SDK's AIEngineProxy, the bridge to its native scoring engine: a plain Java scorer that rates a recording from its length, how much of it is voiced and the reference text, in the result shape the engine returns. Where the request asks for the recording's address (attachAudioUrl), the recording is kept on the backend stand-in as the MP3 that the engine's cloud keeps (encoded by the served jump3r).
package com.lanvatia;

import android.content.Context;
import android.provider.Settings;

import com.lanvatia.core.Engine;
import com.lanvatia.media.AIRecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

public class AIEngineProxy {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;

    /** Speaking pace the reference text is measured against: 150 words a minute */
    private static final int MS_PER_WORD = 400;
    /** A 20 ms frame whose loudness passes this many decibels counts as voiced */
    private static final double VOICED_DB = 45;
    private static final double LOUD_DB = 60;

    private static final Map<Engine, Session> sessions = new HashMap<>();
    private static final Map<Engine, Session> finished = new HashMap<>();
    private static int counter;

    private static class Session {
        JSONObject request;
        String tokenId;
        AIEngine.aiengine_callback callback;
        long bytes;
        long voicedFrames;
        long loudFrames;
        int pauses;
        boolean inPause;
        String result;
        /** The audio fed so far, kept when the request asks for its address */
        ByteArrayOutputStream audio;
    }

    public static synchronized int aiengineStart(Engine engine, String cfg, byte[] tokenId,
                                                 AIEngine.aiengine_callback callback, Object ctx) {
        Session session = new Session();
        try {
            session.request = new JSONObject(cfg);
        } catch (JSONException e) {
            return -1;
        }
        session.tokenId = String.format(Locale.US, "%x%04d", System.currentTimeMillis(), ++counter % 10000);
        byte[] id = session.tokenId.getBytes();
        System.arraycopy(id, 0, tokenId, 0, Math.min(id.length, tokenId.length));
        session.callback = callback;
        if (session.request.optInt("attachAudioUrl") == 1) {
            session.audio = new ByteArrayOutputStream();
        }
        sessions.put(engine, session);
        return 0;
    }

    public static synchronized int aiengineFeed(Engine engine, byte[] data, int size) {
        Session session = sessions.get(engine);
        if (session == null) {
            return -1;
        }
        int frame = AIRecorder.BYTES_PER_MS * 20;
        for (int offset = 0; offset + frame <= size; offset += frame) {
            byte[] chunk = new byte[frame];
            System.arraycopy(data, offset, chunk, 0, frame);
            double db = AIRecorder.volumeOf(chunk, frame);
            if (db >= VOICED_DB) {
                session.voicedFrames++;
                if (db >= LOUD_DB) {
                    session.loudFrames++;
                }
                session.inPause = false;
            } else if (session.voicedFrames > 0 && !session.inPause) {
                session.inPause = true;
                session.pauses++;
            }
        }
        session.bytes += size;
        if (session.audio != null) {
            session.audio.write(data, 0, size);
        }
        return 0;
    }

    /**
     * Ends the evaluation and sends its result to the callback once.
     */
    public static int aiengineStop(Engine engine) {
        Session session;
        synchronized (AIEngineProxy.class) {
            session = sessions.remove(engine);
            if (session == null) {
                return 0;
            }
            try {
                session.result = score(session).toString();
            } catch (JSONException e) {
                session.result = "{\"tokenId\":\"" + session.tokenId + "\",\"error\":\"" + e.getMessage() + "\"}";
            }
            finished.put(engine, session);
        }
        byte[] bytes = session.result.getBytes();
        session.callback.run(session.tokenId.getBytes(), AIENGINE_MESSAGE_TYPE_JSON, bytes, bytes.length);
        return 0;
    }

    /**
     * Sends the last result of this engine again.
     */
    public static int aiengineRedo(Engine engine, byte[] tokenId, AIEngine.aiengine_callback callback, Object ctx) {
        Session session;
        synchronized (AIEngineProxy.class) {
            session = finished.get(engine);
        }
        if (session == null) {
            return -1;
        }
        byte[] bytes = session.result.getBytes();
        callback.run(session.tokenId.getBytes(), AIENGINE_MESSAGE_TYPE_JSON, bytes, bytes.length);
        return 0;
    }

    public static synchronized int aiengineCancel(Engine engine) {
        sessions.remove(engine);
        return 0;
    }

    /**
     * No option is supported (there is no activation service): nothing is written back.
     */
    public static int aiengineOpt(Engine engine, int opt, byte[] value, int size) {
        return 0;
    }

    public static int aiengineGetDeviceId(byte[] out, Object ctx) {
        String id = Settings.Secure.getString(((Context) ctx).getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] bytes = (id == null ? "" : id).getBytes();
        System.arraycopy(bytes, 0, out, 0, Math.min(bytes.length, out.length));
        return bytes.length;
    }

    private static JSONObject score(Session session) throws JSONException {
        String coreType = session.request.optString("coreType");
        Object ref = session.request.opt("refText");
        String refText;
        JSONObject refLm = null;
        if (ref instanceof JSONObject) {
            refLm = (JSONObject) ref;
            refText = keyAnswer(refLm.optJSONArray("lm"));
        } else {
            refText = ref == null ? "" : ref.toString();
        }
        List<String> words = wordsOf(refText);
        long durationMs = session.bytes / AIRecorder.BYTES_PER_MS;
        long voicedMs = session.voicedFrames * 20;
        long expectedMs = Math.max(1, words.size()) * (long) MS_PER_WORD;
        // How much of the text the speech could cover, and how close its pace is to the expected one
        double coverage = Math.min(1.0, (double) voicedMs / expectedMs);
        double pace = (double) voicedMs / expectedMs;
        double steadiness = voicedMs == 0 ? 0 : Math.min(1.0, (double) voicedMs / Math.max(1, durationMs) + 0.3);
        int integrity = (int) Math.round(100 * coverage);
        int fluency = voicedMs == 0 ? 0 : (int) Math.round(100 * Math.max(0, 1 - Math.abs(1 - pace)) * steadiness);
        int pron = (int) Math.round(100 * coverage * (0.6 + 0.4 * steadiness));
        int overall = (int) Math.round(0.4 * pron + 0.3 * fluency + 0.3 * integrity);
        int tip;
        if (voicedMs == 0) {
            tip = 10000;
        } else if (coverage < 0.6) {
            tip = 10001;
        } else if (session.loudFrames * 4 < session.voicedFrames) {
            tip = 10004;
        } else {
            tip = 0;
        }

        JSONObject result = new JSONObject();
        result.put("overall", overall);
        result.put("pron", pron);
        result.put("pronunciation", pron);
        result.put("integrity", integrity);
        result.put("duration", durationMs);
        result.put("info", new JSONObject().put("tipId", tip).put("code", tip));
        result.put("status", new JSONObject().put("code", 0));
        // The words the speech covered get the pronunciation score, the rest none
        int covered = (int) Math.round(coverage * words.size());
        if (coreType.endsWith(".exam")) {
            int wpm = durationMs == 0 ? 0 : (int) (words.size() * coverage * 60000 / durationMs);
            JSONObject fluencyDetail = new JSONObject()
                    .put("score", fluency).put("overall", fluency).put("speed", wpm)
                    .put("wpmRight", wpm).put("pause", session.pauses).put("repeat", 0)
                    .put("volume", session.voicedFrames == 0 ? 0 : (int) (100 * session.loudFrames / session.voicedFrames))
                    .put("snr", 0).put("task", integrity);
            result.put("fluency", fluency);
            result.put("details", new JSONObject().put("fluency", fluencyDetail));
        } else if (coreType.contains("word")) {
            result.put("fluency", fluency);
            // The phones are given under both names the engine's versions use (phone, phones)
            JSONArray details = new JSONArray();
            for (int i = 0; i < words.size(); i++) {
                int wordScore = i < covered ? pron : 0;
                JSONArray phones = new JSONArray();
                for (String phone : phonesOf(words.get(i))) {
                    phones.put(new JSONObject().put("phone", phone).put("char", phone).put("score", wordScore));
                }
                details.put(new JSONObject().put("word", words.get(i)).put("char", words.get(i))
                        .put("score", wordScore).put("stress", new JSONArray()).put("phones", phones)
                        .put("phone", phones));
            }
            result.put("details", details);
        } else {
            // A sentence or a free answer rates its fluency as an object, a text read aloud as a number
            result.put("fluency", coreType.contains("sent") || coreType.contains("asr") ? new JSONObject().put("overall", fluency) : fluency);
            JSONArray sentenceWords = new JSONArray();
            for (int i = 0; i < words.size(); i++) {
                sentenceWords.put(new JSONObject().put("word", words.get(i)).put("text", words.get(i))
                        .put("score", i < covered ? pron : 0));
            }
            result.put("details", new JSONArray().put(new JSONObject()
                    .put("text", refText).put("score", overall).put("words", sentenceWords)));
        }

        JSONObject answer = new JSONObject();
        answer.put("tokenId", session.tokenId);
        answer.put("recordId", session.tokenId);
        answer.put("coreType", coreType);
        answer.put("refText", refLm != null ? refLm : refText);
        answer.put("result", result);
        if (session.audio != null) {
            String url = keep(session.tokenId, session.audio.toByteArray());
            if (url != null) {
                // The engine's address: host and path, without the scheme and the .mp3 ending
                answer.put("audioUrl", url.replaceFirst("^https?://", "").replaceFirst("\\.mp3$", ""));
            }
        }
        return answer;
    }

    /**
     * Uploads a recording as an MP3 file to the server that the setting server.url names and
     * returns the URL it is served at, or null when it can't be kept.
     */
    private static String keep(String tokenId, byte[] pcm) {
        String server = System.getProperty("server.url");
        if (server == null) {
            return null;
        }
        LameEncoder encoder = new LameEncoder(new AudioFormat(AIRecorder.SAMPLE_RATE, 16, 1, true, false),
                32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_LOW, false);
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        for (int at = 0; at < pcm.length; at += encoder.getPCMBufferSize()) {
            mp3.write(buffer, 0, encoder.encodeBuffer(pcm, at, Math.min(encoder.getPCMBufferSize(), pcm.length - at), buffer));
        }
        mp3.write(buffer, 0, encoder.encodeFinish(buffer));
        encoder.close();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", tokenId + ".mp3", RequestBody.create(MediaType.parse("audio/mpeg"), mp3.toByteArray()))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server + "engine/audio").post(body).build()).execute()) {
            return new JSONObject(response.body().string()).optString("data", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * The first key answer ("answer": "1") of an exam's reference answers, else the first one.
     */
    private static String keyAnswer(JSONArray lm) {
        if (lm == null || lm.length() == 0) {
            return "";
        }
        for (int i = 0; i < lm.length(); i++) {
            JSONObject item = lm.optJSONObject(i);
            if (item != null && "1".equals(item.optString("answer"))) {
                return item.optString("text");
            }
        }
        JSONObject first = lm.optJSONObject(0);
        return first == null ? "" : first.optString("text");
    }

    private static List<String> wordsOf(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.trim().split("[^A-Za-z'\\u4e00-\\u9fa5]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Spelling-based phones in the engine's phone codes (ih, ae, th, ...), one per letter group.
     */
    private static List<String> phonesOf(String word) {
        String[][] groups = {{"tion", "sh"}, {"ee", "iy"}, {"ea", "iy"}, {"oo", "uw"}, {"ou", "aw"},
                {"ow", "ow"}, {"ai", "ey"}, {"ay", "ey"}, {"oi", "oy"}, {"oy", "oy"}, {"ar", "aa"},
                {"er", "er"}, {"ir", "er"}, {"ur", "er"}, {"or", "ao"}, {"th", "th"}, {"sh", "sh"},
                {"ch", "ch"}, {"ng", "ng"}, {"ph", "f"}, {"ck", "k"}, {"wh", "w"},
                {"a", "ae"}, {"e", "eh"}, {"i", "ih"}, {"o", "oh"}, {"u", "ah"}, {"y", "iy"},
                {"c", "k"}, {"q", "k"}, {"x", "k"}, {"h", "hh"}, {"j", "jh"}};
        List<String> phones = new ArrayList<>();
        String rest = word.toLowerCase(Locale.US);
        while (!rest.isEmpty()) {
            String phone = null;
            int length = 1;
            for (String[] group : groups) {
                if (rest.startsWith(group[0])) {
                    phone = group[1];
                    length = group[0].length();
                    break;
                }
            }
            if (phone == null) {
                char c = rest.charAt(0);
                phone = Character.isLetter(c) ? String.valueOf(c) : null;
            }
            if (phone != null && (phones.isEmpty() || !phones.get(phones.size() - 1).equals(phone))) {
                phones.add(phone);
            }
            rest = rest.substring(length);
        }
        return phones;
    }
}
