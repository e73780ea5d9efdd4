package com.teldalia.app.res;

/**
 * 资源 id 常量。
 */
public final class ResourceIds {

    /**
     * Every id in this class is a compile-time constant, because it is a literal or a literal plus
     * a literal offset. Java copies such values into each class that reads them when that class is
     * compiled. A changed value therefore reaches other classes only after they are recompiled
     * too.
     */
    public static final class Drawable2 {
        /**
         * Base of this class. The ids follow the Android 0xPPTTEEEE layout: 0x7f in the top byte,
         * 0x06 as the type byte shared by every id here, and 0x0258 (600) as the entry index.
         * Every other id in this class is this base plus a fixed offset, so changing this literal
         * moves all of them together.
         */
        public static final int umeng_socialize_oauth_check = 0x7f060258;
        /**
         * Offsets run 1, 2, 3, … with no gaps or repeats, in the same ascending order as the
         * names. For example, 0x7f060258 + 1 = 0x7f060259. Inserting a name in its sorted place
         * means renumbering every later offset by one, or two names end up with the same id.
         */
        public static final int umeng_socialize_oauth_check_off = umeng_socialize_oauth_check + 1;
        public static final int umeng_socialize_oauth_check_on = umeng_socialize_oauth_check + 2;
        public static final int umeng_socialize_pinterest = umeng_socialize_oauth_check + 3;
        public static final int umeng_socialize_pinterest_gray = umeng_socialize_oauth_check + 4;
        public static final int umeng_socialize_pocket = umeng_socialize_oauth_check + 5;
        public static final int umeng_socialize_pocket_gray = umeng_socialize_oauth_check + 6;
        public static final int umeng_socialize_pulltorefresh_arrow = umeng_socialize_oauth_check + 7;
        public static final int umeng_socialize_pv = umeng_socialize_oauth_check + 8;
        public static final int umeng_socialize_qq_off = umeng_socialize_oauth_check + 9;
        public static final int umeng_socialize_qq_on = umeng_socialize_oauth_check + 10;
        public static final int umeng_socialize_qzone_off = umeng_socialize_oauth_check + 11;
        public static final int umeng_socialize_qzone_on = umeng_socialize_oauth_check + 12;
        public static final int umeng_socialize_refersh = umeng_socialize_oauth_check + 13;
        public static final int umeng_socialize_renren_off = umeng_socialize_oauth_check + 14;
        public static final int umeng_socialize_renren_on = umeng_socialize_oauth_check + 15;
        public static final int umeng_socialize_search_icon = umeng_socialize_oauth_check + 16;
        public static final int umeng_socialize_shape_solid_black = umeng_socialize_oauth_check + 17;
        public static final int umeng_socialize_shape_solid_grey = umeng_socialize_oauth_check + 18;
        /**
         * Names that differ only by a suffix still take consecutive, distinct offsets. For
         * example, share_music is 0x7f060258 + 19 = 0x7f06026b and share_pic is 0x7f06026c.
         */
        public static final int umeng_socialize_share_music = umeng_socialize_oauth_check + 19;
        public static final int umeng_socialize_share_pic = umeng_socialize_oauth_check + 20;
        public static final int umeng_socialize_share_to_button = umeng_socialize_oauth_check + 21;
        public static final int umeng_socialize_share_transparent_corner = umeng_socialize_oauth_check + 22;
        public static final int umeng_socialize_share_video = umeng_socialize_oauth_check + 23;
        public static final int umeng_socialize_shareboard_item_background = umeng_socialize_oauth_check + 24;
        public static final int umeng_socialize_sidebar_normal = umeng_socialize_oauth_check + 25;
        public static final int umeng_socialize_sidebar_selected = umeng_socialize_oauth_check + 26;
        public static final int umeng_socialize_sidebar_selector = umeng_socialize_oauth_check + 27;
        public static final int umeng_socialize_sina_off = umeng_socialize_oauth_check + 28;
        public static final int umeng_socialize_sina_on = umeng_socialize_oauth_check + 29;
        public static final int umeng_socialize_sms_off = umeng_socialize_oauth_check + 30;
        public static final int umeng_socialize_sms_on = umeng_socialize_oauth_check + 31;
        public static final int umeng_socialize_switchimage_choose = umeng_socialize_oauth_check + 32;
        public static final int umeng_socialize_switchimage_unchoose = umeng_socialize_oauth_check + 33;
        public static final int umeng_socialize_title_back_bt = umeng_socialize_oauth_check + 34;
        public static final int umeng_socialize_title_back_bt_normal = umeng_socialize_oauth_check + 35;
        public static final int umeng_socialize_title_back_bt_selected = umeng_socialize_oauth_check + 36;
        public static final int umeng_socialize_title_right_bt = umeng_socialize_oauth_check + 37;
        public static final int umeng_socialize_title_right_bt_normal = umeng_socialize_oauth_check + 38;
        public static final int umeng_socialize_title_right_bt_selected = umeng_socialize_oauth_check + 39;
        public static final int umeng_socialize_title_tab_button_left = umeng_socialize_oauth_check + 40;
        public static final int umeng_socialize_title_tab_button_right = umeng_socialize_oauth_check + 41;
        public static final int umeng_socialize_title_tab_left_normal = umeng_socialize_oauth_check + 42;
        public static final int umeng_socialize_title_tab_left_pressed = umeng_socialize_oauth_check + 43;
        public static final int umeng_socialize_title_tab_right_normal = umeng_socialize_oauth_check + 44;
        public static final int umeng_socialize_title_tab_right_pressed = umeng_socialize_oauth_check + 45;
        public static final int umeng_socialize_tumblr = umeng_socialize_oauth_check + 46;
        public static final int umeng_socialize_tumblr_gray = umeng_socialize_oauth_check + 47;
        public static final int umeng_socialize_twitter = umeng_socialize_oauth_check + 48;
        public static final int umeng_socialize_tx_off = umeng_socialize_oauth_check + 49;
        public static final int umeng_socialize_tx_on = umeng_socialize_oauth_check + 50;
        public static final int umeng_socialize_wechat = umeng_socialize_oauth_check + 51;
        public static final int umeng_socialize_wechat_gray = umeng_socialize_oauth_check + 52;
        public static final int umeng_socialize_whatsapp = umeng_socialize_oauth_check + 53;
        public static final int umeng_socialize_whatsapp_gray = umeng_socialize_oauth_check + 54;
        public static final int umeng_socialize_window_shadow_pad = umeng_socialize_oauth_check + 55;
        public static final int umeng_socialize_wxcircle = umeng_socialize_oauth_check + 56;
        public static final int umeng_socialize_wxcircle_gray = umeng_socialize_oauth_check + 57;
        public static final int umeng_socialize_x_button = umeng_socialize_oauth_check + 58;
        public static final int umeng_socialize_yixin = umeng_socialize_oauth_check + 59;
        public static final int umeng_socialize_yixin_circle = umeng_socialize_oauth_check + 60;
        public static final int umeng_socialize_yixin_circle_gray = umeng_socialize_oauth_check + 61;
        public static final int umeng_socialize_yixin_gray = umeng_socialize_oauth_check + 62;
        public static final int umeng_socialize_ynote = umeng_socialize_oauth_check + 63;
        public static final int umeng_socialize_ynote_gray = umeng_socialize_oauth_check + 64;
        /**
         * The order stays strictly alphabetical across prefixes. All umeng_socialize_ names sort
         * before umeng_update_, so the first umeng_update_ id is 0x7f060258 + 65 = 0x7f060299.
         */
        public static final int umeng_update_btn_check_off_focused_holo_light = umeng_socialize_oauth_check + 65;
        public static final int umeng_update_btn_check_off_holo_light = umeng_socialize_oauth_check + 66;
        public static final int umeng_update_btn_check_off_pressed_holo_light = umeng_socialize_oauth_check + 67;
        public static final int umeng_update_btn_check_on_focused_holo_light = umeng_socialize_oauth_check + 68;
        public static final int umeng_update_btn_check_on_holo_light = umeng_socialize_oauth_check + 69;
        public static final int umeng_update_btn_check_on_pressed_holo_light = umeng_socialize_oauth_check + 70;
        public static final int umeng_update_button_cancel_bg_focused = umeng_socialize_oauth_check + 71;
        public static final int umeng_update_button_cancel_bg_normal = umeng_socialize_oauth_check + 72;
        public static final int umeng_update_button_cancel_bg_selector = umeng_socialize_oauth_check + 73;
        public static final int umeng_update_button_cancel_bg_tap = umeng_socialize_oauth_check + 74;
        public static final int umeng_update_button_check_selector = umeng_socialize_oauth_check + 75;
        public static final int umeng_update_button_close_bg_selector = umeng_socialize_oauth_check + 76;
        public static final int umeng_update_button_ok_bg_focused = umeng_socialize_oauth_check + 77;
        public static final int umeng_update_button_ok_bg_normal = umeng_socialize_oauth_check + 78;
        public static final int umeng_update_button_ok_bg_selector = umeng_socialize_oauth_check + 79;
        public static final int umeng_update_button_ok_bg_tap = umeng_socialize_oauth_check + 80;
        public static final int umeng_update_close_bg_normal = umeng_socialize_oauth_check + 81;
        public static final int umeng_update_close_bg_tap = umeng_socialize_oauth_check + 82;
        public static final int umeng_update_dialog_bg = umeng_socialize_oauth_check + 83;
        public static final int umeng_update_title_bg = umeng_socialize_oauth_check + 84;
        public static final int umeng_update_wifi_disable = umeng_socialize_oauth_check + 85;
        /**
         * The offset sequence continues unbroken from the umeng_update names into the remaining
         * names. Only the alphabetical position decides the offset, not the prefix.
         */
        public static final int unchecked = umeng_socialize_oauth_check + 86;
        public static final int usage_list_dark = umeng_socialize_oauth_check + 87;
        public static final int usage_list_green = umeng_socialize_oauth_check + 88;
        public static final int warning_small = umeng_socialize_oauth_check + 89;
        public static final int weibo_login = umeng_socialize_oauth_check + 90;
        public static final int weixin_login = umeng_socialize_oauth_check + 91;
        public static final int weixin_login_selector = umeng_socialize_oauth_check + 92;
        public static final int welcome_page = umeng_socialize_oauth_check + 93;
        public static final int welcome_page2 = umeng_socialize_oauth_check + 94;
        public static final int welcome_page_en = umeng_socialize_oauth_check + 95;
        public static final int welcome_page_tw = umeng_socialize_oauth_check + 96;
        public static final int whit_line2 = umeng_socialize_oauth_check + 97;
        public static final int wifi_amend_selected = umeng_socialize_oauth_check + 98;
        public static final int wifi_amend_unselected = umeng_socialize_oauth_check + 99;
        public static final int wx_pressed = umeng_socialize_oauth_check + 100;
        public static final int xinlang_login_selector = umeng_socialize_oauth_check + 101;
        public static final int xl_pressed = umeng_socialize_oauth_check + 102;
        /**
         * The variants of each guide image take consecutive offsets in the order base name, _en,
         * _tw. For example, yindao1 is 0x7f0602bf, yindao1_en is 0x7f0602c0 and yindao1_tw is
         * 0x7f0602c1. Adding a variant shifts every later yindao id.
         */
        public static final int yindao1 = umeng_socialize_oauth_check + 103;
        public static final int yindao1_en = umeng_socialize_oauth_check + 104;
        public static final int yindao1_tw = umeng_socialize_oauth_check + 105;
        public static final int yindao2 = umeng_socialize_oauth_check + 106;
        public static final int yindao2_en = umeng_socialize_oauth_check + 107;
        public static final int yindao2_tw = umeng_socialize_oauth_check + 108;
        public static final int yindao3 = umeng_socialize_oauth_check + 109;
        public static final int yindao3_en = umeng_socialize_oauth_check + 110;
        public static final int yindao3_tw = umeng_socialize_oauth_check + 111;
        public static final int yindao4 = umeng_socialize_oauth_check + 112;
        public static final int yindao4_en = umeng_socialize_oauth_check + 113;
        /**
         * This is the highest offset and the last id here: 0x7f060258 + 114 = 0x7f060258 + 0x72 =
         * 0x7f0602ca. The entry index reaches only 0x02ca, far below the 16-bit limit of 0xffff.
         * An offset that pushed the index past 0xffff would carry into the type byte and produce
         * an id of another type.
         */
        public static final int yindao4_tw = umeng_socialize_oauth_check + 114;
    }

    /**
     * Dimension resource ids, with type byte 0x05 and entries from 0. These are ids, not pixel or
     * dp sizes. A size is obtained only by resolving the id through the resources. The same
     * base-plus-offset rule applies as in Drawable2: sorted names and contiguous offsets, one
     * value per name.
     */
    public static final class Dimen {
        /**
         * Base of this class, entry index 0. Every other id here is this literal plus its offset,
         * so this literal alone fixes the whole range 0x7f050000 to 0x7f050055.
         */
        public static final int activity_horizontal_margin = 0x7f050000;
        /**
         * The first derived id: 0x7f050000 + 1 = 0x7f050001.
         */
        public static final int activity_vertical_margin = activity_horizontal_margin + 1;
        public static final int alphabet_size = activity_horizontal_margin + 2;
        public static final int bottom_bar_btn_height = activity_horizontal_margin + 3;
        public static final int bottom_bar_btn_padding = activity_horizontal_margin + 4;
        public static final int bottom_bar_btn_width = activity_horizontal_margin + 5;
        public static final int bottom_bar_height = activity_horizontal_margin + 6;
        public static final int bottom_usual_height = activity_horizontal_margin + 7;
        public static final int btn_1_height = activity_horizontal_margin + 8;
        public static final int btn_1_width = activity_horizontal_margin + 9;
        public static final int btn_2_height = activity_horizontal_margin + 10;
        public static final int btn_margin_bottom = activity_horizontal_margin + 11;
        /**
         * The compat_ and notification_ names follow the same sorted, contiguous rule as this
         * app's own names. They get ids in this package's 0x7f range like every other entry here.
         */
        public static final int compat_button_inset_horizontal_material = activity_horizontal_margin + 12;
        public static final int compat_button_inset_vertical_material = activity_horizontal_margin + 13;
        public static final int compat_button_padding_horizontal_material = activity_horizontal_margin + 14;
        public static final int compat_button_padding_vertical_material = activity_horizontal_margin + 15;
        public static final int compat_control_corner_material = activity_horizontal_margin + 16;
        public static final int compat_notification_large_icon_max_height = activity_horizontal_margin + 17;
        public static final int compat_notification_large_icon_max_width = activity_horizontal_margin + 18;
        public static final int edit_padding_left = activity_horizontal_margin + 19;
        public static final int edittext_height = activity_horizontal_margin + 20;
        public static final int edittext_size = activity_horizontal_margin + 21;
        public static final int follow_dialog_time_text_size = activity_horizontal_margin + 22;
        public static final int icon_height = activity_horizontal_margin + 23;
        public static final int icon_margin_left = activity_horizontal_margin + 24;
        public static final int icon_setting_margin = activity_horizontal_margin + 25;
        public static final int item_margin_left = activity_horizontal_margin + 26;
        public static final int item_margin_right = activity_horizontal_margin + 27;
        public static final int item_setting_height = activity_horizontal_margin + 28;
        public static final int list_padding = activity_horizontal_margin + 29;
        public static final int loging_image_top = activity_horizontal_margin + 30;
        public static final int loging_margin = activity_horizontal_margin + 31;
        public static final int loging_margin_default = activity_horizontal_margin + 32;
        public static final int loging_margin_default_larger = activity_horizontal_margin + 33;
        public static final int loging_margin_default_small = activity_horizontal_margin + 34;
        public static final int loging_margin_small = activity_horizontal_margin + 35;
        public static final int main_location_text_size = activity_horizontal_margin + 36;
        /**
         * This is a dimension resource id, 0x7f050000 + 37 = 0x7f050025. It is not the layout
         * constant ViewGroup.LayoutParams.MATCH_PARENT (-1). Passing it as a width or height would
         * be read as a size of over two billion pixels, not as "fill the parent".
         */
        public static final int match_parent = activity_horizontal_margin + 37;
        public static final int message_hit_size = activity_horizontal_margin + 38;
        public static final int notification_action_icon_size = activity_horizontal_margin + 39;
        public static final int notification_action_text_size = activity_horizontal_margin + 40;
        public static final int notification_big_circle_margin = activity_horizontal_margin + 41;
        public static final int notification_content_margin_start = activity_horizontal_margin + 42;
        public static final int notification_large_icon_height = activity_horizontal_margin + 43;
        public static final int notification_large_icon_width = activity_horizontal_margin + 44;
        public static final int notification_main_column_padding_top = activity_horizontal_margin + 45;
        public static final int notification_media_narrow_margin = activity_horizontal_margin + 46;
        public static final int notification_right_icon_size = activity_horizontal_margin + 47;
        public static final int notification_right_side_padding_top = activity_horizontal_margin + 48;
        public static final int notification_small_icon_background_padding = activity_horizontal_margin + 49;
        public static final int notification_small_icon_size_as_large = activity_horizontal_margin + 50;
        public static final int notification_subtext_size = activity_horizontal_margin + 51;
        public static final int notification_top_pad = activity_horizontal_margin + 52;
        public static final int notification_top_pad_large_text = activity_horizontal_margin + 53;
        public static final int policy_et_height = activity_horizontal_margin + 54;
        public static final int policy_text_size1 = activity_horizontal_margin + 55;
        public static final int policy_text_size2 = activity_horizontal_margin + 56;
        public static final int policy_text_size3 = activity_horizontal_margin + 57;
        public static final int responsive_width = activity_horizontal_margin + 58;
        public static final int second_title_height = activity_horizontal_margin + 59;
        public static final int setting_changgui_textsize = activity_horizontal_margin + 60;
        public static final int setting_right_text_size = activity_horizontal_margin + 61;
        public static final int shadow_width = activity_horizontal_margin + 62;
        /**
         * The value is 0x7f050000 + 63 = 0x7f05003f. It is an id, so code that needs the offset in
         * pixels must resolve it first.
         */
        public static final int slidingmenu_offset = activity_horizontal_margin + 63;
        public static final int subtitle_corner_radius = activity_horizontal_margin + 64;
        public static final int subtitle_outline_width = activity_horizontal_margin + 65;
        public static final int subtitle_shadow_offset = activity_horizontal_margin + 66;
        public static final int subtitle_shadow_radius = activity_horizontal_margin + 67;
        public static final int text_setting_margin = activity_horizontal_margin + 68;
        public static final int text_status_size = activity_horizontal_margin + 69;
        public static final int textview_size = activity_horizontal_margin + 70;
        public static final int title_btn_1_margin_right = activity_horizontal_margin + 71;
        public static final int title_btn_1_width = activity_horizontal_margin + 72;
        public static final int title_btn_paddingtop = activity_horizontal_margin + 73;
        public static final int title_height = activity_horizontal_margin + 74;
        public static final int title_padding_left = activity_horizontal_margin + 75;
        public static final int title_text_size = activity_horizontal_margin + 76;
        public static final int title_text_size_biger = activity_horizontal_margin + 77;
        public static final int title_usual_height = activity_horizontal_margin + 78;
        public static final int umeng_socialize_pad_window_height = activity_horizontal_margin + 79;
        public static final int umeng_socialize_pad_window_width = activity_horizontal_margin + 80;
        public static final int undline_height = activity_horizontal_margin + 81;
        public static final int user_name_font_size = activity_horizontal_margin + 82;
        public static final int user_title_leftright_padding = activity_horizontal_margin + 83;
        public static final int user_title_summary_padding = activity_horizontal_margin + 84;
        /**
         * Like match_parent, this is a dimension resource id, 0x7f050000 + 85 = 0x7f050055. It is
         * not ViewGroup.LayoutParams.WRAP_CONTENT (-2). It is also the last and highest offset in
         * this class.
         */
        public static final int wrap_content = activity_horizontal_margin + 85;
    }

    /**
     * Color resource ids, with type byte 0x04 and entries from 0. The ints are ids, not ARGB color
     * values. Handing one straight to a method that takes a color int paints a nearly opaque color
     * derived from the id bits, not the named color. The color must be resolved through the
     * resources first.
     */
    public static final class Color2 {
        public static final int about_us_text_press = 0x7f040000;
        public static final int about_us_text_selector = about_us_text_press + 1;
        public static final int back = about_us_text_press + 2;
        /**
         * The value is about_us_text_press + 3 = 0x7f040003. The name plays no part in the number.
         */
        public static final int blue5CD4E1 = about_us_text_press + 3;
        public static final int blue_13b5b1 = about_us_text_press + 4;
        public static final int bottom_bar_btn_text_color = about_us_text_press + 5;
        public static final int btn_text_blue_change = about_us_text_press + 6;
        public static final int c_bg = about_us_text_press + 7;
        public static final int color_blue_text = about_us_text_press + 8;
        public static final int color_transparent = about_us_text_press + 9;
        public static final int common_group_title_bg = about_us_text_press + 10;
        public static final int common_title_bg_colors = about_us_text_press + 11;
        public static final int common_title_bg_colors_press = about_us_text_press + 12;
        public static final int confrim_dialog = about_us_text_press + 13;
        public static final int edittext_color = about_us_text_press + 14;
        public static final int edittextcursor_color = about_us_text_press + 15;
        public static final int homeschool_grey = about_us_text_press + 16;
        public static final int homeschool_high_light = about_us_text_press + 17;
        public static final int infowindow_wifi_text_selector = about_us_text_press + 18;
        public static final int item_text_onclick_selector = about_us_text_press + 19;
        public static final int litelt_blue = about_us_text_press + 20;
        public static final int login_bg = about_us_text_press + 21;
        public static final int notification_action_color_filter = about_us_text_press + 22;
        public static final int notification_icon_bg_color = about_us_text_press + 23;
        public static final int notification_material_background_media_default_color = about_us_text_press + 24;
        public static final int period_blue = about_us_text_press + 25;
        public static final int possible_result_points = about_us_text_press + 26;
        public static final int primary_text_default_material_dark = about_us_text_press + 27;
        public static final int red_feaa3e = about_us_text_press + 28;
        public static final int result_view = about_us_text_press + 29;
        public static final int ripple_material_light = about_us_text_press + 30;
        public static final int secondary_text_default_material_dark = about_us_text_press + 31;
        public static final int secondary_text_default_material_light = about_us_text_press + 32;
        public static final int setting_item_divide_color = about_us_text_press + 33;
        public static final int setting_item_text_color = about_us_text_press + 34;
        public static final int setting_item_text_shadow = about_us_text_press + 35;
        public static final int setting_item_text_view = about_us_text_press + 36;
        public static final int setting_press = about_us_text_press + 37;
        public static final int setting_text_selector = about_us_text_press + 38;
        public static final int tab_tv_bg = about_us_text_press + 39;
        public static final int tab_tv_bg_default = about_us_text_press + 40;
        public static final int tb_munion_item_force = about_us_text_press + 41;
        public static final int text878787 = about_us_text_press + 42;
        public static final int text_black = about_us_text_press + 43;
        public static final int text_color_selector = about_us_text_press + 44;
        public static final int text_gray = about_us_text_press + 45;
        public static final int text_white = about_us_text_press + 46;
        public static final int textview_bg = about_us_text_press + 47;
        public static final int textview_bg_default = about_us_text_press + 48;
        /**
         * The umeng_socialize_ colors continue the same sequence, from 0x7f040031 (offset 49) to
         * 0x7f04003d (offset 61).
         */
        public static final int umeng_socialize_color_group = about_us_text_press + 49;
        public static final int umeng_socialize_comments_bg = about_us_text_press + 50;
        public static final int umeng_socialize_divider = about_us_text_press + 51;
        public static final int umeng_socialize_edit_bg = about_us_text_press + 52;
        public static final int umeng_socialize_grid_divider_line = about_us_text_press + 53;
        public static final int umeng_socialize_list_item_bgcolor = about_us_text_press + 54;
        public static final int umeng_socialize_list_item_textcolor = about_us_text_press + 55;
        public static final int umeng_socialize_text_friends_list = about_us_text_press + 56;
        public static final int umeng_socialize_text_share_content = about_us_text_press + 57;
        public static final int umeng_socialize_text_time = about_us_text_press + 58;
        public static final int umeng_socialize_text_title = about_us_text_press + 59;
        public static final int umeng_socialize_text_ucenter = about_us_text_press + 60;
        public static final int umeng_socialize_ucenter_bg = about_us_text_press + 61;
        public static final int viewfinder_mask = about_us_text_press + 62;
        public static final int white = about_us_text_press + 63;
        public static final int yellow_FBEEB9 = about_us_text_press + 64;
    }

    /**
     * Attribute ids, with type byte 0x03 and entries from 0. These are the ids of attributes, not
     * attribute values. Names that match framework attributes, such as alpha, textColor, textSize
     * or style, still get ids in this package's 0x7f range. They are therefore distinct numbers
     * from the platform's android.R.attr ids.
     */
    public static final class Attr {
        /**
         * Base of this class. The range runs from 0x7f030000 through alpha + 57 = 0x7f030039.
         */
        public static final int alpha = 0x7f030000;
        public static final int behindOffset = alpha + 1;
        public static final int behindScrollScale = alpha + 2;
        public static final int behindWidth = alpha + 3;
        public static final int col_num = alpha + 4;
        public static final int container_Background = alpha + 5;
        public static final int container_Hight = alpha + 6;
        public static final int container_Width = alpha + 7;
        public static final int coordinatorLayoutStyle = alpha + 8;
        public static final int cursor_Background = alpha + 9;
        public static final int cursor_Hight = alpha + 10;
        public static final int cursor_Width = alpha + 11;
        public static final int fadeDegree = alpha + 12;
        public static final int fadeEnabled = alpha + 13;
        /**
         * The offsets follow plain ASCII name order. font comes before fontProviderAuthority, and
         * uppercase letters in names such as container_Background sort by their character codes. A
         * new attribute must be placed and numbered by that same ordering.
         */
        public static final int font = alpha + 14;
        public static final int fontProviderAuthority = alpha + 15;
        public static final int fontProviderCerts = alpha + 16;
        public static final int fontProviderFetchStrategy = alpha + 17;
        public static final int fontProviderFetchTimeout = alpha + 18;
        public static final int fontProviderPackage = alpha + 19;
        public static final int fontProviderQuery = alpha + 20;
        public static final int fontStyle = alpha + 21;
        public static final int fontVariationSettings = alpha + 22;
        public static final int fontWeight = alpha + 23;
        public static final int gif = alpha + 24;
        public static final int gifMoviewViewStyle = alpha + 25;
        public static final int item_height = alpha + 26;
        public static final int item_width = alpha + 27;
        public static final int keylines = alpha + 28;
        public static final int layout_anchor = alpha + 29;
        public static final int layout_anchorGravity = alpha + 30;
        public static final int layout_behavior = alpha + 31;
        public static final int layout_dodgeInsetEdges = alpha + 32;
        public static final int layout_insetEdge = alpha + 33;
        public static final int layout_keyline = alpha + 34;
        public static final int max = alpha + 35;
        public static final int mode = alpha + 36;
        public static final int paused = alpha + 37;
        public static final int radius = alpha + 38;
        public static final int roundColor = alpha + 39;
        public static final int roundProgressColor = alpha + 40;
        public static final int roundWidth = alpha + 41;
        public static final int selectorDrawable = alpha + 42;
        public static final int selectorEnabled = alpha + 43;
        public static final int shadowDrawable = alpha + 44;
        public static final int shadowWidth = alpha + 45;
        public static final int statusBarBackground = alpha + 46;
        public static final int style = alpha + 47;
        public static final int textColor = alpha + 48;
        public static final int textFalse = alpha + 49;
        public static final int textIsDisplayable = alpha + 50;
        public static final int textSize = alpha + 51;
        public static final int textTrue = alpha + 52;
        public static final int touchModeAbove = alpha + 53;
        public static final int touchModeBehind = alpha + 54;
        public static final int ttcIndex = alpha + 55;
        public static final int viewAbove = alpha + 56;
        /**
         * This is the last and highest offset: 0x7f030000 + 57 = 0x7f030039.
         */
        public static final int viewBehind = alpha + 57;
    }

    /**
     * Array resource ids, with type byte 0x02 and entries from 0. Each id names a whole array
     * resource, not an element of one. The seven ids span 0x7f020000 to 0x7f020006.
     */
    public static final class ArrayRes {
        /**
         * Base of this class. The other six ids are this value plus 1 to 6, in name order.
         */
        public static final int month_text = 0x7f020000;
        public static final int provinces = month_text + 1;
        public static final int quite_time = month_text + 2;
        public static final int relations_array = month_text + 3;
        public static final int relations_array_tailand = month_text + 4;
        public static final int sprin_sex = month_text + 5;
        /**
         * This is the last id: 0x7f020000 + 6 = 0x7f020006. A new array name sorting after
         * week_text would take offset 7. A name sorting earlier would shift this one up.
         */
        public static final int week_text = month_text + 6;
    }

    /**
     * Animation resource ids, with type byte 0x01 and entries from 0. The same
     * compile-time-constant rule as above applies: other classes hold copies of these numbers
     * until they are recompiled.
     */
    public static final class Anim {
        /**
         * Base of this class. The ids run from 0x7f010000 to anim_frame + 30 = 0x7f01001e.
         */
        public static final int anim_frame = 0x7f010000;
        public static final int anim_round = anim_frame + 1;
        public static final int bottom_in = anim_frame + 2;
        public static final int fade_in = anim_frame + 3;
        public static final int fade_out = anim_frame + 4;
        public static final int fragment_slide_left_enter = anim_frame + 5;
        public static final int fragment_slide_right_exit = anim_frame + 6;
        public static final int popup_window_enter = anim_frame + 7;
        public static final int popup_window_exit = anim_frame + 8;
        /**
         * The offset follows the name exactly as spelled. Renaming push_left_int would change its
         * sorted position and so its offset. A rename therefore needs the neighbouring offsets
         * checked as well as this line.
         */
        public static final int push_left_int = anim_frame + 9;
        public static final int push_left_out = anim_frame + 10;
        public static final int push_right_in = anim_frame + 11;
        public static final int push_right_out = anim_frame + 12;
        public static final int round_loading = anim_frame + 13;
        /**
         * The shake_umeng_socialize_ names sort under "s", so they sit between round_loading and
         * top_out, not beside the umeng_socialize_ animations further down.
         */
        public static final int shake_umeng_socialize_cycle_5 = anim_frame + 14;
        public static final int shake_umeng_socialize_dlg_alpha = anim_frame + 15;
        public static final int shake_umeng_socialize_dlg_scale = anim_frame + 16;
        public static final int shake_umeng_socialize_edit_anim = anim_frame + 17;
        public static final int shake_umeng_socialize_imageview_rotate = anim_frame + 18;
        public static final int shake_umeng_socialize_scrshot_dlg = anim_frame + 19;
        public static final int top_out = anim_frame + 20;
        public static final int umeng_socialize_fade_in = anim_frame + 21;
        public static final int umeng_socialize_fade_out = anim_frame + 22;
        public static final int umeng_socialize_shareboard_animation_in = anim_frame + 23;
        public static final int umeng_socialize_shareboard_animation_out = anim_frame + 24;
        public static final int umeng_socialize_slide_in_from_bottom = anim_frame + 25;
        public static final int umeng_socialize_slide_out_from_bottom = anim_frame + 26;
        /**
         * zoom_in/zoom_out and zoomin/zoomout are separate names with separate ids,
         * 0x7f01001b/0x7f01001c and 0x7f01001d/0x7f01001e. Code that refers to one does not get
         * the other.
         */
        public static final int zoom_in = anim_frame + 27;
        public static final int zoom_out = anim_frame + 28;
        public static final int zoomin = anim_frame + 29;
        /**
         * This is the last and highest offset: 0x7f010000 + 30 = 0x7f01001e.
         */
        public static final int zoomout = anim_frame + 30;
    }

}
