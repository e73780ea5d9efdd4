package com.teldalia.app.res;

// Android resource identifiers, grouped by resource type.
public final class RepeatDays {

	/**
	 * Every entry here has type byte 0x0c, so each value names a string resource. Read it with
	 * Resources.getString or Context.getString. TextView.setText(int) also treats an int as a
	 * resource ID rather than a number to show.
	 */
	public static final class StringIds {
		/**
		 * IDs follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
		 * index. For example, 0x7f0c0326 splits into package 0x7f, type 0x0c and entry 0x0326,
		 * which is 806. None of the values can be 0, the value Android uses for "no resource".
		 */
		public static final int text_query_location = 0x7f0c0326;
		public static final int text_re_send = 0x7f0c0327;
		public static final int text_refresh = 0x7f0c0328;
		public static final int text_relation_with_child = 0x7f0c0329;
		public static final int text_rsp_validation_code = 0x7f0c032a;
		public static final int text_search_we_chat_notice = 0x7f0c032b;
		public static final int text_set_recent_target = 0x7f0c032c;
		public static final int text_set_time_err = 0x7f0c032d;
		public static final int text_shushu = 0x7f0c032e;
		/**
		 * The indices do not always step by one. text_shushu is 0x7f0c032e and text_step is
		 * 0x7f0c0332. An ID therefore cannot be found by adding one to its neighbour, and a
		 * numeric range cannot stand in for a list of names.
		 */
		public static final int text_step = 0x7f0c0332;
		public static final int text_steps = 0x7f0c0333;
		public static final int text_target = 0x7f0c0334;
		public static final int text_waigong = 0x7f0c0336;
		public static final int text_waipo = 0x7f0c0337;
		public static final int text_watch_reset_factory_jing_gao = 0x7f0c0339;
		public static final int text_watch_system_update = 0x7f0c033a;
		public static final int text_yeye = 0x7f0c033b;
		/**
		 * Within each class, entries run in ascending name order, and their values ascend in the
		 * same order. A new entry has to go in at its sorted place with a value that keeps this
		 * order.
		 */
		public static final int thursday = 0x7f0c033c;
		public static final int time_error = 0x7f0c033d;
		public static final int time_off_school = 0x7f0c033e;
		public static final int time_to_home = 0x7f0c033f;
		public static final int time_to_school = 0x7f0c0340;
		public static final int title_blue = 0x7f0c0341;
		public static final int title_delet_object = 0x7f0c0342;
		public static final int title_gb_bdjc = 0x7f0c0343;
		public static final int title_gb_pzjc = 0x7f0c0344;
		public static final int title_gb_wzgz = 0x7f0c0345;
		public static final int title_hint = 0x7f0c0346;
		public static final int title_kq_bdjc = 0x7f0c0348;
		public static final int title_kq_pzjc = 0x7f0c0349;
		public static final int title_kq_wzgz = 0x7f0c034a;
		public static final int title_object_data = 0x7f0c034c;
		public static final int title_set_quite_times = 0x7f0c034e;
		public static final int title_warning = 0x7f0c034f;
		public static final int toast_love_area = 0x7f0c0351;
		public static final int try_to_login = 0x7f0c0355;
		public static final int tuesday = 0x7f0c0356;
		public static final int tumblr_content = 0x7f0c0357;
		public static final int tumblr_no_client = 0x7f0c0358;
		public static final int tumblr_no_content = 0x7f0c0359;
		public static final int tumblr_showword = 0x7f0c035a;
		public static final int tv_setting = 0x7f0c035d;
		/**
		 * Names with a shared prefix are mixed in by sort order with the other strings. Their
		 * values, 0x7f0c035f through 0x7f0c03a7, are one stretch of the same 0x0c space, not a
		 * range of their own.
		 */
		public static final int umeng_common_action_cancel = 0x7f0c035f;
		public static final int umeng_common_action_continue = 0x7f0c0360;
		public static final int umeng_common_action_info_exist = 0x7f0c0361;
		public static final int umeng_common_action_pause = 0x7f0c0362;
		public static final int umeng_common_download_failed = 0x7f0c0363;
		public static final int umeng_common_download_finish = 0x7f0c0364;
		public static final int umeng_common_download_notification_prefix = 0x7f0c0365;
		public static final int umeng_common_icon = 0x7f0c0366;
		public static final int umeng_common_info_interrupt = 0x7f0c0367;
		public static final int umeng_common_network_break_alert = 0x7f0c0368;
		public static final int umeng_common_patch_finish = 0x7f0c0369;
		public static final int umeng_common_pause_notification_prefix = 0x7f0c036a;
		public static final int umeng_common_silent_download_finish = 0x7f0c036b;
		public static final int umeng_common_start_download_notification = 0x7f0c036c;
		public static final int umeng_common_start_patch_notification = 0x7f0c036d;
		public static final int umeng_example_home_btn_plus = 0x7f0c036e;
		public static final int umeng_socialize_back = 0x7f0c036f;
		public static final int umeng_socialize_cancel_btn_str = 0x7f0c0370;
		public static final int umeng_socialize_comment = 0x7f0c0371;
		public static final int umeng_socialize_comment_detail = 0x7f0c0372;
		public static final int umeng_socialize_content_hint = 0x7f0c0373;
		public static final int umeng_socialize_friends = 0x7f0c0374;
		public static final int umeng_socialize_img_des = 0x7f0c0375;
		public static final int umeng_socialize_laiwang_default_content = 0x7f0c0376;
		public static final int umeng_socialize_login = 0x7f0c0377;
		public static final int umeng_socialize_login_qq = 0x7f0c0378;
		public static final int umeng_socialize_msg_hor = 0x7f0c0379;
		public static final int umeng_socialize_msg_min = 0x7f0c037a;
		public static final int umeng_socialize_msg_sec = 0x7f0c037b;
		public static final int umeng_socialize_near_At = 0x7f0c037c;
		public static final int umeng_socialize_network_break_alert = 0x7f0c037d;
		public static final int umeng_socialize_send = 0x7f0c037e;
		public static final int umeng_socialize_send_btn_str = 0x7f0c037f;
		public static final int umeng_socialize_share = 0x7f0c0380;
		public static final int umeng_socialize_share_content = 0x7f0c0381;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f0c0382;
		public static final int umeng_socialize_text_authorize = 0x7f0c0383;
		public static final int umeng_socialize_text_choose_account = 0x7f0c0384;
		public static final int umeng_socialize_text_comment_hint = 0x7f0c0385;
		public static final int umeng_socialize_text_douban_key = 0x7f0c0386;
		public static final int umeng_socialize_text_friend_list = 0x7f0c0387;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f0c0388;
		public static final int umeng_socialize_text_laiwang_key = 0x7f0c0389;
		public static final int umeng_socialize_text_loading_message = 0x7f0c038a;
		public static final int umeng_socialize_text_login_fail = 0x7f0c038b;
		public static final int umeng_socialize_text_qq_key = 0x7f0c038c;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f0c038d;
		public static final int umeng_socialize_text_renren_key = 0x7f0c038e;
		public static final int umeng_socialize_text_sina_key = 0x7f0c038f;
		public static final int umeng_socialize_text_tencent_key = 0x7f0c0390;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f0c0391;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f0c0392;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0c0393;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0c0394;
		public static final int umeng_socialize_text_ucenter = 0x7f0c0395;
		public static final int umeng_socialize_text_unauthorize = 0x7f0c0396;
		public static final int umeng_socialize_text_visitor = 0x7f0c0397;
		public static final int umeng_socialize_text_waitting = 0x7f0c0398;
		public static final int umeng_socialize_text_waitting_message = 0x7f0c0399;
		public static final int umeng_socialize_text_waitting_qq = 0x7f0c039a;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f0c039b;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f0c039c;
		public static final int umeng_socialize_text_waitting_share = 0x7f0c039d;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f0c039e;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0c039f;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f0c03a0;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0c03a1;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0c03a2;
		public static final int umeng_socialize_text_weixin_key = 0x7f0c03a3;
		public static final int umeng_socialize_tip_blacklist = 0x7f0c03a4;
		public static final int umeng_socialize_tip_loginfailed = 0x7f0c03a5;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0c03a6;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0c03a7;
		public static final int updata_message_ble = 0x7f0c03a9;
		public static final int updata_message_firmware = 0x7f0c03aa;
		public static final int updata_message_size = 0x7f0c03ab;
		public static final int updata_message_version = 0x7f0c03ac;
		public static final int updated_at = 0x7f0c03ad;
		public static final int updated_just_now = 0x7f0c03ae;
		/**
		 * The same name also appears in LayoutRes as 0x7f0900e8. The two fields are different ints
		 * that differ in the type byte. Both are plain int, so passing one where the other is
		 * meant compiles without complaint and only fails when the resource is looked up.
		 */
		public static final int user_agreement = 0x7f0c03af;
		public static final int user_back_info = 0x7f0c03b0;
		public static final int user_name = 0x7f0c03b2;
		public static final int user_register = 0x7f0c03b3;
		public static final int wait_updata = 0x7f0c03b4;
		public static final int watch_send_sim_close_request_net = 0x7f0c03b5;
		public static final int watch_send_sim_start_request_net = 0x7f0c03b6;
		public static final int watch_taken_off = 0x7f0c03b7;
		public static final int wechat = 0x7f0c03b8;
		public static final int wednesday = 0x7f0c03b9;
		public static final int weight_not_null = 0x7f0c03ba;
		public static final int weight_unit = 0x7f0c03bb;
		public static final int whatsapp_content = 0x7f0c03bc;
		public static final int whatsapp_no_client = 0x7f0c03bd;
		public static final int whatsapp_no_content = 0x7f0c03be;
		public static final int whatsapp_showword = 0x7f0c03bf;
		public static final int wifi_amend_load_data = 0x7f0c03c0;
		public static final int wifi_amend_name_it = 0x7f0c03c1;
		public static final int wifi_amend_text_content = 0x7f0c03c2;
		public static final int wifi_amend_title = 0x7f0c03c3;
		public static final int wifi_modify_error = 0x7f0c03c4;
		public static final int wifi_position2_no_message = 0x7f0c03c5;
		public static final int wifi_position2_tip = 0x7f0c03c6;
		public static final int wifi_position2_title = 0x7f0c03c7;
		public static final int ynote_content = 0x7f0c03c8;
		public static final int ynote_no_client = 0x7f0c03c9;
		public static final int ynote_no_content = 0x7f0c03ca;
		public static final int ynote_showword = 0x7f0c03cb;
	}

	/**
	 * Type byte 0x0b covers files kept under their raw bytes. Resources.openRawResource returns an
	 * InputStream for these, and the caller has to close it.
	 */
	public static final class RawRes {
		/**
		 * Entry indices here start at 0x0000 and count up with the names in ascending order.
		 */
		public static final int beep = 0x7f0b0000;
		public static final int ble_sound4 = 0x7f0b0001;
		public static final int realm_properties = 0x7f0b0002;
		public static final int shake_sound = 0x7f0b0003;
	}

	/**
	 * Type byte 0x0a holds view IDs. This class has one entry, at index 0x0000. findViewById with
	 * this value only finds a view whose layout declared that ID.
	 */
	public static final class IdRes {
		/**
		 * Inside this class the value is unique. Across classes it is not enough to say which kind
		 * of resource is meant without the type byte, 0x0a here.
		 */
		public static final int main = 0x7f0a0000;
	}

	/**
	 * Type byte 0x09 covers layout files. Pass these values to setContentView or
	 * LayoutInflater.inflate, not to getString, because the type byte decides which table the
	 * lookup uses.
	 */
	public static final class LayoutRes {
		/**
		 * Entries here go from 0x7f090000 upward in name order, the same scheme as the other
		 * classes with a different type byte.
		 */
		public static final int a_map_area_setting = 0x7f090000;
		public static final int about_us_layout = 0x7f090001;
		public static final int about_us_layout_coolpad = 0x7f090002;
		public static final int activity_capture = 0x7f090003;
		public static final int activity_pager = 0x7f090004;
		public static final int activity_qr_scan = 0x7f090005;
		public static final int activity_title = 0x7f090006;
		public static final int add_child_layout = 0x7f090007;
		public static final int add_child_style_dialog = 0x7f090008;
		public static final int amap_all_tracker_location = 0x7f090009;
		public static final int amap_history_location = 0x7f09000a;
		public static final int amap_history_location2 = 0x7f09000b;
		public static final int baidu_all_tracker_location = 0x7f09000c;
		public static final int baidu_area_set = 0x7f09000d;
		public static final int baidu_area_set_1 = 0x7f09000e;
		public static final int baidu_area_set_2 = 0x7f09000f;
		public static final int baidu_area_set_3 = 0x7f090010;
		public static final int baidu_history_location = 0x7f090011;
		public static final int calendar_popuwindow = 0x7f090012;
		public static final int change_password_layout = 0x7f090013;
		public static final int chat_main = 0x7f090014;
		public static final int check_press = 0x7f090015;
		public static final int check_version = 0x7f090016;
		public static final int child_admin = 0x7f090017;
		public static final int child_admin_fragment = 0x7f090018;
		public static final int child_data_info_layout = 0x7f090019;
		public static final int child_list_layout = 0x7f09001a;
		public static final int child_number_layout = 0x7f09001b;
		public static final int children_group_list = 0x7f09001c;
		public static final int contact_us = 0x7f09001d;
		public static final int contact_us_lbn = 0x7f09001e;
		public static final int contact_us_zhyx = 0x7f09001f;
		public static final int default_contact_us_bg = 0x7f090020;
		public static final int detail_message = 0x7f090021;
		public static final int dialog_android_time_picker = 0x7f090022;
		public static final int dialog_ble_updata = 0x7f090023;
		public static final int dialog_comment = 0x7f090024;
		public static final int dialog_confirm = 0x7f090025;
		public static final int dialog_create_group = 0x7f090026;
		public static final int dialog_del_tra_his_loc = 0x7f090027;
		public static final int dialog_location_type = 0x7f090028;
		public static final int dialog_ok_confirm = 0x7f090029;
		public static final int dialog_set_hit_level = 0x7f09002a;
		public static final int dialog_time_picker = 0x7f09002b;
		public static final int dialog_updata_location = 0x7f09002c;
		public static final int dialog_updata_location_lower = 0x7f09002d;
		public static final int dialog_validation_code = 0x7f09002e;
		public static final int diao_show_family_member_photo = 0x7f09002f;
		public static final int diao_show_family_member_photo2 = 0x7f090030;
		public static final int edit_chat_item_dialog = 0x7f090031;
		public static final int edit_single_child_dialog = 0x7f090032;
		public static final int edit_single_position2_dialog = 0x7f090033;
		public static final int edit_single_wifi_dialog = 0x7f090034;
		public static final int game_course = 0x7f090035;
		public static final int game_drum_layout = 0x7f090036;
		public static final int game_gun_layout = 0x7f090037;
		public static final int game_magic_wand_layout = 0x7f090038;
		public static final int google_all_tracker_location = 0x7f090039;
		public static final int google_history_location = 0x7f09003a;
		public static final int google_map_area_setting = 0x7f09003b;
		public static final int goupe_title_info = 0x7f09003c;
		public static final int group_main = 0x7f09003d;
		public static final int group_view_1 = 0x7f09003e;
		public static final int group_view_2 = 0x7f09003f;
		public static final int groupe_title_info_2 = 0x7f090040;
		public static final int guide_dialog = 0x7f090041;
		public static final int help = 0x7f090042;
		public static final int help_image = 0x7f090043;
		public static final int help_imager_point = 0x7f090044;
		public static final int history_info_widow = 0x7f090045;
		public static final int homeschool_remind = 0x7f090046;
		public static final int infowindow_wifi_amend = 0x7f090047;
		public static final int input_dialog = 0x7f090048;
		public static final int insurance_activity = 0x7f090049;
		public static final int insurance_check_fragment = 0x7f09004a;
		public static final int insurance_clause = 0x7f09004b;
		public static final int insurance_detail_fragment = 0x7f09004c;
		public static final int insurance_fragment = 0x7f09004d;
		public static final int insurance_join_fragment = 0x7f09004e;
		public static final int introduce = 0x7f09004f;
		public static final int introduce_en = 0x7f090050;
		public static final int introduce_page_0 = 0x7f090051;
		public static final int introduce_page_1 = 0x7f090052;
		public static final int introduce_page_2 = 0x7f090053;
		public static final int introduce_page_3 = 0x7f090054;
		public static final int introduce_page_4 = 0x7f090055;
		public static final int introduce_page_5 = 0x7f090056;
		public static final int introduce_page_6 = 0x7f090057;
		public static final int introduce_page_7 = 0x7f090058;
		public static final int introduce_page_8 = 0x7f090059;
		public static final int introduce_page_9 = 0x7f09005a;
		public static final int introduce_page_bg = 0x7f09005b;
		public static final int introduce_page_en_0 = 0x7f09005c;
		public static final int introduce_page_en_1 = 0x7f09005d;
		public static final int introduce_page_en_2 = 0x7f09005e;
		public static final int introduce_page_en_3 = 0x7f09005f;
		public static final int introduce_page_en_4 = 0x7f090060;
		public static final int introduce_page_en_5 = 0x7f090061;
		public static final int introduce_page_en_6 = 0x7f090062;
		public static final int introduce_page_en_7 = 0x7f090063;
		public static final int introduce_page_en_8 = 0x7f090064;
		public static final int introduce_page_en_9 = 0x7f090065;
		public static final int introduce_set_family = 0x7f090066;
		public static final int introduce_set_family_en = 0x7f090067;
		public static final int item_all_mms = 0x7f090068;
		public static final int item_ble_updata = 0x7f090069;
		public static final int item_chat_list = 0x7f09006a;
		public static final int item_child_admin = 0x7f09006b;
		public static final int item_diao_photo = 0x7f09006c;
		public static final int item_diao_photo2 = 0x7f09006d;
		public static final int item_grid_dialog = 0x7f09006e;
		public static final int item_grid_dialog_photo = 0x7f09006f;
		public static final int item_image = 0x7f090070;
		public static final int item_list_group_member = 0x7f090071;
		public static final int item_list_group_member_2 = 0x7f090072;
		public static final int item_location_baidu = 0x7f090073;
		public static final int item_location_google = 0x7f090074;
		public static final int item_location_google2 = 0x7f090075;
		public static final int item_my_message = 0x7f090076;
		public static final int item_setting = 0x7f090077;
		public static final int item_wifi_details = 0x7f090078;
		public static final int item_wifi_details_2 = 0x7f090079;
		public static final int kid_walk = 0x7f09007a;
		public static final int layout2_loop = 0x7f09007b;
		public static final int list = 0x7f09007c;
		public static final int list_child_item = 0x7f09007d;
		public static final int list_ex_dialog = 0x7f09007e;
		public static final int list_group_member = 0x7f09007f;
		public static final int location_dialog = 0x7f090080;
		public static final int log_in_layout = 0x7f090081;
		public static final int logindialog = 0x7f090082;
		public static final int logo = 0x7f090083;
		public static final int main_map_layout = 0x7f090084;
		public static final int map_my_loc_view = 0x7f090085;
		public static final int map_overlay_view = 0x7f090086;
		public static final int map_overlay_view2 = 0x7f090087;
		public static final int map_overlay_view2_smalle = 0x7f090088;
		public static final int map_set_home_school_location = 0x7f090089;
		public static final int map_sildmenu_right = 0x7f09008a;
		public static final int menu_frame = 0x7f09008b;
		public static final int my_message = 0x7f09008c;
		public static final int notification_action = 0x7f09008d;
		public static final int notification_action_tombstone = 0x7f09008e;
		public static final int notification_media_action = 0x7f09008f;
		public static final int notification_media_cancel_action = 0x7f090090;
		public static final int notification_template_big_media = 0x7f090091;
		public static final int notification_template_big_media_custom = 0x7f090092;
		public static final int notification_template_big_media_narrow = 0x7f090093;
		public static final int notification_template_big_media_narrow_custom = 0x7f090094;
		public static final int notification_template_custom_big = 0x7f090095;
		public static final int notification_template_icon_group = 0x7f090096;
		public static final int notification_template_lines_media = 0x7f090097;
		public static final int notification_template_media = 0x7f090098;
		public static final int notification_template_media_custom = 0x7f090099;
		public static final int notification_template_part_chronometer = 0x7f09009a;
		public static final int notification_template_part_time = 0x7f09009b;
		public static final int object_management = 0x7f09009c;
		public static final int ota_updata = 0x7f09009d;
		public static final int perfect_information_dialog = 0x7f09009e;
		public static final int position2_layout = 0x7f09009f;
		public static final int position2_list_item = 0x7f0900a0;
		public static final int position_amend = 0x7f0900a1;
		public static final int position_to_layout = 0x7f0900a2;
		public static final int position_to_layout2 = 0x7f0900a3;
		public static final int position_to_layout_gmap = 0x7f0900a4;
		public static final int position_to_layout_map = 0x7f0900a5;
		public static final int position_to_main = 0x7f0900a6;
		public static final int pull_to_fresh_header = 0x7f0900a7;
		public static final int qrcode_view = 0x7f0900a8;
		public static final int refresh_dialog = 0x7f0900a9;
		public static final int regdialog = 0x7f0900aa;
		public static final int register_auto_complete_item = 0x7f0900ab;
		public static final int register_layout = 0x7f0900ac;
		public static final int remind_home_school = 0x7f0900ad;
		public static final int right_seven_button = 0x7f0900ae;
		public static final int right_seven_button_illustration = 0x7f0900af;
		public static final int row = 0x7f0900b0;
		public static final int select_image_dialog = 0x7f0900b1;
		public static final int set_family_num_layout = 0x7f0900b2;
		public static final int set_home_school_location = 0x7f0900b3;
		public static final int set_quiet_time1 = 0x7f0900b4;
		public static final int set_quiet_time_item = 0x7f0900b5;
		public static final int set_time_act = 0x7f0900b6;
		public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f0900b7;
		public static final int shake_umeng_socialize_share_dlg = 0x7f0900b8;
		public static final int share_layout = 0x7f0900b9;
		public static final int share_list_layout = 0x7f0900ba;
		public static final int show_ble_layout = 0x7f0900bb;
		public static final int signature_activity = 0x7f0900bc;
		public static final int sim_management = 0x7f0900bd;
		public static final int software_operation_guide = 0x7f0900be;
		public static final int spinner = 0x7f0900bf;
		public static final int sport_layout = 0x7f0900c0;
		public static final int status_list_item = 0x7f0900c1;
		public static final int tb_munion_aditem = 0x7f0900c2;
		public static final int tb_munion_adview = 0x7f0900c3;
		public static final int umeng_bak_at_list = 0x7f0900c4;
		public static final int umeng_bak_at_list_item = 0x7f0900c5;
		public static final int umeng_bak_platform_item_simple = 0x7f0900c6;
		public static final int umeng_bak_platform_selector_dialog = 0x7f0900c7;
		public static final int umeng_common_download_notification = 0x7f0900c8;
		public static final int umeng_socialize_actionbar = 0x7f0900c9;
		public static final int umeng_socialize_at_item = 0x7f0900ca;
		public static final int umeng_socialize_at_overlay = 0x7f0900cb;
		public static final int umeng_socialize_at_view = 0x7f0900cc;
		public static final int umeng_socialize_base_alert_dialog = 0x7f0900cd;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f0900ce;
		public static final int umeng_socialize_bind_select_dialog = 0x7f0900cf;
		public static final int umeng_socialize_comment_content = 0x7f0900d0;
		public static final int umeng_socialize_comment_detail = 0x7f0900d1;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f0900d2;
		public static final int umeng_socialize_comment_item = 0x7f0900d3;
		public static final int umeng_socialize_comment_more = 0x7f0900d4;
		public static final int umeng_socialize_comment_view = 0x7f0900d5;
		public static final int umeng_socialize_composer_header = 0x7f0900d6;
		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f0900d7;
		public static final int umeng_socialize_failed_load_page = 0x7f0900d8;
		public static final int umeng_socialize_full_alert_dialog = 0x7f0900d9;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f0900da;
		public static final int umeng_socialize_full_curtain = 0x7f0900db;
		public static final int umeng_socialize_oauth_dialog = 0x7f0900dc;
		public static final int umeng_socialize_post_comment = 0x7f0900dd;
		public static final int umeng_socialize_post_comment_platform = 0x7f0900de;
		public static final int umeng_socialize_post_share = 0x7f0900df;
		public static final int umeng_socialize_pull_to_refresh_header = 0x7f0900e0;
		public static final int umeng_socialize_shareboard_item = 0x7f0900e1;
		public static final int umeng_socialize_simple_spinner_item = 0x7f0900e2;
		public static final int umeng_socialize_titile_bar = 0x7f0900e3;
		public static final int umeng_socialize_titile_bar_comment = 0x7f0900e4;
		public static final int umeng_socialize_ucenter = 0x7f0900e5;
		public static final int umeng_socialize_ucenter_platform_item = 0x7f0900e6;
		public static final int umeng_update_dialog = 0x7f0900e7;
		/**
		 * This shares its name with the string entry 0x7f0c03af. The type byte, 0x09 here and 0x0c
		 * there, is the only thing that tells the two apart at run time.
		 */
		public static final int user_agreement = 0x7f0900e8;
		public static final int user_info_back = 0x7f0900e9;
		public static final int week_dialog = 0x7f0900ea;
		public static final int week_item = 0x7f0900eb;
		public static final int wifi_amend_layout = 0x7f0900ec;
		public static final int wifi_amend_list_item = 0x7f0900ed;
	}
}
