package com.obveren.radish;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.entity.Accounts;
import com.obveren.radish.ui_new.fg_me.AddAccountActivity;
import com.obveren.radish.ui_new.fg_me.MyAccountsActivity;
import com.obveren.radish.ui_new.fg_me.activity.MeRelatedActivity;
import com.obveren.radish.ui_new.fg_me.activity.MyRelatedSearchActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** G6 organisation tools: J37 sub-accounts, J38 linking posts, J39 advertising. */
public class OrgToolsTest extends ServerTestBase {

    /** Makes an organisation main account and stores what the login screen stores. */
    static JsonObject loginOrganisation(String phone) {
        JsonObject org = server.store().createUser(phone, "secret1");
        org.addProperty("type", "2");
        org.addProperty("name", "爱心机构" + phone.substring(7));
        Remember.putString("token_value", org.get("token").getAsString());
        Remember.putString("user_id", org.get("id").getAsString());
        Remember.putString("user_phone", phone);
        Remember.putString("login_status", "Y");
        return org;
    }

    static JsonObject subaccount(JsonObject parent, String account) {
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
        List<String> out = new ArrayList<>();
        for (JsonObject a : server.store().table("subaccounts")) {
            if (a.get("parent").getAsString().equals(parent.get("id").getAsString())) out.add(a.get("account").getAsString());
        }
        return out;
    }

    /** The adapter's rows of a PullToRefreshRecyclerView (its refresh head and load-more foot left out). */
    static int rowCount(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The row at an index, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int index) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(index + 1));
        adapter.bindViewHolder(holder, index + 1);
        return holder.itemView;
    }

    /** Taps a view like a user: ButterKnife's click handlers take the next tap only after the looper ran. */
    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
        assertEquals(text, toast());
    }

    /** Lets the main looper run for a while (answers that show nothing arrive meanwhile). */
    static void pause(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    // J37: list, add (name check on each keystroke), edit.
    @Test
    public void subAccountsAreListedAddedAndEdited() throws Exception {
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
        pause(1000);
        assertNull(toast());
        account.setText("zhang01");
        waitForToast("该用户名已存在，请重新输入。");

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
        assertEquals(List.of("zhang01", "li02"), accountsOf(org));

        shadowOf(accounts).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 2);
        tap(row(list, 1).findViewById(R.id.btnEdit));
        AddAccountActivity edit = follow(accounts, AddAccountActivity.class);
        assertEquals("li02", ((EditText) edit.findViewById(R.id.input_phonenumber)).getText().toString());
        ((EditText) edit.findViewById(R.id.input_name)).setText("财务部李四四");
        tap(edit.findViewById(R.id.register_PT));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject edited = server.store().table("subaccounts").stream()
                .filter(a -> a.get("account").getAsString().equals("li02")).findFirst().get();
        assertEquals("财务部李四四", edited.get("name").getAsString());
        assertEquals("abc123", edited.get("password").getAsString());
    }

    // J37: with a second page loaded, delete and edit act on the row tapped.
    @Test
    public void deleteAndEditHitTheRightRowOnTheSecondPage() throws Exception {
        JsonObject org = loginOrganisation("13900000102");
        for (int i = 1; i <= 12; i++) subaccount(org, String.format("acc%02d", i));
        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> rowCount(list) == 10);

        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> rowCount(list) == 12);

        tap(row(list, 10).findViewById(R.id.btnDelete));
        waitFor(() -> rowCount(list) == 11);
        assertFalse(accountsOf(org).contains("acc11"));
        assertEquals(11, accountsOf(org).size());
        assertEquals("acc12", ((TextView) row(list, 10).findViewById(R.id.phone)).getText().toString());

        tap(row(list, 10).findViewById(R.id.btnEdit));
        AddAccountActivity edit = follow(accounts, AddAccountActivity.class);
        Accounts.ListBean bean = (Accounts.ListBean) edit.getIntent().getExtras().getSerializable("Account");
        assertEquals("acc12", bean.getAccount());
    }

    // J38: find a post by its number, link it, the list shows it.
    @Test
    public void aPostFoundByItsNumberIsLinkedAndListed() throws Exception {
        JsonObject poster = server.store().createUser("13900000103", "secret1");
        JsonObject post = server.store().createQuestion(poster, StartTest.post("捡到一只橘猫，请失主联系", "440305"));
        JsonObject org = loginOrganisation("13900000104");
        Remember.putString("remember_my_related", "1");
        MeRelatedActivity related = Robolectric.buildActivity(MeRelatedActivity.class).setup().get();
        RecyclerView list = related.findViewById(R.id.EasyRecyclerView);
        waitFor(() -> "暂无更多数据".equals(toast()));

        tap(related.findViewById(R.id.toolbar_menu_right_search));
        MyRelatedSearchActivity search = follow(related, MyRelatedSearchActivity.class);
        EditText number = search.findViewById(R.id.et_search);
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索编号", toast());
        number.setText("99999");
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("该编号的信息不存在");

        number.setText(post.get("id").getAsString());
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View card = search.findViewById(R.id.ll_item);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("捡到一只橘猫，请失主联系", ((TextView) search.findViewById(R.id.tv_content)).getText().toString());
        TextView link = search.findViewById(R.id.tv_delete);
        assertEquals("关联", link.getText().toString());
        tap(link);
        waitFor(search::isFinishing);
        assertEquals(org.get("id").getAsString(), post.get("assoc_id").getAsString());

        waitFor(() -> rowCount(list) == 1 && list.getAdapter().getItemViewType(1) < 0x40000000);
        assertEquals("捡到一只橘猫，请失主联系", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
