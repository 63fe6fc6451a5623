// Stand-in for the app's backend: what the launch and the main screen ask for (configs, version check, festival ad, course token, popups, channel, activation and operation logs).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configs come from data/app_config.json, wx_config.json and prize_config.json. The releases the
 * stand-in holds are data/app_versions.json plus any a test publishes; the check answers an
 * update only when the newest release is newer than the version the app reports: the version name
 * of its appVersion header. What the app reports (activation, operations, subscriptions, channel
 * saves) is acknowledged.
 */
class LaunchHandlers {
    private final List<JsonObject> releases = new ArrayList<>();
    private final Map<Integer, String> courseTokens = new HashMap<>();

    private final List<JsonObject> seededReleases = new ArrayList<>();

    static LaunchHandlers register(StubServer s) {
        LaunchHandlers h = new LaunchHandlers();
        for (JsonElement e : s.store().seed("app_versions").getAsJsonArray()) {
            h.seededReleases.add(e.getAsJsonObject());
        }
        h.releases.addAll(h.seededReleases);
        s.get("api/appIndex/appCfg", LaunchHandlers::appConfig);
        s.get("api/appIndex/app_wx_config", r -> r.store.seed("wx_config"));
        s.get("api/prize/prizeCfg", r -> r.store.seed("prize_config"));
        s.get("api/appVersion/check", h::checkVersion);
        s.get("api/auth/getZoomToken", h::courseToken);
        s.get("api/appPush/getWindow", LaunchHandlers::popups);
        s.get("api/appPush/getWindowByType", LaunchHandlers::firstPopup);
        s.post("api/webApp/getInfo", r -> Reply.fail(1, "未找到渠道信息"));
        s.get("api/webApp/saveByUuid", r -> Reply.ok(null));
        s.post("api/appActivation/saveActivationRefluxTime", r -> Reply.ok(null));
        s.get("api/user/saveUserOperation", r -> Reply.ok(null));
        s.post("api/wx/template", r -> Reply.ok(null));
        return h;
    }

    /** The app config; user_extend.is_get is "1" once the user has claimed the onboarding plan. */
    private static Object appConfig(Request r) {
        JsonObject config = r.store.seed("app_config").getAsJsonObject();
        User u = r.user();
        config.getAsJsonObject("user_extend").addProperty("is_get", u != null && u.welfareGot ? "1" : "0");
        return config;
    }

    /** Makes a newer release available; forcibly 0 lets the app go on, 1 asks, 2 forces. */
    synchronized void release(int versionCode, String versionName, int forcibly, String url) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("forcibly", forcibly);
        v.addProperty("url", url);
        v.addProperty("decription", "新版本" + versionName);
        releases.add(v);
    }

    /** Back to the seeded releases only. */
    synchronized void resetReleases() {
        releases.clear();
        releases.addAll(seededReleases);
    }

    private synchronized Object checkVersion(Request r) {
        JsonObject newest = null;
        for (JsonObject v : releases) {
            if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = v;
            }
        }
        // The app reports its version name in the appVersion header (not yet on its first calls)
        String name = r.header("appVersion");
        boolean newer = name != null && compareNames(newest.get("versionName").getAsString(), name) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("needUpate", newer ? 1 : 0);
        data.add("appVersion", newest);
        return data;
    }

    /** Compares dotted version names part by part: 1.10.0 is newer than 1.9.2. */
    private static int compareNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The net school's token of the logged-in user, made on first request. */
    private synchronized Object courseToken(Request r) {
        User u = r.requireUser();
        // The net school's requests carry this token, so the store knows it as the user's
        String token = courseTokens.computeIfAbsent(u.id, k -> r.store.tokenFor(u));
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        return data;
    }

    /** Popups of type 1 (pager) for the given user type; data/popups.json may hold none. */
    private static Object popups(Request r) {
        int userType = r.intParam("userType", 0);
        JsonArray found = new JsonArray();
        for (JsonElement e : r.store.seed("popups").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("userType") && p.get("userType").getAsInt() != userType) {
                continue;
            }
            if (p.get("type").getAsInt() == 1) {
                found.add(p);
            }
        }
        return found;
    }

    /** The one-image popup (type 2) shown after a login, if data/popups.json holds one. */
    private static Object firstPopup(Request r) {
        for (JsonElement e : r.store.seed("popups").getAsJsonArray()) {
            if (e.getAsJsonObject().get("type").getAsInt() == 2) {
                return e;
            }
        }
        return Reply.fail(1, "暂无弹窗");
    }
}
