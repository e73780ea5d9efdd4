/*
 * Holds int constants in three nested groups with no behaviour: attribute-set arrays plus index
 * constants into them, style identifiers, and string identifiers. Each array lists its identifiers
 * in ascending numeric order, and the index constants prefixed with the array's name are positions
 * in it, covering 0 to length minus one with none skipped. The style and string groups are flat
 * name-to-number tables whose values climb as the names rise in ASCII order. Every scalar field is
 * a constant variable, so the compiler copies its value into each class that reads it; a changed
 * value reaches a caller only after that caller is recompiled.
 */
package com.teldalia.common.resources;

/**
 * 资源ID常量类
 */
public final class RepeatDays {

	/**
	 *
	 * 自定义属性集及其属性索引
	 *
	 */
	public static final class Styleable {
		/**
		 * An index constant means something only against its own array: ArcMenu has a single
		 * entry, so 0 is its one valid index and ArcMenu[0] yields 2130903078.
		 */
		public static final int ArcMenu_radius = 0;
		/**
		 * These three indices cover the three-entry ColorStateListItem array in order;
		 * ColorStateListItem_alpha = 2 selects 2130903040, the last and largest entry, after the
		 * two smaller values at 0 and 1.
		 */
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_alpha = 2;
		/**
		 * The owning array is the longest array name that prefixes the constant, so
		 * CoordinatorLayout_Layout_layout_anchor indexes CoordinatorLayout_Layout rather than
		 * CoordinatorLayout; positions 0 to 6 span its seven entries, with 0 picking 16842931.
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		/**
		 * Index 0 here is read against the two-entry CoordinatorLayout array and gives 2130903068,
		 * while CoordinatorLayout_Layout_android_layout_gravity's 0 gives 16842931; pairing an
		 * index with the wrong array quietly returns another entry or, past the end, throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		/**
		 * CustomTheme has one entry, so this 0 is its only valid position.
		 */
		public static final int CustomTheme_gifMoviewViewStyle = 0;
		/**
		 * Declaration order here is alphabetical, not positional: the values follow the array's
		 * ascending order, so android_fontWeight is 1 (16844083) and android_fontStyle is 2
		 * (16844095) even though fontStyle is written first. Inserting an identifier into the
		 * array means renumbering every index after it.
		 */
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		/**
		 * The five android_-prefixed names take positions 0 to 4, the five smaller values; the
		 * unprefixed ones take 5 to 9, so FontFamilyFont_font picks 2130903054 and
		 * FontFamilyFont_ttcIndex picks 2130903095, the last entry.
		 */
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		/**
		 * Six indices, 0 to 5, for the six-entry FontFamily array, here in the same order as they
		 * are declared.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		/**
		 * GifMoviewView_paused = 1 reads the second entry, 2130903077.
		 */
		public static final int GifMoviewView_gif = 0;
		public static final int GifMoviewView_paused = 1;
		/**
		 * GradientColorItem[0] holds 16843173, the same number ColorStateListItem[0] holds, so one
		 * identifier can sit in several arrays, each reached through its own index constant.
		 */
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		/**
		 * GradientColor has twelve entries and these indices spread over 0 to 11 out of
		 * declaration order; centerColor = 7 reads 16843275, while startColor = 0 reads 16843165,
		 * the smallest value.
		 */
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		/**
		 * The four coordinate indices 8 to 11 fill the tail, so endX = 10 reads 16844050 and endY
		 * = 11 reads 16844051, the final entry.
		 */
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		/**
		 * Three indices, 0 to 2, for the three-entry IconSelectorView array; col_num = 0 reads
		 * 2130903044.
		 */
		public static final int IconSelectorView_col_num = 0;
		public static final int IconSelectorView_item_height = 1;
		public static final int IconSelectorView_item_width = 2;
		/**
		 * RoundProgressBar positions run 0 to 7 across its eight entries; max = 0 reads
		 * 2130903075.
		 */
		public static final int RoundProgressBar_max = 0;
		public static final int RoundProgressBar_roundColor = 1;
		public static final int RoundProgressBar_roundProgressColor = 2;
		public static final int RoundProgressBar_roundWidth = 3;
		/**
		 * style = 4 reads 2130903087, the fifth entry, which follows 2130903081 at position 3.
		 */
		public static final int RoundProgressBar_style = 4;
		public static final int RoundProgressBar_textColor = 5;
		public static final int RoundProgressBar_textIsDisplayable = 6;
		public static final int RoundProgressBar_textSize = 7;
		/**
		 * SlidingMenu is the largest array, with fourteen entries, and its indices run 0 to 13 in
		 * declaration order.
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
		/**
		 * 13 is the last valid SlidingMenu position and reads 2130903097; an index of 14 would
		 * fall past the end.
		 */
		public static final int SlidingMenu_viewBehind = 13;
		/**
		 * SwitchView positions run 0 to 7 over eight entries, with the two text indices at the
		 * end.
		 */
		public static final int SwitchView_container_Background = 0;
		public static final int SwitchView_container_Hight = 1;
		public static final int SwitchView_container_Width = 2;
		public static final int SwitchView_cursor_Background = 3;
		public static final int SwitchView_cursor_Hight = 4;
		public static final int SwitchView_cursor_Width = 5;
		/**
		 * textFalse = 6 reads 2130903089 and textTrue = 7 reads 2130903092, matching the ascending
		 * order of the array's last two values.
		 */
		public static final int SwitchView_textFalse = 6;
		public static final int SwitchView_textTrue = 7;

		/**
		 * Each array below is sorted ascending and its length equals the count of index constants
		 * above that carry its name as prefix; those indices point into this element order, so
		 * reordering elements without renumbering them makes every affected index read a different
		 * identifier.
		 */
		public static final int[] ArcMenu = { 2130903078 };
		/**
		 * Two smaller values lead and one larger value follows; index constants 0, 1 and 2 read
		 * them in that order.
		 */
		public static final int[] ColorStateListItem = {
				16843173,
				16843551,
				2130903040
		};
		/**
		 * Two entries, read through CoordinatorLayout_keylines (0) and
		 * CoordinatorLayout_statusBarBackground (1).
		 */
		public static final int[] CoordinatorLayout = {
				2130903068,
				2130903086
		};
		/**
		 * Seven entries: one smaller value first, then six consecutive values from 2130903069 to
		 * 2130903074, matching indices 1 to 6.
		 */
		public static final int[] CoordinatorLayout_Layout = {
				16842931,
				2130903069,
				2130903070,
				2130903071,
				2130903072,
				2130903073,
				2130903074
		};
		/**
		 * Single entry, read through CustomTheme_gifMoviewViewStyle.
		 */
		public static final int[] CustomTheme = { 2130903065 };
		/**
		 * Six consecutive values, 2130903055 to 2130903060, one for each FontFamily index 0 to 5.
		 */
		public static final int[] FontFamily = {
				2130903055,
				2130903056,
				2130903057,
				2130903058,
				2130903059,
				2130903060
		};
		/**
		 * Ten entries; the last, 2130903095, stands apart from the run 2130903061 to 2130903063
		 * and is the one FontFamilyFont_ttcIndex (9) reads.
		 */
		public static final int[] FontFamilyFont = {
				16844082,
				16844083,
				16844095,
				16844143,
				16844144,
				2130903054,
				2130903061,
				2130903062,
				2130903063,
				2130903095
		};
		/**
		 * Read through GifMoviewView_gif (0) and GifMoviewView_paused (1).
		 */
		public static final int[] GifMoviewView = {
				2130903064,
				2130903077
		};
		/**
		 * Twelve ascending entries that are not contiguous (16843167 and 16843168 are absent), so
		 * an index must come from its constant, never from subtracting the first value.
		 */
		public static final int[] GradientColor = {
				16843165,
				16843166,
				16843169,
				16843170,
				16843171,
				16843172,
				16843265,
				16843275,
				16844048,
				16844049,
				16844050,
				16844051
		};
		/**
		 * Two entries, the first shared with ColorStateListItem.
		 */
		public static final int[] GradientColorItem = {
				16843173,
				16844052
		};
		public static final int[] IconSelectorView = {
				2130903044,
				2130903066,
				2130903067
		};
		/**
		 * Eight ascending entries with gaps between them, such as 2130903075 followed by
		 * 2130903079.
		 */
		public static final int[] RoundProgressBar = {
				2130903075,
				2130903079,
				2130903080,
				2130903081,
				2130903087,
				2130903088,
				2130903090,
				2130903091
		};
		/**
		 * <br>
		 * SlidingMenu属性集合
		 *
		 */
		public static final int[] SlidingMenu = {
				2130903041,
				2130903042,
				2130903043,
				2130903052,
				2130903053,
				2130903076,
				2130903082,
				2130903083,
				2130903084,
				2130903085,
				2130903093,
				2130903094,
				2130903096,
				2130903097
		};
		/**
		 * Eight entries; SwitchView_container_Background (0) through SwitchView_textTrue (7) read
		 * them in order.
		 */
		public static final int[] SwitchView = {
				2130903045,
				2130903046,
				2130903047,
				2130903049,
				2130903050,
				2130903051,
				2130903089,
				2130903092
		};
	};

	/**
	 * 
	 * 样式(<code>R.style</code>)
	 *
	 */
	public static final class Style {
		/**
		 * Style values are consecutive, one per name, from 2131558400 through 2131558461 for 62
		 * names, so each value equals 2131558400 plus the name's zero-based position in this list.
		 */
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
		 * Worked example of the run: Theme_UMDefault is the 23rd name, so its value is 2131558400
		 * + 22 = 2131558422.
		 */
		public static final int Theme_UMDefault = 2131558422;
		public static final int Theme_UMDialog = 2131558423;
		public static final int WeekDialog = 2131558424;
		public static final int Widget_Compat_NotificationActionContainer = 2131558425;
		public static final int Widget_Compat_NotificationActionText = 2131558426;
		public static final int Widget_GifMoviewView = 2131558427;
		public static final int Widget_Support_CoordinatorLayout = 2131558428;
		/**
		 * Lowercase names follow every uppercase one because ASCII orders uppercase letters first,
		 * so add_family_icon_text takes 2131558429 right after Widget_Support_CoordinatorLayout.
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
		public static final int map_right_icon_style2 = 2131558438;
		/**
		 * map_right_icon_style_gone sorts after map_right_icon_style2 because the digit 2 precedes
		 * the underscore in ASCII.
		 */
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
		/**
		 * week_style closes the run at 2131558461.
		 */
		public static final int week_style = 2131558461;
	};

	/**
	 * 
	 * 字符串资源ID(<code>R.string</code>)
	 *
	 */
	public static final class StringIds {
		/**
		 * String values also rise with the names' ASCII order but, unlike the style group, skip
		 * numbers, so a value cannot be derived from a name's position and must be read from its
		 * constant.
		 */
		public static final int Albums = 2131492864;
		public static final int Enter_account = 2131492865;
		public static final int Enter_aut_num = 2131492866;
		public static final int Enter_contact_info = 2131492867;
		public static final int Enter_imei_num = 2131492868;
		public static final int Enter_my_sim_num = 2131492869;
		public static final int Enter_sim_num = 2131492870;
		public static final int Enter_suggestion = 2131492871;
		public static final int Generate_qrcode = 2131492872;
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
		 * Underscore sorts between uppercase and lowercase letters in ASCII, which places the
		 * _-prefixed names after UMUpdateTitle (2131492886) and before account_cannot_null.
		 */
		public static final int _add = 2131492887;
		/**
		 * One gap: 2131492888 falls between _add and _birthday and belongs to no name here.
		 */
		public static final int _birthday = 2131492889;
		public static final int _delete = 2131492890;
		public static final int _edit_obj = 2131492892;
		public static final int _email = 2131492893;
		public static final int _height = 2131492894;
		public static final int _imei = 2131492895;
		public static final int _my_number = 2131492896;
		public static final int _name = 2131492897;
		/**
		 * _name is 2131492897 and _number is 2131492901; the three numbers between them are
		 * absent.
		 */
		public static final int _number = 2131492901;
		public static final int _password = 2131492902;
		public static final int _register = 2131492903;
		public static final int _save = 2131492904;
		public static final int _submit = 2131492906;
		public static final int _update = 2131492907;
		public static final int _weight = 2131492908;
		/**
		 * account_cannot_null (2131492909) starts the lowercase names, directly after _weight
		 * (2131492908).
		 */
		public static final int account_cannot_null = 2131492909;
		public static final int accurate_model = 2131492910;
		public static final int accurate_model_detail = 2131492911;
		public static final int accurate_model_detail_s = 2131492912;
		public static final int acsp_user_agreement = 2131492913;
		public static final int actual_finished = 2131492915;
		public static final int add_by_other = 2131492916;
		public static final int add_by_scan_qrcode = 2131492917;
		public static final int add_child_limit = 2131492919;
		public static final int add_local_phone_number = 2131492921;
		/**
		 * again_click_exit at 2131492925 follows add_local_phone_number at 2131492921, another gap
		 * of three.
		 */
		public static final int again_click_exit = 2131492925;
		public static final int agree = 2131492926;
		public static final int all_objects_location = 2131492927;
		public static final int app_name = 2131492928;
		public static final int area_have_set = 2131492929;
		public static final int area_set_err = 2131492930;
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
		public static final int ble_is_new = 2131492942;
		public static final int ble_not_support = 2131492943;
		public static final int blt_follow = 2131492946;
		public static final int blu_ble_closed = 2131492947;
		public static final int blu_can_no_find = 2131492948;
		/**
		 * blu_connect_suess comes before blu_connecting because the underscore precedes the letter
		 * i in ASCII, and their values 2131492950 and 2131492951 follow that order.
		 */
		public static final int blu_connect_suess = 2131492950;
		public static final int blu_connecting = 2131492951;
		public static final int blu_dis_connect = 2131492952;
		public static final int blu_is_child_nearby = 2131492953;
		public static final int blu_not_supported = 2131492954;
		public static final int blu_notify_connect_again = 2131492955;
		public static final int blu_notify_dis = 2131492956;
		public static final int boy_text = 2131492958;
		public static final int btn_cancel = 2131492960;
		public static final int btn_ok = 2131492961;
		public static final int btn_upgrade = 2131492963;
		public static final int change_password = 2131492964;
		public static final int change_password_failed = 2131492965;
		public static final int change_password_success = 2131492966;
		public static final int changing_password = 2131492967;
		public static final int chat_choose_capture = 2131492968;
		public static final int chat_set_user_icon = 2131492969;
		public static final int chat_user_icon_change = 2131492970;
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
		public static final int cmd_not_line_recall = 2131492988;
		public static final int cmd_not_line_respone = 2131492989;
		public static final int cmd_not_line_respone_fail = 2131492990;
		public static final int cmd_respone_success = 2131492991;
		public static final int cmd_respone_success_send = 2131492992;
		public static final int collision_switch = 2131492993;
		/**
		 * From here through 2131493018 the com_-prefixed names take 25 consecutive values with no
		 * gaps.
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
		 * confirm_password (2131493019) continues directly from the previous run.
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
		 * The dfu_ names hold 21 consecutive values, 2131493040 through 2131493060.
		 */
		public static final int dfu_settings_dfu = 2131493040;
		public static final int dfu_settings_dfu_number_of_packets_label = 2131493041;
		public static final int dfu_settings_dfu_packets_receipt_notification_label = 2131493042;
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
		public static final int dialog_confirm_delete_child = 2131493061;
		public static final int dialog_confirm_exit_add = 2131493062;
		public static final int dialog_confirm_exit_edit = 2131493063;
		public static final int dialog_confirm_send_mess = 2131493064;
		/**
		 * Gaps widen here: after 2131493064 this name takes 2131493066, and the next takes
		 * 2131493069.
		 */
		public static final int dialog_confirm_send_mess_clear_family_or = 2131493066;
		public static final int dialog_confirm_send_mess_clear_quite_times_socket = 2131493069;
		public static final int dialog_confirm_send_mess_location = 2131493074;
		public static final int dialog_confirm_send_mess_set = 2131493076;
		public static final int dialog_confirm_send_mess_set_hit = 2131493077;
		public static final int dialog_confirm_set_family_frist = 2131493080;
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
		/**
		 * everyday takes 2131493104, one number past the next free value after email_not_null at
		 * 2131493102.
		 */
		public static final int everyday = 2131493104;
		public static final int exit = 2131493105;
		public static final int famliy_update_success = 2131493108;
		public static final int figer_up_cancel_send = 2131493109;
		public static final int find_password = 2131493111;
		public static final int flickr_content = 2131493112;
		public static final int flickr_no_client = 2131493113;
		public static final int flickr_no_content = 2131493114;
		public static final int flickr_showword = 2131493115;
		public static final int follow_time_text = 2131493117;
		public static final int forget_password = 2131493118;
		public static final int friday = 2131493119;
		public static final int game_begin_game = 2131493120;
		public static final int game_close_game = 2131493121;
		/**
		 * game_closed, at 2131493122, is the largest string value in this table.
		 */
		public static final int game_closed = 2131493122;

	};
}
