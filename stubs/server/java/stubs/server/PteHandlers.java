// Stand-in for the app's backend: the PTE questions by type, the daily clock-in set and its submission, and the scored speaking attempts counted against the free count.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * From data/pte.json: each question type (api/{section}/{type}) answers one item, by id or by
 * page (pageNo counts from 1), listed under each name its screens read; a clock-in set (exam) is
 * a list of typed question ids. What the app posts is kept in memory: each submitted set with the
 * day it was done, and each scored attempt, which costs a non-member one of the free count.
 */
class PteHandlers {
    /** Submitted sets: user id, exam, type, seconds, day */
    private final List<JsonObject> clockIns = new ArrayList<>();
    private final List<JsonObject> attempts = new ArrayList<>();

    static PteHandlers register(StubServer s) {
        PteHandlers h = new PteHandlers();
        JsonObject seed = s.store().seed("pte").getAsJsonObject();
        for (String key : seed.getAsJsonObject("questions").keySet()) {
            s.get("api/" + key, r -> h.question(r, key));
        }
        s.get("api/clock/getQuestions", h::exam);
        s.get("api/clock/getCustomQuestions", h::exam);
        s.get("api/clock/addClock", h::addClock);
        s.post("api/voice/add", h::attempt);
        s.get("api/voice/getByWord", r -> WordHandlers.lookUp(r, s));
        return h;
    }

    private Object question(Request r, String key) {
        JsonObject type = r.store.seed("pte").getAsJsonObject().getAsJsonObject("questions").getAsJsonObject(key);
        JsonArray items = type.getAsJsonArray("items");
        int id = r.intParam("id", 0);
        JsonArray found = new JsonArray();
        if (id != 0) {
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    found.add(e);
                }
            }
        } else {
            int page = r.intParam("pageNo", 1);
            if (page >= 1 && page <= items.size()) {
                found.add(items.get(page - 1));
            }
        }
        if (found.size() == 0) {
            return Reply.fail(1, "题目不存在");
        }
        if (key.startsWith("speaking/")) {
            JsonObject item = found.get(0).getAsJsonObject().deepCopy();
            JsonObject last = lastAttempt(r.user(), item.get("id").getAsInt());
            if (last != null) {
                item.add("voiceDomain", last);
            }
            found.set(0, item);
        }
        JsonObject data = new JsonObject();
        for (JsonElement name : type.getAsJsonArray("keys")) {
            data.add(name.getAsString(), found);
        }
        data.addProperty("total", items.size());
        data.addProperty("count", items.size());
        data.addProperty("totalCount", items.size());
        data.addProperty("totalPage", items.size());
        return data;
    }

    /** ClockQuestListData: the set's items at the top level, beside code and msg. */
    private Object exam(Request r) throws Exception {
        JsonElement items = r.store.seed("pte").getAsJsonObject().getAsJsonObject("exams").get(r.param("exam"));
        JsonObject body = new JsonObject();
        body.addProperty("code", items == null ? 1 : 0);
        body.addProperty("msg", items == null ? "套题不存在" : "success");
        body.add("dataList", items == null ? new JsonArray() : items);
        try (OutputStream out = r.stream("application/json;charset=utf-8")) {
            out.write(Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** ClockCompleteData: the days with a submitted set and the number of sets, after this one. */
    private Object addClock(Request r) {
        User u = r.user();
        int uid = u == null ? 0 : u.id;
        Set<String> days = new HashSet<>();
        int total = 0;
        synchronized (clockIns) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("exam", r.intParam("id", 0));
            c.addProperty("type", r.intParam("type", 0));
            c.addProperty("time", r.longParam("time", 0));
            c.addProperty("day", LocalDate.now().toString());
            clockIns.add(c);
            for (JsonObject o : clockIns) {
                if (o.get("uid").getAsInt() == uid) {
                    days.add(o.get("day").getAsString());
                    total++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clockDays", String.valueOf(days.size()));
        data.put("clockTotal", total);
        return data;
    }

    /**
     * The user's last scored attempt at a speaking item, under the names its page reads, or null.
     * The pages post the scores in the order fluency, overall (then pronunciation and integrity,
     * or 0), the item id, the engine's address of the recording and the scored words, which land
     * under the names of the upload they call: with objectKey (the screens' five scores), with
     * writing (the clock pages' five scores), else with content (two scores).
     */
    private JsonObject lastAttempt(User u, int id) {
        if (u == null) {
            return null;
        }
        synchronized (attempts) {
            for (int i = attempts.size() - 1; i >= 0; i--) {
                JsonObject a = attempts.get(i);
                String[] names;
                if (a.has("objectKey")) {
                    names = new String[]{"overallScore", "fluency", "grammar", "expression", "restraint", "secretId", "objectKey"};
                } else if (a.get("writing").getAsInt() != 0) {
                    names = new String[]{"expression", "grammar", "object", "ideas", "writing", "bucketName", "secretId"};
                } else {
                    names = new String[]{"overallScore", "grammar", "taskCompletion", "taskCompletion", "content", "secretId", "bucketName"};
                }
                if (a.get("uid").getAsInt() != u.id || a.get(names[4]).getAsInt() != id) {
                    continue;
                }
                JsonObject v = new JsonObject();
                for (String name : new String[]{"id", "recordId", "shareId", "filePath", "postId"}) {
                    v.add(name, a.get("id"));
                }
                v.add("fluency", a.get(names[0]));
                v.add("overall", a.get(names[1]));
                v.add("score", a.get(names[1]));
                v.add("pronunciation", a.get(names[2]));
                v.add("integrity", a.get(names[3]));
                String words = a.has(names[6]) ? a.get(names[6]).getAsString() : "[]";
                for (String name : new String[]{"details", "detailJson", "words"}) {
                    v.addProperty(name, words);
                }
                // The engine's address lacks the scheme and the ending that the kept file has
                String audio = a.has(names[5]) ? a.get(names[5]).getAsString() : "";
                if (!audio.isEmpty() && !audio.startsWith("http")) {
                    audio = "http://" + audio + ".mp3";
                }
                for (String name : new String[]{"audioUrl", "voiceUrl", "fileUrl", "audioPath"}) {
                    v.addProperty(name, audio);
                }
                return v;
            }
        }
        return null;
    }

    /** GetBack: the attempt's id (to share it) and the free count left. */
    private Object attempt(Request r) {
        User u = r.requireUser();
        synchronized (r.store) {
            if (!u.isMember()) {
                if (u.energy <= 0) {
                    return Reply.fail(1, "剩余次数不够");
                }
                u.energy--;
            }
            JsonObject a = r.json();
            a.addProperty("uid", u.id);
            synchronized (attempts) {
                a.addProperty("id", attempts.size() + 1);
                attempts.add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", a.get("id").getAsInt());
            data.put("energy", u.energy);
            return data;
        }
    }
}
