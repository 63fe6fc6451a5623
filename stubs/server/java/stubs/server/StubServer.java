// Stand-in for the app's own backend server: the JDK HTTP server on 127.0.0.1 answering the app's relative paths.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server for every host the app names: routes are matched on method and path alone. Handler
 * classes per area register their routes in {@link #start(int)}. Replies use the app's envelope
 * (code, msg, data); files under stubs/server/files and uploaded files are served at files/...
 */
public class StubServer {

    /** Answers one request: a {@link Reply}, or any other value as the data of a success reply. */
    public interface Route {
        Object answer(Request req) throws Exception;
    }

    private static final class Entry {
        final String method;
        final String[] parts;
        final Route route;

        Entry(String method, String pattern, Route route) {
            this.method = method;
            this.parts = pattern.split("/");
            this.route = route;
        }

        /** Path variables when the path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }

        boolean exact() {
            return !String.join("/", parts).contains("{");
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Entry> routes = new ArrayList<>();
    /** "code METHOD path" of each call answered (404 for a path no route takes), oldest first. */
    private final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Store store;
    private LaunchHandlers launch;
    /** The practice history: handlers taking a practice's answers keep it with mine.practised(userId, record). */
    MineHandlers mine;
    private HomeworkHandlers homework;
    private CourseHandlers course;
    private NetSchoolHandlers netSchool;
    /** The real-exam items' collect marks (speaking topics and recall posts): speak.collected(id, user). */
    SpeakHandlers speak;

    private StubServer(int port, File dir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(dir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port). Its folder is the system property
     * server.dir, else stubs/server under the working directory.
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, new File(System.getProperty("server.dir", "stubs/server")));
        UserHandlers.register(server);
        WelfareHandlers.register(server);
        MemberHandlers.register(server);
        ConfigHandlers.register(server);
        AiTalkHandlers.register(server);
        server.launch = LaunchHandlers.register(server);
        FeedHandlers feed = FeedHandlers.register(server);
        CircleHandlers.register(server);
        HomeHandlers.register(server);
        PracticeHandlers.register(server);
        MeHandlers.register(server);
        WordHandlers.register(server);
        ClockSpeakHandlers.register(server);
        FeedbackHandlers.register(server);
        ArticleHandlers.register(server);
        ForecastHandlers.register(server, server.speak = SpeakHandlers.register(server));
        ProfileHandlers.register(server);
        ClockHandlers.register(server, feed);
        server.mine = MineHandlers.register(server);
        PteHandlers.register(server);
        DetailListenHandlers.register(server);
        server.homework = HomeworkHandlers.register(server);
        RealExpHandlers.register(server, CambridgeHandlers.register(server));
        WritingHandlers.register(server);
        server.course = CourseHandlers.register(server);
        server.netSchool = NetSchoolHandlers.register(server, NetSchoolCenterHandlers.register(server));
        NetSchoolHubHandlers.register(server, NetSchoolWorkHandlers.register(server), server.netSchool);
        LiveCourseHandlers.register(server, server.netSchool);
        NetSchoolHomeworkHandlers.register(server, server.netSchool);
        LevelTestHandlers.register(server);
        server.http.start();
        log("listening on " + server.url());
        return server;
    }

    /** Base URL, e.g. http://127.0.0.1:18080/ */
    public String url() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public void get(String pattern, Route route) {
        routes.add(new Entry("GET", pattern, route));
    }

    public void post(String pattern, Route route) {
        routes.add(new Entry("POST", pattern, route));
    }

    /**
     * Puts a route in place of the one registered for this method and pattern (a path that several
     * areas answer, told apart by their parameters); the new route is made from the old one, to
     * which it leaves the requests that are not its own.
     */
    void wrap(String method, String pattern, java.util.function.Function<Route, Route> wrapper) {
        for (int i = 0; i < routes.size(); i++) {
            Entry e = routes.get(i);
            if (e.method.equals(method) && String.join("/", e.parts).equals(pattern)) {
                routes.set(i, new Entry(method, pattern, wrapper.apply(e.route)));
                return;
            }
        }
        throw new IllegalStateException("no route " + method + " " + pattern);
    }

    // ---- Test hooks: Java calls only, no HTTP route reaches them ----

    /** Makes a user a member for a year, or ends the membership. */
    public void setVip(int userId, boolean vip) {
        store.setVip(userId, vip);
    }

    /** Lets one redeem code be accepted once. */
    public void acceptRedeemCode(String code) {
        store.acceptRedeemCode(code);
    }

    /** Lets member payments succeed (they fail otherwise). */
    public void setPaymentsSucceed(boolean succeed) {
        store.setPaymentsSucceed(succeed);
    }

    /** Holds a purchase of essay corrections for a user: count AI (type 1) or teacher (type 0) corrections. */
    public void buyCorrections(int userId, int type, int count) {
        homework.buy(store, userId, type, count);
    }

    /** Holds a user's paid purchase of a micro-course (data/courses.json "micro"). */
    public void buyCourse(int userId, int courseId) {
        course.buy(store, userId, courseId);
    }

    /**
     * Holds a user's purchase of a net-school course (data/netschool_my.json "courses"): its study
     * period ends in so many days (it has ended when negative) and may be extended so many times.
     */
    public void enrolNetSchool(int userId, long courseId, int days, int extensions) {
        netSchool.enrol(store, userId, courseId, days, extensions);
    }

    /** Holds a user's purchase of net-school 1-to-1 hours; the first also books the seed's 1-to-1 lessons (data/netschool_my.json "oneByOne"). */
    public void buyOneByOne(int userId, int hours) {
        netSchool.buyHours(store, userId, hours);
    }

    /** Stands for the teacher: the user's oldest waiting teacher submission gets this correction (HomeworkDetailBean's fields, as JSON). */
    public void correctAsTeacher(int userId, String review) {
        homework.correct(userId, com.google.gson.JsonParser.parseString(review).getAsJsonObject());
    }

    /** Holds a newer release of the app: forcibly 0 lets the app go on, 1 asks, 2 forces the update. */
    public void releaseAppVersion(int versionCode, String versionName, int forcibly) {
        launch.release(versionCode, versionName, forcibly, store.fileUrl("files/apk/app-update.apk"));
    }

    /** Withdraws the releases made by releaseAppVersion: only the seeded ones stay. */
    public void withdrawAppVersions() {
        launch.resetReleases();
    }

    /** Calls so far as "code METHOD path" (code 404: no route took the path), oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Forgets the calls so far. */
    public void clearCalls() {
        calls.clear();
    }

    /** The SMS code last sent to a phone, or null. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** The code last sent, by SMS or mail, or null. */
    public String lastCode() {
        return store.lastCode();
    }

    /** The id of the user a token names. */
    public int userId(String token) {
        return store.userByToken(token).id;
    }

    /** Finds or creates the user with this phone and returns a fresh token for it. */
    public String login(String phone) {
        return store.tokenFor(store.findOrCreateByPhone(phone));
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // Hosts and leading or doubled slashes don't matter: the path alone picks the route
        java.net.URI uri = ex.getRequestURI();
        // A path that begins with "//" is read as a host by URI: put it back in front
        String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        String path = raw.replaceAll("/+", "/").replaceAll("^/", "");
        path = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        try {
            if ("GET".equals(method) && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            String[] parts = path.split("/");
            Entry found = null;
            Map<String, String> vars = null;
            // Fixed paths win over paths with {variables}
            for (int pass = 0; pass < 2 && found == null; pass++) {
                for (Entry e : routes) {
                    if (e.exact() == (pass == 0) && (vars = e.match(method, parts)) != null) {
                        found = e;
                        break;
                    }
                }
            }
            if (found == null) {
                log("no route: " + method + " " + path);
                calls.add("404 " + method + " " + path);
                send(ex, 404, "application/json", Reply.fail(404, "no route: " + method + " " + path).toJson().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = new Request(ex, store, path, vars);
            Object result;
            try {
                result = found.route.answer(req);
            } catch (Reply.Failure f) {
                result = Reply.fail(f.code, f.getMessage());
            }
            if (req.streamed()) {
                log(method + " " + path + " -> stream");
                return;
            }
            Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            log(method + " " + path + " -> " + reply.code + " " + reply.msg);
            calls.add(reply.code + " " + method + " " + path);
            send(ex, 200, "application/json;charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + method + " " + path + ": " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "application/json", Reply.fail(500, String.valueOf(e)).toJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] bytes = store.upload(rel);
        File file = new File(store.dir, "files/" + rel);
        if (bytes == null && file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            log("no file: " + rel);
            calls.add("404 GET files/" + rel);
            send(ex, 404, "text/plain", ("no file: " + rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(rel), bytes);
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp3": return "audio/mpeg";
            case "m4a": case "aac": return "audio/mp4";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            case "json": return "application/json";
            case "html": return "text/html;charset=utf-8";
            case "txt": return "text/plain;charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Runs the server on its own: java stubs.server.StubServer [port], 8080 by default. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
