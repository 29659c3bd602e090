/*
 * Mutable static int resource ids for the four email screen layouts.
 */
package tv.twitch.android.shared.email;

public final class R$layout {
    public static int email_settings_unverified_view = 2131624334;
    public static int email_settings_view = 2131624335;
    public static int email_verified_view = 2131624336;
    public static int verify_account_view = 2131625170;
}
