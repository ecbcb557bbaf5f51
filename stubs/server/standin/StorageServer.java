// Stand-in for Aliyun OSS object storage (which can't be had), as used by the app's uploader
// common/utiles/OssFileUploadUtil through the OSS Android SDK (com.aliyun.dpa:oss-android-sdk).
// With an IP endpoint such as http://127.0.0.1:8081 the SDK sends path-style requests:
//   PUT|GET|HEAD|DELETE /<bucket>/<url-encoded key>   (Host: 127.0.0.1:8081, Authorization: OSS <ak>:<sig>)
// (RequestMessage.buildCanonicalURL: a non-OSS host that is an IP literal gets "/<bucket>" put in
// front of the key; an *.aliyuncs.com host gets the bucket as a host prefix instead.) Host-style
// requests (Host: <bucket>.<domain>) are accepted too. Objects are files under <dir>/<bucket>/<key>.
// Signatures are not checked, but PUT and DELETE must carry an Authorization header.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class StorageServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Path dir;
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();

    private StorageServer(int port, Path dir) throws IOException {
        this.dir = dir.toAbsolutePath().normalize();
        Files.createDirectories(this.dir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port), keeping objects under dir. */
    public static StorageServer start(int port, Path dir) {
        try {
            return new StorageServer(port, dir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the storage stand-in on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The OSS endpoint to give the SDK (no trailing slash), e.g. "http://127.0.0.1:8081". */
    public String url() { return "http://127.0.0.1:" + port(); }

    /** Public URL of an object, e.g. http://127.0.0.1:8081/alidudu/icon/b_1.jpg. */
    public String objectUrl(String bucket, String key) { return url() + "/" + bucket + "/" + key; }

    public Path dir() { return dir; }

    public void stop() { http.stop(0); }

    /** Every stored object as "bucket/key", sorted. */
    public synchronized List<String> list() {
        List<String> out = new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) {
            s.filter(Files::isRegularFile).forEach(p -> out.add(dir.relativize(p).toString().replace('\\', '/')));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.sort(null);
        return out;
    }

    /** The bytes of an object, or null if absent. */
    public synchronized byte[] read(String bucket, String key) {
        Path p = file(bucket, key);
        try {
            return p != null && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private Path file(String bucket, String key) {
        if (bucket == null || key == null || bucket.isEmpty() || key.isEmpty()) return null;
        Path p = dir.resolve(bucket).resolve(key).normalize();
        return p.startsWith(dir.resolve(bucket)) && !p.equals(dir.resolve(bucket)) ? p : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String bucket, key;
            if (isHostStyle(host)) {
                bucket = host.substring(0, host.indexOf('.'));
                key = path.replaceFirst("^/", "");
            } else {
                String rest = path.replaceFirst("^/", "");
                int slash = rest.indexOf('/');
                bucket = slash < 0 ? rest : rest.substring(0, slash);
                key = slash < 0 ? "" : rest.substring(slash + 1);
            }
            Path f = file(bucket, key);
            // An empty key, as for a request on the bucket root, gets 400 InvalidObjectName here,
            // whereas OSS answers a GET on a bucket by listing its objects.
            if (f == null) { error(ex, 400, "InvalidObjectName", "The specified object name is not valid."); return; }
            boolean signed = ex.getRequestHeaders().getFirst("Authorization") != null;
            synchronized (this) {
                switch (method) {
                    case "PUT" -> {
                        if (!signed) { error(ex, 403, "AccessDenied", "Authorization header is required."); return; }
                        byte[] body = ex.getRequestBody().readAllBytes();
                        Files.createDirectories(f.getParent());
                        Files.write(f, body);
                        String type = ex.getRequestHeaders().getFirst("Content-Type");
                        if (type != null && !type.isEmpty()) contentTypes.put(bucket + "/" + key, type);
                        else contentTypes.remove(bucket + "/" + key);
                        objectHeaders(ex, body);
                        ex.sendResponseHeaders(200, -1);
                    }
                    case "GET", "HEAD" -> {
                        if (!Files.isRegularFile(f)) { error(ex, 404, "NoSuchKey", "The specified key does not exist."); return; }
                        // Range and conditional headers are ignored. OSS answers a valid Range
                        // with 206 and just those bytes, but here a GET always sends the whole
                        // object with 200.
                        byte[] body = Files.readAllBytes(f);
                        objectHeaders(ex, body);
                        String type = contentTypes.get(bucket + "/" + key);
                        if (type == null) type = URLConnection.guessContentTypeFromName(key);
                        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                        ex.getResponseHeaders().set("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                                .format(Files.getLastModifiedTime(f).toInstant().atZone(java.time.ZoneOffset.UTC)));
                        if (method.equals("HEAD")) {
                            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                            ex.sendResponseHeaders(200, -1);
                        } else {
                            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                            if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
                        }
                    }
                    case "DELETE" -> {
                        if (!signed) { error(ex, 403, "AccessDenied", "Authorization header is required."); return; }
                        Files.deleteIfExists(f);
                        contentTypes.remove(bucket + "/" + key);
                        ex.getResponseHeaders().set("x-oss-request-id", requestId());
                        ex.sendResponseHeaders(204, -1);
                    }
                    // POST also lands here with 405, although OSS uses it for appends, form
                    // uploads and completing multipart uploads.
                    default -> error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(ex, 500, "InternalError", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Host style when the Host names a bucket: "<bucket>.<domain>", not an IP literal or localhost. */
    private static boolean isHostStyle(String host) {
        return host.indexOf('.') > 0 && !host.matches("[0-9.]+") && !host.startsWith("[") && !host.equals("localhost");
    }

    private static void objectHeaders(HttpExchange ex, byte[] body) {
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        ex.getResponseHeaders().set("x-oss-object-type", "Normal");
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = requestId();
        ex.getResponseHeaders().set("x-oss-request-id", id);
        if (ex.getRequestMethod().equals("HEAD")) { ex.sendResponseHeaders(status, -1); return; }
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(xml); }
    }

    private static String requestId() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, init and xorout all ones). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
