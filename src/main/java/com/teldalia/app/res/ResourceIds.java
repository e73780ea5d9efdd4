/*
 * Holds only compile-time data: int constants that name Android resource IDs, split into nested
 * classes by resource type, plus StyleableIds, which pairs int[] tables of attribute IDs with
 * index constants into those tables. Each ID class has its own second byte under the shared 0x7f
 * top byte, from 0x01 for Anim up to 0x0d for StyleIds. Drawable and Drawable2 both use 0x06 and
 * meet at 0x7f0600d2 and 0x7f0600d3, so no ID of one class equals an ID of a class of another
 * type. Within a class, names run in character-code order (capitals, then underscore, then
 * lowercase) and values rise with them, so numbered names such as num_one to num_eight, or the
 * weekday strings, do not follow counting order. Several classes write one base literal and derive
 * every later field as base plus an offset. StyleableIds arrays hold literal copies of Attr
 * values: 2130903040, which is Attr.alpha, sits at ColorStateListItem index 2.
 */
package com.teldalia.app.res;

// Resource ID constants, one nested group per resource type.
public final class ResourceIds {
	/**
	 * String IDs use type byte 0x0c. Albums is 2131492864, which is 0x7f0c0000, and ynote_showword
	 * is 0x7f0c03cb, 971 above it. The 811 fields leave 161 numbers in that span that no field
	 * here holds, so a string ID cannot be found by counting fields from the top. A number taken
	 * from one of those holes matches no name in this class. The decimal spelling used first and
	 * the hex spelling used later form one rising sequence.
	 */
	public static final class StringIds {
		/**
		 * Capitalised names come first because A to Z (0x41 to 0x5a) sort below the underscore
		 * (0x5f) and below a to z (0x61 to 0x7a). That is why Albums holds the lowest string ID,
		 * and why every name from Albums to UMUpdateTitle comes before any name that starts with
		 * an underscore or a lowercase letter.
		 */
		public static final int Albums = 2131492864;
		/**
		 * The seven Enter_ names take 2131492865 to 2131492871 without a break, so Enter_account +
		 * 6 equals Enter_suggestion. Their input_ counterparts further down start at input_account
		 * 2131493183 but skip 2131493186 and 2131493189, so the two families cannot be matched by
		 * one fixed offset.
		 */
		public static final int Enter_account = 2131492865;
		public static final int Enter_aut_num = 2131492866;
		public static final int Enter_contact_info = 2131492867;
		public static final int Enter_imei_num = 2131492868;
		public static final int Enter_my_sim_num = 2131492869;
		public static final int Enter_sim_num = 2131492870;
		public static final int Enter_suggestion = 2131492871;
		public static final int Generate_qrcode = 2131492872;
		/**
		 * The UM names fill 2131492873 to 2131492886, fourteen values in a row. They are ordered
		 * by spelling, so UMIgnore (2131492877) comes before UMNewVersion and UMNotNow, and
		 * UMUpdateTitle is last at 2131492886. The order says nothing about the order in which any
		 * screen shows them.
		 */
		public static final int UMAppUpdate = 2131492873;
		public static final int UMBreak_Network = 2131492874;
		public static final int UMDialog_InstallAPK = 2131492875;
		public static final int UMGprsCondition = 2131492876;
		public static final int UMIgnore = 2131492877;
		public static final int UMNewVersion = 2131492878;
		public static final int UMNotNow = 2131492879;
		public static final int UMTargetSize = 2131492880;
		public static final int UMToast_IsUpdating = 2131492881;
		public static final int UMUpdateCheck = 2131492882;
		public static final int UMUpdateContent = 2131492883;
		public static final int UMUpdateNow = 2131492884;
		public static final int UMUpdateSize = 2131492885;
		public static final int UMUpdateTitle = 2131492886;
		/**
		 * Names that start with an underscore sit between the capitalised and the lowercase names.
		 * This run has holes: _add is 2131492887 and _birthday is 2131492889, and between _name
		 * (2131492897) and _number (2131492901) three values are missing. So _add + 1 is not a
		 * string ID of this class.
		 */
		public static final int _add = 2131492887;
		public static final int _birthday = 2131492889;
		public static final int _delete = 2131492890;
		public static final int _edit_obj = 2131492892;
		public static final int _email = 2131492893;
		public static final int _height = 2131492894;
		public static final int _imei = 2131492895;
		public static final int _my_number = 2131492896;
		public static final int _name = 2131492897;
		public static final int _number = 2131492901;
		public static final int _password = 2131492902;
		public static final int _register = 2131492903;
		public static final int _save = 2131492904;
		public static final int _submit = 2131492906;
		public static final int _update = 2131492907;
		public static final int _weight = 2131492908;
		/**
		 * Lowercase names start here and form the last and largest block. account_cannot_null, at
		 * 2131492909, is 45 above Albums.
		 */
		public static final int account_cannot_null = 2131492909;
		/**
		 * accurate_model, accurate_model_detail and accurate_model_detail_s are 2131492910 to
		 * 2131492912. Each name is one above the shorter name it extends, because nothing else
		 * sorts between them. normal_model and its two detail names repeat the same shape at
		 * 2131493323 to 2131493325.
		 */
		public static final int accurate_model = 2131492910;
		public static final int accurate_model_detail = 2131492911;
		public static final int accurate_model_detail_s = 2131492912;
		public static final int acsp_user_agreement = 2131492913;
		public static final int actual_finished = 2131492915;
		public static final int add_by_other = 2131492916;
		public static final int add_by_scan_qrcode = 2131492917;
		public static final int add_child_limit = 2131492919;
		public static final int add_local_phone_number = 2131492921;
		public static final int again_click_exit = 2131492925;
		public static final int agree = 2131492926;
		public static final int all_objects_location = 2131492927;
		public static final int app_name = 2131492928;
		public static final int area_have_set = 2131492929;
		public static final int area_set_err = 2131492930;
		/**
		 * arrived_home (2131492931) and arrived_home_late (2131492932) are adjacent, as are
		 * arrived_school and arrived_school_late at 2131492933 and 2131492934. The pairing by +1
		 * holds only because no other name sorts between each word and its _late form.
		 */
		public static final int arrived_home = 2131492931;
		public static final int arrived_home_late = 2131492932;
		public static final int arrived_school = 2131492933;
		public static final int arrived_school_late = 2131492934;
		public static final int associate_watch = 2131492935;
		public static final int at_school = 2131492936;
		public static final int auth_not_null = 2131492937;
		public static final int auto_login = 2131492938;
		public static final int backinfo_contact_no_null = 2131492939;
		public static final int birthday_colon = 2131492941;
		/**
		 * The ble_, blt_ and blu_ names interleave by spelling: ble_is_new 2131492942,
		 * ble_not_support 2131492943, blt_follow 2131492946, then the blu_ run from 2131492947.
		 * Inside that stretch no field holds 2131492944, 2131492945 or 2131492949.
		 */
		public static final int ble_is_new = 2131492942;
		public static final int ble_not_support = 2131492943;
		public static final int blt_follow = 2131492946;
		public static final int blu_ble_closed = 2131492947;
		public static final int blu_can_no_find = 2131492948;
		public static final int blu_connect_suess = 2131492950;
		public static final int blu_connecting = 2131492951;
		public static final int blu_dis_connect = 2131492952;
		public static final int blu_is_child_nearby = 2131492953;
		public static final int blu_not_supported = 2131492954;
		public static final int blu_notify_connect_again = 2131492955;
		public static final int blu_notify_dis = 2131492956;
		public static final int boy_text = 2131492958;
		/**
		 * btn_cancel and btn_ok here are 2131492960 and 2131492961. Id also declares btn_cancel
		 * (2131165276) and btn_ok (2131165290), and Drawable declares btn_ok (2131099729). The
		 * nested class named in a reference decides which number the caller gets, and a wrong
		 * class still gives a plain int of another type byte.
		 */
		public static final int btn_cancel = 2131492960;
		public static final int btn_ok = 2131492961;
		public static final int btn_upgrade = 2131492963;
		/**
		 * change_password, change_password_failed, change_password_success and changing_password
		 * hold 2131492964 to 2131492967 in that order. "change_" sorts before "changi" because the
		 * underscore sorts below lowercase letters.
		 */
		public static final int change_password = 2131492964;
		public static final int change_password_failed = 2131492965;
		public static final int change_password_success = 2131492966;
		public static final int changing_password = 2131492967;
		public static final int chat_choose_capture = 2131492968;
		public static final int chat_set_user_icon = 2131492969;
		public static final int chat_user_icon_change = 2131492970;
		/**
		 * The check_ run spans 2131492971 to 2131492982 but skips 2131492975, the number that
		 * would fall between check_i_am_child_relation (2131492974) and check_no_admin
		 * (2131492976).
		 */
		public static final int check_all_objects_location = 2131492971;
		public static final int check_data = 2131492972;
		public static final int check_get_admin_info = 2131492973;
		public static final int check_i_am_child_relation = 2131492974;
		public static final int check_no_admin = 2131492976;
		public static final int check_object = 2131492977;
		public static final int check_query_over_time = 2131492978;
		public static final int check_terminate_bind = 2131492979;
		public static final int check_terminate_binded = 2131492980;
		public static final int check_update = 2131492981;
		public static final int check_who_name_by = 2131492982;
		public static final int clear_all_his_loc_dialog = 2131492983;
		public static final int click_to_location = 2131492985;
		public static final int close_location_warn = 2131492986;
		public static final int close_location_warn2 = 2131492987;
		/**
		 * The cmd_ names hold 2131492988 to 2131492992 with no gap. cmd_respone_success and
		 * cmd_respone_success_send are adjacent because one name extends the other.
		 */
		public static final int cmd_not_line_recall = 2131492988;
		public static final int cmd_not_line_respone = 2131492989;
		public static final int cmd_not_line_respone_fail = 2131492990;
		public static final int cmd_respone_success = 2131492991;
		public static final int cmd_respone_success_send = 2131492992;
		public static final int collision_switch = 2131492993;
		/**
		 * The com_facebook_ names hold 2131492994 to 2131493018, 25 values with no gap, so the
		 * first plus 24 gives com_facebook_usersettingsfragment_not_logged_in. They follow
		 * collision_switch because "com" sorts after "col".
		 */
		public static final int com_facebook_choose_friends = 2131492994;
		public static final int com_facebook_dialogloginactivity_ok_button = 2131492995;
		public static final int com_facebook_internet_permission_error_message = 2131492996;
		public static final int com_facebook_internet_permission_error_title = 2131492997;
		public static final int com_facebook_loading = 2131492998;
		public static final int com_facebook_loginview_cancel_action = 2131492999;
		public static final int com_facebook_loginview_log_in_button = 2131493000;
		public static final int com_facebook_loginview_log_out_action = 2131493001;
		public static final int com_facebook_loginview_log_out_button = 2131493002;
		public static final int com_facebook_loginview_logged_in_as = 2131493003;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131493004;
		public static final int com_facebook_logo_content_description = 2131493005;
		public static final int com_facebook_nearby = 2131493006;
		public static final int com_facebook_picker_done_button_text = 2131493007;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131493008;
		public static final int com_facebook_placepicker_subtitle_format = 2131493009;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131493010;
		public static final int com_facebook_requesterror_password_changed = 2131493011;
		public static final int com_facebook_requesterror_permissions = 2131493012;
		public static final int com_facebook_requesterror_reconnect = 2131493013;
		public static final int com_facebook_requesterror_relogin = 2131493014;
		public static final int com_facebook_requesterror_web_login = 2131493015;
		public static final int com_facebook_usersettingsfragment_log_in_button = 2131493016;
		public static final int com_facebook_usersettingsfragment_logged_in = 2131493017;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131493018;
		/**
		 * confirm_password, confirm_set_time, the confirmation_ names and contact_us run from
		 * 2131493019 to 2131493026. No field holds 2131493024, which falls between
		 * confirmation_box and confirmation_time_picker.
		 */
		public static final int confirm_password = 2131493019;
		public static final int confirm_set_time = 2131493020;
		public static final int confirmation_ble_cancle = 2131493021;
		public static final int confirmation_ble_updata = 2131493022;
		public static final int confirmation_box = 2131493023;
		public static final int confirmation_time_picker = 2131493025;
		public static final int contact_us = 2131493026;
		public static final int create_object = 2131493027;
		public static final int creating_wearer = 2131493028;
		public static final int current_account = 2131493029;
		/**
		 * The current_ names fill 2131493029 to 2131493035. current_version and
		 * current_version_code are string IDs like the rest, and neither holds a version number.
		 */
		public static final int current_all_walk_steps = 2131493030;
		public static final int current_imei_repeated = 2131493031;
		public static final int current_location = 2131493032;
		public static final int current_steps = 2131493033;
		public static final int current_version = 2131493034;
		public static final int current_version_code = 2131493035;
		public static final int default_address = 2131493036;
		public static final int del_all_text_message = 2131493038;
		public static final int del_family_num = 2131493039;
		/**
		 * The three dfu_settings_ names are 2131493040 to 2131493042 and begin a 21-value run of
		 * dfu_ strings that ends at dfu_unknown_name, 2131493060.
		 */
		public static final int dfu_settings_dfu = 2131493040;
		public static final int dfu_settings_dfu_number_of_packets_label = 2131493041;
		public static final int dfu_settings_dfu_packets_receipt_notification_label = 2131493042;
		/**
		 * Every dfu_status_ word from abored to validating has its _msg text exactly one above it
		 * (2131493043 and 2131493044, up to 2131493058 and 2131493059), except
		 * dfu_status_initializing. Adding 1 to 2131493053 gives dfu_status_starting, not a
		 * message. So any status-to-message step of +1 has to treat initializing on its own.
		 */
		public static final int dfu_status_abored = 2131493043;
		public static final int dfu_status_aborted_msg = 2131493044;
		public static final int dfu_status_completed = 2131493045;
		public static final int dfu_status_completed_msg = 2131493046;
		public static final int dfu_status_connecting = 2131493047;
		public static final int dfu_status_connecting_msg = 2131493048;
		public static final int dfu_status_disconnecting = 2131493049;
		public static final int dfu_status_disconnecting_msg = 2131493050;
		public static final int dfu_status_error = 2131493051;
		public static final int dfu_status_error_msg = 2131493052;
		public static final int dfu_status_initializing = 2131493053;
		public static final int dfu_status_starting = 2131493054;
		public static final int dfu_status_starting_msg = 2131493055;
		public static final int dfu_status_uploading = 2131493056;
		public static final int dfu_status_uploading_msg = 2131493057;
		public static final int dfu_status_validating = 2131493058;
		public static final int dfu_status_validating_msg = 2131493059;
		public static final int dfu_unknown_name = 2131493060;
		/**
		 * The dialog_confirm_ names are not dense. Among the send_mess variants, no field holds
		 * 2131493065, 2131493067, 2131493068, 2131493070 to 2131493073, 2131493075, 2131493078 or
		 * 2131493079, so the next confirm text cannot be reached by adding one.
		 */
		public static final int dialog_confirm_delete_child = 2131493061;
		public static final int dialog_confirm_exit_add = 2131493062;
		public static final int dialog_confirm_exit_edit = 2131493063;
		public static final int dialog_confirm_send_mess = 2131493064;
		public static final int dialog_confirm_send_mess_clear_family_or = 2131493066;
		public static final int dialog_confirm_send_mess_clear_quite_times_socket = 2131493069;
		public static final int dialog_confirm_send_mess_location = 2131493074;
		public static final int dialog_confirm_send_mess_set = 2131493076;
		public static final int dialog_confirm_send_mess_set_hit = 2131493077;
		public static final int dialog_confirm_set_family_frist = 2131493080;
		/**
		 * The four dialog_err_ names are contiguous from 2131493081 to 2131493084. The
		 * dialog_message_ names after them skip 2131493087, 2131493088 and 2131493090.
		 */
		public static final int dialog_err_exit = 2131493081;
		public static final int dialog_err_login = 2131493082;
		public static final int dialog_err_more_user_login = 2131493083;
		public static final int dialog_err_title = 2131493084;
		public static final int dialog_message_all_location = 2131493085;
		public static final int dialog_message_del = 2131493086;
		public static final int dialog_message_history_location = 2131493089;
		public static final int dialog_message_save_data = 2131493091;
		public static final int dialog_message_signing = 2131493092;
		public static final int dialog_set_time = 2131493094;
		public static final int do_not_remaind = 2131493096;
		public static final int edit_child_2 = 2131493098;
		public static final int edit_child_for_activity = 2131493099;
		public static final int edit_child_pass = 2131493100;
		public static final int email_err = 2131493101;
		public static final int email_not_null = 2131493102;
		public static final int everyday = 2131493104;
		public static final int exit = 2131493105;
		public static final int famliy_update_success = 2131493108;
		public static final int figer_up_cancel_send = 2131493109;
		public static final int find_password = 2131493111;
		/**
		 * flickr_content, flickr_no_client, flickr_no_content and flickr_showword take four
		 * consecutive values, 2131493112 to 2131493115. kakao_, line_, tumblr_, whatsapp_ and
		 * ynote_ repeat this four-name shape. linkedin_ and pocket_ have no _no_content, so adding
		 * a fixed offset to a _content ID lands on a different name for those two.
		 */
		public static final int flickr_content = 2131493112;
		public static final int flickr_no_client = 2131493113;
		public static final int flickr_no_content = 2131493114;
		public static final int flickr_showword = 2131493115;
		public static final int follow_time_text = 2131493117;
		public static final int forget_password = 2131493118;
		/**
		 * The weekday names sort alphabetically, not by calendar: friday 2131493119, monday
		 * 2131493299, saturday 2131493519, sunday 2131493619, thursday 0x7f0c033c, tuesday
		 * 0x7f0c0356, wednesday 0x7f0c03b9. monday + 1 is 2131493300, which is name_not_content,
		 * so code that needs the days in week order has to list the seven constants itself.
		 */
		public static final int friday = 2131493119;
		/**
		 * The game_ strings fill 2131493120 to 2131493138, nineteen values in a row. Each
		 * game_type_ name is exactly 9 above its game_content_4_ partner: drum 2131493136 against
		 * 2131493127, gun 2131493137 against 2131493128, and magic 2131493138 against 2131493129.
		 */
		public static final int game_begin_game = 2131493120;
		public static final int game_close_game = 2131493121;
		public static final int game_closed = 2131493122;
		/**
		 * From here to text_play the initializers are aligned with tabs. Whitespace has no effect
		 * on the values, which go on rising by the same rule.
		 */
		public static final int game_closing 							= 2131493123;
		public static final int game_content_1 							= 2131493124;
		public static final int game_content_2 							= 2131493125;
		public static final int game_content_3 							= 2131493126;
		public static final int game_content_4_drum 					= 2131493127;
		public static final int game_content_4_gun 						= 2131493128;
		public static final int game_content_4_magic 					= 2131493129;
		public static final int game_course 							= 2131493130;
		public static final int game_hand_left 							= 2131493131;
		public static final int game_hand_right 						= 2131493132;
		public static final int game_opened 							= 2131493133;
		public static final int game_opening 							= 2131493134;
		public static final int game_over_time 							= 2131493135;
		public static final int game_type_drum 							= 2131493136;
		public static final int game_type_gun 							= 2131493137;
		public static final int game_type_magic 						= 2131493138;

		/**
		 * gender_colon (2131493139) continues directly from game_type_magic (2131493138). The
		 * blank line above is layout only and marks no change of range.
		 */
		public static final int gender_colon 							= 2131493139;
		public static final int get_current_location 					= 2131493140;
		public static final int get_current_location_sms 				= 2131493141;
		public static final int get_location_type_dialog 				= 2131493142;
		public static final int getting_current_location 				= 2131493143;
		public static final int girl_text 								= 2131493144;
		public static final int guanfangwangzhan 						= 2131493145;
		public static final int has_no_child 							= 2131493146;
		public static final int has_no_sim_card 						= 2131493147;
		public static final int have_no_text_message 					= 2131493149;
		public static final int head_version 							= 2131493150;
		public static final int height_not_null 						= 2131493151;
		public static final int height_unit 							= 2131493152;
		/**
		 * hint_Enter_name comes before hint_height because the capital E sorts below every
		 * lowercase letter. No field holds 2131493154 between it and hint_height at 2131493155.
		 */
		public static final int hint_Enter_name 						= 2131493153;
		public static final int hint_height 							= 2131493155;
		public static final int hint_input_name 						= 2131493156;
		public static final int hint_new_password 						= 2131493157;
		public static final int hint_old_password 						= 2131493158;
		public static final int hint_weight 							= 2131493159;
		public static final int history_null 							= 2131493160;
		/**
		 * The hit_ names run from 2131493161 to 2131493173. No field holds 2131493162, 2131493169
		 * or 2131493171, so only the hit_level_ block inside this run is dense.
		 */
		public static final int hit_confirm_password 					= 2131493161;
		public static final int hit_current_level 						= 2131493163;
		public static final int hit_email 								= 2131493164;
		/**
		 * hit_level_n is 2131493164 + n for n from 1 to 4, so hit_level_4 is 2131493168. Here
		 * numeric suffix order and sort order agree, because every suffix is a single digit.
		 */
		public static final int hit_level_1 							= 2131493165;
		public static final int hit_level_2 							= 2131493166;
		public static final int hit_level_3 							= 2131493167;
		public static final int hit_level_4 							= 2131493168;
		public static final int hit_notify_level 						= 2131493170;
		/**
		 * In each sim request pair the close ID is one below the start ID, because "close" sorts
		 * before "start": hit_ 2131493172 and 2131493173, step_ 2131493614 and 2131493615, watch_
		 * 0x7f0c03b5 and 0x7f0c03b6. state_send_sim_close_request_net (2131493610) has no start
		 * partner.
		 */
		public static final int hit_send_sim_close_request_net 			= 2131493172;
		public static final int hit_send_sim_start_request_net 			= 2131493173;
		public static final int hm_blu_error 							= 2131493174;
		/**
		 * home, home_location, homeschool_remind and homeschool_state are 2131493175 to
		 * 2131493178. "home_" sorts before "homes" because the underscore sorts below lowercase
		 * letters.
		 */
		public static final int home 									= 2131493175;
		public static final int home_location 							= 2131493176;
		public static final int homeschool_remind 						= 2131493177;
		public static final int homeschool_state 						= 2131493178;
		public static final int image_content_description 				= 2131493179;
		public static final int imei_length_fifteen 					= 2131493180;
		public static final int imei_not_null 							= 2131493181;
		public static final int info_title 								= 2131493182;
		/**
		 * The input_ names skip 2131493186 and 2131493189, so input_account + 4 is input_imei_num
		 * (2131493187), not a fifth field in declaration order.
		 */
		public static final int input_account 							= 2131493183;
		public static final int input_aut_num 							= 2131493184;
		public static final int input_contact_info 						= 2131493185;
		public static final int input_imei_num 							= 2131493187;
		public static final int input_my_sim_num 						= 2131493188;
		public static final int input_sim_num 							= 2131493190;
		public static final int input_suggestion 						= 2131493191;
		public static final int install_qq 								= 2131493192;
		public static final int install_weixin 							= 2131493193;
		public static final int install_xinlang 						= 2131493194;
		public static final int interval 								= 2131493195;
		public static final int interval_detail 						= 2131493196;
		/**
		 * The kakao_ four hold 2131493197 to 2131493200 in the same content, no_client,
		 * no_content, showword order as the flickr_ group above.
		 */
		public static final int kakao_content 							= 2131493197;
		public static final int kakao_no_client 						= 2131493198;
		public static final int kakao_no_content 						= 2131493199;
		public static final int kakao_showword 							= 2131493200;
		public static final int label_amended 							= 2131493201;
		public static final int label_amending 							= 2131493202;
		public static final int label_text_label 						= 2131493203;
		public static final int label_text_modify 						= 2131493204;
		public static final int last_address 							= 2131493205;
		public static final int last_data 								= 2131493206;
		public static final int leave_school 							= 2131493207;
		public static final int line_content 							= 2131493208;
		public static final int line_no_client 							= 2131493209;
		public static final int line_no_content 						= 2131493210;
		public static final int line_showword 							= 2131493211;
		/**
		 * The linkedin_ group has three names, 2131493212 to 2131493214, with no _no_content.
		 * linkedin_content + 2 is linkedin_showword, while the same step from flickr_content
		 * reaches flickr_no_content.
		 */
		public static final int linkedin_content 						= 2131493212;
		public static final int linkedin_no_client 						= 2131493213;
		public static final int linkedin_showword 						= 2131493214;
		/**
		 * load (2131493215), load_success_load_all_tarcker (2131493216) and loading (2131493217)
		 * show the underscore rule again: "load_" sorts before "loadi".
		 */
		public static final int load 									= 2131493215;
		public static final int load_success_load_all_tarcker 			= 2131493216;
		public static final int loading 								= 2131493217;
		public static final int loc_name_can_not_be_null 				= 2131493218;
		public static final int local_num_not_null 						= 2131493219;
		/**
		 * The nine location_ names fill 2131493220 to 2131493228. After location_time_out, no
		 * field holds 2131493229 or 2131493230; login_format resumes at 2131493231.
		 */
		public static final int location_failure 						= 2131493220;
		public static final int location_frequency 						= 2131493221;
		public static final int location_mark_map_seletct_location 		= 2131493222;
		public static final int location_mark_select_item_0 			= 2131493223;
		public static final int location_mode 							= 2131493224;
		public static final int location_name 							= 2131493225;
		public static final int location_through_base_station 			= 2131493226;
		public static final int location_time_ok 						= 2131493227;
		public static final int location_time_out 						= 2131493228;
		public static final int login_format 							= 2131493231;
		public static final int login_success 							= 2131493232;
		public static final int login_timeout 							= 2131493233;
		public static final int logining 								= 2131493234;
		/**
		 * map_draw_area is 2131493235 and mark_pic 2131493236. The message_ names then run from
		 * 2131493238 to 2131493242, with 2131493237 and 2131493243 held by no field.
		 */
		public static final int map_draw_area 							= 2131493235;
		public static final int mark_pic 								= 2131493236;
		public static final int message_can_quite_time_finish 			= 2131493238;
		public static final int message_exit 							= 2131493239;
		public static final int message_get_location 					= 2131493240;
		public static final int message_no_history 						= 2131493241;
		public static final int message_no_quite_time 					= 2131493242;
		/**
		 * Names compare character by character, so minute_3 falls between minute_20 and minute_30.
		 * Taken in the order 3, 5, 10, 20, 30 of their suffixes, the IDs are 2131493246,
		 * 2131493248, 2131493244, 2131493245 and 2131493247. A list built by suffix has to name
		 * each field rather than count up from one.
		 */
		public static final int minute_10 								= 2131493244;
		public static final int minute_20 								= 2131493245;
		public static final int minute_3 								= 2131493246;
		public static final int minute_30 								= 2131493247;
		public static final int minute_5 								= 2131493248;
		public static final int mms_data 								= 2131493249;
		/**
		 * modify is 2131493297, 48 above mms_data (2131493249). The 47 numbers between them belong
		 * to no field in this class, which is the widest hole among the string IDs.
		 */
		public static final int modify 									= 2131493297;
		public static final int monday 									= 2131493299;
		public static final int name_not_content 						= 2131493300;
		/**
		 * The net_ names hold 2131493302 and then 2131493304 to 2131493308. No field holds
		 * 2131493303 between net_overdute and net_overdute_reload.
		 */
		public static final int net_overdute 							= 2131493302;
		public static final int net_overdute_reload 					= 2131493304;
		public static final int net_request_err 						= 2131493305;
		public static final int net_server_err 							= 2131493306;
		public static final int net_upload_fail 						= 2131493307;
		public static final int net_weak 								= 2131493308;
		public static final int new_message 							= 2131493309;
		public static final int new_password 							= 2131493310;
		public static final int next_data 								= 2131493311;
		public static final int nick_name 								= 2131493312;
		/**
		 * The no_ names use 2131493315, 2131493316, 2131493318 and 2131493319. The next name,
		 * normal_model, is at 2131493323, so 2131493317 and 2131493320 to 2131493322 belong to no
		 * field.
		 */
		public static final int no_location_his 						= 2131493315;
		public static final int no_longer_prompt 						= 2131493316;
		public static final int no_net_no_load 							= 2131493318;
		public static final int no_net_no_register 						= 2131493319;
		public static final int normal_model 							= 2131493323;
		public static final int normal_model_detail 					= 2131493324;
		public static final int normal_model_detail_s 					= 2131493325;
		/**
		 * The ten not_ names fill 2131493326 to 2131493335 with no gap. Inside them, not_on_line,
		 * not_on_line_fsk and not_on_line_voice are 2131493330 to 2131493332.
		 */
		public static final int not_accurate 							= 2131493326;
		public static final int not_add_child 							= 2131493327;
		public static final int not_agree 								= 2131493328;
		public static final int not_find_updata_file 					= 2131493329;
		public static final int not_on_line 							= 2131493330;
		public static final int not_on_line_fsk 						= 2131493331;
		public static final int not_on_line_voice 						= 2131493332;
		public static final int not_query_more 							= 2131493333;
		public static final int not_run_blu 							= 2131493334;
		public static final int not_updated_yet 						= 2131493335;
		public static final int notice_set_family_text 					= 2131493336;
		public static final int notification_error_ssl_cert_invalid 	= 2131493337;
		/**
		 * The notify_ names hold 2131493338 to 2131493342. notify_contentText comes before
		 * notify_contentTitle because e sorts before i.
		 */
		public static final int notify_contentText 						= 2131493338;
		public static final int notify_contentTitle 					= 2131493339;
		public static final int notify_new_voice 						= 2131493340;
		public static final int notify_new_voice_msg 					= 2131493341;
		public static final int notify_tickertext 						= 2131493342;
		/**
		 * Spelled-out numbers sort alphabetically, so the IDs go eight, five, four, one, seven,
		 * six, three, two from 2131493343 to 2131493350. num_one (2131493346) + 1 is num_seven,
		 * not num_two (2131493350). Any mapping from a count to these texts needs an explicit
		 * table.
		 */
		public static final int num_eight 								= 2131493343;
		public static final int num_five 								= 2131493344;
		public static final int num_four 								= 2131493345;
		public static final int num_one 								= 2131493346;
		public static final int num_seven 								= 2131493347;
		public static final int num_six 								= 2131493348;
		public static final int num_three 								= 2131493349;
		public static final int num_two 								= 2131493350;
		public static final int number_parse_err 						= 2131493351;
		public static final int object_list 							= 2131493352;
		public static final int old_password 							= 2131493353;
		public static final int old_password_incorrect 					= 2131493354;
		public static final int on_way 									= 2131493355;
		/**
		 * open_location_use_area and open_location_use_homeschool are 2131493358 and 2131493359.
		 * No field holds 2131493356 or 2131493357, which lie between on_way and these two.
		 */
		public static final int open_location_use_area 					= 2131493358;
		public static final int open_location_use_homeschool 			= 2131493359;
		public static final int ota_updata 								= 2131493360;
		public static final int out_of_areas 							= 2131493361;
		/**
		 * The eight p2_ names fill 2131493362 to 2131493369 and sort before password_, because the
		 * digit 2 (0x32) is below every letter.
		 */
		public static final int p2_choose_a_wifi 						= 2131493362;
		public static final int p2_create_success 						= 2131493363;
		public static final int p2_my_home 								= 2131493364;
		public static final int p2_no_set_home 							= 2131493365;
		public static final int p2_service_data_error 					= 2131493366;
		public static final int p2_set_home_loc 						= 2131493367;
		public static final int p2_update_success 						= 2131493368;
		public static final int p2_wifi_need_name 						= 2131493369;
		/**
		 * The password_ names are 2131493370 to 2131493375. person_data follows at 2131493377, so
		 * 2131493376 belongs to no field.
		 */
		public static final int password_cannot_empty 					= 2131493370;
		public static final int password_confrim_not_null 				= 2131493371;
		public static final int password_is_same 						= 2131493372;
		public static final int password_length_err 					= 2131493373;
		public static final int password_no_change 						= 2131493374;
		public static final int password_not_equals_confrim 			= 2131493375;
		public static final int person_data 							= 2131493377;
		public static final int phone_number 							= 2131493378;
		public static final int playing_not_delete 						= 2131493379;
		/**
		 * The pocket_ group, like linkedin_, has three names (2131493380 to 2131493382) and no
		 * _no_content.
		 */
		public static final int pocket_content 							= 2131493380;
		public static final int pocket_no_client 						= 2131493381;
		public static final int pocket_showword 						= 2131493382;
		/**
		 * The policy_ strings fill 2131493383 to 2131493451, 69 values without a gap, the largest
		 * dense run in this class. policy_address + 68 is policy_to_receive.
		 */
		public static final int policy_address 							= 2131493383;
		public static final int policy_age_and_timeout 					= 2131493384;
		public static final int policy_attention 						= 2131493385;
		public static final int policy_caution_no_readed 				= 2131493386;
		public static final int policy_check_by_six 					= 2131493387;
		public static final int policy_check_detail 					= 2131493388;
		public static final int policy_checking 						= 2131493389;
		public static final int policy_child_idcard 					= 2131493390;
		public static final int policy_child_imei 						= 2131493391;
		public static final int policy_child_message 					= 2131493392;
		public static final int policy_child_plan 						= 2131493393;
		public static final int policy_commit_policy 					= 2131493394;
		public static final int policy_confirm_and_join 				= 2131493395;
		public static final int policy_dead 							= 2131493396;
		public static final int policy_delete_msg 						= 2131493397;
		public static final int policy_delete_policy 					= 2131493398;
		public static final int policy_detail_message 					= 2131493399;
		public static final int policy_dialog_content 					= 2131493400;
		public static final int policy_effect_time 						= 2131493401;
		public static final int policy_egal_owner 						= 2131493402;
		public static final int policy_email 							= 2131493403;
		public static final int policy_ensure_phone_right 				= 2131493404;
		public static final int policy_executed 						= 2131493405;
		public static final int policy_favoree 							= 2131493406;
		public static final int policy_find_child_idcard 				= 2131493407;
		public static final int policy_free_only_once 					= 2131493408;
		public static final int policy_idcard 							= 2131493409;
		public static final int policy_insidcard_err 					= 2131493410;
		public static final int policy_insidcard_not_null 				= 2131493411;
		public static final int policy_insname_not_null 				= 2131493412;
		public static final int policy_join_now 						= 2131493413;
		public static final int policy_join_plan 						= 2131493414;
		public static final int policy_loading 							= 2131493415;
		public static final int policy_name 							= 2131493416;
		public static final int policy_new_policy 						= 2131493417;
		public static final int policy_no_pass_check 					= 2131493418;
		public static final int policy_only_fa_or_ma 					= 2131493419;
		/**
		 * policy_ph_email and the other policy_ph_ names sort before policy_phemail_err because
		 * the underscore is below e. So 2131493420 to 2131493423 precede 2131493424, although the
		 * names share the letters "ph".
		 */
		public static final int policy_ph_email 						= 2131493420;
		public static final int policy_ph_message 						= 2131493421;
		public static final int policy_ph_signature 					= 2131493422;
		public static final int policy_ph_signature_need 				= 2131493423;
		public static final int policy_phemail_err 						= 2131493424;
		public static final int policy_phemail_not_null 				= 2131493425;
		public static final int policy_phidcard_err 					= 2131493426;
		public static final int policy_phidcard_not_null 				= 2131493427;
		public static final int policy_phname_not_null 					= 2131493428;
		public static final int policy_phone 							= 2131493429;
		public static final int policy_phphone_err 						= 2131493430;
		public static final int policy_phphone_hint 					= 2131493431;
		public static final int policy_phphone_not_null 				= 2131493432;
		public static final int policy_plan 							= 2131493433;
		public static final int policy_read_already 					= 2131493434;
		public static final int policy_relation 						= 2131493435;
		public static final int policy_relation_with_child 				= 2131493436;
		public static final int policy_renew 							= 2131493437;
		public static final int policy_renew_timely 					= 2131493438;
		public static final int policy_share_first 						= 2131493439;
		public static final int policy_signatur_by_hand 				= 2131493440;
		public static final int policy_six_wrong 						= 2131493441;
		public static final int policy_status 							= 2131493442;
		public static final int policy_surrender 						= 2131493443;
		public static final int policy_surrender_checking 				= 2131493444;
		public static final int policy_surrender_msg 					= 2131493445;
		public static final int policy_surrendered 						= 2131493446;
		public static final int policy_the_ph 							= 2131493447;
		public static final int policy_time_out 						= 2131493448;
		public static final int policy_to 								= 2131493449;
		public static final int policy_to_contact_you 					= 2131493450;
		public static final int policy_to_receive 						= 2131493451;
		/**
		 * position_to is 2131493452, and its eleven longer forms follow at 2131493453 to
		 * 2131493463, so the position_to group is twelve dense values.
		 */
		public static final int position_to 							= 2131493452;
		public static final int position_to_adapter_wifi_number 		= 2131493453;
		public static final int position_to_choose_location 			= 2131493454;
		public static final int position_to_choose_map_location 		= 2131493455;
		public static final int position_to_editext_hint 				= 2131493456;
		public static final int position_to_msg_create 					= 2131493457;
		public static final int position_to_msg_update 					= 2131493458;
		public static final int position_to_msg_wait 					= 2131493459;
		public static final int position_to_notify 						= 2131493460;
		public static final int position_to_text 						= 2131493461;
		public static final int position_to_text_no_wifi 				= 2131493462;
		public static final int position_to_wifi 						= 2131493463;
		/**
		 * The power_ names fill 2131493464 to 2131493468. power_saving_mode,
		 * power_saving_mode_detail and power_saving_mode_update are adjacent because each extends
		 * the same prefix.
		 */
		public static final int power_notify_power 						= 2131493464;
		public static final int power_saving_mode 						= 2131493465;
		public static final int power_saving_mode_detail 				= 2131493466;
		public static final int power_saving_mode_update 				= 2131493467;
		public static final int power_show 								= 2131493468;
		public static final int press_and_talk 							= 2131493469;
		/**
		 * pull_to_refresh and its four label names are 2131493470 to 2131493474. refreshing
		 * (2131493501), release_to_refresh (2131493503), updated_at (0x7f0c03ad) and
		 * updated_just_now (0x7f0c03ae) are separate entries elsewhere in this class.
		 */
		public static final int pull_to_refresh 						= 2131493470;
		public static final int pull_to_refresh_pull_label 				= 2131493471;
		public static final int pull_to_refresh_refreshing_label 		= 2131493472;
		public static final int pull_to_refresh_release_label 			= 2131493473;
		public static final int pull_to_refresh_tap_label 				= 2131493474;
		public static final int push_wifi_mark_notify 					= 2131493475;
		public static final int qq 										= 2131493476;
		/**
		 * The qrcode_ names run from 2131493477 to 2131493483. qrcode itself is 2131493477, one
		 * below qrcode_create_failed.
		 */
		public static final int qrcode 									= 2131493477;
		public static final int qrcode_create_failed 					= 2131493478;
		public static final int qrcode_create_time 						= 2131493479;
		public static final int qrcode_minute 							= 2131493480;
		public static final int qrcode_new_family_can 					= 2131493481;
		public static final int qrcode_notice 							= 2131493482;
		public static final int qrcode_notice_content 					= 2131493483;
		/**
		 * quite_time_n is 2131493483 + n for n from 1 to 4. The whole quite_time_ family,
		 * including close, hit, invalid, open, set_times, set_times_max and update_success, fills
		 * 2131493484 to 2131493494 without a gap.
		 */
		public static final int quite_time_1 							= 2131493484;
		public static final int quite_time_2 							= 2131493485;
		public static final int quite_time_3 							= 2131493486;
		public static final int quite_time_4 							= 2131493487;
		public static final int quite_time_close 						= 2131493488;
		public static final int quite_time_hit 							= 2131493489;
		public static final int quite_time_invalid 						= 2131493490;
		public static final int quite_time_open 						= 2131493491;
		public static final int quite_time_set_times 					= 2131493492;
		public static final int quite_time_set_times_max 				= 2131493493;
		public static final int quite_time_update_success 				= 2131493494;
		/**
		 * re_call_phone_null (2131493495) comes before record_stoptalk (2131493496) because "re_"
		 * sorts below "rec". recorde_file_not_exit is 2131493498, so 2131493497 and 2131493499
		 * belong to no field.
		 */
		public static final int re_call_phone_null 						= 2131493495;
		public static final int record_stoptalk 						= 2131493496;
		public static final int recorde_file_not_exit 					= 2131493498;
		public static final int refresh_qrcode 							= 2131493500;
		public static final int refreshing 								= 2131493501;
		public static final int registe_failed 							= 2131493502;
		public static final int release_to_refresh 						= 2131493503;
		public static final int remember_name 							= 2131493504;
		public static final int remind_home_school 						= 2131493505;
		public static final int remind_period 							= 2131493506;
		public static final int req_gesture 							= 2131493507;
		public static final int request_error 							= 2131493508;
		/**
		 * reset_factory and reset_factory_title are 2131493509 and 2131493510. reset_psw is
		 * 2131493514, so 2131493511 to 2131493513 belong to no field.
		 */
		public static final int reset_factory 							= 2131493509;
		public static final int reset_factory_title 					= 2131493510;
		public static final int reset_psw 								= 2131493514;
		public static final int run_backgroung 							= 2131493516;
		public static final int safety_area 							= 2131493517;
		public static final int safety_area_error 						= 2131493518;
		public static final int saturday 								= 2131493519;
		public static final int scan_text 								= 2131493520;
		public static final int school 									= 2131493521;
		public static final int school_location 						= 2131493522;
		public static final int secret_text 							= 2131493523;
		public static final int select_local_image 						= 2131493524;
		public static final int select_location_icon 					= 2131493525;
		/**
		 * The send_ names use 2131493526 to 2131493532 except 2131493528. sending_email
		 * (2131493532) sorts after every send_ name because "send_" is below "sendi".
		 */
		public static final int send_2d_code_dialog_info 				= 2131493526;
		public static final int send_aut 								= 2131493527;
		public static final int send_info_back_ok 						= 2131493529;
		public static final int send_time_set_message 					= 2131493530;
		public static final int send_to_other_familly_members 			= 2131493531;
		public static final int sending_email 							= 2131493532;
		/**
		 * set is 2131493533. The set_ names follow up to set_zdjt at 2131493552, and no field
		 * holds 2131493535 or 2131493551. set_send_zdjt (2131493550) and set_zdjt are two values
		 * apart.
		 */
		public static final int set 									= 2131493533;
		public static final int set_again 								= 2131493534;
		public static final int set_area_first 							= 2131493536;
		public static final int set_err 								= 2131493537;
		public static final int set_family_name 						= 2131493538;
		public static final int set_home_school_info 					= 2131493539;
		public static final int set_home_school_location 				= 2131493540;
		public static final int set_location 							= 2131493541;
		public static final int set_msg_send_failure 					= 2131493542;
		public static final int set_msg_send_success 					= 2131493543;
		public static final int set_msg_send_success_message 			= 2131493544;
		public static final int set_no_safety_area 						= 2131493545;
		public static final int set_over_time 							= 2131493546;
		public static final int set_quite_time_dialog_text 				= 2131493547;
		public static final int set_quite_time_error 					= 2131493548;
		public static final int set_safety_area 						= 2131493549;
		public static final int set_send_zdjt 							= 2131493550;
		public static final int set_zdjt 								= 2131493552;
		/**
		 * setting_area is 2131493554. The other setting_ names resume at 2131493557, so 2131493555
		 * and 2131493556 belong to no field.
		 */
		public static final int setting_area 							= 2131493554;
		public static final int setting_message 						= 2131493557;
		public static final int setting_message_fam 					= 2131493558;
		public static final int setting_my_message 						= 2131493559;
		public static final int setting_object 							= 2131493560;
		public static final int sex_text 								= 2131493561;
		/**
		 * share_circle is 2131493562, and the remaining share_ names hold 2131493564 to
		 * 2131493572. share_qq here (2131493565) is a different string from qq (2131493476).
		 */
		public static final int share_circle 							= 2131493562;
		public static final int share_failed 							= 2131493564;
		public static final int share_qq 								= 2131493565;
		public static final int share_qzone 							= 2131493566;
		public static final int share_sina 								= 2131493567;
		public static final int share_success 							= 2131493568;
		public static final int share_title 							= 2131493569;
		public static final int share_title_ins 						= 2131493570;
		public static final int share_toast 							= 2131493571;
		public static final int share_weixin 							= 2131493572;
		public static final int show_hide_switch 						= 2131493573;
		public static final int sign_in 								= 2131493574;
		public static final int sign_success 							= 2131493575;
		public static final int sign_success_third 						= 2131493576;
		/**
		 * The eight sild_ strings fill 2131493577 to 2131493584. Id also has sild_ names such as
		 * sild_about (2131165843); those are view IDs under type byte 0x07 and never equal these.
		 */
		public static final int sild_about 								= 2131493577;
		public static final int sild_all_location 						= 2131493578;
		public static final int sild_area 								= 2131493579;
		public static final int sild_history_location 					= 2131493580;
		public static final int sild_hit_set 							= 2131493581;
		public static final int sild_night_trouble 						= 2131493582;
		public static final int sild_set 								= 2131493583;
		public static final int sild_set_famliy 						= 2131493584;
		public static final int sim_management 							= 2131493586;
		public static final int sim_not_null 							= 2131493588;
		public static final int sina 									= 2131493589;
		public static final int sleep_period 							= 2131493590;
		public static final int sleep_period_detail 					= 2131493591;
		public static final int software_operation 						= 2131493592;
		public static final int sport_content1 							= 2131493593;
		public static final int sport_content2 							= 2131493594;
		public static final int sport_last_month 						= 2131493595;
		public static final int sport_next_month 						= 2131493596;
		public static final int sport_no_height_weight 					= 2131493597;
		/**
		 * The state_ names run from 2131493599 to 2131493612 and skip 2131493611.
		 * status_bar_notification_info_overflow follows at 2131493613, because "state" sorts below
		 * "statu".
		 */
		public static final int state_close 							= 2131493599;
		public static final int state_imei_state_change 				= 2131493600;
		public static final int state_location_close 					= 2131493601;
		public static final int state_location_message_err 				= 2131493602;
		public static final int state_location_message_success 			= 2131493603;
		public static final int state_location_open 					= 2131493604;
		public static final int state_open 								= 2131493605;
		public static final int state_power_high 						= 2131493606;
		public static final int state_power_low 						= 2131493607;
		public static final int state_power_low_more 					= 2131493608;
		public static final int state_power_normal 						= 2131493609;
		public static final int state_send_sim_close_request_net 		= 2131493610;
		public static final int state_sett_message_err 					= 2131493612;
		public static final int status_bar_notification_info_overflow 	= 2131493613;
		public static final int step_send_sim_close_request_net 		= 2131493614;
		public static final int step_send_sim_start_request_net 		= 2131493615;
		public static final int submit_backinfo 						= 2131493618;
		public static final int sunday 									= 2131493619;
		public static final int take_off_switch 						= 2131493620;
		public static final int take_photo 								= 2131493621;
		public static final int target_no_zero 							= 2131493622;
		public static final int target_today 							= 2131493623;
		/**
		 * The text_ names start at 2131493625 and continue, through the switch to hex spelling, to
		 * text_yeye at 0x7f0c033b. Many numbers inside that stretch are held by no field.
		 */
		public static final int text_ayi 								= 2131493625;
		public static final int text_begin_update 						= 2131493627;
		public static final int text_calender 							= 2131493630;
		public static final int text_calories 							= 2131493631;
		public static final int text_cancel_sending_record 				= 2131493632;
		public static final int text_child_data_my_photo 				= 2131493634;
		public static final int text_contact_guan_fang_tel 				= 2131493635;
		public static final int text_contact_guan_wang_zhan 			= 2131493636;
		public static final int text_contact_guan_wei_xin 				= 2131493637;
		public static final int text_contact_xin_wei_bo 				= 2131493638;
		public static final int text_del_recorde 						= 2131493641;
		public static final int text_distance 							= 2131493642;
		public static final int text_energy 							= 2131493643;
		public static final int text_er_wei_ma_scan 					= 2131493644;
		public static final int text_exercise 							= 2131493645;
		public static final int text_father 							= 2131493647;
		public static final int text_get_system_time 					= 2131493648;
		public static final int text_guan_fang_we_chat_er_w_m 			= 2131493649;
		public static final int text_help 								= 2131493650;
		public static final int text_hour 								= 2131493651;
		public static final int text_jian_hu_ren 						= 2131493652;
		public static final int text_jing_yin_adds 						= 2131493653;
		public static final int text_meter 								= 2131493654;
		public static final int text_minute 							= 2131493655;
		public static final int text_mother 							= 2131493656;
		public static final int text_mul_del 							= 2131493657;
		public static final int text_my_photo 							= 2131493658;
		public static final int text_nainai 							= 2131493661;
		public static final int text_notice 							= 2131493663;
		public static final int text_notice_sending_record 				= 2131493664;
		public static final int text_nozuonodie 						= 2131493665;
		public static final int text_ok 								= 2131493666;
		public static final int text_or 								= 2131493667;
		public static final int text_other 								= 2131493668;
		public static final int text_play 								= 2131493669;
		/**
		 * Values switch to hex here without leaving the sequence. text_play above is 2131493669,
		 * which is 0x7f0c0325, and this field is 0x7f0c0326, which is 2131493670.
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
		 * text_step is 0x7f0c0332, four above text_shushu (0x7f0c032e). No field holds 0x7f0c032f
		 * to 0x7f0c0331. text_step and text_steps are adjacent because one extends the other.
		 */
		public static final int text_step = 0x7f0c0332;
		public static final int text_steps = 0x7f0c0333;
		public static final int text_target = 0x7f0c0334;
		public static final int text_waigong = 0x7f0c0336;
		public static final int text_waipo = 0x7f0c0337;
		public static final int text_watch_reset_factory_jing_gao = 0x7f0c0339;
		public static final int text_watch_system_update = 0x7f0c033a;
		public static final int text_yeye = 0x7f0c033b;
		public static final int thursday = 0x7f0c033c;
		public static final int time_error = 0x7f0c033d;
		public static final int time_off_school = 0x7f0c033e;
		public static final int time_to_home = 0x7f0c033f;
		public static final int time_to_school = 0x7f0c0340;
		/**
		 * The title_ names run from 0x7f0c0341 to 0x7f0c034f. No field holds 0x7f0c0347,
		 * 0x7f0c034b or 0x7f0c034d.
		 */
		public static final int title_blue = 0x7f0c0341;
		public static final int title_delet_object = 0x7f0c0342;
		/**
		 * Each title_kq_ name is exactly 5 above the title_gb_ name with the same ending: bdjc
		 * 0x7f0c0343 and 0x7f0c0348, pzjc 0x7f0c0344 and 0x7f0c0349, wzgz 0x7f0c0345 and
		 * 0x7f0c034a. The gap comes from title_hint (0x7f0c0346) and one number held by no field.
		 */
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
		/**
		 * toast_love_area is 0x7f0c0351 and try_to_login 0x7f0c0355, so 0x7f0c0352 to 0x7f0c0354
		 * belong to no field.
		 */
		public static final int toast_love_area = 0x7f0c0351;
		public static final int try_to_login = 0x7f0c0355;
		public static final int tuesday = 0x7f0c0356;
		/**
		 * The tumblr_ four hold 0x7f0c0357 to 0x7f0c035a in the same content, no_client,
		 * no_content, showword order as flickr_.
		 */
		public static final int tumblr_content = 0x7f0c0357;
		public static final int tumblr_no_client = 0x7f0c0358;
		public static final int tumblr_no_content = 0x7f0c0359;
		public static final int tumblr_showword = 0x7f0c035a;
		public static final int tv_setting = 0x7f0c035d;
		/**
		 * The umeng_common_ names fill 0x7f0c035f to 0x7f0c036d, fifteen values.
		 * umeng_example_home_btn_plus (0x7f0c036e) sits between them and the umeng_socialize_ run
		 * because "example" sorts between "common" and "socialize".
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
		/**
		 * The umeng_socialize_ strings fill 0x7f0c036f to 0x7f0c03a7, 57 values without a gap. The
		 * first plus 56 is umeng_socialize_ucenter_login_title_platform.
		 */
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
		/**
		 * umeng_socialize_msg_hor, _min and _sec are 0x7f0c0379 to 0x7f0c037b. Their alphabetical
		 * order happens to match hours, minutes, seconds.
		 */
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
		/**
		 * The umeng_socialize_text_waitting_ names hold 0x7f0c0398 to 0x7f0c03a1. Each base name
		 * precedes its _circle form, for example weixin 0x7f0c039e and weixin_circle 0x7f0c039f.
		 */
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
		/**
		 * updata_message_ble to updata_message_version are 0x7f0c03a9 to 0x7f0c03ac, and no field
		 * holds 0x7f0c03a8. They sort before updated_at because a is below e.
		 */
		public static final int updata_message_ble = 0x7f0c03a9;
		public static final int updata_message_firmware = 0x7f0c03aa;
		public static final int updata_message_size = 0x7f0c03ab;
		public static final int updata_message_version = 0x7f0c03ac;
		/**
		 * StringIds.updated_at (0x7f0c03ad) is a string ID. Id.updated_at (2131166186) is a view
		 * ID, and the two never compare equal.
		 */
		public static final int updated_at = 0x7f0c03ad;
		public static final int updated_just_now = 0x7f0c03ae;
		/**
		 * The user_ strings hold 0x7f0c03af, 0x7f0c03b0, 0x7f0c03b2 and 0x7f0c03b3. No field holds
		 * 0x7f0c03b1 between user_back_info and user_name.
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
		/**
		 * wednesday, at 0x7f0c03b9, has the highest value of the seven weekday strings, because w
		 * sorts last among their first letters.
		 */
		public static final int wednesday = 0x7f0c03b9;
		public static final int weight_not_null = 0x7f0c03ba;
		public static final int weight_unit = 0x7f0c03bb;
		/**
		 * The whatsapp_ four hold 0x7f0c03bc to 0x7f0c03bf, and the eight wifi_ names follow
		 * densely from 0x7f0c03c0 to 0x7f0c03c7.
		 */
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
		/**
		 * The ynote_ four end the class. ynote_showword at 0x7f0c03cb is the highest string ID,
		 * 971 above Albums.
		 */
		public static final int ynote_content = 0x7f0c03c8;
		public static final int ynote_no_client = 0x7f0c03c9;
		public static final int ynote_no_content = 0x7f0c03ca;
		public static final int ynote_showword = 0x7f0c03cb;
	}

	/**
	 * Two kinds of field share this class. The int fields are zero-based positions, not resource
	 * IDs, and many of them share a value (ten are 0). The int[] fields list attribute IDs in
	 * ascending numeric order. Entry k of a table is the attribute whose index constant, named
	 * Table_attr, equals k. Two index constants with equal values cannot be case labels in one
	 * switch.
	 */
	public static final class StyleableIds {
		/**
		 * Position 0 in ArcMenu, whose only element, 2130903078, equals Attr.radius (alpha + 38).
		 */
		public static final int ArcMenu_radius = 0;
		/**
		 * In ColorStateListItem, alpha is index 2 because its ID, 2130903040 (Attr.alpha), is the
		 * largest of the three entries. The two android_ entries are numerically smaller and take
		 * slots 0 and 1. Within these constants, name order and index order differ.
		 */
		public static final int ColorStateListItem_alpha = 2;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_android_color = 0;
		/**
		 * Slots of CoordinatorLayout_Layout. Index 0 is the one entry below the Attr base. Indices
		 * 1 to 6 are Attr.layout_anchor to Attr.layout_keyline, alpha + 29 to alpha + 34, whose
		 * names happen to sort in the same order as their values.
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		/**
		 * CoordinatorLayout has two slots: keylines at 0 (2130903068, alpha + 28) and
		 * statusBarBackground at 1 (2130903086, alpha + 46).
		 */
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		/**
		 * CustomTheme has one slot, 2130903065, which is Attr.gifMoviewViewStyle (alpha + 25).
		 */
		public static final int CustomTheme_gifMoviewViewStyle = 0;
		/**
		 * The five android_ slots of FontFamilyFont take indices 0 to 4 in the numeric order of
		 * their IDs, which gives font, fontWeight, fontStyle, ttcIndex, fontVariationSettings. The
		 * app slots 5 to 9 hold Attr.font (alpha + 14), fontStyle (+21), fontVariationSettings
		 * (+22), fontWeight (+23) and ttcIndex (+55).
		 */
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		/**
		 * FontFamily slots 0 to 5 are Attr.fontProviderAuthority to Attr.fontProviderQuery,
		 * 2130903055 to 2130903060, six consecutive Attr values in a row.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		/**
		 * GifMoviewView holds Attr.gif (2130903064, alpha + 24) at 0 and Attr.paused (2130903077,
		 * alpha + 37) at 1.
		 */
		public static final int GifMoviewView_gif = 0;
		public static final int GifMoviewView_paused = 1;
		/**
		 * GradientColorItem has color at 0 and offset at 1. Its color entry, 16843173, is the same
		 * number as ColorStateListItem index 0, which that table's constants also name
		 * android_color.
		 */
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		/**
		 * All twelve GradientColor slots refer to entries below the Attr base, and the indices
		 * follow numeric order rather than names. startColor is 0, centerColor 7, and endY 11, the
		 * last slot of the 12-element table.
		 */
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		/**
		 * IconSelectorView holds Attr.col_num (alpha + 4) at 0 and Attr.item_height and
		 * Attr.item_width (alpha + 26 and + 27) at 1 and 2.
		 */
		public static final int IconSelectorView_col_num = 0;
		public static final int IconSelectorView_item_height = 1;
		public static final int IconSelectorView_item_width = 2;
		/**
		 * These eight positions index the RoundProgressBar table, the only table here that is not
		 * a literal. That field holds another class's array object itself, not a copy, so these
		 * indices work only if that array has at least eight slots in this order. The matching
		 * Attr names are max (alpha + 35), roundColor (+39), roundProgressColor (+40), roundWidth
		 * (+41), style (+47), textColor (+48), textIsDisplayable (+50) and textSize (+51), which
		 * rise in the same order.
		 */
		public static final int RoundProgressBar_max = 0;
		public static final int RoundProgressBar_roundColor = 1;
		public static final int RoundProgressBar_roundProgressColor = 2;
		public static final int RoundProgressBar_roundWidth = 3;
		public static final int RoundProgressBar_style = 4;
		public static final int RoundProgressBar_textColor = 5;
		public static final int RoundProgressBar_textIsDisplayable = 6;
		public static final int RoundProgressBar_textSize = 7;
		/**
		 * SlidingMenu has fourteen slots, 0 to 13. Slot 0 is Attr.behindOffset (alpha + 1) and
		 * slot 13 is Attr.viewBehind (alpha + 57). Slot 5 is Attr.mode (alpha + 76 - 40 = alpha +
		 * 36), which sits between the fade and selector attributes by value.
		 */
		public static final int SlidingMenu_behindOffset = 0;
		public static final int SlidingMenu_behindScrollScale = 1;
		public static final int SlidingMenu_behindWidth = 2;
		public static final int SlidingMenu_fadeDegree = 3;
		public static final int SlidingMenu_fadeEnabled = 4;
		public static final int SlidingMenu_mode = 5;
		public static final int SlidingMenu_selectorDrawable = 6;
		public static final int SlidingMenu_selectorEnabled = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 10;
		public static final int SlidingMenu_touchModeBehind = 11;
		public static final int SlidingMenu_viewAbove = 12;
		public static final int SlidingMenu_viewBehind = 13;
		/**
		 * SwitchView slots 0 to 2 are Attr.container_Background, container_Hight and
		 * container_Width (alpha + 5 to + 7), slots 3 to 5 the cursor_ trio (alpha + 9 to + 11),
		 * and slots 6 and 7 textFalse and textTrue (alpha + 49 and + 52).
		 */
		public static final int SwitchView_container_Background = 0;
		public static final int SwitchView_container_Hight = 1;
		public static final int SwitchView_container_Width = 2;
		public static final int SwitchView_cursor_Background = 3;
		public static final int SwitchView_cursor_Hight = 4;
		public static final int SwitchView_cursor_Width = 5;
		public static final int SwitchView_textFalse = 6;
		public static final int SwitchView_textTrue = 7;
		/**
		 * The tables are written as literal numbers, not as references to Attr fields, so a change
		 * to Attr.alpha moves every Attr constant but leaves these arrays as they are. final fixes
		 * only the array reference. Every reader shares these same element slots.
		 */
		public static final int[] ArcMenu = {2130903078};
		/**
		 * The two leading entries are below 2130903040 and belong to the android_ index names. The
		 * last, 2130903040, is Attr.alpha. Keeping the elements ascending is what makes index 2
		 * mean alpha.
		 */
		public static final int[] ColorStateListItem = {16843173, 16843551, 2130903040};
		/**
		 * 2130903068 is Attr.keylines and 2130903086 is Attr.statusBarBackground, in the order of
		 * CoordinatorLayout_keylines (0) and CoordinatorLayout_statusBarBackground (1).
		 */
		public static final int[] CoordinatorLayout = {2130903068, 2130903086};
		public static final int[] CoordinatorLayout_Layout = {16842931, 2130903069, 2130903070, 2130903071, 2130903072,
				2130903073, 2130903074};
		/**
		 * Its single element is Attr.gifMoviewViewStyle, 2130903065.
		 */
		public static final int[] CustomTheme = {2130903065};
		/**
		 * Six consecutive Attr values, 2130903055 to 2130903060, in the same order as the
		 * FontFamily_ indices 0 to 5.
		 */
		public static final int[] FontFamily = {2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060};
		public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903054,
				2130903061, 2130903062, 2130903063, 2130903095};
		/**
		 * 2130903064 is Attr.gif and 2130903077 is Attr.paused. They are thirteen apart in Attr
		 * but adjacent here.
		 */
		public static final int[] GifMoviewView = {2130903064, 2130903077};
		/**
		 * Twelve entries, all below the Attr base. The array runs from 16843165 at index 0, named
		 * startColor, to 16844051 at index 11, named endY.
		 */
		public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
				16843275, 16844048, 16844049, 16844050, 16844051};
		/**
		 * 16843173 also opens ColorStateListItem, so both tables read the same android color
		 * attribute at index 0.
		 */
		public static final int[] GradientColorItem = {16843173, 16844052};
		/**
		 * 2130903044, 2130903066 and 2130903067 are Attr.col_num, item_height and item_width,
		 * matching IconSelectorView_ indices 0, 1 and 2.
		 */
		public static final int[] IconSelectorView = {2130903044, 2130903066, 2130903067};
		/**
		 * The attr ids aapt gives res/values/attrs.xml, where the eight attrs are declared in the
		 * order of the RoundProgressBar_ indices, max = 0 to textSize = 7.
		 */
		public static final int[] RoundProgressBar = com.teldalia.viva.kt.R.styleable.RoundProgressBar;
		/**
		 * Fourteen Attr values from behindOffset (2130903041) to viewBehind (2130903097). The
		 * jumps, such as 2130903043 to 2130903052, skip the attributes that belong to other
		 * tables.
		 */
		public static final int[] SlidingMenu = {2130903041, 2130903042, 2130903043, 2130903052, 2130903053, 2130903076,
				2130903082, 2130903083, 2130903084, 2130903085, 2130903093, 2130903094, 2130903096, 2130903097};
		/**
		 * Eight Attr values. The step from 2130903047 to 2130903049 skips
		 * Attr.coordinatorLayoutStyle (alpha + 8), which no literal table here contains and no
		 * RoundProgressBar index names.
		 */
		public static final int[] SwitchView = {2130903045, 2130903046, 2130903047, 2130903049, 2130903050, 2130903051,
				2130903089, 2130903092};
	}

	/**
	 * Style IDs use type byte 0x0d. AppBaseTheme is 2131558400 (0x7f0d0000) and week_style is
	 * 2131558461 (0x7f0d003d), 62 fields with no gap, so a style at position p from the top has ID
	 * 2131558400 + p.
	 */
	public static final class StyleIds {
		public static final int AppBaseTheme = 2131558400;
		public static final int AppTheme = 2131558401;
		public static final int BtnBlue_Gray_Text = 2131558402;
		public static final int ConfirmDialog = 2131558403;
		public static final int CustomDialog = 2131558404;
		public static final int CustomProgressDialog = 2131558405;
		public static final int Dialog_Fullscreen = 2131558406;
		public static final int EditDialog = 2131558407;
		public static final int InputDialog = 2131558408;
		public static final int MyTheme = 2131558409;
		public static final int Notitle_Fullscreen = 2131558410;
		public static final int RefreshProgressDialog = 2131558411;
		/**
		 * Each TextAppearance _Media form is one above its plain form for Info (2131558413 and
		 * 2131558414), Line2, Time and Title. Notification_Media is 2131558417, five above
		 * Notification (2131558412), because the Info and Line2 names sort between them.
		 */
		public static final int TextAppearance_Compat_Notification = 2131558412;
		public static final int TextAppearance_Compat_Notification_Info = 2131558413;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131558414;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131558415;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558416;
		public static final int TextAppearance_Compat_Notification_Media = 2131558417;
		public static final int TextAppearance_Compat_Notification_Time = 2131558418;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131558419;
		public static final int TextAppearance_Compat_Notification_Title = 2131558420;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131558421;
		/**
		 * Theme_UMDefault and Theme_UMDialog are 2131558422 and 2131558423, placed after every
		 * TextAppearance_ name because h sorts after e.
		 */
		public static final int Theme_UMDefault = 2131558422;
		public static final int Theme_UMDialog = 2131558423;
		public static final int WeekDialog = 2131558424;
		/**
		 * The Widget_ names hold 2131558425 to 2131558428, and WeekDialog (2131558424) comes
		 * before them because e sorts below i.
		 */
		public static final int Widget_Compat_NotificationActionContainer = 2131558425;
		public static final int Widget_Compat_NotificationActionText = 2131558426;
		public static final int Widget_GifMoviewView = 2131558427;
		public static final int Widget_Support_CoordinatorLayout = 2131558428;
		/**
		 * The lowercase style names start at 2131558429, 29 above the base. Every capitalised
		 * style name sorts below every lowercase one.
		 */
		public static final int add_family_icon_text = 2131558429;
		public static final int btn_style = 2131558430;
		public static final int btn_style_2 = 2131558431;
		public static final int buttonStyle1 = 2131558432;
		public static final int common_edittext_style = 2131558433;
		public static final int lan_DialogWindowAnim = 2131558434;
		public static final int lin_style = 2131558435;
		public static final int listview_item_devide_view = 2131558436;
		public static final int map_right_icon_style = 2131558437;
		/**
		 * map_right_icon_style (2131558437), map_right_icon_style2 (2131558438) and
		 * map_right_icon_style_gone (2131558439) are in this order because the digit 2 sorts below
		 * the underscore.
		 */
		public static final int map_right_icon_style2 = 2131558438;
		public static final int map_right_icon_style_gone = 2131558439;
		public static final int notitleDialog = 2131558440;
		public static final int popupWindowAnimation = 2131558441;
		public static final int remind_log_style = 2131558442;
		public static final int scrshot_dlg_style = 2131558443;
		public static final int setting_all_item_style = 2131558444;
		public static final int setting_item_devide_view = 2131558445;
		public static final int setting_quite_time_style = 2131558446;
		public static final int snapshotDialogWindowAnim = 2131558447;
		public static final int style_set_loctaion = 2131558448;
		public static final int title_style = 2131558449;
		/**
		 * The eleven umeng_socialize_ style names fill 2131558450 to 2131558460, directly before
		 * week_style, the last style.
		 */
		public static final int umeng_socialize_action_bar_item_im = 2131558450;
		public static final int umeng_socialize_action_bar_item_tv = 2131558451;
		public static final int umeng_socialize_action_bar_itemlayout = 2131558452;
		public static final int umeng_socialize_dialog_anim_fade = 2131558453;
		public static final int umeng_socialize_dialog_animations = 2131558454;
		public static final int umeng_socialize_divider = 2131558455;
		public static final int umeng_socialize_edit_padding = 2131558456;
		public static final int umeng_socialize_list_item = 2131558457;
		public static final int umeng_socialize_popup_dialog = 2131558458;
		public static final int umeng_socialize_popup_dialog_anim = 2131558459;
		public static final int umeng_socialize_shareboard_animation = 2131558460;
		public static final int week_style = 2131558461;
	}

    /**
     * Values in this class rise by exactly one per field in declaration order. They run from
     * 2131165184 for FILL to 2131166209 for weixin_login, which is 1026 distinct values.
     * Keep them unique. Two equal values used as case labels in one switch would fail to compile,
     * and code that looks a field up by its number could no longer tell the two apart.
     */
    
	public static final class Id{
    	/**
    	 * Capitalised names come first because their character codes are lower: FILL is
    	 * 0x7f070000, MapRoot + 1, STROKE + 2, SettingButton + 3. STROKE comes before
    	 * SettingButton because T (0x54) is below e (0x65). FILL is a view ID distinct from the
    	 * lowercase fill at 2131165401, 217 higher.
    	 */
    	public static final int FILL = 2131165184;

        /**
         * MapRoot (2131165185), gatl_MapRoot (2131165416), ghl_MapRoot (2131165422) and
         * isg_MapRoot (2131165518) are four separate view IDs. A view found by one is not found by
         * the others.
         */
        public static final int MapRoot = 2131165185;

        public static final int STROKE = 2131165186;

        public static final int SettingButton = 2131165187;

        public static final int about_version_code = 2131165188;

        /**
         * The nine ac_ IDs fill 2131165189 to 2131165197. The cc_ group at 2131165316 to
         * 2131165330 reuses several of the same field words, such as brith, height, imei and
         * weight, but with its own numbers.
         */
        public static final int ac_brith = 2131165189;

        public static final int ac_height = 2131165190;

        public static final int ac_image = 2131165191;

        public static final int ac_imei = 2131165192;

        public static final int ac_my_sim = 2131165193;

        public static final int ac_name = 2131165194;

        public static final int ac_sim = 2131165195;

        public static final int ac_spinner = 2131165196;

        public static final int ac_weight = 2131165197;

        /**
         * acl_auth to acl_jian_hu_ren are 2131165198 to 2131165201. They follow ac_weight because
         * "ac_" sorts below "acl".
         */
        public static final int acl_auth = 2131165198;

        public static final int acl_but_qr_scan = 2131165199;

        public static final int acl_but_send_aut = 2131165200;

        public static final int acl_jian_hu_ren = 2131165201;

        /**
         * action0 is 2131165202, before action_container, because the digit 0 sorts below the
         * underscore. actions (2131165207) comes after every action_ name because "action_" sorts
         * below "actions".
         */
        public static final int action0 = 2131165202;

        public static final int action_container = 2131165203;

        public static final int action_divider = 2131165204;

        public static final int action_image = 2131165205;

        public static final int action_text = 2131165206;

        public static final int actions = 2131165207;

        public static final int ad_image = 2131165208;

        public static final int address = 2131165209;

        public static final int admin_photo = 2131165210;

        public static final int all = 2131165211;

        public static final int all_loc_line_current = 2131165212;

        public static final int all_tracker_loc_amap = 2131165213;

        /**
         * The eight am_ IDs are 2131165214 to 2131165221, and amap follows at 2131165222 because
         * "am_" sorts below "ama".
         */
        public static final int am_auto = 2131165214;

        public static final int am_btn_load = 2131165215;

        public static final int am_btn_register = 2131165216;

        public static final int am_findpass = 2131165217;

        public static final int am_name = 2131165218;

        public static final int am_pass = 2131165219;

        public static final int am_radio = 2131165220;

        public static final int am_reg = 2131165221;

        public static final int amap = 2131165222;

        public static final int ap_viewpager = 2131165223;

        public static final int apk_share = 2131165224;

        public static final int area_amap = 2131165225;

        public static final int area_hint = 2131165226;

        public static final int arrow = 2131165227;

        public static final int async = 2131165228;

        public static final int auto_focus = 2131165229;

        public static final int back_info_view = 2131165230;

        public static final int bar = 2131165231;

        /**
         * The ten bas_ IDs hold 2131165232 to 2131165241. The batl_ group follows at 2131165242 to
         * 2131165245, and bhl_ at 2131165249 to 2131165257.
         */
        public static final int bas_again = 2131165232;

        public static final int bas_bmapsView = 2131165233;

        public static final int bas_image = 2131165234;

        public static final int bas_is_set_area = 2131165235;

        public static final int bas_lin = 2131165236;

        public static final int bas_location_type = 2131165237;

        public static final int bas_name = 2131165238;

        public static final int bas_ok = 2131165239;

        public static final int bas_relativeLayout1 = 2131165240;

        public static final int bas_title = 2131165241;

        public static final int batl_address = 2131165242;

        public static final int batl_bmapsView = 2131165243;

        public static final int batl_time = 2131165244;

        public static final int batl_updata_all_tracker = 2131165245;

        public static final int bd_title = 2131165246;

        public static final int bens_hour = 2131165247;

        public static final int bens_minute = 2131165248;

        public static final int bhl_address = 2131165249;

        public static final int bhl_bmapsView = 2131165250;

        public static final int bhl_data = 2131165251;

        public static final int bhl_data_left = 2131165252;

        public static final int bhl_data_right = 2131165253;

        public static final int bhl_line_address = 2131165254;

        public static final int bhl_time = 2131165255;

        public static final int bhl_time_left = 2131165256;

        public static final int bhl_time_right = 2131165257;

        public static final int blocking = 2131165258;

        public static final int bottom = 2131165259;

        public static final int bottomBar = 2131165260;

        public static final int bottom_button = 2131165261;

        public static final int bottom_mask = 2131165262;

        /**
         * The bt_ IDs (2131165263 to 2131165270) come before btnCancel (2131165271), because "bt_"
         * sorts below "btn". btnCancel, btnSave and btnUpgrade then come before btn_abardeen_net,
         * because capitals sort below the underscore.
         */
        public static final int bt_begin = 2131165263;

        public static final int bt_change_password = 2131165264;

        public static final int bt_check = 2131165265;

        public static final int bt_join = 2131165266;

        public static final int bt_join_now = 2131165267;

        public static final int bt_renew = 2131165268;

        public static final int bt_submit = 2131165269;

        public static final int bt_surrender = 2131165270;

        public static final int btnCancel = 2131165271;

        public static final int btnSave = 2131165272;

        public static final int btnUpgrade = 2131165273;

        public static final int btn_abardeen_net = 2131165274;

        public static final int btn_abardeen_net_contact = 2131165275;

        /**
         * Id.btn_cancel (2131165276) and StringIds.btn_cancel (2131492960) share a name but differ
         * in type byte, 0x07 against 0x0c.
         */
        public static final int btn_cancel = 2131165276;

        public static final int btn_chat_add_new_recorder = 2131165277;

        public static final int btn_children_group_list_create_groupe = 2131165278;

        public static final int btn_dialog_create_group_cancel = 2131165279;

        public static final int btn_dialog_create_groupe_ok = 2131165280;

        public static final int btn_dialog_sure_ = 2131165281;

        public static final int btn_dialog_sure_t = 2131165282;

        public static final int btn_dialog_validation_code_cancel = 2131165283;

        public static final int btn_dialog_validation_code_ok = 2131165284;

        public static final int btn_diao_show_fam_cancel = 2131165285;

        public static final int btn_diao_show_fam_yes = 2131165286;

        public static final int btn_graneral_qrcode = 2131165287;

        public static final int btn_my_message_clear = 2131165288;

        public static final int btn_my_message_delete = 2131165289;

        /**
         * btn_ok exists in three classes: Id 2131165290, StringIds 2131492961, Drawable
         * 2131099729. Each class's own value decides which resource a lookup finds.
         */
        public static final int btn_ok = 2131165290;

        public static final int btn_position_to_bottom_save = 2131165291;

        public static final int btn_position_to_map = 2131165292;

        public static final int btn_set_family_save = 2131165293;

        public static final int btn_set_hit_act_save = 2131165294;

        public static final int btn_set_sheng_act_save = 2131165295;

        public static final int btn_set_time_act_save = 2131165296;

        public static final int btn_set_time_get_os_time = 2131165297;

        public static final int btn_share_layout_cancel = 2131165298;

        public static final int btn_share_layout_refresh_qrcode = 2131165299;

        public static final int btn_share_layout_send_other_familly_member = 2131165300;

        /**
         * button1 (2131165301) comes before button_back (2131165302) because the digit 1 sorts
         * below the underscore.
         */
        public static final int button1 = 2131165301;

        public static final int button_back = 2131165302;

        public static final int bv_show_current_battery = 2131165303;

        public static final int bv_top_show_current_battery = 2131165304;

        public static final int ca_root = 2131165305;

        public static final int calendarView = 2131165306;

        public static final int call_out = 2131165307;

        public static final int call_out2 = 2131165308;

        public static final int cancel = 2131165309;

        public static final int cancelBtn = 2131165310;

        public static final int cancel_action = 2131165311;

        public static final int capture_containter = 2131165312;

        public static final int capture_crop_layout = 2131165313;

        public static final int capture_preview = 2131165314;

        public static final int capture_scan_line = 2131165315;

        /**
         * The cc_ IDs run densely from 2131165316 (cc_brith) to 2131165330 (cc_weight), fifteen
         * values.
         */
        public static final int cc_brith = 2131165316;

        public static final int cc_btn_conn = 2131165317;

        public static final int cc_btn_zdjt = 2131165318;

        public static final int cc_height = 2131165319;

        public static final int cc_image = 2131165320;

        public static final int cc_imei = 2131165321;

        public static final int cc_mark_image = 2131165322;

        public static final int cc_name = 2131165323;

        public static final int cc_phone = 2131165324;

        public static final int cc_sex_image = 2131165325;

        public static final int cc_sex_text = 2131165326;

        public static final int cc_un1 = 2131165327;

        public static final int cc_un2 = 2131165328;

        public static final int cc_user_phone = 2131165329;

        public static final int cc_weight = 2131165330;

        public static final int cdi_lin = 2131165331;

        public static final int cdi_line_see_obj = 2131165332;

        public static final int cdi_title = 2131165333;

        public static final int cdif_edit = 2131165334;

        /**
         * center, center_horizontal and center_vertical are 2131165335 to 2131165337. Like bottom,
         * top, left, right, start, end and the fill and clip names, they are view IDs from this
         * sequence, not gravity or layout flag values.
         */
        public static final int center = 2131165335;

        public static final int center_horizontal = 2131165336;

        public static final int center_vertical = 2131165337;

        public static final int change_pwd = 2131165338;

        public static final int check_update_btn = 2131165339;

        public static final int check_update_btn_contact = 2131165340;

        public static final int chronometer = 2131165341;

        /**
         * clip_horizontal and clip_vertical are 2131165342 and 2131165343. They are ordinary
         * entries of the view-ID sequence.
         */
        public static final int clip_horizontal = 2131165342;

        public static final int clip_vertical = 2131165343;

        public static final int com_facebook_login_activity_progress_bar = 2131165344;

        public static final int common_child_number_btn_save = 2131165345;

        /**
         * contact_us appears three times: Id 2131165346, StringIds 2131493026 and LayoutRes
         * 0x7f09001d. Only the class prefix tells them apart.
         */
        public static final int contact_us = 2131165346;

        public static final int contact_us_ewm = 2131165347;

        public static final int contact_us_undline = 2131165348;

        public static final int container = 2131165349;

        public static final int contentBtnLayout = 2131165350;

        public static final int contentEdit = 2131165351;

        public static final int contentItem = 2131165352;

        public static final int contentLayout = 2131165353;

        public static final int cp_message = 2131165354;

        public static final int cp_press = 2131165355;

        public static final int cs_root = 2131165356;

        public static final int dbu_can = 2131165357;

        public static final int dbu_list = 2131165358;

        public static final int dc_can = 2131165359;

        public static final int dc_message = 2131165360;

        public static final int dc_ok = 2131165361;

        public static final int dc_phone = 2131165362;

        public static final int dcon_can = 2131165363;

        public static final int dcon_message = 2131165364;

        public static final int dcon_ok = 2131165365;

        public static final int dcon_title = 2131165366;

        /**
         * decode, decode_failed and decode_succeeded are 2131165367 to 2131165369, and
         * encode_failed and encode_succeeded are 2131165380 and 2131165381. All five are distinct
         * constants, so they can serve together as case labels.
         */
        public static final int decode = 2131165367;

        public static final int decode_failed = 2131165368;

        public static final int decode_succeeded = 2131165369;

        public static final int def_cont_us_back = 2131165370;

        public static final int del_family_num = 2131165371;

        public static final int deleteItem = 2131165372;

        public static final int description = 2131165373;

        public static final int distance_view = 2131165374;

        public static final int draw = 2131165375;

        public static final int drawview = 2131165376;

        /**
         * dul_sleep_enble, dul_time_end and dul_time_start are 2131165377 to 2131165379. end sorts
         * before start, so the end ID is the smaller.
         */
        public static final int dul_sleep_enble = 2131165377;

        public static final int dul_time_end = 2131165378;

        public static final int dul_time_start = 2131165379;

        public static final int encode_failed = 2131165380;

        public static final int encode_succeeded = 2131165381;

        public static final int end = 2131165382;

        public static final int end_padder = 2131165383;

        public static final int energy_view = 2131165384;

        public static final int er_wei_ma = 2131165385;

        /**
         * The fifteen et_ IDs fill 2131165386 to 2131165400 with no gap.
         */
        public static final int et_child_idcard = 2131165386;

        public static final int et_child_name = 2131165387;

        public static final int et_common_set_child_number = 2131165388;

        public static final int et_confirm_password = 2131165389;

        public static final int et_current_account = 2131165390;

        public static final int et_dialog_create_group_name = 2131165391;

        public static final int et_dialog_updata_location_time = 2131165392;

        public static final int et_email = 2131165393;

        public static final int et_idcard = 2131165394;

        public static final int et_loc_name = 2131165395;

        public static final int et_name = 2131165396;

        public static final int et_new_password = 2131165397;

        public static final int et_old_password = 2131165398;

        public static final int et_phone = 2131165399;

        public static final int et_postion_to_editname = 2131165400;

        /**
         * fill (2131165401), fill_horizontal and fill_vertical are lowercase and therefore
         * separate from FILL at the top of the class.
         */
        public static final int fill = 2131165401;

        public static final int fill_horizontal = 2131165402;

        public static final int fill_vertical = 2131165403;

        /**
         * The fl_ IDs run from 2131165404 to 2131165410. fl_item_chat_bg_left and
         * fl_item_chat_bg_right are adjacent, left first.
         */
        public static final int fl_amap_history_run = 2131165404;

        public static final int fl_container = 2131165405;

        public static final int fl_guide = 2131165406;

        public static final int fl_history_map_parent = 2131165407;

        public static final int fl_item_chat_bg_left = 2131165408;

        public static final int fl_item_chat_bg_right = 2131165409;

        public static final int fl_map_container = 2131165410;

        public static final int forever = 2131165411;

        public static final int frame_seven_btn = 2131165412;

        public static final int frame_seven_btn_illustration = 2131165413;

        public static final int fullscreen = 2131165414;

        public static final int game_course_back = 2131165415;

        /**
         * The gatl_ IDs (2131165416 to 2131165420) and the ghl_ IDs (2131165422 to 2131165429)
         * mirror names from the batl_ and bhl_ groups but hold different numbers.
         */
        public static final int gatl_MapRoot = 2131165416;

        public static final int gatl_address = 2131165417;

        public static final int gatl_icon = 2131165418;

        public static final int gatl_time = 2131165419;

        public static final int gatl_updata_all_tracker = 2131165420;

        public static final int gg_title = 2131165421;

        public static final int ghl_MapRoot = 2131165422;

        public static final int ghl_address = 2131165423;

        public static final int ghl_data = 2131165424;

        public static final int ghl_data_left = 2131165425;

        public static final int ghl_data_right = 2131165426;

        public static final int ghl_time = 2131165427;

        public static final int ghl_time_left = 2131165428;

        public static final int ghl_time_right = 2131165429;

        public static final int gif_item_chat_left = 2131165430;

        public static final int gif_item_chat_right = 2131165431;

        public static final int gmas_location_type = 2131165432;

        public static final int goupe_title_info_group_name = 2131165433;

        public static final int gridview = 2131165434;

        public static final int group_fragment_1 = 2131165435;

        public static final int group_fragment_2 = 2131165436;

        public static final int gv_diao_show_family_member = 2131165437;

        public static final int gv_diao_show_family_member_img = 2131165438;

        public static final int half_textview = 2131165439;

        public static final int header = 2131165440;

        public static final int help_linear = 2131165441;

        public static final int help_viewpager = 2131165442;

        public static final int history_amap = 2131165443;

        public static final int history_line_location = 2131165444;

        public static final int history_target = 2131165445;

        /**
         * Each ib_map_ name with a trailing 2 is exactly one above its plain form: fall 2131165446
         * and 2131165447, history 2131165452 and 2131165453, hit_sos, location, love and parent
         * likewise, up to parent2 at 2131165461.
         */
        public static final int ib_map_fall = 2131165446;

        public static final int ib_map_fall2 = 2131165447;

        public static final int ib_map_fangda = 2131165448;

        public static final int ib_map_fangda_all_obj_loc = 2131165449;

        public static final int ib_map_fangda_area = 2131165450;

        public static final int ib_map_fangda_history = 2131165451;

        public static final int ib_map_history = 2131165452;

        public static final int ib_map_history2 = 2131165453;

        public static final int ib_map_hit_sos = 2131165454;

        public static final int ib_map_hit_sos2 = 2131165455;

        public static final int ib_map_location = 2131165456;

        public static final int ib_map_location2 = 2131165457;

        public static final int ib_map_love = 2131165458;

        public static final int ib_map_love2 = 2131165459;

        public static final int ib_map_parent = 2131165460;

        public static final int ib_map_parent2 = 2131165461;

        public static final int ib_map_recall = 2131165462;

        public static final int ib_map_recall_anim = 2131165463;

        public static final int ib_map_suoxiao = 2131165464;

        public static final int ib_map_suoxiao_all_obj_loc = 2131165465;

        public static final int ib_map_suoxiao_area = 2131165466;

        public static final int ib_map_suoxiao_history = 2131165467;

        public static final int ib_set_quiet_time_jia = 2131165468;

        public static final int ib_set_quite_time_jian_1 = 2131165469;

        public static final int ib_voice = 2131165470;

        public static final int ibu_text = 2131165471;

        public static final int ic_description = 2131165472;

        public static final int ic_image = 2131165473;

        public static final int icon = 2131165474;

        public static final int icon_group = 2131165475;

        public static final int iconselect = 2131165476;

        /**
         * The id_ IDs run from 2131165477 to 2131165494. The five id_share_ names take 2131165486
         * to 2131165490 in a row, qq first and weixin_circle last.
         */
        public static final int id_bt_modify = 2131165477;

        public static final int id_head = 2131165478;

        public static final int id_iv_center = 2131165479;

        public static final int id_iv_child = 2131165480;

        public static final int id_iv_scan = 2131165481;

        public static final int id_last_month = 2131165482;

        public static final int id_listview = 2131165483;

        public static final int id_ll_exit = 2131165484;

        public static final int id_next_month = 2131165485;

        public static final int id_share_qq = 2131165486;

        public static final int id_share_qzone = 2131165487;

        public static final int id_share_sina = 2131165488;

        public static final int id_share_weixin = 2131165489;

        public static final int id_share_weixin_circle = 2131165490;

        public static final int id_tv_exit = 2131165491;

        public static final int id_tv_run_bg = 2131165492;

        public static final int id_under_line = 2131165493;

        public static final int id_year_month = 2131165494;

        public static final int ii_image = 2131165495;

        public static final int ii_item = 2131165496;

        public static final int ii_line = 2131165497;

        public static final int im_logo = 2131165498;

        public static final int im_logo_lbn = 2131165499;

        public static final int imageView1 = 2131165500;

        public static final int imageView2 = 2131165501;

        public static final int image_btn = 2131165502;

        public static final int image_net = 2131165503;

        public static final int image_update = 2131165504;

        public static final int img = 2131165505;

        public static final int include_goupe_title_info = 2131165506;

        public static final int india_info = 2131165507;

        public static final int info = 2131165508;

        public static final int intercept_history_map_bottom = 2131165509;

        public static final int intro_but_login_2 = 2131165510;

        public static final int is_address = 2131165511;

        public static final int is_default = 2131165512;

        public static final int is_im_location = 2131165513;

        public static final int is_list = 2131165514;

        public static final int is_right_sidebar = 2131165515;

        public static final int is_show_view = 2131165516;

        public static final int is_time = 2131165517;

        public static final int isg_MapRoot = 2131165518;

        public static final int italic = 2131165519;

        public static final int item_all_mms = 2131165520;

        public static final int item_all_mms_info = 2131165521;

        public static final int item_all_mms_name = 2131165522;

        public static final int item_all_mms_photo = 2131165523;

        /**
         * The iv_ IDs span 2131165524 to 2131165563 with no gap.
         */
        public static final int iv_add_child_layout_parent_photo = 2131165524;

        public static final int iv_advertisement = 2131165525;

        public static final int iv_all_obj_photo = 2131165526;

        public static final int iv_back_info = 2131165527;

        public static final int iv_chat_main_state = 2131165528;

        public static final int iv_child_data_info_show_photo = 2131165529;

        public static final int iv_dialog_validation_code_cb = 2131165530;

        public static final int iv_diao_photo_bg = 2131165531;

        public static final int iv_diao_photo_relation = 2131165532;

        public static final int iv_group_main_sel_anim = 2131165533;

        public static final int iv_history_calender_state = 2131165534;

        public static final int iv_history_info_window_loctype = 2131165535;

        public static final int iv_history_round_conner = 2131165536;

        public static final int iv_item_chat_del = 2131165537;

        public static final int iv_item_chat_left_ = 2131165538;

        public static final int iv_item_chat_msg_state_left = 2131165539;

        public static final int iv_item_chat_msg_state_right = 2131165540;

        public static final int iv_item_chat_photo_left = 2131165541;

        public static final int iv_item_chat_photo_right = 2131165542;

        public static final int iv_item_chat_right_ = 2131165543;

        public static final int iv_item_wifi_details = 2131165544;

        public static final int iv_login_devide = 2131165545;

        public static final int iv_marker = 2131165546;

        public static final int iv_original_loc = 2131165547;

        public static final int iv_position_to_2_cb = 2131165548;

        public static final int iv_position_to_map_sel = 2131165549;

        public static final int iv_read = 2131165550;

        /**
         * iv_set_family_num_iconN is 2131165550 + N for N from 1 to 8, so icon5 is 2131165555.
         * Here suffix order and sort order agree, because every suffix is one digit.
         */
        public static final int iv_set_family_num_icon1 = 2131165551;

        public static final int iv_set_family_num_icon2 = 2131165552;

        public static final int iv_set_family_num_icon3 = 2131165553;

        public static final int iv_set_family_num_icon4 = 2131165554;

        public static final int iv_set_family_num_icon5 = 2131165555;

        public static final int iv_set_family_num_icon6 = 2131165556;

        public static final int iv_set_family_num_icon7 = 2131165557;

        public static final int iv_set_family_num_icon8 = 2131165558;

        public static final int iv_set_time_act_back = 2131165559;

        public static final int iv_show_qrcode = 2131165560;

        public static final int iv_signature = 2131165561;

        public static final int iv_status_arrow = 2131165562;

        public static final int iv_wifi_select = 2131165563;

        /**
         * kidWalk_amap_history_run (2131165564) precedes kid_walk_view (2131165565) because the
         * capital W sorts below the underscore.
         */
        public static final int kidWalk_amap_history_run = 2131165564;

        public static final int kid_walk_view = 2131165565;

        public static final int kid_walk_view_circle = 2131165566;

        public static final int launch_product_query = 2131165567;

        public static final int layoutItem = 2131165568;

        public static final int layoutTextItem = 2131165569;

        public static final int layout_time = 2131165570;

        /**
         * The ld_ IDs fill 2131165571 to 2131165575.
         */
        public static final int ld_all_location = 2131165571;

        public static final int ld_history_location = 2131165572;

        public static final int ld_location = 2131165573;

        public static final int ld_name = 2131165574;

        public static final int ld_pass = 2131165575;

        public static final int left = 2131165576;

        public static final int leftButton = 2131165577;

        public static final int left_mask = 2131165578;

        public static final int lin = 2131165579;

        public static final int line1 = 2131165580;

        public static final int line3 = 2131165581;

        /**
         * The line_ IDs run densely from line_about_us 2131165582 to line_wifi_amend_back
         * 2131165661, 80 values. The modifier and spacing changes further down do not break the
         * sequence.
         */
        public static final int line_about_us = 2131165582;

        public static final int line_about_us_group = 2131165583;

        public static final int line_above_back_info = 2131165584;

        public static final int line_above_contact_us = 2131165585;

        public static final int line_above_software_operation = 2131165586;

        public static final int line_add_obj_left = 2131165587;

        public static final int line_add_obj_right = 2131165588;

        public static final int line_admin_left = 2131165589;

        public static final int line_all_obj_location = 2131165590;

        public static final int line_area = 2131165591;

        public static final int line_back = 2131165592;

        public static final int line_bas_draw = 2131165593;

        public static final int line_bhl_data_left = 2131165594;

        public static final int line_bhl_data_right = 2131165595;

        public static final int line_bhl_time_left = 2131165596;

        public static final int line_bhl_time_right = 2131165597;

        public static final int line_capture_albums = 2131165598;

        public static final int line_capture_goback = 2131165599;

        public static final int line_chat_main_back = 2131165600;

        public static final int line_chat_main_bg = 2131165601;

        public static final int line_chat_main_photo = 2131165602;

        public static final int line_check_obj_info = 2131165603;

        public static final int line_children_group_list = 2131165604;

        public static final int line_common__title_right = 2131165605;

        public static final int line_common_bg = 2131165606;

        public static final int line_common_title_goback = 2131165607;

        public static final int line_contact_us = 2131165608;

        public static final int line_contact_us_center = 2131165609;

        public static final int line_contact_us_zhyx = 2131165610;

        public static final int line_er_wei_ma = 2131165611;

        public static final int line_find_password_middle = 2131165612;

        public static final int line_find_password_title = 2131165613;

        public static final int line_follow_time_setting = 2131165614;

        public static final int line_game_course_title = 2131165615;

        public static final int line_ghl_data_left = 2131165616;

        public static final int line_ghl_data_right = 2131165617;
		/**
		 * From here the modifiers are written "public final static". Java gives that the same
		 * meaning as "public static final", so these fields are constants like the rest.
		 */
		public final static int line_ghl_time_left = 2131165618;
		public final static int line_ghl_time_right = 2131165619;
		public final static int line_google_all_obj_loc = 2131165620;
		public final static int line_goupe_title_info = 2131165621;
		public final static int line_goupe_title_info_2 = 2131165622;
		public final static int line_group_main_back = 2131165623;
		public final static int line_guide_qinqing = 2131165624;
		public final static int line_guide_tianjiaduixiang = 2131165625;
		public final static int line_history_begin_walking = 2131165626;
		public final static int line_history_info_window_bg = 2131165627;
		public final static int line_history_root = 2131165628;
		public final static int line_hit_setting = 2131165629;
		public final static int line_is_right_sidebar = 2131165630;
		public final static int line_item_chat = 2131165631;
		public final static int line_item_chat_msg_state_right = 2131165632;
		public final static int line_manager_obj = 2131165633;
		public final static int line_manager_obj_right = 2131165634;
		public final static int line_map_area_google = 2131165635;
		public final static int line_map_seven_icon = 2131165636;
		public final static int line_map_seven_icon2 = 2131165637;
		public final static int line_map_seven_icon_illustrate = 2131165638;
		public final static int line_my_message_back = 2131165639;
		public final static int line_ota_updata_back = 2131165640;
		public final static int line_position_to_bottom = 2131165641;
		public final static int line_position_to_edit_name = 2131165642;
		public final static int line_position_to_group = 2131165643;
		public final static int line_qrcode_back = 2131165644;
		public final static int line_regist_agree = 2131165645;
		public final static int line_secur_left = 2131165646;
		public final static int line_set_quite_time_1 = 2131165647;
		public final static int line_set_time_act_back = 2131165648;
		public final static int line_share_layout = 2131165649;
		public final static int line_share_qrcode = 2131165650;
		public final static int line_silence_time_left = 2131165651;
		public final static int line_silence_time_right = 2131165652;
		public final static int line_software_operation_middle = 2131165653;
		public final static int line_software_operation_title = 2131165654;
		public final static int line_updata_location_1 = 2131165655;
		public final static int line_updata_location_2 = 2131165656;
		public final static int line_updata_location_3 = 2131165657;
		public final static int line_user_info_back = 2131165658;
		public final static int line_view = 2131165659;
		public final static int line_vp_root = 2131165660;
		public final static int line_wifi_amend_back = 2131165661;
		/**
		 * listView (2131165662) and listview (2131165663) are different IDs, and the capital V
		 * makes listView the smaller. webView and webview below follow the same rule.
		 */
		public final static int listView = 2131165662;
		public final static int listview = 2131165663;
		/**
		 * The eight ll_ IDs fill 2131165664 to 2131165671.
		 */
		public final static int ll_back = 2131165664;
		public final static int ll_father = 2131165665;
		public final static int ll_home = 2131165666;
		public final static int ll_left = 2131165667;
		public final static int ll_mather = 2131165668;
		public final static int ll_notice = 2131165669;
		public final static int ll_relation = 2131165670;
		public final static int ll_sport_target = 2131165671;
		public final static int loading = 2131165672;
		public final static int loadingImageView = 2131165673;
		public final static int log_in_image = 2131165674;
		public final static int log_in_imageView1 = 2131165675;
		public final static int log_in_imageView1_fsk = 2131165676;
		public final static int log_in_imageView1_lbn = 2131165677;
		public final static int logo_imageView0 = 2131165678;
		public final static int logo_imageView1 = 2131165679;
		public final static int logo_imageView1_fsk = 2131165680;
		public final static int logo_imageView2 = 2131165681;
		public final static int logo_imageView3 = 2131165682;
		public final static int ls_description = 2131165683;
		public final static int ls_on = 2131165684;
		public final static int ls_power = 2131165685;
		public final static int ls_title = 2131165686;
		public final static int lv_chat_list = 2131165687;
		public final static int lv_child_admin = 2131165688;
		public final static int lv_list_group_member = 2131165689;
		public final static int lv_my_message = 2131165690;
		public final static int lv_position_to = 2131165691;
		public final static int lv_position_to_2 = 2131165692;
		public final static int map_my_overlay_bg = 2131165693;
		public final static int map_overlay_bg = 2131165694;
		public final static int map_overlay_type = 2131165695;
		public final static int margin = 2131165696;
		public final static int media_actions = 2131165697;
		public final static int menu_frame = 2131165698;
		public final static int msg_new_counter = 2131165699;
		public final static int my_message = 2131165700;
		public final static int name_view = 2131165701;
		public final static int nick_name = 2131165702;
		public final static int none = 2131165703;
		public final static int normal = 2131165704;
		public final static int notification_background = 2131165705;
		public final static int notification_main_column = 2131165706;
		public final static int notification_main_column_container = 2131165707;
		/**
		 * num_viewN is 2131165707 + N for N from 1 to 8, so num_view8 is 2131165715.
		 */
		public final static int num_view1 = 2131165708;
		public final static int num_view2 = 2131165709;
		public final static int num_view3 = 2131165710;
		public final static int num_view4 = 2131165711;
		public final static int num_view5 = 2131165712;
		public final static int num_view6 = 2131165713;
		public final static int num_view7 = 2131165714;
		public final static int num_view8 = 2131165715;
		/**
		 * The od_ IDs fill 2131165716 to 2131165723, and the ou_ IDs follow at 2131165725 to
		 * 2131165734.
		 */
		public final static int od_admin = 2131165716;
		public final static int od_check = 2131165717;
		public final static int od_del = 2131165718;
		public final static int od_edit = 2131165719;
		public final static int od_obj_data = 2131165720;
		public final static int od_ota_updata = 2131165721;
		public final static int od_reset_factory = 2131165722;
		public final static int od_set_time = 2131165723;
		public final static int om_root = 2131165724;
		public final static int ou_bt_version_code = 2131165725;
		public final static int ou_imei = 2131165726;
		public final static int ou_layout = 2131165727;
		public final static int ou_message = 2131165728;
		public final static int ou_name = 2131165729;
		public final static int ou_pb_updata_info = 2131165730;
		public final static int ou_scro = 2131165731;
		public final static int ou_size = 2131165732;
		public final static int ou_update = 2131165733;
		public final static int ou_version = 2131165734;
		public final static int pbDownload = 2131165735;
		public final static int pen_modify = 2131165736;
		public final static int perfect_info_cancel = 2131165737;
		public final static int perfect_info_ok = 2131165738;
		/**
		 * platform_btnN is 2131165738 + N for N from 1 to 5.
		 */
		public final static int platform_btn1 = 2131165739;
		public final static int platform_btn2 = 2131165740;
		public final static int platform_btn3 = 2131165741;
		public final static int platform_btn4 = 2131165742;
		public final static int platform_btn5 = 2131165743;
		public final static int position_to_amap = 2131165744;
		public final static int position_to_gmap = 2131165745;
		public final static int preview_view = 2131165746;
		public final static int pro_item_chat_msg_state_right = 2131165747;
		public final static int progress_bar = 2131165748;
		public final static int progress_bar_parent = 2131165749;
		public final static int progress_frame = 2131165750;
		public final static int promoter_frame = 2131165751;
		public final static int pull_to_refresh_image = 2131165752;
		public final static int pull_to_refresh_progress = 2131165753;
		public final static int pull_to_refresh_text = 2131165754;
		public final static int pull_to_refresh_updated_at = 2131165755;
		public final static int qq_login = 2131165756;
		public final static int quit = 2131165757;
		/**
		 * radiobtn_security_1 and _2 are 2131165758 and 2131165759, and radiobtn_set_hit_1 to _3
		 * are 2131165760 to 2131165762, each suffix adding one.
		 */
		public final static int radiobtn_security_1 = 2131165758;
		public final static int radiobtn_security_2 = 2131165759;
		public final static int radiobtn_set_hit_1 = 2131165760;
		public final static int radiobtn_set_hit_2 = 2131165761;
		public final static int radiobtn_set_hit_3 = 2131165762;
		/**
		 * The rd_ IDs fill 2131165763 to 2131165769.
		 */
		public final static int rd_birthday = 2131165763;
		public final static int rd_email = 2131165764;
		public final static int rd_name = 2131165765;
		public final static int rd_pass = 2131165766;
		public final static int rd_passcon = 2131165767;
		public final static int rd_phone_number = 2131165768;
		public final static int rd_reg = 2131165769;
		public final static int remember_me = 2131165770;
		public final static int restart_preview = 2131165771;
		public final static int return_scan_result = 2131165772;
		public final static int reward_view = 2131165773;
		public final static int righet_sidebar = 2131165774;
		public final static int right = 2131165775;
		public final static int rightButton = 2131165776;
		public final static int right_icon = 2131165777;
		public final static int right_mask = 2131165778;
		public final static int right_side = 2131165779;
		/**
		 * The rl_ IDs run from 2131165780 to 2131165819, 40 values. rl_about_us_net_ sorts before
		 * rl_about_us_net_contact because it is a prefix of it.
		 */
		public final static int rl_about_us = 2131165780;
		public final static int rl_about_us_net_ = 2131165781;
		public final static int rl_about_us_net_contact = 2131165782;
		public final static int rl_agreement = 2131165783;
		public final static int rl_back = 2131165784;
		public final static int rl_back_info = 2131165785;
		public final static int rl_change_pwd = 2131165786;
		public final static int rl_check_updata = 2131165787;
		public final static int rl_check_updata_contact = 2131165788;
		public final static int rl_children_group_list = 2131165789;
		public final static int rl_children_group_list_bottom = 2131165790;
		public final static int rl_confirm_passcon = 2131165791;
		public final static int rl_contact_guan_wei_xin = 2131165792;
		public final static int rl_contact_us = 2131165793;
		public final static int rl_contact_us_gfwz = 2131165794;
		public final static int rl_contact_us_zhyx = 2131165795;
		public final static int rl_hand = 2131165796;
		public final static int rl_history_title = 2131165797;
		public final static int rl_item_chat_left = 2131165798;
		public final static int rl_item_chat_right = 2131165799;
		public final static int rl_left = 2131165800;
		public final static int rl_login_sign_pwd = 2131165801;
		public final static int rl_map_icon_top = 2131165802;
		public final static int rl_map_icon_top_bg = 2131165803;
		public final static int rl_map_icon_top_illustrate = 2131165804;
		public final static int rl_name = 2131165805;
		public final static int rl_no_message = 2131165806;
		public final static int rl_pass = 2131165807;
		public final static int rl_period_week = 2131165808;
		public final static int rl_position_to_map = 2131165809;
		public final static int rl_position_to_pull = 2131165810;
		public final static int rl_radio = 2131165811;
		public final static int rl_reg_ = 2131165812;
		public final static int rl_right = 2131165813;
		public final static int rl_set_family_num = 2131165814;
		public final static int rl_set_home_school_location = 2131165815;
		public final static int rl_tailand_line_id = 2131165816;
		public final static int rl_title = 2131165817;
		public final static int rl_user_agressment = 2131165818;
		public final static int rl_week_item = 2131165819;
		public final static int row_icon = 2131165820;
		public final static int row_title = 2131165821;
		public final static int save = 2131165822;
		public final static int sb_position_to_map = 2131165823;
		public final static int sb_set_quite_time_jian_del = 2131165824;
		public final static int screen_snapshot_imageview = 2131165825;
		public final static int scrollview = 2131165826;
		public final static int scrshot_previewImg = 2131165827;
		public final static int search_book_contents_failed = 2131165828;
		public final static int search_book_contents_succeeded = 2131165829;
		public final static int search_text = 2131165830;
		public final static int section = 2131165831;
		public final static int seekBar_update_time = 2131165832;
		public final static int selected_view = 2131165833;
		public final static int sendBtn = 2131165834;
		public final static int set_time_baidu = 2131165835;
		public final static int setting_root = 2131165836;
		public final static int sfnl_title = 2131165837;
		public final static int sid_carmea = 2131165838;
		public final static int sid_location = 2131165839;
		public final static int side_bar = 2131165840;
		public final static int side_bar_handler = 2131165841;
		public final static int side_bar_list = 2131165842;
		/**
		 * These sild_ view IDs (2131165843 onward) share names with StringIds sild_ entries such
		 * as sild_about (2131493577), but the numbers never match.
		 */
		public final static int sild_about = 2131165843;
		public final static int sild_about_undline = 2131165844;
		public final static int sild_all_location = 2131165845;
		public final static int sild_area = 2131165846;
		public final static int sild_exit = 2131165847;
		public final static int sild_game = 2131165848;
		public final static int sild_game_undline = 2131165849;
		public final static int sild_help = 2131165850;
		public final static int sild_help_undline = 2131165851;
		public final static int sild_history_location = 2131165852;
		public final static int sild_hit_level = 2131165853;
		public final static int sild_hit_level_underline = 2131165854;
		public final static int sild_my_message = 2131165855;
		public final static int sild_my_message_underline = 2131165856;
		public final static int sild_name = 2131165857;
		public final static int sild_night_trouble = 2131165858;
		public final static int sild_object = 2131165859;
		public final static int sild_object_undline = 2131165860;
		public final static int sild_policy_plan = 2131165861;
		public final static int sild_set_famliy = 2131165862;
		public final static int sild_time_set = 2131165863;
		public final static int sild_wifi_amend = 2131165864;
		public final static int sim_management_back = 2131165865;
		public final static int sim_webView = 2131165866;
		public final static int slideBar = 2131165867;
		public final static int slip_button = 2131165868;
		public final static int software_operation = 2131165869;
		public final static int software_operation_back = 2131165870;
		public final static int software_operation_view = 2131165871;
		public final static int sp_address = 2131165872;
		public final static int split = 2131165873;
		public final static int sport_calender = 2131165874;
		public final static int sport_history_left = 2131165875;
		public final static int sport_history_right = 2131165876;
		/**
		 * The sqt_ IDs fill 2131165877 to 2131165880. sqt_one_end comes before sqt_one_start
		 * because e sorts below s.
		 */
		public final static int sqt_can = 2131165877;
		public final static int sqt_lin_root = 2131165878;
		public final static int sqt_one_end = 2131165879;
		public final static int sqt_one_start = 2131165880;
		public final static int sta_time = 2131165881;
		public final static int start = 2131165882;
		public final static int startview = 2131165883;
		public final static int status_bar_latest_event_content = 2131165884;
		public final static int status_list = 2131165885;
		public final static int status_msg = 2131165886;
		public final static int steps_view = 2131165887;
		public final static int suggest_info = 2131165888;
		public final static int summary = 2131165889;
		public final static int sure = 2131165890;
		/**
		 * tag_transition_group and the two tag_unhandled_ names hold 2131165891 to 2131165893.
		 */
		public final static int tag_transition_group = 2131165891;
		public final static int tag_unhandled_key_event_manager = 2131165892;
		public final static int tag_unhandled_key_listeners = 2131165893;
		public final static int tailand_line_id = 2131165894;
		public final static int target_input_view = 2131165895;
		public final static int target_view = 2131165896;
		public final static int text = 2131165897;
		public final static int text2 = 2131165898;
		public final static int textView1 = 2131165899;
		public final static int textView3 = 2131165900;
		public final static int textview_title = 2131165901;
		public final static int third_login_layout = 2131165902;
		public final static int time = 2131165903;
		public final static int timeItem = 2131165904;
		public final static int timePic1 = 2131165905;
		public final static int title = 2131165906;
		public final static int titleItem = 2131165907;
		public final static int title_text = 2131165908;
		public final static int toolbar_layout = 2131165909;
		public final static int top = 2131165910;
		public final static int top_mask = 2131165911;
		/**
		 * tv is 2131165912, and the tv_ IDs follow densely up to tv_wifi_ssid at 2131166049, 137
		 * more values.
		 */
		public final static int tv = 2131165912;
		public final static int tv_abardeen_net_contact = 2131165913;
		public final static int tv_about_us_title = 2131165914;
		public final static int tv_accurate_location = 2131165915;
		public final static int tv_add_by_other_2 = 2131165916;
		public final static int tv_add_by_qrcode_2 = 2131165917;
		public final static int tv_add_child_by_other = 2131165918;
		public final static int tv_add_child_by_scan = 2131165919;
		public final static int tv_add_child_layout_my_photo = 2131165920;
		public final static int tv_add_child_layout_pass = 2131165921;
		public final static int tv_add_obj_title = 2131165922;
		public final static int tv_address = 2131165923;
		public final static int tv_arrived_home_time = 2131165924;
		public final static int tv_arrived_school_time = 2131165925;
		public final static int tv_article = 2131165926;
		public final static int tv_auto_email = 2131165927;
		public final static int tv_bens_hours = 2131165928;
		public final static int tv_bens_mins = 2131165929;
		public final static int tv_chat_main_multi_del = 2131165930;
		public final static int tv_chat_main_obj_name = 2131165931;
		public final static int tv_chat_main_show_notice = 2131165932;
		public final static int tv_child_data_info_my_photo = 2131165933;
		public final static int tv_child_data_info_relative = 2131165934;
		public final static int tv_child_number_notice = 2131165935;
		public final static int tv_child_number_title = 2131165936;
		public final static int tv_clear_all = 2131165937;
		public final static int tv_contact_us_gfwz = 2131165938;
		public final static int tv_contact_us_title = 2131165939;
		public final static int tv_del = 2131165940;
		public final static int tv_detail = 2131165941;
		public final static int tv_detail_message = 2131165942;
		public final static int tv_detail_msg = 2131165943;
		public final static int tv_dialog_create_group_msg = 2131165944;
		public final static int tv_dialog_show_min = 2131165945;
		public final static int tv_dialog_updata_min = 2131165946;
		public final static int tv_dialog_validation_info = 2131165947;
		public final static int tv_dialong_create_group_title = 2131165948;
		public final static int tv_diao_photo_name = 2131165949;
		public final static int tv_diao_show_family_text = 2131165950;
		public final static int tv_drum = 2131165951;
		public final static int tv_drum_bg = 2131165952;
		public final static int tv_edit = 2131165953;
		public final static int tv_edit_chat_time_dialog_delete = 2131165954;
		public final static int tv_edit_chat_time_dialog_delete_multi = 2131165955;
		public final static int tv_edit_chat_time_dialog_name = 2131165956;
		public final static int tv_edit_chat_time_dialog_play = 2131165957;
		public final static int tv_edit_chat_time_dialog_resend = 2131165958;
		public final static int tv_edit_single_wifi_del = 2131165959;
		public final static int tv_edit_single_wifi_edt = 2131165960;
		/**
		 * The weekday view IDs follow alphabetical order like the weekday strings: tv_friday
		 * 2131165961, tv_monday 2131165993, tv_saturday 2131166014, tv_sunday 2131166034,
		 * tv_thursday 2131166035, tv_tuesday 2131166040, tv_wednesday 2131166043.
		 */
		public final static int tv_friday = 2131165961;
		public final static int tv_gridview_dialog = 2131165962;
		public final static int tv_group_main_sel_1 = 2131165963;
		public final static int tv_group_main_sel_2 = 2131165964;
		public final static int tv_group_main_title = 2131165965;
		public final static int tv_gun = 2131165966;
		public final static int tv_gun_bg = 2131165967;
		public final static int tv_history_begin_play = 2131165968;
		public final static int tv_history_info_window_address = 2131165969;
		public final static int tv_history_info_window_time = 2131165970;
		public final static int tv_home_location = 2131165971;
		public final static int tv_imei = 2131165972;
		public final static int tv_infowindow_amend = 2131165973;
		public final static int tv_insurance_name = 2131165974;
		public final static int tv_item_chat_time = 2131165975;
		public final static int tv_item_chat_time_left = 2131165976;
		public final static int tv_item_chat_time_right = 2131165977;
		public final static int tv_item_chat_voice_del_left = 2131165978;
		public final static int tv_item_chat_voice_del_right = 2131165979;
		public final static int tv_item_list_group_member_name = 2131165980;
		public final static int tv_item_wifi_content_down = 2131165981;
		public final static int tv_item_wifi_details_up = 2131165982;
		public final static int tv_leave_school_time = 2131165983;
		public final static int tv_left = 2131165984;
		public final static int tv_list_blank = 2131165985;
		public final static int tv_list_group_member_invide = 2131165986;
		public final static int tv_loadingmsg = 2131165987;
		public final static int tv_log = 2131165988;
		public final static int tv_magic_wand = 2131165989;
		public final static int tv_magic_wand_bg = 2131165990;
		public final static int tv_map_show_msg_num = 2131165991;
		public final static int tv_map_show_pedometer = 2131165992;
		public final static int tv_monday = 2131165993;
		public final static int tv_name = 2131165994;
		public final static int tv_no_message = 2131165995;
		public final static int tv_no_set_home = 2131165996;
		public final static int tv_normal_location = 2131165997;
		public final static int tv_notice = 2131165998;
		public final static int tv_off_school_time = 2131165999;
		public final static int tv_ota_updata_title = 2131166000;
		public final static int tv_ph_email = 2131166001;
		public final static int tv_ph_idcard = 2131166002;
		public final static int tv_ph_name = 2131166003;
		public final static int tv_ph_relation = 2131166004;
		public final static int tv_position_to_2_wifi_mac = 2131166005;
		public final static int tv_position_to_2_wifi_name = 2131166006;
		public final static int tv_position_to_add = 2131166007;
		public final static int tv_position_to_map = 2131166008;
		public final static int tv_position_to_map_meter = 2131166009;
		public final static int tv_position_to_middle_info = 2131166010;
		public final static int tv_position_to_refresh = 2131166011;
		public final static int tv_relation = 2131166012;
		public final static int tv_right = 2131166013;
		public final static int tv_saturday = 2131166014;
		public final static int tv_school_location = 2131166015;
		public final static int tv_set = 2131166016;
		public final static int tv_set_family_num_title = 2131166017;
		public final static int tv_set_location = 2131166018;
		public final static int tv_set_quiet_time1_notice = 2131166019;
		public final static int tv_set_quiet_time_1 = 2131166020;
		public final static int tv_set_quite_time_save = 2131166021;
		public final static int tv_set_time_act_title = 2131166022;
		public final static int tv_share_content = 2131166023;
		public final static int tv_show_msg_comming = 2131166024;
		public final static int tv_show_qrcode_time = 2131166025;
		public final static int tv_status = 2131166026;
		public final static int tv_status_down = 2131166027;
		public final static int tv_step = 2131166028;
		public final static int tv_sumarry_arrive_home = 2131166029;
		public final static int tv_sumarry_arrive_school = 2131166030;
		public final static int tv_sumarry_arrive_school_line = 2131166031;
		public final static int tv_sumarry_leave_school = 2131166032;
		public final static int tv_sumarry_leave_school_line = 2131166033;
		public final static int tv_sunday = 2131166034;
		public final static int tv_thursday = 2131166035;
		public final static int tv_time = 2131166036;
		public final static int tv_title = 2131166037;
		public final static int tv_to_home_time = 2131166038;
		public final static int tv_to_school_time = 2131166039;
		public final static int tv_tuesday = 2131166040;
		public final static int tv_updata_location_text_2 = 2131166041;
		public final static int tv_updata_location_text_3 = 2131166042;
        /**
         * From here initializers are written with no spaces around "=". Only the formatting
         * changes; the values keep rising by one.
         */
        public static final int tv_wednesday=2131166043;
        public static final int tv_wifi_address=2131166044;
        public static final int tv_wifi_amend_add=2131166045;
        public static final int tv_wifi_amend_title=2131166046;
        public static final int tv_wifi_mac=2131166047;
        public static final int tv_wifi_name=2131166048;
        public static final int tv_wifi_ssid=2131166049;
        /**
         * The umeng_common_ IDs fill 2131166050 to 2131166057.
         */
        public static final int umeng_common_icon_view=2131166050;
        public static final int umeng_common_notification=2131166051;
        public static final int umeng_common_notification_controller=2131166052;
        public static final int umeng_common_progress_bar=2131166053;
        public static final int umeng_common_progress_text=2131166054;
        public static final int umeng_common_rich_notification_cancel=2131166055;
        public static final int umeng_common_rich_notification_continue=2131166056;
        public static final int umeng_common_title=2131166057;
        /**
         * The umeng_socialize_ IDs fill 2131166058 to 2131166176, 119 values without a gap.
         */
        public static final int umeng_socialize_action_comment_im=2131166058;
        public static final int umeng_socialize_action_comment_tv=2131166059;
        public static final int umeng_socialize_action_like_tv=2131166060;
        public static final int umeng_socialize_action_pv_im=2131166061;
        public static final int umeng_socialize_action_pv_tv=2131166062;
        public static final int umeng_socialize_action_share_im=2131166063;
        public static final int umeng_socialize_action_share_tv=2131166064;
        public static final int umeng_socialize_action_user_center_im=2131166065;
        public static final int umeng_socialize_action_user_center_tv=2131166066;
        public static final int umeng_socialize_alert_body=2131166067;
        public static final int umeng_socialize_alert_button=2131166068;
        public static final int umeng_socialize_alert_footer=2131166069;
        public static final int umeng_socialize_avatar_imv=2131166070;
        public static final int umeng_socialize_bind_cancel=2131166071;
        public static final int umeng_socialize_bind_douban=2131166072;
        public static final int umeng_socialize_bind_no_tip=2131166073;
        public static final int umeng_socialize_bind_qzone=2131166074;
        public static final int umeng_socialize_bind_renren=2131166075;
        public static final int umeng_socialize_bind_sina=2131166076;
        public static final int umeng_socialize_bind_tel=2131166077;
        public static final int umeng_socialize_comment_avatar=2131166078;
        public static final int umeng_socialize_comment_bt=2131166079;
        public static final int umeng_socialize_comment_item=2131166080;
        public static final int umeng_socialize_comment_item_content=2131166081;
        public static final int umeng_socialize_comment_item_has_location=2131166082;
        public static final int umeng_socialize_comment_item_name=2131166083;
        public static final int umeng_socialize_comment_item_profile_gp=2131166084;
        public static final int umeng_socialize_comment_item_time=2131166085;
        public static final int umeng_socialize_comment_list=2131166086;
        public static final int umeng_socialize_comment_list_progress=2131166087;
        public static final int umeng_socialize_comment_more_root=2131166088;
        public static final int umeng_socialize_comment_write=2131166089;
        public static final int umeng_socialize_content=2131166090;
        public static final int umeng_socialize_divider=2131166091;
        public static final int umeng_socialize_first_area=2131166092;
        public static final int umeng_socialize_first_area_title=2131166093;
        public static final int umeng_socialize_follow=2131166094;
        public static final int umeng_socialize_follow_check=2131166095;
        public static final int umeng_socialize_follow_layout=2131166096;
        public static final int umeng_socialize_full_alert_dialog_divider=2131166097;
        public static final int umeng_socialize_full_alert_dialog_item_icon=2131166098;
        public static final int umeng_socialize_full_alert_dialog_item_status=2131166099;
        public static final int umeng_socialize_full_alert_dialog_item_text=2131166100;
        public static final int umeng_socialize_funcation_area=2131166101;
        public static final int umeng_socialize_ic=2131166102;
        public static final int umeng_socialize_icon=2131166103;
        public static final int umeng_socialize_info=2131166104;
        public static final int umeng_socialize_like_bt=2131166105;
        public static final int umeng_socialize_like_bt_progress=2131166106;
        public static final int umeng_socialize_like_bt_show=2131166107;
        public static final int umeng_socialize_like_icon=2131166108;
        public static final int umeng_socialize_line_edit=2131166109;
        public static final int umeng_socialize_line_serach=2131166110;
        public static final int umeng_socialize_list_fds=2131166111;
        public static final int umeng_socialize_list_fds_root=2131166112;
        public static final int umeng_socialize_list_progress=2131166113;
        public static final int umeng_socialize_list_recently_fds_root=2131166114;
        public static final int umeng_socialize_load_error=2131166115;
        public static final int umeng_socialize_location_ic=2131166116;
        public static final int umeng_socialize_location_progressbar=2131166117;
        public static final int umeng_socialize_loginAddr=2131166118;
        public static final int umeng_socialize_loginButton=2131166119;
        public static final int umeng_socialize_loginNm=2131166120;
        public static final int umeng_socialize_login_switch=2131166121;
        public static final int umeng_socialize_map=2131166122;
        public static final int umeng_socialize_map_invisable=2131166123;
        public static final int umeng_socialize_msg=2131166124;
        public static final int umeng_socialize_pb=2131166125;
        public static final int umeng_socialize_platforms_lv=2131166126;
        public static final int umeng_socialize_platforms_lv_second=2131166127;
        public static final int umeng_socialize_post_comment_bottom_area=2131166128;
        public static final int umeng_socialize_post_comment_edittext=2131166129;
        public static final int umeng_socialize_post_comment_fetch_img=2131166130;
        public static final int umeng_socialize_post_comment_location=2131166131;
        public static final int umeng_socialize_post_comment_previewImg=2131166132;
        public static final int umeng_socialize_post_comment_titlebar=2131166133;
        public static final int umeng_socialize_post_cws_ic=2131166134;
        public static final int umeng_socialize_post_cws_selected=2131166135;
        public static final int umeng_socialize_post_fetch_image=2131166136;
        public static final int umeng_socialize_post_ws_area=2131166137;
        public static final int umeng_socialize_progress=2131166138;
        public static final int umeng_socialize_second_area=2131166139;
        public static final int umeng_socialize_second_area_title=2131166140;
        public static final int umeng_socialize_share_area=2131166141;
        public static final int umeng_socialize_share_at=2131166142;
        public static final int umeng_socialize_share_bottom_area=2131166143;
        public static final int umeng_socialize_share_bt=2131166144;
        public static final int umeng_socialize_share_config_area=2131166145;
        public static final int umeng_socialize_share_edittext=2131166146;
        public static final int umeng_socialize_share_info=2131166147;
        public static final int umeng_socialize_share_location=2131166148;
        public static final int umeng_socialize_share_previewImg=2131166149;
        public static final int umeng_socialize_share_previewImg_progressbar=2131166150;
        public static final int umeng_socialize_share_previewImg_remove=2131166151;
        public static final int umeng_socialize_share_root=2131166152;
        public static final int umeng_socialize_share_titlebar=2131166153;
        public static final int umeng_socialize_share_tv=2131166154;
        public static final int umeng_socialize_share_word_num=2131166155;
        public static final int umeng_socialize_shareboard_image=2131166156;
        public static final int umeng_socialize_shareboard_pltform_name=2131166157;
        public static final int umeng_socialize_spinner_img=2131166158;
        public static final int umeng_socialize_spinner_txt=2131166159;
        public static final int umeng_socialize_switcher=2131166160;
        public static final int umeng_socialize_text=2131166161;
        public static final int umeng_socialize_text_view=2131166162;
        public static final int umeng_socialize_tipinfo=2131166163;
        public static final int umeng_socialize_title=2131166164;
        public static final int umeng_socialize_title_bar_leftBt=2131166165;
        public static final int umeng_socialize_title_bar_middleTv=2131166166;
        public static final int umeng_socialize_title_bar_middle_tab=2131166167;
        public static final int umeng_socialize_title_bar_rightBt=2131166168;
        public static final int umeng_socialize_title_bar_rightBt_progress=2131166169;
        public static final int umeng_socialize_title_middle_left=2131166170;
        public static final int umeng_socialize_title_middle_right=2131166171;
        public static final int umeng_socialize_title_tv=2131166172;
        public static final int umeng_socialize_titlebar=2131166173;
        public static final int umeng_socialize_toggle=2131166174;
        public static final int umeng_socialize_ucenter_info=2131166175;
        public static final int umeng_socialize_user_center_bt=2131166176;
        /**
         * The umeng_update_ IDs hold 2131166177 to 2131166184, and umeng_xp_ScrollView follows at
         * 2131166185.
         */
        public static final int umeng_update_content=2131166177;
        public static final int umeng_update_frame=2131166178;
        public static final int umeng_update_id_cancel=2131166179;
        public static final int umeng_update_id_check=2131166180;
        public static final int umeng_update_id_close=2131166181;
        public static final int umeng_update_id_ignore=2131166182;
        public static final int umeng_update_id_ok=2131166183;
        public static final int umeng_update_wifi_indicator=2131166184;
        public static final int umeng_xp_ScrollView=2131166185;
        public static final int updated_at=2131166186;
        public static final int user_agreement_back=2131166187;
        public static final int user_agreement_btn=2131166188;
        public static final int user_agreement_btn_contact=2131166189;
        public static final int user_agreenment=2131166190;
        public static final int user_back_info_submit=2131166191;
        public static final int user_contact_info=2131166192;
        public static final int user_name_root=2131166193;
        public static final int userinfo_root=2131166194;
        /**
         * versionNumberText (2131166195) and viewFlipper (2131166196): the capitals inside these
         * names do not affect their place, since the first differing letters, e and i, decide the
         * order.
         */
        public static final int versionNumberText=2131166195;
        public static final int viewFlipper=2131166196;
        public static final int view_sild_wifi_amend=2131166197;
        public static final int view_yindao_4=2131166198;
        public static final int viewfinder_view=2131166199;
        public static final int viewpager=2131166200;
        public static final int vp_group_main_viewpager=2131166201;
        /**
         * webView (2131166202) sorts before webview (2131166203) because V (0x56) is below v
         * (0x76).
         */
        public static final int webView=2131166202;
        public static final int webview=2131166203;
        public static final int week_check=2131166204;
        public static final int week_days=2131166205;
        public static final int week_list=2131166206;
        public static final int week_title=2131166207;
        public static final int weibo_login=2131166208;
        /**
         * weixin_login here is 2131166209. Drawable2.weixin_login is 0x7f0602b3 (oauth_check +
         * 91), a drawable ID under another type byte.
         */
        public static final int weixin_login=2131166209;
	}

	
	/**
	 * Integer-resource IDs under type byte 0x08. These values are the IDs used to look up the
	 * resources, not the numbers the resources hold.
	 */
	public static final class IntegerIds {
        /**
         * 2131230720 is 0x7f080000, the first integer-resource ID. It is not an alpha value.
         */
        public static final int cancel_button_image_alpha = 2131230720;

        /**
         * One above the base, 0x7f080001. It identifies the resource and is not a count.
         */
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }

    
	/**
	 * Drawable IDs under type byte 0x06, from 2131099648 (0x7f060000) to ic_bt_anim_frame0 at
	 * 2131099858 (0x7f0600d2), 211 values with no gap. Drawable2 continues the same run at
	 * 0x7f0600d3, so the two classes together are one sorted sequence.
	 */
	public static final class Drawable {
        /**
         * about_up_btn_press comes first because "about_up" sorts below "about_us".
         */
        public static final int about_up_btn_press=2131099648;
        public static final int about_us_bg_write=2131099649;
        public static final int about_us_devider_line_bg=2131099650;
        public static final int about_us_jiantou_selector=2131099651;
        public static final int about_us_up_btn_bg_selector=2131099652;
        public static final int action_back=2131099653;
        public static final int action_forward=2131099654;
        public static final int action_move_cancel_bg=2131099655;
        public static final int actionbar_particular_icon=2131099656;
        public static final int add_child_bg_translation=2131099657;
        public static final int add_date_bg=2131099658;
        public static final int add_map_obj_selector=2131099659;
        public static final int admin_view=2131099660;
        public static final int all_location_bottom_devider=2131099661;
        public static final int all_obj_refresh_ic=2131099662;
        public static final int all_obj_refresh_ic_default=2131099663;
        public static final int all_obj_refresh_ic_press=2131099664;
        public static final int all_object_location_icon=2131099665;
        /**
         * Drawable.anim_frame is 2131099666 (0x7f060012). Anim.anim_frame is 0x7f010000, so the
         * same name gives different IDs in the two classes.
         */
        public static final int anim_frame=2131099666;
        public static final int back_faguang_selector=2131099667;
        public static final int back_sport_left_selector=2131099668;
        public static final int back_sport_right_selector=2131099669;
        public static final int background_2_2=2131099670;
        public static final int background_2_loop=2131099671;
        /**
         * battery_bg and its four variants fill 2131099672 to 2131099676. The plain name is one
         * below battery_bg_full because it is a prefix of all four.
         */
        public static final int battery_bg=2131099672;
        public static final int battery_bg_full=2131099673;
        public static final int battery_bg_green=2131099674;
        public static final int battery_bg_red=2131099675;
        public static final int battery_bg_yellow=2131099676;
        public static final int bg=2131099677;
        public static final int bg_corne=2131099678;
        public static final int bg_green=2131099679;
        public static final int bg_popuwindow=2131099680;
        public static final int bg_red=2131099681;
        public static final int ble_bg=2131099682;
        public static final int ble_bg_orginial=2131099683;
        public static final int ble_center=2131099684;
        public static final int ble_connect=2131099685;
        public static final int ble_disable=2131099686;
        public static final int ble_enable=2131099687;
        public static final int ble_exit_border=2131099688;
        public static final int ble_scan=2131099689;
        public static final int blue_line=2131099690;
        public static final int bottom_bar_btn=2131099691;
        public static final int bottom_bar_btn_normal=2131099692;
        public static final int bottom_bar_btn_pressed=2131099693;
        public static final int bottom_btn_bg_selector=2131099694;
        public static final int boy=2131099695;
        public static final int btn_bg=2131099696;
        public static final int btn_bg_orange=2131099697;
        public static final int btn_bg_selector=2131099698;
        public static final int btn_bg_sure_selector=2131099699;
        public static final int btn_bg_white=2131099700;
        public static final int btn_bottom_white_1=2131099701;
        /**
         * btn_cancel, btn_cancel_default and btn_cancel_pressed are 2131099702 to 2131099704.
         * btn_ok, btn_ok_default and btn_ok_pressed repeat the shape at 2131099729 to 2131099731.
         */
        public static final int btn_cancel=2131099702;
        public static final int btn_cancel_default=2131099703;
        public static final int btn_cancel_pressed=2131099704;
        public static final int btn_common_bg_selector_green=2131099705;
        public static final int btn_common_bg_selector_green_tt=2131099706;
        public static final int btn_common_normal_green_=2131099707;
        public static final int btn_common_normal_green_tt=2131099708;
        public static final int btn_common_normal_press_=2131099709;
        public static final int btn_common_normal_press_tt=2131099710;
        public static final int btn_create_group_normal=2131099711;
        public static final int btn_create_group_normal_tt=2131099712;
        public static final int btn_create_group_press=2131099713;
        public static final int btn_create_group_press_tt=2131099714;
        public static final int btn_edit_object=2131099715;
        public static final int btn_edit_object_press=2131099716;
        public static final int btn_enter_app_bg=2131099717;
        public static final int btn_enter_app_bg_en=2131099718;
        public static final int btn_enter_app_bg_en_press=2131099719;
        public static final int btn_enter_app_bg_press=2131099720;
        public static final int btn_enter_app_bg_press_en=2131099721;
        public static final int btn_enter_app_bg_selector=2131099722;
        public static final int btn_enter_app_zh_selector=2131099723;
        public static final int btn_family_num_add_myself=2131099724;
        public static final int btn_family_num_add_myself_press=2131099725;
        public static final int btn_family_num_add_myself_selector=2131099726;
        public static final int btn_login_bg=2131099727;
        public static final int btn_login_bg_press=2131099728;
        public static final int btn_ok=2131099729;
        public static final int btn_ok_default=2131099730;
        public static final int btn_ok_pressed=2131099731;
        public static final int btn_red_bg_press_selector=2131099732;
        public static final int btn_red_bg_press_selector_tt=2131099733;
        public static final int btn_register_bg=2131099734;
        public static final int btn_sure_normal=2131099735;
        public static final int btn_sure_press=2131099736;
        public static final int call_child=2131099737;
        public static final int capture=2131099738;
        public static final int chat_from_msg_bg=2131099739;
        public static final int chat_from_msg_never_reed=2131099740;
        public static final int chat_jianting_btn_bg=2131099741;
        public static final int chat_jianting_btn_bg_press=2131099742;
        public static final int chat_jianting_btn_selector=2131099743;
        public static final int chat_msg_sedding=2131099744;
        public static final int chat_msg_send_fail=2131099745;
        public static final int chat_recorde_bg=2131099746;
        public static final int chat_to_bg_normal=2131099747;
        public static final int chat_to_bg_normal_press=2131099748;
        public static final int chatfrom_voice_playing_f3=2131099749;
        public static final int chatfrom_voice_playing_f3_press=2131099750;
        public static final int check_view=2131099751;
        public static final int checked=2131099752;
        public static final int circle_photo_bg=2131099753;
        public static final int common_bottom_bar_bg=2131099754;
        public static final int common_btn_2_bg=2131099755;
        public static final int common_btn_2_bg_selector=2131099756;
        public static final int common_btn_2_press_bg=2131099757;
        public static final int common_btn_3_bg=2131099758;
        public static final int common_btn_3_bg_selector=2131099759;
        public static final int common_btn_3_press_bg=2131099760;
        public static final int common_btn_4_bg=2131099761;
        public static final int common_btn_bg=2131099762;
        public static final int common_btn_bg_selector=2131099763;
        public static final int common_btn_gray_bg=2131099764;
        public static final int common_btn_gray_bg_tt=2131099765;
        public static final int common_btn_press_bg=2131099766;
        public static final int common_deviding_line=2131099767;
        public static final int common_edit_bg=2131099768;
        /**
         * common_recorder_voice_N is 2131099768 + N for N from 1 to 6, so voice_6 is 2131099774.
         */
        public static final int common_recorder_voice_1=2131099769;
        public static final int common_recorder_voice_2=2131099770;
        public static final int common_recorder_voice_3=2131099771;
        public static final int common_recorder_voice_4=2131099772;
        public static final int common_recorder_voice_5=2131099773;
        public static final int common_recorder_voice_6=2131099774;
        public static final int common_title_action_btn_bg=2131099775;
        public static final int common_title_bg=2131099776;
        public static final int common_title_btn_1_bg=2131099777;
        public static final int common_title_press_bg=2131099778;
        public static final int context_menu_bg2=2131099779;
        public static final int current_location=2131099780;
        public static final int current_location_disable=2131099781;
        public static final int current_location_icon=2131099782;
        public static final int default_image=2131099783;
        public static final int default_image_false=2131099784;
        public static final int default_photo_camera=2131099785;
        public static final int defualt_img=2131099786;
        public static final int delete_info=2131099787;
        public static final int dialog_1_bg=2131099788;
        public static final int dialog_btn=2131099789;
        public static final int dialog_btn_press=2131099790;
        public static final int dialog_btn_selector=2131099791;
        public static final int distance=2131099792;
        public static final int divider_line_land=2131099793;
        public static final int edit_click=2131099794;
        public static final int edit_text_bg=2131099795;
        public static final int edit_view=2131099796;
        public static final int energy=2131099797;
        public static final int faguang_back_btn=2131099798;
        public static final int faguang_back_btn_default=2131099799;
        public static final int faguang_back_btn_press=2131099800;
        public static final int fall_sos=2131099801;
        public static final int fall_sos_enable=2131099802;
        public static final int fall_sos_enable_on=2131099803;
        public static final int fore=2131099804;
        public static final int game_begin_btn=2131099805;
        public static final int game_choose_in=2131099806;
        public static final int game_choose_out=2131099807;
        public static final int game_close_btn=2131099808;
        public static final int game_drum=2131099809;
        public static final int game_gun=2131099810;
        public static final int game_magic=2131099811;
        public static final int game_text_border=2131099812;
        public static final int gender_bg=2131099813;
        public static final int gender_checked=2131099814;
        public static final int gender_unchecked=2131099815;
        public static final int gif_play_left=2131099816;
        public static final int gif_play_right=2131099817;
        public static final int gps_mapv_bg=2131099818;
        public static final int group_title_xia_la=2131099819;
        public static final int group_title_xia_la2=2131099820;
        public static final int guide_gellay_change_0=2131099821;
        public static final int guide_gellay_change_1=2131099822;
        public static final int guide_jiantou_1=2131099823;
        public static final int guide_middle=2131099824;
        public static final int guide_qinqing_1=2131099825;
        public static final int guide_qinqing_en=2131099826;
        public static final int guide_tianjiaduixiang_1=2131099827;
        public static final int handle_copy=2131099828;
        public static final int hint=2131099829;
        /**
         * Each history_data_before_ name is exactly 6 above the history_data_after_ name with the
         * same suffix: 2131099830 and 2131099836 for the plain pair, up to after_ten_press
         * 2131099835 and before_ten_press 2131099841. _selector_ten comes before _ten because s
         * sorts below t.
         */
        public static final int history_data_after=2131099830;
        public static final int history_data_after_press=2131099831;
        public static final int history_data_after_selector=2131099832;
        public static final int history_data_after_selector_ten=2131099833;
        public static final int history_data_after_ten=2131099834;
        public static final int history_data_after_ten_press=2131099835;
        public static final int history_data_before=2131099836;
        public static final int history_data_before_press=2131099837;
        public static final int history_data_before_selector=2131099838;
        public static final int history_data_before_selector_ten=2131099839;
        public static final int history_data_before_ten=2131099840;
        public static final int history_data_before_ten_press=2131099841;
        public static final int history_info_widow_bg=2131099842;
        public static final int history_location=2131099843;
        public static final int history_location_enable=2131099844;
        public static final int history_location_icon=2131099845;
        public static final int hit_sos=2131099846;
        public static final int hit_sos_press_enable=2131099847;
        public static final int hjjt_new_bg_selector=2131099848;
        public static final int hjjt_normal=2131099849;
        public static final int hjjt_press=2131099850;
        public static final int home=2131099851;
        public static final int homeschool_arrived=2131099852;
        public static final int homeschool_not_arrive=2131099853;
        public static final int ic_action_share=2131099854;
        public static final int ic_add_wearer_by_other=2131099855;
        public static final int ic_add_wearer_by_scan=2131099856;
        public static final int ic_agps=2131099857;
        /**
         * The last drawable in this class, 0x7f0600d2. Frames 1 to 6 continue in Drawable2 as
         * 0x7f0600d3 to 0x7f0600d8, so ic_bt_anim_frameN equals this value plus N even across the
         * two classes.
         */
        public static final int ic_bt_anim_frame0=2131099858;
    }

    /**
     * Every value in this class shares the upper half 0x7f06, and only the low 16 bits change. The
     * values run from 0x7f0600d3 to 0x7f0602ca with no gaps and rise by one per name, in sorted
     * name order. That makes 0x2ca - 0xd3 + 1 = 504 constants. Inserting a name in the middle
     * while keeping this order would shift every value after it. These are static final ints with
     * constant initializers, so Java copies each value into any class that reads it at compile
     * time. A changed value reaches a caller only after that caller is recompiled.
     */
    
	public static final class Drawable2 {
        /**
         * Continues the Drawable sequence one above Drawable.ic_bt_anim_frame0 (0x7f0600d2).
         */
        public static final int ic_bt_anim_frame1 = 0x7f0600d3;
        public static final int ic_bt_anim_frame2 = 0x7f0600d4;
        public static final int ic_bt_anim_frame3 = 0x7f0600d5;
        public static final int ic_bt_anim_frame4 = 0x7f0600d6;
        public static final int ic_bt_anim_frame5 = 0x7f0600d7;
        public static final int ic_bt_anim_frame6 = 0x7f0600d8;
        /**
         * ic_bt_frame_left (0x7f0600d9) follows frame6 because "frame_" sorts after "anim_".
         */
        public static final int ic_bt_frame_left = 0x7f0600d9;
        public static final int ic_calender_close = 0x7f0600da;
        public static final int ic_calender_open = 0x7f0600db;
        public static final int ic_chat_item_del_un_sel = 0x7f0600dc;
        public static final int ic_chat_item_sel = 0x7f0600dd;
        public static final int ic_er_wei_ma = 0x7f0600de;
        public static final int ic_family_num_index = 0x7f0600df;
        /**
         * The three ic_history_circle_mark_ IDs are 0x7f0600e0 to 0x7f0600e2 in gps, lbs, wifi
         * order. The ic_overlay_ trio at 0x7f0600e6 to 0x7f0600e8 is ordered gps, other, wifi.
         */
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
         * img_family_N is 0x7f0600fe + N for N from 1 to 9, so img_family_9 is 0x7f060107.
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
         * introduce_p_N is 0x7f06010d + N for N from 0 to 9. introduce_p_bg is 0x7f060117.
         * introduce_p_en_N is 0x7f060118 + N, 11 above the plain page with the same digit.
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
         * kid_run1 to kid_run4 are 0x7f06012b to 0x7f06012e, one step per digit.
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
        /**
         * Each map zoom drawable group has four names in plain, enable, press, selector order:
         * fangda 0x7f06016e to 0x7f060171 and suoxiao 0x7f060172 to 0x7f060175.
         */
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
        /**
         * The four power_count_ IDs fill 0x7f06018c to 0x7f06018f in full, green, read, yellow
         * order.
         */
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
         * style1_00N is 0x7f0601e1 + 2N for N from 0 to 7, and each _small form is one above it.
         * style1_012 at 0x7f0601f1 comes directly after style1_007_small and does not follow the
         * stride-2 pattern.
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
        /**
         * Base of this class. The ids follow the Android 0xPPTTEEEE layout: 0x7f in the top byte,
         * 0x06 as the type byte shared by every id here, and 0x0258 (600) as the entry index.
         * Every id after it in this class is this base plus a fixed offset, so changing this
         * literal moves all of them together.
         */
        public static final int umeng_socialize_oauth_check = 0x7f060258;
        /**
         * Derived fields are still constant expressions, so they can be used as case labels. This
         * one is 0x7f060259.
         */
        public static final int umeng_socialize_oauth_check_off = umeng_socialize_oauth_check + 1;
        public static final int umeng_socialize_oauth_check_on = umeng_socialize_oauth_check + 2;
        public static final int umeng_socialize_pinterest = umeng_socialize_oauth_check + 3;
        public static final int umeng_socialize_pinterest_gray = umeng_socialize_oauth_check + 4;
        public static final int umeng_socialize_pocket = umeng_socialize_oauth_check + 5;
        public static final int umeng_socialize_pocket_gray = umeng_socialize_oauth_check + 6;
        public static final int umeng_socialize_pulltorefresh_arrow = umeng_socialize_oauth_check + 7;
        public static final int umeng_socialize_pv = umeng_socialize_oauth_check + 8;
        /**
         * Each off and on pair is adjacent with off first: qq at base + 9 and + 10, qzone + 11 and
         * + 12, renren + 14 and + 15, sina + 28 and + 29, sms + 30 and + 31.
         */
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
        /**
         * twitter is base + 48, 0x7f060288. Unlike most platform names here it has no _gray or off
         * and on partner.
         */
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
         * The umeng_update_ drawables start at base + 65, 0x7f060299, and run to
         * umeng_update_wifi_disable at base + 85, 0x7f0602ad.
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
         * unchecked is base + 86, 0x7f0602ae. Drawable.checked is 2131099752 (0x7f060068), so the
         * checked and unchecked drawables are far apart.
         */
        public static final int unchecked = umeng_socialize_oauth_check + 86;
        public static final int usage_list_dark = umeng_socialize_oauth_check + 87;
        public static final int usage_list_green = umeng_socialize_oauth_check + 88;
        public static final int warning_small = umeng_socialize_oauth_check + 89;
        public static final int weibo_login = umeng_socialize_oauth_check + 90;
        public static final int weixin_login = umeng_socialize_oauth_check + 91;
        public static final int weixin_login_selector = umeng_socialize_oauth_check + 92;
        /**
         * welcome_page, welcome_page2, welcome_page_en and welcome_page_tw are base + 93 to + 96.
         * The digit 2 sorts below the underscore, so page2 comes before the language forms.
         */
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
         * yindaoN is base + 103 + 3 × (N − 1), with _en one above and _tw two above. yindao4_tw is
         * base + 114 = 0x7f0602ca, the highest drawable ID.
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
        public static final int yindao4_tw = umeng_socialize_oauth_check + 114;
	}

    
	/**
	 * Dimension IDs under type byte 0x05. Each later field is activity_horizontal_margin plus a
	 * literal offset, so the offsets must stay 0, 1, 2 and so on in declaration order. Adding a
	 * name in the middle means changing the offset of every field after it by hand. wrap_content
	 * ends at base + 85, 0x7f050055.
	 */
	public static final class Dimen {
        /**
         * 0x7f050000 is the base that all 85 later dimension fields add to.
         */
        public static final int activity_horizontal_margin = 0x7f050000;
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
         * The seven compat_ dimensions take offsets 12 to 18, 0x7f05000c to 0x7f050012.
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
         * match_parent here is the dimension ID 0x7f050025 (base + 37), not a layout size value.
         * The same holds for wrap_content at base + 85.
         */
        public static final int match_parent = activity_horizontal_margin + 37;
        public static final int message_hit_size = activity_horizontal_margin + 38;
        /**
         * The notification_ dimensions take offsets 39 to 53, 0x7f050027 to 0x7f050035.
         * notification_top_pad comes before notification_top_pad_large_text because it is a prefix
         * of it.
         */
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
        /**
         * policy_et_height and the three policy_text_size names take offsets 54 to 57. The digits
         * in size1 to size3 follow the offsets in order.
         */
        public static final int policy_et_height = activity_horizontal_margin + 54;
        public static final int policy_text_size1 = activity_horizontal_margin + 55;
        public static final int policy_text_size2 = activity_horizontal_margin + 56;
        public static final int policy_text_size3 = activity_horizontal_margin + 57;
        public static final int responsive_width = activity_horizontal_margin + 58;
        public static final int second_title_height = activity_horizontal_margin + 59;
        public static final int setting_changgui_textsize = activity_horizontal_margin + 60;
        public static final int setting_right_text_size = activity_horizontal_margin + 61;
        public static final int shadow_width = activity_horizontal_margin + 62;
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
         * The last offset, 85, makes this 0x7f050055. Dimen has 86 fields in all.
         */
        public static final int wrap_content = activity_horizontal_margin + 85;
    }

    
	/**
	 * Color IDs under type byte 0x04. Every later field is about_us_text_press plus a literal
	 * offset. yellow_FBEEB9 ends at offset 64, 0x7f040040, so the class has 65 fields.
	 */
	public static final class Color2 {
        /**
         * 0x7f040000, the base that the other 64 color fields add to.
         */
        public static final int about_us_text_press = 0x7f040000;
        public static final int about_us_text_selector = about_us_text_press + 1;
        public static final int back = about_us_text_press + 2;
        /**
         * blue5CD4E1 is the color ID 0x7f040003, not the hex in its name. It sorts before
         * blue_13b5b1 because the digit 5 is below the underscore.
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
        /**
         * red_feaa3e is 0x7f04001c (base + 28). The letters in the name have no bearing on the
         * value.
         */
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
        /**
         * text878787 is base + 42, 0x7f04002a. Like the other hex-looking names, its value is an
         * ID.
         */
        public static final int text878787 = about_us_text_press + 42;
        public static final int text_black = about_us_text_press + 43;
        public static final int text_color_selector = about_us_text_press + 44;
        public static final int text_gray = about_us_text_press + 45;
        public static final int text_white = about_us_text_press + 46;
        public static final int textview_bg = about_us_text_press + 47;
        public static final int textview_bg_default = about_us_text_press + 48;
        /**
         * The umeng_socialize_ colors take offsets 49 to 61, 0x7f040031 to 0x7f04003d.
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
        /**
         * white is base + 63, 0x7f04003f, one below yellow_FBEEB9.
         */
        public static final int white = about_us_text_press + 63;
        public static final int yellow_FBEEB9 = about_us_text_press + 64;
    }

    
	/**
	 * Attribute IDs under type byte 0x03, each alpha plus a literal offset. viewBehind ends at
	 * alpha + 57, 0x7f030039 = 2130903097, the last value in StyleableIds.SlidingMenu. Those
	 * tables copy these numbers, so an offset change here also needs the matching array literal
	 * changed.
	 */
	public static final class Attr {
        /**
         * 0x7f030000 = 2130903040. It is index 2 of StyleableIds.ColorStateListItem.
         */
        public static final int alpha = 0x7f030000;
        /**
         * behindOffset, behindScrollScale and behindWidth (2130903041 to 2130903043) are
         * SlidingMenu slots 0 to 2.
         */
        public static final int behindOffset = alpha + 1;
        public static final int behindScrollScale = alpha + 2;
        public static final int behindWidth = alpha + 3;
        /**
         * col_num is 2130903044, IconSelectorView slot 0.
         */
        public static final int col_num = alpha + 4;
        /**
         * The container_ trio, 2130903045 to 2130903047, is SwitchView slots 0 to 2.
         */
        public static final int container_Background = alpha + 5;
        public static final int container_Hight = alpha + 6;
        public static final int container_Width = alpha + 7;
        /**
         * coordinatorLayoutStyle, 2130903048, is the one Attr value that no literal table in
         * StyleableIds contains and no RoundProgressBar index names.
         */
        public static final int coordinatorLayoutStyle = alpha + 8;
        /**
         * The cursor_ trio, 2130903049 to 2130903051, is SwitchView slots 3 to 5.
         */
        public static final int cursor_Background = alpha + 9;
        public static final int cursor_Hight = alpha + 10;
        public static final int cursor_Width = alpha + 11;
        /**
         * fadeDegree and fadeEnabled, 2130903052 and 2130903053, are SlidingMenu slots 3 and 4.
         */
        public static final int fadeDegree = alpha + 12;
        public static final int fadeEnabled = alpha + 13;
        /**
         * font is 2130903054, FontFamilyFont slot 5. It sorts and numbers before the six
         * fontProvider names.
         */
        public static final int font = alpha + 14;
        /**
         * fontProviderAuthority to fontProviderQuery are 2130903055 to 2130903060, the whole of
         * StyleableIds.FontFamily.
         */
        public static final int fontProviderAuthority = alpha + 15;
        public static final int fontProviderCerts = alpha + 16;
        public static final int fontProviderFetchStrategy = alpha + 17;
        public static final int fontProviderFetchTimeout = alpha + 18;
        public static final int fontProviderPackage = alpha + 19;
        public static final int fontProviderQuery = alpha + 20;
        /**
         * fontStyle, fontVariationSettings and fontWeight, 2130903061 to 2130903063, are
         * FontFamilyFont slots 6 to 8.
         */
        public static final int fontStyle = alpha + 21;
        public static final int fontVariationSettings = alpha + 22;
        public static final int fontWeight = alpha + 23;
        /**
         * gif is 2130903064, GifMoviewView slot 0. gifMoviewViewStyle, one above, is the single
         * entry of CustomTheme.
         */
        public static final int gif = alpha + 24;
        public static final int gifMoviewViewStyle = alpha + 25;
        /**
         * item_height and item_width, 2130903066 and 2130903067, are IconSelectorView slots 1 and
         * 2.
         */
        public static final int item_height = alpha + 26;
        public static final int item_width = alpha + 27;
        /**
         * keylines is 2130903068, CoordinatorLayout slot 0.
         */
        public static final int keylines = alpha + 28;
        /**
         * The six layout_ names, 2130903069 to 2130903074, are CoordinatorLayout_Layout slots 1 to
         * 6.
         */
        public static final int layout_anchor = alpha + 29;
        public static final int layout_anchorGravity = alpha + 30;
        public static final int layout_behavior = alpha + 31;
        public static final int layout_dodgeInsetEdges = alpha + 32;
        public static final int layout_insetEdge = alpha + 33;
        public static final int layout_keyline = alpha + 34;
        /**
         * max is 2130903075, the first of the eight Attr values that match the RoundProgressBar
         * index names.
         */
        public static final int max = alpha + 35;
        /**
         * mode is 2130903076, SlidingMenu slot 5. paused, one above, is GifMoviewView slot 1.
         */
        public static final int mode = alpha + 36;
        public static final int paused = alpha + 37;
        /**
         * radius is 2130903078, the only element of ArcMenu.
         */
        public static final int radius = alpha + 38;
        /**
         * roundColor, roundProgressColor and roundWidth are 2130903079 to 2130903081, matching
         * RoundProgressBar indices 1 to 3 by name.
         */
        public static final int roundColor = alpha + 39;
        public static final int roundProgressColor = alpha + 40;
        public static final int roundWidth = alpha + 41;
        /**
         * selectorDrawable, selectorEnabled, shadowDrawable and shadowWidth, 2130903082 to
         * 2130903085, are SlidingMenu slots 6 to 9.
         */
        public static final int selectorDrawable = alpha + 42;
        public static final int selectorEnabled = alpha + 43;
        public static final int shadowDrawable = alpha + 44;
        public static final int shadowWidth = alpha + 45;
        /**
         * statusBarBackground is 2130903086, CoordinatorLayout slot 1.
         */
        public static final int statusBarBackground = alpha + 46;
        /**
         * style (2130903087) and textColor (2130903088) appear in no literal table. Only the
         * RoundProgressBar index names, style at 4 and textColor at 5, refer to them.
         */
        public static final int style = alpha + 47;
        public static final int textColor = alpha + 48;
        /**
         * textFalse (2130903089) and textTrue (2130903092) are SwitchView slots 6 and 7.
         * textIsDisplayable and textSize between them match RoundProgressBar indices 6 and 7 by
         * name.
         */
        public static final int textFalse = alpha + 49;
        public static final int textIsDisplayable = alpha + 50;
        public static final int textSize = alpha + 51;
        public static final int textTrue = alpha + 52;
        /**
         * touchModeAbove and touchModeBehind, 2130903093 and 2130903094, are SlidingMenu slots 10
         * and 11.
         */
        public static final int touchModeAbove = alpha + 53;
        public static final int touchModeBehind = alpha + 54;
        /**
         * ttcIndex is 2130903095, FontFamilyFont slot 9, the last entry of that table.
         */
        public static final int ttcIndex = alpha + 55;
        /**
         * viewAbove and viewBehind, 2130903096 and 2130903097, close both this class and
         * SlidingMenu at slots 12 and 13.
         */
        public static final int viewAbove = alpha + 56;
        public static final int viewBehind = alpha + 57;
    }

    
	/**
	 * Array-resource IDs under type byte 0x02, month_text plus offsets 0 to 6. week_text ends at
	 * 0x7f020006.
	 */
	public static final class ArrayRes {
        public static final int month_text = 0x7f020000;
        public static final int provinces = month_text + 1;
        public static final int quite_time = month_text + 2;
        /**
         * relations_array and relations_array_tailand are 0x7f020003 and 0x7f020004, adjacent
         * because one name extends the other.
         */
        public static final int relations_array = month_text + 3;
        public static final int relations_array_tailand = month_text + 4;
        public static final int sprin_sex = month_text + 5;
        public static final int week_text = month_text + 6;
    }

    
	/**
	 * Animation IDs under type byte 0x01, anim_frame plus offsets 0 to 30. zoomout ends at
	 * 0x7f01001e, 31 fields.
	 */
	public static final class Anim {
        /**
         * 0x7f010000. Drawable also has an anim_frame, 0x7f060012, and the two never compare
         * equal.
         */
        public static final int anim_frame = 0x7f010000;
        public static final int anim_round = anim_frame + 1;
        public static final int bottom_in = anim_frame + 2;
        /**
         * fade_in and fade_out are base + 3 and + 4. umeng_socialize_fade_in and
         * umeng_socialize_fade_out at + 21 and + 22 are separate resources.
         */
        public static final int fade_in = anim_frame + 3;
        public static final int fade_out = anim_frame + 4;
        public static final int fragment_slide_left_enter = anim_frame + 5;
        public static final int fragment_slide_right_exit = anim_frame + 6;
        /**
         * popup_window_enter and popup_window_exit are base + 7 and + 8. enter sorts before exit,
         * so enter is the smaller.
         */
        public static final int popup_window_enter = anim_frame + 7;
        public static final int popup_window_exit = anim_frame + 8;
        /**
         * The push_ animations take base + 9 to + 12 in left_int, left_out, right_in, right_out
         * order.
         */
        public static final int push_left_int = anim_frame + 9;
        public static final int push_left_out = anim_frame + 10;
        public static final int push_right_in = anim_frame + 11;
        public static final int push_right_out = anim_frame + 12;
        public static final int round_loading = anim_frame + 13;
        /**
         * The six shake_umeng_socialize_ animations take base + 14 to + 19.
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
         * zoom_in, zoom_out, zoomin and zoomout are four different IDs, base + 27 to + 30. The
         * underscore forms come first because the underscore sorts below i and o.
         */
        public static final int zoom_in = anim_frame + 27;
        public static final int zoom_out = anim_frame + 28;
        public static final int zoomin = anim_frame + 29;
        public static final int zoomout = anim_frame + 30;
    }

	
	/**
	 * Raw-resource IDs under type byte 0x0b, four consecutive values from 0x7f0b0000.
	 */
	public static final class RawRes {
		public static final int beep = 0x7f0b0000;
		public static final int ble_sound4 = 0x7f0b0001;
		/**
		 * realm_properties is the ID 0x7f0b0002 of a raw resource, not the resource's content.
		 */
		public static final int realm_properties = 0x7f0b0002;
		public static final int shake_sound = 0x7f0b0003;
	}

	
	/**
	 * A one-field class under type byte 0x0a. Its value cannot equal any Id constant, which all
	 * use 0x07.
	 */
	public static final class IdRes {
		/**
		 * 0x7f0a0000 is the first and only value under this type byte.
		 */
		public static final int main = 0x7f0a0000;
	}

	
	/**
	 * Layout IDs under type byte 0x09, from 0x7f090000 to 0x7f0900ed with no gap, 238 fields. A
	 * layout at position p from the top has ID 0x7f090000 + p.
	 */
	public static final class LayoutRes {
		/**
		 * a_map_area_setting comes before about_us_layout because the underscore in "a_" sorts
		 * below b.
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
		/**
		 * baidu_area_set is 0x7f09000d, and baidu_area_set_N is 0x7f09000d + N for N from 1 to 3.
		 */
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
		/**
		 * LayoutRes.contact_us is 0x7f09001d. contact_us_lbn and contact_us_zhyx follow at
		 * 0x7f09001e and 0x7f09001f because both extend that name.
		 */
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
		/**
		 * The four game_ layouts fill 0x7f090035 to 0x7f090038. game_course layout and
		 * Id.game_course_back are different resources.
		 */
		public static final int game_course = 0x7f090035;
		public static final int game_drum_layout = 0x7f090036;
		public static final int game_gun_layout = 0x7f090037;
		public static final int game_magic_wand_layout = 0x7f090038;
		/**
		 * The three google_ layouts are 0x7f090039 to 0x7f09003b. Each has a baidu_ or amap_
		 * counterpart elsewhere in this class, with unrelated numbers.
		 */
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
		/**
		 * introduce_page_N is 0x7f090051 + N for N from 0 to 9, introduce_page_bg is 0x7f09005b,
		 * and introduce_page_en_N is 0x7f09005c + N.
		 */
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
		/**
		 * item_location_baidu, item_location_google and item_location_google2 are 0x7f090073 to
		 * 0x7f090075.
		 */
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
		/**
		 * The notification_ layouts fill 0x7f09008d to 0x7f09009b. The notification_template_
		 * names among them start at 0x7f090091.
		 */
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
		/**
		 * The umeng_ layouts run from umeng_bak_at_list at 0x7f0900c4 to umeng_update_dialog at
		 * 0x7f0900e7, 36 values.
		 */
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
		 * user_agreement here is the layout 0x7f0900e8. StringIds.user_agreement (0x7f0c03af) is a
		 * separate resource with the same name.
		 */
		public static final int user_agreement = 0x7f0900e8;
		public static final int user_info_back = 0x7f0900e9;
		public static final int week_dialog = 0x7f0900ea;
		public static final int week_item = 0x7f0900eb;
		public static final int wifi_amend_layout = 0x7f0900ec;
		/**
		 * The last layout ID, 0x7f0900ed, is 237 above a_map_area_setting.
		 */
		public static final int wifi_amend_list_item = 0x7f0900ed;
	}
}
