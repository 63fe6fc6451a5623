// Stand-in for the app's backend: IELTS speaking real-exam topics (口语真经), their questions and model answers, the users' recordings with likes and teacher comments, exam marks and collections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Topic types, topics (part "1" or "2&3", a part 2 topic with its topic card) and the seeded
 * recordings of other users start as data/speak.json; a question's audio and model answer are
 * files/speak/{id}.wav and {id}_a.wav. What the app posts is kept in memory: each upload is a
 * recording of the user (by question id, or by the card's theme id), a topic's exam marks
 * (date and test centre) and collections are sets of user ids, likes on a recording too. Each
 * upload is also a speaking practice in the user's history (MineHandlers.practised).
 * engine/audio keeps a recording for the speech-scoring engine's stand-in, which hands its
 * address on with the score.
 */
class SpeakHandlers {
    private final List<JsonObject> types = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> recordings = new ArrayList<>();
    private JsonObject teachers;
    /** "mark:id" -> ids of the users who set it (mark: exam, collect, like; listen: a collected listening topic) */
    private final Map<String, Set<Integer>> marks = new HashMap<>();
    private int nextRecordingId = 1;
    private StubServer server;

    static SpeakHandlers register(StubServer s) {
        SpeakHandlers h = new SpeakHandlers();
        h.server = s;
        JsonObject seed = s.store().seed("speak").getAsJsonObject();
        seed.getAsJsonArray("types").forEach(e -> h.types.add(e.getAsJsonObject()));
        seed.getAsJsonArray("topics").forEach(e -> h.topics.add(e.getAsJsonObject()));
        seed.getAsJsonArray("recordings").forEach(e -> h.recordings.add(e.getAsJsonObject()));
        h.teachers = seed.getAsJsonObject("teachers");
        for (JsonObject r : h.recordings) {
            h.nextRecordingId = Math.max(h.nextRecordingId, r.get("id").getAsInt() + 1);
        }
        s.get("api/gambitType/topListByType", h::types);
        s.get("api/experience/list", h::list);
        s.get("api/experience/search", h::search);
        s.get("api/experience/topicList", h::topic);
        s.post("api/experience/topicList", h::upload);
        s.get("api/experience/examed", h::examed);
        s.get("api/experience/collection", h::collect);
        s.get("api/experience/share", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.intParam("themeId", 0));
            return o;
        });
        s.get("api/experience/getAudiosByTopicId/{fid}", h::audios);
        s.get("api/experience/topicUserList", h::myAudios);
        s.get("api/experience/userAudioLike/{audioId}", h::like);
        s.get("api/experience/info/{audioId}", h::comment);
        s.get("api/experience/resultSentences/{fid}", h::answer);
        s.post("engine/audio", r -> r.store.saveUpload(r.files().get(0).filename, r.files().get(0).bytes));
        return h;
    }

    synchronized boolean collected(int id, User u) {
        return marked("collect", id).contains(userId(u));
    }

    private Set<Integer> marked(String mark, int id) {
        return marks.computeIfAbsent(mark + ":" + id, k -> new HashSet<>());
    }

    private static int userId(User u) {
        return u == null ? 0 : u.id;
    }

    JsonObject topic(int id) {
        for (JsonObject t : topics) {
            if (t.get("id").getAsInt() == id) {
                return t;
            }
        }
        throw new Reply.Failure(404, "题目不存在");
    }

    /** The user's latest recording of a question or topic card, or null. */
    private JsonObject latest(int uid, int topicId) {
        JsonObject found = null;
        for (JsonObject r : recordings) {
            if (uid != 0 && r.get("userId").getAsInt() == uid && r.get("topicId").getAsInt() == topicId) {
                found = r;
            }
        }
        return found;
    }

    private synchronized Object types(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            if (t.get("type").getAsInt() == r.intParam("type", 1)) {
                list.add(t);
            }
        }
        return list;
    }

    /** A topic as a list row: its counts, and the user's exam mark, collection and progress. */
    JsonObject row(JsonObject t, int uid) {
        int id = t.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", t.get("title").getAsString());
        o.addProperty("theme", t.get("title").getAsString());
        o.addProperty("gambit", t.get("gambit").getAsString());
        o.addProperty("quarterNum", t.get("quarterNum").getAsInt());
        o.addProperty("isNewPost", t.get("isNewPost").getAsInt());
        o.addProperty("examedCount", marked("exam", id).size());
        o.addProperty("isExamed", marked("exam", id).contains(uid) ? 1 : 0);
        o.addProperty("isCollect", marked("collect", id).contains(uid) ? 1 : 0);
        int count = 0;
        int done = 0;
        if (t.has("card")) {
            count++;
            done += latest(uid, id) != null ? 1 : 0;
        }
        for (com.google.gson.JsonElement q : t.getAsJsonArray("questions")) {
            count++;
            done += latest(uid, q.getAsJsonObject().get("id").getAsInt()) != null ? 1 : 0;
        }
        o.addProperty("experienceTopicCount", count);
        o.addProperty("experienceCompleted", done);
        return o;
    }

    private static JsonObject page(List<JsonObject> rows, Request r) {
        int size = r.intParam("size", 20);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && list.size() < size; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("experienceList", list);
        return data;
    }

    /** A part's topics ("1" or "2&3"), of one type when typeId is given. */
    private synchronized Object list(Request r) {
        if (r.intParam("type", 1) == 3) {
            return recalls(r);
        }
        int uid = userId(r.user());
        String part = r.param("part");
        String typeId = r.param("typeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : topics) {
            if ((part == null || part.equals(t.get("part").getAsString()))
                    && (typeId == null || "0".equals(typeId) || typeId.equals(t.get("typeId").getAsString()))) {
                rows.add(row(t, uid));
            }
        }
        return page(rows, r);
    }

    /**
     * Listening recalls (type 3): the real-exam items of type 3 in data/articles.json after the one
     * whose id is given (0: from the first), category 7 newest first.
     */
    private static Object recalls(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (com.google.gson.JsonElement e : r.store.seed("articles").getAsJsonObject().getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 3) {
                rows.add(e.getAsJsonObject());
            }
        }
        if (r.intParam("category", 4) == 7) {
            Collections.reverse(rows);
        }
        int after = r.intParam("id", 0);
        for (int i = 0; after != 0 && i < rows.size(); i++) {
            if (rows.get(i).get("id").getAsInt() == after) {
                rows = rows.subList(i + 1, rows.size());
                break;
            }
        }
        return page(rows, r);
    }

    /** Topics whose title or a question holds the words searched for, case aside. */
    private synchronized Object search(Request r) {
        int uid = userId(r.user());
        String theme = r.param("theme") == null ? "" : r.param("theme").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : topics) {
            boolean hit = t.get("title").getAsString().toLowerCase().contains(theme);
            for (com.google.gson.JsonElement q : t.getAsJsonArray("questions")) {
                hit |= q.getAsJsonObject().get("questions").getAsString().toLowerCase().contains(theme);
            }
            if (!theme.isEmpty() && hit) {
                rows.add(row(t, uid));
            }
        }
        return page(rows, r);
    }

    /** A topic to practise: its card and questions with their audio, and the user's recordings. */
    private synchronized Object topic(Request r) {
        int uid = userId(r.user());
        JsonObject t = topic(r.intParam("fid", 0));
        int id = t.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("title", t.get("title").getAsString());
        o.addProperty("confirmFlag", marked("exam", id).contains(uid) ? 1 : 0);
        o.addProperty("isCollection", marked("collect", id).contains(uid) ? 1 : 0);
        JsonObject examed = new JsonObject();
        examed.addProperty("examedCount", marked("exam", id).size());
        JsonArray icons = new JsonArray();
        for (int u : marked("exam", id)) {
            User user = r.store.user(u);
            icons.add(user == null || user.icon == null ? r.store.fileUrl("files/avatar/default.png") : user.icon);
        }
        examed.add("userImage", icons);
        o.add("examedDomain", examed);
        if (t.has("card")) {
            JsonObject card = new JsonObject();
            card.addProperty("gambitCard", t.get("card").getAsString());
            card.addProperty("gambitCardResult", t.get("cardAnswer").getAsString());
            card.addProperty("theme", t.get("title").getAsString());
            card.addProperty("themeId", id);
            card.addProperty("resultAudio", r.store.fileUrl("files/speak/" + id + "_a.wav"));
            mine(card, latest(uid, id));
            o.add("gambieDomain", card);
        }
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            int qid = q.get("id").getAsInt();
            q.addProperty("audioUrl", r.store.fileUrl("files/speak/" + qid + ".wav"));
            q.addProperty("resultAudio", r.store.fileUrl("files/speak/" + qid + "_a.wav"));
            mine(q, latest(uid, qid));
            list.add(q);
        }
        o.add("topicList", list);
        return o;
    }

    private static void mine(JsonObject into, JsonObject rec) {
        if (rec != null) {
            into.addProperty("userAudio", rec.get("audioUrl").getAsString());
            into.addProperty("userAudioId", rec.get("id").getAsInt());
            into.addProperty("recordDuration", rec.get("audioDuration").getAsInt() * 1000);
        }
    }

    /** Keeps a recording of a question (sentId) or of a topic card (themeId), with its score. */
    private synchronized Object upload(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        // The check-in pages post the recording itself (themeId, topicId, duration and the file),
        // or the address it was stored under (audioUrl, typeId for the question, examTime its length)
        if (!r.files().isEmpty() && r.files().get(0).bytes.length > 0) {
            body.addProperty("audioPath", r.store.saveUpload(r.files().get(0).filename, r.files().get(0).bytes));
        } else if (body.has("audioUrl")) {
            body.add("audioPath", body.get("audioUrl"));
        }
        if (!body.has("sentId")) {
            body.addProperty("sentId", r.intParam("topicId", r.intParam("typeId", 0)));
        }
        if (!body.has("audioDuration")) {
            body.addProperty("audioDuration", r.longParam("duration", r.longParam("examTime", 0)));
        }
        if (!body.has("themeId")) {
            body.addProperty("themeId", r.intParam("themeId", 0));
        }
        String audio = body.has("audioPath") && !body.get("audioPath").isJsonNull() ? body.get("audioPath").getAsString() : "";
        if (audio.isEmpty()) {
            throw new Reply.Failure(400, "录音上传失败，请重新录音");
        }
        int sentId = body.has("sentId") ? body.get("sentId").getAsInt() : 0;
        int themeId = body.has("themeId") ? body.get("themeId").getAsInt() : 0;
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextRecordingId++);
        rec.addProperty("userId", u.id);
        rec.addProperty("topicId", sentId != 0 ? sentId : themeId);
        rec.addProperty("type", sentId != 0 ? 2 : 1);
        rec.addProperty("audioUrl", audio);
        rec.addProperty("audioDuration", (body.has("audioDuration") ? body.get("audioDuration").getAsInt() : 0) / 1000);
        rec.addProperty("score", body.has("score") ? body.get("score").getAsInt() : 0);
        rec.addProperty("createTime", System.currentTimeMillis());
        recordings.add(rec);
        server.mine.practised(u.id, practice(rec));
        return null;
    }

    /** A recording as a speaking practice (recordType 7) of the history: its topic, question and audio. */
    private JsonObject practice(JsonObject rec) {
        int id = rec.get("topicId").getAsInt();
        JsonObject p = new JsonObject();
        p.addProperty("recordType", 7);
        p.addProperty("topicId", id);
        p.addProperty("audioUrl", rec.get("audioUrl").getAsString());
        p.addProperty("audioDuration", rec.get("audioDuration").getAsInt() * 1000);
        for (JsonObject t : topics) {
            String asked = t.get("id").getAsInt() == id && t.has("card") ? t.get("card").getAsString() : null;
            for (com.google.gson.JsonElement q : t.getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsInt() == id) {
                    asked = q.getAsJsonObject().get("questions").getAsString();
                }
            }
            if (asked != null) {
                p.addProperty("objId", t.get("id").getAsInt());
                p.addProperty("title", t.get("title").getAsString());
                p.addProperty("topicContent", asked);
            }
        }
        return p;
    }

    /** Marks a topic as met in the exam, with the date and the test centre. */
    private synchronized Object examed(Request r) {
        User u = r.requireUser();
        JsonObject t = topic(r.intParam("eid", 0));
        if (r.param("examPoint") == null || r.param("examPoint").isEmpty()) {
            throw new Reply.Failure(400, "请选择考点");
        }
        marked("exam", t.get("id").getAsInt()).add(u.id);
        return null;
    }

    /**
     * Collects a real-exam item, or takes it out: a topic, or a recall post (ArticleHandlers' items).
     * A speaking topic (type 1) or a recall post goes to the favourites' 真经 lists too; type 2 with
     * its genre is an intensive-listening topic (data/detail_listen.json), kept in the favourites'
     * 影子跟读 list.
     */
    private synchronized Object collect(Request r) {
        User u = r.requireUser();
        int eid = r.intParam("eid", 0);
        if (r.intParam("type", 1) == 2) {
            Set<Integer> users = marked("listen", eid);
            boolean on = !users.remove(u.id);
            if (on) {
                users.add(u.id);
            }
            for (com.google.gson.JsonElement e : r.store.seed("detail_listen").getAsJsonObject().getAsJsonArray("themes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsInt() == eid) {
                    JsonObject item = new JsonObject();
                    item.addProperty("strategy", 2);
                    item.addProperty("id", eid);
                    item.addProperty("title", t.get("title").getAsString());
                    item.addProperty("genre", t.get("genre").getAsString());
                    item.addProperty("type", t.get("type").getAsInt());
                    item.addProperty("collectionTime", System.currentTimeMillis());
                    server.mine.collect(u.id, item, on);
                }
            }
            return null;
        }
        Set<Integer> users = marked("collect", eid);
        boolean on = !users.remove(u.id);
        if (on) {
            users.add(u.id);
        }
        JsonObject item = null;
        for (JsonObject t : topics) {
            if (t.get("id").getAsInt() == eid && r.intParam("type", 1) == 1) {
                item = row(t, u.id);
                item.addProperty("type", 1);
            }
        }
        // A recall post (data/articles.json's items): listed under its type, 3 listening or 4 reading
        for (com.google.gson.JsonElement e : r.store.seed("articles").getAsJsonObject().getAsJsonArray("items")) {
            JsonObject p = e.getAsJsonObject();
            if (item == null && p.get("id").getAsInt() == eid) {
                item = new JsonObject();
                item.addProperty("id", eid);
                item.addProperty("title", p.get("title").getAsString());
                item.addProperty("type", p.get("type").getAsInt());
            }
        }
        if (item != null) {
            item.addProperty("strategy", 1);
            server.mine.collect(u.id, item, on);
        }
        return null;
    }

    private JsonObject audioView(JsonObject rec, Request r, int uid) {
        int id = rec.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("topicId", rec.get("topicId").getAsInt());
        o.addProperty("audioUrl", rec.get("audioUrl").getAsString());
        o.addProperty("audioDuration", rec.get("audioDuration").getAsInt());
        o.addProperty("createTime", rec.get("createTime").getAsLong());
        o.addProperty("isComment", rec.has("comment"));
        o.addProperty("isLike", marked("like", id).contains(uid));
        o.addProperty("likeNum", marked("like", id).size());
        JsonObject user = new JsonObject();
        User owner = r.store.user(rec.get("userId").getAsInt());
        user.addProperty("nickName", owner != null ? owner.nickName : rec.get("nickName").getAsString());
        user.addProperty("icon", owner != null && owner.icon != null ? owner.icon : r.store.fileUrl("files/avatar/default.png"));
        user.addProperty("vip", owner != null && owner.isMember());
        o.add("user", user);
        return o;
    }

    /** Everyone's recordings of a question or card, by page, the most liked first. */
    private synchronized Object audios(Request r) {
        int uid = userId(r.user());
        int fid = Integer.parseInt(r.var("fid"));
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject rec : recordings) {
            if (rec.get("topicId").getAsInt() == fid) {
                of.add(rec);
            }
        }
        of.sort((a, b) -> marked("like", b.get("id").getAsInt()).size() - marked("like", a.get("id").getAsInt()).size());
        int size = r.intParam("perPage", 20);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray audios = new JsonArray();
        for (int i = Math.max(0, from); i < of.size() && audios.size() < size; i++) {
            audios.add(audioView(of.get(i), r, uid));
        }
        JsonObject group = new JsonObject();
        group.addProperty("type", r.intParam("type", 2));
        group.add("audios", audios);
        JsonArray list = new JsonArray();
        list.add(group);
        JsonObject data = new JsonObject();
        data.addProperty("count", of.size());
        data.addProperty("total", of.size());
        data.add("list", list);
        return data;
    }

    /** The user's own recordings of a question or card, newest first, after the id given (0: from the start). */
    private synchronized Object myAudios(Request r) {
        User u = r.requireUser();
        int topicId = r.intParam("topicId", 0);
        int after = r.intParam("id", 0);
        int size = r.intParam("size", 20);
        JsonArray list = new JsonArray();
        boolean past = after == 0;
        for (int i = recordings.size() - 1; i >= 0 && list.size() < size; i--) {
            JsonObject rec = recordings.get(i);
            if (rec.get("userId").getAsInt() == u.id && rec.get("topicId").getAsInt() == topicId) {
                if (past) {
                    list.add(audioView(rec, r, u.id));
                }
                past |= rec.get("id").getAsInt() == after;
            }
        }
        return list;
    }

    /** Likes a recording, or takes the like back; answers the user's state and the count. */
    private synchronized Object like(Request r) {
        User u = r.requireUser();
        int id = Integer.parseInt(r.var("audioId"));
        Set<Integer> users = marked("like", id);
        if (!users.remove(u.id)) {
            users.add(u.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isLike", users.contains(u.id));
        o.addProperty("likeNum", users.size());
        return o;
    }

    /** The teacher's comment on a recording. */
    private synchronized Object comment(Request r) {
        int id = Integer.parseInt(r.var("audioId"));
        for (JsonObject rec : recordings) {
            if (rec.get("id").getAsInt() == id && rec.has("comment")) {
                JsonObject o = new JsonObject();
                o.addProperty("comment", rec.get("comment").getAsString());
                JsonObject t = teachers.getAsJsonObject(rec.get("teacher").getAsString()).deepCopy();
                t.addProperty("icon", r.store.fileUrl(t.get("icon").getAsString()));
                o.add("commTeacher", t);
                return o;
            }
        }
        throw new Reply.Failure(404, "暂无老师点评");
    }

    /**
     * The model answer of a card (type 1, by theme id) or a question (type 2): its audio and its
     * sentences, each timed from where it falls in the answer at two and a half words a second.
     */
    private synchronized Object answer(Request r) {
        int fid = Integer.parseInt(r.var("fid"));
        String title = null;
        String text = null;
        for (JsonObject t : topics) {
            if (t.get("id").getAsInt() == fid && t.has("card")) {
                title = t.get("card").getAsString();
                text = t.get("cardAnswer").getAsString();
            }
            for (com.google.gson.JsonElement e : t.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("id").getAsInt() == fid) {
                    title = q.get("questions").getAsString();
                    text = q.get("original").getAsString();
                }
            }
        }
        if (text == null) {
            throw new Reply.Failure(404, "暂无范文");
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("resultAudio", r.store.fileUrl("files/speak/" + fid + "_a.wav"));
        JsonArray sentences = new JsonArray();
        double at = 0;
        int n = 0;
        for (String s : text.split("(?<=[.!?])\\s+")) {
            double end = at + s.split("\\s+").length / 2.5;
            JsonObject o = new JsonObject();
            o.addProperty("id", ++n);
            o.addProperty("original", s);
            o.addProperty("timeBeg", String.format(java.util.Locale.US, "%.1f", at));
            o.addProperty("timeEnd", String.format(java.util.Locale.US, "%.1f", end));
            sentences.add(o);
            at = end;
        }
        JsonObject data = new JsonObject();
        data.add("topicInfo", info);
        data.add("topicResults", sentences);
        return data;
    }
}
