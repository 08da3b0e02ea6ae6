/*
 * Drives the app's life-service screens under Robolectric against a test HTTP server whose record
 * tables the tests read and change directly. Each test signs in with login(), starts an activity
 * with start(), and moves through screens the way a user does: click() or tap() a view, follow()
 * the activity it opened, and giveBack() any result to the screen that asked for it. Screens are
 * measured and laid out by shown() before their text is read, because lists only make rows once
 * laid out. api() sets up orders and passengers with the same signed requests the app sends, so
 * screens later find them on the server. freshState() empties the order, payment, passenger and
 * game tables before every test, so counts start at zero.
 */
package com.obveren.radish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obveren.radish.ui.index.life.AddNewPassengerActivity;
import com.obveren.radish.ui.index.life.AddPassengerActivity;
import com.obveren.radish.ui.index.life.AircraftOrderActivity;
import com.obveren.radish.ui.index.life.BillRechargeActivity;
import com.obveren.radish.ui.index.life.BillRechargeFragment;
import com.obveren.radish.ui.index.life.BookAirTicketsActivity;
import com.obveren.radish.ui.index.life.BuyticketActivity;
import com.obveren.radish.ui.index.life.GameActivity;
import com.obveren.radish.ui.index.life.InfoActivity;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.index.life.LiftCityIndexActivity;
import com.obveren.radish.ui.index.life.MobilePhoneFragment;
import com.obveren.radish.ui.index.life.OrderDetailsActivity;
import com.obveren.radish.ui.index.life.PaymentActivity;
import com.obveren.radish.ui.index.life.PublicCityActivity;
import com.obveren.radish.ui.index.life.ReserveActivity;
import com.obveren.radish.ui.index.life.SelectDataActivity;
import com.obveren.radish.ui.index.life.TicketSeachActivity;
import com.obveren.radish.ui.index.life.TrainOrderActivity;
import com.obveren.radish.ui.index.life.TrainOrderDetailActivity;
import com.obveren.radish.ui.index.life.UnsubscribeActivity;
import com.obveren.radish.ui.index.life.contact.ContactActivity;
import com.obveren.radish.ui.index.life.fixedLineFragment;
import com.obveren.radish.ui.me.MeOrderActivity;
import com.obveren.radish.ui.me.MyPhoneOrderActivity;
import com.obveren.radish.ui.me.MyPhoneOrderDetailsActivity;
import com.obveren.radish.ui.me.TicketActivity;
import com.tumblr.remember.Remember;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Life services — the hub, ticket search and booking, orders, pay, top-up. */
public class LifeTest extends ServerTestBase {

    /**
     * Set by login() to the server's record of the signed-in account; api() reads its token, so
     * login() must run before any api() call.
     */
    private JsonObject user;

    /** The server lives for the whole class: the records these tests make are dropped before each test. */
    @Before
    public void freshState() {
        // Only these seven tables are emptied; the account made by login() is not among them.
        for (String table : new String[]{"flight_orders", "train_orders", "topup_orders", "payments", "flight_passengers", "train_passengers", "game_reads"}) {
            server.store().table(table).clear();
        }
    }

    /** Taps like a user: the click, then what it posted runs. */
    private static void click(View v) {
        // performClick runs the listener at once, but anything it posts to the main looper would
        // stay queued without the idle call below.
        v.performClick();
        // Idling the main looper runs everything posted so far, so the next assertion sees the
        // screen as the click left it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the login screen leaves it: token, status and the phone. */
    private void login() {
        // The token comes from the server's own account record, so requests the app signs with it
        // are accepted by the same server.
        user = server.store().createUser("13800138000", "secret1");
        // These three keys are what the screens read to decide that someone is signed in and which
        // phone number to fill in.
        Remember.putString("token_value", user.get("token").getAsString());
        Remember.putString("login_status", "Y");
        Remember.putString("user_phone", "13800138000");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass aims the caller's intent at the activity being built; setup() then takes it
        // through create, start and resume so its views exist and its first requests are sent.
        return Robolectric.buildActivity(cls, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Lays the screen out as on a phone, so lists make their rows. */
    private static View shown(Activity a) {
        // The decor view is the top of the window, so measuring it lays out every view the
        // activity shows.
        View root = a.getWindow().getDecorView();
        // Width is fixed at 720 pixels; height may grow up to 4000, enough for lists to make all
        // their rows without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Layout uses the height the measure pass chose, so views end up with real positions and
        // the RecyclerViews bind their holders.
        root.layout(0, 0, 720, root.getMeasuredHeight());
        return root;
    }

    private static List<String> texts(Activity a) {
        // Lays the activity out first, so rows of lists appear in the collected texts.
        return StartApp.texts(shown(a));
    }

    /** The first visible view showing exactly that text. */
    private static View withText(View root, String text) {
        // NO_ID in the call below lets a view of any id match.
        return withText(root, text, View.NO_ID);
    }

    /** The first visible view of that id (any id: NO_ID) showing exactly that text. */
    private static View withText(View root, String text, int id) {
        // An invisible or gone view is skipped together with all its children, so text on hidden
        // pages is never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matching is exact and case-sensitive on the whole text; a view that only contains the
        // text does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && (id == View.NO_ID || root.getId() == id)) return root;
        // Search is depth-first in child order, so the first match is the one earliest in the
        // layout tree.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text, id);
                if (v != null) return v;
            }
        }
        // Null tells callers nothing visible shows that text.
        return null;
    }

    /** Taps the view showing that text, or the nearest clickable view around it. */
    private static void tap(Activity a, String text) {
        View v = withText(shown(a), text);
        // The failure message lists every text on screen, so a wrong label is easy to spot.
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(a));
        tap(v);
    }

    /**
     * Text views inside rows are often not clickable themselves, so the loop below climbs to the
     * first clickable ancestor; when none is clickable it stops at the topmost view and clicks
     * that.
     */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static String toast() {
        // Null when no toast has been shown yet in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the result of an activity started for a result back to its starter, as Android does. */
    private static void giveBack(Activity from, Activity child) {
        // Robolectric looks up the request code by matching this intent against the ones started
        // for a result, so it must name the child's class; the child's result code and data are
        // then handed to the starter's result callback.
        shadowOf(from).receiveResult(new Intent(from, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void hubOpensTicketsTopUpAndTheServersGames() throws Exception {
        // The isNewGame extra makes the hub show its new-game marker, checked below.
        login();
        LifeActivity life = start(LifeActivity.class, new Intent().putExtra("isNewGame", true));
        assertEquals(View.VISIBLE, life.findViewById(R.id.item_new_game).getVisibility());

        click(life.findViewById(R.id.Plane_ticket));
        // getNextStartedActivity takes the intent off the queue, so each following click is
        // checked against its own intent.
        Intent plane = shadowOf(life).getNextStartedActivity();
        assertEquals(BuyticketActivity.class.getName(), plane.getComponent().getClassName());
        assertEquals("feiji", plane.getStringExtra("type"));
        click(life.findViewById(R.id.Train_tickets));
        assertEquals("huoche", shadowOf(life).getNextStartedActivity().getStringExtra("type"));
        click(life.findViewById(R.id.Bill));
        assertEquals(BillRechargeActivity.class.getName(), shadowOf(life).getNextStartedActivity().getComponent().getClassName());

        click(life.findViewById(R.id.ll_game));
        // The game screen opens only after the hub's request answers, so the test waits for a
        // started intent before following it.
        waitFor(() -> shadowOf(life).peekNextStartedActivity() != null);
        GameActivity games = follow(life, GameActivity.class);
        waitFor(() -> texts(games).contains("五子棋"));
        assertTrue(texts(games).toString(), texts(games).containsAll(java.util.Arrays.asList("中国象棋", "五子棋", "消消乐")));
        // One row in game_reads shows the game list was fetched from the server exactly once.
        assertEquals(1, server.store().table("game_reads").size());
        tap(games, "五子棋");
        // Each game row starts a view intent whose data is the game's address sent by the server.
        assertEquals("https://games.example.com/wuziqi", shadowOf(games).getNextStartedActivity().getDataString());
        tap(games, "消消乐");
        assertEquals("https://games.example.com/xiaoxiaole", shadowOf(games).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchFlightsBetweenTwoPickedCitiesOnAPickedDate() throws Exception {
        login();
        // The "flag" extra set to "chaxun" is left out later at the second start, which then opens
        // on the remembered route instead.
        BuyticketActivity buy = start(BuyticketActivity.class, new Intent().putExtra("type", "feiji").putExtra("title", "飞机票").putExtra("flag", "chaxun"));
        TextView from = buy.findViewById(R.id.ed_CFD);
        TextView to = buy.findViewById(R.id.ed_MBD);
        // With no route remembered yet, the departure field shows its prompt text.
        assertEquals("请选择城市", from.getText().toString());

        // Departure: a hot city of the server's list.
        click(from);
        // The picker loads its hot cities from the server, hence the wait before tapping.
        LiftCityIndexActivity picker = follow(buy, LiftCityIndexActivity.class);
        waitFor(() -> withText(shown(picker), "广州市") != null);
        tap(picker, "广州市");
        // Picking a city finishes the picker; giveBack then delivers its result, and only then
        // does the field change.
        assertTrue(picker.isFinishing());
        giveBack(buy, picker);
        assertEquals("广州市", from.getText().toString());

        // Destination: the history now holds Guangzhou; Beijing from the A–Z list.
        click(to);
        LiftCityIndexActivity index = follow(buy, LiftCityIndexActivity.class);
        View history = shown(index).findViewById(R.id.mEasyRecylerView_once);
        // The history list must hold exactly the one city picked before, nothing more.
        assertTrue(StartApp.texts(history).toString(), StartApp.texts(history).equals(java.util.Collections.singletonList("广州市")));
        // Restricting the match to R.id.tv_item picks the city from the A–Z list rows, not from
        // the history or hot lists that may show the same name.
        tap(withText(shown(index), "北京市", R.id.tv_item));
        giveBack(buy, index);
        assertEquals("北京市", to.getText().toString());

        // Date: the 15th of next month.
        click(buy.findViewById(R.id.ll_RQXZ));
        SelectDataActivity dates = follow(buy, SelectDataActivity.class);
        // Tapping ">" moves the calendar one month forward before the day is chosen.
        tap(dates, ">");
        tap(dates, "15");
        click(dates.findViewById(R.id.tv_sure));
        waitFor(dates::isFinishing);
        giveBack(buy, dates);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // %tY and %tm print the four-digit year and two-digit month of the same Calendar (%<
        // reuses the argument), so month 3 appears as 03 and the day is fixed at 15.
        String day = String.format("%tY-%<tm-15", next);
        assertEquals(day, ((TextView) buy.findViewById(R.id.tv_time)).getText().toString());

        click(buy.findViewById(R.id.button2));
        // The list fills after the server answers; an airport name in a row shows the results
        // came.
        waitFor(() -> texts(buy).contains("广州白云机场"));
        List<String> shown = texts(buy);
        assertTrue(shown.toString(), shown.contains("YC8810 云程航空"));
        assertTrue(shown.toString(), shown.contains("09:00"));

        // Departure typed into the search instead: Shenzhen has two flights to Beijing.
        click(from);
        LiftCityIndexActivity search = follow(buy, LiftCityIndexActivity.class);
        ((TextView) search.findViewById(R.id.seach)).setText("深圳");
        android.widget.ListView results = search.findViewById(R.id.mEasyRecylerView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // performItemClick with a null view calls the list's item-click listener for position 0,
        // the first search hit.
        results.performItemClick(null, 0, 0);
        // The typed search returns its pick straight to the departure field, with no giveBack
        // needed here.
        assertEquals("深圳市", from.getText().toString());
        click(buy.findViewById(R.id.button2));
        waitFor(() -> texts(buy).contains("YC8802 云程航空"));
        assertTrue(texts(buy).toString(), texts(buy).contains("HT1201 海天航空"));

        // Swapped, Beijing to Shenzhen has its own flight.
        click(buy.findViewById(R.id.iv));
        // The swap button exchanges the two fields, so Beijing becomes the departure.
        assertEquals("北京市", from.getText().toString());
        click(buy.findViewById(R.id.button2));
        waitFor(() -> texts(buy).contains("HT1202 海天航空"));
        // The next visit starts from the route last searched, as shown.
        BuyticketActivity again = start(BuyticketActivity.class, new Intent().putExtra("type", "feiji").putExtra("title", "飞机票"));
        // A fresh search screen opens on the last route searched, Beijing to Shenzhen, read from
        // what the previous searches stored.
        assertEquals("北京市", ((TextView) again.findViewById(R.id.ed_CFD)).getText().toString());
        click(again.findViewById(R.id.button2));
        waitFor(() -> texts(again).contains("HT1202 海天航空"));
    }

    @Test
    public void noFlightBetweenTwoCitiesLeavesTheListEmpty() throws Exception {
        login();
        // Stores a plane route with no flights on the server, so the search below comes back
        // empty.
        lastRoute("plane", "深圳市", "440300", "广州市", "440100");
        BuyticketActivity buy = start(BuyticketActivity.class, new Intent().putExtra("type", "feiji").putExtra("title", "飞机票"));
        click(buy.findViewById(R.id.button2));
        // The search shows a progress dialog; once it is gone the answer has been handled.
        waitFor(() -> !dialog().isShowing());
        assertEquals(0, buy.<RecyclerView>findViewById(R.id.EasyRecylerView).getAdapter().getItemCount());
        // An empty answer leaves the list empty without any toast.
        assertEquals(null, toast());
    }

    @Test
    public void olderCitySearchAndTheOtherOldScreensOpen() throws Exception {
        login();
        BuyticketActivity buy = start(BuyticketActivity.class, new Intent().putExtra("type", "huoche").putExtra("title", "火车票"));
        // Order "2" makes this older search fill the destination field of the train search screen
        // opened just before, not a result intent.
        TicketSeachActivity search = start(TicketSeachActivity.class, new Intent().putExtra("type", "huoche").putExtra("order", "2"));
        ((TextView) search.findViewById(R.id.seach)).setText("深圳");
        android.widget.ListView results = search.findViewById(R.id.mEasyRecylerView);
        // Exactly one city must match the typed text before the first row is chosen.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        assertEquals("深圳市", ((TextView) buy.findViewById(R.id.ed_MBD)).getText().toString());

        // These older screens only need to open and stay open.
        assertFalse(start(InfoActivity.class, new Intent()).isFinishing());
        PublicCityActivity cities = start(PublicCityActivity.class, new Intent().putExtra("style", "gonggao"));
        assertEquals(View.VISIBLE, cities.findViewById(R.id.seach).getVisibility());
        assertFalse(start(com.obveren.radish.wxapi.WXPayEntryActivity.class, new Intent()).isFinishing());
    }

    /** The route the search screen remembers from its last query. */
    private static void lastRoute(String kind, String name1, String code1, String name2, String code2) {
        // Keys follow remember_recent_<kind>_name_N and _code_N, with 1 for departure and 2 for
        // destination; kind is "plane" or "train" as used here.
        Remember.putString("remember_recent_" + kind + "_name_1", name1);
        Remember.putString("remember_recent_" + kind + "_code_1", code1);
        Remember.putString("remember_recent_" + kind + "_name_2", name2);
        Remember.putString("remember_recent_" + kind + "_code_2", code2);
    }

    private static RecyclerView.ViewHolder row(Activity a, int listId, int position) {
        // Lays the screen out first, since findViewHolderForAdapterPosition returns null for rows
        // that were never bound.
        shown(a);
        RecyclerView list = a.findViewById(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with all shown texts instead of returning null, so callers can use the holder
        // directly.
        if (holder == null) throw new AssertionError("no row " + position + " in " + texts(a));
        return holder;
    }

    private static android.app.Dialog dialog() {
        // The most recent dialog Robolectric saw shown, whether or not it is still showing.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Adds a saved passenger through the new-passenger form opened from the passenger list. */
    private void addFlightPassenger(AddPassengerActivity passengers, String name, String idNumber) throws Exception {
        // The list screen must be open and its add button live; the form opened here reports back
        // through giveBack.
        click(passengers.findViewById(R.id.ib_add));
        AddNewPassengerActivity form = follow(passengers, AddNewPassengerActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText(name);
        click(form.findViewById(R.id.id_type));
        // The id-type chooser is a dialog; tv_SFZ picks the first kind of document offered.
        click(dialog().findViewById(R.id.tv_SFZ));
        ((TextView) form.findViewById(R.id.id_number)).setText(idNumber);
        ((TextView) form.findViewById(R.id.id_birthday)).setText("1990-01-01");
        click(form.findViewById(R.id.btn_QD));
        // The form finishes only after the server saves the passenger, so the test waits before
        // giving its result back.
        waitFor(form::isFinishing);
        giveBack(passengers, form);
        // The list reloads from the server; the name showing up proves the new passenger was
        // saved.
        waitFor(() -> texts(passengers).contains(name));
    }

    /** Opens the flight search on the remembered route and books the second flight's second cabin. */
    private BookAirTicketsActivity bookingOfSecondFlight() throws Exception {
        // A route with two flights on the server, so the row at position 1 exists.
        lastRoute("plane", "深圳市", "440300", "北京市", "110100");
        BuyticketActivity buy = start(BuyticketActivity.class, new Intent().putExtra("type", "feiji").putExtra("title", "飞机票"));
        click(buy.findViewById(R.id.button2));
        waitFor(() -> texts(buy).contains("YC8802 云程航空"));
        // Row 1 is the second flight; its rl_item area opens the cabin list.
        click(row(buy, R.id.EasyRecylerView, 1).itemView.findViewById(R.id.rl_item));
        AircraftOrderActivity cabins = follow(buy, AircraftOrderActivity.class);
        assertTrue(texts(cabins).toString(), texts(cabins).contains("公务舱"));
        // Row 1 of the cabin list is the second cabin; its tv_YD button opens the booking form.
        click(row(cabins, R.id.ticket_EasyRecyclerView, 1).itemView.findViewById(R.id.tv_YD));
        return follow(cabins, BookAirTicketsActivity.class);
    }

    @Test
    public void bookAFlightCabinForASavedPassenger() throws Exception {
        login();
        BookAirTicketsActivity book = bookingOfSecondFlight();
        assertEquals("公务舱", ((TextView) book.findViewById(R.id.region)).getText().toString());
        // The contact phone is filled in from the signed-in number.
        assertEquals("13800138000", ((TextView) book.findViewById(R.id.tv_phone)).getText().toString());

        // Passengers saved on the server: two added, one deleted, the other chosen.
        click(book.findViewById(R.id.addperson));
        AddPassengerActivity passengers = follow(book, AddPassengerActivity.class);
        // The list starts empty, which the screen reports with this toast.
        waitFor(() -> "暂无更多乘客信息".equals(toast()));
        addFlightPassenger(passengers, "张三", "440301199001011234");
        addFlightPassenger(passengers, "李四", "440301199202022345");
        // Both passengers reached the server table, not only the screen.
        assertEquals(2, server.store().table("flight_passengers").size());
        // Row order comes from the server, so the row index of the second passenger is found from
        // where the names appear on screen: 0 if it shows first, otherwise 1.
        int li = texts(passengers).indexOf("李四") < texts(passengers).indexOf("张三") ? 0 : 1;
        // A long click asks for confirmation in a dialog; tv_OK in it deletes the passenger on the
        // server.
        row(passengers, R.id.mEasyRecylerView, li).itemView.findViewById(R.id.ll_layout).performLongClick();
        click(dialog().findViewById(R.id.tv_OK));
        waitFor(() -> server.store().table("flight_passengers").size() == 1 && !texts(passengers).contains("李四"));
        assertEquals("张三", server.store().table("flight_passengers").get(0).get("passengerName").getAsString());
        // After the delete only one row is left, at position 0.
        click(row(passengers, R.id.mEasyRecylerView, 0).itemView.findViewById(R.id.mCheckBox));
        click(passengers.findViewById(R.id.tv_Determine));
        assertTrue(passengers.isFinishing());
        assertTrue(texts(book).toString(), texts(book).containsAll(java.util.Arrays.asList("张三", "成人票", "身份证")));

        TextView phone = book.findViewById(R.id.tv_phone);
        // Ten digits, one short, so booking is refused with a toast and no request.
        phone.setText("1380013800");
        click(book.findViewById(R.id.tv_YD));
        assertEquals("请输入正确的手机号码", toast());
        phone.setText("13800138000");
        click(book.findViewById(R.id.tv_YD));
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        OrderDetailsActivity detail = follow(book, OrderDetailsActivity.class);
        // The table was emptied before the test, so the only order is the one just booked.
        JsonObject order = server.store().table("flight_orders").get(0);
        assertEquals("SUCC_CREATE", order.get("status").getAsString());
        assertEquals("YC8802", order.getAsJsonObject("orderFlights").get("flightNum").getAsString());
        assertEquals("C", order.getAsJsonObject("orderFlights").get("cabin").getAsString());
        // Money is stored in hundredths: the 2650 shown on the detail screen times 100 gives
        // 265000.
        assertEquals("265000", order.get("money").getAsString());
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("预订成功"));
        assertTrue(shown.toString(), shown.contains(order.get("order_id").getAsString()));
        // "C" is the cabin code the server stored for the second cabin picked.
        assertTrue(shown.toString(), shown.contains("舱位：C"));
        assertTrue(shown.toString(), shown.contains("张三"));
        assertTrue(shown.toString(), shown.contains("2650"));
    }

    @Test
    public void flightPassengerFormRefusesAnEmptyName() throws Exception {
        login();
        AddNewPassengerActivity form = start(AddNewPassengerActivity.class, new Intent().putExtra("modlue", "aircraft"));
        ((TextView) form.findViewById(R.id.id_number)).setText("440301199001011234");
        click(form.findViewById(R.id.btn_QD));
        waitFor(() -> toast() != null && toast().contains("请输入乘客姓名"));
        assertFalse(form.isFinishing());
        assertEquals(0, server.store().table("flight_passengers").size());
    }

    // ---- server calls made as the app makes them, to set up orders

    private JsonObject api(String subUrl, JsonObject body) throws Exception {
        // Every request carries the token under "_t", as the app signs its requests.
        body.addProperty("_t", user.get("token").getAsString());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + subUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is the JSON object's text in UTF-8; writing it makes the connection send a
        // POST.
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        JsonObject answer = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        // A code other than 0 fails the test with the whole answer as its message.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // Callers get only the "data" part of the answer.
        return answer.getAsJsonObject("data");
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        // Arguments are taken as key and value pairs; an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        // Calendar rolls over month and year ends, so the day after a month's last day is the
        // first of the next.
        c.add(Calendar.DATE, 1);
        // Zero-padded year-month-day, the same pattern the day check in the flight search uses.
        return String.format("%tY-%<tm-%<td", c);
    }

    /** A flight order for 张三 on HT1201, economy, tomorrow; returns the server's order. */
    private JsonObject flightOrder() throws Exception {
        JsonObject body = json("moble", "13800138000", "flightNum", "HT1201", "takeoffPort", "SZX", "landingPort", "PEK",
                "flightDate", tomorrow(), "cabin", "Y");
        com.google.gson.JsonArray passengers = new com.google.gson.JsonArray();
        passengers.add(json("passengerType", "ADULT", "passengerName", "张三", "passengerMobile", "13800138000",
                "idType", "0", "idNumber", "440301199001011234"));
        body.add("passengers", passengers);
        // The server's answer holds the new order's id; the stored record with that id is looked
        // up so tests can read and change it.
        String id = api("airport/ordercreate", body).get("order_id").getAsString();
        // Any match is returned at once; if none has the id, the assertion below fails with it.
        for (JsonObject o : server.store().table("flight_orders")) if (id.equals(o.get("order_id").getAsString())) return o;
        throw new AssertionError(id);
    }

    /** A train order for 王五 on C7001, second class, tomorrow; returns the server's order. */
    private JsonObject trainOrder() throws Exception {
        JsonObject body = json("moble", "13800138000", "checi", "C7001", "from_station_code", "SZB", "to_station_code", "GZN",
                "train_date", tomorrow());
        com.google.gson.JsonArray passengers = new com.google.gson.JsonArray();
        passengers.add(json("passengersename", "王五", "piaotype", "1", "piaotypename", "成人票", "passporttypeseid", "1",
                "passporttypeseidname", "二代身份证", "passportseno", "440301199303033456", "zwname", "二等座", "zwcode", "O"));
        body.add("passengers", passengers);
        // The train answer nests its order id one level deeper, under "result".
        String id = api("train/submit", body).getAsJsonObject("result").get("orderid").getAsString();
        for (JsonObject o : server.store().table("train_orders")) if (id.equals(o.get("orderid").getAsString())) return o;
        throw new AssertionError(id);
    }

    private void savedTrainPassenger() throws Exception {
        // Saves a train passenger on the server so the booking screen's passenger list is not
        // empty.
        api("train/adduser", json("passengersename", "王五", "piaotype", "1", "piaotypename", "成人票", "passporttypeseid", "1",
                "passporttypeseidname", "二代身份证", "passportseno", "440301199303033456"));
    }

    /** Chooses the first saved passenger in the passenger list opened from a booking screen. */
    private static void chooseFirstPassenger(Activity booking) throws Exception {
        click(booking.findViewById(R.id.addperson));
        AddPassengerActivity passengers = follow(booking, AddPassengerActivity.class);
        // The list is filled by a request, so the test waits for at least one row before checking
        // the first.
        waitFor(() -> passengers.<RecyclerView>findViewById(R.id.mEasyRecylerView).getAdapter().getItemCount() > 0);
        click(row(passengers, R.id.mEasyRecylerView, 0).itemView.findViewById(R.id.mCheckBox));
        // Confirming the choice closes the list and puts the chosen passenger on the booking
        // screen.
        click(passengers.findViewById(R.id.tv_Determine));
    }

    @Test
    public void bookATrainSeatAndThePollReadsTheServersOrderState() throws Exception {
        login();
        savedTrainPassenger();
        lastRoute("train", "深圳市", "440300", "广州市", "440100");
        BuyticketActivity buy = start(BuyticketActivity.class, new Intent().putExtra("type", "huoche").putExtra("title", "火车票"));
        click(buy.findViewById(R.id.button2));
        waitFor(() -> texts(buy).contains("C7001"));
        assertTrue(texts(buy).toString(), texts(buy).contains("D7105"));
        // Row 0 is the first train of the answer, the one the test books.
        click(row(buy, R.id.EasyRecylerView, 0).itemView.findViewById(R.id.rl_item));
        TrainOrderActivity seats = follow(buy, TrainOrderActivity.class);
        List<String> classes = texts(seats);
        // Each seat class shows its count; a count of zero is still listed.
        assertTrue(classes.toString(), classes.containsAll(java.util.Arrays.asList("二等座", "剩余120张", "一等座", "仅剩8张", "商务座", "仅剩0张")));
        // tv_yd1 books the first seat class listed.
        click(seats.findViewById(R.id.tv_yd1));
        ReserveActivity reserve = follow(seats, ReserveActivity.class);
        assertEquals("二等座", ((TextView) reserve.findViewById(R.id.tv_zw)).getText().toString());
        chooseFirstPassenger(reserve);
        assertTrue(texts(reserve).toString(), texts(reserve).contains("王五"));

        click(reserve.findViewById(R.id.tv_YD));
        waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        TrainOrderDetailActivity detail = follow(reserve, TrainOrderDetailActivity.class);
        JsonObject order = server.store().table("train_orders").get(0);
        // Status "2" is what the server stored after a seat was held for this order.
        assertEquals("2", order.get("status").getAsString());
        // Price in hundredths, 7450 for a 74.50 fare.
        assertEquals("7450", order.get("price").getAsString());
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "占座成功，请在30分钟内完成支付", order.get("orderid").getAsString(), "王五", "01车001号", "去支付")));
        // The timetable now counts the seat as taken.
        JsonObject c7001 = api("train/available", json("from_station", "440300", "to_station", "440100",
                "train_date", order.get("train_start_date").getAsString())).getAsJsonArray("list").get(0).getAsJsonObject();
        // The second-class count fell from 120 to 119 because the held seat is counted as taken.
        assertEquals("119", c7001.get("edz_num").getAsString());
    }

    @Test
    public void trainSeatsSoldOutEndTheBookingWithTheServersMessage() throws Exception {
        login();
        savedTrainPassenger();
        // The timetable is fetched the way the search screen reads it, so its list can be handed
        // to the booking screen as an extra.
        TrainParamsHolder trains = new TrainParamsHolder(api("train/available", json("from_station", "440300", "to_station", "440100", "train_date", tomorrow())));
        // Opens the booking screen straight on the business class that the timetable lists with no
        // seats left; position 0 picks the first train of the list.
        ReserveActivity reserve = start(ReserveActivity.class, new Intent().putExtra("name", "商务座").putExtra("price", "235.00")
                .putExtra("priceInt", "235").putExtra("priceDouble", ".00").putExtra("position", 0).putExtra("list", trains.list()));
        click(reserve.findViewById(R.id.tv_YD));
        // With no passenger chosen, booking is refused locally with a toast.
        assertEquals("请添加乘客", toast());
        chooseFirstPassenger(reserve);
        click(reserve.findViewById(R.id.tv_YD));
        // The server's refusal comes back as this toast and also stays written on the screen.
        waitFor(() -> "商务座余票不足，订票失败".equals(toast()));
        assertEquals("商务座余票不足，订票失败", ((TextView) reserve.findViewById(R.id.tv_runZZ)).getText().toString());
        // The server keeps the failed order under status "1", and the booking screen stays open.
        assertEquals("1", server.store().table("train_orders").get(0).get("status").getAsString());
        assertFalse(reserve.isFinishing());
    }

    /** The timetable answer read as the search screen reads it. */
    private static class TrainParamsHolder {
        /**
         * The timetable answer parsed with Gson into the app's own params type.
         */
        private final com.obveren.radish.entity.params.TrainParams params;

        TrainParamsHolder(JsonObject data) {
            // Gson maps the answer's "data" object by field name onto TrainParams.
            params = new com.google.gson.Gson().fromJson(data, com.obveren.radish.entity.params.TrainParams.class);
        }

        java.io.Serializable list() {
            // Cast so the list can travel as a Serializable intent extra.
            return (java.io.Serializable) params.getList();
        }
    }

    @Test
    public void trainPassengerFormWantsAName() throws Exception {
        login();
        AddNewPassengerActivity form = start(AddNewPassengerActivity.class, new Intent().putExtra("modlue", "train"));
        ((TextView) form.findViewById(R.id.id_number)).setText("440301199303033456");
        click(form.findViewById(R.id.btn_QD));
        // The train form shows its refusal right after the click, while the flight form test waits
        // for it.
        assertEquals("请输入乘客姓名", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void myOrdersListTheServersOrdersAndCancelUnpaidOnes() throws Exception {
        login();
        // Both orders are made before the orders screen opens, so its lists load them from the
        // server.
        JsonObject flight = flightOrder();
        JsonObject train = trainOrder();
        MeOrderActivity me = start(MeOrderActivity.class, new Intent());

        click(me.findViewById(R.id.meorder_FJDPD));
        TicketActivity flights = follow(me, TicketActivity.class);
        // "预定成功" is the flight list's label for an order not yet paid.
        waitFor(() -> texts(flights).contains("预定成功"));
        assertTrue(texts(flights).toString(), texts(flights).containsAll(java.util.Arrays.asList("深圳宝安机场", "北京首都机场", "1250", "张三")));
        tap(flights, "预定成功");
        OrderDetailsActivity detail = follow(flights, OrderDetailsActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList(flight.get("order_id").getAsString(), "张三", "舱位：Y")));
        // Cancelling changes the server's record; the screen then shows the cancelled state and
        // hides ll_layout.
        click(detail.findViewById(R.id.tv_cancel));
        waitFor(() -> texts(detail).contains("订单已取消"));
        // The returned record is read again after the click, showing the server changed its
        // status.
        assertEquals("CANCELED", flight.get("status").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_layout).getVisibility());

        click(me.findViewById(R.id.meorder_HCDPD));
        TicketActivity trains = follow(me, TicketActivity.class);
        waitFor(() -> texts(trains).contains("待支付"));
        tap(trains, "待支付");
        TrainOrderDetailActivity trainDetail = follow(trains, TrainOrderDetailActivity.class);
        assertTrue(texts(trainDetail).toString(), texts(trainDetail).containsAll(java.util.Arrays.asList(train.get("orderid").getAsString(), "王五", "待支付")));
        click(trainDetail.findViewById(R.id.tv_cancel));
        // A cancelled train order is reported by toast rather than on the detail screen.
        waitFor(() -> "订单已取消".equals(toast()));
        assertEquals("1", train.get("status").getAsString());
        // After cancelling, the detail screen opens the train order list again, which shows the
        // order as cancelled.
        TicketActivity after = follow(trainDetail, TicketActivity.class);
        waitFor(() -> texts(after).contains("订单取消"));
    }

    @Test
    public void anOrderIssuedMeanwhileCanNoLongerBeCancelled() throws Exception {
        login();
        JsonObject flight = flightOrder();
        TicketActivity flights = start(TicketActivity.class, new Intent().putExtra("style", "feiji"));
        waitFor(() -> texts(flights).contains("预定成功"));
        tap(flights, "预定成功");
        OrderDetailsActivity detail = follow(flights, OrderDetailsActivity.class);
        // The order is marked issued only after the detail screen has loaded, so it still offers
        // cancel and the server must refuse.
        flight.addProperty("status", "SUCC_ISSUE");
        click(detail.findViewById(R.id.tv_cancel));
        // The server's refusal is shown as a toast with its code in front of the message.
        waitFor(() -> "1 该订单不能取消".equals(toast()));
        assertEquals("SUCC_ISSUE", flight.get("status").getAsString());
    }

    /** What the payment confirmation would do: the order paid and its tickets issued. */
    private static void issued(JsonObject flight) {
        // Gives the first ticket a ticket number so the detail screen has one to show.
        flight.addProperty("status", "SUCC_ISSUE");
        flight.getAsJsonArray("ticketlist").get(0).getAsJsonObject().addProperty("ticketNum", "880-2345678901");
    }

    @Test
    public void refundsOfIssuedTicketsFollowTheServersStates() throws Exception {
        login();
        JsonObject flight = flightOrder();
        issued(flight);
        TicketActivity flights = start(TicketActivity.class, new Intent().putExtra("style", "feiji"));
        waitFor(() -> texts(flights).contains("出票成功"));
        tap(flights, "出票成功");
        OrderDetailsActivity detail = follow(flights, OrderDetailsActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("880-2345678901"));
        // Each ticket row has its own refund button; row 0 is the order's only ticket.
        click(row(detail, R.id.mEasyRecylerView, 0).itemView.findViewById(R.id.tv_tuipiao));
        waitFor(() -> "退票成功！".equals(toast()));
        assertEquals("SUCC_REFUND", flight.get("status").getAsString());
        // A flight refund goes back to the flight order list, which shows the new state.
        TicketActivity refreshed = follow(detail, TicketActivity.class);
        waitFor(() -> texts(refreshed).contains("退票成功"));

        JsonObject train = trainOrder();
        // Status "4", an order number and a ticket number set the train order up as issued.
        train.addProperty("status", "4");
        train.addProperty("ordernumber", "E263748");
        train.getAsJsonArray("passengers").get(0).getAsJsonObject().addProperty("ticket_no", "E263748101");
        TicketActivity trains = start(TicketActivity.class, new Intent().putExtra("style", "huoche"));
        waitFor(() -> texts(trains).contains("出票成功"));
        tap(trains, "出票成功");
        TrainOrderDetailActivity trainDetail = follow(trains, TrainOrderDetailActivity.class);
        assertTrue(texts(trainDetail).toString(), texts(trainDetail).contains("E263748"));
        click(row(trainDetail, R.id.mEasyRecylerView, 0).itemView.findViewById(R.id.tv_tuipiao));
        UnsubscribeActivity refund = follow(trainDetail, UnsubscribeActivity.class);
        // The refund screen shows 72.5 for a ticket whose stored price is 7450 hundredths.
        assertEquals("￥72.5", ((TextView) refund.findViewById(R.id.all_price)).getText().toString());
        click(refund.findViewById(R.id.tv_unsubscribe));
        waitFor(() -> "退票成功，退款72.50元".equals(toast()));
        // After the refund the server record holds status "7".
        assertEquals("7", train.get("status").getAsString());
        TicketActivity after = follow(refund, TicketActivity.class);
        waitFor(() -> texts(after).contains("退票成功"));
    }

    @Test
    public void topUpOrdersListOnlyCompletedOnesWithTheirDetails() throws Exception {
        login();
        JsonObject info = json("phoneno", "13800138000", "cardnum", "50");
        // The same body is sent twice below; the second call just sets "_t" again, so both orders
        // are alike.
        JsonObject body = json("money", "49.75", "price", "49.00", "title", "中国移动话费50元");
        body.add("info", info);
        body.addProperty("type", 1);
        body.addProperty("pay", 1);
        String paid = api("pay/create", body).get("id").getAsString();
        api("pay/create", body);
        // Only the first order is marked paid; the second stays as the server created it.
        for (JsonObject o : server.store().table("topup_orders")) if (paid.equals(o.get("id").getAsString())) o.addProperty("status", "paid");

        MeOrderActivity me = start(MeOrderActivity.class, new Intent());
        click(me.findViewById(R.id.meorder_HFDD));
        MyPhoneOrderActivity orders = follow(me, MyPhoneOrderActivity.class);
        waitFor(() -> texts(orders).contains("手机充值"));
        // Exactly one top-up row shows, so the unpaid order is left out of the list.
        assertEquals(texts(orders).toString(), 1, java.util.Collections.frequency(texts(orders), "手机充值"));
        assertTrue(texts(orders).toString(), texts(orders).contains("49"));
        tap(orders, "手机充值");
        MyPhoneOrderDetailsActivity detail = follow(orders, MyPhoneOrderDetailsActivity.class);
        // The detail shows the title and the paid order's id.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("中国移动话费50元", "支付宝充值", paid)));
    }

    @Test
    public void payingAFlightOrderReachesTheServerAndStaysUnpaid() throws Exception {
        login();
        JsonObject flight = flightOrder();
        TicketActivity flights = start(TicketActivity.class, new Intent().putExtra("style", "feiji"));
        waitFor(() -> texts(flights).contains("预定成功"));
        tap(flights, "预定成功");
        OrderDetailsActivity detail = follow(flights, OrderDetailsActivity.class);
        click(detail.findViewById(R.id.tv_pay));
        PaymentActivity pay = follow(detail, PaymentActivity.class);
        // The payment screen loads without a visible wait, so the looper is run for about half a
        // second before its text is read.
        settled(10);
        assertTrue(texts(pay).toString(), texts(pay).containsAll(java.util.Arrays.asList("深圳宝安机场-北京首都机场", "1250", ".00")));

        click(pay.findViewById(R.id.ll_wexinpay));
        // The first method only toasts when its app is not installed and makes no payment record.
        assertEquals("此设备没有安装微信！", toast());

        click(pay.findViewById(R.id.me_release));
        android.app.AlertDialog fee = (android.app.AlertDialog) dialog();
        // The fee is 0.6% of 1250, that is 7.50, so the dialog asks for 1257.50.
        assertEquals("平台收取手续费0.6%，共需要支付1257.50元。", shadowOf(fee).getTitle().toString());
        click(fee.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The second method's payment is created on the server, then fails on the device with this
        // toast.
        waitFor(() -> "支付失败!".equals(toast()));

        click(pay.findViewById(R.id.pay_bank));
        click(((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The loading spinner shows until the server answers; then the UnionPay prompt.
        waitFor(() -> dialog() != fee && !(dialog() instanceof android.app.ProgressDialog) && dialog().isShowing()
                && shadowOf((android.app.AlertDialog) dialog()).getMessage() != null);
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf((android.app.AlertDialog) dialog()).getMessage().toString());
        click(((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Agreeing to install the bank payment component only reaches a toast saying it is not
        // available.
        assertEquals("银联支付控件不可用", toast());

        // Neither attempt changes the order, which is still unpaid.
        assertEquals("SUCC_CREATE", flight.get("status").getAsString());
        List<JsonObject> payments = server.store().table("payments");
        // One payment record per method that reached the server, both unpaid at 1257.50.
        assertEquals(2, payments.size());
        for (JsonObject p : payments) {
            assertEquals("unpaid", p.get("status").getAsString());
            assertEquals("1257.50", p.get("amount").getAsString());
        }
        assertFalse(pay.isFinishing());
    }

    /** Runs the main looper for a while, so answers that nothing waits for have come. */
    private static void settled(int rounds) throws InterruptedException {
        // Each round runs everything queued on the main looper, then sleeps 50 ms so answers from
        // other threads can arrive; 10 rounds wait at least 500 ms.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The device's contacts, as the contacts app would answer. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the columns the caller asked for; the row below has two values, so
            // it fits only a two-column projection.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            // Every query gets this same single row, whatever its selection or sort.
            c.addRow(new Object[]{"王五", "139-0013-9000"});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The remaining methods do nothing; the app only reads contacts.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View page(BillRechargeActivity bill, Class<?> fragment) {
        // Looks through the fragments the activity's manager holds and returns the view of the
        // first of the wanted class.
        for (android.support.v4.app.Fragment f : bill.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        // No fragment of that class fails the test with its name.
        throw new AssertionError(fragment.getSimpleName());
    }

    @Test
    public void topUpPhoneFromAContactThenFixedLineAndData() throws Exception {
        login();
        // Contact queries from the contact screen now reach the Contacts provider above.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        BillRechargeActivity bill = start(BillRechargeActivity.class, new Intent());
        View phone = page(bill, MobilePhoneFragment.class);
        TextView number = phone.findViewById(R.id.phonenumber);
        // The phone page fills in the signed-in number after its own request, so the test waits
        // for it.
        waitFor(() -> "13800138000".equals(number.getText().toString()));

        click(phone.findViewById(R.id.iv_contacts));
        ContactActivity contacts = follow(bill, ContactActivity.class);
        waitFor(() -> withText(shown(contacts), "王五") != null);
        ((TextView) contacts.findViewById(R.id.seach)).setText("王");
        waitFor(() -> withText(shown(contacts), "王五") != null);
        tap(contacts, "王五");
        assertTrue(contacts.isFinishing());
        giveBack(bill, contacts);
        // The contact's number comes back with its dashes removed.
        assertEquals("13900139000", number.getText().toString());
        click(phone.findViewById(R.id.recharge_ll_SA));
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        PaymentActivity pay = follow(bill, PaymentActivity.class);
        // The payment screen shows the new number and the price split into whole and cents parts.
        assertTrue(texts(pay).toString(), texts(pay).containsAll(java.util.Arrays.asList("13900139000", "49", ".75")));
        click(pay.findViewById(R.id.me_release));
        waitFor(() -> "支付失败!".equals(toast()));
        JsonObject order = server.store().table("topup_orders").get(0);
        assertEquals("中国移动话费50元", order.get("cardname").getAsString());
        // 49.75 stored in hundredths is 4975; the order stays unpaid after the failed payment.
        assertEquals("4975", order.get("money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());

        View fixed = page(bill, fixedLineFragment.class);
        ((TextView) fixed.findViewById(R.id.phonenumber)).setText("0755-86001234");
        click(fixed.findViewById(R.id.recharge_ll_LTWS));
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        // The fixed-line page starts its payment with these extras rather than opening a screen
        // the test follows.
        Intent broadband = shadowOf(bill).getNextStartedActivity();
        assertEquals("宽带充值50元", broadband.getStringExtra("cardname"));
        assertEquals("2", broadband.getStringExtra("teltype"));
        assertEquals(3, broadband.getIntExtra("type", 0));

        View data = page(bill, BillRechargeFragment.class);
        click(data.findViewById(R.id.btn_CX));
        // The data page lists its plans only after the query button's request answers; each plan
        // shows size and price on two lines.
        waitFor(() -> withText(data, "100M\n￥10") != null);
        tap(withText(data, "100M\n￥10"));
        Intent flow = shadowOf(bill).getNextStartedActivity();
        // The tapped plan's id and price go to the next screen as extras, with type 2.
        assertEquals("F100", flow.getStringExtra("id"));
        assertEquals("10", flow.getStringExtra("money"));
        assertEquals(2, flow.getIntExtra("type", 0));
    }

    @Test
    public void topUpFormsRefuseWrongNumbers() throws Exception {
        login();
        BillRechargeActivity bill = start(BillRechargeActivity.class, new Intent());
        View fixed = page(bill, fixedLineFragment.class);
        ((TextView) fixed.findViewById(R.id.phonenumber)).setText("8600");
        // Four digits are too short for a fixed line, so the page refuses with a toast.
        click(fixed.findViewById(R.id.recharge_ll_S));
        assertEquals("请输入正确的固话", toast());
        View phone = page(bill, MobilePhoneFragment.class);
        waitFor(() -> "13800138000".equals(((TextView) phone.findViewById(R.id.phonenumber)).getText().toString()));
        ((TextView) phone.findViewById(R.id.phonenumber)).setText("10000000000");
        click(phone.findViewById(R.id.recharge_ll_S));
        assertEquals("请输入正确的手机号码", toast());
        // Neither refusal starts another screen.
        assertEquals(null, shadowOf(bill).getNextStartedActivity());
        View data = page(bill, BillRechargeFragment.class); // its own account request answers before the test ends
        waitFor(() -> "13800138000".equals(((TextView) data.findViewById(R.id.phonenumber)).getText().toString()));
    }

    @Test
    public void aChildsFareCountsTheChildFeesTheOrderSends() throws Exception {
        login();
        // A child passenger saved on the server before booking, so it is the only row in the list.
        api("airport/adduser", json("passengerName", "张小明", "idType", "0", "idNumber", "440301201501011234",
                "passengerType", "CHILD", "birthday", "2015-01-01"));
        BookAirTicketsActivity book = bookingOfSecondFlight();
        click(book.findViewById(R.id.addperson));
        AddPassengerActivity passengers = follow(book, AddPassengerActivity.class);
        waitFor(() -> texts(passengers).contains("张小明"));
        click(row(passengers, R.id.mEasyRecylerView, 0).itemView.findViewById(R.id.mCheckBox));
        click(passengers.findViewById(R.id.tv_Determine));
        assertTrue(texts(book).toString(), texts(book).contains("儿童票"));
        // The cabin's 2600 without the adult airport fee of 50: a child pays no airport or fuel fee here.
        assertEquals("2600", ((TextView) book.findViewById(R.id.tv_pay_money)).getText().toString());
        click(book.findViewById(R.id.tv_YD));
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        // The order sends 2600 in hundredths, 260000, the same fare the booking screen showed.
        assertEquals("260000", server.store().table("flight_orders").get(0).get("money").getAsString());
    }
}
