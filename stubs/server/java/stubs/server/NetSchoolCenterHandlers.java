// Stand-in for the net school's backend: the course catalogue by tag (open, system and interest courses), the
// exclusive 1-to-1 project types, their teachers and each teacher's time slots, and reserving slots.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed data is data/netschool_center.json. A teacher gives lessons at the seed's hours of every day
 * (50 minutes each); a slot's id is its day (days since 1970) times 100 plus its hour. Reservations
 * are kept in memory per teacher and slot: a slot reads status 3 for the user who reserved it, 2 for
 * the others, 0 once it has begun, else 1 (free).
 */
class NetSchoolCenterHandlers {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    /** "teacherId/slotId" to the id of the user who reserved it. */
    private final Map<String, Integer> reserved = new HashMap<>();

    static NetSchoolCenterHandlers register(StubServer s) {
        NetSchoolCenterHandlers h = new NetSchoolCenterHandlers();
        s.get("api/course/center/tags", r -> seed(r).get("tags"));
        s.get("api/course/center/open", r -> byTag(r, "open"));
        s.get("api/course/center/learn", r -> byTag(r, "learn"));
        s.get("api/course/center/interest", r -> byTag(r, "interest"));
        s.get("api/oneByOne/projectTypes", r -> seed(r).get("projects"));
        s.get("api/oneByOne/teachers", h::teachers);
        s.get("api/oneByOne/teacherTime", h::teacherTime);
        s.post("api/user/oneByOne/reserve", h::reserve);
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("netschool_center").getAsJsonObject();
    }

    private static List<JsonElement> byTag(Request r, String kind) {
        int tag = r.intParam("tagId", 0);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("tagId").getAsInt() == tag) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject teacher(Request r, int id) {
        for (JsonElement e : seed(r).getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A project's teachers, of a subject when one is given; with a date range, those with a free slot in it. */
    private synchronized Object teachers(Request r) {
        int project = r.intParam("eduProjectId", 0);
        int subject = r.intParam("subjectId", 0);
        long start = r.longParam("startDate", 0);
        long end = r.longParam("endDate", 0);
        User u = r.user();
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("eduProjectId").getAsInt() != project || subject != 0 && !teaches(t, subject)) {
                continue;
            }
            boolean freeInWeek = hasFree(t, now, now + 7 * 86400000L, u);
            if ((start != 0 || end != 0) && !hasFree(t, start == 0 ? now : start, end == 0 ? start + 7 * 86400000L : end, u)) {
                continue;
            }
            JsonObject copy = t.deepCopy();
            copy.remove("hours");
            copy.remove("eduProjectId");
            copy.addProperty("makeStatus", freeInWeek ? 0 : 1);
            found.add(copy);
        }
        return found;
    }

    private static boolean teaches(JsonObject t, int subject) {
        for (JsonElement s : t.getAsJsonArray("subjects")) {
            if (s.getAsJsonObject().get("id").getAsInt() == subject) {
                return true;
            }
        }
        return false;
    }

    private boolean hasFree(JsonObject t, long start, long end, User u) {
        for (JsonObject slot : slots(t, start, end, u)) {
            if (slot.get("status").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** The teacher's slots that begin between start and end. */
    private List<JsonObject> slots(JsonObject t, long start, long end, User u) {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        LocalDate last = Instant.ofEpochMilli(end).atZone(ZONE).toLocalDate();
        for (LocalDate d = Instant.ofEpochMilli(start).atZone(ZONE).toLocalDate(); !d.isAfter(last); d = d.plusDays(1)) {
            for (JsonElement h : t.getAsJsonArray("hours")) {
                long begin = d.atTime(h.getAsInt(), 0).atZone(ZONE).toInstant().toEpochMilli();
                if (begin < start || begin > end) {
                    continue;
                }
                int id = (int) d.toEpochDay() * 100 + h.getAsInt();
                Integer by = reserved.get(t.get("id").getAsInt() + "/" + id);
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("startTime", begin);
                slot.addProperty("endTime", begin + 50 * 60000L);
                slot.addProperty("status", by != null ? (u != null && by == u.id ? 3 : 2) : begin <= now ? 0 : 1);
                list.add(slot);
            }
        }
        return list;
    }

    private synchronized Object teacherTime(Request r) {
        JsonObject t = teacher(r, r.intParam("teacherId", 0));
        if (t == null) {
            return Reply.fail(1, "老师不存在");
        }
        return slots(t, r.longParam("startDate", 0), r.longParam("endDate", 0), r.user());
    }

    /** Reserves the free slots named by ids for the user; none is reserved when one of them is not free. */
    private synchronized Object reserve(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        JsonObject t = teacher(r, body.has("tid") ? body.get("tid").getAsInt() : 0);
        if (t == null) {
            return Reply.fail(1, "老师不存在");
        }
        JsonArray ids = body.has("ids") ? body.getAsJsonArray("ids") : new JsonArray();
        if (ids.size() == 0) {
            return Reply.fail(1, "请选择上课时间");
        }
        String refused = take(t, ids, u);
        return refused == null ? Reply.ok(null) : Reply.fail(1, refused);
    }

    /** Takes the teacher's slots named by ids for the user, all or none: the reason when one is not free. */
    synchronized String take(JsonObject t, JsonArray ids, User u) {
        List<String> keys = new ArrayList<>();
        for (JsonElement id : ids) {
            int slot = id.getAsInt();
            String key = t.get("id").getAsInt() + "/" + slot;
            if (!t.getAsJsonArray("hours").contains(new JsonPrimitive(slot % 100)) || begin(slot) <= System.currentTimeMillis()) {
                return "该时间不可预约";
            }
            if (reserved.containsKey(key)) {
                return "该时间已被预约";
            }
            keys.add(key);
        }
        for (String key : keys) {
            reserved.put(key, u.id);
        }
        return null;
    }

    synchronized void free(JsonObject t, JsonArray ids) {
        for (JsonElement id : ids) {
            reserved.remove(t.get("id").getAsInt() + "/" + id.getAsInt());
        }
    }

    /** When the slot with this id begins. */
    static long begin(int slot) {
        return LocalDate.ofEpochDay(slot / 100).atTime(slot % 100, 0).atZone(ZONE).toInstant().toEpochMilli();
    }
}
