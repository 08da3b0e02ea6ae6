package com.obveren.radish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.message.SystemMsgActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.main.MessageFragment;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43–J45: conversations and system messages, chat with a user, push. */
public class MessagesTest extends ServerTestBase {

    private static int phones = 0;

    static JsonObject user(String name) {
        JsonObject u = server.store().createUser(String.format("1370000%04d", ++phones), "secret1");
        u.addProperty("name", name);
        return u;
    }

    /** Stores what the login screen stores. */
    static void logIn(JsonObject u) {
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
        p.addProperty("type", "0");
        p.addProperty("cnt", text);
        assertEquals(0, call(from, "chat/send", p).get("code").getAsInt());
    }

    static List<JsonObject> chats() {
        return server.store().table("chats");
    }

    static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static List<String> texts(View root) {
        return StartApp.texts(laidOut(root));
    }

    static View messageDot(MainActivity main) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_MESSAGE)).getChildAt(1);
    }

    static MessageFragment openMessageTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(MainActivity.TAB_MESSAGE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        throw new AssertionError("no message tab");
    }

    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void conversationsShowUnreadCountsAndOpeningOneMarksItRead() throws Exception {
        JsonObject me = user("小红");
        JsonObject other = user("小明");
        sendText(other, me, "你好");
        sendText(other, me, "钱包找到了吗");
        logIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = messageDot(main);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        MessageFragment tab = openMessageTab(main);
        waitFor(() -> texts(tab.getView()).contains("钱包找到了吗"));
        List<String> shown = texts(tab.getView());
        assertTrue(shown.toString(), shown.contains("小明"));
        assertTrue(shown.toString(), shown.contains("2"));

        find(tab.getView(), R.id.ll_item_msg).get(0).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChatRoomActivity room = follow(main, ChatRoomActivity.class);
        assertEquals(other.get("id").getAsString(), room.getIntent().getStringExtra("from"));
        waitFor(() -> StartTest.adapterTexts(room.findViewById(R.id.lv_chat_room)).contains("钱包找到了吗"));
        assertTrue(StartTest.adapterTexts(room.findViewById(R.id.lv_chat_room)).contains("你好"));
        for (JsonObject m : chats()) {
            if (m.get("to").equals(me.get("id"))) assertEquals("1", m.get("read").getAsString());
        }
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
        android.content.Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PublishDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.get("id").getAsString(), open.getStringExtra("id"));
        assertEquals(owner.get("id").getAsString(), open.getStringExtra("user_id"));

        find(content, R.id.ll_item).get(0).performLongClick();
        confirm();
        waitFor(() -> ShadowToast.showedToast("删除成功") && !texts(content).contains("你发布的帖子有新评论了"));
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertFalse(texts(content).contains("你发布的帖子有新评论了"));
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

        JsonObject theirs = call(other, "chat/list", new JsonObject()).getAsJsonObject("data");
        assertEquals(1, theirs.getAsJsonArray("list").size());
        assertEquals("明天见", theirs.getAsJsonArray("list").get(0).getAsJsonObject().get("last_message").getAsString());
    }
}
