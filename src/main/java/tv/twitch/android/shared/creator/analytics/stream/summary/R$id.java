/*
 * Holds integer identifiers for views named in this package's layouts, one public static int per
 * id name, so code can refer to a view by a constant instead of a string. The class has no methods
 * and serves only as a table of these constants.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary;

/**
 * The fields are static but not final, so they are not compile-time constants: they cannot be used
 * as switch case labels and can be reassigned at runtime.
 */
public final class R$id {
    /**
     * Entries are sorted by name, and their values rise in the same order.
     */
    public static int bottom_sheet_behavior_coordinator_layout = 2131427982;
    public static int calendar_menu_item = 2131428121;
    public static int creator_bottom_nav_analytics = 2131428699;
    public static int creator_mode_toolbar = 2131428734;
    public static int date_switcher_container = 2131428795;
    public static int done_button = 2131428932;
    public static int graph_marker_value = 2131429532;
    public static int graph_marker_value_time = 2131429533;
    public static int graph_subtitle = 2131429534;
    public static int graph_title = 2131429535;
    public static int graph_view = 2131429536;
    public static int info_menu_item = 2131429773;
    public static int next_stream_button = 2131430341;
    public static int notification_date = 2131430386;
    public static int notification_engagements_item = 2131430388;
    public static int notification_follower_item = 2131430389;
    public static int notification_stat_change = 2131430396;
    public static int notification_stat_change_indicator = 2131430397;
    public static int notification_stat_description = 2131430398;
    public static int notification_stat_extra_info = 2131430399;
    public static int notification_stat_title = 2131430400;
    public static int notification_stat_value = 2131430401;
    public static int notification_text = 2131430403;
    public static int previous_stream_button = 2131430795;
    public static int referral_item_empty = 2131431203;
    public static int referral_item_subtitle = 2131431204;
    public static int referral_item_title = 2131431205;
    public static int referral_row_progress_bar = 2131431214;
    public static int referral_row_title = 2131431215;
    public static int referral_row_value = 2131431216;
    public static int referral_stats_list = 2131431217;
    public static int statistic_subtitle = 2131431742;
    public static int statistic_title = 2131431743;
    public static int statistic_trend_indicator = 2131431744;
    public static int statistic_value = 2131431745;
    public static int stream_summary_date = 2131431852;
    public static int stream_summary_definitions_header = 2131431853;
    public static int stream_summary_title = 2131431855;
    public static int stream_summary_view_container = 2131431856;
    public static int summary_definition_description = 2131431974;
    public static int summary_definition_title = 2131431975;
    public static int summary_definitions_description = 2131431977;
    public static int summary_definitions_dismiss_button = 2131431978;
    public static int summary_definitions_info_button = 2131431979;
    /**
     * Similar names are distinct ids. For example, summary_definitions_list and
     * summary_definition_title differ in the singular and plural prefix, so code must use the
     * exact name.
     */
    public static int summary_definitions_list = 2131431981;
    public static int summary_definitions_title = 2131431983;
}
