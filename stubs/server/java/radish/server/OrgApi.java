/*
 * The backend stand-in's endpoints for organisation tools.
 *
 * Tables: "subaccounts" {id, parent, name, account, password, avatar}; "ads" (one advertiser
 * profile per organisation) {id, user_id, compony_name, compony_brief, logo, state ("0" under
 * review, "1" approved, "2" rejected), count, left_num, used_num}; "ad_orders" (package charges)
 * {id, user_id, package_id, money, num, pay, status ("0" unpaid, "1" paid), create_time}.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static radish.server.Store.str;

class OrgApi {

    /** The ad packages on sale: {id, money (yuan), num (ads placed)}. */
    private static final String[][] AD_PACKAGES = {
            {"1", "30", "10"}, {"2", "50", "20"}, {"3", "100", "50"}, {"4", "200", "120"},
    };

    static void register(Api api, Store store) {
        List<JsonObject> subaccounts = store.table("subaccounts");
        List<JsonObject> ads = store.table("ads");

        api.route("subaccount/index", req -> {
            String me = mainAccount(api, req).get("id").getAsString();
            return Api.one("list", Api.page(subaccounts, req, a -> me.equals(str(a, "parent"))));
        });
        api.route("subaccount/check", req -> {
            mainAccount(api, req);
            return flag(taken(store, str(req, "account").trim(), null) ? 1 : 0);
        });
        api.route("subaccount/create", req -> {
            JsonObject me = mainAccount(api, req);
            String account = checkForm(req, true);
            if (taken(store, account, null)) return flag(1);
            JsonObject a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("parent", me.get("id").getAsString());
            a.addProperty("name", str(req, "name").trim());
            a.addProperty("account", account);
            a.addProperty("password", str(req, "password").trim());
            a.add("avatar", me.get("avatar"));
            subaccounts.add(a);
            return flag(0);
        });
        api.route("subaccount/edit", req -> {
            JsonObject a = ownSubaccount(subaccounts, mainAccount(api, req), str(req, "id"));
            String account = checkForm(req, false);
            if (taken(store, account, a)) return flag(1);
            a.addProperty("name", str(req, "name").trim());
            a.addProperty("account", account);
            // An empty password leaves the stored one as it is.
            if (!str(req, "password").trim().isEmpty()) a.addProperty("password", str(req, "password").trim());
            return flag(0);
        });
        api.route("subaccount/delete", req -> {
            subaccounts.remove(ownSubaccount(subaccounts, mainAccount(api, req), str(req, "id")));
            return new JsonObject();
        });

        api.route("question/assoc", req -> {
            JsonObject me = organisation(api, req);
            JsonObject q = question(store, str(req, "id"));
            String linked = str(q, "assoc_id");
            String myId = me.get("id").getAsString();
            if (!linked.isEmpty() && !linked.equals("0") && !linked.equals(myId)) {
                throw new BackendServer.ApiError(1, "该信息已被其他机构关联");
            }
            q.addProperty("assoc_id", myId);
            q.add("assoc", store.assoc(myId));
            return new JsonObject();
        });

        api.route("ads/index", req -> {
            JsonObject ad = adOf(ads, organisation(api, req));
            return ad == null ? new JsonObject() : Api.one("info", ad);
        });
        api.route("ads/edit", req -> {
            JsonObject me = mainAccount(api, req);
            String name = str(req, "pre_compony_name").trim();
            String brief = str(req, "pre_compony_brief").trim();
            if (name.isEmpty()) throw new BackendServer.ApiError(1, "请输入公司名称");
            if (brief.isEmpty()) throw new BackendServer.ApiError(1, "请设置广告语");
            if (brief.length() > 15) throw new BackendServer.ApiError(1, "请设置15个字以内的广告语");
            JsonElement logo = req.get("pre_logo");
            if (logo == null || !logo.isJsonObject() || str(logo.getAsJsonObject(), "s").isEmpty()) {
                throw new BackendServer.ApiError(1, "LOGO上传异常，请重新上传...");
            }
            JsonObject ad = adOf(ads, me);
            if (ad == null) {
                ad = new JsonObject();
                ad.addProperty("id", store.newId());
                ad.addProperty("user_id", me.get("id").getAsString());
                ad.addProperty("count", "0");
                ad.addProperty("left_num", "0");
                ad.addProperty("used_num", "0");
                ads.add(ad);
            }
            // A changed profile goes back to review.
            ad.addProperty("compony_name", name);
            ad.addProperty("compony_brief", brief);
            ad.add("logo", logo.getAsJsonObject());
            ad.addProperty("state", "0");
            return new JsonObject();
        });
        api.route("ads/package", req -> {
            mainAccount(api, req);
            JsonArray packages = new JsonArray();
            for (String[] p : AD_PACKAGES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(p[0]));
                o.addProperty("money", p[1]);
                o.addProperty("num", p[2]);
                packages.add(o);
            }
            return Api.one("packages", packages);
        });
        api.route("ads/charge", req -> {
            JsonObject me = mainAccount(api, req);
            JsonObject ad = adOf(ads, me);
            if (ad == null || !"1".equals(str(ad, "state"))) {
                throw new BackendServer.ApiError(1, "广告资料正在审核中，审核通过后进行充值操作。");
            }
            String[] chosen = null;
            for (String[] p : AD_PACKAGES) if (p[0].equals(str(req, "package_id"))) chosen = p;
            if (chosen == null) throw new BackendServer.ApiError(1, "请选择套餐");
            if (!"2".equals(str(req, "pay"))) throw new BackendServer.ApiError(1, "不支持的支付方式");
            // The order waits for WeChat's payment notice, which never comes here: it stays
            // unpaid and credits nothing.
            JsonObject order = new JsonObject();
            order.addProperty("id", store.newId());
            order.addProperty("user_id", me.get("id").getAsString());
            order.addProperty("package_id", chosen[0]);
            order.addProperty("money", chosen[1]);
            order.addProperty("num", chosen[2]);
            order.addProperty("pay", "2");
            order.addProperty("status", "0");
            order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            store.table("ad_orders").add(order);
            JsonObject weixin = new JsonObject();
            weixin.addProperty("appid", "");
            weixin.addProperty("partnerid", "");
            weixin.addProperty("prepayid", "ad" + order.get("id").getAsString());
            weixin.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            weixin.addProperty("timestamp", order.get("create_time").getAsString());
            weixin.addProperty("package", "Sign=WXPay");
            weixin.addProperty("sign", "");
            return Api.one("weixin", weixin);
        });
    }

    private static JsonObject flag(int flag) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        return o;
    }

    /** The logged-in organisation (type "2"), main account or sub-account. */
    private static JsonObject organisation(Api api, JsonObject req) {
        JsonObject u = api.user(req);
        if (!"2".equals(str(u, "type"))) throw new BackendServer.ApiError(1, "仅限机构账号使用");
        return u;
    }

    /** The logged-in organisation's main account (sub-accounts may not manage accounts or ads). */
    private static JsonObject mainAccount(Api api, JsonObject req) {
        JsonObject u = organisation(api, req);
        if (Api.parseInt(str(u, "parent"), 0) > 0) throw new BackendServer.ApiError(1, "仅限机构主账号使用");
        return u;
    }

    /** Checks the sub-account form as the app does; returns the account name. */
    private static String checkForm(JsonObject req, boolean needPassword) {
        String account = str(req, "account").trim();
        if (str(req, "name").trim().isEmpty()) throw new BackendServer.ApiError(1, "请输入正确的昵称，部门+姓名/工号");
        if (!account.matches("[A-Za-z0-9]{3,15}")) throw new BackendServer.ApiError(1, "请输入正确的帐号3-15位，字母+数字形式");
        String password = str(req, "password").trim();
        if (needPassword && password.isEmpty()) throw new BackendServer.ApiError(1, "请输入密码");
        if (!password.isEmpty() && password.length() < 6) throw new BackendServer.ApiError(1, "密码最小长度为6位");
        return account;
    }

    /** Whether an account name is in use by a sub-account other than self, or as a login phone. */
    private static boolean taken(Store store, String account, JsonObject self) {
        if (account.isEmpty()) return false;
        for (JsonObject a : store.table("subaccounts")) {
            if (a != self && account.equalsIgnoreCase(str(a, "account"))) return true;
        }
        return store.userByPhone(account) != null;
    }

    private static JsonObject ownSubaccount(List<JsonObject> subaccounts, JsonObject me, String id) {
        for (JsonObject a : subaccounts) {
            if (id.equals(str(a, "id")) && me.get("id").getAsString().equals(str(a, "parent"))) return a;
        }
        throw new BackendServer.ApiError(1, "子账号不存在");
    }

    private static JsonObject question(Store store, String id) {
        for (JsonObject q : store.questions) {
            if (id.trim().equals(str(q, "id"))) return q;
        }
        throw new BackendServer.ApiError(1, "信息不存在");
    }

    /** The organisation's advertiser profile (a sub-account sees its main account's), or null. */
    private static JsonObject adOf(List<JsonObject> ads, JsonObject user) {
        String owner = Api.parseInt(str(user, "parent"), 0) > 0 ? str(user, "parent") : user.get("id").getAsString();
        for (JsonObject ad : ads) {
            if (owner.equals(str(ad, "user_id"))) return ad;
        }
        return null;
    }
}
