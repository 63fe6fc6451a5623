// Stand-in for the app's backend: the data in memory, seeded from stubs/server/data/*.json and grown by what the app posts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Seed files are read once at start, by name (data/users.json is seed("users")). String values
 * beginning with "files/" name files this server serves; {@link #seed} turns them into full URLs.
 * Every method is synchronized: the server answers on several threads.
 */
public class Store {
    final File dir;
    final String baseUrl;
    private final Map<String, JsonElement> seeds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private String lastCode;
    private int nextUserId = 1;
    private final Set<String> redeemCodes = new HashSet<>();
    private boolean paymentsSucceed;
    private final List<JsonObject> clickEvents = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, List<String[]>> talks = new HashMap<>();

    Store(File dir, String baseUrl) throws IOException {
        this.dir = dir;
        this.baseUrl = baseUrl;
        File[] files = new File(dir, "data").listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + new File(dir, "data").getAbsolutePath() + " (set -Dserver.dir)");
        }
        for (File f : files) {
            seeds.put(f.getName().replaceAll("\\.json$", ""),
                    JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
        for (JsonElement e : seed("users").getAsJsonArray()) {
            User u = Reply.GSON.fromJson(e, User.class);
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
    }

    /** A copy of a seed file's content, with files/... turned into URLs of this server. */
    public synchronized JsonElement seed(String name) {
        JsonElement e = seeds.get(name);
        if (e == null) {
            throw new IllegalStateException("no seed data/" + name + ".json");
        }
        return resolve(e);
    }

    /** Full URL of a file this server serves. */
    public String fileUrl(String rel) {
        return baseUrl + rel;
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolve(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(fileUrl(e.getAsString()));
        }
        return e;
    }

    // ---- Users and tokens ----

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user whose uid (the invitation code) this is, or null. */
    public synchronized User userByUid(String uid) {
        for (User u : users.values()) {
            if (uid.equals(u.uid)) {
                return u;
            }
        }
        return null;
    }

    public synchronized int countUsers(java.util.function.Predicate<User> test) {
        return (int) users.values().stream().filter(test).count();
    }

    public synchronized User findOrCreateByPhone(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = newUser();
            u.phone = phone;
            u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            StubServer.log("new user " + u.id + " phone " + phone);
        }
        return u;
    }

    public synchronized User findOrCreateByEmail(String email) {
        for (User u : users.values()) {
            if (email.equals(u.emailAddress)) {
                return u;
            }
        }
        User u = newUser();
        u.emailAddress = email;
        u.nickName = "用户" + email.replaceAll("@.*", "");
        StubServer.log("new user " + u.id + " email " + email);
        return u;
    }

    /** A user made from data/new_user.json with its own id. */
    private User newUser() {
        User u = Reply.GSON.fromJson(seed("new_user"), User.class);
        u.id = nextUserId++;
        u.uid = String.valueOf(100000 + u.id);
        u.createTime = System.currentTimeMillis();
        for (User.Domain d : u.nonMemberDomains) {
            d.uid = u.uid;
        }
        users.put(u.id, u);
        return u;
    }

    public synchronized String tokenFor(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Deletes the account: the user and every token that names it. */
    public synchronized void forgetUser(User user) {
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
        StubServer.log("user " + user.id + " deleted");
    }

    // ---- Verification codes (SMS and mail): written to the log, checked once ----

    public synchronized String sendCode(String channel, String address) {
        // Six digits with no leading zero: the bind form sends the code as a number
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(channel + ":" + address, code);
        lastCode = code;
        System.out.println("[" + channel + "] " + address + " code " + code);
        return code;
    }

    /** True when the code is the one last sent there; a good code is used up. */
    public synchronized boolean checkCode(String channel, String address, String code) {
        String key = channel + ":" + address;
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** The code last written to the log, SMS or mail, or null. */
    synchronized String lastCode() {
        return lastCode;
    }

    synchronized String smsCode(String phone) {
        return codes.get("sms:" + phone);
    }

    // ---- Membership, payments and redeem codes: none unless a test sets them ----

    synchronized void setVip(int userId, boolean vip) {
        User u = users.get(userId);
        u.newMemberLevel = vip ? 1 : 0;
        u.newMemberEndTime = vip ? System.currentTimeMillis() + 365L * 24 * 3600 * 1000 : 0;
    }

    synchronized void acceptRedeemCode(String code) {
        redeemCodes.add(code);
    }

    /** True once for a code a test has let in. */
    public synchronized boolean useRedeemCode(String code) {
        return code != null && redeemCodes.remove(code);
    }

    synchronized void setPaymentsSucceed(boolean succeed) {
        paymentsSucceed = succeed;
    }

    public synchronized boolean paymentsSucceed() {
        return paymentsSucceed;
    }

    // ---- What the app posts ----

    public synchronized void addClickEvent(JsonObject event) {
        clickEvents.add(event);
    }

    public synchronized List<JsonObject> clickEvents() {
        return new ArrayList<>(clickEvents);
    }

    /** Keeps an uploaded file and returns its URL. */
    public synchronized String saveUpload(String filename, byte[] bytes) {
        String rel = "uploads/" + (uploads.size() + 1) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(rel, bytes);
        return fileUrl("files/" + rel);
    }

    synchronized byte[] upload(String rel) {
        return uploads.get(rel);
    }

    /** Adds one turn {role, text} to an AI talk session and returns the session's turns so far. */
    public synchronized List<String[]> addTalkTurn(String sessionId, String role, String text) {
        List<String[]> turns = talks.computeIfAbsent(String.valueOf(sessionId), k -> new ArrayList<>());
        turns.add(new String[]{role, text});
        return new ArrayList<>(turns);
    }
}
