/*
 * The backend stand-in's endpoints: one method a sub-URL, doing the work from what the app sends
 * and answering the fields the app's params classes read.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static radish.server.Store.str;

class Api {

    static final int PAGE = 10;

    private final Store store;
    private final Map<String, Function<JsonObject, JsonElement>> routes = new HashMap<>();

    Api(Store store) {
        this.store = store;
        BrowseApi.register(this, store);
        PostsApi.register(this, store);
        PublishApi.register(this, store);
        AccountApi.register(this, store);
        MeApi.register(this, store);
        OrgApi.register(this, store);
        WalletApi.register(this, store);
        ChatApi.register(this, store);
        LifeApi.register(this, store);
    }

    /** Adds the endpoint of a sub-URL (lower case). */
    void route(String subUrl, Function<JsonObject, JsonElement> handler) {
        routes.put(subUrl.toLowerCase(), handler);
    }

    JsonElement call(String path, JsonObject req) {
        switch (path.toLowerCase()) {
            case "index/refresh": return one("v", store.version);
            case "advertise/index": return one("list", banners());
            case "index/getcount": return count(req);
            case "index/home": return home(req);
            case "index/newquestion": return one("list", page(store.questions, req, q -> true));
            case "index/nearby": return one("list", page(store.questions, req, inCity(str(req, "area"))));
            case "phone/code": return sendCode(req);
            case "passport/reg1": return register(req);
            case "passport/login": return login(req);
            case "passport/center": return center(req);
            case "site/list": return one("site", siteList());
            case "upload/img": return one("id", uploadImage(req));
            case "upload/image": return one("images", store.sizes(upload(req, "image", "jpg")));
            case "upload/video": return one("video_url", store.base + "files/" + upload(req, "video", "mp4"));
            case "question/create": return createQuestion(req);
            default:
                Function<JsonObject, JsonElement> handler = routes.get(path.toLowerCase());
                if (handler == null) throw new BackendServer.ApiError(404, "接口不存在: " + path);
                return handler.apply(req);
        }
    }

    static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    JsonObject user(JsonObject req) {
        JsonObject u = store.userByToken(str(req, "_t"));
        if (u == null) throw new BackendServer.ApiError(401, "请先登录");
        return u;
    }

    static Predicate<JsonObject> inCity(String adcode) {
        String city = Store.cityOf(adcode);
        return q -> !city.isEmpty() && city.equals(Store.cityOf(str(q, "code")));
    }

    /** Page pn (from 1) of the items that pass the filter, PAGE a page. */
    static JsonArray page(List<JsonObject> items, JsonObject req, Predicate<JsonObject> filter) {
        int pn = Math.max(1, parseInt(str(req, "pn"), 1));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : items) if (filter.test(o)) kept.add(o);
        JsonArray out = new JsonArray();
        for (int i = (pn - 1) * PAGE; i < Math.min(kept.size(), pn * PAGE); i++) out.add(kept.get(i));
        return out;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The site categories, after the "all sites" row (empty id) that the site pickers take as row 0. */
    private JsonArray siteList() {
        JsonArray sites = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", "");
        all.addProperty("name", "所有场所");
        sites.add(all);
        sites.addAll(store.seed.getAsJsonArray("sites"));
        return sites;
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement b : store.seed.getAsJsonArray("banners")) out.add(b);
        return out;
    }

    private JsonObject count(JsonObject req) {
        Predicate<JsonObject> city = inCity(str(req, "city"));
        JsonObject o = new JsonObject();
        o.addProperty("city_num", String.valueOf(store.questions.stream().filter(city).count()));
        o.addProperty("gy_num", String.valueOf(store.questions.size()));
        o.addProperty("notice_num", String.valueOf(store.notices.stream().filter(city).count()));
        // "0": the user has not opened the game list (game/setread) yet, so the home shows "new game".
        JsonObject u = store.userByToken(str(req, "_t"));
        o.addProperty("game_read", u != null && store.table("game_reads").stream()
                .anyMatch(r -> str(u, "id").equals(str(r, "user_id"))) ? "1" : "0");
        return o;
    }

    private JsonObject home(JsonObject req) {
        Predicate<JsonObject> city = inCity(str(req, "city"));
        JsonArray sites = new JsonArray();
        for (JsonElement s : store.seed.getAsJsonArray("sites")) {
            JsonObject site = s.getAsJsonObject().deepCopy();
            String id = site.get("id").getAsString();
            site.remove("children");
            site.addProperty("new_count", String.valueOf(store.questions.stream()
                    .filter(city.and(q -> id.equals(str(q, "s_id")))).count()));
            site.add("avatar", store.sizes(null));
            sites.add(site);
        }
        JsonObject o = new JsonObject();
        o.add("site", sites);
        o.add("banner", banners());
        return o;
    }

    private JsonObject sendCode(JsonObject req) {
        String phone = str(req, "phone");
        if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiError(1, "手机号格式不正确");
        store.makeSmsCode(phone);
        // role of the number's owner: "0" none, "1" an ordinary or volunteer user, "2" an organisation.
        JsonObject owner = store.userByPhone(phone);
        return one("role", owner == null ? "0" : "2".equals(str(owner, "type")) ? "2" : "1");
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) throw new BackendServer.ApiError(1, "验证码错误");
        store.smsCodes.remove(phone);
    }

    private JsonObject register(JsonObject req) {
        String phone = str(req, "phone");
        if (store.userByPhone(phone) != null) throw new BackendServer.ApiError(1, "该手机号已注册");
        if (str(req, "password").isEmpty()) throw new BackendServer.ApiError(1, "请输入密码");
        checkCode(phone, str(req, "code"));
        return one("token", store.createUser(phone, str(req, "password")).get("token"));
    }

    private JsonObject login(JsonObject req) {
        JsonObject u = store.userByPhone(str(req, "phone"));
        if (u == null || !u.get("password").getAsString().equals(str(req, "password"))) {
            throw new BackendServer.ApiError(1, "手机号或密码错误");
        }
        JsonObject pass = new JsonObject();
        pass.add("id", u.get("id"));
        pass.add("phone", u.get("phone"));
        pass.add("type", u.get("type"));
        JsonObject o = one("_t", u.get("token"));
        o.add("pass", pass);
        return o;
    }

    private JsonObject center(JsonObject req) {
        JsonObject me = user(req);
        JsonObject u = str(req, "id").isEmpty() ? me : store.userById(str(req, "id"));
        if (u == null) throw new BackendServer.ApiError(1, "用户不存在");
        JsonObject info = u.deepCopy();
        info.remove("password");
        info.remove("token");
        info.remove("withdraw_pass");
        String id = u.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.addProperty("q_count", String.valueOf(store.questions.stream().filter(q -> id.equals(str(q, "user_id"))).count()));
        o.addProperty("find", String.valueOf(store.questions.stream()
                .filter(q -> id.equals(str(q, "user_id")) && "1".equals(str(q, "is_find"))).count()));
        // "0": the asking user follows this one.
        String myId = me.get("id").getAsString();
        o.addProperty("fav", store.table("follows").stream()
                .anyMatch(f -> myId.equals(str(f, "user_id")) && id.equals(str(f, "follow_id"))) ? "0" : "1");
        return o;
    }

    /** Stores the Base64 (or byte-array) field as a file; returns its name. */
    String upload(JsonObject req, String field, String ext) {
        user(req);
        JsonElement e = req.get(field);
        byte[] bytes;
        if (e == null || e.isJsonNull()) throw new BackendServer.ApiError(1, "文件为空");
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            bytes = new byte[a.size()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = a.get(i).getAsByte();
        } else {
            bytes = Base64.getDecoder().decode(e.getAsString());
        }
        return store.saveFile(bytes, ext);
    }

    /**
     * Stores a picture (upload/img, upload/img2); answers its id. An edited (mosaic) copy names its
     * original as parent, and shows in the original's place when both are sent.
     */
    String uploadImage(JsonObject req) {
        String id = upload(req, "image", "jpg").split("\\.")[0];
        JsonObject up = new JsonObject();
        up.addProperty("id", id);
        up.addProperty("parent", str(req, "parent"));
        store.table("uploads").add(up);
        return id;
    }

    /** A post of the logged-in user, linked to the organisation its assoc_id names; publishing adds to the user's love. */
    private JsonObject createQuestion(JsonObject req) {
        JsonObject u = user(req);
        if (str(req, "content").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入内容");
        store.createQuestion(u, req);
        store.addLove(u, "1", 1);
        JsonObject o = new JsonObject();
        o.addProperty("adsExist", 0);
        o.addProperty("money", "0");
        return o;
    }
}
