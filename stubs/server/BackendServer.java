// Stand-in for the app's backend, which can't be had here: serves /fandoghestan/api/ from a seed JSON
// file and keeps likes, visits, survey answers and registrations in memory while it runs.
package stubs.server;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class BackendServer {
    static final String API = "/fandoghestan/api/";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<Integer, Map<String, Set<Integer>>> votes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final HttpServer http;

    /** Usage: java -cp gson.jar stubs/server/BackendServer.java [dataFile] [port] */
    public static void main(String[] args) throws IOException {
        Path dataFile = Path.of(args.length > 0 ? args[0] : "stubs/server/seed.json");
        if (args.length == 0 && !Files.exists(dataFile)) dataFile = Path.of("seed.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(port, dataFile);
        System.out.println("Serving " + dataFile + " at http://127.0.0.1:" + port + API);
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    private BackendServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        // Binds to the loopback address only, so only clients on the same machine can reach it,
        // unlike a backend that devices reach over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            // Any GET for a path under /files/ that ends in .png answers with a generated image
            // rather than a stored file, so here no such image path ever gives 404.
            if (path.startsWith("/files/") && path.endsWith(".png") && ex.getRequestMethod().equals("GET")) {
                type = "image/png";
                body = png(path);
            } else if (path.startsWith(API)) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement reply = route(ex.getRequestMethod() + " " + path.substring(API.length()), query(ex), text);
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                throw new Fail(404, "Not found: " + path);
            }
        } catch (Fail f) {
            status = f.status;
            body = gson.toJson(message(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            body = gson.toJson(message("Unreadable request: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonElement route(String route, Map<String, String> q, String body) {
        String device = q.get("deviceid");
        return switch (route) {
            case "POST User/Register" -> register(json(body));
            case "GET Icon" -> wrap("Extra", list("Icon"));
            case "GET Version" -> version(need(q, "AppName"));
            case "GET Media" -> wrap("Extra", page(withLikes("Media", media(Integer.parseInt(need(q, "categoryId"))), device), q));
            case "GET Media/GetCategory" -> wrap("Extra", children(Integer.parseInt(need(q, "parentId"))));
            case "POST Media/Like" -> like("Media", "MediaId", json(body));
            case "POST Media/Visit" -> visit(find("Media", "Id", need(q, "MediaId")), "VisitCount");
            case "GET News" -> wrap("News", page(withLikes("News", list("News"), device), q));
            case "POST News/Like" -> like("News", "NewsId", json(body));
            case "POST News/Visit" -> visit(find("News", "Id", need(q, "NewsId")), "VisitCount");
            case "GET Lottery" -> wrap("Extra", page(list("Lottery"), q));
            case "GET LotteryUsers" -> wrap("Extra", page(winners(find("Lottery", "Id", need(q, "LotteryId"))), q));
            case "POST LotteryUsers/Visit" -> visit(find("Lottery", "Id", need(q, "LotteryId")), "DefaultVisit");
            case "GET Picture" -> wrap("Extra", page(list("Picture"), q));
            case "GET Products" -> wrap("Extra", page(list("Products"), q));
            case "GET Faq" -> wrap("Extra", page(list("Faq"), q));
            case "GET Survey" -> wrap("Extra", page(surveys(device), q));
            case "POST Survey/v2/Join" -> join(json(body));
            case "GET Survey/GetSurveyResult" -> results(find("Survey", "SurveyId", need(q, "surveyId")));
            default -> throw new Fail(404, "Unknown path: " + route);
        };
    }

    private JsonObject register(JsonObject user) {
        users.put(need(user, "DeviceId").getAsString(), user);
        return message("Registered");
    }

    private JsonObject version(String appName) {
        JsonObject version = data.getAsJsonObject("Version");
        if (!version.get("AppName").getAsString().equalsIgnoreCase(appName))
            throw new Fail(404, "Unknown app: " + appName);
        return version;
    }

    /** Items of the category and of its child categories. */
    private JsonArray media(int categoryId) {
        find("Categories", "Id", String.valueOf(categoryId));
        Set<Integer> ids = new HashSet<>(List.of(categoryId));
        children(categoryId).forEach(c -> ids.add(c.getAsJsonObject().get("Id").getAsInt()));
        JsonArray out = new JsonArray();
        list("Media").forEach(m -> {
            if (ids.contains(m.getAsJsonObject().get("CategoryId").getAsInt())) out.add(m);
        });
        return out;
    }

    private JsonArray children(int parentId) {
        JsonArray out = new JsonArray();
        list("Categories").forEach(c -> {
            if (c.getAsJsonObject().get("ParentId").getAsInt() == parentId) out.add(c);
        });
        return out;
    }

    private JsonArray withLikes(String kind, JsonArray items, String device) {
        JsonArray out = new JsonArray();
        items.forEach(item -> {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.addProperty("IsLiked", fans(kind, copy).contains(device));
            out.add(copy);
        });
        return out;
    }

    private Set<String> fans(String kind, JsonObject item) {
        return likes.computeIfAbsent(kind + "/" + item.get("Id").getAsInt(), k -> new HashSet<>());
    }

    /** A like by a device that already likes the item, or an unlike by one that doesn't, changes nothing. */
    private JsonObject like(String kind, String idKey, JsonObject body) {
        JsonObject item = find(kind, "Id", need(body, idKey).getAsString());
        String device = need(body, "DeviceId").getAsString();
        boolean like = need(body, "isLike").getAsBoolean();
        Set<String> fans = fans(kind, item);
        if (like ? fans.add(device) : fans.remove(device))
            item.addProperty("TotalLikes", item.get("TotalLikes").getAsInt() + (like ? 1 : -1));
        return message(like ? "Liked" : "Unliked");
    }

    private JsonObject visit(JsonObject item, String counter) {
        item.addProperty(counter, item.get(counter).getAsInt() + 1);
        return message("Visit recorded");
    }

    /** The lottery's users, most hazelnuts first. */
    private JsonArray winners(JsonObject lottery) {
        List<JsonObject> rows = new ArrayList<>();
        list("LotteryUsers").forEach(u -> {
            if (u.getAsJsonObject().get("LotteryId").equals(lottery.get("Id"))) rows.add(u.getAsJsonObject());
        });
        rows.sort((a, b) -> b.get("CountHazelnut").getAsInt() - a.get("CountHazelnut").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Each survey with whether this device answered it ("Answerd") and the answer ids it chose. */
    private JsonArray surveys(String device) {
        JsonArray out = new JsonArray();
        list("Survey").forEach(s -> {
            JsonObject copy = s.getAsJsonObject().deepCopy();
            Set<Integer> chosen = votes(copy).getOrDefault(device, Set.of());
            JsonArray ids = new JsonArray();
            chosen.forEach(ids::add);
            copy.addProperty("Answerd", !chosen.isEmpty());
            copy.add("AnswerId", ids);
            out.add(copy);
        });
        return out;
    }

    private Map<String, Set<Integer>> votes(JsonObject survey) {
        return votes.computeIfAbsent(survey.get("SurveyId").getAsInt(), k -> new HashMap<>());
    }

    /** Records the device's answers (each id once, replacing any earlier ones) and replies with the results. */
    private JsonObject join(JsonObject body) {
        JsonObject survey = find("Survey", "SurveyId", need(body, "SurveyId").getAsString());
        String device = need(body, "DeviceId").getAsString();
        Set<Integer> chosen = new LinkedHashSet<>();
        need(body, "AnswerIds").getAsJsonArray().forEach(id -> chosen.add(id.getAsInt()));
        Set<Integer> known = new HashSet<>();
        survey.getAsJsonArray("Answers").forEach(a -> known.add(a.getAsJsonObject().get("AnswerId").getAsInt()));
        if (chosen.isEmpty() || !known.containsAll(chosen))
            throw new Fail(400, "Answer ids missing or not in survey " + survey.get("SurveyId"));
        if (chosen.size() > 1 && !survey.get("IsMultiSelect").getAsBoolean())
            throw new Fail(400, "Survey " + survey.get("SurveyId") + " takes one answer");
        votes(survey).put(device, chosen);
        return results(survey);
    }

    /** One row per answer: its text ("Title") and how many devices chose it ("Count"). */
    private JsonObject results(JsonObject survey) {
        Collection<Set<Integer>> all = votes(survey).values();
        JsonArray out = new JsonArray();
        survey.getAsJsonArray("Answers").forEach(a -> {
            int id = a.getAsJsonObject().get("AnswerId").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("AnswerId", id);
            row.addProperty("Title", a.getAsJsonObject().get("Answer").getAsString());
            row.addProperty("Count", all.stream().filter(s -> s.contains(id)).count());
            out.add(row);
        });
        return wrap("Extra", out);
    }

    /** Zero-based "Page" of "Size" items; a missing or empty value means page 0 and the whole list. */
    private static JsonArray page(JsonArray items, Map<String, String> q) {
        String pageText = q.getOrDefault("page", ""), sizeText = q.getOrDefault("size", "");
        long page = pageText.isEmpty() ? 0 : Long.parseLong(pageText);
        long size = sizeText.isEmpty() ? items.size() : Long.parseLong(sizeText);
        if (page < 0 || size < 0) throw new Fail(400, "Page and Size must not be negative");
        JsonArray out = new JsonArray();
        for (long i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) out.add(items.get((int) i));
        return out;
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject find(String list, String idKey, String id) {
        int wanted = Integer.parseInt(id.trim());
        for (JsonElement e : list(list))
            if (e.getAsJsonObject().get(idKey).getAsInt() == wanted) return e.getAsJsonObject();
        throw new Fail(404, "No " + list + " item " + wanted);
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static JsonElement need(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) throw new Fail(400, "Missing " + key);
        return value;
    }

    private static String need(Map<String, String> q, String key) {
        String value = q.get(key.toLowerCase());
        if (value == null || value.isBlank()) throw new Fail(400, "Missing " + key);
        return value;
    }

    /** Query parameters by lower-case name, as the .NET backend matched them regardless of case. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8).toLowerCase(),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return q;
    }

    private static JsonObject wrap(String key, JsonArray items) {
        JsonObject reply = message("OK");
        reply.add(key, items);
        return reply;
    }

    private static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", text);
        return reply;
    }

    /** An 8x8 PNG in a solid colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++) image.setRGB(x, y, name.hashCode() | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
