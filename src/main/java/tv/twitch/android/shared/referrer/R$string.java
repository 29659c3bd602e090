/*
 * Holds resource IDs for the two install-referrer error messages.
 */
package tv.twitch.android.shared.referrer;

public final class R$string {
    public static int connect_to_install_referrer_service_error = 2132083605;
    public static int get_install_referrer_data_error = 2132084678;
}
