/*
 * Stand-in for the app's content server: the HTTP service behind com.dorrotro.wall.api.WallpaperApi
 * (base URL: the string resource api_base_url, res/values/config.xml). It is not the real service:
 * it answers from a hand-written catalogue file (catalogue.tsv beside this file, whose header
 * describes its format) and serves the placeholder covers and videos under files/ beside it.
 *
 *   GET /shine/feature_page       the home feed: slideshows, a subject per tag, ad subjects, tags, store
 *   GET /shine/wallpapers[/]      a page of wallpapers: page (from 1), q[s]=field asc|desc,
 *                                 q[tags_name_eq]=tag, q[keywords_cont_any][]=word; with current_id
 *                                 the video wallpapers of the query, rotated so that the one after
 *                                 current_id comes first (the daily wallpaper)
 *   GET /files/NAME               a cover or video
 *
 * JDK only. Run: java stubs/server/ContentServer.java [port] [catalogue file]
 * (defaults 8765 and stubs/server/catalogue.tsv, from the project's root). Tests:
 * new ContentServer(port, file).start() ... stop().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The constructor reads the whole catalogue once into a Catalogue, and every request is then
 * answered from it on a four-thread pool bound to loopback. handle routes on the raw path, turns a
 * BadRequest into a JSON error with its status and any RuntimeException into a 500, and always
 * closes the exchange. Answers are built as ordered maps and lists and written by the hand-made
 * Json writer, and each relative cover, image or video name becomes an absolute URL under the Host
 * header the client sent. getPort reports the port actually picked only after start, and stop
 * shuts down both the server and its threads.
 */
public class ContentServer {

    public static final int DEFAULT_PORT = 8765;

    public static final String DEFAULT_CATALOGUE = "stubs/server/catalogue.tsv";

    /** Wallpapers in one page of a list. */
    public static final int PAGE_SIZE = 12;

    /** Wallpapers in one subject of the feature page. */
    public static final int SUBJECT_SIZE = 6;

    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9._-]*");

    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.\\-\\[\\]:]+");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_CATALOGUE);
        ContentServer server = new ContentServer(port, file);
        server.start();
        System.out.println("Content server on http://127.0.0.1:" + server.getPort() + "/ with "
                + server.catalogue.wallpapers.size() + " wallpapers from " + file);
    }

    private final int port;

    private final Catalogue catalogue;

    private final File filesDir;

    private HttpServer http;

    private ExecutorService executor;

    /** Reads the catalogue (an IOException or IllegalArgumentException names a bad line). Port 0 picks a free one. */
    public ContentServer(int port, File catalogueFile) throws IOException {
        this.port = port;
        this.filesDir = new File(catalogueFile.getAbsoluteFile().getParentFile(), "files");
        this.catalogue = Catalogue.read(catalogueFile, filesDir);
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    // ---- requests

    private static final class BadRequest extends Exception {
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                throw new BadRequest(405, "method not allowed: " + method);
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String base = "http://" + host(exchange);
            if (path.equals("/shine/feature_page")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        Json.write(featurePage(base)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/shine/wallpapers") || path.equals("/shine/wallpapers/")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        Json.write(wallpaperPage(base, params)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                File file = new File(filesDir, name);
                if (!FILE_NAME.matcher(name).matches() || !file.isFile()) {
                    throw new BadRequest(404, "no such file: " + name);
                }
                send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
            } else {
                throw new BadRequest(404, "not found: " + path);
            }
        } catch (BadRequest e) {
            sendError(exchange, e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(exchange, 500, "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    /** host:port that the client used (so URLs work from an emulator too), else loopback. */
    private String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && HOST.matcher(host).matches()) {
            return host;
        }
        return "127.0.0.1:" + getPort();
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) throws BadRequest {
        Map<String, List<String>> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                name = URLDecoder.decode(name, StandardCharsets.UTF_8);
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new BadRequest(400, "bad encoding in " + pair);
            }
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("err_code", String.valueOf(status));
        error.put("err_msg", message);
        send(exchange, status, "application/json; charset=utf-8",
                Json.write(error).getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    // ---- answers

    private Map<String, Object> featurePage(String base) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("timestamp", System.currentTimeMillis());
        page.put("store", catalogue.store);

        List<Object> slides = new ArrayList<>();
        for (Slide slide : catalogue.slides) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", slide.title);
            json.put("sub_title", slide.subTitle);
            json.put("cover", url(base, slide.cover));
            json.put("wallpapers", wallpapersJson(base, slide.wallpapers));
            json.put("ads", adsJson(base, slide.ads));
            slides.add(json);
        }
        page.put("slideshows", slides);

        // A subject per tag that has wallpapers: its newest ones, and the tag's list as "more".
        List<Object> subjects = new ArrayList<>();
        for (Tag tag : catalogue.tags) {
            List<Wallpaper> tagged = new ArrayList<>();
            for (Wallpaper wallpaper : catalogue.wallpapers) {
                if (wallpaper.tags.contains(tag.name)) {
                    tagged.add(wallpaper);
                }
            }
            if (tagged.isEmpty()) {
                continue;
            }
            // Newest first, in the order of the list query with q[s]=long_create_at desc.
            tagged.sort(Comparator.comparingLong((Wallpaper w) -> w.created).reversed()
                    .thenComparingInt(w -> w.id));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", tag.label);
            json.put("query", "/shine/wallpapers?q[tags_name_eq]=" + URLEncoder.encode(tag.name, StandardCharsets.UTF_8));
            json.put("wallpapers", wallpapersJson(base, tagged.subList(0, Math.min(SUBJECT_SIZE, tagged.size()))));
            json.put("ads", Collections.emptyList());
            subjects.add(json);
        }
        page.put("subjects", subjects);

        List<Object> adSubjects = new ArrayList<>();
        for (AdSubject subject : catalogue.adSubjects) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", subject.name);
            json.put("index", subject.index);
            json.put("query", subject.query);
            json.put("wallpapers", Collections.emptyList());
            json.put("ads", adsJson(base, subject.ads));
            adSubjects.add(json);
        }
        page.put("ad_subjects", adSubjects);

        List<Object> tags = new ArrayList<>();
        for (Tag tag : catalogue.tags) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", tag.id);
            json.put("name", tag.name);
            json.put("name_label", tag.label);
            tags.add(json);
        }
        page.put("tags", tags);
        return page;
    }

    private static final List<String> SORT_FIELDS =
            Arrays.asList("id", "title", "hot", "price", "size", "long_create_at", "created_at");

    private Map<String, Object> wallpaperPage(String base, Map<String, List<String>> params) throws BadRequest {
        int page = intParam(params, "page", 1);
        if (page < 1) {
            throw new BadRequest(400, "page starts at 1");
        }
        List<String> tags = new ArrayList<>();
        List<String> words = new ArrayList<>();
        Comparator<Wallpaper> order = null;
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            String name = param.getKey();
            if (name.equals("q[s]")) {
                for (String value : param.getValue()) {
                    Comparator<Wallpaper> sort = sort(value);
                    order = order == null ? sort : order.thenComparing(sort);
                }
            } else if (name.equals("q[tags_name_eq]")) {
                for (String value : param.getValue()) {
                    if (!value.trim().isEmpty()) { // a blank condition is no condition
                        tags.add(value.trim());
                    }
                }
            } else if (name.equals("q[keywords_cont_any][]") || name.equals("q[keywords_cont_any]")) {
                for (String value : param.getValue()) {
                    for (String word : value.trim().split("\\s+")) {
                        if (!word.isEmpty()) {
                            words.add(word.toLowerCase(Locale.ROOT));
                        }
                    }
                }
            } else if (name.startsWith("q[")) {
                throw new BadRequest(400, "unknown search condition: " + name);
            }
        }
        Comparator<Wallpaper> byId = Comparator.comparingInt(w -> w.id);
        order = order == null ? byId : order.thenComparing(byId);

        List<Wallpaper> found = new ArrayList<>();
        for (Wallpaper wallpaper : catalogue.wallpapers) {
            if (wallpaper.tags.containsAll(tags) && (words.isEmpty() || containsAny(wallpaper.keywords, words))) {
                found.add(wallpaper);
            }
        }
        found.sort(order);

        if (params.containsKey("current_id")) {
            // The daily wallpaper: only videos (it becomes the live wallpaper), the one after
            // current_id in the query's order first, wrapping around.
            int currentId = intParam(params, "current_id", 0);
            found.removeIf(w -> !w.type.equals("video"));
            int at = -1;
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).id == currentId) {
                    at = i;
                }
            }
            Collections.rotate(found, -(at + 1));
        }

        int totalPages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("total_count", found.size());
        json.put("total_pages", totalPages);
        json.put("current_page", page);
        json.put("timestamp", System.currentTimeMillis());
        json.put("entries", wallpapersJson(base, found.subList(from, to)));
        return json;
    }

    private static boolean containsAny(String keywords, List<String> words) {
        String lower = keywords.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** "field asc" or "field desc" (direction asc when left out). */
    private static Comparator<Wallpaper> sort(String value) throws BadRequest {
        String[] parts = value.trim().split("\\s+");
        String field = parts[0];
        String direction = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "asc";
        if (parts.length > 2 || !SORT_FIELDS.contains(field) || !(direction.equals("asc") || direction.equals("desc"))) {
            throw new BadRequest(400, "bad sort: " + value + " (fields " + SORT_FIELDS + ", asc or desc)");
        }
        Comparator<Wallpaper> sort;
        switch (field) {
            case "id":
                sort = Comparator.comparingInt(w -> w.id);
                break;
            case "title":
                sort = Comparator.comparing(w -> w.title, String.CASE_INSENSITIVE_ORDER);
                break;
            case "hot":
                sort = Comparator.comparingInt(w -> w.hot);
                break;
            case "price":
                sort = Comparator.comparingInt(w -> w.price);
                break;
            case "size":
                sort = Comparator.comparingLong(w -> w.size);
                break;
            default:
                sort = Comparator.comparingLong(w -> w.created);
                break;
        }
        return direction.equals("desc") ? sort.reversed() : sort;
    }

    private static int intParam(Map<String, List<String>> params, String name, int otherwise) throws BadRequest {
        List<String> values = params.get(name);
        if (values == null) {
            return otherwise;
        }
        try {
            return Integer.parseInt(values.get(values.size() - 1).trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(400, name + " is not a number: " + values.get(values.size() - 1));
        }
    }

    private static String url(String base, String file) {
        if (file == null || file.startsWith("http://") || file.startsWith("https://")) {
            return file;
        }
        return base + "/files/" + file;
    }

    private static List<Object> wallpapersJson(String base, List<Wallpaper> wallpapers) {
        List<Object> list = new ArrayList<>();
        for (Wallpaper w : wallpapers) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", w.id);
            json.put("sku_id", w.sku);
            json.put("title", w.title);
            json.put("keywords", w.keywords);
            json.put("tag_list", w.tags);
            json.put("paper_type", w.type);
            json.put("price", w.price);
            json.put("hot", w.hot);
            json.put("long_create_at", w.created);
            json.put("cover", url(base, w.cover));
            json.put("url", url(base, w.file));
            json.put("size", w.size);
            list.add(json);
        }
        return list;
    }

    private static List<Object> adsJson(String base, List<Ad> ads) {
        List<Object> list = new ArrayList<>();
        for (Ad ad : ads) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", ad.title);
            json.put("price", ad.price);
            json.put("sales", ad.sales);
            List<Object> images = new ArrayList<>();
            for (String image : ad.images) {
                images.add(url(base, image));
            }
            json.put("images", images);
            json.put("track_url", ad.trackUrl);
            json.put("v_cover", url(base, ad.vCover));
            json.put("h_cover", url(base, ad.hCover));
            list.add(json);
        }
        return list;
    }

    // ---- the catalogue

    static final class Tag {
        int id;
        String name;
        String label;
    }

    static final class Wallpaper {
        int id;
        String sku;
        String title;
        String keywords;
        List<String> tags;
        String type;
        int price;
        int hot;
        long created;
        String cover;
        String file;
        long size;
    }

    static final class Ad {
        String title;
        int price;
        int sales;
        String trackUrl;
        List<String> images;
        String vCover;
        String hCover;
    }

    static final class Slide {
        String title;
        String subTitle;
        String cover;
        List<Wallpaper> wallpapers;
        List<Ad> ads;
    }

    static final class AdSubject {
        int index;
        String name;
        String query;
        List<Ad> ads;
    }

    static final class Catalogue {
        String store = "";
        final List<Tag> tags = new ArrayList<>();
        final List<Wallpaper> wallpapers = new ArrayList<>();
        final Map<Integer, Wallpaper> wallpapersById = new HashMap<>();
        final Map<Integer, Ad> adsById = new HashMap<>();
        final List<Slide> slides = new ArrayList<>();
        final List<AdSubject> adSubjects = new ArrayList<>();

        static Catalogue read(File file, File filesDir) throws IOException {
            Catalogue catalogue = new Catalogue();
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (int n = 0; n < lines.size(); n++) {
                String line = lines.get(n).replace("\r", "");
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    catalogue.add(line.split("\t", -1), filesDir);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException(file + " line " + (n + 1) + ": " + e.getMessage(), e);
                }
            }
            return catalogue;
        }

        private void add(String[] f, File filesDir) {
            switch (f[0]) {
                case "store":
                    fields(f, 2);
                    store = text(f[1]);
                    break;
                case "tag": {
                    fields(f, 4);
                    Tag tag = new Tag();
                    tag.id = Integer.parseInt(f[1]);
                    tag.name = f[2];
                    tag.label = f[3];
                    tags.add(tag);
                    break;
                }
                case "wallpaper": {
                    fields(f, 12);
                    Wallpaper w = new Wallpaper();
                    w.id = Integer.parseInt(f[1]);
                    w.sku = f[2];
                    w.title = f[3];
                    w.keywords = text(f[4]);
                    w.tags = list(f[5]);
                    for (String name : w.tags) {
                        if (tags.stream().noneMatch(t -> t.name.equals(name))) {
                            throw new IllegalArgumentException("unknown tag " + name);
                        }
                    }
                    w.type = f[6];
                    if (!w.type.equals("video") && !w.type.equals("pic")) {
                        throw new IllegalArgumentException("type is video or pic: " + w.type);
                    }
                    w.price = Integer.parseInt(f[7]);
                    w.hot = Integer.parseInt(f[8]);
                    w.created = LocalDate.parse(f[9]).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                    w.cover = file(f[10], filesDir);
                    w.file = file(f[11], filesDir);
                    w.size = new File(filesDir, w.file).length();
                    if (wallpapersById.put(w.id, w) != null) {
                        throw new IllegalArgumentException("second wallpaper " + w.id);
                    }
                    wallpapers.add(w);
                    break;
                }
                case "ad": {
                    fields(f, 9);
                    Ad ad = new Ad();
                    int id = Integer.parseInt(f[1]);
                    ad.title = f[2];
                    ad.price = Integer.parseInt(f[3]);
                    ad.sales = Integer.parseInt(f[4]);
                    ad.trackUrl = text(f[5]);
                    ad.images = new ArrayList<>();
                    for (String image : list(f[6])) {
                        ad.images.add(file(image, filesDir));
                    }
                    ad.vCover = f[7].equals("-") ? null : file(f[7], filesDir);
                    ad.hCover = f[8].equals("-") ? null : file(f[8], filesDir);
                    if (adsById.put(id, ad) != null) {
                        throw new IllegalArgumentException("second ad " + id);
                    }
                    break;
                }
                case "slide": {
                    fields(f, 6);
                    Slide slide = new Slide();
                    slide.title = text(f[1]);
                    slide.subTitle = text(f[2]);
                    slide.cover = file(f[3], filesDir);
                    slide.wallpapers = wallpapers(f[4]);
                    slide.ads = ads(f[5]);
                    slides.add(slide);
                    break;
                }
                case "adsubject": {
                    fields(f, 5);
                    AdSubject subject = new AdSubject();
                    subject.index = Integer.parseInt(f[1]);
                    subject.name = f[2];
                    subject.query = text(f[3]);
                    subject.ads = ads(f[4]);
                    adSubjects.add(subject);
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown record " + f[0]);
            }
        }

        private static void fields(String[] f, int count) {
            if (f.length != count) {
                throw new IllegalArgumentException(f[0] + " has " + count + " fields, not " + f.length);
            }
        }

        private static String text(String field) {
            return field.equals("-") ? "" : field;
        }

        private static List<String> list(String field) {
            List<String> list = new ArrayList<>();
            if (!field.equals("-")) {
                for (String item : field.split(",")) {
                    if (!item.trim().isEmpty()) {
                        list.add(item.trim());
                    }
                }
            }
            return list;
        }

        /** A file under files/ (which must exist), or an absolute http(s) URL. */
        private static String file(String field, File filesDir) {
            if (field.startsWith("http://") || field.startsWith("https://")) {
                return field;
            }
            if (!FILE_NAME.matcher(field).matches() || !new File(filesDir, field).isFile()) {
                throw new IllegalArgumentException("no file " + field + " in " + filesDir);
            }
            return field;
        }

        private List<Wallpaper> wallpapers(String field) {
            List<Wallpaper> list = new ArrayList<>();
            for (String id : list(field)) {
                Wallpaper wallpaper = wallpapersById.get(Integer.parseInt(id));
                if (wallpaper == null) {
                    throw new IllegalArgumentException("unknown wallpaper " + id + " (list wallpapers first)");
                }
                list.add(wallpaper);
            }
            return list;
        }

        private List<Ad> ads(String field) {
            List<Ad> list = new ArrayList<>();
            for (String id : list(field)) {
                Ad ad = adsById.get(Integer.parseInt(id));
                if (ad == null) {
                    throw new IllegalArgumentException("unknown ad " + id + " (list ads first)");
                }
                list.add(ad);
            }
            return list;
        }
    }

    // ---- JSON, written by hand

    static final class Json {

        /** Maps (null values left out), lists, strings, numbers and booleans. */
        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(out, value);
            return out.toString();
        }

        private static void write(StringBuilder out, Object value) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof String) {
                string(out, (String) value);
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    string(out, String.valueOf(entry.getKey()));
                    out.append(':');
                    write(out, entry.getValue());
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(out, item);
                }
                out.append(']');
            } else {
                throw new IllegalArgumentException("no JSON for " + value.getClass());
            }
        }

        private static void string(StringBuilder out, String s) {
            out.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"':
                        out.append("\\\"");
                        break;
                    case '\\':
                        out.append("\\\\");
                        break;
                    case '\n':
                        out.append("\\n");
                        break;
                    case '\r':
                        out.append("\\r");
                        break;
                    case '\t':
                        out.append("\\t");
                        break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }
    }
}
