// Stand-in for the app's backend: IELTS writing real-exam tasks (写作真经) by part and topic, a task's prompt, model essays, guidance and video, its collections, and the writing viewpoints (写作观点) with their exercises.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tasks (part 2 大作文 by topic "gambit", part 1 小作文 by chart "topicModel") and viewpoints
 * start as data/writing.json; the forecast's writing tasks are among them by id. experience/list
 * and experience/collection are the speaking topics' paths too: a list of type 2 and a collection
 * of a task's id are answered here, the rest by SpeakHandlers. Collections, the tasks a user has
 * opened and the users who opened a viewpoint are sets of user ids kept in memory. The essays
 * submitted to a task are real-exam item comments of type 2 (ArticleHandlers). The Cambridge
 * writing tasks (剑雅写作) are sections of data/cambridge.json by id, with their essays here.
 */
class WritingHandlers {
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> types = new ArrayList<>();
    private final List<JsonObject> points = new ArrayList<>();
    private final List<JsonObject> cambridge = new ArrayList<>();
    /** Essays submitted to Cambridge writing tasks, oldest first */
    private final List<JsonObject> essays = new ArrayList<>();
    private int nextEssayId = 1;
    /** "mark:id" -> ids of the users who set it (mark: collect, read, point) */
    private final Map<String, Set<Integer>> marks = new HashMap<>();

    static void register(StubServer s) {
        WritingHandlers h = new WritingHandlers();
        JsonObject seed = s.store().seed("writing").getAsJsonObject();
        seed.getAsJsonArray("tasks").forEach(e -> h.tasks.add(e.getAsJsonObject()));
        seed.getAsJsonArray("viewPointTypes").forEach(e -> h.types.add(e.getAsJsonObject()));
        seed.getAsJsonArray("viewPoints").forEach(e -> h.points.add(e.getAsJsonObject()));
        seed.getAsJsonArray("cambridge").forEach(e -> h.cambridge.add(e.getAsJsonObject()));
        s.wrap("GET", "api/experience/list", speak -> r -> r.intParam("type", 1) == 2 ? h.list(r) : speak.answer(r));
        s.wrap("GET", "api/experience/collection", speak -> r -> h.find(r.intParam("eid", 0)) != null ? h.collect(r, s.mine) : speak.answer(r));
        s.get("api/experience/writeInfo", h::info);
        // The older task detail (ui/activity/main's WriteTaskDetailActivity) loads a writing task by its eid
        s.wrap("GET", "api/experience/getExperience", article -> r -> h.find(r.intParam("eid", 0)) != null ? h.task(r) : article.answer(r));
        s.get("api/viewPoint/list", h::points);
        s.get("api/viewPoint/info", h::point);
        s.get("api/ieltsCategory/webWritingInfo", h::cambridgeTask);
        s.post("api/ieltsCategory/writeSubmit", r -> h.submit(r, s.mine));
        s.get("api/ieltsCategory/writeRecord", h::essays);
        // A Cambridge section's collection (CambridgeHandlers) shows on its writing task too
        s.wrap("POST", "api/categoryCollect/collection/{id}", cam -> r -> h.collected(r, cam.answer(r)));
    }

    private Set<Integer> marked(String mark, int id) {
        return marks.computeIfAbsent(mark + ":" + id, k -> new HashSet<>());
    }

    private static int userId(Request r) {
        return r.user() == null ? 0 : r.user().id;
    }

    private JsonObject find(int id) {
        for (JsonObject t : tasks) {
            if (t.get("id").getAsInt() == id) {
                return t;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static int part(JsonObject t) {
        return t.get("part").getAsInt();
    }

    /** A part's filter: the topics of part 2, the chart kinds of part 1. */
    private static String filterOf(JsonObject t) {
        return part(t) == 1 ? text(t, "topicModel") : text(t, "gambit");
    }

    /** A part's tasks under a topic (part 2, "gambit") or chart kind (part 1, "topicModel"); "全部" or none: all. */
    private synchronized Object list(Request r) {
        int uid = userId(r);
        int part = r.intParam("part", 2);
        String filter = part == 1 ? r.param("topicModel") : r.param("gambit");
        boolean all = filter == null || filter.isEmpty() || "全部".equals(filter);
        Set<String> filters = new LinkedHashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (part(t) != part) {
                continue;
            }
            filters.add(filterOf(t));
            if (all || filter.equals(filterOf(t))) {
                JsonObject o = new JsonObject();
                int id = t.get("id").getAsInt();
                o.addProperty("id", id);
                o.addProperty("theme", text(t, "theme"));
                o.addProperty("title", text(t, "theme"));
                o.addProperty("gambit", filterOf(t));
                o.addProperty("videoAnalysis", text(t, "videoAnalysis"));
                o.addProperty("topicDate", t.get("topicDate").getAsLong());
                o.addProperty("isVip", t.get("isVip").getAsInt());
                o.addProperty("isRead", marked("read", id).contains(uid) ? 1 : 0);
                o.addProperty("isCollect", marked("collect", id).contains(uid) ? 1 : 0);
                rows.add(o);
            }
        }
        int size = r.intParam("size", 20);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        JsonArray names = new JsonArray();
        filters.forEach(names::add);
        JsonObject data = new JsonObject();
        data.add("experienceList", page);
        data.add(part == 1 ? "topicModelList" : "gambitList", names);
        return data;
    }

    /** A task to study: prompt, model essays with translations, guidance, video, the user's collection; opening it marks it read. */
    /** A writing task as the older detail reads it: its type is the task's part (1 小作文, 2 大作文). */
    private synchronized Object task(Request r) {
        JsonObject t = find(r.intParam("eid", 0));
        JsonObject o = t.deepCopy();
        o.addProperty("type", part(t));
        o.addProperty("isCollection", marked("collect", t.get("id").getAsInt()).contains(userId(r)) ? 1 : 0);
        return o;
    }

    private synchronized Object info(Request r) {
        JsonObject t = find(r.intParam("fid", 0));
        if (t == null) {
            throw new Reply.Failure(404, "题目不存在");
        }
        int id = t.get("id").getAsInt();
        int uid = userId(r);
        if (uid != 0) {
            marked("read", id).add(uid);
        }
        JsonObject o = t.deepCopy();
        o.addProperty("type", 2);
        o.addProperty("part", String.valueOf(part(t)));
        o.addProperty("title", text(t, "theme"));
        o.addProperty("gambit", filterOf(t));
        o.addProperty("isCollection", marked("collect", id).contains(uid) ? 1 : 0);
        // The neighbours in the part's list, -1 at its ends
        int last = -1;
        int next = -1;
        boolean seen = false;
        for (JsonObject other : tasks) {
            if (part(other) != part(t)) {
                continue;
            }
            if (other == t) {
                seen = true;
            } else if (!seen) {
                last = other.get("id").getAsInt();
            } else if (next == -1) {
                next = other.get("id").getAsInt();
            }
        }
        o.addProperty("lastId", last);
        o.addProperty("nextId", next);
        return o;
    }

    /** Collects a task, or takes it out; kept in the favourites' 真经 list under 写作 (strategy 1, type 2). */
    private synchronized Object collect(Request r, MineHandlers mine) {
        User u = r.requireUser();
        JsonObject t = find(r.intParam("eid", 0));
        Set<Integer> users = marked("collect", t.get("id").getAsInt());
        boolean on = !users.remove(u.id);
        if (on) {
            users.add(u.id);
        }
        JsonObject item = new JsonObject();
        item.addProperty("strategy", 1);
        item.addProperty("type", 2);
        item.addProperty("id", t.get("id").getAsInt());
        item.addProperty("theme", text(t, "theme"));
        item.addProperty("gambit", filterOf(t));
        item.addProperty("typeName", part(t) == 1 ? "小作文" : "大作文");
        mine.collect(u.id, item, on);
        return null;
    }

    /** The viewpoint types and the viewpoints of one type (0: all) in groups by type, with how many users have studied one. */
    private synchronized Object points(Request r) {
        int type = r.intParam("type", 0);
        Set<Integer> users = new HashSet<>();
        for (JsonObject p : points) {
            users.addAll(marked("point", p.get("id").getAsInt()));
        }
        JsonArray groups = new JsonArray();
        for (JsonObject t : types) {
            int id = t.get("id").getAsInt();
            if (type != 0 && type != id) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : points) {
                if (p.get("type").getAsInt() == id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.get("id").getAsInt());
                    o.addProperty("theme", p.get("theme").getAsString());
                    list.add(o);
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("name", t.get("name").getAsString());
            g.add("viewPointList", list);
            groups.add(g);
        }
        JsonArray typeList = new JsonArray();
        types.forEach(typeList::add);
        JsonObject data = new JsonObject();
        data.add("typeList", typeList);
        data.addProperty("userNum", users.size());
        data.add("viewPointList", groups);
        return data;
    }

    /** A viewpoint's references, new words and the tasks to practise it on. */
    private synchronized Object point(Request r) {
        int id = r.intParam("id", 0);
        for (JsonObject p : points) {
            if (p.get("id").getAsInt() == id) {
                if (userId(r) != 0) {
                    marked("point", id).add(userId(r));
                }
                JsonArray exercises = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("exercises")) {
                    JsonObject t = find(e.getAsInt());
                    JsonObject o = new JsonObject();
                    o.addProperty("id", e.getAsInt());
                    o.addProperty("theme", text(t, "theme"));
                    exercises.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("refereneceList", p.get("refereneceList"));
                data.add("newWordList", p.get("newWordList"));
                data.add("exerciseList", exercises);
                return data;
            }
        }
        throw new Reply.Failure(404, "观点不存在");
    }

    /** A Cambridge writing task: its prompt, model essays, guidance, collection and neighbours (-1 at the ends). */
    private synchronized Object cambridgeTask(Request r) {
        int id = r.intParam("id", 0);
        int uid = userId(r);
        for (int i = 0; i < cambridge.size(); i++) {
            if (cambridge.get(i).get("id").getAsInt() == id) {
                JsonObject o = cambridge.get(i).deepCopy();
                o.addProperty("isCollection", marked("section", id).contains(uid) ? 1 : 0);
                o.addProperty("lastId", i > 0 ? cambridge.get(i - 1).get("id").getAsInt() : -1);
                o.addProperty("nextId", i < cambridge.size() - 1 ? cambridge.get(i + 1).get("id").getAsInt() : -1);
                return o;
            }
        }
        throw new Reply.Failure(404, "题目不存在");
    }

    private synchronized Object collected(Request r, Object now) {
        Set<Integer> users = marked("section", Integer.parseInt(r.var("id")));
        if ("true".equals(now)) {
            users.add(r.requireUser().id);
        } else {
            users.remove(r.requireUser().id);
        }
        return now;
    }

    /**
     * An essay on a Cambridge writing task (targetId), kept as a writing practice (recordType 2)
     * of the history; an empty one is refused.
     */
    private synchronized Object submit(Request r, MineHandlers mine) {
        User u = r.requireUser();
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Reply.Failure(400, "请输入您的雅思作文");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", nextEssayId++);
        e.addProperty("eid", r.intParam("targetId", 0));
        e.addProperty("userId", u.id);
        e.addProperty("content", content);
        e.addProperty("createTime", System.currentTimeMillis());
        essays.add(e);
        JsonObject practice = new JsonObject();
        practice.addProperty("recordType", 2);
        practice.add("objId", e.get("eid"));
        for (JsonObject t : cambridge) {
            if (t.get("id").equals(e.get("eid"))) {
                practice.add("title", t.get("serialNumber"));
            }
        }
        mine.practised(u.id, practice);
        return e;
    }

    /**
     * The user's essays on a task, newest first, one page. The app names the task "id", and on
     * later pages sends the last essay's id under the same name after it, which is read in its
     * place and ends the list.
     */
    private synchronized Object essays(Request r) {
        int uid = userId(r);
        int eid = r.intParam("id", 0);
        JsonArray list = new JsonArray();
        for (int i = essays.size() - 1; i >= 0 && list.size() < r.intParam("size", 20); i--) {
            JsonObject e = essays.get(i);
            if (e.get("eid").getAsInt() == eid && e.get("userId").getAsInt() == uid) {
                list.add(e);
            }
        }
        return list;
    }
}
