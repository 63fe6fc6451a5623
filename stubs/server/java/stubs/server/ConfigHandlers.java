// Stand-in for the app's backend: BaseService's program config (WxConfigBean) and click events.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Program configs come from data/program_config.json: the call without parameters gets the first;
 * with id (and extendString) the entry of that id, preferring the one whose extendString matches.
 */
class ConfigHandlers {

    static void register(StubServer s) {
        s.get("api/program/getConfig", ConfigHandlers::programConfig);
        s.post("api/operation/click", ConfigHandlers::click);
    }

    private static Object programConfig(Request r) {
        String id = r.param("id");
        String extend = r.param("extendString");
        JsonObject found = null;
        for (JsonElement e : r.store.seed("program_config").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (id == null) {
                return c;
            }
            if (c.get("id").getAsString().equals(id)
                    && (found == null || extend != null && extend.equals(c.get("extendString").getAsString()))) {
                found = c;
            }
        }
        return found != null ? found : Reply.fail(1, "暂无配置");
    }

    /** AlpacaClickEvent as posted, kept with the user and time. */
    private static Object click(Request r) {
        JsonObject event = r.json();
        User u = r.user();
        event.addProperty("userId", u == null ? 0 : u.id);
        event.addProperty("time", System.currentTimeMillis());
        r.store.addClickEvent(event);
        return Reply.ok(null);
    }
}
