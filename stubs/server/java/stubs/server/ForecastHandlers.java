// Stand-in for the app's backend: the monthly forecast (预测) of speaking topics and writing tasks.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * data/forecast.json lists each month's forecast, newest month first: speaking (type 1) by the
 * ids of the speaking topics, whose rows SpeakHandlers makes (so the user's exam marks and
 * progress show), writing task 2 (type 2) and task 1 (any other type) as tasks of their own.
 * Paged by the id of the last row received (0 for the first page).
 */
class ForecastHandlers {
    private final SpeakHandlers speak;

    private ForecastHandlers(SpeakHandlers speak) {
        this.speak = speak;
    }

    static void register(StubServer s, SpeakHandlers speak) {
        s.get("api/experience/expectList", new ForecastHandlers(speak)::list);
    }

    private Object list(Request r) {
        int type = r.intParam("type", 1);
        JsonArray months = r.store.seed("forecast").getAsJsonObject()
                .getAsJsonArray(type == 1 ? "speaking" : type == 2 ? "writing2" : "writing1");
        JsonArray monthList = new JsonArray();
        months.forEach(m -> monthList.add(m.getAsJsonObject().get("month")));
        // Month 0 (the app's first call) is the newest month
        int mon = r.intParam("mon", 0);
        JsonObject month = months.get(0).getAsJsonObject();
        for (JsonElement m : months) {
            if (m.getAsJsonObject().get("month").getAsInt() == mon) {
                month = m.getAsJsonObject();
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        if (type == 1) {
            int uid = r.user() == null ? 0 : r.user().id;
            synchronized (speak) {
                for (JsonElement id : month.getAsJsonArray("topics")) {
                    rows.add(speak.row(speak.topic(id.getAsInt()), uid));
                }
            }
        } else {
            month.getAsJsonArray("tasks").forEach(t -> rows.add(t.getAsJsonObject()));
        }
        int lastId = r.intParam("id", 0);
        int from = 0;
        for (int i = 0; i < rows.size() && lastId != 0; i++) {
            if (rows.get(i).get("id").getAsInt() == lastId) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && page.size() < r.intParam("size", 20); i++) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("experienceList", page);
        data.add("monthDomainList", monthList);
        return data;
    }
}
