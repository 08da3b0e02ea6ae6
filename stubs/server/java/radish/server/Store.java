/*
 * The backend stand-in's in-memory data: the seed (regions, sites, categories, banners, pages, the
 * current app version) and what users make (accounts, posts, uploaded files, SMS codes).
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {

    final String base;
    final JsonObject seed;
    final JsonObject version;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(String base) {
        this.base = base;
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        version = seed.getAsJsonObject("version");
        version.addProperty("url", base + version.get("url").getAsString());
        for (JsonElement b : seed.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject();
            String name = saveFile(solidPng(banner.get("color").getAsString()), "png");
            banner.add("images", sizes(name));
            banner.addProperty("link", base + "page/help");
        }
    }

    /** A named list of records that users make (comments, favourites, orders …), made on first use. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** The server's app version code; a code above the app's brings its update prompt. */
    public void setVersionCode(String code) {
        version.addProperty("code", code);
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    String makeSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + ": " + code);
        return code;
    }

    /** Makes an account as passport/reg1 does; returns the user record. */
    public JsonObject createUser(String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("name", phone);
        u.addProperty("type", "0");
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.add("avatar", sizes(null));
        u.addProperty("love", "0");
        u.addProperty("banlance", "0");
        users.add(u);
        return u;
    }

    JsonObject userByToken(String token) {
        for (JsonObject u : users) {
            if (token != null && token.equals(u.get("token").getAsString())) return u;
        }
        return null;
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (u.get("phone").getAsString().equals(phone)) return u;
        }
        return null;
    }

    JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsString().equals(id)) return u;
        }
        return null;
    }

    /** Stores a post by the user, from the fields question/create sends; returns it. */
    public JsonObject createQuestion(JsonObject user, JsonObject req) {
        JsonObject q = new JsonObject();
        q.addProperty("id", newId());
        q.addProperty("user_id", user.get("id").getAsString());
        q.addProperty("user_name", user.get("name").getAsString());
        q.addProperty("user_type", user.get("type").getAsString());
        q.add("avatar", user.get("avatar"));
        for (String k : new String[]{"content", "name", "phone", "code", "g_id", "s_id", "f_g_id", "site_two",
                "r_remark", "q_remark", "longitude", "latitude", "video", "video_time", "assoc_id", "is_rich"}) {
            q.addProperty(k, str(req, k));
        }
        q.addProperty("genre_name", genreName(str(req, "f_g_id"), str(req, "g_id")));
        q.addProperty("status", "0");
        q.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        q.addProperty("comment_num", "0");
        q.addProperty("comment_count", "0");
        JsonArray images = new JsonArray();
        for (String id : str(req, "images").split(",")) {
            if (!id.isEmpty() && files.containsKey(id)) images.add(sizes(id));
        }
        q.add("images", images);
        JsonObject city = new JsonObject();
        String cityCode = cityOf(str(req, "code"));
        city.addProperty("adcode", cityCode);
        city.addProperty("name", regionName(cityCode));
        q.add("city_name", city);
        JsonObject assoc = new JsonObject();
        assoc.addProperty("name", "");
        q.add("assoc", assoc);
        questions.add(0, q);
        return q;
    }

    String genreName(String first, String second) {
        for (JsonElement g : seed.getAsJsonArray("genres")) {
            JsonObject genre = g.getAsJsonObject();
            for (JsonElement c : genre.getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(second)) return c.getAsJsonObject().get("name").getAsString();
            }
            if (genre.get("id").getAsString().equals(first)) return genre.get("name").getAsString();
        }
        return "";
    }

    /** The city's ad code for a district's or city's code (a district 440305 lies in city 440300). */
    static String cityOf(String adcode) {
        return adcode == null || adcode.length() != 6 ? "" : adcode.substring(0, 4) + "00";
    }

    String regionName(String adcode) {
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("adcode").getAsString().equals(adcode)) return city.get("name").getAsString();
                for (JsonElement d : city.getAsJsonArray("districts")) {
                    if (d.getAsJsonObject().get("adcode").getAsString().equals(adcode)) return d.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /** Keeps an uploaded file; returns its name under files/. */
    String saveFile(byte[] bytes, String ext) {
        String name = newId() + "." + ext;
        files.put(name, bytes);
        files.put(name.substring(0, name.indexOf('.')), bytes);
        return name;
    }

    /** The s/m/b image sizes the app reads, all pointing at the one stored file. */
    JsonObject sizes(String name) {
        JsonObject o = new JsonObject();
        String url = name == null ? "" : base + "files/" + (files.containsKey(name + ".png") ? name + ".png" : name);
        o.addProperty("s", url);
        o.addProperty("m", url);
        o.addProperty("b", url);
        return o;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    String page(String name) {
        JsonElement p = seed.getAsJsonObject("pages").get(name);
        return p == null ? null : "<html><body>" + p.getAsString() + "</body></html>";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static byte[] solidPng(String color) {
        BufferedImage img = new BufferedImage(75, 28, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 75, 28);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
