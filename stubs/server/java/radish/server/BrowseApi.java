/*
 * The backend stand-in's endpoints for start, home and browsing — the post and
 * notice lists by category, city, site and word, places and organisations, and the region pickers.
 */
package radish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import static radish.server.Store.str;

public class BrowseApi {

    /** The post categories (f_g_id) that the lists group by: gy_1 … gy_7. */
    private static final int GROUPS = 7;

    static void register(Api api, Store store) {
        // Posts of one category, filtered by city, site, second site, day and word.
        api.route("benefit/list", req -> listPage(store.questions, req, posts(req)));
        api.route("benefit/searchbysite", req -> listPage(store.questions, req, posts(req)));
        // Posts of one category containing the word (the search tabs).
        api.route("benefit/searchbytype", req -> Api.one("list", Api.page(store.questions, req,
                category(str(req, "type")).and(contains(str(req, "name"))))));
        // Posts containing the word, grouped by category (the old search screen).
        api.route("benefit/search", req -> Api.one("list", groups(store.questions, req,
                contains(str(req, "name")), true)));
        // A city's or place's posts: the total, the city, the category of the newest post and
        // the category groups (one group, paged, when f_g_id names it).
        api.route("benefit/siteorcity", req -> grouped(store, req, byCity(req).and(bySite(req)).and(onDay(req))));
        // An organisation's posts (by its account id), grouped by category.
        api.route("benefit/listbypass", req -> grouped(store, req, q -> str(q, "user_id").equals(str(req, "id"))));
        // Notices of a city, site and day, optionally containing a word.
        api.route("notice/test", req -> notices(store, req));
        // One organisation's notices.
        api.route("passport/mynotice", req -> Api.one("notice", Api.page(store.notices, req,
                n -> str(n, "user_id").equals(str(req, "id")))));
        // The organisations of a site category in a city, with their counts.
        api.route("site/stat", req -> Api.one("stat", organisations(store, req)));
        // Regions: cities by first letter, a city search, the children of a region.
        api.route("area/cityletter", req -> cityLetters(store, req));
        api.route("area/searchcity", req -> Api.one("list", searchCity(store, str(req, "name"))));
        api.route("area/list", req -> Api.one("list", children(store, str(req, "code"))));
        // Units: the first-level sites, or the second-level ones under a parent.
        api.route("unit/getunit", req -> Api.one("list", units(store, req)));
    }

    /** Stores a notice by the user, from the fields a notice is published with; returns it. */
    public static JsonObject createNotice(Store store, JsonObject user, JsonObject req) {
        JsonObject n = new JsonObject();
        n.addProperty("id", store.newId());
        n.addProperty("user_id", user.get("id").getAsString());
        n.addProperty("name", user.get("name").getAsString());
        n.addProperty("user_name", user.get("name").getAsString());
        n.addProperty("user_type", user.get("type").getAsString());
        n.add("avatar", user.get("avatar"));
        for (String k : new String[]{"content", "code", "s_id", "site_two", "video"}) {
            n.addProperty(k, str(req, k));
        }
        n.addProperty("genre_name", "");
        n.addProperty("status", "0");
        n.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        n.addProperty("time", day(n));
        n.addProperty("comment_count", "0");
        n.add("images", new JsonArray());
        JsonObject city = new JsonObject();
        String cityCode = Store.cityOf(str(req, "code"));
        city.addProperty("adcode", cityCode);
        city.addProperty("name", store.regionName(cityCode));
        n.add("city_name", city);
        synchronized (store) {
            store.notices.add(0, n);
        }
        return n;
    }

    private static JsonObject listPage(List<JsonObject> items, JsonObject req, Predicate<JsonObject> filter) {
        JsonObject page = new JsonObject();
        long total = items.stream().filter(filter).count();
        page.addProperty("total", String.valueOf(total));
        page.addProperty("count", String.valueOf(total));
        JsonObject o = Api.one("list", Api.page(items, req, filter));
        o.add("page", page);
        // Whether the list is limited to the asked city.
        o.addProperty("isself", str(req, "city").isEmpty() ? "0" : "1");
        return o;
    }

    private static Predicate<JsonObject> posts(JsonObject req) {
        return category(str(req, "type")).and(byCity(req)).and(bySite(req)).and(onDay(req))
                .and(contains(str(req, "content")));
    }

    private static Predicate<JsonObject> category(String type) {
        return q -> type.isEmpty() || type.equals(str(q, "f_g_id"));
    }

    private static Predicate<JsonObject> contains(String word) {
        return q -> word.trim().isEmpty() || str(q, "content").contains(word.trim());
    }

    /** The asked city (a city's or a district's code, under "city" or "adcode"); none: all. */
    private static Predicate<JsonObject> byCity(JsonObject req) {
        String code = asked(req);
        return code.isEmpty() ? q -> true : Api.inCity(code);
    }

    private static String asked(JsonObject req) {
        return str(req, "city").isEmpty() ? str(req, "adcode") : str(req, "city");
    }

    /** The asked site and place; the pickers' "所有场所" and "全部<site>" rows mean any place. */
    private static Predicate<JsonObject> bySite(JsonObject req) {
        String site = str(req, "site");
        String two = str(req, "site_two");
        boolean anyPlace = two.isEmpty() || two.equals("所有场所") || two.startsWith("全部");
        return q -> (site.isEmpty() || site.equals(str(q, "s_id"))) && (anyPlace || two.equals(str(q, "site_two")));
    }

    /** Made on the asked day ("yyyy-MM-dd", China time); none: any day. */
    private static Predicate<JsonObject> onDay(JsonObject req) {
        String time = str(req, "time");
        return q -> time.isEmpty() || time.equals(day(q));
    }

    private static String day(JsonObject q) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(Long.parseLong(str(q, "create_time")) * 1000));
    }

    /** The gy_1 … gy_7 groups of the items that pass; only the non-empty ones, as the tabs read. */
    private static JsonObject groups(List<JsonObject> items, JsonObject req, Predicate<JsonObject> filter, boolean all) {
        JsonObject list = new JsonObject();
        String only = str(req, "f_g_id");
        for (int g = 1; g <= GROUPS; g++) {
            String id = String.valueOf(g);
            if (!all && !only.isEmpty() && !only.equals(id)) continue;
            JsonArray page = Api.page(items, req, filter.and(q -> id.equals(str(q, "f_g_id"))));
            if (page.size() > 0) list.add("gy_" + g, page);
        }
        return list;
    }

    private static JsonObject grouped(Store store, JsonObject req, Predicate<JsonObject> filter) {
        JsonObject o = new JsonObject();
        o.add("list", groups(store.questions, req, filter, false));
        o.addProperty("count", String.valueOf(store.questions.stream().filter(filter).count()));
        // The category of the newest post (posts are kept newest first) opens first.
        o.addProperty("new_id", store.questions.stream().filter(filter).findFirst()
                .map(q -> str(q, "f_g_id")).orElse(""));
        String code = asked(req);
        o.addProperty("city", code);
        o.addProperty("city_name", store.regionName(code));
        return o;
    }

    private static JsonObject notices(Store store, JsonObject req) {
        Predicate<JsonObject> filter = byCity(req).and(bySite(req)).and(onDay(req)).and(contains(str(req, "content")));
        JsonObject o = listPage(store.notices, req, filter);
        String code = asked(req);
        o.addProperty("city_code", code);
        o.addProperty("city_name", store.regionName(code));
        return o;
    }

    private static JsonArray organisations(Store store, JsonObject req) {
        String site = str(req, "site");
        Predicate<JsonObject> city = byCity(req);
        JsonArray out = new JsonArray();
        for (JsonObject u : store.users) {
            if (!"2".equals(str(u, "type")) || !site.equals(str(u, "site"))) continue;
            JsonObject place = new JsonObject();
            place.addProperty("code", str(u, "city_id"));
            if (!city.test(place)) continue;
            String id = str(u, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(u, "name"));
            o.addProperty("org_name", str(u, "org_name").isEmpty() ? str(u, "name") : str(u, "org_name"));
            o.addProperty("publish_num", String.valueOf(store.questions.stream().filter(q -> id.equals(str(q, "user_id"))).count()));
            o.addProperty("find_num", String.valueOf(store.questions.stream()
                    .filter(q -> id.equals(str(q, "user_id")) && "1".equals(str(q, "is_find"))).count()));
            o.addProperty("charge", str(u, "charge").isEmpty() ? "0" : str(u, "charge"));
            o.add("avatar", u.get("avatar"));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> cities(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : store.seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) out.add(c.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject region(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(r, "name"));
        o.addProperty("adcode", str(r, "adcode"));
        return o;
    }

    private static JsonObject cityLetters(Store store, JsonObject req) {
        JsonObject letters = new JsonObject();
        List<JsonObject> all = cities(store);
        all.sort((a, b) -> str(a, "letter").compareTo(str(b, "letter")));
        for (JsonObject c : all) {
            String letter = str(c, "letter");
            if (!letters.has(letter)) letters.add(letter, new JsonArray());
            letters.getAsJsonArray(letter).add(region(c));
        }
        JsonObject o = Api.one("list", letters);
        String current = Store.cityOf(str(req, "curr_code").isEmpty() ? str(req, "code") : str(req, "curr_code"));
        for (JsonObject c : all) {
            if (str(c, "adcode").equals(current)) {
                JsonObject curr = region(c);
                curr.addProperty("letter", str(c, "letter"));
                o.add("curr_city", curr);
            }
        }
        return o;
    }

    private static JsonArray searchCity(Store store, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cities(store)) {
            if (!name.trim().isEmpty() && str(c, "name").contains(name.trim())) out.add(region(c));
        }
        return out;
    }

    /** The provinces (no code), a province's cities or a city's districts. */
    private static JsonArray children(Store store, String code) {
        JsonArray out = new JsonArray();
        for (JsonElement p : store.seed.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (code.isEmpty() || code.equals("0")) out.add(region(province));
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (code.equals(str(province, "adcode"))) out.add(region(city));
                if (code.equals(str(city, "adcode"))) {
                    for (JsonElement d : city.getAsJsonArray("districts")) out.add(region(d.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    private static JsonArray units(Store store, JsonObject req) {
        boolean second = "2".equals(str(req, "type"));
        JsonArray out = new JsonArray();
        for (JsonElement s : store.seed.getAsJsonArray("sites")) {
            JsonObject site = s.getAsJsonObject();
            if (!second) {
                out.add(unit(site));
            } else if (str(site, "id").equals(str(req, "parent"))) {
                for (JsonElement c : site.getAsJsonArray("children")) out.add(unit(c.getAsJsonObject()));
            }
        }
        return out;
    }

    private static JsonObject unit(JsonObject site) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(site, "id"));
        o.addProperty("name", str(site, "name"));
        return o;
    }
}
