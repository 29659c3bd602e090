/*
 * Maps each view id name used by the search screens to the integer handle that view lookups take.
 * The fields are public static but not final, so they are not compile-time constants: each read
 * fetches the current value at run time, and an assignment anywhere would change what every later
 * reader sees.
 */
package tv.twitch.android.search;

public final class R$id {
    public static int duration_text = 2131428985;
    public static int end_image_view = 2131429159;
    public static int end_text_view = 2131429166;
    public static int end_viewgroup = 2131429167;
    public static int follow_button_container = 2131429349;
    public static int follow_button_full = 2131429351;
    public static int follow_title = 2131429368;
    public static int follow_title_emote = 2131429369;
    public static int info_primary_subtitle = 2131429774;
    public static int info_secondary_subtitle = 2131429775;
    public static int info_tags_container = 2131429776;
    public static int info_tertiary_subtitle = 2131429777;
    public static int info_title = 2131429779;
    public static int left_container = 2131429899;
    /**
     * Holds the same value as the settings package's loading_indicator, so reading either class
     * gives the same view id.
     */
    public static int loading_indicator = 2131429947;
    public static int metadata = 2131430089;
    public static int middle_text_view = 2131430121;
    public static int next_stream_title = 2131430342;
    public static int notifications_button = 2131430404;
    public static int notifications_image = 2131430410;
    public static int playable_container = 2131430689;
    public static int right_container = 2131431339;
    public static int schedule_box = 2131431398;
    public static int search_section_bottom_container = 2131431451;
    public static int search_section_click_target = 2131431452;
    public static int search_section_clickable_root_vertical = 2131431453;
    public static int search_section_top_container = 2131431454;
    public static int search_section_view_pager = 2131431455;
    public static int search_sectioned_container = 2131431456;
    public static int search_suggestions_container = 2131431461;
    /**
     * Shares its name with a field in R$layout but not its value: this is 2131431463 and the
     * layout handle is 2131624927, so the two must not be swapped.
     */
    public static int search_toolbar_input_view = 2131431463;
    public static int start_image_view = 2131431726;
    public static int subtitle_participating_dj_view = 2131431965;
    public static int subtitle_verified_partner_view = 2131431966;
    public static int suggestion_item_container = 2131431971;
    /**
     * This field and title below match the settings package's thumbnail and title in value, so
     * either class can be read for these ids.
     */
    public static int thumbnail = 2131432123;
    public static int thumbnail_image_view = 2131432126;
    public static int thumbnail_live_text = 2131432127;
    public static int title = 2131432140;
    public static int title_participating_dj_view = 2131432150;
    public static int title_verified_partner_view = 2131432156;
    public static int touch_region_view = 2131432222;
    public static int unfollow_button = 2131432294;
    public static int views_text = 2131432545;
}
