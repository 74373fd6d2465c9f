/*
 * Holds int constants that identify drawable resources, with names grouped by prefix: abc_,
 * com_facebook_, notification_ and notify_, and tooltip_. Down the file the names run
 * alphabetically and each value is larger than the one above it, so every constant is distinct.
 * The class is final and declares only static fields, so callers read them as Drawable2.name
 * without creating or extending anything.
 */
package app.res2;

public final class Drawable2 {

    /**
     * These values are compile-time constants, so code elsewhere compiles in the number itself
     * rather than a field lookup; editing a value here has no effect on such code until it is
     * rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;

    public static final int abc_action_bar_item_background_material = 2131230765;

    public static final int abc_btn_borderless_material = 2131230766;

    public static final int abc_btn_check_material = 2131230767;
    /**
     * The _000 and _015 entries follow abc_btn_check_material as constants of their own; a caller
     * selects one by its name, and nothing in this class maps the base name to its suffixed
     * variants.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;

    public static final int abc_btn_colored_material = 2131230771;

    public static final int abc_btn_default_mtrl_shape = 2131230772;

    public static final int abc_btn_radio_material = 2131230773;
    /**
     * The radio variants mirror the check group above with the same _000 and _015 suffixes, each
     * holding a distinct value.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;

    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;

    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;

    public static final int abc_edit_text_material = 2131230784;

    /**
     * The plain abc_ic_ icons sit before the abc_ic_menu_ group and the search and voice icons
     * after it, matching plain character order of the full names.
     */
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;

    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;

    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;

    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;

    /**
     * Selector constants come in _dark and _light pairs; because the values differ within each
     * pair, a switch can tell the two variants apart by ID alone.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;

    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;

    /**
     * The scrubber and seekbar constants sit next to each other in name order, so every
     * abc_scrubber_ entry comes before the abc_seekbar_ ones and carries a smaller value.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;

    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;

    /**
     * abc_switch_thumb_material and abc_switch_track_mtrl_alpha are the two abc_switch_ constants,
     * distinct from the abc_btn_switch_ entries higher up.
     */
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;

    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    public static final int abc_vector_test = 2131230842;

    /**
     * The com_facebook_ constants start after abc_vector_test and end before
     * notification_action_background, following the same ascending order as the rest of the file.
     */
    public static final int com_facebook_auth_dialog_background = 2131230918;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230919;
    public static final int com_facebook_auth_dialog_header_background = 2131230920;
    public static final int com_facebook_button_background = 2131230921;
    public static final int com_facebook_button_icon = 2131230922;
    public static final int com_facebook_button_icon_blue = 2131230923;
    public static final int com_facebook_button_icon_white = 2131230924;
    public static final int com_facebook_button_like_background = 2131230925;
    public static final int com_facebook_button_like_icon_selected = 2131230926;
    public static final int com_facebook_close = 2131230930;
    public static final int com_facebook_favicon_blue = 2131230931;

    /**
     * The notification_ constants precede notify_panel_notification_icon_bg because 'notification'
     * sorts before 'notify', which keeps the file's name order intact.
     */
    public static final int notification_action_background = 2131231419;

    public static final int notification_bg = 2131231420;
    public static final int notification_bg_low = 2131231421;
    public static final int notification_bg_low_normal = 2131231422;
    public static final int notification_bg_low_pressed = 2131231423;
    public static final int notification_bg_normal = 2131231424;
    public static final int notification_bg_normal_pressed = 2131231425;

    public static final int notification_icon_background = 2131231427;
    public static final int notification_template_icon_bg = 2131231428;
    public static final int notification_template_icon_low_bg = 2131231429;
    public static final int notification_tile_bg = 2131231430;

    public static final int notify_panel_notification_icon_bg = 2131231433;

    /**
     * The two tooltip frames end the file with the largest values in it; a constant added with a
     * later name would go below them to keep the order.
     */
    public static final int tooltip_frame_dark = 2131231612;
    public static final int tooltip_frame_light = 2131231613;
}
