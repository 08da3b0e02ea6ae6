/*
 * The backend stand-in's endpoints for messages.
 *
 * Private messages live in table "chats", one record a message: id, identifier (the conversation:
 * the two user ids, lower first, joined by "_"), from, to, type ("0" text, "1" image, "2" voice,
 * "3" video), body {cnt, m0, audio, duration, video}, create_time (epoch seconds), read ("1" once
 * the receiver opened the conversation), is_read ("1" once the receiver played a voice clip) and
 * hidden (the ids of the users who deleted it from their side).
 *
 * System messages live in table "system_messages": id, user_id (who gets it), comment_id,
 * create_time, read, deleted, body {cnt, id (the post), user_id (its owner), status}. They are made
 * from table "comments" (written by the comment endpoints: q_id, user_id, create_time): a comment
 * on one's post by another user brings "你发布的帖子有新评论了".
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static radish.server.Store.str;

class ChatApi {

    static final String NEW_COMMENT = "你发布的帖子有新评论了";

    static void register(Api api, Store store) {
        List<JsonObject> chats = store.table("chats");

        api.route("chat/list", req -> {
            String me = id(api.user(req));
            // The newest message of each conversation the user still sees, newest conversation first.
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (int i = chats.size() - 1; i >= 0; i--) {
                JsonObject m = chats.get(i);
                if (visibleTo(m, me)) last.putIfAbsent(str(m, "identifier"), m);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : last.values()) {
                String other = me.equals(str(m, "from")) ? str(m, "to") : str(m, "from");
                JsonObject u = store.userById(other);
                JsonObject row = new JsonObject();
                row.addProperty("identifier", str(m, "identifier"));
                row.addProperty("from", str(m, "from"));
                row.addProperty("to", str(m, "to"));
                row.addProperty("name", u == null ? "" : str(u, "name"));
                row.addProperty("img", u == null ? "" : avatar(u));
                row.addProperty("count", String.valueOf(chats.stream()
                        .filter(c -> str(c, "identifier").equals(str(m, "identifier")) && unreadBy(c, me)).count()));
                row.addProperty("last_message", summary(m));
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(systemMessages(store, me).stream()
                    .filter(s -> !"1".equals(str(s, "read"))).count()));
            o.add("list", Api.page(rows, req, r -> true));
            return o;
        });

        api.route("chat/read", req -> {
            String me = id(api.user(req));
            String identifier = str(req, "identifier");
            if (identifier.isEmpty()) {
                for (JsonObject s : systemMessages(store, me)) s.addProperty("read", "1");
            } else {
                for (JsonObject m : chats) {
                    if (identifier.equals(str(m, "identifier")) && me.equals(str(m, "to"))) m.addProperty("read", "1");
                }
            }
            return new JsonObject();
        });

        api.route("chat/body", req -> {
            String me = id(api.user(req));
            String identifier = str(req, "identifier");
            if (identifier.isEmpty()) identifier = identifier(me, str(req, "to"));
            JsonArray list = new JsonArray();
            for (JsonObject m : chats) {
                if (!identifier.equals(str(m, "identifier")) || !visibleTo(m, me)) continue;
                JsonObject sender = store.userById(str(m, "from"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(m, "id"));
                row.addProperty("from", str(m, "from"));
                row.addProperty("name", sender == null ? "" : str(sender, "name"));
                row.addProperty("img", sender == null ? "" : avatar(sender));
                row.addProperty("type", str(m, "type"));
                row.addProperty("is_read", str(m, "is_read"));
                row.addProperty("create_time", str(m, "create_time"));
                row.add("body", m.get("body"));
                list.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("identifier", identifier);
            o.addProperty("to", str(req, "to"));
            o.add("list", list);
            return o;
        });

        api.route("chat/send", req -> {
            String me = id(api.user(req));
            String to = str(req, "to");
            if (store.userById(to) == null) throw new BackendServer.ApiError(1, "用户不存在");
            if (to.equals(me)) throw new BackendServer.ApiError(1, "不能给自己发私信");
            String type = str(req, "type");
            JsonObject body = new JsonObject();
            switch (type) {
                case "0":
                    body.addProperty("cnt", required(req, "cnt", "请输入内容"));
                    break;
                case "1":
                    body.addProperty("m0", required(req, "m0", "图片为空"));
                    break;
                case "2":
                    body.addProperty("audio", required(req, "audio", "语音为空"));
                    body.addProperty("duration", String.valueOf(Api.parseInt(str(req, "duration"), 0)));
                    break;
                case "3":
                    body.addProperty("video", required(req, "video", "视频为空"));
                    break;
                default:
                    throw new BackendServer.ApiError(1, "消息类型错误");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", store.newId());
            m.addProperty("identifier", identifier(me, to));
            m.addProperty("from", me);
            m.addProperty("to", to);
            m.addProperty("type", type);
            m.add("body", body);
            m.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            m.addProperty("read", "0");
            m.addProperty("is_read", "0");
            m.add("hidden", new JsonArray());
            chats.add(m);
            return Api.one("identifier", m.get("identifier"));
        });

        api.route("chat/audioread", req -> {
            String me = id(api.user(req));
            JsonObject m = message(chats, str(req, "id"), me);
            if (me.equals(str(m, "to"))) m.addProperty("is_read", "1");
            return new JsonObject();
        });

        api.route("chat/delete", req -> {
            String me = id(api.user(req));
            String identifier = str(req, "identifier");
            boolean found = false;
            for (JsonObject m : chats) {
                if (identifier.equals(str(m, "identifier")) && visibleTo(m, me)) {
                    m.getAsJsonArray("hidden").add(me);
                    found = true;
                }
            }
            if (!found) throw new BackendServer.ApiError(1, "会话不存在");
            return new JsonObject();
        });

        // One message of a conversation, or a system message, by its id.
        api.route("chat/delete2", req -> {
            String me = id(api.user(req));
            String id = str(req, "id");
            for (JsonObject s : systemMessages(store, me)) {
                if (id.equals(str(s, "id"))) {
                    s.addProperty("deleted", "1");
                    return new JsonObject();
                }
            }
            message(chats, id, me).getAsJsonArray("hidden").add(me);
            return new JsonObject();
        });

        api.route("chat/system", req -> {
            String me = id(api.user(req));
            List<JsonObject> rows = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<JsonObject> mine = systemMessages(store, me);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject s = mine.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", str(s, "id"));
                row.addProperty("create_time", format.format(new Date(Long.parseLong(str(s, "create_time")) * 1000)));
                row.add("body", s.get("body"));
                rows.add(row);
            }
            return Api.one("list", Api.page(rows, req, r -> true));
        });

        api.route("upload/audio", req -> Api.one("audio_url", store.base + "files/" + api.upload(req, "audio", "m4a")));
    }

    static String identifier(String a, String b) {
        return Api.parseInt(a, 0) <= Api.parseInt(b, 0) ? a + "_" + b : b + "_" + a;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String avatar(JsonObject user) {
        JsonElement a = user.get("avatar");
        return a != null && a.isJsonObject() ? str(a.getAsJsonObject(), "s") : "";
    }

    private static String required(JsonObject req, String key, String message) {
        String v = str(req, key).trim();
        if (v.isEmpty()) throw new BackendServer.ApiError(1, message);
        return v;
    }

    private static boolean visibleTo(JsonObject m, String user) {
        if (!user.equals(str(m, "from")) && !user.equals(str(m, "to"))) return false;
        for (JsonElement h : m.getAsJsonArray("hidden")) {
            if (user.equals(h.getAsString())) return false;
        }
        return true;
    }

    private static boolean unreadBy(JsonObject m, String user) {
        return user.equals(str(m, "to")) && !"1".equals(str(m, "read")) && visibleTo(m, user);
    }

    /** A message of a conversation the user sees. */
    private static JsonObject message(List<JsonObject> chats, String id, String user) {
        for (JsonObject m : chats) {
            if (id.equals(str(m, "id")) && visibleTo(m, user)) return m;
        }
        throw new BackendServer.ApiError(1, "消息不存在");
    }

    private static String summary(JsonObject m) {
        switch (str(m, "type")) {
            case "1": return "[图片]";
            case "2": return "[语音]";
            case "3": return "[视频]";
            default: return str(m.getAsJsonObject("body"), "cnt");
        }
    }

    /**
     * The user's system messages, not deleted, oldest first: first a message is made for each
     * comment on the user's posts by another user that has none yet.
     */
    static List<JsonObject> systemMessages(Store store, String user) {
        List<JsonObject> all = store.table("system_messages");
        for (JsonObject c : store.table("comments")) {
            String commentId = str(c, "id");
            if (all.stream().anyMatch(s -> commentId.equals(str(s, "comment_id")))) continue;
            JsonObject post = null;
            for (JsonObject q : store.questions) {
                if (str(q, "id").equals(str(c, "q_id"))) post = q;
            }
            if (post == null || str(post, "user_id").equals(str(c, "user_id"))) continue;
            JsonObject body = new JsonObject();
            body.addProperty("cnt", NEW_COMMENT);
            body.addProperty("id", str(post, "id"));
            body.addProperty("user_id", str(post, "user_id"));
            body.addProperty("status", str(post, "status"));
            JsonObject s = new JsonObject();
            s.addProperty("id", store.newId());
            s.addProperty("user_id", str(post, "user_id"));
            s.addProperty("comment_id", commentId);
            String time = str(c, "create_time");
            s.addProperty("create_time", time.matches("\\d+") ? time : String.valueOf(System.currentTimeMillis() / 1000));
            s.addProperty("read", "0");
            s.addProperty("deleted", "0");
            s.add("body", body);
            all.add(s);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : all) {
            if (user.equals(str(s, "user_id")) && !"1".equals(str(s, "deleted"))) mine.add(s);
        }
        return mine;
    }
}
