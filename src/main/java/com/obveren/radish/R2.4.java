package com.obveren.radish;
import android.support.annotation.DimenRes;

/**
 * Holds resource identifiers as constant fields only, so nothing here is created or computed at
 * run time. Each field is a static final int with a literal value, so javac copies the number into
 * every class that reads it. Changing a value here has no effect on classes built against the old
 * number until they are rebuilt too.
 */
public final class R2 {
    /**
     * The lowercase nested class makes references read R2.dimen.name, the same shape as
     * R.dimen.name. Because these are compile-time constants, they can appear where Java demands a
     * constant, such as annotation arguments and switch case labels. Non-final resource fields
     * can't be used there.
     */
    public static final class dimen {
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
        @DimenRes
        public static final int split_one_dip = 2131361959;
        @DimenRes
        public static final int split_one_pixels = 2131361960;
        @DimenRes
        public static final int tab_height = 2131361961;
        @DimenRes
        public static final int toolbar_height = 2131361962;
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
         * Taken together, the entries cover 0 through 0xC0 with no value repeated. A new field
         * must take a value not already in use, or two names would resolve to the same dimension
         * and lint could not tell them apart.
         */
        @DimenRes
        public static final int user_info_dialog_height = 2131361984;
    }
}
