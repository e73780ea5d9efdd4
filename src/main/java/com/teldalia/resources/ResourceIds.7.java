/*
 * Holds six groups of int constants, one nested static class per kind of resource, each binding a
 * name to a fixed identifier; there are no methods or mutable state. In every group the names run
 * in ASCII order and the values rise by exactly one down the list, so an entry's value is the
 * group's first value plus its zero-based position. The six value ranges never overlap. Every
 * field is static final with an int literal, so it is a compile-time constant that Java copies
 * into each class reading it; changing a number means recompiling those readers.
 */
package com.teldalia.resources;

/**
 * Resource identifier constants for drawables, dimensions, colors, attributes, arrays and animations.
 */
public final class ResourceIds {

    /**
     * Has 115 entries numbered from 2131100248 to 2131100362; the difference of 114, plus one,
     * matches the count. This is the highest range in the file and lies above every Dimen value.
     * The outer class and each nested class are final, so no group can be extended by a subclass.
     * Because the nested classes are static, entries are read as ResourceIds.Drawable2.name
     * without any instance.
     */
    public static final class Drawable2 {
        /**
         * The base of this group's sequence: the entry n places below holds 2131100248 + n, so the
         * entry nine places down holds 2131100257.
         */
        public static final int umeng_socialize_oauth_check = 2131100248;
        public static final int umeng_socialize_oauth_check_off = 2131100249;
        public static final int umeng_socialize_oauth_check_on = 2131100250;
        public static final int umeng_socialize_pinterest = 2131100251;
        public static final int umeng_socialize_pinterest_gray = 2131100252;
        public static final int umeng_socialize_pocket = 2131100253;
        public static final int umeng_socialize_pocket_gray = 2131100254;
        public static final int umeng_socialize_pulltorefresh_arrow = 2131100255;
        public static final int umeng_socialize_pv = 2131100256;
        public static final int umeng_socialize_qq_off = 2131100257;
        public static final int umeng_socialize_qq_on = 2131100258;
        public static final int umeng_socialize_qzone_off = 2131100259;
        public static final int umeng_socialize_qzone_on = 2131100260;
        public static final int umeng_socialize_refersh = 2131100261;
        public static final int umeng_socialize_renren_off = 2131100262;
        public static final int umeng_socialize_renren_on = 2131100263;
        public static final int umeng_socialize_search_icon = 2131100264;
        public static final int umeng_socialize_shape_solid_black = 2131100265;
        public static final int umeng_socialize_shape_solid_grey = 2131100266;
        public static final int umeng_socialize_share_music = 2131100267;
        public static final int umeng_socialize_share_pic = 2131100268;
        public static final int umeng_socialize_share_to_button = 2131100269;
        public static final int umeng_socialize_share_transparent_corner = 2131100270;
        public static final int umeng_socialize_share_video = 2131100271;
        public static final int umeng_socialize_shareboard_item_background = 2131100272;
        public static final int umeng_socialize_sidebar_normal = 2131100273;
        public static final int umeng_socialize_sidebar_selected = 2131100274;
        public static final int umeng_socialize_sidebar_selector = 2131100275;
        public static final int umeng_socialize_sina_off = 2131100276;
        public static final int umeng_socialize_sina_on = 2131100277;
        public static final int umeng_socialize_sms_off = 2131100278;
        public static final int umeng_socialize_sms_on = 2131100279;
        public static final int umeng_socialize_switchimage_choose = 2131100280;
        public static final int umeng_socialize_switchimage_unchoose = 2131100281;
        public static final int umeng_socialize_title_back_bt = 2131100282;
        public static final int umeng_socialize_title_back_bt_normal = 2131100283;
        public static final int umeng_socialize_title_back_bt_selected = 2131100284;
        public static final int umeng_socialize_title_right_bt = 2131100285;
        public static final int umeng_socialize_title_right_bt_normal = 2131100286;
        public static final int umeng_socialize_title_right_bt_selected = 2131100287;
        public static final int umeng_socialize_title_tab_button_left = 2131100288;
        public static final int umeng_socialize_title_tab_button_right = 2131100289;
        public static final int umeng_socialize_title_tab_left_normal = 2131100290;
        public static final int umeng_socialize_title_tab_left_pressed = 2131100291;
        public static final int umeng_socialize_title_tab_right_normal = 2131100292;
        public static final int umeng_socialize_title_tab_right_pressed = 2131100293;
        public static final int umeng_socialize_tumblr = 2131100294;
        public static final int umeng_socialize_tumblr_gray = 2131100295;
        public static final int umeng_socialize_twitter = 2131100296;
        public static final int umeng_socialize_tx_off = 2131100297;
        public static final int umeng_socialize_tx_on = 2131100298;
        public static final int umeng_socialize_wechat = 2131100299;
        public static final int umeng_socialize_wechat_gray = 2131100300;
        public static final int umeng_socialize_whatsapp = 2131100301;
        public static final int umeng_socialize_whatsapp_gray = 2131100302;
        public static final int umeng_socialize_window_shadow_pad = 2131100303;
        public static final int umeng_socialize_wxcircle = 2131100304;
        public static final int umeng_socialize_wxcircle_gray = 2131100305;
        public static final int umeng_socialize_x_button = 2131100306;
        public static final int umeng_socialize_yixin = 2131100307;
        public static final int umeng_socialize_yixin_circle = 2131100308;
        public static final int umeng_socialize_yixin_circle_gray = 2131100309;
        public static final int umeng_socialize_yixin_gray = 2131100310;
        public static final int umeng_socialize_ynote = 2131100311;
        public static final int umeng_socialize_ynote_gray = 2131100312;
        /**
         * A second run of names sharing a common prefix starts here at position 65, so its value
         * is 2131100248 + 65 = 2131100313. The run lasts 21 entries, through 2131100333.
         */
        public static final int umeng_update_btn_check_off_focused_holo_light = 2131100313;
        public static final int umeng_update_btn_check_off_holo_light = 2131100314;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2131100315;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2131100316;
        public static final int umeng_update_btn_check_on_holo_light = 2131100317;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2131100318;
        public static final int umeng_update_button_cancel_bg_focused = 2131100319;
        public static final int umeng_update_button_cancel_bg_normal = 2131100320;
        public static final int umeng_update_button_cancel_bg_selector = 2131100321;
        public static final int umeng_update_button_cancel_bg_tap = 2131100322;
        public static final int umeng_update_button_check_selector = 2131100323;
        public static final int umeng_update_button_close_bg_selector = 2131100324;
        public static final int umeng_update_button_ok_bg_focused = 2131100325;
        public static final int umeng_update_button_ok_bg_normal = 2131100326;
        public static final int umeng_update_button_ok_bg_selector = 2131100327;
        public static final int umeng_update_button_ok_bg_tap = 2131100328;
        public static final int umeng_update_close_bg_normal = 2131100329;
        public static final int umeng_update_close_bg_tap = 2131100330;
        public static final int umeng_update_dialog_bg = 2131100331;
        public static final int umeng_update_title_bg = 2131100332;
        public static final int umeng_update_wifi_disable = 2131100333;
        /**
         * Sits 86 places below the first entry, so its value is 2131100248 + 86 = 2131100334. It
         * follows the long runs of names beginning with u-m because n sorts after m.
         */
        public static final int unchecked = 2131100334;
        public static final int usage_list_dark = 2131100335;
        public static final int usage_list_green = 2131100336;
        public static final int warning_small = 2131100337;
        public static final int weibo_login = 2131100338;
        public static final int weixin_login = 2131100339;
        public static final int weixin_login_selector = 2131100340;
        public static final int welcome_page = 2131100341;
        /**
         * Comes before welcome_page_en because the character 2 sorts before the underscore in
         * ASCII. That is why its value, 2131100342, is one lower than 2131100343 on the next line.
         */
        public static final int welcome_page2 = 2131100342;
        public static final int welcome_page_en = 2131100343;
        public static final int welcome_page_tw = 2131100344;
        public static final int whit_line2 = 2131100345;
        public static final int wifi_amend_selected = 2131100346;
        public static final int wifi_amend_unselected = 2131100347;
        public static final int wx_pressed = 2131100348;
        public static final int xinlang_login_selector = 2131100349;
        public static final int xl_pressed = 2131100350;
        /**
         * Each of these twelve entries takes the next value in turn. The plain, _en and _tw names
         * for one number sit side by side because their shared prefix sorts them together, for
         * example 2131100351 to 2131100353 for the first three.
         */
        public static final int yindao1 = 2131100351;
        public static final int yindao1_en = 2131100352;
        public static final int yindao1_tw = 2131100353;
        public static final int yindao2 = 2131100354;
        public static final int yindao2_en = 2131100355;
        public static final int yindao2_tw = 2131100356;
        public static final int yindao3 = 2131100357;
        public static final int yindao3_en = 2131100358;
        public static final int yindao3_tw = 2131100359;
        public static final int yindao4 = 2131100360;
        public static final int yindao4_en = 2131100361;
        /**
         * The last and largest value in the file, 2131100362, still leaves 16383285 below
         * Integer.MAX_VALUE (2147483647), so the int type holds every entry as a positive number.
         */
        public static final int yindao4_tw = 2131100362;
    }


    /**
     * Has 86 entries running from 2131034112 to 2131034197. Its first value is exactly 65536 above
     * Color2's first value, 2130968576. The same step separates the first values of Anim, Array,
     * Attr and Color2 in turn, so each of those groups could grow to 65536 entries before reaching
     * the next group's first value.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int alphabet_size = 2131034114;
        public static final int bottom_bar_btn_height = 2131034115;
        public static final int bottom_bar_btn_padding = 2131034116;
        public static final int bottom_bar_btn_width = 2131034117;
        public static final int bottom_bar_height = 2131034118;
        public static final int bottom_usual_height = 2131034119;
        public static final int btn_1_height = 2131034120;
        public static final int btn_1_width = 2131034121;
        public static final int btn_2_height = 2131034122;
        public static final int btn_margin_bottom = 2131034123;
        /**
         * The names sharing the compat_ prefix form one block at positions 12 to 18, with values
         * 2131034124 to 2131034130.
         */
        public static final int compat_button_inset_horizontal_material = 2131034124;
        public static final int compat_button_inset_vertical_material = 2131034125;
        public static final int compat_button_padding_horizontal_material = 2131034126;
        public static final int compat_button_padding_vertical_material = 2131034127;
        public static final int compat_control_corner_material = 2131034128;
        public static final int compat_notification_large_icon_max_height = 2131034129;
        public static final int compat_notification_large_icon_max_width = 2131034130;
        public static final int edit_padding_left = 2131034131;
        public static final int edittext_height = 2131034132;
        public static final int edittext_size = 2131034133;
        public static final int follow_dialog_time_text_size = 2131034134;
        public static final int icon_height = 2131034135;
        public static final int icon_margin_left = 2131034136;
        public static final int icon_setting_margin = 2131034137;
        public static final int item_margin_left = 2131034138;
        public static final int item_margin_right = 2131034139;
        public static final int item_setting_height = 2131034140;
        public static final int list_padding = 2131034141;
        public static final int loging_image_top = 2131034142;
        public static final int loging_margin = 2131034143;
        public static final int loging_margin_default = 2131034144;
        public static final int loging_margin_default_larger = 2131034145;
        public static final int loging_margin_default_small = 2131034146;
        public static final int loging_margin_small = 2131034147;
        public static final int main_location_text_size = 2131034148;
        /**
         * Holds the group's next sequence number like its neighbours, 2131034112 + 37 =
         * 2131034149, rather than any special value of its own; the same holds for wrap_content at
         * the end of the group.
         */
        public static final int match_parent = 2131034149;
        public static final int message_hit_size = 2131034150;
        /**
         * The fifteen names sharing the notification_ prefix run together at positions 39 to 53,
         * with values 2131034151 to 2131034165.
         */
        public static final int notification_action_icon_size = 2131034151;
        public static final int notification_action_text_size = 2131034152;
        public static final int notification_big_circle_margin = 2131034153;
        public static final int notification_content_margin_start = 2131034154;
        public static final int notification_large_icon_height = 2131034155;
        public static final int notification_large_icon_width = 2131034156;
        public static final int notification_main_column_padding_top = 2131034157;
        public static final int notification_media_narrow_margin = 2131034158;
        public static final int notification_right_icon_size = 2131034159;
        public static final int notification_right_side_padding_top = 2131034160;
        public static final int notification_small_icon_background_padding = 2131034161;
        public static final int notification_small_icon_size_as_large = 2131034162;
        public static final int notification_subtext_size = 2131034163;
        public static final int notification_top_pad = 2131034164;
        public static final int notification_top_pad_large_text = 2131034165;
        public static final int policy_et_height = 2131034166;
        public static final int policy_text_size1 = 2131034167;
        public static final int policy_text_size2 = 2131034168;
        public static final int policy_text_size3 = 2131034169;
        public static final int responsive_width = 2131034170;
        public static final int second_title_height = 2131034171;
        public static final int setting_changgui_textsize = 2131034172;
        public static final int setting_right_text_size = 2131034173;
        public static final int shadow_width = 2131034174;
        public static final int slidingmenu_offset = 2131034175;
        public static final int subtitle_corner_radius = 2131034176;
        public static final int subtitle_outline_width = 2131034177;
        public static final int subtitle_shadow_offset = 2131034178;
        public static final int subtitle_shadow_radius = 2131034179;
        public static final int text_setting_margin = 2131034180;
        public static final int text_status_size = 2131034181;
        public static final int textview_size = 2131034182;
        public static final int title_btn_1_margin_right = 2131034183;
        public static final int title_btn_1_width = 2131034184;
        public static final int title_btn_paddingtop = 2131034185;
        public static final int title_height = 2131034186;
        public static final int title_padding_left = 2131034187;
        public static final int title_text_size = 2131034188;
        public static final int title_text_size_biger = 2131034189;
        public static final int title_usual_height = 2131034190;
        public static final int umeng_socialize_pad_window_height = 2131034191;
        public static final int umeng_socialize_pad_window_width = 2131034192;
        public static final int undline_height = 2131034193;
        public static final int user_name_font_size = 2131034194;
        public static final int user_title_leftright_padding = 2131034195;
        public static final int user_title_summary_padding = 2131034196;
        /**
         * As the last entry, its value 2131034197 is 85 above the first, matching 86 entries.
         * Drawable2's lowest value, 2131100248, lies 66051 above it, so the two ranges are well
         * apart.
         */
        public static final int wrap_content = 2131034197;
    }

    /**
     * Has 65 entries from 2130968576 to 2130968640. The values come only from position in the
     * sequence and do not depend on the letters or digits that some names carry.
     */
    public static final class Color2 {
        public static final int about_us_text_press = 2130968576;
        public static final int about_us_text_selector = 2130968577;
        public static final int back = 2130968578;
        /**
         * Digits in names such as blue5CD4E1 belong to the name only; the value is position 3 in
         * the sequence, 2130968576 + 3 = 2130968579. It precedes blue_13b5b1 because 5 sorts
         * before the underscore.
         */
        public static final int blue5CD4E1 = 2130968579;
        public static final int blue_13b5b1 = 2130968580;
        public static final int bottom_bar_btn_text_color = 2130968581;
        public static final int btn_text_blue_change = 2130968582;
        public static final int c_bg = 2130968583;
        public static final int color_blue_text = 2130968584;
        public static final int color_transparent = 2130968585;
        public static final int common_group_title_bg = 2130968586;
        public static final int common_title_bg_colors = 2130968587;
        public static final int common_title_bg_colors_press = 2130968588;
        public static final int confrim_dialog = 2130968589;
        public static final int edittext_color = 2130968590;
        public static final int edittextcursor_color = 2130968591;
        public static final int homeschool_grey = 2130968592;
        public static final int homeschool_high_light = 2130968593;
        public static final int infowindow_wifi_text_selector = 2130968594;
        public static final int item_text_onclick_selector = 2130968595;
        public static final int litelt_blue = 2130968596;
        public static final int login_bg = 2130968597;
        public static final int notification_action_color_filter = 2130968598;
        public static final int notification_icon_bg_color = 2130968599;
        public static final int notification_material_background_media_default_color = 2130968600;
        public static final int period_blue = 2130968601;
        public static final int possible_result_points = 2130968602;
        public static final int primary_text_default_material_dark = 2130968603;
        public static final int red_feaa3e = 2130968604;
        public static final int result_view = 2130968605;
        public static final int ripple_material_light = 2130968606;
        public static final int secondary_text_default_material_dark = 2130968607;
        public static final int secondary_text_default_material_light = 2130968608;
        public static final int setting_item_divide_color = 2130968609;
        public static final int setting_item_text_color = 2130968610;
        public static final int setting_item_text_shadow = 2130968611;
        public static final int setting_item_text_view = 2130968612;
        public static final int setting_press = 2130968613;
        public static final int setting_text_selector = 2130968614;
        public static final int tab_tv_bg = 2130968615;
        public static final int tab_tv_bg_default = 2130968616;
        public static final int tb_munion_item_force = 2130968617;
        public static final int text878787 = 2130968618;
        public static final int text_black = 2130968619;
        public static final int text_color_selector = 2130968620;
        public static final int text_gray = 2130968621;
        public static final int text_white = 2130968622;
        public static final int textview_bg = 2130968623;
        public static final int textview_bg_default = 2130968624;
        /**
         * The thirteen names sharing this prefix run together at positions 49 to 61, with values
         * 2130968625 to 2130968637.
         */
        public static final int umeng_socialize_color_group = 2130968625;
        public static final int umeng_socialize_comments_bg = 2130968626;
        public static final int umeng_socialize_divider = 2130968627;
        public static final int umeng_socialize_edit_bg = 2130968628;
        public static final int umeng_socialize_grid_divider_line = 2130968629;
        public static final int umeng_socialize_list_item_bgcolor = 2130968630;
        public static final int umeng_socialize_list_item_textcolor = 2130968631;
        public static final int umeng_socialize_text_friends_list = 2130968632;
        public static final int umeng_socialize_text_share_content = 2130968633;
        public static final int umeng_socialize_text_time = 2130968634;
        public static final int umeng_socialize_text_title = 2130968635;
        public static final int umeng_socialize_text_ucenter = 2130968636;
        public static final int umeng_socialize_ucenter_bg = 2130968637;
        public static final int viewfinder_mask = 2130968638;
        public static final int white = 2130968639;
        /**
         * Position 64, so 2130968576 + 64 = 2130968640, the last of the 65 values.
         */
        public static final int yellow_FBEEB9 = 2130968640;
    }

    /**
     * Has 58 entries from 2130903040 to 2130903097, starting 65536 below Color2's first value.
     * Mixed-case names follow the same character-by-character ASCII order as the other groups.
     */
    public static final class Attr {
        public static final int alpha = 2130903040;
        public static final int behindOffset = 2130903041;
        public static final int behindScrollScale = 2130903042;
        public static final int behindWidth = 2130903043;
        public static final int col_num = 2130903044;
        public static final int container_Background = 2130903045;
        public static final int container_Hight = 2130903046;
        public static final int container_Width = 2130903047;
        public static final int coordinatorLayoutStyle = 2130903048;
        public static final int cursor_Background = 2130903049;
        public static final int cursor_Hight = 2130903050;
        public static final int cursor_Width = 2130903051;
        public static final int fadeDegree = 2130903052;
        public static final int fadeEnabled = 2130903053;
        /**
         * A name that is a prefix of other names sorts first. So font (2130903054) comes directly
         * before fontProviderAuthority (2130903055) and the other names that begin with font.
         */
        public static final int font = 2130903054;
        public static final int fontProviderAuthority = 2130903055;
        public static final int fontProviderCerts = 2130903056;
        public static final int fontProviderFetchStrategy = 2130903057;
        public static final int fontProviderFetchTimeout = 2130903058;
        public static final int fontProviderPackage = 2130903059;
        public static final int fontProviderQuery = 2130903060;
        public static final int fontStyle = 2130903061;
        public static final int fontVariationSettings = 2130903062;
        public static final int fontWeight = 2130903063;
        public static final int gif = 2130903064;
        public static final int gifMoviewViewStyle = 2130903065;
        public static final int item_height = 2130903066;
        public static final int item_width = 2130903067;
        public static final int keylines = 2130903068;
        public static final int layout_anchor = 2130903069;
        public static final int layout_anchorGravity = 2130903070;
        public static final int layout_behavior = 2130903071;
        public static final int layout_dodgeInsetEdges = 2130903072;
        public static final int layout_insetEdge = 2130903073;
        public static final int layout_keyline = 2130903074;
        public static final int max = 2130903075;
        public static final int mode = 2130903076;
        public static final int paused = 2130903077;
        public static final int radius = 2130903078;
        public static final int roundColor = 2130903079;
        public static final int roundProgressColor = 2130903080;
        public static final int roundWidth = 2130903081;
        public static final int selectorDrawable = 2130903082;
        public static final int selectorEnabled = 2130903083;
        public static final int shadowDrawable = 2130903084;
        public static final int shadowWidth = 2130903085;
        public static final int statusBarBackground = 2130903086;
        public static final int style = 2130903087;
        public static final int textColor = 2130903088;
        public static final int textFalse = 2130903089;
        public static final int textIsDisplayable = 2130903090;
        public static final int textSize = 2130903091;
        public static final int textTrue = 2130903092;
        public static final int touchModeAbove = 2130903093;
        public static final int touchModeBehind = 2130903094;
        public static final int ttcIndex = 2130903095;
        public static final int viewAbove = 2130903096;
        /**
         * Position 57 gives 2130903040 + 57 = 2130903097, the last Attr value.
         */
        public static final int viewBehind = 2130903097;
    }

    /**
     * The smallest group: 7 entries from 2130837504 to 2130837510.
     */
    public static final class Array {
        /**
         * To add a name here while keeping both ASCII order and the one-step rule, every later
         * entry must move up by one. Any class compiled against the old numbers keeps the old
         * values until it is recompiled.
         */
        public static final int month_text = 2130837504;
        public static final int provinces = 2130837505;
        public static final int quite_time = 2130837506;
        public static final int relations_array = 2130837507;
        /**
         * Follows relations_array by the prefix rule and takes the next value, 2130837504 + 4 =
         * 2130837508.
         */
        public static final int relations_array_tailand = 2130837508;
        public static final int sprin_sex = 2130837509;
        public static final int week_text = 2130837510;
    }

    /**
     * Has 31 entries from 2130771968 to 2130771998, the lowest range in the file. The first values
     * of Array, Attr, Color2 and Dimen lie one, two, three and four times 65536 above this base.
     * Drawable2's first value, 2131100248, is 5 × 65536 + 600 above it.
     */
    public static final class Anim {
        public static final int anim_frame = 2130771968;
        public static final int anim_round = 2130771969;
        public static final int bottom_in = 2130771970;
        public static final int fade_in = 2130771971;
        public static final int fade_out = 2130771972;
        public static final int fragment_slide_left_enter = 2130771973;
        public static final int fragment_slide_right_exit = 2130771974;
        public static final int popup_window_enter = 2130771975;
        public static final int popup_window_exit = 2130771976;
        public static final int push_left_int = 2130771977;
        public static final int push_left_out = 2130771978;
        public static final int push_right_in = 2130771979;
        public static final int push_right_out = 2130771980;
        public static final int round_loading = 2130771981;
        /**
         * The six names sharing this prefix sit together at positions 14 to 19, with values
         * 2130771982 to 2130771987.
         */
        public static final int shake_umeng_socialize_cycle_5 = 2130771982;
        public static final int shake_umeng_socialize_dlg_alpha = 2130771983;
        public static final int shake_umeng_socialize_dlg_scale = 2130771984;
        public static final int shake_umeng_socialize_edit_anim = 2130771985;
        public static final int shake_umeng_socialize_imageview_rotate = 2130771986;
        public static final int shake_umeng_socialize_scrshot_dlg = 2130771987;
        public static final int top_out = 2130771988;
        public static final int umeng_socialize_fade_in = 2130771989;
        public static final int umeng_socialize_fade_out = 2130771990;
        public static final int umeng_socialize_shareboard_animation_in = 2130771991;
        public static final int umeng_socialize_shareboard_animation_out = 2130771992;
        public static final int umeng_socialize_slide_in_from_bottom = 2130771993;
        public static final int umeng_socialize_slide_out_from_bottom = 2130771994;
        /**
         * zoom_in and zoom_out come before zoomin and zoomout because the underscore sorts before
         * i and o. The four take 2130771995 to 2130771998, which closes the group at 31 entries.
         */
        public static final int zoom_in = 2130771995;
        public static final int zoom_out = 2130771996;
        public static final int zoomin = 2130771997;
        public static final int zoomout = 2130771998;
    }
}
