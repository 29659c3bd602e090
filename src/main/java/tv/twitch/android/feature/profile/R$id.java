/*
 * Gives each view id name used by the profile feature an integer value, one public static int
 * field per name, for code that finds views by id. The fields are not final, so a Java compiler
 * reads them at run time instead of copying the number into callers. Entries run in alphabetical
 * order, and their values rise strictly in the same order, so no two names share a value.
 */
package tv.twitch.android.feature.profile;

/**
 * Declares no methods; every member is a static int field, so it is read through the class name
 * alone.
 */
public final class R$id {
    /**
     * Any new entry needs a value no other field here holds. A repeated value would make two names
     * find the same view.
     */
    public static int banner = 2131427865;
    public static int bio = 2131427898;
    public static int bottom_sheet_container = 2131427983;
    public static int box_art = 2131427997;
    public static int briefs_dropdown = 2131428004;
    public static int briefs_settings_group = 2131428006;
    public static int category = 2131428238;
    public static int category_name = 2131428246;
    public static int channel_name = 2131428306;
    /**
     * channel_profile here is a view id, a separate field from the layout of the same name in
     * R$layout. The fourteen channel_profile entries that follow take consecutive values.
     */
    public static int channel_profile = 2131428320;
    public static int channel_profile_app_bar = 2131428321;
    public static int channel_profile_collapsing_toolbar = 2131428322;
    public static int channel_profile_custom_header_container = 2131428323;
    public static int channel_profile_custom_header_container_dual_column = 2131428324;
    public static int channel_profile_header = 2131428325;
    public static int channel_profile_landscape_layout = 2131428326;
    public static int channel_profile_loading_view = 2131428327;
    public static int channel_profile_pager = 2131428328;
    public static int channel_profile_pager_container_dual_column = 2131428329;
    public static int channel_profile_pager_container_single_column = 2131428330;
    public static int channel_profile_single_column_layout = 2131428331;
    public static int channel_profile_video_list = 2131428332;
    public static int channel_profile_view_pager_fragment_container = 2131428333;
    public static int channel_status_description = 2131428335;
    public static int chat_view_delegate = 2131428415;
    public static int descriptor_text = 2131428853;
    public static int dismiss_button = 2131428911;
    public static int display_name = 2131428919;
    public static int duration_text = 2131428985;
    /**
     * The four follow_button ids are not all consecutive, so code must not compute one id from
     * another by adding an offset.
     */
    public static int follow_button = 2131429346;
    public static int follow_button_caret = 2131429347;
    public static int follow_button_image = 2131429352;
    public static int follow_button_text = 2131429353;
    public static int follower_count = 2131429371;
    public static int game_name = 2131429459;
    public static int header_text = 2131429629;
    public static int icon = 2131429711;
    public static int image = 2131429731;
    public static int live_indicator = 2131429930;
    public static int loading_indicator = 2131429947;
    public static int metadata = 2131430089;
    public static int notification_button_image = 2131430378;
    public static int notifications_button = 2131430404;
    public static int other_user_action_container = 2131430513;
    public static int panel_header = 2131430575;
    public static int panel_image = 2131430576;
    public static int panel_text = 2131430577;
    public static int participating_dj_view = 2131430590;
    public static int profile_icon = 2131431018;
    /**
     * The reminder, subscribe and share groups follow the same pattern: a button id next to its
     * image and text ids. Each id is still looked up by name.
     */
    public static int reminder_button = 2131431227;
    public static int reminder_button_image = 2131431228;
    public static int reminder_button_text = 2131431229;
    public static int report = 2131431239;
    public static int report_text = 2131431262;
    public static int schedule_reminder_root = 2131431415;
    public static int schedule_time = 2131431416;
    public static int schedule_time_detail = 2131431417;
    public static int schedule_title = 2131431418;
    public static int segment_time = 2131431502;
    public static int segment_title = 2131431503;
    public static int share = 2131431548;
    public static int share_button = 2131431549;
    public static int share_image = 2131431553;
    public static int share_text = 2131431560;
    public static int social_media_link_container = 2131431642;
    public static int subscribe_button = 2131431922;
    public static int subscribe_button_image = 2131431926;
    public static int subscribe_button_text = 2131431927;
    /**
     * Short names such as text, title, image and icon are plain fields like the rest; a rename
     * here breaks every reference by that name.
     */
    public static int text = 2131432071;
    public static int thumbnail = 2131432123;
    public static int title = 2131432140;
    public static int toggle = 2131432160;
    public static int toolbar = 2131432173;
    public static int unfollow_button = 2131432294;
    public static int unfollow_text = 2131432295;
    public static int verified_partner_view = 2131432392;
    public static int view_pager_container = 2131432461;
    public static int view_referral_link = 2131432463;
    public static int views_time = 2131432546;
    public static int vod_length = 2131432555;
    public static int whisper = 2131432612;
    public static int whisper_text = 2131432616;
    public static int widget_container = 2131432623;
}
