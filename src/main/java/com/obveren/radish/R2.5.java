package com.obveren.radish;

/**
 * Holds resource identifiers as int constants, grouped into nested classes by resource kind. Only
 * the attr group appears here, and it is read statically as R2.attr.name. Each field is a static
 * final int set from a literal, so it is a compile-time constant. That makes it usable where Java
 * demands constants, such as annotation arguments and switch case labels, which a value read at
 * run time could not be.
 */
public final class R2 {

    /**
     * Each value identifies an attribute; it is not the attribute's value. A field such as
     * frame_color therefore holds no colour. To get one, resolve the identifier against a theme or
     * read it from a TypedArray obtained with it. javac copies these constants into every class
     * that uses them. If counterMaxLength were changed from 2130772469, a class compiled earlier
     * would go on using 2130772469 until it is recompiled.
     */
    public static final class attr {
        @android.support.annotation.AttrRes
        public static final int counterMaxLength = 2130772469;
        /**
         * Fields are listed by name, not by value. counterOverflowTextAppearance is 2130772471 but
         * counterTextAppearance, listed after it, is 2130772470. So position in this list says
         * nothing about which value is larger.
         */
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
        /**
         * The same holds inside a group. By value the margins run Start 2130772245, Top
         * 2130772246, End 2130772247, Bottom 2130772248, while by name they run Bottom, End,
         * Start, Top. Code should look each one up by name rather than derive one from another by
         * offset.
         */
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
        /**
         * Short names such as height, icon, layout, menu, logo, divider, overlay and elevation
         * clash easily. If R2.attr.* is statically imported next to another on-demand static
         * import with a member of the same name, using the bare name is a compile error. Writing
         * R2.attr.height avoids the ambiguity.
         */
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
        /**
         * The layout_constraint fields, the layout_goneMargin fields and layout_optimizationLevel
         * sit in one run of values, from 2130771974 to 2130772016. The other layout_ fields, such
         * as layout_anchor at 2130772272 and layout_scrollFlags at 2130772089, lie outside it. A
         * field's name prefix does not tell which run its value falls in.
         */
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
         * The mlpb_ fields and the progress_ fields further down have matching suffixes, for
         * example mlpb_progress_text_size and progress_text_size. They still hold different
         * values, 2130772241 and 2130772312. Each must be used with the attribute set it was read
         * with.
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
        /**
         * paddingEnd and paddingStart below share their names with platform attributes in
         * android.R.attr, but they are fields of R2.attr. Code that means the platform attribute
         * must name android.R.attr explicitly. Picking the wrong class picks a different constant.
         */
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
         * The psts fields sit together by value, 2130772349 to 2130772359, but not in name order.
         * pstsIndicatorColor is the lowest and pstsTextAllCaps the highest, while pstsDividerColor
         * falls between at 2130772351.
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
         * The ptr fields occupy 2130772364 to 2130772382. The listing order, by name, interleaves
         * them differently: ptrDrawableBottom is 2130772382 while ptrDrawableEnd is 2130772372.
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
        /**
         * The rollviewpager_hint fields run from 2130772387 for rollviewpager_hint_mode to
         * 2130772395 for rollviewpager_hint_alpha. rollviewpager_play_delay sits among them at
         * 2130772393.
         */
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
        /**
         * sabl_view_pager_id is an attribute identifier, 2130772414, like every field in this
         * class. Whatever view identifier a layout supplies for it is a separate value read
         * through this attribute.
         */
        @android.support.annotation.AttrRes
        public static final int sabl_view_pager_id = 2130772414;
        @android.support.annotation.AttrRes
        public static final int scrimAnimationDuration = 2130772255;
        @android.support.annotation.AttrRes
        public static final int scrimVisibleHeightTrigger = 2130772254;
        @android.support.annotation.AttrRes
        public static final int scroll_time = 2130772210;
        /**
         * The sctl_ fields span 2130772415 to 2130772427. The three identifier fields,
         * sctl_avatar_id, sctl_title_id and sctl_subtitle_id, hold 2130772425 to 2130772427 as
         * attribute identifiers like the rest. They are not view identifiers.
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
        /**
         * Callers reference this field letter for letter as R2.attr.selecredTextColor, and
         * likewise selecredTextSize below. Renaming it here alone stops them compiling. The same
         * goes for maskHight, progress_backgroud_color, progress_show_circle_backgroud and the two
         * stoke_width fields.
         */
        @android.support.annotation.AttrRes
        public static final int selecredTextColor = 2130772341;
        @android.support.annotation.AttrRes
        public static final int selecredTextSize = 2130772342;
    }

}
