/*
 * Robolectric tests that drive the Me tab and the screens it opens against the test server's
 * store. Static helpers seed that store, either as accounts, posts and table records or by editing
 * the returned JSON objects. They sign a user in through the same Remember keys the app reads and
 * inspect screens by laying out the decor view and matching whole texts. Each test opens screens
 * by tapping and following the started intent, then idles the main looper so posted work runs. It
 * asserts on shown texts, toasts and the store's objects. The static phones counter is the only
 * state the helpers share across tests.
 */
package com.obveren.radish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.me.ChangePasswordActivity;
import com.obveren.radish.ui.me.ChangePhoneActivity;
import com.obveren.radish.ui.me.CopyrightActivity;
import com.obveren.radish.ui.me.FoundNumActivity;
import com.obveren.radish.ui.me.LoveNumActivity;
import com.obveren.radish.ui.me.LovePublishActivity;
import com.obveren.radish.ui.me.MeReleaseActivity;
import com.obveren.radish.ui.me.MeReleaseActivityNum;
import com.obveren.radish.ui.me.MeReleaseNoticeActivity;
import com.obveren.radish.ui.me.MyAttentionActivity;
import com.obveren.radish.ui.me.MyCollectionActivity;
import com.obveren.radish.ui.me.MyCommentActivity;
import com.obveren.radish.ui.me.MyCommentsActivityNew;
import com.obveren.radish.ui.me.MyReleaseSearchActivity;
import com.obveren.radish.ui.me.PublishNumActivity;
import com.obveren.radish.ui.me.ReleasrAnnoucementActivity;
import com.obveren.radish.ui.me.SetTextSizeActivity;
import com.obveren.radish.ui.me.SettingsActivity;
import com.obveren.radish.ui.me.SuggestionActivity;
import com.obveren.radish.ui.me.UpdateUserInfoActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.welcome.WelcomeActivity;
import com.tumblr.remember.Remember;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, profile, settings and the user's own lists. */
public class MeTest extends ServerTestBase {

    /**
     * Pre-incremented by login and never reset, so every account in the run gets its own number;
     * the first is "13700000001". Past 9999 the %04d part grows to five digits.
     */
    private static int phones;

    /** A new account, stored as the login screen stores a login. */
    static JsonObject login() {
        // Every account gets the password "secret1", which the password test checks is unchanged
        // after a wrong code.
        JsonObject user = server.store().createUser("1370000" + String.format("%04d", ++phones), "secret1");
        // Both keys are what logout resets, to "" and "N", so a test can tell a stored login from
        // a cleared one.
        Remember.putString("token_value", user.get("token").getAsString());
        Remember.putString("login_status", "Y");
        // Tests edit this object (type, name, parent) and later read server-side changes from it,
        // such as the new name or phone. They rely on it being the object the store keeps.
        return user;
    }

    /** A post by the user in the first-level category genre, as question/create stores it. */
    static JsonObject post(JsonObject user, String content, String genre) {
        // The content and fixed region come from StartTest.post; only the categories are set here.
        JsonObject q = StartTest.post(content, "440305");
        q.addProperty("f_g_id", genre);
        // The second-level category is the first-level one plus "01", e.g. genre "2" gives "201".
        // The counts screen groups genre "1" as 寻人 and "2" as 寻物.
        q.addProperty("g_id", genre + "01");
        return server.store().createQuestion(user, q);
    }

    /** Marks a post found, as the found flow does. */
    static JsonObject found(JsonObject post) {
        // Edits the post in place and returns it, so it chains onto post(); the Me tab's found
        // count counts such posts.
        post.addProperty("is_find", "1");
        post.addProperty("status", "11");
        return post;
    }

    /** The list row (its root has id ll_item) that shows the text. */
    static View row(Activity activity, String text) {
        // Lays the screen out first so that a list has bound its rows before the search walks the
        // views.
        shown(activity);
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && v.getId() != R.id.ll_item) v = (View) v.getParent();
        // The message lists every shown text to tell a missing row from a differently worded one.
        if (v == null) throw new AssertionError("no row shows " + text + ": " + shown(activity));
        return v;
    }

    /**
     * Depth-first search over children in index order that returns the first TextView whose whole
     * text equals the target. A partial match never counts, and it returns null when nothing
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the alert dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posted, such as the delete request. The latest
        // dialog must be an AlertDialog for the cast to hold.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts on a tall screen after a layout pass (lists lay out their rows). */
    static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force a 720 by 4000 pass regardless of the window. The tall height lets a
        // list bind a row for each item these tests seed.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        // publishAndFoundCounts takes a sublist of this result, so it relies on the texts coming
        // back in layout order.
        return StartApp.texts(root);
    }

    static String text(Activity activity, int id) {
        // The view must exist and be a TextView, or this throws instead of returning.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; the looper then runs what the tap posted (ButterKnife re-enables its clicks so). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains anything still queued on the main looper when a test ends, so it runs within that
     * test rather than at the start of the next.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Robolectric keeps the latest toast until reset, so an old toast still matches here until
        // a newer one replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Relies on a token already in Remember. setup() runs create, start and resume before the tab
     * at TAB_ME is tapped.
     */
    private static ActivityController<MainActivity> meTab() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.tabs);
        tabs.getChildAt(MainActivity.TAB_ME).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Settings as the Me tab opens it, with the loaded user info. */
    private static SettingsActivity settings(JsonObject user) throws InterruptedException {
        // Goes through the Me tab rather than starting SettingsActivity directly, so settings see
        // the same user info the tab loaded.
        MainActivity main = meTabOf(user);
        click(main, R.id.me_setting);
        return follow(main, SettingsActivity.class);
    }

    /**
     * setText still fires the screen's TextWatchers, which is what updates the counters like
     * "8/500" checked later.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the field's send-code button and returns the code the server sent to the phone. The
     * countdown is then run out, as if its minute had passed, so that its timer ticks into no
     * later test.
     */
    private static String sendCode(Activity activity, String phone) throws Exception {
        // The first wait sees the send succeed; the second sees the countdown take over the button
        // label.
        click(activity, R.id.send_Verificationcode);
        waitFor(() -> "验证码发送成功".equals(toast()));
        waitFor(() -> !"发送验证码".equals(text(activity, R.id.send_Verificationcode)));
        // getDeclaredField only looks at the activity's own class, so each screen passed in must
        // itself declare an int field named time. Setting it to 1 makes the next tick the last,
        // and the label then returns to its idle text.
        java.lang.reflect.Field time = activity.getClass().getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(activity, 1);
        waitFor(() -> "发送验证码".equals(text(activity, R.id.send_Verificationcode)));
        // The code is read from the store after the countdown ends, so it is the one the server
        // recorded for that phone.
        return server.store().smsCode(phone);
    }

    /** A code of the same form that is not the one sent. */
    private static String wrong(String code) {
        // Flips only the first character between '1' and '2' and keeps the length, e.g. "1234"
        // gives "2234" and "5678" gives "1678". The code must be non-empty.
        return code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1);
    }

    /** A record of the named table by the user, as the screens that make it store it. */
    static JsonObject record(String table, JsonObject user, String... fields) {
        // The rest of fields are name and value pairs, so the count must be even or fields[i + 1]
        // runs past the end.
        JsonObject r = new JsonObject();
        r.addProperty("id", server.store().newId());
        r.addProperty("user_id", user.get("id").getAsString());
        // The time is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        r.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        for (int i = 0; i < fields.length; i += 2) r.addProperty(fields[i], fields[i + 1]);
        // Inserting at index 0 puts the newest record first, so in the comments test "写错了" sits
        // ahead of "我在站台见过".
        server.store().table(table).add(0, r);
        return r;
    }

    /** Signs the user in and shows the Me tab with the user's info loaded. */
    private static MainActivity meTabOf(JsonObject user) throws InterruptedException {
        // Swapping only the token switches the signed-in user and leaves login_status as login()
        // stored it.
        Remember.putString("token_value", user.get("token").getAsString());
        MainActivity main = meTab().get();
        // A non-empty name is the sign that the profile request has come back.
        waitFor(() -> text(main, R.id.me_name).length() > 0);
        return main;
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64 by 64 RGB image, all black since no pixel is set, encoded as PNG to serve as the
        // picked photo.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    // The Me tab shows the server's profile and counts; the edit screen saves the name and an
    // uploaded avatar; the tab shows them when it comes back.
    @Test
    public void meTabShowsProfileAndEditSavesNameAndAvatar() throws Exception {
        JsonObject user = login();
        post(user, "在公园丢失钥匙", "2");
        found(post(user, "寻找走失的小狗", "1"));

        ActivityController<MainActivity> controller = meTab();
        MainActivity main = controller.get();
        String phone = user.get("phone").getAsString();
        // Until renamed, a new account shows its phone as its name, which the edit screen also
        // prefills.
        waitFor(() -> text(main, R.id.me_name).equals(phone));
        // Two posts give a publish count of 2, one of them marked found gives 1, and no love
        // records give 0.
        assertEquals("2", text(main, R.id.me_release_num));
        assertEquals("1", text(main, R.id.me_find_num));
        assertEquals("0", text(main, R.id.me_love));

        click(main, R.id.me_avatar);
        UpdateUserInfoActivity edit = follow(main, UpdateUserInfoActivity.class);
        assertEquals(phone, text(edit, R.id.et_user_name));
        type(edit, R.id.et_user_name, "小萝卜志愿者");
        click(edit, R.id.ll_user_avatar);
        // The pick intent is taken off the queue so the result can be delivered to the same
        // request.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = png();
        // The screen reads the picked photo through the content resolver, which now serves the PNG
        // bytes for this URI.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Saving waits until the dialog shown while the picked image is handled has closed, so
        // tv_sure submits after that handling.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(edit, R.id.tv_sure);
        waitFor(edit::isFinishing);

        assertEquals("修改成功", toast());
        assertEquals("小萝卜志愿者", user.get("name").getAsString());
        assertTrue(user.getAsJsonObject("avatar").get("s").getAsString().endsWith(".jpg"));
        // Pausing and resuming makes the tab load the profile again, which is how it shows the new
        // name.
        controller.pause().resume();
        waitFor(() -> text(main, R.id.me_name).equals("小萝卜志愿者"));
        assertEquals("小萝卜志愿者", text(main, R.id.me_name));
    }

    // Settings show the bound phone; logging out clears the stored login and opens the
    // login/register screen.
    @Test
    public void logoutClearsLoginAndOpensLoginScreen() throws Exception {
        JsonObject user = login();
        SettingsActivity settings = settings(user);
        assertEquals(user.get("phone").getAsString(), text(settings, R.id.tv_change_name));

        click(settings, R.id.me_logoff);
        // No idle follows this click, so the assertions below require logout to clear the login
        // and start the next screen within the click itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_true).performClick();

        // The default "x" makes a missing key fail; the stored value must be exactly "".
        assertEquals("", Remember.getString("token_value", "x"));
        assertEquals("N", Remember.getString("login_status", ""));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cancle", next.getStringExtra("loginstatus"));
        assertTrue(settings.isFinishing());
    }

    // A new phone is bound with the SMS code sent to it; an empty or wrong code is refused;
    // settings show the new number.
    @Test
    public void changePhoneWithSmsCode() throws Exception {
        JsonObject user = login();
        SettingsActivity settings = settings(user);
        click(settings, R.id.ll_change_phone);
        // Peeking leaves the intent queued for follow, and this same intent is needed to hand the
        // change screen's result back to settings.
        Intent started = shadowOf(settings).peekNextStartedActivity();
        ChangePhoneActivity change = follow(settings, ChangePhoneActivity.class);
        type(change, R.id.input_phonenumber, "13812345678");
        String code = sendCode(change, "13812345678");

        // The empty-code toast is checked without waiting, so it is refused before any request
        // goes out.
        click(change, R.id.register_PT);
        assertEquals("验证码不能为空", toast());
        type(change, R.id.input_Verificationcode, wrong(code));
        click(change, R.id.register_PT);
        // A wrong code is only rejected by the server, so this waits for the reply's toast.
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertFalse(change.isFinishing());

        type(change, R.id.input_Verificationcode, code);
        click(change, R.id.register_PT);
        waitFor(change::isFinishing);
        assertEquals("13812345678", user.get("phone").getAsString());
        // Robolectric does not pass results between activities, so the change screen's result code
        // and intent are delivered to settings by hand. That lets settings refresh the shown
        // number.
        shadowOf(settings).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13812345678", text(settings, R.id.tv_change_name));
    }

    // A sub-account is told that an organisation's number can't be taken, and asked first
    // before it takes an ordinary user's number.
    @Test
    public void subAccountChangingToATakenNumberIsToldOrAsked() throws Exception {
        JsonObject org = login();
        // Type "2" marks an organisation account.
        org.addProperty("type", "2");
        JsonObject ordinary = login();
        JsonObject user = login();
        // Setting parent to the organisation's id makes this user a sub-account of it.
        user.addProperty("parent", org.get("id").getAsString());
        SettingsActivity settings = settings(user);
        click(settings, R.id.ll_change_phone);
        ChangePhoneActivity change = follow(settings, ChangePhoneActivity.class);
        String phone = org.get("phone").getAsString();
        type(change, R.id.input_phonenumber, phone);
        type(change, R.id.input_Verificationcode, sendCode(change, phone));
        click(change, R.id.register_PT);
        assertEquals("当前号码已注册为机构用户，如需修改该号码，请登录该帐号进行修改？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        // The determine button on the organisation message only closes it, so the screen stays
        // open and the phone is unchanged.
        assertFalse(change.isFinishing());

        phone = ordinary.get("phone").getAsString();
        // Clears the earlier toast so sendCode waits for a new send result instead of matching the
        // old one.
        ShadowToast.reset();
        type(change, R.id.input_phonenumber, phone);
        type(change, R.id.input_Verificationcode, sendCode(change, phone));
        click(change, R.id.register_PT);
        // The dialog text is the assertion message, so a mismatch shows what was asked instead.
        assertTrue(dialogText(), dialogText().startsWith("当前号码已注册普通用户/志愿者用户"));
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        // Confirming on an ordinary user's number goes ahead, and the sub-account takes that
        // phone.
        waitFor(change::isFinishing);
        assertEquals(phone, user.get("phone").getAsString());
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    // The login password is changed with the SMS code sent to the bound phone.
    @Test
    public void changeLoginPasswordWithSmsCode() throws Exception {
        JsonObject user = login();
        String phone = user.get("phone").getAsString();
        SettingsActivity settings = settings(user);
        click(settings, R.id.ll_change_password);
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        // The bound phone is prefilled, so the code goes to the account's own number.
        assertEquals(phone, text(change, R.id.input_phonenumber));
        String code = sendCode(change, phone);

        click(change, R.id.Reset_password);
        // The password is checked first, before the code and before any request.
        assertEquals("密码不能为空", toast());
        type(change, R.id.input_newspassword, "newpass2");
        type(change, R.id.input_Verificationcode, wrong(code));
        click(change, R.id.Reset_password);
        // endsWith allows text before the code message in the toast.
        waitFor(() -> toast().endsWith("验证码错误"));
        // The stored password stays "secret1" after the refused attempt.
        assertEquals("secret1", user.get("password").getAsString());

        type(change, R.id.input_Verificationcode, code);
        click(change, R.id.Reset_password);
        waitFor(change::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals("newpass2", user.get("password").getAsString());
    }

    // The big text size is stored, applies to the screens opened after it, and is applied
    // again when the app starts anew.
    @Test
    public void bigTextSizeIsAppliedAndKept() throws Exception {
        login();
        SetTextSizeActivity size = Robolectric.buildActivity(SetTextSizeActivity.class).setup().get();
        // The normal size is taken before big is chosen, as the baseline for the later
        // comparisons.
        float normal = ((TextView) size.findViewById(R.id.toolbar_title)).getTextSize();
        click(size, R.id.ll_big_textsize);
        assertEquals("big", Remember.getString("remember_set_textsize", ""));
        assertEquals(View.VISIBLE, size.findViewById(R.id.iv_big_textsize).getVisibility());

        Toolbar toolbar = size.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation button. Tapping it saves the choice,
        // shows the toast and starts Settings.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals("字体设置成功", toast());
        SettingsActivity settings = follow(size, SettingsActivity.class);
        assertTrue(((TextView) settings.findViewById(R.id.toolbar_title)).getTextSize() > normal);

        // A new start of the app: the configuration is back to normal, the stored size is not.
        Configuration config = new Configuration(settings.getApplicationContext().getResources().getConfiguration());
        // Resetting fontScale to 1 stands for a fresh process; only the stored "big" can bring the
        // scale back.
        config.fontScale = 1f;
        settings.getApplicationContext().getResources().updateConfiguration(config, null);
        SetTextSizeActivity again = Robolectric.buildActivity(SetTextSizeActivity.class).setup().get();
        // A stored "big" is applied as a font scale of 1.15 when the screen starts.
        assertEquals(1.15f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_big_textsize).getVisibility());
        assertTrue(((TextView) again.findViewById(R.id.toolbar_title)).getTextSize() > normal);
    }

    // About shows the server's version; the Me tab's update check compares the version the
    // start stored from the server with the installed one.
    @Test
    public void aboutShowsVersionAndUpdateCheckFollowsServerVersion() throws Exception {
        login();
        CopyrightActivity about = Robolectric.buildActivity(CopyrightActivity.class).setup().get();
        waitFor(() -> text(about, R.id.tv_copyright_code).startsWith("小萝卜v"));
        // The version text appears only after the server replies, hence the wait on its prefix
        // first.
        assertEquals("小萝卜v1.0", text(about, R.id.tv_copyright_code));

        // The start screen stores the version it reads from the server. With "1" the update check
        // reports the app as current.
        server.store().setVersionCode("1");
        MainActivity main = startToMeTab();
        click(main, R.id.me_to_update);
        assertTrue(toast(), toast().startsWith("已是最新版本：v"));

        server.store().setVersionCode("2");
        MainActivity newer = startToMeTab();
        // With server version "2" the start itself opens an update prompt. It is dismissed so the
        // tapped check must show a new dialog, which assertNotSame proves.
        Dialog startPrompt = ShadowDialog.getLatestDialog();
        startPrompt.dismiss();
        click(newer, R.id.me_to_update);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(startPrompt, prompt);
        assertTrue(prompt.isShowing());
    }

    private static MainActivity startToMeTab() throws InterruptedException {
        // Goes through the welcome screen because that start is where the server version gets
        // stored.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Unlike meTab, this does not wait for the profile, since these tests only tap the update
        // entry.
        MainActivity main = follow(welcome, MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_ME).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // Feedback is stored on the server; an empty one is refused.
    @Test
    public void feedbackIsStoredAndEmptyRefused() throws Exception {
        JsonObject user = login();
        SettingsActivity settings = settings(user);
        click(settings, R.id.me_suggestion);
        SuggestionActivity feedback = follow(settings, SuggestionActivity.class);
        click(feedback, R.id.btn_jb);
        assertEquals("请输入内容", toast());
        // Nothing reaches the feedback table when the text is empty.
        assertTrue(server.store().table("feedback").isEmpty());

        type(feedback, R.id.ed_text, "希望增加夜间模式");
        // The counter shows characters typed over the 500 limit; the text has 8 characters.
        assertEquals("8/500", text(feedback, R.id.tv_num));
        click(feedback, R.id.btn_jb);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        JsonObject stored = server.store().table("feedback").get(0);
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
        // The stored record's user_id equals the signed-in user's id.
        assertEquals(user.get("id"), stored.get("user_id"));
    }

    // My posts list only the user's posts; one deleted is gone from the server and the list;
    // the search finds by keyword.
    @Test
    public void myPostsListDeleteAndSearch() throws Exception {
        JsonObject user = login();
        post(user, "在地铁站丢失黑色钱包", "2");
        post(user, "寻找走失的老人", "1");
        post(user, "捡到一把雨伞", "4");
        // login() here stores the other user's token, so the next line signs the owner in again.
        post(login(), "别人发布的信息", "2");
        Remember.putString("token_value", user.get("token").getAsString());

        ActivityController<MainActivity> controller = meTab();
        MainActivity main = controller.get();
        // The count of 3 excludes the other user's post.
        waitFor(() -> text(main, R.id.me_release_num).equals("3"));
        click(main, R.id.me_release);
        MeReleaseActivity mine = follow(main, MeReleaseActivity.class);
        waitFor(() -> shown(mine).contains("捡到一把雨伞"));
        List<String> listed = shown(mine);
        // Each row also shows a status label, so the status texts appear alongside the post texts.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("在地铁站丢失黑色钱包", "寻找走失的老人", "寻找中", "认领中")));
        assertFalse(listed.contains("别人发布的信息"));

        row(mine, "在地铁站丢失黑色钱包").findViewById(R.id.tv_delete).performClick();
        confirm();
        // Waiting on both conditions tells a reloaded list from an empty or not yet bound one.
        waitFor(() -> !shown(mine).contains("在地铁站丢失黑色钱包") && shown(mine).contains("寻找走失的老人"));
        assertEquals("删除成功", toast());
        assertTrue(shown(mine).contains("寻找走失的老人"));
        assertFalse(shown(mine).contains("在地铁站丢失黑色钱包"));
        // The tab reloads its counts on resume and drops to 2 after the delete.
        controller.pause().resume();
        waitFor(() -> text(main, R.id.me_release_num).equals("2"));
        assertEquals("2", text(main, R.id.me_release_num));

        click(mine, R.id.toolbar_menu_right_search);
        MyReleaseSearchActivity search = follow(mine, MyReleaseSearchActivity.class);
        waitFor(() -> shown(search).contains("捡到一把雨伞"));
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("老人");
        // Search runs on the keyboard's search action, not on each change of the text.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shown(search).contains("捡到一把雨伞") && shown(search).contains("寻找走失的老人"));
        assertTrue(shown(search).contains("寻找走失的老人"));
        assertFalse(shown(search).contains("捡到一把雨伞"));
    }

    // The publish count opens the counts by category and each category's posts; the found
    // count opens the found posts.
    @Test
    public void publishAndFoundCounts() throws Exception {
        JsonObject user = login();
        post(user, "在地铁站丢失黑色钱包", "2");
        post(user, "丢失身份证一张", "2");
        found(post(user, "寻找走失的老人", "1"));

        MainActivity main = meTab().get();
        waitFor(() -> text(main, R.id.me_release_num).equals("3"));
        assertEquals("1", text(main, R.id.me_find_num));
        // ll_me_release opens the counts by category, while me_release opens the post list.
        click(main, R.id.ll_me_release);
        PublishNumActivity counts = follow(main, PublishNumActivity.class);
        waitFor(() -> shown(counts).contains("寻物"));
        // The six texts from 寻人 onwards are three categories with their counts. Genre "1" gives 1,
        // genre "2" gives 2, and 认人 has none.
        assertEquals(Arrays.asList("寻人", "1条", "寻物", "2条", "认人", "0条"),
                shown(counts).subList(shown(counts).indexOf("寻人"), shown(counts).indexOf("寻人") + 6));
        row(counts, "寻物").performClick();
        MeReleaseActivityNum byType = follow(counts, MeReleaseActivityNum.class);
        waitFor(() -> shown(byType).contains("丢失身份证一张"));
        assertTrue(shown(byType).contains("在地铁站丢失黑色钱包"));
        assertFalse(shown(byType).contains("寻找走失的老人"));

        // The found screen is opened from the Me tab, not from the category screens.
        click(main, R.id.ll_me_found);
        FoundNumActivity found = follow(main, FoundNumActivity.class);
        waitFor(() -> shown(found).contains("寻找走失的老人"));
        assertTrue(shown(found).contains("已找到"));
        assertFalse(shown(found).contains("丢失身份证一张"));
    }

    // My comments list the user's comments with their posts; one deleted is gone from the
    // server. The old comments screen lists them too.
    @Test
    public void myCommentsListAndDelete() throws Exception {
        JsonObject author = login();
        JsonObject lost = post(author, "在地铁站丢失黑色钱包", "2");
        JsonObject me = login();
        // Two comments by me and one by the author on the same post; only mine may be listed.
        record("comments", me, "q_id", lost.get("id").getAsString(), "content", "我在站台见过");
        JsonObject mistaken = record("comments", me, "q_id", lost.get("id").getAsString(), "content", "写错了");
        record("comments", author, "q_id", lost.get("id").getAsString(), "content", "谢谢大家");

        MainActivity main = meTabOf(me);
        click(main, R.id.me_comment);
        MyCommentsActivityNew comments = follow(main, MyCommentsActivityNew.class);
        waitFor(() -> shown(comments).contains("写错了"));
        List<String> listed = shown(comments);
        // "评论 3" counts every comment on the post, the author's included.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("我在站台见过", "在地铁站丢失黑色钱包", "评论 3")));
        assertFalse(listed.contains("谢谢大家"));

        row(comments, "写错了").findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> !shown(comments).contains("写错了") && shown(comments).contains("我在站台见过"));
        assertEquals("删除成功", toast());
        // The store's list no longer contains the deleted record, compared by JsonObject equality.
        assertFalse(server.store().table("comments").contains(mistaken));
        assertTrue(shown(comments).contains("我在站台见过"));
        assertFalse(shown(comments).contains("写错了"));

        // The old screen is started directly with the titleName extra it reads; the Me tab is not
        // used.
        Intent old = new Intent(main, MyCommentActivity.class).putExtra("titleName", "我的评论");
        MyCommentActivity oldScreen = Robolectric.buildActivity(MyCommentActivity.class, old).setup().get();
        waitFor(() -> shown(oldScreen).contains("我在站台见过"));
        assertTrue(shown(oldScreen).contains("我在站台见过"));
    }

    // My favourites list the favourite posts; one removed is gone from the server's
    // favourites.
    @Test
    public void myFavouritesListAndRemove() throws Exception {
        JsonObject author = login();
        JsonObject lost = post(author, "在地铁站丢失黑色钱包", "2");
        JsonObject child = post(author, "寻找走失的儿童", "1");
        post(author, "没有收藏的信息", "2");
        JsonObject me = login();
        // Type "1" with fav_id points a favourite at a post; the third post gets none.
        record("favorites", me, "type", "1", "fav_id", lost.get("id").getAsString());
        record("favorites", me, "type", "1", "fav_id", child.get("id").getAsString());

        MainActivity main = meTabOf(me);
        click(main, R.id.me_collection);
        MyCollectionActivity favourites = follow(main, MyCollectionActivity.class);
        waitFor(() -> shown(favourites).contains("寻找走失的儿童"));
        assertTrue(shown(favourites).contains("在地铁站丢失黑色钱包"));
        assertFalse(shown(favourites).contains("没有收藏的信息"));

        row(favourites, "在地铁站丢失黑色钱包").findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> !shown(favourites).contains("在地铁站丢失黑色钱包") && shown(favourites).contains("寻找走失的儿童"));
        // Of my two favourites only the one for the other post is left.
        assertEquals(1, server.store().table("favorites").size());
        assertEquals(child.get("id"), server.store().table("favorites").get(0).get("fav_id"));
        assertTrue(shown(favourites).contains("寻找走失的儿童"));
        assertFalse(shown(favourites).contains("在地铁站丢失黑色钱包"));
    }

    // My follows list the followed users with their counts; a row opens the user's page.
    @Test
    public void myFollowsListUsersWithCounts() throws Exception {
        JsonObject helper = login();
        helper.addProperty("name", "热心的王阿姨");
        helper.addProperty("love", "12");
        post(helper, "捡到一把雨伞", "4");
        found(post(helper, "寻找走失的老人", "1"));
        JsonObject me = login();
        // follow_id names the followed user.
        record("follows", me, "follow_id", helper.get("id").getAsString());

        MainActivity main = meTabOf(me);
        click(main, R.id.me_attention);
        MyAttentionActivity follows = follow(main, MyAttentionActivity.class);
        waitFor(() -> shown(follows).contains("热心的王阿姨"));
        // The counts come from the helper's love field (12), its one found post and its two posts.
        assertTrue(shown(follows).containsAll(Arrays.asList("爱心值·12", "已找到·1", "发布数·2")));

        row(follows, "热心的王阿姨").performClick();
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The user's page is started with the followed user's id in the id extra.
        assertEquals(helper.get("id").getAsString(), profile.getStringExtra("id"));
    }

    // The love value splits into publishing and found, each with its records.
    @Test
    public void loveValueAndItsRecords() throws Exception {
        JsonObject me = login();
        // Type "1" records add up to the publishing value, 2 + 3 = 5. The type "2" record gives
        // the found value of 10.
        record("love", me, "type", "1", "love", "2");
        record("love", me, "type", "1", "love", "3");
        record("love", me, "type", "2", "love", "10");

        MainActivity main = meTabOf(me);
        click(main, R.id.ll_me_love);
        LoveNumActivity love = follow(main, LoveNumActivity.class);
        // Both values are filled by one reply, so waiting for the found value also covers the
        // publishing one.
        waitFor(() -> !"0".equals(text(love, R.id.tv_love_already_num)));
        assertEquals("5", text(love, R.id.tv_love_publish_num));
        assertEquals("10", text(love, R.id.tv_love_already_num));

        click(love, R.id.ll_love_already);
        LovePublishActivity records = follow(love, LovePublishActivity.class);
        waitFor(() -> shown(records).contains("+10"));
        assertTrue(shown(records).contains("信息已找到"));
        // The found records list shows only type "2" records, so the +2 publishing record is
        // absent.
        assertFalse(shown(records).contains("+2"));
    }

    // An organisation's announcement is refused when empty, stored when written, and shown
    // under the notices of the organisation's posts; a personal account may not publish one.
    @Test
    public void organisationAnnouncementStoredAndShown() throws Exception {
        login();
        // A personal account gets the refusal from the server, hence the wait on the toast.
        ReleasrAnnoucementActivity personal = Robolectric.buildActivity(ReleasrAnnoucementActivity.class).setup().get();
        type(personal, R.id.release_announcement_EditText, "本周六上午开展义诊活动");
        click(personal, R.id.release_announcement_Release);
        waitFor(() -> "只有机构可以发布公告".equals(toast()));
        assertEquals("只有机构可以发布公告", toast());

        JsonObject org = login();
        org.addProperty("type", "2");
        org.addProperty("name", "南山区志愿者协会");
        ReleasrAnnoucementActivity write = Robolectric.buildActivity(ReleasrAnnoucementActivity.class).setup().get();
        // An empty announcement is refused, and the screen stays open.
        click(write, R.id.release_announcement_Release);
        waitFor(() -> "请输入内容".equals(toast()));
        assertEquals("请输入内容", toast());
        assertFalse(write.isFinishing());

        type(write, R.id.release_announcement_EditText, "本周六上午开展义诊活动");
        // The counter shows the 11 characters typed over the 5000 limit.
        assertEquals("11/5000", text(write, R.id.release_announcement_Number));
        click(write, R.id.release_announcement_Release);
        waitFor(write::isFinishing);
        assertEquals("发布成功", toast());

        MainActivity main = meTabOf(org);
        click(main, R.id.me_release);
        MeReleaseNoticeActivity mine = follow(main, MeReleaseNoticeActivity.class);
        waitFor(() -> shown(mine).contains("本周六上午开展义诊活动"));
        assertTrue(shown(mine).toString(), shown(mine).containsAll(Arrays.asList("公告", "本周六上午开展义诊活动")));
    }

    // In my posts the length of a row's video lands on that row only, not on the other video
    // post that a recycled row shows by the time the length is read.
    @Test
    public void myPostsVideoLengthStaysOnItsRow() throws Exception {
        JsonObject user = login();
        post(user, "第一段视频", "2").addProperty("video", "/videos/first.mp4");
        post(user, "第二段视频", "2").addProperty("video", "/videos/second.mp4");
        // Durations are in milliseconds: 65000 shows as "01:05" and 130000 as "02:10".
        ShadowMediaMetadataRetriever.addMetadata("/videos/first.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata("/videos/second.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "130000");
        MeReleaseNoticeActivity mine = Robolectric.buildActivity(MeReleaseNoticeActivity.class).setup().get();
        waitFor(() -> shown(mine).contains("第二段视频"));
        RecyclerView list = (RecyclerView) row(mine, "第一段视频").getParent();
        int first = list.getChildAdapterPosition(row(mine, "第一段视频"));
        int second = list.getChildAdapterPosition(row(mine, "第二段视频"));
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Runnable> background = new ArrayList<>();
        // AsyncTasks are queued here instead of run, so the test decides when each length lookup
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        try {
            // One holder bound first to the first post and then to the second stands for a
            // recycled row. firstTasks marks where the first bind's lookups end in the queue.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
            adapter.bindViewHolder(holder, first);
            int firstTasks = background.size();
            adapter.bindViewHolder(holder, second);
            TextView length = holder.itemView.findViewById(R.id.tv_video_time);
            for (int i = 0; i < background.size(); i++) {
                // Each task runs on its own thread and is joined, then the looper is idled so its
                // result reaches the row. Once the first bind's tasks are done, the row must not
                // show the first video's 01:05.
                Thread task = new Thread(background.get(i));
                task.start();
                task.join();
                shadowOf(Looper.getMainLooper()).idle();
                if (i == firstTasks - 1) assertFalse(length.getText().toString().equals("01:05"));
            }
            assertEquals("02:10", length.getText().toString());
        } finally {
            // Restores the normal executor even when an assertion fails, so later tests run their
            // AsyncTasks as usual.
            ShadowPausedAsyncTask.reset();
        }
    }

    // A picture of my post opens the viewer with the post's pictures.
    @Test
    public void myPostPictureOpensTheViewerWithItsPictures() throws Exception {
        JsonObject user = login();
        JsonObject picture = new JsonObject();
        // Each picture has small, medium and big URLs under the test server's files path.
        for (String size : new String[]{"s", "m", "b"}) picture.addProperty(size, server.baseUrl() + "files/" + size + ".jpg");
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        post(user, "带图片的帖子", "2").add("images", pictures);
        MeReleaseNoticeActivity mine = Robolectric.buildActivity(MeReleaseNoticeActivity.class).setup().get();
        waitFor(() -> shown(mine).contains("带图片的帖子"));
        row(mine, "带图片的帖子").findViewById(R.id.iv_img).performClick();
        Intent viewer = shadowOf(mine).getNextStartedActivity();
        assertEquals(LookPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the list of big URLs only, one per picture.
        assertEquals(Arrays.asList(server.baseUrl() + "files/b.jpg"), viewer.getSerializableExtra("list"));
    }
}
