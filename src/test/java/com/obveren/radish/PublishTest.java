/*
 * Publishes and edits help posts and notices through the form screens under Robolectric, against
 * the test server of ServerTestBase. Each test logs a user in, walks the form's chooser screens
 * one by one (category lists, place, organisation, police note, photo picker, editor, recorder)
 * and hands each finished child's result to its parent with back(), innermost first. After the
 * publish tap the tests wait for the screen the form starts, which marks the save, then read the
 * server's stored lists through reflection and check the saved fields. The editing tests seed a
 * record first, open an edit screen on its id and wait until the server's data fills the form.
 */
package com.obveren.radish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obveren.radish.entity.params.notice.NoticeListParamsNew;
import com.obveren.radish.ui.me.MeReleaseActivity;
import com.obveren.radish.ui.message.CompleteVideoRecordActivity;
import com.obveren.radish.ui.message.VideoRecordingActivity;
import com.obveren.radish.ui.publish.ChooseSecondSiteActivity;
import com.obveren.radish.ui.publish.GenreOneListActivity;
import com.obveren.radish.ui.publish.GenreTwoListActivity;
import com.obveren.radish.ui.publish.MsgToPoliceActivity;
import com.obveren.radish.ui.publish.PlaceNoAllActivity;
import com.obveren.radish.ui.publish.PublishsNoticeActivity;
import com.obveren.radish.ui.publish.UpdateNewsActivity;
import com.obveren.radish.ui.publish.UpdateNoticeActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.province.ProvinceActivity;
import com.obveren.radish.ui_new.fg_publish.MechanisDetailActivity;
import com.obveren.radish.ui_new.fg_publish.MechanisSelectActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.main.PublishsActivity;
import com.obveren.radish.ui_new.media.PhotoSelectActivity;
import com.obveren.radish.utils.EditPublishPhotoActivity;
import com.obveren.radish.utils.mosaic.MosicImgActivity;
import com.tumblr.remember.Remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a help post and a notice, and editing one's own. */
public class PublishTest extends ServerTestBase {

    /** A logged-in user whose profile region is Shenzhen Nanshan, as the publish form reads it. */
    private JsonObject login(String phone, String type) {
        // Stores the user with password "secret1" and the region fields the form reads; the name
        // is "用户" plus the phone from index 7, so "13900000031" gives "用户0031". Only the token and
        // login status go to Remember here.
        JsonObject u = server.store().createUser(phone, "secret1");
        u.addProperty("name", "用户" + phone.substring(7));
        u.addProperty("type", type);
        u.addProperty("province", "广东省");
        u.addProperty("province_id", "440000");
        u.addProperty("city", "深圳市");
        u.addProperty("city_id", "440300");
        u.addProperty("area", "南山区");
        u.addProperty("area_id", "440305");
        Remember.putString("token_value", u.get("token").getAsString());
        Remember.putString("login_status", "Y");
        return u;
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. A view that is
     * not VISIBLE cuts off its whole subtree, so labels on hidden panels are never matched; the
     * first match in child order wins.
     */
    private static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the row or button showing the text, once the server has filled it in. */
    private static void tap(Activity a, String text) throws InterruptedException {
        // Waits for the label, since lists fill from the server after the screen opens.
        waitFor(() -> findText(root(a), text) != null);
        View v = findText(root(a), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + StartApp.texts(root(a)));
        // Climbs from the label towards the root. At each level a ListView parent is checked
        // first: its rows answer item clicks, not click listeners, so the row is clicked through
        // performItemClick with its position and id. Otherwise the first ancestor with a click
        // listener is tapped; reaching the root with neither fails.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof ListView) {
                ListView list = (ListView) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            if (p.hasOnClickListeners()) {
                click(p);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not clickable");
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    private static void back(Activity parent, Activity child) {
        // Robolectric does not deliver a finished screen's result by itself; receiveResult calls
        // the parent's onActivityResult with the child's own start intent, result code and data.
        // The child must already be finishing. Nested choosers go innermost first, e.g. the map
        // search to the place list, then the place list to the form.
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The shown text of a TextView or EditText, by id.
     */
    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the category through the two category lists. */
    private static void chooseGenre(Activity form, String one, String two) throws InterruptedException {
        // rl_publish_type opens the first category list; a row there opens the second list, and a
        // row of the second closes both. No result is handed back with back() here; the tests read
        // the choice from the form's label afterwards.
        click(form, R.id.rl_publish_type);
        GenreOneListActivity first = follow(form, GenreOneListActivity.class);
        tap(first, one);
        GenreTwoListActivity second = follow(first, GenreTwoListActivity.class);
        tap(second, two);
        assertTrue(second.isFinishing() && first.isFinishing());
    }

    /** A picture file (real PNG bytes) in the device's Pictures folder, as the photo picker lists them. */
    private static File picture(String name, int rgb) throws IOException {
        // mkdirs creates the Pictures folder if it is missing, before the file is written into it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        // Each pixel is rgb XOR x·y, so the picture is not one flat colour: row and column 0 keep
        // rgb, while at x=3, y=5 the low bits are flipped by 15.
        for (int x = 0; x < 320; x++) for (int y = 0; y < 320; y++) img.setRGB(x, y, rgb ^ (x * y));
        File f = new File(dir, name);
        ImageIO.write(img, "png", f);
        return f;
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads the whole body at the address; used to prove a stored picture or video address is
        // served.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The form's media grid: the tile at the position (the last one adds media). */
    private static void tapTile(Activity form, int position) throws InterruptedException {
        // The last tile adds media, so on an empty grid position 0 is the add tile, and once
        // photos are in, position 0 is the first photo. The wait lasts until the holder for that
        // position exists.
        android.support.v7.widget.RecyclerView grid = form.findViewById(R.id.add_certificate_photos);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image));
    }

    @Test
    public void helpPostWithPhotosPlaceOrganisationAndPoliceNoteIsStoredAndListed() throws Exception {
        // The organisation: type "2" in area 440305, the poster's area, so the organisation list
        // shows it.
        JsonObject org = server.store().createUser("13900000088", "secret1");
        org.addProperty("type", "2");
        org.addProperty("name", "南山失物招领中心");
        org.addProperty("address", "南山大道1号");
        org.addProperty("area_id", "440305");
        JsonObject me = login("13900000031", "0");
        picture("a.png", 0x3366cc);
        picture("b.png", 0xcc6633);
        // Storage permissions are granted up front so the picker can read the Pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PublishsActivity form = openForm();
        // Contact and region come from the profile.
        waitFor(() -> label(form, R.id.et_contacts_name).equals(me.get("name").getAsString()));
        assertEquals("13900000031", label(form, R.id.et_contact_number));
        assertEquals("深圳市 南山区", label(form, R.id.tv_area_publish));

        // This category is saved as f_g_id "4" and g_id "401", checked after publishing.
        chooseGenre(form, "认领", "失物招领");
        assertEquals("认领  失物招领", label(form, R.id.tv_type_label));

        // Place, then the precise place in the city from the map search.
        click(form, R.id.rl_publish_place);
        // The place list leads to a search in the city; the precise place is picked there, and
        // both screens are handed back innermost first.
        PlaceNoAllActivity place = follow(form, PlaceNoAllActivity.class);
        tap(place, "学校");
        ChooseSecondSiteActivity poi = follow(place, ChooseSecondSiteActivity.class);
        tap(poi, "深圳大学");
        back(place, poi);
        back(form, place);
        assertEquals("学校", label(form, R.id.tv_site_publish));
        assertEquals("深圳大学", label(form, R.id.tv_site_publish_second));

        // The organisation the found item is linked to.
        click(form, R.id.et_relat);
        // The organisation is picked in the list, confirmed on its detail screen with its button,
        // and handed back through the list to the form.
        MechanisSelectActivity orgs = follow(form, MechanisSelectActivity.class);
        tap(orgs, "南山失物招领中心");
        MechanisDetailActivity detail = follow(orgs, MechanisDetailActivity.class);
        click(detail, R.id.button);
        back(orgs, detail);
        back(form, orgs);
        assertEquals("南山失物招领中心", label(form, R.id.et_relat));

        // The note for the police is typed and sent with btn_jb, then handed back; it is saved as
        // q_remark.
        click(form, R.id.rl_publish_police);
        MsgToPoliceActivity police = follow(form, MsgToPoliceActivity.class);
        type(police, R.id.ed_text, "失主身份证尾号1234");
        click(police, R.id.btn_jb);
        back(form, police);

        // Two photos from the Pictures folder through the picker.
        tapTile(form, 0);
        // Tapping the empty grid's add tile opens a dialog offering album or camera.
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.tv_album));
        PhotoSelectActivity select = follow(form, PhotoSelectActivity.class);
        click(select, R.id.tv_select_image);
        PhotoPickerActivity picker = follow(select, PhotoPickerActivity.class);
        // Both pictures must be in the picker's grid, which loads them in the background, before
        // any cell is clicked.
        waitFor(() -> ((android.widget.GridView) find(picker, android.widget.GridView.class)).getCount() == 2);
        android.widget.GridView cells = find(picker, android.widget.GridView.class);
        // performItemClick selects cells 0 and 1; the done button then reads "完成(2/8)", two chosen
        // of at most eight.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        tap(picker, "完成(2/8)");
        // Results go picker → select → form, innermost first.
        back(select, picker);
        back(form, select);

        // A photo opens in the editor, whose mosaic tool opens on it; both are left unchanged.
        tapTile(form, 0);
        // Tile 0 is now the first photo and opens the editor, whose image loads asynchronously.
        EditPublishPhotoActivity editor = follow(form, EditPublishPhotoActivity.class);
        waitFor(() -> ((android.widget.ImageView) editor.findViewById(R.id.iv_edit_photo)).getDrawable() != null);
        click(editor, R.id.tv_mosaic);
        MosicImgActivity mosaic = follow(editor, MosicImgActivity.class);
        assertTrue(((android.widget.ImageView) mosaic.findViewById(R.id.iv_mosic)).getDrawable() != null);
        // Cancelling the mosaic and pressing back in the editor leave the photo unchanged; both
        // results are still handed back before the form is used again.
        click(mosaic, R.id.tv_cancel);
        back(editor, mosaic);
        editor.onBackPressed();
        back(form, editor);

        type(form, R.id.et_publish_announcement, "在深圳大学图书馆捡到一个黑色钱包");
        click(form, R.id.btn_publish);
        // The form starts another screen only after the server accepts the post, so waiting for
        // that start is waiting for the save.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        // The stored lists put the newest first, so get(0) is this post.
        JsonObject post = stored("questions").get(0);
        assertEquals("在深圳大学图书馆捡到一个黑色钱包", post.get("content").getAsString());
        assertEquals("401", post.get("g_id").getAsString());
        assertEquals("4", post.get("f_g_id").getAsString());
        assertEquals("440305", post.get("code").getAsString());
        assertEquals("深圳大学", post.get("site_two").getAsString());
        assertEquals("失主身份证尾号1234", post.get("q_remark").getAsString());
        // assoc_id holds the phone number "13900000088" the organisation was created with.
        assertEquals("13900000088", post.get("assoc_id").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());
        // Each stored image is an object whose "b" field is an address the server serves; the
        // first must return bytes.
        String first = post.getAsJsonArray("images").get(0).getAsJsonObject().get("b").getAsString();
        assertTrue(fetch(first).length > 0);

        // It leads back to the home feed, which lists it, and it is among "my posts".
        MainActivity main = follow(form, MainActivity.class);
        // The screen started after publishing is the home screen, whose feed lists the new post
        // once loaded; the user's own posts screen, opened fresh, lists it too.
        ListView feed = main.findViewById(R.id.lv_test);
        waitFor(() -> StartTest.adapterTexts(feed).contains("在深圳大学图书馆捡到一个黑色钱包"));
        assertTrue(StartTest.adapterTexts(feed).contains("在深圳大学图书馆捡到一个黑色钱包"));
        MeReleaseActivity mine = Robolectric.buildActivity(MeReleaseActivity.class).setup().get();
        waitFor(() -> findText(root(mine), "在深圳大学图书馆捡到一个黑色钱包") != null);
        assertTrue(findText(root(mine), "在深圳大学图书馆捡到一个黑色钱包") != null);
    }

    /**
     * Opens the help-post form with an explicit intent and runs it through setup.
     */
    private static PublishsActivity openForm() {
        return Robolectric.buildActivity(PublishsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishsActivity.class)).setup().get();
    }

    @Test
    public void helpPostWithRecordedVideoIsStoredWithTheVideo() throws Exception {
        login("13900000032", "1");
        // The draft of an earlier post keeps its category and place.
        Remember.putString("remember_publish_type", "寻物  钱包");
        Remember.putString("remember_publish_type_one_id", "2");
        Remember.putString("remember_publish_type_two_id", "202");
        Remember.putString("remember_publish_site_one_name", "学校");
        Remember.putString("remember_publish_site_one_id", "1");
        Remember.putString("remember_publish_site_two_name", "深圳大学");
        // With the remember_publish_* values set, the form needs no category choice: the saved
        // g_id is the "202" put under remember_publish_type_two_id.
        PublishsActivity form = openForm();
        waitFor(() -> label(form, R.id.tv_area_publish).equals("深圳市 南山区"));

        tapTile(form, 0);
        // The add tile's dialog offers recording a video through tv_camera_video.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_video));
        VideoRecordingActivity recorder = follow(form, VideoRecordingActivity.class);
        // The surface view holds a fake holder; calling surfaceCreated on each of its callbacks
        // tells the recorder its surface is ready, which no display does here.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) recorder.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // Hold the shoot button for a little over three seconds.
        View shoot = recorder.findViewById(R.id.shoot_button);
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): a press at (0,0);
        // after 3300 ms of wall-clock time the release ends the recording and the recorder starts
        // its preview screen.
        shoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        long until = System.currentTimeMillis() + 3300;
        waitFor(() -> System.currentTimeMillis() >= until);
        shoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        CompleteVideoRecordActivity preview = follow(recorder, CompleteVideoRecordActivity.class);
        // What the recorder wrote (Robolectric has no camera or encoder).
        byte[] video = "mp4-recording-of-a-lost-dog".getBytes("UTF-8");
        // video_path names the file the upload reads; writing known bytes there lets the test
        // compare them with what the server serves back.
        Files.write(new File(preview.getIntent().getStringExtra("video_path")).toPath(), video);
        // btn_ok accepts the recording; results go preview → recorder → form, and the form then
        // shows its video panel.
        click(preview, R.id.btn_ok);
        back(recorder, preview);
        back(form, recorder);
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_video).getVisibility());

        type(form, R.id.et_publish_announcement, "寻找走失的小狗，白色，戴红项圈");
        click(form, R.id.btn_publish);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        // Newest first; images is empty since only a video was added, and the video address
        // returns exactly the bytes written.
        JsonObject post = stored("questions").get(0);
        assertEquals("寻找走失的小狗，白色，戴红项圈", post.get("content").getAsString());
        assertEquals("202", post.get("g_id").getAsString());
        assertEquals(0, post.getAsJsonArray("images").size());
        assertArrayEquals(video, fetch(post.get("video").getAsString()));
    }

    @Test
    public void missingTextOrCategoryIsRefusedOnScreen() throws Exception {
        login("13900000033", "0");
        // Counted before the form opens, so the check below concerns this form only.
        int before = stored("questions").size();
        PublishsActivity form = openForm();
        waitFor(() -> label(form, R.id.tv_area_publish).equals("深圳市 南山区"));
        // Both refusals happen on the screen without a request, so each toast is read at once:
        // empty text first, then the missing category.
        click(form, R.id.btn_publish);
        assertEquals("发布的信息不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_publish_announcement, "捡到一串钥匙");
        click(form, R.id.btn_publish);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // Runs anything still posted before counting; the list must keep its earlier size.
        idle();
        assertEquals(before, stored("questions").size());
    }

    /**
     * The Province value the region picker returns for each level, with a name and an adcode.
     */
    private static com.obveren.radish.entity.Province region(String name, String adcode) {
        com.obveren.radish.entity.Province p = new com.obveren.radish.entity.Province();
        p.setName(name);
        p.setAdcode(adcode);
        return p;
    }

    @Test
    public void noticeWithRegionAndMosaicPhotoIsStoredForTheNoticeList() throws Exception {
        // A type "2" user publishes the notice; one picture is put in the Pictures folder.
        JsonObject org = login("13900000034", "2");
        picture("notice.png", 0x22aa44);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishsNoticeActivity form = Robolectric.buildActivity(PublishsNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishsNoticeActivity.class)).setup().get();
        waitFor(() -> label(form, R.id.et_contacts_name).equals(org.get("name").getAsString()));

        type(form, R.id.et_publish_announcement, "本周六上午在南山区举办失物认领活动");
        // The region picker (province → city → district) answers as its last step does.
        click(form, R.id.rl_publis_area);
        // The region field starts ProvinceActivity; the test answers with RESULT_OK and the three
        // Province extras itself instead of walking the picker's screens.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), picker.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("province_info", region("广东省", "440000"))
                .putExtra("city_info", region("深圳市", "440300")).putExtra("district_info", region("南山区", "440305"));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, chosen);
        // The notice form shows province, city and district, where the help-post form shows only
        // city and district.
        assertEquals("广东省 深圳市 南山区", label(form, R.id.tv_area_publish));

        // One photo goes straight to the editor; a stroke of mosaic is kept.
        tapTile(form, 0);
        // The album choice of the add tile's dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        PhotoSelectActivity select = follow(form, PhotoSelectActivity.class);
        click(select, R.id.tv_select_image);
        PhotoPickerActivity photos = follow(select, PhotoPickerActivity.class);
        android.widget.GridView cells = find(photos, android.widget.GridView.class);
        // The grid is filled in the background; the single picture must be in it before it is
        // clicked.
        waitFor(() -> cells.getCount() == 1);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        tap(photos, "完成(1/8)");
        back(select, photos);
        back(form, select);
        // With one photo chosen, the form opens the editor itself once the picker's results are
        // handed back, where the help-post test opened it by tapping a tile.
        EditPublishPhotoActivity editor = follow(form, EditPublishPhotoActivity.class);
        waitFor(() -> ((android.widget.ImageView) editor.findViewById(R.id.iv_edit_photo)).getDrawable() != null);
        click(editor, R.id.tv_mosaic);
        MosicImgActivity mosaic = follow(editor, MosicImgActivity.class);
        View picture = mosaic.findViewById(R.id.iv_mosic);
        // One ACTION_DOWN at (20,20) on the picture is the mosaic stroke; tv_sure keeps it and
        // tv_finish leaves the editor.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        click(mosaic, R.id.tv_sure);
        back(editor, mosaic);
        click(editor, R.id.tv_finish);
        back(form, editor);

        // Counted just before publishing, so one more means exactly one notice was saved.
        int before = stored("notices").size();
        click(form, R.id.btn_publish);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(before + 1, stored("notices").size());
        JsonObject notice = stored("notices").get(0);
        // code is the district's adcode 440305, and site_two is stored empty for a notice.
        assertEquals("440305", notice.get("code").getAsString());
        assertEquals("", notice.get("site_two").getAsString());
        // Only the mosaic copy is shown, in the original's place.
        assertEquals(1, notice.getAsJsonArray("images").size());
        // The record reads as a row of the notice list (notice/test).
        NoticeListParamsNew.ListBean row = new Gson().fromJson(notice, NoticeListParamsNew.ListBean.class);
        // Gson maps the stored record onto the notice list's row class; content, the poster's
        // name, status "0" and a served first image address must all come through.
        assertEquals("本周六上午在南山区举办失物认领活动", row.getContent());
        assertEquals(org.get("name").getAsString(), row.getName());
        assertEquals("0", row.getStatus());
        assertTrue(fetch(row.getImages().get(0).getB()).length > 0);
    }

    /** A call to the server as the app makes it; its data. */
    private static JsonObject call(String subUrl, JsonObject body) throws IOException {
        // Posts the JSON body as UTF-8 to the server path. getInputStream throws on an error
        // status, so a refused call fails there; otherwise code must be 0, with the whole answer
        // as the failure message, and data is returned.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.baseUrl() + subUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        JsonObject answer = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /**
     * Edit screens read the record's id, the owner's id under "userid" and status "0".
     */
    private static Intent edit(Class<?> form, String id, JsonObject owner) {
        return new Intent(RuntimeEnvironment.getApplication(), form).putExtra("id", id)
                .putExtra("userid", owner.get("id").getAsString()).putExtra("status", "0");
    }

    @Test
    public void ownPostOpensFilledFromTheServerAndTheEditIsSavedAndShown() throws Exception {
        JsonObject me = login("13900000035", "0");
        // A post seeded straight into the store: f_g_id "2", g_id "202", s_id "1", area 440305 and
        // a precise place.
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "在地铁站丢失黑色钱包");
        fields.addProperty("name", "李四");
        fields.addProperty("phone", "13700000000");
        fields.addProperty("code", "440305");
        fields.addProperty("f_g_id", "2");
        fields.addProperty("g_id", "202");
        fields.addProperty("s_id", "1");
        fields.addProperty("site_two", "深圳大学");
        JsonObject up = new JsonObject();
        up.addProperty("_t", me.get("token").getAsString());
        // upload/img2 takes only the token and the Base64 file; the id it returns becomes the
        // post's single picture.
        up.addProperty("image", java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(picture("q.png", 0x224488).toPath())));
        fields.addProperty("images", call("upload/img2", up).get("id").getAsString());
        String id = server.store().createQuestion(me, fields).get("id").getAsString();

        UpdateNewsActivity form = Robolectric.buildActivity(UpdateNewsActivity.class, edit(UpdateNewsActivity.class, id, me)).setup().get();
        // The form fills from the server; then g_id 202 shows as "钱包", s_id "1" as "学校" with
        // site_two beside it, and 440305 as "深圳市 南山区".
        waitFor(() -> label(form, R.id.et_publish_announcement).equals("在地铁站丢失黑色钱包"));
        assertEquals("李四", label(form, R.id.et_contacts_name));
        assertEquals("13700000000", label(form, R.id.et_contact_number));
        assertEquals("钱包", label(form, R.id.tv_type_label));
        assertEquals("深圳市 南山区", label(form, R.id.tv_area_publish));
        assertEquals("学校", label(form, R.id.tv_site_publish));
        assertEquals("深圳大学", label(form, R.id.tv_site_publish_second));
        // 1500 ms of wall-clock time let the form finish loading, including fetching its picture
        // back so that it can be sent with the save.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() >= until);

        // A refusal leaves the form ready for the next save.
        type(form, R.id.et_publish_announcement, "");
        // An emptied text is refused with a toast at once; the second save must still go through.
        click(form, R.id.btn_publish);
        assertEquals("发布的信息不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_publish_announcement, "在地铁站丢失黑色钱包，内有身份证");
        click(form, R.id.btn_publish);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The saved record is found by id: the text changed, while name, area and the one picture
        // are kept; the details screen started after saving shows the new text.
        JsonObject post = stored("questions").stream().filter(q -> q.get("id").getAsString().equals(id)).findFirst().get();
        assertEquals("在地铁站丢失黑色钱包，内有身份证", post.get("content").getAsString());
        assertEquals("李四", post.get("name").getAsString());
        assertEquals("440305", post.get("code").getAsString());
        assertEquals(1, post.getAsJsonArray("images").size());
        PublishDetailsActivity details = follow(form, PublishDetailsActivity.class);
        waitFor(() -> findText(root(details), "在地铁站丢失黑色钱包，内有身份证") != null);
        assertTrue(findText(root(details), "在地铁站丢失黑色钱包，内有身份证") != null);
    }

    // A video post keeps its video on edit; a changed category and item kind are saved with it.
    @Test
    public void videoPostEditSavesTheChangedItemKind() throws Exception {
        JsonObject me = login("13900000037", "0");
        JsonObject fields = new JsonObject();
        fields.addProperty("content", "在地铁站捡到一把雨伞");
        fields.addProperty("name", "王五");
        fields.addProperty("phone", "13700000001");
        fields.addProperty("code", "440305");
        fields.addProperty("f_g_id", "2");
        fields.addProperty("g_id", "202");
        fields.addProperty("s_id", "1");
        // Only this address is compared after the save; nothing is fetched from it.
        fields.addProperty("video", server.baseUrl() + "v.mp4");
        String id = server.store().createQuestion(me, fields).get("id").getAsString();

        UpdateNewsActivity form = Robolectric.buildActivity(UpdateNewsActivity.class, edit(UpdateNewsActivity.class, id, me)).setup().get();
        waitFor(() -> label(form, R.id.et_publish_announcement).equals("在地铁站捡到一把雨伞"));
        // The new category moves f_g_id from "2" to "4".
        chooseGenre(form, "认领", "失物招领");
        // rl_publish_lx opens a popup whose tv_gz picks "贵重物品", saved as is_rich "1".
        click(form, R.id.rl_publish_lx);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gz));
        assertEquals("贵重物品", label(form, R.id.tv_site_lx));
        click(form, R.id.btn_publish);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject post = stored("questions").stream().filter(q -> q.get("id").getAsString().equals(id)).findFirst().get();
        assertEquals(server.baseUrl() + "v.mp4", post.get("video").getAsString());
        assertEquals("4", post.get("f_g_id").getAsString());
        assertEquals("1", post.get("is_rich").getAsString());
    }

    @Test
    public void ownNoticeOpensFilledFromTheServerAndTheEditIsSavedAndShown() throws Exception {
        JsonObject org = login("13900000036", "2");
        // The same token authorises both the upload and the notice call.
        String token = org.get("token").getAsString();
        JsonObject up = new JsonObject();
        up.addProperty("_t", token);
        up.addProperty("image", java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(picture("n.png", 0x884422).toPath())));
        JsonObject notice = new JsonObject();
        notice.addProperty("_t", token);
        notice.addProperty("content", "南山区图书馆周一闭馆");
        notice.addProperty("images", call("upload/img2", up).get("id").getAsString());
        notice.addProperty("province", "440000");
        notice.addProperty("city", "440300");
        notice.addProperty("area", "440305");
        // The notice is created through passport/notice as the app sends it, region codes
        // included; its id comes from the answer.
        String id = call("passport/notice", notice).get("id").getAsString();

        UpdateNoticeActivity form = Robolectric.buildActivity(UpdateNoticeActivity.class, edit(UpdateNoticeActivity.class, id, org)).setup().get();
        waitFor(() -> label(form, R.id.et_publish_announcement).equals("南山区图书馆周一闭馆"));
        android.support.v7.widget.RecyclerView grid = form.findViewById(R.id.add_certificate_photos);
        // Two tiles: the one picture and the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The picture is fetched back from the server so that it can be sent again.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() >= until);

        type(form, R.id.et_publish_announcement, "");
        click(form, R.id.btn_publish);
        // The empty text is refused on the screen; the next save must still work.
        assertEquals("发布的信息不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_publish_announcement, "南山区图书馆周一、周二闭馆");
        click(form, R.id.btn_publish);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Found by id; code 440305 and the one picture are kept beside the new text.
        JsonObject saved = stored("notices").stream().filter(n -> n.get("id").getAsString().equals(id)).findFirst().get();
        assertEquals("南山区图书馆周一、周二闭馆", saved.get("content").getAsString());
        assertEquals("440305", saved.get("code").getAsString());
        assertEquals(1, saved.getAsJsonArray("images").size());
        NoticeDetailsActivityNew details = follow(form, NoticeDetailsActivityNew.class);
        waitFor(() -> findText(root(details), "南山区图书馆周一、周二闭馆") != null);
        assertTrue(findText(root(details), "南山区图书馆周一、周二闭馆") != null);
    }

    @Test
    public void oldEditScreensOpenFilledFromTheServer() throws Exception {
        JsonObject me = login("13900000037", "0");
        JsonObject fields = StartTest.post("小区门口捡到一只橘猫", "440305");
        String id = server.store().createQuestion(me, fields).get("id").getAsString();
        // Both old edit screens open on the same post id and must show its text; the screen's
        // simple name labels a failure.
        for (Class<? extends Activity> old : java.util.Arrays.asList(com.obveren.radish.ui.publish.ModifyPublishActivity.class,
                com.obveren.radish.ui.notice.UpdateNoticeActivity.class)) {
            Activity form = Robolectric.buildActivity(old, edit(old, id, me)).setup().get();
            waitFor(() -> label(form, R.id.et_publish_announcement).equals("小区门口捡到一只橘猫"));
            assertEquals(old.getSimpleName(), "小区门口捡到一只橘猫", label(form, R.id.et_publish_announcement));
        }
    }

    /** The server's stored posts or notices (newest first). */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> stored(String what) throws ReflectiveOperationException {
        // Reads the Store's private list field named by the argument, "questions" or "notices";
        // another name throws NoSuchFieldException. The list is the field's own object, read at
        // call time.
        java.lang.reflect.Field f = radish.server.Store.class.getDeclaredField(what);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(server.store());
    }

    /**
     * The first view of the class in the window, depth first, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity a, Class<T> cls) {
        return (T) find(root(a), cls);
    }

    private static View find(View v, Class<?> cls) {
        // The view itself is checked before its children, so a match on an outer view is returned
        // ahead of any inside it.
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    // Pulling the organisation list down reloads it from page 1, and pulling up then adds page 2
    // below the rows already shown.
    @Test
    public void organisationListRefreshedThenPulledUpKeepsTheFirstPage() throws Exception {
        // Twelve organisations in area 330106 with phones "139000000" + 61 … 72, that is
        // "13900000061" to "13900000072".
        for (int i = 1; i <= 12; i++) {
            JsonObject org = server.store().createUser("139000000" + (60 + i), "secret1");
            org.addProperty("type", "2");
            org.addProperty("name", "杭州机构" + i);
            org.addProperty("area_id", "330106");
        }
        login("13900000038", "0");
        // area_code selects the area whose organisations the list loads.
        Remember.putString("area_code", "330106");
        MechanisSelectActivity orgs = Robolectric.buildActivity(MechanisSelectActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = orgs.findViewById(R.id.EasyRecyclerView);
        // The list's adapter adds the refresh head and the load-more foot to the organisations.
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 10);

        // Dragging from y 200 to 1000 pulls down, which reloads page 1: still 10 organisations,
        // not 20.
        BrowseTest.drag(orgs.findViewById(R.id.mMaterialRefreshLayout), 200, 1000);
        idle();
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 10);
        // Scrolls to the foot so the pull-up starts at the list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Dragging from 1000 to 200 pulls up and adds page 2 below the first: 10 + 2 = 12
        // organisations.
        BrowseTest.drag(orgs.findViewById(R.id.mMaterialRefreshLayout), 1000, 200);
        idle();
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 12);
        assertEquals(12, list.getAdapter().getItemCount() - 2);
    }
}
