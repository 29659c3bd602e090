/*
 * Holds integer handles for the search feature's drawable resources, one public static int per
 * drawable.
 */
package tv.twitch.android.search;

public final class R$drawable {
    public static int ic_logo_glitch = 2131231874;
    public static int ic_round_channel_fallback_thumbnail = 2131232109;
    public static int ic_search_history = 2131232114;
    public static int vod_info_background = 2131232953;
}
