// Stand-in for the app's backend: the intensive-listening (精听) materials, their topics and a topic's sentences.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * data/detail_listen.json holds the categories, the material covers of each category (a cover
 * stands for one genre) and the topics of each genre with their audio and timed sentences.
 * Topic lists by type: 1 in order, 2 reversed, 3 not yet practised, 4 collected; the stand-in
 * keeps no practice or collection of topics, so 3 lists all and 4 none.
 */
class DetailListenHandlers {

    static void register(StubServer s) {
        s.get("api/listencontroller/classify", r -> seed(r, "categories"));
        s.get("api/listencontroller/listenCover", DetailListenHandlers::covers);
        s.get("api/listencontroller/getList", DetailListenHandlers::themes);
        s.get("api/listencontroller/getListenList", DetailListenHandlers::listenList);
    }

    private static JsonArray seed(Request r, String key) {
        return r.store.seed("detail_listen").getAsJsonObject().getAsJsonArray(key);
    }

    /** The covers of a category. */
    private static Object covers(Request r) {
        int categoryId = r.intParam("id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(r, "covers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("categoryId").getAsInt() == categoryId) {
                list.add(c);
            }
        }
        return list;
    }

    /** A page of a genre's topics in the order the type asks for. */
    private static Object themes(Request r) {
        String genre = r.param("genre");
        int type = r.intParam("type", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed(r, "themes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("genre").getAsString().equals(genre) && type != 4) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "genre", "type", "title"}) {
                    o.add(k, t.get(k));
                }
                o.addProperty("isCollect", 0);
                o.addProperty("userExerciseCount", 0);
                all.add(o);
            }
        }
        if (type == 2) {
            Collections.reverse(all);
        }
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), Math.max(0, (r.intParam("page", 1) - 1) * size));
        JsonArray page = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(page::add);
        JsonObject data = new JsonObject();
        data.add("themeList", page);
        return data;
    }

    /** A topic with its audio and sentences. */
    private static Object listenList(Request r) {
        int id = r.intParam("id", 0);
        for (JsonElement e : seed(r, "themes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() == id) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("genre", t.get("genre"));
                o.add("listenTitle", t.get("title"));
                o.add("listenAudio", t.get("audio"));
                o.addProperty("postCollection", 0);
                o.add("originalList", t.get("sentences"));
                return o;
            }
        }
        throw new Reply.Failure(1, "素材不存在");
    }
}
