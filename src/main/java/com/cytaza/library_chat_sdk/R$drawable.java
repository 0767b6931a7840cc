/*
 * Holds one named int constant for each drawable entry, 136 in all, in a single class that cannot
 * be instantiated. Code elsewhere reads these constants by name; nothing here holds state or runs
 * logic. The names are sorted alphabetically and the values rise in the same order. All of them
 * share the 0x7f08 upper half and differ only in their low 16 bits, so each name maps to exactly
 * one distinct number.
 */
package com.cytaza.library_chat_sdk;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside, and every member is static and reached as R$drawable.name.
 */
public final class R$drawable {
  /**
   * Because these are public static final ints set from literals, they are compile-time constants,
   * and javac copies the value into every class that reads them. Changing a value here without
   * recompiling those callers leaves them using the old number. This first entry has a low half of
   * 0x0007, which is 7.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  /**
   * Number suffixes in names do not carry into the values: the _00001 entry is 0x7f080014 and the
   * _00012 entry below is 0x7f080015, only one apart.
   */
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
  
  /**
   * The values are not contiguous: this entry is 0x7f080055 and the next is 0x7f08005b, a step of
   * 6. Code must therefore never derive one ID from another by adding an offset.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  public static final int avd_hide_password = 0x7f08005b;
  
  public static final int avd_show_password = 0x7f08005c;
  
  /**
   * A larger jump lands here, from 0x7f08005c above to 0x7f08012e, a gap of 210 in the low half,
   * yet order by name still matches order by value.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08012e;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08012f;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080130;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080131;
  
  public static final int btn_radio_off_mtrl = 0x7f080134;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080135;
  
  public static final int btn_radio_on_mtrl = 0x7f080136;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080137;
  
  public static final int design_fab_background = 0x7f08013f;
  
  public static final int design_ic_visibility = 0x7f080140;
  
  public static final int design_ic_visibility_off = 0x7f080141;
  
  public static final int design_password_eye = 0x7f080142;
  
  public static final int design_snackbar_background = 0x7f080143;
  
  /**
   * Names that sit next to each other need not have neighbouring values: this is 0x7f080169, while
   * ic_keyboard_black_24dp below is 0x7f080174, eleven apart.
   */
  public static final int ic_clock_black_24dp = 0x7f080169;
  
  public static final int ic_keyboard_black_24dp = 0x7f080174;
  
  public static final int ic_mtrl_checked_circle = 0x7f080179;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f08017a;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08017b;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08017c;
  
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
  
  /**
   * The entries from here through mtrl_tabs_default_indicator are consecutive, running 0x7f0801e3
   * to 0x7f0801ec, ten values each one apart.
   */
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
  
  public static final int navigation_empty_icon = 0x7f0801f1;
  
  /**
   * The notification entries run from 0x7f080220 to 0x7f08022b without gaps, twelve values
   * counting notify_panel_notification_icon_bg.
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
  
  /**
   * The value 0x7f08038f sits well above the notification block, with a low half of 0x038f, which
   * is 911.
   */
  public static final int test_custom_background = 0x7f08038f;
  
  public static final int tooltip_frame_dark = 0x7f080393;
  
  /**
   * This is the last and largest value, 0x7f080394, with a low half of 916. Because every constant
   * here is a distinct compile-time constant, they can serve as switch case labels without
   * duplicate-label errors.
   */
  public static final int tooltip_frame_light = 0x7f080394;
  
  /**
   * The constructor is private and empty, so the class serves only as a namespace for the
   * constants, and its own code creates no instance either.
   */
  private R$drawable() {}
}
