// Stand-in for the app's backend: the home page (banners, check-in programmes, exam target) and the courses of the classes tab.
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
 * they opened (clock/openCardLogging) count as periodic. Courses are data/online_courses.json
 * (filtered by type when a course has one) and data/content_types.json.
 */
class HomeHandlers {
    private final Map<Integer, Set<Integer>> openedCards = new HashMap<>();

    static HomeHandlers register(StubServer s) {
        HomeHandlers h = new HomeHandlers();
        s.post("api/home/getHomePage", h::homePage);
        s.post("api/clock/openCardLogging", h::openCard);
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
        }
        return page;
    }

    private synchronized Object openCard(Request r) {
        User u = r.requireUser();
        openedCards.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.intParam("ftypeId", 0));
        return Reply.ok(null);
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
