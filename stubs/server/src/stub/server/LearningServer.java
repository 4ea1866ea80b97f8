/*
 * Stand-in for the learning service's server (not the real one). It answers the calls of the app's
 * ApiClient on loopback, from the seed file beside it and from what it keeps in memory (passwords,
 * exam attempts and their answers, download history) for the life of one instance.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start one with start(port), point the app's api.base.url at baseUrl(), and stop() it when done.
 * Every answer is built from the seed, the request and this instance's state.
 */
public class LearningServer {

    private static final String API = "/mobilelearning/api/";
    private static final String FILES = "/learning/files/";

    private final HttpServer server;
    private final JsonObject seed;
    private final Path files;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<Attempt> attempts = new ArrayList<>();
    private final List<Download> downloads = new ArrayList<>();

    /** One registered exam attempt of a user; answers are keyed by id_bank_soal. */
    private static class Attempt {
        int id;
        String user;
        JsonObject ujian;
        String createdDate = LocalDate.now().toString();
        Map<String, String> answers = new LinkedHashMap<>();
        boolean finished;
    }

    private record Download(String user, JsonObject materi, JsonObject file, long time) {
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    /** Returns the JSON body to send, or null when it has sent the answer itself. */
    private interface Handler {
        JsonObject handle(Call c) throws IOException;
    }

    /** One request: the path's groups, the user of a users/... path, the form and the query. */
    private static class Call {
        HttpExchange exchange;
        Matcher m;
        JsonObject user;
        String body;
        Map<String, String> form;
        Map<String, String> query;

        String g(int i) {
            return m.group(i);
        }

        String uid() {
            return str(user, "id_user");
        }
    }

    private LearningServer(int port) throws IOException {
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        seed = new JsonParser().parse(Files.readString(Path.of(seedPath))).getAsJsonObject();
        toDates(seed);
        files = Path.of(System.getProperty("stub.files", "stubs/server/files"));
        for (JsonObject u : list("users")) {
            passwords.put(str(u, "id_user"), str(u, "password"));
        }
        addRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Binds 127.0.0.1 only; port 0 picks a free port. */
    public static LearningServer start(int port) throws IOException {
        return new LearningServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Port from the first argument, else the system property stub.port, else 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        System.out.println(start(port).baseUrl());
    }

    private void addRoutes() {
        route("POST", "auth/login", c -> {
            JsonObject u = find("users", "username", c.form.get("username"));
            if (u == null || !passwords.get(str(u, "id_user")).equals(c.form.get("password"))) {
                return fail(401, "Username atau password salah");
            }
            return ok("Login berhasil", userItem(u));
        });
        route("POST", "auth/logout", c -> {
            if (find("users", "id_user", c.form.get("id_user")) == null) {
                return fail(404, "User tidak ditemukan");
            }
            return ok("Logout berhasil", null);
        });
        route("POST", "users/([^/]+)/change_password", c -> {
            if (!passwords.get(c.uid()).equals(c.form.get("old_password"))) {
                return fail(400, "Password lama salah");
            }
            passwords.put(c.uid(), c.form.get("new_password"));
            return ok("Password berhasil diubah", null);
        });
        route("GET", "users/([^/]+)/profiles", c -> {
            JsonObject item = userItem(c.user);
            int lulus = 0, gagal = 0, max = 0, min = 0, total = 0;
            for (Attempt a : attempts) {
                if (a.user.equals(c.uid()) && a.finished) {
                    int nilai = score(a)[2];
                    max = total == 0 ? nilai : Math.max(max, nilai);
                    min = total == 0 ? nilai : Math.min(min, nilai);
                    total++;
                    if (passed(a)) lulus++; else gagal++;
                }
            }
            item.addProperty("total_kelas", classesOf(c.uid()).size());
            item.addProperty("total_periode", periodsOf(c.uid()).size());
            item.addProperty("total_ujian", total);
            item.addProperty("total_ujian_lulus", lulus);
            item.addProperty("total_ujian_gagal", gagal);
            item.addProperty("nilai_tertinggi", max);
            item.addProperty("nilai_terendah", min);
            return ok("Sukses", item);
        });
        route("GET", "users/([^/]+)/banner", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject b : list("banners")) {
                JsonObject item = copy(b, "id_banner", "nama");
                item.addProperty("url_image", url(str(b, "url_image")));
                data.add(item);
            }
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/kelas", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject k : classesOf(c.uid())) {
                if (matches(str(k, "nama_kelas"), c.query.get("search"))) {
                    JsonObject item = copy(k, "id_class", "nama_kelas", "start_date", "end_date", "created_by");
                    item.addProperty("url_path", url(str(k, "url_path")));
                    data.add(item);
                }
            }
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/kelas/([^/]+)", c -> {
            JsonObject k = userClass(c.uid(), c.g(2));
            if (k == null) {
                return fail(404, "Kelas tidak ditemukan");
            }
            JsonObject data = copy(k, "nama_kelas", "url_path", "keterangan", "start_date", "end_date",
                    "instruktur1", "insturktur2", "created_by");
            JsonArray periode = new JsonArray();
            for (JsonObject p : list("periode")) {
                if (str(p, "id_class").equals(c.g(2))) periode.add(periodeItem(p));
            }
            data.add("periode", periode);
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/periode", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : periodsOf(c.uid())) data.add(periodeItem(p));
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/kelas/([^/]+)/periode/([^/]+)/r1", c -> {
            JsonObject p = find("periode", "id_periode", c.g(3));
            if (userClass(c.uid(), c.g(2)) == null || p == null || !str(p, "id_class").equals(c.g(2))) {
                return fail(404, "Periode tidak ditemukan");
            }
            JsonObject data = copy(p, "periode", "start_date", "end_date");
            JsonArray materi = new JsonArray();
            for (JsonObject m : list("materi")) {
                if (str(m, "id_periode").equals(c.g(3))) {
                    JsonObject item = copy(m, "id_materi", "materi", "keterangan");
                    item.addProperty("url_image", url(str(m, "url_image")));
                    item.add("attachments", attachments(m));
                    materi.add(item);
                }
            }
            data.add("materi", materi);
            JsonObject e = find("ujian", "id_periode", c.g(3));
            data.add("ujian", e == null ? null : ujianItem(e, c.uid()));
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/berita", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : materiOf(c.uid())) {
                if (matches(str(m, "materi"), c.query.get("search"))) data.add(beritaItem(m));
            }
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/materi/([^/]+)/r1", c -> {
            JsonObject m = find("materi", "id_materi", c.g(2));
            if (m == null) {
                return fail(404, "Materi tidak ditemukan");
            }
            JsonObject data = copy(m, "id_materi", "id_periode", "materi", "keterangan", "instruktur");
            data.addProperty("id_class", str(find("periode", "id_periode", str(m, "id_periode")), "id_class"));
            data.addProperty("url_image", url(str(m, "url_image")));
            JsonObject first = attachment(m, null, "EBOOK");
            data.addProperty("url_file", first == null ? "" : url(str(first, "url_file")));
            data.add("attachments", attachments(m));
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/materi/([^/]+)/materi_file/([^/]+)/download", c -> {
            JsonObject m = find("materi", "id_materi", c.g(2));
            JsonObject f = m == null ? null : attachment(m, c.g(3), null);
            if (f == null) {
                return fail(404, "File tidak ditemukan");
            }
            downloads.add(new Download(c.uid(), m, f, System.currentTimeMillis()));
            sendFile(c.exchange, str(f, "url_file"));
            return null;
        });
        route("GET", "users/([^/]+)/materi_file/history", c -> {
            JsonArray data = new JsonArray();
            for (int i = downloads.size() - 1; i >= 0; i--) {
                Download d = downloads.get(i);
                if (!d.user().equals(c.uid())) continue;
                // The material as listed, with the downloaded file in place of its first EBOOK.
                JsonObject item = beritaItem(d.materi());
                item.addProperty("id_materi_file", str(d.file(), "id_materi_file"));
                item.addProperty("nama", str(d.file(), "nama"));
                item.addProperty("type", str(d.file(), "type"));
                item.addProperty("url_file", url(str(d.file(), "url_file")));
                item.addProperty("downloaded_at", d.time());
                data.add(item);
            }
            return ok("Sukses", data);
        });
        route("POST", "users/([^/]+)/ujian/([^/]+)/register", c -> {
            JsonObject e = find("ujian", "id_ujian", c.g(2));
            if (e == null) {
                return fail(404, "Ujian tidak ditemukan");
            }
            if (attemptsOf(c.uid(), e).size() >= e.get("max_ulang").getAsInt()) {
                return fail(400, "Kesempatan ujian sudah habis");
            }
            Attempt a = new Attempt();
            a.id = attempts.size() + 1;
            a.user = c.uid();
            a.ujian = e;
            attempts.add(a);
            JsonObject data = new JsonObject();
            data.addProperty("id_ujian_history", a.id);
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/ujian/([^/]+)/ujian_history/([^/]+)/soal", c -> {
            Attempt a = attempt(c);
            if (a == null) {
                return fail(404, "Riwayat ujian tidak ditemukan");
            }
            JsonArray pg = new JsonArray(), essay = new JsonArray();
            for (JsonObject s : soal(a.ujian)) {
                if (isPg(s)) {
                    pg.add(copy(s, "id_bank_soal", "id_jenis_soal", "nama_soal", "pertanyaan",
                            "option_a", "option_b", "option_c", "option_d"));
                } else {
                    essay.add(copy(s, "id_bank_soal", "id_jenis_soal", "nama_soal", "pertanyaan"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("pg", pg);
            data.add("essay", essay);
            return ok("Sukses", data);
        });
        route("POST", "users/([^/]+)/ujian/([^/]+)/ujian_history/([^/]+)/jawab", c -> {
            Attempt a = attempt(c);
            if (a == null) {
                return fail(404, "Riwayat ujian tidak ditemukan");
            }
            for (JsonElement el : new JsonParser().parse(c.body).getAsJsonArray()) {
                JsonObject j = el.getAsJsonObject();
                if (j.has("jawaban") && !j.get("jawaban").isJsonNull()) {
                    a.answers.put(str(j, "id_bank_soal"), str(j, "jawaban"));
                }
            }
            return ok("Jawaban berhasil disimpan", null);
        });
        route("GET", "users/([^/]+)/ujian/([^/]+)/ujian_history/([^/]+)/finish", c -> {
            Attempt a = attempt(c);
            if (a == null) {
                return fail(404, "Riwayat ujian tidak ditemukan");
            }
            a.finished = true;
            int left = Math.max(0, a.ujian.get("max_ulang").getAsInt() - attemptsOf(c.uid(), a.ujian).size());
            JsonObject data = new JsonObject();
            data.addProperty("lulus", passed(a));
            data.addProperty("nilai", score(a)[2]);
            data.addProperty("message", (passed(a) ? "Selamat, Anda lulus ujian. " : "Anda belum lulus ujian. ")
                    + "Sisa kesempatan ujian: " + left);
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/nilai/r1", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject e : list("ujian")) {
                Attempt latest = null, best = null;
                boolean lulus = false;
                JsonArray history = new JsonArray();
                for (Attempt a : attemptsOf(c.uid(), e)) {
                    if (!a.finished) continue;
                    int[] s = score(a);
                    latest = a;
                    best = best == null || s[2] > score(best)[2] ? a : best;
                    lulus |= passed(a);
                    JsonObject h = new JsonObject();
                    h.addProperty("id_ujian_history", a.id);
                    h.addProperty("nilai", s[2]);
                    h.addProperty("jumlah_benar", s[0]);
                    h.addProperty("jumlah_salah", s[1]);
                    h.addProperty("created_date", a.createdDate);
                    h.addProperty("lulus", passed(a));
                    history.add(h);
                }
                String filter = c.query.get("lulus");
                if (latest == null || (filter != null && !filter.isEmpty() && lulus != filter.equals("1"))) continue;
                JsonObject item = examHeader(e);
                item.addProperty("id_ujian_history", String.valueOf(latest.id));
                item.addProperty("created_by", str(classOf(e), "created_by"));
                int[] s = score(best);
                item.addProperty("nilai", s[2]);
                item.addProperty("jumlah_benar", s[0]);
                item.addProperty("jumlah_salah", s[1]);
                item.addProperty("lulus", lulus);
                item.add("ujian_history", history);
                data.add(item);
            }
            return ok("Sukses", data);
        });
        route("GET", "users/([^/]+)/ujian/([^/]+)/ujian_history/([^/]+)/nilai", c -> {
            Attempt a = attempt(c);
            if (a == null) {
                return fail(404, "Riwayat ujian tidak ditemukan");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id_ujian_history", a.id);
            for (Entry<String, JsonElement> en : examHeader(a.ujian).entrySet()) {
                String v = en.getValue().getAsString();
                boolean number = en.getKey().startsWith("id_") || en.getKey().equals("batas_lulus");
                data.add(en.getKey(), number ? new JsonPrimitive(Integer.parseInt(v)) : en.getValue());
            }
            int[] s = score(a);
            data.addProperty("nilai", s[2]);
            data.addProperty("jumlah_benar", s[0]);
            data.addProperty("jumlah_salah", s[1]);
            data.addProperty("lulus", passed(a));
            JsonArray pg = new JsonArray();
            for (JsonObject q : soal(a.ujian)) {
                if (!isPg(q)) continue;
                String answer = a.answers.getOrDefault(str(q, "id_bank_soal"), "");
                JsonObject item = new JsonObject();
                item.addProperty("id_bank_soal", q.get("id_bank_soal").getAsInt());
                item.addProperty("id_jawaban", a.id * 100 + q.get("id_bank_soal").getAsInt());
                item.addProperty("id_jenis_soal", q.get("id_jenis_soal").getAsInt());
                item.addProperty("pertanyaan", str(q, "pertanyaan"));
                item.addProperty("jawaban_user", answer);
                item.addProperty("kunci_jawaban", str(q, "kunci"));
                item.addProperty("detail_jawaban_user", q.has("option_" + answer) ? str(q, "option_" + answer) : "");
                item.addProperty("detail_kunci_jawaban", str(q, "option_" + str(q, "kunci")));
                pg.add(item);
            }
            data.add("pg", pg);
            return ok("Sukses", data);
        });
    }

    private void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES) && !path.contains("..") && Files.isRegularFile(files.resolve(path.substring(FILES.length())))) {
                sendFile(ex, path.substring(FILES.length()));
                return;
            }
            for (Route r : routes) {
                Matcher m = r.pattern().matcher(path.startsWith(API) ? path.substring(API.length()) : "");
                if (!r.method().equals(ex.getRequestMethod()) || !m.matches()) continue;
                Call c = new Call();
                c.exchange = ex;
                c.m = m;
                c.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                c.form = type != null && type.startsWith("application/x-www-form-urlencoded") ? params(c.body) : new HashMap<>();
                c.query = params(ex.getRequestURI().getRawQuery());
                JsonObject answer;
                if (path.startsWith(API + "users/") && (c.user = find("users", "id_user", m.group(1))) == null) {
                    answer = fail(404, "User tidak ditemukan");
                } else {
                    answer = r.handler().handle(c);
                }
                if (answer != null) send(ex, 200, "application/json; charset=utf-8", answer.toString());
                return;
            }
            send(ex, 404, "application/json; charset=utf-8", fail(404, "Alamat tidak dikenal").toString());
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", fail(500, String.valueOf(e)).toString());
        }
    }

    private void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(files.resolve(name)));
    }

    /** Parses "a=1&b=2" (form body or query); null gives an empty map. */
    private static Map<String, String> params(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = fail(200, message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Turns every number under a key ending in "_date" into today plus that many days. */
    private static void toDates(JsonElement el) {
        if (el.isJsonArray()) {
            for (JsonElement e : el.getAsJsonArray()) toDates(e);
        } else if (el.isJsonObject()) {
            for (Entry<String, JsonElement> en : el.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (en.getKey().endsWith("_date") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    en.setValue(new JsonPrimitive(LocalDate.now().plusDays(v.getAsInt()).toString()));
                } else {
                    toDates(v);
                }
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static boolean matches(String name, String search) {
        return search == null || name.toLowerCase().contains(search.toLowerCase());
    }

    private String url(String file) {
        return baseUrl() + FILES + file;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (str(o, key).equals(value)) return o;
        }
        return null;
    }

    private List<JsonObject> classesOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : list("kelas")) {
            for (JsonElement u : k.getAsJsonArray("users")) {
                if (u.getAsString().equals(user)) out.add(k);
            }
        }
        return out;
    }

    private JsonObject userClass(String user, String idClass) {
        for (JsonObject k : classesOf(user)) {
            if (str(k, "id_class").equals(idClass)) return k;
        }
        return null;
    }

    private List<JsonObject> periodsOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("periode")) {
            if (userClass(user, str(p, "id_class")) != null) out.add(p);
        }
        return out;
    }

    private List<JsonObject> materiOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> periods = periodsOf(user);
        for (JsonObject m : list("materi")) {
            for (JsonObject p : periods) {
                if (str(p, "id_periode").equals(str(m, "id_periode"))) out.add(m);
            }
        }
        return out;
    }

    private JsonObject classOf(JsonObject ujian) {
        return find("kelas", "id_class", str(find("periode", "id_periode", str(ujian, "id_periode")), "id_class"));
    }

    private JsonObject userItem(JsonObject u) {
        JsonObject o = new JsonObject();
        for (Entry<String, JsonElement> en : u.entrySet()) {
            if (!en.getKey().equals("password")) o.add(en.getKey(), en.getValue());
        }
        o.addProperty("photo", url(str(u, "photo")));
        return o;
    }

    private JsonObject periodeItem(JsonObject p) {
        JsonObject o = copy(p, "id_periode", "periode", "start_date", "end_date", "created_by");
        o.addProperty("nama_kelas", str(find("kelas", "id_class", str(p, "id_class")), "nama_kelas"));
        return o;
    }

    private JsonArray attachments(JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("attachments")) {
            JsonObject a = copy(e.getAsJsonObject(), "id_materi_file", "nama", "type");
            a.addProperty("url_file", url(str(e.getAsJsonObject(), "url_file")));
            out.add(a);
        }
        return out;
    }

    /** The material's attachment with that id, or its first of that type; null when none. */
    private static JsonObject attachment(JsonObject m, String id, String type) {
        for (JsonElement e : m.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, id == null ? "type" : "id_materi_file").equals(id == null ? type : id)) return a;
        }
        return null;
    }

    private JsonObject beritaItem(JsonObject m) {
        JsonObject o = copy(m, "id_materi", "materi", "keterangan", "instruktur");
        JsonObject ebook = attachment(m, null, "EBOOK");
        if (ebook != null) o.addProperty("id_materi_file", str(ebook, "id_materi_file"));
        o.addProperty("url_image", url(str(m, "url_image")));
        o.add("attachments", attachments(m));
        return o;
    }

    private JsonObject ujianItem(JsonObject e, String user) {
        JsonObject o = copy(e, "id_ujian", "id_soal", "durasi", "start_date", "end_date", "keterangan", "instruktur");
        JsonObject p = find("periode", "id_periode", str(e, "id_periode"));
        int max = e.get("max_ulang").getAsInt(), count = attemptsOf(user, e).size();
        o.addProperty("batas_lulus", str(e, "batas_lulus"));
        o.addProperty("kelas", str(classOf(e), "nama_kelas"));
        o.addProperty("periode", str(p, "periode"));
        o.addProperty("jumlah_soal", soal(e).size());
        o.addProperty("max_ulang", max);
        o.addProperty("count_ulang", count);
        o.addProperty("sisa_ulang", Math.max(0, max - count));
        o.addProperty("aktif", true);
        return o;
    }

    /** The exam fields shared by the results list and one attempt's result, all as text. */
    private JsonObject examHeader(JsonObject e) {
        JsonObject p = find("periode", "id_periode", str(e, "id_periode"));
        JsonObject o = new JsonObject();
        o.addProperty("id_ujian", str(e, "id_ujian"));
        o.addProperty("id_periode", str(p, "id_periode"));
        o.addProperty("start_date", str(e, "start_date"));
        o.addProperty("batas_lulus", str(e, "batas_lulus"));
        o.addProperty("nama_kelas", str(classOf(e), "nama_kelas"));
        o.addProperty("periode", str(p, "periode"));
        o.addProperty("id_class", str(p, "id_class"));
        return o;
    }

    private List<JsonObject> soal(JsonObject ujian) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ujian.getAsJsonArray("soal")) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean isPg(JsonObject soal) {
        return str(soal, "id_jenis_soal").equals("1");
    }

    private List<Attempt> attemptsOf(String user, JsonObject ujian) {
        List<Attempt> out = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.user.equals(user) && a.ujian == ujian) out.add(a);
        }
        return out;
    }

    /** The attempt of the path's user and exam, or null. */
    private Attempt attempt(Call c) {
        for (Attempt a : attempts) {
            if (String.valueOf(a.id).equals(c.g(3)) && a.user.equals(c.uid()) && str(a.ujian, "id_ujian").equals(c.g(2))) {
                return a;
            }
        }
        return null;
    }

    /** {right, wrong, nilai}: nilai is the share of right multiple-choice answers, 0 to 100. */
    private int[] score(Attempt a) {
        int right = 0, total = 0;
        for (JsonObject q : soal(a.ujian)) {
            if (!isPg(q)) continue;
            total++;
            if (str(q, "kunci").equalsIgnoreCase(a.answers.getOrDefault(str(q, "id_bank_soal"), ""))) right++;
        }
        return new int[]{right, total - right, total == 0 ? 0 : Math.round(100f * right / total)};
    }

    private boolean passed(Attempt a) {
        return score(a)[2] >= a.ujian.get("batas_lulus").getAsInt();
    }
}
