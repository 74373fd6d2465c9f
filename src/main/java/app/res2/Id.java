/*
 * Holds int constants that identify view IDs. Six of them, from cancel_button to
 * com_facebook_login_fragment_progress_bar, are listed first, out of name order; from action0 down
 * the names run alphabetically with strictly rising values. Each of the six values still falls
 * between two values of the sorted run without matching either, so no two constants in the class
 * are equal. All fields are static, so they are read as Id.name.
 */
package app.res2;

public final class Id {
    /**
     * cancel_button sits between cancel_action and center by value, though it is declared here
     * rather than beside them.
     */
    public static final int cancel_button = 2131296489;
    /**
     * progress_bar lies just below progress_circular and progress_horizontal in value, while those
     * two are declared far down in the sorted run.
     */
    public static final int progress_bar = 2131297342;
    public static final int confirmation_code = 2131296576;
    /**
     * The com_facebook_ IDs are split: these three come just before
     * com_facebook_smart_instructions_0 and com_facebook_smart_instructions_or in value, but those
     * two are declared in the sorted run below, so a search for the prefix must cover both places.
     */
    public static final int com_facebook_device_auth_instructions = 2131296536;
    public static final int com_facebook_fragment_container = 2131296537;
    public static final int com_facebook_login_fragment_progress_bar = 2131296538;

    /**
     * Every field is a compile-time constant, so all of them, being distinct, can serve as case
     * labels in one switch over a view ID; two equal values would make such a switch fail to
     * compile.
     */
    public static final int action0 = 2131296320;

    /**
     * action_bar follows action0 because the digit '0' sorts before '_'; the remaining action_
     * names then run in order up to action_text.
     */
    public static final int action_bar = 2131296321;

    public static final int action_bar_activity_content = 2131296322;

    public static final int action_bar_container = 2131296324;
    public static final int action_bar_root = 2131296325;
    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;

    public static final int action_container = 2131296330;
    public static final int action_context_bar = 2131296331;
    public static final int action_divider = 2131296332;
    public static final int action_image = 2131296333;
    public static final int action_menu_divider = 2131296334;
    public static final int action_menu_presenter = 2131296335;
    public static final int action_mode_bar = 2131296336;
    public static final int action_mode_bar_stub = 2131296337;
    public static final int action_mode_close_button = 2131296338;

    public static final int action_text = 2131296340;

    public static final int actions = 2131296341;
    public static final int activity_chooser_view_content = 2131296342;

    public static final int add = 2131296344;
    public static final int alertTitle = 2131296365;
    public static final int async = 2131296406;
    public static final int blocking = 2131296449;
    public static final int bottom = 2131296450;
    public static final int box_count = 2131296454;
    public static final int button = 2131296473;
    public static final int buttonPanel = 2131296474;
    public static final int cancel_action = 2131296487;

    public static final int center = 2131296498;
    public static final int checkbox = 2131296514;
    public static final int chronometer = 2131296517;
    public static final int com_facebook_smart_instructions_0 = 2131296539;
    public static final int com_facebook_smart_instructions_or = 2131296540;
    public static final int contentPanel = 2131296579;
    public static final int custom = 2131296607;
    public static final int customPanel = 2131296608;
    public static final int decor_content_parent = 2131296646;
    public static final int default_activity_button = 2131296647;
    public static final int edit_query = 2131296689;
    public static final int end_padder = 2131296698;
    public static final int expand_activities_button = 2131296715;
    public static final int expanded_menu = 2131296720;
    public static final int forever = 2131296802;
    public static final int home = 2131296843;
    public static final int icon = 2131296859;
    public static final int icon_group = 2131296860;
    public static final int image = 2131296865;
    public static final int info = 2131296892;
    public static final int inline = 2131296895;
    public static final int italic = 2131296902;
    public static final int left = 2131296985;
    public static final int line1 = 2131296994;
    public static final int line3 = 2131296995;
    /**
     * listMode precedes list_item because 'M' sorts before '_' in character order; the same rule
     * places titleDividerNoCustom before title_template.
     */
    public static final int listMode = 2131297000;
    public static final int list_item = 2131297005;
    public static final int media_actions = 2131297132;
    public static final int message = 2131297144;
    public static final int multiply = 2131297191;
    public static final int none = 2131297219;
    public static final int normal = 2131297220;
    /**
     * The notification_ IDs sit between none and normal on one side and open_graph on the other,
     * ordered and valued like the rest of the run.
     */
    public static final int notification_background = 2131297223;
    public static final int notification_main_column = 2131297225;
    public static final int notification_main_column_container = 2131297226;
    public static final int open_graph = 2131297240;
    public static final int page = 2131297258;
    public static final int parentPanel = 2131297263;
    public static final int progress_circular = 2131297343;
    public static final int progress_horizontal = 2131297344;
    public static final int radio = 2131297368;
    public static final int right = 2131297417;
    public static final int right_icon = 2131297419;
    public static final int right_side = 2131297420;
    /**
     * The scroll and search_ IDs form one ascending block from scrollIndicatorDown to
     * search_voice_btn.
     */
    public static final int screen = 2131297462;
    public static final int scrollIndicatorDown = 2131297464;
    public static final int scrollIndicatorUp = 2131297465;
    public static final int scrollView = 2131297466;
    public static final int search_badge = 2131297471;
    public static final int search_bar = 2131297472;
    public static final int search_button = 2131297475;
    public static final int search_close_btn = 2131297476;
    public static final int search_edit_frame = 2131297477;
    public static final int search_go_btn = 2131297480;
    public static final int search_mag_icon = 2131297485;
    public static final int search_plate = 2131297487;
    public static final int search_src_text = 2131297489;
    public static final int search_voice_btn = 2131297505;
    public static final int select_dialog_listview = 2131297517;
    public static final int shortcut = 2131297522;
    public static final int spacer = 2131297549;
    public static final int split_action_bar = 2131297570;
    /**
     * src_atop, src_in and src_over are consecutive constants placed just before standard.
     */
    public static final int src_atop = 2131297575;
    public static final int src_in = 2131297576;
    public static final int src_over = 2131297577;
    public static final int standard = 2131297578;
    public static final int status_bar_latest_event_content = 2131297587;
    public static final int submenuarrow = 2131297596;
    public static final int submit_area = 2131297597;
    public static final int tabMode = 2131297612;
    public static final int tag_transition_group = 2131297627;
    public static final int text = 2131297633;
    public static final int text2 = 2131297634;
    public static final int textSpacerNoButtons = 2131297636;
    public static final int textSpacerNoTitle = 2131297637;
    public static final int time = 2131297654;
    public static final int title = 2131297655;
    public static final int titleDividerNoCustom = 2131297656;
    public static final int title_template = 2131297659;
    public static final int top = 2131297685;
    public static final int topPanel = 2131297687;
    public static final int uniform = 2131297912;
    public static final int unknown = 2131297913;
    public static final int up = 2131297915;
    /**
     * wrap_content is last in name order and carries the largest value, so a new ID sorting after
     * it belongs below this line.
     */
    public static final int wrap_content = 2131297981;
}
