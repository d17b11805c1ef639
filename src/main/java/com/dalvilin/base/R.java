package com.dalvilin.base;

public final class R {

    public static final class dimen {
        public static final int def_height = 2131165291;
        public static final int dp_10 = 2131165340;
        public static final int dp_4 = 2131165342;
        public static final int dp_40 = 2131165343;
        public static final int sp_14 = 2131165453;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int brvah_quick_view_load_more = 2131493181;
        public static final int common_dialog_layout = 2131493183;
        public static final int layout_tab = 2131493490;
        public static final int layout_tab_bottom = 2131493491;
        public static final int layout_tab_left = 2131493492;
        public static final int layout_tab_right = 2131493493;
        public static final int layout_tab_segment = 2131493494;
        public static final int layout_tab_top = 2131493495;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int[] CommonTabLayout;
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_iconGravity = 3;
        public static final int CommonTabLayout_tl_iconHeight = 4;
        public static final int CommonTabLayout_tl_iconMargin = 5;
        public static final int CommonTabLayout_tl_iconVisible = 6;
        public static final int CommonTabLayout_tl_iconWidth = 7;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
        public static final int CommonTabLayout_tl_indicator_color = 11;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 12;
        public static final int CommonTabLayout_tl_indicator_gravity = 13;
        public static final int CommonTabLayout_tl_indicator_height = 14;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;
        public static final int CommonTabLayout_tl_indicator_margin_left = 16;
        public static final int CommonTabLayout_tl_indicator_margin_right = 17;
        public static final int CommonTabLayout_tl_indicator_margin_top = 18;
        public static final int CommonTabLayout_tl_indicator_style = 19;
        public static final int CommonTabLayout_tl_indicator_width = 20;
        public static final int CommonTabLayout_tl_tab_padding = 21;
        public static final int CommonTabLayout_tl_tab_space_equal = 22;
        public static final int CommonTabLayout_tl_tab_width = 23;
        public static final int CommonTabLayout_tl_textAllCaps = 24;
        public static final int CommonTabLayout_tl_textBold = 25;
        public static final int CommonTabLayout_tl_textSelectColor = 26;
        public static final int CommonTabLayout_tl_textUnselectColor = 27;
        public static final int CommonTabLayout_tl_textsize = 28;
        public static final int CommonTabLayout_tl_underline_color = 29;
        public static final int CommonTabLayout_tl_underline_gravity = 30;
        public static final int CommonTabLayout_tl_underline_height = 31;
        public static final int[] FlowTagView;
        public static final int FlowTagView_columnSize = 0;
        public static final int FlowTagView_isFixed = 1;
        public static final int FlowTagView_lineSpacing = 2;
        public static final int FlowTagView_tagSpacing = 3;
        public static final int[] MsgView;
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_isRadiusHalfHeight = 2;
        public static final int MsgView_mv_isWidthHeightEqual = 3;
        public static final int MsgView_mv_strokeColor = 4;
        public static final int MsgView_mv_strokeWidth = 5;
        public static final int[] SegmentTabLayout;
        public static final int SegmentTabLayout_tl_bar_color = 0;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 1;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 2;
        public static final int SegmentTabLayout_tl_divider_color = 3;
        public static final int SegmentTabLayout_tl_divider_padding = 4;
        public static final int SegmentTabLayout_tl_divider_width = 5;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 6;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 7;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 8;
        public static final int SegmentTabLayout_tl_indicator_color = 9;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 10;
        public static final int SegmentTabLayout_tl_indicator_height = 11;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 13;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 14;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 15;
        public static final int SegmentTabLayout_tl_tab_padding = 16;
        public static final int SegmentTabLayout_tl_tab_space_equal = 17;
        public static final int SegmentTabLayout_tl_tab_width = 18;
        public static final int SegmentTabLayout_tl_textAllCaps = 19;
        public static final int SegmentTabLayout_tl_textBold = 20;
        public static final int SegmentTabLayout_tl_textSelectColor = 21;
        public static final int SegmentTabLayout_tl_textUnselectColor = 22;
        public static final int SegmentTabLayout_tl_textsize = 23;
        public static final int[] SlidingTabLayout;
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_indicator_color = 3;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static final int SlidingTabLayout_tl_indicator_gravity = 5;
        public static final int SlidingTabLayout_tl_indicator_height = 6;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
        public static final int SlidingTabLayout_tl_indicator_style = 11;
        public static final int SlidingTabLayout_tl_indicator_width = 12;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
        public static final int SlidingTabLayout_tl_tab_padding = 14;
        public static final int SlidingTabLayout_tl_tab_space_equal = 15;
        public static final int SlidingTabLayout_tl_tab_width = 16;
        public static final int SlidingTabLayout_tl_textAllCaps = 17;
        public static final int SlidingTabLayout_tl_textBold = 18;
        public static final int SlidingTabLayout_tl_textSelectColor = 19;
        public static final int SlidingTabLayout_tl_textUnselectColor = 20;
        public static final int SlidingTabLayout_tl_textsize = 21;
        public static final int SlidingTabLayout_tl_underline_color = 22;
        public static final int SlidingTabLayout_tl_underline_gravity = 23;
        public static final int SlidingTabLayout_tl_underline_height = 24;
        public static final int[] labels_view;
        public static final int labels_view_labelBackground = 0;
        public static final int labels_view_labelTextColor = 1;
        public static final int labels_view_labelTextPaddingBottom = 2;
        public static final int labels_view_labelTextPaddingLeft = 3;
        public static final int labels_view_labelTextPaddingRight = 4;
        public static final int labels_view_labelTextPaddingTop = 5;
        public static final int labels_view_labelTextSize = 6;
        public static final int labels_view_lineMargin = 7;
        public static final int labels_view_maxLine = 8;
        public static final int labels_view_maxSelect = 9;
        public static final int labels_view_selectType = 10;
        public static final int labels_view_wordMargin = 11;

        static {
            int[] iArr = {R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_iconGravity, R.attr.tl_iconHeight, R.attr.tl_iconMargin, R.attr.tl_iconVisible, R.attr.tl_iconWidth, R.attr.tl_indicator_anim_duration, R.attr.tl_indicator_anim_enable, R.attr.tl_indicator_bounce_enable, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity, R.attr.tl_underline_height};
            CommonTabLayout = iArr;
            FlowTagView = new int[]{R.attr.columnSize, R.attr.isFixed, R.attr.lineSpacing, R.attr.tagSpacing};
            MsgView = new int[]{R.attr.mv_backgroundColor, R.attr.mv_cornerRadius, R.attr.mv_isRadiusHalfHeight, R.attr.mv_isWidthHeightEqual, R.attr.mv_strokeColor, R.attr.mv_strokeWidth};
            SegmentTabLayout = new int[]{R.attr.tl_bar_color, R.attr.tl_bar_stroke_color, R.attr.tl_bar_stroke_width, R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_indicator_anim_duration, R.attr.tl_indicator_anim_enable, R.attr.tl_indicator_bounce_enable, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize};
            SlidingTabLayout = new int[]{R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width, R.attr.tl_indicator_width_equal_title, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity, R.attr.tl_underline_height};
            labels_view = new int[]{R.attr.labelBackground, R.attr.labelTextColor, R.attr.labelTextPaddingBottom, R.attr.labelTextPaddingLeft, R.attr.labelTextPaddingRight, R.attr.labelTextPaddingTop, R.attr.labelTextSize, R.attr.lineMargin, R.attr.maxLine, R.attr.maxSelect, R.attr.selectType, R.attr.wordMargin};
        }

        private styleable() {
        }
    }

    public static final class drawable {
        public static final int brvah_sample_footer_loading = 2131230921;
        public static final int brvah_sample_footer_loading_progress = 2131230922;
        public static final int icon_information = 2131231397;
        public static final int shape_common_5rd_white_bg = 2131231904;

        private drawable() {
        }
    }

    public static final class id {
        public static final int BLOCK = 2131296258;
        public static final int BOTH = 2131296259;
        public static final int BOTTOM = 2131296260;
        public static final int BaseQuickAdapter_databinding_support = 2131296282;
        public static final int BaseQuickAdapter_dragging_support = 2131296283;
        public static final int BaseQuickAdapter_swiping_support = 2131296284;
        public static final int BaseQuickAdapter_viewholder_support = 2131296285;
        public static final int LEFT = 2131296293;
        public static final int MULTI = 2131296302;
        public static final int NONE = 2131296308;
        public static final int NORMAL = 2131296309;
        public static final int RIGHT = 2131296312;
        public static final int SELECT = 2131296315;
        public static final int SINGLE = 2131296317;
        public static final int TOP = 2131296323;
        public static final int TRIANGLE = 2131296324;
        public static final int iv_tab_icon = 2131297117;
        public static final int ll_bottom_tip = 2131297230;
        public static final int ll_tap = 2131297327;
        public static final int load_more_load_end_view = 2131297381;
        public static final int load_more_load_fail_view = 2131297382;
        public static final int load_more_loading_view = 2131297383;
        public static final int loading_progress = 2131297387;
        public static final int loading_text = 2131297388;
        public static final int rtv_msg_tip = 2131297903;
        public static final int tv_bottom_tips = 2131298417;
        public static final int tv_dialog_cancel = 2131298475;
        public static final int tv_dialog_confirm = 2131298476;
        public static final int tv_dialog_content = 2131298477;
        public static final int tv_dialog_title = 2131298479;
        public static final int tv_prompt = 2131298669;
        public static final int tv_tab_title = 2131298765;
        public static final int v_line = 2131298865;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755166;
        public static final int brvah_app_name = 2131755187;
        public static final int brvah_load_end = 2131755188;
        public static final int brvah_load_failed = 2131755189;
        public static final int brvah_loading = 2131755190;
        public static final int text_seven_day_tips = 2131756013;

        private string() {
        }
    }

    public static final class style {
        public static final int CommonDialogStyle = 2131820752;

        private style() {
        }
    }

    public static final class color {
        public static final int black = 2131099692;
        public static final int color_fe0000 = 2131099783;
        public static final int white = 2131100013;

        private color() {
        }
    }

    public static final class attr {
        public static final int columnSize = 2130968745;
        public static final int isFixed = 2130968889;
        public static final int labelBackground = 2130968906;
        public static final int labelTextColor = 2130968907;
        public static final int labelTextPaddingBottom = 2130968908;
        public static final int labelTextPaddingLeft = 2130968909;
        public static final int labelTextPaddingRight = 2130968910;
        public static final int labelTextPaddingTop = 2130968911;
        public static final int labelTextSize = 2130968912;
        public static final int lineMargin = 2130968984;
        public static final int lineSpacing = 2130968985;
        public static final int maxLine = 2130969015;
        public static final int maxSelect = 2130969016;
        public static final int mv_backgroundColor = 2130969022;
        public static final int mv_cornerRadius = 2130969023;
        public static final int mv_isRadiusHalfHeight = 2130969024;
        public static final int mv_isWidthHeightEqual = 2130969025;
        public static final int mv_strokeColor = 2130969026;
        public static final int mv_strokeWidth = 2130969027;
        public static final int selectType = 2130969131;
        public static final int tagSpacing = 2130969267;
        public static final int tl_bar_color = 2130969325;
        public static final int tl_bar_stroke_color = 2130969326;
        public static final int tl_bar_stroke_width = 2130969327;
        public static final int tl_divider_color = 2130969328;
        public static final int tl_divider_padding = 2130969329;
        public static final int tl_divider_width = 2130969330;
        public static final int tl_iconGravity = 2130969331;
        public static final int tl_iconHeight = 2130969332;
        public static final int tl_iconMargin = 2130969333;
        public static final int tl_iconVisible = 2130969334;
        public static final int tl_iconWidth = 2130969335;
        public static final int tl_indicator_anim_duration = 2130969336;
        public static final int tl_indicator_anim_enable = 2130969337;
        public static final int tl_indicator_bounce_enable = 2130969338;
        public static final int tl_indicator_color = 2130969339;
        public static final int tl_indicator_corner_radius = 2130969340;
        public static final int tl_indicator_gravity = 2130969341;
        public static final int tl_indicator_height = 2130969342;
        public static final int tl_indicator_margin_bottom = 2130969343;
        public static final int tl_indicator_margin_left = 2130969344;
        public static final int tl_indicator_margin_right = 2130969345;
        public static final int tl_indicator_margin_top = 2130969346;
        public static final int tl_indicator_style = 2130969347;
        public static final int tl_indicator_width = 2130969348;
        public static final int tl_indicator_width_equal_title = 2130969349;
        public static final int tl_tab_padding = 2130969350;
        public static final int tl_tab_space_equal = 2130969351;
        public static final int tl_tab_width = 2130969352;
        public static final int tl_textAllCaps = 2130969353;
        public static final int tl_textBold = 2130969354;
        public static final int tl_textSelectColor = 2130969355;
        public static final int tl_textUnselectColor = 2130969356;
        public static final int tl_textsize = 2130969357;
        public static final int tl_underline_color = 2130969358;
        public static final int tl_underline_gravity = 2130969359;
        public static final int tl_underline_height = 2130969360;
        public static final int wordMargin = 2130969406;

        private attr() {
        }
    }

    private R() {
    }
}
