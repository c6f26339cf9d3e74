/*
 * Each request on either listener goes to handle, which parses it once with Req.read (query, form
 * or multipart body, JSON body, and the req field decoded into a JSON object) and then picks a
 * handler by the lower-cased path with trailing slashes cut: the two APIService.aspx paths go to
 * Rpc, other paths under /api/ and /xuexi/ go to Rest, and all remaining paths go to Media.file. A
 * null reply becomes a 404 and a thrown exception a 500 carrying the error text, and the exchange
 * is closed in every case. send cuts a single byte range out of replies marked rangeable,
 * answering 206, or 416 when the range starts past the end. Rpc, Rest and Media share the one
 * Store and are called from a fixed pool of eight threads, and stop deletes the temporary keystore
 * that the constructor made for https.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, for runs and tests on this machine only (the real server cannot
 * be had). It answers the app's own protocol on 127.0.0.1: the RPC endpoint APIService.aspx (the
 * operation named by the {@code method} query value, its fields in {@code req} = Base64 of the GBK
 * bytes of a JSON object, in the query or a form body, or plain JSON), the REST calls under api/
 * and XueXi/, and the files the app fetches (images, HLS playlists, segments and keys, handout
 * PDFs, the update package). Every reply is built from the seed data in seed.json and from what
 * earlier calls stored; state lives in memory and starts again from the seed at each start.
 *
 * The app names its server by *.example host names; a run points them at this machine with the
 * JVM's hosts file (-Djdk.net.hosts.file=stubs/server/hosts). Started alone it listens on 80 (http)
 * and 443 (https, with a self-signed certificate made by keytool at start):
 * {@code java -cp <classpath> server.StandInServer [httpPort httpsPort]}.
 */
public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Charset GBK = Charset.forName("GBK");

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final File keystoreFile;
    public final Store store;
    private final Rpc rpc;
    private final Rest rest;

    private StandInServer(int httpPort, int httpsPort) throws Exception {
        store = Store.fromSeed(loadSeed());
        rpc = new Rpc(store);
        rest = new Rest(store);
        pool = Executors.newFixedThreadPool(8);
        InetSocketAddress loopback = new InetSocketAddress("127.0.0.1", httpPort);
        http = HttpServer.create(loopback, 64);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        if (httpsPort > 0) {
            keystoreFile = File.createTempFile("standin-server", ".p12");
            keystoreFile.delete();
            char[] pass = "standin".toCharArray();
            SSLContext ssl = sslContext(keystoreFile, pass);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::handle);
            https.setExecutor(pool);
        } else {
            keystoreFile = null;
            https = null;
        }
    }

    /** Starts both listeners on 127.0.0.1; httpsPort 0 leaves https off. */
    public static StandInServer start(int httpPort, int httpsPort) {
        try {
            StandInServer s = new StandInServer(httpPort, httpsPort);
            s.http.start();
            if (s.https != null) {
                s.https.start();
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start: " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        pool.shutdownNow();
        if (keystoreFile != null) {
            keystoreFile.delete();
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https == null ? 0 : https.getAddress().getPort();
    }

    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        StandInServer s = start(httpPort, httpsPort);
        System.out.println("stand-in server on http://127.0.0.1:" + s.httpPort()
                + (s.https != null ? " and https://127.0.0.1:" + s.httpsPort() : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ---------------------------------------------------------------- setup

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            String[] places = {"stubs/server/seed.json", "seed.json",
                    System.getProperty("standin.seed", "")};
            for (String p : places) {
                File f = new File(p);
                if (!p.isEmpty() && f.isFile()) {
                    in = new FileInputStream(f);
                    break;
                }
            }
        }
        if (in == null) {
            // next to the class source, found from the class file's location (target/classes or
            // an output folder two levels under the project root)
            try {
                File dir = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (int i = 0; i < 4 && dir != null && in == null; i++) {
                    File f = new File(dir, "stubs/server/seed.json");
                    if (f.isFile()) {
                        in = new FileInputStream(f);
                    }
                    dir = dir.getParentFile();
                }
            } catch (Exception ignored) {
                // fall through
            }
        }
        if (in == null) {
            throw new IOException("seed.json not found (classpath server/seed.json or stubs/server/seed.json)");
        }
        try (InputStream s = in) {
            return JsonParser.parseString(new String(s.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static SSLContext sslContext(File ks, char[] pass) throws Exception {
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", new String(pass),
                "-keypass", new String(pass), "-alias", "standin", "-validity", "3650",
                "-dname", "CN=www.learnsite.example, OU=stand-in, O=stand-in, C=CN",
                "-ext", "SAN=dns:api.learning.example,dns:api.learnsite.example,dns:api.mapleedu.example,"
                        + "dns:cdn.mediasite.example,dns:cdnaliyunv.birchedu.example,dns:images.birchedu.example,"
                        + "dns:images.learning.example,dns:images.mediasite.example,dns:m.birchedu.example,"
                        + "dns:m.company.example,dns:m.freeclass.example,dns:m.mediasite.example,dns:media.example,"
                        + "dns:www.company.example,dns:www.edu-portal.example,dns:www.edu-site.example,"
                        + "dns:www.learning.example,dns:www.learnsite.example,dns:www.mapleedu.example,"
                        + "dns:www.school.example,dns:www.share-site.example,dns:localhost,ip:127.0.0.1")
                .redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = Req.read(ex);
            Reply reply;
            String p = req.path.toLowerCase(Locale.ROOT);
            while (p.endsWith("/") && p.length() > 1) {
                p = p.substring(0, p.length() - 1);
            }
            if (p.equals("/apiservice.aspx") || p.equals("/api/apiservice.aspx")) {
                reply = rpc.call(req);
            } else if (p.startsWith("/api/") || p.startsWith("/xuexi/")) {
                reply = rest.call(req, p);
            } else {
                reply = Media.file(store, req, p);
            }
            if (reply == null) {
                reply = Reply.status(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Reply.status(500, "text/plain; charset=utf-8",
                    ("server error: " + e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] body = r.body;
        int status = r.status;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.toLowerCase(Locale.ROOT).startsWith("bytes=") && r.rangeable) {
            // resumable downloads (the app's DownloadService sends RANGE: bytes=<offset>-)
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            long total = body.length;
            long from = 0;
            long to = total - 1;
            try {
                if (dash > 0) {
                    from = Long.parseLong(spec.substring(0, dash).trim());
                }
                if (dash >= 0 && dash < spec.length() - 1) {
                    to = Math.min(total - 1, Long.parseLong(spec.substring(dash + 1).trim()));
                }
            } catch (NumberFormatException ignored) {
                from = 0;
            }
            if (from > 0 || to < total - 1) {
                if (from >= total) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                byte[] part = new byte[(int) (to - from + 1)];
                System.arraycopy(body, (int) from, part, 0, part.length);
                body = part;
                status = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
            }
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        if (r.rangeable) {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: query, form fields, decoded req object, JSON body, multipart parts, headers. */
    static final class Req {
        String verb;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JsonObject fields = new JsonObject();
        JsonElement jsonBody;
        final List<Part> parts = new ArrayList<>();
        String authHeader;
        byte[] body = new byte[0];

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            try {
                r.path = URLDecoder.decode(r.path.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // keep the raw path
            }
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            r.authHeader = ex.getRequestHeaders().getFirst("UserAuthKey");
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
            if (r.body.length > 0) {
                if (ct.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(r.body, StandardCharsets.ISO_8859_1), r.form);
                } else if (ct.startsWith("multipart/")) {
                    r.parts.addAll(Part.parse(r.body, ct));
                } else {
                    String text = new String(r.body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{") || text.startsWith("[")) {
                        try {
                            r.jsonBody = JsonParser.parseString(text);
                        } catch (RuntimeException ignored) {
                            r.jsonBody = null;
                        }
                    }
                }
            }
            String reqText = r.form.containsKey("req") ? r.form.get("req") : r.query.get("req");
            if (reqText == null && r.jsonBody != null && r.jsonBody.isJsonObject() && r.jsonBody.getAsJsonObject().has("req")) {
                reqText = r.jsonBody.getAsJsonObject().get("req").getAsString();
            }
            r.fields = decodeReq(reqText);
            return r;
        }

        /** Base64 of GBK (or UTF-8) JSON, or plain JSON. */
        static JsonObject decodeReq(String text) {
            if (text == null || text.trim().isEmpty()) {
                return new JsonObject();
            }
            String t = text.trim();
            if (!t.startsWith("{")) {
                try {
                    byte[] raw = Base64.getMimeDecoder().decode(t.replace(' ', '+').replace('-', '+').replace('_', '/'));
                    // the app sends GBK; text that is valid UTF-8 (ASCII included) is read as UTF-8
                    String s;
                    try {
                        s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                                .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw)).toString();
                    } catch (CharacterCodingException e) {
                        s = new String(raw, GBK);
                    }
                    t = s.trim();
                } catch (IllegalArgumentException e) {
                    return new JsonObject();
                }
            }
            try {
                JsonElement e = JsonParser.parseString(t);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(dec(k), dec(v));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** A field from req, a JSON body, the query or the form; names match case-insensitively. */
        String p(String name) {
            JsonElement e = find(fields, name);
            if (e == null && jsonBody != null && jsonBody.isJsonObject()) {
                e = find(jsonBody.getAsJsonObject(), name);
            }
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            for (Map<String, String> m : List.of(query, form)) {
                for (Map.Entry<String, String> en : m.entrySet()) {
                    if (en.getKey().equalsIgnoreCase(name)) {
                        return en.getValue();
                    }
                }
            }
            return null;
        }

        boolean has(String name) {
            return p(name) != null;
        }

        String s(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        int i(String name, int def) {
            String v = p(name);
            if (v == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arr(String name) {
            JsonElement e = find(fields, name);
            if (e == null && jsonBody != null && jsonBody.isJsonObject()) {
                e = find(jsonBody.getAsJsonObject(), name);
            }
            if (e == null) {
                String v = p(name);
                if (v != null && v.trim().startsWith("[")) {
                    e = JsonParser.parseString(v);
                }
            }
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        static JsonElement find(JsonObject o, String name) {
            if (o.has(name)) {
                return o.get(name);
            }
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(name)) {
                    return en.getValue();
                }
            }
            return null;
        }

        /** The key the caller carries: a UserAuthKey (or AuthKey) field, else the header. */
        String authKey() {
            String k = p("UserAuthKey");
            if (k == null || k.isEmpty()) {
                k = p("AuthKey");
            }
            if (k == null || k.isEmpty()) {
                k = authHeader;
            }
            return k == null ? "" : k;
        }
    }

    /** One multipart part. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> out = new ArrayList<>();
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return out;
            }
            String boundary = contentType.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) {
                boundary = boundary.substring(0, semi);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String line : headers.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition")) {
                        part.name = attr(line, "name");
                        part.fileName = attr(line, "filename");
                    } else if (l.startsWith("content-type")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2;
                part.data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, part.data, 0, part.data.length);
                out.add(part);
                pos = next;
            }
            return out;
        }

        private static String attr(String line, String key) {
            int i = line.indexOf(key + "=\"");
            while (i > 0 && Character.isLetter(line.charAt(i - 1))) {
                i = line.indexOf(key + "=\"", i + 1);
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 2;
            int e = line.indexOf('"', s);
            return e < 0 ? line.substring(s) : line.substring(s, e);
        }

        static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** A reply: JSON by default, or a file. */
    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        boolean rangeable;

        static Reply json(JsonElement e) {
            Reply r = new Reply();
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply status(int status, String type, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = type;
            r.body = body;
            return r;
        }

        static Reply file(String type, byte[] body) {
            Reply r = status(200, type, body);
            r.rangeable = true;
            return r;
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** An object from alternating keys and values (values go through Gson). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray a(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
