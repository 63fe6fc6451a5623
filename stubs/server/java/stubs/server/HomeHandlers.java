// Stand-in for the app's backend: the home page (banners, check-in programmes, exam target), the target's schools and the courses of the classes tab.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home page is data/home_page.json for everyone; for a logged-in user the check-in programmes
 * they opened (clock/openCardLogging) count as periodic, and the page holds their exam target:
 * the one home/addTarget sets or the study plan (IeltsTarget/target), one record under the plan's
 * names, dated when it was first set. A city's schools are data/institution_schools.json (by fid).
 * Courses are data/online_courses.json
 * (filtered by type when a course has one) and data/content_types.json.
 */
class HomeHandlers {
    private final Map<Integer, Set<Integer>> openedCards = new HashMap<>();

    static HomeHandlers register(StubServer s) {
        HomeHandlers h = new HomeHandlers();
        s.post("api/home/getHomePage", h::homePage);
        s.post("api/clock/openCardLogging", h::openCard);
        s.post("api/home/addTarget", HomeHandlers::addTarget);
        s.get("api/institutions/getOrganization", HomeHandlers::schools);
        s.get("api/onlineCourse/get", HomeHandlers::onlineCourses);
        s.get("api/course/contentTypes", r -> r.store.seed("content_types"));
        return h;
    }

    private synchronized Object homePage(Request r) {
        JsonObject page = r.store.seed("home_page").getAsJsonObject();
        User u = r.user();
        if (u != null) {
            Set<Integer> opened = openedCards.getOrDefault(u.id, new HashSet<>());
            for (JsonElement e : page.getAsJsonArray("clockTypeList")) {
                JsonObject card = e.getAsJsonObject();
                if (opened.contains(card.get("id").getAsInt())) {
                    card.addProperty("isPeriodicClock", true);
                }
            }
            synchronized (u) {
                if (u.target != null) {
                    page.add("target", u.target.deepCopy());
                }
            }
        }
        return page;
    }

    private synchronized Object openCard(Request r) {
        User u = r.requireUser();
        openedCards.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.intParam("ftypeId", 0));
        return Reply.ok(null);
    }

    /** Test3Activity's target (TargetDataBody), kept under the plan's names. */
    private static Object addTarget(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        JsonObject t = new JsonObject();
        for (String key : new String[] {"examTime", "totalScore", "speaking", "reading", "writing", "weak"}) {
            if (body.has(key)) {
                t.add(key, body.get(key));
            }
        }
        String[][] renamed = {{"good", "merit"}, {"listening", "hearing"}, {"school", "target"},
                {"province", "targetState"}, {"learnTime", "dayTime"}};
        for (String[] names : renamed) {
            if (body.has(names[0])) {
                t.add(names[1], body.get(names[0]));
            }
        }
        keepTarget(u, t);
        return null;
    }

    /** Merges these fields into the user's target (dated when first set) and answers a copy of it. */
    static JsonObject keepTarget(User u, JsonObject fields) {
        synchronized (u) {
            if (u.target == null) {
                u.target = new JsonObject();
                u.target.addProperty("createTime", System.currentTimeMillis());
            }
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                u.target.add(e.getKey(), e.getValue().deepCopy());
            }
            return u.target.deepCopy();
        }
    }

    private static Object schools(Request r) {
        int fid = r.intParam("fid", 0);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("institution_schools").getAsJsonArray()) {
            if (e.getAsJsonObject().get("fid").getAsInt() == fid) {
                found.add(e);
            }
        }
        return found;
    }

    private static Object onlineCourses(Request r) {
        String type = r.param("type");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("online_courses").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (type == null || !c.has("type") || c.get("type").getAsString().equals(type)) {
                found.add(c);
            }
        }
        return found;
    }
}
