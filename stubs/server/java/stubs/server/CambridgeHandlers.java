// Stand-in for the app's backend: the Cambridge (剑雅) sections by skill, book, question type and topic, their questions, marked submissions and past attempts, and collecting a section.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * data/cambridge.json holds the types of each skill (topicType 1 listening, 2 writing, 3 reading)
 * and the sections. A type of pattern 1 is a book, of pattern 2 a question type, of pattern 3 a
 * topic; a section is listed under each type it names, grouped by its test. A submission is
 * marked against the trunks' answers: status 1 right, 0 wrong, 2 not answered. Attempts (from the
 * seed's attempts on) and collected sections are kept per user in memory; a section with an attempt counts as done, and
 * each attempt is a practice of the user's history (MineHandlers.practised).
 */
class CambridgeHandlers {
    /** Attempts of all users, oldest first, each with its userId. */
    private final List<JsonObject> attempts = new ArrayList<>();
    private final Map<Integer, Set<Integer>> collected = new HashMap<>();
    private int nextRecordId = 1;
    private StubServer server;

    static CambridgeHandlers register(StubServer s) {
        CambridgeHandlers h = new CambridgeHandlers();
        h.server = s;
        // The seeded users' attempts (data/cambridge.json "attempts"), which their practice history lists
        for (JsonElement e : s.store().seed("cambridge").getAsJsonObject().getAsJsonArray("attempts")) {
            h.attempts.add(e.getAsJsonObject().deepCopy());
        }
        s.get("api/ieltsCategory/types", CambridgeHandlers::types);
        s.get("api/ieltsCategory/listByType", h::listByType);
        s.get("api/ieltsCategory/termAnswerInfo", h::section);
        // The older section screen's request for the same section, and its list of books
        s.get("api/ieltsCategory/termInfo", h::section);
        s.get("api/ieltsCategory/list", h::books);
        s.post("api/ieltsCategory/submit", h::submit);
        s.get("api/ieltsCategory/recordById", h::attempt);
        s.get("api/ieltsCategory/record", h::attempts);
        s.get("api/ieltsCategory/record/info", h::summary);
        s.post("api/categoryCollect/collection/{id}", h::collect);
        return h;
    }

    /** A section's marks for the user, as the real-exam lists show them: done (it has an attempt) and collected. */
    synchronized boolean done(User u, int sectionId) {
        return u != null && !userAttempts(u.id, sectionId).isEmpty();
    }

    synchronized boolean collected(User u, int sectionId) {
        return u != null && collected.getOrDefault(u.id, new HashSet<>()).contains(sectionId);
    }

    private static JsonArray seed(Request r, String key) {
        return r.store.seed("cambridge").getAsJsonObject().getAsJsonArray(key);
    }

    private static JsonObject section(Request r, int id) {
        for (JsonElement e : seed(r, "sections")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "题目不存在");
    }

    private static Object types(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(r, "types")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("topicType").getAsInt() == r.intParam("topicType", 1) && t.get("pattern").getAsInt() == r.intParam("pattern", 1)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The sections of a type by test, with the counts of tests, sections and those done. */
    private synchronized Object listByType(Request r) {
        User u = r.user();
        int typeId = r.intParam("typeId", 0);
        Map<String, JsonArray> tests = new LinkedHashMap<>();
        Map<String, Boolean> testsDone = new HashMap<>();
        int sections = 0;
        int done = 0;
        for (JsonElement e : seed(r, "sections")) {
            JsonObject s = e.getAsJsonObject();
            if (!listedUnder(s, typeId)) {
                continue;
            }
            int id = s.get("id").getAsInt();
            boolean over = u != null && !userAttempts(u.id, id).isEmpty();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("sectionNum", s.get("sectionNum").getAsInt());
            item.addProperty("level", s.get("level").getAsInt());
            item.add("offerTitle", s.get("offerTitle"));
            item.addProperty("over", over);
            item.addProperty("isRead", over);
            item.addProperty("isCollect", u != null && collected.getOrDefault(u.id, new HashSet<>()).contains(id));
            String test = "剑" + s.get("book").getAsInt() + " Test" + s.get("testNum").getAsInt();
            tests.computeIfAbsent(test, k -> new JsonArray()).add(item);
            testsDone.merge(test, over, Boolean::logicalAnd);
            sections++;
            done += over ? 1 : 0;
        }
        JsonArray list = new JsonArray();
        tests.forEach((title, items) -> {
            JsonObject t = new JsonObject();
            t.addProperty("offerTitle", title);
            t.addProperty("testNum", list.size() + 1);
            t.add("sections", items);
            list.add(t);
        });
        JsonObject data = new JsonObject();
        data.addProperty("testCount", tests.size());
        data.addProperty("sectionCount", sections);
        data.addProperty("overCount", done);
        data.addProperty("testOverCount", testsDone.values().stream().filter(b -> b).count());
        data.add("tests", list);
        return data;
    }

    /** The sections of a skill by book (newest first) and test: SectionListData. */
    private synchronized Object books(Request r) {
        User u = r.user();
        Map<Integer, Map<Integer, JsonArray>> books = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        int read = 0;
        for (JsonElement e : seed(r, "sections")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("topicType").getAsInt() != r.intParam("topicType", 1)) {
                continue;
            }
            int id = s.get("id").getAsInt();
            boolean over = u != null && !userAttempts(u.id, id).isEmpty();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("sectionNum", s.get("sectionNum").getAsInt());
            item.add("sectionTitle", s.get("serialNumber"));
            item.addProperty("read", over);
            item.addProperty("collection", u != null && collected.getOrDefault(u.id, new HashSet<>()).contains(id));
            books.computeIfAbsent(s.get("book").getAsInt(), k -> new java.util.TreeMap<>())
                    .computeIfAbsent(s.get("testNum").getAsInt(), k -> new JsonArray()).add(item);
            read += over ? 1 : 0;
        }
        JsonArray domains = new JsonArray();
        books.forEach((book, tests) -> {
            JsonArray testList = new JsonArray();
            tests.forEach((num, items) -> {
                JsonObject t = new JsonObject();
                t.addProperty("testNum", num);
                t.add("sectionNumDomainList", items);
                testList.add(t);
            });
            JsonObject d = new JsonObject();
            d.addProperty("camNum", book);
            d.add("categoryTestDomains", testList);
            domains.add(d);
        });
        JsonObject data = new JsonObject();
        data.add("domainList", domains);
        data.addProperty("haveReadNum", read);
        return data;
    }

    /** A section with its audio, transcript and questions, and whether the user collected it. */
    private synchronized Object section(Request r) {
        JsonObject s = section(r, r.intParam("id", 0)).deepCopy();
        User u = r.user();
        s.addProperty("isCollection", u != null && collected.getOrDefault(u.id, new HashSet<>()).contains(s.get("id").getAsInt()) ? 1 : 0);
        for (String k : new String[]{"topicType", "book", "testNum", "sectionNum", "level", "types"}) {
            s.remove(k);
        }
        return s;
    }

    /** AnswerRecordBean: fid, pattern, duration and list (id, fid, serial, answer, blankCount) of each question. */
    private synchronized Object submit(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        JsonObject s = section(r, body.has("fid") ? body.get("fid").getAsInt() : 0);
        Map<Integer, JsonArray> answers = new HashMap<>();
        for (JsonElement theme : s.getAsJsonArray("themeDomainList")) {
            for (JsonElement t : theme.getAsJsonObject().getAsJsonArray("trunkList")) {
                answers.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject().getAsJsonArray("answer"));
            }
        }
        JsonArray list = new JsonArray();
        int right = 0;
        for (JsonElement e : body.has("list") ? body.getAsJsonArray("list") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int status = mark(item.getAsJsonArray("answer"), answers.get(item.get("id").getAsInt()));
            item.addProperty("status", status);
            right += status == 1 ? 1 : 0;
            list.add(item);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("recordId", nextRecordId++);
        attempt.addProperty("fid", s.get("id").getAsInt());
        attempt.addProperty("pattern", body.has("pattern") ? body.get("pattern").getAsInt() : 1);
        attempt.addProperty("duration", body.has("duration") ? body.get("duration").getAsInt() : 0);
        attempt.addProperty("creationTime", System.currentTimeMillis());
        attempt.addProperty("count", list.size());
        attempt.addProperty("correctNum", right);
        attempt.add("list", list);
        attempt.addProperty("userId", u.id);
        attempts.add(attempt);
        // The practice history's row (PracticeRecordData): the section, of its skill's recordType
        // (1 listening, 3 reading), and the score
        JsonObject practice = strip(attempt);
        practice.remove("list");
        practice.addProperty("recordType", s.get("topicType").getAsInt());
        practice.addProperty("objId", s.get("id").getAsInt());
        practice.add("title", s.get("serialNumber"));
        practice.addProperty("gradesCorrectness", String.valueOf(percent(attempt)));
        server.mine.practised(u.id, practice);
        return strip(attempt);
    }

    /** 2 with no answer given, 1 when each answer matches the key in its place (one answer: any key), else 0. */
    private static int mark(JsonArray given, JsonArray key) {
        List<String> inputs = new ArrayList<>();
        for (JsonElement e : given == null ? new JsonArray() : given) {
            if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                inputs.add(e.getAsString().trim());
            }
        }
        if (inputs.isEmpty()) {
            return 2;
        }
        if (key == null) {
            return 0;
        }
        for (int i = 0; i < inputs.size(); i++) {
            boolean match = false;
            for (int k = 0; k < key.size(); k++) {
                if ((inputs.size() == 1 || k == i) && inputs.get(i).equalsIgnoreCase(key.get(k).getAsString().trim())) {
                    match = true;
                }
            }
            if (!match) {
                return 0;
            }
        }
        return 1;
    }

    private synchronized Object attempt(Request r) {
        User u = r.requireUser();
        int id = r.intParam("id", 0);
        for (JsonObject a : attempts) {
            if (a.get("recordId").getAsInt() == id && a.get("userId").getAsInt() == u.id) {
                return strip(a);
            }
        }
        throw new Reply.Failure(1, "记录不存在");
    }

    /** A page of the user's attempts of a section, newest first. */
    private synchronized Object attempts(Request r) {
        List<JsonObject> mine = userAttempts(r.requireUser().id, r.intParam("id", 0));
        int size = Math.max(1, r.intParam("size", 10));
        int from = Math.min(mine.size(), (Math.max(1, r.intParam("page", 1)) - 1) * size);
        JsonArray page = new JsonArray();
        mine.subList(from, Math.min(mine.size(), from + size)).forEach(a -> page.add(strip(a)));
        return page;
    }

    /** The number of attempts, the overall correctness (%) and the best attempt's. */
    private synchronized Object summary(Request r) {
        List<JsonObject> mine = userAttempts(r.requireUser().id, r.intParam("id", 0));
        int right = 0;
        int count = 0;
        JsonObject best = null;
        for (JsonObject a : mine) {
            right += a.get("correctNum").getAsInt();
            count += a.get("count").getAsInt();
            if (best == null || percent(a) > percent(best)) {
                best = a;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", mine.size());
        data.addProperty("totalCorrectness", count == 0 ? 0 : right * 100 / count);
        data.addProperty("bestGradesCorrectness", best == null ? 0 : percent(best));
        data.addProperty("bestGradesCorrectNum", best == null ? 0 : best.get("correctNum").getAsInt());
        data.addProperty("bestGradesCount", best == null ? 0 : best.get("count").getAsInt());
        return data;
    }

    private static int percent(JsonObject a) {
        int count = a.get("count").getAsInt();
        return count == 0 ? 0 : a.get("correctNum").getAsInt() * 100 / count;
    }

    /** Collects the section, or uncollects it when collected; the data reads "true" when collected. */
    private synchronized Object collect(Request r) {
        User u = r.requireUser();
        int id = Integer.parseInt(r.var("id"));
        Set<Integer> mine = collected.computeIfAbsent(u.id, k -> new HashSet<>());
        boolean now = mine.add(id) || !mine.remove(id);
        // The favourites' 剑雅 list (strategy 3): the section by its name, its skill opening it
        for (JsonElement e : seed(r, "sections")) {
            JsonObject section = e.getAsJsonObject();
            if (section.get("id").getAsInt() == id) {
                JsonObject item = new JsonObject();
                item.addProperty("strategy", 3);
                item.addProperty("id", id);
                item.addProperty("title", section.get("serialNumber").getAsString());
                item.addProperty("type", section.get("topicType").getAsInt());
                server.mine.collect(u.id, item, now);
            }
        }
        return String.valueOf(now);
    }

    private static boolean listedUnder(JsonObject section, int typeId) {
        for (JsonElement t : section.getAsJsonArray("types")) {
            if (t.getAsInt() == typeId) {
                return true;
            }
        }
        return false;
    }

    /** The user's attempts of a section, newest first. */
    private List<JsonObject> userAttempts(int userId, int sectionId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : attempts) {
            if (a.get("userId").getAsInt() == userId && a.get("fid").getAsInt() == sectionId) {
                mine.add(0, a);
            }
        }
        return mine;
    }

    private static JsonObject strip(JsonObject attempt) {
        JsonObject copy = attempt.deepCopy();
        copy.remove("userId");
        return copy;
    }
}
