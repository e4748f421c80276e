// The replacement server's in-memory state (users, sessions, SMS codes, uploads), seeded from data/*.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {
    static final long CODE_LIFE = 5 * 60_000;
    final SecureRandom random = new SecureRandom();
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String[]> codes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final JsonObject wechat;
    byte[] placeholder;

    Store() {
        JsonObject seed = load("users").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("password", hash(u.get("password").getAsString()));
            tokens.put(u.remove("token").getAsString(), u.get("id").getAsString());
            users.add(u);
        }
        wechat = seed.getAsJsonObject("wechat");
    }

    static JsonElement load(String name) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/data/" + name + ".json"), UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What the app's MyCommonUtils.signPasswordByJava sends: lower-case hex SHA-256 of the UTF-8 text. */
    static String hash(String plain) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(plain.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    JsonObject user(String field, String value) {
        for (JsonObject u : users) if (u.has(field) && u.get(field).getAsString().equals(value)) return u;
        return null;
    }

    JsonObject byToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : user("id", id);
    }

    /** The user as the app sees it: without the password. */
    static JsonObject shown(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    /** Logs the user in: a new token and the login answer (LoginDataModel). */
    JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id").getAsString());
        u.addProperty("lastLoginTime", now());
        JsonObject t = new JsonObject(), out = new JsonObject();
        t.addProperty("token", token);
        out.add("token", t);
        out.add("hyjbxx", shown(u));
        return out;
    }

    JsonObject addUser(String mobile, String password, JsonObject parent) {
        int id = 0;
        for (JsonObject u : users) id = Math.max(id, u.get("id").getAsInt());
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = b.toString();
        } while (user("referralCode", code) != null);
        JsonObject u = new JsonObject();
        u.addProperty("id", "" + (id + 1));
        u.addProperty("mobile", mobile);
        u.addProperty("username", mobile);
        u.addProperty("password", password);
        u.addProperty("roleId", "1");
        u.addProperty("userLevel", "1");
        u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("referralCode", code);
        u.addProperty("subUnionId", "" + (100000 + id + 1));
        u.addProperty("parentId", parent.get("id").getAsString());
        u.addProperty("imageUri", "uploadfile/head_default.png");
        u.addProperty("balance", "0.00");
        u.addProperty("zfbName", "");
        u.addProperty("zfbNumber", "");
        u.addProperty("wechatId", "");
        u.addProperty("isOrderHide", "0");
        u.addProperty("createTime", now());
        users.add(u);
        return u;
    }

    /** The SMS gateway's stand-in: a new 6-digit code for the phone, logged. */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, "" + System.currentTimeMillis()});
        System.out.println("SMS to " + phone + ": " + code);
    }

    String code(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Checks and uses up the code last sent to the phone. */
    void useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code)) throw new Server.Fail(400, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_LIFE) throw new Server.Fail(400, "验证码已过期，请重新获取");
        codes.remove(phone);
    }

    /** Keeps an uploaded file; answers the path it is served at. */
    String save(String fileName, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? ".jpg" : fileName.substring(dot));
        files.put(name, data);
        return "uploadfile/" + name;
    }

    /** An uploaded file's bytes, or a plain placeholder picture for any other image path. */
    synchronized byte[] image(String name) {
        if (files.containsKey(name)) return files.get(name);
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[96 * 96];
            Arrays.fill(px, 0xF4A261);
            img.setRGB(0, 0, 96, 96, px, 0, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
