/*
 * Stands in for the app's REST backend and for the Firebase Realtime Database that holds its remote
 * configuration: one HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver), all state in memory and fresh
 * per instance. It serves the configuration at GET /.json, the API under /api/ (device id, status, metadata, wall,
 * read-later, notifications, onboarding, authors and topics, FCM token, last access, claims) and the news site's
 * pages and images (BackendSite). A user is the holder of an access token the Auth0 stand-in (AuthServer) issued,
 * sent as the Authorization header.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** Pages an id reads before the wall answers a *_limite status (login wall, pay wall). */
    public static final int FREE_READS = 3;

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final byte[] PNG = png();

    private record Reply(int status, String type, byte[] body) {
    }

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBase;

    private String mMinAndroidVersion = "6.0";
    private JsonObject mTabBar;
    private int mNextId;
    /** Users seen through their tokens, and those of them who subscribed. */
    private final Set<String> mUsers = new HashSet<>();
    private final Set<String> mSubscribers = new HashSet<>();
    /** Wall reads per device or user id. */
    private final Map<String, Integer> mReads = new HashMap<>();
    /** Per user: article url -> read-later entry, oldest first. */
    private final Map<String, LinkedHashMap<String, JsonObject>> mBookmarks = new HashMap<>();
    /** Per user: followed author and topic keys. */
    private final Map<String, Set<String>> mFollows = new HashMap<>();
    /** Newest first. */
    private final List<JsonObject> mAlerts = new ArrayList<>();
    private final Map<String, String> mFcmTokens = new HashMap<>();
    private final Map<String, JsonObject> mLastAccess = new HashMap<>();
    private final List<JsonObject> mTickets = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        mBase = "http://127.0.0.1:" + port;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        int hoursAgo = BackendSite.ARTICLES.size() + 1;
        alert("general", "https://www.example.org/agenda", "Agenda del fin de semana", "Redacción", hoursAgo);
        for (Map.Entry<String, List<String>> section : BackendSite.ARTICLES.entrySet()) {
            String slug = section.getValue().get(0);
            alert(section.getKey(), mBase + "/nota/" + section.getKey() + "/" + slug + ".html",
                    BackendSite.humanize(slug), BackendSite.author(section.getKey()), --hoursAgo);
        }
    }

    /** A fresh server (nothing saved, followed or sent yet) on 127.0.0.1:port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The min_android_version the configuration serves (6.0 unless set). */
    public synchronized void setMinAndroidVersion(String version) {
        mMinAndroidVersion = version;
    }

    /** The tab_bar the configuration serves instead of its four tabs. */
    public synchronized void setTabBar(JsonObject tabs) {
        mTabBar = tabs;
    }

    /** Makes a user (AuthServer's user id) a subscriber. */
    public synchronized void setSubscriber(String user) {
        mSubscribers.add(user);
    }

    /** Publishes a new alert, now the newest; returns its _id. */
    public synchronized String addAlert(String title, String link) {
        return alert("general", link, title, "Redacción", 0);
    }

    public synchronized List<JsonObject> tickets() {
        List<JsonObject> tickets = new ArrayList<>();
        mTickets.forEach(ticket -> tickets.add(ticket.deepCopy()));
        return tickets;
    }

    /** User -> the FCM token last posted. */
    public synchronized Map<String, String> fcmTokens() {
        return new HashMap<>(mFcmTokens);
    }

    /** User -> the last access body last put. */
    public synchronized Map<String, JsonObject> lastAccess() {
        Map<String, JsonObject> lastAccess = new HashMap<>();
        mLastAccess.forEach((user, access) -> lastAccess.put(user, access.deepCopy()));
        return lastAccess;
    }

    /** The user's read-later entries, newest first. */
    public synchronized List<JsonObject> bookmarks(String user) {
        List<JsonObject> bookmarks = new ArrayList<>();
        mBookmarks.getOrDefault(user, new LinkedHashMap<>()).values().forEach(bookmark -> bookmarks.add(0, bookmark.deepCopy()));
        return bookmarks;
    }

    /** The author and topic keys the user follows. */
    public synchronized Set<String> follows(String user) {
        return new LinkedHashSet<>(mFollows.getOrDefault(user, Set.of()));
    }

    private String alert(String topic, String link, String title, String author, int hoursAgo) {
        String id = "alert-" + ++mNextId;
        JsonObject alert = new JsonObject();
        alert.addProperty("_id", id);
        alert.addProperty("id", link.substring(link.lastIndexOf('/') + 1).replace(".html", ""));
        alert.addProperty("topic", topic);
        alert.addProperty("title", title);
        alert.addProperty("date", LocalDateTime.now().minusHours(hoursAgo).format(DATE));
        alert.addProperty("text", title + ": lo que hay que saber.");
        alert.addProperty("author", author);
        alert.addProperty("photo", link.startsWith(mBase) ? mBase + "/img/" + alert.get("id").getAsString() + ".png" : "");
        alert.addProperty("link", link);
        mAlerts.add(0, alert);
        return id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            synchronized (this) {
                try {
                    reply = route(exchange);
                } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                    reply = error(400, "Bad body: " + e.getMessage());
                } catch (RuntimeException e) {
                    reply = error(500, e.toString());
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            if (reply.body().length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String user = user(exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.startsWith("/api/")) {
            String[] parts = path.substring(5).split("/", 2);
            return api(method, parts[0], parts.length > 1 ? parts[1] : "", user, exchange);
        }
        // Firebase's REST API answers a GET on any path ending in .json, giving null for an empty
        // location, and it also takes writes. Here only the root is read: other paths fall through
        // to the site pages and a 404, and any method other than GET gets 405.
        if (!method.equals("GET")) {
            return error(405, "Method not allowed");
        }
        if (path.equals("/.json")) {
            JsonObject config = BackendSite.config(mBase, mMinAndroidVersion);
            if (mTabBar != null) {
                config.add("tab_bar", mTabBar);
            }
            return json(200, config);
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Reply(200, "image/png", PNG);
        }
        // The profile's web sections come with the access token in the query ({accessToken}).
        String page = BackendSite.page(mBase, path.replaceAll("/+$", ""),
                user(AuthServer.parseForm(exchange.getRequestURI().getRawQuery()).get("token")));
        return page != null ? html(200, page)
                : html(404, "<!DOCTYPE html><html><body><h1>Página no encontrada</h1></body></html>");
    }

    private Reply api(String method, String name, String arg, String user, HttpExchange exchange) throws IOException {
        switch (method + " " + name) {
            case "GET device":
                return json(200, object("deviceId", UUID.randomUUID().toString()));
            case "GET status":
                return arg.isEmpty() ? error(400, "id is required") : json(200, object("status", status(arg)));
            case "PUT wall":
                if (arg.isEmpty()) {
                    return error(400, "id is required");
                }
                String status = status(arg);
                if (mReads.merge(arg, 1, Integer::sum) > FREE_READS && !status.equals(BackendSite.SUBSCRIBER)) {
                    status = status.equals(BackendSite.REGISTERED) ? BackendSite.REGISTERED_LIMIT : BackendSite.ANONYMOUS_LIMIT;
                }
                return json(200, object("status", status));
            case "POST metadata":
                JsonElement url = body(exchange).getAsJsonObject().get("url");
                JsonObject metadata = url == null || url.isJsonNull() ? null : BackendSite.metadata(url.getAsString());
                return metadata == null ? error(400, "An http url is required") : json(200, metadata);
            case "GET notifications":
                JsonArray alerts = new JsonArray();
                mAlerts.forEach(alerts::add);
                return json(200, alerts);
            case "GET onboarding":
                return json(200, BackendSite.onboarding(mBase));
            case "GET authors":
            case "PUT authors":
            case "DELETE authors":
                return follow(method, BackendSite.AUTHORS, "Semanal", arg, user);
            case "GET topics":
            case "PUT topics":
            case "DELETE topics":
                return follow(method, BackendSite.SECTIONS, "Diaria", arg, user);
            case "POST fcm":
                String token = AuthServer.parseForm(text(exchange)).get("token");
                if (user == null) {
                    return error(401, "Sign in first");
                }
                if (token == null || token.isBlank()) {
                    return error(400, "token is required");
                }
                mFcmTokens.put(user, token);
                return json(200, acknowledged("insertedId", user));
            case "PUT last-access":
                JsonObject access = body(exchange).getAsJsonObject();
                if (user == null) {
                    return error(401, "Sign in first");
                }
                mLastAccess.put(user, access);
                JsonObject success = new JsonObject();
                success.addProperty("success", true);
                return json(200, success);
            case "POST tickets":
                return ticket(body(exchange).getAsJsonObject(), user);
            default:
                return name.equals("read-later") ? readLater(method, arg, user, exchange) : error(404, "No such endpoint");
        }
    }

    /** anonimo, or registrado / suscriptor for an id that is a signed-in user's. */
    private String status(String id) {
        if (mSubscribers.contains(id)) {
            return BackendSite.SUBSCRIBER;
        }
        return mUsers.contains(id) ? BackendSite.REGISTERED : BackendSite.ANONYMOUS;
    }

    /** The catalog with the user's follow flags (GET), or follows (PUT) or unfollows (DELETE) one key. */
    private Reply follow(String method, Map<String, String> catalog, String frecuency, String key, String user) {
        if (user == null) {
            return error(401, "Sign in first");
        }
        Set<String> follows = mFollows.computeIfAbsent(user, u -> new LinkedHashSet<>());
        if (method.equals("GET") && key.isEmpty()) {
            JsonArray list = new JsonArray();
            catalog.forEach((catalogKey, name) -> {
                JsonObject item = object("key", catalogKey);
                item.addProperty("name", name);
                item.addProperty("frecuency", frecuency);
                item.addProperty("follow", follows.contains(catalogKey));
                list.add(item);
            });
            return json(200, list);
        }
        if (method.equals("GET") || !catalog.containsKey(key)) {
            return error(404, "No such key");
        }
        if (method.equals("PUT")) {
            follows.add(key);
            return json(200, acknowledged("insertedId", key));
        }
        return json(200, deleted(follows.remove(key) ? 1 : 0));
    }

    private Reply ticket(JsonObject ticket, String user) {
        for (String field : List.of("topic", "description")) {
            JsonElement value = ticket.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
                return error(400, field + " is required");
            }
        }
        String id = "ticket-" + ++mNextId;
        ticket.addProperty("_id", id);
        ticket.addProperty("user", user);
        mTickets.add(ticket);
        return json(200, acknowledged("insertedId", id));
    }

    /**
     * read-later: GET lists, POST (form field url) saves, DELETE empties; read-later/{url}: DELETE removes one;
     * read-later/status/{url}: GET; read-later/read/{url}: PUT marks read. {url} arrives unencoded as the rest
     * of the path plus the query.
     */
    private Reply readLater(String method, String arg, String user, HttpExchange exchange) throws IOException {
        if (user == null) {
            return error(401, "Sign in first");
        }
        LinkedHashMap<String, JsonObject> saved = mBookmarks.computeIfAbsent(user, u -> new LinkedHashMap<>());
        String action = arg.startsWith("status/") ? "status" : arg.startsWith("read/") ? "read" : "";
        String query = exchange.getRequestURI().getRawQuery();
        String url = article(arg.substring(action.isEmpty() ? 0 : action.length() + 1) + (query == null ? "" : "?" + query));
        JsonObject bookmark = saved.get(url);
        switch (method + " " + action) {
            case "GET ":
                if (!arg.isEmpty()) {
                    break;
                }
                JsonArray list = new JsonArray();
                bookmarks(user).forEach(list::add);
                return json(200, list);
            case "POST ":
                String posted = AuthServer.parseForm(text(exchange)).get("url");
                if (!arg.isEmpty() || posted == null || BackendSite.metadata(posted) == null) {
                    return error(400, "An http url is required");
                }
                String key = article(posted);
                saved.remove(key);
                saved.put(key, BackendSite.bookmark(mBase, key));
                return json(200, acknowledged("insertedId", key));
            case "DELETE ":
                if (arg.isEmpty()) {
                    JsonObject deleted = deleted(saved.size());
                    saved.clear();
                    return json(200, deleted);
                }
                if (saved.remove(url) == null) {
                    return error(404, "Not saved");
                }
                return json(200, deleted(1));
            case "GET status":
                JsonObject status = new JsonObject();
                status.addProperty("readlater", bookmark != null);
                status.addProperty("url", url);
                return json(200, status);
            case "PUT read":
                if (bookmark == null) {
                    return error(404, "Not saved");
                }
                bookmark.addProperty("read", true);
                return json(200, acknowledged("insertedId", url));
            default:
        }
        return error(404, "No such endpoint");
    }

    /** The user an Authorization value (bare token or "Bearer ...") belongs to, or null. */
    private String user(String authorization) {
        if (authorization == null || authorization.isBlank()) {
            return null;
        }
        String user = AuthServer.userForToken(authorization.trim());
        if (user != null) {
            mUsers.add(user);
        }
        return user;
    }

    /** The article url without the app's own parameter (app=true), so it matches however the app asks. */
    private static String article(String url) {
        return url.replaceAll("([?&])app=true(&|$)", "$1").replaceAll("[?&]$", "");
    }

    private static String text(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(text(exchange));
    }

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject acknowledged(String key, String value) {
        JsonObject object = object(key, value);
        object.addProperty("acknowledged", true);
        return object;
    }

    private static JsonObject deleted(int count) {
        JsonObject object = new JsonObject();
        object.addProperty("acknowledged", true);
        object.addProperty("deletedCount", count);
        return object;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) {
        return json(status, object("error", message));
    }

    /** A small grey picture for every image the pages and lists name. */
    private static byte[] png() {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0x90A4AE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
