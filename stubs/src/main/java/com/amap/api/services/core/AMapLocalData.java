// Part of the stand-in for the AMap services SDK (com.amap.api.services): the small look-up table
// that the district search, the place (POI) search and the location stand-in read instead of the
// map service. Regions carry their administrative codes (adcode) and the telephone city code;
// places lie in a district and carry a kind, an address and a coordinate.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMapLocalData {

    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";

    /** level, name, adcode, city code, parent adcode */
    private static final String[][] REGIONS = {
            {PROVINCE, "北京市", "110000", "010", ""},
            {CITY, "北京市", "110100", "010", "110000"},
            {DISTRICT, "东城区", "110101", "010", "110100"},
            {DISTRICT, "西城区", "110102", "010", "110100"},
            {DISTRICT, "朝阳区", "110105", "010", "110100"},
            {DISTRICT, "海淀区", "110108", "010", "110100"},
            {PROVINCE, "上海市", "310000", "021", ""},
            {CITY, "上海市", "310100", "021", "310000"},
            {DISTRICT, "黄浦区", "310101", "021", "310100"},
            {DISTRICT, "徐汇区", "310104", "021", "310100"},
            {DISTRICT, "静安区", "310106", "021", "310100"},
            {DISTRICT, "杨浦区", "310110", "021", "310100"},
            {DISTRICT, "浦东新区", "310115", "021", "310100"},
            {PROVINCE, "浙江省", "330000", "", ""},
            {CITY, "杭州市", "330100", "0571", "330000"},
            {DISTRICT, "上城区", "330102", "0571", "330100"},
            {DISTRICT, "西湖区", "330106", "0571", "330100"},
            {PROVINCE, "广东省", "440000", "", ""},
            {CITY, "广州市", "440100", "020", "440000"},
            {DISTRICT, "越秀区", "440104", "020", "440100"},
            {DISTRICT, "海珠区", "440105", "020", "440100"},
            {DISTRICT, "天河区", "440106", "020", "440100"},
            {CITY, "深圳市", "440300", "0755", "440000"},
            {DISTRICT, "福田区", "440304", "0755", "440300"},
            {DISTRICT, "南山区", "440305", "0755", "440300"},
            {DISTRICT, "龙华区", "440309", "0755", "440300"},
    };

    /** district adcode, name, kind, address, latitude, longitude */
    private static final String[][] PLACES = {
            {"110101", "北京站", "火车站", "东城区毛家湾胡同甲13号", "39.9029", "116.4274"},
            {"110101", "北京协和医院", "医院", "东城区帅府园1号", "39.9125", "116.4168"},
            {"110108", "北京大学", "学校", "海淀区颐和园路5号", "39.9928", "116.3055"},
            {"110105", "朝阳公园", "公园", "朝阳区朝阳公园南路1号", "39.9334", "116.4787"},
            {"310106", "上海火车站", "火车站", "静安区秣陵路303号", "31.2496", "121.4554"},
            {"310101", "瑞金医院", "医院", "黄浦区瑞金二路197号", "31.2115", "121.4672"},
            {"310110", "复旦大学", "学校", "杨浦区邯郸路220号", "31.2989", "121.5036"},
            {"310115", "世纪公园", "公园", "浦东新区锦绣路1001号", "31.2156", "121.5468"},
            {"330102", "杭州东站", "火车站", "上城区天城路1号", "30.2906", "120.2131"},
            {"330106", "浙江大学", "学校", "西湖区余杭塘路866号", "30.3070", "120.0860"},
            {"330106", "西湖风景名胜区", "公园", "西湖区龙井路1号", "30.2460", "120.1500"},
            {"440104", "广州火车站", "火车站", "越秀区环市西路159号", "23.1491", "113.2577"},
            {"440105", "中山大学", "学校", "海珠区新港西路135号", "23.0967", "113.2985"},
            {"440104", "越秀公园", "公园", "越秀区解放北路988号", "23.1394", "113.2679"},
            {"440309", "深圳北站", "火车站", "龙华区致远中路28号", "22.6094", "114.0290"},
            {"440305", "深圳大学", "学校", "南山区南海大道3688号", "22.5335", "113.9360"},
            {"440304", "莲花山公园", "公园", "福田区红荔路6030号", "22.5545", "114.0560"},
    };

    private AMapLocalData() {
    }

    /** One region of the table. */
    public static final class Region {
        public final String level;
        public final String name;
        public final String adcode;
        public final String citycode;
        public final String parentAdcode;

        Region(String[] row) {
            level = row[0];
            name = row[1];
            adcode = row[2];
            citycode = row[3];
            parentAdcode = row[4];
        }
    }

    /** One place of the table. */
    public static final class Place {
        public final String id;
        public final String districtAdcode;
        public final String districtName;
        public final String cityAdcode;
        public final String name;
        public final String kind;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(int index, String[] row) {
            // Ids here are the district adcode plus the row index, e.g. 110101-0 for the first
            // row, unlike the place ids the AMap service hands out.
            id = row[0] + "-" + index;
            districtAdcode = row[0];
            Region district = byAdcode(row[0]);
            districtName = district.name;
            cityAdcode = district.parentAdcode;
            name = row[1];
            kind = row[2];
            address = row[3];
            latitude = Double.parseDouble(row[4]);
            longitude = Double.parseDouble(row[5]);
        }
    }

    /**
     * The table lists only four provinces and five cities with their districts, where the AMap
     * services cover all of China's areas, so any other name or code finds nothing here.
     */
    public static List<Region> regions() {
        List<Region> list = new ArrayList<>();
        for (String[] row : REGIONS) {
            list.add(new Region(row));
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * Only these seventeen places exist, so a place search here can find no more than these,
     * unlike the AMap service's full place data.
     */
    public static List<Place> places() {
        List<Place> list = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            list.add(new Place(i, PLACES[i]));
        }
        return Collections.unmodifiableList(list);
    }

    /** Whether a region is named by text: its full name, or its name without 省/市/区/县. */
    public static boolean nameMatches(Region region, String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return !t.isEmpty() && (region.name.equals(t) || shortName(region.name).equals(shortName(t)));
    }

    private static String shortName(String name) {
        if (name.length() > 2 && (name.endsWith("省") || name.endsWith("市")
                || name.endsWith("区") || name.endsWith("县"))) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    /** The region with this adcode, or null. */
    public static Region byAdcode(String adcode) {
        for (Region r : regions()) {
            if (r.adcode.equals(adcode)) {
                return r;
            }
        }
        return null;
    }

    /** The city a city name, city code or adcode (of the city or one of its districts) names, or null. */
    public static Region findCity(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        for (Region r : regions()) {
            if (CITY.equals(r.level) && (nameMatches(r, t) || r.adcode.equals(t) || r.citycode.equals(t))) {
                return r;
            }
        }
        Region r = byAdcode(t);
        if (r != null && DISTRICT.equals(r.level)) {
            return byAdcode(r.parentAdcode);
        }
        return null;
    }
}
