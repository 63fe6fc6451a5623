// Stand-in for the app's backend: the user's profile edits (nickname and avatar).
package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * updateImageAndNikeName takes a new nickname (nikeName, from a form or the query) or a new avatar
 * (a multipart file, kept and served like other uploads), or both, and answers the user's icon and
 * nickname as they now stand. An empty nickname is refused.
 */
class ProfileHandlers {

    static void register(StubServer s) {
        s.post("api/user/updateImageAndNikeName", ProfileHandlers::update);
    }

    private static Object update(Request r) {
        User u = r.requireUser();
        String name = r.param("nikeName");
        if (name != null && name.trim().isEmpty()) {
            return Reply.fail(1, "昵称不能为空");
        }
        List<Request.Part> files = r.files();
        if (name != null) {
            u.nickName = name.trim();
        }
        if (!files.isEmpty()) {
            u.icon = r.store.saveUpload(files.get(0).filename, files.get(0).bytes);
        }
        Map<String, String> data = new HashMap<>();
        data.put("icon", u.icon);
        data.put("nikeName", u.nickName);
        return data;
    }
}
