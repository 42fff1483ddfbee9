/*
 * Maps drawable resource names to integer ids through 180 public static final int constants, read
 * by other code wherever a drawable id is expected. The names appear in alphabetical order and the
 * ids rise with them, from 2131165235 on the first entry to 2131165721 on the last, but the
 * sequence skips several stretches of values. No two constants share a value, so any of them can
 * serve as a distinct switch case label. Each initializer is a constant expression, so javac
 * inlines the value into every class that uses it, and edits here only reach those classes after
 * they are recompiled.
 */
package app.resources;

// Resource ids for drawable resources.
public final class DrawableResources {
    /**
     * The abc_ group is a contiguous run: 2131165235 through 2131165313 gives 79 ids for the 79
     * names up to abc_vector_test, each exactly one above the previous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165235;
    public static final int abc_action_bar_item_background_material = 2131165236;
    public static final int abc_btn_borderless_material = 2131165237;
    public static final int abc_btn_check_material = 2131165238;
    public static final int abc_btn_check_material_anim = 2131165239;
    /**
     * Names that differ only in a numeric suffix, like _000 and _015 here, are separate resources
     * with consecutive ids, 2131165240 and 2131165241, so the suffix is not an offset that could
     * be added to a base id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165240;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165241;
    public static final int abc_btn_colored_material = 2131165242;
    public static final int abc_btn_default_mtrl_shape = 2131165243;
    public static final int abc_btn_radio_material = 2131165244;
    public static final int abc_btn_radio_material_anim = 2131165245;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165246;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165247;
    /**
     * Likewise the switch entries ending in 00001 and 00012 are only one id apart, 2131165248 and
     * 2131165249, although their suffixes differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165248;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165249;
    public static final int abc_cab_background_internal_bg = 2131165250;
    public static final int abc_cab_background_top_material = 2131165251;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165252;
    public static final int abc_control_background_material = 2131165253;
    public static final int abc_dialog_material_background = 2131165254;
    public static final int abc_edit_text_material = 2131165255;
    public static final int abc_ic_ab_back_material = 2131165256;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165257;
    public static final int abc_ic_clear_material = 2131165258;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165259;
    public static final int abc_ic_go_search_api_material = 2131165260;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165261;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165262;
    public static final int abc_ic_menu_overflow_material = 2131165263;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165264;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165265;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165266;
    public static final int abc_ic_search_api_material = 2131165267;
    public static final int abc_ic_voice_search_api_material = 2131165268;
    public static final int abc_item_background_holo_dark = 2131165269;
    public static final int abc_item_background_holo_light = 2131165270;
    public static final int abc_list_divider_material = 2131165271;
    public static final int abc_list_divider_mtrl_alpha = 2131165272;
    public static final int abc_list_focused_holo = 2131165273;
    public static final int abc_list_longpressed_holo = 2131165274;
    public static final int abc_list_pressed_holo_dark = 2131165275;
    public static final int abc_list_pressed_holo_light = 2131165276;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165277;
    public static final int abc_list_selector_background_transition_holo_light = 2131165278;
    public static final int abc_list_selector_disabled_holo_dark = 2131165279;
    public static final int abc_list_selector_disabled_holo_light = 2131165280;
    public static final int abc_list_selector_holo_dark = 2131165281;
    public static final int abc_list_selector_holo_light = 2131165282;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165283;
    public static final int abc_popup_background_mtrl_mult = 2131165284;
    public static final int abc_ratingbar_indicator_material = 2131165285;
    public static final int abc_ratingbar_material = 2131165286;
    public static final int abc_ratingbar_small_material = 2131165287;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165288;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165289;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165290;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165291;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165292;
    public static final int abc_seekbar_thumb_material = 2131165293;
    public static final int abc_seekbar_tick_mark_material = 2131165294;
    public static final int abc_seekbar_track_material = 2131165295;
    public static final int abc_spinner_mtrl_am_alpha = 2131165296;
    public static final int abc_spinner_textfield_background_material = 2131165297;
    public static final int abc_star_black_48dp = 2131165298;
    public static final int abc_star_half_black_48dp = 2131165299;
    public static final int abc_switch_thumb_material = 2131165300;
    public static final int abc_switch_track_mtrl_alpha = 2131165301;
    public static final int abc_tab_indicator_material = 2131165302;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165303;
    public static final int abc_text_cursor_material = 2131165304;
    public static final int abc_text_select_handle_left_mtrl = 2131165305;
    public static final int abc_text_select_handle_middle_mtrl = 2131165306;
    public static final int abc_text_select_handle_right_mtrl = 2131165307;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165308;
    public static final int abc_textfield_default_mtrl_alpha = 2131165309;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165310;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165311;
    public static final int abc_textfield_search_material = 2131165312;
    public static final int abc_vector_test = 2131165313;
    /**
     * avd_show_password ends at 2131165315 and the next constant, btn_checkbox_checked_mtrl,
     * starts at 2131165320, so the sequence has its first jump here; code must refer to ids by
     * name and never step from one constant to the next by adding one.
     */
    public static final int avd_hide_password = 2131165314;
    public static final int avd_show_password = 2131165315;
    /**
     * The eight btn_ entries from 2131165320 to 2131165327 are contiguous again.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165320;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165321;
    public static final int btn_checkbox_unchecked_mtrl = 2131165322;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165323;
    public static final int btn_radio_off_mtrl = 2131165324;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165325;
    public static final int btn_radio_on_mtrl = 2131165326;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165327;
    /**
     * The design_ ids resume at 2131165365, 38 values after 2131165327, and run unbroken through
     * 2131165369 for these five names.
     */
    public static final int design_fab_background = 2131165365;
    public static final int design_ic_visibility = 2131165366;
    public static final int design_ic_visibility_off = 2131165367;
    public static final int design_password_eye = 2131165368;
    public static final int design_snackbar_background = 2131165369;
    /**
     * The ic_ entries are sparse: 2131165382, then 2131165412 and 2131165413, then 2131165425, so
     * neighbouring names here can be thirty ids apart.
     */
    public static final int ic_arrow_back_black_24 = 2131165382;
    public static final int ic_clear_black_24 = 2131165412;
    public static final int ic_clock_black_24dp = 2131165413;
    public static final int ic_keyboard_black_24dp = 2131165425;
    public static final int ic_m3_chip_check = 2131165435;
    public static final int ic_m3_chip_checked_circle = 2131165436;
    public static final int ic_m3_chip_close = 2131165437;
    /**
     * Within the chip icons 2131165438 is skipped, between ic_m3_chip_close at 2131165437 and
     * ic_mtrl_checked_circle at 2131165439.
     */
    public static final int ic_mtrl_checked_circle = 2131165439;
    public static final int ic_mtrl_chip_checked_black = 2131165440;
    public static final int ic_mtrl_chip_checked_circle = 2131165441;
    public static final int ic_mtrl_chip_close_circle = 2131165442;
    /**
     * ic_search_black_24 at 2131165457 is followed by m3_appbar_background at 2131165481, a gap of
     * 24.
     */
    public static final int ic_search_black_24 = 2131165457;
    /**
     * From m3_appbar_background at 2131165481 to notify_panel_notification_icon_bg at 2131165551
     * every value is used: 71 names for 71 ids, covering the m3_, material_, mtrl_, navigation_
     * and notification groups.
     */
    public static final int m3_appbar_background = 2131165481;
    public static final int m3_avd_hide_password = 2131165482;
    public static final int m3_avd_show_password = 2131165483;
    public static final int m3_password_eye = 2131165484;
    public static final int m3_popupmenu_background_overlay = 2131165485;
    public static final int m3_radiobutton_ripple = 2131165486;
    public static final int m3_selection_control_ripple = 2131165487;
    public static final int m3_tabs_background = 2131165488;
    public static final int m3_tabs_line_indicator = 2131165489;
    public static final int m3_tabs_rounded_line_indicator = 2131165490;
    public static final int m3_tabs_transparent_background = 2131165491;
    public static final int material_cursor_drawable = 2131165492;
    public static final int material_ic_calendar_black_24dp = 2131165493;
    public static final int material_ic_clear_black_24dp = 2131165494;
    public static final int material_ic_edit_black_24dp = 2131165495;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165496;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165497;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165498;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165499;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165500;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165501;
    public static final int mtrl_bottomsheet_drag_handle = 2131165502;
    public static final int mtrl_checkbox_button = 2131165503;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131165504;
    public static final int mtrl_checkbox_button_icon = 2131165505;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165506;
    /**
     * The checkbox icon transition names give each direction of a state change its own id, for
     * example checked_unchecked is 2131165507 while unchecked_checked is 2131165510.
     */
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165507;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165508;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165509;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165510;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165511;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131165512;
    public static final int mtrl_dialog_background = 2131165513;
    public static final int mtrl_dropdown_arrow = 2131165514;
    public static final int mtrl_ic_arrow_drop_down = 2131165515;
    public static final int mtrl_ic_arrow_drop_up = 2131165516;
    public static final int mtrl_ic_cancel = 2131165517;
    public static final int mtrl_ic_check_mark = 2131165518;
    public static final int mtrl_ic_checkbox_checked = 2131165519;
    public static final int mtrl_ic_checkbox_unchecked = 2131165520;
    public static final int mtrl_ic_error = 2131165521;
    public static final int mtrl_ic_indeterminate = 2131165522;
    public static final int mtrl_navigation_bar_item_background = 2131165523;
    public static final int mtrl_popupmenu_background = 2131165524;
    public static final int mtrl_popupmenu_background_overlay = 2131165525;
    public static final int mtrl_switch_thumb = 2131165526;
    public static final int mtrl_switch_thumb_checked = 2131165527;
    /**
     * The switch thumb names follow the same scheme, and because ordering follows spelling,
     * checked_pressed sits at 2131165528 while pressed_checked sits at 2131165531; the id order
     * says nothing about state order.
     */
    public static final int mtrl_switch_thumb_checked_pressed = 2131165528;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131165529;
    public static final int mtrl_switch_thumb_pressed = 2131165530;
    public static final int mtrl_switch_thumb_pressed_checked = 2131165531;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165532;
    public static final int mtrl_switch_thumb_unchecked = 2131165533;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131165534;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165535;
    public static final int mtrl_switch_track = 2131165536;
    public static final int mtrl_switch_track_decoration = 2131165537;
    public static final int mtrl_tabs_default_indicator = 2131165538;
    public static final int navigation_empty_icon = 2131165539;
    public static final int notification_action_background = 2131165540;
    public static final int notification_bg = 2131165541;
    public static final int notification_bg_low = 2131165542;
    public static final int notification_bg_low_normal = 2131165543;
    public static final int notification_bg_low_pressed = 2131165544;
    public static final int notification_bg_normal = 2131165545;
    public static final int notification_bg_normal_pressed = 2131165546;
    public static final int notification_icon_background = 2131165547;
    public static final int notification_template_icon_bg = 2131165548;
    public static final int notification_template_icon_low_bg = 2131165549;
    public static final int notification_tile_bg = 2131165550;
    public static final int notify_panel_notification_icon_bg = 2131165551;
    /**
     * test_level_drawable jumps to 2131165719, 168 above 2131165551 on the line before, the widest
     * gap in this class.
     */
    public static final int test_level_drawable = 2131165719;
    public static final int tooltip_frame_dark = 2131165720;
    /**
     * tooltip_frame_light holds 2131165721, the largest id here; it and every other value stay
     * below Integer.MAX_VALUE, 2147483647, so all ids fit a signed int without wrapping.
     */
    public static final int tooltip_frame_light = 2131165721;
}
