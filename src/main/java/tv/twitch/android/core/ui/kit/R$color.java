/*
 * Maps each color name used by the UI kit to a fixed integer identifier, which other code passes
 * around instead of the color itself. The fields are static but not final, so they are not
 * compile-time constants. A switch cannot use them as case labels, and a reader gets whatever
 * value the field holds at run time.
 */
package tv.twitch.android.core.ui.kit;

public final class R$color {
    public static int avatar_halo_seen = 2131099685;
    /**
     * Button colors form a grid of seven variants: alert, info, primary, secondary, success, text
     * and warn. Each variant has a background color and a text color, in both an overlay and a
     * themed form, which gives twenty-eight fields. Adding a variant means adding all four of its
     * fields.
     */
    public static int button_alert_background_color_overlay = 2131099829;
    public static int button_alert_background_color_themed = 2131099830;
    public static int button_alert_text_color_overlay = 2131099831;
    public static int button_alert_text_color_themed = 2131099832;
    public static int button_info_background_color_overlay = 2131099845;
    public static int button_info_background_color_themed = 2131099846;
    public static int button_info_text_color_overlay = 2131099847;
    public static int button_info_text_color_themed = 2131099848;
    public static int button_primary_background_color_overlay = 2131099861;
    public static int button_primary_background_color_themed = 2131099862;
    public static int button_primary_text_color_overlay = 2131099863;
    public static int button_primary_text_color_themed = 2131099864;
    public static int button_secondary_background_color_overlay = 2131099867;
    public static int button_secondary_background_color_themed = 2131099868;
    public static int button_secondary_text_color_overlay = 2131099869;
    public static int button_secondary_text_color_themed = 2131099870;
    public static int button_success_background_color_overlay = 2131099871;
    public static int button_success_background_color_themed = 2131099872;
    public static int button_success_text_color_overlay = 2131099873;
    public static int button_success_text_color_themed = 2131099874;
    public static int button_text_background_color_overlay = 2131099875;
    public static int button_text_background_color_themed = 2131099876;
    public static int button_text_text_color_overlay = 2131099877;
    public static int button_text_text_color_themed = 2131099878;
    public static int button_warn_background_color_overlay = 2131099879;
    public static int button_warn_background_color_themed = 2131099880;
    public static int button_warn_text_color_overlay = 2131099881;
    public static int button_warn_text_color_themed = 2131099882;
    /**
     * Callout and channel status indicator colors have no overlay or themed split; each role has a
     * single field.
     */
    public static int callout_background = 2131099885;
    public static int callout_close_color = 2131099886;
    public static int channel_status_text_indicator_hosting_rerun_background = 2131099912;
    public static int channel_status_text_indicator_offline_background = 2131099913;
    public static int channel_status_text_indicator_text = 2131099914;
    /**
     * Checkbox, checkmark and radio button each have only an overlay entry and a themed entry,
     * with no separate background or text color.
     */
    public static int checkbox_color_overlay = 2131099923;
    public static int checkbox_color_themed = 2131099924;
    public static int checkmark_color_overlay = 2131099928;
    public static int checkmark_color_themed = 2131099929;
    public static int radio_button_color_overlay = 2131101008;
    public static int radio_button_color_themed = 2131101009;
    /**
     * The search input has an active icon tint and an inactive tint, so it is keyed on state
     * rather than on overlay versus themed.
     */
    public static int search_input_active_icon_tint = 2131101036;
    public static int search_input_inactive_tint = 2131101040;
    public static int tag_content_color = 2131101085;
    /**
     * Toggle colors cover the thumb and the track. Each has overlay and themed fields, plus active
     * and inactive fields that exist only in themed form, so the overlay form has no per-state
     * entry.
     */
    public static int toggle_thumb_active_themed_color = 2131101116;
    public static int toggle_thumb_color_overlay = 2131101117;
    public static int toggle_thumb_color_themed = 2131101118;
    public static int toggle_thumb_inactive_themed_color = 2131101119;
    public static int toggle_track_active_themed_color = 2131101120;
    public static int toggle_track_color_overlay = 2131101121;
    public static int toggle_track_color_themed = 2131101122;
    public static int toggle_track_inactive_themed_color = 2131101123;
}
