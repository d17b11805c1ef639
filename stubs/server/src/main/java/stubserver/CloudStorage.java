package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the cloud storage that pictures are uploaded to (QiniuUploader, through the Qiniu
 * SDK's form upload): the token that /api/qiniu/appQiNiuToken hands out allows one file name, a
 * multipart POST of token, key and file to /qiniu stores that file, and /files/{key} serves it.
 */
final class CloudStorage {

    private final byte[] secret = new byte[20];
    private final State state;

    CloudStorage(State state) {
        this.state = state;
        new SecureRandom().nextBytes(secret);
    }

    /** An upload token in the SDK's form access:signature:policy; the policy allows one key for an hour. */
    String token(String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "pictures:" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(UTF_8));
        return "stub:" + sign(encoded) + ":" + encoded;
    }

    void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = parts(ex);
        String key = new String(parts.getOrDefault("key", new byte[0]), UTF_8);
        byte[] file = parts.get("file");
        JsonObject reply = new JsonObject();
        int status;
        if (file == null || !allows(new String(parts.getOrDefault("token", new byte[0]), UTF_8), key)) {
            status = 401;
            reply.addProperty("error", "bad token");
        } else {
            synchronized (state) {
                state.files.put(key, file);
            }
            status = 200;
            reply.addProperty("key", key);
            reply.addProperty("hash", hash(file));
        }
        byte[] body = reply.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private boolean allows(String token, String key) {
        String[] t = token.split(":");
        // Only the signature and the policy are checked here; the access-key part is ignored,
        // whereas Qiniu uses it to look up the secret key that the signature must match.
        if (t.length != 3 || !t[1].equals(sign(t[2]))) return false;
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8)).getAsJsonObject();
        return policy.get("scope").getAsString().equals("pictures:" + key)
                && policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
    }

    private String sign(String data) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(hmac.doFinal(data.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(byte[] file) {
        try {
            // This is a plain SHA-1 in URL-safe Base64. Qiniu's hash puts an extra prefix byte
            // before the SHA-1 and hashes files over 4 MB block by block, so the two values
            // differ.
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> parts(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(ISO_8859_1));
        }
        return parts;
    }
}
