/*
 * The backend stand-in's endpoints for the account. Social sign-ins bound to a phone
 * live in the table "socials" ({type, social_id, user_id}); volunteer (type "1") and organisation
 * (type "2") applications in "applies", one per user and type, with status "0" submitted, "2" in
 * review, "1" approved, "3" rejected (review is done outside the app: tests set the status).
 */
package radish.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static radish.server.Store.str;

class AccountApi {

    static void register(Api api, Store store) {
        api.route("passport/kick", req -> kick(store, req));
        api.route("passport/social", req -> social(store, req));
        api.route("passport/socialreg", req -> socialReg(api, store, req));
        api.route("passport/reg2", req -> completeProfile(api, store, req));
        api.route("passport/editpassword", req -> editPassword(api, store, req));
        api.route("passport/volunapply", req -> apply(api, store, req, "1"));
        api.route("passport/orgapply", req -> apply(api, store, req, "2"));
        api.route("passport/updateimg", req -> updateImages(api, store, req));
        api.route("passport/applyrecord", req -> Api.one("apply", applyRecord(store, api.user(req), str(req, "type"))));
    }

    /** Ends the account's other session before a new sign-in: its token stops working. */
    private static JsonObject kick(Store store, JsonObject req) {
        JsonObject u;
        if (!str(req, "phone").isEmpty()) {
            u = store.userByPhone(str(req, "phone"));
            if (u == null || !u.get("password").getAsString().equals(str(req, "password"))) {
                throw new BackendServer.ApiError(1, "手机号或密码错误");
            }
        } else {
            u = socialUser(store, str(req, "type"), str(req, "user_id"));
        }
        if (u != null) u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return new JsonObject();
    }

    private static JsonObject socialUser(Store store, String type, String socialId) {
        for (JsonObject s : store.table("socials")) {
            if (str(s, "type").equals(type) && str(s, "social_id").equals(socialId)) return store.userById(str(s, "user_id"));
        }
        return null;
    }

    private static JsonObject session(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("token", u.get("token"));
        o.add("user_id", u.get("id"));
        o.add("phone", u.get("phone"));
        o.add("type", u.get("type"));
        return o;
    }

    /** Sign-in with a social account: works once the account is bound to a phone (socialreg). */
    private static JsonObject social(Store store, JsonObject req) {
        JsonObject u = socialUser(store, str(req, "type"), str(req, "user_id"));
        if (u == null) throw new BackendServer.ApiError(1, "该账号未绑定手机号");
        return session(u);
    }

    /** Binds a social account to a phone (SMS code checked), making the phone's account if new. */
    private static JsonObject socialReg(Api api, Store store, JsonObject req) {
        String phone = str(req, "phone");
        String socialId = str(req, "user_id");
        if (socialId.isEmpty()) throw new BackendServer.ApiError(1, "第三方账号无效");
        if (socialUser(store, str(req, "type"), socialId) != null) throw new BackendServer.ApiError(1, "该账号已绑定手机号");
        api.checkCode(phone, str(req, "code"));
        JsonObject u = store.userByPhone(phone);
        if (u == null) {
            u = store.createUser(phone, "");
            if (!str(req, "nickname").isEmpty()) u.addProperty("name", str(req, "nickname"));
            if (!str(req, "avatar").isEmpty()) {
                JsonObject avatar = new JsonObject();
                for (String k : new String[]{"s", "m", "b"}) avatar.addProperty(k, str(req, "avatar"));
                u.add("avatar", avatar);
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("type", str(req, "type"));
        s.addProperty("social_id", socialId);
        s.add("user_id", u.get("id"));
        store.table("socials").add(s);
        return session(u);
    }

    /**
     * The region of the ad code the app sends (a district's, or a city's when no district was
     * chosen): province, city and that code, then their names (no district name for a city).
     */
    private static String[] region(Store store, String code) {
        String city = Store.cityOf(code);
        if (city.isEmpty()) throw new BackendServer.ApiError(1, "请选择地区");
        String province = code.substring(0, 2) + "0000";
        return new String[]{province, city, code,
                provinceName(store, province), store.regionName(city), code.equals(city) ? "" : store.regionName(code)};
    }

    private static String provinceName(Store store, String adcode) {
        for (JsonElement p : store.seed.getAsJsonArray("provinces")) {
            if (str(p.getAsJsonObject(), "adcode").equals(adcode)) return str(p.getAsJsonObject(), "name");
        }
        return "";
    }

    private static JsonObject avatar(JsonObject req) {
        JsonElement a = req.get("avatar");
        return a != null && a.isJsonObject() && a.getAsJsonObject().has("s") ? a.getAsJsonObject() : null;
    }

    /** The ordinary user's profile after registering: nickname, avatar, region. */
    private static JsonObject completeProfile(Api api, Store store, JsonObject req) {
        JsonObject u = api.user(req);
        if (str(req, "name").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入昵称");
        String[] r = region(store, str(req, "code"));
        String[] keys = {"province_id", "city_id", "area_id", "province", "city", "area"};
        for (int i = 0; i < keys.length; i++) u.addProperty(keys[i], r[i]);
        u.addProperty("name", str(req, "name").trim());
        if (avatar(req) != null) u.add("avatar", avatar(req));
        return Api.one("phone", u.get("phone"));
    }

    /** Sets a new password for the phone's account, given the SMS code sent to it. */
    private static JsonObject editPassword(Api api, Store store, JsonObject req) {
        JsonObject u = store.userByPhone(str(req, "phone"));
        if (u == null) throw new BackendServer.ApiError(1, "该手机号未注册");
        if (str(req, "pass").isEmpty()) throw new BackendServer.ApiError(1, "请输入密码");
        api.checkCode(str(req, "phone"), str(req, "code"));
        u.addProperty("password", str(req, "pass"));
        return Api.one("data", "1");
    }

    private static JsonObject findApply(Store store, JsonObject u, String type) {
        for (JsonObject a : store.table("applies")) {
            if (str(a, "user_id").equals(str(u, "id")) && str(a, "type").equals(type)) return a;
        }
        return null;
    }

    /** The user's application of that type; an empty object when there is none. */
    static JsonObject applyRecord(Store store, JsonObject u, String type) {
        JsonObject a = findApply(store, u, type);
        return a == null ? new JsonObject() : a;
    }

    /** A volunteer ("1") or organisation ("2") application; a new one replaces the user's earlier one of that type. */
    private static JsonObject apply(Api api, Store store, JsonObject req, String type) {
        JsonObject u = api.user(req);
        JsonObject other = findApply(store, u, "1".equals(type) ? "2" : "1");
        if (other != null && ("0".equals(str(other, "status")) || "1".equals(str(other, "status")))) {
            throw new BackendServer.ApiError(1, "1".equals(type) ? "您已申请机构，不能再申请志愿者" : "您已申请志愿者，不能再申请机构");
        }
        JsonObject earlier = findApply(store, u, type);
        if (earlier != null && "1".equals(str(earlier, "status"))) throw new BackendServer.ApiError(1, "您已通过认证");
        String[] fields = "1".equals(type)
                ? new String[]{"name", "请输入真实姓名", "card_num", "请输入身份证号码", "address", "请输入单位地址"}
                : new String[]{"phone", "请输入单位联系方式", "address", "请输入单位地址", "linkname", "请输入单位联系人姓名",
                "linkphone", "请输入单位联系人联系方式", "site", "请选择单位"};
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.add("user_id", u.get("id"));
        a.addProperty("type", type);
        a.addProperty("status", "0");
        for (int i = 0; i < fields.length; i += 2) {
            if (str(req, fields[i]).trim().isEmpty()) throw new BackendServer.ApiError(1, fields[i + 1]);
            a.addProperty(fields[i], str(req, fields[i]).trim());
        }
        String[] r = region(store, str(req, "code"));
        String[] keys = {"province", "city", "area", "province_name", "city_name", "area_name"};
        for (int i = 0; i < keys.length; i++) a.addProperty(keys[i], r[i]);
        if ("1".equals(type)) {
            a.add("phone", u.get("phone"));
        } else {
            JsonObject site = site(store, str(req, "site"));
            if (site == null) throw new BackendServer.ApiError(1, "请选择单位");
            a.addProperty("name", str(req, "name").trim());
            a.add("site_name", site.get("name"));
            a.addProperty("site_two_name", str(req, "site_two"));
        }
        a.add("img", new JsonObject());
        if (avatar(req) != null) u.add("avatar", avatar(req));
        if (earlier != null) store.table("applies").remove(earlier);
        store.table("applies").add(a);
        return Api.one("id", a.get("id"));
    }

    private static JsonObject site(Store store, String id) {
        for (JsonElement s : store.seed.getAsJsonArray("sites")) {
            if (str(s.getAsJsonObject(), "id").equals(id)) return s.getAsJsonObject();
        }
        return null;
    }

    /** Attaches the uploaded certificate photos (img1, img2 …) to the user's application. */
    private static JsonObject updateImages(Api api, Store store, JsonObject req) {
        JsonObject u = api.user(req);
        JsonObject a = null;
        for (JsonObject x : store.table("applies")) {
            if (str(x, "id").equals(str(req, "id")) && str(x, "user_id").equals(str(u, "id"))) a = x;
        }
        if (a == null) throw new BackendServer.ApiError(1, "申请不存在");
        JsonElement img = req.get("img");
        if (img == null || !img.isJsonObject() || !img.getAsJsonObject().has("img1")) {
            throw new BackendServer.ApiError(1, "请选择上传的照片");
        }
        a.add("img", img);
        a.addProperty("status", "0");
        return Api.one("phone", u.get("phone"));
    }
}
