/*
 * Holds the view ID values of the explore feature as static ints, listed in name order. The fields
 * are not final, so code that reads them gets whatever value the field holds at run time, not a
 * constant fixed where it is read.
 */
package tv.twitch.android.feature.explore;

public final class R$id {
    public static int back_button = 2131427823;

    public static int box_art = 2131427997;

    /**
     * The browse sort options are named browse_sort_*. Each option except filter_by_tag has a
     * matching *_checkmark ID further down the list.
     */
    public static int browse_sort_filter_by_tag = 2131428078;

    public static int browse_sort_recently_started = 2131428079;

    public static int browse_sort_recommended = 2131428080;

    public static int browse_sort_view_count_ascending = 2131428081;

    public static int browse_sort_view_count_descending = 2131428082;

    public static int browse_tab_layout = 2131428083;

    public static int category_card = 2131428240;

    public static int category_follow_button = 2131428243;

    public static int category_name = 2131428246;

    public static int category_title = 2131428271;

    /**
     * The clip sort IDs come in pairs, with each option immediately followed by its *_checkmark
     * ID: 24 hours, 30 days, 7 days and all time.
     */
    public static int clip_sort_24_hours = 2131428478;

    public static int clip_sort_24_hours_checkmark = 2131428479;

    public static int clip_sort_30_days = 2131428480;

    public static int clip_sort_30_days_checkmark = 2131428481;

    public static int clip_sort_7_days = 2131428482;

    public static int clip_sort_7_days_checkmark = 2131428483;

    public static int clip_sort_all_time = 2131428484;

    public static int clip_sort_all_time_checkmark = 2131428485;

    public static int collapsing_toolbar_layout = 2131428510;

    public static int default_sort_and_filter_badge = 2131428831;

    public static int dj_callout = 2131428922;

    public static int explore_browse_app_bar = 2131429231;

    public static int explore_browse_pager = 2131429232;

    public static int explore_category_header = 2131429233;

    public static int explore_category_pager = 2131429234;

    public static int explore_category_tab_layout = 2131429236;

    public static int explore_search_container = 2131429237;

    public static int follower_viewer_count_text = 2131429374;

    public static int horizontal_layouts_container = 2131429681;

    public static int recent_search_icon = 2131431176;

    public static int recent_searches = 2131431177;

    public static int recently_started_checkmark = 2131431178;

    public static int recommended_checkmark = 2131431191;

    public static int remove_search_history_button = 2131431234;

    public static int search_entrypoint = 2131431439;

    public static int search_icon = 2131431442;

    /**
     * The search_* IDs cover the entry point, the icon, the input barrier and container, and the
     * sectioned and suggestions containers. The recent search IDs sit under recent_*.
     */
    public static int search_input_barrier = 2131431444;

    public static int search_input_container = 2131431445;

    public static int search_sectioned_container = 2131431456;

    public static int search_suggestions_container = 2131431461;

    public static int selectors_scroll_view = 2131431523;

    public static int single_tag_container = 2131431612;

    /**
     * The sort_and_filter_* IDs cover the badge, barrier, button and button container;
     * default_sort_and_filter_badge is a separate ID earlier in the list.
     */
    public static int sort_and_filter_badge = 2131431644;

    public static int sort_and_filter_barrier = 2131431645;

    public static int sort_and_filter_button = 2131431646;

    public static int sort_and_filter_button_container = 2131431647;

    public static int tag_container = 2131432019;

    public static int tag_selectors_scroll_view = 2131432047;

    public static int tags_container = 2131432053;

    public static int text_item = 2131432093;

    public static int video_list_container = 2131432432;

    public static int video_type_subtitle = 2131432440;

    public static int view_count_ascending_checkmark = 2131432449;

    public static int view_count_descending_checkmark = 2131432450;

    public static int viewer_bottom_nav_explore = 2131432494;

    public static int viewer_explore_category = 2131432503;

    public static int viewer_explore_category_videos_list = 2131432504;

    public static int viewer_search = 2131432536;
}
