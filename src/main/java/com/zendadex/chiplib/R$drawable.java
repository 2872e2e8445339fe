/*
 * Holds a fixed int identifier for each drawable name, as public static final int fields with no
 * methods and no mutable state. Most fields get their value in the declaration, which makes them
 * compile-time constants that Java copies into any class using them. ic_cancel and ic_open are
 * instead blank finals set once by the static block at the end, so callers read them at runtime,
 * and reading one triggers class initialization. Values rise in declaration order, which follows
 * the alphabetical order of the names, and every value is distinct.
 */
package com.zendadex.chiplib;

/**
 * Final and made only of static fields, so it is used through its fields and never extended; the
 * dollar sign is an ordinary identifier character, so source code refers to the class as
 * R$drawable.
 */
public final class R$drawable {
    /**
     * The first 86 fields, from here to abc_vector_test, take consecutive values: 2131230812 minus
     * 2131230727 is 85, so each step adds exactly one. Nothing here checks that values are unique,
     * so a new field needs a value no other field uses.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The trailing digits in names such as _000 and _015 are part of the identifier only; no code
     * here reads them as numbers, and the values still rise by one from 2131230732 to 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The suffixes _00001 and _00012 leave no gap in values: 2131230740 and 2131230741 are
     * adjacent, so the value order follows the sorted names, not the digits inside them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The value jumps from 2131230812 to 2131230819 here, so values rise but are not contiguous;
     * code must not derive one identifier by adding an offset to another.
     */
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    /**
     * The four btn_checkbox fields run from 2131230875 to 2131230878, then btn_radio_off_mtrl
     * starts at 2131230882, another gap in an otherwise rising sequence.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230875;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;
    public static final int btn_checkbox_unchecked_mtrl = 2131230877;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;
    public static final int btn_radio_off_mtrl = 2131230882;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230883;
    public static final int btn_radio_on_mtrl = 2131230884;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230885;
    /**
     * The nineteen common_ fields form one contiguous run, 2131230913 through 2131230931, since
     * 2131230931 minus 2131230913 is 18.
     */
    public static final int common_full_open_on_phone = 2131230913;
    public static final int common_google_signin_btn_icon_dark = 2131230914;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230915;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230916;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230917;
    public static final int common_google_signin_btn_icon_disabled = 2131230918;
    public static final int common_google_signin_btn_icon_light = 2131230919;
    public static final int common_google_signin_btn_icon_light_focused = 2131230920;
    public static final int common_google_signin_btn_icon_light_normal = 2131230921;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230922;
    public static final int common_google_signin_btn_text_dark = 2131230923;
    public static final int common_google_signin_btn_text_dark_focused = 2131230924;
    public static final int common_google_signin_btn_text_dark_normal = 2131230925;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230926;
    public static final int common_google_signin_btn_text_disabled = 2131230927;
    public static final int common_google_signin_btn_text_light = 2131230928;
    public static final int common_google_signin_btn_text_light_focused = 2131230929;
    public static final int common_google_signin_btn_text_light_normal = 2131230930;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230931;
    public static final int design_bottom_navigation_item_background = 2131230940;
    public static final int design_fab_background = 2131230941;
    public static final int design_ic_visibility = 2131230942;
    public static final int design_ic_visibility_off = 2131230943;
    public static final int design_password_eye = 2131230944;
    public static final int design_snackbar_background = 2131230945;
    /**
     * The two googleg_ values, 2131230973 and 2131230974, are adjacent, while the next field jumps
     * to 2131231042.
     */
    public static final int googleg_disabled_color_18 = 2131230973;
    public static final int googleg_standard_color_18 = 2131230974;
    public static final int ic_calendar_black_24dp = 2131231042;
    /**
     * Blank final with no initializer, so it is not a compile-time constant: it cannot serve as a
     * switch case label or annotation value the way the inline fields can, and it must be assigned
     * exactly once in the static block or compilation fails. Its value 2131231044 lands between
     * 2131231042 above and 2131231062 below, keeping the ascending order.
     */
    public static final int ic_cancel;
    public static final int ic_clear_black_24dp = 2131231062;
    public static final int ic_edit_black_24dp = 2131231097;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231137;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231138;
    public static final int ic_menu_arrow_down_black_24dp = 2131231155;
    public static final int ic_menu_arrow_up_black_24dp = 2131231156;
    public static final int ic_mtrl_checked_circle = 2131231174;
    public static final int ic_mtrl_chip_checked_black = 2131231175;
    public static final int ic_mtrl_chip_checked_circle = 2131231176;
    public static final int ic_mtrl_chip_close_circle = 2131231177;
    /**
     * Another blank final, set to 2131231185 in the static block; that value falls between
     * ic_mtrl_chip_close_circle at 2131231177 and mtrl_dialog_background at 2131231320, so the
     * order holds here too.
     */
    public static final int ic_open;
    /**
     * From here to notify_panel_notification_icon_bg the 22 fields are contiguous, 2131231320
     * through 2131231341, a difference of 21.
     */
    public static final int mtrl_dialog_background = 2131231320;
    public static final int mtrl_dropdown_arrow = 2131231321;
    public static final int mtrl_ic_arrow_drop_down = 2131231322;
    public static final int mtrl_ic_arrow_drop_up = 2131231323;
    public static final int mtrl_ic_cancel = 2131231324;
    public static final int mtrl_ic_error = 2131231325;
    public static final int mtrl_popupmenu_background = 2131231326;
    public static final int mtrl_popupmenu_background_dark = 2131231327;
    public static final int mtrl_tabs_default_indicator = 2131231328;
    public static final int navigation_empty_icon = 2131231329;
    public static final int notification_action_background = 2131231330;
    public static final int notification_bg = 2131231331;
    public static final int notification_bg_low = 2131231332;
    public static final int notification_bg_low_normal = 2131231333;
    public static final int notification_bg_low_pressed = 2131231334;
    public static final int notification_bg_normal = 2131231335;
    public static final int notification_bg_normal_pressed = 2131231336;
    public static final int notification_icon_background = 2131231337;
    public static final int notification_template_icon_bg = 2131231338;
    public static final int notification_template_icon_low_bg = 2131231339;
    public static final int notification_tile_bg = 2131231340;
    public static final int notify_panel_notification_icon_bg = 2131231341;
    /**
     * places_ic_clear and places_ic_search take 2131231351 and 2131231352, and the next field
     * skips 2131231353.
     */
    public static final int places_ic_clear = 2131231351;
    public static final int places_ic_search = 2131231352;
    public static final int powered_by_google_dark = 2131231354;
    public static final int powered_by_google_light = 2131231355;
    public static final int test_custom_background = 2131231390;
    public static final int tooltip_frame_dark = 2131231393;
    /**
     * tooltip_frame_light holds 2131231394, the largest value in the class; a field added after it
     * in name order would need a larger value to keep the ascending order the rest of the class
     * follows.
     */
    public static final int tooltip_frame_light = 2131231394;

    static {
        // Runs once when the class is first initialized, before any outside read of these two
        // fields completes. Because ic_cancel and ic_open are read at runtime, changing a value
        // here reaches callers without recompiling them. A change to an inline field reaches only
        // classes compiled after it, since those classes carry a copied value.
        ic_cancel = 2131231044;
        // Each blank final gets exactly one assignment; deleting this line or adding a second
        // assignment to ic_open is a compile error.
        ic_open = 2131231185;
    }
}
