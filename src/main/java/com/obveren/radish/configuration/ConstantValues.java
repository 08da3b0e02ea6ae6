/*
 * Collects string constants of two kinds. Most are key strings for remembered values: scroll
 * heights and tab position, recent flight and train searches, city, site and area choices, fields
 * of a notice being published, user and login data, and version info. The rest are fixed web
 * addresses: share-page prefixes, agreement and help pages, and default avatar images. Every field
 * is a public static compile-time constant, so its literal is copied into each class that reads
 * it. There is no state or behaviour, so nothing depends on call order.
 */
package com.obveren.radish.configuration;

/**
 * Every member is static, so values are read without an instance, e.g. ConstantValues.USER_ID.
 */
public class ConstantValues {

    //滑动的高度
    public static final String REMEMBER_HEIGHT_OFFSET_DIS = "remember_height_offset_dis";
    /**
     * Same family as REMEMBER_HEIGHT_OFFSET_DIS with a _mechanism or _main suffix, so each variant
     * is held under its own key rather than sharing one.
     */
    public static final String REMEMBER_HEIGHT_OFFSET_DIS_MECHANISM = "remember_height_offset_dis_mechanism";
    public static final String REMEMBER_HEIGHT_OFFSET_DIS_MAIN = "remember_height_offset_dis_main";

    /**
     * The max header height keys use the same three-way split as the offset keys above: main,
     * plain and mechanism.
     */
    public static final String REMEMBER_MAX_HEADER_HEIGHT_MAIN = "remember_max_header_height_main";
    public static final String REMEMBER_MAX_HEADER_HEIGHT = "remember_max_header_height";
    public static final String REMEMBER_MAX_HEADER_HEIGHT_MECHANISM = "remember_max_header_height_mechanism";
    public static final String TAB_POSITION = "tab_position";

    /**
     * Recent flight entries come as name/code pairs numbered 1 and 2, so exactly two are held.
     * Keeping a third would need new keys.
     */
    public static final String REMEMBER_RECENT_PLANE_NAME_1 = "remember_recent_plane_name_1";
    public static final String REMEMBER_RECENT_PLANE_NAME_2 = "remember_recent_plane_name_2";
    public static final String REMEMBER_RECENT_PLANE_CODE_1 = "remember_recent_plane_code_1";
    public static final String REMEMBER_RECENT_PLANE_CODE_2 = "remember_recent_plane_code_2";

    /**
     * Uses the same two-slot name/code layout as the flight keys, but with distinct strings, so
     * the train and flight histories cannot overwrite each other.
     */
    public static final String REMEMBER_RECENT_TRAIN_NAME_1 = "remember_recent_train_name_1";
    public static final String REMEMBER_RECENT_TRAIN_NAME_2 = "remember_recent_train_name_2";
    public static final String REMEMBER_RECENT_TRAIN_CODE_1 = "remember_recent_train_code_1";
    public static final String REMEMBER_RECENT_TRAIN_CODE_2 = "remember_recent_train_code_2";

    /**
     * Full-list and hot-list city keys are separate, so both lists can be kept independently. The
     * train pair below repeats the split.
     */
    public static final String REMEMBER_PLANE_TICKET_CITY = "remember_plane_ticket_city";
    public static final String REMEMBER_PLANE_TICKET_HOT_CITY = "remember_plane_ticket_hot_city";

    public static final String REMEMBER_TRAIN_TICKET_CITY = "remember_train_ticket_city";
    public static final String REMEMBER_TRAIN_TICKET_HOT_CITY = "remember_train_ticket_hot_city";

    /**
     * Train counterpart of REMEMBER_ONCE_CITY further down; the different strings keep the two
     * remembered cities apart.
     */
    public static final String REMEMBER_ONCE_CITY_TRAIN = "remember_once_city_train";

    public static final String REMEMBER_MY_RELATED = "remember_my_related";


    //专区列表
    public static final String REMEMBER_SITE_CITYCODE = "remember_site_sitecode";
    public static final String REMEMBER_SITE_SITE = "remember_site_site";
    public static final String REMEMBER_SITE_TIME = "remember_site_time";
    public static final String REMEMBER_SITE_SITETWO = "remember_site_sitetwo";
    public static final String REMEMBER_SITE_TYPE = "remember_site_type";
    /***** 首页记录回城市 *********/
    //首页回城市(如果切换了城市,那么就刷新)
    public static final String REMEMBER_ONCE_CITY = "remember_once_city";


    //历史搜索
    public static final String MAP = "Maps";
    //普通城市
    public static final String PROVINCE_NAME = "province_name";
    public static final String CITY_NAME = "city_name";
    public static final String DISTRICT = "district";
    /**
     * Ends in "?id=", so an id is appended directly, e.g. NOTICE_SHARE + 42 gives
     * ".../notice/infoh5?id=42".
     */
    public static final String NOTICE_SHARE = "http://www.app-host.example/appweb/notice/infoh5?id=";
    //  数据存储
    public static final String PROVINCE_INFO = "province_info";
    public static final String CITY_INFO = "city_info";
    public static final String DISTRICT_INFO = "district_info";
    public static final String USER_INFO = "user_info";
    //  三级联动
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String AREAID = "areaid";
    //  请求参数
    public static final String AREA_CODE = "area_code";
    public static final String AREA_NAME = "area_name";
    public static final String CITY_CODE = "city_code";
    public static final String REMEMBER_PHONE_NUM = "remember_phone_num";
    public static final String REMEMBER_SET_TEXTSIZE = "remember_set_textsize";
    public static final String REMEMBER_SHOW_DOWNLOAD_DIALOG = "remember_show_download_dialog";
    public static final String REMEMBER_AD_UNTIL = "remember_ad_until";
    public static final String APP_GUIDE = "guide";
    //微信AppId
    public final static String WXAppId = "YOUR_WX_APP_ID";
    public static final String APP_DOWNLOAD_FILE = "label";
    public static final String APP_DOWNLOAD_URL = "download_url";
    /**
     * Built like NOTICE_SHARE but on the question/infoh5 page. The id is appended with no
     * separator, since the value already ends in '='.
     */
    public static final String SHAR = "http://www.app-host.example/appweb/question/infoh5?id=";
    /**
     * Each of the two levels has a plain key and an _info key, so the two values for a level are
     * stored apart.
     */
    public static final String TWO_LEVEL = "two_level";
    public static final String TWO_LEVEL_INFO = "two_level_info";
    public static final String ONE_LEVEL = "one_level";
    public static final String ONE_LEVEL_INFO = "one_level_info";
    /*********  发布通知用的存储  ***********/
    //用户所需人群
    public static final String REMEMBER_PUBLISH_PERSON = "remember_publish_person";
    //用户发布的内容
    public static final String REMEMBER_PUBLISH_CONTENT = "remember_publish_content";
    //用户的通知内容
    public static final String REMEMBER_PUBLISH_NOTICE_CONTENT = "remember_publish_notice_content";
    //用户联系电话
    public static final String REMEMBER_PUBLISH_PHONE = "remember_publish_phone";
    //用户选择的类型
    public static final String REMEMBER_PUBLISH_TYPE = "remember_publish_type";
    //用户选择的类型的id
    public static final String REMEMBER_PUBLISH_TYPE_ONE_ID = "remember_publish_type_one_id";
    public static final String REMEMBER_PUBLISH_TYPE_TWO_ID = "remember_publish_type_two_id";
    //用户选择的地址
    public static final String REMEMBER_PUBLISH_SITE_ONE_ID = "remember_publish_site_one_id";
    public static final String REMEMBER_PUBLISH_SITE_ONE_NAME = "remember_publish_site_one_name";

    /**
     * Wrapped in slashes on both ends, so no extra '/' is needed around it. For example, a root
     * without a trailing slash, then PROJECT_NAME, then "a.txt" gives "<root>/xiaoluobo/a.txt".
     */
    public static final String PROJECT_NAME = "/xiaoluobo/";
    //缓存用户信息
    public static final String TOKEN_VALUE = "token_value";
    public static final String USER_ID = "user_id";

    /**
     * The second-level site stores a name plus longitude and latitude. The first level above
     * stores an id and a name instead.
     */
    public static final String REMEMBER_PUBLISH_SITE_TWO_NAME = "remember_publish_site_two_name";
    public static final String REMEMBER_PUBLISH_SITE_TWO_LONGITUDE = "remember_publish_site_two_longitude";
    public static final String REMEMBER_PUBLISH_SITE_TWO_LATITUDE = "remember_publish_site_two_latitude";
    /**
     * Province, city and area each get an id key and a name key; REMEMBER_PUBLISH_AREA below is a
     * further area key alongside them.
     */
    public static final String REMEMBER_PUBLISH_PROVINCE_ID = "remember_publish_province_id";
    public static final String REMEMBER_PUBLISH_PROVINCE_NAME = "remember_publish_province_name";
    public static final String REMEMBER_PUBLISH_CITY_ID = "remember_publish_city_id";
    public static final String REMEMBER_PUBLISH_CITY_NAME = "remember_publish_city_name";
    public static final String REMEMBER_PUBLISH_AREA_ID = "remember_publish_area_id";
    public static final String REMEMBER_PUBLISH_AREA_NAME = "remember_publish_area_name";
    public static final String REMEMBER_PUBLISH_AREA = "remember_publish_area";
    public static final String ISCLOSE = "isclose";
    public static final String LOGIN_STATUS = "login_status";
    public static final String BE_VOLUNTEER_ONE = "become_volunteer_one";
    public static final String BE_VOLUNTEER_TWO_IMG_ONE = "volunteer_two_img_one";
    public static final String BE_VOLUNTEER_TWO_IMG_TWO = "volunteer_two_img_two";
    public static final String BE_JIGOU = "become_jigou";
    /**
     * The three default avatar addresses differ only in their final file name: 3.jpg, 2.jpg and
     * 1.jpg for the B, M and S suffixes. A change of host or folder must be made in all three.
     */
    public static final String DEFAULT_AVATAR_B = "http://img1.img-host.example/app/images/7fd23ec47d6c238b7ea703459bc4f925/3.jpg";
    public static final String DEFAULT_AVATAR_M = "http://img1.img-host.example/app/images/7fd23ec47d6c238b7ea703459bc4f925/2.jpg";
    public static final String DEFAULT_AVATAR_S = "http://img1.img-host.example/app/images/7fd23ec47d6c238b7ea703459bc4f925/1.jpg";
    /************
     * 一起提起的key
     **************/
    public static final String ADCODE = "adCode";//行政区划代码  （区）
    /**
     * This value and several nearby ones use mixed case. Java String comparison is case-sensitive,
     * so the exact capitals must be kept.
     */
    public static final String CITY_PROPER_NUM = "City_Proper_number";//城市（专区）编号
    //城市 (专区)名称
    public static final String CITY_PROPER = "City_Proper";
    public static final String COUNTY_CODE = "countyCode";//区域代码
    public static final String REMEMBER_CITY = "remember_city";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_TYPE = "isusertype";
    /**
     * Unlike NOTICE_SHARE and SHAR, these full addresses do not end in '=', so no id is meant to
     * be appended.
     */
    public static final String USER_AGREEMENT = "http://www.app-host.example/appweb/index/userh5";
    public static final String BALANCE_HELP = "http://www.app-host.example/appweb/index/helph5";
    /**
     * Two separate key sets hold a version name and code: the bd_ pair and the service_ set, which
     * also has a content key. Two version records can therefore be kept side by side.
     */
    public static final String BD_VERSONNAME = "bd_versonname";
    public static final String BD_VERSONCODE = "bd_versoncode";
    public static final String SERVICE_VERSONNAME = "service_vesonname";
    public static final String SERVICE_VERSONCODE = "service_vesoncode";
    public static final String SERVICE_VERSONCONTENT = "service_vesoncontent";
    public static final String REMEMBER_MECHANISM_USER_ID = "remember_mechanism_user_id";
    /*********  发布通知用的存储  ***********/
    public static final String REMEMBER_PUBLISH_MSG_POLICE = "remember_publish_msg_police";
    //发布内容的字数
    public static final String REMEMBER_PUBLISH_CONTENT_TEXT_NUM = "remember_publish_content_text_num";
    //通知内容的字数
    public static final String REMEMBER_PUBLISH_NOTICE_CONTENT_TEXT_NUM = "remember_publish_notice_content_text_num";
}
