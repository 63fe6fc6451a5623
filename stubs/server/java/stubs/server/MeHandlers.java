// Stand-in for the app's backend: the me tab's own data (the user's messages, the study plan and its target places).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every user gets the messages of data/push_messages.json (newest first, paged by page and
 * perPage) and marks them read one by one (getRead, appPush/updateStatus). The study plan (IeltsTarget/target) is kept
 * per user as the app posts it; before that the answer holds no data. Target places come from
 * data/institution_states.json: fid 0 lists the countries, a country's id its cities. Starting a
 * welfare team (the invite page) gives the user one team id.
 */
class MeHandlers {
    private final Map<Integer, Set<Integer>> read = new HashMap<>();
    private final Map<Integer, Integer> teams = new HashMap<>();

    static MeHandlers register(StubServer s) {
        MeHandlers h = new MeHandlers();
        s.get("api/user/getPushMessage", h::messages);
        s.get("api/user/getRead", h::markRead);
        s.get("api/appPush/updateStatus", h::markRead);
        s.get("api/institutions/getState", MeHandlers::places);
        s.get("api/IeltsTarget/target", h::plan);
        s.post("api/IeltsTarget/target", h::savePlan);
        s.get("api/inviteCrew/addInitiator", h::welfareTeam);
        return h;
    }

    private synchronized Object messages(Request r) {
        User u = r.requireUser();
        int page = Math.max(1, r.intParam("page", 1));
        int perPage = Math.max(1, r.intParam("perPage", 10));
        JsonArray all = r.store.seed("push_messages").getAsJsonArray();
        Set<Integer> done = read.getOrDefault(u.id, new HashSet<>());
        JsonArray pageItems = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * perPage, n = 0; i >= 0 && n < perPage; i--, n++) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (done.contains(m.get("id").getAsInt())) {
                m.addProperty("status", 1);
                m.addProperty("readStatus", 1);
            }
            pageItems.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("pushMessageDomain", pageItems);
        return data;
    }

    private synchronized Object markRead(Request r) {
        User u = r.requireUser();
        read.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.intParam("id", 0));
        return null;
    }

    private static Object places(Request r) {
        int fid = r.intParam("fid", 0);
        JsonArray found = new JsonArray();
        for (JsonElement e : r.store.seed("institution_states").getAsJsonArray()) {
            if (e.getAsJsonObject().get("fid").getAsInt() == fid) {
                found.add(e);
            }
        }
        return found;
    }

    private synchronized Object plan(Request r) {
        User u = r.requireUser();
        return u.target == null ? null : u.target.deepCopy();
    }

    /** The plan as posted (UpPlanTargetBody), answered back as the saved plan. */
    private synchronized Object savePlan(Request r) {
        User u = r.requireUser();
        return HomeHandlers.keepTarget(u, r.json());
    }

    /** The user's welfare team: the same id each time (team ids start at 1001). */
    private synchronized Object welfareTeam(Request r) {
        User u = r.requireUser();
        return teams.computeIfAbsent(u.id, k -> 1001 + teams.size());
    }
}
