/*
 * The backend stand-in's endpoints for "me" and settings.
 *
 * Records read and written here (store.table): "feedback" {id, user_id, content, create_time};
 * "comments" {id, user_id, content, sub, q_id | notice_id, …}; "favorites" {id, user_id, type
 * ("1" post, "2" notice), fav_id}; "follows" {id, user_id, follow_id}; "love" {id, user_id, type
 * ("1" for publishing, "2" for a post found), love, create_time (seconds)}, written by
 * question/create and passport/editstatus (Store.addLove).
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static radish.server.Store.str;

class MeApi {

    static void register(Api api, Store store) {
        // profile
        api.route("passport/edit", req -> {
            JsonObject u = api.user(req);
            String name = str(req, "name").trim();
            if (name.isEmpty()) throw new BackendServer.ApiError(1, "请输入昵称");
            u.addProperty("name", name);
            JsonElement avatar = req.get("avatar");
            if (avatar != null && avatar.isJsonObject() && !str(avatar.getAsJsonObject(), "s").isEmpty()) {
                u.add("avatar", avatar.getAsJsonObject().deepCopy());
            }
            if (req.has("sex")) u.addProperty("sex", str(req, "sex"));
            if (req.has("birthday")) u.addProperty("birthday", str(req, "birthday"));
            return new JsonObject();
        });

        // phone: the SMS code was sent to the new number
        api.route("passport/editphone", req -> changePhone(api, store, req));
        api.route("passport/addphone", req -> changePhone(api, store, req));

        // login password: passport/editpassword is in AccountApi (the same screen resets it)

        // feedback
        api.route("advertise/create", req -> {
            JsonObject u = api.user(req);
            String content = str(req, "content").trim();
            if (content.isEmpty()) throw new BackendServer.ApiError(1, "请输入内容");
            if (content.length() > 500) throw new BackendServer.ApiError(1, "长度不能超过500字");
            JsonObject f = record(store, u);
            f.addProperty("content", content);
            store.table("feedback").add(0, f);
            return new JsonObject();
        });

        // my posts and notices, or another user's (id) on a profile page; an organisation's
        // posts include those linked to it (the related list, MeRelatedActivity, keeps only these)
        api.route("passport/myquestion", req -> {
            String id = ownerId(api, store, req);
            return Api.one("question", mine(store, store.questions, req, q -> id.equals(str(q, "user_id"))
                    || id.equals(linkedId(store, q))));
        });
        api.route("passport/mynotice2", req -> {
            String id = ownerId(api, store, req);
            return Api.one("question", mine(store, store.notices, req, q -> id.equals(str(q, "user_id"))));
        });
        api.route("passport/questionfound", req -> {
            String id = api.user(req).get("id").getAsString();
            return Api.one("question", mine(store, store.questions, req,
                    q -> id.equals(str(q, "user_id")) && "1".equals(str(q, "is_find"))));
        });
        api.route("passport/delete", req -> deleteOwn(api, store.questions, req));
        api.route("notice/delete", req -> deleteOwn(api, store.notices, req));
        api.route("passport/questionstat", req -> {
            String id = api.user(req).get("id").getAsString();
            JsonArray stat = new JsonArray();
            for (JsonElement g : store.seed.getAsJsonArray("genres")) {
                String gid = g.getAsJsonObject().get("id").getAsString();
                JsonObject s = new JsonObject();
                s.addProperty("name", g.getAsJsonObject().get("name").getAsString());
                s.addProperty("count", String.valueOf(store.questions.stream()
                        .filter(q -> id.equals(str(q, "user_id")) && gid.equals(str(q, "f_g_id"))).count()));
                stat.add(s);
            }
            return Api.one("stat", stat);
        });
        api.route("question/listbytype", req -> {
            String id = api.user(req).get("id").getAsString();
            String type = str(req, "type");
            return Api.one("list", mine(store, store.questions, req,
                    q -> id.equals(str(q, "user_id")) && type.equals(str(q, "f_g_id"))));
        });

        // my comments (comments/delete and comments/noticedelete are in PostsApi)
        api.route("passport/mycomments", req -> myComments(api, store, req, "q_id", store.questions));
        api.route("passport/mynoticecomments", req -> myComments(api, store, req, "notice_id", store.notices));

        // favourites (favorite/fav, which adds and removes them, is in PostsApi)
        api.route("favorite/fav1", req -> favourites(api, store, req, "1", store.questions));
        api.route("favorite/fav2", req -> favourites(api, store, req, "2", store.notices));

        // follows
        api.route("favorite/fav3", req -> {
            String uid = api.user(req).get("id").getAsString();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject f : store.table("follows")) {
                JsonObject other = uid.equals(str(f, "user_id")) ? store.userById(str(f, "follow_id")) : null;
                if (other == null) continue;
                String oid = other.get("id").getAsString();
                JsonObject o = new JsonObject();
                o.add("id", other.get("id"));
                o.add("name", other.get("name"));
                o.add("type", other.get("type"));
                o.add("avatar", other.get("avatar"));
                o.add("love", other.get("love"));
                o.addProperty("publish", String.valueOf(store.questions.stream().filter(q -> oid.equals(str(q, "user_id"))).count()));
                o.addProperty("find", String.valueOf(store.questions.stream()
                        .filter(q -> oid.equals(str(q, "user_id")) && "1".equals(str(q, "is_find"))).count()));
                users.add(o);
            }
            return Api.one("users", Api.page(users, req, o -> true));
        });

        // love value: the sums and records of the user's love by kind
        api.route("love/index", req -> {
            String uid = api.user(req).get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("publish", String.valueOf(loveSum(store, uid, "1")));
            o.addProperty("befound", String.valueOf(loveSum(store, uid, "2")));
            return o;
        });
        api.route("love/list", req -> {
            String uid = api.user(req).get("id").getAsString();
            String type = str(req, "type");
            JsonArray out = new JsonArray();
            for (JsonElement e : Api.page(store.table("love"), req,
                    l -> uid.equals(str(l, "user_id")) && type.equals(str(l, "type")))) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("create_time", time(str(l, "create_time")));
                out.add(l);
            }
            return Api.one("list", out);
        });

        // an organisation's announcement is stored by passport/notice (in PublishApi), with its notices
    }

    private static JsonObject changePhone(Api api, Store store, JsonObject req) {
        JsonObject u = api.user(req);
        String phone = str(req, "phone");
        if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiError(1, "请输入正确的手机号码");
        JsonObject other = store.userByPhone(phone);
        // A sub-account may take an ordinary or volunteer user's number, whose account is then deleted.
        boolean takeOver = other != null && other != u && Api.parseInt(str(u, "parent"), 0) > 0 && !"2".equals(str(other, "type"));
        if (other != null && other != u && !takeOver) throw new BackendServer.ApiError(1, "该手机号已注册");
        api.checkCode(phone, str(req, "code"));
        if (takeOver) store.users.remove(other);
        u.addProperty("phone", phone);
        return new JsonObject();
    }

    /** A new record of the user: id, user_id and the time now (seconds). */
    private static JsonObject record(Store store, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("user_id", user.get("id").getAsString());
        r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        return r;
    }

    /** The user whose list is asked for: "id" when sent, else the caller. */
    private static String ownerId(Api api, Store store, JsonObject req) {
        String id = str(req, "id");
        return id.isEmpty() ? api.user(req).get("id").getAsString() : id;
    }

    /** A page of posts or notices, filtered by the keyword "content" when sent, as the "my" lists read them. */
    private static JsonArray mine(Store store, List<JsonObject> items, JsonObject req, Predicate<JsonObject> filter) {
        String keyword = str(req, "content").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.page(items, req, filter.and(q -> str(q, "content").contains(keyword)))) {
            out.add(listed(store, e.getAsJsonObject()));
        }
        return out;
    }

    /** The id of the user a post is linked to (its assoc_id is that user's id or phone); "" for none. */
    private static String linkedId(Store store, JsonObject q) {
        JsonObject org = store.linkedUser(str(q, "assoc_id"));
        return org == null ? "" : str(org, "id");
    }

    /**
     * A post as the "my" lists read it: time shown, assoc_id the linked organisation's id as a
     * number (0 for none), each image under "images", open "0" and sub "" unless set.
     */
    private static JsonObject listed(Store store, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.addProperty("time", time(str(q, "create_time")));
        o.addProperty("assoc_id", Api.parseInt(linkedId(store, q), 0));
        if (str(q, "open").isEmpty()) o.addProperty("open", "0");
        if (!q.has("sub")) o.addProperty("sub", "");
        JsonArray images = new JsonArray();
        if (q.get("images") != null && q.get("images").isJsonArray()) {
            for (JsonElement i : q.getAsJsonArray("images")) images.add(Api.one("images", i));
        }
        o.add("images", images);
        return o;
    }

    private static JsonObject deleteOwn(Api api, List<JsonObject> items, JsonObject req) {
        String uid = api.user(req).get("id").getAsString();
        JsonObject q = find(items, str(req, "id"));
        if (q == null) throw new BackendServer.ApiError(1, "内容不存在");
        if (!uid.equals(str(q, "user_id"))) throw new BackendServer.ApiError(1, "只能删除自己发布的内容");
        items.remove(q);
        return new JsonObject();
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) {
            if (id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    private static JsonObject myComments(Api api, Store store, JsonObject req, String link, List<JsonObject> targets) {
        String uid = api.user(req).get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.table("comments")) {
            JsonObject q = uid.equals(str(c, "user_id")) ? find(targets, str(c, link)) : null;
            if (q == null) continue;
            String qid = str(q, "id");
            JsonObject question = q.deepCopy();
            question.addProperty("time", time(str(q, "create_time")));
            question.addProperty("comm_num", String.valueOf(store.table("comments").stream()
                    .filter(x -> qid.equals(str(x, link))).count()));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("content", str(c, "content"));
            row.addProperty("sub", str(c, "sub"));
            row.add("question", question);
            rows.add(row);
        }
        return Api.one("comments", Api.page(rows, req, r -> true));
    }

    private static JsonObject favourites(Api api, Store store, JsonObject req, String type, List<JsonObject> targets) {
        String uid = api.user(req).get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.table("favorites")) {
            JsonObject q = uid.equals(str(f, "user_id")) && type.equals(str(f, "type")) ? find(targets, str(f, "fav_id")) : null;
            if (q != null) rows.add(q);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.page(rows, req, q -> true)) out.add(listed(store, e.getAsJsonObject()));
        return Api.one("question", out);
    }

    private static int loveSum(Store store, String uid, String type) {
        int sum = 0;
        for (JsonObject l : store.table("love")) {
            if (uid.equals(str(l, "user_id")) && type.equals(str(l, "type"))) sum += Api.parseInt(str(l, "love"), 0);
        }
        return sum;
    }

    /** Seconds since 1970 as the lists show them, e.g. "2024-05-01 09:30". */
    private static String time(String seconds) {
        long s = Api.parseInt(seconds, -1);
        return s < 0 ? seconds : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s * 1000));
    }
}
