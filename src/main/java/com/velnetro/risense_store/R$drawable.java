/*
 * Gives every drawable resource a fixed int identifier, so code can name a drawable by field
 * instead of by a raw number. The class holds only public static final int constants and a private
 * constructor, so it has no state to change and needs no call order. Every value has the same high
 * 16 bits, 0x7f08. Read top to bottom, the names rise in character order and the values rise by
 * exactly one per field, from 0x7f080006 to 0x7f080420.
 */
package com.velnetro.risense_store;

/**
 * Declared final, and its only constructor is private, so it cannot be subclassed or instantiated.
 * Every member is a static constant read as R$drawable.name.
 */
public final class R$drawable {

  /**
   * The first and lowest value. Subtracting the shared 0x7f080000 gives a field's position in the
   * sequence: here 0x0006, which is 6. The next field, 0x7f080007, gives 7, and each later field
   * adds one more.
   */
  public static final int aa_dialog_bg = 0x7f080006;

  /**
   * Each field is a static final int set from a constant expression, so it is a compile-time
   * constant. The Java compiler copies such values straight into any class that reads them. If a
   * value here changes, every class that uses it must be recompiled, or it will keep the old
   * number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * A name that is a prefix of another sorts first. So abc_btn_check_material (0x7f08000a) comes
   * just before abc_btn_check_material_anim (0x7f08000b), and both come before
   * abc_btn_check_to_on_mtrl_000 (0x7f08000c), because '_' after "check" is followed by 'm', which
   * sorts before 't'.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  public static final int abc_vector_test = 0x7f080055;

  public static final int activity_main_fragment_home_item_decoration = 0x7f080056;

  public static final int activity_main_fragment_home_item_decoration_eaeaea = 0x7f080057;

  public static final int addfuel_topviewbak = 0x7f080058;

  public static final int addfuel_topviewbak_bottom = 0x7f080059;

  public static final int anim = 0x7f08005a;

  public static final int avd_hide_password = 0x7f08005b;

  public static final int avd_show_password = 0x7f08005c;

  public static final int back_add_bank_card = 0x7f08005d;

  public static final int back_add_bank_card_enable = 0x7f08005e;

  public static final int back_add_bank_card_unenable = 0x7f08005f;

  public static final int back_apply_permission = 0x7f080060;

  public static final int back_bank_bind_time = 0x7f080061;

  public static final int back_card_add_time = 0x7f080062;

  public static final int back_cash_out = 0x7f080063;

  public static final int back_copy_card_number = 0x7f080064;

  public static final int back_cornoe_6dp_gradient = 0x7f080065;

  public static final int back_disconnect = 0x7f080066;

  public static final int back_itemgradient = 0x7f080067;

  public static final int back_screen_normal = 0x7f080068;

  public static final int back_screen_select = 0x7f080069;

  public static final int back_search_gray = 0x7f08006a;

  public static final int back_shadow_gray = 0x7f08006b;

  public static final int back_text_border = 0x7f08006c;

  public static final int back_text_border_normal = 0x7f08006d;

  public static final int back_text_border_select = 0x7f08006e;

  public static final int back_white_2dp = 0x7f08006f;

  public static final int back_wx_business_fillet = 0x7f080070;

  public static final int back_wx_pay_auth_state_gray = 0x7f080071;

  public static final int back_wx_pay_auth_state_inside_gray = 0x7f080072;

  public static final int back_wx_pay_code_error = 0x7f080073;

  public static final int back_wx_pay_download_code = 0x7f080074;

  public static final int back_wx_pay_modify_now = 0x7f080075;

  public static final int back_wx_special_business_top = 0x7f080076;

  /**
   * The same prefix rule puts the bare name bg (0x7f080077) just before bg_action (0x7f080078).
   * The order follows characters only, with no regard to meaning or word length.
   */
  public static final int bg = 0x7f080077;

  public static final int bg_action = 0x7f080078;

  public static final int bg_add_fuel_selected = 0x7f080079;

  public static final int bg_add_fuel_selector = 0x7f08007a;

  public static final int bg_add_fuel_un_selected = 0x7f08007b;

  public static final int bg_bind_card_company = 0x7f08007c;

  public static final int bg_blue_line = 0x7f08007d;

  public static final int bg_blue_shadow = 0x7f08007e;

  public static final int bg_button_red_gradient = 0x7f08007f;

  public static final int bg_button_selector_2bc98c_fa5252_3dp = 0x7f080080;

  public static final int bg_button_selector_e23a3c_e65c5e_20dp = 0x7f080081;

  public static final int bg_card_canuse = 0x7f080082;

  public static final int bg_card_uncanuse = 0x7f080083;

  public static final int bg_card_unuse = 0x7f080084;

  public static final int bg_card_use = 0x7f080085;

  public static final int bg_cash_out_copy = 0x7f080086;

  public static final int bg_cash_out_get_sms_code = 0x7f080087;

  public static final int bg_cash_out_press = 0x7f080088;

  public static final int bg_cash_out_press_nomal = 0x7f080089;

  public static final int bg_cash_out_press_pressed = 0x7f08008a;

  public static final int bg_checkbox_red_white = 0x7f08008b;

  public static final int bg_confirm_card = 0x7f08008c;

  public static final int bg_corner_white_white_6dp_selector = 0x7f08008d;

  public static final int bg_cornor_11dp_green = 0x7f08008e;

  public static final int bg_cornor_11dp_red = 0x7f08008f;

  public static final int bg_cornor_11dp_yellow = 0x7f080090;

  public static final int bg_cornor_4dp_solder_f5f54f5 = 0x7f080091;

  public static final int bg_cornor_4dp_solder_fff3f3 = 0x7f080092;

  public static final int bg_cornor_5dp = 0x7f080093;

  public static final int bg_cornor_black_5dp = 0x7f080094;

  public static final int bg_cornor_flow_white_6dp = 0x7f080095;

  public static final int bg_cornor_gray_14dp = 0x7f080096;

  public static final int bg_cornor_gray_4dp = 0x7f080097;

  public static final int bg_cornor_gray_5dp = 0x7f080098;

  public static final int bg_cornor_gray_7dp = 0x7f080099;

  public static final int bg_cornor_orange_6dp = 0x7f08009a;

  public static final int bg_cornor_red_18dp = 0x7f08009b;

  public static final int bg_cornor_while_14dp = 0x7f08009c;

  public static final int bg_cornor_while_black_12dp = 0x7f08009d;

  public static final int bg_cornor_white_6dp = 0x7f08009e;

  public static final int bg_cornor_white_white_10dp = 0x7f08009f;

  public static final int bg_cornor_white_white_6dp = 0x7f0800a0;

  public static final int bg_coupon_item_lefttop = 0x7f0800a1;

  public static final int bg_device_qr_code = 0x7f0800a2;

  public static final int bg_dialog_time_normal = 0x7f0800a3;

  public static final int bg_dialog_time_select = 0x7f0800a4;

  public static final int bg_dialog_time_selected = 0x7f0800a5;

  public static final int bg_edit_text_search = 0x7f0800a6;

  public static final int bg_empty_entity_card = 0x7f0800a7;

  public static final int bg_empty_gray = 0x7f0800a8;

  public static final int bg_enable_or_disenable = 0x7f0800a9;

  public static final int bg_entity_card_disable = 0x7f0800aa;

  public static final int bg_entity_card_loss = 0x7f0800ab;

  public static final int bg_entity_card_normal = 0x7f0800ac;

  public static final int bg_gas_yellow = 0x7f0800ad;

  public static final int bg_gasstation_yellow = 0x7f0800ae;

  public static final int bg_gold = 0x7f0800af;

  public static final int bg_gradient_add_fuel = 0x7f0800b0;

  public static final int bg_gradient_discount = 0x7f0800b1;

  public static final int bg_gradient_e23a3c_e65c5e = 0x7f0800b2;

  public static final int bg_gradient_gray_title_bar = 0x7f0800b3;

  public static final int bg_gradient_qr_code_gray = 0x7f0800b4;

  public static final int bg_gradient_qr_code_red = 0x7f0800b5;

  public static final int bg_gradient_red_purple = 0x7f0800b6;

  public static final int bg_gradient_work_record = 0x7f0800b7;

  public static final int bg_gradient_yellow_corners_22 = 0x7f0800b8;

  public static final int bg_gray_14dp = 0x7f0800b9;

  public static final int bg_gray_oval = 0x7f0800ba;

  public static final int bg_half_cornor_white_white_10dp = 0x7f0800bb;

  public static final int bg_half_cornor_white_white_15dp_top = 0x7f0800bc;

  public static final int bg_horizontal_progress_bar = 0x7f0800bd;

  public static final int bg_horizontal_progress_bar_blue = 0x7f0800be;

  public static final int bg_input_bar_widget_edit_text = 0x7f0800bf;

  public static final int bg_item_filter_selector = 0x7f0800c0;

  public static final int bg_main_mark_normal = 0x7f0800c1;

  public static final int bg_main_mark_select = 0x7f0800c2;

  public static final int bg_mem = 0x7f0800c3;

  public static final int bg_message_order_btn = 0x7f0800c4;

  public static final int bg_message_system = 0x7f0800c5;

  public static final int bg_message_text_received = 0x7f0800c6;

  public static final int bg_message_text_sent = 0x7f0800c7;

  public static final int bg_modify_balance_selector = 0x7f0800c8;

  public static final int bg_new_gasstation = 0x7f0800c9;

  public static final int bg_oil_relate_selector = 0x7f0800ca;

  public static final int bg_order_empty = 0x7f0800cb;

  public static final int bg_pay_auth_detail = 0x7f0800cc;

  public static final int bg_qr_codr_inner = 0x7f0800cd;

  public static final int bg_qr_codr_out = 0x7f0800ce;

  public static final int bg_query_bank = 0x7f0800cf;

  public static final int bg_recharge_selected = 0x7f0800d0;

  public static final int bg_recharge_selector = 0x7f0800d1;

  public static final int bg_recharge_un_selected = 0x7f0800d2;

  public static final int bg_round_corner_18dp_white = 0x7f0800d3;

  public static final int bg_round_corner_2bc98c_3dp = 0x7f0800d4;

  public static final int bg_round_corner_black_10dp = 0x7f0800d5;

  public static final int bg_round_corner_d2f1e7_10dp = 0x7f0800d6;

  public static final int bg_round_corner_e23a3c_e23a3c_2dp = 0x7f0800d7;

  public static final int bg_round_corner_e23a3c_transparent_12dp = 0x7f0800d8;

  public static final int bg_round_corner_e23a3c_transparent_14dp = 0x7f0800d9;

  /**
   * Suffixes sort character by character, not by number. That is why e23a3c_transparent_25dp
   * (0x7f0800da) comes before e23a3c_transparent_3dp (0x7f0800db): '2' sorts before '3', even
   * though 25 is larger than 3.
   */
  public static final int bg_round_corner_e23a3c_transparent_25dp = 0x7f0800da;

  public static final int bg_round_corner_e23a3c_transparent_3dp = 0x7f0800db;

  public static final int bg_round_corner_e23a3c_white_22dp = 0x7f0800dc;

  public static final int bg_round_corner_e33b3e_e33b3e_3dp = 0x7f0800dd;

  public static final int bg_round_corner_e44a4c_red_1dp = 0x7f0800de;

  public static final int bg_round_corner_e62d4f_transparent_10dp = 0x7f0800df;

  public static final int bg_round_corner_f4f4f4_10dp = 0x7f0800e0;

  public static final int bg_round_corner_f5e1e1_10dp = 0x7f0800e1;

  public static final int bg_round_corner_f5f5f5_12dp = 0x7f0800e2;

  public static final int bg_round_corner_f5f5f5_4dp = 0x7f0800e3;

  public static final int bg_round_corner_f8b826_f8b826_3dp = 0x7f0800e4;

  public static final int bg_round_corner_fa5252_12dp = 0x7f0800e5;

  public static final int bg_round_corner_fa5252_3dp = 0x7f0800e6;

  public static final int bg_round_corner_fa5252_transparent_4dp = 0x7f0800e7;

  public static final int bg_round_corner_faecec_red_2dp = 0x7f0800e8;

  public static final int bg_round_corner_fceff2_10dp = 0x7f0800e9;

  public static final int bg_round_corner_fdf3f4_f6dadb_4dp = 0x7f0800ea;

  public static final int bg_round_corner_ffeae0_4dp = 0x7f0800eb;

  public static final int bg_round_corner_ffebe1_4dp = 0x7f0800ec;

  public static final int bg_round_corner_fff2e7_10dp = 0x7f0800ed;

  public static final int bg_round_corner_gradient_e23a3c_e65c5e_20dp = 0x7f0800ee;

  public static final int bg_round_corner_gray_11dp = 0x7f0800ef;

  public static final int bg_round_corner_gray_22dp = 0x7f0800f0;

  public static final int bg_round_corner_gray_transparent_6dp = 0x7f0800f1;

  public static final int bg_round_corner_gray_white_11dp = 0x7f0800f2;

  public static final int bg_round_corner_green_15dp = 0x7f0800f3;

  public static final int bg_round_corner_orange = 0x7f0800f4;

  public static final int bg_round_corner_red_15dp = 0x7f0800f5;

  public static final int bg_round_corner_red_18dp = 0x7f0800f6;

  public static final int bg_round_corner_red_22dp = 0x7f0800f7;

  public static final int bg_round_corner_red_e23a3c_22dp = 0x7f0800f8;

  public static final int bg_round_corner_red_white_11dp = 0x7f0800f9;

  public static final int bg_round_corner_red_white_15dp = 0x7f0800fa;

  public static final int bg_round_corner_select = 0x7f0800fb;

  public static final int bg_round_corner_transparent_5dp = 0x7f0800fc;

  public static final int bg_round_corner_white_10dp = 0x7f0800fd;

  public static final int bg_round_corner_white_22dp = 0x7f0800fe;

  public static final int bg_round_corner_white_gray_19dp = 0x7f0800ff;

  public static final int bg_round_corner_white_gray_4dp = 0x7f080100;

  public static final int bg_round_corner_white_transparent_12dp = 0x7f080101;

  public static final int bg_round_corner_white_white_4dp = 0x7f080102;

  public static final int bg_round_corner_white_white_6dp = 0x7f080103;

  public static final int bg_round_cornor_999999_transparent_14dp = 0x7f080104;

  public static final int bg_round_cornor_cccccc_transparent_17dp = 0x7f080105;

  public static final int bg_round_cornor_e33b3e_transparent_14dp = 0x7f080106;

  public static final int bg_round_cornor_e62d4f_17dp = 0x7f080107;

  public static final int bg_round_cornor_gray_white_3dp = 0x7f080108;

  public static final int bg_round_red_8dp = 0x7f080109;

  public static final int bg_screen_selector = 0x7f08010a;

  public static final int bg_search = 0x7f08010b;

  public static final int bg_search_empty = 0x7f08010c;

  public static final int bg_search_member = 0x7f08010d;

  public static final int bg_shadow_6dp_e2 = 0x7f08010e;

  public static final int bg_shape_gradient_confirm = 0x7f08010f;

  public static final int bg_shape_gradient_pay_auth = 0x7f080110;

  public static final int bg_shape_gradient_shop_info = 0x7f080111;

  public static final int bg_shape_oil_gun_selector = 0x7f080112;

  public static final int bg_single_downloading_dialog = 0x7f080113;

  public static final int bg_single_downloading_dialog_button = 0x7f080114;

  /**
   * The four bg_step_* fields are ordered by spelling: four (0x7f080115), one (0x7f080116), three
   * (0x7f080117), two (0x7f080118). Adding an offset to bg_step_one therefore does not step
   * through the words in their numeric sense. For example, one + 1 gives three, not two.
   */
  public static final int bg_step_four = 0x7f080115;

  public static final int bg_step_one = 0x7f080116;

  public static final int bg_step_three = 0x7f080117;

  public static final int bg_step_two = 0x7f080118;

  public static final int bg_stop_water_calibration = 0x7f080119;

  public static final int bg_switch_selector = 0x7f08011a;

  public static final int bg_switch_thumb = 0x7f08011b;

  public static final int bg_switch_trace_off = 0x7f08011c;

  public static final int bg_switch_trace_on = 0x7f08011d;

  public static final int bg_unbind = 0x7f08011e;

  public static final int bg_unbind_bank = 0x7f08011f;

  public static final int bg_update = 0x7f080120;

  public static final int bg_update_button_confirm = 0x7f080121;

  public static final int bg_update_small = 0x7f080122;

  public static final int bg_view_page_immediate_experience = 0x7f080123;

  public static final int bg_view_page_immediate_experience1 = 0x7f080124;

  public static final int bg_view_page_skip = 0x7f080125;

  public static final int bg_virtual_car_cancel = 0x7f080126;

  public static final int bg_virtual_car_confirm = 0x7f080127;

  public static final int bg_water_calibration = 0x7f080128;

  public static final int bg_white_14dp = 0x7f080129;

  public static final int bg_wx_business_personal = 0x7f08012a;

  public static final int bg_wx_business_store = 0x7f08012b;

  public static final int bg_yy_gift_select = 0x7f08012c;

  public static final int bg_zk = 0x7f08012d;

  public static final int btn_checkbox_checked_mtrl = 0x7f08012e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08012f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080130;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080131;

  public static final int btn_login = 0x7f080132;

  public static final int btn_login_new = 0x7f080133;

  public static final int btn_radio_off_mtrl = 0x7f080134;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080135;

  public static final int btn_radio_on_mtrl = 0x7f080136;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080137;

  public static final int button_red_circle = 0x7f080138;

  public static final int chahua_net = 0x7f080139;

  public static final int check_order = 0x7f08013a;

  public static final int check_store_state = 0x7f08013b;

  public static final int dash_line_gray = 0x7f08013c;

  public static final int dash_line_green = 0x7f08013d;

  public static final int dash_line_ligth_gray = 0x7f08013e;

  public static final int design_fab_background = 0x7f08013f;

  public static final int design_ic_visibility = 0x7f080140;

  public static final int design_ic_visibility_off = 0x7f080141;

  public static final int design_password_eye = 0x7f080142;

  public static final int design_snackbar_background = 0x7f080143;

  public static final int dialog_select_color = 0x7f080144;

  public static final int dianhua = 0x7f080145;

  public static final int distribution_fuel_man_back_normal = 0x7f080146;

  public static final int distribution_fuel_man_back_select = 0x7f080147;

  public static final int distribution_fuel_man_back_seleted = 0x7f080148;

  public static final int dynamicimg = 0x7f080149;

  public static final int edt_bk = 0x7f08014a;

  public static final int edt_quan_bk = 0x7f08014b;

  public static final int empty_banci = 0x7f08014c;

  public static final int fanhui = 0x7f08014d;

  public static final int firmnews = 0x7f08014e;

  public static final int flashlight_turn_off = 0x7f08014f;

  public static final int flashlight_turn_on = 0x7f080150;

  public static final int free_dialog_bg = 0x7f080151;

  public static final int fuel_point_shape = 0x7f080152;

  public static final int fuel_point_shape_red = 0x7f080153;

  public static final int fuel_worker_check = 0x7f080154;

  public static final int green_dash_line = 0x7f080155;

  public static final int head_default = 0x7f080156;

  public static final int ic_add_fuel_selected = 0x7f080157;

  public static final int ic_apply_success = 0x7f080158;

  public static final int ic_arrow_drop_down_white_24dp = 0x7f080159;

  public static final int ic_bank = 0x7f08015a;

  public static final int ic_black_more = 0x7f08015b;

  public static final int ic_btn_back = 0x7f08015c;

  public static final int ic_calendar = 0x7f08015d;

  public static final int ic_camera = 0x7f08015e;

  public static final int ic_card_more = 0x7f08015f;

  public static final int ic_cash_out = 0x7f080160;

  public static final int ic_cash_out_complete = 0x7f080161;

  public static final int ic_cash_out_completed = 0x7f080162;

  public static final int ic_cash_out_failed = 0x7f080163;

  public static final int ic_cash_out_incomplete = 0x7f080164;

  public static final int ic_cash_out_ongoing = 0x7f080165;

  public static final int ic_check_white_18dp = 0x7f080166;

  public static final int ic_checked = 0x7f080167;

  public static final int ic_checked_need = 0x7f080168;

  public static final int ic_clock_black_24dp = 0x7f080169;

  public static final int ic_dot_red = 0x7f08016a;

  public static final int ic_down = 0x7f08016b;

  public static final int ic_empty_dracula = 0x7f08016c;

  public static final int ic_empty_zhihu = 0x7f08016d;

  public static final int ic_emtpy_light = 0x7f08016e;

  public static final int ic_eye_hide = 0x7f08016f;

  public static final int ic_gif = 0x7f080170;

  public static final int ic_gzh = 0x7f080171;

  public static final int ic_id_back_default = 0x7f080172;

  public static final int ic_id_front_default = 0x7f080173;

  public static final int ic_keyboard_black_24dp = 0x7f080174;

  public static final int ic_loading_rotate = 0x7f080175;

  public static final int ic_logo_for_printer = 0x7f080176;

  public static final int ic_money_hide = 0x7f080177;

  public static final int ic_more = 0x7f080178;

  public static final int ic_mtrl_checked_circle = 0x7f080179;

  public static final int ic_mtrl_chip_checked_black = 0x7f08017a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08017b;

  public static final int ic_mtrl_chip_close_circle = 0x7f08017c;

  public static final int ic_org_default = 0x7f08017d;

  public static final int ic_pay_apply_info = 0x7f08017e;

  public static final int ic_pay_submit = 0x7f08017f;

  public static final int ic_photo_camera_white_24dp = 0x7f080180;

  public static final int ic_play_circle_outline_white_48dp = 0x7f080181;

  public static final int ic_pulltorefresh_arrow = 0x7f080182;

  public static final int ic_qr_for_printer = 0x7f080183;

  public static final int ic_qr_refresh = 0x7f080184;

  public static final int ic_question = 0x7f080185;

  public static final int ic_question_blue_more_info = 0x7f080186;

  public static final int ic_recharge_selected = 0x7f080187;

  public static final int ic_right = 0x7f080188;

  public static final int ic_right_more = 0x7f080189;

  public static final int ic_search_empty = 0x7f08018a;

  public static final int ic_special_default = 0x7f08018b;

  public static final int ic_store = 0x7f08018c;

  public static final int ic_store_licence_default = 0x7f08018d;

  public static final int ic_store_money = 0x7f08018e;

  public static final int ic_store_mt_default = 0x7f08018f;

  public static final int ic_tax_reg_default = 0x7f080190;

  public static final int ic_top_wx = 0x7f080191;

  public static final int ic_triangle_down = 0x7f080192;

  public static final int ic_triangle_up = 0x7f080193;

  public static final int ic_uncheck = 0x7f080194;

  public static final int ic_up = 0x7f080195;

  public static final int ic_wx_ali_qr_default = 0x7f080196;

  public static final int ic_wx_applet_qr_default = 0x7f080197;

  public static final int ic_xcx = 0x7f080198;

  public static final int ic_zy = 0x7f080199;

  public static final int icon_add_good = 0x7f08019a;

  public static final int icon_bluetooth = 0x7f08019b;

  public static final int icon_cash_adopt = 0x7f08019c;

  public static final int icon_cash_adopt_big = 0x7f08019d;

  public static final int icon_cash_adopt_success = 0x7f08019e;

  public static final int icon_cash_fail = 0x7f08019f;

  public static final int icon_cash_normal = 0x7f0801a0;

  public static final int icon_cash_state_fail = 0x7f0801a1;

  public static final int icon_cash_state_success = 0x7f0801a2;

  public static final int icon_cash_state_wait = 0x7f0801a3;

  public static final int icon_close = 0x7f0801a4;

  public static final int icon_ddgl = 0x7f0801a5;

  public static final int icon_del_good = 0x7f0801a6;

  public static final int icon_dh_tel = 0x7f0801a7;

  public static final int icon_fuel_worker = 0x7f0801a8;

  public static final int icon_gb = 0x7f0801a9;

  public static final int icon_gb_dh = 0x7f0801aa;

  public static final int icon_jp = 0x7f0801ab;

  public static final int icon_js = 0x7f0801ac;

  public static final int icon_ly = 0x7f0801ad;

  public static final int icon_moji = 0x7f0801ae;

  public static final int icon_open = 0x7f0801af;

  public static final int icon_phone = 0x7f0801b0;

  public static final int icon_pic = 0x7f0801b1;

  public static final int icon_ps = 0x7f0801b2;

  public static final int icon_select_local_image_qr = 0x7f0801b3;

  public static final int icon_sp = 0x7f0801b4;

  public static final int icon_top = 0x7f0801b5;

  public static final int icon_update = 0x7f0801b6;

  public static final int icon_wait = 0x7f0801b7;

  public static final int icon_wbb = 0x7f0801b8;

  public static final int icon_wdy = 0x7f0801b9;

  public static final int icon_wx_business_personal = 0x7f0801ba;

  public static final int icon_wx_business_store = 0x7f0801bb;

  public static final int icon_ybb = 0x7f0801bc;

  public static final int icon_ydy = 0x7f0801bd;

  public static final int icon_yy_dx = 0x7f0801be;

  public static final int icon_zd = 0x7f0801bf;

  public static final int icon_zk = 0x7f0801c0;

  public static final int item_chat_card_shape = 0x7f0801c1;

  public static final int item_errordetail = 0x7f0801c2;

  public static final int item_nopay_back = 0x7f0801c3;

  public static final int item_pay_back = 0x7f0801c4;

  public static final int item_stopnow = 0x7f0801c5;

  public static final int item_washstate_gary = 0x7f0801c6;

  public static final int item_washstate_yellow = 0x7f0801c7;

  public static final int layout_shape = 0x7f0801c8;

  public static final int line_black = 0x7f0801c9;

  /**
   * The twelve loading_NN names use two digits, so character order matches numeric order.
   * loading_01 is 0x7f0801ca and loading_12 is 0x7f0801d5, twelve consecutive values. If a
   * one-digit name such as loading_1 existed, it would not sort this way.
   */
  public static final int loading_01 = 0x7f0801ca;

  public static final int loading_02 = 0x7f0801cb;

  public static final int loading_03 = 0x7f0801cc;

  public static final int loading_04 = 0x7f0801cd;

  public static final int loading_05 = 0x7f0801ce;

  public static final int loading_06 = 0x7f0801cf;

  public static final int loading_07 = 0x7f0801d0;

  public static final int loading_08 = 0x7f0801d1;

  public static final int loading_09 = 0x7f0801d2;

  public static final int loading_10 = 0x7f0801d3;

  public static final int loading_11 = 0x7f0801d4;

  public static final int loading_12 = 0x7f0801d5;

  public static final int mall7 = 0x7f0801d6;

  public static final int material_cursor_drawable = 0x7f0801d7;

  public static final int material_ic_calendar_black_24dp = 0x7f0801d8;

  public static final int material_ic_clear_black_24dp = 0x7f0801d9;

  public static final int material_ic_edit_black_24dp = 0x7f0801da;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801db;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801dc;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801dd;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801de;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801df;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801e0;

  public static final int menuadd = 0x7f0801e1;

  public static final int message_red_circular = 0x7f0801e2;

  public static final int mtrl_dialog_background = 0x7f0801e3;

  public static final int mtrl_dropdown_arrow = 0x7f0801e4;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801e5;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801e6;

  public static final int mtrl_ic_cancel = 0x7f0801e7;

  public static final int mtrl_ic_error = 0x7f0801e8;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801e9;

  public static final int mtrl_popupmenu_background = 0x7f0801ea;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801eb;

  public static final int mtrl_tabs_default_indicator = 0x7f0801ec;

  public static final int my_mz = 0x7f0801ed;

  public static final int my_progress_bar_loading_drawable = 0x7f0801ee;

  public static final int my_progress_bar_loading_drawable_gray = 0x7f0801ef;

  public static final int my_ys = 0x7f0801f0;

  public static final int navigation_empty_icon = 0x7f0801f1;

  public static final int nim_audio_animation_list_left = 0x7f0801f2;

  public static final int nim_audio_animation_list_left_1 = 0x7f0801f3;

  public static final int nim_audio_animation_list_left_2 = 0x7f0801f4;

  public static final int nim_audio_animation_list_left_3 = 0x7f0801f5;

  public static final int nim_audio_animation_list_right = 0x7f0801f6;

  public static final int nim_audio_animation_list_right_1 = 0x7f0801f7;

  public static final int nim_audio_animation_list_right_2 = 0x7f0801f8;

  public static final int nim_audio_animation_list_right_3 = 0x7f0801f9;

  public static final int nim_avatar_default = 0x7f0801fa;

  public static final int nim_default_img = 0x7f0801fb;

  public static final int nim_default_img_failed = 0x7f0801fc;

  public static final int nim_dialog_toast_bg = 0x7f0801fd;

  public static final int nim_emoji_ck_bg = 0x7f0801fe;

  public static final int nim_emoji_del = 0x7f0801ff;

  public static final int nim_emoji_icon = 0x7f080200;

  public static final int nim_emoji_icon_inactive = 0x7f080201;

  public static final int nim_emoji_item_selector = 0x7f080202;

  public static final int nim_message_audio_playing_left_blue_bg = 0x7f080203;

  public static final int nim_message_audio_playing_right_blue_bg = 0x7f080204;

  public static final int nim_message_button_bottom_add_selector = 0x7f080205;

  public static final int nim_message_button_bottom_audio_selector = 0x7f080206;

  public static final int nim_message_button_bottom_emoji_selector = 0x7f080207;

  public static final int nim_message_button_bottom_send_selector = 0x7f080208;

  public static final int nim_message_button_bottom_text_selector = 0x7f080209;

  public static final int nim_message_input_edittext_box = 0x7f08020a;

  public static final int nim_message_input_emotion = 0x7f08020b;

  public static final int nim_message_input_emotion_pressed = 0x7f08020c;

  public static final int nim_message_input_keyboard = 0x7f08020d;

  public static final int nim_message_input_keyboard_pressed = 0x7f08020e;

  public static final int nim_message_input_plus = 0x7f08020f;

  public static final int nim_message_input_plus_pressed = 0x7f080210;

  public static final int nim_message_input_send_normal = 0x7f080211;

  public static final int nim_message_input_send_pressed = 0x7f080212;

  public static final int nim_message_input_voice_normal = 0x7f080213;

  public static final int nim_message_input_voice_pressed = 0x7f080214;

  public static final int nim_message_plus_photo_normal = 0x7f080215;

  public static final int nim_message_plus_photo_pressed = 0x7f080216;

  public static final int nim_message_plus_photo_selector = 0x7f080217;

  public static final int nim_message_view_bottom = 0x7f080218;

  public static final int nim_moon_page_selected = 0x7f080219;

  public static final int nim_moon_page_unselected = 0x7f08021a;

  public static final int nim_new_message_notify = 0x7f08021b;

  public static final int nim_scrollbar_handle_holo_dark = 0x7f08021c;

  public static final int nim_sticker_button_background_normal_layer_list = 0x7f08021d;

  public static final int nim_sticker_button_background_pressed_layer_list = 0x7f08021e;

  public static final int nim_view_pager_indicator_selector = 0x7f08021f;

  /**
   * Every value has 0x7f08 in its high bits, so every constant is positive and none equals 0. An
   * int variable holding 0 can never match any field here, and comparisons between these values
   * behave the same whether read as signed or unsigned.
   */
  public static final int notification_action_background = 0x7f080220;

  public static final int notification_bg = 0x7f080221;

  public static final int notification_bg_low = 0x7f080222;

  public static final int notification_bg_low_normal = 0x7f080223;

  public static final int notification_bg_low_pressed = 0x7f080224;

  public static final int notification_bg_normal = 0x7f080225;

  public static final int notification_bg_normal_pressed = 0x7f080226;

  public static final int notification_icon_background = 0x7f080227;

  public static final int notification_template_icon_bg = 0x7f080228;

  public static final int notification_template_icon_low_bg = 0x7f080229;

  public static final int notification_tile_bg = 0x7f08022a;

  public static final int notify_panel_notification_icon_bg = 0x7f08022b;

  public static final int ordernews = 0x7f08022c;

  public static final int pingpp_back = 0x7f08022d;

  public static final int pop_transfer_coupon_edit_shape = 0x7f08022e;

  public static final int press_linearlayout = 0x7f08022f;

  public static final int progress_bar_status = 0x7f080230;

  public static final int progressbar = 0x7f080231;

  public static final int progressloading = 0x7f080232;

  public static final int push_toast_down = 0x7f080233;

  public static final int push_toast_up = 0x7f080234;

  public static final int rb_message_check = 0x7f080235;

  public static final int rb_person_check = 0x7f080236;

  public static final int rb_store_check = 0x7f080237;

  /**
   * No two fields share a value, so a switch statement can have one case label per field here.
   * Because they are compile-time constants, they are allowed as case labels without a
   * duplicate-label error.
   */
  public static final int rc_ac_audio_file_icon = 0x7f080238;

  public static final int rc_ac_btn_file_download_open_button = 0x7f080239;

  public static final int rc_ac_file_preview = 0x7f08023a;

  public static final int rc_ac_other_file_icon = 0x7f08023b;

  public static final int rc_ac_ram_icon = 0x7f08023c;

  public static final int rc_ac_sd_card_icon = 0x7f08023d;

  public static final int rc_ac_text_file_icon = 0x7f08023e;

  public static final int rc_ac_video_file_icon = 0x7f08023f;

  public static final int rc_ad_list_audio_icon = 0x7f080240;

  public static final int rc_ad_list_file_checked = 0x7f080241;

  public static final int rc_ad_list_file_icon = 0x7f080242;

  public static final int rc_ad_list_file_unchecked = 0x7f080243;

  public static final int rc_ad_list_folder_icon = 0x7f080244;

  public static final int rc_ad_list_other_icon = 0x7f080245;

  public static final int rc_ad_list_pdf_icon = 0x7f080246;

  public static final int rc_ad_list_ppt_icon = 0x7f080247;

  public static final int rc_ad_list_video_icon = 0x7f080248;

  public static final int rc_add_people = 0x7f080249;

  public static final int rc_an_voice_receive = 0x7f08024a;

  public static final int rc_an_voice_sent = 0x7f08024b;

  public static final int rc_audio_toggle = 0x7f08024c;

  public static final int rc_audio_toggle_hover = 0x7f08024d;

  public static final int rc_back_icon = 0x7f08024e;

  public static final int rc_bg_item = 0x7f08024f;

  public static final int rc_bg_mentionlist_item = 0x7f080250;

  public static final int rc_bg_menu = 0x7f080251;

  public static final int rc_bg_sidebar = 0x7f080252;

  public static final int rc_bg_toast = 0x7f080253;

  public static final int rc_bg_voice_popup = 0x7f080254;

  public static final int rc_btn_download_cancel = 0x7f080255;

  public static final int rc_btn_input = 0x7f080256;

  public static final int rc_btn_open_file_normal = 0x7f080257;

  public static final int rc_btn_open_file_selected = 0x7f080258;

  public static final int rc_btn_pub_service_enter_hover = 0x7f080259;

  public static final int rc_btn_pub_service_enter_normal = 0x7f08025a;

  public static final int rc_btn_pub_service_follow_hover = 0x7f08025b;

  public static final int rc_btn_pub_service_follow_normal = 0x7f08025c;

  public static final int rc_btn_public_service_enter_selector = 0x7f08025d;

  public static final int rc_btn_public_service_unfollow_selector = 0x7f08025e;

  public static final int rc_btn_send = 0x7f08025f;

  public static final int rc_btn_send_hover = 0x7f080260;

  public static final int rc_btn_send_normal = 0x7f080261;

  public static final int rc_btn_voice = 0x7f080262;

  public static final int rc_btn_voice_hover = 0x7f080263;

  public static final int rc_btn_voice_normal = 0x7f080264;

  public static final int rc_complete = 0x7f080265;

  public static final int rc_complete_hover = 0x7f080266;

  public static final int rc_conversation_list_empty = 0x7f080267;

  public static final int rc_conversation_list_msg_send_failure = 0x7f080268;

  public static final int rc_conversation_list_msg_sending = 0x7f080269;

  public static final int rc_conversation_newmsg = 0x7f08026a;

  public static final int rc_corner_location_style = 0x7f08026b;

  public static final int rc_corner_popup_dialog_style = 0x7f08026c;

  public static final int rc_corner_style = 0x7f08026d;

  public static final int rc_corner_voice_style = 0x7f08026e;

  public static final int rc_cs_admin = 0x7f08026f;

  public static final int rc_cs_admin_hover = 0x7f080270;

  public static final int rc_cs_admin_selector = 0x7f080271;

  public static final int rc_cs_back_icon = 0x7f080272;

  public static final int rc_cs_back_press = 0x7f080273;

  public static final int rc_cs_back_selector = 0x7f080274;

  public static final int rc_cs_button_bg = 0x7f080275;

  public static final int rc_cs_button_bg_hover = 0x7f080276;

  public static final int rc_cs_close = 0x7f080277;

  public static final int rc_cs_comment_bg = 0x7f080278;

  public static final int rc_cs_corner_single_check_style = 0x7f080279;

  public static final int rc_cs_default_portrait = 0x7f08027a;

  public static final int rc_cs_delete = 0x7f08027b;

  public static final int rc_cs_evaluate_plugin = 0x7f08027c;

  public static final int rc_cs_evaluate_plugin_hover = 0x7f08027d;

  public static final int rc_cs_evaluate_selector = 0x7f08027e;

  public static final int rc_cs_follow = 0x7f08027f;

  public static final int rc_cs_follow_hover = 0x7f080280;

  public static final int rc_cs_group_cancel_normal = 0x7f080281;

  public static final int rc_cs_group_cancel_pressed = 0x7f080282;

  public static final int rc_cs_group_check = 0x7f080283;

  public static final int rc_cs_group_checkbox_selector = 0x7f080284;

  public static final int rc_cs_group_dialog_cancel_selector = 0x7f080285;

  public static final int rc_cs_group_dialog_ok_selector = 0x7f080286;

  public static final int rc_cs_group_list_divide_line = 0x7f080287;

  public static final int rc_cs_group_ok_disabled = 0x7f080288;

  public static final int rc_cs_group_ok_normal = 0x7f080289;

  public static final int rc_cs_group_ok_pressed = 0x7f08028a;

  public static final int rc_cs_group_ok_text_selector = 0x7f08028b;

  public static final int rc_cs_group_uncheck = 0x7f08028c;

  public static final int rc_cs_leave_message_bg = 0x7f08028d;

  public static final int rc_cs_leave_message_bg_hover = 0x7f08028e;

  public static final int rc_cs_leave_message_btn = 0x7f08028f;

  public static final int rc_cs_list_divider_style = 0x7f080290;

  public static final int rc_cs_ratingbar = 0x7f080291;

  public static final int rc_cs_resolved = 0x7f080292;

  public static final int rc_cs_resolved_hover = 0x7f080293;

  public static final int rc_cs_star = 0x7f080294;

  public static final int rc_cs_star_hover = 0x7f080295;

  public static final int rc_cs_submit_comment = 0x7f080296;

  public static final int rc_cs_unresolved = 0x7f080297;

  public static final int rc_cs_unresolved_hover = 0x7f080298;

  public static final int rc_default_discussion_portrait = 0x7f080299;

  public static final int rc_default_group_portrait = 0x7f08029a;

  public static final int rc_default_portrait = 0x7f08029b;

  public static final int rc_ed_pub_service_search_hover = 0x7f08029c;

  public static final int rc_ed_pub_service_search_normal = 0x7f08029d;

  public static final int rc_ed_public_service_search_selector = 0x7f08029e;

  public static final int rc_edit_text_background = 0x7f08029f;

  public static final int rc_edit_text_background_hover = 0x7f0802a0;

  public static final int rc_edit_text_background_selector = 0x7f0802a1;

  public static final int rc_emoji_grid_item_selector = 0x7f0802a2;

  public static final int rc_emotion_toggle = 0x7f0802a3;

  public static final int rc_emotion_toggle_hover = 0x7f0802a4;

  public static final int rc_emotion_toggle_selector = 0x7f0802a5;

  public static final int rc_ext_indicator = 0x7f0802a6;

  public static final int rc_ext_indicator_hover = 0x7f0802a7;

  public static final int rc_ext_location_marker = 0x7f0802a8;

  public static final int rc_ext_location_tip = 0x7f0802a9;

  public static final int rc_ext_locator = 0x7f0802aa;

  public static final int rc_ext_my_locator = 0x7f0802ab;

  public static final int rc_ext_plugin_image = 0x7f0802ac;

  public static final int rc_ext_plugin_image_pressed = 0x7f0802ad;

  public static final int rc_ext_plugin_image_selector = 0x7f0802ae;

  public static final int rc_ext_plugin_location = 0x7f0802af;

  public static final int rc_ext_plugin_location_pressed = 0x7f0802b0;

  public static final int rc_ext_plugin_location_selector = 0x7f0802b1;

  public static final int rc_ext_plugin_toggle = 0x7f0802b2;

  public static final int rc_ext_plugin_toggle_hover = 0x7f0802b3;

  public static final int rc_ext_realtime_default_avatar = 0x7f0802b4;

  public static final int rc_ext_tab_add = 0x7f0802b5;

  public static final int rc_ext_voice_btn_hover = 0x7f0802b6;

  public static final int rc_ext_voice_btn_normal = 0x7f0802b7;

  public static final int rc_file_icon_audio = 0x7f0802b8;

  public static final int rc_file_icon_cancel = 0x7f0802b9;

  public static final int rc_file_icon_else = 0x7f0802ba;

  public static final int rc_file_icon_excel = 0x7f0802bb;

  public static final int rc_file_icon_file = 0x7f0802bc;

  public static final int rc_file_icon_pdf = 0x7f0802bd;

  public static final int rc_file_icon_picture = 0x7f0802be;

  public static final int rc_file_icon_ppt = 0x7f0802bf;

  public static final int rc_file_icon_video = 0x7f0802c0;

  public static final int rc_file_icon_word = 0x7f0802c1;

  public static final int rc_fr_file_list_ad_icon_file = 0x7f0802c2;

  public static final int rc_fr_file_list_ad_icon_folder = 0x7f0802c3;

  public static final int rc_grid_camera = 0x7f0802c4;

  public static final int rc_grid_image_default = 0x7f0802c5;

  public static final int rc_ic_bubble_left = 0x7f0802c6;

  public static final int rc_ic_bubble_left_file = 0x7f0802c7;

  public static final int rc_ic_bubble_no_left = 0x7f0802c8;

  public static final int rc_ic_bubble_no_right = 0x7f0802c9;

  public static final int rc_ic_bubble_right = 0x7f0802ca;

  public static final int rc_ic_bubble_right_file = 0x7f0802cb;

  public static final int rc_ic_bubble_white = 0x7f0802cc;

  public static final int rc_ic_checkbox_full = 0x7f0802cd;

  public static final int rc_ic_checkbox_none = 0x7f0802ce;

  public static final int rc_ic_def_coversation_portrait = 0x7f0802cf;

  public static final int rc_ic_def_msg_portrait = 0x7f0802d0;

  public static final int rc_ic_def_rich_content = 0x7f0802d1;

  public static final int rc_ic_emoji_block = 0x7f0802d2;

  public static final int rc_ic_files_normal = 0x7f0802d3;

  public static final int rc_ic_files_pressed = 0x7f0802d4;

  public static final int rc_ic_files_selector = 0x7f0802d5;

  public static final int rc_ic_location = 0x7f0802d6;

  public static final int rc_ic_location_item_default = 0x7f0802d7;

  public static final int rc_ic_location_normal = 0x7f0802d8;

  public static final int rc_ic_location_pressed = 0x7f0802d9;

  public static final int rc_ic_message_block = 0x7f0802da;

  public static final int rc_ic_no = 0x7f0802db;

  public static final int rc_ic_no_hover = 0x7f0802dc;

  public static final int rc_ic_no_selector = 0x7f0802dd;

  public static final int rc_ic_notice_loading = 0x7f0802de;

  public static final int rc_ic_notice_point = 0x7f0802df;

  public static final int rc_ic_notice_wraning = 0x7f0802e0;

  public static final int rc_ic_phone_normal = 0x7f0802e1;

  public static final int rc_ic_phone_pressed = 0x7f0802e2;

  public static final int rc_ic_phone_selector = 0x7f0802e3;

  public static final int rc_ic_setting_friends_add = 0x7f0802e4;

  public static final int rc_ic_setting_friends_delete = 0x7f0802e5;

  public static final int rc_ic_star = 0x7f0802e6;

  public static final int rc_ic_star_hover = 0x7f0802e7;

  public static final int rc_ic_star_selector = 0x7f0802e8;

  public static final int rc_ic_voice_receive = 0x7f0802e9;

  public static final int rc_ic_voice_receive_play1 = 0x7f0802ea;

  public static final int rc_ic_voice_receive_play2 = 0x7f0802eb;

  public static final int rc_ic_voice_receive_play3 = 0x7f0802ec;

  public static final int rc_ic_voice_sent = 0x7f0802ed;

  public static final int rc_ic_voice_sent_play1 = 0x7f0802ee;

  public static final int rc_ic_voice_sent_play2 = 0x7f0802ef;

  public static final int rc_ic_voice_sent_play3 = 0x7f0802f0;

  /**
   * rc_ic_volume_0 through rc_ic_volume_8 hold the consecutive values 0x7f0802f1 through
   * 0x7f0802f9. As listed, rc_ic_volume_0 + n equals the field for n, for n from 0 to 8. For
   * example, 0x7f0802f1 + 4 = 0x7f0802f5, which is rc_ic_volume_4. This holds only while the
   * values stay as they are written here.
   */
  public static final int rc_ic_volume_0 = 0x7f0802f1;

  public static final int rc_ic_volume_1 = 0x7f0802f2;

  public static final int rc_ic_volume_2 = 0x7f0802f3;

  public static final int rc_ic_volume_3 = 0x7f0802f4;

  public static final int rc_ic_volume_4 = 0x7f0802f5;

  public static final int rc_ic_volume_5 = 0x7f0802f6;

  public static final int rc_ic_volume_6 = 0x7f0802f7;

  public static final int rc_ic_volume_7 = 0x7f0802f8;

  public static final int rc_ic_volume_8 = 0x7f0802f9;

  public static final int rc_ic_volume_cancel = 0x7f0802fa;

  public static final int rc_ic_volume_wraning = 0x7f0802fb;

  public static final int rc_ic_warning = 0x7f0802fc;

  public static final int rc_ic_yes = 0x7f0802fd;

  public static final int rc_ic_yes_hover = 0x7f0802fe;

  public static final int rc_ic_yes_selector = 0x7f0802ff;

  public static final int rc_icon_admin = 0x7f080300;

  public static final int rc_icon_admin_hover = 0x7f080301;

  public static final int rc_icon_emoji_delete = 0x7f080302;

  public static final int rc_icon_rt_message_left = 0x7f080303;

  public static final int rc_icon_rt_message_right = 0x7f080304;

  public static final int rc_image_default = 0x7f080305;

  public static final int rc_image_error = 0x7f080306;

  public static final int rc_img_camera = 0x7f080307;

  public static final int rc_input_sub_menu_bg = 0x7f080308;

  public static final int rc_item_list_selector = 0x7f080309;

  public static final int rc_item_top_list_selector = 0x7f08030a;

  public static final int rc_keyboard = 0x7f08030b;

  public static final int rc_keyboard_hover = 0x7f08030c;

  public static final int rc_keyboard_selector = 0x7f08030d;

  public static final int rc_loading = 0x7f08030e;

  public static final int rc_mebmer_delete = 0x7f08030f;

  public static final int rc_menu_background_selector = 0x7f080310;

  public static final int rc_menu_keyboard = 0x7f080311;

  public static final int rc_menu_keyboard_hover = 0x7f080312;

  public static final int rc_menu_keyboard_selector = 0x7f080313;

  public static final int rc_menu_text = 0x7f080314;

  public static final int rc_menu_text_hover = 0x7f080315;

  public static final int rc_menu_text_selector = 0x7f080316;

  public static final int rc_menu_trangle = 0x7f080317;

  public static final int rc_message_checkbox = 0x7f080318;

  public static final int rc_no = 0x7f080319;

  public static final int rc_no_hover = 0x7f08031a;

  public static final int rc_notification_connecting = 0x7f08031b;

  public static final int rc_notification_connecting_animated = 0x7f08031c;

  public static final int rc_notification_network_available = 0x7f08031d;

  public static final int rc_origin_check_nor = 0x7f08031e;

  public static final int rc_origin_check_sel = 0x7f08031f;

  public static final int rc_pb_file_download_progress = 0x7f080320;

  public static final int rc_pb_file_download_progress_background = 0x7f080321;

  public static final int rc_pb_file_download_progress_progress = 0x7f080322;

  public static final int rc_picsel_back_normal = 0x7f080323;

  public static final int rc_picsel_back_pressed = 0x7f080324;

  public static final int rc_picsel_catalog_pic_shadow = 0x7f080325;

  public static final int rc_picsel_catalog_selected = 0x7f080326;

  public static final int rc_picsel_empty_pic = 0x7f080327;

  public static final int rc_picsel_pictype_normal = 0x7f080328;

  public static final int rc_plugin_default = 0x7f080329;

  public static final int rc_plugin_toggle_selector = 0x7f08032a;

  public static final int rc_praise = 0x7f08032b;

  public static final int rc_praise_hover = 0x7f08032c;

  public static final int rc_progress_sending_style = 0x7f08032d;

  public static final int rc_public_service_menu_bg = 0x7f08032e;

  public static final int rc_radio_button_off = 0x7f08032f;

  public static final int rc_radio_button_on = 0x7f080330;

  public static final int rc_read_receipt = 0x7f080331;

  public static final int rc_read_receipt_request = 0x7f080332;

  public static final int rc_read_receipt_request_button = 0x7f080333;

  public static final int rc_read_receipt_request_hover = 0x7f080334;

  public static final int rc_real_time_location_exit = 0x7f080335;

  public static final int rc_real_time_location_hide = 0x7f080336;

  public static final int rc_receive_voice_one = 0x7f080337;

  public static final int rc_receive_voice_three = 0x7f080338;

  public static final int rc_receive_voice_two = 0x7f080339;

  public static final int rc_rt_loc_myself = 0x7f08033a;

  public static final int rc_rt_loc_other = 0x7f08033b;

  public static final int rc_rt_location_arrow = 0x7f08033c;

  public static final int rc_rt_location_bar = 0x7f08033d;

  public static final int rc_sel_picsel_toolbar_back = 0x7f08033e;

  public static final int rc_sel_picsel_toolbar_send = 0x7f08033f;

  public static final int rc_select_check_nor = 0x7f080340;

  public static final int rc_select_check_sel = 0x7f080341;

  public static final int rc_selector_grid_camera_mask = 0x7f080342;

  public static final int rc_selector_title_back_press = 0x7f080343;

  public static final int rc_selector_title_pic_back_press = 0x7f080344;

  public static final int rc_send_toggle = 0x7f080345;

  public static final int rc_send_toggle_hover = 0x7f080346;

  public static final int rc_send_toggle_selector = 0x7f080347;

  public static final int rc_send_voice_one = 0x7f080348;

  public static final int rc_send_voice_three = 0x7f080349;

  public static final int rc_send_voice_two = 0x7f08034a;

  public static final int rc_sp_grid_mask = 0x7f08034b;

  public static final int rc_switch_btn = 0x7f08034c;

  public static final int rc_tab_emoji = 0x7f08034d;

  public static final int rc_unread_count_bg = 0x7f08034e;

  public static final int rc_unread_msg_arrow = 0x7f08034f;

  public static final int rc_unread_msg_bg_style = 0x7f080350;

  public static final int rc_unread_remind_list_count = 0x7f080351;

  public static final int rc_unread_remind_without_count = 0x7f080352;

  public static final int rc_voice_icon_left = 0x7f080353;

  public static final int rc_voice_icon_right = 0x7f080354;

  public static final int rc_voice_input_selector = 0x7f080355;

  public static final int rc_voice_input_toggle = 0x7f080356;

  public static final int rc_voice_input_toggle_hover = 0x7f080357;

  public static final int rc_voice_toggle_selector = 0x7f080358;

  public static final int rc_voice_unread = 0x7f080359;

  public static final int rc_voide_message_unread = 0x7f08035a;

  public static final int rc_white_bg_shape = 0x7f08035b;

  public static final int red_point_shape = 0x7f08035c;

  public static final int select_agree = 0x7f08035d;

  public static final int select_baby_fenlei = 0x7f08035e;

  public static final int select_baby_order = 0x7f08035f;

  public static final int select_cash = 0x7f080360;

  public static final int select_evaluate = 0x7f080361;

  public static final int select_open = 0x7f080362;

  public static final int select_open_or_close = 0x7f080363;

  public static final int select_present = 0x7f080364;

  public static final int selector_store_state = 0x7f080365;

  public static final int seleter_shoppingcartcx = 0x7f080366;

  public static final int shadow = 0x7f080367;

  public static final int shape_close_store = 0x7f080368;

  public static final int shape_dialog = 0x7f080369;

  public static final int shape_dialog_editor_cancel = 0x7f08036a;

  public static final int shape_dialog_editor_ok = 0x7f08036b;

  public static final int shape_dialog_no = 0x7f08036c;

  /**
   * shape_ensure1 through shape_ensure6 run from 0x7f08036d to 0x7f080372. Six one-digit suffixes
   * keep numeric order only because none of them reaches two digits.
   */
  public static final int shape_ensure1 = 0x7f08036d;

  public static final int shape_ensure2 = 0x7f08036e;

  public static final int shape_ensure3 = 0x7f08036f;

  public static final int shape_ensure4 = 0x7f080370;

  public static final int shape_ensure5 = 0x7f080371;

  public static final int shape_ensure6 = 0x7f080372;

  public static final int shape_evaluate = 0x7f080373;

  public static final int shape_evaluatea = 0x7f080374;

  public static final int shape_gray = 0x7f080375;

  public static final int shape_keyword = 0x7f080376;

  public static final int shape_open_store = 0x7f080377;

  public static final int shape_open_store2 = 0x7f080378;

  public static final int shape_order_new = 0x7f080379;

  public static final int shape_point_select = 0x7f08037a;

  public static final int shape_point_unselect = 0x7f08037b;

  public static final int shape_refund = 0x7f08037c;

  public static final int shape_search = 0x7f08037d;

  public static final int shape_smscode = 0x7f08037e;

  public static final int shape_smscode2 = 0x7f08037f;

  public static final int shape_tab_divider = 0x7f080380;

  public static final int shape_transport = 0x7f080381;

  public static final int shape_transport_default = 0x7f080382;

  public static final int shape_use = 0x7f080383;

  public static final int shape_white_window = 0x7f080384;

  public static final int shape_window = 0x7f080385;

  public static final int shape_window_order = 0x7f080386;

  public static final int shpe_querpl = 0x7f080387;

  public static final int shpe_querpl2 = 0x7f080388;

  public static final int slidinguppanel_above_shadow = 0x7f080389;

  public static final int slidinguppanel_below_shadow = 0x7f08038a;

  public static final int slocation6 = 0x7f08038b;

  public static final int sreturn = 0x7f08038c;

  public static final int swdian = 0x7f08038d;

  public static final int systemnews = 0x7f08038e;

  public static final int test_custom_background = 0x7f08038f;

  public static final int textchane = 0x7f080390;

  public static final int textchanesms = 0x7f080391;

  public static final int tips_bg = 0x7f080392;

  public static final int tooltip_frame_dark = 0x7f080393;

  public static final int tooltip_frame_light = 0x7f080394;

  public static final int tv_search_bk_new = 0x7f080395;

  /**
   * Names from u1f004 onward sort character by character, with digits before letters. So u1f6bf
   * (0x7f080405) comes just before u23f0 (0x7f080406), because the second characters '1' and '2'
   * decide the order before the remaining characters are compared.
   */
  public static final int u1f004 = 0x7f080396;

  public static final int u1f30f = 0x7f080397;

  public static final int u1f319 = 0x7f080398;

  public static final int u1f332 = 0x7f080399;

  public static final int u1f339 = 0x7f08039a;

  public static final int u1f33b = 0x7f08039b;

  public static final int u1f349 = 0x7f08039c;

  public static final int u1f356 = 0x7f08039d;

  public static final int u1f35a = 0x7f08039e;

  public static final int u1f366 = 0x7f08039f;

  public static final int u1f36b = 0x7f0803a0;

  public static final int u1f377 = 0x7f0803a1;

  public static final int u1f37b = 0x7f0803a2;

  public static final int u1f381 = 0x7f0803a3;

  public static final int u1f382 = 0x7f0803a4;

  public static final int u1f384 = 0x7f0803a5;

  public static final int u1f389 = 0x7f0803a6;

  public static final int u1f393 = 0x7f0803a7;

  public static final int u1f3a4 = 0x7f0803a8;

  public static final int u1f3b2 = 0x7f0803a9;

  public static final int u1f3b5 = 0x7f0803aa;

  public static final int u1f3c0 = 0x7f0803ab;

  public static final int u1f3c2 = 0x7f0803ac;

  public static final int u1f3e1 = 0x7f0803ad;

  public static final int u1f434 = 0x7f0803ae;

  public static final int u1f436 = 0x7f0803af;

  public static final int u1f437 = 0x7f0803b0;

  public static final int u1f44a = 0x7f0803b1;

  public static final int u1f44c = 0x7f0803b2;

  public static final int u1f44d = 0x7f0803b3;

  public static final int u1f44e = 0x7f0803b4;

  public static final int u1f44f = 0x7f0803b5;

  public static final int u1f451 = 0x7f0803b6;

  public static final int u1f46a = 0x7f0803b7;

  public static final int u1f46b = 0x7f0803b8;

  public static final int u1f47b = 0x7f0803b9;

  public static final int u1f47c = 0x7f0803ba;

  public static final int u1f47d = 0x7f0803bb;

  public static final int u1f47f = 0x7f0803bc;

  public static final int u1f484 = 0x7f0803bd;

  public static final int u1f48a = 0x7f0803be;

  public static final int u1f48b = 0x7f0803bf;

  public static final int u1f48d = 0x7f0803c0;

  public static final int u1f494 = 0x7f0803c1;

  public static final int u1f4a1 = 0x7f0803c2;

  public static final int u1f4a2 = 0x7f0803c3;

  public static final int u1f4a3 = 0x7f0803c4;

  public static final int u1f4a4 = 0x7f0803c5;

  public static final int u1f4a9 = 0x7f0803c6;

  public static final int u1f4aa = 0x7f0803c7;

  public static final int u1f4b0 = 0x7f0803c8;

  public static final int u1f4da = 0x7f0803c9;

  public static final int u1f4de = 0x7f0803ca;

  public static final int u1f4e2 = 0x7f0803cb;

  public static final int u1f525 = 0x7f0803cc;

  public static final int u1f52b = 0x7f0803cd;

  public static final int u1f556 = 0x7f0803ce;

  public static final int u1f600 = 0x7f0803cf;

  public static final int u1f601 = 0x7f0803d0;

  public static final int u1f602 = 0x7f0803d1;

  public static final int u1f603 = 0x7f0803d2;

  public static final int u1f605 = 0x7f0803d3;

  public static final int u1f606 = 0x7f0803d4;

  public static final int u1f607 = 0x7f0803d5;

  public static final int u1f608 = 0x7f0803d6;

  public static final int u1f609 = 0x7f0803d7;

  public static final int u1f60a = 0x7f0803d8;

  public static final int u1f60b = 0x7f0803d9;

  public static final int u1f60c = 0x7f0803da;

  public static final int u1f60d = 0x7f0803db;

  public static final int u1f60e = 0x7f0803dc;

  public static final int u1f60f = 0x7f0803dd;

  public static final int u1f611 = 0x7f0803de;

  public static final int u1f612 = 0x7f0803df;

  public static final int u1f613 = 0x7f0803e0;

  public static final int u1f614 = 0x7f0803e1;

  public static final int u1f615 = 0x7f0803e2;

  public static final int u1f616 = 0x7f0803e3;

  public static final int u1f618 = 0x7f0803e4;

  public static final int u1f61a = 0x7f0803e5;

  public static final int u1f61c = 0x7f0803e6;

  public static final int u1f61d = 0x7f0803e7;

  public static final int u1f61e = 0x7f0803e8;

  public static final int u1f61f = 0x7f0803e9;

  public static final int u1f621 = 0x7f0803ea;

  public static final int u1f622 = 0x7f0803eb;

  public static final int u1f623 = 0x7f0803ec;

  public static final int u1f624 = 0x7f0803ed;

  public static final int u1f628 = 0x7f0803ee;

  public static final int u1f629 = 0x7f0803ef;

  public static final int u1f62a = 0x7f0803f0;

  public static final int u1f62b = 0x7f0803f1;

  public static final int u1f62c = 0x7f0803f2;

  public static final int u1f62d = 0x7f0803f3;

  public static final int u1f62e = 0x7f0803f4;

  public static final int u1f62f = 0x7f0803f5;

  public static final int u1f630 = 0x7f0803f6;

  public static final int u1f631 = 0x7f0803f7;

  public static final int u1f632 = 0x7f0803f8;

  public static final int u1f633 = 0x7f0803f9;

  public static final int u1f634 = 0x7f0803fa;

  public static final int u1f635 = 0x7f0803fb;

  public static final int u1f636 = 0x7f0803fc;

  public static final int u1f637 = 0x7f0803fd;

  public static final int u1f648 = 0x7f0803fe;

  public static final int u1f649 = 0x7f0803ff;

  public static final int u1f64a = 0x7f080400;

  public static final int u1f64f = 0x7f080401;

  public static final int u1f680 = 0x7f080402;

  public static final int u1f6ab = 0x7f080403;

  public static final int u1f6b2 = 0x7f080404;

  public static final int u1f6bf = 0x7f080405;

  public static final int u23f0 = 0x7f080406;

  public static final int u23f3 = 0x7f080407;

  public static final int u2600 = 0x7f080408;

  public static final int u2601 = 0x7f080409;

  public static final int u2614 = 0x7f08040a;

  public static final int u2615 = 0x7f08040b;

  public static final int u261d = 0x7f08040c;

  public static final int u263a = 0x7f08040d;

  public static final int u26a1 = 0x7f08040e;

  public static final int u26bd = 0x7f08040f;

  public static final int u26c4 = 0x7f080410;

  public static final int u26c5 = 0x7f080411;

  public static final int u270a = 0x7f080412;

  public static final int u270b = 0x7f080413;

  public static final int u270c = 0x7f080414;

  public static final int u270f = 0x7f080415;

  public static final int u2744 = 0x7f080416;

  public static final int u2b50 = 0x7f080417;

  /**
   * The water_calibration_* fields sort as four, four_t, one, three, two. four is 0x7f080418,
   * four_t is 0x7f080419 (the prefix rule puts it straight after four), one is 0x7f08041a, three
   * is 0x7f08041b and two is 0x7f08041c. Their values do not follow the numbers the words name.
   */
  public static final int water_calibration_four = 0x7f080418;

  public static final int water_calibration_four_t = 0x7f080419;

  public static final int water_calibration_one = 0x7f08041a;

  public static final int water_calibration_three = 0x7f08041b;

  public static final int water_calibration_two = 0x7f08041c;

  public static final int welcome_bg = 0x7f08041d;

  public static final int xiaoxi = 0x7f08041e;

  public static final int xichejiguzhang = 0x7f08041f;

  /**
   * The last and highest value. 0x7f080420 minus 0x7f080000 gives 0x420, which is 1056. Counting
   * from position 6 to position 1056 inclusive gives 1056 − 6 + 1 = 1051 constants.
   */
  public static final int zhangdan = 0x7f080420;

  /**
   * Making the only constructor private means no instance can exist, so the fields are reachable
   * only through the class name.
   */
  private R$drawable() {
  }
}
