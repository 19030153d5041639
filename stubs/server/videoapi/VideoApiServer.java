/*
 * Serves fixed data through the JDK's HttpServer on four pooled threads, after reading
 * videoapi.txt once in the constructor. Each request goes through route, which picks a handler by
 * path. Any RuntimeException becomes a 500 whose body is the exception's text, and the exchange is
 * closed in every case. A video page keeps the videos of the exact category, language and a
 * case-insensitive name match, sorts them, then cuts out page P of 15. The random order rests on
 * keys drawn per video at load, so it holds for the whole run, and HEAD requests get headers only.
 */
package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the video API the app reads (base URL: the string resource video_api_url).
 * JDK only. Run from the repository root: {@code java stubs/server/videoapi/VideoApiServer.java 8931}.
 *
 * <ul>
 * <li>GET /languages: {"video_categories":[{id,name}],"dp_categories":..,"joke_categories":..,"text_categories":..}
 * (the same languages for the four kinds)</li>
 * <li>GET /categories?lang=L: {"data":[{id,name,icon}]} (categories are shared by all languages, so L does not
 * narrow them)</li>
 * <li>GET /videos?category_id=C&amp;type=T&amp;search=S&amp;page=P&amp;lang=L: {"data":[{id,name,thumb,video,view_counter}]}:
 * the videos of category C, in language L (empty: all), whose name holds S (empty: all); T latest: newest first,
 * popular: most viewed first, random: shuffled (one order per server run, so pages do not overlap); page P
 * (from 1) of 15.</li>
 * <li>GET /files/NAME: a file of data/files (thumbnails, icons, videos).</li>
 * </ul>
 * The data is read at start from stubs/server/data/videoapi.txt (paths from the working directory).
 * URLs in answers are absolute, built from the Host the request was sent to.
 */
public class VideoApiServer {

    static final int PAGE_SIZE = 15;
    static final File DATA_DIR = new File("stubs/server/data");
    static final File FILES_DIR = new File(DATA_DIR, "files");

    static class Video {
        int id, categoryId, langId, views;
        String date, thumb, video, name;
        long shuffleKey;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String[]> languages = new ArrayList<>();
    private final List<String[]> categories = new ArrayList<>();
    private final List<Video> videos = new ArrayList<>();

    private VideoApiServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public static VideoApiServer start(int port) {
        try {
            return new VideoApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("video API stand-in could not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Video API stand-in on http://127.0.0.1:" + port + "/");
    }

    /**
     * Lines: "lang ID NAME", "cat ID ICON NAME", "video ID CATEGORY LANG DATE VIEWS THUMB VIDEO NAME"
     * (NAME is the rest of the line); '#' starts a comment line.
     */
    private void load() throws IOException {
        Random random = new Random();
        for (String line : Files.readAllLines(new File(DATA_DIR, "videoapi.txt").toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s+");
            if (f[0].equals("lang")) {
                languages.add(new String[]{f[1], rest(line, 2)});
            } else if (f[0].equals("cat")) {
                categories.add(new String[]{f[1], rest(line, 3), f[2]});
            } else if (f[0].equals("video")) {
                Video v = new Video();
                v.id = Integer.parseInt(f[1]);
                v.categoryId = Integer.parseInt(f[2]);
                v.langId = Integer.parseInt(f[3]);
                v.date = f[4];
                v.views = Integer.parseInt(f[5]);
                v.thumb = f[6];
                v.video = f[7];
                v.name = rest(line, 8);
                v.shuffleKey = random.nextLong();
                videos.add(v);
            }
        }
    }

    /** The text after the first n whitespace-separated fields. */
    private static String rest(String line, int n) {
        return line.split("\\s+", n + 1)[n];
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + host(exchange) + "/files/";
        if (path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
        } else if (path.equals("/languages")) {
            String list = languageList();
            sendJson(exchange, "{\"video_categories\":" + list + ",\"dp_categories\":" + list
                    + ",\"joke_categories\":" + list + ",\"text_categories\":" + list + "}");
        } else if (path.equals("/categories")) {
            StringBuilder sb = new StringBuilder("{\"data\":[");
            for (int i = 0; i < categories.size(); i++) {
                String[] c = categories.get(i);
                sb.append(i > 0 ? "," : "").append("{\"id\":").append(c[0]).append(",\"name\":").append(str(c[1]))
                        .append(",\"icon\":").append(str(base + c[2])).append("}");
            }
            sendJson(exchange, sb.append("]}").toString());
        } else if (path.equals("/videos")) {
            sendJson(exchange, videoPage(query, base));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String languageList() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < languages.size(); i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(languages.get(i)[0])
                    .append(",\"name\":").append(str(languages.get(i)[1])).append("}");
        }
        return sb.append("]").toString();
    }

    String videoPage(Map<String, String> query, String base) {
        int categoryId = number(query.get("category_id"), 0);
        String lang = value(query.get("lang"));
        String search = value(query.get("search")).toLowerCase();
        String type = value(query.get("type"));
        int page = Math.max(1, number(query.get("page"), 1));
        List<Video> found = new ArrayList<>();
        for (Video v : videos) {
            if (v.categoryId == categoryId && (lang.isEmpty() || lang.equals(String.valueOf(v.langId)))
                    && v.name.toLowerCase().contains(search)) {
                found.add(v);
            }
        }
        Comparator<Video> order;
        if (type.equals("popular")) {
            order = new Comparator<Video>() {
                public int compare(Video a, Video b) {
                    return Integer.compare(b.views, a.views);
                }
            };
        } else if (type.equals("random")) {
            order = new Comparator<Video>() {
                public int compare(Video a, Video b) {
                    return Long.compare(a.shuffleKey, b.shuffleKey);
                }
            };
        } else {
            order = new Comparator<Video>() {
                public int compare(Video a, Video b) {
                    int byDate = b.date.compareTo(a.date);
                    return byDate != 0 ? byDate : Integer.compare(b.id, a.id);
                }
            };
        }
        Collections.sort(found, order);
        StringBuilder sb = new StringBuilder("{\"data\":[");
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        for (int i = from; i < to; i++) {
            Video v = found.get(i);
            sb.append(i > from ? "," : "").append("{\"id\":").append(v.id).append(",\"name\":").append(str(v.name))
                    .append(",\"thumb\":").append(str(base + v.thumb)).append(",\"video\":").append(str(base + v.video))
                    .append(",\"view_counter\":").append(v.views).append("}");
        }
        return sb.append("]}").toString();
    }

    private String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        return host;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(FILES_DIR, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String value(String s) {
        return s == null ? "" : s.trim();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(value(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A JSON string literal. */
    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
