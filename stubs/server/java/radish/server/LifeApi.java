/*
 * The backend stand-in's endpoints for life services. Flight and train
 * timetables between seed.json's cities, searched by city and date; saved passengers; bookings that
 * make unpaid orders; cancel and refund by the orders' states; the fee rates; pay calls that answer
 * what the WeChat, Alipay and UnionPay stand-ins need and leave the order unpaid; top-up products
 * priced here and top-up orders; the game list. The timetables, games, top-up products and rates are
 * the small tables below.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static radish.server.Store.str;

/**
 * Each handler that register wires to a path reads its request fields, checks them against the
 * small tables and the Store tables, and changes or adds rows in Store. Seats left are never
 * stored: they are computed each time as the timetable's seats minus the tickets still held in
 * flight_orders or train_orders, so cancelling or refunding frees a seat at once. Orders keep
 * their amounts in cents, and a pay call converts them back to yuan and adds the rate. For
 * example, one adult on HT1201 economy is 1200 + 50 + 0 = 1250 yuan, stored as "125000", and
 * paying it asks for 1250 × 1.006 = "1257.50".
 */
class LifeApi {

    /**
     * Flights flown every day: from and to (city ad codes), flight number, airline, takeoff and
     * landing (HHmm), takeoff port code and name, landing port code and name, terminals, the adult
     * airport and fuel fees, cabins (code:grade:price:seats, separated by |).
     */
    private static final String[][] FLIGHTS = {
            {"440300", "110100", "HT1201", "海天航空", "0830", "1135", "SZX", "深圳宝安机场", "PEK", "北京首都机场", "T3", "T2", "50", "0", "Y:经济舱:1200:9|F:头等舱:3600:2"},
            {"440300", "110100", "YC8802", "云程航空", "1400", "1710", "SZX", "深圳宝安机场", "PEK", "北京首都机场", "T3", "T3", "50", "0", "Y:经济舱:980:20|C:公务舱:2600:4"},
            {"110100", "440300", "HT1202", "海天航空", "1300", "1610", "PEK", "北京首都机场", "SZX", "深圳宝安机场", "T2", "T3", "50", "0", "Y:经济舱:1150:9|F:头等舱:3500:2"},
            {"440100", "110100", "YC8810", "云程航空", "0900", "1205", "CAN", "广州白云机场", "PEK", "北京首都机场", "T2", "T3", "50", "0", "Y:经济舱:1100:15"},
            {"110100", "440100", "YC8811", "云程航空", "1500", "1805", "PEK", "北京首都机场", "CAN", "广州白云机场", "T3", "T2", "50", "0", "Y:经济舱:1080:15"},
    };

    /**
     * Trains running every day: from and to (city ad codes), train code, train number, departure
     * station name and code, arrival station name and code, departure, arrival, run time (HH:mm),
     * days until arrival, seat classes (class:price:seats, separated by |).
     */
    private static final String[][] TRAINS = {
            {"440300", "440100", "C7001", "5s000C700101", "深圳北", "SZB", "广州南", "GZN", "07:00", "07:35", "00:35", "0", "edz:74.5:120|ydz:99.5:8|swz:235:0"},
            {"440300", "440100", "D7105", "5s000D710501", "深圳", "SZZ", "广州东", "GZD", "09:10", "10:25", "01:15", "0", "edz:79.5:60|rw:150:2|wz:79.5:20"},
            {"440100", "440300", "C7002", "5s000C700201", "广州南", "GZN", "深圳北", "SZB", "08:00", "08:35", "00:35", "0", "edz:74.5:120|ydz:99.5:8"},
            {"440300", "110100", "G80", "5s0000G8001", "深圳北", "SZB", "北京西", "BJX", "08:00", "16:50", "08:50", "0", "edz:936.5:200|ydz:1537:30|swz:2724:3"},
            {"110100", "440300", "K105", "240000K1050", "北京西", "BJX", "深圳", "SZZ", "23:30", "01:50", "26:20", "2", "yz:253.5:80|yw:441.5:30|rw:681.5:6"},
    };

    /** Seat classes: the field prefix of the timetable answer and the name the app shows and sends. */
    private static final String[][] SEATS = {
            {"yz", "硬座"}, {"yw", "硬卧"}, {"rw", "软卧"}, {"gjrw", "高级软卧"},
            {"edz", "二等座"}, {"ydz", "一等座"}, {"swz", "商务座"}, {"wz", "无座"},
    };

    /** Games: title, short description, address of the game's page. */
    private static final String[][] GAMES = {
            {"中国象棋", "经典象棋对弈，残局闯关", "https://games.example.com/xiangqi"},
            {"五子棋", "双人对战，五子连珠", "https://games.example.com/wuziqi"},
            {"消消乐", "三个相同即可消除", "https://games.example.com/xiaoxiaole"},
    };

    /** Phone credit: face value, what the user pays, what it costs us. */
    private static final String[][] PHONE = {
            {"20", "19.90", "19.60"}, {"30", "29.85", "29.40"}, {"50", "49.75", "49.00"},
            {"100", "99.50", "98.00"}, {"300", "298.50", "294.00"},
    };

    /** Fixed line (teltype 1) and broadband (teltype 2) top-ups: teltype, amount, what it costs us. */
    private static final String[][] FIXED = {
            {"1", "20", "19.60"}, {"1", "30", "29.40"}, {"1", "50", "49.00"}, {"1", "100", "98.00"}, {"1", "300", "294.00"},
            {"2", "50", "49.00"}, {"2", "100", "98.00"},
    };

    /** Data packs: id, size, what the user pays, what it costs us. */
    private static final String[][] FLOWS = {
            {"F30", "30M", "5", "4.80"}, {"F100", "100M", "10", "9.60"}, {"F500", "500M", "30", "28.80"}, {"F1G", "1G", "50", "48.00"},
    };

    /** Mobile number prefixes of the three carriers. */
    private static final String[][] CARRIERS = {
            {"中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 178 182 183 184 187 188 198"},
            {"中国联通", "130 131 132 145 155 156 166 175 176 185 186"},
            {"中国电信", "133 149 153 173 177 180 181 189 199"},
    };

    /** The fee the platform adds to a ticket payment, as a fraction of the price. */
    private static final String AIR_RATE = "0.006";
    private static final String TRAIN_RATE = "0.005";

    private static final BigDecimal INSURANCE = new BigDecimal("20");
    private static final BigDecimal TRAIN_REFUND_FEE = new BigDecimal("2");

    private final Api api;
    private final Store store;

    private LifeApi(Api api, Store store) {
        this.api = api;
        this.store = store;
    }

    static void register(Api api, Store store) {
        LifeApi life = new LifeApi(api, store);
        api.route("game/setread", life::gameRead);
        api.route("game/list", req -> Api.one("list", Api.page(life.games(), req, g -> true)));

        api.route("airport/getcitybyletter", req -> life.citiesByLetter());
        api.route("train/getcitybyletter", req -> life.citiesByLetter());
        api.route("airport/getcitycode", req -> Api.one("list", life.searchCities(str(req, "name"), "city_name", "city_code")));
        api.route("train/citycode", req -> Api.one("res", life.searchCities(str(req, "stationName"), "name", "code")));
        api.route("airport/policy", life::flights);
        api.route("train/available", life::trains);

        api.route("airport/getmyuser", req -> life.passengers(req, "flight_passengers"));
        api.route("train/getmyuser", req -> life.passengers(req, "train_passengers"));
        api.route("airport/adduser", life::addFlightPassenger);
        api.route("train/adduser", life::addTrainPassenger);
        api.route("airport/removeuser", req -> life.removePassenger(req, "flight_passengers"));
        api.route("train/removeuser", req -> life.removePassenger(req, "train_passengers"));

        api.route("airport/orderprice", life::checkFlightPrice);
        api.route("airport/ordercreate", life::createFlightOrder);
        api.route("airport/list", req -> Api.one("list", Api.page(life.mine(req, "flight_orders"), req, o -> true)));
        api.route("airport/ordercancel", life::cancelFlightOrder);
        api.route("airport/refundcheck", life::flightRefundCheck);
        api.route("airport/refundapply", life::flightRefund);
        api.route("airport/rate", req -> life.rates());
        api.route("airport/payment", life::payFlight);

        api.route("train/submit", life::createTrainOrder);
        api.route("train/info", req -> Api.one("info", life.trainOrder(req, "orderid")));
        api.route("train/list", req -> Api.one("list", Api.page(life.mine(req, "train_orders"), req, o -> true)));
        api.route("train/cancel", life::cancelTrainOrder);
        api.route("train/refund", life::trainRefund);
        api.route("train/pay", life::payTrain);

        api.route("ofpay/query", life::phoneProduct);
        api.route("broadband/query", life::fixedLineProduct);
        api.route("flow/check", life::flowProducts);
        api.route("pay/create", life::createTopUpOrder);
        api.route("pay/cancel", life::cancelPayment);
        api.route("ofpay/list", req -> Api.one("list", Api.page(life.mine(req, "topup_orders"), req,
                o -> "paid".equals(str(o, "status")))));
    }

    // ---- games

    private JsonObject gameRead(JsonObject req) {
        JsonObject read = new JsonObject();
        read.addProperty("user_id", str(api.user(req), "id"));
        read.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("game_reads").add(read);
        return new JsonObject();
    }

    private List<JsonObject> games() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] g : GAMES) {
            JsonObject game = new JsonObject();
            game.addProperty("title", g[0]);
            game.addProperty("short_desc", g[1]);
            game.addProperty("url", g[2]);
            game.add("avatar", store.sizes(null));
            out.add(game);
        }
        return out;
    }

    // ---- cities and timetables

    /** seed.json's cities: name, ad code, first letter, hot. */
    private List<JsonObject> cities() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : store.seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) out.add(c.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject city(JsonObject c, String nameKey, String codeKey) {
        JsonObject o = new JsonObject();
        o.addProperty(nameKey, str(c, "name"));
        o.addProperty(codeKey, str(c, "adcode"));
        return o;
    }

    private JsonObject citiesByLetter() {
        JsonArray hot = new JsonArray();
        JsonObject byLetter = new JsonObject();
        for (JsonObject c : cities()) {
            if ("true".equals(str(c, "hot"))) hot.add(city(c, "city_name", "city_code"));
            String letter = str(c, "letter");
            if (!byLetter.has(letter)) byLetter.add(letter, new JsonArray());
            byLetter.getAsJsonArray(letter).add(city(c, "city_name", "city_code"));
        }
        JsonObject o = new JsonObject();
        o.add("hot", hot);
        o.add("list", byLetter);
        return o;
    }

    private JsonArray searchCities(String text, String nameKey, String codeKey) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cities()) {
            if (!text.trim().isEmpty() && str(c, "name").contains(text.trim())) out.add(city(c, nameKey, codeKey));
        }
        return out;
    }

    /** A date the user picked, yyyy-MM-dd. */
    private static Date day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new BackendServer.ApiError(1, "日期格式不正确");
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date nextDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    private JsonObject flights(JsonObject req) {
        JsonObject o = new JsonObject();
        Date date;
        try {
            date = day(str(req, "flightDate"));
        } catch (BackendServer.ApiError e) {
            o.addProperty("flag", "1");
            o.addProperty("msg", e.getMessage());
            o.add("data", new JsonObject());
            return o;
        }
        JsonArray list = new JsonArray();
        for (String[] f : FLIGHTS) {
            if (f[0].equals(str(req, "fromCity")) && f[1].equals(str(req, "toCity"))) list.add(flight(f, date));
        }
        o.addProperty("flag", "0");
        o.addProperty("msg", "");
        o.add("data", Api.one("list", list));
        return o;
    }

    private JsonObject flight(String[] f, Date date) {
        String day = format(date, "yyyy-MM-dd");
        JsonObject o = new JsonObject();
        o.addProperty("flightNum", f[2]);
        o.addProperty("airlineName", f[3]);
        o.addProperty("takeoffTime", format(date, "yyyyMMdd") + f[4] + "00");
        Date landing = f[5].compareTo(f[4]) < 0 ? nextDays(date, 1) : date;
        o.addProperty("landingTime", format(landing, "yyyyMMdd") + f[5] + "00");
        o.addProperty("takeoffPort", f[6]);
        o.addProperty("takeoffPortName", f[7]);
        o.addProperty("landingPort", f[8]);
        o.addProperty("landingPortName", f[9]);
        o.addProperty("fromTerminal", f[10]);
        o.addProperty("toTerminal", f[11]);
        o.addProperty("adultAirportPrice", f[12]);
        o.addProperty("adultFuelPrice", f[13]);
        o.addProperty("childAirportPrice", "0");
        o.addProperty("childFuelPrice", "0");
        o.addProperty("babyAirportPrice", "0");
        o.addProperty("babyFuelPrice", "0");
        JsonArray cabins = new JsonArray();
        for (String c : f[14].split("\\|")) {
            String[] p = c.split(":");
            JsonObject cabin = new JsonObject();
            cabin.addProperty("cabin", p[0]);
            cabin.addProperty("cabinGrade", p[1]);
            cabin.addProperty("finallyPrice", p[2]);
            cabin.addProperty("discount", String.valueOf(Integer.parseInt(p[3]) - bookedFlightSeats(f[2], day, p[0])));
            cabins.add(cabin);
        }
        o.add("cabinInfos", cabins);
        return o;
    }

    /** Tickets held on a flight's cabin that day: those of orders not cancelled, not refunded. */
    private int bookedFlightSeats(String flightNum, String day, String cabin) {
        int n = 0;
        for (JsonObject order : store.table("flight_orders")) {
            JsonObject flight = order.getAsJsonObject("orderFlights");
            if (!flightNum.equals(str(flight, "flightNum")) || !day.equals(str(flight, "flightDate"))
                    || !cabin.equals(str(flight, "cabin")) || "CANCELED".equals(str(order, "status"))) continue;
            for (JsonElement t : order.getAsJsonArray("ticketlist")) {
                if (!"true".equals(str(t.getAsJsonObject(), "refunded"))) n++;
            }
        }
        return n;
    }

    private static String[] timetableFlight(String flightNum, String takeoffPort, String landingPort) {
        for (String[] f : FLIGHTS) {
            if (f[2].equals(flightNum) && f[6].equals(takeoffPort) && f[8].equals(landingPort)) return f;
        }
        throw new BackendServer.ApiError(1, "航班不存在");
    }

    private static String[] cabinOf(String[] flight, String cabin) {
        for (String c : flight[14].split("\\|")) {
            String[] p = c.split(":");
            if (p[0].equals(cabin)) return p;
        }
        throw new BackendServer.ApiError(1, "舱位不存在");
    }

    private JsonObject trains(JsonObject req) {
        Date date = day(str(req, "train_date"));
        JsonArray list = new JsonArray();
        for (String[] t : TRAINS) {
            if (t[0].equals(str(req, "from_station")) && t[1].equals(str(req, "to_station"))) list.add(train(t, date));
        }
        return Api.one("list", list);
    }

    private JsonObject train(String[] t, Date date) {
        String day = format(date, "yyyy-MM-dd");
        JsonObject o = new JsonObject();
        o.addProperty("train_code", t[2]);
        o.addProperty("train_no", t[3]);
        o.addProperty("from_station_name", t[4]);
        o.addProperty("from_station_code", t[5]);
        o.addProperty("to_station_name", t[6]);
        o.addProperty("to_station_code", t[7]);
        o.addProperty("start_time", t[8]);
        o.addProperty("arrive_time", t[9]);
        o.addProperty("run_time", t[10]);
        String[] hm = t[10].split(":");
        o.addProperty("run_time_minute", String.valueOf(Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])));
        o.addProperty("arrive_days", t[11]);
        o.addProperty("train_start_date", format(date, "yyyyMMdd"));
        o.addProperty("access_byidcard", "1");
        for (String[] seat : SEATS) {
            String[] offered = seatOf(t, seat[1]);
            o.addProperty(seat[0] + "_num", offered == null ? "--"
                    : String.valueOf(Integer.parseInt(offered[2]) - bookedTrainSeats(t[2], day, seat[1])));
            o.addProperty(seat[0] + "_price", offered == null ? "" : offered[1]);
        }
        return o;
    }

    /** The train's seat class of that name (class:price:seats), or null when it has none. */
    private static String[] seatOf(String[] train, String seatName) {
        for (String c : train[12].split("\\|")) {
            String[] p = c.split(":");
            for (String[] seat : SEATS) {
                if (seat[0].equals(p[0]) && seat[1].equals(seatName)) return p;
            }
        }
        return null;
    }

    /** Seats held on a train's class that day: passengers of orders booked and not refunded. */
    private int bookedTrainSeats(String checi, String day, String seatName) {
        int n = 0;
        for (JsonObject order : store.table("train_orders")) {
            if (!checi.equals(str(order, "checi")) || !day.equals(str(order, "train_start_date"))
                    || "1".equals(str(order, "status"))) continue;
            for (JsonElement p : order.getAsJsonArray("passengers")) {
                JsonObject passenger = p.getAsJsonObject();
                if (seatName.equals(str(passenger, "zwname")) && !passenger.has("returntickets")) n++;
            }
        }
        return n;
    }

    // ---- saved passengers

    /** The user's records of a table, newest first. */
    private List<JsonObject> mine(JsonObject req, String table) {
        String uid = str(api.user(req), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table(table)) {
            if (uid.equals(str(o, "user_id"))) out.add(0, o);
        }
        return out;
    }

    private JsonObject passengers(JsonObject req, String table) {
        List<JsonObject> mine = mine(req, table);
        JsonArray list = new JsonArray();
        if ("1".equals(str(req, "isall"))) {
            for (JsonObject p : mine) list.add(p);
        } else {
            list = Api.page(mine, req, p -> true);
        }
        return Api.one("list", list);
    }

    private static void require(String value, String message) {
        if (value.trim().isEmpty()) throw new BackendServer.ApiError(1, message);
    }

    /** An ID card number (type given by the form's code for it) must have 18 characters. */
    private static void checkIdNumber(boolean idCard, String number) {
        if (idCard && !number.trim().matches("\\d{17}[\\dXx]")) throw new BackendServer.ApiError(1, "证件号码格式不正确");
    }

    private JsonObject addPassenger(JsonObject user, String table, String numberKey, JsonObject p) {
        for (JsonObject o : store.table(table)) {
            if (str(user, "id").equals(str(o, "user_id")) && str(p, numberKey).trim().equals(str(o, numberKey))) {
                throw new BackendServer.ApiError(1, "该乘客已存在");
            }
        }
        p.addProperty("id", store.newId());
        p.addProperty("user_id", str(user, "id"));
        store.table(table).add(p);
        return new JsonObject();
    }

    private JsonObject addFlightPassenger(JsonObject req) {
        JsonObject user = api.user(req);
        require(str(req, "passengerName"), "请输入乘客姓名");
        require(str(req, "idType"), "请选择证件类型");
        require(str(req, "idNumber"), "请输入证件号码");
        checkIdNumber("0".equals(str(req, "idType")), str(req, "idNumber"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"passengerName", "idType", "idNumber", "passengerType", "birthday", "passengerMobile"}) {
            p.addProperty(k, str(req, k).trim());
        }
        if (str(p, "passengerType").isEmpty()) p.addProperty("passengerType", "ADULT");
        return addPassenger(user, "flight_passengers", "idNumber", p);
    }

    private JsonObject addTrainPassenger(JsonObject req) {
        JsonObject user = api.user(req);
        require(str(req, "passengersename"), "请输入乘客姓名");
        require(str(req, "passporttypeseid"), "请选择证件类型");
        require(str(req, "passportseno"), "请输入证件号码");
        checkIdNumber("1".equals(str(req, "passporttypeseid")), str(req, "passportseno"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"passengersename", "passportseno", "passporttypeseid", "passporttypeseidname", "piaotype", "piaotypename"}) {
            p.addProperty(k, str(req, k).trim());
        }
        return addPassenger(user, "train_passengers", "passportseno", p);
    }

    private JsonObject removePassenger(JsonObject req, String table) {
        String uid = str(api.user(req), "id");
        if (!store.table(table).removeIf(p -> uid.equals(str(p, "user_id")) && str(p, "id").equals(str(req, "id")))) {
            throw new BackendServer.ApiError(1, "乘客不存在");
        }
        return new JsonObject();
    }

    // ---- flight orders

    private static BigDecimal money(String yuan) {
        try {
            return new BigDecimal(yuan.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(1, "金额不正确");
        }
    }

    private static String cents(BigDecimal yuan) {
        return yuan.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal yuan(String cents) {
        return new BigDecimal(cents).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private static void checkMobile(String phone) {
        if (!phone.trim().matches("1\\d{10}")) throw new BackendServer.ApiError(1, "请输入正确的手机号码");
    }

    private JsonObject checkFlightPrice(JsonObject req) {
        String[] flight = timetableFlight(str(req, "flightNum"), str(req, "takeoffPort"), str(req, "landingPort"));
        day(str(req, "flightDate"));
        String[] cabin = cabinOf(flight, str(req, "cabin"));
        if (money(str(req, "finallyPrice")).compareTo(new BigDecimal(cabin[2])) != 0) {
            throw new BackendServer.ApiError(1, "价格已变动，请重新查询");
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultFlag", "Y");
        o.addProperty("resultPrice", cabin[2]);
        return o;
    }

    /** Books the chosen flight and cabin for the passengers: an order waiting for payment, priced here. */
    private JsonObject createFlightOrder(JsonObject req) {
        JsonObject user = api.user(req);
        checkMobile(str(req, "moble"));
        JsonArray passengers = req.has("passengers") && req.get("passengers").isJsonArray() ? req.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() == 0) throw new BackendServer.ApiError(1, "请添加乘客");
        String[] flight = timetableFlight(str(req, "flightNum"), str(req, "takeoffPort"), str(req, "landingPort"));
        Date date = day(str(req, "flightDate"));
        String[] cabin = cabinOf(flight, str(req, "cabin"));
        String flightDate = format(date, "yyyy-MM-dd");
        if (Integer.parseInt(cabin[3]) - bookedFlightSeats(flight[2], flightDate, cabin[0]) < passengers.size()) {
            throw new BackendServer.ApiError(1, "余票不足");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray tickets = new JsonArray();
        JsonArray fees = new JsonArray();
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            require(str(p, "passengerName"), "请输入乘客姓名");
            require(str(p, "idNumber"), "请输入证件号码");
            boolean adult = "ADULT".equals(str(p, "passengerType"));
            String airport = adult ? flight[12] : "0";
            String fuel = adult ? flight[13] : "0";
            total = total.add(new BigDecimal(cabin[2])).add(new BigDecimal(airport)).add(new BigDecimal(fuel));
            JsonObject fee = new JsonObject();
            fee.addProperty("airportPrice", airport);
            fee.addProperty("fuelPrice", fuel);
            if (p.has("extInfo") && p.get("extInfo").isJsonObject() && "1".equals(str(p.getAsJsonObject("extInfo"), "tripInsuCount"))) {
                total = total.add(INSURANCE);
                fee.addProperty("extInfo", p.get("extInfo").toString());
            }
            fees.add(fee);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("passengerName", str(p, "passengerName"));
            ticket.addProperty("passengerMobile", str(p, "passengerMobile"));
            ticket.addProperty("idType", str(p, "idType"));
            ticket.addProperty("idNumber", str(p, "idNumber"));
            ticket.addProperty("finallyPrice", cabin[2]);
            ticket.addProperty("ticketNum", "");
            tickets.add(ticket);
        }
        JsonObject orderFlight = new JsonObject();
        orderFlight.addProperty("flightNum", flight[2]);
        orderFlight.addProperty("cabin", cabin[0]);
        orderFlight.addProperty("takeoffname", flight[7]);
        orderFlight.addProperty("landingname", flight[9]);
        orderFlight.addProperty("flightDate", flightDate);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "F" + format(new Date(), "yyyyMMdd") + store.newId());
        order.addProperty("user_id", str(user, "id"));
        order.addProperty("status", "SUCC_CREATE");
        order.addProperty("money", cents(total));
        order.addProperty("create_time", format(new Date(), "yyyy-MM-dd HH:mm"));
        order.addProperty("airlineName", flight[3]);
        order.addProperty("takeoffTime", flight[4].substring(0, 2) + ":" + flight[4].substring(2));
        order.addProperty("landingTime", flight[5].substring(0, 2) + ":" + flight[5].substring(2));
        order.addProperty("fromTerminal", flight[10]);
        order.addProperty("toTerminal", flight[11]);
        order.addProperty("moble", str(req, "moble").trim());
        order.add("orderFlights", orderFlight);
        order.add("ticketlist", tickets);
        order.add("passengers", fees);
        store.table("flight_orders").add(order);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", str(order, "order_id"));
        o.addProperty("money", str(order, "money"));
        return o;
    }

    private JsonObject orderOf(JsonObject req, String table, String key, String value) {
        String uid = str(api.user(req), "id");
        for (JsonObject o : store.table(table)) {
            if (uid.equals(str(o, "user_id")) && !value.isEmpty() && value.equals(str(o, key))) return o;
        }
        throw new BackendServer.ApiError(1, "订单不存在");
    }

    private JsonObject cancelFlightOrder(JsonObject req) {
        JsonObject order = orderOf(req, "flight_orders", "order_id", str(req, "orderId"));
        if (!"SUCC_CREATE".equals(str(order, "status"))) throw new BackendServer.ApiError(1, "该订单不能取消");
        order.addProperty("status", "CANCELED");
        order.addProperty("explain", str(req, "explain"));
        return new JsonObject();
    }

    /** The order's ticket of that number that can be refunded: issued, not refunded yet; else null. */
    private static JsonObject refundableTicket(JsonObject order, String ticketNum) {
        String status = str(order, "status");
        if (ticketNum.isEmpty() || !("SUCC_ISSUE".equals(status) || "FAIL_REFUND".equals(status))) return null;
        for (JsonElement t : order.getAsJsonArray("ticketlist")) {
            JsonObject ticket = t.getAsJsonObject();
            if (ticketNum.equals(str(ticket, "ticketNum")) && !"true".equals(str(ticket, "refunded"))) return ticket;
        }
        return null;
    }

    private JsonObject flightRefundCheck(JsonObject req) {
        JsonObject order = orderOf(req, "flight_orders", "order_id", str(req, "orderId"));
        return Api.one("refundCheckResult", Api.one("flag", refundableTicket(order, str(req, "ticketNum")) == null ? "N" : "Y"));
    }

    private JsonObject flightRefund(JsonObject req) {
        JsonObject order = orderOf(req, "flight_orders", "order_id", str(req, "orderId"));
        JsonObject ticket = refundableTicket(order, str(req, "ticketNum"));
        if (ticket == null) throw new BackendServer.ApiError(1, "该机票不能退票");
        ticket.addProperty("refunded", "true");
        boolean all = true;
        for (JsonElement t : order.getAsJsonArray("ticketlist")) all &= "true".equals(str(t.getAsJsonObject(), "refunded"));
        if (all) order.addProperty("status", "SUCC_REFUND");
        return Api.one("error_code", "200");
    }

    private JsonObject rates() {
        JsonObject rate = new JsonObject();
        rate.addProperty("air_scale", AIR_RATE);
        rate.addProperty("train_scale", TRAIN_RATE);
        return Api.one("rate", rate);
    }

    /**
     * Starts a payment of the amount through the chosen way (1 Alipay, 2 WeChat, 3 UnionPay): keeps
     * it unpaid and answers what that way's app needs. Only the payer's app could confirm it.
     */
    private JsonObject startPayment(JsonObject user, String kind, String orderId, String pay, BigDecimal amount, String title) {
        if (!"1".equals(pay) && !"2".equals(pay) && !"3".equals(pay)) throw new BackendServer.ApiError(1, "请选择支付方式");
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "P" + store.newId());
        payment.addProperty("user_id", str(user, "id"));
        payment.addProperty("kind", kind);
        payment.addProperty("order_id", orderId);
        payment.addProperty("pay", pay);
        payment.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        payment.addProperty("status", "unpaid");
        payment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("payments").add(payment);
        String id = str(payment, "id");
        JsonObject o = new JsonObject();
        if ("1".equals(pay)) {
            o.addProperty("alipay", "out_trade_no=\"" + id + "\"&subject=\"" + title + "\"&total_fee=\"" + str(payment, "amount") + "\"");
        } else if ("2".equals(pay)) {
            JsonObject weixin = new JsonObject();
            weixin.addProperty("appid", "");
            weixin.addProperty("partnerid", "");
            weixin.addProperty("prepayid", id);
            weixin.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            weixin.addProperty("timestamp", str(payment, "create_time"));
            weixin.addProperty("package", "Sign=WXPay");
            weixin.addProperty("sign", "");
            o.add("weixin", weixin);
        } else {
            o.add("unionpay", Api.one("tn", id));
        }
        return o;
    }

    private static BigDecimal withRate(BigDecimal price, String rate) {
        return price.add(price.multiply(new BigDecimal(rate)));
    }

    private JsonObject payFlight(JsonObject req) {
        JsonObject order = orderOf(req, "flight_orders", "order_id", str(req, "orderId"));
        if (!"SUCC_CREATE".equals(str(order, "status"))) throw new BackendServer.ApiError(1, "订单不是待支付状态");
        JsonObject flight = order.getAsJsonObject("orderFlights");
        return startPayment(api.user(req), "flight", str(order, "order_id"), str(req, "pay"),
                withRate(yuan(str(order, "money")), AIR_RATE), str(flight, "flightNum") + " " + str(flight, "flightDate"));
    }

    // ---- train orders

    private static String[] timetableTrain(String checi, String fromCode, String toCode) {
        for (String[] t : TRAINS) {
            if (t[2].equals(checi) && t[5].equals(fromCode) && t[7].equals(toCode)) return t;
        }
        throw new BackendServer.ApiError(1, "车次不存在");
    }

    /**
     * Books seats of one class on the chosen train for the passengers, priced here. The railway's
     * answer is the order's state: "2" seats held, waiting for payment; "1" not enough seats left.
     */
    private JsonObject createTrainOrder(JsonObject req) {
        JsonObject user = api.user(req);
        checkMobile(str(req, "moble"));
        JsonArray passengers = req.has("passengers") && req.get("passengers").isJsonArray() ? req.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() == 0) throw new BackendServer.ApiError(1, "请添加乘客");
        String[] train = timetableTrain(str(req, "checi"), str(req, "from_station_code"), str(req, "to_station_code"));
        String day = format(day(str(req, "train_date")), "yyyy-MM-dd");
        String seatName = str(passengers.get(0).getAsJsonObject(), "zwname");
        String[] seat = seatOf(train, seatName);
        if (seat == null) throw new BackendServer.ApiError(1, "该车次没有" + seatName);
        int left = Integer.parseInt(seat[2]) - bookedTrainSeats(train[2], day, seatName);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", store.newId());
        order.addProperty("orderid", "T" + day.replace("-", "") + str(order, "order_id"));
        order.addProperty("user_id", str(user, "id"));
        order.addProperty("ordernumber", "");
        order.addProperty("checi", train[2]);
        order.addProperty("train_no", train[3]);
        order.addProperty("from_station_name", train[4]);
        order.addProperty("to_station_name", train[6]);
        order.addProperty("start_time", train[8]);
        order.addProperty("arrive_time", train[9]);
        order.addProperty("run_time", train[10]);
        order.addProperty("train_start_date", day);
        order.addProperty("moble", str(req, "moble").trim());
        order.addProperty("price", cents(new BigDecimal(seat[1]).multiply(new BigDecimal(passengers.size()))));
        JsonArray list = new JsonArray();
        int number = Integer.parseInt(seat[2]) - left;
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            require(str(p, "passengersename"), "请输入乘客姓名");
            require(str(p, "passportseno"), "请输入证件号码");
            JsonObject passenger = new JsonObject();
            for (String k : new String[]{"passengersename", "piaotype", "piaotypename", "passporttypeseid", "passporttypeseidname", "passportseno", "zwname"}) {
                passenger.addProperty(k, str(p, k));
            }
            passenger.addProperty("price", cents(new BigDecimal(seat[1])));
            passenger.addProperty("cxin", left >= passengers.size() ? String.format("%02d车%03d号", number / 100 + 1, number % 100 + 1) : "");
            passenger.addProperty("ticket_no", "");
            number++;
            list.add(passenger);
        }
        order.add("passengers", list);
        if (left >= passengers.size()) {
            order.addProperty("status", "2");
            order.addProperty("msg", "占座成功，请在30分钟内完成支付");
        } else {
            order.addProperty("status", "1");
            order.addProperty("msg", seatName + "余票不足，订票失败");
        }
        store.table("train_orders").add(order);
        return Api.one("result", Api.one("orderid", str(order, "orderid")));
    }

    private JsonObject trainOrder(JsonObject req, String key) {
        return orderOf(req, "train_orders", "orderid", str(req, key));
    }

    private JsonObject cancelTrainOrder(JsonObject req) {
        JsonObject order = trainOrder(req, "orderid");
        if (!"2".equals(str(order, "status"))) throw new BackendServer.ApiError(1, "该订单不能取消");
        order.addProperty("status", "1");
        order.addProperty("msg", "订单已取消");
        return Api.one("list", Api.one("msg", "订单已取消"));
    }

    /** Refunds one issued ticket at once, less the fee; the order then reads "7" (refunded). */
    private JsonObject trainRefund(JsonObject req) {
        JsonObject order = trainOrder(req, "orderid");
        String status = str(order, "status");
        JsonObject ticket = null;
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            JsonObject passenger = p.getAsJsonObject();
            if (!str(req, "ticket_no").isEmpty() && str(req, "ticket_no").equals(str(passenger, "ticket_no"))
                    && !passenger.has("returntickets")) ticket = passenger;
        }
        if (ticket == null || !("4".equals(status) || "7".equals(status))) throw new BackendServer.ApiError(1, "该车票不能退票");
        ticket.add("returntickets", Api.one("returnsuccess", "true"));
        order.addProperty("status", "7");
        BigDecimal back = yuan(str(ticket, "price")).subtract(TRAIN_REFUND_FEE).max(BigDecimal.ZERO);
        JsonObject result = new JsonObject();
        result.addProperty("status", "7");
        result.addProperty("msg", "退票成功，退款" + back.toPlainString() + "元");
        result.addProperty("refund_time", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return Api.one("result", result);
    }

    private JsonObject payTrain(JsonObject req) {
        JsonObject order = orderOf(req, "train_orders", "order_id", str(req, "orderId"));
        if (!"2".equals(str(order, "status"))) throw new BackendServer.ApiError(1, "订单不是待支付状态");
        return startPayment(api.user(req), "train", str(order, "orderid"), str(req, "pay"),
                withRate(yuan(str(order, "price")), TRAIN_RATE), str(order, "checi") + " " + str(order, "train_start_date"));
    }

    // ---- top-up

    private static String carrier(String phone) {
        if (phone.trim().matches("1\\d{10}")) {
            for (String[] c : CARRIERS) {
                if ((" " + c[1] + " ").contains(" " + phone.trim().substring(0, 3) + " ")) return c[0];
            }
        }
        return null;
    }

    private static String mobileCarrier(String phone) {
        checkMobile(phone);
        String carrier = carrier(phone);
        if (carrier == null) throw new BackendServer.ApiError(1, "暂不支持该号码充值");
        return carrier;
    }

    private static JsonObject product(String cardid, String cardname, String money, String inprice, String area) {
        JsonObject o = new JsonObject();
        o.addProperty("cardid", cardid);
        o.addProperty("cardname", cardname);
        o.addProperty("money", money);
        o.addProperty("inprice", inprice);
        o.addProperty("game_area", area);
        return o;
    }

    private static JsonObject phoneOffer(String phone, String face) {
        String carrier = mobileCarrier(phone);
        for (String[] p : PHONE) {
            if (p[0].equals(face.trim())) return product("M" + p[0], carrier + "话费" + p[0] + "元", p[1], p[2], carrier);
        }
        throw new BackendServer.ApiError(1, "不支持的充值面额");
    }

    private static JsonObject fixedLineOffer(String teltype, String price) {
        for (String[] f : FIXED) {
            if (f[0].equals(teltype) && f[1].equals(price.trim())) {
                return product("T" + f[0] + f[1], ("1".equals(f[0]) ? "固话充值" : "宽带充值") + f[1] + "元", f[1], f[2], "中国电信");
            }
        }
        throw new BackendServer.ApiError(1, "不支持的充值面额");
    }

    private static String[] flowOffer(String id) {
        for (String[] f : FLOWS) {
            if (f[0].equals(id)) return f;
        }
        throw new BackendServer.ApiError(1, "流量包不存在");
    }

    private JsonObject phoneProduct(JsonObject req) {
        api.user(req);
        return Api.one("result", phoneOffer(str(req, "phoneno"), str(req, "cardnum")));
    }

    private JsonObject fixedLineProduct(JsonObject req) {
        api.user(req);
        if (!str(req, "phoneno").trim().matches("0\\d{2,3}-?\\d{7,8}")) throw new BackendServer.ApiError(1, "请输入正确的固话号码");
        return Api.one("result", fixedLineOffer(str(req, "teltype"), str(req, "price")));
    }

    private JsonObject flowProducts(JsonObject req) {
        api.user(req);
        String carrier = mobileCarrier(str(req, "phone"));
        JsonArray flows = new JsonArray();
        for (String[] f : FLOWS) {
            JsonObject flow = new JsonObject();
            flow.addProperty("id", f[0]);
            flow.addProperty("p", f[1]);
            flow.addProperty("money", f[2]);
            flow.addProperty("inprice", f[3]);
            flows.add(flow);
        }
        JsonObject result = new JsonObject();
        result.addProperty("company", carrier);
        result.addProperty("name", carrier + "全国流量");
        result.add("flows", flows);
        JsonArray out = new JsonArray();
        out.add(result);
        return Api.one("result", out);
    }

    /**
     * A top-up order from the payment screen (type 1 phone credit, 2 data, 3 fixed line or
     * broadband), priced here from what it names, and its payment started; both stay unpaid.
     */
    private JsonObject createTopUpOrder(JsonObject req) {
        JsonObject user = api.user(req);
        JsonObject info = req.has("info") && req.get("info").isJsonObject() ? req.getAsJsonObject("info") : new JsonObject();
        String type = str(req, "type");
        JsonObject offer;
        String phone;
        if ("1".equals(type)) {
            phone = str(info, "phoneno");
            offer = phoneOffer(phone, str(info, "cardnum"));
        } else if ("2".equals(type)) {
            phone = str(info, "phone");
            String carrier = mobileCarrier(phone);
            String[] f = flowOffer(str(info, "pid"));
            offer = product(f[0], carrier + "全国流量" + f[1], f[2], f[3], carrier);
        } else if ("3".equals(type)) {
            phone = str(info, "phone");
            offer = fixedLineOffer(str(info, "teltype"), str(req, "money"));
        } else {
            throw new BackendServer.ApiError(1, "充值类型不正确");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", store.newId());
        order.addProperty("user_id", str(user, "id"));
        order.addProperty("type", type);
        order.addProperty("phone", phone.trim());
        order.addProperty("cardname", str(offer, "cardname"));
        order.addProperty("money", cents(new BigDecimal(str(offer, "money"))));
        order.addProperty("pay", str(req, "pay"));
        order.addProperty("status", "unpaid");
        order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("topup_orders").add(order);
        JsonObject o = startPayment(user, "topup", str(order, "id"), str(req, "pay"), new BigDecimal(str(offer, "money")), str(offer, "cardname"));
        o.addProperty("id", str(order, "id"));
        return o;
    }

    /** The user gives up a payment (WeChat's cancel): its unpaid payments and top-up order are cancelled. */
    private JsonObject cancelPayment(JsonObject req) {
        String uid = str(api.user(req), "id");
        String id = str(req, "id");
        boolean found = false;
        for (JsonObject p : store.table("payments")) {
            if (uid.equals(str(p, "user_id")) && !id.isEmpty() && id.equals(str(p, "order_id")) && "unpaid".equals(str(p, "status"))) {
                p.addProperty("status", "cancelled");
                found = true;
            }
        }
        for (JsonObject o : store.table("topup_orders")) {
            if (uid.equals(str(o, "user_id")) && id.equals(str(o, "id")) && "unpaid".equals(str(o, "status"))) {
                o.addProperty("status", "cancelled");
            }
        }
        if (!found) throw new BackendServer.ApiError(1, "订单不存在");
        return new JsonObject();
    }
}
