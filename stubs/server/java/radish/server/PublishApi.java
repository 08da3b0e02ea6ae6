/*
 * The backend stand-in's endpoints for publishing — post categories, the
 * organisations a post can be linked to, notices and their pictures, and the edits of one's own
 * posts and notices.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static radish.server.Store.str;

class PublishApi {

    /** Post fields an edit (passport/editquestion) may change, as question/create stores them. */
    private static final String[] POST_FIELDS = {"content", "name", "phone", "code", "g_id", "s_id", "f_g_id",
            "site_two", "q_remark", "longitude", "latitude", "is_rich"};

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
                    && (city.isEmpty() || city.equals(Store.cityOf(Store.regionCode(u)))))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("name", str(o, "name"));
                row.addProperty("phone", Store.contactPhone(o));
                row.addProperty("address", str(o, "address"));
                row.add("avatar", o.get("avatar"));
                out.add(row);
            }
            return Api.one("list", out);
        });

        // Notice pictures: stored as upload/img stores them (an edited copy names its original as parent).
        api.route("upload/img2", req -> Api.one("id", api.uploadImage(req)));

        // A notice of the logged-in organisation: the notice form sends region, pictures and contact,
        // the announcement screen the text only.
        api.route("passport/notice", req -> {
            JsonObject u = api.user(req);
            if (!"2".equals(str(u, "type"))) throw new BackendServer.ApiError(1, "只有机构可以发布公告");
            if (str(req, "content").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入内容");
            return Api.one("id", store.createNotice(u, req).get("id"));
        });

        // An edit of one's own post. The form sends its whole media state, so pictures and video
        // are replaced by what it sends; other fields change where sent.
        api.route("passport/editquestion", req -> {
            JsonObject u = api.user(req);
            JsonObject q = own(u, store.questions, str(req, "id"), "信息不存在");
            requireContent(req);
            for (String k : POST_FIELDS) {
                if (Store.sent(req, k)) q.addProperty(k, str(req, k));
            }
            if (Store.sent(req, "assoc_id")) {
                JsonObject org = store.linkedUser(str(req, "assoc_id"));
                q.addProperty("assoc_id", org == null ? "" : str(org, "id"));
                q.add("assoc", store.assoc(str(q, "assoc_id")));
            }
            q.add("images", store.images(str(req, "images")));
            q.addProperty("video", str(req, "video"));
            if (Store.sent(req, "video_time")) q.addProperty("video_time", str(req, "video_time"));
            q.addProperty("genre_name", store.genreName(str(q, "f_g_id"), str(q, "g_id")));
            q.add("city_name", store.cityName(str(q, "code")));
            return Api.one("id", q.get("id"));
        });

        // An edit of one's own notice: the fields sent change (the form leaves region and place
        // out unless chosen again), the pictures or video are what it sends.
        api.route("notice/edit", req -> {
            JsonObject u = api.user(req);
            JsonObject n = own(u, store.notices, str(req, "id"), "公告不存在");
            requireContent(req);
            store.fillNotice(u, n, req, false);
            return Api.one("id", n.get("id"));
        });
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
}
