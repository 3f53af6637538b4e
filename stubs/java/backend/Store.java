/*
 * State of the backend stand-in (see Backend.java): tables of rows, the files it serves (seeded placeholder images
 * and uploads) and SMS captchas, all in memory, seeded from stubs/resources/backend/seed.json and
 * each area's backend/<area>.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    /** Tables by name: every top-level array of the seed file but "images", and those the endpoints add. */
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Files served at their path (no leading slash): the seed's "images" as tiny PNGs, and uploads. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** SMS captchas by phone number: the code goes to the log, not to a phone. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Ids handed out by nextId() start above this; seeded ids stay below it. */
    private int lastId = 1000;
    private final Random random = new Random();

    Store() {
        for (String name : new String[]{"seed", "account", "cars", "trucks", "cooperate", "rent", "mall", "consignment"}) {
            InputStream in = Store.class.getResourceAsStream("/backend/" + name + ".json");
            if (in == null) continue;
            JsonObject seed = Backend.gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (e.getKey().equals("images")) files.put(row.getAsString(), png(row.getAsString().hashCode()));
                    else table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field, as text, equals value; null when none. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** A row's field as text; "" when it is missing or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The time now as the app shows it, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public int nextId() {
        return ++lastId;
    }

    /** Makes, keeps and logs a 6-digit captcha for the phone (no SMS is sent). */
    public String sendCaptcha(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        System.out.println("backend: SMS captcha for " + phone + ": " + code);
        return code;
    }

    public boolean checkCaptcha(String phone, String code) {
        return code != null && code.equals(captchas.get(phone));
    }

    /** Stores an uploaded file and returns the name it is served at, e.g. "upload/1001.jpg". */
    public String putUpload(byte[] bytes) {
        String name = "upload/" + nextId() + (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? ".png"
                : bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? ".jpg"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' ? ".gif" : ".bin");
        files.put(name, bytes);
        return name;
    }

    /** Decodes a base64 image as the app sends it (maybe with a data: prefix, line breaks, or + turned to space). */
    public static byte[] base64(String s) {
        String b = s.contains("base64,") ? s.substring(s.indexOf("base64,") + 7) : s;
        try {
            return Base64.getDecoder().decode(b.replaceAll("[\\r\\n]", "").trim().replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("不是 base64 图片: " + e.getMessage());
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    /** A 16x16 PNG of one colour (from the name's hash): a placeholder for an image the real host serves. */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
