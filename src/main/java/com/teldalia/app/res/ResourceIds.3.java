package com.teldalia.app.res;

/**
 * Holds only int constants, grouped by kind in nested classes, and nothing here is computed at run
 * time. Each field is static final and set from a literal, so it is a compile-time constant. Java
 * copies the number into every class that reads it, and that lets callers use these names as
 * switch case labels. Changing a value here has no effect on classes compiled earlier until they
 * are rebuilt too.
 */
public final class ResourceIds {
    /**
     * Values in this class rise by exactly one per field in declaration order. They run from
     * 2131165184 for FILL to 2131165617 for line_ghl_data_right, which is 434 distinct values.
     * Keep them unique. Two equal values used as case labels in one switch would fail to compile,
     * and code that looks a field up by its number could no longer tell the two apart.
     */
    public static final class Id{
    	/**
    	 * First value of the run; each later field is one more than the one before it (MapRoot is
    	 * 2131165185). FILL and fill are two separate fields with different values, because Java
    	 * names are case sensitive. Renaming either to the other's spelling would declare the same
    	 * name twice and stop the class compiling.
    	 */
    	public static final int FILL = 2131165184;

        /**
         * A separate field from gatl_MapRoot, ghl_MapRoot and isg_MapRoot, which all carry their
         * own values. Code holding one of those numbers does not match this one.
         */
        public static final int MapRoot = 2131165185;

        public static final int STROKE = 2131165186;

        public static final int SettingButton = 2131165187;

        public static final int about_version_code = 2131165188;

        public static final int ac_brith = 2131165189;

        public static final int ac_height = 2131165190;

        public static final int ac_image = 2131165191;

        public static final int ac_imei = 2131165192;

        public static final int ac_my_sim = 2131165193;

        public static final int ac_name = 2131165194;

        public static final int ac_sim = 2131165195;

        public static final int ac_spinner = 2131165196;

        public static final int ac_weight = 2131165197;

        public static final int acl_auth = 2131165198;

        public static final int acl_but_qr_scan = 2131165199;

        public static final int acl_but_send_aut = 2131165200;

        public static final int acl_jian_hu_ren = 2131165201;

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

        public static final int btn_cancel = 2131165276;

        public static final int btn_chat_add_new_recorder = 2131165277;

        public static final int btn_children_group_list_create_groupe = 2131165278;

        public static final int btn_dialog_create_group_cancel = 2131165279;

        public static final int btn_dialog_create_groupe_ok = 2131165280;

        /**
         * This field and btn_dialog_sure_t below differ by one trailing letter and hold different
         * values (2131165281 and 2131165282). Removing either one or merging the names moves
         * callers to the wrong value or breaks their build.
         */
        public static final int btn_dialog_sure_ = 2131165281;

        /**
         * Kept apart from btn_dialog_sure_ above; see there.
         */
        public static final int btn_dialog_sure_t = 2131165282;

        public static final int btn_dialog_validation_code_cancel = 2131165283;

        public static final int btn_dialog_validation_code_ok = 2131165284;

        public static final int btn_diao_show_fam_cancel = 2131165285;

        public static final int btn_diao_show_fam_yes = 2131165286;

        public static final int btn_graneral_qrcode = 2131165287;

        public static final int btn_my_message_clear = 2131165288;

        public static final int btn_my_message_delete = 2131165289;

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

        public static final int center = 2131165335;

        public static final int center_horizontal = 2131165336;

        public static final int center_vertical = 2131165337;

        public static final int change_pwd = 2131165338;

        public static final int check_update_btn = 2131165339;

        public static final int check_update_btn_contact = 2131165340;

        public static final int chronometer = 2131165341;

        public static final int clip_horizontal = 2131165342;

        public static final int clip_vertical = 2131165343;

        public static final int com_facebook_login_activity_progress_bar = 2131165344;

        public static final int common_child_number_btn_save = 2131165345;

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

        public static final int dul_sleep_enble = 2131165377;

        public static final int dul_time_end = 2131165378;

        public static final int dul_time_start = 2131165379;

        public static final int encode_failed = 2131165380;

        public static final int encode_succeeded = 2131165381;

        public static final int end = 2131165382;

        public static final int end_padder = 2131165383;

        public static final int energy_view = 2131165384;

        public static final int er_wei_ma = 2131165385;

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
         * Not the same field as FILL, despite the same letters: 2131165401 here against 2131165184
         * there.
         */
        public static final int fill = 2131165401;

        public static final int fill_horizontal = 2131165402;

        public static final int fill_vertical = 2131165403;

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
         * Separate from MapRoot (2131165185); the shared suffix links nothing, only the value
         * counts when a number is compared.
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

        /**
         * The trailing underscore is part of the name, and iv_item_chat_right_ follows the same
         * pattern at 2131165543. Callers must spell it exactly this way.
         */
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

        public static final int kidWalk_amap_history_run = 2131165564;

        public static final int kid_walk_view = 2131165565;

        public static final int kid_walk_view_circle = 2131165566;

        public static final int launch_product_query = 2131165567;

        public static final int layoutItem = 2131165568;

        public static final int layoutTextItem = 2131165569;

        public static final int layout_time = 2131165570;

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

        /**
         * Last value of the Id run. A field appended after it continues the sequence at
         * 2131165618. Inserting a field in the middle and renumbering the ones after it would
         * shift every later value, so every class that uses them would need rebuilding.
         */
        public static final int line_ghl_data_right = 2131165617;
    }
	/**
	 * This class is numbered in a separate run that starts 65536 above the first value in Id
	 * (2131230720 − 2131165184 = 65536). Id would need 65536 fields before the two runs touched.
	 * So extending either run one step at a time keeps every value in this file unique.
	 */
	public static final class IntegerIds {
        /**
         * First value of this run; the field below is one more, at 2131230721.
         */
        public static final int cancel_button_image_alpha = 2131230720;

        /**
         * Last value of this run. A field appended after it continues at 2131230722, which is
         * still far below anything in Id, because Id's values all sit 65536 or more lower.
         */
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }
}
