// Stand-in for the app's REST backend (which can't be had): a small HTTP server over in-memory
// data seeded from stubs/server/seed.json. Runs standalone (main) or in-process (start()).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Settings: system property stub.port (default 8080) and stub.seed (default
 * stubs/server/seed.json, relative to the project root). Endpoint groups register their routes in
 * start(); a route matches its path ignoring case and a leading "/". Stored files are served by
 * GET under their relative path without auth. A request whose bearer token is unknown gets 401;
 * a request without a token is served.
 */
public final class StubServer {

    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static StubServer instance;
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();   // token -> user Id
    private static final Map<String, String[]> OTPS = new ConcurrentHashMap<>();   // user Id -> {otp, purpose}
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Req> LAST = new ConcurrentHashMap<>();         // route key -> last request

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public final int port;

    private StubServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) {
        start();
    }

    /** Starts the server once per JVM and returns it (later calls return the same one). */
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        try {
            StubServer s = new StubServer(Integer.getInteger("stub.port", 8080));
            HttpServer http = HttpServer.create(new InetSocketAddress(s.port), 0);
            Data.load(System.getProperty("stub.seed", "stubs/server/seed.json"));
            AccountApi.register(s);
            HomeApi.register(s);
            EventApi.register(s);
            RoutineApi.register(s);
            SchoolApi.register(s);
            NoticeApi.register(s);
            DailyFeedApi.register(s);
            AssignmentApi.register(s);
            LessonPlanApi.register(s);
            StudyMaterialApi.register(s);
            ReportCardApi.register(s);
            QuestionBankApi.register(s);
            OnlineExamApi.register(s);
            StudentExamApi.register(s);
            AttendanceApi.register(s);
            LeaveApi.register(s);
            http.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.createContext("/", s::serve);
            http.start();
            System.out.println("Stub server listening on port " + s.port);
            return instance = s;
        } catch (IOException e) {
            throw new IllegalStateException("Stub server could not start: " + e, e);
        }
    }

    /** Registers a handler for METHOD + path (leading "/" and case do not matter). */
    public void route(String method, String path, Handler handler) {
        routes.put(key(method, path), handler);
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path.replaceAll("^/+", "").toLowerCase();
    }

    /**
     * The request path without leading "/". A path sent as "//Uploads/x" (web_url + "/Uploads/x")
     * reads as authority "Uploads" plus path "/x", so the two are joined again.
     */
    static String pathOf(HttpExchange ex) {
        URI u = ex.getRequestURI();
        String path = u.getScheme() == null && u.getAuthority() != null ? u.getAuthority() + u.getPath() : u.getPath();
        return path.replaceAll("^/+", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = pathOf(ex);
        Reply reply;
        try {
            Handler h = routes.get(key(method, path));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.regionMatches(true, 0, "Bearer", 0, 6) ? auth.substring(6).trim() : null;
            Data.StoredFile file;
            JsonObject user;
            synchronized (Data.class) {
                file = method.equals("GET") ? Data.file(path) : null;
                user = token == null ? null : Data.userById(TOKENS.get(token));
            }
            if (file != null) reply = Reply.file(file.contentType, file.bytes);
            else if (h == null) reply = Reply.text(404, "Error: no such endpoint " + method + " /" + path);
            else if (token != null && user == null) reply = Reply.empty(401);
            else {
                Req r = new Req(ex, token, user);
                LAST.put(key(method, path), r);
                synchronized (Data.class) {
                    reply = h.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "Error: " + e);
        }
        System.out.println(method + " /" + path + " -> " + reply.status);
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    /** The last request served for METHOD + path (null if none): what the app sent, for tests. */
    public static Req lastRequest(String method, String path) {
        return LAST.get(key(method, path));
    }

    // ---- tokens and OTPs ------------------------------------------------------------------------

    /** Issues a new token for a users row. */
    static String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, Data.s(user, "Id"));
        return token;
    }

    /** Drops every issued token: the app's next call with its token gets 401 and signs in again. */
    public static void forgetTokens() {
        TOKENS.clear();
    }

    /** Makes a 6-digit OTP for a user and purpose, "sends" it to the log and keeps it as the last one. */
    static String newOtp(JsonObject user, String purpose) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        OTPS.put(Data.s(user, "Id"), new String[]{otp, purpose});
        System.out.println("OTP for " + Data.s(user, "UserName") + " (id " + Data.s(user, "Id") + ", " + purpose + "): " + otp);
        return otp;
    }

    /** Whether otp is the user's last OTP for that purpose; a match uses it up. */
    static boolean takeOtp(JsonObject user, String purpose, String otp) {
        String[] last = OTPS.get(Data.s(user, "Id"));
        if (last == null || otp == null || !last[0].equals(otp.trim()) || !last[1].equalsIgnoreCase(purpose)) return false;
        OTPS.remove(Data.s(user, "Id"));
        return true;
    }

    /** The last OTP made for a user (by user Id or user name), null if none is pending. */
    public static String lastOtp(String userIdOrName) {
        synchronized (Data.class) {
            JsonObject user = Data.userById(userIdOrName);
            if (user == null) user = Data.userByName(userIdOrName);
            String[] last = user == null ? null : OTPS.get(Data.s(user, "Id"));
            return last == null ? null : last[0];
        }
    }

    /** The AppVersion and force flag the home calls and logins report (17 = no update prompt). */
    public static void setAppVersion(int appVersion, boolean force) {
        synchronized (Data.class) {
            Data.settings().addProperty("AppVersion", appVersion);
            Data.settings().addProperty("force", force);
        }
    }
}
