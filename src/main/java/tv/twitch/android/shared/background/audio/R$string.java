/*
 * Exposes five string resource identifiers as public static int fields; because they are not
 * final, code can read them, but switch cases cannot use them as constants.
 */
package tv.twitch.android.shared.background.audio;

public final class R$string {
    public static int media_notification_compat_actions = 2132085298;
    public static int media_notification_vod_compat_actions_error = 2132085299;
    public static int starting_and_stopping_twitch_playback_service = 2132086704;
    public static int starting_twitch_playback_service_with_intent = 2132086707;
    public static int twitch_playback_service_start_foreground = 2132087294;
}
