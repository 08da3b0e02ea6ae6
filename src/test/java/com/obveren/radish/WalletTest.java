package com.obveren.radish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.me.BalanceInfoActivity;
import com.obveren.radish.ui.me.BalancePayMentActivity;
import com.obveren.radish.ui.me.BalanceRecordActivity;
import com.obveren.radish.ui.me.BillPendingOrderActivity;
import com.obveren.radish.ui.me.BillPendingTreatmentActivity;
import com.obveren.radish.ui.me.MyBalanceActivityNew;
import com.obveren.radish.ui.me.RechargeInfoActivity;
import com.obveren.radish.ui.me.SetUpNewsPassWordActivity;
import com.obveren.radish.ui.me.VerifyOldPasswordActivity;
import com.obveren.radish.ui.me.VerifyPhoneActivity;
import com.obveren.radish.ui.me.WithdrawActivity;
import com.obveren.radish.ui.me.WithdrawInfoActivity;
import com.obveren.radish.ui.me.WithdrawRecordActivity;
import com.obveren.radish.utils.PasswordKeyboardView;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static com.obveren.radish.OrgToolsTest.row;
import static com.obveren.radish.OrgToolsTest.rowCount;
import static com.obveren.radish.OrgToolsTest.tap;
import static com.obveren.radish.OrgToolsTest.toast;
import static com.obveren.radish.OrgToolsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wallet: balance and records, the withdrawal password, withdrawing. */
public class WalletTest extends ServerTestBase {

    /** Makes a user with a balance and stores what the login screen stores. */
    static JsonObject login(String phone, String balance) {
        // The store's own user object is returned, so later edits to it, such as withdraw_pass,
        // take effect on the server side.
        JsonObject u = server.store().createUser(phone, "secret1");
        u.addProperty("banlance", balance);
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("user_id", u.get("id").getAsString());
        Remember.putString("user_phone", phone);
        Remember.putString("login_status", "Y");
        return u;
    }

    /**
     * A null from or to becomes an empty id. price and money both get the amount, and status is
     * always "1".
     */
    static JsonObject record(String type, JsonObject from, JsonObject to, String amount, String pay) {
        JsonObject r = new JsonObject();
        r.addProperty("id", server.store().newId());
        r.addProperty("type", type);
        r.addProperty("from_passid", from == null ? "" : from.get("id").getAsString());
        r.addProperty("to_passid", to == null ? "" : to.get("id").getAsString());
        r.addProperty("price", amount);
        r.addProperty("money", amount);
        r.addProperty("pay", pay);
        r.addProperty("status", "1");
        // The type is pasted in as the day digit of both timestamps, so a single-digit type keeps
        // the day two characters wide.
        r.addProperty("create_time", "2024-05-0" + type + " 10:00");
        r.addProperty("update_time", "2024-05-0" + type + " 10:05");
        server.store().table("records").add(r);
        return r;
    }

    /**
     * Returns the existing row for the user if there is one, or appends a row that holds only
     * user_id. Repeated calls return the same object, so fields added later are seen by the
     * server.
     */
    static JsonObject withdrawAccount(JsonObject user) {
        for (JsonObject a : server.store().table("withdraw_accounts")) {
            if (a.get("user_id").getAsString().equals(user.get("id").getAsString())) return a;
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_id", user.get("id").getAsString());
        server.store().table("withdraw_accounts").add(a);
        return a;
    }

    /**
     * Throws if the id is missing (null) or the view is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    /** Taps the keys of the withdrawal screen's number pad. */
    static void press(PasswordKeyboardView pad, String digits) {
        for (char c : digits.toCharArray()) {
            for (View key : keys(pad)) {
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(c))) tap(key);
            }
        }
    }

    /**
     * Collects the leaf views depth-first. ViewGroups are not added themselves, only their
     * descendants, so a key is found through the TextView inside it.
     */
    static List<View> keys(View v) {
        List<View> out = new java.util.ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(keys(((ViewGroup) v).getChildAt(i)));
        } else {
            out.add(v);
        }
        return out;
    }

    // Balance, records filtered by kind, detail screens.
    @Test
    public void balanceAndRecordsByKindWithTheirDetails() throws Exception {
        // This user is the counterparty whose name the expense detail screen has to show.
        JsonObject other = server.store().createUser("13900000201", "secret1");
        other.addProperty("name", "热心人");
        JsonObject me = login("13900000202", "88.50");
        record("1", me, other, "5.00", "4");
        record("1", other, me, "10.00", "4");
        record("2", me, null, "20.00", "2");
        record("3", null, me, "30.00", "2");
        // This record is between the other user and themself. It does not involve the logged-in
        // user, so of the five records only four should be listed.
        record("1", other, other, "7.00", "4");

        MyBalanceActivityNew balance = Robolectric.buildActivity(MyBalanceActivityNew.class,
                new Intent().putExtra("balance", "88.50")).setup().get();
        // The balance "88.50" is shown split into its whole part "88" and its fraction ".50".
        waitFor(() -> text(balance, R.id.tv_pay_money).equals("88"));
        assertEquals(".50", text(balance, R.id.tv_pay_money_double));

        tap(balance.findViewById(R.id.addPop));
        tap(balance.findViewById(R.id.ll_share_msg));
        BalanceRecordActivity records = follow(balance, BalanceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> rowCount(list) == 4);
        assertEquals("充值成功", rowText(list, 0, R.id.tv_balance_type));
        assertEquals("提现成功", rowText(list, 1, R.id.tv_balance_type));
        assertEquals("打赏收入", rowText(list, 2, R.id.tv_balance_type));
        assertEquals("打赏支出", rowText(list, 3, R.id.tv_balance_type));

        // The filter menu's expense entry leaves only the record paid from this user to the other,
        // 5.00, shown with a minus sign and as "5".
        tap(records.findViewById(R.id.tv_Determine));
        tap(records.findViewById(R.id.ll_update_msg));
        waitFor(() -> rowCount(list) == 1 && rowText(list, 0, R.id.tv_balance_type).equals("打赏支出"));
        assertEquals("-", rowText(list, 0, R.id.tv_add_or_reduce));
        assertEquals("5", rowText(list, 0, R.id.tv_pay_money));
        tap(row(list, 0).findViewById(R.id.ll_item));
        BalanceInfoActivity info = follow(records, BalanceInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_reward_user).equals("热心人"));
        assertEquals("支出", text(info, R.id.tv_type));
        assertEquals("余额", text(info, R.id.tv_pay_type));

        // The withdrawal filter leaves the one type "2" record, 20.00. Its pay value "2" is shown
        // as the WeChat wallet in the detail screen.
        tap(records.findViewById(R.id.tv_Determine));
        tap(records.findViewById(R.id.ll_close_msg));
        waitFor(() -> rowCount(list) == 1 && rowText(list, 0, R.id.tv_balance_type).equals("提现成功"));
        tap(row(list, 0).findViewById(R.id.ll_item));
        WithdrawInfoActivity withdrawal = follow(records, WithdrawInfoActivity.class);
        waitFor(() -> text(withdrawal, R.id.tv_reward_user).equals("提现成功"));
        assertEquals("20", text(withdrawal, R.id.tv_pay_money));
        assertEquals("微信钱包", text(withdrawal, R.id.tv_pay_type));

        // The recharge filter leaves the one type "3" record, paid in to this user, shown as 30.
        tap(records.findViewById(R.id.tv_Determine));
        tap(records.findViewById(R.id.ll_rechare));
        waitFor(() -> rowCount(list) == 1 && rowText(list, 0, R.id.tv_balance_type).equals("充值成功"));
        tap(row(list, 0).findViewById(R.id.ll_item));
        RechargeInfoActivity recharge = follow(records, RechargeInfoActivity.class);
        waitFor(() -> text(recharge, R.id.tv_pay_money).equals("30"));

        // The old bill screens open.
        assertNotNull(Robolectric.buildActivity(BillPendingOrderActivity.class).setup().get().findViewById(R.id.tv_price));
        assertNotNull(Robolectric.buildActivity(BillPendingTreatmentActivity.class).setup().get().findViewById(R.id.mEasyRecylerView));
    }

    // Reset the forgotten password after an SMS check, then change it with the old one.
    @Test
    public void withdrawalPasswordIsResetBySmsAndChangedWithTheOldOne() throws Exception {
        // The existing withdrawal password 111111 is put on the store's user, so that after the
        // reset the old one can be shown to be rejected.
        JsonObject me = login("13900000203", "0");
        me.addProperty("withdraw_pass", "111111");
        BalancePayMentActivity menu = Robolectric.buildActivity(BalancePayMentActivity.class).setup().get();

        tap(menu.findViewById(R.id.forget_banlance_mima));
        VerifyPhoneActivity verify;
        synchronized (server.store()) { // the code asked for before the server has sent the account
            verify = follow(menu, VerifyPhoneActivity.class);
            ((EditText) verify.findViewById(R.id.input_phonenumber)).setText("13900000203");
            verify.findViewById(R.id.send_Verificationcode).performClick();
            assertEquals("请输入注册的手机号码", toast());
        }
        // Clearing the field and waiting until it reads the number again shows that the screen has
        // filled it in from the account response, so the next send uses loaded data.
        EditText phone = verify.findViewById(R.id.input_phonenumber);
        phone.setText("");
        waitFor(() -> phone.getText().toString().equals("13900000203"));
        tap(verify.findViewById(R.id.send_Verificationcode));
        waitForToast("验证码发送成功");
        tap(verify.findViewById(R.id.bind));
        assertEquals("请输入验证码", toast());
        String code = server.store().smsCode("13900000203");
        EditText codeField = verify.findViewById(R.id.input_Verificationcode);
        // Picks a code that is sure to differ from the real one: 000001 if the real code is
        // 000000, otherwise 000000.
        codeField.setText(code.equals("000000") ? "000001" : "000000");
        tap(verify.findViewById(R.id.bind));
        waitForToast("验证码错误");
        codeField.setText(code);
        tap(verify.findViewById(R.id.bind));
        waitFor(() -> org.robolectric.Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        SetUpNewsPassWordActivity set = follow(verify, SetUpNewsPassWordActivity.class);
        ((EditText) set.findViewById(R.id.pwd)).setText("135790");
        tap(set.findViewById(R.id.bind));
        waitForToast("新密码设置成功");
        // The password set through the screen has been written onto the store's user object.
        assertEquals("135790", me.get("withdraw_pass").getAsString());

        tap(menu.findViewById(R.id.modify_banlance_mima));
        VerifyOldPasswordActivity old = follow(menu, VerifyOldPasswordActivity.class);
        EditText oldField = old.findViewById(R.id.pwd);
        // 111111 was the password before the reset, so it must now be refused.
        oldField.setText("111111");
        tap(old.findViewById(R.id.bind));
        waitForToast("支付密码错误");
        oldField.setText("135790");
        tap(old.findViewById(R.id.bind));
        waitFor(() -> org.robolectric.Shadows.shadowOf(old).peekNextStartedActivity() != null);
        SetUpNewsPassWordActivity change = follow(old, SetUpNewsPassWordActivity.class);
        ((EditText) change.findViewById(R.id.pwd)).setText("246802");
        tap(change.findViewById(R.id.bind));
        waitForToast("新密码设置成功");
        assertEquals("246802", me.get("withdraw_pass").getAsString());
    }

    // Binding WeChat is not available; with a bound account, a withdrawal is checked and recorded.
    @Test
    public void withdrawWithinTheBalanceAndWithTheRightPassword() throws Exception {
        JsonObject me = login("13900000204", "100.00");
        MyBalanceActivityNew balance = Robolectric.buildActivity(MyBalanceActivityNew.class,
                new Intent().putExtra("balance", "100.00")).setup().get();
        waitFor(() -> text(balance, R.id.tv_pay_money).equals("100"));
        tap(balance.findViewById(R.id.tv_withdraw));
        WithdrawActivity withdraw = follow(balance, WithdrawActivity.class);
        // The account has no openid yet, so the screen shows it as not bound.
        waitFor(() -> text(withdraw, R.id.tv_bind_state).equals("未绑定"));

        // No password yet: binding sends the user to set one first.
        tap(withdraw.findViewById(R.id.ll_bind_weixin));
        waitForToast("您未设置过密码，请先设置密码");
        follow(withdraw, VerifyPhoneActivity.class);

        // Setting the password straight on the store's user lets the next bind attempt get past
        // the "no password" check.
        me.addProperty("withdraw_pass", "135790");
        PasswordKeyboardView pad = withdraw.findViewById(R.id.pd);
        tap(withdraw.findViewById(R.id.ll_bind_weixin));
        waitFor(() -> withdraw.findViewById(R.id.pop).getVisibility() == View.VISIBLE);
        // The log is cleared so that only messages from this authorisation attempt are searched.
        ShadowLog.clear();
        press(pad, "135790");
        waitFor(() -> ShadowLog.getLogsForTag("----").stream().anyMatch(l -> l.msg.contains("not available")));
        // The first message under the "----" tag must be the authorisation failure, and the bind
        // state and stored openid stay unset.
        assertTrue(ShadowLog.getLogsForTag("----").get(0).msg.startsWith("授权失败"));
        assertEquals("未绑定", text(withdraw, R.id.tv_bind_state));
        assertTrue(withdrawAccount(me).get("openid") == null);

        // A WeChat account bound through the server.
        withdrawAccount(me).addProperty("openid", "wx-openid-1");
        withdrawAccount(me).addProperty("nickname", "小李");
        tap(withdraw.findViewById(R.id.iv_close));
        tap(balance.findViewById(R.id.tv_withdraw));
        WithdrawActivity screen = follow(balance, WithdrawActivity.class);
        EditText amount = screen.findViewById(R.id.et_withdraw_money);
        waitFor(() -> text(screen, R.id.tv_bind_state).equals("已绑定"));

        // 150 is more than the balance of 100.00, so the screen refuses at once with a toast
        // before any password pad opens.
        amount.setText("150");
        tap(screen.findViewById(R.id.tv_withdraw));
        assertEquals("可提现余额不足", toast());

        // 8.20 goes out as "819.9999999999999" fen.
        amount.setText("8.20");
        PasswordKeyboardView keys = screen.findViewById(R.id.pd);
        tap(screen.findViewById(R.id.tv_withdraw));
        waitFor(() -> screen.findViewById(R.id.pop).getVisibility() == View.VISIBLE);
        press(keys, "000000");
        waitForToast("支付密码错误");
        // A wrong password leaves the stored balance untouched.
        assertEquals("100.00", me.get("banlance").getAsString());

        // The pad is closed and opened again, so the second try starts from an empty password
        // entry.
        tap(screen.findViewById(R.id.iv_close));
        tap(screen.findViewById(R.id.tv_withdraw));
        waitFor(() -> screen.findViewById(R.id.pop).getVisibility() == View.VISIBLE);
        press(keys, "135790");
        waitFor(screen::isFinishing);
        assertEquals("申请提现成功", toast());
        // 100.00 minus 8.20 leaves 91.80 in the store.
        assertEquals("91.80", me.get("banlance").getAsString());

        WithdrawRecordActivity history = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> rowCount(list) == 1);
        // The recorded withdrawal of 8.20 is shown split into "8" and ".20".
        assertEquals("8", rowText(list, 0, R.id.tv_pay_money));
        assertEquals(".20", rowText(list, 0, R.id.tv_pay_money_double));
    }
}
