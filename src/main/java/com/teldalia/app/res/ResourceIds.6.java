package com.teldalia.app.res;

// Integer identifiers for drawable resources.
public final class ResourceIds {

    /**
     * Every value in this class shares the upper half 0x7f06, and only the low 16 bits change. The
     * values run from 0x7f0600d3 to 0x7f060257 with no gaps and rise by one per name, in sorted
     * name order. That makes 0x257 - 0xd3 + 1 = 389 constants. Inserting a name in the middle
     * while keeping this order would shift every value after it. These are static final ints with
     * constant initializers, so Java copies each value into any class that reads it at compile
     * time. A changed value reaches a caller only after that caller is recompiled.
     */
    public static final class Drawable2 {
        /**
         * The six frames are adjacent, so frame n equals ic_bt_anim_frame1 + (n - 1). For example,
         * frame 4 is 0x7f0600d3 + 3 = 0x7f0600d6. Any code that steps through the frames by adding
         * to the first id depends on nothing being sorted in between.
         */
        public static final int ic_bt_anim_frame1 = 0x7f0600d3;
        public static final int ic_bt_anim_frame2 = 0x7f0600d4;
        public static final int ic_bt_anim_frame3 = 0x7f0600d5;
        public static final int ic_bt_anim_frame4 = 0x7f0600d6;
        public static final int ic_bt_anim_frame5 = 0x7f0600d7;
        public static final int ic_bt_anim_frame6 = 0x7f0600d8;
        public static final int ic_bt_frame_left = 0x7f0600d9;
        public static final int ic_calender_close = 0x7f0600da;
        public static final int ic_calender_open = 0x7f0600db;
        public static final int ic_chat_item_del_un_sel = 0x7f0600dc;
        public static final int ic_chat_item_sel = 0x7f0600dd;
        public static final int ic_er_wei_ma = 0x7f0600de;
        public static final int ic_family_num_index = 0x7f0600df;
        public static final int ic_history_circle_mark_gps = 0x7f0600e0;
        public static final int ic_history_circle_mark_lbs = 0x7f0600e1;
        public static final int ic_history_circle_mark_wifi = 0x7f0600e2;
        public static final int ic_launcher = 0x7f0600e3;
        public static final int ic_loc_myself = 0x7f0600e4;
        public static final int ic_location_marker_map_select = 0x7f0600e5;
        public static final int ic_overlay_gps = 0x7f0600e6;
        public static final int ic_overlay_other = 0x7f0600e7;
        public static final int ic_overlay_wifi = 0x7f0600e8;
        public static final int ic_preference_one_normal = 0x7f0600e9;
        public static final int ic_pull_to_fresh_down = 0x7f0600ea;
        public static final int ic_pull_to_fresh_finish = 0x7f0600eb;
        public static final int ic_pull_to_fresh_up = 0x7f0600ec;
        public static final int ic_qrcode_btn = 0x7f0600ed;
        public static final int ic_recorde_voice_del = 0x7f0600ee;
        public static final int ic_reset_factory = 0x7f0600ef;
        public static final int ic_share_qrcode = 0x7f0600f0;
        public static final int ic_slide_bg_white = 0x7f0600f1;
        public static final int ic_time_tracker_reset = 0x7f0600f2;
        public static final int ic_updata_ota = 0x7f0600f3;
        public static final int ic_walking_begin = 0x7f0600f4;
        public static final int ic_walking_stop = 0x7f0600f5;
        public static final int ic_wifi_location = 0x7f0600f6;
        public static final int icon_arrow_right = 0x7f0600f7;
        public static final int icon_arrow_right_press = 0x7f0600f8;
        public static final int icon_arrow_right_selector = 0x7f0600f9;
        public static final int icon_selector_bg = 0x7f0600fa;
        public static final int id_category_selector = 0x7f0600fb;
        public static final int ig_info_label_new = 0x7f0600fc;
        public static final int ig_info_modify_new = 0x7f0600fd;
        public static final int illustrate_bg = 0x7f0600fe;
        /**
         * The nine family images run from 0x7f0600ff to 0x7f060107 and cross the 0xff to 0x100
         * boundary. Adding to img_family_1 still works, because the values are plain ints with no
         * byte split. For example, img_family_3 = 0x7f0600ff + 2 = 0x7f060101.
         */
        public static final int img_family_1 = 0x7f0600ff;
        public static final int img_family_2 = 0x7f060100;
        public static final int img_family_3 = 0x7f060101;
        public static final int img_family_4 = 0x7f060102;
        public static final int img_family_5 = 0x7f060103;
        public static final int img_family_6 = 0x7f060104;
        public static final int img_family_7 = 0x7f060105;
        public static final int img_family_8 = 0x7f060106;
        public static final int img_family_9 = 0x7f060107;
        public static final int infowindow_wifiamend_bg = 0x7f060108;
        public static final int introduce_finish = 0x7f060109;
        public static final int introduce_finish_en = 0x7f06010a;
        public static final int introduce_next = 0x7f06010b;
        public static final int introduce_next_en = 0x7f06010c;
        /**
         * introduce_p_0 through introduce_p_9 are consecutive, so page k is introduce_p_0 + k. For
         * example, page 9 is 0x7f06010d + 9 = 0x7f060116. introduce_p_bg sorts right after page 9
         * and sits between the two page runs.
         */
        public static final int introduce_p_0 = 0x7f06010d;
        public static final int introduce_p_1 = 0x7f06010e;
        public static final int introduce_p_2 = 0x7f06010f;
        public static final int introduce_p_3 = 0x7f060110;
        public static final int introduce_p_4 = 0x7f060111;
        public static final int introduce_p_5 = 0x7f060112;
        public static final int introduce_p_6 = 0x7f060113;
        public static final int introduce_p_7 = 0x7f060114;
        public static final int introduce_p_8 = 0x7f060115;
        public static final int introduce_p_9 = 0x7f060116;
        public static final int introduce_p_bg = 0x7f060117;
        /**
         * Because introduce_p_bg falls between the runs, page k here is introduce_p_0 + 11 + k,
         * not + 10. For example, page 0 is 0x7f06010d + 11 = 0x7f060118. Any code that maps a page
         * to its counterpart in this run must skip that one extra id.
         */
        public static final int introduce_p_en_0 = 0x7f060118;
        public static final int introduce_p_en_1 = 0x7f060119;
        public static final int introduce_p_en_2 = 0x7f06011a;
        public static final int introduce_p_en_3 = 0x7f06011b;
        public static final int introduce_p_en_4 = 0x7f06011c;
        public static final int introduce_p_en_5 = 0x7f06011d;
        public static final int introduce_p_en_6 = 0x7f06011e;
        public static final int introduce_p_en_7 = 0x7f06011f;
        public static final int introduce_p_en_8 = 0x7f060120;
        public static final int introduce_p_en_9 = 0x7f060121;
        public static final int introduce_set_family = 0x7f060122;
        public static final int introduce_set_family_en = 0x7f060123;
        public static final int item_chat_from_bg_selector = 0x7f060124;
        public static final int item_chat_send_bg_selector = 0x7f060125;
        public static final int item_play_normal = 0x7f060126;
        public static final int item_play_normal_left = 0x7f060127;
        public static final int item_setting_selector = 0x7f060128;
        public static final int iv_no_message = 0x7f060129;
        public static final int jiantou_enter_app = 0x7f06012a;
        /**
         * The four run frames are consecutive from 0x7f06012b. Frame n is kid_run1 + (n - 1), so
         * kid_run4 = 0x7f06012b + 3 = 0x7f06012e.
         */
        public static final int kid_run1 = 0x7f06012b;
        public static final int kid_run2 = 0x7f06012c;
        public static final int kid_run3 = 0x7f06012d;
        public static final int kid_run4 = 0x7f06012e;
        public static final int lbs_mapv_bg = 0x7f06012f;
        public static final int left_arrow = 0x7f060130;
        public static final int left_in = 0x7f060131;
        public static final int left_out = 0x7f060132;
        public static final int lin_bg = 0x7f060133;
        public static final int lin_common_bg_selector = 0x7f060134;
        public static final int line_enter_app_selector = 0x7f060135;
        public static final int line_sport = 0x7f060136;
        public static final int location_icon_bg = 0x7f060137;
        public static final int log_bg = 0x7f060138;
        public static final int log_edit_bg = 0x7f060139;
        public static final int login_bg = 0x7f06013a;
        public static final int login_bg_mongolia = 0x7f06013b;
        public static final int login_btn_icon = 0x7f06013c;
        public static final int login_btn_normal = 0x7f06013d;
        public static final int login_btn_press = 0x7f06013e;
        public static final int login_companyinfo = 0x7f06013f;
        public static final int login_edit_bg = 0x7f060140;
        public static final int login_edit_divede = 0x7f060141;
        public static final int login_logo = 0x7f060142;
        public static final int login_sign_pwd_off = 0x7f060143;
        public static final int login_sign_pwd_off_on = 0x7f060144;
        public static final int login_text_color_selector = 0x7f060145;
        public static final int login_user_name_icon = 0x7f060146;
        public static final int login_user_name_pwd = 0x7f060147;
        public static final int logo_apd = 0x7f060148;
        public static final int logo_bg = 0x7f060149;
        public static final int logo_bo = 0x7f06014a;
        public static final int logo_bo_lbn = 0x7f06014b;
        public static final int logo_contact_us = 0x7f06014c;
        public static final int logo_logo = 0x7f06014d;
        public static final int love_circle = 0x7f06014e;
        public static final int love_circle_enable = 0x7f06014f;
        public static final int main_left_list_bg = 0x7f060150;
        public static final int map_add_obj_normal_ = 0x7f060151;
        public static final int map_add_obj_press_ = 0x7f060152;
        public static final int map_child_power_bg = 0x7f060153;
        public static final int map_current_location_selector = 0x7f060154;
        public static final int map_fall_sos_selector = 0x7f060155;
        public static final int map_fall_sos_selector_on = 0x7f060156;
        public static final int map_history_location_selector = 0x7f060157;
        public static final int map_hit_sos_selector = 0x7f060158;
        public static final int map_list_item_bg = 0x7f060159;
        public static final int map_list_item_bg_select = 0x7f06015a;
        public static final int map_list_item_devide_bg = 0x7f06015b;
        public static final int map_love_circle_selector = 0x7f06015c;
        public static final int map_parent_kid_selector = 0x7f06015d;
        public static final int map_pedometer_count = 0x7f06015e;
        public static final int map_recall_listion_selector = 0x7f06015f;
        public static final int map_right_bg = 0x7f060160;
        public static final int map_right_item_bg = 0x7f060161;
        public static final int map_right_item_bg_press = 0x7f060162;
        public static final int map_right_list_item_selector = 0x7f060163;
        public static final int map_right_setting_btn_normal = 0x7f060164;
        public static final int map_right_setting_btn_press = 0x7f060165;
        public static final int map_right_setting_daohang_bg = 0x7f060166;
        public static final int map_setting_btn_bg = 0x7f060167;
        public static final int map_setting_btn_bg_default = 0x7f060168;
        public static final int map_setting_btn_bg_press = 0x7f060169;
        public static final int map_setting_btn_selector = 0x7f06016a;
        public static final int map_seven_icon_top = 0x7f06016b;
        public static final int map_seven_icon_top_bg = 0x7f06016c;
        public static final int map_top_devider = 0x7f06016d;
        public static final int map_zoon_fangda = 0x7f06016e;
        public static final int map_zoon_fangda_enable = 0x7f06016f;
        public static final int map_zoon_fangda_press = 0x7f060170;
        public static final int map_zoon_fangda_selector = 0x7f060171;
        public static final int map_zoon_suoxiao = 0x7f060172;
        public static final int map_zoon_suoxiao_enable = 0x7f060173;
        public static final int map_zoon_suoxiao_press = 0x7f060174;
        public static final int map_zoon_suoxiao_selector = 0x7f060175;
        public static final int mms_data = 0x7f060176;
        public static final int modify = 0x7f060177;
        public static final int more = 0x7f060178;
        public static final int myloc_overlay = 0x7f060179;
        public static final int myloc_overlay2 = 0x7f06017a;
        public static final int no_longer_prompt = 0x7f06017b;
        public static final int notification_action_background = 0x7f06017c;
        public static final int notification_bg = 0x7f06017d;
        public static final int notification_bg_low = 0x7f06017e;
        public static final int notification_bg_low_normal = 0x7f06017f;
        public static final int notification_bg_low_pressed = 0x7f060180;
        public static final int notification_bg_normal = 0x7f060181;
        public static final int notification_bg_normal_pressed = 0x7f060182;
        public static final int notification_icon_background = 0x7f060183;
        public static final int notification_template_icon_bg = 0x7f060184;
        public static final int notification_template_icon_low_bg = 0x7f060185;
        public static final int notification_tile_bg = 0x7f060186;
        public static final int notify_panel_notification_icon_bg = 0x7f060187;
        public static final int notify_set_family = 0x7f060188;
        public static final int obj_manager_item_selector = 0x7f060189;
        public static final int panel_bg = 0x7f06018a;
        public static final int position_to_map_seekbar_bg = 0x7f06018b;
        public static final int power_count_full = 0x7f06018c;
        public static final int power_count_green = 0x7f06018d;
        public static final int power_count_read = 0x7f06018e;
        public static final int power_count_yellow = 0x7f06018f;
        public static final int progress_bar_bg = 0x7f060190;
        public static final int progress_bar_fg = 0x7f060191;
        public static final int progress_bg = 0x7f060192;
        public static final int progress_bg_repeat = 0x7f060193;
        public static final int push_message_adapter_list_item_selector = 0x7f060194;
        public static final int qq_login = 0x7f060195;
        public static final int qq_login_selector = 0x7f060196;
        public static final int qq_pressed = 0x7f060197;
        public static final int radio_btn_green = 0x7f060198;
        public static final int radio_btn_red = 0x7f060199;
        public static final int radio_button = 0x7f06019a;
        public static final int recall_listion = 0x7f06019b;
        public static final int recall_listion_disable = 0x7f06019c;
        public static final int receive_mms = 0x7f06019d;
        public static final int refresh_normal = 0x7f06019e;
        public static final int right_arrow = 0x7f06019f;
        public static final int rotate_loading_360 = 0x7f0601a0;
        public static final int rounded_rectangle = 0x7f0601a1;
        public static final int rounded_rectangle_81_blue = 0x7f0601a2;
        public static final int rounded_rectangle_bg = 0x7f0601a3;
        public static final int sb_bg_1 = 0x7f0601a4;
        public static final int sb_bg_2 = 0x7f0601a5;
        public static final int sb_thumb_1 = 0x7f0601a6;
        public static final int sbcontrol_layor = 0x7f0601a7;
        public static final int sbcontrol_layor_2 = 0x7f0601a8;
        public static final int scan_line = 0x7f0601a9;
        public static final int scan_mask = 0x7f0601aa;
        public static final int second_title_bg = 0x7f0601ab;
        public static final int security_program = 0x7f0601ac;
        public static final int security_view = 0x7f0601ad;
        public static final int seek_thumb_ = 0x7f0601ae;
        public static final int seek_thumb_press = 0x7f0601af;
        public static final int seekbar_hand_thumb_ = 0x7f0601b0;
        public static final int send_mms = 0x7f0601b1;
        public static final int set_family_num_bg_yellow = 0x7f0601b2;
        public static final int set_quit_time_add_normal = 0x7f0601b3;
        public static final int set_quit_time_add_normal_enable = 0x7f0601b4;
        public static final int set_quit_time_add_normal_press = 0x7f0601b5;
        public static final int set_quit_time_img_btn_plus_selector = 0x7f0601b6;
        public static final int set_quit_time_img_btn_selector = 0x7f0601b7;
        public static final int set_quit_time_jiantou = 0x7f0601b8;
        public static final int set_quit_time_plus_normal = 0x7f0601b9;
        public static final int set_quit_time_plus_press = 0x7f0601ba;
        public static final int set_quite_time_btn_bg = 0x7f0601bb;
        public static final int setting_bar_write = 0x7f0601bc;
        public static final int setting_btn_exit_selector = 0x7f0601bd;
        public static final int setting_devider_line = 0x7f0601be;
        public static final int setting_exit = 0x7f0601bf;
        public static final int setting_exit_press = 0x7f0601c0;
        public static final int setting_icon_large = 0x7f0601c1;
        public static final int setting_icon_small = 0x7f0601c2;
        public static final int setting_item_text_view = 0x7f0601c3;
        public static final int setting_item_text_view_2 = 0x7f0601c4;
        public static final int setting_jiantou = 0x7f0601c5;
        public static final int setting_jiantou_black = 0x7f0601c6;
        public static final int setting_jiantou_press = 0x7f0601c7;
        public static final int shadow = 0x7f0601c8;
        public static final int shake_umeng_socialize_close = 0x7f0601c9;
        public static final int shake_umeng_socialize_close_button_style = 0x7f0601ca;
        public static final int shake_umeng_socialize_close_pressed = 0x7f0601cb;
        public static final int shake_umeng_socialize_edittext_corner = 0x7f0601cc;
        public static final int shake_umeng_socialize_imgview_border = 0x7f0601cd;
        public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f0601ce;
        public static final int shake_umeng_socialize_shake_layout_corner = 0x7f0601cf;
        public static final int shake_umeng_socialize_share_btn_style = 0x7f0601d0;
        public static final int sidebar_bg2 = 0x7f0601d1;
        public static final int sild_bg = 0x7f0601d2;
        public static final int slipbutton = 0x7f0601d3;
        public static final int speak = 0x7f0601d4;
        public static final int sport_history_left = 0x7f0601d5;
        public static final int sport_history_left_pressed = 0x7f0601d6;
        public static final int sport_history_right = 0x7f0601d7;
        public static final int sport_history_right_pressed = 0x7f0601d8;
        public static final int sport_target = 0x7f0601d9;
        public static final int sport_target_pressed = 0x7f0601da;
        public static final int sport_target_selector = 0x7f0601db;
        public static final int start_of_scrore_fill = 0x7f0601dc;
        public static final int start_of_scrore_not_fill = 0x7f0601dd;
        public static final int stat_dfu = 0x7f0601de;
        public static final int status = 0x7f0601df;
        public static final int steps = 0x7f0601e0;
        /**
         * Each numbered image is followed directly by its _small variant, so the two interleave.
         * style1_00k is 0x7f0601e1 + 2k, and its small form is one above that. For example,
         * style1_003 = 0x7f0601e1 + 6 = 0x7f0601e7, and style1_003_small = 0x7f0601e8.
         */
        public static final int style1_000 = 0x7f0601e1;
        public static final int style1_000_small = 0x7f0601e2;
        public static final int style1_001 = 0x7f0601e3;
        public static final int style1_001_small = 0x7f0601e4;
        public static final int style1_002 = 0x7f0601e5;
        public static final int style1_002_small = 0x7f0601e6;
        public static final int style1_003 = 0x7f0601e7;
        public static final int style1_003_small = 0x7f0601e8;
        public static final int style1_004 = 0x7f0601e9;
        public static final int style1_004_small = 0x7f0601ea;
        public static final int style1_005 = 0x7f0601eb;
        public static final int style1_005_small = 0x7f0601ec;
        public static final int style1_006 = 0x7f0601ed;
        public static final int style1_006_small = 0x7f0601ee;
        public static final int style1_007 = 0x7f0601ef;
        public static final int style1_007_small = 0x7f0601f0;
        /**
         * This entry comes right after style1_007_small and has no _small partner. Its value is
         * 0x7f0601f1, not the 0x7f0601e1 + 24 = 0x7f0601f9 that the 2k pattern above would give.
         * Index arithmetic over the style1 run holds only for 000 through 007.
         */
        public static final int style1_012 = 0x7f0601f1;
        public static final int switch_bg_close = 0x7f0601f2;
        public static final int switch_bg_open = 0x7f0601f3;
        public static final int switch_handler = 0x7f0601f4;
        public static final int switch_off_bg = 0x7f0601f5;
        public static final int switch_on_bg = 0x7f0601f6;
        public static final int switch_toggle_bg_white = 0x7f0601f7;
        public static final int tb_munion_icon = 0x7f0601f8;
        public static final int tb_munion_item_selector = 0x7f0601f9;
        public static final int text_action_click = 0x7f0601fa;
        public static final int text_click = 0x7f0601fb;
        public static final int text_filed_box = 0x7f0601fc;
        public static final int textview_bg = 0x7f0601fd;
        public static final int time_jian_ge = 0x7f0601fe;
        public static final int title_bg_usual = 0x7f0601ff;
        public static final int title_btn_icon_add_object = 0x7f060200;
        public static final int to_last_location = 0x7f060201;
        public static final int toggle_off = 0x7f060202;
        public static final int toggle_on = 0x7f060203;
        public static final int top_back_btn = 0x7f060204;
        public static final int top_back_btn1 = 0x7f060205;
        public static final int top_back_btn_press = 0x7f060206;
        public static final int top_back_btn_selector = 0x7f060207;
        public static final int top_bg = 0x7f060208;
        public static final int transparent_selector = 0x7f060209;
        public static final int tv_bg = 0x7f06020a;
        public static final int tv_bg_white_gray_selector = 0x7f06020b;
        public static final int umeng_common_gradient_green = 0x7f06020c;
        public static final int umeng_common_gradient_orange = 0x7f06020d;
        public static final int umeng_common_gradient_red = 0x7f06020e;
        public static final int umeng_socialize_action_back = 0x7f06020f;
        public static final int umeng_socialize_action_back_normal = 0x7f060210;
        public static final int umeng_socialize_action_back_selected = 0x7f060211;
        public static final int umeng_socialize_action_like = 0x7f060212;
        public static final int umeng_socialize_action_personal_icon = 0x7f060213;
        public static final int umeng_socialize_action_personal_normal = 0x7f060214;
        public static final int umeng_socialize_action_personal_selected = 0x7f060215;
        public static final int umeng_socialize_action_share_icon = 0x7f060216;
        public static final int umeng_socialize_action_share_normal = 0x7f060217;
        public static final int umeng_socialize_action_share_selected = 0x7f060218;
        public static final int umeng_socialize_action_unlike = 0x7f060219;
        public static final int umeng_socialize_actionbar_bg = 0x7f06021a;
        public static final int umeng_socialize_at_button = 0x7f06021b;
        public static final int umeng_socialize_at_normal = 0x7f06021c;
        public static final int umeng_socialize_at_selected = 0x7f06021d;
        public static final int umeng_socialize_bind_bg = 0x7f06021e;
        public static final int umeng_socialize_button_blue = 0x7f06021f;
        public static final int umeng_socialize_button_grey = 0x7f060220;
        public static final int umeng_socialize_button_grey_blue = 0x7f060221;
        public static final int umeng_socialize_button_login = 0x7f060222;
        public static final int umeng_socialize_button_login_normal = 0x7f060223;
        public static final int umeng_socialize_button_login_pressed = 0x7f060224;
        public static final int umeng_socialize_button_red = 0x7f060225;
        public static final int umeng_socialize_button_red_blue = 0x7f060226;
        public static final int umeng_socialize_button_white = 0x7f060227;
        public static final int umeng_socialize_button_white_blue = 0x7f060228;
        public static final int umeng_socialize_checked = 0x7f060229;
        public static final int umeng_socialize_comment_bg = 0x7f06022a;
        public static final int umeng_socialize_comment_icon = 0x7f06022b;
        public static final int umeng_socialize_comment_item_bg_shape = 0x7f06022c;
        public static final int umeng_socialize_comment_normal = 0x7f06022d;
        public static final int umeng_socialize_comment_selected = 0x7f06022e;
        public static final int umeng_socialize_commnet_header_bg = 0x7f06022f;
        public static final int umeng_socialize_default_avatar = 0x7f060230;
        public static final int umeng_socialize_divider_line = 0x7f060231;
        public static final int umeng_socialize_douban_off = 0x7f060232;
        public static final int umeng_socialize_douban_on = 0x7f060233;
        public static final int umeng_socialize_evernote = 0x7f060234;
        public static final int umeng_socialize_evernote_gray = 0x7f060235;
        public static final int umeng_socialize_facebook = 0x7f060236;
        public static final int umeng_socialize_facebook_close = 0x7f060237;
        public static final int umeng_socialize_facebook_off = 0x7f060238;
        public static final int umeng_socialize_fetch_image = 0x7f060239;
        public static final int umeng_socialize_fetch_location_disabled = 0x7f06023a;
        public static final int umeng_socialize_flickr = 0x7f06023b;
        public static final int umeng_socialize_flickr_gray = 0x7f06023c;
        public static final int umeng_socialize_follow_check = 0x7f06023d;
        public static final int umeng_socialize_follow_off = 0x7f06023e;
        public static final int umeng_socialize_follow_on = 0x7f06023f;
        public static final int umeng_socialize_gmail_off = 0x7f060240;
        public static final int umeng_socialize_gmail_on = 0x7f060241;
        public static final int umeng_socialize_google = 0x7f060242;
        public static final int umeng_socialize_instagram_off = 0x7f060243;
        public static final int umeng_socialize_instagram_on = 0x7f060244;
        public static final int umeng_socialize_kakao = 0x7f060245;
        public static final int umeng_socialize_kakao_gray = 0x7f060246;
        public static final int umeng_socialize_laiwang = 0x7f060247;
        public static final int umeng_socialize_laiwang_dynamic = 0x7f060248;
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f060249;
        public static final int umeng_socialize_laiwang_gray = 0x7f06024a;
        public static final int umeng_socialize_light_bar_bg = 0x7f06024b;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f06024c;
        public static final int umeng_socialize_line = 0x7f06024d;
        public static final int umeng_socialize_line_gray = 0x7f06024e;
        public static final int umeng_socialize_linkedin = 0x7f06024f;
        public static final int umeng_socialize_linkedin_gray = 0x7f060250;
        public static final int umeng_socialize_location_grey = 0x7f060251;
        public static final int umeng_socialize_location_ic = 0x7f060252;
        public static final int umeng_socialize_location_mark = 0x7f060253;
        public static final int umeng_socialize_location_off = 0x7f060254;
        public static final int umeng_socialize_location_on = 0x7f060255;
        public static final int umeng_socialize_nav_bar_bg = 0x7f060256;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f060257;
    }
}
