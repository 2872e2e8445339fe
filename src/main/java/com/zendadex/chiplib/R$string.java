/*
 * Holds a fixed int identifier for each string name, again as public static final int fields with
 * no methods. Inline-initialized fields are compile-time constants copied into callers. app_name,
 * launch_activity, location_updated and remove_location_updates are instead blank finals assigned
 * by the static block and read at runtime. Values rise with the alphabetical order of the names;
 * the smallest, 2131820546, is above the largest drawable value 2131231394, so no value here
 * repeats one in R$drawable.
 */
package com.zendadex.chiplib;

/**
 * Like R$drawable, final with only static fields, and referred to in source under its dollar-sign
 * name.
 */
public final class R$string {
    /**
     * The 27 fields from here through abc_toolbar_collapse_description are contiguous, 2131820546
     * to 2131820572, a difference of 26.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;
    /**
     * Blank final assigned 2131820596 in the static block, one below
     * appbar_scrolling_view_behavior at 2131820597, so it keeps its place in the ascending order;
     * as a non-constant it cannot be a switch case label.
     */
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 2131820597;
    /**
     * After 2131820597 the value jumps to 2131820629, then to 2131820652, so neighbouring names
     * need not have neighbouring values.
     */
    public static final int bottom_sheet_behavior = 2131820629;
    public static final int character_counter_content_description = 2131820652;
    public static final int character_counter_overflowed_content_description = 2131820653;
    public static final int character_counter_pattern = 2131820654;
    /**
     * chip_text sits at 2131820656, two above character_counter_pattern at 2131820654, skipping
     * 2131820655.
     */
    public static final int chip_text = 2131820656;
    public static final int clear_text_end_icon_content_description = 2131820660;
    /**
     * The 18 common_ fields here run contiguously from 2131820687 to 2131820704, a difference of
     * 17.
     */
    public static final int common_google_play_services_enable_button = 2131820687;
    public static final int common_google_play_services_enable_text = 2131820688;
    public static final int common_google_play_services_enable_title = 2131820689;
    public static final int common_google_play_services_install_button = 2131820690;
    public static final int common_google_play_services_install_text = 2131820691;
    public static final int common_google_play_services_install_title = 2131820692;
    public static final int common_google_play_services_notification_channel_name = 2131820693;
    public static final int common_google_play_services_notification_ticker = 2131820694;
    public static final int common_google_play_services_unknown_issue = 2131820695;
    public static final int common_google_play_services_unsupported_text = 2131820696;
    public static final int common_google_play_services_update_button = 2131820697;
    public static final int common_google_play_services_update_text = 2131820698;
    public static final int common_google_play_services_update_title = 2131820699;
    public static final int common_google_play_services_updating_text = 2131820700;
    public static final int common_google_play_services_wear_update_text = 2131820701;
    public static final int common_open_on_phone = 2131820702;
    public static final int common_signin_button_text = 2131820703;
    public static final int common_signin_button_text_long = 2131820704;
    /**
     * error_icon_content_description at 2131820802 and exposed_dropdown_menu_content_description
     * at 2131820819 show another gap.
     */
    public static final int error_icon_content_description = 2131820802;
    public static final int exposed_dropdown_menu_content_description = 2131820819;
    public static final int fab_transformation_scrim_behavior = 2131820820;
    public static final int fab_transformation_sheet_behavior = 2131820821;
    public static final int fcm_fallback_notification_channel_label = 2131820825;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820882;
    public static final int icon_content_description = 2131820893;
    /**
     * Blank final; the static block sets it to 2131820912, between icon_content_description at
     * 2131820893 and the next inline value 2131820946.
     */
    public static final int launch_activity;
    /**
     * Also blank, set to 2131820923, which is above launch_activity's 2131820912, matching the
     * name order.
     */
    public static final int location_updated;
    /**
     * The 34 mtrl_ fields run contiguously from 2131820946 to 2131820979, since 2131820979 minus
     * 2131820946 is 33.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820946;
    public static final int mtrl_chip_close_icon_content_description = 2131820947;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820948;
    public static final int mtrl_picker_a11y_next_month = 2131820949;
    public static final int mtrl_picker_a11y_prev_month = 2131820950;
    public static final int mtrl_picker_announce_current_selection = 2131820951;
    public static final int mtrl_picker_cancel = 2131820952;
    public static final int mtrl_picker_confirm = 2131820953;
    public static final int mtrl_picker_date_header_selected = 2131820954;
    public static final int mtrl_picker_date_header_title = 2131820955;
    public static final int mtrl_picker_date_header_unselected = 2131820956;
    public static final int mtrl_picker_day_of_week_column_header = 2131820957;
    public static final int mtrl_picker_invalid_format = 2131820958;
    public static final int mtrl_picker_invalid_format_example = 2131820959;
    public static final int mtrl_picker_invalid_format_use = 2131820960;
    public static final int mtrl_picker_invalid_range = 2131820961;
    public static final int mtrl_picker_navigate_to_year_description = 2131820962;
    public static final int mtrl_picker_out_of_range = 2131820963;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820964;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820965;
    public static final int mtrl_picker_range_header_selected = 2131820966;
    public static final int mtrl_picker_range_header_title = 2131820967;
    public static final int mtrl_picker_range_header_unselected = 2131820968;
    public static final int mtrl_picker_save = 2131820969;
    public static final int mtrl_picker_text_input_date_hint = 2131820970;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820971;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820972;
    public static final int mtrl_picker_text_input_day_abbr = 2131820973;
    public static final int mtrl_picker_text_input_month_abbr = 2131820974;
    public static final int mtrl_picker_text_input_year_abbr = 2131820975;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820976;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820977;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820978;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820979;
    /**
     * password_toggle_content_description and the four path_ fields take the adjacent values
     * 2131821036 through 2131821040.
     */
    public static final int password_toggle_content_description = 2131821036;
    public static final int path_password_eye = 2131821037;
    public static final int path_password_eye_mask_strike_through = 2131821038;
    public static final int path_password_eye_mask_visible = 2131821039;
    public static final int path_password_strike_through = 2131821040;
    public static final int place_autocomplete_clear_button = 2131821059;
    public static final int place_autocomplete_search_hint = 2131821060;
    /**
     * Blank final set to 2131821092 in the static block, above place_autocomplete_search_hint at
     * 2131821060 and below search_menu_title at 2131821120.
     */
    public static final int remove_location_updates;
    public static final int search_menu_title = 2131821120;
    /**
     * status_bar_notification_info_overflow holds 2131821170, the largest value in the class.
     */
    public static final int status_bar_notification_info_overflow = 2131821170;

    static {
        // Runs once at class initialization and gives each of the four blank finals its only
        // assignment; none of these lines reads another field, so their order does not matter, but
        // dropping any of them or assigning one twice stops compilation.
        app_name = 2131820596;
        launch_activity = 2131820912;
        location_updated = 2131820923;
        // A value changed here is seen by callers without recompiling them, unlike the inline
        // fields, whose values callers copied when they compiled.
        remove_location_updates = 2131821092;
    }
}
