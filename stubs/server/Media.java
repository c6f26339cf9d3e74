package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The files the app fetches from the stand-in server, made on request: images (a small PNG whose
 * colour follows the path), handout and paper PDFs (a minimal valid PDF naming the document), HLS
 * playlists with AES-128 encrypted segments and the key the player downloads, an mp4 header, the
 * update package (a zip), uploaded pictures as stored, and plain HTML for the web pages.
 */
final class Media {

    private static final Pattern VIDEO = Pattern.compile("^/video/([a-f0-9-]{36})(/.*)?$");
    private static final Pattern SEGMENT = Pattern.compile("output(\\d+)\\.ts$");
    static final int SEGMENTS = 3;

    private Media() {
    }

    static StandInServer.Reply file(Store store, StandInServer.Req req, String lower) throws Exception {
        String path = req.path;
        synchronized (store) {
            byte[] up = store.uploads.get(path);
            if (up != null) {
                return StandInServer.Reply.file(type(lower), up);
            }
        }
        Matcher v = VIDEO.matcher(lower);
        if (v.matches()) {
            return video(store, v.group(1), v.group(2) == null ? "" : v.group(2));
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
                || lower.endsWith(".webp") || lower.endsWith(".bmp")) {
            return StandInServer.Reply.file("image/png", png(path));
        }
        if (lower.endsWith(".pdf")) {
            return StandInServer.Reply.file("application/pdf", pdf(title(store, lower)));
        }
        if (lower.endsWith(".apk")) {
            return StandInServer.Reply.file("application/vnd.android.package-archive", apk(store, path));
        }
        if (lower.endsWith(".mp4")) {
            return StandInServer.Reply.file("video/mp4", mp4());
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm") || lower.endsWith(".aspx") || lower.equals("/")
                || lower.startsWith("/items/") || lower.startsWith("/pages/") || lower.startsWith("/news/")
                || lower.startsWith("/chat/")) {
            return StandInServer.Reply.status(200, "text/html; charset=utf-8", html(store, req, lower));
        }
        return null;
    }

    static String type(String lower) {
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return lower.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- images

    /** A 64x64 PNG of one colour taken from the path, with a darker border. */
    static byte[] png(String path) throws IOException {
        int w = 64;
        int h = 64;
        int hash = path.hashCode();
        int r = 64 + ((hash >> 16) & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean edge = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
                raw.write(edge ? r / 2 : r);
                raw.write(edge ? g / 2 : g);
                raw.write(edge ? b / 2 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- PDFs

    /** The document a PDF path names: handout/<DocId>.pdf or paper/<PaperID>.pdf. */
    static String title(Store store, String lower) {
        Matcher m = Pattern.compile("/(handout|paper)/(\\d+)\\.pdf$").matcher(lower);
        if (m.find()) {
            int id = Integer.parseInt(m.group(2));
            synchronized (store) {
                if (m.group(1).equals("handout")) {
                    for (JsonObject h : store.handouts) {
                        if (h.get("DocId").getAsInt() == id) {
                            return "Handout " + id + " (class " + h.get("ClassId").getAsInt() + ", lesson "
                                    + h.get("LessonId").getAsInt() + ")";
                        }
                    }
                } else {
                    JsonObject p = store.paper(id);
                    if (p != null) {
                        return "Paper " + id + " (" + p.getAsJsonArray("Subjects").size() + " questions, "
                                + p.get("TimeLimit").getAsInt() + " min)";
                    }
                }
            }
        }
        return "Document " + lower.replaceAll("[^A-Za-z0-9/._-]", "");
    }

    /** A one-page PDF with the title in Helvetica; the xref offsets are computed. */
    static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- video

    static byte[] key(String folder) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(("stand-in video key " + folder).getBytes(StandardCharsets.UTF_8));
        return Arrays.copyOf(d, 16);
    }

    private static StandInServer.Reply video(Store store, String folder, String rest) throws Exception {
        String keyUrl;
        synchronized (store) {
            keyUrl = store.config.get("downLoad").getAsString() + "video/" + folder + "/mykey.key";
        }
        if (rest.endsWith(".m3u8")) {
            boolean bare = rest.endsWith("/output.m3u8");
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            sb.append("#EXT-X-KEY:METHOD=AES-128,URI=\"").append(keyUrl).append("\"\n");
            for (int i = 0; i < SEGMENTS; i++) {
                sb.append("#EXTINF:2.000,\n").append(bare ? "" : folder + "/").append("output").append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
            return StandInServer.Reply.file("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.US_ASCII));
        }
        if (rest.endsWith(".key")) {
            return StandInServer.Reply.file("application/octet-stream", key(folder));
        }
        Matcher s = SEGMENT.matcher(rest);
        if (s.find()) {
            int n = Integer.parseInt(s.group(1));
            if (n >= SEGMENTS) {
                return null;
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = ByteBuffer.allocate(16).putLong(8, n).array();
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(folder), "AES"), new IvParameterSpec(iv));
            return StandInServer.Reply.file("video/mp2t", c.doFinal(tsSegment(n)));
        }
        if (rest.endsWith(".mp4")) {
            return StandInServer.Reply.file("video/mp4", mp4());
        }
        return null;
    }

    /** An MPEG-TS segment of null packets; the first carries the segment number. */
    static byte[] tsSegment(int n) {
        int packets = 8;
        byte[] out = new byte[188 * packets];
        for (int p = 0; p < packets; p++) {
            int o = p * 188;
            out[o] = 0x47;
            out[o + 1] = 0x1f;
            out[o + 2] = (byte) 0xff;
            out[o + 3] = (byte) (0x10 | (p & 0x0f));
            Arrays.fill(out, o + 4, o + 188, (byte) 0xff);
        }
        out[4] = (byte) n;
        return out;
    }

    /** An mp4 made of an ftyp box and an empty free box. */
    static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(32);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(512).put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8).put("free".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    // ---------------------------------------------------------------- update package

    static byte[] apk(Store store, String path) throws IOException {
        String edition;
        synchronized (store) {
            edition = store.version.get("Edition").getAsString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: stand-in server\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            zip.write(("edition=" + edition + "\npath=" + path + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pages

    static byte[] html(Store store, StandInServer.Req req, String lower) {
        String title = "Stand-in page";
        String body = "<p>" + escape(req.path) + "</p>";
        if (lower.startsWith("/chat/")) {
            title = "在线客服";   // the customer-service chat page (LeyuHtmlActivity)
            body = "<p>客服热线 " + escape(store.config.get("KeFuReXian").getAsString()) + "</p>";
        }
        if (lower.equals("/pages/xieyi.html")) {
            int id = req.i("xieyiID", 0);
            synchronized (store) {
                for (JsonObject x : store.agreements) {
                    if (x.get("xieyiID").getAsInt() == id) {
                        title = x.get("xieyiTitle").getAsString();
                        boolean signed = x.get("signed").getAsBoolean();
                        body = "<p>" + escape(x.get("packageName").getAsString()) + "</p>"
                                + (signed ? "<p>已签署</p>"
                                : "<form method=\"post\" action=\"/api/XieYi/Sign\">"
                                + "<input type=\"hidden\" name=\"xieyiID\" value=\"" + id + "\">"
                                + "<input type=\"hidden\" name=\"userID\" value=\"" + escape(req.s("userID", "")) + "\">"
                                + "<input type=\"hidden\" name=\"UserAuthKey\" value=\"" + escape(req.s("UserAuthKey", "")) + "\">"
                                + "<button type=\"submit\">签署</button></form>");
                    }
                }
            }
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
