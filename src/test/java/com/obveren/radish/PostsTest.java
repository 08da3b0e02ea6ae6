/*
 * Drives the post, notice, reward, report, media, share and profile screens under Robolectric
 * against the test server held by ServerTestBase. Each test seeds users, posts and notices
 * straight into the server's store, writes the login values the screens read, opens a screen with
 * the extras it expects and taps its views, running the main looper after every tap. Results are
 * checked two ways: as texts in the laid-out window and as rows counted in the store's tables.
 * Answers that arrive later are awaited with the inherited waitFor before any assertion, and a
 * screen started by another is taken up with follow. The static phone counter is shared by all
 * tests, so every user created here gets its own number.
 */
package com.obveren.radish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.index.details.AlreadyFoundActivity;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;
import com.obveren.radish.ui.index.details.RemarksActivity;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.ui_new.pay.PaymentRewardActivityNew;
import com.obveren.radish.ui_new.setting.FeedBackActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading posts and notices and acting on them, rewards, media, share, profiles. */
public class PostsTest extends ServerTestBase {

    /**
     * Next suffix for a user's phone number. It is static, so it keeps counting across the tests
     * of one run and no two users created here share a phone; starting at 100, the first user gets
     * "1390000" + "0100" = "13900000100".
     */
    private static int phones = 100;

    /**
     * Creates a user with the password "secret1", which the remark test types to unlock the
     * private remark, and sets the display name and type on the returned record. The types used
     * below are "0", "1" and "2", the last for the school and organisation users. Later steps set
     * fields on this object (a balance, a payment password) and read fields from it after screen
     * actions, expecting the server's changes to show there.
     */
    static JsonObject user(String name, String type) {
        // %04d pads to four digits, so the counter 100 becomes "0100"; phones++ uses the current
        // value and then moves the counter on.
        JsonObject u = server.store().createUser("1390000" + String.format("%04d", phones++), "secret1");
        u.addProperty("name", name);
        u.addProperty("type", type);
        return u;
    }

    /** Stores what the login screen stores for the user. */
    static void login(JsonObject u) {
        // The token is what the screens send with their requests, so calling this again with
        // another user is how a test switches from the poster to the reader.
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("login_status", "Y");
        Remember.putString("user_id", u.get("id").getAsString());
        Remember.putString("user_phone", u.get("phone").getAsString());
        // user_info is a small JSON object of id, phone and type built by concatenation, e.g.
        // {"id":"…","phone":"13900000100","type":"0"}.
        Remember.putString("user_info", "{\"id\":\"" + u.get("id").getAsString() + "\",\"phone\":\""
                + u.get("phone").getAsString() + "\",\"type\":\"" + u.get("type").getAsString() + "\"}");
        // The type is also kept in the shared preferences file "isusertype"; commit() writes
        // synchronously, so the value is already there when the next screen is created in the same
        // test.
        RuntimeEnvironment.getApplication().getSharedPreferences("isusertype", Context.MODE_PRIVATE)
                .edit().putString("isusertype", u.get("type").getAsString()).commit();
    }

    /**
     * Builds a help post from StartTest.post's fields in area 440305, then adds the category
     * f_g_id, the contact name and phone, s_id and the private remark r_remark. A reader sees the
     * contact phone as "联系方式:13800000000", and r_remark is what the owner sees only after typing
     * the login password. Returns the record the store created, which carries the id and user_id
     * the intents need.
     */
    static JsonObject post(JsonObject poster, String content, String fgId) {
        JsonObject q = StartTest.post(content, "440305");
        q.addProperty("f_g_id", fgId);
        q.addProperty("name", "张先生");
        q.addProperty("phone", "13800000000");
        q.addProperty("s_id", "31");
        q.addProperty("r_remark", "钱包里有身份证");
        return server.store().createQuestion(poster, q);
    }

    /** A notice as the publish screen sends it (passport/notice), stored by the server. */
    static JsonObject notice(JsonObject poster, String content) {
        // Province, city and area are region codes; a reader of this notice is expected to see the
        // city and district names for them ("深圳市.南山区").
        JsonObject n = new JsonObject();
        n.addProperty("content", content);
        n.addProperty("name", "李老师");
        n.addProperty("phone", "13700000000");
        n.addProperty("province", "440000");
        n.addProperty("city", "440300");
        n.addProperty("area", "440305");
        n.addProperty("s_id", "11");
        return server.store().createNotice(poster, n);
    }

    /** Uploads a small picture as the publish screen does (upload/img); returns its id. */
    static String upload(JsonObject u, int rgb) throws Exception {
        // A 40×30 picture of one colour, encoded as PNG in memory; different colours give
        // different bytes, so two uploads in one test are two different files.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        // Posts JSON to upload/img with the user's token, parent "0" and the PNG as Base64, the
        // same shape the publish screen sends.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "upload/img").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"_t\":\"" + s(u, "token") + "\",\"parent\":\"0\",\"image\":\""
                    + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException when the server answers with an error status, so a
        // refused upload fails the test here. The id is read from data.id, and tests build baseUrl
        // + "files/" + id from it as a picture address.
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }
    }

    /**
     * Extras the detail screens read: the record's id, its poster's id and status "0". The same
     * intent opens the notice and reward screens too, and oldScreensOfTheseJobsOpen passes
     * Activity.class only for the extras, setting the real class later with setClass.
     */
    static Intent detail(Class<? extends Activity> screen, JsonObject post) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", post.get("id").getAsString())
                .putExtra("user_id", post.get("user_id").getAsString())
                .putExtra("status", "0");
    }

    /** Lays the window out tall enough to hold every row, then lists the texts shown. */
    static List<String> shown(Activity a) {
        // Without a measure and layout pass a RecyclerView creates no rows, so texts inside rows
        // would be missing. Exact specs of 720 wide by 6000 tall leave room for every comment row
        // these tests create, and the list is collected after the layout, so it reflects the data
        // of the moment.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return StartApp.texts(root);
    }

    /** The row of the list whose texts contain the text. */
    static View row(Activity a, int listId, String text) {
        // Lays out first so the list's children exist; only attached children are searched, and
        // the first row whose texts contain the text wins. The failure message lists all shown
        // texts, to tell what arrived instead.
        shown(a);
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + shown(a));
    }

    /** Taps like a user; the main looper then runs, as between two real taps. */
    static void click(View v) {
        // performClick returns true only when a click listener ran, so a view the binding did not
        // wire fails here instead of being tapped to no effect. Idling the main looper then runs
        // the work the tap posted, such as a request or a toast.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The notice screen's send control: its checked-in binding wires iv_send, the processor's binding
     * (from @OnClick in the class) wires tv_pinglun; whichever binding the build compiled is the one tapped.
     */
    static View noticeSend(Activity a) {
        // hasOnClickListeners tells at run time which binding is active: if iv_send has no
        // listener, tv_pinglun is the wired control.
        View button = a.findViewById(R.id.iv_send);
        return button.hasOnClickListeners() ? button : a.findViewById(R.id.tv_pinglun);
    }

    /** The post screen's send control, likewise: iv_send (checked-in binding) or tv_publish (the processor's). */
    static View postSend(Activity a) {
        View button = a.findViewById(R.id.iv_send);
        return button.hasOnClickListeners() ? button : a.findViewById(R.id.tv_publish);
    }

    /** Taps the key of the in-screen number pad that shows the text. */
    static void key(View pad, String text) {
        // Searches only the pad's touchable views and taps the first TextView whose text equals
        // the label exactly, e.g. "1" or "删除"; each key is a full click with the looper run, as
        // for each digit of a password.
        for (View v : pad.getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no key " + text);
    }

    /**
     * setText runs the field's TextWatchers as typing would, which is how the reward screen's
     * prompt is updated in the reward test.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitShown(Activity a, String text) throws InterruptedException {
        // Waits until the text shows, then asserts with the whole list of shown texts as the
        // message, so a timeout reports what the screen held instead.
        waitFor(() -> shown(a).contains(text));
        assertTrue(shown(a).toString(), shown(a).contains(text));
    }

    static void waitToast(String text) throws InterruptedException {
        // ShadowToast keeps only the latest toast's text, null before any; a later toast replaces
        // an earlier one, so each wait must name the last toast the action shows.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts the rows of a store table that match, e.g. "likes" filtered on the reader's user_id;
     * the table is read at call time, so the count follows the server once its answer has been
     * awaited.
     */
    static long count(String table, Predicate<JsonObject> p) {
        return server.store().table(table).stream().filter(p).count();
    }

    /**
     * A missing key reads as "", so predicates can compare with equals without first checking the
     * field is there.
     */
    static String s(JsonObject o, String k) {
        return o.get(k) == null ? "" : o.get(k).getAsString();
    }

    /** Lets the main looper run for a moment, for a reload that shows nothing new. */
    static void settle() throws InterruptedException {
        // The condition turns true only once 400 ms of wall-clock time have passed, so waitFor
        // keeps the looper running that long even when nothing on screen changes to wait for.
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * setup() takes the screen through create, start, post-create, resume and visible, so its
     * views are attached and its window shown when open returns.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void readPostCommentReplyLikeFavouriteNote() throws Exception {
        // Type "0" for the poster and "1" for the volunteer; the post has category f_g_id "2".
        JsonObject poster = user("王阿姨", "0");
        JsonObject reader = user("志愿者小李", "1");
        JsonObject q = post(poster, "在地铁站丢失黑色钱包", "2");

        // The poster thanks the readers under the post.
        login(poster);
        PublishDetailsActivity own = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(own, "在地铁站丢失黑色钱包");
        // An empty comment is refused on the screen before any request, so the toast is read at
        // once without waiting.
        click(postSend(own));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(own, R.id.tv_pinglun, "谢谢大家关注");
        click(postSend(own));
        waitShown(own, "谢谢大家关注");
        // comment_num is read from the post's record, which the server changed when it stored the
        // comment.
        assertEquals("1", s(q, "comment_num"));

        // A volunteer reads it, replies to the poster's comment, likes it and keeps the post.
        login(reader);
        PublishDetailsActivity a = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(a, "谢谢大家关注");
        assertTrue(shown(a).contains("联系方式:13800000000"));
        // Tapping a comment's content area makes the next comment a reply to that comment's
        // author, announced by the hint "回复<name>:".
        click(row(a, R.id.mEasyRecylerView, "谢谢大家关注").findViewById(R.id.ll_content_container));
        assertEquals("回复王阿姨:", ((EditText) a.findViewById(R.id.tv_pinglun)).getHint().toString());
        type(a, R.id.tv_pinglun, "我在南山站见过");
        click(postSend(a));
        waitShown(a, "回复王阿姨:我在南山站见过");
        // A reply is stored as a comment of type "2"; exactly one by the reader shows the reply
        // was sent once.
        assertEquals(1, count("comments", c -> "2".equals(s(c, "type")) && s(reader, "id").equals(s(c, "user_id"))));

        // The row is looked up once and its views reused, so both taps act on the same comment:
        // tv_zan goes 0 → 1 → 0 and the likes table follows, the second tap taking the like back.
        View liked = row(a, R.id.mEasyRecylerView, "谢谢大家关注");
        click(liked.findViewById(R.id.iv_zan));
        waitFor(() -> "1".equals(((TextView) liked.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(1, count("likes", l -> s(reader, "id").equals(s(l, "user_id"))));
        click(liked.findViewById(R.id.iv_zan));
        waitFor(() -> "0".equals(((TextView) liked.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(0, count("likes", l -> s(reader, "id").equals(s(l, "user_id"))));

        click(a.findViewById(R.id.toolbar_menu_collection));
        waitToast("收藏成功");
        assertEquals(1, count("favorites", f -> s(q, "id").equals(s(f, "fav_id"))));
        // Lets the screen handle the first answer and any reload it starts before the second tap,
        // which must now remove the favourite.
        settle();
        click(a.findViewById(R.id.toolbar_menu_collection));
        waitToast("取消收藏成功");
        // Counted by the reader's user_id, so no favourite of any kind is left for them.
        assertEquals(0, count("favorites", f -> s(reader, "id").equals(s(f, "user_id"))));

        // A volunteer may add a note to someone else's post.
        click(a.findViewById(R.id.tv_addBZ));
        // follow takes up the notes screen the details screen started.
        RemarksActivity remarks = follow(a, RemarksActivity.class);
        click(remarks.findViewById(R.id.btn_jb));
        // An empty note is refused with a toast before any request.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        type(remarks, R.id.ed_text, "已联系车站失物招领处");
        click(remarks.findViewById(R.id.btn_jb));
        // The notes screen closes once the server accepts the note and starts a fresh details
        // screen, which follow takes from it and which must show the note.
        waitFor(() -> remarks.isFinishing());
        PublishDetailsActivity again = follow(remarks, PublishDetailsActivity.class);
        waitShown(again, "已联系车站失物招领处");
    }

    @Test
    public void ownerClosesPostReadsRemarkAndMarksItFound() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject q = post(poster, "在地铁站丢失黑色钱包", "2");
        login(poster);
        PublishDetailsActivity own = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        // Before the password the owner sees only the remark placeholder "备注：点击查看详情".
        waitShown(own, "备注：点击查看详情");

        // The close item sits in the menu opened by toolbar_menu_right and toggles: the first tap
        // closes the post (open "1"), the second reopens it (open "0"), each with its own toast.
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
        // The password prompt is the latest dialog; "secret2" differs from the "secret1" given in
        // user(), so it is refused.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_remark_password)).setText("secret2");
        click(ask.findViewById(R.id.determine));
        waitToast("密码错误");
        // Each tap on the remark opens a new dialog, so the latest one is fetched again for the
        // second try.
        click(own.findViewById(R.id.tv_remark));
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_remark_password)).setText("secret1");
        click(ask.findViewById(R.id.determine));
        // With the right login password the placeholder gives way to the post's r_remark.
        waitShown(own, "备注：钱包里有身份证");

        // Marked as found from the poster's list: the note is kept and the love value goes up.
        AlreadyFoundActivity found = open(AlreadyFoundActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlreadyFoundActivity.class).putExtra("id", s(q, "id")).putExtra("f_g_id", "2"));
        // The marking screen got the post id and category "2" as extras; an empty note is refused
        // with a toast at once.
        click(found.findViewById(R.id.btn_jb));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(found, R.id.ed_text, "已在车站取回");
        click(found.findViewById(R.id.btn_jb));
        // After the server accepts, the screen shows the toast and finishes. The poster's love
        // goes from unset to "1", is_find becomes "1" and the note is stored as remark, beside the
        // private r_remark.
        waitToast("设置成功，爱心值+1");
        assertTrue(found.isFinishing());
        assertEquals("1", s(poster, "love"));
        assertEquals("1", s(q, "is_find"));
        assertEquals("已在车站取回", s(q, "remark"));
    }

    @Test
    public void readNoticeCommentReplyLikeFavouriteClose() throws Exception {
        // Type "2" for the school that publishes the notice, "0" for the parent who reads it.
        JsonObject school = user("阳光小学", "2");
        JsonObject reader = user("家长陈", "0");
        JsonObject n = notice(school, "周六上午校门口举办失物招领");

        login(school);
        NoticeDetailsActivityNew own = open(NoticeDetailsActivityNew.class, detail(NoticeDetailsActivityNew.class, n));
        waitShown(own, "周六上午校门口举办失物招领");
        type(own, R.id.tv_pinglun, "欢迎家长前来认领");
        // The owner's comment goes through noticeSend, whichever control the build wired.
        click(noticeSend(own));
        waitShown(own, "欢迎家长前来认领");
        // Closing works as on posts and sets open to "1"; the reader below still opens the notice
        // and comments on it.
        click(own.findViewById(R.id.toolbar_menu_right));
        click(own.findViewById(R.id.ll_close_msg));
        waitToast("关闭成功！");
        assertEquals("1", s(n, "open"));

        login(reader);
        NoticeDetailsActivityNew a = open(NoticeDetailsActivityNew.class, detail(NoticeDetailsActivityNew.class, n));
        waitShown(a, "欢迎家长前来认领");
        // The notice's area codes are shown as the city and district names.
        assertTrue(shown(a).contains("深圳市.南山区"));
        // A tap on the school's comment makes the reader's comment a reply to the school, shown
        // with the "回复<name>:" prefix.
        click(row(a, R.id.mEasyRecylerView, "欢迎家长前来认领").findViewById(R.id.ll_content_container));
        type(a, R.id.tv_pinglun, "孩子的水壶找到了吗");
        click(noticeSend(a));
        waitShown(a, "回复阳光小学:孩子的水壶找到了吗");
        // Replies on a notice are comments of type "2" tied to it through notice_id.
        assertEquals(1, count("comments", c -> s(n, "id").equals(s(c, "notice_id")) && "2".equals(s(c, "type"))));

        // One like by the reader shows as "1" on that comment and as one likes row.
        View liked = row(a, R.id.mEasyRecylerView, "欢迎家长前来认领");
        click(liked.findViewById(R.id.iv_zan));
        waitFor(() -> "1".equals(((TextView) liked.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(1, count("likes", l -> s(reader, "id").equals(s(l, "user_id"))));

        click(a.findViewById(R.id.toolbar_menu_collection));
        waitToast("收藏成功");
        // A notice favourite is stored with type "2" and the notice's id as fav_id.
        assertEquals(1, count("favorites", f -> "2".equals(s(f, "type")) && s(n, "id").equals(s(f, "fav_id"))));
    }

    @Test
    public void reportIsStoredAndAnEmptyNoteRefused() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject reader = user("路人甲", "0");
        JsonObject q = post(poster, "高价收购旧手机", "2");
        login(reader);
        // The report screen gets only the post id.
        FeedBackActivity report = open(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("id", s(q, "id")));
        // An empty report is refused with a toast and nothing is stored under the post's id.
        click(report.findViewById(R.id.bt_submit));
        assertEquals("请输入举报信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("reports", r -> s(q, "id").equals(s(r, "q_id"))));
        type(report, R.id.ed_text, "这是广告，与寻物无关");
        // Once stored, the screen shows the review toast and finishes; the single row carries the
        // post id as q_id, the text as note and the reader as user_id.
        click(report.findViewById(R.id.bt_submit));
        waitToast("您的举报信息已提交审核，我们会尽快为您处理");
        assertTrue(report.isFinishing());
        assertEquals(1, count("reports", r -> s(q, "id").equals(s(r, "q_id"))
                && "这是广告，与寻物无关".equals(s(r, "note")) && s(reader, "id").equals(s(r, "user_id"))));
    }

    @Test
    public void rewardFromBalanceMovesMoneyAndWeChatSaysNotInstalled() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject payer = user("热心人", "0");
        // The server's balance field is spelled banlance; 20.00 and the payment password 123456
        // are set before the screen loads them.
        payer.addProperty("banlance", "20.00");
        payer.addProperty("withdraw_pass", "123456");
        JsonObject q = post(poster, "寻找走失的小狗", "2");
        login(payer);
        PaymentRewardActivityNew pay = open(PaymentRewardActivityNew.class,
                detail(PaymentRewardActivityNew.class, q).putExtra("payActivity", "PublishDetailsActivity"));
        EditText amount = pay.findViewById(R.id.et_input_reward);
        // The hint quoting 20.00 shows that the balance answer has arrived; settle then lets the
        // rest of the loading finish before typing.
        waitFor(() -> String.valueOf(amount.getHint()).equals("您可打赏的金额为20.00元"));
        settle();

        // A lone point is no amount yet: the watcher takes it without a prompt.
        amount.setText(".");
        assertEquals("", ((TextView) pay.findViewById(R.id.showPrompt)).getText().toString());
        // More than the balance goes to WeChat, which is not on this device: nothing is paid.
        amount.setText("100");
        // 100 is more than the 20.00 balance, so the prompt sends the payer to the other payment
        // route.
        assertEquals("您输入的金额大于您的账户余额，请您使用微信支付", ((TextView) pay.findViewById(R.id.showPrompt)).getText().toString());
        click(pay.findViewById(R.id.tv_pay_sure)); // the balance is fetched first
        waitToast("此设备没有安装微信！");
        // No rewards row for the payer: nothing was paid.
        assertEquals(0, count("rewards", r -> s(payer, "id").equals(s(r, "user_id"))));

        // Five yuan from the balance, confirmed with the payment password (a wrong one first).
        click(pay.findViewById(R.id.recharge_ll_E));
        // recharge_ll_E is the five-yuan preset; the pay tap first shows a progress dialog, and
        // the wait lasts until the latest dialog is the confirmation instead.
        click(pay.findViewById(R.id.tv_pay_sure));
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Accepting the confirmation shows the password pop-up with its number pad.
        click(((android.app.AlertDialog) confirm).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        View pad = pay.findViewById(R.id.pd);
        waitFor(() -> pay.findViewById(R.id.pop).getVisibility() == View.VISIBLE);
        // Six taps of "1" enter 111111, which is refused; six taps of "删除" then empty the entry
        // before the right password.
        for (int i = 0; i < 6; i++) key(pad, "1");
        waitToast("支付密码错误");
        for (int i = 0; i < 6; i++) key(pad, "删除");
        // "123456".split("") gives the six one-digit strings "1" to "6", tapped in order.
        for (String d : "123456".split("")) key(pad, d);
        waitToast("打赏成功");
        assertTrue(pay.isFinishing());
        // The payer's balance drops by the reward, 20.00 − 5.00 = 15.00; the poster receives 4.75,
        // that is 5.00 less 0.25 (5 %). One records row holds both figures: price is what was
        // paid, money what reached the poster.
        assertEquals("15.00", s(payer, "banlance"));
        assertEquals("4.75", s(poster, "banlance"));
        assertEquals(1, count("records", r -> s(payer, "id").equals(s(r, "from_passid"))
                && s(poster, "id").equals(s(r, "to_passid")) && "5.00".equals(s(r, "price")) && "4.75".equals(s(r, "money"))));
        PublishDetailsActivity again = follow(pay, PublishDetailsActivity.class);
        // The details screen started after paying shows the count of rewards.
        waitShown(again, "1人打赏");
    }

    @Test
    public void swipePhotosSaveOneAndPlayVideo() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        // Built without post(): only contact fields and two pictures.
        JsonObject q = StartTest.post("走失的橘猫，脖子上有铃铛", "440305");
        q.addProperty("name", "王阿姨");
        q.addProperty("phone", "13800000000");
        // images holds the two upload ids joined by a comma; the stored record turns them into an
        // array of objects whose "b" field is an address, as read below.
        q.addProperty("images", upload(poster, 0xE8542E) + "," + upload(poster, 0x2E86E8));
        // q becomes the store's record, which has the id and the images array.
        q = server.store().createQuestion(poster, q);
        PublishDetailsActivity a = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(a, "走失的橘猫，脖子上有铃铛");
        RecyclerView strip = a.findViewById(R.id.mCustomRecyclerView);
        // Two pictures give two tiles in the strip; tapping the first opens the viewer at picture
        // 1 of 2.
        assertEquals(2, strip.getAdapter().getItemCount());
        click(strip.getChildAt(0).findViewById(R.id.iv));
        LookPhotoActivity photos = follow(a, LookPhotoActivity.class);
        assertTrue(shown(photos).contains("1/2"));
        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.vp)).setCurrentItem(1);
        // Paging to the second picture moves the counter to "2/2".
        assertTrue(shown(photos).contains("2/2"));
        // tv_bc saves the current picture, so the expected file is the second one: the last path
        // segment of its "b" address, under Pictures/xiaoluobo.
        click(photos.findViewById(R.id.tv_bc));
        String second = q.getAsJsonArray("images").get(1).getAsJsonObject().get("b").getAsString();
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                "xiaoluobo/" + second.substring(second.lastIndexOf('/') + 1));
        // The save is done once a toast starting "图片已保存到" appears; the file must then hold bytes,
        // and the message carries the path and the toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"));
        assertTrue(saved + " " + ShadowToast.getTextOfLatestToast(), saved.length() > 0);

        // A post's video panel opens the player on the video's address.
        String video = server.baseUrl() + "files/" + upload(poster, 0x000000);
        // The player gets the address of an uploaded file; only its path and state are checked,
        // not what it plays.
        VideoViewerActivity player = open(VideoViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity.class).putExtra("videopath", video));
        android.widget.VideoView view = player.findViewById(R.id.videoview);
        // The view must be visible, hold exactly the given path and be in the started state.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(video, shadowOf(view).getVideoPath());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void shareSheetOpensAndSharingSaysItFailed() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        // A post in category "1"; this test logs nobody in.
        JsonObject q = post(poster, "寻找走失的老人", "1");
        PublishDetailsActivity a = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(a, "寻找走失的老人");
        // Share sits in the same toolbar menu as close.
        click(a.findViewById(R.id.toolbar_menu_right));
        click(a.findViewById(R.id.ll_share_msg));
        // The share sheet is a PopupWindow, the latest one the application shows.
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // While the sheet shows, the window is dimmed to alpha 0.3; once it closes, alpha is back
        // at 1.
        assertEquals(0.3f, a.getWindow().getAttributes().alpha, 0.001);
        // Tapping a share target closes the sheet first; the share then fails with a toast naming
        // the target.
        click(sheet.getContentView().findViewById(R.id.ll_weixin));
        assertTrue(!sheet.isShowing());
        waitToast("WEIXIN 分享失败啦");
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.001);
    }

    /** Needs passport/center to answer fav (whether the caller follows the user), which Api.java does not yet. */
    @Test
    public void profilesFollowAndMessage() throws Exception {
        JsonObject poster = user("王阿姨", "0");
        JsonObject reader = user("志愿者小李", "1");
        JsonObject q = post(poster, "寻找走失的老人", "1");
        login(reader);
        PublishDetailsActivity a = open(PublishDetailsActivity.class, detail(PublishDetailsActivity.class, q));
        waitShown(a, "寻找走失的老人");
        // ll_FTR opens the poster's profile; the wait covers a start that comes after a server
        // answer.
        click(a.findViewById(R.id.ll_FTR));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        PersonalDetailsActivity profile = follow(a, PersonalDetailsActivity.class);
        waitShown(profile, "个人详情页");
        waitShown(profile, "寻找走失的老人");
        // The profile shows the poster's name, the follow and message buttons and the poster's
        // post.
        assertTrue(shown(profile).toString(), shown(profile).containsAll(java.util.Arrays.asList("王阿姨", "关注", "私信")));

        // Following turns the button to "已关注" and stores one row from the reader (user_id) to the
        // poster (follow_id).
        click(profile.findViewById(R.id.btn_gg));
        waitShown(profile, "已关注");
        assertEquals(1, count("follows", f -> s(reader, "id").equals(s(f, "user_id")) && s(poster, "id").equals(s(f, "follow_id"))));
        click(profile.findViewById(R.id.btn_sx));
        // getNextStartedActivity takes the chat intent off the queue; the chat is addressed with
        // the poster's id as "from" and named with the poster's name.
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(s(poster, "id"), chat.getStringExtra("from"));
        assertEquals("王阿姨", chat.getStringExtra("name"));

        // An organisation's page, with its posts; one cannot follow oneself.
        JsonObject school = user("阳光小学", "2");
        // The organisation gets one post in category "4" and then logs in itself, so the page
        // shown is its own.
        post(school, "拾到学生卡一张", "4");
        login(school);
        PersonalMechanismDetailsActivity org = open(PersonalMechanismDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalMechanismDetailsActivity.class)
                        .putExtra("id", s(school, "id")).putExtra("status", "0").putExtra("title", ""));
        waitShown(org, "阳光小学");
        waitShown(org, "拾到学生卡一张");
        // Following oneself is refused on the screen at once, and no follows row points at the
        // organisation.
        click(org.findViewById(R.id.btn_gg));
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("follows", f -> s(school, "id").equals(s(f, "follow_id"))));
    }

    /**
     * The older screens of notices, reports, rewards and media. ui.index.details.YBActivity and ui.area.PaymentRewardActivity are
     * not among them: their @OnClick ids (0x7f0f…) name views no layout can hold, so binding refuses them.
     */
    @Test
    public void oldScreensOfTheseJobsOpen() throws Exception {
        // The old screens are fed a post, a notice and a picture address built from an upload.
        JsonObject poster = user("王阿姨", "0");
        JsonObject reader = user("路人甲", "0");
        JsonObject q = post(poster, "寻找走失的老人", "1");
        JsonObject n = notice(poster, "社区公告：周末停水");
        String picture = server.baseUrl() + "files/" + upload(poster, 0x2E86E8);
        login(reader);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Failures are collected rather than thrown, so every screen is tried and the last
        // assertion lists them all, one per line.
        StringBuilder failed = new StringBuilder();
        Object[][] screens = {
                {com.obveren.radish.ui.notice.NoticeDetailsActivity.class, new Intent().putExtra("id", s(n, "id"))},
                {com.obveren.radish.ui.area.PaymentRewardActivityNew.class, detail(Activity.class, q).putExtra("payActivity", "PublishDetailsActivity")},
                {com.obveren.radish.ui.message.LargeImageActivity.class, new Intent().putExtra("pic_path", picture)},
                {com.obveren.radish.ui.ViewBigPictureActivity.class, new Intent().putExtra("status", "0")},
                {com.obveren.radish.ui.index.LookBigPhotoActivity.class, new Intent().putExtra("url", picture).putExtra("status", "0")},
                {com.obveren.radish.ui.index.details.LookPhotoActivity.class, new Intent().putExtra("position", 0).putExtra("status", "0")
                        .putExtra("f_g_id", "1").putExtra("list", new java.util.ArrayList<>(java.util.Arrays.asList(picture, picture)))},
                {com.obveren.radish.ui.photos.PhotosGalleryActivity.class, new Intent().putStringArrayListExtra("image_urls",
                        new java.util.ArrayList<>(java.util.Arrays.asList(picture))).putExtra("image_index", 0)},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) screen[0];
            try {
                // setClass points each stored intent at its screen; settle lets its first loading
                // run. A screen finishing while it opens is a failure, as is any Throwable,
                // including an AssertionError from waitShown.
                Activity a = open(c, ((Intent) screen[1]).setClass(app, c));
                settle();
                if (a.isFinishing()) failed.append(c.getSimpleName()).append(" closed\n");
                // Only the old notice screen has its content checked: the notice's text must
                // appear.
                if (c == com.obveren.radish.ui.notice.NoticeDetailsActivity.class) waitShown(a, "社区公告：周末停水");
            } catch (Throwable e) {
                failed.append(c.getSimpleName()).append(": ").append(e).append('\n');
            }
        }
        // An empty string means each screen opened and stayed open.
        assertEquals("", failed.toString());
    }
}
