/*
 * Defines name-to-number tables of resource ids as int constants in two nested classes, Id and
 * Drawable2. There are no methods and no mutable state, so other code simply reads a value by
 * name, such as ResourceIds.Id.webview. Within each class the names run in ascending
 * character-code order, and each value is exactly one more than the one above it, so Id covers
 * 2131166043 to 2131166209 and Drawable2 covers 2131099648 to 2131099858. The two ranges don't
 * touch, so no number appears twice in the file. Every field is a static final int with a constant
 * initializer, which Java treats as a compile-time constant and copies into each class that reads
 * it, so a changed value reaches those classes only when they are recompiled.
 */
package com.teldalia.resources;

/**
 * Generated resource ids.
 */
public final class ResourceIds {
   
    /** View ids. */
    public static final class Id
    {
        /**
         * Start of the Id run: every later field here is this value plus its distance in fields,
         * so tv_wifi_ssid, six fields down, is 2131166043 + 6 = 2131166049. Because the step is
         * always one, a value can be checked against its position, and one that breaks the pattern
         * stands out.
         */
        public static final int tv_wednesday = 2131166043;
        public static final int tv_wifi_address = 2131166044;
        public static final int tv_wifi_amend_add = 2131166045;
        public static final int tv_wifi_amend_title = 2131166046;
        public static final int tv_wifi_mac = 2131166047;
        public static final int tv_wifi_name = 2131166048;
        public static final int tv_wifi_ssid = 2131166049;
        /**
         * The sort is by character code, so this name follows tv_wifi_ssid because 'u' comes after
         * 't'. The step of one carries straight across the change of prefix, from 2131166049 to
         * 2131166050.
         */
        public static final int umeng_common_icon_view = 2131166050;
        public static final int umeng_common_notification = 2131166051;
        public static final int umeng_common_notification_controller = 2131166052;
        public static final int umeng_common_progress_bar = 2131166053;
        public static final int umeng_common_progress_text = 2131166054;
        public static final int umeng_common_rich_notification_cancel = 2131166055;
        public static final int umeng_common_rich_notification_continue = 2131166056;
        public static final int umeng_common_title = 2131166057;
        /**
         * The action fields come in pairs ending _im and _tv for comment, pv, share and
         * user_center, with like having only a _tv field. Within each pair _im sorts first, so
         * comment_im is 2131166058 and comment_tv is 2131166059.
         */
        public static final int umeng_socialize_action_comment_im = 2131166058;
        public static final int umeng_socialize_action_comment_tv = 2131166059;
        public static final int umeng_socialize_action_like_tv = 2131166060;
        public static final int umeng_socialize_action_pv_im = 2131166061;
        public static final int umeng_socialize_action_pv_tv = 2131166062;
        public static final int umeng_socialize_action_share_im = 2131166063;
        public static final int umeng_socialize_action_share_tv = 2131166064;
        public static final int umeng_socialize_action_user_center_im = 2131166065;
        public static final int umeng_socialize_action_user_center_tv = 2131166066;
        public static final int umeng_socialize_alert_body = 2131166067;
        public static final int umeng_socialize_alert_button = 2131166068;
        public static final int umeng_socialize_alert_footer = 2131166069;
        public static final int umeng_socialize_avatar_imv = 2131166070;
        public static final int umeng_socialize_bind_cancel = 2131166071;
        /**
         * The bind fields run from bind_cancel at 2131166071 to bind_tel at 2131166077, seven
         * consecutive values in name order, so bind_no_tip lands between bind_douban and
         * bind_qzone rather than at either end.
         */
        public static final int umeng_socialize_bind_douban = 2131166072;
        public static final int umeng_socialize_bind_no_tip = 2131166073;
        public static final int umeng_socialize_bind_qzone = 2131166074;
        public static final int umeng_socialize_bind_renren = 2131166075;
        public static final int umeng_socialize_bind_sina = 2131166076;
        public static final int umeng_socialize_bind_tel = 2131166077;
        public static final int umeng_socialize_comment_avatar = 2131166078;
        public static final int umeng_socialize_comment_bt = 2131166079;
        /**
         * A name that is a prefix of another sorts before it, so comment_item at 2131166080 is
         * followed by its five longer relatives such as comment_item_content at 2131166081, and
         * comment_list comes only after them, at 2131166080 + 6 = 2131166086.
         */
        public static final int umeng_socialize_comment_item = 2131166080;
        public static final int umeng_socialize_comment_item_content = 2131166081;
        public static final int umeng_socialize_comment_item_has_location = 2131166082;
        public static final int umeng_socialize_comment_item_name = 2131166083;
        public static final int umeng_socialize_comment_item_profile_gp = 2131166084;
        public static final int umeng_socialize_comment_item_time = 2131166085;
        public static final int umeng_socialize_comment_list = 2131166086;
        public static final int umeng_socialize_comment_list_progress = 2131166087;
        public static final int umeng_socialize_comment_more_root = 2131166088;
        public static final int umeng_socialize_comment_write = 2131166089;
        public static final int umeng_socialize_content = 2131166090;
        public static final int umeng_socialize_divider = 2131166091;
        public static final int umeng_socialize_first_area = 2131166092;
        public static final int umeng_socialize_first_area_title = 2131166093;
        public static final int umeng_socialize_follow = 2131166094;
        public static final int umeng_socialize_follow_check = 2131166095;
        public static final int umeng_socialize_follow_layout = 2131166096;
        /**
         * 'o' sorts before 'u' and 'l' before 'n', so the four full_alert_dialog_ fields,
         * 2131166097 to 2131166100, sit between follow_layout and funcation_area.
         */
        public static final int umeng_socialize_full_alert_dialog_divider = 2131166097;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131166098;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131166099;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131166100;
        public static final int umeng_socialize_funcation_area = 2131166101;
        public static final int umeng_socialize_ic = 2131166102;
        public static final int umeng_socialize_icon = 2131166103;
        public static final int umeng_socialize_info = 2131166104;
        public static final int umeng_socialize_like_bt = 2131166105;
        public static final int umeng_socialize_like_bt_progress = 2131166106;
        public static final int umeng_socialize_like_bt_show = 2131166107;
        public static final int umeng_socialize_like_icon = 2131166108;
        public static final int umeng_socialize_line_edit = 2131166109;
        public static final int umeng_socialize_line_serach = 2131166110;
        public static final int umeng_socialize_list_fds = 2131166111;
        public static final int umeng_socialize_list_fds_root = 2131166112;
        public static final int umeng_socialize_list_progress = 2131166113;
        public static final int umeng_socialize_list_recently_fds_root = 2131166114;
        public static final int umeng_socialize_load_error = 2131166115;
        public static final int umeng_socialize_location_ic = 2131166116;
        public static final int umeng_socialize_location_progressbar = 2131166117;
        /**
         * Capital letters have lower character codes than the underscore, so loginAddr,
         * loginButton and loginNm (2131166118 to 2131166120) come ahead of login_switch at
         * 2131166121.
         */
        public static final int umeng_socialize_loginAddr = 2131166118;
        public static final int umeng_socialize_loginButton = 2131166119;
        public static final int umeng_socialize_loginNm = 2131166120;
        public static final int umeng_socialize_login_switch = 2131166121;
        public static final int umeng_socialize_map = 2131166122;
        public static final int umeng_socialize_map_invisable = 2131166123;
        public static final int umeng_socialize_msg = 2131166124;
        public static final int umeng_socialize_pb = 2131166125;
        public static final int umeng_socialize_platforms_lv = 2131166126;
        public static final int umeng_socialize_platforms_lv_second = 2131166127;
        public static final int umeng_socialize_post_comment_bottom_area = 2131166128;
        public static final int umeng_socialize_post_comment_edittext = 2131166129;
        public static final int umeng_socialize_post_comment_fetch_img = 2131166130;
        /**
         * As a check midway through the run: this field is 88 places below tv_wednesday, and
         * 2131166043 + 88 = 2131166131 is exactly its value.
         */
        public static final int umeng_socialize_post_comment_location = 2131166131;
        public static final int umeng_socialize_post_comment_previewImg = 2131166132;
        public static final int umeng_socialize_post_comment_titlebar = 2131166133;
        /**
         * post_cws_ic comes after every post_comment_ field because the 'o' in comment sorts
         * before the 'w' in cws. The post_comment_ block therefore ends with titlebar at
         * 2131166133, and this field takes 2131166134.
         */
        public static final int umeng_socialize_post_cws_ic = 2131166134;
        public static final int umeng_socialize_post_cws_selected = 2131166135;
        public static final int umeng_socialize_post_fetch_image = 2131166136;
        public static final int umeng_socialize_post_ws_area = 2131166137;
        public static final int umeng_socialize_progress = 2131166138;
        public static final int umeng_socialize_second_area = 2131166139;
        public static final int umeng_socialize_second_area_title = 2131166140;
        public static final int umeng_socialize_share_area = 2131166141;
        public static final int umeng_socialize_share_at = 2131166142;
        public static final int umeng_socialize_share_bottom_area = 2131166143;
        public static final int umeng_socialize_share_bt = 2131166144;
        public static final int umeng_socialize_share_config_area = 2131166145;
        public static final int umeng_socialize_share_edittext = 2131166146;
        public static final int umeng_socialize_share_info = 2131166147;
        public static final int umeng_socialize_share_location = 2131166148;
        public static final int umeng_socialize_share_previewImg = 2131166149;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131166150;
        public static final int umeng_socialize_share_previewImg_remove = 2131166151;
        public static final int umeng_socialize_share_root = 2131166152;
        public static final int umeng_socialize_share_titlebar = 2131166153;
        public static final int umeng_socialize_share_tv = 2131166154;
        public static final int umeng_socialize_share_word_num = 2131166155;
        /**
         * share_word_num precedes shareboard_image because '_' has a lower character code than
         * 'b'. Every share_ name, up to 2131166155, therefore sorts ahead of the shareboard ones.
         */
        public static final int umeng_socialize_shareboard_image = 2131166156;
        public static final int umeng_socialize_shareboard_pltform_name = 2131166157;
        public static final int umeng_socialize_spinner_img = 2131166158;
        public static final int umeng_socialize_spinner_txt = 2131166159;
        public static final int umeng_socialize_switcher = 2131166160;
        public static final int umeng_socialize_text = 2131166161;
        public static final int umeng_socialize_text_view = 2131166162;
        public static final int umeng_socialize_tipinfo = 2131166163;
        public static final int umeng_socialize_title = 2131166164;
        public static final int umeng_socialize_title_bar_leftBt = 2131166165;
        public static final int umeng_socialize_title_bar_middleTv = 2131166166;
        /**
         * An upper-case letter sorts before the underscore, so middleTv at 2131166166 precedes
         * middle_tab at 2131166167, the same rule that orders the login fields above.
         */
        public static final int umeng_socialize_title_bar_middle_tab = 2131166167;
        public static final int umeng_socialize_title_bar_rightBt = 2131166168;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131166169;
        public static final int umeng_socialize_title_middle_left = 2131166170;
        public static final int umeng_socialize_title_middle_right = 2131166171;
        public static final int umeng_socialize_title_tv = 2131166172;
        /**
         * The underscore in turn sorts below lower-case letters. This puts title_tv (2131166172)
         * before titlebar (2131166173), and later puts user_name_root before userinfo_root.
         */
        public static final int umeng_socialize_titlebar = 2131166173;
        public static final int umeng_socialize_toggle = 2131166174;
        public static final int umeng_socialize_ucenter_info = 2131166175;
        public static final int umeng_socialize_user_center_bt = 2131166176;
        /**
         * The umeng_update_ fields run from 2131166177 to 2131166184. The five update_id_ entries
         * among them, cancel through ok, take 2131166179 to 2131166183 in letter order.
         */
        public static final int umeng_update_content = 2131166177;
        public static final int umeng_update_frame = 2131166178;
        public static final int umeng_update_id_cancel = 2131166179;
        public static final int umeng_update_id_check = 2131166180;
        public static final int umeng_update_id_close = 2131166181;
        public static final int umeng_update_id_ignore = 2131166182;
        public static final int umeng_update_id_ok = 2131166183;
        public static final int umeng_update_wifi_indicator = 2131166184;
        public static final int umeng_xp_ScrollView = 2131166185;
        /**
         * Once the umeng_ names end with umeng_xp_ScrollView at 2131166185, plain names resume
         * with updated_at at 2131166186, because 'm' sorts before 'p' in the second letter.
         */
        public static final int updated_at = 2131166186;
        public static final int user_agreement_back = 2131166187;
        public static final int user_agreement_btn = 2131166188;
        public static final int user_agreement_btn_contact = 2131166189;
        public static final int user_agreenment = 2131166190;
        public static final int user_back_info_submit = 2131166191;
        public static final int user_contact_info = 2131166192;
        public static final int user_name_root = 2131166193;
        public static final int userinfo_root = 2131166194;
        public static final int versionNumberText = 2131166195;
        /**
         * viewFlipper (2131166196) precedes view_sild_wifi_amend and view_yindao_4, which in turn
         * precede viewfinder_view. By character code the order is 'F', then '_', then 'f'.
         */
        public static final int viewFlipper = 2131166196;
        public static final int view_sild_wifi_amend = 2131166197;
        public static final int view_yindao_4 = 2131166198;
        public static final int viewfinder_view = 2131166199;
        public static final int viewpager = 2131166200;
        public static final int vp_group_main_viewpager = 2131166201;
        /**
         * webView and webview are two separate fields because Java names are case-sensitive, and
         * they hold different values, 2131166202 and 2131166203. Code that uses the wrong spelling
         * still compiles but gets the other id.
         */
        public static final int webView = 2131166202;
        public static final int webview = 2131166203;
        public static final int week_check = 2131166204;
        public static final int week_days = 2131166205;
        public static final int week_list = 2131166206;
        public static final int week_title = 2131166207;
        public static final int weibo_login = 2131166208;
        /**
         * Last Id field: the run holds 2131166209 − 2131166043 + 1 = 167 constants, one per field
         * above. Because these are compile-time constants, they can also serve as case labels in a
         * switch statement.
         */
        public static final int weixin_login = 2131166209;
    }
   

    /** Drawable ids. */
    public static final class Drawable2
    {
        /**
         * Start of the Drawable2 run at 2131099648, which is below every Id value, so an int taken
         * from one class can't equal one taken from the other. The same rules apply here:
         * character-code order and a step of one per field.
         */
        public static final int about_up_btn_press = 2131099648;
        public static final int about_us_bg_write = 2131099649;
        public static final int about_us_devider_line_bg = 2131099650;
        public static final int about_us_jiantou_selector = 2131099651;
        public static final int about_us_up_btn_bg_selector = 2131099652;
        public static final int action_back = 2131099653;
        public static final int action_forward = 2131099654;
        public static final int action_move_cancel_bg = 2131099655;
        public static final int actionbar_particular_icon = 2131099656;
        public static final int add_child_bg_translation = 2131099657;
        public static final int add_date_bg = 2131099658;
        public static final int add_map_obj_selector = 2131099659;
        public static final int admin_view = 2131099660;
        public static final int all_location_bottom_devider = 2131099661;
        public static final int all_obj_refresh_ic = 2131099662;
        public static final int all_obj_refresh_ic_default = 2131099663;
        public static final int all_obj_refresh_ic_press = 2131099664;
        public static final int all_object_location_icon = 2131099665;
        public static final int anim_frame = 2131099666;
        public static final int back_faguang_selector = 2131099667;
        public static final int back_sport_left_selector = 2131099668;
        public static final int back_sport_right_selector = 2131099669;
        public static final int background_2_2 = 2131099670;
        public static final int background_2_loop = 2131099671;
        public static final int battery_bg = 2131099672;
        public static final int battery_bg_full = 2131099673;
        public static final int battery_bg_green = 2131099674;
        public static final int battery_bg_red = 2131099675;
        public static final int battery_bg_yellow = 2131099676;
        public static final int bg = 2131099677;
        public static final int bg_corne = 2131099678;
        public static final int bg_green = 2131099679;
        public static final int bg_popuwindow = 2131099680;
        public static final int bg_red = 2131099681;
        public static final int ble_bg = 2131099682;
        public static final int ble_bg_orginial = 2131099683;
        public static final int ble_center = 2131099684;
        public static final int ble_connect = 2131099685;
        public static final int ble_disable = 2131099686;
        public static final int ble_enable = 2131099687;
        public static final int ble_exit_border = 2131099688;
        public static final int ble_scan = 2131099689;
        public static final int blue_line = 2131099690;
        public static final int bottom_bar_btn = 2131099691;
        public static final int bottom_bar_btn_normal = 2131099692;
        public static final int bottom_bar_btn_pressed = 2131099693;
        public static final int bottom_btn_bg_selector = 2131099694;
        public static final int boy = 2131099695;
        public static final int btn_bg = 2131099696;
        public static final int btn_bg_orange = 2131099697;
        public static final int btn_bg_selector = 2131099698;
        public static final int btn_bg_sure_selector = 2131099699;
        public static final int btn_bg_white = 2131099700;
        public static final int btn_bottom_white_1 = 2131099701;
        public static final int btn_cancel = 2131099702;
        public static final int btn_cancel_default = 2131099703;
        public static final int btn_cancel_pressed = 2131099704;
        public static final int btn_common_bg_selector_green = 2131099705;
        public static final int btn_common_bg_selector_green_tt = 2131099706;
        /**
         * The trailing underscore is part of this name, so btn_common_normal_green_ (2131099707)
         * and btn_common_normal_green_tt (2131099708) are distinct, with the shorter name sorting
         * first. btn_common_normal_press_ and its _tt twin follow the same pattern.
         */
        public static final int btn_common_normal_green_ = 2131099707;
        public static final int btn_common_normal_green_tt = 2131099708;
        public static final int btn_common_normal_press_ = 2131099709;
        public static final int btn_common_normal_press_tt = 2131099710;
        public static final int btn_create_group_normal = 2131099711;
        public static final int btn_create_group_normal_tt = 2131099712;
        public static final int btn_create_group_press = 2131099713;
        public static final int btn_create_group_press_tt = 2131099714;
        public static final int btn_edit_object = 2131099715;
        public static final int btn_edit_object_press = 2131099716;
        /**
         * The five btn_enter_app_bg fields show prefix-first ordering. The bare name is at
         * 2131099717, then _en, _en_press, _press and _press_en run up to 2131099721, before the
         * _selector entry.
         */
        public static final int btn_enter_app_bg = 2131099717;
        public static final int btn_enter_app_bg_en = 2131099718;
        public static final int btn_enter_app_bg_en_press = 2131099719;
        public static final int btn_enter_app_bg_press = 2131099720;
        public static final int btn_enter_app_bg_press_en = 2131099721;
        public static final int btn_enter_app_bg_selector = 2131099722;
        public static final int btn_enter_app_zh_selector = 2131099723;
        public static final int btn_family_num_add_myself = 2131099724;
        public static final int btn_family_num_add_myself_press = 2131099725;
        public static final int btn_family_num_add_myself_selector = 2131099726;
        public static final int btn_login_bg = 2131099727;
        public static final int btn_login_bg_press = 2131099728;
        public static final int btn_ok = 2131099729;
        public static final int btn_ok_default = 2131099730;
        public static final int btn_ok_pressed = 2131099731;
        public static final int btn_red_bg_press_selector = 2131099732;
        public static final int btn_red_bg_press_selector_tt = 2131099733;
        public static final int btn_register_bg = 2131099734;
        public static final int btn_sure_normal = 2131099735;
        public static final int btn_sure_press = 2131099736;
        public static final int call_child = 2131099737;
        public static final int capture = 2131099738;
        public static final int chat_from_msg_bg = 2131099739;
        public static final int chat_from_msg_never_reed = 2131099740;
        public static final int chat_jianting_btn_bg = 2131099741;
        public static final int chat_jianting_btn_bg_press = 2131099742;
        public static final int chat_jianting_btn_selector = 2131099743;
        /**
         * chat_msg_sedding sorts ahead of chat_msg_send_fail because 'd' precedes 'n' in the third
         * letter after msg_, which gives them 2131099744 and 2131099745.
         */
        public static final int chat_msg_sedding = 2131099744;
        public static final int chat_msg_send_fail = 2131099745;
        public static final int chat_recorde_bg = 2131099746;
        public static final int chat_to_bg_normal = 2131099747;
        public static final int chat_to_bg_normal_press = 2131099748;
        /**
         * chat_to_bg_normal and its _press form end the chat_ fields. chatfrom_voice_playing_f3
         * follows at 2131099749 because the underscore after chat sorts below 'f'.
         */
        public static final int chatfrom_voice_playing_f3 = 2131099749;
        public static final int chatfrom_voice_playing_f3_press = 2131099750;
        public static final int check_view = 2131099751;
        public static final int checked = 2131099752;
        public static final int circle_photo_bg = 2131099753;
        public static final int common_bottom_bar_bg = 2131099754;
        public static final int common_btn_2_bg = 2131099755;
        public static final int common_btn_2_bg_selector = 2131099756;
        public static final int common_btn_2_press_bg = 2131099757;
        public static final int common_btn_3_bg = 2131099758;
        public static final int common_btn_3_bg_selector = 2131099759;
        public static final int common_btn_3_press_bg = 2131099760;
        public static final int common_btn_4_bg = 2131099761;
        public static final int common_btn_bg = 2131099762;
        public static final int common_btn_bg_selector = 2131099763;
        public static final int common_btn_gray_bg = 2131099764;
        public static final int common_btn_gray_bg_tt = 2131099765;
        public static final int common_btn_press_bg = 2131099766;
        public static final int common_deviding_line = 2131099767;
        public static final int common_edit_bg = 2131099768;
        /**
         * The six recorder frames are adjacent, so common_recorder_voice_1 + 5 equals
         * common_recorder_voice_6, 2131099774. That arithmetic holds only while no other name
         * falls between them in sort order.
         */
        public static final int common_recorder_voice_1 = 2131099769;
        public static final int common_recorder_voice_2 = 2131099770;
        public static final int common_recorder_voice_3 = 2131099771;
        public static final int common_recorder_voice_4 = 2131099772;
        public static final int common_recorder_voice_5 = 2131099773;
        public static final int common_recorder_voice_6 = 2131099774;
        public static final int common_title_action_btn_bg = 2131099775;
        public static final int common_title_bg = 2131099776;
        public static final int common_title_btn_1_bg = 2131099777;
        public static final int common_title_press_bg = 2131099778;
        public static final int context_menu_bg2 = 2131099779;
        public static final int current_location = 2131099780;
        public static final int current_location_disable = 2131099781;
        public static final int current_location_icon = 2131099782;
        public static final int default_image = 2131099783;
        public static final int default_image_false = 2131099784;
        public static final int default_photo_camera = 2131099785;
        public static final int defualt_img = 2131099786;
        public static final int delete_info = 2131099787;
        public static final int dialog_1_bg = 2131099788;
        public static final int dialog_btn = 2131099789;
        public static final int dialog_btn_press = 2131099790;
        public static final int dialog_btn_selector = 2131099791;
        public static final int distance = 2131099792;
        public static final int divider_line_land = 2131099793;
        public static final int edit_click = 2131099794;
        public static final int edit_text_bg = 2131099795;
        public static final int edit_view = 2131099796;
        public static final int energy = 2131099797;
        public static final int faguang_back_btn = 2131099798;
        public static final int faguang_back_btn_default = 2131099799;
        public static final int faguang_back_btn_press = 2131099800;
        public static final int fall_sos = 2131099801;
        public static final int fall_sos_enable = 2131099802;
        public static final int fall_sos_enable_on = 2131099803;
        public static final int fore = 2131099804;
        public static final int game_begin_btn = 2131099805;
        public static final int game_choose_in = 2131099806;
        public static final int game_choose_out = 2131099807;
        public static final int game_close_btn = 2131099808;
        public static final int game_drum = 2131099809;
        public static final int game_gun = 2131099810;
        public static final int game_magic = 2131099811;
        public static final int game_text_border = 2131099812;
        public static final int gender_bg = 2131099813;
        public static final int gender_checked = 2131099814;
        public static final int gender_unchecked = 2131099815;
        public static final int gif_play_left = 2131099816;
        public static final int gif_play_right = 2131099817;
        public static final int gps_mapv_bg = 2131099818;
        public static final int group_title_xia_la = 2131099819;
        public static final int group_title_xia_la2 = 2131099820;
        public static final int guide_gellay_change_0 = 2131099821;
        public static final int guide_gellay_change_1 = 2131099822;
        public static final int guide_jiantou_1 = 2131099823;
        public static final int guide_middle = 2131099824;
        public static final int guide_qinqing_1 = 2131099825;
        public static final int guide_qinqing_en = 2131099826;
        public static final int guide_tianjiaduixiang_1 = 2131099827;
        public static final int handle_copy = 2131099828;
        public static final int hint = 2131099829;
        /**
         * The twelve history_data_ fields split into an after set of six, 2131099830 to
         * 2131099835, and a before set of six, 2131099836 to 2131099841. 'a' before 'b' puts the
         * after set first, and in each set the _ten and _ten_press names come last.
         */
        public static final int history_data_after = 2131099830;
        public static final int history_data_after_press = 2131099831;
        public static final int history_data_after_selector = 2131099832;
        public static final int history_data_after_selector_ten = 2131099833;
        public static final int history_data_after_ten = 2131099834;
        public static final int history_data_after_ten_press = 2131099835;
        public static final int history_data_before = 2131099836;
        public static final int history_data_before_press = 2131099837;
        public static final int history_data_before_selector = 2131099838;
        public static final int history_data_before_selector_ten = 2131099839;
        public static final int history_data_before_ten = 2131099840;
        public static final int history_data_before_ten_press = 2131099841;
        public static final int history_info_widow_bg = 2131099842;
        public static final int history_location = 2131099843;
        public static final int history_location_enable = 2131099844;
        public static final int history_location_icon = 2131099845;
        /**
         * hit_sos (2131099846) sorts after every history_ field because 's' comes before 't' in
         * the third letter. hit_sos_press_enable follows at 2131099847, and the hjjt_ fields come
         * next.
         */
        public static final int hit_sos = 2131099846;
        public static final int hit_sos_press_enable = 2131099847;
        public static final int hjjt_new_bg_selector = 2131099848;
        public static final int hjjt_normal = 2131099849;
        public static final int hjjt_press = 2131099850;
        /**
         * home at 2131099851 comes just before homeschool_arrived and homeschool_not_arrive, since
         * a name that is a prefix of another always sorts first.
         */
        public static final int home = 2131099851;
        public static final int homeschool_arrived = 2131099852;
        public static final int homeschool_not_arrive = 2131099853;
        public static final int ic_action_share = 2131099854;
        public static final int ic_add_wearer_by_other = 2131099855;
        public static final int ic_add_wearer_by_scan = 2131099856;
        public static final int ic_agps = 2131099857;
        /**
         * Last Drawable2 field: 2131099858 − 2131099648 + 1 = 211 constants in this run, one per
         * field from about_up_btn_press onward.
         */
        public static final int ic_bt_anim_frame0 = 2131099858;
    }
}
