// Stand-in for the app's backend: the AI examiner (ai-api): examiners, greetings, the streamed reply (SSEManager's ai-api/ai/chatStream), the chat record, rounds, speech, translation and help.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stream SSEManager reads: an "open" event carrying the trace id, the reply word by word in
 * data events, then a "close" event. A refused message gets an "error" event whose data is
 * {code, msg}. The reply is built from the posted question (AiTalkBody) with the phrasing of
 * data/ai_talk.json: it takes up the message's main word and asks the next question about it.
 * Each user's chat with an examiner is kept as records (greet, user, assistant) that a greeting,
 * a streamed turn and saveChatRecord add to; each finished reply uses up one of the user's rounds
 * (freeRounds at first, codeRounds more for a redeem code that a test's own call let in). Speech
 * is a tone as long as the words; translation goes word by word through the seed's glossary.
 * A user's turn is corrected by a few plain rules (capitals, a doubled word, the end mark).
 */
class AiTalkHandlers {
    /** Records per "uid:examinerId", oldest first. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<Integer, Integer> rounds = new HashMap<>();
    private final Map<Integer, Set<String>> collected = new HashMap<>();
    private int nextId = 1;
    private StubServer server;

    static void register(StubServer s) {
        AiTalkHandlers h = new AiTalkHandlers();
        h.server = s;
        s.post("ai-api/ai/chatStream", h::chatStream);
        s.get("ai-api/ai/examinerList", r -> r.store.seed("ai_talk").getAsJsonObject().get("examiners"));
        s.get("ai-api/ai/examinerGreet", h::greet);
        s.post("ai-api/ai/queryChatRecord", h::history);
        s.post("ai-api/ai/saveChatRecord", h::save);
        s.get("ai-api/ai/clearChatRecord", h::clear);
        s.get("ai-api/ai/userFunctionList", h::count);
        s.post("ai-api/ai/useFunctionCode", h::useCode);
        s.post("api/examiner/examinerCollection", h::collect);
        s.post("ai-api/ai/genSpeech", AiTalkHandlers::speech);
        s.post("ai-api/ai/translation", AiTalkHandlers::translate);
        s.post("ai-api/ai/helpMeAnswer", AiTalkHandlers::help);
        s.post("ai-api/ai/correctionOrPolish", h::correct);
        s.post("ai-api/ai/createPolishAndAudio", h::polish);
        // The speech service's key is the outside service's own: none here
        s.get("ai-api/ai/getMicrosoftKey", r -> Reply.fail(1, "语音识别服务不可用"));
    }

    private static JsonObject examiner(Request r, int id) {
        for (JsonElement e : r.store.seed("ai_talk").getAsJsonObject().getAsJsonArray("examiners")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(404, "考官不存在");
    }

    private synchronized int roundsLeft(Request r, int uid) {
        return rounds.computeIfAbsent(uid, k -> r.store.seed("ai_talk").getAsJsonObject().get("freeRounds").getAsInt());
    }

    private synchronized JsonObject add(int uid, int examinerId, String session, String traceId, String role, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("uid", String.valueOf(uid));
        o.addProperty("sessionId", session);
        o.addProperty("traceId", traceId);
        o.addProperty("role", role);
        o.addProperty("content", content);
        o.addProperty("createTime", System.currentTimeMillis());
        records.computeIfAbsent(uid + ":" + examinerId, k -> new ArrayList<>()).add(o);
        sessions.put(session, uid + ":" + examinerId);
        return o;
    }

    private synchronized Object greet(Request r) {
        User u = r.requireUser();
        JsonObject examiner = examiner(r, r.intParam("examinerId", 0));
        JsonObject o = add(u.id, examiner.get("id").getAsInt(), UUID.randomUUID().toString(), "", "greet",
                examiner.get("greet").getAsString());
        o.addProperty("examinerId", examiner.get("id").getAsInt());
        o.addProperty("chineseContent", examiner.get("greetChinese").getAsString());
        return o;
    }

    private synchronized Object history(Request r) {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject o : records.getOrDefault(u.id + ":" + r.intParam("teacherId", 0), new ArrayList<>())) {
            JsonObject c = o.deepCopy();
            c.addProperty("isCollect", collected.getOrDefault(u.id, new HashSet<>()).contains(o.get("content").getAsString()) ? 1 : 0);
            list.add(c);
        }
        return list;
    }

    /** The app saves a finished reply (and a spoken turn with its scores) under the turn's trace id. */
    private synchronized Object save(Request r) {
        r.requireUser();
        String key = sessions.get(r.param("sessionId"));
        if (key == null) {
            throw new Reply.Failure(1, "会话不存在");
        }
        for (JsonObject o : records.getOrDefault(key, new ArrayList<>())) {
            if (o.get("traceId").getAsString().equals(r.param("traceId")) && o.get("role").getAsString().equals(r.param("role"))) {
                o.addProperty("content", r.param("content"));
                if (r.json().has("reviewContentOutVO")) {
                    o.add("reviewContent", r.json().get("reviewContentOutVO"));
                }
                return null;
            }
        }
        String[] ids = key.split(":");
        JsonObject o = add(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), r.param("sessionId"), r.param("traceId"), r.param("role"), r.param("content"));
        if (r.json().has("reviewContentOutVO")) {
            o.add("reviewContent", r.json().get("reviewContentOutVO"));
        }
        return null;
    }

    private synchronized Object clear(Request r) {
        records.remove(r.requireUser().id + ":" + r.intParam("examinerId", 0));
        return null;
    }

    private Object count(Request r) {
        JsonObject number = new JsonObject();
        number.addProperty("number", roundsLeft(r, r.requireUser().id));
        JsonObject o = new JsonObject();
        o.add("ai_examiner", number);
        return o;
    }

    private synchronized Object useCode(Request r) {
        User u = r.requireUser();
        if (!r.store.useRedeemCode(r.param("functionCode"))) {
            throw new Reply.Failure(1, "兑换码无效");
        }
        rounds.put(u.id, roundsLeft(r, u.id) + r.store.seed("ai_talk").getAsJsonObject().get("codeRounds").getAsInt());
        return null;
    }

    /** Collects a reply (isCollect 1) or takes it out again: the favourites' strategy 7, the reply's record. */
    private synchronized Object collect(Request r) {
        User u = r.requireUser();
        Set<String> set = collected.computeIfAbsent(u.id, k -> new HashSet<>());
        String content = r.param("content");
        boolean on = r.intParam("isCollect", 0) == 1;
        if (on) {
            set.add(content);
        } else {
            set.remove(content);
        }
        JsonObject item = new JsonObject();
        item.addProperty("content", content);
        for (Map.Entry<String, List<JsonObject>> e : records.entrySet()) {
            if (e.getKey().startsWith(u.id + ":")) {
                for (JsonObject o : e.getValue()) {
                    if (o.get("content").getAsString().equals(content)) {
                        item = o.deepCopy();
                    }
                }
            }
        }
        item.addProperty("strategy", 7);
        server.mine.collect(u.id, item, on);
        return null;
    }

    private Object chatStream(Request r) throws IOException, InterruptedException {
        String question = r.param("question");
        String session = r.param("sessionId");
        String trace = UUID.randomUUID().toString().replace("-", "");
        User user = r.user();
        try (OutputStream out = r.stream("text/event-stream;charset=utf-8")) {
            if (user == null) {
                error(out, trace, 10006, "登录状态失效");
            } else if (question == null || question.trim().isEmpty()) {
                error(out, trace, 10010, "请发送合法内容");
            } else if (roundsLeft(r, user.id) <= 0) {
                error(out, trace, 10009, "剩余可使用次数为0,请充值后使用");
            } else {
                event(out, trace, "open", "");
                int examinerId = r.intParam("examinerId", 0);
                add(user.id, examinerId, session, trace, "user", question.trim());
                List<String[]> turns = r.store.addTalkTurn(session, "user", question.trim());
                String reply = reply(r.store.seed("ai_talk").getAsJsonObject(), question, turns.size(), r.intParam("isHelp", 0) == 1);
                for (String chunk : chunks(reply)) {
                    event(out, trace, null, chunk);
                    Thread.sleep(10);
                }
                r.store.addTalkTurn(session, "assistant", reply);
                add(user.id, examinerId, session, trace, "assistant", reply);
                synchronized (this) {
                    rounds.put(user.id, roundsLeft(r, user.id) - 1);
                }
                event(out, trace, "close", "");
            }
        }
        return null;
    }

    /** The user's words of a turn (sessionId, traceId). */
    private synchronized String said(Request r) {
        r.requireUser();
        for (JsonObject o : records.getOrDefault(sessions.get(r.param("sessionId")), new ArrayList<>())) {
            if (o.get("traceId").getAsString().equals(r.param("traceId")) && "user".equals(o.get("role").getAsString())) {
                return o.get("content").getAsString();
            }
        }
        throw new Reply.Failure(1, "未找到这句话");
    }

    private static JsonObject mistake(String cause, String sentence, String recommend) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCause", cause);
        o.addProperty("sentence", sentence);
        o.addProperty("recommend", recommend);
        return o;
    }

    /** The sentence with the rules' mends, and what each mend was. */
    static String mend(String text, JsonArray mistakes) {
        String fixed = text.trim();
        if (fixed.matches("(?s).*\\bi\\b.*")) {
            mistakes.add(mistake("代词 I 应大写", fixed, fixed = fixed.replaceAll("\\bi\\b", "I")));
        }
        if (fixed.matches("(?si).*\\b(\\w+) \\1\\b.*")) {
            mistakes.add(mistake("单词重复", fixed, fixed = fixed.replaceAll("(?i)\\b(\\w+) \\1\\b", "$1")));
        }
        if (Character.isLowerCase(fixed.charAt(0))) {
            mistakes.add(mistake("句首字母应大写", fixed, fixed = Character.toUpperCase(fixed.charAt(0)) + fixed.substring(1)));
        }
        if (!fixed.matches("(?s).*[.!?]$")) {
            mistakes.add(mistake("句末缺少标点", fixed, fixed = fixed + "."));
        }
        return fixed;
    }

    private Object correct(Request r) {
        JsonArray mistakes = new JsonArray();
        mend(said(r), mistakes);
        JsonObject o = new JsonObject();
        o.add("errorCorrectBeans", mistakes);
        o.addProperty("errorCorrection", mistakes.size() == 0 ? "没有识别到语法错误" : mistakes.toString());
        return o;
    }

    /** The mended sentence, and a formal one with the short forms written out, each with Chinese and speech. */
    private Object polish(Request r) {
        String fixed = mend(said(r), new JsonArray());
        String formal = fixed.replaceAll("(?i)\\bcan't\\b", "cannot").replaceAll("(?i)\\bwon't\\b", "will not").replaceAll("(?i)n't\\b", " not")
                .replaceAll("'m\\b", " am").replaceAll("'re\\b", " are").replaceAll("'ve\\b", " have").replaceAll("'ll\\b", " will");
        JsonObject o = new JsonObject();
        o.add("polishContent", version(r, fixed));
        o.add("businessContent", version(r, formal));
        return o;
    }

    private static JsonObject version(Request r, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text);
        o.addProperty("chineseContent", translate(r.store.seed("ai_talk").getAsJsonObject().getAsJsonObject("glossary"), text, true));
        o.addProperty("audioUrl", speech(r.store, text));
        return o;
    }

    /** A 16 kHz mono tone, a third of a second per word of the text, served as an upload. */
    private static Object speech(Request r) {
        return speech(r.store, r.param("text") == null ? "" : r.param("text").trim());
    }

    private static String speech(Store store, String text) {
        int samples = 16000 * Math.max(1, text.split("\\s+").length) / 3;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + samples * 2, 0x45564157, 0x20746d66, 16, 0x00010001, 16000, 32000, 0x00100002, 0x61746164, samples * 2};
        for (int v : header) {
            wav.write(v);
            wav.write(v >> 8);
            wav.write(v >> 16);
            wav.write(v >> 24);
        }
        for (int i = 0; i < samples; i++) {
            int v = (int) (3000 * Math.sin(2 * Math.PI * 220 * i / 16000.0));
            wav.write(v);
            wav.write(v >> 8);
        }
        return store.saveUpload("speech.wav", wav.toByteArray());
    }

    /**
     * Word by word through the glossary: English to Chinese when the target (sk) is "cn", else
     * Chinese to English by the longest glossary entry at each place. What it lacks stays as written.
     */
    private static Object translate(Request r) {
        return translate(r.store.seed("ai_talk").getAsJsonObject().getAsJsonObject("glossary"),
                r.param("content") == null ? "" : r.param("content"), "cn".equals(r.param("sk")));
    }

    private static String translate(JsonObject glossary, String text, boolean toChinese) {
        StringBuilder out = new StringBuilder();
        if (toChinese) {
            for (String w : text.split("\\s+")) {
                String bare = w.toLowerCase().replaceAll("[^a-z']", "");
                // A word it lacks keeps its spaces
                out.append(glossary.has(bare) ? glossary.get(bare).getAsString() : " " + w + " ");
            }
            return out.toString().replaceAll(" +", " ").trim();
        }
        for (int i = 0; i < text.length(); ) {
            String word = null;
            String found = "";
            for (Map.Entry<String, JsonElement> e : glossary.entrySet()) {
                String zh = e.getValue().getAsString();
                if (!zh.isEmpty() && text.startsWith(zh, i) && zh.length() > found.length()) {
                    found = zh;
                    word = e.getKey();
                }
            }
            if (word == null) {
                out.append(text.charAt(i++));
            } else {
                out.append(out.length() > 0 ? " " : "").append(word);
                i += found.length();
            }
        }
        return out.toString().trim();
    }

    /** Two answers to the examiner's last message, about its main word. */
    private static Object help(Request r) {
        JsonObject talk = r.store.seed("ai_talk").getAsJsonObject();
        String content = r.param("content") == null ? "" : r.param("content");
        JsonObject o = new JsonObject();
        o.addProperty("customMeAnswer", reply(talk, content, 0, true));
        o.addProperty("businessMeAnswer", reply(talk, content, 1, true));
        return o;
    }

    static String reply(JsonObject talk, String question, int turn, boolean help) {
        Set<String> stop = new HashSet<>();
        talk.getAsJsonArray("stopWords").forEach(e -> stop.add(e.getAsString()));
        String topic = null;
        for (String w : question.toLowerCase().split("[^a-z']+")) {
            if (w.length() >= 3 && !stop.contains(w) && (topic == null || w.length() >= topic.length())) {
                topic = w;
            }
        }
        if (topic == null) {
            return talk.get("noTopic").getAsString();
        }
        JsonArray phrasings = talk.getAsJsonArray(help ? "help" : "followUps");
        String next = phrasings.get(turn % phrasings.size()).getAsString().replace("{topic}", topic);
        if (help) {
            return next;
        }
        // Up to twelve of the user's own words are given back before the next question
        String[] words = question.trim().split("\\s+");
        StringBuilder echo = new StringBuilder();
        for (int i = 0; i < Math.min(12, words.length); i++) {
            echo.append(i > 0 ? " " : "").append(words[i]);
        }
        return talk.get("echo").getAsString().replace("{echo}", echo.toString().replaceAll("[.!?]+$", "")) + " " + next;
    }

    /**
     * One chunk per word. SSEManager glues a chunk that starts with a non-letter to the previous
     * one, so such words are sent together with the word before.
     */
    static List<String> chunks(String text) {
        List<String> chunks = new ArrayList<>();
        for (String w : text.split("\\s+")) {
            if (!chunks.isEmpty() && !Character.isLetter(w.charAt(0))) {
                chunks.set(chunks.size() - 1, chunks.get(chunks.size() - 1) + " " + w);
            } else {
                chunks.add(w);
            }
        }
        return chunks;
    }

    private static void error(OutputStream out, String trace, int code, String msg) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("msg", msg);
        event(out, trace, "error", data.toString());
    }

    private static void event(OutputStream out, String id, String type, String data) throws IOException {
        StringBuilder e = new StringBuilder("id:").append(id).append('\n');
        if (type != null) {
            e.append("event:").append(type).append('\n');
        }
        e.append("data:").append(data).append("\n\n");
        out.write(e.toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
