// Stand-in for the app's backend: the intensive-listening (精听) materials, their topics and a topic's sentences; shadow reading (跟读): scored sentences, collected sentences, flagged words, the target grade and the daily lesson.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * data/detail_listen.json holds the categories, the material covers of each category (a cover
 * stands for one genre) and the topics of each genre with their audio and timed sentences.
 * Topic lists by type: 1 in order, 2 reversed, 3 not yet practised, 4 collected; the stand-in
 * keeps no practice or collection of topics, so 3 lists all and 4 none.
 * Each user's shadow reading is kept in memory: the last scored recording of each sentence,
 * the collected sentences, the words flagged in each sentence, the target grade (one of the
 * seed's "grades") and the daily lesson (the seed's "lessons" in turn, finished once a day).
 */
class DetailListenHandlers {
    /** User id to sentence id to the user's last scored recording of it */
    private final Map<Integer, Map<Integer, JsonObject>> voices = new HashMap<>();
    private final Map<Integer, Set<Integer>> collected = new HashMap<>();
    private final Map<Integer, Map<Integer, Set<String>>> flags = new HashMap<>();
    private final Map<Integer, JsonObject> grades = new HashMap<>();
    /** User id to the index of the user's lesson in the seed's lessons */
    private final Map<Integer, Integer> lessons = new HashMap<>();
    /** User id to the lesson finished and the day it was finished */
    private final Map<Integer, Object[]> finished = new HashMap<>();
    private int nextVoiceId = 1;
    private MineHandlers mine;

    static void register(StubServer s) {
        DetailListenHandlers h = new DetailListenHandlers();
        h.mine = s.mine;
        s.get("api/listencontroller/classify", r -> seed(r, "categories"));
        s.get("api/listencontroller/listenCover", DetailListenHandlers::covers);
        s.get("api/listencontroller/getList", DetailListenHandlers::themes);
        s.get("api/listencontroller/getListenList", h::listenList);
        s.post("api/voice/addVoice", h::addVoice);
        s.get("api/voice/getVoice", h::getVoice);
        s.get("api/listencontroller/collection", h::collect);
        s.get("api/listencontroller/collectionOrCancel", h::collectMany);
        s.post("api/listencontroller/flagWord", h::flagWord);
        s.get("api/userGrade/gradeDictList", r -> seed(r, "grades"));
        s.get("api/userGrade/info", h::grade);
        s.post("api/userGrade/saveOrUpdate", h::saveGrade);
        s.get("api/listencontroller/dailyPractice", h::dailyPractice);
        s.get("api/listencontroller/finishDailyPractice", h::finishDailyPractice);
    }

    private static JsonArray seed(Request r, String key) {
        return r.store.seed("detail_listen").getAsJsonObject().getAsJsonArray(key);
    }

    /** The covers of a category. */
    private static Object covers(Request r) {
        int categoryId = r.intParam("id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(r, "covers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("categoryId").getAsInt() == categoryId) {
                list.add(c);
            }
        }
        return list;
    }

    /** A page of a genre's topics in the order the type asks for. */
    private static Object themes(Request r) {
        String genre = r.param("genre");
        int type = r.intParam("type", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed(r, "themes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("genre").getAsString().equals(genre) && type != 4) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "genre", "type", "title"}) {
                    o.add(k, t.get(k));
                }
                o.addProperty("isCollect", 0);
                o.addProperty("userExerciseCount", 0);
                all.add(o);
            }
        }
        if (type == 2) {
            Collections.reverse(all);
        }
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), Math.max(0, (r.intParam("page", 1) - 1) * size));
        JsonArray page = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(page::add);
        JsonObject data = new JsonObject();
        data.add("themeList", page);
        return data;
    }

    private static JsonObject theme(Request r, int id) {
        for (JsonElement e : seed(r, "themes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "素材不存在");
    }

    /** A topic with its audio and sentences, each marked as the user collected it and flagged its words. */
    private synchronized Object listenList(Request r) {
        JsonObject t = theme(r, r.intParam("id", 0));
        User u = r.user();
        JsonArray sentences = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("sentences")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("id").getAsInt();
            o.addProperty("isCollection", u != null && collected(u).contains(id) ? 1 : 0);
            JsonArray words = new JsonArray();
            if (u != null) {
                flags(u, id).forEach(words::add);
            }
            o.add("wordFlags", words);
            sentences.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("genre", t.get("genre"));
        o.add("listenTitle", t.get("title"));
        o.add("listenAudio", t.get("audio"));
        o.addProperty("postCollection", 0);
        o.add("originalList", sentences);
        return o;
    }

    private Set<Integer> collected(User u) {
        return collected.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private Set<String> flags(User u, int sentenceId) {
        return flags.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(sentenceId, k -> new LinkedHashSet<>());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /**
     * A sentence's scored recording. The app's VoiceUploadBody carries the scores under other
     * names: restraint the sentence, act the topic, fluency the overall score, type the fluency,
     * grammar the pronunciation, score the recording's length, voiceUrl the engine's record id,
     * secretId the recording's address and objectKey the words' scores.
     */
    private synchronized Object addVoice(Request r) {
        User u = r.requireUser();
        JsonObject b = r.json();
        int sentenceId = number(b, "restraint");
        String original = null;
        JsonObject t = theme(r, number(b, "act"));
        for (JsonElement e : t.getAsJsonArray("sentences")) {
            if (e.getAsJsonObject().get("id").getAsInt() == sentenceId) {
                original = e.getAsJsonObject().get("original").getAsString();
            }
        }
        if (original == null) {
            throw new Reply.Failure(1, "句子不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextVoiceId++);
        o.addProperty("fid", sentenceId);
        o.addProperty("original", original);
        o.addProperty("overall", number(b, "fluency"));
        o.addProperty("fluency", number(b, "type"));
        o.addProperty("pronunciation", number(b, "grammar"));
        o.addProperty("recordDuration", String.valueOf(number(b, "score")));
        o.addProperty("recordPath", text(b, "secretId"));
        o.addProperty("words", text(b, "objectKey"));
        o.addProperty("isCollection", collected(u).contains(sentenceId) ? 1 : 0);
        voices.computeIfAbsent(u.id, k -> new HashMap<>()).put(sentenceId, o);
        return o;
    }

    /** The user's last scored recording of a sentence; no data when there is none. */
    private synchronized Object getVoice(Request r) {
        User u = r.requireUser();
        int sentenceId = r.intParam("fid", 0);
        JsonObject o = voices.getOrDefault(u.id, Collections.emptyMap()).get(sentenceId);
        if (o == null) {
            return Reply.ok(null);
        }
        o.addProperty("isCollection", collected(u).contains(sentenceId) ? 1 : 0);
        return o;
    }

    /** Collects a sentence, or takes it back when it was collected. */
    private synchronized Object collect(Request r) {
        User u = r.requireUser();
        int id = r.intParam("listenId", 0);
        boolean on = !collected(u).remove(id);
        if (on) {
            collected(u).add(id);
        }
        favourite(r, u, id, on);
        return Reply.ok(null);
    }

    /** Keeps a sentence in the favourites' 句子 list (strategy 4), or takes it out: with its topic, which it opens. */
    private void favourite(Request r, User u, int id, boolean on) {
        for (JsonElement e : seed(r, "themes")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement s : t.getAsJsonArray("sentences")) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject item = new JsonObject();
                    item.addProperty("strategy", 4);
                    item.addProperty("id", id);
                    item.addProperty("fid", t.get("id").getAsInt());
                    item.addProperty("type", t.get("type").getAsInt());
                    item.addProperty("title", s.getAsJsonObject().get("original").getAsString());
                    item.addProperty("theme", t.get("title").getAsString());
                    item.addProperty("isValid", true);
                    mine.collect(u.id, item, on);
                }
            }
        }
    }

    /** Collects (collectionType 1) or takes back (2) the sentences of idsString. */
    private synchronized Object collectMany(Request r) {
        User u = r.requireUser();
        String ids = r.param("idsString");
        if (ids == null || ids.trim().isEmpty()) {
            throw new Reply.Failure(1, "请选择句子");
        }
        boolean collect = r.intParam("collectionType", 1) == 1;
        for (String id : ids.split(",")) {
            if (collect) {
                collected(u).add(Integer.parseInt(id.trim()));
            } else {
                collected(u).remove(Integer.parseInt(id.trim()));
            }
            favourite(r, u, Integer.parseInt(id.trim()), collect);
        }
        return Reply.ok(null);
    }

    /** Flags a word of a sentence, or takes the flag back. */
    private synchronized Object flagWord(Request r) {
        User u = r.requireUser();
        JsonObject b = r.json();
        String word = text(b, "word");
        if (word == null || word.trim().isEmpty()) {
            throw new Reply.Failure(1, "请选择单词");
        }
        Set<String> words = flags(u, number(b, "id"));
        if (!words.remove(word)) {
            words.add(word);
        }
        return Reply.ok(null);
    }

    /** The user's target grade; no data before one is chosen. */
    private synchronized Object grade(Request r) {
        JsonObject g = grades.get(r.requireUser().id);
        return g == null ? Reply.ok(null) : g;
    }

    /** Keeps the grade the user chose, which must be one of the list's. */
    private synchronized Object saveGrade(Request r) {
        User u = r.requireUser();
        String backValue = text(r.json(), "backValue");
        for (JsonElement e : seed(r, "grades")) {
            if (e.getAsJsonObject().get("backValue").getAsString().equals(backValue)) {
                grades.put(u.id, e.getAsJsonObject());
                return Reply.ok(null);
            }
        }
        throw new Reply.Failure(1, "请先选择目标分数");
    }

    /**
     * Today's lesson of the user: the seed's lessons in turn, type 1 moving on to the next one.
     * Its status is 1 once the user finished it today.
     */
    private synchronized Object dailyPractice(Request r) {
        User u = r.requireUser();
        if (!grades.containsKey(u.id)) {
            throw new Reply.Failure(1, "请先选择目标分数");
        }
        JsonArray all = seed(r, "lessons");
        int index = lessons.getOrDefault(u.id, 0);
        if (r.intParam("type", 0) == 1) {
            index = (index + 1) % all.size();
            lessons.put(u.id, index);
        }
        JsonObject o = all.get(index).getAsJsonObject().deepCopy();
        int lessonId = o.get("lessonId").getAsInt();
        o.add("questionsListenViews", theme(r, lessonId).get("sentences"));
        Object[] done = finished.get(u.id);
        o.addProperty("status", done != null && done[0].equals(lessonId) && LocalDate.now().equals(done[1]) ? 1 : 0);
        return o;
    }

    /** Finishes today's lesson; another lesson than today's is refused. */
    private synchronized Object finishDailyPractice(Request r) {
        User u = r.requireUser();
        JsonObject lesson = seed(r, "lessons").get(lessons.getOrDefault(u.id, 0)).getAsJsonObject();
        int lessonId = r.intParam("lessonId", 0);
        if (lesson.get("lessonId").getAsInt() != lessonId) {
            throw new Reply.Failure(1, "不是今天的课程");
        }
        finished.put(u.id, new Object[]{lessonId, LocalDate.now()});
        return Reply.ok(null);
    }
}
