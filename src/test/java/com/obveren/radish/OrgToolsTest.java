/*
 * Robolectric tests drive an organisation's tools against the in-process test server's store:
 * listing, adding, editing and paging sub-accounts, linking a post found by its number, and the ad
 * profile, ad package purchase and bill screens. Each test first seeds store rows and login keys
 * directly, then opens an activity and checks its views, toasts and the store rows it changed.
 * rowCount and row read the pull-to-refresh adapter with its head at position 0 left out, and tap
 * and pause run the main looper so that posted callbacks and server answers take effect. The store
 * is shared, so each test logs in with its own phone number, and accountsOf filters by parent id.
 */
package com.obveren.radish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.me.BalanceRecordActivity;
import com.obveren.radish.ui_new.ad.AdContentFragment;
import com.obveren.radish.ui_new.ad.AdInfoFragment;
import com.obveren.radish.ui_new.ad.AdPayActivity;
import com.obveren.radish.ui_new.ad.MeAdActivity;
import com.obveren.radish.ui_new.bill.MyAdBillActivity;
import com.obveren.radish.entity.Accounts;
import com.obveren.radish.ui_new.fg_me.AddAccountActivity;
import com.obveren.radish.ui_new.fg_me.MyAccountsActivity;
import com.obveren.radish.ui_new.fg_me.activity.MeRelatedActivity;
import com.obveren.radish.ui_new.fg_me.activity.MyRelatedSearchActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organisation tools: sub-accounts, linking posts, advertising. */
public class OrgToolsTest extends ServerTestBase {

    /** Makes an organisation main account and stores what the login screen stores. */
    static JsonObject loginOrganisation(String phone) {
        JsonObject org = server.store().createUser(phone, "secret1");
        org.addProperty("type", "2");
        // The suffix is the phone from index 7 on, so "13900000101" gives a name ending in "0101",
        // which differs from test to test.
        org.addProperty("name", "爱心机构" + phone.substring(7));
        // Token and id come from the user just created, so screens that read these keys see this
        // organisation as logged in.
        Remember.putString("token_value", org.get("token").getAsString());
        Remember.putString("user_id", org.get("id").getAsString());
        Remember.putString("user_phone", phone);
        Remember.putString("login_status", "Y");
        return org;
    }

    static JsonObject subaccount(JsonObject parent, String account) {
        // Writes the row straight into the "subaccounts" table without going through the app: a
        // fresh id, the parent's id as owner, a fixed password and the parent's avatar.
        JsonObject a = new JsonObject();
        a.addProperty("id", server.store().newId());
        a.addProperty("parent", parent.get("id").getAsString());
        a.addProperty("name", "员工" + account);
        a.addProperty("account", account);
        a.addProperty("password", "pass123");
        a.add("avatar", parent.get("avatar"));
        server.store().table("subaccounts").add(a);
        return a;
    }

    static List<String> accountsOf(JsonObject parent) {
        // Keeps table order, which the add test relies on when it compares against a two-element
        // list; a row without a "parent" string would make getAsString fail.
        List<String> out = new ArrayList<>();
        for (JsonObject a : server.store().table("subaccounts")) {
            if (a.get("parent").getAsString().equals(parent.get("id").getAsString())) out.add(a.get("account").getAsString());
        }
        return out;
    }

    /** The adapter's rows of a PullToRefreshRecyclerView (its refresh head and load-more foot left out). */
    static int rowCount(RecyclerView list) {
        // For example, an adapter reporting 12 items means 10 data rows, so waits can be compared
        // directly with page sizes.
        return list.getAdapter().getItemCount() - 2;
    }

    /** The row at an index, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int index) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position index + 1 skips the head at position 0. A fresh holder is created and bound, so
        // a row can be read even when it is not laid out on screen, for example index 10 after a
        // scroll.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(index + 1));
        adapter.bindViewHolder(holder, index + 1);
        return holder.itemView;
    }

    /** Taps a view like a user: ButterKnife's click handlers take the next tap only after the looper ran. */
    static void tap(View view) {
        view.performClick();
        // Idling runs the messages the click posted, so toasts and finish calls are visible to the
        // next assertion.
        shadowOf(getMainLooper()).idle();
    }

    static String toast() {
        // Null after ShadowToast.reset() until some code shows a new toast.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
        // The wait is followed by an assertion, so a mismatch fails the test showing both the
        // expected and the actual text.
        assertEquals(text, toast());
    }

    /** Lets the main looper run for a while (answers that show nothing arrive meanwhile). */
    static void pause(long ms) throws InterruptedException {
        // Rounds are 50 ms each: pause(1000) runs 20 rounds, and 120 rounds up to 3. Sleeping lets
        // background answers arrive, and idling delivers their callbacks.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    // List, add (name check on each keystroke), edit.
    @Test
    public void subAccountsAreListedAddedAndEdited() throws Exception {
        // One seeded sub-account, so the first load must show exactly one row.
        JsonObject org = loginOrganisation("13900000101");
        subaccount(org, "zhang01");
        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> rowCount(list) == 1);
        assertEquals("zhang01", ((TextView) row(list, 0).findViewById(R.id.phone)).getText().toString());

        tap(accounts.findViewById(R.id.registerPersonalAu));
        AddAccountActivity add = follow(accounts, AddAccountActivity.class);
        EditText name = add.findViewById(R.id.input_name);
        EditText account = add.findViewById(R.id.input_phonenumber);
        EditText password = add.findViewById(R.id.input_newspassword);
        // Each keystroke asks the server; only the full taken name is refused.
        ShadowToast.reset();
        account.setText("zhang0");
        // A fixed pause is used instead of a wait because success here is the absence of a toast.
        pause(1000);
        assertNull(toast());
        account.setText("zhang01");
        waitForToast("该用户名已存在，请重新输入。");

        // A free account name with an empty nickname fails on the nickname check first. Then the
        // password "123" fails the six-character minimum, and "abc123" passes, so the nickname is
        // checked before the password.
        account.setText("li02");
        tap(add.findViewById(R.id.register_PT));
        assertEquals("请输入正确的昵称，部门+姓名/工号", toast());
        name.setText("财务部李四");
        password.setText("123");
        tap(add.findViewById(R.id.register_PT));
        assertEquals("密码最小长度为6位", toast());
        password.setText("abc123");
        tap(add.findViewById(R.id.register_PT));
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new account is stored under this organisation, after the seeded one.
        assertEquals(List.of("zhang01", "li02"), accountsOf(org));

        // Hands the add screen's OK result back to the list, which then reloads and shows two
        // rows.
        shadowOf(accounts).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 2);
        tap(row(list, 1).findViewById(R.id.btnEdit));
        AddAccountActivity edit = follow(accounts, AddAccountActivity.class);
        assertEquals("li02", ((EditText) edit.findViewById(R.id.input_phonenumber)).getText().toString());
        ((EditText) edit.findViewById(R.id.input_name)).setText("财务部李四四");
        // Only the name changes, and the password assertion below shows that saving an edit keeps
        // the stored password.
        tap(edit.findViewById(R.id.register_PT));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        // get() throws if no row holds this account.
        JsonObject edited = server.store().table("subaccounts").stream()
                .filter(a -> a.get("account").getAsString().equals("li02")).findFirst().get();
        assertEquals("财务部李四四", edited.get("name").getAsString());
        assertEquals("abc123", edited.get("password").getAsString());
    }

    // With a second page loaded, delete and edit act on the row tapped.
    @Test
    public void deleteAndEditHitTheRightRowOnTheSecondPage() throws Exception {
        JsonObject org = loginOrganisation("13900000102");
        // String.format gives acc01 to acc12. The first load stops at 10 rows, and the other two
        // need a load-more.
        for (int i = 1; i <= 12; i++) subaccount(org, String.format("acc%02d", i));
        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> rowCount(list) == 10);

        // Scrolling far past the end and reporting the idle state starts the load-more, and
        // idleFor advances the looper clock so delayed work runs.
        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> rowCount(list) == 12);

        // Index 10 is acc11, the first row of page two. After the delete, acc12 must move up to
        // index 10, which shows the delete hit the tapped row's data.
        tap(row(list, 10).findViewById(R.id.btnDelete));
        waitFor(() -> rowCount(list) == 11);
        assertFalse(accountsOf(org).contains("acc11"));
        assertEquals(11, accountsOf(org).size());
        assertEquals("acc12", ((TextView) row(list, 10).findViewById(R.id.phone)).getText().toString());

        tap(row(list, 10).findViewById(R.id.btnEdit));
        AddAccountActivity edit = follow(accounts, AddAccountActivity.class);
        // The edit screen receives the row's bean as the "Account" extra, and its account proves
        // the tapped page-two row was passed on.
        Accounts.ListBean bean = (Accounts.ListBean) edit.getIntent().getExtras().getSerializable("Account");
        assertEquals("acc12", bean.getAccount());

        // Saved: page 1 is loaded again, and the next page follows it.
        tap(edit.findViewById(R.id.register_PT));
        waitFor(edit::isFinishing);
        shadowOf(accounts).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 10);
        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> rowCount(list) == 11);
        assertEquals(11, rowCount(list));
    }

    // Find a post by its number, link it, the list shows it.
    @Test
    public void aPostFoundByItsNumberIsLinkedAndListed() throws Exception {
        // A separate user posts, so the post does not belong to the organisation.
        JsonObject poster = server.store().createUser("13900000103", "secret1");
        JsonObject post = server.store().createQuestion(poster, StartTest.post("捡到一只橘猫，请失主联系", "440305"));
        JsonObject org = loginOrganisation("13900000104");
        Remember.putString("remember_my_related", "1");
        MeRelatedActivity related = Robolectric.buildActivity(MeRelatedActivity.class).setup().get();
        RecyclerView list = related.findViewById(R.id.EasyRecyclerView);
        // With nothing linked yet, the list reports that there is no more data.
        waitFor(() -> "暂无更多数据".equals(toast()));

        tap(related.findViewById(R.id.toolbar_menu_right_search));
        MyRelatedSearchActivity search = follow(related, MyRelatedSearchActivity.class);
        EditText number = search.findViewById(R.id.et_search);
        // An empty number is rejected at once, with no waiting. The unknown number 99999 gets the
        // server's not-found toast.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索编号", toast());
        number.setText("99999");
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("信息不存在");

        // Searching the post's id shows the result card, whose action label offers linking.
        number.setText(post.get("id").getAsString());
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View card = search.findViewById(R.id.ll_item);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("捡到一只橘猫，请失主联系", ((TextView) search.findViewById(R.id.tv_content)).getText().toString());
        TextView link = search.findViewById(R.id.tv_delete);
        assertEquals("关联", link.getText().toString());
        tap(link);
        waitFor(search::isFinishing);
        // Linking writes the organisation's id into the post's assoc_id in the store.
        assertEquals(org.get("id").getAsString(), post.get("assoc_id").getAsString());

        waitFor(() -> rowCount(list) == 1 && list.getAdapter().getItemViewType(1) < 0x40000000);
        assertEquals("捡到一只橘猫，请失主联系", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    static <T> T fragment(MeAdActivity activity, Class<T> type) {
        // Returns the first fragment of the given class that the support manager holds; the
        // AssertionError names the class when there is none.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // The ad profile goes to review; packages and counters show; WeChat pays nothing; the bill lists the server's records.
    @Test
    public void adProfileGoesToReviewAndAnUnpaidPackageCreditsNothing() throws Exception {
        JsonObject org = loginOrganisation("13900000105");
        Remember.putString("remember_ad_until", "");
        MeAdActivity ad = Robolectric.buildActivity(MeAdActivity.class).setup().get();
        // A dialog is showing as soon as the screen opens and is dismissed before the form is
        // used.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        View form = fragment(ad, AdContentFragment.class).getView();
        View account = fragment(ad, AdInfoFragment.class).getView();
        // Buying before any profile exists is refused with a toast asking for the ad profile
        // first.
        waitFor(() -> text(account, R.id.count).equals("0"));
        tap(account.findViewById(R.id.button));
        assertEquals("您没有填写广告资料，请先去填写广告资料。", toast());

        tap(form.findViewById(R.id.button));
        // Submitting the empty form asks for the company name first.
        assertEquals("请输入公司名称", toast());
        ((EditText) form.findViewById(R.id.nameEdit)).setText("暖心科技有限公司");
        ((EditText) form.findViewById(R.id.adEdit)).setText("科技让爱传递");
        // The logo: album pick, crop, upload.
        tap(form.findViewById(R.id.imageLogo));
        // Picking from the album returns a content Uri, and the screen then starts a crop that
        // writes to EXTRA_OUTPUT. The test writes a 240 by 240 PNG at that path as the crop result
        // before answering OK, and the pause gives the upload time to finish.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = shadowOf(ad).getNextStartedActivityForResult().intent;
        shadowOf(ad).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(ad).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage logo = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(logo, "png", new File(cropped.getPath()));
        shadowOf(ad).receiveResult(crop, Activity.RESULT_OK, new Intent());
        pause(1500);
        tap(form.findViewById(R.id.button));
        // After submitting, the status reads as under review, and the store's first ads row has
        // state "0", the company name under "compony_name" and a small logo path under /files/.
        waitFor(() -> text(form, R.id.textView05).equals("审核中"));
        JsonObject profile = server.store().table("ads").get(0);
        assertEquals("0", profile.get("state").getAsString());
        assertEquals("暖心科技有限公司", profile.get("compony_name").getAsString());
        assertTrue(profile.getAsJsonObject("logo").get("s").getAsString().contains("/files/"));

        // Reopened with the key set to "1", buying is refused while the profile is under review.
        Remember.putString("remember_ad_until", "1");
        MeAdActivity again = Robolectric.buildActivity(MeAdActivity.class).setup().get();
        View account2 = fragment(again, AdInfoFragment.class).getView();
        pause(500);
        tap(account2.findViewById(R.id.button));
        assertEquals("广告资料正在审核中，审核通过后进行充值操作。", toast());

        // Approved, with ads bought earlier (set up through the server).
        profile.addProperty("state", "1");
        // Once approved, total, left and used counts of 50, 30 and 20 must show in totalNumber,
        // count and dayNumber.
        profile.addProperty("count", "50");
        profile.addProperty("left_num", "30");
        profile.addProperty("used_num", "20");
        MeAdActivity approved = Robolectric.buildActivity(MeAdActivity.class).setup().get();
        View account3 = fragment(approved, AdInfoFragment.class).getView();
        waitFor(() -> text(account3, R.id.totalNumber).equals("50"));
        assertEquals("30", text(account3, R.id.count));
        assertEquals("20", text(account3, R.id.dayNumber));
        tap(account3.findViewById(R.id.button));
        AdPayActivity pay = follow(approved, AdPayActivity.class);
        // The first package shows 30元 for 20 posts, and rechargeLL44Layout stays invisible.
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.recharge_ll_S).equals("30元"));
        assertEquals("投放：20条", text(pay.getWindow().getDecorView(), R.id.recharge_ll_E1));
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.rechargeLL44Layout).getVisibility());
        tap(pay.findViewById(R.id.rechargeLLLayout));
        tap(pay.findViewById(R.id.tv_pay_sure));
        // With WeChat missing from the device, payment stops at a toast. After the pause the
        // counters are unchanged and the pay screen is still open, so an unpaid package credits
        // nothing.
        assertEquals("此设备没有安装微信！", toast());
        pause(500);
        assertEquals("30", profile.get("left_num").getAsString());
        assertEquals("50", profile.get("count").getAsString());
        assertFalse(pay.isFinishing());

        // The bill: the records of the ad kind.
        JsonObject bought = new JsonObject();
        // A type "5" record from this organisation is inserted straight into the store.
        bought.addProperty("id", server.store().newId());
        bought.addProperty("type", "5");
        bought.addProperty("from_passid", org.get("id").getAsString());
        bought.addProperty("price", "50.00");
        bought.addProperty("money", "50.00");
        bought.addProperty("status", "1");
        bought.addProperty("create_time", "2024-04-01 09:30");
        server.store().table("records").add(bought);
        BalanceRecordActivity bill = Robolectric.buildActivity(BalanceRecordActivity.class).setup().get();
        RecyclerView rows = bill.findViewById(R.id.EasyRecyclerView);
        // The filter is confirmed and then the ad kind is chosen, after which exactly one row must
        // show with the record's create_time.
        tap(bill.findViewById(R.id.tv_Determine));
        tap(bill.findViewById(R.id.ll_adUntil));
        waitFor(() -> rowCount(rows) == 1 && rows.getAdapter().getItemViewType(1) < 0x40000000);
        assertEquals("2024-04-01 09:30", text(row(rows, 0), R.id.tv_balance_time));
        // The ad bill screen opens with its invoice title.
        assertEquals("开发票", text(Robolectric.buildActivity(MyAdBillActivity.class).setup().get().getWindow().getDecorView(), R.id.toolbar_title));
    }
}
