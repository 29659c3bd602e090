/*
 * Holds the integer view ids for the in-feed ad layouts as public static fields; the binding
 * classes read them through R.id to find child views and, when a view is missing, to name it in
 * the exception.
 */
package tv.twitch.android.shared.in_feed_ads;

/**
 * The fields are not final, so they are not compile-time constants: each read happens at run time
 * instead of being inlined into the code that uses it.
 */
public final class R$id {
    public static int ad_ftue_description = 2131427580;
    public static int ad_scroll_animation = 2131427596;
    public static int ad_view = 2131427601;
    public static int advertiser_avatar = 2131427621;
    public static int advertiser_body_text = 2131427622;
    public static int advertiser_channel_text = 2131427623;
    public static int background_image = 2131427834;
    public static int background_thumbnail = 2131427844;
    public static int bottom_quarter_guideline = 2131427980;
    public static int circular_playback_control = 2131428451;
    public static int content_thumbnail = 2131428615;
    public static int display_ad_container = 2131428915;
    public static int dual_playback_control = 2131428980;
    /**
     * Points at an included layout root, which the display ad binding then binds again with its
     * own child lookups.
     */
    public static int first_feed_ftue_layout = 2131429317;
    public static int gradient_top_guideline = 2131429525;
    public static int gradient_view = 2131429526;
    public static int in_feed_ad_dsa_container = 2131429758;
    public static int in_feed_ad_learn_more_button = 2131429759;
    public static int in_feed_ad_overlay_container = 2131429760;
    public static int in_feed_video_ad_overlay_container = 2131429762;
    public static int midway_guideline = 2131430122;
    public static int mute_button = 2131430279;
    public static int overflow_button = 2131430537;
    public static int partner_badge = 2131430591;
    public static int paused_overlay_content_thumbnail = 2131430619;
    public static int play_pause_button = 2131430686;
    public static int player_container = 2131430698;
    public static int share_button = 2131431549;
    public static int stories_shelf_gesture_interceptor_overlay = 2131431789;
    public static int video_error_container = 2131432428;
}
