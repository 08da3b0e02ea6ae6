package com.obveren.radish;

import android.support.annotation.IdRes;

/**
 * Holds view ID constants for this package. Each field is a compile-time constant (static final
 * int with a literal), so javac copies the number into every class that reads it. If these values
 * are regenerated, code compiled against the old numbers keeps using them until it is recompiled
 * too. That makes a stale build fail quietly: lookups return the wrong view or none, and nothing
 * errors at compile time.
 */
public final class R2 {

    public static final class id {
        /**
         * Every value must stay exactly equal to the ID the resource tables assign to the view of
         * the same name. A value that drifts makes a lookup such as findViewById hit a different
         * view or return null, and the compiler cannot notice either case. In hex, all numbers
         * here fall between 0x7F0E0022 (2131623970) and 0x7F0E04B2 (2131625138). They share the
         * same upper 16 bits and differ only in the low 16-bit entry index, which is how resource
         * IDs of one package and one type are laid out.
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
         * Short names such as time, tip, title and top are distinct constants from similarly named
         * ones like tv_time, tv_tip-style fields or title_bar. time = 2131624181 while tv_time =
         * 2131624227, so swapping one name for the other compiles cleanly but targets a different
         * view.
         */
        @IdRes
        public static final int time = 2131624181;
        @IdRes
        public static final int time_current = 2131624643;
        @IdRes
        public static final int tip = 2131625078;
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
        /**
         * transition_current_scene (2131623971) and transition_scene_layoutid_cache (2131623972)
         * sit directly above titleView (2131623970) at the low end of the range. Like every other
         * field, they are plain IDs with no behavior attached in this class.
         */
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
         * The same spacing applies to tv_icon_money1..4: 2131624187, 2131624195, 2131624203,
         * 2131624211, each 8 apart. This is an observation about the present numbers, not a
         * guarantee to build on.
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
         * The trailing underscore in tv_newpublish_ is part of the identifier. References must
         * spell it exactly, and its counterpart tv_newpublish_gone (2131624829) is a separate view
         * ID with a different value (tv_newpublish_ = 2131625028).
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
        /**
         * tv_pay_money_true (2131624652) and tv_pay_money_double_true (2131624653) are separate
         * IDs from tv_pay_money (2131624220) and tv_pay_money_double (2131624221). A layout that
         * uses one name cannot be reached through the other, so renaming a view means updating the
         * matching constant here as well.
         */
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
        /**
         * tv_price1..4 sit beside tv_pay_money1..4, tv_pay_money_double1..4 and tv_icon_money1..4
         * as parallel families. The digit suffix is part of the name only. Within one index the
         * values are consecutive: for index 1, tv_icon_money1 = 2131624187, tv_pay_money1 =
         * 2131624188, tv_pay_money_double1 = 2131624189, tv_price1 = 2131624190. Callers must
         * still pick each constant by name rather than rely on that adjacency.
         */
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
        /**
         * Do not derive one field from another by arithmetic, even where the numbers look regular.
         * Here tv_type_zw1 = 2131624185 and tv_type_zw2 = 2131624193, a gap of 8. The same gap
         * holds for tv_icon_money1/2 (2131624187 / 2131624195), tv_price1/2 (2131624190 /
         * 2131624198) and tv_yd1/2 (2131624191 / 2131624199). Writing tv_price1 + 8 * (n - 1)
         * would match today's numbers, but the spacing is not a rule of this class. It shifts as
         * soon as entries are added or removed, so index-based code must name each constant
         * explicitly.
         */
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
        @IdRes
        public static final int tv_zw_num1 = 2131624186;
        /**
         * Fields are not ordered by value, and not strictly by name either: textView7 follows the
         * tv_ entries although "te" sorts before "tv". Nothing reads this class by position, so
         * order carries no meaning. New or moved entries can go anywhere without affecting
         * lookups.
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
        /**
         * ticket_EasyRecyclerView and ticket_MaterialRefreshLayout keep mixed case in their names.
         * Java field names are case-sensitive, so ticket_item_Train and a hypothetical
         * ticket_item_train would be two different constants.
         */
        @IdRes
        public static final int ticket_EasyRecyclerView = 2131624428;
        @IdRes
        public static final int ticket_MaterialRefreshLayout = 2131624609;
    }
}
