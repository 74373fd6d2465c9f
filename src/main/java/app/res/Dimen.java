/*
 * Holds int constants that identify dimension resources, grouped by name prefix; down the file the
 * names ascend alphabetically and the values strictly increase, so no two constants share a value.
 */
package app.res;

public final class Dimen {

    /**
     * Because all values differ and are compile-time constants, any mix of these fields can serve
     * together as case labels in one switch without a duplicate-label error.
     */
    public static final int compat_button_inset_horizontal_material = 2131165324;
    public static final int compat_button_inset_vertical_material = 2131165325;
    public static final int compat_button_padding_horizontal_material = 2131165326;
    public static final int compat_button_padding_vertical_material = 2131165327;
    public static final int compat_control_corner_material = 2131165328;
    /**
     * These compat_notification_ large-icon limits are separate constants from
     * notification_large_icon_height and notification_large_icon_width further down, each name
     * holding its own value.
     */
    public static final int compat_notification_large_icon_max_height = 2131165329;
    public static final int compat_notification_large_icon_max_width = 2131165330;
    public static final int fastscroll_default_thickness = 2131165418;
    public static final int fastscroll_margin = 2131165419;
    public static final int fastscroll_minimum_range = 2131165420;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165447;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165448;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165449;
    /**
     * The notification_ constants run from notification_action_icon_size to
     * notification_top_pad_large_text; a new one placed by name keeps the alphabetical,
     * ascending-value order the rest of the file follows.
     */
    public static final int notification_action_icon_size = 2131166076;
    public static final int notification_action_text_size = 2131166077;
    public static final int notification_big_circle_margin = 2131166078;

    public static final int notification_content_margin_start = 2131166079;
    public static final int notification_large_icon_height = 2131166080;
    public static final int notification_large_icon_width = 2131166081;
    public static final int notification_main_column_padding_top = 2131166082;
    public static final int notification_media_narrow_margin = 2131166083;

    public static final int notification_right_icon_size = 2131166084;
    public static final int notification_right_side_padding_top = 2131166085;

    public static final int notification_small_icon_background_padding = 2131166086;
    public static final int notification_small_icon_size_as_large = 2131166087;

    public static final int notification_subtext_size = 2131166088;
    public static final int notification_top_pad = 2131166089;
    public static final int notification_top_pad_large_text = 2131166090;
}
