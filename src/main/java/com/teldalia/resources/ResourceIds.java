/*
 * Maps names to fixed int identifiers of string resources and holds them as constants inside one
 * nested class. No code runs here: there are no methods, no mutable fields and no initialization
 * beyond constant values, so no call order needs to be respected. Other code reads a field such as
 * StringIds.loading and passes the number to whatever lookup accepts a string id. Down the list
 * the values rise strictly, from 0x7f0c0103 at the top to 0x7f0c0325 at the bottom, so no two
 * names share a number and each number traces back to exactly one name.
 */
package com.teldalia.resources;

// String resource identifiers.
public final class ResourceIds {

    /**
     * Static nested holder, so callers write ResourceIds.StringIds.name without needing any
     * ResourceIds instance. Every field below is static, final, of type int and set by a constant
     * expression, which makes it a compile-time constant, and javac copies the number into each
     * class that reads it. An edited value therefore reaches a caller only once that caller is
     * compiled again, and a stale build keeps the old number.
     */
    public static final class StringIds {
        /**
         * Names are listed in sorted character order and values ascend in the same order, starting
         * here at 0x7f0c0103. A field inserted in the middle must take a number between its
         * neighbours to keep that rule, which works only where the sequence has an unused value at
         * that spot.
         */
        public static final int game_closing = 0x7f0c0103;
        public static final int game_content_1 = 0x7f0c0104;
        public static final int game_content_2 = 0x7f0c0105;
        public static final int game_content_3 = 0x7f0c0106;
        /**
         * The three game_content_4 variants hold consecutive values 0x7f0c0107, 0x7f0c0108 and
         * 0x7f0c0109, ordered drum, gun, magic because that is the alphabetical order of their
         * suffixes.
         */
        public static final int game_content_4_drum = 0x7f0c0107;
        public static final int game_content_4_gun = 0x7f0c0108;
        public static final int game_content_4_magic = 0x7f0c0109;
        public static final int game_course = 0x7f0c010a;
        public static final int game_hand_left = 0x7f0c010b;
        public static final int game_hand_right = 0x7f0c010c;
        public static final int game_opened = 0x7f0c010d;
        public static final int game_opening = 0x7f0c010e;
        public static final int game_over_time = 0x7f0c010f;
        /**
         * game_type_drum, game_type_gun and game_type_magic reuse the suffixes of the
         * game_content_4 fields. The matching pairs happen to lie 9 apart here (0x7f0c0110 minus
         * 0x7f0c0107), but nothing in the code fixes that distance, so code pairing one with the
         * other should name both fields rather than add an offset.
         */
        public static final int game_type_drum = 0x7f0c0110;
        public static final int game_type_gun = 0x7f0c0111;
        public static final int game_type_magic = 0x7f0c0112;
        public static final int gender_colon = 0x7f0c0113;
        public static final int get_current_location = 0x7f0c0114;
        public static final int get_current_location_sms = 0x7f0c0115;
        public static final int get_location_type_dialog = 0x7f0c0116;
        public static final int getting_current_location = 0x7f0c0117;
        public static final int girl_text = 0x7f0c0118;
        public static final int guanfangwangzhan = 0x7f0c0119;
        public static final int has_no_child = 0x7f0c011a;
        public static final int has_no_sim_card = 0x7f0c011b;
        /**
         * has_no_sim_card is 0x7f0c011b and this field is 0x7f0c011d, so 0x7f0c011c belongs to no
         * name in this list. Such skips recur throughout: the span from 0x7f0c0103 to 0x7f0c0325
         * covers 547 values, but only 447 fields are declared, so neither the field count nor a
         * field's position can be computed from its value.
         */
        public static final int have_no_text_message = 0x7f0c011d;
        public static final int head_version = 0x7f0c011e;
        public static final int height_not_null = 0x7f0c011f;
        public static final int height_unit = 0x7f0c0120;
        /**
         * hint_Enter_name comes before hint_height because the ordering compares character codes,
         * and uppercase E (69) is below lowercase h (104). The same rule puts any capitalised
         * segment ahead of lowercase ones. The value 0x7f0c0122 between this field and hint_height
         * is again unused here.
         */
        public static final int hint_Enter_name = 0x7f0c0121;
        public static final int hint_height = 0x7f0c0123;
        public static final int hint_input_name = 0x7f0c0124;
        public static final int hint_new_password = 0x7f0c0125;
        public static final int hint_old_password = 0x7f0c0126;
        public static final int hint_weight = 0x7f0c0127;
        public static final int history_null = 0x7f0c0128;
        public static final int hit_confirm_password = 0x7f0c0129;
        public static final int hit_current_level = 0x7f0c012b;
        public static final int hit_email = 0x7f0c012c;
        /**
         * hit_level_1 through hit_level_4 sit on four consecutive values, 0x7f0c012d to
         * 0x7f0c0130, so here the level digit minus one equals the offset from hit_level_1; for
         * example, hit_level_3 is 0x7f0c012d + 2. That holds only because nothing sorts between
         * them, unlike the num_ fields further down.
         */
        public static final int hit_level_1 = 0x7f0c012d;
        public static final int hit_level_2 = 0x7f0c012e;
        public static final int hit_level_3 = 0x7f0c012f;
        public static final int hit_level_4 = 0x7f0c0130;
        public static final int hit_notify_level = 0x7f0c0132;
        /**
         * hit_send_sim_close_request_net at 0x7f0c0134 precedes its start counterpart at
         * 0x7f0c0135 only because close sorts before start, so which of the two has the lower id
         * carries no other meaning.
         */
        public static final int hit_send_sim_close_request_net = 0x7f0c0134;
        public static final int hit_send_sim_start_request_net = 0x7f0c0135;
        public static final int hm_blu_error = 0x7f0c0136;
        /**
         * Because each field is a constant expression, any of them may appear as a case label in a
         * switch over an int. Since all values are distinct, any selection of these labels
         * compiles without a duplicate-label error.
         */
        public static final int home = 0x7f0c0137;
        public static final int home_location = 0x7f0c0138;
        public static final int homeschool_remind = 0x7f0c0139;
        public static final int homeschool_state = 0x7f0c013a;
        public static final int image_content_description = 0x7f0c013b;
        public static final int imei_length_fifteen = 0x7f0c013c;
        public static final int imei_not_null = 0x7f0c013d;
        public static final int info_title = 0x7f0c013e;
        public static final int input_account = 0x7f0c013f;
        public static final int input_aut_num = 0x7f0c0140;
        public static final int input_contact_info = 0x7f0c0141;
        public static final int input_imei_num = 0x7f0c0143;
        public static final int input_my_sim_num = 0x7f0c0144;
        public static final int input_sim_num = 0x7f0c0146;
        public static final int input_suggestion = 0x7f0c0147;
        public static final int install_qq = 0x7f0c0148;
        public static final int install_weixin = 0x7f0c0149;
        public static final int install_xinlang = 0x7f0c014a;
        public static final int interval = 0x7f0c014b;
        public static final int interval_detail = 0x7f0c014c;
        public static final int kakao_content = 0x7f0c014d;
        public static final int kakao_no_client = 0x7f0c014e;
        public static final int kakao_no_content = 0x7f0c014f;
        public static final int kakao_showword = 0x7f0c0150;
        public static final int label_amended = 0x7f0c0151;
        public static final int label_amending = 0x7f0c0152;
        public static final int label_text_label = 0x7f0c0153;
        public static final int label_text_modify = 0x7f0c0154;
        public static final int last_address = 0x7f0c0155;
        public static final int last_data = 0x7f0c0156;
        public static final int leave_school = 0x7f0c0157;
        public static final int line_content = 0x7f0c0158;
        public static final int line_no_client = 0x7f0c0159;
        public static final int line_no_content = 0x7f0c015a;
        public static final int line_showword = 0x7f0c015b;
        public static final int linkedin_content = 0x7f0c015c;
        public static final int linkedin_no_client = 0x7f0c015d;
        public static final int linkedin_showword = 0x7f0c015e;
        public static final int load = 0x7f0c015f;
        public static final int load_success_load_all_tarcker = 0x7f0c0160;
        /**
         * The type is plain int, so the compiler accepts this or any other number wherever an int
         * is expected. Nothing in the types stops a string id from being passed where some other
         * kind of id or a plain count is required, and the compiler will not flag the mix-up.
         */
        public static final int loading = 0x7f0c0161;
        public static final int loc_name_can_not_be_null = 0x7f0c0162;
        public static final int local_num_not_null = 0x7f0c0163;
        public static final int location_failure = 0x7f0c0164;
        public static final int location_frequency = 0x7f0c0165;
        public static final int location_mark_map_seletct_location = 0x7f0c0166;
        public static final int location_mark_select_item_0 = 0x7f0c0167;
        public static final int location_mode = 0x7f0c0168;
        public static final int location_name = 0x7f0c0169;
        public static final int location_through_base_station = 0x7f0c016a;
        public static final int location_time_ok = 0x7f0c016b;
        public static final int location_time_out = 0x7f0c016c;
        /**
         * location_time_out is 0x7f0c016c and login_format is 0x7f0c016f, so two values lie unused
         * between neighbouring names here.
         */
        public static final int login_format = 0x7f0c016f;
        public static final int login_success = 0x7f0c0170;
        public static final int login_timeout = 0x7f0c0171;
        public static final int logining = 0x7f0c0172;
        public static final int map_draw_area = 0x7f0c0173;
        public static final int mark_pic = 0x7f0c0174;
        public static final int message_can_quite_time_finish = 0x7f0c0176;
        public static final int message_exit = 0x7f0c0177;
        public static final int message_get_location = 0x7f0c0178;
        public static final int message_no_history = 0x7f0c0179;
        public static final int message_no_quite_time = 0x7f0c017a;
        /**
         * The minute_ fields sort as 10, 20, 3, 30, 5 because the comparison goes character by
         * character. minute_3 follows minute_20 since '3' exceeds '2', so minute_3 gets
         * 0x7f0c017e, one above minute_20 at 0x7f0c017d. Code that lists these by walking the ids
         * in numeric order gets that same sequence, not 3, 5, 10, 20, 30.
         */
        public static final int minute_10 = 0x7f0c017c;
        public static final int minute_20 = 0x7f0c017d;
        public static final int minute_3 = 0x7f0c017e;
        public static final int minute_30 = 0x7f0c017f;
        public static final int minute_5 = 0x7f0c0180;
        public static final int mms_data = 0x7f0c0181;
        /**
         * modify is 0x7f0c01b1, while mms_data just above is 0x7f0c0181. That jump of 0x30, or 48
         * values, is the widest between neighbouring fields in this list.
         */
        public static final int modify = 0x7f0c01b1;
        /**
         * monday is 0x7f0c01b3, saturday 0x7f0c028f and sunday 0x7f0c02f3. The day names are
         * scattered by alphabetical placement, so their numeric order follows spelling rather than
         * any sequence of days, and code that needs a sequence has to list them explicitly.
         */
        public static final int monday = 0x7f0c01b3;
        public static final int name_not_content = 0x7f0c01b4;
        public static final int net_overdute = 0x7f0c01b6;
        public static final int net_overdute_reload = 0x7f0c01b8;
        public static final int net_request_err = 0x7f0c01b9;
        public static final int net_server_err = 0x7f0c01ba;
        public static final int net_upload_fail = 0x7f0c01bb;
        public static final int net_weak = 0x7f0c01bc;
        public static final int new_message = 0x7f0c01bd;
        public static final int new_password = 0x7f0c01be;
        public static final int next_data = 0x7f0c01bf;
        public static final int nick_name = 0x7f0c01c0;
        public static final int no_location_his = 0x7f0c01c3;
        public static final int no_longer_prompt = 0x7f0c01c4;
        public static final int no_net_no_load = 0x7f0c01c6;
        public static final int no_net_no_register = 0x7f0c01c7;
        public static final int normal_model = 0x7f0c01cb;
        public static final int normal_model_detail = 0x7f0c01cc;
        public static final int normal_model_detail_s = 0x7f0c01cd;
        public static final int not_accurate = 0x7f0c01ce;
        public static final int not_add_child = 0x7f0c01cf;
        public static final int not_agree = 0x7f0c01d0;
        public static final int not_find_updata_file = 0x7f0c01d1;
        public static final int not_on_line = 0x7f0c01d2;
        public static final int not_on_line_fsk = 0x7f0c01d3;
        public static final int not_on_line_voice = 0x7f0c01d4;
        public static final int not_query_more = 0x7f0c01d5;
        public static final int not_run_blu = 0x7f0c01d6;
        public static final int not_updated_yet = 0x7f0c01d7;
        public static final int notice_set_family_text = 0x7f0c01d8;
        public static final int notification_error_ssl_cert_invalid = 0x7f0c01d9;
        public static final int notify_contentText = 0x7f0c01da;
        public static final int notify_contentTitle = 0x7f0c01db;
        public static final int notify_new_voice = 0x7f0c01dc;
        public static final int notify_new_voice_msg = 0x7f0c01dd;
        public static final int notify_tickertext = 0x7f0c01de;
        /**
         * The num_ fields sort alphabetically as eight, five, four, one, seven, six, three, two,
         * so their values do not follow the digits. num_one is 0x7f0c01e2 and num_two is
         * 0x7f0c01e6, while num_one + 1 gives 0x7f0c01e3, which is num_seven. Mapping a digit to
         * its field therefore needs an explicit table.
         */
        public static final int num_eight = 0x7f0c01df;
        public static final int num_five = 0x7f0c01e0;
        public static final int num_four = 0x7f0c01e1;
        public static final int num_one = 0x7f0c01e2;
        public static final int num_seven = 0x7f0c01e3;
        public static final int num_six = 0x7f0c01e4;
        public static final int num_three = 0x7f0c01e5;
        public static final int num_two = 0x7f0c01e6;
        public static final int number_parse_err = 0x7f0c01e7;
        public static final int object_list = 0x7f0c01e8;
        public static final int old_password = 0x7f0c01e9;
        public static final int old_password_incorrect = 0x7f0c01ea;
        public static final int on_way = 0x7f0c01eb;
        public static final int open_location_use_area = 0x7f0c01ee;
        public static final int open_location_use_homeschool = 0x7f0c01ef;
        public static final int ota_updata = 0x7f0c01f0;
        public static final int out_of_areas = 0x7f0c01f1;
        public static final int p2_choose_a_wifi = 0x7f0c01f2;
        public static final int p2_create_success = 0x7f0c01f3;
        public static final int p2_my_home = 0x7f0c01f4;
        public static final int p2_no_set_home = 0x7f0c01f5;
        public static final int p2_service_data_error = 0x7f0c01f6;
        public static final int p2_set_home_loc = 0x7f0c01f7;
        public static final int p2_update_success = 0x7f0c01f8;
        public static final int p2_wifi_need_name = 0x7f0c01f9;
        public static final int password_cannot_empty = 0x7f0c01fa;
        public static final int password_confrim_not_null = 0x7f0c01fb;
        public static final int password_is_same = 0x7f0c01fc;
        public static final int password_length_err = 0x7f0c01fd;
        public static final int password_no_change = 0x7f0c01fe;
        public static final int password_not_equals_confrim = 0x7f0c01ff;
        public static final int person_data = 0x7f0c0201;
        public static final int phone_number = 0x7f0c0202;
        public static final int playing_not_delete = 0x7f0c0203;
        public static final int pocket_content = 0x7f0c0204;
        public static final int pocket_no_client = 0x7f0c0205;
        public static final int pocket_showword = 0x7f0c0206;
        /**
         * The policy_ fields occupy 69 consecutive values, 0x7f0c0207 through 0x7f0c024b (0x24b
         * minus 0x207 plus one is 0x45, or 69). A new name placed among them therefore has no
         * unused value between its neighbours, and keeping values ascending would mean renumbering
         * every field that follows.
         */
        public static final int policy_address = 0x7f0c0207;
        public static final int policy_age_and_timeout = 0x7f0c0208;
        public static final int policy_attention = 0x7f0c0209;
        public static final int policy_caution_no_readed = 0x7f0c020a;
        public static final int policy_check_by_six = 0x7f0c020b;
        public static final int policy_check_detail = 0x7f0c020c;
        public static final int policy_checking = 0x7f0c020d;
        public static final int policy_child_idcard = 0x7f0c020e;
        public static final int policy_child_imei = 0x7f0c020f;
        public static final int policy_child_message = 0x7f0c0210;
        public static final int policy_child_plan = 0x7f0c0211;
        public static final int policy_commit_policy = 0x7f0c0212;
        public static final int policy_confirm_and_join = 0x7f0c0213;
        public static final int policy_dead = 0x7f0c0214;
        public static final int policy_delete_msg = 0x7f0c0215;
        public static final int policy_delete_policy = 0x7f0c0216;
        public static final int policy_detail_message = 0x7f0c0217;
        public static final int policy_dialog_content = 0x7f0c0218;
        public static final int policy_effect_time = 0x7f0c0219;
        public static final int policy_egal_owner = 0x7f0c021a;
        public static final int policy_email = 0x7f0c021b;
        public static final int policy_ensure_phone_right = 0x7f0c021c;
        public static final int policy_executed = 0x7f0c021d;
        public static final int policy_favoree = 0x7f0c021e;
        public static final int policy_find_child_idcard = 0x7f0c021f;
        public static final int policy_free_only_once = 0x7f0c0220;
        public static final int policy_idcard = 0x7f0c0221;
        public static final int policy_insidcard_err = 0x7f0c0222;
        public static final int policy_insidcard_not_null = 0x7f0c0223;
        public static final int policy_insname_not_null = 0x7f0c0224;
        public static final int policy_join_now = 0x7f0c0225;
        public static final int policy_join_plan = 0x7f0c0226;
        public static final int policy_loading = 0x7f0c0227;
        public static final int policy_name = 0x7f0c0228;
        public static final int policy_new_policy = 0x7f0c0229;
        public static final int policy_no_pass_check = 0x7f0c022a;
        public static final int policy_only_fa_or_ma = 0x7f0c022b;
        public static final int policy_ph_email = 0x7f0c022c;
        public static final int policy_ph_message = 0x7f0c022d;
        public static final int policy_ph_signature = 0x7f0c022e;
        public static final int policy_ph_signature_need = 0x7f0c022f;
        public static final int policy_phemail_err = 0x7f0c0230;
        public static final int policy_phemail_not_null = 0x7f0c0231;
        public static final int policy_phidcard_err = 0x7f0c0232;
        public static final int policy_phidcard_not_null = 0x7f0c0233;
        public static final int policy_phname_not_null = 0x7f0c0234;
        public static final int policy_phone = 0x7f0c0235;
        public static final int policy_phphone_err = 0x7f0c0236;
        public static final int policy_phphone_hint = 0x7f0c0237;
        public static final int policy_phphone_not_null = 0x7f0c0238;
        public static final int policy_plan = 0x7f0c0239;
        public static final int policy_read_already = 0x7f0c023a;
        public static final int policy_relation = 0x7f0c023b;
        public static final int policy_relation_with_child = 0x7f0c023c;
        public static final int policy_renew = 0x7f0c023d;
        public static final int policy_renew_timely = 0x7f0c023e;
        public static final int policy_share_first = 0x7f0c023f;
        public static final int policy_signatur_by_hand = 0x7f0c0240;
        public static final int policy_six_wrong = 0x7f0c0241;
        public static final int policy_status = 0x7f0c0242;
        public static final int policy_surrender = 0x7f0c0243;
        public static final int policy_surrender_checking = 0x7f0c0244;
        public static final int policy_surrender_msg = 0x7f0c0245;
        public static final int policy_surrendered = 0x7f0c0246;
        public static final int policy_the_ph = 0x7f0c0247;
        public static final int policy_time_out = 0x7f0c0248;
        public static final int policy_to = 0x7f0c0249;
        public static final int policy_to_contact_you = 0x7f0c024a;
        public static final int policy_to_receive = 0x7f0c024b;
        /**
         * The position_to fields continue the policy_ run without a break. From policy_address at
         * 0x7f0c0207 down to record_stoptalk at 0x7f0c0278, every value is used: 114 fields on 114
         * consecutive numbers.
         */
        public static final int position_to = 0x7f0c024c;
        public static final int position_to_adapter_wifi_number = 0x7f0c024d;
        public static final int position_to_choose_location = 0x7f0c024e;
        public static final int position_to_choose_map_location = 0x7f0c024f;
        public static final int position_to_editext_hint = 0x7f0c0250;
        public static final int position_to_msg_create = 0x7f0c0251;
        public static final int position_to_msg_update = 0x7f0c0252;
        public static final int position_to_msg_wait = 0x7f0c0253;
        public static final int position_to_notify = 0x7f0c0254;
        public static final int position_to_text = 0x7f0c0255;
        public static final int position_to_text_no_wifi = 0x7f0c0256;
        public static final int position_to_wifi = 0x7f0c0257;
        public static final int power_notify_power = 0x7f0c0258;
        public static final int power_saving_mode = 0x7f0c0259;
        public static final int power_saving_mode_detail = 0x7f0c025a;
        public static final int power_saving_mode_update = 0x7f0c025b;
        public static final int power_show = 0x7f0c025c;
        public static final int press_and_talk = 0x7f0c025d;
        /**
         * The five pull_to_refresh fields take consecutive values 0x7f0c025e to 0x7f0c0262. The
         * bare name pull_to_refresh comes first because a string sorts before any longer string
         * that begins with it.
         */
        public static final int pull_to_refresh = 0x7f0c025e;
        public static final int pull_to_refresh_pull_label = 0x7f0c025f;
        public static final int pull_to_refresh_refreshing_label = 0x7f0c0260;
        public static final int pull_to_refresh_release_label = 0x7f0c0261;
        public static final int pull_to_refresh_tap_label = 0x7f0c0262;
        public static final int push_wifi_mark_notify = 0x7f0c0263;
        public static final int qq = 0x7f0c0264;
        public static final int qrcode = 0x7f0c0265;
        public static final int qrcode_create_failed = 0x7f0c0266;
        public static final int qrcode_create_time = 0x7f0c0267;
        public static final int qrcode_minute = 0x7f0c0268;
        public static final int qrcode_new_family_can = 0x7f0c0269;
        public static final int qrcode_notice = 0x7f0c026a;
        public static final int qrcode_notice_content = 0x7f0c026b;
        /**
         * quite_time_1 to quite_time_4 run from 0x7f0c026c to 0x7f0c026f. With single digits,
         * character order and numeric order agree, so here the offset from quite_time_1 equals the
         * digit minus one; quite_time_close follows at 0x7f0c0270.
         */
        public static final int quite_time_1 = 0x7f0c026c;
        public static final int quite_time_2 = 0x7f0c026d;
        public static final int quite_time_3 = 0x7f0c026e;
        public static final int quite_time_4 = 0x7f0c026f;
        public static final int quite_time_close = 0x7f0c0270;
        public static final int quite_time_hit = 0x7f0c0271;
        public static final int quite_time_invalid = 0x7f0c0272;
        public static final int quite_time_open = 0x7f0c0273;
        public static final int quite_time_set_times = 0x7f0c0274;
        public static final int quite_time_set_times_max = 0x7f0c0275;
        public static final int quite_time_update_success = 0x7f0c0276;
        public static final int re_call_phone_null = 0x7f0c0277;
        public static final int record_stoptalk = 0x7f0c0278;
        public static final int recorde_file_not_exit = 0x7f0c027a;
        public static final int refresh_qrcode = 0x7f0c027c;
        public static final int refreshing = 0x7f0c027d;
        public static final int registe_failed = 0x7f0c027e;
        public static final int release_to_refresh = 0x7f0c027f;
        public static final int remember_name = 0x7f0c0280;
        public static final int remind_home_school = 0x7f0c0281;
        public static final int remind_period = 0x7f0c0282;
        public static final int req_gesture = 0x7f0c0283;
        public static final int request_error = 0x7f0c0284;
        public static final int reset_factory = 0x7f0c0285;
        public static final int reset_factory_title = 0x7f0c0286;
        public static final int reset_psw = 0x7f0c028a;
        public static final int run_backgroung = 0x7f0c028c;
        public static final int safety_area = 0x7f0c028d;
        public static final int safety_area_error = 0x7f0c028e;
        public static final int saturday = 0x7f0c028f;
        public static final int scan_text = 0x7f0c0290;
        public static final int school = 0x7f0c0291;
        public static final int school_location = 0x7f0c0292;
        public static final int secret_text = 0x7f0c0293;
        public static final int select_local_image = 0x7f0c0294;
        public static final int select_location_icon = 0x7f0c0295;
        public static final int send_2d_code_dialog_info = 0x7f0c0296;
        public static final int send_aut = 0x7f0c0297;
        public static final int send_info_back_ok = 0x7f0c0299;
        public static final int send_time_set_message = 0x7f0c029a;
        public static final int send_to_other_familly_members = 0x7f0c029b;
        public static final int sending_email = 0x7f0c029c;
        public static final int set = 0x7f0c029d;
        public static final int set_again = 0x7f0c029e;
        public static final int set_area_first = 0x7f0c02a0;
        public static final int set_err = 0x7f0c02a1;
        public static final int set_family_name = 0x7f0c02a2;
        public static final int set_home_school_info = 0x7f0c02a3;
        public static final int set_home_school_location = 0x7f0c02a4;
        public static final int set_location = 0x7f0c02a5;
        public static final int set_msg_send_failure = 0x7f0c02a6;
        public static final int set_msg_send_success = 0x7f0c02a7;
        public static final int set_msg_send_success_message = 0x7f0c02a8;
        public static final int set_no_safety_area = 0x7f0c02a9;
        public static final int set_over_time = 0x7f0c02aa;
        public static final int set_quite_time_dialog_text = 0x7f0c02ab;
        public static final int set_quite_time_error = 0x7f0c02ac;
        public static final int set_safety_area = 0x7f0c02ad;
        public static final int set_send_zdjt = 0x7f0c02ae;
        public static final int set_zdjt = 0x7f0c02b0;
        public static final int setting_area = 0x7f0c02b2;
        public static final int setting_message = 0x7f0c02b5;
        public static final int setting_message_fam = 0x7f0c02b6;
        public static final int setting_my_message = 0x7f0c02b7;
        public static final int setting_object = 0x7f0c02b8;
        public static final int sex_text = 0x7f0c02b9;
        public static final int share_circle = 0x7f0c02ba;
        public static final int share_failed = 0x7f0c02bc;
        public static final int share_qq = 0x7f0c02bd;
        public static final int share_qzone = 0x7f0c02be;
        public static final int share_sina = 0x7f0c02bf;
        public static final int share_success = 0x7f0c02c0;
        public static final int share_title = 0x7f0c02c1;
        public static final int share_title_ins = 0x7f0c02c2;
        public static final int share_toast = 0x7f0c02c3;
        public static final int share_weixin = 0x7f0c02c4;
        public static final int show_hide_switch = 0x7f0c02c5;
        public static final int sign_in = 0x7f0c02c6;
        public static final int sign_success = 0x7f0c02c7;
        public static final int sign_success_third = 0x7f0c02c8;
        /**
         * The eight sild_ fields hold every value from 0x7f0c02c9 through 0x7f0c02d0. sild_set
         * sorts before sild_set_famliy by the same shorter-prefix rule as pull_to_refresh.
         */
        public static final int sild_about = 0x7f0c02c9;
        public static final int sild_all_location = 0x7f0c02ca;
        public static final int sild_area = 0x7f0c02cb;
        public static final int sild_history_location = 0x7f0c02cc;
        public static final int sild_hit_set = 0x7f0c02cd;
        public static final int sild_night_trouble = 0x7f0c02ce;
        public static final int sild_set = 0x7f0c02cf;
        public static final int sild_set_famliy = 0x7f0c02d0;
        public static final int sim_management = 0x7f0c02d2;
        public static final int sim_not_null = 0x7f0c02d4;
        public static final int sina = 0x7f0c02d5;
        public static final int sleep_period = 0x7f0c02d6;
        public static final int sleep_period_detail = 0x7f0c02d7;
        public static final int software_operation = 0x7f0c02d8;
        public static final int sport_content1 = 0x7f0c02d9;
        public static final int sport_content2 = 0x7f0c02da;
        public static final int sport_last_month = 0x7f0c02db;
        public static final int sport_next_month = 0x7f0c02dc;
        public static final int sport_no_height_weight = 0x7f0c02dd;
        public static final int state_close = 0x7f0c02df;
        public static final int state_imei_state_change = 0x7f0c02e0;
        public static final int state_location_close = 0x7f0c02e1;
        public static final int state_location_message_err = 0x7f0c02e2;
        public static final int state_location_message_success = 0x7f0c02e3;
        public static final int state_location_open = 0x7f0c02e4;
        public static final int state_open = 0x7f0c02e5;
        /**
         * The four state_power fields sort as high, low, low_more, normal, so their values
         * 0x7f0c02e6 to 0x7f0c02e9 rank only their names. Comparing two of these ids gives no
         * ordering beyond spelling.
         */
        public static final int state_power_high = 0x7f0c02e6;
        public static final int state_power_low = 0x7f0c02e7;
        public static final int state_power_low_more = 0x7f0c02e8;
        public static final int state_power_normal = 0x7f0c02e9;
        public static final int state_send_sim_close_request_net = 0x7f0c02ea;
        public static final int state_sett_message_err = 0x7f0c02ec;
        public static final int status_bar_notification_info_overflow = 0x7f0c02ed;
        /**
         * step_send_sim_close_request_net is one below its start counterpart for the same
         * alphabetical reason as the hit_send_sim pair, so code that pairs them should name each
         * field rather than step by one.
         */
        public static final int step_send_sim_close_request_net = 0x7f0c02ee;
        public static final int step_send_sim_start_request_net = 0x7f0c02ef;
        public static final int submit_backinfo = 0x7f0c02f2;
        public static final int sunday = 0x7f0c02f3;
        public static final int take_off_switch = 0x7f0c02f4;
        public static final int take_photo = 0x7f0c02f5;
        public static final int target_no_zero = 0x7f0c02f6;
        public static final int target_today = 0x7f0c02f7;
        /**
         * The text_ fields from 0x7f0c02f9 to the end are dense but not contiguous. 0x7f0c02fa,
         * 0x7f0c02fc and 0x7f0c02fd, among others, carry no name here, so stepping by one through
         * this group reaches numbers with no field.
         */
        public static final int text_ayi = 0x7f0c02f9;
        public static final int text_begin_update = 0x7f0c02fb;
        public static final int text_calender = 0x7f0c02fe;
        public static final int text_calories = 0x7f0c02ff;
        public static final int text_cancel_sending_record = 0x7f0c0300;
        public static final int text_child_data_my_photo = 0x7f0c0302;
        public static final int text_contact_guan_fang_tel = 0x7f0c0303;
        public static final int text_contact_guan_wang_zhan = 0x7f0c0304;
        public static final int text_contact_guan_wei_xin = 0x7f0c0305;
        public static final int text_contact_xin_wei_bo = 0x7f0c0306;
        public static final int text_del_recorde = 0x7f0c0309;
        public static final int text_distance = 0x7f0c030a;
        public static final int text_energy = 0x7f0c030b;
        public static final int text_er_wei_ma_scan = 0x7f0c030c;
        public static final int text_exercise = 0x7f0c030d;
        public static final int text_father = 0x7f0c030f;
        public static final int text_get_system_time = 0x7f0c0310;
        public static final int text_guan_fang_we_chat_er_w_m = 0x7f0c0311;
        public static final int text_help = 0x7f0c0312;
        public static final int text_hour = 0x7f0c0313;
        public static final int text_jian_hu_ren = 0x7f0c0314;
        public static final int text_jing_yin_adds = 0x7f0c0315;
        public static final int text_meter = 0x7f0c0316;
        public static final int text_minute = 0x7f0c0317;
        public static final int text_mother = 0x7f0c0318;
        public static final int text_mul_del = 0x7f0c0319;
        public static final int text_my_photo = 0x7f0c031a;
        public static final int text_nainai = 0x7f0c031d;
        public static final int text_notice = 0x7f0c031f;
        public static final int text_notice_sending_record = 0x7f0c0320;
        public static final int text_nozuonodie = 0x7f0c0321;
        public static final int text_ok = 0x7f0c0322;
        public static final int text_or = 0x7f0c0323;
        public static final int text_other = 0x7f0c0324;
        /**
         * text_play at 0x7f0c0325 is the last field and holds the highest value. A new name
         * sorting after it keeps the ascending rule only if it takes a larger number.
         */
        public static final int text_play = 0x7f0c0325;
    }
}
