package com.obveren.radish;

import android.support.annotation.IdRes;

/**
 * Every field here is a static final int set from a literal, so each one is a compile-time
 * constant. That lets code use these IDs where Java demands constants, such as switch case labels
 * and annotation attributes. Javac copies such constants into every class that reads them, so
 * after a value changes, all of those classes must be recompiled. Until they are, they keep using
 * the old number.
 */
public final class R2 {
  /**
   * Holds the view ID constants. Each field name is the name callers look up, and the number is
   * the int that gets compared against a view's ID. Declaration order means nothing, so the fields
   * can be reordered or sorted freely without changing any value. No two fields should share a
   * number. If two did, a switch on these IDs would fail to compile with a duplicate case label,
   * and code matching a view ID could not tell the two names apart.
   */
  public static final class id {
    @IdRes
    public static final int design_bottom_sheet = 2131624776;

    @IdRes
    public static final int design_menu_item_action_area = 2131624783;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131624782;

    @IdRes
    public static final int design_menu_item_text = 2131624781;

    /**
     * A lookup such as findViewById with an ID that no view in the searched hierarchy carries
     * returns null rather than throwing. A wrong number here therefore shows up later as a null
     * view, not at the lookup itself.
     */
    @IdRes
    public static final int design_navigation_view = 2131624780;

    @IdRes
    public static final int determine = 2131624788;

    @IdRes
    public static final int dialog = 2131624362;

    @IdRes
    public static final int disableHome = 2131623993;

    @IdRes
    public static final int disabled = 2131624050;

    @IdRes
    public static final int done = 2131625140;

    @IdRes
    public static final int ed_CFD = 2131624302;

    @IdRes
    public static final int ed_MBD = 2131624304;

    @IdRes
    public static final int ed_text = 2131624216;

    @IdRes
    public static final int editText = 2131624793;

    @IdRes
    public static final int edit_query = 2131624109;

    /**
     * The two encode_ constants are plain ints. Nothing in this class ties them to each other, so
     * code that tells the two outcomes apart must compare against the exact constant it expects.
     */
    @IdRes
    public static final int encode_failed = 2131623940;

    @IdRes
    public static final int encode_succeeded = 2131623941;

    @IdRes
    public static final int end = 2131624025;

    @IdRes
    public static final int end_padder = 2131625053;

    @IdRes
    public static final int enterAlways = 2131623999;

    @IdRes
    public static final int enterAlwaysCollapsed = 2131624000;

    @IdRes
    public static final int et_chat_input = 2131624127;

    @IdRes
    public static final int et_contact_number = 2131624534;

    @IdRes
    public static final int et_contacts_name = 2131624533;

    @IdRes
    public static final int et_input_reward = 2131624474;

    @IdRes
    public static final int et_publish_announcement = 2131624530;

    @IdRes
    public static final int et_publish_remark = 2131624562;

    @IdRes
    public static final int et_relat = 2131624541;

    @IdRes
    public static final int et_search = 2131624261;

    @IdRes
    public static final int et_user_name = 2131624619;

    @IdRes
    public static final int et_withdraw_money = 2131624650;

    @IdRes
    public static final int exitUntilCollapsed = 2131624001;

    @IdRes
    public static final int expand_activities_button = 2131624078;

    @IdRes
    public static final int expanded_menu = 2131624097;

    @IdRes
    public static final int ffwd = 2131625024;

    @IdRes
    public static final int fill = 2131624037;

    @IdRes
    public static final int fill_horizontal = 2131624038;

    @IdRes
    public static final int fill_vertical = 2131624026;

    @IdRes
    public static final int filter_edit = 2131624360;

    @IdRes
    public static final int find_mm = 2131624484;

    @IdRes
    public static final int fit_center = 2131624014;

    @IdRes
    public static final int fit_end = 2131624015;

    @IdRes
    public static final int fit_start = 2131624016;

    @IdRes
    public static final int fit_xy = 2131624017;

    @IdRes
    public static final int fixed = 2131624060;

    @IdRes
    public static final int fl_inner = 2131625080;

    @IdRes
    public static final int flip = 2131624056;

    @IdRes
    public static final int footer_layout = 2131624894;

    @IdRes
    public static final int footview_progress = 2131624895;

    @IdRes
    public static final int forget_banlance_mima = 2131624656;

    @IdRes
    public static final int frame_layout = 2131624310;

    @IdRes
    public static final int fromCity = 2131624180;

    @IdRes
    public static final int fromTime = 2131624178;

    @IdRes
    public static final int gallery_back = 2131625061;

    @IdRes
    public static final int gallery_delete = 2131625062;

    @IdRes
    public static final int gallery_ok = 2131625063;

    @IdRes
    public static final int getTotalMoney = 2131624659;

    @IdRes
    public static final int goodPerson = 2131624495;

    @IdRes
    public static final int gridview = 2131624794;

    /**
     * These layoutNN fields sit out of alphabetical order between gridview and guanggaoView. Their
     * position does not affect their values.
     */
    @IdRes
    public static final int layout01 = 2131624795;

    @IdRes
    public static final int layout02 = 2131624800;

    @IdRes
    public static final int layout03 = 2131624805;

    @IdRes
    public static final int guanggaoView = 2131624854;

    @IdRes
    public static final int guanggao_content = 2131624914;

    @IdRes
    public static final int guanggao_item = 2131624912;

    @IdRes
    public static final int guanggao_iv = 2131624913;

    @IdRes
    public static final int gv_main_area = 2131624917;

    @IdRes
    public static final int head_view = 2131624675;

    @IdRes
    public static final int higher = 2131624042;

    @IdRes
    public static final int hint = 2131624661;

    @IdRes
    public static final int home = 2131623957;

    @IdRes
    public static final int homeAsUp = 2131623994;

    @IdRes
    public static final int home_itemfootview_tv = 2131624896;

    @IdRes
    public static final int icon = 2131624082;

    @IdRes
    public static final int icon_delete = 2131624532;

    @IdRes
    public static final int icon_group = 2131625049;

    @IdRes
    public static final int id_birthday = 2131624173;

    @IdRes
    public static final int id_lx = 2131624551;

    @IdRes
    public static final int id_number = 2131624172;

    @IdRes
    public static final int id_person_type = 2131624167;

    @IdRes
    public static final int id_tv_loadingmsg = 2131624639;

    @IdRes
    public static final int id_type = 2131624170;

    @IdRes
    public static final int ifRoom = 2131624046;

    @IdRes
    public static final int image = 2131624079;

    @IdRes
    public static final int imageArrow = 2131624990;

    @IdRes
    public static final int imageLoadMore = 2131624989;

    @IdRes
    public static final int imageLogo = 2131624799;

    @IdRes
    public static final int imageRefreshing = 2131624991;

    @IdRes
    public static final int imageTwo = 2131624876;

    @IdRes
    public static final int imageView = 2131624664;

    @IdRes
    public static final int imageView2 = 2131624256;

    @IdRes
    public static final int image_c_startVideo = 2131624724;

    @IdRes
    public static final int image_c_video = 2131624723;

    @IdRes
    public static final int image_customerVoiceAnim_qst = 2131624699;

    @IdRes
    public static final int image_iv = 2131624922;

    @IdRes
    public static final int image_left_startVideo = 2131624710;

    @IdRes
    public static final int image_left_video = 2131624709;

    @IdRes
    public static final int image_listenFlag_qst = 2131624703;

    @IdRes
    public static final int image_ll = 2131624921;

    @IdRes
    public static final int image_mCheckBox = 2131624923;

    @IdRes
    public static final int image_otherVoiceQ_qst = 2131624700;

    @IdRes
    public static final int image_ownVoiceAnim_qst = 2131624720;

    @IdRes
    public static final int image_ownVoiceQ_qst = 2131624721;

    @IdRes
    public static final int indexBar = 2131624312;

    @IdRes
    public static final int indicator = 2131625064;

    @IdRes
    public static final int indicatorInside = 2131623958;

    @IdRes
    public static final int info = 2131625045;

    @IdRes
    public static final int input_Verificationcode = 2131624268;

    @IdRes
    public static final int input_name = 2131624161;

    @IdRes
    public static final int input_newspassword = 2131624165;

    @IdRes
    public static final int input_nickname = 2131624514;

    @IdRes
    public static final int input_phonenumber = 2131624163;

    @IdRes
    public static final int invisible = 2131624020;

    @IdRes
    public static final int is_full_screen = 2131625021;

    @IdRes
    public static final int isqupiao = 2131624432;

    @IdRes
    public static final int item_01 = 2131624742;

    @IdRes
    public static final int item_02 = 2131624746;

    @IdRes
    public static final int item_03 = 2131624750;

    @IdRes
    public static final int item_04 = 2131624754;

    @IdRes
    public static final int item_05 = 2131624758;

    @IdRes
    public static final int item_06 = 2131624762;

    @IdRes
    public static final int item_ll = 2131624915;

    @IdRes
    public static final int item_new_game = 2131624352;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131623959;

    @IdRes
    public static final int iv = 2131624303;

    @IdRes
    public static final int iv_HF = 2131624958;

    @IdRes
    public static final int iv_More = 2131624300;

    @IdRes
    public static final int iv_area_arrow = 2131624547;

    @IdRes
    public static final int iv_avatar = 2131624424;

    @IdRes
    public static final int iv_back = 2131624354;

    @IdRes
    public static final int iv_balance_info = 2131624412;

    @IdRes
    public static final int iv_big_textsize = 2131624586;

    @IdRes
    public static final int iv_choose_emotion = 2131624129;

    @IdRes
    public static final int iv_choose_more = 2131624132;

    @IdRes
    public static final int iv_choose_more_balance = 2131624138;

    @IdRes
    public static final int iv_choose_more_pic = 2131624136;

    @IdRes
    public static final int iv_choose_more_video = 2131624137;

    @IdRes
    public static final int iv_choose_pic = 2131624125;

    @IdRes
    public static final int iv_close = 2131624477;

    @IdRes
    public static final int iv_contacts = 2131624860;

    @IdRes
    public static final int iv_dir_cover = 2131624066;

    @IdRes
    public static final int iv_edit_photo = 2131624329;

    @IdRes
    public static final int iv_expression = 2131625086;

    @IdRes
    public static final int iv_head = 2131624946;

    @IdRes
    public static final int iv_headImg = 2131624968;

    @IdRes
    public static final int iv_image = 2131624692;

    @IdRes
    public static final int iv_img = 2131624978;

    @IdRes
    public static final int iv_item_01_pic = 2131624745;

    @IdRes
    public static final int iv_item_02_pic = 2131624749;

    @IdRes
    public static final int iv_item_03_pic = 2131624753;

    @IdRes
    public static final int iv_item_04_pic = 2131624757;

    @IdRes
    public static final int iv_item_05_pic = 2131624761;

    @IdRes
    public static final int iv_item_06_pic = 2131624765;

    @IdRes
    public static final int iv_loading = 2131624638;

    @IdRes
    public static final int iv_main_city = 2131625010;

    @IdRes
    public static final int iv_main_commonweal = 2131625013;

    @IdRes
    public static final int iv_main_notice = 2131625016;

    @IdRes
    public static final int iv_mechan_head = 2131624924;

    @IdRes
    public static final int iv_meituan_pull_down = 2131625133;

    @IdRes
    public static final int iv_meituan_release_refreshing = 2131625134;

    @IdRes
    public static final int iv_mosic = 2131624390;

    @IdRes
    public static final int iv_msg_left = 2131624707;

    @IdRes
    public static final int iv_msg_right = 2131624716;

    @IdRes
    public static final int iv_no_comment = 2131624933;

    @IdRes
    public static final int iv_no_comment_notice = 2131624865;

    @IdRes
    public static final int iv_no_my_attention = 2131624935;

    @IdRes
    public static final int iv_no_my_notice = 2131624863;

    @IdRes
    public static final int iv_no_network = 2131624502;

    @IdRes
    public static final int iv_no_news_content = 2131624500;

    @IdRes
    public static final int iv_no_notice = 2131624926;

    @IdRes
    public static final int iv_no_order = 2131624939;

    @IdRes
    public static final int iv_no_release = 2131624937;

    @IdRes
    public static final int iv_no_search_content = 2131624942;

    @IdRes
    public static final int iv_no_sys_msg = 2131624931;

    @IdRes
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131625130;

    @IdRes
    public static final int iv_normal_refresh_header_arrow = 2131625136;

    @IdRes
    public static final int iv_normal_refresh_header_chrysanthemum = 2131625137;

    @IdRes
    public static final int iv_normal_textsize = 2131624584;

    @IdRes
    public static final int iv_open_keyboard = 2131624130;

    @IdRes
    public static final int iv_open_keyboard_left = 2131624126;

    @IdRes
    public static final int iv_pager = 2131624072;

    @IdRes
    public static final int iv_photo = 2131624069;

    @IdRes
    public static final int iv_place = 2131624600;

    @IdRes
    public static final int iv_police_arrow = 2131624561;

    @IdRes
    public static final int iv_pop = 2131624280;

    @IdRes
    public static final int iv_relat_arrow = 2131624542;

    @IdRes
    public static final int iv_reward = 2131624890;

    @IdRes
    public static final int iv_sao = 2131625008;

    @IdRes
    public static final int iv_search_image = 2131624260;

    @IdRes
    public static final int iv_select_agreement = 2131624506;

    @IdRes
    public static final int iv_send = 2131624335;

    @IdRes
    public static final int iv_site_arrow = 2131624550;

    @IdRes
    public static final int iv_site_arrow_second = 2131624557;

    @IdRes
    public static final int iv_site_lx = 2131624554;

    @IdRes
    public static final int iv_small_textsize = 2131624582;

    @IdRes
    public static final int iv_tab_icon = 2131624997;

    @IdRes
    public static final int iv_touxiang = 2131624376;

    @IdRes
    public static final int iv_type_arrow = 2131624537;

    @IdRes
    public static final int iv_uploadTP = 2131624770;

    @IdRes
    public static final int iv_uploadWD = 2131624771;

    @IdRes
    public static final int iv_user_avatar = 2131624617;

    @IdRes
    public static final int iv_video_img = 2131624522;

    @IdRes
    public static final int iv_video_play = 2131624523;

    @IdRes
    public static final int iv_zan = 2131624956;

    @IdRes
    public static final int iv_zhu = 2131624954;

    @IdRes
    public static final int kaihuEdit = 2131624400;

    @IdRes
    public static final int kaihuText = 2131624399;

    @IdRes
    public static final int largeLabel = 2131624774;

    @IdRes
    public static final int large_image = 2131624987;

    @IdRes
    public static final int lastUpdate = 2131625079;

    @IdRes
    public static final int launch_product_query = 2131623942;

    @IdRes
    public static final int layout = 2131625074;

    @IdRes
    public static final int left = 2131624027;

    @IdRes
    public static final int left_refresh_layout = 2131624821;

    @IdRes
    public static final int leiNumber = 2131624816;

    @IdRes
    public static final int line = 2131624498;

    @IdRes
    public static final int line1 = 2131625050;

    @IdRes
    public static final int line3 = 2131625052;

    @IdRes
    public static final int lineView = 2131625094;

    @IdRes
    public static final int line_iv = 2131624945;

    @IdRes
    public static final int line_view = 2131624232;

    @IdRes
    public static final int line_view_release = 2131624845;

    @IdRes
    public static final int line_view_second = 2131624319;

    @IdRes
    public static final int linear = 2131624670;

    @IdRes
    public static final int linearLayout = 2131624785;

    @IdRes
    public static final int lineview_nearbypublish = 2131625032;

    @IdRes
    public static final int lineview_nearbypublish_gone = 2131624833;

    @IdRes
    public static final int lineview_newpublish = 2131625029;

    @IdRes
    public static final int lineview_newpublish_gone = 2131624830;

    @IdRes
    public static final int lineview_pay_type = 2131624226;

    @IdRes
    public static final int lineview_publish_Relat = 2131624543;

    @IdRes
    public static final int lineview_publish_type = 2131624538;

    @IdRes
    public static final int lineview_video = 2131625100;

    @IdRes
    public static final int linview_reward_user = 2131624228;

    @IdRes
    public static final int listMode = 2131623990;

    @IdRes
    public static final int listView = 2131624658;

    @IdRes
    public static final int list_item = 2131624081;

    @IdRes
    public static final int listview_addBZ = 2131624882;

    /**
     * ll, ll1, ll2, ll3 and ll_4 are separate constants with different values, even though the
     * names differ only slightly. Keep each caller on the exact name it uses, because swapping
     * them compiles without error and finds a different view.
     */
    @IdRes
    public static final int ll = 2131624377;

    @IdRes
    public static final int ll1 = 2131624184;

    @IdRes
    public static final int ll2 = 2131624192;

    @IdRes
    public static final int ll3 = 2131624200;

    @IdRes
    public static final int ll_4 = 2131624208;

    @IdRes
    public static final int ll_Apply = 2131624505;

    @IdRes
    public static final int ll_FTR = 2131624886;

    @IdRes
    public static final int ll_HF = 2131624461;

    @IdRes
    public static final int ll_JPBJ = 2131624139;

    @IdRes
    public static final int ll_RQXZ = 2131624305;

    @IdRes
    public static final int ll_about_info = 2131624385;

    @IdRes
    public static final int ll_about_info_title = 2131624384;

    @IdRes
    public static final int ll_adUntil = 2131624248;

    @IdRes
    public static final int ll_add = 2131624175;

    @IdRes
    public static final int ll_area = 2131624515;

    @IdRes
    public static final int ll_big_textsize = 2131624585;

    @IdRes
    public static final int ll_bind_weixin = 2131624648;

    @IdRes
    public static final int ll_change_password = 2131624589;

    @IdRes
    public static final int ll_change_phone = 2131624587;

    @IdRes
    public static final int ll_chat_input = 2131624123;

    @IdRes
    public static final int ll_choose_more = 2131624135;

    @IdRes
    public static final int ll_close_msg = 2131624244;

    @IdRes
    public static final int ll_constact = 2131625056;

    @IdRes
    public static final int ll_consumer_msg_layout = 2131624712;

    @IdRes
    public static final int ll_container = 2131624234;

    @IdRes
    public static final int ll_container_list = 2131624332;

    @IdRes
    public static final int ll_content = 2131624980;

    @IdRes
    public static final int ll_content_container = 2131624952;

    @IdRes
    public static final int ll_current_city = 2131624902;

    @IdRes
    public static final int ll_customerVoice_qst = 2131624697;

    @IdRes
    public static final int ll_customer_voiceTime_qst = 2131624701;

    @IdRes
    public static final int ll_cut = 2131624330;

    @IdRes
    public static final int ll_ed = 2131624476;

    @IdRes
    public static final int ll_face = 2131624124;

    @IdRes
    public static final int ll_game = 2131624351;

    @IdRes
    public static final int ll_header_all = 2131624375;

    @IdRes
    public static final int ll_image_msg_layout_left = 2131624706;

    @IdRes
    public static final int ll_image_msg_right = 2131624715;

    @IdRes
    public static final int ll_inout_password = 2131624164;

    @IdRes
    public static final int ll_input_name = 2131624160;

    @IdRes
    public static final int ll_input_phone = 2131624162;

    @IdRes
    public static final int ll_input_verify_code = 2131624267;

    @IdRes
    public static final int ll_item = 2131624297;

    @IdRes
    public static final int ll_item1 = 2131624599;

    @IdRes
    public static final int ll_item_msg = 2131624967;

    @IdRes
    public static final int ll_item_no_comment = 2131624932;

    @IdRes
    public static final int ll_item_no_comment_notice = 2131624864;

    @IdRes
    public static final int ll_item_no_msg = 2131624930;

    @IdRes
    public static final int ll_item_no_my_attention = 2131624934;

    @IdRes
    public static final int ll_item_no_my_notice = 2131624862;

    @IdRes
    public static final int ll_item_no_network = 2131624936;

    @IdRes
    public static final int ll_item_no_news_content = 2131624861;

    @IdRes
    public static final int ll_item_no_notice = 2131624925;

    @IdRes
    public static final int ll_item_no_order = 2131624938;

    @IdRes
    public static final int ll_item_no_release = 2131624940;

    @IdRes
    public static final int ll_item_no_search_content = 2131624941;

    @IdRes
    public static final int ll_keyboard = 2131624485;

    @IdRes
    public static final int ll_layout = 2131624296;

    @IdRes
    public static final int ll_location = 2131624874;

    @IdRes
    public static final int ll_love_already = 2131624358;

    @IdRes
    public static final int ll_love_publish = 2131624356;

    @IdRes
    public static final int ll_main_city = 2131625009;

    @IdRes
    public static final int ll_main_commonweal = 2131625012;

    @IdRes
    public static final int ll_main_header = 2131625006;

    @IdRes
    public static final int ll_main_header2_container = 2131625026;

    @IdRes
    public static final int ll_main_notice = 2131625015;

    @IdRes
    public static final int ll_me_found = 2131624839;

    @IdRes
    public static final int ll_me_love = 2131624835;

    @IdRes
    public static final int ll_me_release = 2131624837;

    @IdRes
    public static final int ll_mosaic = 2131624331;

    @IdRes
    public static final int ll_msg_police = 2131624884;

    @IdRes
    public static final int ll_nearbypublish_container = 2131625030;

    @IdRes
    public static final int ll_nearbypublish_container_gone = 2131624831;

    @IdRes
    public static final int ll_newpublish_container = 2131625027;

    @IdRes
    public static final int ll_newpublish_container_gone = 2131624828;

    @IdRes
    public static final int ll_no_network = 2131624825;

    @IdRes
    public static final int ll_no_release = 2131624826;

    @IdRes
    public static final int ll_normal_textsize = 2131624583;

    @IdRes
    public static final int ll_order_number = 2131624430;

    @IdRes
    public static final int ll_ownVoice_qst = 2131624717;

    @IdRes
    public static final int ll_pay_type = 2131624224;

    @IdRes
    public static final int ll_pengyouquan = 2131625070;

    @IdRes
    public static final int ll_phone = 2131624573;

    @IdRes
    public static final int ll_pinglun = 2131624333;

    @IdRes
    public static final int ll_pop = 2131624281;

    @IdRes
    public static final int ll_qq = 2131625071;

    @IdRes
    public static final int ll_qqzone = 2131625072;

    @IdRes
    public static final int ll_qupiaohao = 2131624459;

    @IdRes
    public static final int ll_rechare = 2131624246;

    @IdRes
    public static final int ll_reward_user = 2131624229;

    @IdRes
    public static final int ll_saveMyMessage = 2131625091;

    @IdRes
    public static final int ll_search_layout = 2131624259;

    @IdRes
    public static final int ll_share_msg = 2131624240;
  }
}
