/*
 * Holds the integer view IDs for the ad debug settings controls and the VAST override screen.
 * There is one static field per view, and all thirty fields are assigned in the static block
 * below.
 */
package tv.twitch.android.shared.ads;

public final class R$id {
    public static int ad_debug_force_advertising_id;
    public static int ad_debug_force_creative_id;
    public static int ad_debug_force_device_id;
    public static int ad_debug_force_prerolls;
    public static int ad_debug_headliner_ad;
    public static int ad_debug_show_audio_ad_switch;
    public static int ad_debug_vast_override;
    public static int always_request_ad;
    public static int banner_stream_display_ads;
    public static int content_classification_age_gate;
    public static int content_classification_no_show;
    public static int content_classification_radio_group;
    public static int content_classification_stop_sign;
    public static int display_feed_ad_item;
    public static int first_feed_ads_debug;
    public static int in_feed_ads_radio_group;
    public static int left_thirds_stream_display_ads;
    public static int mid_feed_ads_debug;
    public static int never_request_ad;
    public static int no_debug_feed_ad_item;
    public static int no_stream_display_ads;
    public static int reset_content_classification_ack_button;
    public static int stream_display_ads_radio_group;
    public static int test_first_feed_ads_debug;
    public static int test_mid_feed_ads_debug;
    public static int vast_ad_override_clear;
    public static int vast_ad_override_input;
    public static int vast_ad_override_picker;
    public static int vast_ad_override_save;
    public static int video_feed_ad_item;

    static {
        // Assignments do not follow declaration order, and each field gets exactly one value, so
        // reordering these lines changes nothing.
        R$id.first_feed_ads_debug = 2131429316;
        R$id.mid_feed_ads_debug = 2131430118;
        R$id.left_thirds_stream_display_ads = 2131429908;
        R$id.banner_stream_display_ads = 2131427873;
        R$id.stream_display_ads_radio_group = 2131431811;
        R$id.no_stream_display_ads = 2131430359;
        R$id.in_feed_ads_radio_group = 2131429761;
        R$id.content_classification_stop_sign = 2131428596;
        R$id.content_classification_no_show = 2131428594;
        R$id.content_classification_age_gate = 2131428593;
        R$id.content_classification_radio_group = 2131428595;
        R$id.no_debug_feed_ad_item = 2131430349;
        R$id.reset_content_classification_ack_button = 2131431283;
        R$id.test_mid_feed_ads_debug = 2131432070;
        R$id.test_first_feed_ads_debug = 2131432069;
        R$id.never_request_ad = 2131430326;
        R$id.display_feed_ad_item = 2131428917;
        // VastAdOverrideFragmentBinding.bind looks up these four views in the order clear, input,
        // picker, save, and throws an exception that names the first one missing.
        R$id.vast_ad_override_save = 2131432391;
        R$id.vast_ad_override_picker = 2131432390;
        R$id.vast_ad_override_input = 2131432389;
        R$id.vast_ad_override_clear = 2131432388;
        R$id.video_feed_ad_item = 2131432431;
        R$id.ad_debug_force_prerolls = 2131427572;
        R$id.ad_debug_force_advertising_id = 2131427569;
        R$id.ad_debug_headliner_ad = 2131427573;
        R$id.ad_debug_force_creative_id = 2131427570;
        R$id.ad_debug_force_device_id = 2131427571;
        R$id.ad_debug_show_audio_ad_switch = 2131427575;
        R$id.ad_debug_vast_override = 2131427576;
        R$id.always_request_ad = 2131427664;
    }
}
