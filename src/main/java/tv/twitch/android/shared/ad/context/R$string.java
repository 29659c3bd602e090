/*
 * Holds the string resource ID for the ad session state unavailable message.
 */
package tv.twitch.android.shared.ad.context;

public final class R$string {
    public static int ad_session_state_unavailable;

    static {
        R$string.ad_session_state_unavailable = 2132082783;
    }
}
