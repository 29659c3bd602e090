/*
 * Maps each id name used by this feature to an int, so code can refer to views, menu entries and
 * other id-bearing resources by field name instead of a raw number. Values rise strictly with the
 * alphabetical order of the names, so each is distinct within the class; for example,
 * creator_bottom_nav_content is 2131428701 and creator_bottom_nav_home, next in order, is
 * 2131428703. Code should read these fields rather than copy the numbers, so that a change here
 * reaches every use.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$id {
    public static int avatar = 2131427788;
    public static int barrier = 2131427878;
    public static int bottom_nav_avatar_image = 2131427967;
    public static int category = 2131428238;
    public static int channel_name = 2131428306;
    /**
     * Ids with a shared prefix sit together; the creator_bottom_nav_* group runs from 2131428699
     * to 2131428703, with one number skipped between content and home.
     */
    public static int creator_bottom_nav_analytics = 2131428699;
    public static int creator_bottom_nav_channel = 2131428700;
    public static int creator_bottom_nav_content = 2131428701;
    public static int creator_bottom_nav_home = 2131428703;
    public static int creator_landing_bottom_navigation = 2131428732;
    public static int custom_create_bottom_nav_button = 2131428770;
    /**
     * default_banner and default_banner_stub are consecutive but distinct (2131428827 and
     * 2131428828), as are fullscreen_banner and its _stub, so the paired names are never
     * interchangeable.
     */
    public static int default_banner = 2131428827;
    public static int default_banner_stub = 2131428828;
    public static int extra_view_container = 2131429258;
    /**
     * The following_drawer_* ids are ordered but not contiguous: the placeholder ids end at
     * 2131429380 and the section ids start at 2131429383.
     */
    public static int following_drawer_placeholder_avatar = 2131429377;
    public static int following_drawer_placeholder_category = 2131429378;
    public static int following_drawer_placeholder_channel_name = 2131429379;
    public static int following_drawer_placeholder_live_count = 2131429380;
    public static int following_drawer_section_all_empty_icon = 2131429383;
    public static int following_drawer_section_all_empty_title = 2131429384;
    public static int following_drawer_section_live_empty_icon = 2131429387;
    public static int following_drawer_section_live_empty_title = 2131429388;
    public static int following_nav_rail_create_button = 2131429390;
    public static int following_nav_rail_open_drawer = 2131429391;
    public static int fullscreen_banner = 2131429424;
    public static int fullscreen_banner_stub = 2131429425;
    public static int live_dot = 2131429929;
    public static int my_activity_pager = 2131430293;
    public static int my_activity_tab_layout = 2131430294;
    public static int recommended = 2131431187;
    public static int recommended_checkmark = 2131431191;
    public static int section_header = 2131431479;
    public static int section_subheader = 2131431483;
    /**
     * snackbar_view_container and its _wrapper differ by one (2131431631 and 2131431632), so code
     * must pick the one whose name it means.
     */
    public static int snackbar_view_container = 2131431631;
    public static int snackbar_view_container_wrapper = 2131431632;
    public static int sort_button = 2131431650;
    public static int stream_title = 2131431859;
    /**
     * The viewer_account_* ids form one unbroken run from 2131432470 to 2131432488, one number per
     * name in alphabetical order.
     */
    public static int viewer_account_channel_prefs = 2131432470;
    public static int viewer_account_creator_dashboard = 2131432471;
    public static int viewer_account_debug_exit_firefly = 2131432472;
    public static int viewer_account_debug_group = 2131432473;
    public static int viewer_account_drops = 2131432474;
    public static int viewer_account_header = 2131432475;
    public static int viewer_account_header_container_dual_column = 2131432476;
    public static int viewer_account_header_container_single_column = 2131432477;
    public static int viewer_account_manage_schedule = 2131432478;
    /**
     * Shares its name with R$layout.viewer_account_menu, but the two are different ints
     * (2131432479 here, 2131625196 there) in different classes.
     */
    public static int viewer_account_menu = 2131432479;
    public static int viewer_account_recaps = 2131432480;
    public static int viewer_account_recaps_group = 2131432481;
    public static int viewer_account_self_profile = 2131432482;
    public static int viewer_account_settings = 2131432483;
    public static int viewer_account_stream_manager = 2131432484;
    public static int viewer_account_subscriptions = 2131432485;
    public static int viewer_account_toolbar = 2131432486;
    public static int viewer_account_turbo = 2131432487;
    public static int viewer_account_turbo_upsell = 2131432488;
    /**
     * viewer_bottom_nav_* values are 2131432492, 2131432493, 2131432494 and 2131432496; 2131432495
     * is skipped, so arithmetic on these ids would land on no name here.
     */
    public static int viewer_bottom_nav_activity = 2131432492;
    public static int viewer_bottom_nav_create_placeholder = 2131432493;
    public static int viewer_bottom_nav_explore = 2131432494;
    public static int viewer_bottom_nav_profile = 2131432496;
    public static int viewer_count = 2131432497;
    public static int viewer_count_descending_checkmark = 2131432499;
    /**
     * The viewer_landing_* ids form one unbroken run from 2131432511 to 2131432516.
     */
    public static int viewer_landing_bottom_navigation = 2131432511;
    public static int viewer_landing_bottom_navigation_group = 2131432512;
    public static int viewer_landing_drawer_fragment_container = 2131432513;
    public static int viewer_landing_navigation_rail = 2131432514;
    public static int viewer_landing_sidebar_container = 2131432515;
    public static int viewer_landing_sidebar_fragment_container = 2131432516;
    public static int viewer_profile_edit_profile = 2131432534;
}
