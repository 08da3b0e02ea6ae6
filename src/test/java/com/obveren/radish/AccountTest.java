/*
 * Drives the app's account screens under Robolectric against a test server, checking both what the
 * screens show and what the server stored. Helpers post JSON straight to the server to set up or
 * check state, and tap views, type text and answer picker screens as a user would. Several tests
 * move from screen to screen by waiting for the next started activity and then passing it to
 * follow. Others build application records over HTTP and change their review status in the store,
 * to steer which screen a Me-tab entry opens. Session state shared between app and tests lives in
 * Remember under token_value, login_status, user_id and user_info.
 */
package com.obveren.radish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.ui.me.MyIdentifyProgressingActivity;
import com.obveren.radish.ui.me.MyIdentifySubmitActivity;
import com.obveren.radish.ui.me.MyIdentifySuccessActivity;
import com.obveren.radish.ui_new.login.FindPasswordActivity;
import com.obveren.radish.ui_new.login.LoginActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.login.WebActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.register.BindPhoneActivity;
import com.obveren.radish.ui_new.register.CompleteAgainActivity;
import com.obveren.radish.ui_new.register.CompleteFirstActivity;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;
import com.obveren.radish.ui_new.register.PersonRegisterActivity;
import com.obveren.radish.ui_new.register.RegisterActivity;
import com.obveren.radish.ui_new.register.VolunteerAgainActivity;
import com.obveren.radish.ui_new.register.VolunteerFirstActivity;
import com.obveren.radish.ui_new.register.VolunteerRegisterActivity;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, volunteer and organisation certification. */
public class AccountTest extends ServerTestBase {

    // ---- helpers -------------------------------------------------------------------------

    /** Posts to the server as the app does; returns the whole answer {code, msg, data}. */
    static JsonObject post(String subUrl, JsonObject body) throws Exception {
        // subUrl is appended to the base with no separator, so callers pass paths such as
        // passport/login with no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + subUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Closing the output stream before getInputStream sends the whole UTF-8 JSON body first;
        // the reply is then read in full and parsed as one object.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so refusals are checked through the code
        // field of the body, as the 401 check in the login test does.
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it blocks
        // rather than returning 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // The stream is closed here, so callers hand it over, as with the file and URL streams
        // passed in the tests.
        in.close();
        return out.toByteArray();
    }

    /**
     * Pairs alternating keys and values as string properties, e.g. json("_t", t, "type", "1")
     * gives {"_t": t, "type": "1"}; an odd count throws at kv[i + 1], and a repeated key keeps the
     * later value.
     */
    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Taps like a user, after the taps before it have settled: ButterKnife's click listeners
     * ignore a tap until the main looper has run the re-enable of the previous one.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Returns null before any toast has been shown, so tests compare against it with the
        // expected text first.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
        // The assertEquals after the wait reports the expected and latest toast text if they still
        // differ.
        assertEquals(text, toast());
    }

    static void waitForStart(Activity a) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, so the caller can still take it
        // afterwards.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** Taps the view and answers the screen it starts for a result with the given data. */
    static void pick(Activity a, int id, Intent result) {
        click(a.findViewById(id));
        // getNextStartedActivity removes the intent from the queue; receiveResult then delivers
        // RESULT_OK and the data to the screen's onActivityResult with the request code of that
        // start.
        Intent request = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
    }

    static Intent area() {
        // City and district names and codes as the area picker returns them; the registration test
        // later finds the district code as area_id.
        return new Intent().putExtra("cityname", "深圳市").putExtra("citycode", "440300")
                .putExtra("areaname", "南山区").putExtra("areacode", "440305");
    }

    /** A logged-in user, as the login screen leaves one in Remember. */
    static JsonObject loggedIn(String phone) {
        // substring(7) keeps what follows the seventh character: for 13800000005 it is 0005,
        // giving password pw0005 and name 用户0005; a phone of seven characters or fewer throws.
        JsonObject u = server.store().createUser(phone, "pw" + phone.substring(7));
        u.addProperty("name", "用户" + phone.substring(7));
        // These three keys stand for a completed login; user_info is not written here.
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("login_status", "Y");
        Remember.putString("user_id", u.get("id").getAsString());
        return u;
    }

    /** MainActivity on its Me tab, with the user's profile loaded. */
    static MainActivity meTab(JsonObject user) throws InterruptedException {
        // setup runs the activity through create, start and resume, so the tab layout exists
        // before the Me tab is tapped.
        return meTab(Robolectric.buildActivity(MainActivity.class).setup().get(), user);
    }

    static MainActivity meTab(MainActivity main, JsonObject user) throws InterruptedException {
        ((CommonTabLayout) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_ME).performClick();
        // me_name is null until the Me tab's view exists, so the null check comes first; the wait
        // ends when the name shown matches the user's.
        waitFor(() -> main.findViewById(R.id.me_name) != null
                && user.get("name").getAsString().equals(((TextView) main.findViewById(R.id.me_name)).getText().toString()));
        assertEquals(user.get("name").getAsString(), ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        return main;
    }

    /** Taps a Me-tab entry; returns the intent of the screen the server's answer leads to. */
    static Intent tapEntry(MainActivity main, int id) throws InterruptedException {
        // The entry asks the server before choosing a screen, so the start is awaited rather than
        // read right after the tap.
        click(main.findViewById(id));
        waitForStart(main);
        return shadowOf(main).getNextStartedActivity();
    }

    static File photoFile(String name, int color) throws Exception {
        // Files go to the public Pictures directory, which the photo picker lists; mkdirs makes
        // sure it exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is text, not image data; the name and color only make each file's bytes
            // differ, so front and back uploads can be told apart.
            out.write(("photo " + name + " " + color).getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * Searches depth first, parent before children, counting the root itself, and returns the
     * first view of the class or null.
     */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View withText(View root, String prefix) {
        // Matches on a prefix of the text; search order and the null result are as in find.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the add cell of a certificate form and chooses the file in the photo picker. */
    static void addPhoto(Activity form, File file) throws InterruptedException {
        GridView grid = form.findViewById(R.id.add_certificate_photos);
        // The add cell is the adapter's last position, so count - 1 addresses it however many
        // photos the grid already holds.
        int add = grid.getAdapter().getCount() - 1;
        // getView builds a view for that position to pass as the clicked view.
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        Intent request = shadowOf(form).getNextStartedActivity();
        // The picker is built from the form's own request intent, so it gets the options the form
        // asked for.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        View root = picker.getWindow().getDecorView();
        GridView photos = find(root, GridView.class);
        // The picker loads its photo list asynchronously, so its grid can be empty right after
        // setup.
        waitFor(() -> photos.getAdapter().getCount() > 0);
        int position = -1;
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            // Items are compared with the File and the last match wins; if the file is not listed,
            // position stays -1.
            if (file.equals(photos.getAdapter().getItem(i))) position = i;
        }
        photos.performItemClick(null, position, position);
        // Tapping the view whose label starts with the confirm text ends the selection; its result
        // code and intent then go to the form as the answer to the original request.
        withText(root, "完成").performClick();
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling lets the form finish the work it posted for the new photo before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- log in ------------------------------------------------------------------------

    @Test
    public void logInWithPhoneAndPasswordKeepsSessionAndShowsMeTab() throws Exception {
        JsonObject user = server.store().createUser("13800000001", "secret1");
        user.addProperty("name", "小李");
        // Captured before the app logs in, to tell the old session apart from the one the login
        // creates.
        String otherSession = user.get("token").getAsString();

        LoginRegisterActivity entry = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(entry.findViewById(R.id.login));
        LoginActivity login = follow(entry, LoginActivity.class);
        type(login, R.id.phonenumber, "13800000001");
        type(login, R.id.password, "secret1");
        click(login.findViewById(R.id.login));
        waitForStart(login);
        MainActivity main = follow(login, MainActivity.class);

        // passport/kick ended the other session; the new token is the one kept.
        String token = Remember.getString("token_value", "");
        assertNotEquals(otherSession, token);
        assertEquals(user.get("token").getAsString(), token);
        assertEquals("Y", Remember.getString("login_status", ""));
        // user_info holds the user as JSON that parses into UserInfo, and its id must match the
        // stored one.
        assertEquals(user.get("id").getAsString(), new Gson().fromJson(Remember.getString("user_info", ""), UserInfo.class).getId());
        // The push topic of the user is subscribed at login.
        assertTrue(YunBaUtils.getTopicList(RuntimeEnvironment.getApplication()).contains(user.get("id").getAsString()));
        // A post with the replaced token must come back with code 401 in the body.
        assertEquals(401, post("passport/center", json("_t", otherSession)).get("code").getAsInt());

        meTab(main, user);
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() throws Exception {
        server.store().createUser("13800000011", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phonenumber, "13800000011");
        click(login.findViewById(R.id.login));
        // With no password typed, the refusal toast is there at once, with no wait, so it comes
        // before any server call.
        assertEquals("密码不能为空", toast());
        type(login, R.id.password, "secret2");
        click(login.findViewById(R.id.login));
        // A wrong password is refused by the server, so this toast is awaited.
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Remember.getString("login_status", ""));
    }

    @Test
    public void socialLoginsReportNotAvailable() throws Exception {
        LoginRegisterActivity entry = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        for (int id : new int[]{R.id.qq_login, R.id.wexin, R.id.weibo}) {
            // The count is taken before each tap because all three buttons show the same text;
            // waiting on the count, not the text, makes each tap prove its own toast.
            int shown = ShadowToast.shownToastCount();
            click(entry.findViewById(id));
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("没有安装应用 ", toast());
        }
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("", Remember.getString("token_value", ""));
    }

    @Test
    public void forcedLogoutDialogLeadsToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "exit").putExtra("time", "2024-05-01 10:00").putExtra("device", "phone2");
        // The exit type, with a time and a device, makes MainActivity show the forced-logout
        // dialog during setup, and the dialog text must contain the time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("2024-05-01 10:00在其他手机登录"));
        click(dialog.findViewById(R.id.tv_exit_true));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldAccountScreensOpenAndOldLoginWorks() throws Exception {
        server.store().createUser("13800000009", "secret9");
        // Each older account screen only has to open, show its window and not finish itself during
        // setup.
        for (Class<? extends Activity> old : Arrays.asList(com.obveren.radish.ui.user.BindActivity.class,
                com.obveren.radish.ui.user.CompleteRegisterActivity.class, com.obveren.radish.ui.user.FindPasswordActivity.class,
                com.obveren.radish.ui.user.UserAgreementActivity.class)) {
            Activity screen = Robolectric.buildActivity(old).setup().get();
            assertTrue(old.getSimpleName(), screen.getWindow().getDecorView().isShown() && !screen.isFinishing());
        }
        // The older login screen takes the same view ids as the new one and is checked only
        // through login_status.
        com.obveren.radish.ui.user.LoginActivity login = Robolectric.buildActivity(com.obveren.radish.ui.user.LoginActivity.class).setup().get();
        type(login, R.id.phonenumber, "13800000009");
        type(login, R.id.password, "secret9");
        click(login.findViewById(R.id.login));
        waitForStart(login);
        assertEquals("Y", Remember.getString("login_status", ""));
    }

    // ---- register ------------------------------------------------------------------------

    /** Opens the type dialog and confirms the type (register_PTYH, register_ZYZ or register_JG). */
    static void chooseType(RegisterActivity reg, int typeId) {
        // Each step takes the newest dialog: the first tap opens the type dialog, and the type and
        // confirm views both live in it.
        click(reg.findViewById(R.id.ll_Apply));
        click(ShadowDialog.getLatestDialog().findViewById(typeId));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    static String sendCode(Activity a, String phone) throws InterruptedException {
        type(a, R.id.input_phonenumber, phone);
        click(a.findViewById(R.id.send_Verificationcode));
        // The server store records the code it sent, and the test reads it there as a user would
        // read the SMS.
        waitFor(() -> server.store().smsCode(phone) != null);
        return server.store().smsCode(phone);
    }

    @Test
    public void registerWithSmsCodeAndCompleteProfile() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = sendCode(reg, "13800000002");
        type(reg, R.id.input_newspassword, "abc123");
        // Confirming a type before any code is typed raises the empty-code toast at once, so no
        // wait is needed.
        chooseType(reg, R.id.register_PTYH);
        assertEquals("验证码不能为空", toast());
        type(reg, R.id.input_Verificationcode, code);

        click(reg.findViewById(R.id.tv_user_agreement));
        WebActivity web = follow(reg, WebActivity.class);
        // The agreement is checked twice: the URL the web view loaded and the page the server
        // returns for it.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/agreement", url);
        assertTrue(new String(read(new URL(url).openStream()), StandardCharsets.UTF_8).contains("用户协议"));

        // The second confirmation, now with a code, creates the account; a password login right
        // after it returns code 0.
        chooseType(reg, R.id.register_PTYH);
        waitForStart(reg);
        PersonRegisterActivity person = follow(reg, PersonRegisterActivity.class);
        assertEquals(0, post("passport/login", json("phone", "13800000002", "password", "abc123")).get("code").getAsInt());

        type(person, R.id.input_nickname, "萝卜");
        click(person.findViewById(R.id.complete_register));
        // A nickname with no area is refused with the area toast before anything is sent.
        assertEquals("请输入地区", toast());
        pick(person, R.id.ll_area, area());
        click(person.findViewById(R.id.complete_register));
        waitForStart(person);
        // The flow ends on the login screen with the phone as an extra, while the token already
        // kept in Remember reaches the saved profile below.
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("phone"));
        JsonObject info = post("passport/center", json("_t", Remember.getString("token_value", "")))
                .getAsJsonObject("data").getAsJsonObject("info");
        assertEquals("萝卜", info.get("name").getAsString());
        assertEquals("深圳市", info.get("city").getAsString());
        // area_id holds the areacode extra from area(), not the city code.
        assertEquals("440305", info.get("area_id").getAsString());
    }

    @Test
    public void wrongCodeOrTakenPhoneIsRefused() throws Exception {
        server.store().createUser("13800000012", "taken1");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = sendCode(reg, "13800000022");
        type(reg, R.id.input_newspassword, "abc123");
        // A code sure to differ from the real one: 222222 if the real code is 111111, else 111111.
        type(reg, R.id.input_Verificationcode, code.equals("111111") ? "222222" : "111111");
        chooseType(reg, R.id.register_ZYZ);
        waitForToast("验证码错误");

        // The real code is reused with a phone that already has an account; the taken-phone toast
        // is expected and no screen starts.
        type(reg, R.id.input_phonenumber, "13800000012");
        type(reg, R.id.input_Verificationcode, code);
        chooseType(reg, R.id.register_JG);
        waitForToast("该手机号已注册");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void bindPhoneToSocialAccount() throws Exception {
        // The extras describe a social sign-in, with a type, an id, a name and an empty photo,
        // that the phone gets bound to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", "1").putExtra("id", "qq-openid-7").putExtra("name", "QQ用户").putExtra("photo", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        String code = sendCode(bind, "13800000003");
        type(bind, R.id.input_Verificationcode, code.equals("111111") ? "222222" : "111111");
        click(bind.findViewById(R.id.bind));
        waitForToast("验证码错误");

        type(bind, R.id.input_Verificationcode, code);
        click(bind.findViewById(R.id.bind));
        waitForStart(bind);
        follow(bind, MainActivity.class);
        assertEquals("Y", Remember.getString("login_status", ""));
        // The social id now signs in to the phone's account.
        JsonObject social = post("passport/social", json("type", "1", "user_id", "qq-openid-7")).getAsJsonObject("data");
        // The bound social id returns the token the app stored after binding, along with the bound
        // phone.
        assertEquals(Remember.getString("token_value", ""), social.get("token").getAsString());
        assertEquals("13800000003", social.get("phone").getAsString());
    }

    // ---- reset the password --------------------------------------------------------------

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        server.store().createUser("13800000004", "old111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.Forget_password));
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        String code = sendCode(find, "13800000004");
        type(find, R.id.input_newspassword, "new222");
        type(find, R.id.input_Verificationcode, code.equals("111111") ? "222222" : "111111");
        click(find.findViewById(R.id.Reset_password));
        // This screen's error toast puts a prefix before the message, unlike the register and bind
        // screens.
        waitForToast("1:验证码错误");
        type(find, R.id.input_Verificationcode, code);
        click(find.findViewById(R.id.Reset_password));
        waitForToast("密码重置成功");
        // Success finishes the reset screen.
        assertTrue(find.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.phonenumber, "13800000004");
        // The old password must now be refused and only the new one accepted.
        type(again, R.id.password, "old111");
        click(again.findViewById(R.id.login));
        waitForToast("手机号或密码错误");
        type(again, R.id.password, "new222");
        click(again.findViewById(R.id.login));
        waitForStart(again);
        follow(again, MainActivity.class);
        assertEquals("Y", Remember.getString("login_status", ""));
    }

    // ---- volunteer certification ----------------------------------------------------------

    static JsonObject applyRecord(String token, String type) throws Exception {
        // Reads data.apply for the given type; in these tests type 1 is the volunteer application
        // and type 2 the organisation one.
        return post("passport/applyrecord", json("_t", token, "type", type)).getAsJsonObject("data").getAsJsonObject("apply");
    }

    static void review(JsonObject user, String type, String status) {
        // Changes the stored status directly, as a reviewer would; every application matching the
        // user and type is set.
        for (JsonObject a : server.store().table("applies")) {
            if (a.get("user_id").equals(user.get("id")) && a.get("type").getAsString().equals(type)) a.addProperty("status", status);
        }
    }

    @Test
    public void volunteerApplicationWithPhotosIsSubmitted() throws Exception {
        JsonObject user = loggedIn("13800000005");
        MainActivity main = meTab(user);
        Intent form = tapEntry(main, R.id.me_volunteer);
        VolunteerRegisterActivity reg = Robolectric.buildActivity(VolunteerRegisterActivity.class, form).setup().get();
        pick(reg, R.id.become_region, area());
        type(reg, R.id.become_Real_name, "张三");
        // This number has 17 characters, one short of 18, so the length toast appears; adding X
        // makes 18 and the form goes on.
        type(reg, R.id.become_ID_number, "11010519491231002");
        type(reg, R.id.become_Unit_address, "南山区科技园");
        click(reg.findViewById(R.id.become_next));
        assertEquals("身份证号码长度应该为15位或18位", toast());
        type(reg, R.id.become_ID_number, "11010519491231002X");
        click(reg.findViewById(R.id.become_next));
        waitForStart(reg);
        VolunteerFirstActivity first = follow(reg, VolunteerFirstActivity.class);

        File front = photoFile("id_front.jpg", 1);
        File back = photoFile("id_back.jpg", 2);
        // With one photo the button is refused with the two-photo toast; the second photo lets the
        // form submit.
        addPhoto(first, front);
        click(first.findViewById(R.id.btn_add_certificate));
        assertEquals("请您上传两张照片", toast());
        addPhoto(first, back);
        click(first.findViewById(R.id.btn_add_certificate));
        waitForStart(first);
        follow(first, MyIdentifySubmitActivity.class);

        // The submitted record has status 0, the typed name and the district name from area().
        JsonObject apply = applyRecord(user.get("token").getAsString(), "1");
        assertEquals("0", apply.get("status").getAsString());
        assertEquals("张三", apply.get("name").getAsString());
        assertEquals("南山区", apply.get("area_name").getAsString());
        JsonObject img = apply.getAsJsonObject("img");
        // Each uploaded image is fetched by the URL in its b field and must equal the file's bytes
        // exactly.
        assertArrayEquals(read(new java.io.FileInputStream(front)), read(new URL(img.getAsJsonObject("img1").get("b").getAsString()).openStream()));
        assertArrayEquals(read(new java.io.FileInputStream(back)), read(new URL(img.getAsJsonObject("img2").get("b").getAsString()).openStream()));
    }

    @Test
    public void volunteerStatusScreensFollowTheReview() throws Exception {
        JsonObject user = loggedIn("13800000006");
        String t = user.get("token").getAsString();
        // The application is built over HTTP in the order the forms use: apply, upload two images,
        // then attach them with updateimg.
        String id = post("passport/volunapply", json("_t", t, "name", "李四", "card_num", "11010519491231002X",
                "address", "福田区", "code", "440304")).getAsJsonObject("data").get("id").getAsString();
        JsonObject img = new JsonObject();
        for (String k : new String[]{"img1", "img2"}) {
            JsonObject up = post("upload/image", json("_t", t, "image", "AAEC")).getAsJsonObject("data");
            // Each upload's images object is kept as returned, so the resubmission below can be
            // compared with it.
            img.add(k, up.getAsJsonObject("images"));
        }
        JsonObject update = json("_t", t, "id", id);
        update.add("img", img);
        post("passport/updateimg", update);

        MainActivity main = meTab(user);
        // Before any review the entry opens the submitted screen; status 1 then opens the success
        // screen, and status 2 the progressing screen, whose rewrite button reopens the form.
        assertEquals(MyIdentifySubmitActivity.class.getName(), tapEntry(main, R.id.me_volunteer).getComponent().getClassName());
        review(user, "1", "1");
        assertEquals(MyIdentifySuccessActivity.class.getName(), tapEntry(main, R.id.me_volunteer).getComponent().getClassName());
        review(user, "1", "2");
        MyIdentifyProgressingActivity progressing = Robolectric.buildActivity(MyIdentifyProgressingActivity.class,
                tapEntry(main, R.id.me_volunteer)).setup().get();
        click(progressing.findViewById(R.id.tv_rewrite));
        assertEquals(VolunteerRegisterActivity.class.getName(), shadowOf(progressing).getNextStartedActivity().getComponent().getClassName());

        // Rejected: the form comes back filled from the record, then the "again" photo screen.
        review(user, "1", "3");
        VolunteerRegisterActivity reg = Robolectric.buildActivity(VolunteerRegisterActivity.class,
                tapEntry(main, R.id.me_volunteer)).setup().get();
        EditText name = reg.findViewById(R.id.become_Real_name);
        // The rejected form fills from the record asynchronously, so the name is awaited before
        // the address is read.
        waitFor(() -> "李四".equals(name.getText().toString()));
        assertEquals("福田区", ((EditText) reg.findViewById(R.id.become_Unit_address)).getText().toString());
        type(reg, R.id.become_Real_name, "李四四");
        click(reg.findViewById(R.id.become_next));
        waitForStart(reg);
        VolunteerAgainActivity again = follow(reg, VolunteerAgainActivity.class);
        // The again screen submits without new photos being chosen, and the record keeps the same
        // img object.
        click(again.findViewById(R.id.btn_add_certificate));
        waitForStart(again);
        follow(again, MyIdentifySubmitActivity.class);
        JsonObject apply = applyRecord(t, "1");
        assertEquals("0", apply.get("status").getAsString());
        assertEquals("李四四", apply.get("name").getAsString());
        assertEquals(img, apply.getAsJsonObject("img"));
    }

    // ---- organisation certification -------------------------------------------------------

    @Test
    public void organisationApplicationWithPhotoIsSubmitted() throws Exception {
        JsonObject user = loggedIn("13800000007");
        MainActivity main = meTab(user);
        CompleteRegistrationActivity reg = Robolectric.buildActivity(CompleteRegistrationActivity.class,
                tapEntry(main, R.id.me_mechanism)).setup().get();
        pick(reg, R.id.complete_region, area());
        type(reg, R.id.complete_Company_contact, "0755-1234567");
        type(reg, R.id.complete_Company_address, "南山区南海大道");
        type(reg, R.id.complete_Company_contactname, "王老师");
        type(reg, R.id.complete_Company_LXRLXFS, "13900000000");
        click(reg.findViewById(R.id.complete_next));
        // Every other field is filled, so the only refusal left is the missing unit.
        assertEquals("请选择单位", toast());
        // The result has the shape the unit picker returns: a category id and name, a second-level
        // name and an empty Direction.
        pick(reg, R.id.complete_Company, new Intent().putExtra("id", "1").putExtra("name", "学校")
                .putExtra("citySiteName", "深圳大学").putExtra("Direction", ""));
        // Choosing a unit reveals the second-level row where the unit's own name is typed.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.complete_Company_two).getVisibility());
        type(reg, R.id.complete_Company_name, "保卫处");
        click(reg.findViewById(R.id.complete_next));
        waitForStart(reg);
        CompleteFirstActivity first = follow(reg, CompleteFirstActivity.class);
        click(first.findViewById(R.id.btn_add_certificate));
        // Without a photo the form refuses with the choose-photo toast.
        assertEquals("请选择上传的照片", toast());
        File licence = photoFile("licence.jpg", 3);
        addPhoto(first, licence);
        click(first.findViewById(R.id.btn_add_certificate));
        waitForStart(first);
        follow(first, MyIdentifySubmitActivity.class);

        JsonObject apply = applyRecord(user.get("token").getAsString(), "2");
        assertEquals("0", apply.get("status").getAsString());
        // The stored name joins the picked second-level name and the typed name: 深圳大学 followed by
        // 保卫处.
        assertEquals("深圳大学保卫处", apply.get("name").getAsString());
        assertEquals("学校", apply.get("site_name").getAsString());
        assertEquals("深圳大学", apply.get("site_two_name").getAsString());
        // The form uploads the photo as the PNG it scales it to.
        byte[] uploaded = read(new URL(apply.getAsJsonObject("img").getAsJsonObject("img1").get("b").getAsString()).openStream());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(uploaded, 4));
        // A volunteer application is now refused, as the Me tab tells.
        click(main.findViewById(R.id.me_volunteer));
        waitForToast("您已申请机构，不能再申请志愿者");
    }

    @Test
    public void rejectedOrganisationApplicationIsResubmitted() throws Exception {
        JsonObject user = loggedIn("13800000008");
        String t = user.get("token").getAsString();
        // The record is built over HTTP with site 2 and a second-level name, then two uploads of
        // different content are attached.
        String id = post("passport/orgapply", json("_t", t, "code", "440305", "name", "保卫处", "phone", "0755-1",
                "address", "南山区", "linkname", "王", "linkphone", "139", "site", "2", "site_two", "人民医院"))
                .getAsJsonObject("data").get("id").getAsString();
        JsonObject img = new JsonObject();
        img.add("img1", post("upload/image", json("_t", t, "image", "AAEC")).getAsJsonObject("data").getAsJsonObject("images"));
        img.add("img2", post("upload/image", json("_t", t, "image", "AAED")).getAsJsonObject("data").getAsJsonObject("images"));
        JsonObject update = json("_t", t, "id", id);
        update.add("img", img);
        post("passport/updateimg", update);

        MainActivity main = meTab(user);
        // Status 1 opens the success screen, whose button leads back to the organisation form.
        review(user, "2", "1");
        MyIdentifySuccessActivity success = Robolectric.buildActivity(MyIdentifySuccessActivity.class,
                tapEntry(main, R.id.me_mechanism)).setup().get();
        click(success.findViewById(R.id.button));
        assertEquals(CompleteRegistrationActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        review(user, "2", "3");
        CompleteRegistrationActivity reg = Robolectric.buildActivity(CompleteRegistrationActivity.class,
                tapEntry(main, R.id.me_mechanism)).setup().get();
        TextView unit = reg.findViewById(R.id.complete_Company_call);
        // The rejected form refills the unit category and second-level name from the record; the
        // category is awaited because the record loads asynchronously.
        waitFor(() -> "医院".equals(unit.getText().toString()));
        assertEquals("人民医院", ((TextView) reg.findViewById(R.id.complete_Company_call_two)).getText().toString());
        // Only the contact number changes; resubmitting through the again screen keeps the
        // uploaded images and sets the status back to 0.
        type(reg, R.id.complete_Company_contact, "0755-2");
        click(reg.findViewById(R.id.complete_next));
        waitForStart(reg);
        CompleteAgainActivity again = follow(reg, CompleteAgainActivity.class);
        click(again.findViewById(R.id.btn_add_certificate));
        waitForStart(again);
        follow(again, MyIdentifySubmitActivity.class);
        JsonObject apply = applyRecord(t, "2");
        assertEquals("0", apply.get("status").getAsString());
        assertEquals("0755-2", apply.get("phone").getAsString());
        assertEquals(img, apply.getAsJsonObject("img"));
    }
}
