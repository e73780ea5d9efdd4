/*
 * Maps each drawable name to a fixed int, held in public static final fields of the nested
 * Drawable2 class; that class holds nothing else and needs no instance, so callers read values as
 * Drawable2.name. Every field is a compile-time constant, so the Java compiler copies its value
 * into each class that reads it, and such a class keeps the old number until it is itself
 * recompiled. The 389 values run from 2131099859 to 2131100247 with no gap or repeat, each one
 * more than the field above it. The names are in ascending string order, so a name's value is
 * 2131099859 plus its position in that order.
 */
package com.teldalia.resources;

/**
 * Generated resource identifiers of the application.
 */
final public class ResourceIds {

	/**
	 * Drawable resource identifiers.
	 */
	static public final class Drawable2 {

		/**
		 * Lowest value of the run, the base of the one-step rule. A field's value is 2131099859
		 * plus the number of fields above it. For example, ic_launcher has 16 fields above it
		 * (five here, eleven in the next block), so it holds 2131099859 + 16 = 2131099875, as
		 * written below.
		 */
		public static final int ic_bt_anim_frame1 = 2131099859;
		/**
		 * The six ic_bt_anim_frame fields are consecutive: frameN holds 2131099858 + N, and frame6
		 * holds 2131099864. Code that steps through the frames by adding to ic_bt_anim_frame1
		 * depends on that layout. A name such as ic_bt_anim_frame10 would sort right after frame1,
		 * because a string sorts after its own prefix and '0' sorts before '2'. Added in name
		 * order, it would take 2131099860 and push frame2 through frame6 up by one.
		 */
		public static final int ic_bt_anim_frame2 = 2131099860;
		public static final int ic_bt_anim_frame3 = 2131099861;
		public static final int ic_bt_anim_frame4 = 2131099862;
		public static final int ic_bt_anim_frame5 = 2131099863;

		public static final int ic_bt_anim_frame6 = 2131099864;
		public static final int ic_bt_frame_left = 2131099865;
		public static final int ic_calender_close = 2131099866;
		public static final int ic_calender_open = 2131099867;
		public static final int ic_chat_item_del_un_sel = 2131099868;
		public static final int ic_chat_item_sel = 2131099869;
		public static final int ic_er_wei_ma = 2131099870;
		public static final int ic_family_num_index = 2131099871;
		/**
		 * The three ic_history_circle_mark fields sort by their last word: gps, then lbs, then
		 * wifi. They hold 2131099872, 2131099873 and 2131099874, and nothing in those numbers
		 * tells which suffix a value belongs to.
		 */
		public static final int ic_history_circle_mark_gps = 2131099872;
		public static final int ic_history_circle_mark_lbs = 2131099873;
		public static final int ic_history_circle_mark_wifi = 2131099874;

		public static final int ic_launcher = 2131099875;
		public static final int ic_loc_myself = 2131099876;
		public static final int ic_location_marker_map_select = 2131099877;
		public static final int ic_overlay_gps = 2131099878;
		public static final int ic_overlay_other = 2131099879;
		public static final int ic_overlay_wifi = 2131099880;
		public static final int ic_preference_one_normal = 2131099881;
		public static final int ic_pull_to_fresh_down = 2131099882;
		public static final int ic_pull_to_fresh_finish = 2131099883;
		public static final int ic_pull_to_fresh_up = 2131099884;

		/**
		 * Every value is a constant expression and no two are equal, so any set of these fields
		 * can serve together as case labels in one switch. Two fields given the same number would
		 * make such a switch fail to compile.
		 */
		public static final int ic_qrcode_btn = 2131099885;
		public static final int ic_recorde_voice_del = 2131099886;
		public static final int ic_reset_factory = 2131099887;
		public static final int ic_share_qrcode = 2131099888;
		public static final int ic_slide_bg_white = 2131099889;
		public static final int ic_time_tracker_reset = 2131099890;
		public static final int ic_updata_ota = 2131099891;
		public static final int ic_walking_begin = 2131099892;
		public static final int ic_walking_stop = 2131099893;
		public static final int ic_wifi_location = 2131099894;

		/**
		 * The icon_ names come after every ic_ name because '_' (code 95) sorts before 'o' (code
		 * 111). Name order and value order therefore still agree here: ic_wifi_location is
		 * 2131099894 and icon_arrow_right is 2131099895.
		 */
		public static final int icon_arrow_right = 2131099895;
		public static final int icon_arrow_right_press = 2131099896;
		public static final int icon_arrow_right_selector = 2131099897;
		public static final int icon_selector_bg = 2131099898;
		public static final int id_category_selector = 2131099899;
		public static final int ig_info_label_new = 2131099900;
		public static final int ig_info_modify_new = 2131099901;
		public static final int illustrate_bg = 2131099902;
		/**
		 * The nine img_family fields are consecutive: img_family_k holds 2131099902 + k. For k = 9
		 * that gives 2131099911, the value of img_family_9 below.
		 */
		public static final int img_family_1 = 2131099903;
		public static final int img_family_2 = 2131099904;

		public static final int img_family_3 = 2131099905;
		public static final int img_family_4 = 2131099906;
		public static final int img_family_5 = 2131099907;
		public static final int img_family_6 = 2131099908;
		public static final int img_family_7 = 2131099909;
		public static final int img_family_8 = 2131099910;
		public static final int img_family_9 = 2131099911;
		public static final int infowindow_wifiamend_bg = 2131099912;
		public static final int introduce_finish = 2131099913;
		public static final int introduce_finish_en = 2131099914;

		public static final int introduce_next = 2131099915;
		public static final int introduce_next_en = 2131099916;
		/**
		 * The ten introduce_p digit fields are consecutive: introduce_p_k holds 2131099917 + k, so
		 * introduce_p_9 holds 2131099926.
		 */
		public static final int introduce_p_0 = 2131099917;
		public static final int introduce_p_1 = 2131099918;
		public static final int introduce_p_2 = 2131099919;
		public static final int introduce_p_3 = 2131099920;
		public static final int introduce_p_4 = 2131099921;
		public static final int introduce_p_5 = 2131099922;
		public static final int introduce_p_6 = 2131099923;
		public static final int introduce_p_7 = 2131099924;

		public static final int introduce_p_8 = 2131099925;
		public static final int introduce_p_9 = 2131099926;
		/**
		 * introduce_p_bg takes 2131099927, between introduce_p_9 and introduce_p_en_0, because
		 * "p_b" sorts before "p_e". As a result introduce_p_en_k holds 2131099928 + k, and each en
		 * page sits 11 above the plain page with the same digit, not 10. For example,
		 * introduce_p_en_3 is 2131099931 and introduce_p_3 is 2131099920.
		 */
		public static final int introduce_p_bg = 2131099927;
		public static final int introduce_p_en_0 = 2131099928;
		public static final int introduce_p_en_1 = 2131099929;
		public static final int introduce_p_en_2 = 2131099930;
		public static final int introduce_p_en_3 = 2131099931;
		public static final int introduce_p_en_4 = 2131099932;
		public static final int introduce_p_en_5 = 2131099933;
		public static final int introduce_p_en_6 = 2131099934;

		public static final int introduce_p_en_7 = 2131099935;
		public static final int introduce_p_en_8 = 2131099936;
		public static final int introduce_p_en_9 = 2131099937;
		public static final int introduce_set_family = 2131099938;
		public static final int introduce_set_family_en = 2131099939;
		public static final int item_chat_from_bg_selector = 2131099940;
		public static final int item_chat_send_bg_selector = 2131099941;
		public static final int item_play_normal = 2131099942;
		public static final int item_play_normal_left = 2131099943;
		public static final int item_setting_selector = 2131099944;

		public static final int iv_no_message = 2131099945;
		public static final int jiantou_enter_app = 2131099946;
		/**
		 * The kid_run fields follow the same one-step pattern: kid_runN holds 2131099946 + N, from
		 * 2131099947 up to 2131099950.
		 */
		public static final int kid_run1 = 2131099947;
		public static final int kid_run2 = 2131099948;
		public static final int kid_run3 = 2131099949;
		public static final int kid_run4 = 2131099950;
		public static final int lbs_mapv_bg = 2131099951;
		public static final int left_arrow = 2131099952;
		public static final int left_in = 2131099953;
		public static final int left_out = 2131099954;

		public static final int lin_bg = 2131099955;
		public static final int lin_common_bg_selector = 2131099956;
		public static final int line_enter_app_selector = 2131099957;
		public static final int line_sport = 2131099958;
		public static final int location_icon_bg = 2131099959;
		public static final int log_bg = 2131099960;
		public static final int log_edit_bg = 2131099961;
		public static final int login_bg = 2131099962;
		public static final int login_bg_mongolia = 2131099963;
		public static final int login_btn_icon = 2131099964;

		public static final int login_btn_normal = 2131099965;
		public static final int login_btn_press = 2131099966;
		public static final int login_companyinfo = 2131099967;
		public static final int login_edit_bg = 2131099968;
		public static final int login_edit_divede = 2131099969;
		public static final int login_logo = 2131099970;
		public static final int login_sign_pwd_off = 2131099971;
		/**
		 * login_sign_pwd_off_on sits directly after login_sign_pwd_off because a string sorts
		 * after its own prefix. The longer name therefore gets the next value, 2131099972.
		 */
		public static final int login_sign_pwd_off_on = 2131099972;
		public static final int login_text_color_selector = 2131099973;
		public static final int login_user_name_icon = 2131099974;

		public static final int login_user_name_pwd = 2131099975;
		public static final int logo_apd = 2131099976;
		public static final int logo_bg = 2131099977;
		public static final int logo_bo = 2131099978;
		public static final int logo_bo_lbn = 2131099979;
		public static final int logo_contact_us = 2131099980;
		public static final int logo_logo = 2131099981;
		public static final int love_circle = 2131099982;
		public static final int love_circle_enable = 2131099983;
		public static final int main_left_list_bg = 2131099984;

		public static final int map_add_obj_normal_ = 2131099985;
		public static final int map_add_obj_press_ = 2131099986;
		public static final int map_child_power_bg = 2131099987;
		public static final int map_current_location_selector = 2131099988;
		public static final int map_fall_sos_selector = 2131099989;
		public static final int map_fall_sos_selector_on = 2131099990;
		public static final int map_history_location_selector = 2131099991;
		public static final int map_hit_sos_selector = 2131099992;
		public static final int map_list_item_bg = 2131099993;
		public static final int map_list_item_bg_select = 2131099994;

		public static final int map_list_item_devide_bg = 2131099995;
		public static final int map_love_circle_selector = 2131099996;
		public static final int map_parent_kid_selector = 2131099997;
		public static final int map_pedometer_count = 2131099998;
		public static final int map_recall_listion_selector = 2131099999;
		/**
		 * The decimal digits roll over here, from 2131099999 to 2131100000, but the step is still
		 * one. A numeric range test such as low <= id && id <= high over these fields works across
		 * this point unchanged.
		 */
		public static final int map_right_bg = 2131100000;
		public static final int map_right_item_bg = 2131100001;
		public static final int map_right_item_bg_press = 2131100002;
		public static final int map_right_list_item_selector = 2131100003;
		public static final int map_right_setting_btn_normal = 2131100004;

		public static final int map_right_setting_btn_press = 2131100005;
		public static final int map_right_setting_daohang_bg = 2131100006;
		public static final int map_setting_btn_bg = 2131100007;
		public static final int map_setting_btn_bg_default = 2131100008;
		public static final int map_setting_btn_bg_press = 2131100009;
		public static final int map_setting_btn_selector = 2131100010;
		public static final int map_seven_icon_top = 2131100011;
		public static final int map_seven_icon_top_bg = 2131100012;
		public static final int map_top_devider = 2131100013;
		public static final int map_zoon_fangda = 2131100014;

		/**
		 * The two map_zoon groups each run plain, enable, press, selector in name order. The
		 * fangda fields hold 2131100014 to 2131100017 and the suoxiao fields hold 2131100018 to
		 * 2131100021, so the matching member of the second group is always 4 above the one in the
		 * first.
		 */
		public static final int map_zoon_fangda_enable = 2131100015;
		public static final int map_zoon_fangda_press = 2131100016;
		public static final int map_zoon_fangda_selector = 2131100017;
		public static final int map_zoon_suoxiao = 2131100018;
		public static final int map_zoon_suoxiao_enable = 2131100019;
		public static final int map_zoon_suoxiao_press = 2131100020;
		public static final int map_zoon_suoxiao_selector = 2131100021;
		public static final int mms_data = 2131100022;
		public static final int modify = 2131100023;
		public static final int more = 2131100024;

		public static final int myloc_overlay = 2131100025;
		public static final int myloc_overlay2 = 2131100026;
		public static final int no_longer_prompt = 2131100027;
		public static final int notification_action_background = 2131100028;
		public static final int notification_bg = 2131100029;
		public static final int notification_bg_low = 2131100030;
		public static final int notification_bg_low_normal = 2131100031;
		public static final int notification_bg_low_pressed = 2131100032;
		public static final int notification_bg_normal = 2131100033;
		public static final int notification_bg_normal_pressed = 2131100034;

		/**
		 * The notification_ fields end here at 2131100038, and the notify_ fields follow from
		 * 2131100039. "notifi" sorts before "notify" because 'i' comes before 'y'.
		 */
		public static final int notification_icon_background = 2131100035;
		public static final int notification_template_icon_bg = 2131100036;
		public static final int notification_template_icon_low_bg = 2131100037;
		public static final int notification_tile_bg = 2131100038;
		public static final int notify_panel_notification_icon_bg = 2131100039;
		public static final int notify_set_family = 2131100040;
		public static final int obj_manager_item_selector = 2131100041;
		public static final int panel_bg = 2131100042;
		public static final int position_to_map_seekbar_bg = 2131100043;
		public static final int power_count_full = 2131100044;

		public static final int power_count_green = 2131100045;
		public static final int power_count_read = 2131100046;
		public static final int power_count_yellow = 2131100047;
		public static final int progress_bar_bg = 2131100048;
		public static final int progress_bar_fg = 2131100049;
		/**
		 * progress_bg comes after both progress_bar fields because, after the shared prefix
		 * progress_b, 'a' sorts before 'g'. progress_bg_repeat follows it as a longer string with
		 * the same prefix.
		 */
		public static final int progress_bg = 2131100050;
		public static final int progress_bg_repeat = 2131100051;
		public static final int push_message_adapter_list_item_selector = 2131100052;
		public static final int qq_login = 2131100053;
		public static final int qq_login_selector = 2131100054;

		public static final int qq_pressed = 2131100055;
		public static final int radio_btn_green = 2131100056;
		public static final int radio_btn_red = 2131100057;
		public static final int radio_button = 2131100058;
		public static final int recall_listion = 2131100059;
		public static final int recall_listion_disable = 2131100060;
		public static final int receive_mms = 2131100061;
		public static final int refresh_normal = 2131100062;
		public static final int right_arrow = 2131100063;
		public static final int rotate_loading_360 = 2131100064;

		public static final int rounded_rectangle = 2131100065;
		public static final int rounded_rectangle_81_blue = 2131100066;
		public static final int rounded_rectangle_bg = 2131100067;
		public static final int sb_bg_1 = 2131100068;
		public static final int sb_bg_2 = 2131100069;
		public static final int sb_thumb_1 = 2131100070;
		public static final int sbcontrol_layor = 2131100071;
		public static final int sbcontrol_layor_2 = 2131100072;
		public static final int scan_line = 2131100073;
		public static final int scan_mask = 2131100074;

		public static final int second_title_bg = 2131100075;
		public static final int security_program = 2131100076;
		public static final int security_view = 2131100077;
		public static final int seek_thumb_ = 2131100078;
		public static final int seek_thumb_press = 2131100079;
		public static final int seekbar_hand_thumb_ = 2131100080;
		public static final int send_mms = 2131100081;
		public static final int set_family_num_bg_yellow = 2131100082;
		public static final int set_quit_time_add_normal = 2131100083;
		public static final int set_quit_time_add_normal_enable = 2131100084;

		public static final int set_quit_time_add_normal_press = 2131100085;
		public static final int set_quit_time_img_btn_plus_selector = 2131100086;
		public static final int set_quit_time_img_btn_selector = 2131100087;
		public static final int set_quit_time_jiantou = 2131100088;
		public static final int set_quit_time_plus_normal = 2131100089;
		public static final int set_quit_time_plus_press = 2131100090;
		/**
		 * set_quite_time_btn_bg (2131100091) comes after every set_quit_time_ field. At the first
		 * point where the names differ, '_' (code 95) sorts before 'e' (code 101).
		 */
		public static final int set_quite_time_btn_bg = 2131100091;
		public static final int setting_bar_write = 2131100092;
		public static final int setting_btn_exit_selector = 2131100093;
		public static final int setting_devider_line = 2131100094;

		public static final int setting_exit = 2131100095;
		public static final int setting_exit_press = 2131100096;
		public static final int setting_icon_large = 2131100097;
		public static final int setting_icon_small = 2131100098;
		public static final int setting_item_text_view = 2131100099;
		public static final int setting_item_text_view_2 = 2131100100;
		public static final int setting_jiantou = 2131100101;
		public static final int setting_jiantou_black = 2131100102;
		public static final int setting_jiantou_press = 2131100103;
		public static final int shadow = 2131100104;

		public static final int shake_umeng_socialize_close = 2131100105;
		public static final int shake_umeng_socialize_close_button_style = 2131100106;
		public static final int shake_umeng_socialize_close_pressed = 2131100107;
		public static final int shake_umeng_socialize_edittext_corner = 2131100108;
		public static final int shake_umeng_socialize_imgview_border = 2131100109;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 2131100110;
		public static final int shake_umeng_socialize_shake_layout_corner = 2131100111;
		public static final int shake_umeng_socialize_share_btn_style = 2131100112;
		public static final int sidebar_bg2 = 2131100113;
		public static final int sild_bg = 2131100114;

		public static final int slipbutton = 2131100115;
		public static final int speak = 2131100116;
		public static final int sport_history_left = 2131100117;
		public static final int sport_history_left_pressed = 2131100118;
		public static final int sport_history_right = 2131100119;
		public static final int sport_history_right_pressed = 2131100120;
		public static final int sport_target = 2131100121;
		public static final int sport_target_pressed = 2131100122;
		public static final int sport_target_selector = 2131100123;
		public static final int start_of_scrore_fill = 2131100124;

		public static final int start_of_scrore_not_fill = 2131100125;
		public static final int stat_dfu = 2131100126;
		public static final int status = 2131100127;
		public static final int steps = 2131100128;
		/**
		 * The style1 fields from 000 to 007 alternate between a plain field and its _small
		 * partner. style1_00k holds 2131100129 + 2k and its _small field holds one more, so k = 7
		 * gives 2131100143 and 2131100144.
		 */
		public static final int style1_000 = 2131100129;
		public static final int style1_000_small = 2131100130;
		public static final int style1_001 = 2131100131;
		public static final int style1_001_small = 2131100132;
		public static final int style1_002 = 2131100133;
		public static final int style1_002_small = 2131100134;

		public static final int style1_003 = 2131100135;
		public static final int style1_003_small = 2131100136;
		public static final int style1_004 = 2131100137;
		public static final int style1_004_small = 2131100138;
		public static final int style1_005 = 2131100139;
		public static final int style1_005_small = 2131100140;
		public static final int style1_006 = 2131100141;
		public static final int style1_006_small = 2131100142;
		public static final int style1_007 = 2131100143;
		public static final int style1_007_small = 2131100144;

		/**
		 * style1_012 directly follows style1_007_small at 2131100145. The 2k pattern above would
		 * give 2131100153 for k = 12, so that arithmetic holds only up to 007 and must not be used
		 * past it.
		 */
		public static final int style1_012 = 2131100145;
		public static final int switch_bg_close = 2131100146;
		public static final int switch_bg_open = 2131100147;
		public static final int switch_handler = 2131100148;
		public static final int switch_off_bg = 2131100149;
		public static final int switch_on_bg = 2131100150;
		public static final int switch_toggle_bg_white = 2131100151;
		public static final int tb_munion_icon = 2131100152;
		public static final int tb_munion_item_selector = 2131100153;
		public static final int text_action_click = 2131100154;

		public static final int text_click = 2131100155;
		public static final int text_filed_box = 2131100156;
		public static final int textview_bg = 2131100157;
		public static final int time_jian_ge = 2131100158;
		public static final int title_bg_usual = 2131100159;
		public static final int title_btn_icon_add_object = 2131100160;
		public static final int to_last_location = 2131100161;
		public static final int toggle_off = 2131100162;
		public static final int toggle_on = 2131100163;
		public static final int top_back_btn = 2131100164;

		/**
		 * top_back_btn1 sits between top_back_btn and top_back_btn_press because '1' (code 49)
		 * sorts before '_' (code 95). The three fields hold 2131100164, 2131100165 and 2131100166.
		 */
		public static final int top_back_btn1 = 2131100165;
		public static final int top_back_btn_press = 2131100166;
		public static final int top_back_btn_selector = 2131100167;
		public static final int top_bg = 2131100168;
		public static final int transparent_selector = 2131100169;
		public static final int tv_bg = 2131100170;
		public static final int tv_bg_white_gray_selector = 2131100171;
		/**
		 * The umeng_common fields come before every umeng_socialize field in both name and value,
		 * since 'c' sorts before 's'. The three gradient fields run green, orange, red, at
		 * 2131100172 to 2131100174.
		 */
		public static final int umeng_common_gradient_green = 2131100172;
		public static final int umeng_common_gradient_orange = 2131100173;
		public static final int umeng_common_gradient_red = 2131100174;

		public static final int umeng_socialize_action_back = 2131100175;
		public static final int umeng_socialize_action_back_normal = 2131100176;
		public static final int umeng_socialize_action_back_selected = 2131100177;
		public static final int umeng_socialize_action_like = 2131100178;
		public static final int umeng_socialize_action_personal_icon = 2131100179;
		public static final int umeng_socialize_action_personal_normal = 2131100180;
		public static final int umeng_socialize_action_personal_selected = 2131100181;
		public static final int umeng_socialize_action_share_icon = 2131100182;
		public static final int umeng_socialize_action_share_normal = 2131100183;
		public static final int umeng_socialize_action_share_selected = 2131100184;

		public static final int umeng_socialize_action_unlike = 2131100185;
		public static final int umeng_socialize_actionbar_bg = 2131100186;
		public static final int umeng_socialize_at_button = 2131100187;
		public static final int umeng_socialize_at_normal = 2131100188;
		public static final int umeng_socialize_at_selected = 2131100189;
		public static final int umeng_socialize_bind_bg = 2131100190;
		public static final int umeng_socialize_button_blue = 2131100191;
		public static final int umeng_socialize_button_grey = 2131100192;
		public static final int umeng_socialize_button_grey_blue = 2131100193;
		public static final int umeng_socialize_button_login = 2131100194;

		public static final int umeng_socialize_button_login_normal = 2131100195;
		public static final int umeng_socialize_button_login_pressed = 2131100196;
		public static final int umeng_socialize_button_red = 2131100197;
		public static final int umeng_socialize_button_red_blue = 2131100198;
		public static final int umeng_socialize_button_white = 2131100199;
		public static final int umeng_socialize_button_white_blue = 2131100200;
		public static final int umeng_socialize_checked = 2131100201;
		public static final int umeng_socialize_comment_bg = 2131100202;
		public static final int umeng_socialize_comment_icon = 2131100203;
		public static final int umeng_socialize_comment_item_bg_shape = 2131100204;

		public static final int umeng_socialize_comment_normal = 2131100205;
		public static final int umeng_socialize_comment_selected = 2131100206;
		/**
		 * umeng_socialize_commnet_header_bg follows the comment_ fields because "comme" sorts
		 * before "commn". It is spelled as it stands, and code has to reference it by exactly that
		 * name.
		 */
		public static final int umeng_socialize_commnet_header_bg = 2131100207;
		public static final int umeng_socialize_default_avatar = 2131100208;
		public static final int umeng_socialize_divider_line = 2131100209;
		public static final int umeng_socialize_douban_off = 2131100210;
		public static final int umeng_socialize_douban_on = 2131100211;
		public static final int umeng_socialize_evernote = 2131100212;
		public static final int umeng_socialize_evernote_gray = 2131100213;
		public static final int umeng_socialize_facebook = 2131100214;

		public static final int umeng_socialize_facebook_close = 2131100215;
		public static final int umeng_socialize_facebook_off = 2131100216;
		public static final int umeng_socialize_fetch_image = 2131100217;
		public static final int umeng_socialize_fetch_location_disabled = 2131100218;
		public static final int umeng_socialize_flickr = 2131100219;
		public static final int umeng_socialize_flickr_gray = 2131100220;
		public static final int umeng_socialize_follow_check = 2131100221;
		public static final int umeng_socialize_follow_off = 2131100222;
		public static final int umeng_socialize_follow_on = 2131100223;
		public static final int umeng_socialize_gmail_off = 2131100224;

		public static final int umeng_socialize_gmail_on = 2131100225;
		public static final int umeng_socialize_google = 2131100226;
		public static final int umeng_socialize_instagram_off = 2131100227;
		public static final int umeng_socialize_instagram_on = 2131100228;
		public static final int umeng_socialize_kakao = 2131100229;
		public static final int umeng_socialize_kakao_gray = 2131100230;
		public static final int umeng_socialize_laiwang = 2131100231;
		public static final int umeng_socialize_laiwang_dynamic = 2131100232;
		public static final int umeng_socialize_laiwang_dynamic_gray = 2131100233;
		public static final int umeng_socialize_laiwang_gray = 2131100234;

		public static final int umeng_socialize_light_bar_bg = 2131100235;
		public static final int umeng_socialize_light_bar_bg_pad = 2131100236;
		public static final int umeng_socialize_line = 2131100237;
		public static final int umeng_socialize_line_gray = 2131100238;
		/**
		 * umeng_socialize_linkedin follows line and line_gray because "line" sorts before "link"
		 * ('e' before 'k'). The gray variant of each pair takes the value one above the plain one,
		 * for example 2131100237 and 2131100238.
		 */
		public static final int umeng_socialize_linkedin = 2131100239;
		public static final int umeng_socialize_linkedin_gray = 2131100240;
		public static final int umeng_socialize_location_grey = 2131100241;
		public static final int umeng_socialize_location_ic = 2131100242;
		public static final int umeng_socialize_location_mark = 2131100243;
		public static final int umeng_socialize_location_off = 2131100244;

		public static final int umeng_socialize_location_on = 2131100245;
		public static final int umeng_socialize_nav_bar_bg = 2131100246;
		/**
		 * Highest value, 2131100247 = 2131099859 + 388, which closes the run of 389 fields. It
		 * sits 16383400 below Integer.MAX_VALUE (2147483647), so fields added after it in the same
		 * one-step pattern stay positive ints. A reflective scan of Drawable2 that maps a value
		 * back to a field finds at most one match, since no two values repeat.
		 */
		public static final int umeng_socialize_nav_bar_bg_pad = 2131100247;

	}
}
