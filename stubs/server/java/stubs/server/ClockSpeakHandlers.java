// Stand-in for the app's backend: speaking frames (口语框架) - the frame categories, the scenes of a frame type, each scene's frames with their guidance, and the users' scene recordings with likes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The categories, their frame types and each scene's frames are data/frames.json's; a scene is a
 * speaking topic of data/speak.json (its title, topic card and model answer). A frame of type 1
 * has guidance (sentences and words), of type 2 idioms, and type 3 holds the user's recordings of
 * the scene. Recordings are kept in memory as the app uploads them (a file, or the address it was
 * stored under), after the seed's, with the ids of the users who like each; only its owner
 * deletes one.
 */
class ClockSpeakHandlers {
    private final List<JsonObject> recordings = new ArrayList<>();
    private int nextId = 1;

    static ClockSpeakHandlers register(StubServer s) {
        ClockSpeakHandlers h = new ClockSpeakHandlers();
        for (JsonElement e : s.store().seed("frames").getAsJsonObject().getAsJsonArray("recordings")) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            h.recordings.add(rec);
            h.nextId = Math.max(h.nextId, rec.get("id").getAsInt() + 1);
        }
        s.get("api/gambitType/list", h::categories);
        s.get("api/experience/getQuarterListByGambitType", h::scenes);
        s.get("api/experienceFrame/listByExpId", r -> h.frames(r, r.intParam("expId", 0)));
        s.get("api/experience/frameClock/{id}", h::scene);
        s.get("api/experienceFrame/info", h::info);
        s.post("api/experienceFrameRecording/saveUserRecording", h::upload);
        s.get("api/experienceFrameRecording/listByPage", h::list);
        s.post("api/experienceFrameRecording/clickLike/{id}", h::like);
        s.post("api/experienceFrame/del/{id}", h::delete);
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("frames").getAsJsonObject();
    }

    /** The frame categories with their types (without the scenes they list). */
    private Object categories(Request r) {
        JsonObject data = seed(r).deepCopy();
        data.remove("frames");
        data.remove("recordings");
        for (JsonElement top : data.getAsJsonArray("topGambitTypes")) {
            for (JsonElement type : top.getAsJsonObject().getAsJsonArray("gambitTypes")) {
                type.getAsJsonObject().remove("scenes");
                type.getAsJsonObject().addProperty("isSelection", 0);
            }
        }
        return data;
    }

    private static JsonObject topic(Request r, int id) {
        for (JsonElement t : r.store.seed("speak").getAsJsonObject().getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("id").getAsInt() == id) {
                return t.getAsJsonObject();
            }
        }
        throw new Reply.Failure(404, "场景不存在");
    }

    /** The scenes of a frame type: each topic's title, card and model answer. */
    private Object scenes(Request r) {
        int typeId = r.intParam("gambitType", 0);
        JsonArray list = new JsonArray();
        for (JsonElement top : seed(r).getAsJsonArray("topGambitTypes")) {
            for (JsonElement e : top.getAsJsonObject().getAsJsonArray("gambitTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (type.get("id").getAsInt() != typeId) {
                    continue;
                }
                for (JsonElement id : type.getAsJsonArray("scenes")) {
                    JsonObject t = topic(r, id.getAsInt());
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id.getAsInt());
                    o.addProperty("theme", t.get("title").getAsString());
                    o.addProperty("gambitCard", t.has("card") ? t.get("card").getAsString() : "");
                    o.addProperty("resultAudio", r.store.fileUrl("files/speak/" + id.getAsInt() + "_a.wav"));
                    o.addProperty("isSelection", 0);
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static JsonArray sceneFrames(Request r, int expId) {
        JsonElement frames = seed(r).getAsJsonObject("frames").get(String.valueOf(expId));
        if (frames == null) {
            throw new Reply.Failure(404, "场景不存在");
        }
        return frames.getAsJsonArray();
    }

    /** A scene's frames by type (1 guidance, 2 idioms, 3 the user's latest three recordings). */
    private synchronized JsonObject frames(Request r, int expId) {
        User u = r.user();
        JsonObject data = new JsonObject();
        for (int type = 1; type <= 3; type++) {
            data.add("type" + type, new JsonArray());
        }
        for (JsonElement e : sceneFrames(r, expId)) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", f.get("id").getAsInt());
            o.addProperty("name", f.get("name").getAsString());
            o.addProperty("type", f.get("type").getAsInt());
            o.addProperty("gambitTypeId", expId);
            if (f.get("type").getAsInt() == 3) {
                JsonArray mine = new JsonArray();
                for (int i = recordings.size() - 1; i >= 0 && mine.size() < 3; i--) {
                    JsonObject rec = recordings.get(i);
                    if (u != null && rec.get("uid").getAsInt() == u.id && rec.get("fid").getAsInt() == expId) {
                        mine.add(recording(r, rec));
                    }
                }
                o.add("experienceFrameRecording", mine);
            }
            data.getAsJsonArray("type" + f.get("type").getAsInt()).add(o);
        }
        return data;
    }

    /** A scene of a check-in card: its topic card and its frames. */
    private Object scene(Request r) {
        int id = Integer.parseInt(r.var("id"));
        JsonObject t = topic(r, id);
        JsonObject data = new JsonObject();
        data.addProperty("theme", t.get("title").getAsString());
        data.addProperty("gambitCard", t.has("card") ? t.get("card").getAsString() : "");
        for (JsonElement top : seed(r).getAsJsonArray("topGambitTypes")) {
            for (JsonElement e : top.getAsJsonObject().getAsJsonArray("gambitTypes")) {
                for (JsonElement scene : e.getAsJsonObject().getAsJsonArray("scenes")) {
                    if (scene.getAsInt() == id) {
                        JsonObject type = new JsonObject();
                        type.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                        data.add("gambitType", type);
                    }
                }
            }
        }
        data.add("experienceFrameMaps", frames(r, id));
        return data;
    }

    /** A frame's guidance: type 1 its sentences and words, type 2 its idioms. */
    private Object info(Request r) {
        int id = r.intParam("id", 0);
        for (java.util.Map.Entry<String, JsonElement> scene : seed(r).getAsJsonObject("frames").entrySet()) {
            for (JsonElement e : scene.getValue().getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("id").getAsInt() != id) {
                    continue;
                }
                JsonObject data = new JsonObject();
                if (r.intParam("type", 1) == 2) {
                    data.add("frameIdioms", f.has("idioms") ? f.get("idioms") : new JsonArray());
                    return data;
                }
                JsonArray sentences = new JsonArray();
                JsonArray words = new JsonArray();
                if (f.has("sentences")) {
                    for (JsonElement s : f.getAsJsonArray("sentences")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("sentence", s.getAsString());
                        sentences.add(o);
                    }
                    for (JsonElement w : f.getAsJsonArray("words")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("enVocabulary", w.getAsJsonArray().get(0).getAsString());
                        o.addProperty("cnVocabulary", w.getAsJsonArray().get(1).getAsString());
                        words.add(o);
                    }
                }
                data.add("frameSentences", sentences);
                data.add("frameVocabularys", words);
                return data;
            }
        }
        throw new Reply.Failure(404, "框架不存在");
    }

    /**
     * Keeps a recording of a scene (fid) and frame: a multipart file, stored and served, or the
     * address (url) the app stored it under; examTime is its length in milliseconds.
     */
    private synchronized Object upload(Request r) {
        User u = r.requireUser();
        int fid = r.intParam("fid", 0);
        sceneFrames(r, fid);
        String url = r.param("url");
        if (!r.files().isEmpty()) {
            Request.Part file = r.files().get(0);
            url = file.bytes.length == 0 ? null : r.store.saveUpload(file.filename, file.bytes);
        }
        if (url == null || url.isEmpty()) {
            throw new Reply.Failure(400, "录音上传失败，请重新录音");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId++);
        rec.addProperty("uid", u.id);
        rec.addProperty("fid", fid);
        rec.addProperty("frameId", r.intParam("frameId", 0));
        rec.addProperty("type", r.intParam("type", 1));
        rec.addProperty("recordingUrl", url);
        rec.addProperty("audioDuration", r.longParam("examTime", 0) / 1000);
        rec.addProperty("createTime", System.currentTimeMillis());
        rec.add("likes", new JsonArray());
        recordings.add(rec);
        return recording(r, rec);
    }

    /** A recording as the app reads it: its owner by uid. */
    private static JsonObject recording(Request r, JsonObject rec) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "frameId", "recordingUrl", "audioDuration", "createTime"}) {
            o.add(k, rec.get(k));
        }
        User owner = r.store.user(rec.get("uid").getAsInt());
        o.addProperty("uid", owner != null ? owner.uid : "");
        o.addProperty("likeNum", rec.getAsJsonArray("likes").size());
        return o;
    }

    private static Set<Integer> likes(JsonObject rec) {
        Set<Integer> ids = new HashSet<>();
        rec.getAsJsonArray("likes").forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    /** Everyone's recordings of a scene, newest first, by page. */
    private synchronized Object list(Request r) {
        User u = r.user();
        int expId = r.intParam("expId", 0);
        int size = r.intParam("pageSize", 20);
        int from = (r.intParam("pageNum", 1) - 1) * size;
        List<JsonObject> of = new ArrayList<>();
        for (int i = recordings.size() - 1; i >= 0; i--) {
            if (recordings.get(i).get("fid").getAsInt() == expId) {
                of.add(recordings.get(i));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < of.size() && page.size() < size; i++) {
            JsonObject rec = of.get(i);
            JsonObject o = recording(r, rec);
            o.addProperty("itemType", 1);
            o.addProperty("isLike", u != null && likes(rec).contains(u.id));
            User owner = r.store.user(rec.get("uid").getAsInt());
            JsonObject user = new JsonObject();
            user.addProperty("nickName", owner != null ? owner.nickName : "");
            user.addProperty("icon", owner != null && owner.icon != null ? owner.icon : r.store.fileUrl("files/avatar/default.png"));
            user.addProperty("vip", owner != null && owner.isMember());
            o.add("user", user);
            page.add(o);
        }
        JsonObject group = new JsonObject();
        group.addProperty("type", 1);
        group.addProperty("typeTitle", "考鸭录音");
        group.add("frameRecordings", page);
        JsonArray view2 = new JsonArray();
        if (page.size() > 0) {
            view2.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", of.size());
        data.addProperty("count", of.size());
        data.add("view2", view2);
        return data;
    }

    private JsonObject find(Request r) {
        int id = Integer.parseInt(r.var("id"));
        for (JsonObject rec : recordings) {
            if (rec.get("id").getAsInt() == id) {
                return rec;
            }
        }
        throw new Reply.Failure(404, "录音不存在");
    }

    /** Likes a recording, or takes the like back; answers the user's state and the count. */
    private synchronized Object like(Request r) {
        User u = r.requireUser();
        JsonObject rec = find(r);
        Set<Integer> ids = likes(rec);
        if (!ids.remove(u.id)) {
            ids.add(u.id);
        }
        JsonArray likes = new JsonArray();
        ids.forEach(likes::add);
        rec.add("likes", likes);
        JsonObject o = new JsonObject();
        o.addProperty("status", ids.contains(u.id));
        o.addProperty("likeNum", ids.size());
        return o;
    }

    /** Deletes one of the user's own recordings. */
    private synchronized Object delete(Request r) {
        User u = r.requireUser();
        JsonObject rec = find(r);
        if (rec.get("uid").getAsInt() != u.id) {
            throw new Reply.Failure(403, "只能删除自己的录音");
        }
        recordings.remove(rec);
        return null;
    }
}
