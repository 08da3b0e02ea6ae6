/*
 * Exercises the app's message screens under Robolectric against a local test server, from both
 * sides of a conversation. Each test creates users in the server's store and sends messages as
 * other users through direct HTTP posts (call, sendText). It then stores a session as the login
 * screen would (logIn), builds the activity under test, and checks what the views show and what
 * the store holds afterwards. View helpers walk and lay out view trees (find, laidOut, texts), and
 * sent filters the store's chats table by sender and type. Each test calls logIn before building
 * the activity it checks, and the main looper is idled after each test.
 */
package com.obveren.radish;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.me.SettingsActivity;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.message.service.MyPushService;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui.message.VideoRecordingActivity;
import com.obveren.radish.utils.voiceandvideo.PlayerUtils3;
import com.obveren.radish.ui.message.SystemMsgActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.main.MessageFragment;
import com.tumblr.remember.Remember;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations and system messages, chat with a user, push. */
public class MessagesTest extends ServerTestBase {

    /**
     * Static, so it is shared by every test in the class and never reset; each user() call
     * pre-increments it to get a distinct phone number. The first call yields 13700000001. At
     * 10000 the %04d field overflows its width and the number gets one digit longer.
     */
    private static int phones = 0;

    /**
     * Lets what a test's last taps posted run (ButterKnife's click debouncing re-enables clicks for
     * every later test through a posted runnable).
     */
    @After
    public void settle() {
        // Runs every runnable queued on the main looper, including delayed ones whose time has
        // come, before the next test builds its activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static JsonObject user(String name) {
        // All test users share the password; the name is set only on the returned object, which
        // chatWith later reads for its name extra.
        JsonObject u = server.store().createUser(String.format("1370000%04d", ++phones), "secret1");
        u.addProperty("name", name);
        return u;
    }

    /** Stores what the login screen stores. */
    static void logIn(JsonObject u) {
        // user_info holds only id, phone and type copied from the stored user, not the name or
        // token; the token goes in its own key.
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("login_status", "Y");
        Remember.putString("user_id", u.get("id").getAsString());
        JsonObject pass = new JsonObject();
        pass.add("id", u.get("id"));
        pass.add("phone", u.get("phone"));
        pass.add("type", u.get("type"));
        Remember.putString("user_info", new Gson().toJson(pass));
    }

    /** What another user's app sends: one call to the server with that user's token. */
    static JsonObject call(JsonObject u, String subUrl, JsonObject params) throws Exception {
        // Adds the token under _t to the caller's params object itself, so a reused params object
        // would keep it. The JSON is posted as a raw UTF-8 body, and the reply is parsed as one
        // JSON object; an HTTP error status makes getInputStream throw, failing the test.
        params.add("_t", u.get("token"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + subUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void sendText(JsonObject from, JsonObject to, String text) throws Exception {
        JsonObject p = new JsonObject();
        p.add("to", to.get("id"));
        // Type codes as the chat test reads them back: 0 text, 1 image (body key m0), 2 voice
        // (audio), 3 video (video).
        p.addProperty("type", "0");
        p.addProperty("cnt", text);
        // A non-zero code from the server fails the test at the point of sending rather than later
        // in the UI checks.
        assertEquals(0, call(from, "chat/send", p).get("code").getAsInt());
    }

    static List<JsonObject> chats() {
        // Returns the store's live list, so each call sees messages added since, including those
        // the app sent.
        return server.store().table("chats");
    }

    static List<View> find(View root, int id) {
        // Depth-first, root before children, so results come in layout order. With two
        // conversation rows, get(0) is the upper row and get(1) the lower one.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    static View laidOut(View root) {
        // A ListView only creates its row views during layout, so find and texts see rows only
        // after this exact 720 by 1280 pass at the origin.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static List<String> texts(View root) {
        // Lays out first so list rows exist before their texts are collected.
        return StartApp.texts(laidOut(root));
    }

    static View messageDot(MainActivity main) {
        // The dot is the second child of the message tab's own view inside the tabs container.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_MESSAGE)).getChildAt(1);
    }

    static MessageFragment openMessageTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_MESSAGE).performClick();
        // Lets the tab click's fragment transaction run so the fragment is attached before the
        // search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        // Reached only when no attached fragment is a MessageFragment.
        throw new AssertionError("no message tab");
    }

    static void confirm() {
        // Assumes the latest dialog is an AlertDialog; any other dialog type makes this cast
        // throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void conversationsShowUnreadCountsAndOpeningOneMarksItRead() throws Exception {
        JsonObject me = user("小红");
        JsonObject other = user("小明");
        // Two unread messages from the same sender, expected to show as a count of 2 on that
        // conversation.
        sendText(other, me, "你好");
        sendText(other, me, "钱包找到了吗");
        // The newest conversation is read: the dot still tells of the older unread one.
        sendText(me, user("小刚"), "在吗");
        logIn(me);

        // setup takes the activity through create, start and resume, so the home screen starts
        // loading at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = messageDot(main);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        MessageFragment tab = openMessageTab(main);
        waitFor(() -> texts(tab.getView()).contains("钱包找到了吗"));
        List<String> shown = texts(tab.getView());
        assertTrue(shown.toString(), shown.contains("小明"));
        assertTrue(shown.toString(), shown.contains("2"));

        // Index 1 is the conversation with 小明: the test expects the one with 小刚, started last, in
        // the first row.
        find(tab.getView(), R.id.ll_item_msg).get(1).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChatRoomActivity room = follow(main, ChatRoomActivity.class);
        assertEquals(other.get("id").getAsString(), room.getIntent().getStringExtra("from"));
        waitFor(() -> StartTest.adapterTexts(room.findViewById(R.id.lv_chat_room)).contains("钱包找到了吗"));
        assertTrue(StartTest.adapterTexts(room.findViewById(R.id.lv_chat_room)).contains("你好"));
        // Every stored message addressed to this user must be marked read once the room shows
        // them; messages this user sent are not checked.
        for (JsonObject m : chats()) {
            if (m.get("to").equals(me.get("id"))) assertEquals("1", m.get("read").getAsString());
        }
        // The dot hides only after the opened conversation is read, leaving no unread
        // conversations.
        waitFor(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void newCommentOnOwnPostBringsSystemMessageThatOpensThePostAndDeletes() throws Exception {
        JsonObject owner = user("失主");
        JsonObject finder = user("热心人");
        JsonObject post = server.store().createQuestion(owner, StartTest.post("在公园丢失一把蓝色雨伞", "440305"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.store().newId());
        comment.add("q_id", post.get("id"));
        comment.add("user_id", finder.get("id"));
        comment.addProperty("content", "我在门口看到过");
        // The comment is inserted straight into the store, not posted through the app, so the
        // system message has to be produced from stored data alone.
        server.store().table("comments").add(comment);
        logIn(owner);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageFragment tab = openMessageTab(main);
        View count = tab.getView().findViewById(R.id.tv_system_msg_num);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) count).getText().toString());

        tab.getView().findViewById(R.id.ll_system_message).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SystemMsgActivity list = follow(main, SystemMsgActivity.class);
        View content = list.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("你发布的帖子有新评论了"));
        find(content, R.id.ll_item).get(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later long-press checks
        // start from an empty queue.
        android.content.Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PublishDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.get("id").getAsString(), open.getStringExtra("id"));
        assertEquals(owner.get("id").getAsString(), open.getStringExtra("user_id"));

        // Long press asks for confirmation; confirm presses the dialog's positive button.
        find(content, R.id.ll_item).get(0).performLongClick();
        confirm();
        waitFor(() -> ShadowToast.showedToast("删除成功") && !texts(content).contains("你发布的帖子有新评论了"));
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertFalse(texts(content).contains("你发布的帖子有新评论了"));
        // The system message stays in the table, flagged both read and deleted rather than
        // removed.
        JsonObject stored = server.store().table("system_messages").get(0);
        assertEquals("1", stored.get("read").getAsString());
        assertEquals("1", stored.get("deleted").getAsString());
    }

    @Test
    public void deletingConversationRemovesItForThatUserOnly() throws Exception {
        JsonObject me = user("阿强");
        JsonObject other = user("阿珍");
        sendText(other, me, "明天见");
        logIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageFragment tab = openMessageTab(main);
        waitFor(() -> texts(tab.getView()).contains("明天见"));
        find(tab.getView(), R.id.ll_item_msg).get(0).performLongClick();
        confirm();
        waitFor(() -> ShadowToast.showedToast("删除成功") && !texts(tab.getView()).contains("明天见"));
        assertFalse(texts(tab.getView()).contains("阿珍"));

        // The other user still sees the conversation and its last message, so deletion only hid it
        // for this user.
        JsonObject theirs = call(other, "chat/list", new JsonObject()).getAsJsonObject("data");
        assertEquals(1, theirs.getAsJsonArray("list").size());
        assertEquals("明天见", theirs.getAsJsonArray("list").get(0).getAsJsonObject().get("last_message").getAsString());
    }

    static ChatRoomActivity chatWith(JsonObject other) {
        // As the profile page opens it: the other user's id and name.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        // The room reads the other user's id from the from extra and the title from name.
        intent.putExtra("from", other.get("id").getAsString());
        intent.putExtra("name", other.get("name").getAsString());
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    static List<JsonObject> sent(JsonObject from, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : chats()) {
            // JsonElement equals compares values, so ids match whatever JSON objects carry them.
            if (m.get("from").equals(from.get("id")) && m.get("type").getAsString().equals(type)) out.add(m);
        }
        return out;
    }

    static File file(String name, byte[] bytes) throws Exception {
        // Written under the app's cache directory, so the app can open it; a second call with the
        // same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    static void touch(View v, int action) {
        // One event at (10, 10) with equal down and event times and no meta state, enough for the
        // hold button's touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void chatSendsTextVoiceImageAndVideoThatTheOtherUserSeesAndPlays() throws Exception {
        JsonObject me = user("李阿姨");
        JsonObject other = user("王师傅");
        logIn(me);
        ChatRoomActivity room = chatWith(other);
        ListView rows = room.findViewById(R.id.lv_chat_room);

        EditText input = room.findViewById(R.id.et_chat_msg);
        input.setText("您的钱包在我这里");
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> StartTest.adapterTexts(rows).contains("您的钱包在我这里"));
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());

        room.findViewById(R.id.iv_send_image).performClick();
        // Consumes the intent the image button started, so the video button's intent is next in
        // the queue.
        ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40 by 30 PNG, written to the cache and handed back as a file Uri as a gallery
        // pick would.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.fromFile(file("picked.png", png.toByteArray()));
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        // Waits for both the stored image message and its row, two rows counting the text.
        waitFor(() -> sent(me, "1").size() == 1 && rows.getAdapter().getCount() == 2);

        room.findViewById(R.id.iv_send_video).performClick();
        ShadowActivity.IntentForResult record = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(VideoRecordingActivity.class.getName(), record.intent.getComponent().getClassName());
        // A few bytes stand in as the recorded clip; the room reads its path from video_path when
        // type is ok.
        File clip = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(room).receiveResult(record.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("type", "ok").putExtra("video_path", clip.getPath()));
        waitFor(() -> sent(me, "3").size() == 1 && rows.getAdapter().getCount() == 3);

        // The voice mode is entered only after the microphone permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.findViewById(R.id.iv_voice).performClick();
        View hold = room.findViewById(R.id.tv_hold_voice);
        assertEquals(View.VISIBLE, hold.getVisibility());
        touch(hold, MotionEvent.ACTION_DOWN);
        // The microphone: what the recorder writes while the button is held.
        File voice = ReflectionHelpers.getField(room, "voiceFile");
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        Thread.sleep(1200);
        touch(hold, MotionEvent.ACTION_UP);
        waitFor(() -> sent(me, "2").size() == 1 && rows.getAdapter().getCount() == 4);

        JsonObject text = sent(me, "0").get(0);
        assertEquals(other.get("id"), text.get("to"));
        assertTrue(Integer.parseInt(sent(me, "2").get(0).getAsJsonObject("body").get("duration").getAsString()) >= 1);
        for (String type : new String[]{"1", "2", "3"}) {
            JsonObject body = sent(me, type).get(0).getAsJsonObject("body");
            // Picks the URL key by type: 1 gives m0, 2 audio, 3 video; each upload must live under
            // the server's files path.
            String url = body.get(type.equals("1") ? "m0" : type.equals("2") ? "audio" : "video").getAsString();
            assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        }
        // The uploaded voice file holds exactly the 8 bytes written during the hold.
        assertEquals(8, download(sent(me, "2").get(0).getAsJsonObject("body").get("audio").getAsString()).length);

        // The other user opens the conversation: all four arrive on the left, the voice clip unplayed.
        logIn(other);
        ChatRoomActivity theirs = chatWith(me);
        ListView theirRows = theirs.findViewById(R.id.lv_chat_room);
        waitFor(() -> theirRows.getAdapter().getCount() == 4);
        // Rows follow send order, so indexes 1, 2 and 3 are the image, video and voice rows on the
        // receiving side.
        View decor = laidOut(theirs.getWindow().getDecorView());
        assertTrue(StartApp.texts(decor).contains("您的钱包在我这里"));
        assertEquals(View.VISIBLE, find(decor, R.id.ll_image_msg_layout_left).get(1).getVisibility());
        assertEquals(View.VISIBLE, find(decor, R.id.rl_left_video).get(2).getVisibility());
        assertEquals(View.VISIBLE, find(decor, R.id.ll_customerVoice_qst).get(3).getVisibility());
        View unplayed = find(decor, R.id.image_listenFlag_qst).get(3);
        assertEquals(View.VISIBLE, unplayed.getVisibility());

        String audio = sent(me, "2").get(0).getAsJsonObject("body").get("audio").getAsString();
        // Registers a 3000 ms clip at the voice URL so Robolectric's shadow media player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        find(decor, R.id.ll_customerVoice_qst).get(3).performClick();
        // Playing a received voice clip marks it is_read on the server, and the unplayed flag then
        // hides.
        waitFor(() -> "1".equals(sent(me, "2").get(0).get("is_read").getAsString()));
        assertTrue(PlayerUtils3.getInstance(theirs).mediaPlayer.isPlaying());
        assertEquals("1", sent(me, "2").get(0).get("is_read").getAsString());
        assertEquals(View.GONE, unplayed.getVisibility());
    }

    static byte[] download(String url) throws Exception {
        // A plain GET of the uploaded file, read fully into memory.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void longPressOnAMessageCopiesItOrDeletesItForThisUserOnly() throws Exception {
        JsonObject me = user("张先生");
        JsonObject other = user("快递员");
        sendText(other, me, "取件码 4321");
        sendText(other, me, "放在门卫室了");
        logIn(me);
        ChatRoomActivity room = chatWith(other);
        ListView rows = room.findViewById(R.id.lv_chat_room);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View decor = laidOut(room.getWindow().getDecorView());

        // Long pressing the first received bubble opens a popup menu; its tv_answerMessage entry
        // copies the text.
        find(decor, R.id.tv_chat_msg_text_left).get(0).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_answerMessage).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) room.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("取件码 4321", clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        // The menu closes after the copy.
        assertFalse(menu.isShowing());

        find(decor, R.id.tv_chat_msg_text_left).get(0).performLongClick();
        // The menu's tv_saveMyMessage entry deletes the message, leaving one row.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_saveMyMessage).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(StartTest.adapterTexts(rows).contains("取件码 4321"));

        // The sender still has both.
        JsonObject body = new JsonObject();
        body.add("to", me.get("id"));
        // chat/body for the sender still returns both messages, so the delete applied only to the
        // receiver.
        assertEquals(2, call(other, "chat/body", body).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void emptyTextAndTooShortVoiceClipAreNotSent() throws Exception {
        JsonObject me = user("赵同学");
        JsonObject other = user("钱同学");
        logIn(me);
        ChatRoomActivity room = chatWith(other);

        ((EditText) room.findViewById(R.id.et_chat_msg)).setText("   ");
        room.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.findViewById(R.id.iv_voice).performClick();
        View hold = room.findViewById(R.id.tv_hold_voice);
        touch(hold, MotionEvent.ACTION_DOWN);
        // Three bytes and an immediate release give a hold well under a second.
        Files.write(ReflectionHelpers.<File>getField(room, "voiceFile").toPath(), new byte[]{1, 2, 3});
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        // Waits and drains the looper so any delayed send would have reached the store before the
        // emptiness checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(sent(me, "0").isEmpty());
        assertTrue(sent(me, "2").isEmpty());
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Every notification posted through the manager, as the shadow records them.
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void pushTopicFollowsTheSessionAndAPushedMessageShowsANotification() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        JsonObject me = user("孙女士");
        String id = me.get("id").getAsString();
        logIn(me);
        // What the login screen does after storing the session.
        YunBaUtils.subscribeUserIdTopic(app, id);
        // After subscribing, the topic list holds exactly the user's id.
        assertEquals(java.util.Collections.singletonList(id), YunBaUtils.getTopicList(app));

        // The broadcast is limited to the app's package, so only its own receivers get the pushed
        // message; idle delivers it.
        app.sendBroadcast(new android.content.Intent("io.yunba.android.MESSAGE_RECEIVED_ACTION")
                .setPackage(app.getPackageName()).putExtra("topic", id).putExtra("message", "您有一条新私信"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        // The notification title is the topic, the user's id, and its text is the pushed message.
        assertEquals(id, notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一条新私信", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // Logging out in the settings, opened as the Me tab opens it.
        GetUserInfoParams info = new Gson().fromJson(call(me, "passport/center", new JsonObject()).get("data"), GetUserInfoParams.class);
        android.content.Intent open = new android.content.Intent(app, SettingsActivity.class).putExtra("userInfo", info);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        settings.findViewById(R.id.me_logoff).performClick();
        // Confirming the exit dialog must clear every push topic and set login_status to N.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_true).performClick();
        assertTrue(YunBaUtils.getTopicList(app).isEmpty());
        assertEquals("N", Remember.getString("login_status", ""));
    }

    @Test
    public void pushServiceAsksTheServerForUnreadMessagesAndNotifies() throws Exception {
        JsonObject me = user("周先生");
        JsonObject other = user("吴女士");
        sendText(other, me, "东西收到了吗");
        sendText(other, me, "回个话");
        logIn(me);

        // Creates the service and delivers one start command (flags 0, start id 1).
        ServiceController<MyPushService> service = Robolectric.buildService(MyPushService.class).create().startCommand(0, 1);
        try {
            waitFor(() -> notifications().size() == 1);
            // The count 2 matches the two unread messages sent above.
            assertEquals("您有2条未读消息", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        } finally {
            // Destroyed in finally, so the service stops even when the wait or assertion fails.
            service.destroy();
        }
    }
}
