/*
 * Runs the app's browsing screens under Robolectric against a backend server started inside the
 * test, checking that feeds, searches, pickers, the scanner and the demo screens show and return
 * what the server's store holds. Each test gets a new server and a fixed set of location keys in
 * Remember from freshServerAndLocation, then seeds posts, notices or organisation accounts and
 * opens screens with open or launch. The helpers move a test between screens: a tap finds visible
 * text and clicks it or its list row, follow reaches the screen that tap started, and back returns
 * a finished picker's result to its caller. shown lays the window out tall before its texts are
 * read, and waitFor polls until the asynchronous loads land. closeLeftDialog clears the dialog
 * helper's static dialog after each test.
 */
package com.obveren.radish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mobad.feeds.NativeResponse;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.UnitBean;
import com.obveren.radish.entity.eventbus.PublicCityMsgBean;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.test.TestCoolingLayoutActivity;
import com.obveren.radish.ui.area.ChooseDateActivity;
import com.obveren.radish.ui.area.ChooseSecondSiteActivityAll;
import com.obveren.radish.ui.area.ChooseSecondSiteActivityForSite;
import com.obveren.radish.ui.area.ChooseSiteActivity;
import com.obveren.radish.ui.area.SelecteSiteActivity;
import com.obveren.radish.ui.area.SiteDetailsActivity;
import com.obveren.radish.ui.index.MainFragmentNewRecyclerview;
import com.obveren.radish.ui.index.main.MainFragmentRecyclerNew;
import com.obveren.radish.ui.index.MainListAdapaterRecycler;
import com.obveren.radish.ui.index.MainListAdapaterRecyclerRight;
import com.obveren.radish.ui.me.TestBanner;
import com.obveren.radish.ui.notice.ChooseOneLevelActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui.province.CityActivity;
import com.obveren.radish.ui.province.DistrictActivity;
import com.obveren.radish.ui.province.ProvinceActivity;
import com.obveren.radish.ui.province.unit.OneLevelActivity;
import com.obveren.radish.ui.province.unit.TwoLevelActivity;
import com.obveren.radish.ui.publish.ChooseSecondSiteActivity;
import com.obveren.radish.ui.publish.PlaceActivity;
import com.obveren.radish.ui.publish.PlaceNoAllActivity;
import com.obveren.radish.ui.publish.PublishDistrictActivity;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui_new.common.SearchActivity;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.fg_aear.SelectAearActivity;
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui_new.fg_main.NoticeActivity;
import com.obveren.radish.ui_new.fg_main.PlaceDetailsActivity;
import com.obveren.radish.ui_new.fg_main.PublicwelfareActivity;
import com.obveren.radish.ui_new.fg_main.SiteNoTabActivity;
import com.obveren.radish.ui_new.main.CodeUrlActivity;
import com.obveren.radish.ui_new.main.CsXxActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.main.PublishCityActivity;
import com.obveren.radish.utils.videowidght.TestVideoViewActivity;
import com.obveren.radish.utils.view.TestMainScorllActivity;
import com.obveren.radish.utils.view.TestMyEasyRecyclerView;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import radish.server.BackendServer;
import radish.server.BrowseApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, scanning, search and the browsing lists and pickers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest extends ServerTestBase {

    /**
     * The account created in setup; post and notice helpers that take no author write as this
     * user, and it is replaced before every test.
     */
    private JsonObject user;

    /**
     * Throws away the base class's server and starts a new one, so posts, notices and accounts
     * from earlier tests cannot leak into counts such as 共12条信息.
     */
    @Before
    public void freshServerAndLocation() throws Exception {
        // Each test starts from an empty store.
        server.stop();
        server = BackendServer.start(0);
        // The app's HTTP helper must be repointed here; otherwise its requests would still go to
        // the stopped server's address.
        RookieHttpUtils.setBaseUrl(server.baseUrl());
        // What the launcher stores from the location fix and the district look-up.
        Remember.putString("province_name", "广东省");
        Remember.putString("city_name", "深圳市");
        Remember.putString("Maps", "440300");
        Remember.putString("area_name", "南山区");
        // The same district code goes under three keys. A test that clears one of them, as
        // organisationsWithoutALocationAskForACity clears area_code, still leaves the other two
        // set.
        Remember.putString("area_code", "440305");
        Remember.putString("adCode", "440305");
        Remember.putString("countyCode", "440305");
        // Created after the restart because the new store starts empty.
        user = server.store().createUser("13900000002", "secret1");
    }

    @After
    public void closeLeftDialog() {
        // The dialog helper keeps the last dialog in a static field; close it while its test's
        // windows still exist, so the next test does not close it.
        DialogManager.dimissDialog();
    }

    /**
     * Posts as the setup user with no second-level place, so site_two is the empty string.
     */
    private JsonObject post(String content, String code, String genre, String site) {
        return postBy(user, content, code, genre, site, "");
    }

    /**
     * Same as the short form, but names the place within the site, such as 深圳北站 under site "3".
     */
    private JsonObject post(String content, String code, String genre, String site, String place) {
        return postBy(user, content, code, genre, site, place);
    }

    /**
     * Starts from StartTest's post body for the content and region code, then adds the category
     * fields. f_g_id is the genre itself, and g_id is the genre with "01" appended, so genre "2"
     * gives g_id "201". s_id is the site and site_two the place. The store records the question
     * under the given author and returns it, and tests compare its "id" with the id a row opens.
     */
    private JsonObject postBy(JsonObject who, String content, String code, String genre, String site, String place) {
        JsonObject q = StartTest.post(content, code);
        q.addProperty("f_g_id", genre);
        q.addProperty("g_id", genre + "01");
        q.addProperty("s_id", site);
        q.addProperty("site_two", place);
        return server.store().createQuestion(who, q);
    }

    /**
     * A notice carries no genre fields, only content, region code, site and place. It is created
     * through BrowseApi rather than straight through the store.
     */
    private JsonObject notice(JsonObject who, String content, String code, String site, String place) {
        JsonObject n = new JsonObject();
        n.addProperty("content", content);
        n.addProperty("code", code);
        n.addProperty("s_id", site);
        n.addProperty("site_two", place);
        return BrowseApi.createNotice(server.store(), who, n);
    }

    /**
     * Returns the activity once Robolectric's setup has taken it through create, start and resume,
     * for tests that never drive its lifecycle again.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        return launch(screen, extras).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * itself, as the notices test does around a picker result.
     */
    private static <T extends Activity> ActivityController<T> launch(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as alternating key and value strings, so ("title", "同城", "siteName", "所有场所")
        // sets two extras. An odd count runs past the end of the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Hands the finished picker's result back to the screen that started it. */
    private static void back(Activity from, Activity picker) {
        // A picker only has a result to give once it has called finish, so anything else stops the
        // test here.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the caller's onActivityResult for the
        // request that started it, matched by the picker's own intent.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the work the result posted, such as a reload of the caller's list, before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text (its nearest parent that takes clicks). */
    private static void tap(Activity activity, String text) {
        // Laying out first makes lists bind their rows, so text inside rows can be found at all.
        shown(activity);
        // Only the first visible view with that exact text counts, searched depth first, so text
        // that also appears earlier in the tree is the one tapped.
        View v = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not in " + shown(activity), v != null);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            // Turns the row into its adapter position, header rows included, and fires the list's
            // item click as a real tap on that row would.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
    }

    private static View find(View view, String text) {
        // Views that are not visible, together with their whole subtree, are skipped, so hidden
        // copies of a label are never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of the shown CharSequence, so styled or spanned
        // text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Types the word into the screen's et_search box and sends the keyboard's search action, which
     * is what starts the search.
     */
    private static void search(Activity activity, String word) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void opens(Activity from, Class<?> screen, JsonObject item) {
        // getNextStartedActivity takes the intent off the queue, so each start can be checked only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started screen must carry the seeded item's id as its "id" extra, which ties the row
        // back to the post or notice the test created.
        assertEquals(item.get("id").getAsString(), next.getStringExtra("id"));
    }

    /**
     * Moves the main looper's clock forward, running delayed tasks such as the end of a refresh
     * animation along the way.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays the window out tall, so lists bind all their rows. */
    private static List<String> shown(Activity activity) {
        // Measures the window exactly 720 wide and 4000 tall, so lists bind every row and not just
        // the first screenful. Many waits call this only for that side effect before reading
        // texts.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return StartApp.texts(root);
    }

    /** A finger drag over the view from y0 to y1, in steps, then lifted. */
    static void drag(View view, float y0, float y1) {
        // Sends a down event, ten moves 10 ms apart, each a tenth of the way, then an up event at
        // 120 ms, all at x = 100. From 1000 to 200 the moves land at 920, 840, … 200, which pulls
        // the list up; the reverse pulls it down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /**
     * Counts only the data rows. An adapter of 12 items with one header and one footer gives 10.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // The home feed shows the server's counters, tiles and newest posts; pulling up loads the
    // next page, pulling down reloads, the nearby tab lists the stored city's posts, a row opens it.
    @Test
    public void homeFeedPagesRefreshesAndOpensPost() throws Exception {
        // Twelve posts in the stored district and one elsewhere. So the 同城 counter reads 12 while
        // 公益 counts all 13, and the first page of 10 leaves 3 for page 2.
        for (int i = 1; i <= 12; i++) post("深圳帖子" + i, "440305", "2", "1");
        post("北京帖子", "110108", "1", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = main.findViewById(R.id.lv_test);
        // The first page holds ten posts; the header rows are not counted by rows.
        waitFor(() -> rows(feed) == 10);
        List<String> header = StartTest.adapterTexts(feed);
        assertTrue(header.toString(), header.contains("同城(12)"));
        assertTrue(header.toString(), header.contains("公益(13)"));
        assertTrue(header.toString(), header.contains("公告(0)"));
        assertTrue(header.toString(), header.contains("最新发布12条"));
        assertTrue(header.toString(), header.contains("北京帖子"));
        // The banner shows the server's two ads; a tap opens the ad's link.
        shown(main);
        // Adapter position 0 is the header holding the banner and the counters; it is inflated
        // fresh here to reach the Banner.
        Banner banner = feed.getAdapter().getView(0, null, feed).findViewById(R.id.new_banner);
        ViewPager ads = null;
        // The Banner's pages sit in a ViewPager among its children; the loop keeps the last one it
        // meets.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) ads = (ViewPager) banner.getChildAt(i);
        }
        assertEquals(2, ads.getAdapter().getCount());
        ads.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        // The first ad's link is the server's page/help path, opened as a plain VIEW intent.
        assertEquals(server.baseUrl() + "page/help", ad.getDataString());

        // Pull up at the end of the list: page 2.
        shown(main);
        // The list must rest on its last row, or the refresh layout treats an upward drag as
        // scrolling instead of loading more.
        feed.setSelection(feed.getCount() - 1);
        shown(main);
        drag(main.findViewById(R.id.left_refresh_layout), 1000, 200);
        // Three seconds lets the refresh layout finish its animation and send the page-2 request.
        idleFor(3000);
        // 10 from page 1 plus the remaining 3 Shenzhen posts gives 13; the other city's post does
        // not count here.
        waitFor(() -> rows(feed) == 13);
        assertTrue(StartTest.adapterTexts(feed).contains("深圳帖子1"));

        // Pull down at the top: the list starts again from page 1 with the new post first.
        JsonObject newest = post("刚发布的帖子", "440305", "1", "1");
        feed.setSelection(0);
        shown(main);
        drag(main.findViewById(R.id.left_refresh_layout), 200, 1000);
        idleFor(3000);
        // A pull-down replaces the list with page 1 again, so the count drops back to 10 and does
        // not grow.
        waitFor(() -> rows(feed) == 10);
        // The first row after the headers must be the post just created, which shows the list is
        // ordered newest first.
        List<String> first = StartApp.texts(feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed));
        assertTrue(first.toString(), first.contains("刚发布的帖子"));
        // … and pulling up again brings its page 2.
        feed.setSelection(feed.getCount() - 1);
        shown(main);
        drag(main.findViewById(R.id.left_refresh_layout), 1000, 200);
        idleFor(3000);
        // Now 14 posts exist, so page 2 after the reload brings the total to 14.
        waitFor(() -> rows(feed) == 14);
        assertEquals(14, rows(feed));

        // The nearby tab: only the stored city's posts.
        main.findViewById(R.id.ll_nearbypublish_container).performClick();
        ListView nearby = main.findViewById(R.id.lv_right);
        waitFor(() -> rows(nearby) == 10);
        // Only the stored city's posts appear on the nearby tab, so the post from the other region
        // code is missing.
        assertFalse(StartTest.adapterTexts(nearby).contains("北京帖子"));

        // A row opens the post.
        View row = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
        row.findViewById(R.id.item_ll).performClick();
        opens(main, PublishDetailsActivity.class, newest);
    }

    // The scanner reads the QR image; its text is the post id that CodeUrlActivity opens.
    @Test
    public void scannedCodeOpensThePostPage() throws Exception {
        // The QR text "42" stands for a post id; the scan result leads to CodeUrlActivity.
        MainActivity main = scan(qrImage("42"));
        CodeUrlActivity page = follow(main, CodeUrlActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The page loads the server's question/info address with the scanned id as its query.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("question/info?id=42"));
    }

    // An image holding no code is a failed scan.
    @Test
    public void imageWithoutCodeIsAFailedScan() throws Exception {
        // A newly created TYPE_INT_RGB image is all black, so it holds no code to decode.
        File blank = File.createTempFile("blank", ".png");
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", blank);
        MainActivity main = scan(blank);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        // A failed scan shows the toast and starts no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static File qrImage(String text) throws Exception {
        // Encodes the text as a 200×200 matrix, then paints each module black when set and white
        // otherwise before writing it as a PNG temp file.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Taps the home screen's scan button with the camera allowed; the scanner sees the image. */
    private MainActivity scan(File image) throws Exception {
        // Set before CaptureActivity is built, so the scanner finds the image path during its
        // setup.
        System.setProperty("radish.qr.image", image.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = main.findViewById(R.id.lv_test);
        // The scan button sits in the header row at adapter position 0, inflated fresh here.
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.iv_sao).performClick();
        Intent toScanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner).setup().get();
        // The scanner decodes the image and finishes within setup, so its result is ready at once;
        // it is then handed back the same way as back does for pickers.
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // Each category tab lists the posts of its category that hold the word; none: the empty view.
    @Test
    public void keywordSearchListsEachCategory() throws Exception {
        // Two posts hold 钱包, one in genre 2 and one in genre 4; the third lacks the word.
        post("地铁站丢了黑色钱包", "440305", "2", "1");
        post("在商场捡到一个钱包", "440305", "4", "4");
        post("寻找走失的老人", "440305", "1", "1");
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("title", "公益");
        SearchActivity empty = Robolectric.buildActivity(SearchActivity.class, fromHome).setup().get();
        EditText box = empty.findViewById(R.id.et_search);
        box.setText("钱包");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the search starts a new SearchActivity with the results instead of filling
        // the first one.
        SearchActivity search = follow(empty, SearchActivity.class);
        // Each tab index is the genre minus one, so the genre-4 post shows on tab 3 and the
        // genre-2 post on tab 1, and neither shows on the other's tab.
        assertTrue(tabTexts(search, 3, "在商场捡到一个钱包").contains("在商场捡到一个钱包"));
        assertFalse(tabTexts(search, 3, "在商场捡到一个钱包").contains("地铁站丢了黑色钱包"));
        assertTrue(tabTexts(search, 1, "地铁站丢了黑色钱包").contains("地铁站丢了黑色钱包"));
        // 寻人 has no post with the word: its empty view.
        tabTexts(search, 0, null);
        View none = tab(search, 0).getView().findViewById(R.id.ll_item_no_news_content);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    private static Fragment tab(SearchActivity search, int index) {
        ViewPager pager = search.findViewById(R.id.sitedtails_viewpager);
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<index>. A tab's
        // fragment exists only once the pager has created it, which is why tabTexts selects the
        // tab first.
        return search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    /** Shows the tab and waits until it lists the text. */
    private static List<String> tabTexts(SearchActivity search, int index, String text) throws InterruptedException {
        ViewPager pager = search.findViewById(R.id.sitedtails_viewpager);
        pager.setCurrentItem(index);
        // shown never returns null; that check is there only so the tall layout happens on every
        // poll before the tab's texts are read.
        waitFor(() -> text == null || (shown(search) != null && StartApp.texts(tab(search, index).getView()).contains(text)));
        return StartApp.texts(tab(search, index).getView());
    }

    // A public-welfare category lists the stored city's posts of that category; a site and
    // place narrow it, the search finds a word within those filters, and a row opens the post.
    @Test
    public void publicWelfareCategoryFilteredSearchedAndOpened() throws Exception {
        // The bag post is the oldest of the genre-2 posts, so with ten newer ones it lands on page
        // 2.
        JsonObject bag = post("在深圳北站丢了背包", "440309", "2", "3", "深圳北站");
        post("在深圳大学丢了校园卡", "440305", "2", "1", "深圳大学");
        for (int i = 1; i <= 10; i++) post("深圳大学失物" + i, "440305", "2", "1", "深圳大学");
        post("寻找走失的老人", "440305", "1", "3", "深圳北站");
        post("在北京站丢了手机", "110101", "2", "3", "北京站");
        PublicwelfareActivity menu = open(PublicwelfareActivity.class);
        menu.findViewById(R.id.publicwelfare_findGoods).performClick();
        SiteNoTabActivity list = follow(menu, SiteNoTabActivity.class);
        // 12 = the bag, the campus card and ten more lost items, from both of the stored city's
        // district codes. The genre-1 post and the post from the other region are left out.
        waitFor(() -> shown(list).contains("共12条信息"));
        List<String> all = shown(list);
        assertTrue(all.toString(), all.contains("深圳大学失物10") && all.contains("深圳市"));
        assertFalse(all.toString(), all.contains("寻找走失的老人") || all.contains("在北京站丢了手机") || all.contains("在深圳北站丢了背包"));
        // Pulling up at the end brings the next page.
        drag(list.findViewById(R.id.mMaterialRefreshLayout), 3000, 1000);
        waitFor(() -> shown(list).contains("在深圳北站丢了背包"));
        assertTrue(shown(list).contains("在深圳大学丢了校园卡") && shown(list).contains("深圳大学失物10"));

        // The site picker opens a place picker; the two back calls run in reverse, place picker to
        // site picker, then site picker to the list.
        tap(list, "所有场所");
        SelecteSiteActivity sites = follow(list, SelecteSiteActivity.class);
        waitFor(() -> shown(sites).contains("车站"));
        tap(sites, "车站");
        ChooseSecondSiteActivityAll places = follow(sites, ChooseSecondSiteActivityAll.class);
        waitFor(() -> shown(places).contains("深圳北站"));
        tap(places, "深圳北站");
        back(sites, places);
        back(list, sites);
        // Only the bag post is in genre 2 at 深圳北站, so the count drops to 1.
        waitFor(() -> shown(list).contains("共1条信息"));
        assertFalse(shown(list).contains("在深圳大学丢了校园卡"));
        assertTrue(shown(list).contains("在深圳北站丢了背包"));

        // The search screen opened from the narrowed list still finds the bag post and opens it
        // with its own id.
        list.findViewById(R.id.toolbar_menu_right_search).performClick();
        SiteSearchActivity found = follow(list, SiteSearchActivity.class);
        search(found, "背包");
        waitFor(() -> shown(found).contains("在深圳北站丢了背包"));
        tap(found, "在深圳北站丢了背包");
        opens(found, PublishDetailsActivity.class, bag);
    }

    // The notices of the stored city; another city chosen lists its notices; a search finds a
    // word; a row opens the notice.
    @Test
    public void noticesOfTheChosenCitySearchedAndOpened() throws Exception {
        // One notice in each of three region codes; the first two belong to the stored city, so
        // the list starts at 2.
        notice(user, "南山区停水通知", "440305", "1", "深圳大学");
        JsonObject exam = notice(user, "深圳北站考试安排", "440309", "3", "深圳北站");
        notice(user, "天河区停电通知", "440106", "4", "天河城");
        ActivityController<NoticeActivity> screen = launch(NoticeActivity.class, "title", "公告");
        NoticeActivity list = screen.get();
        waitFor(() -> shown(list).contains("共2条公告"));
        assertTrue(shown(list).contains("南山区停水通知"));
        assertFalse(shown(list).contains("天河区停电通知"));

        tap(list, "深圳市");
        CityIndexActivity cities = follow(list, CityIndexActivity.class);
        waitFor(() -> shown(cities).contains("广州市"));
        tap(cities, "广州市");
        // Pausing before the result and resuming after it puts onActivityResult between onPause
        // and onResume, as Android does on a device.
        screen.pause();
        back(list, cities);
        screen.resume();
        // After choosing the other city, only its single notice remains and the city label shows
        // its name.
        waitFor(() -> shown(list).contains("共1条公告"));
        assertTrue(shown(list).contains("天河区停电通知"));
        assertTrue(shown(list).contains("广州市"));

        // Choosing the stored city again before searching means the search runs within that city,
        // where the exam notice lives.
        tap(list, "广州市");
        CityIndexActivity again = follow(list, CityIndexActivity.class);
        waitFor(() -> shown(again).contains("深圳市"));
        tap(again, "深圳市");
        back(list, again);
        list.findViewById(R.id.toolbar_menu_right_search).performClick();
        SiteSearchActivity found = follow(list, SiteSearchActivity.class);
        search(found, "考试");
        waitFor(() -> shown(found).contains("深圳北站考试安排"));
        // The other notice of the same city lacks the word 考试, so the search leaves it out.
        assertFalse(shown(found).contains("南山区停水通知"));
        tap(found, "深圳北站考试安排");
        opens(found, NoticeDetailsActivityNew.class, exam);
    }

    // A city's posts in five category tabs, opening on the newest post's category; a city and
    // a place chosen through the pickers narrow them; a row opens the post.
    @Test
    public void cityPostsInCategoryTabsNarrowedToAChosenPlace() throws Exception {
        // Three posts in the stored city and one elsewhere; the bag post is the newest.
        post("车站寻找走失儿童", "440309", "1", "3", "深圳北站");
        post("在深圳大学丢了校园卡", "440305", "2", "1", "深圳大学");
        JsonObject bag = post("在深圳北站丢了背包", "440309", "2", "3", "深圳北站");
        post("北京站捡到钱包", "110101", "4", "3", "北京站");
        PlaceDetailsActivity city = open(PlaceDetailsActivity.class, "title", "同城", "siteName", "所有场所");
        waitFor(() -> shown(city).contains("在深圳北站丢了背包") && shown(city).contains("车站寻找走失儿童"));
        List<String> all = shown(city);
        // 共3条信息 counts every category of the city, and the label shows the stored district name.
        assertTrue(all.toString(), all.contains("共3条信息") && all.contains("南山区") && all.contains("在深圳大学丢了校园卡"));
        assertFalse(all.contains("北京站捡到钱包"));
        // The screen opens on the newest post's category: the bag post's genre 2 gives tab index
        // 1.
        assertEquals(1, ((ViewPager) city.findViewById(R.id.pager)).getCurrentItem());

        tap(city, "南山区");
        CityIndexActivity cities = follow(city, CityIndexActivity.class);
        waitFor(() -> shown(cities).contains("深圳市"));
        tap(cities, "深圳市");
        // Choosing a city here starts a new PlaceDetailsActivity rather than returning a result,
        // and the place picker later does the same.
        PlaceDetailsActivity shenzhen = follow(cities, PlaceDetailsActivity.class);
        waitFor(() -> shown(shenzhen).contains("深圳市"));
        tap(shenzhen, "所有场所");
        SelectAearActivity sites = follow(shenzhen, SelectAearActivity.class);
        waitFor(() -> shown(sites).contains("车站"));
        tap(sites, "车站");
        ChooseSecondSiteActivityForSite places = follow(sites, ChooseSecondSiteActivityForSite.class);
        waitFor(() -> shown(places).contains("深圳北站"));
        tap(places, "深圳北站");
        PlaceDetailsActivity station = follow(places, PlaceDetailsActivity.class);
        waitFor(() -> shown(station).contains("在深圳北站丢了背包"));
        // Two posts were made at 深圳北站: the missing child and the bag.
        assertTrue(shown(station).contains("共2条信息"));
        assertFalse(shown(station).contains("在深圳大学丢了校园卡"));
        tap(station, "在深圳北站丢了背包");
        opens(station, PublishDetailsActivity.class, bag);
    }

    // The 场所 tab lists the sites; a site lists the organisations of the stored city with
    // their counts; an organisation shows its own posts in category tabs.
    @Test
    public void organisationsOfASiteAndTheirPosts() throws Exception {
        // Two organisations, only one in the stored city; it has two posts at the station, and a
        // third post there is made by the ordinary user.
        JsonObject org = organisation("13900000003", "深圳北站服务中心", "440309");
        organisation("13900000004", "北京站服务台", "110101");
        postBy(org, "车站寻找走失儿童", "440309", "1", "3", "深圳北站");
        JsonObject umbrella = postBy(org, "捡到蓝色雨伞", "440309", "4", "3", "深圳北站");
        post("在深圳北站丢了背包", "440309", "2", "3", "深圳北站");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "场所");
        // The home tab's tiles name the sites too: wait for the site list's own first row.
        waitFor(() -> shown(main).contains("所有场所"));
        tap(main, "车站");
        PublishCityActivity orgs = follow(main, PublishCityActivity.class);
        waitFor(() -> shown(orgs).contains("深圳北站服务中心"));
        assertFalse(shown(orgs).contains("北京站服务台"));
        // The "2" is the count of the Shenzhen organisation's own posts; the user's post at the
        // same place is not counted.
        assertTrue(shown(orgs).toString(), shown(orgs).contains("2"));
        tap(orgs, "深圳北站服务中心");
        CsXxActivity detail = follow(orgs, CsXxActivity.class);
        waitFor(() -> shown(detail).contains("捡到蓝色雨伞") && shown(detail).contains("车站寻找走失儿童"));
        assertFalse(shown(detail).contains("在深圳北站丢了背包"));
        // The organisation's newest post is the umbrella in genre 4, so the detail screen opens on
        // tab 3.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        tap(detail, "捡到蓝色雨伞");
        opens(detail, PublishDetailsActivity.class, umbrella);
    }

    // With no stored location the organisations list says so and asks for a city.
    @Test
    public void organisationsWithoutALocationAskForACity() throws Exception {
        // Only area_code is cleared; the other location keys set in setup keep their values.
        Remember.putString("area_code", "");
        PublishCityActivity orgs = open(PublishCityActivity.class, "title", "车站", "site", "3");
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        // Without a location the city label reads 未知, and tapping the city row opens the picker in
        // the style the publish screen uses.
        assertTrue(shown(orgs).contains("未知"));
        orgs.findViewById(R.id.rela_city).performClick();
        CityIndexActivity cities = follow(orgs, CityIndexActivity.class);
        assertEquals("new", cities.getIntent().getStringExtra("style"));
    }

    /** An organisation's account as its certification leaves it: type 2, its site and city. */
    private JsonObject organisation(String phone, String name, String city) {
        JsonObject org = server.store().createUser(phone, "secret9");
        org.addProperty("type", "2");
        org.addProperty("name", name);
        org.addProperty("site", "3");
        org.addProperty("city_id", city);
        return org;
    }

    // The region pickers show the server's regions and return the choice as their callers
    // read it: province → city → district; a city then its district; a city found by name.
    @Test
    public void regionPickersReturnTheChosenRegion() throws Exception {
        ProvinceActivity provinces = open(ProvinceActivity.class);
        waitFor(() -> shown(provinces).contains("广东省"));
        tap(provinces, "广东省");
        CityActivity cities = follow(provinces, CityActivity.class);
        waitFor(() -> shown(cities).contains("深圳市"));
        assertFalse(shown(cities).contains("北京市"));
        tap(cities, "深圳市");
        DistrictActivity districts = follow(cities, DistrictActivity.class);
        waitFor(() -> shown(districts).contains("南山区"));
        tap(districts, "南山区");
        back(cities, districts);
        back(provinces, cities);
        Intent region = shadowOf(provinces).getResultIntent();
        // The province comes back by name and the city and district by code, each as a
        // Serializable Province extra.
        assertEquals("广东省", ((Province) region.getSerializableExtra("province_info")).getName());
        assertEquals("440300", ((Province) region.getSerializableExtra("city_info")).getAdcode());
        assertEquals("440305", ((Province) region.getSerializableExtra("district_info")).getAdcode());

        SelectCityActivity city = open(SelectCityActivity.class);
        waitFor(() -> shown(city).contains("广州市"));
        tap(city, "广州市");
        // The tap on a city starts the district picker only after a load, so the test waits for
        // that start before following it.
        waitFor(() -> shadowOf(city).peekNextStartedActivity() != null);
        PublishDistrictActivity district = follow(city, PublishDistrictActivity.class);
        waitFor(() -> shown(district).contains("天河区"));
        tap(district, "天河区");
        back(city, district);
        Intent chosen = shadowOf(city).getResultIntent();
        // The result carries city and district as separate name and code strings, unlike the
        // province picker's Province objects.
        assertEquals("广州市", chosen.getStringExtra("cityname"));
        assertEquals("440100", chosen.getStringExtra("citycode"));
        assertEquals("天河区", chosen.getStringExtra("areaname"));
        assertEquals("440106", chosen.getStringExtra("areacode"));

        // The notice and welfare lists take a city found by name through an event.
        CityListener listener = new CityListener();
        // Registered before the tap so the city event reaches it; unregistered right after, so
        // later tests do not collect events.
        EventBus.getDefault().register(listener);
        CityIndexActivity index = open(CityIndexActivity.class, "style", "gongyi");
        ((EditText) index.findViewById(R.id.seach)).setText("北京");
        waitFor(() -> shown(index).contains("北京市"));
        assertFalse(shown(index).contains("广州市"));
        tap(index, "北京市");
        EventBus.getDefault().unregister(listener);
        assertEquals("110100", listener.picked.get(0).getCode());
        // The gongyi style sends the city as an event and closes the index rather than setting a
        // result.
        assertTrue(index.isFinishing());

        // The publish screen's picker (style "new") hands a searched city back as result 1001.
        CityIndexActivity forPost = open(CityIndexActivity.class, "style", "new");
        ((EditText) forPost.findViewById(R.id.seach)).setText("北京");
        waitFor(() -> shown(forPost).contains("北京市"));
        tap(forPost, "北京市");
        assertEquals(1001, shadowOf(forPost).getResultCode());
        assertEquals("110100", shadowOf(forPost).getResultIntent().getStringExtra("citycode"));
    }

    // The site, place, unit and date pickers show the server's sites (or the place search's
    // places) and return the choice as their callers read it.
    @Test
    public void siteUnitPlaceAndDatePickersReturnTheChoice() throws Exception {
        PlaceActivity site = open(PlaceActivity.class);
        waitFor(() -> shown(site).contains("医院"));
        tap(site, "医院");
        // The site picker answers with result code 100 and the chosen site's id as a string.
        assertEquals(100, shadowOf(site).getResultCode());
        assertEquals("2", shadowOf(site).getResultIntent().getStringExtra("id"));

        PlaceNoAllActivity sites = open(PlaceNoAllActivity.class, "cityName", "深圳市", "cityCode", "440300");
        waitFor(() -> shown(sites).contains("车站"));
        assertFalse(shown(sites).contains("所有场所"));

        // The place picker gets the city, the site id and the site name; it lists only that city's
        // places of that site.
        ChooseSecondSiteActivity place = open(ChooseSecondSiteActivity.class, "siteName", "车站", "cityName", "深圳市",
                "cityCode", "440300", "site", "3", "id", "3", "name", "车站");
        waitFor(() -> shown(place).contains("深圳北站"));
        assertFalse(shown(place).contains("北京站"));
        tap(place, "深圳北站");
        Intent at = shadowOf(place).getResultIntent();
        assertEquals("深圳北站", at.getStringExtra("citySiteName"));
        // Besides the name it returns the place's address and longitude as strings, and the site
        // id again.
        assertEquals("龙华区致远中路28号", at.getStringExtra("Direction"));
        assertEquals("114.029", at.getStringExtra("longitude"));
        assertEquals("3", at.getStringExtra("id"));

        OneLevelActivity one = open(OneLevelActivity.class, "areaid", "440305");
        waitFor(() -> shown(one).contains("车站"));
        tap(one, "车站");
        // The first-level unit comes back as a Serializable UnitBean under "one_level".
        UnitBean unit = (UnitBean) shadowOf(one).getResultIntent().getSerializableExtra("one_level");
        assertEquals("3", unit.getId());
        // The second level is built with that UnitBean passed back in, which limits its list to
        // units under 车站.
        Intent toTwo = new Intent(RuntimeEnvironment.getApplication(), TwoLevelActivity.class)
                .putExtra("areaid", "440305").putExtra("one_level", unit);
        TwoLevelActivity two = Robolectric.buildActivity(TwoLevelActivity.class, toTwo).setup().get();
        waitFor(() -> shown(two).contains("汽车站"));
        assertFalse(shown(two).contains("医院"));
        tap(two, "汽车站");
        assertEquals("32", ((UnitBean) shadowOf(two).getResultIntent().getSerializableExtra("two_level")).getId());

        ChooseOneLevelActivity unitForNotices = open(ChooseOneLevelActivity.class, "areaid", "440305");
        waitFor(() -> shown(unitForNotices).contains("商场"));
        tap(unitForNotices, "商场");
        // The notice unit picker returns the site id as a plain "site" string, not a UnitBean.
        assertEquals("4", shadowOf(unitForNotices).getResultIntent().getStringExtra("site"));

        ChooseSiteActivity browse = open(ChooseSiteActivity.class);
        waitFor(() -> shown(browse).contains("医院"));
        tap(browse, "医院");
        // The browsing site picker opens SiteDetailsActivity with the site id instead of returning
        // a result.
        Intent siteDetails = shadowOf(browse).getNextStartedActivity();
        assertEquals(SiteDetailsActivity.class.getName(), siteDetails.getComponent().getClassName());
        assertEquals("2", siteDetails.getStringExtra("site"));

        // The chosen day goes in as milliseconds under "birthday"; confirming starts
        // SiteDetailsActivity with the date formatted as year, month and day joined by dashes.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 15, 12, 0);
        Intent toDate = new Intent(RuntimeEnvironment.getApplication(), ChooseDateActivity.class)
                .putExtra("title", "同城").putExtra("birthday", day.getTimeInMillis());
        ChooseDateActivity date = Robolectric.buildActivity(ChooseDateActivity.class, toDate).setup().get();
        date.findViewById(R.id.tv_sure).performClick();
        Intent byDate = shadowOf(date).getNextStartedActivity();
        assertEquals(SiteDetailsActivity.class.getName(), byDate.getComponent().getClassName());
        assertEquals("2024-03-15", byDate.getStringExtra("returnChooseBirth"));
    }

    // The demo screens open and show their content: the two home-feed demos list the
    // server's newest posts, the banner demo its five pictures, the video demo plays the path given.
    @Test
    public void demoScreensShowTheirContent() throws Exception {
        post("演示用的帖子", "440305", "2", "1");
        TestCoolingLayoutActivity cooling = open(TestCoolingLayoutActivity.class);
        waitFor(() -> shown(cooling).contains("演示用的帖子"));
        assertTrue(shown(cooling).contains("演示用的帖子"));

        TestMainScorllActivity scroll = open(TestMainScorllActivity.class);
        waitFor(() -> shown(scroll).contains("演示用的帖子"));
        assertTrue(shown(scroll).toString(), shown(scroll).contains("最新发布") && shown(scroll).contains("附近发布"));
        // The scroll demo must contain its custom recycler view somewhere in the view tree.
        assertTrue(find(scroll.getWindow().getDecorView(), TestMyEasyRecyclerView.class) != null);

        TestBanner banner = open(TestBanner.class);
        shown(banner);
        // The banner demo's pictures sit in the first ViewPager found in its tree.
        ViewPager pictures = find(banner.getWindow().getDecorView(), ViewPager.class);
        assertEquals(5, pictures.getAdapter().getCount());

        String video = server.baseUrl() + "files/demo.mp4";
        TestVideoViewActivity player = open(TestVideoViewActivity.class, "videopath", video);
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(video, shadowOf(view).getVideoPath());
        // START means the activity called start() on the player after setting the path it was
        // given.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // The player attaches its controls again when its surface comes back; the full-screen
        // button is still there and turns the screen.
        java.lang.reflect.Field controls = TestVideoViewActivity.class.getDeclaredField("mController");
        controls.setAccessible(true);
        android.widget.MediaController controller = (android.widget.MediaController) controls.get(player);
        // Anchoring twice plays out the surface coming back, when the player attaches its controls
        // again.
        controller.setAnchorView(view);
        controller.setAnchorView(view);
        // The 全屏 button must still be inside the controller after that and switch the screen to
        // landscape.
        find(controller, "全屏").performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    // The older screens of these jobs open and show the server's posts, notices, sites and cities.
    @Test
    public void olderBrowsingScreensShowTheServersData() throws Exception {
        JsonObject org = organisation("13900000005", "深圳北站服务中心", "440309");
        postBy(org, "旧页面里的帖子", "440309", "1", "3", "深圳北站");
        notice(org, "旧页面里的公告", "440309", "3", "深圳北站");
        // Each row gives a screen's class name, the text it must show, then extra key and value
        // pairs.
        String[][] screens = {
                {"com.obveren.radish.ui.index.MainActivity", "旧页面里的帖子"},
                {"com.obveren.radish.ui.index.main.MainFragmentNewNewTest", "旧页面里的帖子"},
                {"com.obveren.radish.ui.area.BenefitSearchActivity", "旧页面里的帖子", "title", "公益", "search", "旧页面"},
                {"com.obveren.radish.ui.area.BenefitSearchActivityNew", "旧页面里的帖子", "title", "公益", "search", "旧页面"},
                {"com.obveren.radish.ui.index.PublicwelfareActivity", "寻人"},
                {"com.obveren.radish.ui.notice.NoticeActivityNew", "旧页面里的公告", "title", "公告"},
                {"com.obveren.radish.ui.notice.NoticeActivity", "旧页面里的公告"},
                {"com.obveren.radish.ui.notice.MechanNoticeActivity", "旧页面里的公告", "id", org.get("id").getAsString(),
                        "mechanName", "深圳北站服务中心", "machanHead", ""},
                {"com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity", "旧页面里的帖子", "title", "同城",
                        "siteName", "所有场所", "cityname", "深圳市", "citycode", "440300"},
                {"com.obveren.radish.ui.area.SiteDetailsActivity", "旧页面里的帖子", "title", "同城", "cityname", "深圳市", "citycode", "440300"},
                {"com.obveren.radish.ui.area.SiteDetailsFromMainActivity", "旧页面里的帖子", "title", "同城", "cityname", "深圳市",
                        "citycode", "440300", "type", "1"},
                {"com.obveren.radish.ui.publish.PublishCityIndexActivity", "广州市"},
                {"com.obveren.radish.ui.area.SelecteSiteForSiteDetailActivity", "商场", "cityName", "深圳市", "cityCode", "440300"},
        };
        for (String[] screen : screens) {
            // Class.forName loads each screen by name; copyOfRange drops the first two cells, so
            // the BenefitSearchActivity row passes ("title", "公益", "search", "旧页面").
            Activity shown = open(Class.forName(screen[0]).asSubclass(Activity.class), Arrays.copyOfRange(screen, 2, screen.length));
            // The lambda captures the loop's own variable, which is effectively final within each
            // pass.
            waitFor(() -> shown(shown).contains(screen[1]));
            assertTrue(screen[0] + " " + shown(shown), shown(shown).contains(screen[1]));
        }
    }

    /**
     * Depth-first search for the first view of the type; unlike the text search it also looks
     * inside views that are not visible.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Stands where NoticeActivity and SiteNoTabActivity take the city found by name. */
    public static class CityListener {
        /**
         * Events arrive in order; the city test reads the first one.
         */
        final List<PublicCityMsgBean> picked = new ArrayList<>();

        @Subscribe
        public void onEvent(PublicCityMsgBean bean) {
            picked.add(bean);
        }
    }

    // The older recycler home screens give both lists the same header rows: once the nearby list
    // has shown them, the newest list scrolled back to its top shows them again.
    @Test
    public void recyclerHomeHeadersReturnAfterTheNearbyTab() throws Exception {
        // Twelve posts, so the 同城 counter reads 同城(12) and the newest list is long enough to
        // scroll past its headers.
        for (int i = 1; i <= 12; i++) post("深圳帖子" + i, "440305", "2", "1");
        // Each older home fragment runs in a bare FragmentActivity of its own.
        for (Fragment home : new Fragment[]{new MainFragmentRecyclerNew(), new MainFragmentNewRecyclerview()}) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment at once, so its two lists can be looked up on the
            // next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            RecyclerView feed = host.findViewById(R.id.lv_test);
            RecyclerView nearby = host.findViewById(R.id.lv_right);
            waitFor(() -> shown(host).contains("同城(12)") && shown(host).contains("深圳帖子3"));
            // On a phone-sized window the end of the newest list leaves its headers behind.
            onPhone(host);
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            onPhone(host);
            assertFalse(StartApp.texts(feed).contains("同城(12)"));
            host.findViewById(R.id.ll_nearbypublish_container_gone).performClick();
            onPhone(host);
            // Switching to the nearby tab shows the same header rows in that list.
            assertTrue(StartApp.texts(nearby).contains("同城(12)"));
            host.findViewById(R.id.ll_newpublish_container_gone).performClick();
            // Back on the newest tab and scrolled to the top, the headers must be bound again.
            feed.scrollToPosition(0);
            onPhone(host);
            assertTrue(StartApp.texts(feed).toString(), StartApp.texts(feed).contains("同城(12)"));
        }
    }

    /**
     * Lays the window out at 720×1280; unlike shown it reads no texts.
     */
    private static void onPhone(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    // The home lists given an ad show it in their ad rows (every fourth row, where the list
    // holds a stand-in copy of its first post), the newest and the nearby list alike.
    @Test
    public void homeListAdRowsShowTheLoadedAd() throws Exception {
        // The ad supplies only a description and an image URL on the test server, and ignores
        // clicks.
        NativeResponse ad = new NativeResponse() {
            public String getDesc() { return "广告的文字"; }
            public String getImageUrl() { return server.baseUrl() + "files/ad.jpg"; }
            public void handleClick(View view) { }
        };
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        MainListAdapaterRecycler newest = new MainListAdapaterRecycler(RuntimeEnvironment.getApplication());
        HomeZuixinParams.ListBean first = new HomeZuixinParams.ListBean();
        // Four rows with the first post repeated at position 3, the ad position; row 3 is where
        // the ad must appear.
        newest.addData(Arrays.asList(first, new HomeZuixinParams.ListBean(), new HomeZuixinParams.ListBean(), first));
        newest.addGGDatas(Arrays.asList(ad));
        // The view type at position 3 selects the ad row layout, which is then bound with the
        // loaded ad.
        RecyclerView.ViewHolder row = newest.createViewHolder(parent, newest.getItemViewType(3));
        newest.bindViewHolder(row, 3);
        assertTrue(StartApp.texts(row.itemView).contains("广告的文字"));

        MainListAdapaterRecyclerRight nearby = new MainListAdapaterRecyclerRight(RuntimeEnvironment.getApplication());
        NearbyParams.ListBean near = new NearbyParams.ListBean();
        // The nearby adapter gets the same four-row shape with its own row type and the same
        // single ad.
        nearby.addData(Arrays.asList(near, new NearbyParams.ListBean(), new NearbyParams.ListBean(), near));
        nearby.addGGDatas(Arrays.asList(ad));
        row = nearby.createViewHolder(parent, nearby.getItemViewType(3));
        nearby.bindViewHolder(row, 3);
        assertTrue(StartApp.texts(row.itemView).contains("广告的文字"));
    }

    // The welfare menu's last two options open their own lists, in both copies of the menu.
    @Test
    public void welfareMenusLastTwoOptionsOpenTheirOwnLists() throws Exception {
        // Both menu classes must behave the same for the last two options.
        for (Class<? extends Activity> screen : Arrays.asList(PublicwelfareActivity.class, com.obveren.radish.ui.index.PublicwelfareActivity.class)) {
            Activity menu = open(screen);
            // Each option's label and the "type" extra it must send to the list.
            String[][] options = {{"文明", "7"}, {"突发要闻", "6"}};
            for (String[] option : options) {
                tap(menu, option[0]);
                // Idling runs any start the click posted before the queue is read.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(menu).getNextStartedActivity();
                assertEquals(SiteNoTabActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(option[0], next.getStringExtra("title"));
                // Both options open the unfiltered list, with 所有场所 as the site name.
                assertEquals("所有场所", next.getStringExtra("siteName"));
                assertEquals(option[1], next.getStringExtra("type"));
            }
        }
    }
}
