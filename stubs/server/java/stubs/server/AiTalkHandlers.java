// Stand-in for the app's backend: the AI examiner's streamed reply (SSEManager's ai-api/ai/chatStream).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The stream SSEManager reads: an "open" event carrying the trace id, the reply word by word in
 * data events, then a "close" event. A refused message gets an "error" event whose data is
 * {code, msg}. The reply is built from the posted question (AiTalkBody) with the phrasing of
 * data/ai_talk.json: it takes up the message's main word and asks the next question about it.
 */
class AiTalkHandlers {

    static void register(StubServer s) {
        s.post("ai-api/ai/chatStream", AiTalkHandlers::chatStream);
    }

    private static Object chatStream(Request r) throws IOException, InterruptedException {
        String question = r.param("question");
        String session = r.param("sessionId");
        String trace = UUID.randomUUID().toString().replace("-", "");
        User user = r.user();
        try (OutputStream out = r.stream("text/event-stream;charset=utf-8")) {
            if (user == null) {
                error(out, trace, 10006, "登录状态失效");
            } else if (question == null || question.trim().isEmpty()) {
                error(out, trace, 10010, "请发送合法内容");
            } else {
                event(out, trace, "open", "");
                List<String[]> turns = r.store.addTalkTurn(session, "user", question.trim());
                String reply = reply(r.store.seed("ai_talk").getAsJsonObject(), question, turns.size(), r.intParam("isHelp", 0) == 1);
                for (String chunk : chunks(reply)) {
                    event(out, trace, null, chunk);
                    Thread.sleep(10);
                }
                r.store.addTalkTurn(session, "assistant", reply);
                event(out, trace, "close", "");
            }
        }
        return null;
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
