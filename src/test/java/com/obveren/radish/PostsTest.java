package com.obveren.radish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.index.details.AlreadyFoundActivity;
import com.obveren.radish.ui.index.details.RemarksActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2 (J10–J16): reading posts and notices and acting on them, rewards, media, share, profiles. */
public class PostsTest extends ServerTestBase {


    private static int phones = 100;

    static JsonObject user(String name, String type) {
        JsonObject u = server.store().createUser("1390000" + String.format("%04d", phones++), "secret1");
        u.addProperty("name", name);
        u.addProperty("type", type);
        return u;
    }

    /** Stores what the login screen stores for the user. */
    static void login(JsonObject u) {
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("login_status", "Y");
        Remember.putString("user_id", u.get("id").getAsString());
        Remember.putString("user_phone", u.get("phone").getAsString());
        Remember.putString("user_info", "{\"id\":\"" + u.get("id").getAsString() + "\",\"phone\":\""
                + u.get("phone").getAsString() + "\",\"type\":\"" + u.get("type").getAsString() + "\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("isusertype", Context.MODE_PRIVATE)
                .edit().putString("isusertype", u.get("type").getAsString()).commit();
    }

    static JsonObject post(JsonObject poster, String content, String fgId) {
        JsonObject q = StartTest.post(content, "440305");
        q.addProperty("f_g_id", fgId);
        q.addProperty("name", "张先生");
        q.addProperty("phone", "13800000000");
        q.addProperty("s_id", "31");
        q.addProperty("r_remark", "钱包里有身份证");
        return server.store().createQuestion(poster, q);
    }

    static Intent detail(Class<? extends Activity> screen, JsonObject post) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", post.get("id").getAsString())
                .putExtra("user_id", post.get("user_id").getAsString())
                .putExtra("status", "0");
    }

    /** Lays the window out tall enough to hold every row, then lists the texts shown. */
    static List<String> shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return StartApp.texts(root);
    }

    /** The row of the list whose texts contain the text. */
    static View row(Activity a, int listId, String text) {
        shown(a);
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + shown(a));
    }

    /** Taps like a user; the main looper then runs, as between two real taps. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitShown(Activity a, String text) throws InterruptedException {
        waitFor(() -> shown(a).contains(text));
        assertTrue(shown(a).toString(), shown(a).contains(text));
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static long count(String table, Predicate<JsonObject> p) {
        return server.store().table(table).stream().filter(p).count();
    }

    static String s(JsonObject o, String k) {
        return o.get(k) == null ? "" : o.get(k).getAsString();
    }

    /** Lets the main looper run for a moment, for a reload that shows nothing new. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void j10ReadPostCommentReplyLikeFavouriteNote() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject reader = user("志愿者小李", "1");
        JsonObject q = post(poster, "在地铁站丢失黑色钱包", "2");

        // The poster thanks the readers under the post.
        login(poster);
        PublishDetailsActivity own = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(own, "在地铁站丢失黑色钱包");
        click(own.findViewById(R.id.tv_publish));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(own, R.id.tv_pinglun, "谢谢大家关注");
        click(own.findViewById(R.id.tv_publish));
        waitShown(own, "谢谢大家关注");
        assertEquals("1", s(q, "comment_num"));

        // A volunteer reads it, replies to the poster's comment, likes it and keeps the post.
        login(reader);
        PublishDetailsActivity a = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(a, "谢谢大家关注");
        assertTrue(shown(a).contains("联系方式:13800000000"));
        click(row(a, R.id.mEasyRecylerView, "谢谢大家关注").findViewById(R.id.ll_content_container));
        assertEquals("回复王阿姨:", ((EditText) a.findViewById(R.id.tv_pinglun)).getHint().toString());
        type(a, R.id.tv_pinglun, "我在南山站见过");
        click(a.findViewById(R.id.tv_publish));
        waitShown(a, "回复王阿姨:我在南山站见过");
        assertEquals(1, count("comments", c -> "2".equals(s(c, "type")) && s(reader, "id").equals(s(c, "user_id"))));

        View liked = row(a, R.id.mEasyRecylerView, "谢谢大家关注");
        click(liked.findViewById(R.id.iv_zan));
        waitFor(() -> "1".equals(((TextView) liked.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(1, count("likes", l -> s(reader, "id").equals(s(l, "user_id"))));
        click(liked.findViewById(R.id.iv_zan));
        waitFor(() -> "0".equals(((TextView) liked.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(0, count("likes", l -> true));

        click(a.findViewById(R.id.toolbar_menu_collection));
        waitToast("收藏成功");
        assertEquals(1, count("favorites", f -> s(q, "id").equals(s(f, "target_id"))));
        settle();
        click(a.findViewById(R.id.toolbar_menu_collection));
        waitToast("取消收藏成功");
        assertEquals(0, count("favorites", f -> true));

        // A volunteer may add a note to someone else's post.
        click(a.findViewById(R.id.tv_addBZ));
        RemarksActivity remarks = follow(a, RemarksActivity.class);
        type(remarks, R.id.ed_text, "已联系车站失物招领处");
        click(remarks.findViewById(R.id.btn_jb));
        waitFor(() -> remarks.isFinishing());
        PublishDetailsActivity again = follow(remarks, PublishDetailsActivity.class);
        waitShown(again, "已联系车站失物招领处");
    }

    @Test
    public void j10OwnerClosesPostReadsRemarkAndMarksItFound() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject q = post(poster, "在地铁站丢失黑色钱包", "2");
        login(poster);
        PublishDetailsActivity own = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(own, "备注：点击查看详情");

        click(own.findViewById(R.id.toolbar_menu_right));
        click(own.findViewById(R.id.ll_close_msg));
        waitToast("关闭成功！");
        assertEquals("1", s(q, "open"));
        click(own.findViewById(R.id.toolbar_menu_right));
        click(own.findViewById(R.id.ll_close_msg));
        waitToast("开启成功！");
        assertEquals("0", s(q, "open"));

        // The private remark shows after the login password; a wrong one is refused.
        click(own.findViewById(R.id.tv_remark));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_remark_password)).setText("secret2");
        click(ask.findViewById(R.id.determine));
        waitToast("密码错误");
        click(own.findViewById(R.id.tv_remark));
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_remark_password)).setText("secret1");
        click(ask.findViewById(R.id.determine));
        waitShown(own, "备注：钱包里有身份证");

        // Marked as found from the poster's list: the note is kept and the love value goes up.
        AlreadyFoundActivity found = open(AlreadyFoundActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlreadyFoundActivity.class).putExtra("id", s(q, "id")).putExtra("f_g_id", "2"));
        click(found.findViewById(R.id.btn_jb));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(found, R.id.ed_text, "已在车站取回");
        click(found.findViewById(R.id.btn_jb));
        waitToast("设置成功，爱心值+1");
        assertTrue(found.isFinishing());
        assertEquals("1", s(poster, "love"));
        assertEquals("1", s(q, "is_find"));
        assertEquals("已在车站取回", s(q, "remark"));
    }
}
