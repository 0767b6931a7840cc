package com.velnetro.risense_store;

/**
 * Each constant is a view ID in Android's packed resource form. The top byte is the package, the
 * next byte is the resource type, and the low 16 bits are the entry index. All 439 entries here
 * share the prefix 0x7f09, so only that index tells them apart. Because each field is static final
 * and set from a literal, it is a compile-time constant. That means it can serve as a switch case
 * label, and javac copies the number into every class that reads it. A changed value here only
 * reaches callers compiled again with this class; a stale caller keeps the old number and looks up
 * a different view or none at all.
 */
public final class R$id {
    /**
     * Indexes run without gaps from 0x0000 here, one per line. Entries are ordered by the
     * character codes of their names, not by dictionary order, so every name starting with an
     * uppercase letter comes first. That is why ALT through TriangleSkewSpin take indexes 0x00 to
     * 0x2e before about takes 0x2f.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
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
     * C comes after BallZigZagDeflect and before CE because a name that is a prefix of a longer
     * one sorts first. The same rule puts action_bar ahead of action_bar_activity_content.
     */
    public static final int C = 0x7f090015;
    public static final int CE = 0x7f090016;
    public static final int CTRL = 0x7f090017;
    public static final int CubeTransition = 0x7f090018;
    public static final int EC = 0x7f090019;
    public static final int FUNCTION = 0x7f09001a;
    public static final int LineScale = 0x7f09001b;
    public static final int LineScaleParty = 0x7f09001c;
    public static final int LineScalePulseOut = 0x7f09001d;
    public static final int LineScalePulseOutRapid = 0x7f09001e;
    public static final int LineSpinFadeLoader = 0x7f09001f;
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
    public static final int about = 0x7f09002f;
    public static final int ac_grouolist = 0x7f090030;
    public static final int ac_serech_edt = 0x7f090031;
    public static final int ac_serech_ivseacher = 0x7f090032;
    public static final int accelerate = 0x7f090033;
    public static final int accessibility_action_clickable_span = 0x7f090034;
    /**
     * The 32 accessibility_custom_action entries take indexes 0x35 through 0x54 and are ordered as
     * text rather than by number: _0, _1, _10 to _19, then _2, _20 and so on. So _2 sits at 0x41
     * and _9 at the end, at 0x54. Because the table is both sorted and gap-free, any name inserted
     * before the end moves every later index up by one. No index from this table should be stored
     * anywhere outside code compiled with it.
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
    public static final int accessibility_custom_action_3 = 0x7f09004c;
    public static final int accessibility_custom_action_30 = 0x7f09004d;
    public static final int accessibility_custom_action_31 = 0x7f09004e;
    public static final int accessibility_custom_action_4 = 0x7f09004f;
    public static final int accessibility_custom_action_5 = 0x7f090050;
    public static final int accessibility_custom_action_6 = 0x7f090051;
    public static final int accessibility_custom_action_7 = 0x7f090052;
    public static final int accessibility_custom_action_8 = 0x7f090053;
    public static final int accessibility_custom_action_9 = 0x7f090054;
    public static final int account = 0x7f090055;
    public static final int accountName = 0x7f090056;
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
    public static final int activateRechargeMoney = 0x7f090070;
    /**
     * activatephysicalCardNum follows activateRechargeMoney because uppercase R (0x52) sorts
     * before lowercase p (0x70), even though p comes first alphabetically.
     */
    public static final int activatephysicalCardNum = 0x7f090071;
    public static final int activity_chooser_view_content = 0x7f090072;
    public static final int actual_pay = 0x7f090073;
    public static final int actual_volume_tv = 0x7f090074;
    public static final int add = 0x7f090075;
    /**
     * add_button and the other add_ names sort before addfuelworker because the underscore (0x5F)
     * falls after every uppercase letter but before every lowercase one.
     */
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
    public static final int back = 0x7f0900c2;
    /**
     * backAmount through backReason sit between back and back_btn. After the shared prefix "back",
     * an uppercase letter sorts ahead of the underscore.
     */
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
    public static final int center = 0x7f090123;
    public static final int center_horizontal = 0x7f090124;
    public static final int center_vertical = 0x7f090125;
    public static final int chain = 0x7f090126;
    public static final int chains = 0x7f090127;
    /**
     * changePassword (0x7f090128) and change_password (0x7f09012a) are two separate IDs with
     * different values. A view declared under one name is not found by looking it up with the
     * other.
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
    public static final int decode = 0x7f09019a;
    public static final int decode_failed = 0x7f09019b;
    public static final int decode_succeeded = 0x7f09019c;
    public static final int decor_content_parent = 0x7f09019d;
    public static final int default_activity_button = 0x7f09019e;
    public static final int defend_record_recycler_view = 0x7f09019f;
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
     * This is the last entry, with index 0x01b6 = 438, so indexes 0 through 438 give 439 IDs in
     * all. A new name that sorts after this one would take 0x7f0901b7.
     */
    public static final int dialog_reload_tv = 0x7f0901b6;
}
