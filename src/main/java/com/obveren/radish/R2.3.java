package com.obveren.radish;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds numeric resource IDs as compile-time int constants, with one nested class per resource
 * type. Each field is static final with a literal initializer, so the compiler copies the number
 * into every class that reads it. If a value here changes, any class compiled against the old one
 * keeps the old number until it is recompiled. Because the fields are constant expressions, they
 * can also appear where Java demands constants, such as annotation arguments and switch case
 * labels. The class has only static members.
 */
public final class R2 {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte,
   * then a 16-bit entry index. Every ID in this group has package 0x7f and type 0x02. For example,
   * 0x7f02000a splits into package 0x7f, type 0x02 and entry 0x000a = 10. The entries run from
   * 0x0000 to 0x00e0 with no gaps or repeats, 225 drawables in all. A number must equal the one in
   * the compiled resource table for the same name. One that differs resolves to another drawable,
   * or to none, and fails only at runtime with Resources.NotFoundException.
   */
  public static final class drawable {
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
     * The fields are declared in alphabetical order, but the numbers do not follow that order.
     * This entry and the next hold 0x00df and 0x00e0, the two highest drawable entries, while
     * notification_tile_bg below holds 0x00be. Nothing should assume that neighbouring fields have
     * consecutive IDs.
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

  public static final class id {
    @IdRes public static final int tv_zw_num2 = 0x7f0e0102;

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
     * videoView and videoview below differ only in letter case. Java treats them as separate
     * fields, and they hold different IDs, 0x7f0e02b8 and 0x7f0e02b4. Passing the wrong one to
     * findViewById returns a different view or null.
     */
    @IdRes public static final int videoView = 0x7f0e02b8;

    @IdRes public static final int video_iv = 0x7f0e02b5;

    @IdRes public static final int video_ll = 0x7f0e0419;

    @IdRes public static final int video_play = 0x7f0e02b6;

    @IdRes public static final int video_play_iv = 0x7f0e02bc;

    @IdRes public static final int video_time = 0x7f0e041a;

    /**
     * videoll and video_ll above are distinct IDs, 0x7f0e02c1 and 0x7f0e0419, despite the similar
     * names.
     */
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
     * Same case-only pairing as videoView: webView here is 0x7f0e04a4, while webview below is
     * 0x7f0e017a.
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

    @IdRes public static final int year = 0x7f0e0322;
  }
}
