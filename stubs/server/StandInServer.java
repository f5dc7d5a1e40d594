/*
 * Stand-in for the app's REST backend, which can't be had here. It serves the calls of
 * ../shared/API.md (api/v1/...) on 127.0.0.1:80 and :443 for every host in stubs/hosts, keeping
 * users, listings, inquiries, ratings, messages and uploads in memory. It sends no SMS: the last
 * SMS text per mobile number is kept and read back by GET /stub/sms?mobile_no=N; POST /stub/age
 * (kind, id, days) plays time passing for an inquiry; POST /stub/reset empties it.
 * Usage: java StandInServer <keystore.p12> <password>
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * All data lives in these static collections, and every request reads and writes them directly;
 * handle is static synchronized, so requests from both servers and all pool threads run one at a
 * time and never see a change half made.
 */
public class StandInServer {
    static final Gson GSON = new Gson();
    /**
     * Every stored time is formatted with this pattern in UTC, with milliseconds and a literal Z,
     * by both now() and /stub/age, so all times share one shape.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /**
     * One shared generator for OTP codes and bearer tokens; handle's lock keeps its calls in
     * sequence.
     */
    static final Random RANDOM = new Random();
    static final String MEDIA = "https://media.farmstore.example/uploads/";   // where uploads are served (stubs/hosts)
    /** The three kinds of listing and the JSON key of each one's owner in a booking. */
    static final Map<String, String> KIND_KEY = new HashMap<>();

    static {
        KIND_KEY.put("equipment", "equipment");
        KIND_KEY.put("shops", "shop");
        KIND_KEY.put("products", "product");
    }

    /**
     * One counter serves users, images, listings, inquiries and messages, so ids are unique across
     * all of them: "1", "2" and so on. /stub/reset does not touch it, so ids keep rising after a
     * reset.
     */
    static int nextId = 1;
    static final Map<String, JsonObject> users = new LinkedHashMap<>();   // id -> user
    static final Map<String, String> mobiles = new HashMap<>();           // isd+mobile -> user id
    static final Map<String, String> tokens = new HashMap<>();            // token -> user id
    static final Map<String, String> otps = new HashMap<>();              // isd+mobile -> code
    static final Map<String, String> sms = new HashMap<>();               // mobile -> last SMS
    static final Map<String, Map<String, JsonObject>> items = new HashMap<>();   // kind -> id -> item
    static final Map<String, List<JsonObject>> inquiries = new HashMap<>();      // kind -> inquiries
    static final Map<String, Map<String, Integer>> ratings = new HashMap<>();    // kind -> user|item -> rating
    static final Map<String, JsonObject> images = new HashMap<>();        // image id -> image
    static final Map<String, byte[]> files = new HashMap<>();             // file name -> bytes
    static final List<JsonObject> messages = new ArrayList<>();
    static final Set<String> blacklist = new HashSet<>();                 // "blocker|blocked"

    /**
     * args[0] is the PKCS12 keystore path and args[1] its password. The per-kind maps are filled
     * before either server starts, because route, listings and reset fetch them by kind and expect
     * each one to exist.
     */
    public static void main(String[] args) throws Exception {
        for (String kind : KIND_KEY.keySet()) {
            items.put(kind, new LinkedHashMap<String, JsonObject>());
            inquiries.put(kind, new ArrayList<JsonObject>());
            ratings.put(kind, new HashMap<String, Integer>());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            ks.load(in, args[1].toCharArray());
        }
        // The same password opens the store and its private key, so the key must be protected with
        // the store's password.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Passing null for trust managers and randomness takes the defaults; the server presents
        // the keystore's certificate.
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Both servers share one handler and each gets its own pool of eight threads, but handle's
        // lock still lets only one request run at a time.
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(8));
            s.start();
        }
        System.out.println("stand-in server listening on 127.0.0.1:80 and :443");
    }

    /**
     * Builds a Request, routes it and writes the answer. A Status sets the HTTP code, a byte[]
     * goes out raw as octet-stream, and anything else is serialised by Gson as JSON. Any exception
     * becomes a 500 carrying success false and the exception text.
     */
    static synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            Request r = new Request(ex);
            answer = route(r);
            if (answer instanceof Status) {
                code = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = msg(false, "Server error: " + e);
        }
        byte[] out;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            // Gson's default drops null members when it writes, so JsonNull fields such as
            // user_role or profile_image are absent from the JSON rather than null.
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        // HttpServer reads a length of 0 as chunked encoding, so an empty stored file goes out as
        // a chunked body with no bytes.
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Lets a route answer with a code other than 200; handle unwraps it and sends body as usual.
     */
    static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * Gathers a request's inputs once: the query string, the body (read one way, chosen by
     * Content-Type) and the caller's user id from the bearer token.
     */
    static class Request {
        final String method, path;
        final Map<String, String> form = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject json;
        byte[] fileBytes;
        String fileName;
        /**
         * Null when there is no Authorization header or its token was never issued by OTP
         * verification.
         */
        final String userId;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            // The raw query is used so that parseForm splits on & and = before decoding; decoding
            // first would split values that contain an encoded & or =.
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Only form, non-empty JSON and multipart bodies are read; any other type leaves the
            // body unused.
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.startsWith("application/json") && body.length > 0) {
                // A JSON body whose top level is not an object makes getAsJsonObject throw, which
                // handle turns into a 500.
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type != null && type.startsWith("multipart/form-data")) {
                // The boundary is everything after "boundary=", so "multipart/form-data;
                // boundary=xyz" gives "xyz".
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Takes the text after the first space, so "Bearer 1a2b" gives "1a2b"; with no space,
            // indexOf gives -1 and the whole header is used as the token.
            String token = auth == null ? null : auth.substring(auth.indexOf(' ') + 1);
            userId = token == null ? null : tokens.get(token);
        }

        /**
         * The body is read as ISO-8859-1, which maps each byte to one char and back, so file bytes
         * survive the string splitting unchanged. The preamble and the closing "--" piece hold no
         * blank line and are skipped.
         */
        void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                // Drops the CRLF before the next boundary; Math.max keeps the end from falling
                // before the start when a part is shorter than that.
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"", "\"");
                // A part with a filename is taken as the upload; when there are several, the last
                // one wins.
                if (head.contains("filename=\"")) {
                    fileName = between(head, "filename=\"", "\"");
                    fileBytes = value.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    // Text fields are decoded back to bytes and then read as UTF-8, so non-ASCII
                    // form values come out right.
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /**
         * Looks in the form first, then in non-null JSON members, then in the query. JSON numbers
         * and booleans come back as text, for example 5 gives "5".
         */
        String get(String key) {
            if (form.containsKey(key)) return form.get(key);
            if (json != null && json.has(key) && !json.get(key).isJsonNull()) return json.get(key).getAsString();
            return query.get(key);
        }
    }

    /**
     * Returns the text between the first a and the next b after it, or null when a is absent; when
     * b is missing, indexOf gives -1 and substring throws.
     */
    static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        i += a.length();
        return s.substring(i, s.indexOf(b, i));
    }

    /**
     * "a&b=x+y" gives a="" and b="x y", because URLDecoder turns + into a space; a later duplicate
     * key overwrites an earlier one.
     */
    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Reads until end of stream; read returns -1 there, and it never returns 0 for a non-empty
     * buffer.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * The success/message envelope used by nearly every answer; /stub/sms and OTP verification
     * return other shapes.
     */
    static JsonObject msg(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    /**
     * A success envelope with message "ok"; callers may overwrite message, as the inquiry POST
     * does.
     */
    static JsonObject data(JsonElement data) {
        JsonObject o = msg(true, "ok");
        o.add("data", data);
        return o;
    }

    static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    static String id() {
        return String.valueOf(nextId++);
    }

    /**
     * The checks run in order: the /stub endpoints with no login, then stored files matched by
     * their last path segment, then /api/v1 calls. Of those, only auth is open; every other call
     * needs a known token.
     */
    static Object route(Request r) {
        String p = r.path;
        // The SMS is keyed by the bare mobile number, without its ISD code.
        if (p.equals("/stub/sms")) {
            JsonObject o = new JsonObject();
            o.addProperty("message", sms.get(r.get("mobile_no")));
            return o;
        }
        if (p.equals("/stub/reset")) {   // a fresh server for the next test
            users.clear();
            mobiles.clear();
            tokens.clear();
            otps.clear();
            sms.clear();
            images.clear();
            files.clear();
            messages.clear();
            blacklist.clear();
            // The per-kind collections are emptied in place rather than dropped, because listings
            // and inquiryList fetch them by kind and expect them to exist.
            for (String kind : KIND_KEY.keySet()) {
                items.get(kind).clear();
                inquiries.get(kind).clear();
                ratings.get(kind).clear();
            }
            return msg(true, "ok");
        }
        if (p.equals("/stub/age")) {   // time passing: an inquiry last changed N days ago
            for (JsonObject q : inquiries.get(r.get("kind"))) {
                if (q.get("id").getAsString().equals(r.get("id"))) {
                    // days=3 sets updated_at to three days before this call. An unknown kind gives
                    // no list, and the loop throws, which becomes a 500.
                    q.addProperty("updated_at", ZonedDateTime.now(ZoneOffset.UTC).minusDays(Long.parseLong(r.get("days"))).format(TIME));
                }
            }
            return msg(true, "ok");
        }
        // A stored upload, under any path that ends with its file name (the app puts hosts before them).
        byte[] f = files.get(p.substring(p.lastIndexOf('/') + 1));
        if (f != null) return f;
        if (!p.startsWith("/api/v1/")) return new Status(404, msg(false, "Not found"));
        // Strips "/api/v1/", so "/api/v1/shops/12/status" splits into shops, 12 and status.
        String[] s = p.substring(8).split("/");
        String m = r.method;
        switch (s[0]) {
            case "auth":
                return auth(r, s[1]);
            // The /stub endpoints exist only at the root; under /api/v1 they are refused.
            case "stub":
                return new Status(404, msg(false, "Not found"));
        }
        // me is the caller's stored user object itself, so every change made to it below lasts.
        if (r.userId == null) return new Status(401, msg(false, "Unauthenticated."));
        JsonObject me = users.get(r.userId);
        switch (s[0]) {
            case "user":
                return user(r, me, s[1]);
            case "profile":
                return profile(r, me, s);
            case "settings":
                // settings/{name} stores any name as a boolean; parseBoolean gives false for
                // anything but "true" in any case, a missing status included.
                me.addProperty(s[1], Boolean.parseBoolean(r.get("status")));
                return msg(true, "Setting updated.");
            case "messages":
                return messages(r, me, s);
            case "equipment":
            case "shops":
            case "products":
                return listings(r, me, s[0], s);
        }
        return new Status(404, msg(false, "Not found"));
    }

    /**
     * Users are keyed by ISD code plus mobile, so ISD code 44 and mobile 700 give "44700". Any
     * action other than register or login is handled as OTP verification.
     */
    static Object auth(Request r, String action) {
        String mobile = r.get("mobile_no"), key = r.get("isd_code") + mobile;
        if (action.equals("register")) {
            // A duplicate number is refused with success false but HTTP 200.
            if (mobiles.containsKey(key)) return msg(false, "The mobile number has already been taken.");
            JsonObject u = new JsonObject();
            String id = id();
            u.addProperty("id", id);
            u.addProperty("name", r.get("name"));
            u.addProperty("mobile_no", mobile);
            u.addProperty("isd_code", r.get("isd_code"));
            u.add("user_role", JsonNull.INSTANCE);
            u.add("latitude", JsonNull.INSTANCE);
            u.add("longitude", JsonNull.INSTANCE);
            for (String setting : new String[]{"call_setting", "message_setting", "offer_setting", "live_setting"}) {
                u.addProperty(setting, true);
            }
            u.add("profile_image", JsonNull.INSTANCE);
            u.addProperty("created_at", now());
            users.put(id, u);
            mobiles.put(key, id);
            // Registration also sends a code, so the user finishes by verifying it just as after
            // login.
            sendOtp(mobile, key);
            return msg(true, "Registered successfully, otp sent.");
        }
        if (action.equals("login")) {
            if (!mobiles.containsKey(key)) return msg(false, "Mobile number not found.");
            sendOtp(mobile, key);
            return msg(true, "Otp sent successfully.");
        }
        // otp/verify
        String code = otps.get(key);
        // A missing or wrong code gives 401. The code is removed once it is used, so it works only
        // once; a new register or login replaces a pending code.
        if (code == null || !code.equals(r.get("otp"))) return new Status(401, msg(false, "Invalid otp."));
        otps.remove(key);
        JsonObject u = users.get(mobiles.get(key));
        // Two random longs in hex make the token, up to 32 characters, fewer when a value has
        // leading zeros. Each verification adds a token, and earlier ones stay valid.
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, u.get("id").getAsString());
        JsonObject t = new JsonObject();
        t.addProperty("type", "Bearer");
        t.addProperty("token", token);
        JsonObject o = new JsonObject();
        o.add("token", t);
        o.add("user", u);
        // Sent without the success/message envelope: a token object (type and token) next to the
        // user.
        return o;
    }

    static void sendOtp(String mobile, String key) {
        // A four-digit code from 1000 to 9999.
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        otps.put(key, code);
        // The text is kept per bare mobile number, so a later code for the same number, even under
        // another ISD code, replaces it.
        sms.put(mobile, "<#> Your code is " + code + " for your account. Do not share it.");
    }

    /**
     * An unknown action answers ok and changes nothing; a missing latitude or longitude makes
     * parseDouble throw, which gives a 500.
     */
    static Object user(Request r, JsonObject me, String action) {
        switch (action) {
            case "role":
                me.addProperty("user_role", r.get("user_role"));
                JsonObject d = new JsonObject();
                d.addProperty("user_role", r.get("user_role"));
                return data(d);
            case "location":
                me.addProperty("latitude", Double.parseDouble(r.get("latitude")));
                me.addProperty("longitude", Double.parseDouble(r.get("longitude")));
                return msg(true, "Location updated.");
            case "device":
                me.addProperty("device_id", r.get("device_id"));
                me.addProperty("push_key", r.get("push_key"));
                return msg(true, "Device registered.");
            case "language":
                me.addProperty("language", r.get("language"));
                return msg(true, "Language updated.");
            default:
                return msg(true, "ok");
        }
    }

    /**
     * uploads stores the file and makes it the profile image. POST sets name, gender and
     * date_of_birth only when they are given, but always replaces the whole address, with absent
     * parts null. Any other method returns the user.
     */
    static Object profile(Request r, JsonObject me, String[] s) {
        if (s.length > 1 && s[1].equals("uploads")) {
            JsonObject img = saveImage(r);
            me.add("profile_image", img);
            return data(uploadAnswer(img));
        }
        if (r.method.equals("POST")) {
            for (String k : new String[]{"name", "gender", "date_of_birth"}) {
                if (r.get(k) != null) me.addProperty(k, r.get(k));
            }
            JsonObject address = new JsonObject();
            for (String k : new String[]{"area_code", "building", "street", "city", "state"}) {
                address.addProperty(k, r.get(k));
            }
            me.add("address", address);
            return msg(true, "Profile updated.");
        }
        return data(me);
    }

    /**
     * The stored name is the new id plus the sent file name, so id 7 and "a.jpg" give "7_a.jpg";
     * route later serves those bytes under any path ending in that name. A request with no file
     * stores zero bytes.
     */
    static JsonObject saveImage(Request r) {
        String id = id();
        String name = id + "_" + (r.fileName == null ? "image.jpg" : r.fileName);
        files.put(name, r.fileBytes == null ? new byte[0] : r.fileBytes);
        JsonObject img = new JsonObject();
        img.addProperty("id", id);
        img.addProperty("original_file_path", MEDIA + name);
        img.addProperty("thumbnail_file_path", MEDIA + name);
        // is_default and is_other accept "1" or "true"; anything else is false.
        img.addProperty("is_default", "1".equals(r.get("is_default")) || "true".equals(r.get("is_default")));
        img.addProperty("is_other", "1".equals(r.get("is_other")) || "true".equals(r.get("is_other")));
        images.put(id, img);
        return img;
    }

    static JsonObject uploadAnswer(JsonObject img) {
        JsonObject d = new JsonObject();
        d.addProperty("image_id", img.get("id").getAsString());
        d.addProperty("original_file_url", img.get("original_file_path").getAsString());
        d.addProperty("thumbnail_file_url", img.get("thumbnail_file_path").getAsString());
        return d;
    }

    /**
     * blacklist/{id}/is_blacklist reports a block. blacklist with POST blocks user_id, and any
     * other method unblocks it. messages/{id} reads or, with DELETE, removes one chat; a bare POST
     * sends, and any other bare call lists chats.
     */
    static Object messages(Request r, JsonObject me, String[] s) {
        String myId = me.get("id").getAsString();
        if (s.length > 1 && s[1].equals("blacklist")) {
            if (s.length > 3) {   // blacklist/{userId}/is_blacklist
                JsonObject d = new JsonObject();
                // Only a block set by the caller counts here, not one the other user set against
                // the caller.
                d.addProperty("status", blacklist.contains(myId + "|" + s[2]) ? "blacklisted" : "whitelisted");
                return data(d);
            }
            String pair = myId + "|" + r.get("user_id");
            if (r.method.equals("POST")) blacklist.add(pair);
            else blacklist.remove(pair);
            return msg(true, r.method.equals("POST") ? "User blocked." : "User unblocked.");
        }
        if (s.length > 1) {   // messages/{userId}
            String other = s[1];
            JsonArray out = new JsonArray();
            List<JsonObject> removed = new ArrayList<>();
            // Walks from newest to oldest, so the chat comes back newest first.
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i);
                String from = m.get("from").getAsString(), to = m.get("to").getAsString();
                // && binds tighter than ||, so a message matches when it went from me to the other
                // user or from them to me.
                if (!(from.equals(myId) && to.equals(other) || from.equals(other) && to.equals(myId))) continue;
                if (r.method.equals("DELETE")) {
                    removed.add(m);
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("message", m.get("message").getAsString());
                o.addProperty("message_type", to.equals(myId) ? "receiver" : "sender");
                o.addProperty("created_at", m.get("created_at").getAsString());
                out.add(o);
                // Reading a chat marks the messages the caller received as read.
                if (to.equals(myId)) m.addProperty("is_read", true);
            }
            if (r.method.equals("DELETE")) {
                messages.removeAll(removed);
                return msg(true, "Chat deleted.");
            }
            return data(out);
        }
        if (r.method.equals("POST")) {
            String to = r.get("user_id");
            if (!users.containsKey(to)) return msg(false, "User not found.");
            // Only a block set by the recipient stops sending; the sender's own block of the
            // recipient does not.
            if (blacklist.contains(to + "|" + myId)) return msg(false, "You are blocked by this user.");
            JsonObject m = new JsonObject();
            m.addProperty("id", id());
            m.addProperty("from", myId);
            m.addProperty("to", to);
            m.addProperty("message", r.get("message"));
            m.addProperty("is_read", false);
            m.addProperty("created_at", now());
            messages.add(m);
            return msg(true, "Message sent.");
        }
        // The latest message of each conversation, newest first.
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            String from = m.get("from").getAsString(), to = m.get("to").getAsString();
            if (!from.equals(myId) && !to.equals(myId)) continue;
            String other = from.equals(myId) ? to : from;
            // Walking backwards, the first message met for each partner is the newest;
            // LinkedHashMap keeps the chats in that order.
            if (latest.containsKey(other)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("message_id", m.get("id").getAsString());
            o.addProperty("message_user_id", other);
            o.addProperty("message", m.get("message").getAsString());
            o.addProperty("message_type", to.equals(myId) ? "receiver" : "sender");
            // Sent messages always count as read; received ones show their own is_read flag.
            o.addProperty("is_read", !to.equals(myId) || m.get("is_read").getAsBoolean());
            o.addProperty("is_active", true);
            o.addProperty("is_blacklist_user", blacklist.contains(myId + "|" + other));
            o.addProperty("created_at", m.get("created_at").getAsString());
            o.add("messageUser", users.get(other));
            latest.put(other, o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : latest.values()) out.add(o);
        return data(out);
    }

    /**
     * key is the singular used in field names: kind "shops" gives "shop", so an inquiry POST reads
     * shop_id. Sub-routes are uploads, search, inquiries, my-booking and rating; an empty
     * sub-route is the caller's own list, and anything else is taken as a listing id.
     */
    static Object listings(Request r, JsonObject me, String kind, String[] s) {
        String myId = me.get("id").getAsString(), key = KIND_KEY.get(kind);
        Map<String, JsonObject> all = items.get(kind);
        String sub = s.length > 1 ? s[1] : "";
        if (sub.equals("uploads")) return data(uploadAnswer(saveImage(r)));
        if (sub.equals("search")) {
            String category = r.get("category");
            JsonArray out = new JsonArray();
            for (JsonObject item : all.values()) {
                // Search leaves out the caller's own listings and inactive ones; the category
                // match ignores case, and a missing or empty category matches all.
                if (item.get("user_id").getAsString().equals(myId) || !item.get("is_active").getAsBoolean()) continue;
                if (category != null && !category.isEmpty() && !category.equalsIgnoreCase(item.get("category").getAsString())) continue;
                JsonObject o = view(kind, item);
                JsonObject inquiry = null;
                // When the caller made several inquiries on one item, the last in the list, which
                // is the newest, is the one shown.
                for (JsonObject q : inquiries.get(kind)) {
                    if (q.get("item_id").getAsString().equals(item.get("id").getAsString()) && q.get("inquiry_user_id").getAsString().equals(myId)) {
                        inquiry = new JsonObject();
                        inquiry.addProperty("id", q.get("id").getAsString());
                        inquiry.addProperty("status", q.get("status").getAsInt());
                    }
                }
                o.add("inquiry", inquiry == null ? JsonNull.INSTANCE : inquiry);
                out.add(o);
            }
            return data(out);
        }
        if (sub.equals("inquiries")) {
            if (s.length > 3) {   // inquiries/{id}/status
                for (JsonObject q : inquiries.get(kind)) {
                    if (!q.get("id").getAsString().equals(s[2])) continue;
                    // Either the asker or the listing's owner may set any integer status.
                    if (!myId.equals(q.get("inquiry_user_id").getAsString()) && !myId.equals(q.get("owner_id").getAsString())) {
                        return new Status(403, msg(false, "Not your inquiry."));
                    }
                    q.addProperty("status", Integer.parseInt(r.get("status")));
                    q.addProperty("updated_at", now());
                    return msg(true, "Inquiry status updated.");
                }
                return new Status(404, msg(false, "Inquiry not found."));
            }
            if (r.method.equals("POST")) {
                JsonObject item = all.get(r.get(key + "_id"));
                if (item == null) return new Status(404, msg(false, "Not found."));
                JsonObject q = new JsonObject();
                q.addProperty("id", id());
                q.addProperty("item_id", item.get("id").getAsString());
                q.addProperty("owner_id", item.get("user_id").getAsString());
                q.addProperty("inquiry_user_id", myId);
                q.addProperty("status", 0);
                q.addProperty("created_at", now());
                q.addProperty("updated_at", now());
                inquiries.get(kind).add(q);
                JsonObject d = new JsonObject();
                d.addProperty("id", q.get("id").getAsString());
                d.addProperty("status", 0);
                JsonObject o = data(d);
                // Replaces data()'s "ok" with the reply text.
                o.addProperty("message", "Inquiry sent successfully.");
                return o;
            }
            // A GET of inquiries lists those made on the caller's listings; my-booking lists those
            // the caller made.
            return data(inquiryList(kind, myId, true));
        }
        if (sub.equals("my-booking")) return data(inquiryList(kind, myId, false));
        if (sub.equals("rating")) {
            Map<String, Integer> rated = ratings.get(kind);
            if (r.method.equals("POST")) {
                String itemId = r.get(key + "_id");
                if (!all.containsKey(itemId)) return new Status(404, msg(false, "Not found."));
                // One rating per user and item; rating the same item again replaces the earlier
                // one before the average is worked out anew.
                rated.put(myId + "|" + itemId, Integer.parseInt(r.get("rating")));
                JsonObject item = all.get(itemId);
                if (item != null) item.addProperty("rating", average(rated, itemId));
                return msg(true, "Rating saved.");
            }
            if (!all.containsKey(s[2])) return new Status(404, msg(false, "Not found."));
            Integer given = rated.get(myId + "|" + s[2]);
            // success is false when the caller has not rated the item; it is not an error.
            JsonObject o = msg(given != null, given != null ? "Already rated." : "Not rated yet.");
            if (given != null) o.addProperty("rating", given);
            return o;
        }
        if (sub.isEmpty()) {
            if (r.method.equals("POST")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id());
                item.addProperty("user_id", myId);
                // The rating is kept as text, the same form average returns.
                item.addProperty("rating", "0");
                item.addProperty("is_active", true);
                item.addProperty("created_at", now());
                // fill runs after the defaults, so body fields of the same name replace them.
                fill(item, r.json);
                all.put(item.get("id").getAsString(), item);
                JsonObject d = new JsonObject();
                d.addProperty("id", item.get("id").getAsString());
                return data(d);
            }
            JsonArray out = new JsonArray();
            for (JsonObject item : all.values()) {
                // The caller's own listings, active or not.
                if (item.get("user_id").getAsString().equals(myId)) out.add(view(kind, item));
            }
            return data(out);
        }
        JsonObject item = all.get(sub);
        if (item == null) return new Status(404, msg(false, "Not found."));
        boolean mine = item.get("user_id").getAsString().equals(myId);
        // Anyone may read a listing; any change needs its owner, or it gets 403.
        if (r.method.equals("GET")) return data(view(kind, item));
        if (!mine) return new Status(403, msg(false, "Not your listing."));
        if (r.method.equals("DELETE")) {
            all.remove(sub);
            return msg(true, "Deleted successfully.");
        }
        if (s.length > 2 && s[2].equals("status")) {
            item.addProperty("is_active", Boolean.parseBoolean(r.get("is_active")));
            return msg(true, "Status updated successfully.");
        }
        if (s.length > 2 && s[2].equals("address")) {
            JsonObject address = new JsonObject();
            for (String k : new String[]{"area_code", "building", "street", "city", "state"}) address.addProperty(k, r.get(k));
            item.add("address", address);
            // The coordinates change only when latitude is present and not empty; the address is
            // replaced either way.
            if (r.get("latitude") != null && !r.get("latitude").isEmpty()) {
                item.addProperty("latitude", Double.parseDouble(r.get("latitude")));
                item.addProperty("longitude", Double.parseDouble(r.get("longitude")));
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", sub);
            return data(d);
        }
        // Any other write merges the JSON body into the listing; fields the body leaves out keep
        // their values.
        fill(item, r.json);
        return msg(true, "Updated successfully.");
    }

    /**
     * For ratings 4, 4 and 5 the sum is 13 over 3, times 10 is 43.33, which rounds to 43, giving
     * "4.3". Matching on "|" plus the id keeps item 1 from picking up ratings stored as "3|11".
     */
    static String average(Map<String, Integer> rated, String itemId) {
        int sum = 0, n = 0;
        for (Map.Entry<String, Integer> e : rated.entrySet()) {
            if (e.getKey().endsWith("|" + itemId)) {
                sum += e.getValue();
                n++;
            }
        }
        return n == 0 ? "0" : String.valueOf(Math.round(10.0 * sum / n) / 10.0);
    }

    /** Copies a posted listing's fields; image ids become the stored images. */
    static void fill(JsonObject item, JsonObject body) {
        if (body == null) return;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            // Image ids that were never uploaded are skipped, and a non-array value gives an empty
            // list.
            if (e.getKey().equals("images")) {
                JsonArray imgs = new JsonArray();
                if (e.getValue().isJsonArray()) {
                    for (JsonElement id : e.getValue().getAsJsonArray()) {
                        JsonObject img = images.get(id.getAsString());
                        if (img != null) imgs.add(img);
                    }
                }
                item.add("images", imgs);
            } else if (e.getKey().equals("latitude") || e.getKey().equals("longitude")) {
                // A null or empty coordinate is skipped; a number or numeric text such as "12.5"
                // is stored as a double.
                if (!e.getValue().isJsonNull() && !e.getValue().getAsString().isEmpty()) item.addProperty(e.getKey(), e.getValue().getAsDouble());
            } else {
                item.add(e.getKey(), e.getValue());
            }
        }
        if (!item.has("images")) item.add("images", new JsonArray());
        // With no coordinates of its own, a listing takes its owner's location, which may still be
        // null.
        if (!item.has("latitude")) {
            JsonObject owner = users.get(item.get("user_id").getAsString());
            item.add("latitude", owner.get("latitude"));
            item.add("longitude", owner.get("longitude"));
        }
    }

    /** A listing as the app reads it: with its owner. */
    static JsonObject view(String kind, JsonObject item) {
        // The copy keeps the added user out of the stored listing.
        JsonObject o = item.deepCopy();
        o.add("user", users.get(item.get("user_id").getAsString()));
        return o;
    }

    /** Inquiries on my listings (owner), or the ones I made (bookings). */
    static JsonArray inquiryList(String kind, String myId, boolean asOwner) {
        String key = KIND_KEY.get(kind);
        JsonArray out = new JsonArray();
        for (JsonObject q : inquiries.get(kind)) {
            if (!myId.equals(q.get(asOwner ? "owner_id" : "inquiry_user_id").getAsString())) continue;
            // A listing deleted after the inquiry gives null here, which is sent as a null member.
            JsonObject item = items.get(kind).get(q.get("item_id").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("id", q.get("id").getAsString());
            o.addProperty("status", q.get("status").getAsInt());
            // Field names follow the kind: for "products" they are product_id, product_user_id and
            // product, with inquiryUser for owners or productUser for bookers.
            o.addProperty(key + "_id", q.get("item_id").getAsString());
            o.addProperty(key + "_user_id", q.get("owner_id").getAsString());
            o.addProperty("inquiry_user_id", q.get("inquiry_user_id").getAsString());
            o.addProperty("created_at", q.get("created_at").getAsString());
            o.addProperty("updated_at", q.get("updated_at").getAsString());
            o.add(key, item == null ? JsonNull.INSTANCE : item);
            if (asOwner) o.add("inquiryUser", users.get(q.get("inquiry_user_id").getAsString()));
            else o.add(key + "User", users.get(q.get("owner_id").getAsString()));
            out.add(o);
        }
        return out;
    }
}
