// Stand-in for the net school's live-class backend: a room's details, members and host, joining and leaving, a member's profile and avatar, the stream check; and for the live video and IM clouds that the SDK stand-ins (stubs/android com/tencent) call: who is in a room, the IM login with the signature given here, and each room group's messages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Seed data is data/live_rooms.json: rooms (by roomCode, with their settings, host and members)
 * and the seeded members' profiles. An app user who bought a 1-to-1 or course lesson whose link
 * carries the room's code (NetSchoolHandlers) joins with its net-school token and becomes a
 * member with a profile of its own (uid, nickname, the signature it logs in to IM with). Kept in
 * memory: members, profiles, who is in each room, and each room's messages.
 */
class LiveCourseHandlers {
    private final Map<String, JsonObject> rooms = new HashMap<>();
    /** Room profiles by uid (LiveCourseUserBean.DataBean's keys) */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    /** Who entered each room's video (trtc/room/enter) */
    private final Map<String, Set<String>> present = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private int nextMessage = 1;

    /** The purchases: a room admits only a user who bought a lesson whose link carries its code. */
    private NetSchoolHandlers netSchool;

    static LiveCourseHandlers register(StubServer s, NetSchoolHandlers netSchool) {
        LiveCourseHandlers h = new LiveCourseHandlers();
        h.netSchool = netSchool;
        JsonObject seed = s.store().seed("live_rooms").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("userSign", UUID.randomUUID().toString());
            h.profiles.put(p.get("uid").getAsString(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            String code = room.get("roomCode").getAsString();
            h.rooms.put(code, room);
            Set<String> uids = new LinkedHashSet<>();
            for (JsonElement m : room.getAsJsonArray("members")) {
                uids.add(m.getAsString());
            }
            h.members.put(code, uids);
            // The seeded members are in class already
            h.present.put(code, new LinkedHashSet<>(uids));
            h.messages.put(code, new ArrayList<>());
        }
        s.get("api/user/get/userInfo", h::userInfo);
        s.get("api/meeting/detail", h::detail);
        s.post("api/room/join", h::join);
        s.post("api/room/list/user", h::memberList);
        s.post("api/room/get/user", h::member);
        s.get("api/room/get/host/user", h::host);
        s.post("api/room/update/user", h::updateUser);
        s.post("api/user/update/avatar", h::updateAvatar);
        s.post("api/room/check/stream", h::checkStream);
        s.get("api/room/signOut", h::signOut);
        s.post("trtc/room/enter", h::enter);
        s.post("trtc/room/exit", h::exit);
        s.post("im/login", h::imLogin);
        s.post("im/users", h::imUsers);
        s.post("im/group/send", h::send);
        s.post("im/group/history", h::history);
        return h;
    }

    /** The app user's room profile, made on first use. */
    private synchronized JsonObject profile(User u) {
        return profiles.computeIfAbsent(u.uid, k -> {
            JsonObject p = new JsonObject();
            p.addProperty("uid", u.uid);
            p.addProperty("nickName", u.nickName);
            p.addProperty("avatar", u.icon);
            p.addProperty("sex", u.sex);
            p.addProperty("phone", u.phone);
            p.addProperty("userType", 2);
            p.addProperty("roomRole", 2);
            p.addProperty("showRenameDialog", 0);
            p.addProperty("userSign", UUID.randomUUID().toString());
            return p;
        });
    }

    private JsonObject room(String code) {
        JsonObject room = code == null ? null : rooms.get(code);
        if (room == null) {
            throw new Reply.Failure(1, "课堂不存在");
        }
        return room;
    }

    private Object userInfo(Request r) {
        return profile(r.requireUser());
    }

    /** The room's settings, without its member list; its host is asked for apart. */
    private synchronized Object detail(Request r) {
        JsonObject room = room(r.param("roomCode")).deepCopy();
        room.remove("members");
        room.remove("host");
        room.addProperty("groupId", room.get("roomCode").getAsString());
        return room;
    }

    private synchronized Object join(Request r) {
        User u = r.requireUser();
        String code = r.param("roomCode");
        JsonObject room = room(code);
        if (!netSchool.holdsRoom(r.store, u, code)) {
            return Reply.fail(1, "您还未购买该课程，不能进入课堂");
        }
        JsonObject me = profile(u);
        members.get(code).add(u.uid);
        JsonObject data = new JsonObject();
        data.addProperty("uid", u.uid);
        data.addProperty("nickName", me.get("nickName").getAsString());
        data.addProperty("roomRole", me.get("roomRole").getAsInt());
        data.addProperty("privateMapKey", UUID.randomUUID().toString());
        data.addProperty("netSchoolName", room.get("title").getAsString());
        return data;
    }

    private synchronized Object memberList(Request r) {
        r.requireUser();
        String code = r.param("roomCode");
        room(code);
        List<JsonObject> list = new ArrayList<>();
        for (String uid : members.get(code)) {
            list.add(profiles.get(uid));
        }
        return list;
    }

    private synchronized Object member(Request r) {
        r.requireUser();
        String code = r.param("roomCode");
        room(code);
        String uid = r.param("uid");
        if (!members.get(code).contains(uid)) {
            return Reply.fail(1, "成员不存在");
        }
        return profiles.get(uid);
    }

    private synchronized Object host(Request r) {
        return profiles.get(room(r.param("roomCode")).get("host").getAsString());
    }

    /** A member changes its own nickname, sex or avatar, and whether the rename dialog is shown. */
    private synchronized Object updateUser(Request r) {
        JsonObject me = profile(r.requireUser());
        JsonObject body = r.json();
        for (String key : new String[] {"nickName", "avatar"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                me.addProperty(key, body.get(key).getAsString());
            }
        }
        if (body.has("sex")) {
            me.addProperty("sex", body.get("sex").getAsInt());
        }
        if (body.has("showRenameDialog")) {
            me.addProperty("showRenameDialog", body.get("showRenameDialog").getAsInt());
        }
        return Reply.ok(null);
    }

    private synchronized Object updateAvatar(Request r) {
        JsonObject me = profile(r.requireUser());
        if (r.files().isEmpty()) {
            return Reply.fail(1, "请选择图片");
        }
        Request.Part file = r.files().get(0);
        String url = r.store.saveUpload(file.filename, file.bytes);
        me.addProperty("avatar", url);
        return url;
    }

    /** A member may publish audio (streamType 1) or video (2) only where the room allows it. */
    private synchronized Object checkStream(Request r) {
        r.requireUser();
        JsonObject room = room(r.param("roomCode"));
        boolean video = r.intParam("streamType", 0) == 2;
        if (room.get("status").getAsInt() == 2) {
            return Reply.fail(1, "课堂已结束");
        }
        if (room.get(video ? "memberVideoFlag" : "speakFlag").getAsInt() != 1) {
            return Reply.fail(1, video ? "主持人已禁止成员开视频" : "主持人已禁止成员开麦");
        }
        return Reply.ok(null);
    }

    /** Leaving the class: the member is no longer listed. */
    private synchronized Object signOut(Request r) {
        User u = r.requireUser();
        String code = r.param("roomCode");
        room(code);
        members.get(code).remove(u.uid);
        present.get(code).remove(u.uid);
        return Reply.ok(null);
    }

    /** The signature this server gave the uid, checked against the one sent. */
    private synchronized void checkSig(String uid, String sig) {
        JsonObject p = uid == null ? null : profiles.get(uid);
        if (p == null || !p.get("userSign").getAsString().equals(sig)) {
            throw new Reply.Failure(70001, "签名无效");
        }
    }

    /** Enters a room's video as a member; answers the others in it. */
    private synchronized Object enter(Request r) {
        String uid = r.param("userId");
        checkSig(uid, r.param("userSig"));
        String code = r.param("roomId");
        room(code);
        if (!members.get(code).contains(uid)) {
            return Reply.fail(1, "未加入课堂");
        }
        JsonArray others = new JsonArray();
        for (String other : present.get(code)) {
            if (!other.equals(uid)) {
                others.add(other);
            }
        }
        present.get(code).add(uid);
        JsonObject data = new JsonObject();
        data.add("users", others);
        return data;
    }

    private synchronized Object exit(Request r) {
        String uid = r.param("userId");
        checkSig(uid, r.param("userSig"));
        present.get(room(r.param("roomId")).get("roomCode").getAsString()).remove(uid);
        return Reply.ok(null);
    }

    private Object imLogin(Request r) {
        checkSig(r.param("userID"), r.param("userSig"));
        return Reply.ok(null);
    }

    private synchronized Object imUsers(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (String uid : String.valueOf(r.param("userIDs")).split(",")) {
            JsonObject p = profiles.get(uid);
            if (p != null) {
                JsonObject info = new JsonObject();
                info.addProperty("userID", uid);
                info.addProperty("nickName", p.get("nickName").getAsString());
                info.add("faceUrl", p.get("avatar"));
                found.add(info);
            }
        }
        return found;
    }

    /**
     * A member's message to its room's group, kept with its id, sender, time and status; a picture
     * sent with it is kept and its address given as the original, thumbnail and large picture.
     * Text is refused while the room forbids chat.
     */
    private synchronized Object send(Request r) {
        String uid = r.header("im-user");
        checkSig(uid, r.header("im-sig"));
        String code = r.param("groupID");
        JsonObject room = room(code);
        if (!members.get(code).contains(uid)) {
            return Reply.fail(10007, "不在课堂中");
        }
        JsonObject msg = JsonParser.parseString(r.param("message")).getAsJsonObject();
        int type = msg.get("elemType").getAsInt();
        if (type != 2 && room.get("chatFlag").getAsInt() != 1) {
            return Reply.fail(10017, "主持人已禁止聊天");
        }
        if (type == 3 && !r.files().isEmpty()) {
            Request.Part file = r.files().get(0);
            String url = r.store.saveUpload(file.filename, file.bytes);
            JsonArray images = new JsonArray();
            for (int kind = 0; kind < 3; kind++) {
                JsonObject image = new JsonObject();
                image.addProperty("type", kind);
                image.addProperty("url", url);
                images.add(image);
            }
            msg.getAsJsonObject("imageElem").add("imageList", images);
        }
        msg.addProperty("msgID", "msg-" + nextMessage++);
        msg.addProperty("sender", uid);
        msg.addProperty("groupID", code);
        msg.addProperty("timestamp", System.currentTimeMillis() / 1000);
        msg.addProperty("status", 2);
        messages.get(code).add(msg);
        return msg;
    }

    /** The group's last count messages, newest first. */
    private synchronized Object history(Request r) {
        String uid = r.header("im-user");
        checkSig(uid, r.header("im-sig"));
        List<JsonObject> all = messages.get(room(r.param("groupID")).get("roomCode").getAsString());
        int count = r.intParam("count", 20);
        List<JsonObject> last = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && last.size() < count; i--) {
            last.add(all.get(i));
        }
        return last;
    }
}
