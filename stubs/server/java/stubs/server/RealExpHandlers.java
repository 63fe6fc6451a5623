// Stand-in for the app's backend: the IELTS real-exam (真经) listening items and reading test groups.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * data/real_exp.json holds the listening items (each a Cambridge section with its question type)
 * and the reading tests with their passages; the item and passage ids are sections of
 * data/cambridge.json, which the section page opens, and an item is done and collected as
 * CambridgeHandlers keep that section (an attempt submitted, the section collected). Listening
 * items (experience/list2 type 1, and experience/listenList) are filtered by question type
 * (gambitId) or section number, and ordered by pattern: 1 in order, 2 reversed, 3 (listenList: 4)
 * those the user has not done. Reading (list2 type 3) pages the tests after the passage id the app
 * last saw.
 */
class RealExpHandlers {
    private CambridgeHandlers cambridge;

    static void register(StubServer s, CambridgeHandlers sections) {
        RealExpHandlers h = new RealExpHandlers();
        h.cambridge = sections;
        s.get("api/experience/list2", h::list2);
        s.get("api/experience/listenList", r -> h.listening(r, r.param("section"), r.param("gambitId"),
                r.intParam("pattern", 1) == 4 ? 3 : r.intParam("pattern", 1)));
    }

    /** A listed item or passage with the user's marks on its section. */
    private JsonObject marked(JsonElement e, User u) {
        JsonObject o = e.getAsJsonObject();
        int id = o.get("id").getAsInt();
        o.addProperty("read", cambridge.done(u, id));
        o.addProperty("over", cambridge.done(u, id));
        o.addProperty("collection", cambridge.collected(u, id));
        return o;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("real_exp").getAsJsonObject();
    }

    private Object list2(Request r) {
        if (r.intParam("type", 1) == 3) {
            return reading(r);
        }
        // gambitId: 0 all, -1 to -4 Section 1 to 4, else a question type
        int gambit = r.intParam("gambitId", 0);
        return listening(r, gambit < 0 ? String.valueOf(-gambit) : null, gambit > 0 ? String.valueOf(gambit) : null,
                r.intParam("pattern", 1));
    }

    /** A page of the listening items of a section or a question type (null: any). */
    private Object listening(Request r, String section, String typeId, int pattern) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("listening")) {
            JsonObject o = marked(e, r.user());
            if ((section == null || section.equals(o.get("sectionNum").getAsString()))
                    && (typeId == null || typeId.equals(o.get("typeId").getAsString()))
                    && !(pattern == 3 && o.get("over").getAsBoolean())) {
                rows.add(o);
            }
        }
        if (pattern == 2) {
            Collections.reverse(rows);
        }
        int size = r.intParam("size", 20);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (r.intParam("page", 1) - 1) * size); i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The reading tests after the passage id given (0 or less: from the first), with the totals. */
    private Object reading(Request r) {
        JsonObject seed = seed(r).getAsJsonObject("reading");
        int after = r.intParam("id", 0);
        int size = r.intParam("size", 20);
        int passages = 0;
        int done = 0;
        JsonArray tests = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tests")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray sections = t.remove("sections").getAsJsonArray();
            passages += sections.size();
            for (JsonElement p : sections) {
                done += marked(p, r.user()).get("over").getAsBoolean() ? 1 : 0;
            }
            int last = sections.get(sections.size() - 1).getAsJsonObject().get("id").getAsInt();
            if (last > after && tests.size() < size) {
                t.add("sectionNumDomainList", sections);
                tests.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("camNum", seed.get("camNum").getAsInt());
        data.addProperty("testTotal", seed.getAsJsonArray("tests").size());
        data.addProperty("exerciseTotal", passages);
        data.addProperty("haveReadNum", done);
        data.addProperty("overCount", done);
        data.add("categoryTestDomains", tests);
        return data;
    }
}
