/*
 * The backend stand-in's endpoints for posts, notices and profiles.
 *
 * Records kept in named tables (other endpoint classes read them too):
 * - comments:  id, kind ("question"/"notice"), q_id or notice_id, user_id, user_name, avatar, content,
 *              type ("0" comment, "1" note added by a volunteer or organisation, "2" reply), to_id,
 *              to_user_id, to_user_name, create_time (epoch seconds)
 * - likes:     comment_id, user_id
 * - favorites: id, user_id, type ("1" post, "2" notice), fav_id (the post's or notice's id), create_time
 * - follows:   id, user_id (who follows), follow_id (who is followed), create_time
 * - reports:   id, user_id, q_id, note, create_time
 * - rewards:   reward orders: id, user_id (payer), to_user_id, kind, q_id, price (yuan), pay, status ("0" unpaid, "1" paid)
 * - records:   balance records as passport/transactions lists them: id, type ("1" reward), from_passid,
 *              to_passid, from, to, price (paid, yuan), money (received, yuan), pay ("4" balance), status,
 *              order_id, create_time, update_time
 * - love:      written through Store.addLove (MeApi reads it)
 * Posts gain open ("1" closed), is_find and remark (the found note).
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static radish.server.Store.str;

class PostsApi {

    /** The share of a reward kept by the platform; the receiver gets the rest. */
    static final String REWARD_RATE = "0.05";

    private final Api api;
    private final Store store;

    private PostsApi(Api api, Store store) {
        this.api = api;
        this.store = store;
    }

    static void register(Api api, Store store) {
        PostsApi p = new PostsApi(api, store);
        api.route("question/info", req -> p.info(p.question(str(req, "id")), req));
        api.route("notice/info", req -> p.info(p.notice(str(req, "id")), req));
        api.route("comments/create", req -> p.comment(p.question(str(req, "q_id")), req, str(req, "type"), null));
        api.route("comments/noticecreate", req -> p.comment(p.notice(str(req, "notice_id")), req, str(req, "type"), null));
        api.route("comments/reply", req -> p.comment(p.question(str(req, "q_id")), req, "2", str(req, "to_id")));
        api.route("comments/noticereply", req -> p.comment(p.notice(str(req, "notice_id")), req, "2", str(req, "to_id")));
        api.route("comments/delete", p::deleteComment);
        api.route("comments/noticedelete", p::deleteComment);
        api.route("question/editlike", p::like);
        api.route("notice/editlike", p::like);
        api.route("favorite/fav", p::fav);
        api.route("passport/editopen", req -> p.open(p.question(str(req, "id")), req));
        api.route("notice/editopen", req -> p.open(p.notice(str(req, "id")), req));
        api.route("question/verify", p::verify);
        api.route("passport/editstatus", p::found);
        api.route("question/report", p::report);
        api.route("reword/rewordrate", req -> Api.one("rate", REWARD_RATE));
        api.route("reword/submit", req -> p.order(p.question(str(req, "q_id")), req));
        api.route("reword/create", req -> p.order(p.notice(str(req, "q_id")), req));
        api.route("reword/pay", p::pay);
        api.route("reword/paynotice", p::pay);
        api.route("reword/reword", p::rewardDirect);
    }

    // ---- look-ups ----

    private JsonObject question(String id) {
        for (JsonObject q : store.questions) if (id.equals(str(q, "id"))) return q;
        throw new BackendServer.ApiError(1, "信息不存在");
    }

    private JsonObject notice(String id) {
        for (JsonObject n : store.notices) if (id.equals(str(n, "id"))) return n;
        throw new BackendServer.ApiError(1, "公告不存在");
    }

    private boolean isNotice(JsonObject post) {
        return store.notices.contains(post);
    }

    /** The signed-in user, or null when the call carries no valid token (reading needs no login). */
    private JsonObject viewer(JsonObject req) {
        return store.userByToken(str(req, "_t"));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String time(String epochSeconds) {
        long s = Api.parseInt(epochSeconds, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(s * 1000));
    }

    private static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<JsonObject> commentsOf(JsonObject post) {
        String key = isNotice(post) ? "notice_id" : "q_id";
        String id = str(post, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("comments")) if (id.equals(str(c, key))) out.add(c);
        return out;
    }

    private long likes(String commentId, String userId) {
        return store.table("likes").stream().filter(l -> commentId.equals(str(l, "comment_id"))
                && (userId == null || userId.equals(str(l, "user_id")))).count();
    }

    // ---- question/info, notice/info ----

    private JsonObject info(JsonObject post, JsonObject req) {
        JsonObject me = viewer(req);
        String meId = me == null ? "" : str(me, "id");
        String posterId = str(post, "user_id");
        JsonObject poster = store.userById(posterId);
        JsonObject i = new JsonObject();
        for (String k : new String[]{"id", "user_id", "user_name", "user_type", "content", "name", "phone", "f_g_id",
                "g_id", "s_id", "q_remark", "r_remark", "longitude", "latitude", "video", "status", "create_time", "is_rich"}) {
            i.addProperty(k, str(post, k));
        }
        i.addProperty("genre_name", str(post, "genre_name").isEmpty()
                ? store.genreName(str(post, "f_g_id"), str(post, "g_id")) : str(post, "genre_name"));
        i.addProperty("remark", str(post, "remark"));
        i.addProperty("time", time(str(post, "create_time")));
        i.addProperty("subaccount", 0);
        i.addProperty("s_name", siteName(str(post, "s_id")));
        i.addProperty("site_two_name", siteName(str(post, "site_two")).isEmpty() ? str(post, "site_two") : siteName(str(post, "site_two")));
        i.addProperty("province", store.regionName(str(post, "province")));
        i.addProperty("city", cityName(post));
        i.addProperty("area", areaName(post));
        i.addProperty("g_name", store.genreName("", str(post, "g_id")));
        JsonObject assoc = post.has("assoc") ? post.getAsJsonObject("assoc") : new JsonObject();
        if (!assoc.has("name")) {
            // The details and the edit form read an unlinked post by its empty assoc name and phone.
            assoc = Api.one("name", "");
            assoc.addProperty("phone", "");
        }
        i.add("assoc", assoc);
        i.add("avatar", poster == null ? post.get("avatar") : poster.get("avatar"));
        i.addProperty("issue_num", String.valueOf(store.questions.stream().filter(q -> posterId.equals(str(q, "user_id"))).count()));
        i.addProperty("find_num", String.valueOf(store.questions.stream()
                .filter(q -> posterId.equals(str(q, "user_id")) && "1".equals(str(q, "is_find"))).count()));
        i.addProperty("user_issue", str(i, "issue_num"));
        i.addProperty("user_find", str(i, "find_num"));
        i.addProperty("love", poster == null ? "0" : str(poster, "love"));
        String kind = isNotice(post) ? "notice" : "question";
        i.addProperty("reword_count", String.valueOf(store.table("rewards").stream().filter(r -> kind.equals(str(r, "kind"))
                && str(post, "id").equals(str(r, "q_id")) && "1".equals(str(r, "status"))).count()));
        JsonArray images = new JsonArray();
        JsonElement stored = post.get("images");
        if (stored != null && stored.isJsonArray()) {
            int n = 0;
            for (JsonElement e : stored.getAsJsonArray()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", String.valueOf(++n));
                image.add("image", e);
                images.add(image);
            }
        }
        i.add("images", images);
        JsonArray notes = new JsonArray();
        JsonArray comments = new JsonArray();
        for (JsonObject c : commentsOf(post)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "user_id", "user_name", "content", "create_time", "type", "to_user_name"}) {
                row.addProperty(k, str(c, k));
            }
            row.add("avatar", c.get("avatar"));
            if ("1".equals(str(c, "type"))) {
                notes.add(row);
            } else {
                row.addProperty("num_like", String.valueOf(likes(str(c, "id"), null)));
                row.addProperty("is_like", me != null && likes(str(c, "id"), meId) > 0 ? "1" : "0");
                comments.add(row);
            }
        }
        i.add("note", notes);
        i.add("comments", comments);
        JsonObject o = new JsonObject();
        o.add("info", i);
        String type = isNotice(post) ? "2" : "1";
        o.addProperty("fav", me != null && store.table("favorites").stream().anyMatch(f -> meId.equals(str(f, "user_id"))
                && type.equals(str(f, "type")) && str(post, "id").equals(str(f, "fav_id"))) ? "0" : "1");
        o.addProperty("privilege", me != null && "2".equals(str(me, "type")) ? "1" : "0");
        return o;
    }

    private String siteName(String id) {
        for (JsonElement s : store.seed.getAsJsonArray("sites")) {
            JsonObject site = s.getAsJsonObject();
            if (id.equals(str(site, "id"))) return str(site, "name");
            for (JsonElement c : site.getAsJsonArray("children")) {
                if (id.equals(str(c.getAsJsonObject(), "id"))) return str(c.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String cityName(JsonObject post) {
        JsonElement c = post.get("city_name");
        if (c != null && c.isJsonObject()) return str(c.getAsJsonObject(), "name");
        String code = str(post, "city").isEmpty() ? str(post, "code") : str(post, "city");
        return store.regionName(Store.cityOf(code));
    }

    private String areaName(JsonObject post) {
        String code = str(post, "area").isEmpty() ? str(post, "code") : str(post, "area");
        return code.endsWith("00") ? "" : store.regionName(code);
    }

    // ---- comments, likes, favourites, follows ----

    private JsonObject comment(JsonObject post, JsonObject req, String type, String toId) {
        JsonObject u = api.user(req);
        String content = str(req, "content");
        if (content.trim().isEmpty()) throw new BackendServer.ApiError(1, "评论内容不能为空");
        if (content.length() > 300) throw new BackendServer.ApiError(1, "评论内容不能大于300字");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        boolean notice = isNotice(post);
        c.addProperty("kind", notice ? "notice" : "question");
        c.addProperty(notice ? "notice_id" : "q_id", str(post, "id"));
        c.addProperty("user_id", str(u, "id"));
        c.addProperty("user_name", str(u, "name"));
        c.add("avatar", u.get("avatar"));
        c.addProperty("content", content);
        c.addProperty("type", type.isEmpty() ? "0" : type);
        if (toId != null) {
            JsonObject to = null;
            for (JsonObject other : commentsOf(post)) if (toId.equals(str(other, "id"))) to = other;
            if (to == null) throw new BackendServer.ApiError(1, "评论不存在");
            c.addProperty("to_id", toId);
            c.addProperty("to_user_id", str(to, "user_id"));
            c.addProperty("to_user_name", str(to, "user_name"));
        }
        c.addProperty("create_time", now());
        store.table("comments").add(c);
        countComments(post);
        return new JsonObject();
    }

    /** The lists read comment_num / comment_count: the comments and replies (notes not counted). */
    private void countComments(JsonObject post) {
        String n = String.valueOf(commentsOf(post).stream().filter(c -> !"1".equals(str(c, "type"))).count());
        post.addProperty("comment_num", n);
        post.addProperty("comment_count", n);
    }

    private JsonObject deleteComment(JsonObject req) {
        JsonObject u = api.user(req);
        String id = str(req, "id");
        for (Iterator<JsonObject> it = store.table("comments").iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (!id.equals(str(c, "id"))) continue;
            if (!str(u, "id").equals(str(c, "user_id"))) throw new BackendServer.ApiError(1, "只能删除自己的评论");
            it.remove();
            store.table("likes").removeIf(l -> id.equals(str(l, "comment_id")));
            JsonObject post = null;
            for (JsonObject q : store.questions) if (str(q, "id").equals(str(c, "q_id"))) post = q;
            for (JsonObject n : store.notices) if (str(n, "id").equals(str(c, "notice_id"))) post = n;
            if (post != null) countComments(post);
            return new JsonObject();
        }
        throw new BackendServer.ApiError(1, "评论不存在");
    }

    /** One call likes a comment, the next takes the like back. */
    private JsonObject like(JsonObject req) {
        JsonObject u = api.user(req);
        String id = str(req, "id");
        if (store.table("comments").stream().noneMatch(c -> id.equals(str(c, "id")))) throw new BackendServer.ApiError(1, "评论不存在");
        String me = str(u, "id");
        if (!store.table("likes").removeIf(l -> id.equals(str(l, "comment_id")) && me.equals(str(l, "user_id")))) {
            JsonObject l = new JsonObject();
            l.addProperty("comment_id", id);
            l.addProperty("user_id", me);
            store.table("likes").add(l);
        }
        return new JsonObject();
    }

    /** type "1" a post, "2" a notice (favourites), "3" a user (follows); each call toggles. */
    private JsonObject fav(JsonObject req) {
        JsonObject u = api.user(req);
        String me = str(u, "id");
        String id = str(req, "id");
        String type = str(req, "type");
        if ("3".equals(type)) {
            if (store.userById(id) == null) throw new BackendServer.ApiError(1, "用户不存在");
            if (me.equals(id)) throw new BackendServer.ApiError(1, "不能关注自己");
            if (!store.table("follows").removeIf(f -> me.equals(str(f, "user_id")) && id.equals(str(f, "follow_id")))) {
                JsonObject f = new JsonObject();
                f.addProperty("id", store.newId());
                f.addProperty("user_id", me);
                f.addProperty("follow_id", id);
                f.addProperty("create_time", now());
                store.table("follows").add(f);
            }
            return new JsonObject();
        }
        if ("1".equals(type)) question(id);
        else if ("2".equals(type)) notice(id);
        else throw new BackendServer.ApiError(1, "收藏类型错误");
        if (!store.table("favorites").removeIf(f -> me.equals(str(f, "user_id")) && type.equals(str(f, "type"))
                && id.equals(str(f, "fav_id")))) {
            JsonObject f = new JsonObject();
            f.addProperty("id", store.newId());
            f.addProperty("user_id", me);
            f.addProperty("type", type);
            f.addProperty("fav_id", id);
            f.addProperty("create_time", now());
            store.table("favorites").add(0, f);
        }
        return new JsonObject();
    }

    // ---- the poster's own actions ----

    private JsonObject own(JsonObject post, JsonObject req) {
        JsonObject u = api.user(req);
        if (!str(u, "id").equals(str(post, "user_id"))) throw new BackendServer.ApiError(1, "只能操作自己发布的信息");
        return u;
    }

    /** open "1" closes the post, "0" opens it again. */
    private JsonObject open(JsonObject post, JsonObject req) {
        own(post, req);
        String open = str(req, "open");
        if (!"0".equals(open) && !"1".equals(open)) throw new BackendServer.ApiError(1, "参数错误");
        post.addProperty("open", open);
        return new JsonObject();
    }

    /** The private remark of a post is shown to its poster after the login password. */
    private JsonObject verify(JsonObject req) {
        JsonObject u = own(question(str(req, "id")), req);
        if (!str(u, "password").equals(str(req, "password"))) throw new BackendServer.ApiError(1, "密码错误");
        return new JsonObject();
    }

    /** Marks the poster's post as found with a note; the poster's love value goes up. */
    private JsonObject found(JsonObject req) {
        JsonObject q = question(str(req, "id"));
        JsonObject u = own(q, req);
        if (str(req, "note").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入内容");
        if ("1".equals(str(q, "is_find"))) throw new BackendServer.ApiError(1, "该信息已设置为已找到");
        String kind = str(q, "f_g_id");
        int love = "1".equals(kind) || "2".equals(kind) ? 1 : "3".equals(kind) || "4".equals(kind) || "6".equals(kind) ? 3 : 0;
        q.addProperty("is_find", "1");
        q.addProperty("status", "11");
        q.addProperty("remark", str(req, "note"));
        store.addLove(u, "2", love);
        return new JsonObject();
    }

    private JsonObject report(JsonObject req) {
        JsonObject u = api.user(req);
        String id = str(req, "q_id");
        if (store.questions.stream().noneMatch(q -> id.equals(str(q, "id")))) notice(id);
        if (str(req, "note").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入举报信息");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("user_id", str(u, "id"));
        r.addProperty("q_id", id);
        r.addProperty("note", str(req, "note"));
        r.addProperty("create_time", now());
        store.table("reports").add(r);
        return new JsonObject();
    }

    // ---- rewards ----

    /** A reward order for a post or notice, unpaid; price comes in fen ("500.0" is 5 yuan). */
    private JsonObject order(JsonObject post, JsonObject req) {
        JsonObject u = api.user(req);
        double price = money(str(req, "price")) / 100;
        if (price <= 0) throw new BackendServer.ApiError(1, "请输入有效的打赏金额");
        if (str(u, "id").equals(str(post, "user_id"))) throw new BackendServer.ApiError(1, "不能打赏自己的信息");
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("to_user_id", str(post, "user_id"));
        o.addProperty("kind", isNotice(post) ? "notice" : "question");
        o.addProperty("q_id", str(post, "id"));
        o.addProperty("price", yuan(price));
        o.addProperty("pay", "");
        o.addProperty("status", "0");
        o.addProperty("create_time", now());
        store.table("rewards").add(o);
        return Api.one("orderId", o.get("id"));
    }

    /** pay 4 pays the order from the balance; 1 Alipay, 2 WeChat, 3 UnionPay hand out what those SDKs need, unpaid. */
    private JsonObject pay(JsonObject req) {
        JsonObject u = api.user(req);
        JsonObject order = null;
        for (JsonObject o : store.table("rewards")) if (str(req, "id").equals(str(o, "id"))) order = o;
        if (order == null || !str(u, "id").equals(str(order, "user_id"))) throw new BackendServer.ApiError(1, "订单不存在");
        if ("1".equals(str(order, "status"))) throw new BackendServer.ApiError(1, "订单已支付");
        String pay = str(req, "pay");
        order.addProperty("pay", pay);
        JsonObject out = new JsonObject();
        switch (pay) {
            case "4":
                transfer(u, store.userById(str(order, "to_user_id")), money(str(order, "price")), order);
                return out;
            case "2":
                JsonObject w = new JsonObject();
                w.addProperty("appid", "YOUR_WX_APP_ID");
                w.addProperty("partnerid", "radish");
                w.addProperty("prepayid", "reward-" + str(order, "id"));
                w.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                w.addProperty("timestamp", now());
                w.addProperty("package", "Sign=WXPay");
                w.addProperty("sign", Integer.toHexString(("reward-" + str(order, "id")).hashCode()));
                out.add("weixin", w);
                return out;
            case "1":
                out.addProperty("alipay", "out_trade_no=\"reward-" + str(order, "id") + "\"&total_fee=\"" + str(order, "price") + "\"");
                return out;
            case "3":
                out.add("unionpay", Api.one("tn", "reward-" + str(order, "id")));
                return out;
            default:
                throw new BackendServer.ApiError(1, "不支持的支付方式");
        }
    }

    /** Reward straight from the balance to a post's poster, without an order first. */
    private JsonObject rewardDirect(JsonObject req) {
        JsonObject u = api.user(req);
        JsonObject post = question(str(req, "id"));
        if (!"4".equals(str(req, "pay"))) throw new BackendServer.ApiError(1, "不支持的支付方式");
        if (str(u, "id").equals(str(post, "user_id"))) throw new BackendServer.ApiError(1, "不能打赏自己的信息");
        double price = money(str(req, "price")) / 100;
        if (price <= 0) throw new BackendServer.ApiError(1, "请输入有效的打赏金额");
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("to_user_id", str(post, "user_id"));
        o.addProperty("kind", "question");
        o.addProperty("q_id", str(post, "id"));
        o.addProperty("price", yuan(price));
        o.addProperty("pay", "4");
        o.addProperty("status", "0");
        o.addProperty("create_time", now());
        transfer(u, store.userById(str(post, "user_id")), price, o);
        store.table("rewards").add(o);
        return new JsonObject();
    }

    /** Moves the price from the payer's balance; the receiver gets it less the rate; one record for both. */
    private void transfer(JsonObject from, JsonObject to, double price, JsonObject order) {
        if (to == null) throw new BackendServer.ApiError(1, "用户不存在");
        double balance = money(str(from, "banlance"));
        if (balance + 1e-9 < price) throw new BackendServer.ApiError(1, "余额不足");
        double received = Math.round(price * (1 - Double.parseDouble(REWARD_RATE)) * 100) / 100.0;
        from.addProperty("banlance", yuan(balance - price));
        to.addProperty("banlance", yuan(money(str(to, "banlance")) + received));
        order.addProperty("status", "1");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("type", "1");
        r.addProperty("from_passid", str(from, "id"));
        r.addProperty("to_passid", str(to, "id"));
        r.addProperty("from", str(from, "name"));
        r.addProperty("to", str(to, "name"));
        r.addProperty("price", yuan(price));
        r.addProperty("money", yuan(received));
        r.addProperty("pay", "4");
        r.addProperty("status", "1");
        r.addProperty("order_id", str(order, "id"));
        r.addProperty("create_time", time(now()));
        r.addProperty("update_time", time(now()));
        store.table("records").add(0, r);
    }
}
