package com.teldalia.app.res;

/**
 * Android resource identifier constants.
 */
public final class ResourceIds {

	/** View identifiers. */
	public static final class Id {
		/**
		 * Each constant is a compile-time constant, because it is static, final and initialised
		 * with an int literal. Java copies such values into every class that reads them, so
		 * changing a number here has no effect on callers until they are recompiled. These values
		 * also qualify as switch case labels; a non-constant value would not compile in a case
		 * label.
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
		 * listView and listview differ only in letter case. Java treats them as two separate
		 * identifiers, and they hold different values, 2131165662 and 2131165663. Using one where
		 * the other was meant still compiles, but it addresses a different view.
		 */
		public final static int listView = 2131165662;
		public final static int listview = 2131165663;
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
		 * num_view1 to num_view8 are consecutive, from 2131165708 to 2131165715. So num_view1 + 7
		 * equals num_view8 as long as no name is inserted between them. Any code that steps
		 * through the series by arithmetic instead of by name relies on that adjacency.
		 */
		public final static int num_view1 = 2131165708;
		public final static int num_view2 = 2131165709;
		public final static int num_view3 = 2131165710;
		public final static int num_view4 = 2131165711;
		public final static int num_view5 = 2131165712;
		public final static int num_view6 = 2131165713;
		public final static int num_view7 = 2131165714;
		public final static int num_view8 = 2131165715;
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
		 * platform_btn1 to platform_btn5 are also consecutive, from 2131165739 to 2131165743. As
		 * with the num_view series, that ordering holds only while the names stay adjacent.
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
		 * The radiobtn_security_ and radiobtn_set_hit_ entries sit next to each other in one run.
		 * radiobtn_security_2 is 2131165759 and radiobtn_set_hit_1 is 2131165760. A change to
		 * either group moves the values of the group after it.
		 */
		public final static int radiobtn_security_1 = 2131165758;
		public final static int radiobtn_security_2 = 2131165759;
		public final static int radiobtn_set_hit_1 = 2131165760;
		public final static int radiobtn_set_hit_2 = 2131165761;
		public final static int radiobtn_set_hit_3 = 2131165762;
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
		/**
		 * righet_sidebar and right_side are separate entries with separate values. Each must be
		 * referenced by its exact spelling.
		 */
		public final static int righet_sidebar = 2131165774;
		public final static int right = 2131165775;
		public final static int rightButton = 2131165776;
		public final static int right_icon = 2131165777;
		public final static int right_mask = 2131165778;
		public final static int right_side = 2131165779;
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
		/**
		 * rl_reg_ and rl_about_us_net_ end with an underscore. That is part of the name, and
		 * referring to them without it will not compile.
		 */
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
		 * Not every entry here names a laid-out view. Any id in this class can also be passed as a
		 * key where an int id is expected. Such keys still depend on the same uniqueness and
		 * ordering rules as the view ids.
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
		 * The weekday fields (tv_monday, tv_tuesday and the rest) are not in calendar order. They
		 * follow the sort order of their names, so tv_friday is the smallest and tv_tuesday is the
		 * largest. Their values cannot be used as day indexes, and their differences do not
		 * reflect day offsets.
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
		/**
		 * This is the highest value in the class, 2131166042. A new id placed after it by name
		 * order would take 2131166043.
		 */
		public final static int tv_updata_location_text_3 = 2131166042;
	}
}
