// Stand-in for the app's backend: the practice tab (newest items, the Cambridge menu, recent real exam questions and their tabs).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All from data/practice.json: the newest items of a tab (queryHomeIndex by type), the menu of a
 * category (getJianYaMenu by cateId), the exam tabs, and the real exam questions, dated daysAgo
 * days before now, newest first, filtered by type, completion and the last days, and paged. No
 * practice is recorded here, so every question counts as not yet practised (practiceState 2).
 */
class PracticeHandlers {
    private static final long DAY = 86_400_000L;

    static void register(StubServer s) {
        s.get("api/appIndex/queryHomeIndex", r -> byKey(r, "newest", r.param("type")));
        s.get("api/appIndex/getJianYaMenu", r -> byKey(r, "menu", r.param("cateId")));
        s.get("api/experience/passedLastWeekTab", r -> r.store.seed("practice").getAsJsonObject().get("examTabs"));
        s.get("api/experience/passedLastWeekList", PracticeHandlers::exams);
    }

    private static Object byKey(Request r, String list, String key) {
        JsonElement found = r.store.seed("practice").getAsJsonObject().getAsJsonObject(list).get(String.valueOf(key));
        return found == null ? new JsonArray() : found;
    }

    private static Object exams(Request r) {
        long now = System.currentTimeMillis();
        String type = r.param("type");
        String completion = r.param("completion");
        String state = r.param("practiceState");
        String days = r.param("date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("practice").getAsJsonObject().getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            int daysAgo = exam.remove("daysAgo").getAsInt();
            exam.addProperty("topicDate", now - daysAgo * DAY);
            if ((type == null || type.equals(exam.get("type").getAsString()))
                    && (completion == null || completion.equals(exam.get("completion").getAsString()))
                    && (state == null || "2".equals(state))
                    && (days == null || daysAgo <= Integer.parseInt(days))) {
                found.add(exam);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("topicDate").getAsLong(), a.get("topicDate").getAsLong()));
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        return found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
    }
}
