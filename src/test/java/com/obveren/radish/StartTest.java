package com.obveren.radish;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.welcome.WelcomeActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash leads into MainActivity, whose home feed shows the server's posts. */
public class StartTest extends ServerTestBase {

    /**
     * Builds a question body with its text and an ad code; the two group ids are fixed, so every
     * post made here shares them.
     */
    static JsonObject post(String content, String code) {
        JsonObject q = new JsonObject();
        q.addProperty("content", content);
        q.addProperty("code", code);
        q.addProperty("f_g_id", "2");
        q.addProperty("g_id", "202");
        return q;
    }

    /**
     * A null adapter gives an empty list. Each row is made fresh with a null convertView, so the
     * texts come from the adapter's data and not from recycled rows.
     */
    static List<String> adapterTexts(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(StartApp.texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /**
     * The wait makes sure the splash screen has started its next activity before follow looks for
     * MainActivity.
     */
    private MainActivity startFromLauncher() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return follow(welcome, MainActivity.class);
    }

    @Test
    public void launcherReachesHomeFeedWithStoredPosts() throws Exception {
        // With the server's version code at "1", no update dialog may appear, as the last
        // assertion checks; the update test sets "2" instead.
        server.store().setVersionCode("1");
        JsonObject user = server.store().createUser("13900000001", "secret1");
        JsonObject org = server.store().createUser("13900000002", "secret1");
        org.addProperty("name", "南山派出所");
        org.addProperty("type", "2");
        server.store().createQuestion(user, post("在地铁站丢失黑色钱包", "440305"));
        // The second post gets the organisation's id as assoc_id, so the feed must show the
        // organisation's name on it.
        JsonObject linked = post("寻找走失的老人", "440304");
        linked.add("assoc_id", org.get("id"));
        server.store().createQuestion(user, linked);

        MainActivity main = startFromLauncher();
        ListView feed = main.findViewById(R.id.lv_test);
        // The feed fills asynchronously, so the test waits until the linked post appears before
        // reading all the rows.
        waitFor(() -> adapterTexts(feed).contains("寻找走失的老人"));

        List<String> shown = adapterTexts(feed);
        assertTrue(shown.toString(), shown.contains("在地铁站丢失黑色钱包"));
        assertTrue(shown.toString(), shown.contains("寻找走失的老人"));
        // An unlinked post reads as the person's, a linked one names its organisation.
        assertTrue(shown.toString(), shown.contains("个人"));
        assertTrue(shown.toString(), shown.contains("个人  (已上交给南山派出所)"));
        // The location fix went through the district look-up into the stored city.
        assertEquals("440300", Remember.getString("Maps", ""));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerServerVersionBringsTheUpdatePrompt() throws Exception {
        server.store().setVersionCode("2");
        startFromLauncher();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }

    @Test
    public void backOnTheSplashOpensNoHomeScreenLater() throws Exception {
        // Both splash classes, the ui_new one and the older ui one, must stop their countdown once
        // back is pressed.
        for (Class<? extends android.app.Activity> splash : java.util.Arrays.asList(WelcomeActivity.class, com.obveren.radish.ui.WelcomeActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> welcome = Robolectric.buildActivity(splash).setup();
            welcome.get().onBackPressed();
            // The controller takes the activity through pause, stop and destroy, as the system
            // would after back, before the countdown would have run out.
            welcome.pause().stop().destroy();
            // Longer than the countdown.
            long end = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > end);
            // Any activity started by the countdown would show up here as the next started intent.
            assertNull(splash.getName(), shadowOf(welcome.get()).peekNextStartedActivity());
        }
    }
}
