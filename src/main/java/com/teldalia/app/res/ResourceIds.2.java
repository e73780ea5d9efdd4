package com.teldalia.app.res;

/**
 * 资源工具类
 * 
 */
public final class ResourceIds {

	/**
	 * 资源string工具类
	 * 
	 */
	public static final class StringIds {
		
		/**
		 * Each field is a compile-time constant int. Java copies the value into every class that
		 * reads it when that class is compiled, so changing a number here only reaches callers
		 * after they are recompiled too. Each value has to equal the id the generated resource
		 * table gives the string of the same name. A stale number makes a lookup return another
		 * string or fail.
		 */
		public static final int game_closing 							= 2131493123;
		/**
		 * game_content_1 to game_content_3 are consecutive (2131493124 to 2131493126), and the
		 * three game_content_4_ variants follow. Picking one by adding an index to game_content_1
		 * works only while the current numbering holds.
		 */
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
		 * The blank line only groups names; the numbering does not restart. game_type_magic is
		 * 2131493138 and gender_colon is 2131493139.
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
		/**
		 * 2131493148 is skipped between has_no_sim_card (2131493147) and have_no_text_message
		 * (2131493149). Similar gaps recur, for example 2131493154, 2131493162 and 2131493169.
		 * This class alone cannot show that a gap number is unused, so a new id has to be copied
		 * from the generated table rather than fitted into a gap.
		 */
		public static final int have_no_text_message 					= 2131493149;
		public static final int head_version 							= 2131493150;
		public static final int height_not_null 						= 2131493151;
		public static final int height_unit 							= 2131493152;
		/**
		 * hint_Enter_name sorts before hint_height because upper-case 'E' compares below
		 * lower-case 'h'. The list follows plain character order, which puts capitals first.
		 */
		public static final int hint_Enter_name 						= 2131493153;
		public static final int hint_height 							= 2131493155;
		public static final int hint_input_name 						= 2131493156;
		public static final int hint_new_password 						= 2131493157;
		public static final int hint_old_password 						= 2131493158;
		public static final int hint_weight 							= 2131493159;
		public static final int history_null 							= 2131493160;
		public static final int hit_confirm_password 					= 2131493161;
		public static final int hit_current_level 						= 2131493163;
		public static final int hit_email 								= 2131493164;
		/**
		 * hit_level_1 to hit_level_4 run 2131493165 to 2131493168 without a break. So hit_level_1
		 * + 2 equals hit_level_3 (2131493167), but hit_notify_level is 2131493170, not the next
		 * number after hit_level_4.
		 */
		public static final int hit_level_1 							= 2131493165;
		public static final int hit_level_2 							= 2131493166;
		public static final int hit_level_3 							= 2131493167;
		public static final int hit_level_4 							= 2131493168;
		public static final int hit_notify_level 						= 2131493170;
		public static final int hit_send_sim_close_request_net 			= 2131493172;
		public static final int hit_send_sim_start_request_net 			= 2131493173;
		public static final int hm_blu_error 							= 2131493174;
		public static final int home 									= 2131493175;
		public static final int home_location 							= 2131493176;
		public static final int homeschool_remind 						= 2131493177;
		public static final int homeschool_state 						= 2131493178;
		public static final int image_content_description 				= 2131493179;
		public static final int imei_length_fifteen 					= 2131493180;
		public static final int imei_not_null 							= 2131493181;
		public static final int info_title 								= 2131493182;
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
		public static final int linkedin_content 						= 2131493212;
		public static final int linkedin_no_client 						= 2131493213;
		public static final int linkedin_showword 						= 2131493214;
		public static final int load 									= 2131493215;
		public static final int load_success_load_all_tarcker 			= 2131493216;
		public static final int loading 								= 2131493217;
		public static final int loc_name_can_not_be_null 				= 2131493218;
		public static final int local_num_not_null 						= 2131493219;
		public static final int location_failure 						= 2131493220;
		public static final int location_frequency 						= 2131493221;
		public static final int location_mark_map_seletct_location 		= 2131493222;
		public static final int location_mark_select_item_0 			= 2131493223;
		public static final int location_mode 							= 2131493224;
		public static final int location_name 							= 2131493225;
		public static final int location_through_base_station 			= 2131493226;
		public static final int location_time_ok 						= 2131493227;
		public static final int location_time_out 						= 2131493228;
		/**
		 * 2131493229 and 2131493230 are skipped before login_format. Ids here cannot be derived by
		 * counting entries from a neighbour.
		 */
		public static final int login_format 							= 2131493231;
		public static final int login_success 							= 2131493232;
		public static final int login_timeout 							= 2131493233;
		public static final int logining 								= 2131493234;
		public static final int map_draw_area 							= 2131493235;
		public static final int mark_pic 								= 2131493236;
		public static final int message_can_quite_time_finish 			= 2131493238;
		public static final int message_exit 							= 2131493239;
		public static final int message_get_location 					= 2131493240;
		public static final int message_no_history 						= 2131493241;
		public static final int message_no_quite_time 					= 2131493242;
		/**
		 * Names sort as strings, not as the numbers they contain. minute_20 (2131493245) comes
		 * before minute_3 (2131493246), and minute_5 (2131493248) is last. Code that needs the
		 * minutes in rising order has to list the ids explicitly.
		 */
		public static final int minute_10 								= 2131493244;
		public static final int minute_20 								= 2131493245;
		public static final int minute_3 								= 2131493246;
		public static final int minute_30 								= 2131493247;
		public static final int minute_5 								= 2131493248;
		public static final int mms_data 								= 2131493249;
		/**
		 * This is the widest jump in the list. mms_data is 2131493249 and modify is 2131493297, so
		 * 47 numbers lie between them, none of them named here.
		 */
		public static final int modify 									= 2131493297;
		/**
		 * Weekday names also follow spelling. monday (2131493299) comes before saturday
		 * (2131493519), which comes before sunday (2131493619), so the ids give no calendar order.
		 */
		public static final int monday 									= 2131493299;
		public static final int name_not_content 						= 2131493300;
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
		public static final int no_location_his 						= 2131493315;
		public static final int no_longer_prompt 						= 2131493316;
		public static final int no_net_no_load 							= 2131493318;
		public static final int no_net_no_register 						= 2131493319;
		public static final int normal_model 							= 2131493323;
		public static final int normal_model_detail 					= 2131493324;
		public static final int normal_model_detail_s 					= 2131493325;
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
		public static final int notify_contentText 						= 2131493338;
		public static final int notify_contentTitle 					= 2131493339;
		public static final int notify_new_voice 						= 2131493340;
		public static final int notify_new_voice_msg 					= 2131493341;
		public static final int notify_tickertext 						= 2131493342;
		/**
		 * num_eight (2131493343) has the lowest id of this group and num_two (2131493350) the
		 * highest. Mapping a digit to its string therefore needs an explicit table, not an offset
		 * from num_one.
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
		public static final int open_location_use_area 					= 2131493358;
		public static final int open_location_use_homeschool 			= 2131493359;
		public static final int ota_updata 								= 2131493360;
		public static final int out_of_areas 							= 2131493361;
		/**
		 * The p2_ entries occupy 2131493362 to 2131493369 with no gap. They are still ordered by
		 * name, so p2_choose_a_wifi comes first only alphabetically.
		 */
		public static final int p2_choose_a_wifi 						= 2131493362;
		public static final int p2_create_success 						= 2131493363;
		public static final int p2_my_home 								= 2131493364;
		public static final int p2_no_set_home 							= 2131493365;
		public static final int p2_service_data_error 					= 2131493366;
		public static final int p2_set_home_loc 						= 2131493367;
		public static final int p2_update_success 						= 2131493368;
		public static final int p2_wifi_need_name 						= 2131493369;
		public static final int password_cannot_empty 					= 2131493370;
		public static final int password_confrim_not_null 				= 2131493371;
		public static final int password_is_same 						= 2131493372;
		public static final int password_length_err 					= 2131493373;
		public static final int password_no_change 						= 2131493374;
		public static final int password_not_equals_confrim 			= 2131493375;
		public static final int person_data 							= 2131493377;
		public static final int phone_number 							= 2131493378;
		public static final int playing_not_delete 						= 2131493379;
		public static final int pocket_content 							= 2131493380;
		public static final int pocket_no_client 						= 2131493381;
		public static final int pocket_showword 						= 2131493382;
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
		public static final int power_notify_power 						= 2131493464;
		public static final int power_saving_mode 						= 2131493465;
		public static final int power_saving_mode_detail 				= 2131493466;
		public static final int power_saving_mode_update 				= 2131493467;
		public static final int power_show 								= 2131493468;
		public static final int press_and_talk 							= 2131493469;
		public static final int pull_to_refresh 						= 2131493470;
		/**
		 * The pull_to_refresh_ labels are consecutive, 2131493471 to 2131493474, in pull,
		 * refreshing, release, tap order. That is name order, not the order a refresh goes
		 * through.
		 */
		public static final int pull_to_refresh_pull_label 				= 2131493471;
		public static final int pull_to_refresh_refreshing_label 		= 2131493472;
		public static final int pull_to_refresh_release_label 			= 2131493473;
		public static final int pull_to_refresh_tap_label 				= 2131493474;
		public static final int push_wifi_mark_notify 					= 2131493475;
		public static final int qq 										= 2131493476;
		public static final int qrcode 									= 2131493477;
		public static final int qrcode_create_failed 					= 2131493478;
		public static final int qrcode_create_time 						= 2131493479;
		public static final int qrcode_minute 							= 2131493480;
		public static final int qrcode_new_family_can 					= 2131493481;
		public static final int qrcode_notice 							= 2131493482;
		public static final int qrcode_notice_content 					= 2131493483;
		/**
		 * quite_time_1 to quite_time_4 run 2131493484 to 2131493487 without a break. The other
		 * quite_time_ entries continue straight after, so an index past 4 lands on
		 * quite_time_close rather than failing.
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
		public static final int send_2d_code_dialog_info 				= 2131493526;
		public static final int send_aut 								= 2131493527;
		public static final int send_info_back_ok 						= 2131493529;
		public static final int send_time_set_message 					= 2131493530;
		public static final int send_to_other_familly_members 			= 2131493531;
		public static final int sending_email 							= 2131493532;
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
		public static final int setting_area 							= 2131493554;
		public static final int setting_message 						= 2131493557;
		public static final int setting_message_fam 					= 2131493558;
		public static final int setting_my_message 						= 2131493559;
		public static final int setting_object 							= 2131493560;
		public static final int sex_text 								= 2131493561;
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
		/**
		 * sport_content1 and sport_content2 are adjacent, 2131493593 and 2131493594. They are
		 * spelled without the underscore used by game_content_1, so a name built by joining a
		 * prefix and a number matches only one of the two styles.
		 */
		public static final int sport_content1 							= 2131493593;
		public static final int sport_content2 							= 2131493594;
		public static final int sport_last_month 						= 2131493595;
		public static final int sport_next_month 						= 2131493596;
		public static final int sport_no_height_weight 					= 2131493597;
		/**
		 * 2131493598 is skipped after sport_no_height_weight. state_close starts at 2131493599,
		 * and the state_ group has its own gap at 2131493611.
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
		/**
		 * All values are positive and below Integer.MAX_VALUE (2147483647), so they fit an int
		 * without sign issues. The highest here is text_play at 2131493669.
		 */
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
		 * The text_ entries skip several numbers, for example 2131493624, 2131493626 and
		 * 2131493628. Adjacency of two text_ names says nothing about adjacency of their ids.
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
		/**
		 * Down the whole list every value is strictly greater than the one above, so no two names
		 * share an id. That lets them serve as distinct case labels in a switch. Any new entry has
		 * to keep that uniqueness, or two labels will collide at compile time.
		 */
		public static final int text_play 								= 2131493669;
	}
}
