package com.obveren.radish;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field is a static final int with a constant initializer, so the compiler copies each value
 * into the classes that use it. Those uses can appear in annotation arguments and switch labels,
 * and a changed value here reaches a caller only after that caller is recompiled.
 */
public final class R2 {

    /**
     * Fields here are sorted by name, not by ID, so nearby lines say nothing about nearby values.
     * An ID is looked up in the packaged resource table at run time. A wrong value finds a
     * different attribute or none, with no compile-time error.
     */
    public static final class attr {
        /**
         * Android resource IDs pack three fields as 0xPPTTEEEE: package, type and entry. For
         * example, 0x7f0100b3 splits into package 0x7f, type 0x01 and entry 0x00b3. Every
         * attribute ID in this class shares the 0x7f01 upper half.
         */
        @AttrRes
        public static final int selectableItemBackground = 0x7f0100b3;
        /**
         * selectableItemBackground (0x7f0100b3) and selectableItemBackgroundBorderless
         * (0x7f0100b4) are adjacent in both name and ID. Elsewhere in this class that match is not
         * assured.
         */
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
         * The six textsize fields run without a gap from 0x7f010031 to 0x7f010036, in the same
         * order as their names. Most groups in this class do not line up this way.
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
         * tl_bar_color is 0x7f0101bb, while tl_divider_color, listed just below, is 0x7f010038.
         * The tl_ prefix does not mark a single ID range, so no mask or offset should be taken
         * from the names.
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
        /**
         * The tl_indicator_ fields run without a gap from 0x7f01003b to 0x7f010048, in name order.
         * Other tl_ fields, such as the tl_icon group around 0x7f010126, sit well outside that
         * block.
         */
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
        /**
         * In the windowFixed group, name order and ID order differ. WidthMajor is 0x84,
         * HeightMinor 0x85, WidthMinor 0x86 and HeightMajor 0x87. Code that assumes the
         * Major/Minor pairs are adjacent would pick the wrong attribute.
         */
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
        @AttrRes
        public static final int windowNoTitle = 0x7f010081;
    }

    /**
     * The array ID uses type byte 0x10, unlike the 0x01 of the attribute IDs. The two kinds cannot
     * be confused at run time, even though both are plain ints in Java.
     */
    public static final class array {
        @ArrayRes
        public static final int material_colors = 0x7f100000;
    }
}
