/*
 * Holds one public static final int per identifier name, and every value has the Android
 * resource-ID layout: 0x7f in the top byte, 0x09 in the next byte, and an entry index in the low
 * 16 bits. Inside each run, values rise by exactly one per constant, in plain string (ASCII) order
 * of the names, so uppercase names come before lowercase ones. Each initializer is a compile-time
 * constant, so javac copies the number into every class that reads it. Changing a value therefore
 * only reaches callers that are recompiled. The class has no state and no methods, and it cannot
 * be instantiated.
 */
package com.velnetro.risense_store;

public final class R$id {
    /**
     * The hex run starts at entry index 0, so 0x7f090000 is package byte 0x7f, type byte 0x09 and
     * entry 0x0000. Each later constant adds one to the entry. Reordering or inserting names by
     * hand would break the rule that index order follows name order.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * BallBeat comes after BOTTOM_START because ASCII uppercase 'O' (0x4F) is less than lowercase
     * 'a' (0x61). The order is by raw character codes, not case-insensitive.
     */
    public static final int BallBeat = 0x7f090003;
    public static final int BallClipRotate = 0x7f090004;
    public static final int BallClipRotateMultiple = 0x7f090005;
    public static final int BallClipRotatePulse = 0x7f090006;
    public static final int BallGridBeat = 0x7f090007;
    public static final int BallGridPulse = 0x7f090008;
    public static final int BallPulse = 0x7f090009;
    public static final int BallPulseRise = 0x7f09000a;
    public static final int BallPulseSync = 0x7f09000b;
    public static final int BallRotate = 0x7f09000c;
    public static final int BallScale = 0x7f09000d;
    public static final int BallScaleMultiple = 0x7f09000e;
    public static final int BallScaleRipple = 0x7f09000f;
    public static final int BallScaleRippleMultiple = 0x7f090010;
    public static final int BallSpinFadeLoader = 0x7f090011;
    public static final int BallTrianglePath = 0x7f090012;
    public static final int BallZigZag = 0x7f090013;
    public static final int BallZigZagDeflect = 0x7f090014;
    /**
     * The one-letter name C sorts before CE and CTRL because a shorter name that is a prefix of a
     * longer one comes first. The same prefix rule orders SC (0x7f090023) before SCE (0x7f090024).
     */
    public static final int C = 0x7f090015;
    public static final int CE = 0x7f090016;
    public static final int CTRL = 0x7f090017;
    /**
     * CubeTransition follows CTRL because uppercase 'T' (0x54) is less than lowercase 'u' (0x75).
     */
    public static final int CubeTransition = 0x7f090018;
    public static final int EC = 0x7f090019;
    public static final int FUNCTION = 0x7f09001a;
    public static final int LineScale = 0x7f09001b;
    public static final int LineScaleParty = 0x7f09001c;
    public static final int LineScalePulseOut = 0x7f09001d;
    public static final int LineScalePulseOutRapid = 0x7f09001e;
    public static final int LineSpinFadeLoader = 0x7f09001f;
    /**
     * Values stay strictly consecutive across the mixed-case names. For example,
     * LineSpinFadeLoader is 0x7f09001f and META follows at 0x7f090020.
     */
    public static final int META = 0x7f090020;
    public static final int NO_DEBUG = 0x7f090021;
    public static final int Pacman = 0x7f090022;
    public static final int SC = 0x7f090023;
    public static final int SCE = 0x7f090024;
    public static final int SHIFT = 0x7f090025;
    public static final int SHOW_ALL = 0x7f090026;
    public static final int SHOW_PATH = 0x7f090027;
    public static final int SHOW_PROGRESS = 0x7f090028;
    public static final int SYM = 0x7f090029;
    public static final int SemiCircleSpin = 0x7f09002a;
    public static final int SquareSpin = 0x7f09002b;
    public static final int TOP_END = 0x7f09002c;
    public static final int TOP_START = 0x7f09002d;
    public static final int TriangleSkewSpin = 0x7f09002e;
    /**
     * The first all-lowercase name starts here, right after the last name that begins with an
     * uppercase letter (TriangleSkewSpin, 0x7f09002e). The entry index keeps counting without a
     * break.
     */
    public static final int about = 0x7f09002f;
    public static final int ac_grouolist = 0x7f090030;
    public static final int ac_serech_edt = 0x7f090031;
    public static final int ac_serech_ivseacher = 0x7f090032;
    public static final int accelerate = 0x7f090033;
    public static final int accessibility_action_clickable_span = 0x7f090034;
    /**
     * The numbered names are ordered as strings, not as numbers. So _0 is 0x7f090035 and _1 is
     * 0x7f090036, then _10 through _19 take 0x7f090037 to 0x7f090040, before _2 at 0x7f090041.
     */
    public static final int accessibility_custom_action_0 = 0x7f090035;
    public static final int accessibility_custom_action_1 = 0x7f090036;
    public static final int accessibility_custom_action_10 = 0x7f090037;
    public static final int accessibility_custom_action_11 = 0x7f090038;
    public static final int accessibility_custom_action_12 = 0x7f090039;
    public static final int accessibility_custom_action_13 = 0x7f09003a;
    public static final int accessibility_custom_action_14 = 0x7f09003b;
    public static final int accessibility_custom_action_15 = 0x7f09003c;
    public static final int accessibility_custom_action_16 = 0x7f09003d;
    public static final int accessibility_custom_action_17 = 0x7f09003e;
    public static final int accessibility_custom_action_18 = 0x7f09003f;
    public static final int accessibility_custom_action_19 = 0x7f090040;
    /**
     * _2 sorts after _19 because the character '2' is greater than '1', even though 2 is smaller
     * than 19 as a number.
     */
    public static final int accessibility_custom_action_2 = 0x7f090041;
    public static final int accessibility_custom_action_20 = 0x7f090042;
    public static final int accessibility_custom_action_21 = 0x7f090043;
    public static final int accessibility_custom_action_22 = 0x7f090044;
    public static final int accessibility_custom_action_23 = 0x7f090045;
    public static final int accessibility_custom_action_24 = 0x7f090046;
    public static final int accessibility_custom_action_25 = 0x7f090047;
    public static final int accessibility_custom_action_26 = 0x7f090048;
    public static final int accessibility_custom_action_27 = 0x7f090049;
    public static final int accessibility_custom_action_28 = 0x7f09004a;
    public static final int accessibility_custom_action_29 = 0x7f09004b;
    /**
     * _3 (0x7f09004c) comes after _29 and before _30 (0x7f09004d). The remaining single digits _4
     * to _9 then run from 0x7f09004f to 0x7f090054.
     */
    public static final int accessibility_custom_action_3 = 0x7f09004c;
    public static final int accessibility_custom_action_30 = 0x7f09004d;
    public static final int accessibility_custom_action_31 = 0x7f09004e;
    public static final int accessibility_custom_action_4 = 0x7f09004f;
    public static final int accessibility_custom_action_5 = 0x7f090050;
    public static final int accessibility_custom_action_6 = 0x7f090051;
    public static final int accessibility_custom_action_7 = 0x7f090052;
    public static final int accessibility_custom_action_8 = 0x7f090053;
    public static final int accessibility_custom_action_9 = 0x7f090054;
    /**
     * account comes before accountName because of the prefix rule, so their entries are 0x55 and
     * 0x56.
     */
    public static final int account = 0x7f090055;
    public static final int accountName = 0x7f090056;
    /**
     * action0 sorts before action_bar because '0' (0x30) is less than '_' (0x5F).
     */
    public static final int action0 = 0x7f090057;
    public static final int action_bar = 0x7f090058;
    public static final int action_bar_activity_content = 0x7f090059;
    public static final int action_bar_container = 0x7f09005a;
    public static final int action_bar_root = 0x7f09005b;
    public static final int action_bar_spinner = 0x7f09005c;
    public static final int action_bar_subtitle = 0x7f09005d;
    public static final int action_bar_title = 0x7f09005e;
    public static final int action_container = 0x7f09005f;
    public static final int action_context_bar = 0x7f090060;
    public static final int action_divider = 0x7f090061;
    public static final int action_image = 0x7f090062;
    public static final int action_item_image_iv = 0x7f090063;
    public static final int action_item_title_tv = 0x7f090064;
    public static final int action_iv = 0x7f090065;
    public static final int action_menu_divider = 0x7f090066;
    public static final int action_menu_presenter = 0x7f090067;
    public static final int action_mode_bar = 0x7f090068;
    public static final int action_mode_bar_stub = 0x7f090069;
    public static final int action_mode_close_button = 0x7f09006a;
    public static final int action_text = 0x7f09006b;
    public static final int action_tv = 0x7f09006c;
    public static final int actions = 0x7f09006d;
    public static final int actions_page_indicator = 0x7f09006e;
    public static final int actions_view_pager = 0x7f09006f;
    /**
     * activateRechargeMoney sorts before activatephysicalCardNum because uppercase 'R' (0x52) is
     * less than lowercase 'p' (0x70).
     */
    public static final int activateRechargeMoney = 0x7f090070;
    public static final int activatephysicalCardNum = 0x7f090071;
    public static final int activity_chooser_view_content = 0x7f090072;
    public static final int actual_pay = 0x7f090073;
    public static final int actual_volume_tv = 0x7f090074;
    /**
     * add, add_button, add_edit_tv and the rest of the add_ names take consecutive entries 0x75
     * onward. addfuelworker then follows add_title, because '_' (0x5F) is less than 'f' (0x66).
     */
    public static final int add = 0x7f090075;
    public static final int add_button = 0x7f090076;
    public static final int add_edit_tv = 0x7f090077;
    public static final int add_image = 0x7f090078;
    public static final int add_point_layout = 0x7f090079;
    public static final int add_point_text = 0x7f09007a;
    public static final int add_price = 0x7f09007b;
    public static final int add_title = 0x7f09007c;
    public static final int addfuelworker = 0x7f09007d;
    public static final int address = 0x7f09007e;
    public static final int address_layout = 0x7f09007f;
    public static final int address_tv = 0x7f090080;
    public static final int addsubtractview = 0x7f090081;
    public static final int advance = 0x7f090082;
    public static final int agree = 0x7f090083;
    public static final int agreement_cb = 0x7f090084;
    public static final int agreement_no = 0x7f090085;
    public static final int agreement_yes = 0x7f090086;
    public static final int album_cover = 0x7f090087;
    public static final int album_media_count = 0x7f090088;
    public static final int album_name = 0x7f090089;
    public static final int alertTitle = 0x7f09008a;
    public static final int aligned = 0x7f09008b;
    public static final int alipay_account = 0x7f09008c;
    public static final int alipay_face = 0x7f09008d;
    public static final int alipay_face_more = 0x7f09008e;
    public static final int alipay_face_tv = 0x7f09008f;
    /**
     * all is a prefix of all_add_point_text, so it gets the lower entry (0x90 versus 0x91).
     */
    public static final int all = 0x7f090090;
    public static final int all_add_point_text = 0x7f090091;
    public static final int always = 0x7f090092;
    public static final int amount = 0x7f090093;
    public static final int anchored = 0x7f090094;
    public static final int animateToEnd = 0x7f090095;
    public static final int animateToStart = 0x7f090096;
    public static final int app_unit_price = 0x7f090097;
    public static final int applyLayout = 0x7f090098;
    public static final int applyTime = 0x7f090099;
    public static final int arc = 0x7f09009a;
    public static final int asConfigured = 0x7f09009b;
    public static final int async = 0x7f09009c;
    public static final int auth_code = 0x7f09009d;
    public static final int auth_header_bg_iv = 0x7f09009e;
    public static final int auth_next_container = 0x7f09009f;
    public static final int auth_next_or_submit_container = 0x7f0900a0;
    public static final int auth_next_submit_tv = 0x7f0900a1;
    public static final int auth_next_tv = 0x7f0900a2;
    public static final int auth_phone_et = 0x7f0900a3;
    public static final int auth_second_layout = 0x7f0900a4;
    public static final int auth_store_address_container = 0x7f0900a5;
    public static final int auth_store_address_et = 0x7f0900a6;
    public static final int auth_store_address_iv = 0x7f0900a7;
    public static final int auth_store_name_et = 0x7f0900a8;
    public static final int auth_store_type_container = 0x7f0900a9;
    public static final int auth_store_type_et = 0x7f0900aa;
    public static final int auth_store_type_iv = 0x7f0900ab;
    public static final int auth_submit_apply = 0x7f0900ac;
    public static final int auth_submit_container = 0x7f0900ad;
    public static final int auth_sv = 0x7f0900ae;
    public static final int auth_title_bar_back_btn = 0x7f0900af;
    public static final int auth_title_bar_container = 0x7f0900b0;
    public static final int auto = 0x7f0900b1;
    /**
     * autoComplete sorts before auto_focus because uppercase 'C' is less than '_'. auto_img then
     * follows auto_focus, and automatic comes after both because 'm' is greater than '_'.
     */
    public static final int autoComplete = 0x7f0900b2;
    public static final int autoCompleteToEnd = 0x7f0900b3;
    public static final int autoCompleteToStart = 0x7f0900b4;
    public static final int auto_focus = 0x7f0900b5;
    public static final int auto_img = 0x7f0900b6;
    public static final int automatic = 0x7f0900b7;
    public static final int avatar_layout = 0x7f0900b8;
    public static final int b_content = 0x7f0900b9;
    public static final int babyImg = 0x7f0900ba;
    public static final int babyName = 0x7f0900bb;
    public static final int baby_fenlei = 0x7f0900bc;
    public static final int baby_image = 0x7f0900bd;
    public static final int baby_kucun = 0x7f0900be;
    public static final int baby_name = 0x7f0900bf;
    public static final int baby_search = 0x7f0900c0;
    public static final int baby_time = 0x7f0900c1;
    /**
     * back comes first, then the camel-case names backAmount to backReason, then the back_ names,
     * and then backgroundview. This follows from 'A'-'Z' < '_' < 'g' in character code order.
     */
    public static final int back = 0x7f0900c2;
    public static final int backAmount = 0x7f0900c3;
    public static final int backNum = 0x7f0900c4;
    public static final int backOrderTitle = 0x7f0900c5;
    public static final int backPoint = 0x7f0900c6;
    public static final int backReason = 0x7f0900c7;
    public static final int back_btn = 0x7f0900c8;
    public static final int back_order = 0x7f0900c9;
    public static final int back_padding_view = 0x7f0900ca;
    public static final int backgroundview = 0x7f0900cb;
    public static final int balance = 0x7f0900cc;
    public static final int balance_detail_recycler_view = 0x7f0900cd;
    /**
     * barrier and base_line take 0xce and 0xcf. After that, basedialog_content comes before
     * baseline because 'd' is less than 'l' at the fifth character.
     */
    public static final int barrier = 0x7f0900ce;
    public static final int base_line = 0x7f0900cf;
    public static final int basedialog_content = 0x7f0900d0;
    public static final int baseline = 0x7f0900d1;
    public static final int bb_manager = 0x7f0900d2;
    public static final int beginOnFirstDraw = 0x7f0900d3;
    public static final int beginning = 0x7f0900d4;
    public static final int bind_card_et = 0x7f0900d5;
    public static final int bind_rv = 0x7f0900d6;
    public static final int bio_layout = 0x7f0900d7;
    public static final int blocking = 0x7f0900d8;
    public static final int board_cash_recharge_amount_tv = 0x7f0900d9;
    public static final int board_iot_card_order_count_tv = 0x7f0900da;
    public static final int board_iot_online_order_count_tv = 0x7f0900db;
    public static final int board_online_recharge_amount_tv = 0x7f0900dc;
    public static final int board_question_iv = 0x7f0900dd;
    public static final int board_result_error = 0x7f0900de;
    public static final int board_result_loading = 0x7f0900df;
    public static final int board_result_ok = 0x7f0900e0;
    public static final int board_retry_btn = 0x7f0900e1;
    public static final int board_today_add_members_tv = 0x7f0900e2;
    public static final int board_total_members_tv = 0x7f0900e3;
    /**
     * The run continues unbroken. For example, bottom is 0x7f0900e4 and bottom_layout is
     * 0x7f0900e5.
     */
    public static final int bottom = 0x7f0900e4;
    public static final int bottom_layout = 0x7f0900e5;
    public static final int bottom_line = 0x7f0900e6;
    public static final int bottom_toolbar = 0x7f0900e7;
    public static final int bounce = 0x7f0900e8;
    public static final int broadcast_allow_notification = 0x7f0900e9;
    public static final int broadcast_connect_to_container = 0x7f0900ea;
    public static final int broadcast_connected_tv = 0x7f0900eb;
    public static final int broadcast_enable_switch_pay = 0x7f0900ec;
    public static final int broadcast_enable_switch_refuel = 0x7f0900ed;
    public static final int broadcast_fuel_order_container = 0x7f0900ee;
    public static final int broadcast_non_vip_payment_container = 0x7f0900ef;
    public static final int broadcast_title_container = 0x7f0900f0;
    public static final int broadcast_title_left_iv = 0x7f0900f1;
    public static final int broadcast_title_padding_view = 0x7f0900f2;
    public static final int broadcast_title_tv = 0x7f0900f3;
    /**
     * btnMore sorts before btn_authCode because uppercase 'M' is less than '_'.
     */
    public static final int btnMore = 0x7f0900f4;
    public static final int btn_authCode = 0x7f0900f5;
    public static final int btn_delete = 0x7f0900f6;
    public static final int btn_ok = 0x7f0900f7;
    public static final int btn_refresh = 0x7f0900f8;
    public static final int bubbleTemperature = 0x7f0900f9;
    public static final int bubbleValveTotalTime = 0x7f0900fa;
    public static final int businessOrderNum = 0x7f0900fb;
    public static final int business_scenarios_recycler = 0x7f0900fc;
    public static final int buttonPanel = 0x7f0900fd;
    public static final int button_apply = 0x7f0900fe;
    public static final int button_back = 0x7f0900ff;
    public static final int button_edit = 0x7f090100;
    public static final int button_preview = 0x7f090101;
    public static final int button_tv1 = 0x7f090102;
    public static final int button_tv2 = 0x7f090103;
    /**
     * cName starts the c names because uppercase 'N' is less than any lowercase letter that
     * follows 'c' in the other names.
     */
    public static final int cName = 0x7f090104;
    public static final int cache_measures = 0x7f090105;
    public static final int camera_mask = 0x7f090106;
    public static final int cancel_action = 0x7f090107;
    public static final int cancel_button = 0x7f090108;
    public static final int cancel_layout = 0x7f090109;
    public static final int cancel_tv = 0x7f09010a;
    public static final int canshu_layout = 0x7f09010b;
    public static final int canshu_tv = 0x7f09010c;
    public static final int carType = 0x7f09010d;
    public static final int car_address = 0x7f09010e;
    public static final int car_error = 0x7f09010f;
    public static final int car_number = 0x7f090110;
    public static final int car_state = 0x7f090111;
    public static final int car_washer = 0x7f090112;
    public static final int car_washer_scheme_divider = 0x7f090113;
    public static final int car_washer_scheme_select = 0x7f090114;
    public static final int car_washer_scheme_switch_button = 0x7f090115;
    public static final int car_washer_scheme_switch_layout = 0x7f090116;
    public static final int car_washer_scheme_text = 0x7f090117;
    public static final int card_back = 0x7f090118;
    public static final int card_bg = 0x7f090119;
    public static final int card_item_number_tv = 0x7f09011a;
    public static final int carwash_name = 0x7f09011b;
    public static final int carwash_state = 0x7f09011c;
    public static final int cashRechargeGiftMoney = 0x7f09011d;
    public static final int cashRechargeMoney = 0x7f09011e;
    public static final int cash_ensure = 0x7f09011f;
    public static final int cash_reason = 0x7f090120;
    public static final int catalog_listview = 0x7f090121;
    public static final int catalog_window = 0x7f090122;
    /**
     * center, center_horizontal and center_vertical follow the prefix rule and get entries 0x123
     * to 0x125.
     */
    public static final int center = 0x7f090123;
    public static final int center_horizontal = 0x7f090124;
    public static final int center_vertical = 0x7f090125;
    public static final int chain = 0x7f090126;
    public static final int chains = 0x7f090127;
    /**
     * changePassword and changeRole come before change_password because uppercase letters sort
     * before '_'. So the two password-like names get different entries: 0x128 and 0x12a.
     */
    public static final int changePassword = 0x7f090128;
    public static final int changeRole = 0x7f090129;
    public static final int change_password = 0x7f09012a;
    public static final int change_pwd_admin_number_tv = 0x7f09012b;
    public static final int change_pwd_confirm = 0x7f09012c;
    public static final int change_pwd_pwd1_et = 0x7f09012d;
    public static final int change_pwd_pwd2_et = 0x7f09012e;
    public static final int change_pwd_request_verify_code_tv = 0x7f09012f;
    public static final int change_pwd_title_container = 0x7f090130;
    public static final int change_pwd_title_left_iv = 0x7f090131;
    public static final int change_pwd_title_padding_view = 0x7f090132;
    public static final int change_pwd_title_tv = 0x7f090133;
    public static final int change_pwd_verify_code_et = 0x7f090134;
    public static final int charge_ll = 0x7f090135;
    public static final int chat_container = 0x7f090136;
    public static final int chat_fragment_audio_container = 0x7f090137;
    public static final int chat_fragment_audio_timer = 0x7f090138;
    public static final int chat_fragment_audio_timer_tip_container = 0x7f090139;
    public static final int chat_fragment_audio_timer_tip_tv = 0x7f09013a;
    public static final int chat_fragment_input_panel_widget = 0x7f09013b;
    public static final int chat_fragment_msg_list_container = 0x7f09013c;
    public static final int chat_fragment_msg_list_widget = 0x7f09013d;
    public static final int check_view = 0x7f09013e;
    public static final int checkbox = 0x7f09013f;
    public static final int checked = 0x7f090140;
    public static final int child_guige = 0x7f090141;
    public static final int child_img = 0x7f090142;
    public static final int child_name = 0x7f090143;
    public static final int child_num = 0x7f090144;
    public static final int child_price_now = 0x7f090145;
    public static final int child_price_org = 0x7f090146;
    /**
     * chip comes before chip1, chip2 and chip3 by the prefix rule, and chip3 (0x14a) comes before
     * chip_group (0x14b) because '3' is less than '_'.
     */
    public static final int chip = 0x7f090147;
    public static final int chip1 = 0x7f090148;
    public static final int chip2 = 0x7f090149;
    public static final int chip3 = 0x7f09014a;
    public static final int chip_group = 0x7f09014b;
    public static final int chronometer = 0x7f09014c;
    public static final int cikaLayout = 0x7f09014d;
    public static final int circle = 0x7f09014e;
    public static final int circle_center = 0x7f09014f;
    public static final int ciri = 0x7f090150;
    public static final int clear_shopping_car_button = 0x7f090151;
    public static final int clear_text = 0x7f090152;
    public static final int click = 0x7f090153;
    public static final int client = 0x7f090154;
    public static final int clip_horizontal = 0x7f090155;
    public static final int clip_vertical = 0x7f090156;
    public static final int clockwise = 0x7f090157;
    /**
     * close comes first, then closeIv and closeTv, which sort before close_layout because
     * uppercase 'I' and 'T' are less than '_'.
     */
    public static final int close = 0x7f090158;
    public static final int closeIv = 0x7f090159;
    public static final int closeTv = 0x7f09015a;
    public static final int close_layout = 0x7f09015b;
    public static final int code = 0x7f09015c;
    public static final int collapseActionView = 0x7f09015d;
    public static final int collapsed = 0x7f09015e;
    public static final int column_line = 0x7f09015f;
    public static final int commit = 0x7f090160;
    public static final int commodity_bar = 0x7f090161;
    public static final int commodity_count = 0x7f090162;
    public static final int commodity_list = 0x7f090163;
    public static final int community_address_tv = 0x7f090164;
    public static final int community_daily_report_btn = 0x7f090165;
    public static final int community_device_btn = 0x7f090166;
    public static final int community_device_num_tv = 0x7f090167;
    public static final int community_edit_btn = 0x7f090168;
    public static final int community_households_num_tv = 0x7f090169;
    public static final int community_member_num_tv = 0x7f09016a;
    public static final int community_monthly_report_btn = 0x7f09016b;
    public static final int community_name_tv = 0x7f09016c;
    public static final int community_people_num_tv = 0x7f09016d;
    public static final int community_portrait_civ = 0x7f09016e;
    public static final int community_remark_btn = 0x7f09016f;
    public static final int community_remarks_tv = 0x7f090170;
    public static final int config = 0x7f090171;
    public static final int confirm_button = 0x7f090172;
    public static final int confirm_layout = 0x7f090173;
    public static final int connection_lost_btn = 0x7f090174;
    public static final int connection_lost_container = 0x7f090175;
    public static final int consignee = 0x7f090176;
    public static final int consignee_address = 0x7f090177;
    public static final int consignee_name = 0x7f090178;
    public static final int consignee_phone = 0x7f090179;
    public static final int contactBuyer = 0x7f09017a;
    public static final int contact_iv = 0x7f09017b;
    /**
     * container, container_recharge, content, contentPanel and content_layout show both rules at
     * once: a prefix sorts first, and uppercase sorts before '_'.
     */
    public static final int container = 0x7f09017c;
    public static final int container_recharge = 0x7f09017d;
    public static final int content = 0x7f09017e;
    public static final int contentPanel = 0x7f09017f;
    public static final int content_layout = 0x7f090180;
    public static final int content_line = 0x7f090181;
    public static final int contiguous = 0x7f090182;
    public static final int conversationlist = 0x7f090183;
    public static final int coomuiction_item_ceimagview = 0x7f090184;
    public static final int coomuiction_item_tv = 0x7f090185;
    public static final int coordinator = 0x7f090186;
    public static final int cos = 0x7f090187;
    public static final int counterclockwise = 0x7f090188;
    public static final int cover = 0x7f090189;
    public static final int creatgroup_cx = 0x7f09018a;
    public static final int credit_no_view = 0x7f09018b;
    public static final int cropview = 0x7f09018c;
    public static final int custom = 0x7f09018d;
    public static final int customPanel = 0x7f09018e;
    public static final int cut = 0x7f09018f;
    /**
     * cv comes before cv_groupphoto and cv_img_focus, and the separate name cx follows at
     * 0x7f090193.
     */
    public static final int cv = 0x7f090190;
    public static final int cv_groupphoto = 0x7f090191;
    public static final int cv_img_focus = 0x7f090192;
    public static final int cx = 0x7f090193;
    public static final int date = 0x7f090194;
    public static final int date_picker = 0x7f090195;
    public static final int date_picker_actions = 0x7f090196;
    public static final int day_for_week_hint = 0x7f090197;
    public static final int decelerate = 0x7f090198;
    public static final int decelerateAndComplete = 0x7f090199;
    /**
     * decode, decode_failed and decode_succeeded take consecutive entries 0x19a to 0x19c.
     */
    public static final int decode = 0x7f09019a;
    public static final int decode_failed = 0x7f09019b;
    public static final int decode_succeeded = 0x7f09019c;
    public static final int decor_content_parent = 0x7f09019d;
    public static final int default_activity_button = 0x7f09019e;
    public static final int defend_record_recycler_view = 0x7f09019f;
    /**
     * delete and delete1 take 0x1a0 and 0x1a1, then deltaRelative follows at 0x1a2 because 't' is
     * greater than 'e' at the fourth character.
     */
    public static final int delete = 0x7f0901a0;
    public static final int delete1 = 0x7f0901a1;
    public static final int deltaRelative = 0x7f0901a2;
    public static final int dependency_ordering = 0x7f0901a3;
    public static final int description = 0x7f0901a4;
    public static final int design_bottom_sheet = 0x7f0901a5;
    public static final int design_menu_item_action_area = 0x7f0901a6;
    public static final int design_menu_item_action_area_stub = 0x7f0901a7;
    public static final int design_menu_item_text = 0x7f0901a8;
    public static final int design_navigation_view = 0x7f0901a9;
    public static final int detail_actions_rv = 0x7f0901aa;
    public static final int detail_property_rv = 0x7f0901ab;
    public static final int details_network_error_container = 0x7f0901ac;
    public static final int details_network_error_iv = 0x7f0901ad;
    public static final int details_network_error_retry_tv = 0x7f0901ae;
    public static final int details_network_error_tv = 0x7f0901af;
    public static final int device = 0x7f0901b0;
    public static final int dialog_bottom_ll = 0x7f0901b1;
    public static final int dialog_close = 0x7f0901b2;
    public static final int dialog_close_iv = 0x7f0901b3;
    public static final int dialog_pb = 0x7f0901b4;
    public static final int dialog_pb_container = 0x7f0901b5;
    /**
     * The hex run ends at entry 0x1b6, which is decimal 438. So the run from 0x7f090000 holds 439
     * constants, one for each line from ALT to here.
     */
    public static final int dialog_reload_tv = 0x7f0901b6;

    /**
     * A private no-argument constructor stops any code outside the class from creating an
     * instance, and the final modifier stops subclassing. The constants are reached only through
     * the class name.
     */
    private R$id() {}

    /**
     * From here the values are written in decimal but use the same scheme. 2131298816 minus
     * 2131296256 (which is 0x7f090000) is 2560, so this value is 0x7f090a00, entry 0xa00. It does
     * not overlap any entry in the hex run, so every value in the class is distinct.
     */
    public static final int tv_id_card = 2131298816;
    /**
     * Each decimal constant is one more than the one before it, so tv_id_card_number is 0x7f090a01
     * and tv_id_card_ocr_number is 0x7f090a02.
     */
    public static final int tv_id_card_number = 2131298817;
    public static final int tv_id_card_ocr_number = 2131298818;
    public static final int tv_id_number_tip = 2131298819;
    public static final int tv_income = 2131298820;
    public static final int tv_index = 2131298821;
    public static final int tv_info = 2131298822;
    public static final int tv_input_yuan = 2131298823;
    public static final int tv_inpute_all = 2131298824;
    public static final int tv_item_business_amount = 2131298825;
    public static final int tv_item_discount_amount = 2131298826;
    public static final int tv_item_fuel_quantity = 2131298827;
    /**
     * tv_item_name comes after tv_item_fuel_quantity because 'n' is greater than 'f'. All tv_item_
     * names are kept in one consecutive block, 2131298825 to 2131298831.
     */
    public static final int tv_item_name = 2131298828;
    public static final int tv_item_real_profit = 2131298829;
    public static final int tv_item_staff = 2131298830;
    public static final int tv_item_value = 2131298831;
    public static final int tv_kefu = 2131298832;
    public static final int tv_last_number = 2131298833;
    public static final int tv_legal_id_number = 2131298834;
    public static final int tv_legal_person = 2131298835;
    public static final int tv_legal_person_tip = 2131298836;
    public static final int tv_licence_no_tip = 2131298837;
    public static final int tv_licence_number = 2131298838;
    public static final int tv_line = 2131298839;
    public static final int tv_load_more_message = 2131298840;
    public static final int tv_lock_powder_time = 2131298841;
    public static final int tv_look_pic = 2131298842;
    public static final int tv_loss = 2131298843;
    public static final int tv_market_price_gradle = 2131298844;
    public static final int tv_max_number = 2131298845;
    /**
     * tv_mb_add and tv_mb_total sort between tv_max_number and tv_member_info because 'b' is less
     * than 'e' at the second character after tv_m.
     */
    public static final int tv_mb_add = 2131298846;
    public static final int tv_mb_total = 2131298847;
    public static final int tv_member_info = 2131298848;
    public static final int tv_member_refresh = 2131298849;
    public static final int tv_member_title = 2131298850;
    public static final int tv_message = 2131298851;
    public static final int tv_min_number = 2131298852;
    public static final int tv_min_price_gradle = 2131298853;
    public static final int tv_min_price_tip = 2131298854;
    public static final int tv_min_price_title = 2131298855;
    public static final int tv_minute_unit = 2131298856;
    public static final int tv_modify_amount = 2131298857;
    public static final int tv_modify_confirm = 2131298858;
    public static final int tv_modify_phone = 2131298859;
    public static final int tv_modify_time = 2131298860;
    public static final int tv_modle = 2131298861;
    public static final int tv_money = 2131298862;
    public static final int tv_month = 2131298863;
    /**
     * tv_name is 2131298864. Minus 2131296256 that gives 2608, which is 0xa30, so its full id is
     * 0x7f090a30.
     */
    public static final int tv_name = 2131298864;
    public static final int tv_nick_name = 2131298865;
    public static final int tv_no_gun_data = 2131298866;
    public static final int tv_number = 2131298867;
    public static final int tv_number_orders = 2131298868;
    public static final int tv_ocr_confirm = 2131298869;
    public static final int tv_odd_number = 2131298870;
    public static final int tv_off_work = 2131298871;
    public static final int tv_oil_fuel = 2131298872;
    public static final int tv_oil_gun_name = 2131298873;
    public static final int tv_oil_name = 2131298874;
    public static final int tv_oil_package_save = 2131298875;
    public static final int tv_oil_price_edit_save = 2131298876;
    public static final int tv_oil_type = 2131298877;
    /**
     * tv_ok is a prefix of the following tv_old_ names, which fixes it at the lower entry
     * 2131298878.
     */
    public static final int tv_ok = 2131298878;
    public static final int tv_old_change_new = 2131298879;
    public static final int tv_old_to_new = 2131298880;
    public static final int tv_on_work = 2131298881;
    public static final int tv_one_state = 2131298882;
    public static final int tv_one_time = 2131298883;
    public static final int tv_open = 2131298884;
    public static final int tv_open_bank_region = 2131298885;
    public static final int tv_operate_name = 2131298886;
    public static final int tv_operate_staff = 2131298887;
    /**
     * tv_order_no, tv_order_num_tip and tv_order_number show the prefix rule at several depths.
     * "no" sorts before "num" because 'o' is less than 'u', and tv_order_num_tip comes before
     * tv_order_number because '_' is less than 'b'.
     */
    public static final int tv_order_no = 2131298888;
    public static final int tv_order_num_tip = 2131298889;
    public static final int tv_order_number = 2131298890;
    public static final int tv_ordinary_type = 2131298891;
    public static final int tv_origin_price = 2131298892;
    public static final int tv_origin_total = 2131298893;
    public static final int tv_original_payment_price = 2131298894;
    public static final int tv_outlet = 2131298895;
    public static final int tv_package_edit_refresh = 2131298896;
    public static final int tv_package_gradle = 2131298897;
    public static final int tv_package_list_refresh = 2131298898;
    /**
     * The tv_pay_ names stay in one consecutive block from 2131298899 to 2131298905.
     * tv_payment_method follows because '_' is less than 'm'.
     */
    public static final int tv_pay_amount = 2131298899;
    public static final int tv_pay_channel = 2131298900;
    public static final int tv_pay_method = 2131298901;
    public static final int tv_pay_money = 2131298902;
    public static final int tv_pay_origin_price = 2131298903;
    public static final int tv_pay_price = 2131298904;
    public static final int tv_pay_type = 2131298905;
    public static final int tv_payment_method = 2131298906;
    public static final int tv_person_type = 2131298907;
    public static final int tv_phone = 2131298908;
    public static final int tv_phone_number = 2131298909;
    public static final int tv_photo = 2131298910;
    public static final int tv_photography_standard = 2131298911;
    public static final int tv_phy_card_no = 2131298912;
    public static final int tv_physical_card = 2131298913;
    public static final int tv_pictures = 2131298914;
    public static final int tv_pinyin = 2131298915;
    public static final int tv_place_holder = 2131298916;
    public static final int tv_platform_discount_gradle = 2131298917;
    /**
     * tv_point_cash and tv_point_gradle take 2131298918 and 2131298919, ordered by 'c' before 'g'.
     */
    public static final int tv_point_cash = 2131298918;
    public static final int tv_point_gradle = 2131298919;
    public static final int tv_price = 2131298920;
    public static final int tv_price_list_refresh = 2131298921;
    public static final int tv_price_liter = 2131298922;
    public static final int tv_profit = 2131298923;
    public static final int tv_prompt = 2131298924;
    public static final int tv_put_on = 2131298925;
    public static final int tv_qr_code_download = 2131298926;
    public static final int tv_real_pay_money = 2131298927;
    public static final int tv_real_person = 2131298928;
    public static final int tv_real_person_tip = 2131298929;
    public static final int tv_real_phone = 2131298930;
    public static final int tv_real_phone_tip = 2131298931;
    /**
     * tv_real_profit (2131298932) comes after tv_real_phone_tip. Inside tv_real_p, 'h' is less
     * than 'r', which keeps the phone and profit names apart.
     */
    public static final int tv_real_profit = 2131298932;
    public static final int tv_recharge_amount = 2131298933;
    public static final int tv_recharge_amount_title = 2131298934;
    public static final int tv_recharge_money = 2131298935;
    public static final int tv_recharge_money_title = 2131298936;
    public static final int tv_record_detail_refresh = 2131298937;
    public static final int tv_refueling_amount = 2131298938;
    public static final int tv_refund_amount = 2131298939;
    public static final int tv_refund_order_copy = 2131298940;
    public static final int tv_refund_order_id = 2131298941;
    public static final int tv_refund_order_title = 2131298942;
    public static final int tv_region = 2131298943;
    public static final int tv_region_code = 2131298944;
    public static final int tv_reject_modify_now = 2131298945;
    public static final int tv_reject_reason = 2131298946;
    public static final int tv_reload_license = 2131298947;
    public static final int tv_reload_ocr_licence = 2131298948;
    /**
     * tv_remark comes before tv_remark_count, which comes before tv_remarks, because '_' (0x5F) is
     * less than 's' (0x73). That gives entries 2131298949, 2131298950 and 2131298951.
     */
    public static final int tv_remark = 2131298949;
    public static final int tv_remark_count = 2131298950;
    public static final int tv_remarks = 2131298951;
    public static final int tv_remarks_number = 2131298952;
    public static final int tv_remove_picture = 2131298953;
    public static final int tv_request_ver = 2131298954;
    public static final int tv_reset = 2131298955;
    public static final int tv_rest_can_bind = 2131298956;
    public static final int tv_review_image = 2131298957;
    public static final int tv_review_image_container = 2131298958;
    public static final int tv_right = 2131298959;
    public static final int tv_right_save = 2131298960;
    public static final int tv_role = 2131298961;
    public static final int tv_sale_amount = 2131298962;
    public static final int tv_sale_money = 2131298963;
    public static final int tv_sale_money_title = 2131298964;
    public static final int tv_save = 2131298965;
    public static final int tv_save_and_close = 2131298966;
    public static final int tv_screen_button = 2131298967;
    public static final int tv_screen_type = 2131298968;
    public static final int tv_second_select = 2131298969;
    public static final int tv_select_time = 2131298970;
    public static final int tv_selected_date = 2131298971;
    public static final int tv_selected_order = 2131298972;
    public static final int tv_service_amount = 2131298973;
    public static final int tv_service_charge = 2131298974;
    public static final int tv_setting_record = 2131298975;
    public static final int tv_settlement_amount = 2131298976;
    /**
     * tv_seven_date takes 2131298977 and sits before tv_shangban, because 'e' is less than 'h'
     * after tv_s.
     */
    public static final int tv_seven_date = 2131298977;
    public static final int tv_shangban = 2131298978;
    public static final int tv_sign = 2131298979;
    public static final int tv_single_create_time = 2131298980;
    public static final int tv_single_discount_amount = 2131298981;
    public static final int tv_single_fuel_amount = 2131298982;
    public static final int tv_single_fuel_quantity = 2131298983;
    public static final int tv_single_order_amount = 2131298984;
    public static final int tv_single_record_refresh = 2131298985;
    public static final int tv_single_store_profit = 2131298986;
    public static final int tv_site_price_gradle = 2131298987;
    public static final int tv_site_price_title = 2131298988;
    public static final int tv_staff_edit_refresh = 2131298989;
    public static final int tv_staff_list_refresh = 2131298990;
    public static final int tv_staff_name = 2131298991;
    public static final int tv_staff_on_off = 2131298992;
    public static final int tv_staff_phone = 2131298993;
    public static final int tv_staff_status = 2131298994;
    /**
     * tv_start_number and tv_start_time come before tv_state, because 'r' is less than 't' at the
     * fifth character of the shared "sta" prefix.
     */
    public static final int tv_start_number = 2131298995;
    public static final int tv_start_time = 2131298996;
    public static final int tv_state = 2131298997;
    public static final int tv_state_describe = 2131298998;
    public static final int tv_state_go_home = 2131298999;
    /**
     * tv_state_make_money is 2131299000. Minus 2131296256 that leaves 2744, so its id is
     * 0x7f090ab8.
     */
    public static final int tv_state_make_money = 2131299000;
    public static final int tv_state_text = 2131299001;
    public static final int tv_store_licence_tip = 2131299002;
    public static final int tv_store_manager_commission = 2131299003;
    public static final int tv_store_name = 2131299004;
    public static final int tv_store_total_question = 2131299005;
    public static final int tv_store_total_wan = 2131299006;
    public static final int tv_store_type = 2131299007;
    public static final int tv_store_wit_wan = 2131299008;
    public static final int tv_sub = 2131299009;
    public static final int tv_submit = 2131299010;
    public static final int tv_submit_application = 2131299011;
    public static final int tv_sure = 2131299012;
    public static final int tv_tag_day = 2131299013;
    public static final int tv_take_photo = 2131299014;
    /**
     * tv_thirty_date, tv_three_date, tv_three_state and tv_three_time are ordered by character:
     * "thi" before "thr", then "date" before "state" before "time".
     */
    public static final int tv_thirty_date = 2131299015;
    public static final int tv_three_date = 2131299016;
    public static final int tv_three_state = 2131299017;
    public static final int tv_three_time = 2131299018;
    public static final int tv_time = 2131299019;
    public static final int tv_time_end = 2131299020;
    public static final int tv_time_start = 2131299021;
    public static final int tv_times = 2131299022;
    public static final int tv_tips = 2131299023;
    /**
     * tv_title is 2131299024. The difference from 2131296256 is 2768, or 0xad0, so the full id is
     * 0x7f090ad0.
     */
    public static final int tv_title = 2131299024;
    public static final int tv_today_profit = 2131299025;
    public static final int tv_top = 2131299026;
    public static final int tv_total_amount = 2131299027;
    public static final int tv_total_order_number = 2131299028;
    public static final int tv_total_orders = 2131299029;
    public static final int tv_total_people_number = 2131299030;
    public static final int tv_total_refuel = 2131299031;
    public static final int tv_total_refueling = 2131299032;
    /**
     * tv_two_state and tv_two_time sort after tv_total_refueling because 'w' is greater than 'o'
     * at the second letter after tv_t.
     */
    public static final int tv_two_state = 2131299033;
    public static final int tv_two_time = 2131299034;
    public static final int tv_type = 2131299035;
    public static final int tv_unbind = 2131299036;
    public static final int tv_unit = 2131299037;
    public static final int tv_use_scene = 2131299038;
    public static final int tv_user_info = 2131299039;
    public static final int tv_user_nickname = 2131299040;
    public static final int tv_user_phone = 2131299041;
    public static final int tv_user_real_pay = 2131299042;
    public static final int tv_user_real_pay_title = 2131299043;
    public static final int tv_value = 2131299044;
    public static final int tv_verification_download = 2131299045;
    public static final int tv_verification_text = 2131299046;
    public static final int tv_version = 2131299047;
    public static final int tv_vip_info = 2131299048;
    public static final int tv_visible_title = 2131299049;
    /**
     * tv_wate_quantity comes before tv_water_volume because '_' is less than 'r' at the fifth
     * character.
     */
    public static final int tv_wate_quantity = 2131299050;
    public static final int tv_water_volume = 2131299051;
    public static final int tv_wisdom_type = 2131299052;
    public static final int tv_wit_store_question = 2131299053;
    public static final int tv_work_record_refresh = 2131299054;
    public static final int tv_wx_account_corporate = 2131299055;
    public static final int tv_wx_account_name = 2131299056;
    public static final int tv_wx_bank_region = 2131299057;
    public static final int tv_wx_branch_bank = 2131299058;
    public static final int tv_wx_card_back = 2131299059;
    public static final int tv_wx_card_front = 2131299060;
    public static final int tv_wx_card_info = 2131299061;
    public static final int tv_wx_card_lose_efficacy = 2131299062;
    public static final int tv_wx_card_take_effect = 2131299063;
    public static final int tv_wx_card_tip = 2131299064;
    public static final int tv_wx_coupon = 2131299065;
    public static final int tv_wx_detail_address = 2131299066;
    public static final int tv_wx_en_type = 2131299067;
    /**
     * The tv_wx_ names that differ by a leading word are ordered as strings: fifth, first, fourth,
     * second, third. So tv_wx_fifth_auth_failed (2131299068) is lower than tv_wx_first_auth_failed
     * (2131299072).
     */
    public static final int tv_wx_fifth_auth_failed = 2131299068;
    public static final int tv_wx_fifth_confirm = 2131299069;
    public static final int tv_wx_fifth_fail_title = 2131299070;
    public static final int tv_wx_fifth_title = 2131299071;
    public static final int tv_wx_first_auth_failed = 2131299072;
    public static final int tv_wx_first_fail_title = 2131299073;
    public static final int tv_wx_first_next = 2131299074;
    public static final int tv_wx_first_title = 2131299075;
    public static final int tv_wx_fourth_auth_failed = 2131299076;
    public static final int tv_wx_fourth_fail_title = 2131299077;
    public static final int tv_wx_fourth_next = 2131299078;
    public static final int tv_wx_fourth_title = 2131299079;
    public static final int tv_wx_legal_person = 2131299080;
    public static final int tv_wx_licence_no_tip = 2131299081;
    /**
     * tv_wx_modify and tv_wx_order_id sit between the tv_wx_licence names and the tv_wx_org names,
     * because 'm' is less than 'o'. tv_wx_order_id comes before tv_wx_org_info because 'd' is less
     * than 'g'.
     */
    public static final int tv_wx_modify = 2131299082;
    public static final int tv_wx_order_id = 2131299083;
    public static final int tv_wx_org_info = 2131299084;
    public static final int tv_wx_org_lose_efficacy = 2131299085;
    public static final int tv_wx_org_take_effect = 2131299086;
    public static final int tv_wx_region_input = 2131299087;
    public static final int tv_wx_reload_licence = 2131299088;
    public static final int tv_wx_reload_store_head = 2131299089;
    public static final int tv_wx_reload_store_special = 2131299090;
    /**
     * tv_wx_second_auth_failed at 2131299091 follows tv_wx_reload_store_special, continuing the
     * string order 'r' before 's'.
     */
    public static final int tv_wx_second_auth_failed = 2131299091;
    public static final int tv_wx_second_fail_title = 2131299092;
    public static final int tv_wx_second_next = 2131299093;
    public static final int tv_wx_second_title = 2131299094;
    public static final int tv_wx_special_input = 2131299095;
    public static final int tv_wx_store_environment_tip = 2131299096;
    public static final int tv_wx_store_head_tip = 2131299097;
    public static final int tv_wx_store_special_tip = 2131299098;
    public static final int tv_wx_submit = 2131299099;
    public static final int tv_wx_submit_title = 2131299100;
    public static final int tv_wx_super_email = 2131299101;
    public static final int tv_wx_super_phone = 2131299102;
    public static final int tv_wx_third_auth_failed = 2131299103;
    public static final int tv_wx_third_fail_title = 2131299104;
    public static final int tv_wx_third_next = 2131299105;
    public static final int tv_wx_third_title = 2131299106;
    /**
     * tv_xiaban and tv_year end the tv_ names at 2131299107 and 2131299108.
     */
    public static final int tv_xiaban = 2131299107;
    public static final int tv_year = 2131299108;
    /**
     * type follows directly at 2131299109 (0x7f090b25). type_image and the other type_ names come
     * next by the prefix rule.
     */
    public static final int type = 2131299109;
    public static final int type_image = 2131299110;
    public static final int type_layout = 2131299111;
    public static final int type_recycler = 2131299112;
    public static final int type_text = 2131299113;
    public static final int type_tv = 2131299114;
    /**
     * unchecked, unfollow and uniform are ordered by their third character: 'c', 'f' and then 'i'.
     */
    public static final int unchecked = 2131299115;
    public static final int unfollow = 2131299116;
    public static final int uniform = 2131299117;
    public static final int unit_price = 2131299118;
    public static final int unlabeled = 2131299119;
    public static final int unread_layout = 2131299120;
    public static final int unread_num = 2131299121;
    /**
     * up comes before update_bg_container by the prefix rule, and every update_ name fills the
     * block 2131299123 to 2131299135.
     */
    public static final int up = 2131299122;
    public static final int update_bg_container = 2131299123;
    public static final int update_buttons_container = 2131299124;
    public static final int update_cancel_tv = 2131299125;
    public static final int update_confirm_tv = 2131299126;
    public static final int update_content_tv = 2131299127;
    public static final int update_downloading_container = 2131299128;
    public static final int update_downloading_pb = 2131299129;
    public static final int update_downloading_progress_tv = 2131299130;
    public static final int update_downloading_size_tv = 2131299131;
    public static final int update_downloading_title_tv = 2131299132;
    public static final int update_info_container = 2131299133;
    public static final int update_root_container = 2131299134;
    public static final int update_version = 2131299135;
    /**
     * upush_notification1 follows update_version because 'p' is greater than 'd' at the third
     * character.
     */
    public static final int upush_notification1 = 2131299136;
    public static final int upush_notification2 = 2131299137;
    /**
     * useCardPayOrderMoney_help comes after useCardPayOrderMoney and before useCardPayOrderNum.
     * The shorter prefix comes first, and "Money" sorts before "Num" because 'M' is less than 'N'.
     */
    public static final int useCardPayOrderMoney = 2131299138;
    public static final int useCardPayOrderMoney_help = 2131299139;
    public static final int useCardPayOrderNum = 2131299140;
    public static final int useLogo = 2131299141;
    /**
     * user follows useLogo because lowercase 'r' (0x72) is greater than uppercase 'L' (0x4C) at
     * the fourth character.
     */
    public static final int user = 2131299142;
    public static final int user_close = 2131299143;
    public static final int user_name = 2131299144;
    public static final int user_recycleView = 2131299145;
    public static final int user_refresh = 2131299146;
    public static final int user_tabLayout = 2131299147;
    public static final int user_viewPager = 2131299148;
    public static final int userinputprice = 2131299149;
    /**
     * v_line_one, v_line_three, v_line_two_left and v_line_two_right are ordered as strings, so
     * "three" comes before "two".
     */
    public static final int v_line_one = 2131299150;
    public static final int v_line_three = 2131299151;
    public static final int v_line_two_left = 2131299152;
    public static final int v_line_two_right = 2131299153;
    public static final int valiTimes = 2131299154;
    public static final int valitime_check_layout = 2131299155;
    public static final int value = 2131299156;
    public static final int video_duration = 2131299157;
    public static final int video_play_button = 2131299158;
    /**
     * view, view1, viewPager, the view_ names and viewpager show the full character order: end of
     * name, then '1' (0x31), then 'P' (0x50), then '_' (0x5F), then 'p' (0x70). That gives entries
     * 2131299159, 2131299160, 2131299161, 2131299162 onward, and 2131299189.
     */
    public static final int view = 2131299159;
    public static final int view1 = 2131299160;
    public static final int viewPager = 2131299161;
    public static final int view_back_line = 2131299162;
    public static final int view_bottom_shadow = 2131299163;
    public static final int view_community = 2131299164;
    public static final int view_company = 2131299165;
    public static final int view_coupon_line = 2131299166;
    public static final int view_fifth_top = 2131299167;
    public static final int view_first_top = 2131299168;
    public static final int view_fourth_top = 2131299169;
    public static final int view_last_dive = 2131299170;
    public static final int view_last_line = 2131299171;
    public static final int view_licence_dine = 2131299172;
    public static final int view_line = 2131299173;
    public static final int view_line_2 = 2131299174;
    public static final int view_name_line = 2131299175;
    public static final int view_no_failed_space = 2131299176;
    public static final int view_ocr_licence = 2131299177;
    public static final int view_off_work = 2131299178;
    public static final int view_offset_helper = 2131299179;
    public static final int view_on_work = 2131299180;
    public static final int view_second_top = 2131299181;
    public static final int view_super_manager_card = 2131299182;
    public static final int view_super_manager_name = 2131299183;
    public static final int view_third_top = 2131299184;
    public static final int view_toolbar = 2131299185;
    public static final int view_tree_lifecycle_owner = 2131299186;
    public static final int view_tree_saved_state_registry_owner = 2131299187;
    public static final int view_tree_view_model_store_owner = 2131299188;
    public static final int viewpager = 2131299189;
    public static final int virLine = 2131299190;
    /**
     * visible is a prefix of visible_removing_fragment_view_tag, so it gets the lower entry,
     * 2131299191 against 2131299192.
     */
    public static final int visible = 2131299191;
    public static final int visible_removing_fragment_view_tag = 2131299192;
    public static final int volume_animation = 2131299193;
    public static final int wait_receive = 2131299194;
    public static final int washerLayout = 2131299195;
    public static final int washerPrice = 2131299196;
    public static final int washerProgram = 2131299197;
    public static final int washerRb = 2131299198;
    public static final int waterLayout = 2131299199;
    public static final int waterMeterValue = 2131299200;
    public static final int waterPrice = 2131299201;
    public static final int waterProgram = 2131299202;
    public static final int waterRb = 2131299203;
    public static final int waterTemperature = 2131299204;
    public static final int water_volume_recycler = 2131299205;
    /**
     * webView, web_view_progress and webview are three distinct names with consecutive values
     * 2131299206 to 2131299208. The order is uppercase 'V' (0x56), then '_' (0x5F), then lowercase
     * 'v' (0x76).
     */
    public static final int webView = 2131299206;
    public static final int web_view_progress = 2131299207;
    public static final int webview = 2131299208;
    public static final int wechat_offline_payment = 2131299209;
    public static final int wechat_offline_payment_more = 2131299210;
    public static final int wechat_offline_payment_tv = 2131299211;
    public static final int welcome_advertisement_iv = 2131299212;
    public static final int welcome_view_pager = 2131299213;
    public static final int welcome_vp_container = 2131299214;
    public static final int whole_layout = 2131299215;
    public static final int wit_store_dive = 2131299216;
    public static final int wit_store_total_money = 2131299217;
    /**
     * withCash and withText sort before withinBounds because uppercase 'C' and 'T' are less than
     * lowercase 'i'.
     */
    public static final int withCash = 2131299218;
    public static final int withText = 2131299219;
    public static final int withinBounds = 2131299220;
    /**
     * wrap is a prefix of wrap_content, so it takes 2131299221 and wrap_content takes 2131299222.
     */
    public static final int wrap = 2131299221;
    public static final int wrap_content = 2131299222;
    public static final int wuliu_layout = 2131299223;
    public static final int wx_legal_person_dive = 2131299224;
    public static final int wx_store_gzh_dive = 2131299225;
    public static final int xxyuan_manager = 2131299226;
    public static final int yes = 2131299227;
    public static final int yingshou = 2131299228;
    public static final int yinsi = 2131299229;
    public static final int yiyouhui = 2131299230;
    public static final int yunfei = 2131299231;
    public static final int yunfei_et = 2131299232;
    /**
     * yy_union comes before yy_union_more and yy_union_tv by the prefix rule, and "more" sorts
     * before "tv".
     */
    public static final int yy_union = 2131299233;
    public static final int yy_union_more = 2131299234;
    public static final int yy_union_tv = 2131299235;
    /**
     * The last constant is 2131299236. Minus 2131296256 that gives 2980, or 0xba4, so its id is
     * 0x7f090ba4. Counting from 0xa00, the decimal run holds 421 constants, one per line from
     * tv_id_card to here.
     */
    public static final int zero_corner_chip = 2131299236;
}
