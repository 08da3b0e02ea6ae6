/*
 * The backend stand-in's endpoints of group G3 (J17–J19): publishing — post categories, the
 * organisations a post can be linked to, one's own posts, notices and their pictures, and the
 * edits of one's own posts and notices.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static radish.server.Store.str;

class PublishApi {

    /** Post fields an edit (passport/editquestion) may change, as question/create stores them. */
    private static final String[] POST_FIELDS = {"content", "name", "phone", "code", "g_id", "s_id", "f_g_id",
            "site_two", "q_remark", "longitude", "latitude", "is_rich"};
    /** Notice fields as passport/notice and notice/edit send them (province, city and area are codes). */
    private static final String[] NOTICE_FIELDS = {"content", "phone", "province", "city", "area", "g_id", "s_id",
            "f_g_id", "site_two", "longitude", "latitude", "q_remark"};

    static void register(Api api, Store store) {
        // Categories: id "0" gives the first level, a first-level id its children.
        api.route("genre/list", req -> {
            String id = str(req, "id");
            JsonArray out = new JsonArray();
            for (JsonElement g : store.seed.getAsJsonArray("genres")) {
                JsonObject genre = g.getAsJsonObject();
                if (id.isEmpty() || id.equals("0")) {
                    out.add(idName(genre));
                } else if (genre.get("id").getAsString().equals(id)) {
                    for (JsonElement c : genre.getAsJsonArray("children")) out.add(idName(c.getAsJsonObject()));
                }
            }
            return Api.one("genre", out);
        });

        // Organisations (type "2") a post can be linked to, by keyword and the asker's region;
        // an organisation asking (type "2") searches people and organisations alike.
        api.route("question/GetAssoc", req -> {
            JsonObject me = api.user(req);
            String key = str(req, "key").trim();
            String city = Store.cityOf(str(req, "code"));
            boolean everyone = "2".equals(str(req, "type"));
            JsonArray out = new JsonArray();
            for (JsonElement e : Api.page(store.users, req, u -> u != me
                    && (everyone || "2".equals(str(u, "type")))
                    && (key.isEmpty() || str(u, "name").contains(key) || str(u, "phone").contains(key) || str(u, "address").contains(key))
                    && (city.isEmpty() || city.equals(Store.cityOf(regionCode(u)))))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("name", str(o, "name"));
                row.addProperty("phone", phone(o));
                row.addProperty("address", str(o, "address"));
                row.add("avatar", o.get("avatar"));
                out.add(row);
            }
            return Api.one("list", out);
        });

        // The posts of the logged-in user (or of the user named by id), newest first, with an
        // optional keyword, in the shape of the "my posts" lists.
        api.route("passport/myquestion", req -> {
            JsonObject me = api.user(req);
            String userId = str(req, "id").isEmpty() ? me.get("id").getAsString() : str(req, "id");
            String key = str(req, "content").trim();
            JsonArray out = new JsonArray();
            for (JsonElement q : Api.page(store.questions, req,
                    q -> userId.equals(str(q, "user_id")) && (key.isEmpty() || str(q, "content").contains(key)))) {
                out.add(myRow(store, q.getAsJsonObject()));
            }
            return Api.one("question", out);
        });

        // Notice pictures: stored like upload/img, answered with the id. An edited (mosaic) copy
        // names its original as parent, and shows in the original's place.
        api.route("upload/img2", req -> {
            String id = api.upload(req, "image", "jpg").split("\\.")[0];
            JsonObject up = new JsonObject();
            up.addProperty("id", id);
            up.addProperty("parent", str(req, "parent"));
            store.table("uploads").add(up);
            return Api.one("id", id);
        });

        // A notice of the logged-in user (the organisation announcement screen sends the text only).
        api.route("passport/notice", req -> {
            JsonObject u = api.user(req);
            requireContent(req);
            JsonObject n = new JsonObject();
            n.addProperty("id", store.newId());
            n.addProperty("user_id", u.get("id").getAsString());
            n.addProperty("user_name", str(u, "name"));
            n.addProperty("user_type", str(u, "type"));
            n.add("avatar", u.get("avatar"));
            n.addProperty("status", "0");
            n.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            n.addProperty("comment_count", "0");
            fillNotice(store, u, n, req, true);
            store.notices.add(0, n);
            return Api.one("id", n.get("id"));
        });

        // An edit of one's own post. The form sends its whole media state, so pictures and video
        // are replaced by what it sends; other fields change where sent.
        api.route("passport/editquestion", req -> {
            JsonObject u = api.user(req);
            JsonObject q = own(u, store.questions, str(req, "id"), "信息不存在");
            requireContent(req);
            for (String k : POST_FIELDS) {
                if (sent(req, k)) q.addProperty(k, str(req, k));
            }
            if (sent(req, "assoc_id")) {
                JsonObject org = linked(store, str(req, "assoc_id"));
                q.addProperty("assoc_id", org == null ? "" : str(org, "id"));
                JsonObject assoc = new JsonObject();
                assoc.addProperty("name", org == null ? "" : str(org, "name"));
                assoc.addProperty("phone", org == null ? "" : phone(org));
                q.add("assoc", assoc);
            }
            q.add("images", images(store, str(req, "images")));
            q.addProperty("video", str(req, "video"));
            if (sent(req, "video_time")) q.addProperty("video_time", str(req, "video_time"));
            q.addProperty("genre_name", store.genreName(str(q, "f_g_id"), str(q, "g_id")));
            q.add("city_name", cityName(store, str(q, "code")));
            return Api.one("id", q.get("id"));
        });

        // An edit of one's own notice: the fields sent change (the form leaves region and place
        // out unless chosen again), the pictures or video are what it sends.
        api.route("notice/edit", req -> {
            JsonObject u = api.user(req);
            JsonObject n = own(u, store.notices, str(req, "id"), "公告不存在");
            requireContent(req);
            fillNotice(store, u, n, req, false);
            return Api.one("id", n.get("id"));
        });
    }

    /** The city of a region code, as {adcode, name}. */
    private static JsonObject cityName(Store store, String code) {
        JsonObject city = new JsonObject();
        String cityCode = Store.cityOf(code);
        city.addProperty("adcode", cityCode);
        city.addProperty("name", store.regionName(cityCode));
        return city;
    }

    private static boolean sent(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull();
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("id", o.get("id"));
        out.add("name", o.get("name"));
        return out;
    }

    private static void requireContent(JsonObject req) {
        if (str(req, "content").trim().isEmpty()) throw new BackendServer.ApiError(1, "发布的信息不能为空");
    }

    /** The user's region code from the profile: district, else city. */
    private static String regionCode(JsonObject u) {
        return str(u, "area_id").isEmpty() ? str(u, "city_id") : str(u, "area_id");
    }

    /** An organisation's contact phone: its office phone, else its account phone. */
    private static String phone(JsonObject u) {
        return str(u, "org_tel").isEmpty() ? str(u, "phone") : str(u, "org_tel");
    }

    /** The user a post is linked to by assoc_id (the publish forms send the organisation's phone). */
    private static JsonObject linked(Store store, String assoc) {
        for (JsonObject u : store.users) {
            if (!assoc.isEmpty() && (assoc.equals(str(u, "id")) || assoc.equals(str(u, "phone")) || assoc.equals(str(u, "org_tel")))) {
                return u;
            }
        }
        return null;
    }

    /** The record with the id, which must be the user's own. */
    private static JsonObject own(JsonObject u, List<JsonObject> records, String id, String missing) {
        for (JsonObject r : records) {
            if (id.equals(str(r, "id"))) {
                if (!str(r, "user_id").equals(u.get("id").getAsString())) throw new BackendServer.ApiError(1, "只能修改自己发布的信息");
                return r;
            }
        }
        throw new BackendServer.ApiError(1, missing);
    }

    /**
     * The stored pictures of comma-separated upload ids, as s/m/b sizes each with its id; an
     * edited copy among them takes its original's place.
     */
    private static JsonArray images(Store store, String ids) {
        List<String> sent = Arrays.asList(ids.split(","));
        Map<String, String> copyOf = new HashMap<>();
        for (JsonObject up : store.table("uploads")) {
            if (sent.contains(str(up, "id")) && sent.contains(str(up, "parent"))) copyOf.put(str(up, "parent"), str(up, "id"));
        }
        JsonArray out = new JsonArray();
        for (String id : sent) {
            if (id.isEmpty() || store.file(id) == null || copyOf.containsValue(id)) continue;
            String shown = copyOf.getOrDefault(id, id);
            JsonObject img = store.sizes(shown);
            img.addProperty("id", shown);
            out.add(img);
        }
        return out;
    }

    /**
     * Sets a notice's fields from what passport/notice (all of them) or notice/edit (those sent)
     * carries: text, contact, region (its code: the district, else the city, else the publisher's
     * own region), place, and the pictures or video, in the shape the notice list reads.
     */
    private static void fillNotice(Store store, JsonObject u, JsonObject n, JsonObject req, boolean fresh) {
        for (String k : NOTICE_FIELDS) {
            if (fresh || sent(req, k)) n.addProperty(k, str(req, k));
        }
        if (fresh || sent(req, "name")) n.addProperty("name", str(req, "name").isEmpty() ? str(u, "name") : str(req, "name"));
        if (fresh || sent(req, "area") || sent(req, "city")) {
            n.addProperty("code", !str(req, "area").isEmpty() ? str(req, "area") : !str(req, "city").isEmpty() ? str(req, "city") : regionCode(u));
            n.add("city_name", cityName(store, str(n, "code")));
        }
        n.add("images", images(store, str(req, "images")));
        n.addProperty("video", str(req, "video"));
    }

    /** A post as the "my posts" lists read it: pictures wrapped as {images: sizes}, assoc_id a number. */
    private static JsonObject myRow(Store store, JsonObject q) {
        JsonObject row = q.deepCopy();
        JsonArray images = new JsonArray();
        for (JsonElement img : q.getAsJsonArray("images")) {
            JsonObject wrapped = new JsonObject();
            wrapped.add("images", img);
            images.add(wrapped);
        }
        row.add("images", images);
        JsonObject org = linked(store, str(q, "assoc_id"));
        row.addProperty("assoc_id", org == null ? 0 : Api.parseInt(str(org, "id"), 0));
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Api.parseInt(str(q, "create_time"), 0) * 1000L)));
        if (!row.has("open")) row.addProperty("open", "0");
        if (!row.has("sub")) row.addProperty("sub", "");
        return row;
    }
}
