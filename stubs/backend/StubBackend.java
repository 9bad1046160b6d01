// Stand-in for the app's backend server, for tests and the local start: a small JDK HTTP server on
// 127.0.0.1:18080 doing the work of every /v1/api/ endpoint with in-memory state; its catalogue (reward
// sizes, ad units, boost tiers, packages, seeded accounts) is stubs/backend/catalogue.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubBackend {
    private static StubBackend running;

    private final Object lock = new Object();
    private final JsonObject catalogue;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> feeds = new LinkedHashMap<>(); // account id -> follows left, in boost order
    private final Set<String> follows = new HashSet<>(); // "<user id> <feed id>"
    private final Set<String> tokens = new HashSet<>(); // purchase tokens already credited
    private final byte[] avatar;
    private int nextId;

    private static final class User {
        final String id, name, signature;
        int stars;
        String pushToken;

        User(String id, String name, String signature) {
            this.id = id;
            this.name = name;
            this.signature = signature;
        }
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized StubBackend start() {
        if (running == null) {
            try {
                running = new StubBackend(Path.of(System.getProperty("backend.data", "stubs/backend/catalogue.json")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public static synchronized StubBackend get() {
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:18080");
        Thread.currentThread().join();
    }

    /** The user's current stars; unknown user -> IllegalArgumentException. */
    public int stars(String userId) {
        return known(userId).stars;
    }

    /** The push token last sent for the user (null before any); unknown user -> IllegalArgumentException. */
    public String pushToken(String userId) {
        return known(userId).pushToken;
    }

    private User known(String userId) {
        synchronized (lock) {
            User u = users.get(userId);
            if (u == null) throw new IllegalArgumentException("unknown user " + userId);
            return u;
        }
    }

    private StubBackend(Path data) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser(a.get("name").getAsString(), a.get("signature").getAsString());
            feeds.put(u.id, a.get("follows_left").getAsInt());
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x9E9E9E);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        avatar = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/avatar/") && path.endsWith(".png")) {
                out = avatar;
                type = "image/png";
            } else if (method.equals("POST") && path.startsWith("/v1/api/")) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject reply;
                synchronized (lock) {
                    reply = route(path.substring("/v1/api/".length()), body, ex.getRequestHeaders().getFirst("Host"));
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                throw new Failure(404, "not found");
            }
        } catch (Failure f) {
            code = f.code;
            out = result(1, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) { // malformed JSON or a field of the wrong type
            code = 400;
            out = result(1, "bad request").toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, JsonObject b, String host) {
        switch (path) {
            case "user/login": {
                String name = str(b, "name");
                if (name == null || name.isBlank()) throw new Failure(400, "name required");
                for (User u : users.values()) if (u.name.equals(name.trim())) return login(u);
                User u = newUser(name.trim(), "");
                u.stars = catalogue.get("start_stars").getAsInt();
                return login(u);
            }
            case "user/profile":
                return login(user(b, 404));
            case "user/updateToken":
                user(b, 404).pushToken = str(b, "push_token");
                return new JsonObject();
            case "user/purchaseStar": {
                User u = user(b, 400);
                JsonObject pack = find("packages", "package_id", str(b, "package_id"));
                String token = str(b, "purchase_token");
                if (pack == null) throw new Failure(400, "unknown package");
                if (token == null || token.isBlank()) throw new Failure(400, "purchase token required");
                if (!tokens.add(token)) return withStars(result(0, "already credited"), u);
                u.stars += pack.get("package_star").getAsInt();
                return withStars(result(0, "success"), u);
            }
            case "reward/video":
                return credit(user(b, 404), "video_reward");
            case "reward/tiktok":
                return credit(user(b, 404), "tiktok_reward");
            case "config": {
                JsonObject d = new JsonObject();
                d.add("google", catalogue.get("ad_units"));
                d.add("theme_color", catalogue.get("theme_color"));
                return data(d);
            }
            case "feed/getAllBoost":
                return data(catalogue.get("boost_tiers"));
            case "getBoostPackages":
                return data(catalogue.get("packages"));
            case "feed/boost": {
                User u = user(b, 400);
                JsonObject tier = find("boost_tiers", "id", str(b, "boost_id"));
                if (tier == null) throw new Failure(400, "unknown boost");
                int cost = tier.get("stars").getAsInt();
                if (u.stars < cost) return result(1, "not enough stars");
                u.stars -= cost;
                feeds.merge(u.id, tier.get("number_of_follower").getAsInt(), Integer::sum);
                return result(0, "success");
            }
            case "feeds": {
                int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1);
                int size = b.has("size") && b.get("size").getAsInt() > 0 ? b.get("size").getAsInt() : 10;
                JsonArray list = new JsonArray();
                feeds.keySet().stream().skip((long) (page - 1) * size).limit(size).forEach(id -> {
                    User u = users.get(id);
                    JsonObject f = new JsonObject();
                    f.addProperty("id", u.id);
                    f.addProperty("name", u.name);
                    f.addProperty("avatar", "http://" + (host == null ? "127.0.0.1:18080" : host) + "/avatar/" + u.id + ".png");
                    f.addProperty("signature", u.signature);
                    list.add(f);
                });
                return data(list);
            }
            case "feeds/follow": {
                User u = user(b, 400);
                String feedId = str(b, "feed_id");
                if (u.id.equals(feedId)) throw new Failure(400, "cannot follow yourself");
                if (feedId == null || !feeds.containsKey(feedId)) throw new Failure(400, "unknown feed");
                if (!follows.add(u.id + " " + feedId)) throw new Failure(400, "already followed");
                feeds.computeIfPresent(feedId, (id, left) -> left > 1 ? left - 1 : null);
                return credit(u, "follow_reward");
            }
            default:
                throw new Failure(404, "not found");
        }
    }

    private User newUser(String name, String signature) {
        User u = new User("u" + ++nextId, name, signature);
        users.put(u.id, u);
        return u;
    }

    private User user(JsonObject b, int code) {
        User u = users.get(str(b, "user_id"));
        if (u == null) throw new Failure(code, "unknown user");
        return u;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject credit(User u, String reward) {
        u.stars += catalogue.get(reward).getAsInt();
        return withStars(result(0, "success"), u);
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject login(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("name", u.name);
        d.addProperty("stars", u.stars);
        return data(d);
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static JsonObject result(int error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withStars(JsonObject o, User u) {
        o.addProperty("stars", u.stars);
        return o;
    }
}
