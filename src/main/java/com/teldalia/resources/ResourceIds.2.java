/*
 * Groups int identifiers into nested holder classes, one per kind of resource: text, raw files,
 * layouts and a single miscellaneous entry. Callers then write a name such as
 * ResourceIds.LayoutIds.chat_main instead of a bare number. There are no methods and no mutable
 * state. Every field is a public static final int set from a literal, so the Java compiler treats
 * it as a constant expression and copies its value into each class that reads it. Changing a value
 * therefore reaches only classes recompiled afterwards. The four groups use ranges that don't
 * overlap, so an id from one group never equals an id from another.
 */
package com.teldalia.resources;

/**
 * Declared final, so no subclass can add to or shadow the groups. It has no instance fields, so an
 * instance would carry no data, and every value is reached statically through a nested class.
 */
public final class ResourceIds {

    /**
     * Text ids, with names in ascending alphabetical order and values that rise strictly down the
     * list, from 2131493670 for text_query_location to 2131493835 for ynote_showword. The values
     * skip some numbers: text_shushu is 2131493678 and text_step is 2131493682, a step of four.
     * Code must therefore read each field by name rather than derive an id by adding an offset to
     * a neighbour.
     */
    public static final class StringIds {
        public static final int text_query_location = 2131493670;
        public static final int text_re_send = 2131493671;
        public static final int text_refresh = 2131493672;
        public static final int text_relation_with_child = 2131493673;
        public static final int text_rsp_validation_code = 2131493674;
        public static final int text_search_we_chat_notice = 2131493675;
        public static final int text_set_recent_target = 2131493676;
        public static final int text_set_time_err = 2131493677;
        public static final int text_shushu = 2131493678;
        /**
         * The singular and plural labels are two independent ids, 2131493682 and 2131493683.
         * Nothing here picks between them by count; the caller has to choose the field.
         */
        public static final int text_step = 2131493682;
        public static final int text_steps = 2131493683;
        public static final int text_target = 2131493684;
        public static final int text_waigong = 2131493686;
        public static final int text_waipo = 2131493687;
        public static final int text_watch_reset_factory_jing_gao = 2131493689;
        public static final int text_watch_system_update = 2131493690;
        public static final int text_yeye = 2131493691;
        /**
         * Weekday labels sit where the alphabet puts them, not in calendar order. thursday is
         * 2131493692, tuesday 2131493718 and wednesday 2131493817, so Thursday has a lower number
         * than Tuesday. Code that maps a day index to a label must name each field explicitly
         * instead of sorting or stepping through these values.
         */
        public static final int thursday = 2131493692;
        public static final int time_error = 2131493693;
        public static final int time_off_school = 2131493694;
        public static final int time_to_home = 2131493695;
        public static final int time_to_school = 2131493696;
        public static final int title_blue = 2131493697;
        public static final int title_delet_object = 2131493698;
        /**
         * Fields sharing a suffix form two parallel series: title_gb_bdjc, title_gb_pzjc and
         * title_gb_wzgz at 2131493699–2131493701, and title_kq_bdjc, title_kq_pzjc and
         * title_kq_wzgz at 2131493704–2131493706. A caller that switches between matching entries
         * must reference both fields. The gap of five between partners comes from the literals
         * alone, and nothing in the class keeps it fixed.
         */
        public static final int title_gb_bdjc = 2131493699;
        public static final int title_gb_pzjc = 2131493700;
        public static final int title_gb_wzgz = 2131493701;
        public static final int title_hint = 2131493702;
        public static final int title_kq_bdjc = 2131493704;
        public static final int title_kq_pzjc = 2131493705;
        public static final int title_kq_wzgz = 2131493706;
        public static final int title_object_data = 2131493708;
        public static final int title_set_quite_times = 2131493710;
        public static final int title_warning = 2131493711;
        public static final int toast_love_area = 2131493713;
        public static final int try_to_login = 2131493717;
        public static final int tuesday = 2131493718;
        /**
         * This is the first of several four-field sets ending in _content, _no_client, _no_content
         * and _showword; the others start at 140 and 152. Within each set the values are
         * consecutive, for example 2131493719 to 2131493722 here. The sets are separate ids, so
         * code that chooses a set at run time needs its own mapping to the right four fields.
         */
        public static final int tumblr_content = 2131493719;
        public static final int tumblr_no_client = 2131493720;
        public static final int tumblr_no_content = 2131493721;
        public static final int tumblr_showword = 2131493722;
        public static final int tv_setting = 2131493725;
        /**
         * Fields from here to the end of the next block share one prefix and occupy their own
         * stretch of the range. Those from 2131493743 to 2131493799 run without a gap, one apart
         * each. Like every other field they are plain ints, so nothing groups them at run time
         * except their names.
         */
        public static final int umeng_common_action_cancel = 2131493727;
        public static final int umeng_common_action_continue = 2131493728;
        public static final int umeng_common_action_info_exist = 2131493729;
        public static final int umeng_common_action_pause = 2131493730;
        /**
         * The failed and finished messages are distinct ids, 2131493731 and 2131493732. A status
         * handler must select one explicitly, because nothing in this class links an outcome to a
         * message.
         */
        public static final int umeng_common_download_failed = 2131493731;
        public static final int umeng_common_download_finish = 2131493732;
        public static final int umeng_common_download_notification_prefix = 2131493733;
        public static final int umeng_common_icon = 2131493734;
        public static final int umeng_common_info_interrupt = 2131493735;
        public static final int umeng_common_network_break_alert = 2131493736;
        public static final int umeng_common_patch_finish = 2131493737;
        public static final int umeng_common_pause_notification_prefix = 2131493738;
        public static final int umeng_common_silent_download_finish = 2131493739;
        public static final int umeng_common_start_download_notification = 2131493740;
        public static final int umeng_common_start_patch_notification = 2131493741;
        public static final int umeng_example_home_btn_plus = 2131493742;
        public static final int umeng_socialize_back = 2131493743;
        public static final int umeng_socialize_cancel_btn_str = 2131493744;
        public static final int umeng_socialize_comment = 2131493745;
        public static final int umeng_socialize_comment_detail = 2131493746;
        public static final int umeng_socialize_content_hint = 2131493747;
        public static final int umeng_socialize_friends = 2131493748;
        public static final int umeng_socialize_img_des = 2131493749;
        public static final int umeng_socialize_laiwang_default_content = 2131493750;
        public static final int umeng_socialize_login = 2131493751;
        public static final int umeng_socialize_login_qq = 2131493752;
        public static final int umeng_socialize_msg_hor = 2131493753;
        public static final int umeng_socialize_msg_min = 2131493754;
        public static final int umeng_socialize_msg_sec = 2131493755;
        public static final int umeng_socialize_near_At = 2131493756;
        public static final int umeng_socialize_network_break_alert = 2131493757;
        public static final int umeng_socialize_send = 2131493758;
        public static final int umeng_socialize_send_btn_str = 2131493759;
        public static final int umeng_socialize_share = 2131493760;
        public static final int umeng_socialize_share_content = 2131493761;
        public static final int umeng_socialize_text_add_custom_platform = 2131493762;
        public static final int umeng_socialize_text_authorize = 2131493763;
        public static final int umeng_socialize_text_choose_account = 2131493764;
        public static final int umeng_socialize_text_comment_hint = 2131493765;
        /**
         * Despite the _key suffix, each of the fields in this run holds only an int id like every
         * other field here. Whatever text it refers to is not part of this class, and the id
         * reveals nothing about that text.
         */
        public static final int umeng_socialize_text_douban_key = 2131493766;
        public static final int umeng_socialize_text_friend_list = 2131493767;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131493768;
        public static final int umeng_socialize_text_laiwang_key = 2131493769;
        public static final int umeng_socialize_text_loading_message = 2131493770;
        public static final int umeng_socialize_text_login_fail = 2131493771;
        public static final int umeng_socialize_text_qq_key = 2131493772;
        public static final int umeng_socialize_text_qq_zone_key = 2131493773;
        public static final int umeng_socialize_text_renren_key = 2131493774;
        public static final int umeng_socialize_text_sina_key = 2131493775;
        public static final int umeng_socialize_text_tencent_key = 2131493776;
        public static final int umeng_socialize_text_tencent_no_connection = 2131493777;
        public static final int umeng_socialize_text_tencent_no_install = 2131493778;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131493779;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131493780;
        public static final int umeng_socialize_text_ucenter = 2131493781;
        public static final int umeng_socialize_text_unauthorize = 2131493782;
        public static final int umeng_socialize_text_visitor = 2131493783;
        /**
         * These waiting-message ids run from 2131493784 to 2131493793 in alphabetical order of
         * their suffixes. An index into this run does not follow any order other than the names.
         */
        public static final int umeng_socialize_text_waitting = 2131493784;
        public static final int umeng_socialize_text_waitting_message = 2131493785;
        public static final int umeng_socialize_text_waitting_qq = 2131493786;
        public static final int umeng_socialize_text_waitting_qzone = 2131493787;
        public static final int umeng_socialize_text_waitting_redirect = 2131493788;
        public static final int umeng_socialize_text_waitting_share = 2131493789;
        public static final int umeng_socialize_text_waitting_weixin = 2131493790;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131493791;
        public static final int umeng_socialize_text_waitting_yixin = 2131493792;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131493793;
        public static final int umeng_socialize_text_weixin_circle_key = 2131493794;
        public static final int umeng_socialize_text_weixin_key = 2131493795;
        public static final int umeng_socialize_tip_blacklist = 2131493796;
        public static final int umeng_socialize_tip_loginfailed = 2131493797;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131493798;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131493799;
        /**
         * After the previous block the sequence jumps from 2131493799 to 2131493801. This is
         * another point where neighbouring fields are not one apart.
         */
        public static final int updata_message_ble = 2131493801;
        public static final int updata_message_firmware = 2131493802;
        public static final int updata_message_size = 2131493803;
        public static final int updata_message_version = 2131493804;
        /**
         * updated_at and updated_just_now are separate ids, 2131493805 and 2131493806. Code
         * showing a refresh time must decide itself which one applies.
         */
        public static final int updated_at = 2131493805;
        public static final int updated_just_now = 2131493806;
        /**
         * StringIds.user_agreement is 2131493807. A field with the same simple name in LayoutIds
         * holds 2131296488, so always qualify it with its nested class.
         */
        public static final int user_agreement = 2131493807;
        public static final int user_back_info = 2131493808;
        public static final int user_name = 2131493810;
        public static final int user_register = 2131493811;
        public static final int wait_updata = 2131493812;
        public static final int watch_send_sim_close_request_net = 2131493813;
        public static final int watch_send_sim_start_request_net = 2131493814;
        public static final int watch_taken_off = 2131493815;
        public static final int wechat = 2131493816;
        public static final int wednesday = 2131493817;
        /**
         * weight_not_null and weight_unit are adjacent text ids, 2131493818 and 2131493819. They
         * are ordinary constants with no validation logic attached.
         */
        public static final int weight_not_null = 2131493818;
        public static final int weight_unit = 2131493819;
        public static final int whatsapp_content = 2131493820;
        public static final int whatsapp_no_client = 2131493821;
        public static final int whatsapp_no_content = 2131493822;
        public static final int whatsapp_showword = 2131493823;
        public static final int wifi_amend_load_data = 2131493824;
        public static final int wifi_amend_name_it = 2131493825;
        public static final int wifi_amend_text_content = 2131493826;
        public static final int wifi_amend_title = 2131493827;
        public static final int wifi_modify_error = 2131493828;
        public static final int wifi_position2_no_message = 2131493829;
        public static final int wifi_position2_tip = 2131493830;
        public static final int wifi_position2_title = 2131493831;
        public static final int ynote_content = 2131493832;
        public static final int ynote_no_client = 2131493833;
        public static final int ynote_no_content = 2131493834;
        /**
         * The last text id, 2131493835, is the top of this group's range. A check that an int
         * belongs to StringIds would need the bounds 2131493670 to 2131493835 and would still
         * admit the skipped values in between.
         */
        public static final int ynote_showword = 2131493835;
    }

    /**
     * Ids for raw resources, four consecutive values from 2131427328 to 2131427331 in alphabetical
     * order of their names. The class only names these ids; it opens, loads and parses nothing.
     */
    public static final class RawIds {
        public static final int beep = 2131427328;
        public static final int ble_sound4 = 2131427329;
        /**
         * realm_properties is an id like its neighbours, 2131427330. Anything that reads the
         * resource it names does so outside this class.
         */
        public static final int realm_properties = 2131427330;
        public static final int shake_sound = 2131427331;
    }

    /**
     * Holds a single id, main, at 2131361792. That value lies between the layout range (ending at
     * 2131296493) and the raw range (starting at 2131427328), so it collides with neither.
     */
    public static final class MiscIds {
        public static final int main = 2131361792;
    }

    /**
     * Layout ids in alphabetical order. Here the values run without a gap from 2131296256 for
     * a_map_area_setting to 2131296493 for wifi_amend_list_item, each exactly one above the one
     * before. That contiguity comes only from the literals, and nothing keeps it, so code should
     * still name each field instead of adding offsets.
     */
    public static final class LayoutIds {
        public static final int a_map_area_setting = 2131296256;
        public static final int about_us_layout = 2131296257;
        public static final int about_us_layout_coolpad = 2131296258;
        public static final int activity_capture = 2131296259;
        public static final int activity_pager = 2131296260;
        public static final int activity_qr_scan = 2131296261;
        public static final int activity_title = 2131296262;
        public static final int add_child_layout = 2131296263;
        public static final int add_child_style_dialog = 2131296264;
        /**
         * Layouts for the same screen under different map prefixes are separate ids at scattered
         * positions: amap_all_tracker_location is 2131296265, baidu_all_tracker_location
         * 2131296268 and google_all_tracker_location 2131296313. Choosing a layout by map type
         * requires an explicit branch on these fields.
         */
        public static final int amap_all_tracker_location = 2131296265;
        public static final int amap_history_location = 2131296266;
        public static final int amap_history_location2 = 2131296267;
        public static final int baidu_all_tracker_location = 2131296268;
        public static final int baidu_area_set = 2131296269;
        /**
         * The numbered area-setting layouts follow baidu_area_set: 2131296269 for the base name,
         * then 2131296270, 2131296271 and 2131296272 for _1, _2 and _3. The suffix number and the
         * id stay unrelated beyond this alphabetical ordering.
         */
        public static final int baidu_area_set_1 = 2131296270;
        public static final int baidu_area_set_2 = 2131296271;
        public static final int baidu_area_set_3 = 2131296272;
        public static final int baidu_history_location = 2131296273;
        public static final int calendar_popuwindow = 2131296274;
        public static final int change_password_layout = 2131296275;
        public static final int chat_main = 2131296276;
        public static final int check_press = 2131296277;
        public static final int check_version = 2131296278;
        public static final int child_admin = 2131296279;
        public static final int child_admin_fragment = 2131296280;
        public static final int child_data_info_layout = 2131296281;
        public static final int child_list_layout = 2131296282;
        public static final int child_number_layout = 2131296283;
        public static final int children_group_list = 2131296284;
        public static final int contact_us = 2131296285;
        public static final int contact_us_lbn = 2131296286;
        public static final int contact_us_zhyx = 2131296287;
        public static final int default_contact_us_bg = 2131296288;
        public static final int detail_message = 2131296289;
        public static final int dialog_android_time_picker = 2131296290;
        public static final int dialog_ble_updata = 2131296291;
        public static final int dialog_comment = 2131296292;
        public static final int dialog_confirm = 2131296293;
        public static final int dialog_create_group = 2131296294;
        public static final int dialog_del_tra_his_loc = 2131296295;
        public static final int dialog_location_type = 2131296296;
        public static final int dialog_ok_confirm = 2131296297;
        public static final int dialog_set_hit_level = 2131296298;
        public static final int dialog_time_picker = 2131296299;
        public static final int dialog_updata_location = 2131296300;
        public static final int dialog_updata_location_lower = 2131296301;
        public static final int dialog_validation_code = 2131296302;
        public static final int diao_show_family_member_photo = 2131296303;
        public static final int diao_show_family_member_photo2 = 2131296304;
        public static final int edit_chat_item_dialog = 2131296305;
        public static final int edit_single_child_dialog = 2131296306;
        public static final int edit_single_position2_dialog = 2131296307;
        public static final int edit_single_wifi_dialog = 2131296308;
        public static final int game_course = 2131296309;
        public static final int game_drum_layout = 2131296310;
        public static final int game_gun_layout = 2131296311;
        public static final int game_magic_wand_layout = 2131296312;
        public static final int google_all_tracker_location = 2131296313;
        public static final int google_history_location = 2131296314;
        public static final int google_map_area_setting = 2131296315;
        public static final int goupe_title_info = 2131296316;
        public static final int group_main = 2131296317;
        public static final int group_view_1 = 2131296318;
        public static final int group_view_2 = 2131296319;
        public static final int groupe_title_info_2 = 2131296320;
        public static final int guide_dialog = 2131296321;
        public static final int help = 2131296322;
        public static final int help_image = 2131296323;
        public static final int help_imager_point = 2131296324;
        public static final int history_info_widow = 2131296325;
        public static final int homeschool_remind = 2131296326;
        public static final int infowindow_wifi_amend = 2131296327;
        public static final int input_dialog = 2131296328;
        public static final int insurance_activity = 2131296329;
        public static final int insurance_check_fragment = 2131296330;
        public static final int insurance_clause = 2131296331;
        public static final int insurance_detail_fragment = 2131296332;
        public static final int insurance_fragment = 2131296333;
        public static final int insurance_join_fragment = 2131296334;
        public static final int introduce = 2131296335;
        public static final int introduce_en = 2131296336;
        /**
         * The two ten-page series are not a fixed distance apart. introduce_page_0 is 2131296337
         * but introduce_page_en_0 is 2131296348, a difference of 11, because introduce_page_bg
         * (2131296347) sorts between them. Code that picks the localized page must use the en_
         * fields directly rather than add ten to the plain page id.
         */
        public static final int introduce_page_0 = 2131296337;
        public static final int introduce_page_1 = 2131296338;
        public static final int introduce_page_2 = 2131296339;
        public static final int introduce_page_3 = 2131296340;
        public static final int introduce_page_4 = 2131296341;
        public static final int introduce_page_5 = 2131296342;
        public static final int introduce_page_6 = 2131296343;
        public static final int introduce_page_7 = 2131296344;
        public static final int introduce_page_8 = 2131296345;
        /**
         * introduce_page_9 (2131296346) ends the plain series. Code that turns a page index into
         * an id, for example with an array of these fields, has ten entries to cover, 0 through 9.
         */
        public static final int introduce_page_9 = 2131296346;
        public static final int introduce_page_bg = 2131296347;
        public static final int introduce_page_en_0 = 2131296348;
        public static final int introduce_page_en_1 = 2131296349;
        public static final int introduce_page_en_2 = 2131296350;
        public static final int introduce_page_en_3 = 2131296351;
        public static final int introduce_page_en_4 = 2131296352;
        public static final int introduce_page_en_5 = 2131296353;
        public static final int introduce_page_en_6 = 2131296354;
        public static final int introduce_page_en_7 = 2131296355;
        public static final int introduce_page_en_8 = 2131296356;
        public static final int introduce_page_en_9 = 2131296357;
        public static final int introduce_set_family = 2131296358;
        public static final int introduce_set_family_en = 2131296359;
        public static final int item_all_mms = 2131296360;
        public static final int item_ble_updata = 2131296361;
        public static final int item_chat_list = 2131296362;
        public static final int item_child_admin = 2131296363;
        public static final int item_diao_photo = 2131296364;
        public static final int item_diao_photo2 = 2131296365;
        public static final int item_grid_dialog = 2131296366;
        public static final int item_grid_dialog_photo = 2131296367;
        public static final int item_image = 2131296368;
        public static final int item_list_group_member = 2131296369;
        public static final int item_list_group_member_2 = 2131296370;
        public static final int item_location_baidu = 2131296371;
        public static final int item_location_google = 2131296372;
        public static final int item_location_google2 = 2131296373;
        public static final int item_my_message = 2131296374;
        public static final int item_setting = 2131296375;
        public static final int item_wifi_details = 2131296376;
        public static final int item_wifi_details_2 = 2131296377;
        public static final int kid_walk = 2131296378;
        public static final int layout2_loop = 2131296379;
        /**
         * list, row and spinner are short, generic names among the layout ids, but their values
         * (2131296380, 2131296432 and 2131296447) fit the same contiguous run as every other
         * layout.
         */
        public static final int list = 2131296380;
        public static final int list_child_item = 2131296381;
        public static final int list_ex_dialog = 2131296382;
        public static final int list_group_member = 2131296383;
        public static final int location_dialog = 2131296384;
        public static final int log_in_layout = 2131296385;
        public static final int logindialog = 2131296386;
        public static final int logo = 2131296387;
        public static final int main_map_layout = 2131296388;
        public static final int map_my_loc_view = 2131296389;
        public static final int map_overlay_view = 2131296390;
        public static final int map_overlay_view2 = 2131296391;
        public static final int map_overlay_view2_smalle = 2131296392;
        public static final int map_set_home_school_location = 2131296393;
        public static final int map_sildmenu_right = 2131296394;
        public static final int menu_frame = 2131296395;
        public static final int my_message = 2131296396;
        /**
         * The notification layouts run as one contiguous block from 2131296397 to 2131296411.
         * Their order comes from the alphabet, not from any template hierarchy, so no value
         * encodes which template extends which.
         */
        public static final int notification_action = 2131296397;
        public static final int notification_action_tombstone = 2131296398;
        public static final int notification_media_action = 2131296399;
        public static final int notification_media_cancel_action = 2131296400;
        public static final int notification_template_big_media = 2131296401;
        public static final int notification_template_big_media_custom = 2131296402;
        public static final int notification_template_big_media_narrow = 2131296403;
        public static final int notification_template_big_media_narrow_custom = 2131296404;
        public static final int notification_template_custom_big = 2131296405;
        public static final int notification_template_icon_group = 2131296406;
        public static final int notification_template_lines_media = 2131296407;
        public static final int notification_template_media = 2131296408;
        public static final int notification_template_media_custom = 2131296409;
        public static final int notification_template_part_chronometer = 2131296410;
        public static final int notification_template_part_time = 2131296411;
        public static final int object_management = 2131296412;
        public static final int ota_updata = 2131296413;
        public static final int perfect_information_dialog = 2131296414;
        public static final int position2_layout = 2131296415;
        public static final int position2_list_item = 2131296416;
        public static final int position_amend = 2131296417;
        public static final int position_to_layout = 2131296418;
        public static final int position_to_layout2 = 2131296419;
        public static final int position_to_layout_gmap = 2131296420;
        public static final int position_to_layout_map = 2131296421;
        public static final int position_to_main = 2131296422;
        /**
         * pull_to_fresh_header (2131296423) and the similarly named header at 394 (2131296480) are
         * different ids. Swapping one for the other means changing the field referenced.
         */
        public static final int pull_to_fresh_header = 2131296423;
        public static final int qrcode_view = 2131296424;
        public static final int refresh_dialog = 2131296425;
        public static final int regdialog = 2131296426;
        public static final int register_auto_complete_item = 2131296427;
        public static final int register_layout = 2131296428;
        public static final int remind_home_school = 2131296429;
        public static final int right_seven_button = 2131296430;
        public static final int right_seven_button_illustration = 2131296431;
        public static final int row = 2131296432;
        public static final int select_image_dialog = 2131296433;
        public static final int set_family_num_layout = 2131296434;
        public static final int set_home_school_location = 2131296435;
        public static final int set_quiet_time1 = 2131296436;
        public static final int set_quiet_time_item = 2131296437;
        public static final int set_time_act = 2131296438;
        public static final int shake_umeng_socialize_scrshot_snapshot = 2131296439;
        public static final int shake_umeng_socialize_share_dlg = 2131296440;
        public static final int share_layout = 2131296441;
        public static final int share_list_layout = 2131296442;
        public static final int show_ble_layout = 2131296443;
        public static final int signature_activity = 2131296444;
        public static final int sim_management = 2131296445;
        public static final int software_operation_guide = 2131296446;
        public static final int spinner = 2131296447;
        public static final int sport_layout = 2131296448;
        public static final int status_list_item = 2131296449;
        /**
         * The two layouts starting with tb_ are 2131296450 and 2131296451. They sit at their
         * alphabetical place and share no range of their own.
         */
        public static final int tb_munion_aditem = 2131296450;
        public static final int tb_munion_adview = 2131296451;
        public static final int umeng_bak_at_list = 2131296452;
        public static final int umeng_bak_at_list_item = 2131296453;
        public static final int umeng_bak_platform_item_simple = 2131296454;
        public static final int umeng_bak_platform_selector_dialog = 2131296455;
        public static final int umeng_common_download_notification = 2131296456;
        public static final int umeng_socialize_actionbar = 2131296457;
        public static final int umeng_socialize_at_item = 2131296458;
        public static final int umeng_socialize_at_overlay = 2131296459;
        public static final int umeng_socialize_at_view = 2131296460;
        public static final int umeng_socialize_base_alert_dialog = 2131296461;
        public static final int umeng_socialize_base_alert_dialog_button = 2131296462;
        public static final int umeng_socialize_bind_select_dialog = 2131296463;
        public static final int umeng_socialize_comment_content = 2131296464;
        public static final int umeng_socialize_comment_detail = 2131296465;
        public static final int umeng_socialize_comment_detail_nomap = 2131296466;
        public static final int umeng_socialize_comment_item = 2131296467;
        public static final int umeng_socialize_comment_more = 2131296468;
        public static final int umeng_socialize_comment_view = 2131296469;
        public static final int umeng_socialize_composer_header = 2131296470;
        public static final int umeng_socialize_facebook_login_activity_layout = 2131296471;
        public static final int umeng_socialize_failed_load_page = 2131296472;
        public static final int umeng_socialize_full_alert_dialog = 2131296473;
        public static final int umeng_socialize_full_alert_dialog_item = 2131296474;
        public static final int umeng_socialize_full_curtain = 2131296475;
        public static final int umeng_socialize_oauth_dialog = 2131296476;
        public static final int umeng_socialize_post_comment = 2131296477;
        public static final int umeng_socialize_post_comment_platform = 2131296478;
        public static final int umeng_socialize_post_share = 2131296479;
        public static final int umeng_socialize_pull_to_refresh_header = 2131296480;
        public static final int umeng_socialize_shareboard_item = 2131296481;
        public static final int umeng_socialize_simple_spinner_item = 2131296482;
        public static final int umeng_socialize_titile_bar = 2131296483;
        public static final int umeng_socialize_titile_bar_comment = 2131296484;
        public static final int umeng_socialize_ucenter = 2131296485;
        public static final int umeng_socialize_ucenter_platform_item = 2131296486;
        public static final int umeng_update_dialog = 2131296487;
        /**
         * LayoutIds.user_agreement holds 2131296488, a different value from
         * StringIds.user_agreement (2131493807). If both nested classes' members are brought in by
         * static imports, the simple name user_agreement becomes ambiguous where it is used, so
         * refer to it qualified.
         */
        public static final int user_agreement = 2131296488;
        public static final int user_info_back = 2131296489;
        public static final int week_dialog = 2131296490;
        public static final int week_item = 2131296491;
        public static final int wifi_amend_layout = 2131296492;
        /**
         * wifi_amend_list_item, at 2131296493, is the last layout id, which makes the group's
         * range 2131296256 to 2131296493. That range has no gaps and doesn't overlap the raw,
         * miscellaneous or text ranges.
         */
        public static final int wifi_amend_list_item = 2131296493;
    }
}
