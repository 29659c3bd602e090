/*
 * Holds integer handles for the settings feature's cookie-consent background drawables, one public
 * static int each.
 */
package tv.twitch.android.settings;

public final class R$drawable {
    public static int cookie_consent_all_round_corners_background = 2131231177;
    public static int cookie_consent_bottom_round_corners_background = 2131231178;
    public static int cookie_consent_no_round_corners_background = 2131231180;
    public static int cookie_consent_top_round_corners_background = 2131231181;
}
