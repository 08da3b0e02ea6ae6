package com.obveren.radish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.me.UpdateUserInfoActivity;
import com.obveren.radish.ui.me.SettingsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.tumblr.remember.Remember;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5 (J25–J36): the Me tab, profile, settings and the user's own lists. */
public class MeTest extends ServerTestBase {

    private static int phones;

    /** A new account, stored as the login screen stores a login. */
    static JsonObject login() {
        JsonObject user = server.store().createUser("1390000" + String.format("%04d", ++phones), "secret1");
        Remember.putString("token_value", user.get("token").getAsString());
        Remember.putString("login_status", "Y");
        return user;
    }

    static JsonObject post(JsonObject user, String content, String genre) {
        return server.store().createQuestion(user, StartTest.post(content, "440305")).deepCopy();
    }

    /** The texts on screen after a layout pass (lists lay out their rows). */
    static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return StartApp.texts(root);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; the looper then runs what the tap posted (ButterKnife re-enables its clicks so). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static ActivityController<MainActivity> meTab() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.tabs);
        tabs.getChildAt(MainActivity.TAB_ME).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    // J25: the Me tab shows the server's profile and counts; the edit screen saves the name and an
    // uploaded avatar; the tab shows them when it comes back.
    @Test
    public void meTabShowsProfileAndEditSavesNameAndAvatar() throws Exception {
        JsonObject user = login();
        post(user, "在公园丢失钥匙", "2");
        JsonObject found = server.store().createQuestion(user, StartTest.post("寻找走失的小狗", "440305"));
        found.addProperty("is_find", "1");

        ActivityController<MainActivity> controller = meTab();
        MainActivity main = controller.get();
        String phone = user.get("phone").getAsString();
        waitFor(() -> text(main, R.id.me_name).equals(phone));
        assertEquals("2", text(main, R.id.me_release_num));
        assertEquals("1", text(main, R.id.me_find_num));
        assertEquals("0", text(main, R.id.me_love));

        click(main, R.id.me_avatar);
        UpdateUserInfoActivity edit = follow(main, UpdateUserInfoActivity.class);
        assertEquals(phone, text(edit, R.id.et_user_name));
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("小萝卜志愿者");
        click(edit, R.id.ll_user_avatar);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = png();
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(edit, R.id.tv_sure);
        waitFor(edit::isFinishing);

        assertEquals("修改成功", toast());
        assertEquals("小萝卜志愿者", user.get("name").getAsString());
        assertTrue(user.getAsJsonObject("avatar").get("s").getAsString().endsWith(".jpg"));
        controller.pause().resume();
        waitFor(() -> text(main, R.id.me_name).equals("小萝卜志愿者"));
        assertEquals("小萝卜志愿者", text(main, R.id.me_name));
    }

    // J25: settings show the bound phone; logging out clears the stored login and opens the
    // login/register screen.
    @Test
    public void logoutClearsLoginAndOpensLoginScreen() throws Exception {
        JsonObject user = login();
        MainActivity main = meTab().get();
        waitFor(() -> text(main, R.id.me_name).length() > 0);
        click(main, R.id.me_setting);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        assertEquals(user.get("phone").getAsString(), text(settings, R.id.tv_change_name));

        click(settings, R.id.me_logoff);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_true).performClick();

        assertEquals("", Remember.getString("token_value", "x"));
        assertEquals("N", Remember.getString("login_status", ""));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cancle", next.getStringExtra("loginstatus"));
        assertTrue(settings.isFinishing());
    }
}
