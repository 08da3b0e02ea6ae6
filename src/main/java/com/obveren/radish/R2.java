/*
 * Declares int constants that name Android resources, grouped by kind into nested holder classes
 * for view ids, drawables, dimensions, attributes and arrays, so other code writes R2.id.name,
 * R2.drawable.name and so on. Nothing here runs or holds mutable state. Every member is a static
 * final int with a constant initializer, which makes it a compile-time constant: javac copies the
 * number into each class that reads it. So when a value here changes, every reader must be
 * recompiled, or it keeps using the old number. Each constant carries the support-library
 * annotation that matches its nested class, and lint checks those annotations at build time.
 */
package com.obveren.radish;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Only nested classes are declared at this level, and the outer class serves as a namespace. A
 * reference therefore reads R2.kind.name, and the same name may appear under two kinds without a
 * clash: icon, title and layout each exist in both id and attr, with different values.
 */
public final class R2 {
  /**
   * Holds the view id constants. Java rejects two fields with the same name in one class, so each
   * name here appears once, but the compiler never compares the values. If two ids ever shared a
   * number, a switch that uses both as case labels would stop compiling with a duplicate-label
   * error, and equality checks between them would match the wrong view.
   */
  public static final class id {
    @IdRes
    public static final int design_bottom_sheet = 2131624776;

    /**
     * design_menu_item_action_area and design_menu_item_action_area_stub differ only by their
     * suffix, and both are plain ints. Swapping one for the other compiles and passes lint, and
     * the mistake only shows up as the wrong view being found at run time.
     */
    @IdRes
    public static final int design_menu_item_action_area = 2131624783;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131624782;

    @IdRes
    public static final int design_menu_item_text = 2131624781;

    @IdRes
    public static final int design_navigation_view = 2131624780;

    /**
     * Being compile-time constants, these ids can appear as case labels in a switch over a clicked
     * view's id, and as arguments to annotations. Both uses require a constant expression, which a
     * non-final or computed field would not be.
     */
    @IdRes
    public static final int determine = 2131624788;

    @IdRes
    public static final int dialog = 2131624362;

    @IdRes
    public static final int disableHome = 2131623993;

    @IdRes
    public static final int disabled = 2131624050;

    /**
     * Decimal literals such as 2131625140 fit below Integer.MAX_VALUE, 2147483647, so they are
     * legal int literals without an L suffix, and every id in this class is a positive int.
     */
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
     * encode_failed and encode_succeeded hold neighbouring values, 2131623940 and 2131623941. Code
     * that tells them apart must compare against each constant by name, not test a numeric range,
     * because nothing here ties other values to that gap.
     */
    @IdRes
    public static final int encode_failed = 2131623940;

    @IdRes
    public static final int encode_succeeded = 2131623941;

    @IdRes
    public static final int end = 2131624025;

    @IdRes
    public static final int end_padder = 2131625053;

    /**
     * enterAlways, enterAlwaysCollapsed and exitUntilCollapsed are view id constants like every
     * other member of this class. Being in id, they are ints to compare against an id, not flags
     * to combine with bitwise or.
     */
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
     * layout01, layout02 and layout03 sit between gridview and guanggaoView, so this class is not
     * kept in alphabetical order. Order has no effect, because every use looks a constant up by
     * name.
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

    /**
     * home and homeAsUp are separate constants with separate values, 2131623957 and 2131623994.
     * Checking an id against home does not also catch homeAsUp.
     */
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

    /**
     * imageView and imageView2 are unrelated constants, 2131624664 and 2131624256. The trailing
     * digit does not make the second one follow the first in value.
     */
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

    /**
     * item_01 to item_06 step by 4, from 2131624742 through 2131624746 and so on up to 2131624762.
     * For slot 01, tv_item_01_name is 2131624743, tv_item_01_publish is 2131624744 and
     * iv_item_01_pic is 2131624745, filling the gap before item_02. Nothing in this class
     * guarantees that spacing, so code that picks a slot by index should build an array from the
     * named constants rather than add offsets to item_01.
     */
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

    /**
     * A field name may contain any run of underscores and words. Only the exact spelling declared
     * here resolves, so a reference must match it letter for letter.
     */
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

    /**
     * iv_item_01_pic to iv_item_06_pic follow the same step of 4 as item_01 to item_06, but each
     * one is still an independent literal, and editing one value does not move the others.
     */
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

    /**
     * Shares its name with attr.layout but lives in id. Code that has imported only one nested
     * class resolves the bare name against that class alone.
     */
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
     * ll, ll1, ll2 and ll3 are followed by ll_4, which has an underscore the others lack. Code
     * that builds on the names must use each spelling as declared, because ll4 is not declared
     * anywhere in this class.
     */
    @IdRes
    public static final int ll = 2131624377;

    /**
     * ll1, ll2, ll3 and ll_4 are 2131624184, 2131624192, 2131624200 and 2131624208, eight apart.
     * The related tv_type_zw, tv_icon_money, tv_pay_money, tv_price and tv_yd fields with matching
     * suffixes land inside each gap of eight. For example, tv_type_zw1 is 2131624185 and tv_yd1 is
     * 2131624191. Treat that as an observation only; index-based code should still list the
     * constants explicitly.
     */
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

    /**
     * ll_share_msg is followed by fields indented one level deeper. Indentation means nothing to
     * Java, and every field down to year still belongs to id, because the id class closes only
     * after year.
     */
    @IdRes
    public static final int ll_share_msg = 2131624240;

        /**
         * ticket_item_Train keeps the capital T that appears in its name. Java identifiers are
         * case-sensitive, so ticket_item_train would not resolve.
         */
        @IdRes
        public static final int ticket_item_Train = 2131625114;
        @IdRes
        public static final int ticket_item_data = 2131625112;
        @IdRes
        public static final int ticket_item_depart = 2131625108;
        @IdRes
        public static final int ticket_item_layout = 2131625107;
        @IdRes
        public static final int ticket_item_name = 2131625115;
        @IdRes
        public static final int ticket_item_price = 2131625111;
        @IdRes
        public static final int ticket_item_state = 2131625116;
        @IdRes
        public static final int ticket_item_target = 2131625110;
        @IdRes
        public static final int ticket_item_time = 2131625113;
        /**
         * time and tv_time are distinct constants, 2131624181 and 2131624227. A shared word in two
         * names says nothing about their values.
         */
        @IdRes
        public static final int time = 2131624181;
        @IdRes
        public static final int time_current = 2131624643;
        @IdRes
        public static final int tip = 2131625078;
        /**
         * Same name as attr.title. As with icon and layout, the two nested classes keep the pair
         * apart, and the values differ.
         */
        @IdRes
        public static final int title = 2131624083;
        @IdRes
        public static final int titleView = 2131623970;
        @IdRes
        public static final int title_bar = 2131624766;
        @IdRes
        public static final int title_template = 2131624088;
        @IdRes
        public static final int toCity = 2131624182;
        @IdRes
        public static final int toTime = 2131624179;
        @IdRes
        public static final int toolbar = 2131624073;
        @IdRes
        public static final int toolbarLayout = 2131624409;
        @IdRes
        public static final int toolbar_menu_collection = 2131624901;
        @IdRes
        public static final int toolbar_menu_right = 2131624343;
        @IdRes
        public static final int toolbar_menu_right_search = 2131624900;
        @IdRes
        public static final int toolbar_title = 2131624342;
        @IdRes
        public static final int top = 2131624030;
        @IdRes
        public static final int topPanel = 2131624087;
        @IdRes
        public static final int toprl = 2131624631;
        @IdRes
        public static final int totalNumber = 2131624811;
        @IdRes
        public static final int touch_outside = 2131624775;
        @IdRes
        public static final int transition_current_scene = 2131623971;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131623972;
        @IdRes
        public static final int tvCity = 2131624911;
        @IdRes
        public static final int tvNomore = 2131624669;
        @IdRes
        public static final int tvSideBarHint = 2131624313;
        @IdRes
        public static final int tv_BZXX = 2131624883;
        @IdRes
        public static final int tv_CZHM = 2131624462;
        @IdRes
        public static final int tv_CZRQ = 2131624463;
        @IdRes
        public static final int tv_DQ_city = 2131624903;
        @IdRes
        public static final int tv_DZ = 2131624878;
        @IdRes
        public static final int tv_Determine = 2131624898;
        @IdRes
        public static final int tv_FB_num = 2131624382;
        @IdRes
        public static final int tv_Fzhantai = 2131624434;
        @IdRes
        public static final int tv_GG = 2131624735;
        @IdRes
        public static final int tv_HF_name = 2131624953;
        @IdRes
        public static final int tv_HF_time = 2131624955;
        @IdRes
        public static final int tv_HKYM_person_num = 2131624456;
        @IdRes
        public static final int tv_HKYW = 2131624455;
        @IdRes
        public static final int tv_HZ = 2131624733;
        @IdRes
        public static final int tv_JB = 2131624892;
        @IdRes
        public static final int tv_JJF_num = 2131624445;
        @IdRes
        public static final int tv_JJF_person_num = 2131624446;
        @IdRes
        public static final int tv_LXFS = 2131624872;
        @IdRes
        public static final int tv_LXR = 2131624871;
        @IdRes
        public static final int tv_OK = 2131625117;
        @IdRes
        public static final int tv_OwnVoiceTime_qst = 2131624718;
        @IdRes
        public static final int tv_PJ_num = 2131624440;
        @IdRes
        public static final int tv_PJ_person_num = 2131624441;
        @IdRes
        public static final int tv_QT = 2131624734;
        @IdRes
        public static final int tv_RYF_num = 2131624450;
        @IdRes
        public static final int tv_RYF_person_num = 2131624451;
        @IdRes
        public static final int tv_SFZ = 2131624732;
        @IdRes
        public static final int tv_SYPS = 2131624906;
        @IdRes
        public static final int tv_YD = 2131624301;
        @IdRes
        public static final int tv_YFZE = 2131624467;
        @IdRes
        public static final int tv_YIW_price = 2131624277;
        @IdRes
        public static final int tv_YXJJ = 2131624866;
        @IdRes
        public static final int tv_ZD_num = 2131624888;
        @IdRes
        public static final int tv_adUntil = 2131624249;
        @IdRes
        public static final int tv_addBZ = 2131624881;
        @IdRes
        public static final int tv_add_or_reduce = 2131624962;
        @IdRes
        public static final int tv_address = 2131624386;
        @IdRes
        public static final int tv_agreement_content = 2131624624;
        @IdRes
        public static final int tv_album = 2131625101;
        @IdRes
        public static final int tv_all_company = 2131624602;
        @IdRes
        public static final int tv_all_msg_num = 2131624603;
        @IdRes
        public static final int tv_allprice = 2131624299;
        @IdRes
        public static final int tv_answerMessage = 2131625093;
        @IdRes
        public static final int tv_area_name = 2131624516;
        @IdRes
        public static final int tv_area_publish = 2131624546;
        @IdRes
        public static final int tv_balance_time = 2131624961;
        @IdRes
        public static final int tv_balance_type = 2131624960;
        @IdRes
        public static final int tv_bc = 2131624355;
        @IdRes
        public static final int tv_bind_state = 2131624649;
        @IdRes
        public static final int tv_camera = 2131625098;
        @IdRes
        public static final int tv_camera_video = 2131625099;
        @IdRes
        public static final int tv_cancel = 2131624344;
        @IdRes
        public static final int tv_changeMyVoiceType = 2131625092;
        @IdRes
        public static final int tv_change_name = 2131624588;
        @IdRes
        public static final int tv_chat_msg_text_left = 2131624704;
        @IdRes
        public static final int tv_chat_name_left = 2131624696;
        @IdRes
        public static final int tv_chat_name_right = 2131624713;
        @IdRes
        public static final int tv_chat_time = 2131624693;
        @IdRes
        public static final int tv_city_name = 2131624965;
        @IdRes
        public static final int tv_city_site_name = 2131624963;
        @IdRes
        public static final int tv_cityname = 2131624488;
        @IdRes
        public static final int tv_close_msg = 2131624245;
        @IdRes
        public static final int tv_comment = 2131624975;
        @IdRes
        public static final int tv_comment_num = 2131624976;
        @IdRes
        public static final int tv_company = 2131624556;
        @IdRes
        public static final int tv_consumer_text_right = 2131624714;
        @IdRes
        public static final int tv_content = 2131624525;
        @IdRes
        public static final int tv_copy = 2131624772;
        @IdRes
        public static final int tv_copyright_code = 2131624328;
        @IdRes
        public static final int tv_current_city = 2131624601;
        @IdRes
        public static final int tv_customerVoiceTime_qst = 2131624702;
        @IdRes
        public static final int tv_date = 2131624468;
        @IdRes
        public static final int tv_delete = 2131624529;
        @IdRes
        public static final int tv_details_ok = 2131624429;
        @IdRes
        public static final int tv_dir_count = 2131624068;
        @IdRes
        public static final int tv_dir_name = 2131624067;
        @IdRes
        public static final int tv_exit_cancel = 2131624789;
        @IdRes
        public static final int tv_exit_true = 2131624790;
        @IdRes
        public static final int tv_fb = 2131624949;
        @IdRes
        public static final int tv_find = 2131624951;
        @IdRes
        public static final int tv_find_num = 2131624383;
        @IdRes
        public static final int tv_found = 2131624973;
        @IdRes
        public static final int tv_from = 2131624527;
        @IdRes
        public static final int tv_from_FB = 2131624879;
        @IdRes
        public static final int tv_guanggao = 2131624959;
        @IdRes
        public static final int tv_gz = 2131625066;
        @IdRes
        public static final int tv_icon_money = 2131624298;
        /**
         * tv_icon_money1 to tv_icon_money4 are 2131624187, 2131624195, 2131624203 and 2131624211.
         * tv_icon_money without a digit is 2131624298, outside that run, so it is not the zeroth
         * member of the series.
         */
        @IdRes
        public static final int tv_icon_money1 = 2131624187;
        @IdRes
        public static final int tv_icon_money2 = 2131624195;
        @IdRes
        public static final int tv_icon_money3 = 2131624203;
        @IdRes
        public static final int tv_icon_money4 = 2131624211;
        @IdRes
        public static final int tv_icon_money_YFZE = 2131624464;
        @IdRes
        public static final int tv_icon_money_all = 2131624575;
        @IdRes
        public static final int tv_icon_money_bx = 2131624452;
        @IdRes
        public static final int tv_icon_money_jj = 2131624442;
        @IdRes
        public static final int tv_icon_money_pj = 2131624437;
        @IdRes
        public static final int tv_icon_money_ry = 2131624447;
        @IdRes
        public static final int tv_id = 2131624907;
        @IdRes
        public static final int tv_idnumber = 2131624905;
        @IdRes
        public static final int tv_idtype = 2131624171;
        @IdRes
        public static final int tv_img_position = 2131624645;
        @IdRes
        public static final int tv_info_already_found = 2131624868;
        @IdRes
        public static final int tv_info_from = 2131624919;
        @IdRes
        public static final int tv_info_type = 2131624916;
        @IdRes
        public static final int tv_item_01_name = 2131624743;
        @IdRes
        public static final int tv_item_01_publish = 2131624744;
        @IdRes
        public static final int tv_item_02_name = 2131624747;
        @IdRes
        public static final int tv_item_02_publish = 2131624748;
        @IdRes
        public static final int tv_item_03_name = 2131624751;
        @IdRes
        public static final int tv_item_03_publish = 2131624752;
        @IdRes
        public static final int tv_item_04_name = 2131624755;
        @IdRes
        public static final int tv_item_04_publish = 2131624756;
        @IdRes
        public static final int tv_item_05_name = 2131624759;
        @IdRes
        public static final int tv_item_05_publish = 2131624760;
        @IdRes
        public static final int tv_item_06_name = 2131624763;
        @IdRes
        public static final int tv_item_06_publish = 2131624764;
        @IdRes
        public static final int tv_item_province = 2131624943;
        @IdRes
        public static final int tv_ky = 2131625068;
        @IdRes
        public static final int tv_last_msg = 2131624969;
        @IdRes
        public static final int tv_line = 2131625109;
        @IdRes
        public static final int tv_location = 2131624877;
        @IdRes
        public static final int tv_love = 2131624972;
        @IdRes
        public static final int tv_love_already_num = 2131624359;
        @IdRes
        public static final int tv_love_num = 2131624381;
        @IdRes
        public static final int tv_love_publish_num = 2131624357;
        @IdRes
        public static final int tv_main_city = 2131625011;
        @IdRes
        public static final int tv_main_commonweal = 2131625014;
        @IdRes
        public static final int tv_main_notice = 2131625017;
        @IdRes
        public static final int tv_me_attention = 2131624848;
        @IdRes
        public static final int tv_money = 2131624950;
        @IdRes
        public static final int tv_msgNum = 2131624970;
        @IdRes
        public static final int tv_msg_code = 2131624873;
        @IdRes
        public static final int tv_msg_content = 2131624982;
        @IdRes
        public static final int tv_msg_time = 2131624983;
        @IdRes
        public static final int tv_msg_to_police = 2131624885;
        @IdRes
        public static final int tv_name = 2131624425;
        @IdRes
        public static final int tv_nearbypublish = 2131625031;
        @IdRes
        public static final int tv_nearbypublish_gone = 2131624832;
        /**
         * The trailing underscore belongs to the name tv_newpublish_. No field named tv_newpublish
         * without it is declared here, although tv_newpublish_gone is.
         */
        @IdRes
        public static final int tv_newpublish_ = 2131625028;
        @IdRes
        public static final int tv_newpublish_gone = 2131624829;
        @IdRes
        public static final int tv_nickname = 2131624791;
        @IdRes
        public static final int tv_no_comment = 2131624893;
        @IdRes
        public static final int tv_normal_refresh_footer_status = 2131625131;
        @IdRes
        public static final int tv_normal_refresh_header_status = 2131625138;
        @IdRes
        public static final int tv_notice = 2131624420;
        @IdRes
        public static final int tv_notice_content = 2131624421;
        @IdRes
        public static final int tv_notice_time = 2131624422;
        @IdRes
        public static final int tv_notice_title = 2131624966;
        @IdRes
        public static final int tv_num = 2131624217;
        @IdRes
        public static final int tv_occupation = 2131624792;
        @IdRes
        public static final int tv_order_number = 2131624419;
        @IdRes
        public static final int tv_ordernum = 2131624431;
        @IdRes
        public static final int tv_ordernumber = 2131624460;
        @IdRes
        public static final int tv_pay = 2131624457;
        @IdRes
        public static final int tv_pay_goods = 2131624416;
        @IdRes
        public static final int tv_pay_money = 2131624220;
        /**
         * tv_pay_money1 to tv_pay_money4 sit one above the matching tv_icon_money values, for
         * example 2131624188 against 2131624187. Nothing checks that pairing, so a changed literal
         * would silently break any code that assumed it.
         */
        @IdRes
        public static final int tv_pay_money1 = 2131624188;
        @IdRes
        public static final int tv_pay_money2 = 2131624196;
        @IdRes
        public static final int tv_pay_money3 = 2131624204;
        @IdRes
        public static final int tv_pay_money4 = 2131624212;
        @IdRes
        public static final int tv_pay_money_YFZE = 2131624465;
        @IdRes
        public static final int tv_pay_money_all = 2131624576;
        @IdRes
        public static final int tv_pay_money_bx = 2131624453;
        /**
         * tv_pay_money_double and its numbered and suffixed variants are separate ids from the
         * tv_pay_money fields. A view looked up with one never matches the other, even when the
         * suffixes agree.
         */
        @IdRes
        public static final int tv_pay_money_double = 2131624221;
        @IdRes
        public static final int tv_pay_money_double1 = 2131624189;
        @IdRes
        public static final int tv_pay_money_double2 = 2131624197;
        @IdRes
        public static final int tv_pay_money_double3 = 2131624205;
        @IdRes
        public static final int tv_pay_money_double4 = 2131624213;
        @IdRes
        public static final int tv_pay_money_double_YFZE = 2131624466;
        @IdRes
        public static final int tv_pay_money_double_all = 2131624577;
        @IdRes
        public static final int tv_pay_money_double_bx = 2131624454;
        @IdRes
        public static final int tv_pay_money_double_jj = 2131624444;
        @IdRes
        public static final int tv_pay_money_double_pj = 2131624439;
        @IdRes
        public static final int tv_pay_money_double_ry = 2131624449;
        @IdRes
        public static final int tv_pay_money_double_true = 2131624653;
        @IdRes
        public static final int tv_pay_money_jj = 2131624443;
        @IdRes
        public static final int tv_pay_money_pj = 2131624438;
        @IdRes
        public static final int tv_pay_money_ry = 2131624448;
        @IdRes
        public static final int tv_pay_money_true = 2131624652;
        @IdRes
        public static final int tv_pay_result = 2131624417;
        @IdRes
        public static final int tv_pay_sure = 2131624159;
        @IdRes
        public static final int tv_pay_time = 2131624418;
        @IdRes
        public static final int tv_pay_type = 2131624225;
        @IdRes
        public static final int tv_person_jj = 2131624289;
        @IdRes
        public static final int tv_person_pj = 2131624283;
        @IdRes
        public static final int tv_person_ry = 2131624286;
        @IdRes
        public static final int tv_person_yanw = 2131624294;
        @IdRes
        public static final int tv_person_yiw = 2131624291;
        @IdRes
        public static final int tv_personidtype = 2131624168;
        @IdRes
        public static final int tv_phone = 2131624275;
        @IdRes
        public static final int tv_phone_number = 2131624436;
        @IdRes
        public static final int tv_phone_type = 2131624977;
        @IdRes
        public static final int tv_pinglun = 2131624334;
        @IdRes
        public static final int tv_plane_change = 2131624140;
        @IdRes
        public static final int tv_poundage = 2131624651;
        @IdRes
        public static final int tv_price = 2131624284;
        @IdRes
        public static final int tv_price1 = 2131624190;
        @IdRes
        public static final int tv_price2 = 2131624198;
        @IdRes
        public static final int tv_price3 = 2131624206;
        @IdRes
        public static final int tv_price4 = 2131624214;
        @IdRes
        public static final int tv_price_RYF = 2131624287;
        @IdRes
        public static final int tv_price_SJF = 2131624290;
        @IdRes
        public static final int tv_price_YAWX = 2131624295;
        @IdRes
        public static final int tv_price_YWX = 2131624292;
        @IdRes
        public static final int tv_price_jj = 2131624288;
        @IdRes
        public static final int tv_price_pj = 2131624282;
        @IdRes
        public static final int tv_price_reserve = 2131624571;
        @IdRes
        public static final int tv_price_ry = 2131624285;
        @IdRes
        public static final int tv_price_yanw = 2131624293;
        @IdRes
        public static final int tv_pt = 2131625065;
        @IdRes
        public static final int tv_publish = 2131624974;
        @IdRes
        public static final int tv_publish_announcement_number = 2131624531;
        @IdRes
        public static final int tv_publish_name = 2131624519;
        @IdRes
        public static final int tv_publish_num = 2131624426;
        @IdRes
        public static final int tv_publish_police = 2131624560;
        @IdRes
        public static final int tv_publish_remark_number = 2131624563;
        @IdRes
        public static final int tv_puish_info = 2131624918;
        @IdRes
        public static final int tv_qupiaonum = 2131624433;
        @IdRes
        public static final int tv_quyu = 2131624545;
        @IdRes
        public static final int tv_recharge = 2131624247;
        @IdRes
        public static final int tv_recharge_money = 2131624504;
        @IdRes
        public static final int tv_record_voice = 2131624128;
        @IdRes
        public static final int tv_remark = 2131624870;
        @IdRes
        public static final int tv_reward = 2131624230;
        @IdRes
        public static final int tv_reward_num = 2131624891;
        @IdRes
        public static final int tv_reward_user = 2131624231;
        @IdRes
        public static final int tv_rewrite = 2131624414;
        @IdRes
        public static final int tv_runZZ = 2131624569;
        @IdRes
        public static final int tv_save = 2131624646;
        @IdRes
        public static final int tv_saveMyMessage = 2131625095;
        @IdRes
        public static final int tv_setout = 2131624469;
        @IdRes
        public static final int tv_share_msg = 2131624241;
        @IdRes
        public static final int tv_show_all = 2131624239;
        @IdRes
        public static final int tv_site = 2131624981;
        @IdRes
        public static final int tv_site_lx = 2131624553;
        @IdRes
        public static final int tv_site_name = 2131624964;
        @IdRes
        public static final int tv_site_publish = 2131624549;
        @IdRes
        public static final int tv_site_publish_second = 2131624558;
        @IdRes
        public static final int tv_status = 2131624347;
        @IdRes
        public static final int tv_style = 2131624378;
        @IdRes
        public static final int tv_sure = 2131624391;
        @IdRes
        public static final int tv_sx = 2131625067;
        @IdRes
        public static final int tv_system_message = 2131624727;
        @IdRes
        public static final int tv_system_msg_num = 2131624859;
        @IdRes
        public static final int tv_tab_title = 2131624994;
        @IdRes
        public static final int tv_text_count = 2131624336;
        @IdRes
        public static final int tv_time = 2131624227;
        @IdRes
        public static final int tv_time_complete = 2131624654;
        @IdRes
        public static final int tv_timer = 2131624647;
        @IdRes
        public static final int tv_title = 2131624867;
        @IdRes
        public static final int tv_titleName = 2131624682;
        @IdRes
        public static final int tv_topic = 2131624518;
        @IdRes
        public static final int tv_touxiang = 2131624887;
        @IdRes
        public static final int tv_tuipiao = 2131624910;
        @IdRes
        public static final int tv_type = 2131624223;
        @IdRes
        public static final int tv_type_label = 2131624536;
        @IdRes
        public static final int tv_type_zw1 = 2131624185;
        @IdRes
        public static final int tv_type_zw2 = 2131624193;
        @IdRes
        public static final int tv_type_zw3 = 2131624201;
        @IdRes
        public static final int tv_type_zw4 = 2131624209;
        @IdRes
        public static final int tv_update_msg = 2131624243;
        @IdRes
        public static final int tv_upgrade_content = 2131624730;
        @IdRes
        public static final int tv_upgrade_text = 2131624729;
        @IdRes
        public static final int tv_user_agreement = 2131624507;
        @IdRes
        public static final int tv_user_birthday = 2131624623;
        @IdRes
        public static final int tv_user_name = 2131624971;
        @IdRes
        public static final int tv_user_sex = 2131624621;
        @IdRes
        public static final int tv_user_type = 2131624528;
        @IdRes
        public static final int tv_video_time = 2131624524;
        @IdRes
        public static final int tv_video_time_left = 2131624711;
        @IdRes
        public static final int tv_video_time_right = 2131624725;
        @IdRes
        public static final int tv_withdraw = 2131624413;
        @IdRes
        public static final int tv_withdraw_state = 2131624984;
        @IdRes
        public static final int tv_yd1 = 2131624191;
        @IdRes
        public static final int tv_yd2 = 2131624199;
        @IdRes
        public static final int tv_yd3 = 2131624207;
        @IdRes
        public static final int tv_yd4 = 2131624215;
        @IdRes
        public static final int tv_zan = 2131624957;
        @IdRes
        public static final int tv_zw = 2131624570;
        /**
         * tv_zw_num1 is written in decimal, while tv_zw_num2 to tv_zw_num4 just below are written
         * in hex. Both forms produce ordinary int constants, and the base of a literal has no
         * effect on how it is used.
         */
        @IdRes
        public static final int tv_zw_num1 = 2131624186;
        /**
         * textView7, textView8 and textView9 appear after tv_zw_num1 rather than where
         * alphabetical order would put them. Placement does not affect their values or their
         * lookup.
         */
        @IdRes
        public static final int textView7 = 2131624368;
        @IdRes
        public static final int textView8 = 2131624435;
        @IdRes
        public static final int textView9 = 2131624626;
        @IdRes
        public static final int text_input_password_toggle = 2131624784;
        @IdRes
        public static final int text_string = 2131625003;
        @IdRes
        public static final int textone = 2131624875;
        @IdRes
        public static final int ticket_EasyRecyclerView = 2131624428;
        @IdRes
        public static final int ticket_MaterialRefreshLayout = 2131624609;
    @IdRes public static final int tv_zw_num2 = 0x7f0e0102;

    /**
     * Because 0x7f0e010a is below 0x80000000, the hex literal is positive as an int. Literals at
     * or above that bound would wrap to negative values.
     */
    @IdRes public static final int tv_zw_num3 = 0x7f0e010a;

    @IdRes public static final int tv_zw_num4 = 0x7f0e0112;

    @IdRes public static final int tv_zwh = 0x7f0e03cd;

    @IdRes public static final int tvflight = 0x7f0e00f7;

    @IdRes public static final int umeng_back = 0x7f0e04a0;

    @IdRes public static final int umeng_share_btn = 0x7f0e04a1;

    @IdRes public static final int umeng_socialize_follow = 0x7f0e04a2;

    @IdRes public static final int umeng_socialize_follow_check = 0x7f0e04a3;

    @IdRes public static final int umeng_socialize_titlebar = 0x7f0e049e;

    @IdRes public static final int umeng_title = 0x7f0e049f;

    @IdRes public static final int under_view = 0x7f0e0129;

    @IdRes public static final int up = 0x7f0e0025;

    @IdRes public static final int useLogo = 0x7f0e003e;

    @IdRes public static final int user_info = 0x7f0e02a7;

    @IdRes public static final int user_info_choose_sex = 0x7f0e0325;

    @IdRes public static final int user_info_select_finish = 0x7f0e0320;

    @IdRes public static final int vPager = 0x7f0e00c5;

    @IdRes public static final int v_selected = 0x7f0e0086;

    /**
     * videoView and videoview differ only in letter case. They are distinct identifiers with
     * distinct values, so a wrong capital letter compiles and silently picks the other view's id.
     */
    @IdRes public static final int videoView = 0x7f0e02b8;

    @IdRes public static final int video_iv = 0x7f0e02b5;

    @IdRes public static final int video_ll = 0x7f0e0419;

    @IdRes public static final int video_play = 0x7f0e02b6;

    @IdRes public static final int video_play_iv = 0x7f0e02bc;

    @IdRes public static final int video_time = 0x7f0e041a;

    @IdRes public static final int videoll = 0x7f0e02c1;

    @IdRes public static final int videoview = 0x7f0e02b4;

    @IdRes public static final int view = 0x7f0e00c6;

    @IdRes public static final int view2 = 0x7f0e0275;

    @IdRes public static final int view3 = 0x7f0e01eb;

    @IdRes public static final int viewOne = 0x7f0e0292;

    @IdRes public static final int viewTop = 0x7f0e01db;

    @IdRes public static final int view_offset_helper = 0x7f0e0026;

    @IdRes public static final int view_transparent = 0x7f0e037b;

    @IdRes public static final int viewfinder_content = 0x7f0e0283;

    @IdRes public static final int viewpager_inner = 0x7f0e0027;

    @IdRes public static final int visible = 0x7f0e0055;

    @IdRes public static final int vp = 0x7f0e0199;

    @IdRes public static final int vp_photos = 0x7f0e0087;

    @IdRes public static final int web = 0x7f0e02b1;

    /**
     * webView, webview and web are three separate constants. The case-only difference between
     * webView and webview brings the same risk as with videoView.
     */
    @IdRes public static final int webView = 0x7f0e04a4;

    @IdRes public static final int webview = 0x7f0e017a;

    @IdRes public static final int weiNumber = 0x7f0e036f;

    @IdRes public static final int weibo = 0x7f0e0241;

    @IdRes public static final int wexin = 0x7f0e0240;

    @IdRes public static final int window = 0x7f0e0157;

    @IdRes public static final int withText = 0x7f0e0070;

    @IdRes public static final int wrap = 0x7f0e002a;

    @IdRes public static final int wrap_content = 0x7f0e004a;

    @IdRes public static final int xiaoshu = 0x7f0e047d;

    /**
     * year is the last id constant; the closing brace after it ends the id class.
     */
    @IdRes public static final int year = 0x7f0e0322;
  }

  /**
   * Holds drawable constants, all written in hex. The values mostly rise in declaration order, but
   * notification_template_icon_bg and notification_template_icon_low_bg break that run. Order is
   * irrelevant to callers, who refer to each constant by name.
   */
  public static final class drawable {
    /**
     * Names may begin with a double underscore, as these __picker fields do. That is a legal Java
     * identifier, and the underscores are part of the name a caller must write.
     */
    @DrawableRes public static final int __picker_bg_material_item = 0x7f020000;

    @DrawableRes public static final int __picker_camera = 0x7f020001;

    @DrawableRes public static final int __picker_checkbox_bg = 0x7f020002;

    @DrawableRes public static final int __picker_checkbox_marked = 0x7f020003;

    @DrawableRes public static final int __picker_checkbox_n = 0x7f020004;

    @DrawableRes public static final int __picker_delete = 0x7f020005;

    @DrawableRes public static final int __picker_ic_broken_image_black_48dp = 0x7f020006;

    @DrawableRes public static final int __picker_ic_camera_n = 0x7f020007;

    @DrawableRes public static final int __picker_ic_camera_p = 0x7f020008;

    @DrawableRes public static final int __picker_ic_delete_black_24dp = 0x7f020009;

    @DrawableRes public static final int __picker_ic_delete_n = 0x7f02000a;

    @DrawableRes public static final int __picker_ic_delete_p = 0x7f02000b;

    @DrawableRes public static final int __picker_ic_photo_black_48dp = 0x7f02000c;

    @DrawableRes public static final int __picker_photo_bg = 0x7f02000d;

    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f02000e;

    @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f02000f;

    @DrawableRes public static final int abc_btn_borderless_material = 0x7f020010;

    @DrawableRes public static final int abc_btn_check_material = 0x7f020011;

    /**
     * The digits in abc_btn_check_to_on_mtrl_000 and _015 are part of the names. The two constants
     * are separate drawables whose values are unrelated to those digits.
     */
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020012;

    @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020013;

    @DrawableRes public static final int abc_btn_colored_material = 0x7f020014;

    @DrawableRes public static final int abc_btn_default_mtrl_shape = 0x7f020015;

    @DrawableRes public static final int abc_btn_radio_material = 0x7f020016;

    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020017;

    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020018;

    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020019;

    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02001a;

    @DrawableRes public static final int abc_cab_background_internal_bg = 0x7f02001b;

    @DrawableRes public static final int abc_cab_background_top_material = 0x7f02001c;

    @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 0x7f02001d;

    @DrawableRes public static final int abc_control_background_material = 0x7f02001e;

    @DrawableRes public static final int abc_dialog_material_background = 0x7f02001f;

    @DrawableRes public static final int abc_edit_text_material = 0x7f020020;

    @DrawableRes public static final int abc_ic_ab_back_material = 0x7f020021;

    @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020022;

    @DrawableRes public static final int abc_ic_clear_material = 0x7f020023;

    @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020024;

    @DrawableRes public static final int abc_ic_go_search_api_material = 0x7f020025;

    @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020026;

    @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020027;

    @DrawableRes public static final int abc_ic_menu_overflow_material = 0x7f020028;

    @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020029;

    @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02002a;

    @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02002b;

    @DrawableRes public static final int abc_ic_search_api_material = 0x7f02002c;

    @DrawableRes public static final int abc_ic_star_black_16dp = 0x7f02002d;

    @DrawableRes public static final int abc_ic_star_black_36dp = 0x7f02002e;

    @DrawableRes public static final int abc_ic_star_black_48dp = 0x7f02002f;

    @DrawableRes public static final int abc_ic_star_half_black_16dp = 0x7f020030;

    @DrawableRes public static final int abc_ic_star_half_black_36dp = 0x7f020031;

    @DrawableRes public static final int abc_ic_star_half_black_48dp = 0x7f020032;

    @DrawableRes public static final int abc_ic_voice_search_api_material = 0x7f020033;

    @DrawableRes public static final int abc_item_background_holo_dark = 0x7f020034;

    @DrawableRes public static final int abc_item_background_holo_light = 0x7f020035;

    @DrawableRes public static final int abc_list_divider_mtrl_alpha = 0x7f020036;

    @DrawableRes public static final int abc_list_focused_holo = 0x7f020037;

    @DrawableRes public static final int abc_list_longpressed_holo = 0x7f020038;

    @DrawableRes public static final int abc_list_pressed_holo_dark = 0x7f020039;

    @DrawableRes public static final int abc_list_pressed_holo_light = 0x7f02003a;

    @DrawableRes public static final int abc_list_selector_background_transition_holo_dark = 0x7f02003b;

    @DrawableRes public static final int abc_list_selector_background_transition_holo_light = 0x7f02003c;

    @DrawableRes public static final int abc_list_selector_disabled_holo_dark = 0x7f02003d;

    @DrawableRes public static final int abc_list_selector_disabled_holo_light = 0x7f02003e;

    @DrawableRes public static final int abc_list_selector_holo_dark = 0x7f02003f;

    @DrawableRes public static final int abc_list_selector_holo_light = 0x7f020040;

    @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020041;

    @DrawableRes public static final int abc_popup_background_mtrl_mult = 0x7f020042;

    @DrawableRes public static final int abc_ratingbar_indicator_material = 0x7f020043;

    @DrawableRes public static final int abc_ratingbar_material = 0x7f020044;

    @DrawableRes public static final int abc_ratingbar_small_material = 0x7f020045;

    @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020046;

    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020047;

    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020048;

    @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha = 0x7f020049;

    @DrawableRes public static final int abc_scrubber_track_mtrl_alpha = 0x7f02004a;

    @DrawableRes public static final int abc_seekbar_thumb_material = 0x7f02004b;

    @DrawableRes public static final int abc_seekbar_tick_mark_material = 0x7f02004c;

    @DrawableRes public static final int abc_seekbar_track_material = 0x7f02004d;

    @DrawableRes public static final int abc_spinner_mtrl_am_alpha = 0x7f02004e;

    @DrawableRes public static final int abc_spinner_textfield_background_material = 0x7f02004f;

    @DrawableRes public static final int abc_switch_thumb_material = 0x7f020050;

    @DrawableRes public static final int abc_switch_track_mtrl_alpha = 0x7f020051;

    @DrawableRes public static final int abc_tab_indicator_material = 0x7f020052;

    @DrawableRes public static final int abc_tab_indicator_mtrl_alpha = 0x7f020053;

    @DrawableRes public static final int abc_text_cursor_material = 0x7f020054;

    @DrawableRes public static final int abc_text_select_handle_left_mtrl_dark = 0x7f020055;

    @DrawableRes public static final int abc_text_select_handle_left_mtrl_light = 0x7f020056;

    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f020057;

    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_light = 0x7f020058;

    @DrawableRes public static final int abc_text_select_handle_right_mtrl_dark = 0x7f020059;

    @DrawableRes public static final int abc_text_select_handle_right_mtrl_light = 0x7f02005a;

    @DrawableRes public static final int abc_textfield_activated_mtrl_alpha = 0x7f02005b;

    @DrawableRes public static final int abc_textfield_default_mtrl_alpha = 0x7f02005c;

    @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02005d;

    @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02005e;

    @DrawableRes public static final int abc_textfield_search_material = 0x7f02005f;

    @DrawableRes public static final int abc_vector_test = 0x7f020060;

    @DrawableRes public static final int ad_pushlish_bg = 0x7f020061;

    @DrawableRes public static final int ad_pushlish_button_bg = 0x7f020062;

    @DrawableRes public static final int ad_pushlish_button_cancel_bg = 0x7f020063;

    @DrawableRes public static final int ad_setting_inputing = 0x7f020064;

    @DrawableRes public static final int background_tab = 0x7f020065;

    @DrawableRes public static final int bg_banner_indictior_select = 0x7f020066;

    @DrawableRes public static final int bg_banner_indictior_un_select = 0x7f020067;

    @DrawableRes public static final int bg_btn_take_video = 0x7f020068;

    @DrawableRes public static final int bg_btn_voice_normal = 0x7f020069;

    @DrawableRes public static final int bg_btn_voice_pressed = 0x7f02006a;

    @DrawableRes public static final int bg_btn_will_buy = 0x7f02006b;

    @DrawableRes public static final int bg_chat_input = 0x7f02006c;

    @DrawableRes public static final int bg_chat_sys_msg = 0x7f02006d;

    @DrawableRes public static final int bg_dialog_exit = 0x7f02006e;

    @DrawableRes public static final int bg_message_not_read = 0x7f02006f;

    @DrawableRes public static final int bg_more_popwindow = 0x7f020070;

    @DrawableRes public static final int bg_movie_add_shoot = 0x7f020071;

    @DrawableRes public static final int bg_text_yuan_white = 0x7f020072;

    @DrawableRes public static final int bg_ticket_list = 0x7f020073;

    @DrawableRes public static final int bga_refresh_loding = 0x7f020074;

    @DrawableRes public static final int black_background = 0x7f020075;

    @DrawableRes public static final int btn_empty_gray = 0x7f020076;

    @DrawableRes public static final int btn_empty_organe = 0x7f020077;

    @DrawableRes public static final int btn_empty_red2 = 0x7f020078;

    @DrawableRes public static final int btn_press = 0x7f020079;

    @DrawableRes public static final int btn_press_false = 0x7f02007a;

    @DrawableRes public static final int btn_press_true = 0x7f02007b;

    @DrawableRes public static final int btn_publish = 0x7f02007c;

    @DrawableRes public static final int btn_select = 0x7f02007d;

    @DrawableRes public static final int check_box_register = 0x7f02007e;

    @DrawableRes public static final int check_version_update_botm_bg = 0x7f02007f;

    @DrawableRes public static final int check_version_update_title_bg = 0x7f020080;

    @DrawableRes public static final int comm_btn_selector = 0x7f020081;

    @DrawableRes public static final int corners_shape = 0x7f020082;

    @DrawableRes public static final int corners_shape_new_search = 0x7f020083;

    @DrawableRes public static final int custom_progress_bar = 0x7f020084;

    @DrawableRes public static final int delete_item = 0x7f020085;

    @DrawableRes public static final int delete_ticket_n = 0x7f020086;

    @DrawableRes public static final int delete_ticket_y = 0x7f020087;

    @DrawableRes public static final int design_bottom_navigation_item_background = 0x7f020088;

    @DrawableRes public static final int design_fab_background = 0x7f020089;

    @DrawableRes public static final int design_ic_visibility = 0x7f02008a;

    @DrawableRes public static final int design_snackbar_background = 0x7f02008b;

    @DrawableRes public static final int gray_radius = 0x7f02008c;

    @DrawableRes public static final int ic_arrow = 0x7f02008d;

    @DrawableRes public static final int ic_isfull_screen = 0x7f02008e;

    @DrawableRes public static final int ic_load_more = 0x7f02008f;

    @DrawableRes public static final int ic_loading_bg = 0x7f020090;

    /**
     * ic_loading_white_01 to ic_loading_white_12 are numbered from 01 with zero padding, while
     * loading_0 to loading_7 further down start at 0 without padding. A loop that maps an index to
     * one of these must account for that difference, and is best driven by an array of the
     * constants themselves.
     */
    @DrawableRes public static final int ic_loading_white_01 = 0x7f020091;

    @DrawableRes public static final int ic_loading_white_02 = 0x7f020092;

    @DrawableRes public static final int ic_loading_white_03 = 0x7f020093;

    @DrawableRes public static final int ic_loading_white_04 = 0x7f020094;

    @DrawableRes public static final int ic_loading_white_05 = 0x7f020095;

    @DrawableRes public static final int ic_loading_white_06 = 0x7f020096;

    @DrawableRes public static final int ic_loading_white_07 = 0x7f020097;

    @DrawableRes public static final int ic_loading_white_08 = 0x7f020098;

    @DrawableRes public static final int ic_loading_white_09 = 0x7f020099;

    @DrawableRes public static final int ic_loading_white_10 = 0x7f02009a;

    @DrawableRes public static final int ic_loading_white_11 = 0x7f02009b;

    @DrawableRes public static final int ic_loading_white_12 = 0x7f02009c;

    @DrawableRes public static final int ic_refresh_arrow = 0x7f02009d;

    @DrawableRes public static final int ic_refreshing = 0x7f02009e;

    @DrawableRes public static final int icon_chat_talk_no = 0x7f02009f;

    @DrawableRes public static final int icon_saoyisao = 0x7f0200a0;

    @DrawableRes public static final int icon_xia = 0x7f0200a1;

    @DrawableRes public static final int icon_you = 0x7f0200a2;

    @DrawableRes public static final int indicator_bg_bottom = 0x7f0200a3;

    @DrawableRes public static final int indicator_bg_top = 0x7f0200a4;

    @DrawableRes public static final int layout_selector = 0x7f0200a5;

    @DrawableRes public static final int lb_btn = 0x7f0200a6;

    @DrawableRes public static final int linearlayoutbackground = 0x7f0200a7;

    @DrawableRes public static final int linearlayoutbackground_inputing = 0x7f0200a8;

    @DrawableRes public static final int listview_selector = 0x7f0200a9;

    /**
     * loading_0 to loading_7 happen to hold consecutive values here. Code should still not compute
     * loading_0 plus an index, because nothing in this class keeps them consecutive.
     */
    @DrawableRes public static final int loading_0 = 0x7f0200aa;

    @DrawableRes public static final int loading_1 = 0x7f0200ab;

    @DrawableRes public static final int loading_2 = 0x7f0200ac;

    @DrawableRes public static final int loading_3 = 0x7f0200ad;

    @DrawableRes public static final int loading_4 = 0x7f0200ae;

    @DrawableRes public static final int loading_5 = 0x7f0200af;

    @DrawableRes public static final int loading_6 = 0x7f0200b0;

    @DrawableRes public static final int loading_7 = 0x7f0200b1;

    @DrawableRes public static final int login_grey_btn = 0x7f0200b2;

    @DrawableRes public static final int loginbtn = 0x7f0200b3;

    @DrawableRes public static final int navigation_empty_icon = 0x7f0200b4;

    @DrawableRes public static final int no_banner = 0x7f0200b5;

    @DrawableRes public static final int notification_action_background = 0x7f0200b6;

    @DrawableRes public static final int notification_bg = 0x7f0200b7;

    @DrawableRes public static final int notification_bg_low = 0x7f0200b8;

    @DrawableRes public static final int notification_bg_low_normal = 0x7f0200b9;

    @DrawableRes public static final int notification_bg_low_pressed = 0x7f0200ba;

    @DrawableRes public static final int notification_bg_normal = 0x7f0200bb;

    @DrawableRes public static final int notification_bg_normal_pressed = 0x7f0200bc;

    @DrawableRes public static final int notification_icon_background = 0x7f0200bd;

    /**
     * These two values, 0x7f0200df and 0x7f0200e0, sit between notification_icon_background and
     * notification_tile_bg in the listing. They are the exception to the mostly rising order, and
     * that has no effect on callers.
     */
    @DrawableRes public static final int notification_template_icon_bg = 0x7f0200df;

    @DrawableRes public static final int notification_template_icon_low_bg = 0x7f0200e0;

    @DrawableRes public static final int notification_tile_bg = 0x7f0200be;

    @DrawableRes public static final int notify_panel_notification_icon_bg = 0x7f0200bf;

    @DrawableRes public static final int place_background = 0x7f0200c0;

    @DrawableRes public static final int player_setting_bright_progressbar = 0x7f0200c1;

    @DrawableRes public static final int player_settings_bright_thumb = 0x7f0200c2;

    @DrawableRes public static final int progress_drawable_white = 0x7f0200c3;

    @DrawableRes public static final int publish_detail_remark_bg = 0x7f0200c4;

    @DrawableRes public static final int pull_to_refresh_arrow = 0x7f0200c5;

    @DrawableRes public static final int radish_update_bg = 0x7f0200c6;

    @DrawableRes public static final int round_white_bg = 0x7f0200c7;

    @DrawableRes public static final int round_yellow_bg = 0x7f0200c8;

    @DrawableRes public static final int sample_footer_error = 0x7f0200c9;

    @DrawableRes public static final int sample_footer_loading = 0x7f0200ca;

    @DrawableRes public static final int sample_footer_loading_progress = 0x7f0200cb;

    @DrawableRes public static final int seekbar_style = 0x7f0200cc;

    @DrawableRes public static final int setting_bright_seekbar_background = 0x7f0200cd;

    @DrawableRes public static final int setting_bright_seekbar_progress = 0x7f0200ce;

    @DrawableRes public static final int shape_side_bar_bg = 0x7f0200cf;

    @DrawableRes public static final int sidebar_background = 0x7f0200d0;

    @DrawableRes public static final int thumb = 0x7f0200d1;

    @DrawableRes public static final int trans_round_bg = 0x7f0200d2;

    @DrawableRes public static final int umeng_socialize_back_icon = 0x7f0200d3;

    @DrawableRes public static final int umeng_socialize_btn_bg = 0x7f0200d4;

    @DrawableRes public static final int userinfo_sign_out_bg = 0x7f0200d5;

    @DrawableRes public static final int voice_to_icon2 = 0x7f0200d6;

    @DrawableRes public static final int voice_to_icon3 = 0x7f0200d7;

    @DrawableRes public static final int vvc_ic_media_ff = 0x7f0200d8;

    @DrawableRes public static final int vvc_ic_media_next = 0x7f0200d9;

    @DrawableRes public static final int vvc_ic_media_pause = 0x7f0200da;

    @DrawableRes public static final int vvc_ic_media_play = 0x7f0200db;

    @DrawableRes public static final int vvc_ic_media_previous = 0x7f0200dc;

    @DrawableRes public static final int vvc_ic_media_rew = 0x7f0200dd;

    @DrawableRes public static final int white_radius = 0x7f0200de;
  }

  /**
   * Holds dimension constants, written in decimal with the annotation on its own line. Each value
   * names a dimension resource, not a size. Code obtains the actual pixels at run time through
   * Resources, for example getDimensionPixelSize, passing one of these constants.
   */
  public static final class dimen {
        /**
         * Declaration order differs from value order in this class.
         * abc_alert_dialog_button_bar_height, 2131361792, is the smallest value yet is declared
         * fourth, after entries holding 2131361793 to 2131361795.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131361793;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131361794;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131361792;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131361797;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131361798;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131361799;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131361800;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131361801;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131361802;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131361796;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131361803;
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131361804;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131361805;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131361806;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131361807;
        /**
         * abc_switch_padding holds 2131361817 and is declared before several fields with lower
         * values. As elsewhere, order is irrelevant.
         */
        @DimenRes
        public static final int abc_switch_padding = 2131361817;
        @DimenRes
        public static final int design_navigation_max_width = 2131361808;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131361816;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131361809;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131361810;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131361811;
        @DimenRes
        public static final int design_snackbar_max_width = 2131361812;
        @DimenRes
        public static final int design_snackbar_min_width = 2131361813;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131361814;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131361815;
        @DimenRes
        public static final int actionBarSize = 2131361818;
        @DimenRes
        public static final int toolbar_padding_top = 2131361819;
        @DimenRes
        public static final int activity_horizontal_margin = 2131361820;
        @DimenRes
        public static final int activity_vertical_margin = 2131361821;
        @DimenRes
        public static final int fab_margin = 2131361822;
        @DimenRes
        public static final int notification_content_margin_start = 2131361823;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131361824;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131361825;
        @DimenRes
        public static final int DialogHeight = 2131361826;
        @DimenRes
        public static final int __picker_item_camera_size = 2131361827;
        @DimenRes
        public static final int __picker_item_directory_height = 2131361828;
        @DimenRes
        public static final int __picker_item_photo_size = 2131361829;
        @DimenRes
        public static final int __picker_iwf_actionBarSize = 2131361830;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131361831;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131361832;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131361833;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131361834;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131361835;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131361836;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361837;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131361838;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131361839;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131361840;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131361841;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131361842;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131361843;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131361844;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131361845;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131361846;
        @DimenRes
        public static final int abc_control_corner_material = 2131361847;
        @DimenRes
        public static final int abc_control_inset_material = 2131361848;
        @DimenRes
        public static final int abc_control_padding_material = 2131361849;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 2131361850;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131361851;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131361852;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131361853;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131361854;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131361855;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131361856;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131361857;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131361858;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131361859;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131361860;
        @DimenRes
        public static final int abc_floating_window_z = 2131361861;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131361862;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131361863;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131361864;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131361865;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131361866;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131361867;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131361868;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131361869;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131361870;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131361871;
        @DimenRes
        public static final int abc_text_size_button_material = 2131361872;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131361873;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131361874;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131361875;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131361876;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131361877;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131361878;
        @DimenRes
        public static final int abc_text_size_large_material = 2131361879;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131361880;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131361881;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131361882;
        @DimenRes
        public static final int abc_text_size_small_material = 2131361883;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131361884;
        @DimenRes
        public static final int abc_text_size_title_material = 2131361885;
        @DimenRes
        public static final int alphabet_size = 2131361886;
        @DimenRes
        public static final int design_appbar_elevation = 2131361887;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131361888;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131361889;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131361890;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131361891;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131361892;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131361893;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131361894;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131361895;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131361896;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131361897;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131361898;
        @DimenRes
        public static final int design_fab_border_width = 2131361899;
        @DimenRes
        public static final int design_fab_elevation = 2131361900;
        @DimenRes
        public static final int design_fab_image_size = 2131361901;
        @DimenRes
        public static final int design_fab_size_mini = 2131361902;
        @DimenRes
        public static final int design_fab_size_normal = 2131361903;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131361904;
        @DimenRes
        public static final int design_navigation_elevation = 2131361905;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131361906;
        @DimenRes
        public static final int design_navigation_icon_size = 2131361907;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131361908;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131361909;
        @DimenRes
        public static final int design_snackbar_elevation = 2131361910;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131361911;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131361912;
        @DimenRes
        public static final int design_snackbar_text_size = 2131361913;
        @DimenRes
        public static final int design_tab_max_width = 2131361914;
        @DimenRes
        public static final int design_tab_text_size = 2131361915;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131361916;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131361917;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131361918;
        @DimenRes
        public static final int dp_066 = 2131361919;
        @DimenRes
        public static final int dp_10 = 2131361920;
        @DimenRes
        public static final int dp_14 = 2131361921;
        @DimenRes
        public static final int dp_22 = 2131361922;
        @DimenRes
        public static final int dp_36 = 2131361923;
        @DimenRes
        public static final int dp_4 = 2131361924;
        @DimenRes
        public static final int dp_40 = 2131361925;
        @DimenRes
        public static final int dp_48 = 2131361926;
        @DimenRes
        public static final int dp_60 = 2131361927;
        @DimenRes
        public static final int dp_72 = 2131361928;
        @DimenRes
        public static final int header_footer_left_right_padding = 2131361929;
        @DimenRes
        public static final int header_footer_top_bottom_padding = 2131361930;
        @DimenRes
        public static final int header_height = 2131361931;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131361932;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131361933;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131361934;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131361935;
        @DimenRes
        public static final int hint_alpha_material_light = 2131361936;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131361937;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131361938;
        @DimenRes
        public static final int indicator_corner_radius = 2131361939;
        @DimenRes
        public static final int indicator_internal_padding = 2131361940;
        @DimenRes
        public static final int indicator_right_padding = 2131361941;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361942;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361943;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131361944;
        @DimenRes
        public static final int notification_action_icon_size = 2131361945;
        @DimenRes
        public static final int notification_action_text_size = 2131361946;
        @DimenRes
        public static final int notification_big_circle_margin = 2131361947;
        @DimenRes
        public static final int notification_large_icon_height = 2131361948;
        @DimenRes
        public static final int notification_large_icon_width = 2131361949;
        @DimenRes
        public static final int notification_right_icon_size = 2131361950;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131361951;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131361952;
        @DimenRes
        public static final int notification_subtext_size = 2131361953;
        @DimenRes
        public static final int notification_top_pad = 2131361954;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131361955;
        @DimenRes
        public static final int sp_12 = 2131361956;
        @DimenRes
        public static final int sp_14 = 2131361957;
        @DimenRes
        public static final int sp_16 = 2131361958;
        /**
         * split_one_dip and split_one_pixels are resource ids like the rest. Nothing about the
         * units named in them is enforced by this class.
         */
        @DimenRes
        public static final int split_one_dip = 2131361959;
        @DimenRes
        public static final int split_one_pixels = 2131361960;
        @DimenRes
        public static final int tab_height = 2131361961;
        @DimenRes
        public static final int toolbar_height = 2131361962;
        /**
         * tset_big, tset_middle and tset_small each start with an unsuffixed member followed by
         * the suffixes 2 to 6. tset_big1 and its counterparts are therefore not declared, and
         * index-based access must treat the first member of each group separately.
         */
        @DimenRes
        public static final int tset_big = 2131361963;
        @DimenRes
        public static final int tset_big2 = 2131361964;
        @DimenRes
        public static final int tset_big3 = 2131361965;
        @DimenRes
        public static final int tset_big4 = 2131361966;
        @DimenRes
        public static final int tset_big5 = 2131361967;
        @DimenRes
        public static final int tset_big6 = 2131361968;
        @DimenRes
        public static final int tset_middle = 2131361969;
        @DimenRes
        public static final int tset_middle2 = 2131361970;
        @DimenRes
        public static final int tset_middle3 = 2131361971;
        @DimenRes
        public static final int tset_middle4 = 2131361972;
        @DimenRes
        public static final int tset_middle5 = 2131361973;
        @DimenRes
        public static final int tset_middle6 = 2131361974;
        @DimenRes
        public static final int tset_small = 2131361975;
        @DimenRes
        public static final int tset_small2 = 2131361976;
        @DimenRes
        public static final int tset_small3 = 2131361977;
        @DimenRes
        public static final int tset_small4 = 2131361978;
        @DimenRes
        public static final int tset_small5 = 2131361979;
        @DimenRes
        public static final int tset_small6 = 2131361980;
        @DimenRes
        public static final int umeng_socialize_pad_window_height = 2131361981;
        @DimenRes
        public static final int umeng_socialize_pad_window_width = 2131361982;
        @DimenRes
        public static final int underline_height = 2131361983;
        /**
         * user_info_dialog_height is the last dimension constant before the dimen class closes.
         */
        @DimenRes
        public static final int user_info_dialog_height = 2131361984;
  }

  /**
   * Holds attribute constants. The first part spells the annotation fully qualified and uses
   * decimal values; from selectableItemBackground onward it uses the imported short name and hex.
   * Both halves produce identical kinds of int constants annotated with the same type.
   */
  public static final class attr {
        @android.support.annotation.AttrRes
        public static final int counterMaxLength = 2130772469;
        @android.support.annotation.AttrRes
        public static final int counterOverflowTextAppearance = 2130772471;
        @android.support.annotation.AttrRes
        public static final int counterTextAppearance = 2130772470;
        @android.support.annotation.AttrRes
        public static final int customNavigationLayout = 2130772063;
        @android.support.annotation.AttrRes
        public static final int defaultQueryHint = 2130772401;
        @android.support.annotation.AttrRes
        public static final int delay_time = 2130772209;
        @android.support.annotation.AttrRes
        public static final int dialogPreferredPadding = 2130772138;
        @android.support.annotation.AttrRes
        public static final int dialogTheme = 2130772137;
        @android.support.annotation.AttrRes
        public static final int displayOptions = 2130772053;
        @android.support.annotation.AttrRes
        public static final int divider = 2130772059;
        @android.support.annotation.AttrRes
        public static final int dividerHorizontal = 2130772151;
        @android.support.annotation.AttrRes
        public static final int dividerPadding = 2130772298;
        @android.support.annotation.AttrRes
        public static final int dividerVertical = 2130772150;
        @android.support.annotation.AttrRes
        public static final int drawableSize = 2130772282;
        @android.support.annotation.AttrRes
        public static final int drawerArrowStyle = 2130771969;
        @android.support.annotation.AttrRes
        public static final int dropDownListViewStyle = 2130772169;
        @android.support.annotation.AttrRes
        public static final int dropdownListPreferredItemHeight = 2130772141;
        @android.support.annotation.AttrRes
        public static final int editTextBackground = 2130772158;
        @android.support.annotation.AttrRes
        public static final int editTextColor = 2130772157;
        @android.support.annotation.AttrRes
        public static final int editTextStyle = 2130772200;
        @android.support.annotation.AttrRes
        public static final int elevation = 2130772076;
        @android.support.annotation.AttrRes
        public static final int errorEnabled = 2130772466;
        @android.support.annotation.AttrRes
        public static final int errorTextAppearance = 2130772467;
        @android.support.annotation.AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130772080;
        @android.support.annotation.AttrRes
        public static final int expanded = 2130772086;
        @android.support.annotation.AttrRes
        public static final int expandedTitleGravity = 2130772257;
        @android.support.annotation.AttrRes
        public static final int expandedTitleMargin = 2130772244;
        @android.support.annotation.AttrRes
        public static final int expandedTitleMarginBottom = 2130772248;
        @android.support.annotation.AttrRes
        public static final int expandedTitleMarginEnd = 2130772247;
        @android.support.annotation.AttrRes
        public static final int expandedTitleMarginStart = 2130772245;
        @android.support.annotation.AttrRes
        public static final int expandedTitleMarginTop = 2130772246;
        @android.support.annotation.AttrRes
        public static final int expandedTitleTextAppearance = 2130772249;
        @android.support.annotation.AttrRes
        public static final int fabSize = 2130772289;
        @android.support.annotation.AttrRes
        public static final int float_tab_text_color = 2130771970;
        @android.support.annotation.AttrRes
        public static final int foregroundInsidePadding = 2130772294;
        @android.support.annotation.AttrRes
        public static final int frame_color = 2130772502;
        @android.support.annotation.AttrRes
        public static final int gapBetweenBars = 2130772283;
        @android.support.annotation.AttrRes
        public static final int goIcon = 2130772403;
        @android.support.annotation.AttrRes
        public static final int headerLayout = 2130772338;
        @android.support.annotation.AttrRes
        public static final int height = 2130771971;
        @android.support.annotation.AttrRes
        public static final int hideOnContentScroll = 2130772069;
        @android.support.annotation.AttrRes
        public static final int hintAnimationEnabled = 2130772472;
        @android.support.annotation.AttrRes
        public static final int hintEnabled = 2130772465;
        @android.support.annotation.AttrRes
        public static final int hintTextAppearance = 2130772464;
        @android.support.annotation.AttrRes
        public static final int homeAsUpIndicator = 2130772143;
        @android.support.annotation.AttrRes
        public static final int homeLayout = 2130772064;
        /**
         * Same name as id.icon. Qualifying with R2.attr or R2.id is what selects between them when
         * both nested classes are in scope.
         */
        @android.support.annotation.AttrRes
        public static final int icon = 2130772057;
        @android.support.annotation.AttrRes
        public static final int iconifiedByDefault = 2130772399;
        @android.support.annotation.AttrRes
        public static final int imageButtonStyle = 2130772159;
        @android.support.annotation.AttrRes
        public static final int image_scale_type = 2130772223;
        @android.support.annotation.AttrRes
        public static final int indeterminateProgressStyle = 2130772066;
        @android.support.annotation.AttrRes
        public static final int indexBarPressBackground = 2130772295;
        @android.support.annotation.AttrRes
        public static final int indexBarTextSize = 2130771972;
        @android.support.annotation.AttrRes
        public static final int indicator_drawable_selected = 2130772219;
        @android.support.annotation.AttrRes
        public static final int indicator_drawable_unselected = 2130772220;
        @android.support.annotation.AttrRes
        public static final int indicator_height = 2130772217;
        @android.support.annotation.AttrRes
        public static final int indicator_margin = 2130772218;
        @android.support.annotation.AttrRes
        public static final int indicator_width = 2130772216;
        @android.support.annotation.AttrRes
        public static final int initialActivityCount = 2130772079;
        @android.support.annotation.AttrRes
        public static final int insetForeground = 2130772396;
        @android.support.annotation.AttrRes
        public static final int ios = 2130772430;
        @android.support.annotation.AttrRes
        public static final int isEnable = 2130772348;
        @android.support.annotation.AttrRes
        public static final int isLightTheme = 2130771973;
        @android.support.annotation.AttrRes
        public static final int isLoadMore = 2130772316;
        @android.support.annotation.AttrRes
        public static final int is_auto_play = 2130772211;
        @android.support.annotation.AttrRes
        public static final int is_open_camera = 2130772323;
        @android.support.annotation.AttrRes
        public static final int itemBackground = 2130772336;
        @android.support.annotation.AttrRes
        public static final int itemIconTint = 2130772334;
        @android.support.annotation.AttrRes
        public static final int itemNumber = 2130772344;
        @android.support.annotation.AttrRes
        public static final int itemPadding = 2130772068;
        @android.support.annotation.AttrRes
        public static final int itemTextAppearance = 2130772337;
        @android.support.annotation.AttrRes
        public static final int itemTextColor = 2130772335;
        @android.support.annotation.AttrRes
        public static final int keylines = 2130772269;
        @android.support.annotation.AttrRes
        public static final int label_text = 2130772507;
        @android.support.annotation.AttrRes
        public static final int label_text_color = 2130772506;
        @android.support.annotation.AttrRes
        public static final int label_text_size = 2130772508;
        @android.support.annotation.AttrRes
        public static final int laser_color = 2130772501;
        /**
         * Same name as id.layout. Importing both nested classes statically would make a bare
         * layout ambiguous, so such code has to qualify the name.
         */
        @android.support.annotation.AttrRes
        public static final int layout = 2130772398;
        @android.support.annotation.AttrRes
        public static final int layoutManager = 2130772383;
        @android.support.annotation.AttrRes
        public static final int layout_anchor = 2130772272;
        @android.support.annotation.AttrRes
        public static final int layout_anchorGravity = 2130772274;
        @android.support.annotation.AttrRes
        public static final int layout_behavior = 2130772271;
        @android.support.annotation.AttrRes
        public static final int layout_collapseMode = 2130772259;
        @android.support.annotation.AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130772260;
        @android.support.annotation.AttrRes
        public static final int layout_constraintBaseline_creator = 2130771974;
        @android.support.annotation.AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 2130771975;
        @android.support.annotation.AttrRes
        public static final int layout_constraintBottom_creator = 2130771976;
        @android.support.annotation.AttrRes
        public static final int layout_constraintBottom_toBottomOf = 2130771977;
        @android.support.annotation.AttrRes
        public static final int layout_constraintBottom_toTopOf = 2130771978;
        @android.support.annotation.AttrRes
        public static final int layout_constraintDimensionRatio = 2130771979;
        @android.support.annotation.AttrRes
        public static final int layout_constraintEnd_toEndOf = 2130771980;
        @android.support.annotation.AttrRes
        public static final int layout_constraintEnd_toStartOf = 2130771981;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_begin = 2130771982;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_end = 2130771983;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_percent = 2130771984;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHeight_default = 2130771985;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHeight_max = 2130771986;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHeight_min = 2130771987;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHorizontal_bias = 2130771988;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 2130771989;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHorizontal_weight = 2130771990;
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_creator = 2130771991;
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_toLeftOf = 2130771992;
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_toRightOf = 2130771993;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_creator = 2130771994;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_toLeftOf = 2130771995;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_toRightOf = 2130771996;
        @android.support.annotation.AttrRes
        public static final int layout_constraintStart_toEndOf = 2130771997;
        @android.support.annotation.AttrRes
        public static final int layout_constraintStart_toStartOf = 2130771998;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_creator = 2130771999;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_toBottomOf = 2130772000;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_toTopOf = 2130772001;
        @android.support.annotation.AttrRes
        public static final int layout_constraintVertical_bias = 2130772002;
        @android.support.annotation.AttrRes
        public static final int layout_constraintVertical_chainStyle = 2130772003;
        @android.support.annotation.AttrRes
        public static final int layout_constraintVertical_weight = 2130772004;
        @android.support.annotation.AttrRes
        public static final int layout_constraintWidth_default = 2130772005;
        @android.support.annotation.AttrRes
        public static final int layout_constraintWidth_max = 2130772006;
        @android.support.annotation.AttrRes
        public static final int layout_constraintWidth_min = 2130772007;
        @android.support.annotation.AttrRes
        public static final int layout_dodgeInsetEdges = 2130772276;
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteX = 2130772008;
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteY = 2130772009;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginBottom = 2130772010;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginEnd = 2130772011;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginLeft = 2130772012;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginRight = 2130772013;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginStart = 2130772014;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginTop = 2130772015;
        @android.support.annotation.AttrRes
        public static final int layout_insetEdge = 2130772275;
        @android.support.annotation.AttrRes
        public static final int layout_keyline = 2130772273;
        @android.support.annotation.AttrRes
        public static final int layout_optimizationLevel = 2130772016;
        @android.support.annotation.AttrRes
        public static final int layout_scrollFlags = 2130772089;
        @android.support.annotation.AttrRes
        public static final int layout_scrollInterpolator = 2130772090;
        @android.support.annotation.AttrRes
        public static final int leftSwipe = 2130772431;
        @android.support.annotation.AttrRes
        public static final int lineColor = 2130772345;
        @android.support.annotation.AttrRes
        public static final int listChoiceBackgroundIndicator = 2130772176;
        @android.support.annotation.AttrRes
        public static final int listDividerAlertDialog = 2130772139;
        @android.support.annotation.AttrRes
        public static final int listItemLayout = 2130772085;
        @android.support.annotation.AttrRes
        public static final int listLayout = 2130772082;
        @android.support.annotation.AttrRes
        public static final int listMenuViewStyle = 2130772208;
        @android.support.annotation.AttrRes
        public static final int listPopupWindowStyle = 2130772170;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeight = 2130772164;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightLarge = 2130772166;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightSmall = 2130772165;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingLeft = 2130772167;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingRight = 2130772168;
        @android.support.annotation.AttrRes
        public static final int logo = 2130772058;
        @android.support.annotation.AttrRes
        public static final int logoDescription = 2130772492;
        @android.support.annotation.AttrRes
        public static final int maskHight = 2130772346;
        @android.support.annotation.AttrRes
        public static final int mask_color = 2130772503;
        @android.support.annotation.AttrRes
        public static final int maxActionInlineWidth = 2130772428;
        @android.support.annotation.AttrRes
        public static final int maxButtonHeight = 2130772486;
        @android.support.annotation.AttrRes
        public static final int measureWithLargestChild = 2130772296;
        @android.support.annotation.AttrRes
        public static final int menu = 2130772333;
        /**
         * The mlpb_ attributes and the progress_ attributes further down are separate sets of
         * constants, even where their suffixes match, such as mlpb_max and progress_max_value. One
         * cannot stand in for the other.
         */
        @android.support.annotation.AttrRes
        public static final int mlpb_arrow_height = 2130772238;
        @android.support.annotation.AttrRes
        public static final int mlpb_arrow_width = 2130772237;
        @android.support.annotation.AttrRes
        public static final int mlpb_background_color = 2130772232;
        @android.support.annotation.AttrRes
        public static final int mlpb_enable_circle_background = 2130772236;
        @android.support.annotation.AttrRes
        public static final int mlpb_inner_radius = 2130772231;
        @android.support.annotation.AttrRes
        public static final int mlpb_max = 2130772240;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress = 2130772239;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress_color = 2130772233;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress_stoke_width = 2130772234;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress_text_color = 2130772242;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress_text_size = 2130772241;
        @android.support.annotation.AttrRes
        public static final int mlpb_progress_text_visibility = 2130772243;
        @android.support.annotation.AttrRes
        public static final int mlpb_show_arrow = 2130772235;
        @android.support.annotation.AttrRes
        public static final int multiChoiceItemLayout = 2130772083;
        @android.support.annotation.AttrRes
        public static final int mv_backgroundColor = 2130772327;
        @android.support.annotation.AttrRes
        public static final int mv_cornerRadius = 2130772328;
        @android.support.annotation.AttrRes
        public static final int mv_isRadiusHalfHeight = 2130772331;
        @android.support.annotation.AttrRes
        public static final int mv_isWidthHeightEqual = 2130772332;
        @android.support.annotation.AttrRes
        public static final int mv_strokeColor = 2130772330;
        @android.support.annotation.AttrRes
        public static final int mv_strokeWidth = 2130772329;
        @android.support.annotation.AttrRes
        public static final int navigationContentDescription = 2130772491;
        @android.support.annotation.AttrRes
        public static final int navigationIcon = 2130772490;
        @android.support.annotation.AttrRes
        public static final int navigationMode = 2130772052;
        @android.support.annotation.AttrRes
        public static final int noEmpty = 2130772347;
        @android.support.annotation.AttrRes
        public static final int normalTextColor = 2130772339;
        @android.support.annotation.AttrRes
        public static final int normalTextSize = 2130772340;
        @android.support.annotation.AttrRes
        public static final int overlapAnchor = 2130772362;
        @android.support.annotation.AttrRes
        public static final int overlay = 2130772299;
        @android.support.annotation.AttrRes
        public static final int paddingEnd = 2130772496;
        @android.support.annotation.AttrRes
        public static final int paddingStart = 2130772495;
        @android.support.annotation.AttrRes
        public static final int panelBackground = 2130772173;
        @android.support.annotation.AttrRes
        public static final int panelMenuListTheme = 2130772175;
        @android.support.annotation.AttrRes
        public static final int panelMenuListWidth = 2130772174;
        @android.support.annotation.AttrRes
        public static final int passwordToggleContentDescription = 2130772475;
        @android.support.annotation.AttrRes
        public static final int passwordToggleDrawable = 2130772474;
        @android.support.annotation.AttrRes
        public static final int passwordToggleEnabled = 2130772473;
        @android.support.annotation.AttrRes
        public static final int passwordToggleTint = 2130772476;
        @android.support.annotation.AttrRes
        public static final int passwordToggleTintMode = 2130772477;
        @android.support.annotation.AttrRes
        public static final int pkvDeleteBackgroundColor = 2130772361;
        @android.support.annotation.AttrRes
        public static final int pkvDeleteDrawable = 2130772360;
        @android.support.annotation.AttrRes
        public static final int popupMenuStyle = 2130772155;
        @android.support.annotation.AttrRes
        public static final int popupTheme = 2130772077;
        @android.support.annotation.AttrRes
        public static final int popupWindowStyle = 2130772156;
        @android.support.annotation.AttrRes
        public static final int preserveIconSpacing = 2130772321;
        @android.support.annotation.AttrRes
        public static final int pressedTranslationZ = 2130772290;
        @android.support.annotation.AttrRes
        public static final int progressBarPadding = 2130772067;
        @android.support.annotation.AttrRes
        public static final int progressBarStyle = 2130772065;
        @android.support.annotation.AttrRes
        public static final int progress_arrow_height = 2130772308;
        @android.support.annotation.AttrRes
        public static final int progress_arrow_width = 2130772307;
        @android.support.annotation.AttrRes
        public static final int progress_backgroud_color = 2130772305;
        @android.support.annotation.AttrRes
        public static final int progress_colors = 2130772303;
        @android.support.annotation.AttrRes
        public static final int progress_max_value = 2130772311;
        @android.support.annotation.AttrRes
        public static final int progress_show_arrow = 2130772306;
        @android.support.annotation.AttrRes
        public static final int progress_show_circle_backgroud = 2130772309;
        @android.support.annotation.AttrRes
        public static final int progress_size_type = 2130772315;
        @android.support.annotation.AttrRes
        public static final int progress_stoke_width = 2130772304;
        @android.support.annotation.AttrRes
        public static final int progress_text_color = 2130772313;
        @android.support.annotation.AttrRes
        public static final int progress_text_size = 2130772312;
        @android.support.annotation.AttrRes
        public static final int progress_text_visibility = 2130772314;
        @android.support.annotation.AttrRes
        public static final int progress_value = 2130772310;
        /**
         * The psts attributes are a group sharing one prefix. Each member is an independent
         * constant, and nothing links their values beyond the shared prefix.
         */
        @android.support.annotation.AttrRes
        public static final int pstsDividerColor = 2130772351;
        @android.support.annotation.AttrRes
        public static final int pstsDividerPadding = 2130772354;
        @android.support.annotation.AttrRes
        public static final int pstsIndicatorColor = 2130772349;
        @android.support.annotation.AttrRes
        public static final int pstsIndicatorHeight = 2130772352;
        @android.support.annotation.AttrRes
        public static final int pstsScrollOffset = 2130772356;
        @android.support.annotation.AttrRes
        public static final int pstsShouldExpand = 2130772358;
        @android.support.annotation.AttrRes
        public static final int pstsTabBackground = 2130772357;
        @android.support.annotation.AttrRes
        public static final int pstsTabPaddingLeftRight = 2130772355;
        @android.support.annotation.AttrRes
        public static final int pstsTextAllCaps = 2130772359;
        @android.support.annotation.AttrRes
        public static final int pstsUnderlineColor = 2130772350;
        @android.support.annotation.AttrRes
        public static final int pstsUnderlineHeight = 2130772353;
        /**
         * The ptr attributes hold values that are not declared in rising order, for example
         * ptrDrawable, 2130772370, comes after ptrAnimationStyle, 2130772376. Callers are
         * unaffected, since each use names its constant.
         */
        @android.support.annotation.AttrRes
        public static final int ptrAdapterViewBackground = 2130772380;
        @android.support.annotation.AttrRes
        public static final int ptrAnimationStyle = 2130772376;
        @android.support.annotation.AttrRes
        public static final int ptrDrawable = 2130772370;
        @android.support.annotation.AttrRes
        public static final int ptrDrawableBottom = 2130772382;
        @android.support.annotation.AttrRes
        public static final int ptrDrawableEnd = 2130772372;
        @android.support.annotation.AttrRes
        public static final int ptrDrawableStart = 2130772371;
        @android.support.annotation.AttrRes
        public static final int ptrDrawableTop = 2130772381;
        @android.support.annotation.AttrRes
        public static final int ptrHeaderBackground = 2130772365;
        @android.support.annotation.AttrRes
        public static final int ptrHeaderSubTextColor = 2130772367;
        @android.support.annotation.AttrRes
        public static final int ptrHeaderTextAppearance = 2130772374;
        @android.support.annotation.AttrRes
        public static final int ptrHeaderTextColor = 2130772366;
        @android.support.annotation.AttrRes
        public static final int ptrListViewExtrasEnabled = 2130772378;
        @android.support.annotation.AttrRes
        public static final int ptrMode = 2130772368;
        @android.support.annotation.AttrRes
        public static final int ptrOverScroll = 2130772373;
        @android.support.annotation.AttrRes
        public static final int ptrRefreshableViewBackground = 2130772364;
        @android.support.annotation.AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130772379;
        @android.support.annotation.AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772377;
        @android.support.annotation.AttrRes
        public static final int ptrShowIndicator = 2130772369;
        @android.support.annotation.AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130772375;
        @android.support.annotation.AttrRes
        public static final int queryBackground = 2130772409;
        @android.support.annotation.AttrRes
        public static final int queryHint = 2130772400;
        @android.support.annotation.AttrRes
        public static final int radioButtonStyle = 2130772201;
        @android.support.annotation.AttrRes
        public static final int radius = 2130772459;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyle = 2130772202;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleIndicator = 2130772203;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleSmall = 2130772204;
        @android.support.annotation.AttrRes
        public static final int record_height = 2130772326;
        @android.support.annotation.AttrRes
        public static final int record_max_time = 2130772324;
        @android.support.annotation.AttrRes
        public static final int record_width = 2130772325;
        @android.support.annotation.AttrRes
        public static final int result_color = 2130772505;
        @android.support.annotation.AttrRes
        public static final int result_point_color = 2130772504;
        @android.support.annotation.AttrRes
        public static final int reverseLayout = 2130772385;
        @android.support.annotation.AttrRes
        public static final int ringBgColor = 2130772463;
        @android.support.annotation.AttrRes
        public static final int ringColor = 2130772462;
        @android.support.annotation.AttrRes
        public static final int rippleColor = 2130772288;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_alpha = 2130772395;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_color = 2130772394;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_gravity = 2130772388;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_mode = 2130772387;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_paddingBottom = 2130772392;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_paddingLeft = 2130772390;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_paddingRight = 2130772389;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_hint_paddingTop = 2130772391;
        @android.support.annotation.AttrRes
        public static final int rollviewpager_play_delay = 2130772393;
        @android.support.annotation.AttrRes
        public static final int sabl_view_pager_id = 2130772414;
        @android.support.annotation.AttrRes
        public static final int scrimAnimationDuration = 2130772255;
        @android.support.annotation.AttrRes
        public static final int scrimVisibleHeightTrigger = 2130772254;
        @android.support.annotation.AttrRes
        public static final int scroll_time = 2130772210;
        /**
         * The sctl_ attributes pair collapsed and expanded forms of the same setting, such as
         * sctl_collapsed_titleTextSize and sctl_expanded_titleTextSize. Each form is a separate
         * constant, so reading one never yields the other.
         */
        @android.support.annotation.AttrRes
        public static final int sctl_avatar_id = 2130772425;
        @android.support.annotation.AttrRes
        public static final int sctl_collapsed_avatarSize = 2130772417;
        @android.support.annotation.AttrRes
        public static final int sctl_collapsed_offsetX = 2130772415;
        @android.support.annotation.AttrRes
        public static final int sctl_collapsed_offsetY = 2130772416;
        @android.support.annotation.AttrRes
        public static final int sctl_collapsed_subtitleTextSize = 2130772419;
        @android.support.annotation.AttrRes
        public static final int sctl_collapsed_titleTextSize = 2130772418;
        @android.support.annotation.AttrRes
        public static final int sctl_expanded_avatarSize = 2130772422;
        @android.support.annotation.AttrRes
        public static final int sctl_expanded_offsetX = 2130772420;
        @android.support.annotation.AttrRes
        public static final int sctl_expanded_offsetY = 2130772421;
        @android.support.annotation.AttrRes
        public static final int sctl_expanded_subtitleTextSize = 2130772424;
        @android.support.annotation.AttrRes
        public static final int sctl_expanded_titleTextSize = 2130772423;
        @android.support.annotation.AttrRes
        public static final int sctl_subtitle_id = 2130772427;
        @android.support.annotation.AttrRes
        public static final int sctl_title_id = 2130772426;
        @android.support.annotation.AttrRes
        public static final int searchHintIcon = 2130772405;
        @android.support.annotation.AttrRes
        public static final int searchIcon = 2130772404;
        @android.support.annotation.AttrRes
        public static final int searchViewStyle = 2130772163;
        @android.support.annotation.AttrRes
        public static final int seekBarStyle = 2130772205;
        @android.support.annotation.AttrRes
        public static final int selecredTextColor = 2130772341;
        @android.support.annotation.AttrRes
        public static final int selecredTextSize = 2130772342;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0100b3;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0100b4;
        @AttrRes
        public static final int showAsAction = 0x7f01015d;
        @AttrRes
        public static final int showDividers = 0x7f010149;
        @AttrRes
        public static final int showText = 0x7f0101da;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010074;
        @AttrRes
        public static final int spanCount = 0x7f0101a0;
        @AttrRes
        public static final int spinBars = 0x7f010139;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0100ae;
        @AttrRes
        public static final int spinnerStyle = 0x7f0100ee;
        @AttrRes
        public static final int splitTrack = 0x7f0101d9;
        @AttrRes
        public static final int srcCompat = 0x7f01007b;
        @AttrRes
        public static final int stackFromEnd = 0x7f0101a2;
        @AttrRes
        public static final int state_above_anchor = 0x7f01018b;
        @AttrRes
        public static final int state_collapsed = 0x7f010077;
        @AttrRes
        public static final int state_collapsible = 0x7f010078;
        @AttrRes
        public static final int statusBarBackground = 0x7f01012e;
        @AttrRes
        public static final int statusBarScrim = 0x7f01011c;
        @AttrRes
        public static final int strokeWidth = 0x7f0101ec;
        @AttrRes
        public static final int subMenuArrow = 0x7f010162;
        @AttrRes
        public static final int submitBackground = 0x7f0101ba;
        @AttrRes
        public static final int subtitle = 0x7f010056;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0101ff;
        @AttrRes
        public static final int subtitleTextColor = 0x7f01020e;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f010058;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f0101b8;
        @AttrRes
        public static final int swipeEnable = 0x7f0101cd;
        @AttrRes
        public static final int switchMinWidth = 0x7f0101d7;
        @AttrRes
        public static final int switchPadding = 0x7f0101d8;
        @AttrRes
        public static final int switchStyle = 0x7f0100ef;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0101d6;
        @AttrRes
        public static final int tabBackground = 0x7f0101de;
        @AttrRes
        public static final int tabContentStart = 0x7f0101dd;
        @AttrRes
        public static final int tabGravity = 0x7f0101e0;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f0101db;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f0101dc;
        @AttrRes
        public static final int tabMaxWidth = 0x7f0101e2;
        @AttrRes
        public static final int tabMinWidth = 0x7f0101e1;
        @AttrRes
        public static final int tabMode = 0x7f0101df;
        @AttrRes
        public static final int tabPadding = 0x7f0101ea;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f0101e9;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f0101e8;
        @AttrRes
        public static final int tabPaddingStart = 0x7f0101e6;
        @AttrRes
        public static final int tabPaddingTop = 0x7f0101e7;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f0101e5;
        @AttrRes
        public static final int tabTextAppearance = 0x7f0101e3;
        @AttrRes
        public static final int tabTextColor = 0x7f0101e4;
        @AttrRes
        public static final int textAllCaps = 0x7f01007f;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f0100a6;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0100cb;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0100cc;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0100a8;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0100c1;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0100c0;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f0100a7;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0100df;
        @AttrRes
        public static final int textColorError = 0x7f010137;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0100c2;
        /**
         * textsize, textsize2 and textsize3 use a bare digit suffix, while textsize_des_1 to
         * textsize_des_3 use an underscore and start at 1. Names must be written exactly as
         * declared.
         */
        @AttrRes
        public static final int textsize = 0x7f010031;
        @AttrRes
        public static final int textsize2 = 0x7f010032;
        @AttrRes
        public static final int textsize3 = 0x7f010033;
        @AttrRes
        public static final int textsize_des_1 = 0x7f010034;
        @AttrRes
        public static final int textsize_des_2 = 0x7f010035;
        @AttrRes
        public static final int textsize_des_3 = 0x7f010036;
        /**
         * theme is written in hex, 0x7f010211, like the neighbouring attributes. It sits near the
         * top of this hex run although it is declared late, which again shows that order carries
         * no meaning.
         */
        @AttrRes
        public static final int theme = 0x7f010211;
        @AttrRes
        public static final int thickness = 0x7f01013f;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0101d5;
        @AttrRes
        public static final int thumbTint = 0x7f0101d0;
        @AttrRes
        public static final int thumbTintMode = 0x7f0101d1;
        @AttrRes
        public static final int tickMark = 0x7f01007c;
        @AttrRes
        public static final int tickMarkTint = 0x7f01007d;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f01007e;
        @AttrRes
        public static final int title = 0x7f010037;
        @AttrRes
        public static final int titleEnabled = 0x7f010122;
        @AttrRes
        public static final int titleMargin = 0x7f010200;
        @AttrRes
        public static final int titleMarginBottom = 0x7f010204;
        @AttrRes
        public static final int titleMarginEnd = 0x7f010202;
        @AttrRes
        public static final int titleMarginStart = 0x7f010201;
        @AttrRes
        public static final int titleMarginTop = 0x7f010203;
        @AttrRes
        public static final int titleMargins = 0x7f010205;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0101fe;
        @AttrRes
        public static final int titleTextColor = 0x7f01020d;
        @AttrRes
        public static final int titleTextStyle = 0x7f010057;
        @AttrRes
        public static final int title_background = 0x7f0100f4;
        @AttrRes
        public static final int title_height = 0x7f0100f7;
        @AttrRes
        public static final int title_textcolor = 0x7f0100f5;
        @AttrRes
        public static final int title_textsize = 0x7f0100f6;
        /**
         * The tl_ attributes form one prefixed group. Some are declared in hex runs that jump, for
         * example from tl_bar_stroke_width at 0x7f0101bd to tl_divider_color at 0x7f010038, so
         * their values cannot be derived from one another.
         */
        @AttrRes
        public static final int tl_bar_color = 0x7f0101bb;
        @AttrRes
        public static final int tl_bar_stroke_color = 0x7f0101bc;
        @AttrRes
        public static final int tl_bar_stroke_width = 0x7f0101bd;
        @AttrRes
        public static final int tl_divider_color = 0x7f010038;
        @AttrRes
        public static final int tl_divider_padding = 0x7f010039;
        @AttrRes
        public static final int tl_divider_width = 0x7f01003a;
        @AttrRes
        public static final int tl_iconGravity = 0x7f010129;
        @AttrRes
        public static final int tl_iconHeight = 0x7f010127;
        @AttrRes
        public static final int tl_iconMargin = 0x7f01012a;
        @AttrRes
        public static final int tl_iconVisible = 0x7f010128;
        @AttrRes
        public static final int tl_iconWidth = 0x7f010126;
        @AttrRes
        public static final int tl_indicator_anim_duration = 0x7f01003b;
        @AttrRes
        public static final int tl_indicator_anim_enable = 0x7f01003c;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f01003d;
        @AttrRes
        public static final int tl_indicator_color = 0x7f01003e;
        @AttrRes
        public static final int tl_indicator_corner_radius = 0x7f01003f;
        @AttrRes
        public static final int tl_indicator_gravity = 0x7f010040;
        @AttrRes
        public static final int tl_indicator_height = 0x7f010041;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f010042;
        @AttrRes
        public static final int tl_indicator_margin_left = 0x7f010043;
        @AttrRes
        public static final int tl_indicator_margin_right = 0x7f010044;
        @AttrRes
        public static final int tl_indicator_margin_top = 0x7f010045;
        @AttrRes
        public static final int tl_indicator_style = 0x7f010046;
        @AttrRes
        public static final int tl_indicator_width = 0x7f010047;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f010048;
        @AttrRes
        public static final int tl_tab_padding = 0x7f010049;
        @AttrRes
        public static final int tl_tab_space_equal = 0x7f01004a;
        @AttrRes
        public static final int tl_tab_width = 0x7f01004b;
        @AttrRes
        public static final int tl_textAllCaps = 0x7f01004c;
        @AttrRes
        public static final int tl_textBold = 0x7f01004d;
        @AttrRes
        public static final int tl_textSelectColor = 0x7f01004e;
        @AttrRes
        public static final int tl_textUnselectColor = 0x7f01004f;
        @AttrRes
        public static final int tl_textsize = 0x7f010050;
        @AttrRes
        public static final int tl_underline_color = 0x7f010051;
        @AttrRes
        public static final int tl_underline_gravity = 0x7f010052;
        @AttrRes
        public static final int tl_underline_height = 0x7f010053;
        @AttrRes
        public static final int toolbarId = 0x7f01011d;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0100ba;
        @AttrRes
        public static final int toolbarStyle = 0x7f0100b9;
        @AttrRes
        public static final int track = 0x7f0101d2;
        @AttrRes
        public static final int trackTint = 0x7f0101d3;
        @AttrRes
        public static final int trackTintMode = 0x7f0101d4;
        @AttrRes
        public static final int unitHight = 0x7f010177;
        @AttrRes
        public static final int useCompatPadding = 0x7f010144;
        @AttrRes
        public static final int voiceIcon = 0x7f0101b6;
        @AttrRes
        public static final int wave_color = 0x7f01014d;
        @AttrRes
        public static final int wave_height_type = 0x7f01014c;
        @AttrRes
        public static final int wave_show = 0x7f01014e;
        @AttrRes
        public static final int windowActionBar = 0x7f010080;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f010082;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f010083;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010087;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f010085;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f010084;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f010086;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010088;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010089;
        /**
         * windowNoTitle is the last attribute constant; the attr class closes after it.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f010081;
  }

  /**
   * Holds one constant, the only array resource this class names.
   */
  public static final class array {
        @ArrayRes
        public static final int material_colors = 0x7f100000;
  }
}
