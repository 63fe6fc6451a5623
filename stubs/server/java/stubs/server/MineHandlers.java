// Stand-in for the app's backend: the Me tab's own lists (VIP privileges, member products and equities, practice history, favourites, free-course bookings).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The privilege grid, the member products and their equities come from data/vip.json; the
 * equities of a user are those of its member level. Favourites are kept per user as the app
 * collects them (getCollect lists one strategy, newest first; strategy 5 holds words, collected
 * and uncollected through listenWords/collect with type 1 and 0; the handlers of the other collect
 * calls keep theirs with {@link #collect}: strategy 1 the speaking topics (type 1), the writing
 * tasks (type 2) and recall posts, 2 the intensive-listening topics, 3 the Cambridge sections,
 * 4 the intensive-listening sentences, 7 the examiner's replies).
 * Practice history is kept per user by {@link #practised}, newest first. A free course booking (courseRefuel) is one per user:
 * it holds the courses of data/course_refuel.json and is open for seven days from the booking,
 * or the time span the app chose. data/mine.json seeds the favourites and practices of the seeded users.
 */
class MineHandlers {
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private final Map<Integer, List<JsonObject>> collections = new HashMap<>();
    private final Map<Integer, List<JsonObject>> records = new HashMap<>();
    private final Map<Integer, JsonObject> bookings = new HashMap<>();

    static MineHandlers register(StubServer s) {
        MineHandlers h = new MineHandlers();
        // The seeded users' favourites and practices (data/mine.json), each list oldest first
        JsonObject seed = s.store().seed("mine").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            h.collections.computeIfAbsent(o.remove("userId").getAsInt(), k -> new ArrayList<>()).add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            h.records.computeIfAbsent(o.remove("userId").getAsInt(), k -> new ArrayList<>()).add(0, o);
        }
        s.get("api/members/privilege/getListInfo", r -> vip(r, "privileges"));
        s.get("api/new/members/findMemberGoods", r -> vip(r, "goods"));
        s.get("api/new/members/findMemberEquities", r -> equities(r, r.intParam("level", 0), 0));
        s.get("api/new/members/findMemberEquitiesByUser", MineHandlers::equitiesOfUser);
        s.get("api/user/getCollect", h::collection);
        s.get("api/user/getCollectNum", h::collectNum);
        s.post("api/listenWords/collect", h::collectWords);
        s.post("api/record/page/my", h::records);
        s.get("api/courseRefuel/getCourseRefuelCfg", MineHandlers::bookingConfig);
        s.post("api/courseRefuel/addCourseRefuel", h::book);
        s.get("api/courseRefuel/courseRefuelByUserList", h::booking);
        return h;
    }

    private static JsonElement vip(Request r, String key) {
        return r.store.seed("vip").getAsJsonObject().get(key);
    }

    /** The equities of one type (0 the member's, 1 the one-to-one service) up to a level. */
    private static JsonArray equities(Request r, int level, int type) {
        JsonArray found = new JsonArray();
        for (JsonElement e : vip(r, "equities").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("level").getAsInt() <= level && o.get("type").getAsInt() == type) {
                found.add(o);
            }
        }
        return found;
    }

    private static Object equitiesOfUser(Request r) {
        User u = r.requireUser();
        return equities(r, u.isMember() ? u.newMemberLevel : 0, r.intParam("type", 0));
    }

    // ---- Favourites ----

    private synchronized List<JsonObject> collected(User u) {
        return collections.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** One strategy's items (and type, where the app names one), newest first, paged by page and size. */
    private synchronized Object collection(Request r) {
        User u = r.requireUser();
        int strategy = r.intParam("strategy", 1);
        String type = r.param("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : collected(u)) {
            if (o.get("strategy").getAsInt() == strategy
                    && (type == null || !o.has("type") || type.equals(o.get("type").getAsString()))) {
                all.add(0, o);
            }
        }
        return page(all, r.intParam("page", 1), r.intParam("size", 10));
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && items.size() < size; i++) {
            items.add(all.get(i));
        }
        return items;
    }

    private synchronized Object collectNum(Request r) {
        User u = r.requireUser();
        // CollectorNumData: the count of each strategy under its number ("1" to "5" and "7")
        String[] names = {null, "1", "2", "3", "4", "5", null, "7"};
        JsonObject data = new JsonObject();
        for (String name : names) {
            if (name != null) {
                data.addProperty(name, 0);
            }
        }
        for (JsonObject o : collected(u)) {
            String name = names[o.get("strategy").getAsInt()];
            data.addProperty(name, data.get(name).getAsInt() + 1);
        }
        return data;
    }

    /**
     * Keeps (on) or drops a favourite of a user: the row its list shows, with its strategy, the type
     * where the list names one, and its id; the hook for the handlers taking the app's collect calls
     * (server.mine.collect).
     */
    synchronized void collect(int userId, JsonObject item, boolean on) {
        List<JsonObject> list = collections.computeIfAbsent(userId, k -> new ArrayList<>());
        list.removeIf(o -> o.get("strategy").equals(item.get("strategy")) && Objects.equals(o.get("type"), item.get("type"))
                && Objects.equals(o.get("id"), item.get("id")));
        if (on) {
            JsonObject kept = item.deepCopy();
            kept.addProperty("createTime", System.currentTimeMillis());
            list.add(kept);
        }
    }

    /** CollectWordBody: type 1 collects the words, 0 takes them out of the favourites. */
    private synchronized Object collectWords(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        boolean collect = body.get("type").getAsInt() == 1;
        for (JsonElement w : body.getAsJsonArray("words")) {
            String word = w.getAsString();
            Iterator<JsonObject> it = collected(u).iterator();
            while (it.hasNext()) {
                JsonObject o = it.next();
                if (o.get("strategy").getAsInt() == 5 && word.equals(o.get("word").getAsString())) {
                    it.remove();
                }
            }
            if (collect) {
                JsonObject item = new JsonObject();
                item.addProperty("strategy", 5);
                item.addProperty("word", word);
                item.addProperty("createTime", System.currentTimeMillis());
                collected(u).add(item);
            }
        }
        return null;
    }

    /** Whether the user holds the word among the favoured words (case aside). */
    synchronized boolean collectedWord(User u, String word) {
        for (JsonObject o : collected(u)) {
            if (o.get("strategy").getAsInt() == 5 && word.equalsIgnoreCase(o.get("word").getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- Practice history ----

    /**
     * Keeps one practice of a user (PracticeRecordData.DataBean's fields: recordType, objId,
     * topicId, title ...), newest first: the hook the handlers taking practice answers call as
     * server.mine.practised(userId, record): SpeakHandlers for each recording, CambridgeHandlers
     * for each section submitted, WritingHandlers and ArticleHandlers for each essay.
     */
    synchronized void practised(int userId, JsonObject record) {
        JsonObject kept = record.deepCopy();
        kept.addProperty("createTime", System.currentTimeMillis());
        records.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, kept);
    }

    /** ListBody: page and size. */
    private synchronized Object records(Request r) {
        User u = r.requireUser();
        return page(records.getOrDefault(u.id, new ArrayList<>()), r.intParam("page", 1), r.intParam("size", 10));
    }

    // ---- Free-course bookings ----

    private static Object bookingConfig(Request r) {
        JsonObject cfg = r.store.seed("course_refuel").getAsJsonObject().getAsJsonObject("config").deepCopy();
        cfg.addProperty("currentTime", System.currentTimeMillis());
        return cfg;
    }

    /** CourseRefuelAdd: startTime and endTime (0 for none) and type; a second booking replaces the first. */
    private synchronized Object book(Request r) {
        User u = r.requireUser();
        long now = System.currentTimeMillis();
        long start = r.longParam("startTime", 0);
        long end = r.longParam("endTime", 0);
        JsonObject booking = new JsonObject();
        booking.addProperty("type", r.intParam("type", 1));
        booking.addProperty("startTime", start > 0 ? start : now);
        booking.addProperty("endTime", end > 0 ? end : now + WEEK);
        booking.addProperty("appointmentTime", end > 0 ? end : now + WEEK);
        booking.add("courseRefuels", r.store.seed("course_refuel").getAsJsonObject().get("courses"));
        bookings.put(u.id, booking);
        return null;
    }

    /** The user's booking; without one the data is empty. */
    private synchronized Object booking(Request r) {
        User u = r.requireUser();
        JsonObject booking = bookings.get(u.id);
        return booking == null ? new JsonObject() : booking.deepCopy();
    }
}
