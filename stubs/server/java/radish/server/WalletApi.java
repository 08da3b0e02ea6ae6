/*
 * The backend stand-in's endpoints for the wallet.
 *
 * The balance is the user's "banlance" (yuan, as text, e.g. "12.50"), as passport/center returns it.
 *
 * Table "records", one entry per money movement, in the shape passport/transactions and reword/info
 * hand to the app (all values text):
 *   id; type: "1" reward, "2" withdrawal, "3" recharge, "4" support income, "5" ad purchase;
 *   from_passid, to_passid: the paying and the receiving user's id ("" for none);
 *   from, to: their names (filled in from the users when left out);
 *   price: the amount paid, money: the amount received (yuan, "12.50");
 *   pay: "1" Alipay, "2" WeChat, "3" UnionPay, "4" balance; status: "1" done, "2" failed;
 *   create_time, update_time: "yyyy-MM-dd HH:mm".
 * The newest record comes first in the table; the lists are ordered by create_time, newest first.
 * The withdrawal password (6 digits) is the user's "withdraw_pass". Table "withdraw_accounts", one
 * per user: {user_id, openid, nickname (the bound WeChat account), verified (the phone last checked
 * by SMS, which allows setting a new password once)}.
 */
package radish.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static radish.server.Store.str;

class WalletApi {

    /** The share of a withdrawal kept as a fee. */
    static final BigDecimal WITHDRAW_RATE = BigDecimal.ZERO;

    static void register(Api api, Store store) {
        List<JsonObject> records = store.table("records");

        api.route("passport/transactions", req -> {
            String me = api.user(req).get("id").getAsString();
            Predicate<JsonObject> mine = r -> me.equals(str(r, "from_passid")) || me.equals(str(r, "to_passid"));
            Predicate<JsonObject> kind;
            switch (str(req, "type")) {
                case "1": kind = r -> "1".equals(str(r, "type")) && me.equals(str(r, "from_passid")); break;
                case "2": kind = r -> "1".equals(str(r, "type")) && me.equals(str(r, "to_passid")); break;
                case "3": kind = r -> "2".equals(str(r, "type")); break;
                case "4": kind = r -> "3".equals(str(r, "type")); break;
                case "5": kind = r -> "5".equals(str(r, "type")); break;
                default: kind = r -> true;
            }
            List<JsonObject> newestFirst = new ArrayList<>(records);
            newestFirst.sort(Comparator.comparing((JsonObject r) -> str(r, "create_time"))
                    .thenComparing(r -> Api.parseInt(str(r, "id"), 0)).reversed());
            return Api.one("list", Api.page(newestFirst, req, mine.and(kind)));
        });
        api.route("reword/info", req -> {
            String me = api.user(req).get("id").getAsString();
            for (JsonObject r : records) {
                if (str(r, "id").equals(str(req, "id")) && (me.equals(str(r, "from_passid")) || me.equals(str(r, "to_passid")))) {
                    JsonObject info = r.deepCopy();
                    if (str(info, "from").isEmpty()) info.addProperty("from", nameOf(store, str(r, "from_passid")));
                    if (str(info, "to").isEmpty()) info.addProperty("to", nameOf(store, str(r, "to_passid")));
                    return Api.one("info", info);
                }
            }
            throw new BackendServer.ApiError(1, "记录不存在");
        });

        api.route("passport/verifycode", req -> {
            JsonObject me = api.user(req);
            String phone = str(req, "phone").trim();
            if (!phone.equals(str(me, "phone"))) throw new BackendServer.ApiError(1, "请输入注册的手机号码");
            api.checkCode(phone, str(req, "code").trim());
            account(store, me).addProperty("verified", phone);
            return new JsonObject();
        });
        api.route("passport/createwithdrawpass", req -> {
            JsonObject me = api.user(req);
            JsonObject account = account(store, me);
            if (str(account, "verified").isEmpty() || !str(account, "verified").equals(str(req, "phone").trim())) {
                throw new BackendServer.ApiError(1, "请先验证手机号");
            }
            me.addProperty("withdraw_pass", sixDigits(str(req, "password")));
            account.remove("verified");
            return new JsonObject();
        });
        api.route("passport/editwithdrawpass", req -> {
            JsonObject me = api.user(req);
            checkPassword(me, str(req, "password"), "原密码错误");
            me.addProperty("withdraw_pass", sixDigits(str(req, "newpassword")));
            return new JsonObject();
        });
        api.route("passport/withdrawpass", req ->
                Api.one("hasPassword", str(api.user(req), "withdraw_pass").isEmpty() ? "0" : "1"));
        api.route("passport/verifywithdrawpass", req -> {
            checkPassword(api.user(req), str(req, "password"), "支付密码错误");
            return new JsonObject();
        });

        api.route("reword/withdrawrate", req -> {
            JsonObject account = account(store, api.user(req));
            JsonObject o = new JsonObject();
            o.addProperty("bind", str(account, "openid").isEmpty() ? "" : str(account, "nickname"));
            o.addProperty("rate", WITHDRAW_RATE.toPlainString());
            return o;
        });
        api.route("reword/bind", req -> {
            JsonObject account = account(store, api.user(req));
            if (str(req, "openid").trim().isEmpty()) throw new BackendServer.ApiError(1, "微信授权失败");
            account.addProperty("openid", str(req, "openid").trim());
            account.addProperty("nickname", str(req, "nickname").trim().isEmpty() ? "微信用户" : str(req, "nickname").trim());
            return new JsonObject();
        });
        api.route("reword/unbind", req -> {
            JsonObject account = account(store, api.user(req));
            if (str(account, "openid").isEmpty()) throw new BackendServer.ApiError(1, "未绑定微信");
            account.remove("openid");
            account.remove("nickname");
            return new JsonObject();
        });
        api.route("reword/withdraw", req -> {
            JsonObject me = api.user(req);
            JsonObject account = account(store, me);
            if (str(account, "openid").isEmpty()) throw new BackendServer.ApiError(1, "请先绑定微信");
            if (str(me, "withdraw_pass").isEmpty()) throw new BackendServer.ApiError(1, "您未设置过密码，请先设置密码");
            BigDecimal amount;
            try {
                // The app sends the amount in fen (yuan × 100) from a double, e.g. "1250.0" or "819.9999999999999":
                // the nearest fen.
                amount = new BigDecimal(str(req, "price").trim()).setScale(0, RoundingMode.HALF_UP).movePointLeft(2);
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(1, "请输入有效的提现金额数");
            }
            if (amount.signum() <= 0) throw new BackendServer.ApiError(1, "请输入有效的提现金额数");
            BigDecimal balance = balanceOf(me);
            if (amount.compareTo(balance) > 0) throw new BackendServer.ApiError(1, "可提现余额不足");
            me.addProperty("banlance", balance.subtract(amount).toPlainString());
            String now = now();
            JsonObject r = new JsonObject();
            r.addProperty("id", store.newId());
            r.addProperty("type", "2");
            r.addProperty("from_passid", me.get("id").getAsString());
            r.addProperty("to_passid", "");
            r.addProperty("from", str(me, "name"));
            r.addProperty("to", str(account, "nickname"));
            r.addProperty("price", amount.toPlainString());
            r.addProperty("money", amount.subtract(amount.multiply(WITHDRAW_RATE)).setScale(2, RoundingMode.DOWN).toPlainString());
            r.addProperty("pay", "2");
            r.addProperty("status", "1");
            r.addProperty("create_time", now);
            r.addProperty("update_time", now);
            records.add(0, r);
            return Api.one("code", Api.one("result_code", "SUCCESS"));
        });
    }

    /** The user's balance in yuan. */
    static BigDecimal balanceOf(JsonObject user) {
        String b = str(user, "banlance").trim();
        return (b.isEmpty() ? BigDecimal.ZERO : new BigDecimal(b)).setScale(2, RoundingMode.DOWN);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static JsonObject account(Store store, JsonObject user) {
        String id = user.get("id").getAsString();
        for (JsonObject a : store.table("withdraw_accounts")) {
            if (id.equals(str(a, "user_id"))) return a;
        }
        JsonObject a = Api.one("user_id", id);
        store.table("withdraw_accounts").add(a);
        return a;
    }

    private static String sixDigits(String password) {
        if (!password.matches("\\d{6}")) throw new BackendServer.ApiError(1, "请输入6位数字密码");
        return password;
    }

    private static void checkPassword(JsonObject user, String password, String wrong) {
        if (str(user, "withdraw_pass").isEmpty()) throw new BackendServer.ApiError(1, "您未设置过密码，请先设置密码");
        if (!str(user, "withdraw_pass").equals(password)) throw new BackendServer.ApiError(1, wrong);
    }

    private static String nameOf(Store store, String id) {
        JsonObject u = id.isEmpty() ? null : store.userById(id);
        return u == null ? "" : str(u, "name");
    }
}
