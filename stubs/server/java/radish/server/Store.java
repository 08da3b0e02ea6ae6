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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
        for (String k : new String[]{"province", "province_id", "city", "city_id", "area", "area_id"}) u.addProperty(k, "");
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
        q.add("images", images(str(req, "images")));
        q.add("city_name", cityName(str(req, "code")));
        q.add("assoc", assoc(str(req, "assoc_id")));
        questions.add(0, q);
        return q;
    }

    /** Notice fields as passport/notice and notice/edit send them (province, city and area are codes). */
    private static final String[] NOTICE_FIELDS = {"content", "phone", "province", "city", "area", "g_id", "s_id",
            "f_g_id", "site_two", "longitude", "latitude", "q_remark"};

    /** Stores a notice by the user, from the fields passport/notice sends; returns it. */
    public JsonObject createNotice(JsonObject user, JsonObject req) {
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("user_id", user.get("id").getAsString());
        n.addProperty("user_name", str(user, "name"));
        n.addProperty("user_type", str(user, "type"));
        n.add("avatar", user.get("avatar"));
        n.addProperty("status", "0");
        n.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        n.addProperty("comment_count", "0");
        fillNotice(user, n, req, true);
        notices.add(0, n);
        return n;
    }

    /**
     * Sets a notice's fields from what passport/notice (all of them) or notice/edit (those sent)
     * carries: text, contact, region (its code: the district, else the city, else the publisher's
     * own region), place, and the pictures or video, in the shape the notice list reads.
     */
    void fillNotice(JsonObject u, JsonObject n, JsonObject req, boolean fresh) {
        for (String k : NOTICE_FIELDS) {
            if (fresh || sent(req, k)) n.addProperty(k, str(req, k));
        }
        if (fresh || sent(req, "name")) n.addProperty("name", str(req, "name").isEmpty() ? str(u, "name") : str(req, "name"));
        if (fresh || sent(req, "area") || sent(req, "city")) {
            n.addProperty("code", !str(req, "area").isEmpty() ? str(req, "area") : !str(req, "city").isEmpty() ? str(req, "city") : regionCode(u));
            n.add("city_name", cityName(str(n, "code")));
        }
        n.add("images", images(str(req, "images")));
        n.addProperty("video", str(req, "video"));
    }

    static boolean sent(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull();
    }

    /** The user's region code from the profile: district, else city. */
    static String regionCode(JsonObject u) {
        return str(u, "area_id").isEmpty() ? str(u, "city_id") : str(u, "area_id");
    }

    /** The city of a region code, as {adcode, name}. */
    JsonObject cityName(String code) {
        JsonObject city = new JsonObject();
        String cityCode = cityOf(code);
        city.addProperty("adcode", cityCode);
        city.addProperty("name", regionName(cityCode));
        return city;
    }

    /**
     * The stored pictures of comma-separated upload ids, as s/m/b sizes each with its id; an
     * edited copy among them (uploaded naming its original as parent) takes its original's place.
     */
    JsonArray images(String ids) {
        List<String> sent = Arrays.asList(ids.split(","));
        Map<String, String> copyOf = new HashMap<>();
        for (JsonObject up : table("uploads")) {
            if (sent.contains(str(up, "id")) && sent.contains(str(up, "parent"))) copyOf.put(str(up, "parent"), str(up, "id"));
        }
        JsonArray out = new JsonArray();
        for (String id : sent) {
            if (id.isEmpty() || file(id) == null || copyOf.containsValue(id)) continue;
            String shown = copyOf.getOrDefault(id, id);
            JsonObject img = sizes(shown);
            img.addProperty("id", shown);
            out.add(img);
        }
        return out;
    }

    /** The user a post is linked to by assoc_id (the publish forms send the organisation's phone, a link made later its id), or null. */
    JsonObject linkedUser(String assoc) {
        for (JsonObject u : users) {
            if (!assoc.isEmpty() && (assoc.equals(str(u, "id")) || assoc.equals(str(u, "phone")) || assoc.equals(str(u, "org_tel")))) {
                return u;
            }
        }
        return null;
    }

    /** A post's linked organisation as the lists read it: {name, phone}, with no name when none. */
    JsonObject assoc(String assocId) {
        JsonObject org = linkedUser(assocId);
        JsonObject assoc = new JsonObject();
        if (org == null) return assoc;
        assoc.addProperty("name", str(org, "name"));
        assoc.addProperty("phone", contactPhone(org));
        return assoc;
    }

    /** An organisation's contact phone: its office phone, else its account phone. */
    static String contactPhone(JsonObject u) {
        return str(u, "org_tel").isEmpty() ? str(u, "phone") : str(u, "org_tel");
    }

    /**
     * Adds a record to the user's love value, as love/index and love/list read it (type "1" for
     * publishing, "2" for a post found), and raises the user's love by it.
     */
    void addLove(JsonObject user, String type, int love) {
        if (love <= 0) return;
        JsonObject l = new JsonObject();
        l.addProperty("id", newId());
        l.addProperty("user_id", user.get("id").getAsString());
        l.addProperty("type", type);
        l.addProperty("love", String.valueOf(love));
        l.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        table("love").add(0, l);
        user.addProperty("love", String.valueOf(Api.parseInt(str(user, "love"), 0) + love));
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
