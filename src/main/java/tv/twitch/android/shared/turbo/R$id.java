/*
 * Maps view names in the turbo feature's layouts to integer identifiers, one public static int per
 * name, for code that locates views after inflating a layout. The names come in parallel sets.
 * Ad-free, emote and vod each have a background, a benefit text and a benefit image field, and the
 * error view has an icon, a title, retry text and a retry button.
 */
package tv.twitch.android.shared.turbo;

/**
 * Values are only identifiers, so compare them for equality. findViewById returns null when the
 * current layout holds no view with that identifier.
 */
public final class R$id {
    public static int ad_free_detail = 2131427577;
    public static int ad_free_icon = 2131427578;
    public static int ad_free_title = 2131427579;
    public static int background_ad_free = 2131427825;
    public static int background_emote = 2131427832;
    public static int background_vod = 2131427846;
    public static int benefit_text_ad_free = 2131427886;
    public static int benefit_text_emote = 2131427887;
    public static int benefit_text_vod = 2131427888;
    public static int billed_monthly_text = 2131427895;
    public static int cancel_anytime_text = 2131428152;
    public static int cancel_button = 2131428154;
    public static int cancel_on_other_platform = 2131428156;
    public static int emote_detail = 2131429097;
    public static int emote_icon = 2131429102;
    public static int emote_title = 2131429117;
    public static int error_icon = 2131429179;
    public static int error_retry_button = 2131429181;
    public static int error_retry_text = 2131429182;
    public static int error_title = 2131429186;
    public static int terms_of_sale_text = 2131432067;
    public static int turbo_benefit_ad_free = 2131432239;
    public static int turbo_benefit_detail = 2131432240;
    public static int turbo_benefit_detail_show_more = 2131432242;
    public static int turbo_benefit_emote = 2131432243;
    public static int turbo_benefit_header = 2131432244;
    public static int turbo_benefit_icon = 2131432245;
    public static int turbo_benefit_image_ad_free = 2131432246;
    public static int turbo_benefit_image_emote = 2131432247;
    public static int turbo_benefit_image_vod = 2131432248;
    public static int turbo_benefit_title = 2131432251;
    public static int turbo_benefit_vod = 2131432252;
    public static int turbo_benefits_detail_view = 2131432253;
    public static int turbo_benefits_detail_view_scroll = 2131432254;
    public static int turbo_benefits_recycler_view = 2131432255;
    public static int turbo_benefits_view = 2131432256;
    public static int turbo_close_icon = 2131432257;
    public static int turbo_dot = 2131432260;
    public static int turbo_frame_view = 2131432261;
    public static int turbo_header_subtitle = 2131432263;
    public static int turbo_scroll_view = 2131432266;
    public static int turbo_subscribe_button = 2131432267;
    public static int turbo_subscription_fragment = 2131432268;
    public static int turbo_subscription_status = 2131432269;
    public static int turbo_subscription_status_title = 2131432270;
    /**
     * vod_detail, vod_icon and vod_title complete the same detail, icon and title set that ad_free
     * and emote have above.
     */
    public static int vod_detail = 2131432550;
    public static int vod_icon = 2131432554;
    public static int vod_title = 2131432560;
}
