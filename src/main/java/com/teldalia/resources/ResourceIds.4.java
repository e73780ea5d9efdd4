/*
 * Holds 425 named int constants in the static nested class Id, with no methods and no state that
 * changes at run time. The values start at 2131165618 and rise by one per field down to
 * 2131166042, in the same order as the names, which run in character-code order (uppercase
 * letters, digits and underscores sort before lowercase letters). Each field is static, final and
 * set from a literal, so Java treats it as a compile-time constant. Code reading ResourceIds.Id.x
 * gets the number copied into its own class file, so a changed value reaches that code only once
 * it is recompiled.
 */
package com.teldalia.resources;

// Nested Id holder of view identifier constants.
public final class ResourceIds {

    /**
     * Being a static nested class, Id is reached as ResourceIds.Id without any ResourceIds
     * instance. Neither class declares a constructor, so each gets Java's implicit public
     * no-argument one, though nothing here needs an instance. Because the values are pairwise
     * distinct, any of these numbers maps back to exactly one field name, and any two can serve
     * together as case labels in one switch; a repeated value would be a compile error there.
     */
    public static final class Id {

        /**
         * Lowest value in the class. Each later field equals this one plus its zero-based
         * position; for example line_guide_qinqing sits at position 6, so it is 2131165618 + 6 =
         * 2131165624.
         */
        public static final int line_ghl_time_left = 2131165618;

        public static final int line_ghl_time_right = 2131165619;

        public static final int line_google_all_obj_loc = 2131165620;

        /**
         * A name that is a prefix of another sorts first, so line_goupe_title_info (2131165621)
         * comes one below line_goupe_title_info_2 (2131165622).
         */
        public static final int line_goupe_title_info = 2131165621;

        public static final int line_goupe_title_info_2 = 2131165622;

        public static final int line_group_main_back = 2131165623;

        public static final int line_guide_qinqing = 2131165624;

        public static final int line_guide_tianjiaduixiang = 2131165625;

        public static final int line_history_begin_walking = 2131165626;

        public static final int line_history_info_window_bg = 2131165627;

        public static final int line_history_root = 2131165628;

        public static final int line_hit_setting = 2131165629;

        public static final int line_is_right_sidebar = 2131165630;

        public static final int line_item_chat = 2131165631;

        public static final int line_item_chat_msg_state_right = 2131165632;

        public static final int line_manager_obj = 2131165633;

        public static final int line_manager_obj_right = 2131165634;

        public static final int line_map_area_google = 2131165635;

        public static final int line_map_seven_icon = 2131165636;

        public static final int line_map_seven_icon2 = 2131165637;

        public static final int line_map_seven_icon_illustrate = 2131165638;

        public static final int line_my_message_back = 2131165639;

        public static final int line_ota_updata_back = 2131165640;

        public static final int line_position_to_bottom = 2131165641;

        public static final int line_position_to_edit_name = 2131165642;

        public static final int line_position_to_group = 2131165643;

        public static final int line_qrcode_back = 2131165644;

        public static final int line_regist_agree = 2131165645;

        public static final int line_secur_left = 2131165646;

        public static final int line_set_quite_time_1 = 2131165647;

        public static final int line_set_time_act_back = 2131165648;

        public static final int line_share_layout = 2131165649;

        public static final int line_share_qrcode = 2131165650;

        public static final int line_silence_time_left = 2131165651;

        public static final int line_silence_time_right = 2131165652;

        public static final int line_software_operation_middle = 2131165653;

        public static final int line_software_operation_title = 2131165654;

        /**
         * The numeric suffixes 1, 2 and 3 follow value order here (2131165655 to 2131165657) only
         * because single digits sort the same way as numbers.
         */
        public static final int line_updata_location_1 = 2131165655;

        public static final int line_updata_location_2 = 2131165656;

        public static final int line_updata_location_3 = 2131165657;

        public static final int line_user_info_back = 2131165658;

        public static final int line_view = 2131165659;

        public static final int line_vp_root = 2131165660;

        public static final int line_wifi_amend_back = 2131165661;

        /**
         * Java identifiers are case-sensitive, so listView and listview are two separate fields
         * with different values, 2131165662 and 2131165663. Writing one where the other was meant
         * compiles cleanly but yields the other number. The uppercase V (code 86) sorts before
         * lowercase v (code 118), which is why listView comes first.
         */
        public static final int listView = 2131165662;

        public static final int listview = 2131165663;

        /**
         * The names with this prefix fill a contiguous block from 2131165664 to 2131165671, eight
         * values. That block exists only because the names happen to sort together, not because
         * the prefix reserves any range.
         */
        public static final int ll_back = 2131165664;

        public static final int ll_father = 2131165665;

        public static final int ll_home = 2131165666;

        public static final int ll_left = 2131165667;

        public static final int ll_mather = 2131165668;

        public static final int ll_notice = 2131165669;

        public static final int ll_relation = 2131165670;

        public static final int ll_sport_target = 2131165671;

        /**
         * Shorter prefix first again: loading is 2131165672 and loadingImageView is 2131165673.
         */
        public static final int loading = 2131165672;

        public static final int loadingImageView = 2131165673;

        public static final int log_in_image = 2131165674;

        /**
         * The suffixed forms follow the bare one: log_in_imageView1 is 2131165675, then _fsk is
         * 2131165676 and _lbn is 2131165677, since f sorts before l.
         */
        public static final int log_in_imageView1 = 2131165675;

        public static final int log_in_imageView1_fsk = 2131165676;

        public static final int log_in_imageView1_lbn = 2131165677;

        /**
         * Here the sort order places logo_imageView1_fsk (2131165680) between logo_imageView1
         * (2131165679) and logo_imageView2 (2131165681). The comparison stops at the first
         * differing character, 1 versus 2, before the suffix is reached. So neighbouring values do
         * not imply neighbouring digits.
         */
        public static final int logo_imageView0 = 2131165678;

        public static final int logo_imageView1 = 2131165679;

        public static final int logo_imageView1_fsk = 2131165680;

        public static final int logo_imageView2 = 2131165681;

        public static final int logo_imageView3 = 2131165682;

        public static final int ls_description = 2131165683;

        public static final int ls_on = 2131165684;

        public static final int ls_power = 2131165685;

        public static final int ls_title = 2131165686;

        /**
         * Six consecutive values, 2131165687 to 2131165692; lv_position_to precedes
         * lv_position_to_2 because it is a prefix of it.
         */
        public static final int lv_chat_list = 2131165687;

        public static final int lv_child_admin = 2131165688;

        public static final int lv_list_group_member = 2131165689;

        public static final int lv_my_message = 2131165690;

        public static final int lv_position_to = 2131165691;

        public static final int lv_position_to_2 = 2131165692;

        public static final int map_my_overlay_bg = 2131165693;

        public static final int map_overlay_bg = 2131165694;

        public static final int map_overlay_type = 2131165695;

        public static final int margin = 2131165696;

        public static final int media_actions = 2131165697;

        public static final int menu_frame = 2131165698;

        public static final int msg_new_counter = 2131165699;

        public static final int my_message = 2131165700;

        public static final int name_view = 2131165701;

        public static final int nick_name = 2131165702;

        /**
         * Plain-word names such as none and normal sit among the others purely by spelling; their
         * positions and values carry no other ordering.
         */
        public static final int none = 2131165703;

        public static final int normal = 2131165704;

        public static final int notification_background = 2131165705;

        public static final int notification_main_column = 2131165706;

        public static final int notification_main_column_container = 2131165707;

        /**
         * num_view1 through num_view8 run 2131165708 to 2131165715, so num_view8 minus num_view1
         * is 7. Their digits line up with the values only while they are single digits: a name
         * ending in 10 would sort between num_view1 and num_view2.
         */
        public static final int num_view1 = 2131165708;

        public static final int num_view2 = 2131165709;

        public static final int num_view3 = 2131165710;

        public static final int num_view4 = 2131165711;

        public static final int num_view5 = 2131165712;

        public static final int num_view6 = 2131165713;

        public static final int num_view7 = 2131165714;

        public static final int num_view8 = 2131165715;

        /**
         * Eight fields with this prefix, 2131165716 to 2131165723, ordered by the text after the
         * underscore (admin, check, del, edit, obj_data and so on).
         */
        public static final int od_admin = 2131165716;

        public static final int od_check = 2131165717;

        public static final int od_del = 2131165718;

        public static final int od_edit = 2131165719;

        public static final int od_obj_data = 2131165720;

        public static final int od_ota_updata = 2131165721;

        public static final int od_reset_factory = 2131165722;

        public static final int od_set_time = 2131165723;

        public static final int om_root = 2131165724;

        /**
         * Ordering compares letter by letter after the shared prefix, so ou_bt_version_code
         * (2131165725) precedes ou_imei (2131165726) because b sorts before i.
         */
        public static final int ou_bt_version_code = 2131165725;

        public static final int ou_imei = 2131165726;

        public static final int ou_layout = 2131165727;

        public static final int ou_message = 2131165728;

        public static final int ou_name = 2131165729;

        public static final int ou_pb_updata_info = 2131165730;

        public static final int ou_scro = 2131165731;

        public static final int ou_size = 2131165732;

        public static final int ou_update = 2131165733;

        public static final int ou_version = 2131165734;

        public static final int pbDownload = 2131165735;

        public static final int pen_modify = 2131165736;

        public static final int perfect_info_cancel = 2131165737;

        public static final int perfect_info_ok = 2131165738;

        /**
         * Five values, 2131165739 to 2131165743; platform_btn5 minus platform_btn1 is 4, matching
         * the suffix difference because the digits are single.
         */
        public static final int platform_btn1 = 2131165739;

        public static final int platform_btn2 = 2131165740;

        public static final int platform_btn3 = 2131165741;

        public static final int platform_btn4 = 2131165742;

        public static final int platform_btn5 = 2131165743;

        public static final int position_to_amap = 2131165744;

        public static final int position_to_gmap = 2131165745;

        public static final int preview_view = 2131165746;

        public static final int pro_item_chat_msg_state_right = 2131165747;

        public static final int progress_bar = 2131165748;

        public static final int progress_bar_parent = 2131165749;

        public static final int progress_frame = 2131165750;

        public static final int promoter_frame = 2131165751;

        /**
         * Four fields sharing the pull_to_refresh_ prefix take the consecutive values 2131165752
         * to 2131165755 (image, progress, text, updated_at).
         */
        public static final int pull_to_refresh_image = 2131165752;

        public static final int pull_to_refresh_progress = 2131165753;

        public static final int pull_to_refresh_text = 2131165754;

        public static final int pull_to_refresh_updated_at = 2131165755;

        public static final int qq_login = 2131165756;

        public static final int quit = 2131165757;

        /**
         * The two security entries are 2131165758 and 2131165759, and the three set_hit entries
         * follow at 2131165760 to 2131165762, since sec sorts before set.
         */
        public static final int radiobtn_security_1 = 2131165758;

        public static final int radiobtn_security_2 = 2131165759;

        public static final int radiobtn_set_hit_1 = 2131165760;

        public static final int radiobtn_set_hit_2 = 2131165761;

        public static final int radiobtn_set_hit_3 = 2131165762;

        public static final int rd_birthday = 2131165763;

        public static final int rd_email = 2131165764;

        public static final int rd_name = 2131165765;

        public static final int rd_pass = 2131165766;

        public static final int rd_passcon = 2131165767;

        public static final int rd_phone_number = 2131165768;

        public static final int rd_reg = 2131165769;

        public static final int remember_me = 2131165770;

        public static final int restart_preview = 2131165771;

        public static final int return_scan_result = 2131165772;

        public static final int reward_view = 2131165773;

        /**
         * righet_sidebar (2131165774) precedes right (2131165775): the first difference is e
         * against t in the fifth character.
         */
        public static final int righet_sidebar = 2131165774;

        public static final int right = 2131165775;

        /**
         * rightButton (2131165776) precedes right_icon (2131165777) because uppercase B (code 66)
         * sorts before the underscore (code 95).
         */
        public static final int rightButton = 2131165776;

        public static final int right_icon = 2131165777;

        public static final int right_mask = 2131165778;

        public static final int right_side = 2131165779;

        /**
         * The rl_ names form the longest run outside the tv_ ones: 40 fields from 2131165780 to
         * rl_week_item at 2131165819.
         */
        public static final int rl_about_us = 2131165780;

        /**
         * A trailing underscore is a legal part of the name. It places rl_about_us_net_
         * (2131165781) after rl_about_us and before rl_about_us_net_contact (2131165782).
         */
        public static final int rl_about_us_net_ = 2131165781;

        public static final int rl_about_us_net_contact = 2131165782;

        public static final int rl_agreement = 2131165783;

        public static final int rl_back = 2131165784;

        public static final int rl_back_info = 2131165785;

        public static final int rl_change_pwd = 2131165786;

        public static final int rl_check_updata = 2131165787;

        public static final int rl_check_updata_contact = 2131165788;

        public static final int rl_children_group_list = 2131165789;

        public static final int rl_children_group_list_bottom = 2131165790;

        public static final int rl_confirm_passcon = 2131165791;

        public static final int rl_contact_guan_wei_xin = 2131165792;

        public static final int rl_contact_us = 2131165793;

        public static final int rl_contact_us_gfwz = 2131165794;

        public static final int rl_contact_us_zhyx = 2131165795;

        public static final int rl_hand = 2131165796;

        public static final int rl_history_title = 2131165797;

        public static final int rl_item_chat_left = 2131165798;

        public static final int rl_item_chat_right = 2131165799;

        public static final int rl_left = 2131165800;

        public static final int rl_login_sign_pwd = 2131165801;

        public static final int rl_map_icon_top = 2131165802;

        public static final int rl_map_icon_top_bg = 2131165803;

        public static final int rl_map_icon_top_illustrate = 2131165804;

        public static final int rl_name = 2131165805;

        public static final int rl_no_message = 2131165806;

        public static final int rl_pass = 2131165807;

        public static final int rl_period_week = 2131165808;

        public static final int rl_position_to_map = 2131165809;

        public static final int rl_position_to_pull = 2131165810;

        public static final int rl_radio = 2131165811;

        /**
         * Same rule with a trailing underscore: rl_reg_ (2131165812) sits just before rl_right
         * (2131165813), as e sorts before i.
         */
        public static final int rl_reg_ = 2131165812;

        public static final int rl_right = 2131165813;

        public static final int rl_set_family_num = 2131165814;

        public static final int rl_set_home_school_location = 2131165815;

        public static final int rl_tailand_line_id = 2131165816;

        public static final int rl_title = 2131165817;

        public static final int rl_user_agressment = 2131165818;

        public static final int rl_week_item = 2131165819;

        public static final int row_icon = 2131165820;

        public static final int row_title = 2131165821;

        public static final int save = 2131165822;

        public static final int sb_position_to_map = 2131165823;

        public static final int sb_set_quite_time_jian_del = 2131165824;

        public static final int screen_snapshot_imageview = 2131165825;

        public static final int scrollview = 2131165826;

        public static final int scrshot_previewImg = 2131165827;

        public static final int search_book_contents_failed = 2131165828;

        public static final int search_book_contents_succeeded = 2131165829;

        public static final int search_text = 2131165830;

        public static final int section = 2131165831;

        public static final int seekBar_update_time = 2131165832;

        public static final int selected_view = 2131165833;

        public static final int sendBtn = 2131165834;

        public static final int set_time_baidu = 2131165835;

        public static final int setting_root = 2131165836;

        public static final int sfnl_title = 2131165837;

        public static final int sid_carmea = 2131165838;

        public static final int sid_location = 2131165839;

        /**
         * side_bar and its two extensions (2131165840 to 2131165842) come before the sild_ group
         * because d sorts before l in the fourth character.
         */
        public static final int side_bar = 2131165840;

        public static final int side_bar_handler = 2131165841;

        public static final int side_bar_list = 2131165842;

        /**
         * The sild_ names fill 22 consecutive values, 2131165843 to 2131165864. Underline and
         * underline-like suffixes simply extend a shorter name and so follow it directly; for
         * example sild_about is 2131165843 and sild_about_undline is 2131165844.
         */
        public static final int sild_about = 2131165843;

        public static final int sild_about_undline = 2131165844;

        public static final int sild_all_location = 2131165845;

        public static final int sild_area = 2131165846;

        public static final int sild_exit = 2131165847;

        public static final int sild_game = 2131165848;

        public static final int sild_game_undline = 2131165849;

        public static final int sild_help = 2131165850;

        public static final int sild_help_undline = 2131165851;

        public static final int sild_history_location = 2131165852;

        public static final int sild_hit_level = 2131165853;

        public static final int sild_hit_level_underline = 2131165854;

        public static final int sild_my_message = 2131165855;

        public static final int sild_my_message_underline = 2131165856;

        public static final int sild_name = 2131165857;

        public static final int sild_night_trouble = 2131165858;

        public static final int sild_object = 2131165859;

        public static final int sild_object_undline = 2131165860;

        public static final int sild_policy_plan = 2131165861;

        public static final int sild_set_famliy = 2131165862;

        public static final int sild_time_set = 2131165863;

        public static final int sild_wifi_amend = 2131165864;

        public static final int sim_management_back = 2131165865;

        public static final int sim_webView = 2131165866;

        /**
         * slideBar (2131165867) follows sim_webView (2131165866) because l sorts after i in the
         * second character; case only matters once earlier characters agree.
         */
        public static final int slideBar = 2131165867;

        public static final int slip_button = 2131165868;

        public static final int software_operation = 2131165869;

        public static final int software_operation_back = 2131165870;

        public static final int software_operation_view = 2131165871;

        public static final int sp_address = 2131165872;

        public static final int split = 2131165873;

        public static final int sport_calender = 2131165874;

        public static final int sport_history_left = 2131165875;

        public static final int sport_history_right = 2131165876;

        public static final int sqt_can = 2131165877;

        public static final int sqt_lin_root = 2131165878;

        public static final int sqt_one_end = 2131165879;

        public static final int sqt_one_start = 2131165880;

        public static final int sta_time = 2131165881;

        public static final int start = 2131165882;

        public static final int startview = 2131165883;

        /**
         * Names beginning with status_ are ordered among themselves by the part after the prefix:
         * status_bar_latest_event_content is 2131165884, status_list 2131165885 and status_msg
         * 2131165886.
         */
        public static final int status_bar_latest_event_content = 2131165884;

        public static final int status_list = 2131165885;

        public static final int status_msg = 2131165886;

        public static final int steps_view = 2131165887;

        public static final int suggest_info = 2131165888;

        public static final int summary = 2131165889;

        public static final int sure = 2131165890;

        /**
         * The three tag_ fields take 2131165891 to 2131165893, event_manager before listeners
         * since e sorts before l.
         */
        public static final int tag_transition_group = 2131165891;

        public static final int tag_unhandled_key_event_manager = 2131165892;

        public static final int tag_unhandled_key_listeners = 2131165893;

        public static final int tailand_line_id = 2131165894;

        public static final int target_input_view = 2131165895;

        public static final int target_view = 2131165896;

        /**
         * These five show digit and case ordering together. text is 2131165897, text2 2131165898,
         * textView1 2131165899, textView3 2131165900 and textview_title 2131165901. The digit 2
         * (code 50) sorts before V (86), and V sorts before v (118).
         */
        public static final int text = 2131165897;

        public static final int text2 = 2131165898;

        public static final int textView1 = 2131165899;

        public static final int textView3 = 2131165900;

        public static final int textview_title = 2131165901;

        public static final int third_login_layout = 2131165902;

        /**
         * time, timeItem and timePic1 (2131165903 to 2131165905) all come before title
         * (2131165906), because m sorts before t in the third character.
         */
        public static final int time = 2131165903;

        public static final int timeItem = 2131165904;

        public static final int timePic1 = 2131165905;

        public static final int title = 2131165906;

        public static final int titleItem = 2131165907;

        public static final int title_text = 2131165908;

        public static final int toolbar_layout = 2131165909;

        public static final int top = 2131165910;

        public static final int top_mask = 2131165911;

        public static final int tv = 2131165912;

        /**
         * From here to the end the tv_ names occupy 130 values, 2131165913 through 2131166042, the
         * largest single-prefix run in the class.
         */
        public static final int tv_abardeen_net_contact = 2131165913;

        public static final int tv_about_us_title = 2131165914;

        public static final int tv_accurate_location = 2131165915;

        public static final int tv_add_by_other_2 = 2131165916;

        public static final int tv_add_by_qrcode_2 = 2131165917;

        public static final int tv_add_child_by_other = 2131165918;

        public static final int tv_add_child_by_scan = 2131165919;

        public static final int tv_add_child_layout_my_photo = 2131165920;

        public static final int tv_add_child_layout_pass = 2131165921;

        public static final int tv_add_obj_title = 2131165922;

        public static final int tv_address = 2131165923;

        public static final int tv_arrived_home_time = 2131165924;

        public static final int tv_arrived_school_time = 2131165925;

        public static final int tv_article = 2131165926;

        public static final int tv_auto_email = 2131165927;

        public static final int tv_bens_hours = 2131165928;

        public static final int tv_bens_mins = 2131165929;

        public static final int tv_chat_main_multi_del = 2131165930;

        public static final int tv_chat_main_obj_name = 2131165931;

        public static final int tv_chat_main_show_notice = 2131165932;

        public static final int tv_child_data_info_my_photo = 2131165933;

        public static final int tv_child_data_info_relative = 2131165934;

        public static final int tv_child_number_notice = 2131165935;

        public static final int tv_child_number_title = 2131165936;

        public static final int tv_clear_all = 2131165937;

        public static final int tv_contact_us_gfwz = 2131165938;

        public static final int tv_contact_us_title = 2131165939;

        public static final int tv_del = 2131165940;

        public static final int tv_detail = 2131165941;

        public static final int tv_detail_message = 2131165942;

        public static final int tv_detail_msg = 2131165943;

        public static final int tv_dialog_create_group_msg = 2131165944;

        public static final int tv_dialog_show_min = 2131165945;

        public static final int tv_dialog_updata_min = 2131165946;

        public static final int tv_dialog_validation_info = 2131165947;

        public static final int tv_dialong_create_group_title = 2131165948;

        public static final int tv_diao_photo_name = 2131165949;

        public static final int tv_diao_show_family_text = 2131165950;

        public static final int tv_drum = 2131165951;

        public static final int tv_drum_bg = 2131165952;

        public static final int tv_edit = 2131165953;

        public static final int tv_edit_chat_time_dialog_delete = 2131165954;

        public static final int tv_edit_chat_time_dialog_delete_multi = 2131165955;

        public static final int tv_edit_chat_time_dialog_name = 2131165956;

        public static final int tv_edit_chat_time_dialog_play = 2131165957;

        public static final int tv_edit_chat_time_dialog_resend = 2131165958;

        public static final int tv_edit_single_wifi_del = 2131165959;

        public static final int tv_edit_single_wifi_edt = 2131165960;

        /**
         * Weekday names are spread through the tv_ block by spelling, not calendar order.
         * tv_friday is 2131165961 while tv_monday is 2131165993, so comparing two of these values
         * says nothing about which day is earlier.
         */
        public static final int tv_friday = 2131165961;

        public static final int tv_gridview_dialog = 2131165962;

        public static final int tv_group_main_sel_1 = 2131165963;

        public static final int tv_group_main_sel_2 = 2131165964;

        public static final int tv_group_main_title = 2131165965;

        public static final int tv_gun = 2131165966;

        public static final int tv_gun_bg = 2131165967;

        public static final int tv_history_begin_play = 2131165968;

        public static final int tv_history_info_window_address = 2131165969;

        public static final int tv_history_info_window_time = 2131165970;

        public static final int tv_home_location = 2131165971;

        public static final int tv_imei = 2131165972;

        public static final int tv_infowindow_amend = 2131165973;

        public static final int tv_insurance_name = 2131165974;

        public static final int tv_item_chat_time = 2131165975;

        public static final int tv_item_chat_time_left = 2131165976;

        public static final int tv_item_chat_time_right = 2131165977;

        public static final int tv_item_chat_voice_del_left = 2131165978;

        public static final int tv_item_chat_voice_del_right = 2131165979;

        public static final int tv_item_list_group_member_name = 2131165980;

        public static final int tv_item_wifi_content_down = 2131165981;

        public static final int tv_item_wifi_details_up = 2131165982;

        public static final int tv_leave_school_time = 2131165983;

        public static final int tv_left = 2131165984;

        public static final int tv_list_blank = 2131165985;

        public static final int tv_list_group_member_invide = 2131165986;

        public static final int tv_loadingmsg = 2131165987;

        public static final int tv_log = 2131165988;

        public static final int tv_magic_wand = 2131165989;

        public static final int tv_magic_wand_bg = 2131165990;

        public static final int tv_map_show_msg_num = 2131165991;

        public static final int tv_map_show_pedometer = 2131165992;

        public static final int tv_monday = 2131165993;

        public static final int tv_name = 2131165994;

        public static final int tv_no_message = 2131165995;

        public static final int tv_no_set_home = 2131165996;

        public static final int tv_normal_location = 2131165997;

        public static final int tv_notice = 2131165998;

        public static final int tv_off_school_time = 2131165999;

        /**
         * 2131166000 is round only because of its position in the sequence; it is 2131165618 +
         * 382.
         */
        public static final int tv_ota_updata_title = 2131166000;

        public static final int tv_ph_email = 2131166001;

        public static final int tv_ph_idcard = 2131166002;

        public static final int tv_ph_name = 2131166003;

        public static final int tv_ph_relation = 2131166004;

        public static final int tv_position_to_2_wifi_mac = 2131166005;

        public static final int tv_position_to_2_wifi_name = 2131166006;

        public static final int tv_position_to_add = 2131166007;

        public static final int tv_position_to_map = 2131166008;

        public static final int tv_position_to_map_meter = 2131166009;

        public static final int tv_position_to_middle_info = 2131166010;

        public static final int tv_position_to_refresh = 2131166011;

        public static final int tv_relation = 2131166012;

        public static final int tv_right = 2131166013;

        /**
         * The remaining weekday fields follow the same spelling rule: tv_saturday is 2131166014,
         * tv_sunday 2131166034, tv_thursday 2131166035 and tv_tuesday 2131166040.
         */
        public static final int tv_saturday = 2131166014;

        public static final int tv_school_location = 2131166015;

        public static final int tv_set = 2131166016;

        public static final int tv_set_family_num_title = 2131166017;

        public static final int tv_set_location = 2131166018;

        public static final int tv_set_quiet_time1_notice = 2131166019;

        public static final int tv_set_quiet_time_1 = 2131166020;

        public static final int tv_set_quite_time_save = 2131166021;

        public static final int tv_set_time_act_title = 2131166022;

        public static final int tv_share_content = 2131166023;

        public static final int tv_show_msg_comming = 2131166024;

        public static final int tv_show_qrcode_time = 2131166025;

        public static final int tv_status = 2131166026;

        public static final int tv_status_down = 2131166027;

        public static final int tv_step = 2131166028;

        /**
         * In tv_sumarry_arrive_school (2131166030) and tv_sumarry_arrive_school_line (2131166031),
         * as elsewhere, the name extended by _line lands immediately after its base name.
         */
        public static final int tv_sumarry_arrive_home = 2131166029;

        public static final int tv_sumarry_arrive_school = 2131166030;

        public static final int tv_sumarry_arrive_school_line = 2131166031;

        public static final int tv_sumarry_leave_school = 2131166032;

        public static final int tv_sumarry_leave_school_line = 2131166033;

        public static final int tv_sunday = 2131166034;

        public static final int tv_thursday = 2131166035;

        public static final int tv_time = 2131166036;

        public static final int tv_title = 2131166037;

        public static final int tv_to_home_time = 2131166038;

        public static final int tv_to_school_time = 2131166039;

        public static final int tv_tuesday = 2131166040;

        public static final int tv_updata_location_text_2 = 2131166041;

        /**
         * Highest value: 2131166042 minus 2131165618 is 424, giving 425 fields. That still lies
         * far below Integer.MAX_VALUE (2147483647), so every value fits the int type without
         * overflow.
         */
        public static final int tv_updata_location_text_3 = 2131166042;
    }
}
